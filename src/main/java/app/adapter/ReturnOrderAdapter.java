/*
 * Lists return orders in a RecyclerView, one card per order, and reports taps on each card's view
 * button. onBindViewHolder fills in the order code, state name, formatted creation time and refund
 * total, then rebuilds the card's goods area by inflating one sub-view per ReturnItem through
 * createItemView. The view button carries its ReturnOrder as its tag, and the holder forwards each
 * tap with that tag to the ReturnItemClickListener. Prices follow the same three-way rule in both
 * places: numeric text is formatted, other text is shown after the currency symbol, and empty text
 * shows a no-price label.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerUrls;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.ReturnItem;
import com.renreren.merchant.bean.order.ReturnOrder;

import java.util.List;

import util.DateUtils;
import util.NumberUtil;
import util.StringUtils;

/**
 * 商家的退货订单的Adapter
 */

public class ReturnOrderAdapter extends RecyclerView.Adapter<ReturnOrderAdapter.ReturnOrderViewHolder> {
    public Context context;
    public List<ReturnOrder> orders;
    /**
     * Read at every tap, so replacing it affects later taps; a null value drops them.
     */
    public ReturnItemClickListener listener;
    public LayoutInflater inflater;

    public ReturnOrderAdapter(Context context, List<ReturnOrder> orders, ReturnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ReturnOrderViewHolder holder, int position) {
        //根据position获取对应的退货订单
        if (orders != null && orders.size() > 0 && position < orders.size()) {
            ReturnOrder order = orders.get(position);
            if (order != null) {
                //查看按钮携带订单数据
                ReturnOrderViewHolder.getLookButton(holder).setTag(order);
                //退货订单号
                String orderId = order.getOrder_code();
                ReturnOrderViewHolder.getNumberView(holder).setText(orderId);

                //退货订单状态
                String orderState = order.getClose_state_name();
                ReturnOrderViewHolder.getStateView(holder).setText(orderState);

                //退货订单生成时间
                String createTime = order.getOwl_createTime();
                ReturnOrderViewHolder.getTimeView(holder).setText(DateUtils.formatTime(createTime));

                //订单商品信息栏
                if (ReturnOrderViewHolder.getDetailsLayout(holder) != null) {
                    // The goods rows are rebuilt from scratch on each bind; without clearing, a
                    // recycled card would keep the previous order's items and add the new ones
                    // below them.
                    ReturnOrderViewHolder.getDetailsLayout(holder).removeAllViews();
                }
                List<ReturnItem> items = order.getItems();
                if (items != null && items.size() > 0) {
                    for (ReturnItem item : items) {
                        if (item != null) {
                            // Null items are skipped; each inflated row also carries its
                            // ReturnItem as its tag.
                            FrameLayout layout = (FrameLayout) createItemView(item);
                            layout.setTag(item);
                            ReturnOrderViewHolder.getDetailsLayout(holder).addView(layout);
                        }
                    }
                }
                //订单总价
                String totalPrice = order.getTotal_refund_price();
                if (!StringUtils.isEmpty(totalPrice)) {
                    // A numeric total such as "12.5" is parsed and passed through
                    // NumberUtil.formatPrice; non-numeric text is shown as given after the
                    // currency symbol.
                    if (StringUtils.isNumeric(totalPrice)) {
                        ReturnOrderViewHolder.getTotalPriceView(holder).setText("订单总价：" + StringUtils.getCurrencySymbol()
                                + NumberUtil.formatPrice(Double.valueOf(totalPrice).doubleValue()));
                    } else {
                        ReturnOrderViewHolder.getTotalPriceView(holder).setText("订单总价：" + StringUtils.getCurrencySymbol() + totalPrice);
                    }
                } else {
                    // A null or empty total shows a fixed no-price label instead of a currency
                    // amount.
                    ReturnOrderViewHolder.getTotalPriceView(holder).setText("订单总价：暂无价格");
                }
            }
        }
    }

