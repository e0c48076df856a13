/*
 * Fills report rows in a list through BaseListAdapter, which is constructed with the context, the
 * data list and the row layout id. For each record, bindData writes the order number, creation
 * time, recipient name and phone, delivery-point flag, goods name, count and price, total price,
 * shipper and shipping time into their text views. Any field that StringUtils.isEmpty reports as
 * empty is shown as "-", so no cell is left blank. The item listener passed to the constructor is
 * then attached to each bound row.
 */
package app.adapter;

import android.content.Context;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.ReportData;

import java.util.List;

import app.base.AdapterListeners;
import app.base.BaseListAdapter;
import util.StringUtils;

public class ReportAdapter extends BaseListAdapter<ReportData> {

    public AdapterListeners.AdapterItemListener listener;

    /**
     * layoutI is handed to the base class as the row layout resource; the listener is kept so that
     * bindData can attach it to every row.
     */
    public ReportAdapter(Context context, List<ReportData> datas, int layoutI, AdapterListeners.AdapterItemListener listener) {
        super(context, datas, layoutI);
        this.listener = listener;
    }

    @Override
    public void bindData(AdapterListeners holder, ReportData data) {
        // A null record writes nothing, so a reused row keeps its earlier texts and listener.
        if (data != null){
            String orderNo = data.getOrderNo();
            if(!StringUtils.isEmpty(orderNo)){
                holder.setText(R.id.id_order_no,orderNo);
            } else{
                // The "-" placeholder marks a missing value, so an empty order number is shown as
                // "-" rather than as a blank cell.
                holder.setText(R.id.id_order_no,"-");
            }
            String orderCreatTime = data.getOrderCreatTime();
            if(!StringUtils.isEmpty(orderCreatTime)){
                holder.setText(R.id.id_tv_order_create_time,orderCreatTime);
            } else{
                holder.setText(R.id.id_tv_order_create_time,"-");
            }
            String receiveName = data.getReceiveName();
            if(!StringUtils.isEmpty(receiveName)){
                holder.setText(R.id.id_tv_receive_name,receiveName);
            } else{
                holder.setText(R.id.id_tv_receive_name,"-");
            }
            String receivePhone = data.getReceivePhone();
            if(!StringUtils.isEmpty(receivePhone)){
                holder.setText(R.id.id_tv_receive_phone,receivePhone);
            } else{
                holder.setText(R.id.id_tv_receive_phone,"-");
            }
            // The delivery-point flag is shown as the raw string it arrives as, with no mapping to
            // a label.
            String isDeliveryPoint = data.getIsDeliveryPoint();
            if(!StringUtils.isEmpty(isDeliveryPoint)){
                holder.setText(R.id.id_tv_is_delivery_point,isDeliveryPoint);
            } else{
                holder.setText(R.id.id_tv_is_delivery_point,"-");
            }
            String goodsName = data.getGoodsName();
            if(!StringUtils.isEmpty(goodsName)){
                holder.setText(R.id.id_tv_goods_name,goodsName);
            } else{
                holder.setText(R.id.id_tv_goods_name,"-");
            }
            String goodsCount = data.getGoodsCount();
            // Counts and prices are strings displayed without formatting, so "12.5" stays "12.5"
            // rather than becoming "12.50".
            if(!StringUtils.isEmpty(goodsCount)){
                holder.setText(R.id.id_tv_goods_count,goodsCount);
            } else{
                holder.setText(R.id.id_tv_goods_count,"-");
            }
            String goodsPrice = data.getGoodsPrice();
            if(!StringUtils.isEmpty(goodsPrice)){
                holder.setText(R.id.id_tv_goods_price,goodsPrice);
            } else{
                holder.setText(R.id.id_tv_goods_price,"-");
            }
            String totalPrice = data.getTotalPrice();
            if(!StringUtils.isEmpty(totalPrice)){
                holder.setText(R.id.id_tv_total_price,totalPrice);
            } else{
                holder.setText(R.id.id_tv_total_price,"-");
            }
            String shippedUseName = data.getShippedUseName();
            if(!StringUtils.isEmpty(shippedUseName)){
                holder.setText(R.id.id_tv_shipped_user_name,shippedUseName);
            } else{
                holder.setText(R.id.id_tv_shipped_user_name,"-");
            }
            String shippedTime = data.getShippedTime();
            if(!StringUtils.isEmpty(shippedTime)){
                holder.setText(R.id.id_tv_shipped_time,shippedTime);
            } else{
                holder.setText(R.id.id_tv_shipped_time,"-");
            }

            // 设置item监听器
            holder.setItemListener(listener);
        }
    }
}
