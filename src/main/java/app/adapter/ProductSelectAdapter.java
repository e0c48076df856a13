/*
 * Shows products that can be picked, each row with a selection circle, image, name, product id,
 * SKU id and SKU name, and toggles selection when a row is tapped. Selection lives in each
 * OrderCanSelectProductItemData's select flag rather than in the adapter, so the caller's list,
 * held by reference, sees every change. The adapter is its own click listener. onBindViewHolder
 * stores the row's SKU id as a keyed tag on the root layout. onClick reads that tag back, flips
 * the flag of every item with the same SKU id and redraws all rows.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerUrls;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderCanSelectProductItemData;
import com.renreren.merchant.bean.order.OwlImageInfo;

import java.util.List;

import b4.ImageLoader;
import util.StringUtils;

public class ProductSelectAdapter extends RecyclerView.Adapter<ProductSelectAdapter.ProductViewHolder> implements View.OnClickListener {
    public Context                              context;
    public LayoutInflater                       inflater;
    /**
     * Display width in pixels, read once at construction.
     */
    public int                                  screenWidth;
    public List<OrderCanSelectProductItemData>  productList;
    public ImageLoader listener;

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView selectImageView;
        /**
         * 商品图片
         */
        public SimpleDraweeView productImageView;
        /**
         * 商品名
         */
        public TextView productNameText;
        /**
         * 编号
         */
        public TextView productIdText;
        /**
         * 规格/SKU
         */
        public TextView realSkuIdText;
        /**
         * 规格属性
         */
        public TextView attrsValueText;
        public ProductViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.canSelectProductRootRelativeLayout);
            selectImageView = (ImageView) itemView.findViewById(R.id.selectImageView);
            productImageView = (SimpleDraweeView) itemView.findViewById(R.id.productImageView);
            productNameText = (TextView) itemView.findViewById(R.id.productNameTextView);
            productIdText = (TextView) itemView.findViewById(R.id.productIdTextView);
            realSkuIdText = (TextView) itemView.findViewById(R.id.realSkuIdTextView);
            attrsValueText = (TextView) itemView.findViewById(R.id.attrsValueTextView);
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row layout for a selectable product; the inflater does not attach it, RecyclerView does.
        View view = inflater.inflate(R.layout.item_order_package_can_select_product_v2, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // A row is bound only when the position is in range and its item is non-null.
        if(null!=productList&&productList.size()>0&&position<productList.size()){
            OrderCanSelectProductItemData itemData = productList.get(position);
            if(itemData!=null){
                // Every row shares this adapter as its listener; rows are told apart by the SKU id
                // tag set below.
                holder.rootLayout.setOnClickListener(this);
                String curSkuId = itemData.getSku_id();
                if(!StringUtils.isEmpty(curSkuId)){
                    // Stored under a resource-id key so it does not clash with the view's plain
                    // tag. It is cleared when sku_id is empty.
                    holder.rootLayout.setTag(R.id.order_package_can_select_sku_id, curSkuId);
                } else{
                    holder.rootLayout.setTag(R.id.order_package_can_select_sku_id, null);
                }
                String productId = itemData.getProduct_id();
                if(!StringUtils.isEmpty(productId)){
                    holder.productIdText.setText(productId);
                } else{
                    holder.productIdText.setText("");
                }
                // The circle icon mirrors the item's own select flag, which onClick flips.
                boolean selected = itemData.isSelect();
                if(selected){
                    holder.selectImageView.setImageResource(R.mipmap.circle_select);
                } else{
                    holder.selectImageView.setImageResource(R.mipmap.circle_unselect);
                }
                List<OwlImageInfo> productImages = itemData.getIcon();
                if(productImages!=null&&productImages.size()>0){
                    OwlImageInfo image = productImages.get(0);
                    if(image!=null){
                        String url = image.getThumbUrl();
                        if(StringUtils.isEmpty(url)){
                            url = image.getUrl();
                        }
                        if(!StringUtils.isEmpty(url)){
                            holder.productImageView.setImageURI(Uri.parse(ServerUrls.resizeImageUrl(url, -1, -1)));
                        } else{
                            holder.productImageView.setImageURI(Uri.parse("res://"+context.getPackageName()+"/"+R.mipmap.not_image_local));
                        }
                    } else{
                        holder.productImageView.setImageURI(Uri.parse("res://"+context.getPackageName()+"/"+R.mipmap.not_image_local));
                    }
                } else{
                    holder.productImageView.setImageURI(Uri.parse("res://"+context.getPackageName()+"/"+R.mipmap.not_image_local));
                }
                // Each text field is set on every path, to an empty string when the value is
                // empty, so a recycled holder never keeps another product's text.
                String productName = itemData.getName();
                if(!StringUtils.isEmpty(productName)){
                    holder.productNameText.setText(productName);
                } else{
                    holder.productNameText.setText("");
                }
                String skuId = itemData.getSku_id();
                if(!StringUtils.isEmpty(skuId)){
                    holder.realSkuIdText.setText(skuId);
                } else{
                    holder.realSkuIdText.setText("");
                }
                String skuNameStr = itemData.getSkuName();
                if(!StringUtils.isEmpty(skuNameStr)){
                    holder.attrsValueText.setText(skuNameStr);
                } else{
                    holder.attrsValueText.setText("");
                }
            }
        }
    }

    /**
     * Holds the product list by reference, so the select flags that onClick changes are visible to
     * whoever owns that list.
     */
    public ProductSelectAdapter(Context context,List<OrderCanSelectProductItemData> products,ImageLoader listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        this.productList = products;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (productList != null && productList.size() > 0) {
            return productList.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only clicks from a row's root layout are handled.
        int id = v.getId();
        switch (id) {
            case R.id.canSelectProductRootRelativeLayout:
                // Every item whose SKU id equals the tapped one is toggled, so duplicate SKUs
                // change together. For example, with items A unselected and B selected, tapping
                // A's row selects A and leaves B alone. An empty or missing tag toggles nothing.
                String curSkuId = (String) v.getTag(R.id.order_package_can_select_sku_id);
                if(!StringUtils.isEmpty(curSkuId)){
                    if(null!=productList&&productList.size()>0){
                        for(int i=0;i<productList.size();i++){
                            OrderCanSelectProductItemData itemData = productList.get(i);
                            if(itemData!=null){
                                String _skuId = itemData.getSku_id();
                                if(!StringUtils.isEmpty(_skuId)){
                                    if(_skuId.equals(curSkuId)){
                                        boolean selected = itemData.isSelect();
                                        if(selected){
                                            itemData.setSelect(false);
                                        } else{
                                            itemData.setSelect(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Redraws every row rather than one position, since several items may have
                // changed; it runs even when nothing was toggled.
                notifyDataSetChanged();
                break;
        }
    }
}
