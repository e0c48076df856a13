/*
 * Lists delivery merchants by name in fixed-size rows and reports the tapped merchant's data
 * object to the MerchantSelectListener given to the constructor. Row sizes scale from the device's
 * pixel width against a 750-unit design width and are set once, when each holder is created. A
 * null or empty list shows no rows, and setMerchants swaps the list without notifying the
 * RecyclerView.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderDeliveryMerchantData;

import java.util.List;

import util.StringUtils;

/**
 * 选择配送店铺的Adapter类
 */
public class OrderDeliveryMerchantAdapter extends RecyclerView.Adapter<OrderDeliveryMerchantAdapter.MerchantViewHolder> {

    //定义上下文对象
    public Context context;
    //定义商家列表
    public List<OrderDeliveryMerchantData> merchants;
    //定义商家选择监听器
    public MerchantSelectListener listener;
    //定义布局填充器
    public LayoutInflater inflater;
    //定义屏幕的宽度
    public int screenWidth;

    /**
     * 构造方法初始化变量
     */
    public OrderDeliveryMerchantAdapter(Context context, List<OrderDeliveryMerchantData> merchants, MerchantSelectListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.merchants = merchants;
        this.listener = listener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width comes from the context's display metrics, not from a caller argument, and must
        // be set here before any holder is built, since MerchantViewHolder reads it.
        screenWidth = dm.widthPixels;
    }

    @NonNull
    @Override
    public MerchantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_choose_order_delivery_merchant_pop_v2, parent, false);
        MerchantViewHolder holder = new MerchantViewHolder(contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MerchantViewHolder holder, int position) {
        // The null, empty and range checks make a stale position bind nothing instead of throwing.
        if(merchants != null && merchants.size() > 0) {
            if(position < merchants.size()) {
                final OrderDeliveryMerchantData merchant = merchants.get(position);
                if(merchant != null) {
                    String name = merchant.getName();
                    if(!StringUtils.isEmpty(name)) {
                        MerchantViewHolder.getNameView(holder).setText(name);
                    } else {
                        MerchantViewHolder.getNameView(holder).setText("");
                    }
                    // A new anonymous listener is installed on each bind, capturing this
                    // position's merchant, so a recycled row reports the merchant it currently
                    // shows.
                    MerchantViewHolder.getRootLayout(holder).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener field is read at tap time; when it is null the tap does
                            // nothing.
                            if(listener != null) {
                                listener.onMerchantSelected(merchant);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so no rows are drawn.
        if(merchants != null && merchants.size() > 0) {
            return merchants.size();
        } else {
            return 0;
        }
    }

    /**
     * 重置商家列表
     */
    public void setMerchants(List<OrderDeliveryMerchantData> merchants) {
        // Only the reference is replaced; the caller must then call a notify method such as
        // notifyDataSetChanged for the rows to change.
        this.merchants = merchants;
    }

    /**
     * 定义商家列表项视图的ViewHolder类
     */
    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        //定义根布局
        public RelativeLayout rootLayout;
        //定义商家名称
        public TextView nameView;

        public MerchantViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.chooseOrderDeliveryMerchantPopRootRelativeLayout);
            //设置一下列表项的布局参数
            RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams)rootLayout.getLayoutParams();
            // Sizing happens once per holder: for screenWidth 1080 the row is 1080*480/750 = 691
            // px wide and 1080*75/750 = 108 px tall, and the name gets 28 px side margins.
            rootLp.width = screenWidth * 480 / 750;
            rootLp.height = screenWidth * 75 / 750;
            rootLayout.setLayoutParams(rootLp);
            //设置商家名称视图的布局参数
            nameView = (TextView) itemView.findViewById(R.id.orderDeliveryMerchantNameTextView);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)nameView.getLayoutParams();
            lp.setMargins(screenWidth * 20 / 750, 0, screenWidth * 20 / 750, 0);
            nameView.setLayoutParams(lp);
        }

        public static RelativeLayout getRootLayout(MerchantViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getNameView(MerchantViewHolder holder) {
            return holder.nameView;
        }
    }

    /**
     * 定义商家选择监听器，用于确定选择配送店铺
     */
    public interface MerchantSelectListener {
        public void onMerchantSelected(OrderDeliveryMerchantData merchant);
    }

}
