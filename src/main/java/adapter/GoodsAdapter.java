/*
 * Shows the products a big code can be bound to, in one of two modes fixed by the constructor
 * used. With a GoodsItemListener, each row shows the product's own check state; with a SkuDialog
 * listener, it counts the product's checked skus. One shared click handler is attached when each
 * row view is made. It sends taps to whichever listener is set and relies on the position tag
 * written at every bind to identify the row.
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
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.Sku;

import java.util.List;

import b4.ImageLoader;
import ka.SkuDialog;

/**
 * The products a big code may be bound to. Binding whole products (GoodsItemListener), a tapped
 * row toggles its product's check through onProductCheckToggle; binding skus (the sku dialog's
 * listener), it opens the product's skus through showSkuDialog. Either way the row carries its
 * position as the tag could_bind_goods_position, and shows what is checked.
 */
public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.GoodsViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<Product> products;
    public ImageLoader imageLoader;
    /**
     * Each constructor sets only one of checkListener and skuListener. onBindViewHolder and
     * onClick test checkListener for null to pick the mode.
     */
    public GoodsItemListener checkListener;
    public SkuDialog.OnSkuDialogListener skuListener;

    public interface GoodsItemListener {
        void onProductCheckToggle(View view, Object... objs);
    }

    /** The sku dialog's listener: its skus were checked or unchecked. */
    public interface OnGoodsItemListener {
        void onAdapterRefresh(View view, Object... data);
    }

    public GoodsAdapter(Context context, List<Product> products, ImageLoader imageLoader, GoodsItemListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.imageLoader = imageLoader;
        this.checkListener = listener;
    }

    public GoodsAdapter(Context context, List<Product> products, ImageLoader imageLoader, SkuDialog.OnSkuDialogListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.products = products;
        this.imageLoader = imageLoader;
        this.skuListener = listener;
    }

    /**
     * setProducts and updateData both only swap the list reference. Neither notifies the
     * RecyclerView, so the rows change only after the caller notifies it.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public void updateData(List<Product> products) {
        this.products = products;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_could_bind_goods, parent, false);
        view.setOnClickListener(this);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        Product product = products.get(position);
        holder.nameTextView.setText(product.getName());
        // The sku count is gathered only in sku mode. For example, a product with three skus, two
        // of them checked, reads 已选2个SKU and is marked selected; with zero checked it reads
        // 已选0个SKU and is unselected.
        int count = 0;
        if (checkListener == null && product.getSkus() != null) {
            for (Sku sku : product.getSkus()) {
                count += sku.isChecked() ? 1 : 0;
            }
        }
        holder.checkTextView.setText(checkListener != null ? (product.isChecked() ? "已选" : "未选") : "已选" + count + "个SKU");
        holder.checkTextView.setSelected(checkListener != null ? product.isChecked() : count > 0);
        if (product.getMainImages() != null && !product.getMainImages().isEmpty()) {
            // Only the first main image is shown, and it is loaded through the ImageLoader passed
            // to the constructor.
            imageLoader.display(product.getMainImages().get(0).getFileUrl(), holder.goodsImageView);
        }
        // The position is stored on the row itself because the click listener is attached once at
        // creation and cannot know which product the recycled view now holds.
        holder.itemView.setTag(R.id.could_bind_goods_position, position);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onClick(View view) {
        if (checkListener != null) {
            checkListener.onProductCheckToggle(view);
        } else {
            skuListener.showSkuDialog(view);
        }
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImageView;
        public TextView nameTextView;
        public TextView checkTextView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImageView = (ImageView) itemView.findViewById(R.id.goodsImageView);
            nameTextView = (TextView) itemView.findViewById(R.id.goodsNameTextView);
            checkTextView = (TextView) itemView.findViewById(R.id.checkTextView);
        }
    }
}