    @Override
    public ReturnOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_return_manage_list_v2, parent, false);
        return new ReturnOrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (orders != null && orders.size() > 0) {
            return orders.size();
        }
        return 0;
    }

    public class ReturnOrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView stateView;   //退货订单状态
        public TextView numberView;  //退货订单号
        public LinearLayout detailsLayout;  //订单商品信息栏
        public TextView totalPriceView;     //订单总价
        public TextView lookButton;         //点击查看此退货订单按钮
        public TextView timeView;           //订单生成时间

        public ReturnOrderViewHolder(View view) {
            super(view);
            stateView = (TextView) view.findViewById(R.id.orderState);
            numberView = (TextView) view.findViewById(R.id.orderNumberTextView);
            detailsLayout = (LinearLayout) view.findViewById(R.id.orderDetailsItemLayout);
            totalPriceView = (TextView) view.findViewById(R.id.orderTotalPriceTextView);
            lookButton = (TextView) view.findViewById(R.id.lookButton);
            // The holder registers itself once here; onClick then takes the order from the tapped
            // view's tag.
            lookButton.setOnClickListener(this);
            timeView = (TextView) view.findViewById(R.id.timeTextView);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag becomes the single varargs element, so the listener receives the
                // ReturnOrder set during binding as objects[0].
                listener.onItemClick(v, v.getTag());
            }
        }

        public static TextView getLookButton(ReturnOrderViewHolder viewHolder) {
            return viewHolder.lookButton;
        }

        public static LinearLayout getDetailsLayout(ReturnOrderViewHolder viewHolder) {
            return viewHolder.detailsLayout;
        }

        public static TextView getNumberView(ReturnOrderViewHolder viewHolder) {
            return viewHolder.numberView;
        }

        public static TextView getStateView(ReturnOrderViewHolder viewHolder) {
            return viewHolder.stateView;
        }

        public static TextView getTotalPriceView(ReturnOrderViewHolder viewHolder) {
            return viewHolder.totalPriceView;
        }

        public static TextView getTimeView(ReturnOrderViewHolder viewHolder) {
            return viewHolder.timeView;
        }
    }

    public final String buildImageUrl(String imgUrl) {
        // Passes the same value, -1, as both width and height to ServerUrls.resizeImageUrl and
        // returns its result unchanged.
        int value = -1;
        String url = ServerUrls.resizeImageUrl(imgUrl, value, value);
        return url;
    }

    /**
     * 点击查看按钮时回调
     */
    public interface ReturnItemClickListener {
        void onItemClick(View view, Object... objects);
    }

    /**
     * 订单商品信息栏
     */
    public View createItemView(ReturnItem item) {
        // Inflated with a null root, so the layout's root layout_ attributes are not applied; the
        // details container's default params take effect when the row is added.
        View vParent = LayoutInflater.from(context).inflate(R.layout.item_return_recycler_adapter_v2, null);
        //商品图片
        SimpleDraweeView productImageView = (SimpleDraweeView) vParent.findViewById(R.id.productImageView);
        //商品名称
        TextView productNameView = (TextView) vParent.findViewById(R.id.productNameTextView);
        //规格
        TextView skuNameView = (TextView) vParent.findViewById(R.id.skuNameTextView);
        //单价
        TextView productPriceView = (TextView) vParent.findViewById(R.id.productPriceTextView);
        //数量的description textview
        TextView productCountMarkView = (TextView) vParent.findViewById(R.id.productCountMarkTextView);
        //商品数量
        TextView productCountView = (TextView) vParent.findViewById(R.id.productCountTextView);
        //总价
        TextView productTotalPriceView = (TextView) vParent.findViewById(R.id.productTotalPriceTextView);
        //商品图片icon
        List<OwlImageInfo> icons = item.getIcon();
        if (icons != null && icons.size() > 0) {
            // Only the first image's thumbnail is shown; any further images are ignored.
            OwlImageInfo icon = icons.get(0);
            if (icon != null) {
                String iconUrl = icon.getThumbUrl();
                if (!StringUtils.isEmpty(iconUrl)) {
                    productImageView.setImageURI(Uri.parse(buildImageUrl(iconUrl)));
                } else {
                    productImageView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131558427"));
                }
            } else {
                productImageView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131558427"));
            }
        } else {
            productImageView.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131558427"));
        }

        //商品数量
        String amount = item.getAmount();
        // The amount is shown as given, without parsing; a null amount shows empty text.
        productCountView.setText(amount);

        //总价
        String total_price = item.getTotal_price();
        if (!StringUtils.isEmpty(total_price)) {
            // Same rule as the order total: "30" is parsed and formatted, while "abc" is shown as
            // the currency symbol followed by "abc".
            if (StringUtils.isNumeric(total_price)) {
                productTotalPriceView.setText(StringUtils.getCurrencySymbol() + NumberUtil.formatPrice(Double.valueOf(total_price).doubleValue()));
            } else {
                productTotalPriceView.setText(StringUtils.getCurrencySymbol() + total_price);
            }
        } else {
            productTotalPriceView.setText("暂无价格");
        }

        //商品单价
        String unit_price = item.getUnit_price();
        if (!StringUtils.isEmpty(unit_price)) {
            if (StringUtils.isNumeric(unit_price)) {
                productPriceView.setText(StringUtils.getCurrencySymbol() + NumberUtil.formatPrice(Double.valueOf(unit_price).doubleValue()));
            } else {
                productPriceView.setText(StringUtils.getCurrencySymbol() + unit_price);
            }
        } else {
            productPriceView.setText("暂无价格");
        }


        //商品数量的UI
        productCountMarkView.setVisibility(View.VISIBLE);
        //商品名称
        String name = item.getName();
        productNameView.setText(name);

        //商品规格
        String skuName = item.getSkuName();
        skuNameView.setText(skuName);

        return vParent;
    }

    public static ReturnItemClickListener getListener(ReturnOrderAdapter adapter) {
        // Static accessor that returns the listener field, which may be null.
        return adapter.listener;
    }
}
