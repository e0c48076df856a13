/*
 * Binds a list of OwlOrderData into RecyclerView rows, one row per order, showing the order code,
 * delivery type, creation time, status, a price summary and one nested view per order item.
 * onBindViewHolder fetches the order through getOrderAt and fills the holder. It then rebuilds the
 * nested item views with createItemView while summing item amounts for the summary line. The list
 * is held by reference, so whoever changes it must notify the adapter. Each row's view button
 * carries its order as a tag, and OrderViewHolder.onClick hands that tag to the shared
 * OnItemClickListener.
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
import com.renreren.merchant.bean.order.OwlDeliveryPointsDataInfo;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderItemData;
import com.renreren.merchant.bean.order.OwlPriceInfo;

import java.util.List;

import util.DateUtils;
import util.NumberUtil;
import util.StringUtils;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {

    public Context                  context;
    public LayoutInflater           inflater;

    /**
     * Held by reference, not copied; may be null, in which case getItemCount reports zero rows and
     * nothing is bound.
     */
    public List<OwlOrderData> orderList;

    /**
     * 监听器
     */
    public OnItemClickListener listener;

    /**
     * 接口
     */
    public interface OnItemClickListener {
        /**
         * param carries whatever tag the clicked view holds; for the view button that is the row's
         * OwlOrderData.
         */
        void onItemClick(View view, Object... param);
    }

    public OrderListAdapter(Context context,List<OwlOrderData> orders,OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.orderList = orders;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null when the list is null or empty or position is at or past its end, so
     * onBindViewHolder can skip the row instead of throwing.
     */
    public OwlOrderData getOrderAt(int position) {
        if (null != orderList && orderList.size() > 0 && position < orderList.size()) {
            return orderList.get(position);
        }
        return null;
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving attachment to RecyclerView.
        View view = inflater.inflate(R.layout.item_myorder_list_v2, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Keeps one row's view references so binding does not repeat findViewById; only the view
     * button is wired for clicks.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView stateText;
        public TextView deliveryPointText;
        public TextView orderNumberText;
        public TextView timeText;
        public LinearLayout itemsLayout;
        public TextView priceText;
        public TextView lookButton;
        public OrderViewHolder(View itemView) {
            super(itemView);
            stateText = (TextView) itemView.findViewById(R.id.orderState);
            deliveryPointText = (TextView) itemView.findViewById(R.id.isDeliveryPointStr);
            orderNumberText = (TextView) itemView.findViewById(R.id.orderNumberTextView);
            itemsLayout = (LinearLayout) itemView.findViewById(R.id.orderDetailsItemLayout);
            priceText = (TextView) itemView.findViewById(R.id.totalOrderNeedPayPriceTextView);
            lookButton = (TextView) itemView.findViewById(R.id.lookButton);
            // The holder itself is the listener, so one listener object serves the row across
            // rebinds; the payload comes from the tag set in onBindViewHolder.
            lookButton.setOnClickListener(this);
            timeText = (TextView) itemView.findViewById(R.id.timeTextView);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The tag is read at click time, so it always reflects the order most recently
                // bound to this holder.
                listener.onItemClick(v, v.getTag());
            }
        }
    }

    /**
     * Builds a standalone view for one order item: image, quantity, total and unit price, SKU text
     * and name. It is inflated with no parent, and onBindViewHolder casts the result to
     * FrameLayout, so item_order_details_v2 must have a FrameLayout root.
     */
    public View createItemView(OwlOrderItemData itemData) {
        View layout = LayoutInflater.from(context).inflate(
                R.layout.item_order_details_v2, null);
        SimpleDraweeView productImageView = (SimpleDraweeView) layout.findViewById(R.id.productImageView);
        TextView productCountTextView = (TextView) layout.findViewById(R.id.productCountTextView);
        TextView productAmountTextView = (TextView) layout.findViewById(R.id.productAmountTextView);
        TextView productNameTextView = (TextView) layout.findViewById(R.id.productNameTextView);
        TextView productAttrTextView = (TextView) layout.findViewById(R.id.productAttrTextView);
        TextView productPriceTextView = (TextView) layout.findViewById(R.id.productPriceTextView);
        TextView productCountMarkTextView = (TextView) layout.findViewById(R.id.productCountMarkTextView);
        List<OwlImageInfo> productImages = itemData.getIcon();
        if(productImages!=null && productImages.size()>0){
            OwlImageInfo image = productImages.get(0);
            if(image!=null){
                String url = image.getThumbUrl();
                if(!StringUtils.isEmpty(url)){
                    productImageView.setImageURI(Uri.parse(buildImageUrl(url)));
                } else{
                    productImageView.setImageURI(Uri.parse("res://"+context.getPackageName() + "/" +R.mipmap.not_image_local));
                }
            } else{
                productImageView.setImageURI(Uri.parse("res://"+context.getPackageName() + "/" +R.mipmap.not_image_local));
            }
        } else{
            productImageView.setImageURI(Uri.parse("res://"+context.getPackageName() + "/" +R.mipmap.not_image_local));
        }
        productCountTextView.setText(itemData.getAmount());
        String priceStr = itemData.getTotal_price();
        // Three cases: a numeric string goes through NumberUtil.formatDouble, any other non-empty
        // string is shown raw, and an empty one shows 暂无价格, each after the price prefix. So "12.5"
        // is formatted, while a non-numeric value such as "面议" is shown as is.
        if(!StringUtils.isEmpty(priceStr)){
            if(StringUtils.isNumeric(priceStr)){
                String price = NumberUtil.formatDouble(Double.valueOf(priceStr));
                productAmountTextView.setText(StringUtils.getPricePrefix() + price);
            } else{
                productAmountTextView.setText(StringUtils.getPricePrefix() + priceStr);
            }
        } else{
            productAmountTextView.setText(StringUtils.getPricePrefix()+"暂无价格");
        }
        String unitPriceStr = itemData.getUnit_price();
        // Unit price follows the same three-way rule as the total above.
        if(!StringUtils.isEmpty(unitPriceStr)){
            if(StringUtils.isNumeric(unitPriceStr)){
                String unitPrice = NumberUtil.formatDouble(Double.valueOf(unitPriceStr));
                productPriceTextView.setText(StringUtils.getPricePrefix() + unitPrice);
            } else{
                productPriceTextView.setText(StringUtils.getPricePrefix() + unitPriceStr);
            }
        } else{
            productPriceTextView.setText(StringUtils.getPricePrefix()+"暂无价格");
        }
        // Attribute text falls back in order: sku_attrs, then skuAttrs, then skuName; if all three
        // are empty the field is set to an empty string.
        String skuAttrsStr = itemData.getSku_attrs();
        if(StringUtils.isEmpty(skuAttrsStr)){
            skuAttrsStr = itemData.getSkuAttrs();
        }
        if(StringUtils.isEmpty(skuAttrsStr)){
            skuAttrsStr = itemData.getSkuName();
        }
        if(!StringUtils.isEmpty(skuAttrsStr)){
            productAttrTextView.setText(skuAttrsStr);
        } else{
            productAttrTextView.setText("");
        }
        productCountMarkTextView.setVisibility(View.VISIBLE);
        String productNameStr = itemData.getName();
        productNameTextView.setText(productNameStr);
        return layout;
    }



    @Override
    public int getItemCount() {
        // Zero for a null or empty list.
        if (null != orderList && orderList.size() > 0) {
            return orderList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        OwlOrderData orderData = getOrderAt(position);
        if (null == orderData) {
            return;
        }
        holder.orderNumberText.setText(orderData.getOrder_code());
        OwlDeliveryPointsDataInfo dlpDataInfo = orderData.getDeliverypoint_info();
        // Code "1" shows 自提 in blue; any other non-empty code, such as "0", shows 快递; a missing
        // info object or empty code leaves the label blank. Text and color are set on every path
        // so a recycled holder drops the previous row's values.
        if(dlpDataInfo!=null){
            String isDeliveryCode = dlpDataInfo.getIs_delivery_point();
            if(StringUtils.isEmpty(isDeliveryCode)){
                holder.deliveryPointText.setText("");
                holder.deliveryPointText.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_state));
            } else{
                if("1".equals(isDeliveryCode)){
                    holder.deliveryPointText.setText("自提");
                    holder.deliveryPointText.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_blue));
                } else{
                    holder.deliveryPointText.setText("快递");
                    holder.deliveryPointText.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_state));
                }
            }
        } else{
            holder.deliveryPointText.setText("");
            holder.deliveryPointText.setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_state));
        }
        String createTimeStr = orderData.getOwl_createTime();
        holder.timeText.setText(DateUtils.formatDateTime(createTimeStr));
        // Makes the bound order the payload passed to the listener when the view button is
        // clicked.
        holder.lookButton.setTag(orderData);
        // Holders are reused, so a previously bound order's item views must be removed before this
        // order's items are added.
        holder.itemsLayout.removeAllViews();
        List<OwlOrderItemData> items = orderData.getItems();
        /************************** 商品总数量计算*******************************/
        int orderCount = 0;
        for (OwlOrderItemData itemOrder : items) {
            try{
                String amountStr = itemOrder.getAmount();
                if(!StringUtils.isEmpty(amountStr)){
                    int amount = -1;
                    amount = StringUtils.toInt(amountStr);
                    if(amount>-1){
                        orderCount+=Integer.parseInt(amountStr);
                    }
                }
            }catch (Exception e){
            }
            FrameLayout layout = (FrameLayout) createItemView(itemOrder);
            layout.setTag(itemOrder);
            holder.itemsLayout.addView(layout);
        }
        // Both cancelled states, paid or unpaid, are shown as 已取消; any other non-empty state is
        // shown as it comes.
        String curState = orderData.getCurState();
        String totalNeedCash = "";
        OwlPriceInfo priceInfo = orderData.getPrice_info();
        if(priceInfo!=null){
            totalNeedCash = priceInfo.getNeed_cash_pay_price();
        }
        if(!StringUtils.isEmpty(curState)){
            String showState = curState;
            if("已支付，已取消".equals(showState)){
                showState = "已取消";
            } else if("未付款，已取消".equals(showState)){
                showState = "已取消";
            }
            holder.stateText.setText(showState);
        }
        // Cleared first so a recycled holder does not show the previous order's summary; it stays
        // empty when there are no items or no need-cash price.
        holder.priceText.setText("");
        if(items.size()>0){
            if(!StringUtils.isEmpty(totalNeedCash)){
                if(!StringUtils.isEmpty(curState)){
                    String showState = curState;
                    if("已支付，已取消".equals(showState)){
                        showState = "已取消";
                    } else if("未付款，已取消".equals(showState)){
                        showState = "已取消";
                    }
                    holder.stateText.setText(showState);
                    // For 待付款, 未付款，已取消 and 审核不通过 the summary shows the need-cash price as 应付金额;
                    // every other state switches to total_cash_amount as 实际付款. For example, state
                    // 待付款 with item amounts 2 and 3 and price "12.5" gives 共5件商品，应付金额, then 12.5
                    // as formatted by NumberUtil, then 元.
                    if("待付款".equals(curState)||"未付款，已取消".equals(curState)||"审核不通过".equals(curState)){
                        if(!StringUtils.isEmpty(totalNeedCash)&&StringUtils.isNumeric(totalNeedCash)){
                            holder.priceText.setText("共" + orderCount + "件商品，应付金额" + NumberUtil.formatDouble(Double.valueOf(totalNeedCash)) + "元");
                        } else{
                            holder.priceText.setText("共" + orderCount + "件商品，应付金额" + totalNeedCash + "元");
                        }
                    } else{
                        // The paid amount replaces the need-cash value here; a numeric value is
                        // formatted and any other value is printed raw.
                        if(priceInfo!=null){
                            totalNeedCash = priceInfo.getTotal_cash_amount();
                        }
                        if(!StringUtils.isEmpty(totalNeedCash)){
                            if(StringUtils.isNumeric(totalNeedCash)){
                                totalNeedCash = NumberUtil.formatDouble(Double.valueOf(totalNeedCash));
                            }
                        }
                        holder.priceText.setText("共" + orderCount + "件商品，实际付款" + totalNeedCash + "元");
                    }
                } else{
                    // With no state, the need-cash price is shown as 应付金额, formatted when numeric.
                    if(!StringUtils.isEmpty(totalNeedCash)&&StringUtils.isNumeric(totalNeedCash)){
                        holder.priceText.setText("共" + orderCount + "件商品，应付金额" + NumberUtil.formatDouble(Double.valueOf(totalNeedCash)) + "元");
                    } else{
                        holder.priceText.setText("共" + orderCount + "件商品，应付金额" + totalNeedCash + "元");
                    }
                }
            }
        }
    }

    /**
     * Static accessor for an adapter's listener; obj must be non-null.
     */
    public static OnItemClickListener getListener(OrderListAdapter obj) {
        return obj.listener;
    }

    /**
     * Passes -1 for both size arguments to ServerUrls.resizeImageUrl; the resulting URL is
     * whatever that method builds.
     */
    public final String buildImageUrl(String urlAddr) {
        return ServerUrls.resizeImageUrl(urlAddr, -1, -1);
    }
}
