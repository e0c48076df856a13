/*
 * Renders a list of products as fixed-proportion rows for picking an associated product, and
 * highlights the row whose product id equals selectedProductId. On every bind, each view size is
 * scaled from screenWidth against a 750-unit design width. Binding also stores the product's id,
 * column id, first image url, name and raw price as tags on the row's root layout. The adapter
 * itself is each clickable row's click listener and forwards the root view to the
 * ItemClickListener installed with setItemClickListener, so the receiver reads the chosen product
 * from those tags. Rows whose product is null are hidden with GONE.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.ProductImageDetail;
import com.renreren.merchant.view.ECornerImageView;

import java.util.List;

import app.api.ServerUrls;
import util.NumberUtil;
import util.StringUtils;

/**
 * 选择关联商品的Adapter类
 */
public class AssociatedGoodsAdapter extends RecyclerView.Adapter<AssociatedGoodsAdapter.GoodsViewHolder> implements View.OnClickListener {

    //定义商品列表
    public List<Product> products;
    //定义布局填充器
    public LayoutInflater inflater;
    //定义上下文对象
    public Context context;
    //定义所选商品的ID
    public String selectedProductId;
    //定义屏幕的宽度
    public int screenWidth;
    //定义商品项布局的点击监听器
    public ItemClickListener listener;

    /**
     * 构造方法初始化变量
     */
    public AssociatedGoodsAdapter(Context context, List<Product> products, String selectedProductId, int screenWidth) {
        // The list is kept by reference, not copied; getItemCount and onBindViewHolder read it
        // directly, so it must not be null, and changes to it appear once the caller notifies the
        // adapter.
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectedProductId = selectedProductId;
        // screenWidth is supplied by the caller in pixels and is the base for every size set in
        // onBindViewHolder; a value of zero gives zero-sized rows.
        this.screenWidth = screenWidth;
    }

