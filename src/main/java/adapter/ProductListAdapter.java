/*
 * Binds a list of category products to RecyclerView rows and passes row taps to one listener. The
 * adapter holds the caller's list by reference and fills each row from it in onBindViewHolder.
 * Each row view is tagged with its position, and the adapter itself is the click listener for
 * every row. A listener reads that tag back to find the tapped product.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;

import java.util.List;

import b4.ImageLoader;

/**
 * The products of a category for the older pickers: picture, name, price and merchant, with a check
 * mark when several may be picked. A tap hands the row (its position in the tag
 * good_list_curposition) to the listener.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> implements View.OnClickListener {

    public Context context;
    public List<AdvertorialCateProductChildData> productList;
    public ImageLoader imageLoader;
    /**
     * When false, the check mark is hidden. The product's checked state is still applied to the
     * hidden image.
     */
    public boolean multiple;
    public AdapterClickListener listener;

    public ProductListAdapter(Context context, List<AdvertorialCateProductChildData> productList, ImageLoader imageLoader,
                              boolean multiple, AdapterClickListener listener) {
        this.context = context;
        this.productList = productList;
        this.imageLoader = imageLoader;
        this.multiple = multiple;
        this.listener = listener;
    }

    /**
     * Only the list reference changes here. The caller must notify the adapter afterwards, because
     * nothing here refreshes the rows.
     */
    public void setProductList(List<AdvertorialCateProductChildData> productList) {
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_product, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        AdvertorialCateProductChildData product = productList.get(position);
        holder.nameText.setText(product.getName());
        holder.priceText.setText("¥" + product.getMemberPrice());
        holder.merchantText.setText(product.getMerchantName());
        // Only the first image is shown. A null or empty image list, or a missing loader, falls
        // back to the default picture, which also replaces any image left on a recycled row.
        if (product.getImages() != null && !product.getImages().isEmpty() && imageLoader != null) {
            imageLoader.displayImage(product.getImages().get(0), holder.image);
        } else {
            holder.image.setImageResource(R.mipmap.image_default);
        }
        holder.checkImage.setVisibility(multiple ? View.VISIBLE : View.GONE);
        // The check image is set on every bind, so a recycled row never keeps the previous
        // product's mark.
        holder.checkImage.setImageResource(product.isChecked() ? R.mipmap.circle_select : R.mipmap.circle_unselect);
        // The tag is written on every bind because holders are recycled. A row's position tag must
        // always match the product it currently shows.
        holder.itemView.setTag(R.id.good_list_curposition, position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        return productList == null ? 0 : productList.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the tapped view is passed and args stays empty, so the listener must read
            // good_list_curposition from the view's tag.
            listener.onItemClick(v);
        }
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkImage;
        public ImageView image;
        public TextView nameText;
        public TextView priceText;
        public TextView merchantText;

        public ProductViewHolder(View view) {
            super(view);
            checkImage = (ImageView) view.findViewById(R.id.checkImageView);
            image = (ImageView) view.findViewById(R.id.goodsImageView);
            nameText = (TextView) view.findViewById(R.id.goodsNameTextView);
            priceText = (TextView) view.findViewById(R.id.goodsPriceTextView);
            merchantText = (TextView) view.findViewById(R.id.merchantNameTextView);
        }
    }

    public interface AdapterClickListener {
        void onItemClick(View parent, Object... args);
    }
}
