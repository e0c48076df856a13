/*
 * Binds Product entries into RecyclerView rows of item_goods_list_v2, each showing the first
 * preview image, name, sellable count and member price, plus buttons for editing, changing the
 * sellable count, sharing and shelving. Each ProductViewHolder listens to its own check image,
 * share image and three buttons, and passes taps to the OnProductActionListener given at
 * construction. onBindViewHolder prepares those taps by storing data in view tags: the row index
 * on the check image, the Product on update and share, the product id on the operate button and
 * the SKU list on the edit-count button. All sizes are set in code as fractions of screenWidth, in
 * one layout for rows with a checkbox and another for rows without.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.ProductImageDetail;
import com.renreren.merchant.view.ECornerImageView;

import java.util.List;

import app.api.ServerUrls;
import com.bumptech.glide.Glide;
import util.NumberUtil;
import util.StringUtils;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public OnProductActionListener listener;
    public List<Product> products;
    /**
     * Compared with "1" and "0" on every bind. "1" labels the operate button for taking the
     * product off the shelf and shows share, "0" labels it for putting it on the shelf and hides
     * share, and other values change neither.
     */
    public String shelfStatus;
    /**
     * The base for all row sizes, each computed as screenWidth * n / 750 with int arithmetic.
     */
    public int screenWidth;

    /**
     * The list is kept by reference, and the listener given here receives the forwarded taps of
     * all rows.
     */
    public ProductListAdapter(Context mContext,List<Product> list,OnProductActionListener l,String state,int screenWidth) {
        context = mContext;
        listener = l;
        products = list;
        inflater = LayoutInflater.from(context);
        shelfStatus = state;
        this.screenWidth = screenWidth;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View mItemView = inflater.inflate(R.layout.item_goods_list_v2, viewGroup, false);

        return new ProductViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int index) {

        // products.get throws for an index past the list, so the list must not shrink without the
        // adapter being notified; a null entry binds nothing.
        Product item = products.get(index);
        if(item==null)
            return;

        // Both layouts rewrite every size on each bind, since a recycled holder may have been laid
        // out for the other mode.
        if(item.isShowCheckbox()){

            holder.checkImage.setVisibility(View.VISIBLE);
            holder.applyCheckedLayout();
        }else{
            holder.checkImage.setVisibility(View.GONE);
            holder.applyUncheckedLayout();
        }
        // The check icon follows isChecked whether or not the checkbox is shown.
        if(item.isChecked()){
            holder.checkImage.setImageResource(R.mipmap.circle_select);
        }else{
            holder.checkImage.setImageResource(R.mipmap.circle_unselect);
        }
        // The bind-time index, boxed as an Integer, tells the listener which row's checkbox was
        // tapped.
        holder.checkImage.setTag(index);

        List<ProductImageDetail> images = item.getPreview_images();
        // Only the first preview image is used; a null or empty list, a null first image or an
        // empty relative URL all fall back to image_default.
        if(images == null || images.size() <= 0)
            holder.productImage.setImageResource(R.mipmap.image_default);
        else{

            ProductImageDetail image = images.get(0);
            if(image == null)
                holder.productImage.setImageResource(R.mipmap.image_default);
            else{
                String relUrl = image.getRelUrl();
                if(!StringUtils.isEmpty(relUrl)){

                    String url = ServerUrls.resizeImageUrl(relUrl,-1,-1);
                    // Glide loads the resized URL into the view without blocking the bind.
                    Glide.with(context).load(url).into(holder.productImage);
                }else
                    holder.productImage.setImageResource(R.mipmap.image_default);
            }
        }

        holder.sellingCountText.setText("可卖数："+item.getSellableCount());

        holder.nameText.setText(item.getName());

        String price = item.getMemberPrice();
        // A numeric price is parsed to a double and formatted by NumberUtil before the currency
        // symbol is prefixed. Non-numeric text is shown after the symbol unchanged, and an empty
        // price shows a no-price label.
        if(!StringUtils.isEmpty(price)){

            if(StringUtils.isNumeric(price)){

                double dou = Double.valueOf(price).doubleValue();
                holder.priceText.setText(StringUtils.getCurrencySymbol()+NumberUtil.format(dou));
            }else
                holder.priceText.setText(StringUtils.getCurrencySymbol()+price);
        }else
            holder.priceText.setText("暂无价格");

        String productId = item.getProductId();
        // With an empty id the tag is cleared, so a recycled button does not keep the id of an
        // earlier row.
        if(!StringUtils.isEmpty(productId))
            holder.operateButton.setTag(productId);
        else
            holder.operateButton.setTag(null);

        // Update and share receive the whole Product so the listener can read any of its fields.
        holder.updateButton.setTag(item);

        holder.shareImage.setTag(item);

        // shelfStatus must be non-null here, since equals is called on it.
        if(shelfStatus.equals("1")){
            holder.operateButton.setText("下架");
            holder.shareImage.setVisibility(View.VISIBLE);
        }
        else if(shelfStatus.equals("0")) {
            holder.operateButton.setText("上架");
            holder.shareImage.setVisibility(View.GONE);
        }

        // The tag is set only for a non-empty SKU list, and onClick ignores the edit button when
        // its tag is null; otherwise it is cleared so a recycled row does not carry the list of
        // an earlier product.
        List skuList = item.getSkus();
        if(skuList!=null&&skuList.size()>0)
            holder.editCountButton.setTag(skuList);
        else
            holder.editCountButton.setTag(null);
    }

    /**
     * Null entries are counted too; they bind to nothing.
     */
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Finds its views once, registers itself as click listener for the five tappable views, and
     * applies the unchecked layout so a fresh holder has sizes before its first bind.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public RelativeLayout itemRootLayout;
        public ImageView checkImage;
        public ECornerImageView productImage;
        public ECornerImageView shareImage;
        public RelativeLayout infoLayout;
        public TextView nameText;
        public TextView sellingCountText;
        public TextView priceText;
        public TextView updateButton;
        public TextView operateButton;
        public TextView editCountButton;

        public ProductViewHolder(View itemView) {
            super(itemView);
            itemRootLayout = itemView.findViewById(R.id.goodsItemRootRelativeLayout);
            checkImage = itemView.findViewById(R.id.checkImageView);
            checkImage.setOnClickListener(this);
            productImage = itemView.findViewById(R.id.productImageView);
            shareImage = itemView.findViewById(R.id.shareImageView);
            shareImage.setOnClickListener(this);
            infoLayout = itemView.findViewById(R.id.productInfoRelativeLayout);
            nameText = itemView.findViewById(R.id.productNameTextView);
            sellingCountText = itemView.findViewById(R.id.productSellingCountTextView);
            priceText = itemView.findViewById(R.id.productPriceTextView);
            updateButton = itemView.findViewById(R.id.updateGoodsBtn);
            updateButton.setOnClickListener(this);
            editCountButton = itemView.findViewById(R.id.editSellingCountBtn);
            editCountButton.setOnClickListener(this);
            operateButton = itemView.findViewById(R.id.operateBtn);
            operateButton.setOnClickListener(this);

            applyUncheckedLayout();
        }

        // Sizes are scaled from a design that is 750 units wide.
        public void applyUncheckedLayout(){
            checkImage.setVisibility(View.GONE);

            // Multiplying before dividing keeps precision. With screenWidth 1080, 150 units give
            // 1080 * 150 / 750 = 216, whereas 150 / 750 alone would be 0 in int arithmetic; a
            // value like 1080 * 62 / 750 = 89.28 is truncated to 89.
            RelativeLayout.LayoutParams params = null;

            params = (RelativeLayout.LayoutParams) productImage.getLayoutParams();
            // Without a checkbox the square image gets a 50-unit left margin; applyCheckedLayout
            // uses 0 there and sizes the 75-unit-wide check image instead.
            params.width = screenWidth * 150 / 750;
            params.height = screenWidth * 150 / 750;
            params.setMargins(screenWidth * 50 / 750,screenWidth * 25 / 750,0,screenWidth * 25 / 750);
            productImage.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)shareImage.getLayoutParams();
            params.width = screenWidth * 60 / 750;
            params.height = screenWidth * 60 / 750;
            // The left margin here is 142 against 92 in applyCheckedLayout, the same 50-unit
            // difference as the product image's left margin.
            params.setMargins(screenWidth * 142 / 750,screenWidth * 25 / 750,0,0);
            shareImage.setPadding(screenWidth * 20 / 750,0,0,screenWidth * 20 / 750);
            shareImage.setLayoutParams(params);

            // The info block is 250 units wide here and 225 with a checkbox; the name text narrows
            // from 220 to 195 along with it.
            params = (RelativeLayout.LayoutParams)infoLayout.getLayoutParams();
            params.width = screenWidth * 250 / 750;
            params.height = screenWidth * 200 / 750;
            infoLayout.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)nameText.getLayoutParams();
            params.width = screenWidth * 220 / 750;
            params.height = screenWidth * 90 / 750;
            params.setMargins(screenWidth * 15 / 750,screenWidth * 10 / 750,screenWidth * 15 / 750,0);
            nameText.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)sellingCountText.getLayoutParams();
            params.width = screenWidth * 220 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(screenWidth * 15 / 750,0,screenWidth * 15 / 750,0);
            sellingCountText.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)priceText.getLayoutParams();
            params.width = screenWidth * 220 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(screenWidth * 15 / 750,0,screenWidth * 15 / 750,screenWidth * 10 / 750);
            priceText.setLayoutParams(params);

            // The three buttons get the same sizes and margins in both layouts.
            params = (RelativeLayout.LayoutParams)updateButton.getLayoutParams();
            params.width = screenWidth * 120 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(0,screenWidth * 25 / 750,screenWidth * 50 / 750,0);
            updateButton.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)editCountButton.getLayoutParams();
            params.width = screenWidth * 120 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(0,screenWidth * 60 / 750,screenWidth * 10 / 750,0);
            editCountButton.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)operateButton.getLayoutParams();
            params.width = screenWidth * 120 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(0,screenWidth * 60 / 750,screenWidth * 50 / 750,0);
            operateButton.setLayoutParams(params);
        }

        public void applyCheckedLayout(){
            checkImage.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = null;
            // The 75 by 150 check image is padded 25, 62, 25 and 63 units, leaving a 25 by 25 area
            // for the icon. At screenWidth 1080 that is width 108, height 216 and padding 36, 89,
            // 36, 90, so truncation leaves 36 by 37.
            params = (RelativeLayout.LayoutParams)checkImage.getLayoutParams();
            params.width = screenWidth * 75 / 750;
            params.height = screenWidth * 150 / 750;
            checkImage.setPadding(screenWidth * 25 / 750,screenWidth * 62 / 750,screenWidth * 25 / 750,screenWidth * 63 / 750);
            checkImage.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)productImage.getLayoutParams();
            params.width = screenWidth * 150 / 750;
            params.height = screenWidth * 150 / 750;
            params.setMargins(0,screenWidth * 25 / 750,0,screenWidth * 25 / 750);
            productImage.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)shareImage.getLayoutParams();
            params.width = screenWidth * 60 / 750;
            params.height = screenWidth * 60 / 750;
            params.setMargins(screenWidth * 92 / 750,screenWidth * 25 / 750,0,0);
            shareImage.setPadding(screenWidth * 20 / 750,0,0,screenWidth * 20 / 750);
            shareImage.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)infoLayout.getLayoutParams();
            params.width = screenWidth * 225 / 750;
            params.height = screenWidth * 200 / 750;
            infoLayout.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)nameText.getLayoutParams();
            params.width = screenWidth * 195 / 750;
            params.height = screenWidth * 90 / 750;
            params.setMargins(screenWidth * 15 / 750,screenWidth * 10 / 750,screenWidth * 15 / 750,0);
            nameText.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)sellingCountText.getLayoutParams();
            // Sellable count and price stay 220 wide in both layouts, unlike the name, which
            // narrows to 195.
            params.width = screenWidth * 220 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(screenWidth * 15 / 750,0,screenWidth * 15 / 750,0);
            sellingCountText.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)priceText.getLayoutParams();
            params.width = screenWidth * 220 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(screenWidth * 15 / 750,0,screenWidth * 15 / 750,screenWidth * 10 / 750);
            priceText.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)updateButton.getLayoutParams();
            params.width = screenWidth * 120 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(0,screenWidth * 25 / 750,screenWidth * 50 / 750,0);
            updateButton.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)editCountButton.getLayoutParams();
            params.width = screenWidth * 120 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(0,screenWidth * 60 / 750,screenWidth * 10 / 750,0);
            editCountButton.setLayoutParams(params);

            params = (RelativeLayout.LayoutParams)operateButton.getLayoutParams();
            params.width = screenWidth * 120 / 750;
            params.height = screenWidth * 45 / 750;
            params.setMargins(0,screenWidth * 60 / 750,screenWidth * 50 / 750,0);
            operateButton.setLayoutParams(params);
        }

        @Override
        public void onClick(View view) {

            // When a listener is set, check, share and update taps are forwarded with an empty
            // type. Edit-count is forwarded only when its tag holds a SKU list, and operate only
            // with a product-id tag, which is passed as the type string.
            switch (view.getId()){

                case R.id.checkImageView:
                case R.id.shareImageView:
                case R.id.updateGoodsBtn:

                    if(listener!=null)
                        listener.onProductAction(view,"");
                    break;

                case R.id.editSellingCountBtn:

                    if(listener!=null&&view.getTag()!=null)
                        listener.onProductAction(view,"");
                    break;

                case R.id.operateBtn:

                    // The type is the product id from the tag, so the listener gets the id without
                    // reading the tag itself.
                    if(listener!=null&&view.getTag()!=null)
                        listener.onProductAction(view,view.getTag().toString());

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * type is an empty string for every view except the operate button, where it carries the
     * product id.
     */
    public interface OnProductActionListener{

        void onProductAction(View view,String type);
    }
}