    @Override
    public AssociatedGoodsAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while passing parent
        // makes the inflated root carry RecyclerView.LayoutParams, which onBindViewHolder casts
        // to.
        View inflate = inflater.inflate(R.layout.item_associated_goods_v2, parent, false);
        GoodsViewHolder holder = new GoodsViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AssociatedGoodsAdapter.GoodsViewHolder holder, int position) {
        //设置商品项根布局的布局参数
        RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams)GoodsViewHolder.getRootLayout(holder).getLayoutParams();
        // Sizes use integer arithmetic against a 750-unit design width and truncate: for
        // screenWidth 1080 the row width is 1080*680/750 = 979 px and its height is 1080*180/750 =
        // 259 px.
        rootLp.width = screenWidth * 680 / 750;
        rootLp.height = screenWidth * 180 / 750;
        //设置边距
        int margin = screenWidth * 20 / 750;
        // Side margins of 35 units (50 px at 1080) plus the 680-unit width fill the 750 units, so
        // the row spans the screen; top and bottom use the 20-unit margin (28 px at 1080).
        rootLp.setMargins(screenWidth * 35 / 750, margin, screenWidth * 35 / 750, margin);
        // setLayoutParams is called again so the view requests a new layout with the edited
        // values.
        GoodsViewHolder.getRootLayout(holder).setLayoutParams(rootLp);
        //设置商品图片视图的布局参数
        RelativeLayout.LayoutParams pictureLp = (RelativeLayout.LayoutParams)GoodsViewHolder.getImageView(holder).getLayoutParams();
        // The thumbnail is a 150-unit square (216 px at 1080) with a 15-unit margin (21 px) on
        // every side, so the image column takes 180 units, the same as the row height.
        pictureLp.width = screenWidth * 150 / 750;
        pictureLp.height = screenWidth * 150 / 750;
        //设置边距
        margin = screenWidth * 15 / 750;
        pictureLp.setMargins(margin, margin, margin, margin);
        GoodsViewHolder.getImageView(holder).setLayoutParams(pictureLp);
        //设置商品名称视图的布局参数
        RelativeLayout.LayoutParams nameLp = (RelativeLayout.LayoutParams)GoodsViewHolder.getNameView(holder).getLayoutParams();
        // The name block is 310 units wide (446 px at 1080) and as tall as the picture; its top
        // and right margins are 10 units (14 px).
        nameLp.width = screenWidth * 310 / 750;
        nameLp.height = screenWidth * 150 / 750;
        //设置边距
        int marginRight = screenWidth * 10 / 750;
        nameLp.setMargins(0, marginRight, marginRight, 0);
        GoodsViewHolder.getNameView(holder).setLayoutParams(nameLp);
        //设置商品价格状态布局的布局参数
        RelativeLayout.LayoutParams priceLp = (RelativeLayout.LayoutParams)GoodsViewHolder.getPriceStateLayout(holder).getLayoutParams();
        // This 170-unit column (244 px at 1080) holds the price and state text views below, each
        // 40 units tall (57 px).
        priceLp.width = screenWidth * 170 / 750;
        priceLp.height = screenWidth * 150 / 750;
        //设置边距
        int priceMargin = screenWidth * 10 / 750;
        priceLp.setMargins(0, priceMargin, priceMargin, 0);
        GoodsViewHolder.getPriceStateLayout(holder).setLayoutParams(priceLp);
        //设置商品价格视图的布局参数
        RelativeLayout.LayoutParams priceLp2 = (RelativeLayout.LayoutParams)GoodsViewHolder.getPriceView(holder).getLayoutParams();
        priceLp2.width = screenWidth * 170 / 750;
        priceLp2.height = screenWidth * 40 / 750;
        GoodsViewHolder.getPriceView(holder).setLayoutParams(priceLp2);
        //设置商品状态视图的布局参数
        RelativeLayout.LayoutParams stateLp = (RelativeLayout.LayoutParams)GoodsViewHolder.getStateView(holder).getLayoutParams();
        stateLp.width = screenWidth * 170 / 750;
        stateLp.height = screenWidth * 40 / 750;
        GoodsViewHolder.getStateView(holder).setLayoutParams(stateLp);
        //设置数据
        Product product = products.get(position);
        // A null element still counts in getItemCount but is bound as a GONE root, so it takes no
        // space.
        if(product != null) {
            GoodsViewHolder.getRootLayout(holder).setVisibility(View.VISIBLE);
            String productId = product.getProductId();
            // Only rows with a non-empty product id become clickable; a row without one has its
            // listener and id tag cleared, so a recycled view cannot report another product.
            if(!StringUtils.isEmpty(productId)) {
                if(!StringUtils.isEmpty(selectedProductId)) {
                    if(productId.equals(selectedProductId)) {
                        // The white rounded background marks the selected product; every other
                        // path sets 0, removing any background left by an earlier binding of this
                        // recycled view.
                        GoodsViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_solid_color_white_radius_5dp);
                    } else {
                        GoodsViewHolder.getRootLayout(holder).setBackgroundResource(0);
                    }
                } else {
                    GoodsViewHolder.getRootLayout(holder).setBackgroundResource(0);
                }
                // The product id tag lets the click receiver tell which product the tapped root
                // belongs to.
                GoodsViewHolder.getRootLayout(holder).setOnClickListener(this);
                GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_id, productId);
            } else {
                GoodsViewHolder.getRootLayout(holder).setBackgroundResource(0);
                GoodsViewHolder.getRootLayout(holder).setOnClickListener(null);
                GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_id, null);
            }
            // All optional tags are cleared first and set again below only when the product has a
            // value, so tags from an earlier product bound to this holder never carry over.
            GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_column_id, null);
            GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_img, null);
            GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_name, null);
            GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_price, null);
            String columnId = product.getColumnId();
            if(!StringUtils.isEmpty(columnId)) {
                GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_column_id, columnId);
            }
            //加载商品的主图
            List<ProductImageDetail> productImageDetails = product.getPreview_images();
            // Only the first preview image is shown; a null or empty list, a null first entry or
            // an empty relative url falls back to the default image.
            if(productImageDetails != null && productImageDetails.size() > 0) {
                ProductImageDetail imageDetail = productImageDetails.get(0);
                if(imageDetail != null){
                    String imgUrl = imageDetail.getRelUrl();
                    if(!StringUtils.isEmpty(imgUrl)) {
                        // resizeImageUrl is passed the relative url with -1 for both size
                        // arguments; the tag keeps the relative url, not the resized one.
                        Glide.with(context).load(ServerUrls.resizeImageUrl(imgUrl, -1, -1))
                                .into(GoodsViewHolder.getImageView(holder));
                        GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_img, imgUrl);
                    } else {
                        GoodsViewHolder.getImageView(holder).setImageResource(R.mipmap.image_default);
                    }
                } else {
                    GoodsViewHolder.getImageView(holder).setImageResource(R.mipmap.image_default);
                }
            } else {
                GoodsViewHolder.getImageView(holder).setImageResource(R.mipmap.image_default);
            }
            //设置商品名称
            String productName = product.getName();
            if(!StringUtils.isEmpty(productName)) {
                GoodsViewHolder.getNameView(holder).setText(productName);
                GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_name, productName);
            } else {
                GoodsViewHolder.getNameView(holder).setText("");
            }
            //设置商品价格
            String price = product.getMemberPrice();
            if(!StringUtils.isEmpty(price)) {
                // The price string must parse as a double, or Double.valueOf throws
                // NumberFormatException; the text shown is the currency symbol plus the formatted
                // number, while the tag keeps the raw string.
                GoodsViewHolder.getPriceView(holder).setText(StringUtils.getCurrencySymbol() + NumberUtil.formatPrice(Double.valueOf(price)));
                GoodsViewHolder.getRootLayout(holder).setTag(R.id.associated_product_price, price);
            } else {
                GoodsViewHolder.getPriceView(holder).setText("");
            }
            //设置商品的状态，其中0：待上架，1：出售中
            String state = product.getPublishState();
            if(!StringUtils.isEmpty(state)) {
                // Publish state "0" shows 待上架 and "1" shows 出售中; any other value, or an empty one,
                // shows blank text.
                if("0".equals(state)) {
                    GoodsViewHolder.getStateView(holder).setText("待上架");
                } else if("1".equals(state)) {
                    GoodsViewHolder.getStateView(holder).setText("出售中");
                } else {
                    GoodsViewHolder.getStateView(holder).setText("");
                }
            } else {
                GoodsViewHolder.getStateView(holder).setText("");
            }
        } else {
            GoodsViewHolder.getRootLayout(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // products must be non-null here, since size() is called without a check.
        return products.size();
    }

    /**
     * 定义一个ViewHolder，用于管理视图
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        //定义根布局
        public RelativeLayout rootLayout;
        //定义商品图片视图
        public ECornerImageView imageView;
        //定义商品名称视图
        public TextView nameView;
        //定义价格状态布局
        public RelativeLayout priceStateLayout;
        //定义商品价格
        public TextView priceView;
        //定义商品状态
        public TextView stateView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.associatedGoodsItemRootRelativeLayout);
            imageView = (ECornerImageView) itemView.findViewById(R.id.goodsImageView);
            nameView = (TextView) itemView.findViewById(R.id.goodsNameTextView);
            priceStateLayout = (RelativeLayout) itemView.findViewById(R.id.priceAndStateRelativeLayout);
            priceView = (TextView) itemView.findViewById(R.id.goodsPriceTextView);
            stateView = (TextView) itemView.findViewById(R.id.goodsStateTextView);
        }

        /**
         * These static getters take the holder explicitly and return its fields; onBindViewHolder
         * reaches every view through them.
         */
        public static RelativeLayout getRootLayout(GoodsViewHolder holder) {
            return holder.rootLayout;
        }

        public static ECornerImageView getImageView(GoodsViewHolder holder) {
            return holder.imageView;
        }

        public static TextView getNameView(GoodsViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getPriceView(GoodsViewHolder holder) {
            return holder.priceView;
        }

        public static TextView getStateView(GoodsViewHolder holder) {
            return holder.stateView;
        }

        public static RelativeLayout getPriceStateLayout(GoodsViewHolder holder) {
            return holder.priceStateLayout;
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on rows are ignored.
        if(listener != null) {
            // v is the row's root layout, carrying the tags set in onBindViewHolder.
            listener.onItemClick(v);
        }
    }

    /**
     * 商品项布局的点击监听器，其中传递的参数为商品项布局的对象
     */
    public interface ItemClickListener {
        //这里的View是商品项的根布局
        public void onItemClick(View v);
    }

    /**
     * 设置商品项布局的监听器
     */
    public void setItemClickListener(ItemClickListener listener) {
        // onClick reads this field on each tap, so the latest listener gets the clicks and null
        // stops forwarding.
        this.listener = listener;
    }

}
