/*
 * Binds a list of BCCodeInfoData records into recycled rows that show an event name, a ticket key,
 * an optional update time and a merchant name. The mode string sets the row's shape. "1" hides the
 * merchant name and shows a use button whose look and clickability follow each item's flag. Any
 * other mode shows the merchant name and hides the button. Binding stores the ticket key as the
 * row's tag and registers the adapter itself as the row's click listener. onClick then reads that
 * tag back and forwards it to the OnItemClickListener, or shows a toast when the key is missing.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCCodeInfoData;

import java.util.List;

import toast.ToastUtils;
import util.StringUtils;

public class BCCodeListAdapter extends RecyclerView.Adapter<BCCodeListAdapter.BCCodeViewHolder> implements View.OnClickListener {
    public Context context;
    /**
     * Read once from the display metrics at construction. Every view holder scales its use button
     * from this value, so holders keep the width that was current when the adapter was built.
     */
    public int screenWidth;
    public LayoutInflater inflater;
    /**
     * May be null. A tap that carries a ticket key is then dropped silently.
     */
    public OnItemClickListener listener;
    public List<BCCodeInfoData> items;
    /**
     * Only the exact string "1" selects the button layout. Null, empty or any other value falls to
     * the merchant-name layout.
     */
    public String mode; //为"1"时显示核销按钮

    public BCCodeListAdapter(Context context, List<BCCodeInfoData> items, String mode, OnItemClickListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onBindViewHolder(BCCodeViewHolder holder, final int position) {
        // The list must be non-null and the position in range. A null entry binds nothing, so the
        // row keeps whatever its views last held.
        BCCodeInfoData item = items.get(position);
        if(item != null) {
            //设置状态
            if(!StringUtils.isEmpty(mode) && "1".equals(mode)) {
                BCCodeViewHolder.getMerchantNameTextView(holder).setVisibility(View.GONE);
                BCCodeViewHolder.getUseBtnTextView(holder).setVisibility(View.VISIBLE);
                String flag = item.getFlag();
                if(!StringUtils.isEmpty(flag) && "true".equals(flag)) {
                    BCCodeViewHolder.getTicketKeyTextView(holder).setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_blue));
                    BCCodeViewHolder.getRootLayout(holder).setClickable(true);
                    BCCodeViewHolder.getRootLayout(holder).setOnClickListener(this);
                    BCCodeViewHolder.getUseBtnTextView(holder).setText("核销");
                    BCCodeViewHolder.getUseBtnTextView(holder).setBackgroundResource(R.drawable.btn_blue_start_end_5dp);
                }else{
                    BCCodeViewHolder.getTicketKeyTextView(holder).setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_state));
                    // setClickable(false) stops row taps even when a recycled row still has this
                    // adapter as its listener from an earlier usable item.
                    BCCodeViewHolder.getRootLayout(holder).setClickable(false);
                    BCCodeViewHolder.getUseBtnTextView(holder).setText("已核销");
                    BCCodeViewHolder.getUseBtnTextView(holder).setBackgroundResource(R.drawable.shape_solid_color_guanjia_gray_radius_5dp);
                }
            }else{
                // Outside mode "1" the row is made non-clickable, so the ticket key tag set below
                // is not read through a tap.
                BCCodeViewHolder.getTicketKeyTextView(holder).setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_state));
                BCCodeViewHolder.getRootLayout(holder).setClickable(false);
                BCCodeViewHolder.getMerchantNameTextView(holder).setVisibility(View.VISIBLE);
                BCCodeViewHolder.getUseBtnTextView(holder).setVisibility(View.GONE);
            }

            String name = item.getEventName();
            if(!StringUtils.isEmpty(name)) {
                BCCodeViewHolder.getNameTextView(holder).setText(name);
            }else{
                BCCodeViewHolder.getNameTextView(holder).setText("");
            }

            String ticket_key = item.getTicket_key();
            if(!StringUtils.isEmpty(ticket_key)) {
                BCCodeViewHolder.getTicketKeyTextView(holder).setText(ticket_key);
                // The tag is how binding hands the key to onClick: the click handler reads it back
                // from the tapped view, not from the list.
                BCCodeViewHolder.getRootLayout(holder).setTag(ticket_key);
            }else{
                BCCodeViewHolder.getTicketKeyTextView(holder).setText("");
                //复用的条目不能保留上一个核销码
                BCCodeViewHolder.getRootLayout(holder).setTag(null);
            }

            String updatetime = item.getUpdatetime();
            if(!StringUtils.isEmpty(updatetime)) {
                // Visibility is set in both branches, so a recycled row does not keep the
                // update-time line from an earlier item.
                BCCodeViewHolder.getUpdateTimeLayout(holder).setVisibility(View.VISIBLE);
                BCCodeViewHolder.getUpdateTimeTextView(holder).setText(updatetime);
            }else{
                BCCodeViewHolder.getUpdateTimeLayout(holder).setVisibility(View.GONE);
            }

            String merchantName = item.getMerchantName();
            if(!StringUtils.isEmpty(merchantName)) {
                // The text is filled in both modes. In mode "1" the view stays hidden because of
                // the visibility set above.
                BCCodeViewHolder.getMerchantNameTextView(holder).setText(merchantName);
            }else{
                BCCodeViewHolder.getMerchantNameTextView(holder).setText("");
            }
        }
    }

    @Override
    public BCCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_bc_code_list_recycleview_v2, parent, false);
        BCCodeViewHolder viewHolder = new BCCodeViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The count follows the list held by reference. Callers that change that list must notify
        // the adapter so the rows match.
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // Only the row root's id is handled. A null or empty key tag produces the toast instead of
        // a callback.
        switch (view.getId()){
            case R.id.bcCodeListRelativeLayout:
                String ticketKey = (String)view.getTag();
                if(!StringUtils.isEmpty(ticketKey)) {
                    if (listener != null) {
                        listener.onItemClick(view, ticketKey);
                    }
                }else{
                    ToastUtils.show(context, "核销码未知，请联系管理员");
                }
                break;
        }
    }


    public interface OnItemClickListener {
        /**
         * This adapter passes exactly one argument: the ticket key string of the tapped row.
         */
        public void onItemClick(View view, Object... args);
    }

    /**
     * Looks up the row's views once. The static getters return these fields for onBindViewHolder.
     */
    public class BCCodeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout; //整个条目
        public TextView nameTextView; //大客户标题
        public TextView ticketKeyTextView; //核销码KEY
        public RelativeLayout updateTimeLayout; //使用时间布局
        public TextView updateTimeTextView; //使用时间
        public TextView merchantNameTextView; //商户名称
        public TextView useBtnTextView; //使用按钮

        public BCCodeViewHolder(View itemView){
            super(itemView);
            rootLayout = (RelativeLayout)itemView.findViewById(R.id.bcCodeListRelativeLayout);
            nameTextView = (TextView)itemView.findViewById(R.id.eNameTextView);
            ticketKeyTextView = (TextView)itemView.findViewById(R.id.ticketKeyTextView);
            updateTimeLayout = (RelativeLayout)itemView.findViewById(R.id.updateTimeRelativeLayout);
            updateTimeTextView = (TextView)itemView.findViewById(R.id.updateTimeTextView);
            merchantNameTextView = (TextView)itemView.findViewById(R.id.merchantNameTextView);
            useBtnTextView = (TextView)itemView.findViewById(R.id.useBtnTextView);
            // The button is sized as a share of screen width in 750 units, multiplying before
            // dividing so the result truncates only once. On a 1080 px screen that gives
            // 1080*130/750 = 187 px wide and 1080*60/750 = 86 px tall. The cast requires the
            // button's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)useBtnTextView.getLayoutParams();
            layoutParams.width = (getScreenWidth(BCCodeListAdapter.this) * 130 / 750);
            layoutParams.height = (getScreenWidth(BCCodeListAdapter.this) * 60 / 750);
            useBtnTextView.setLayoutParams(layoutParams);
        }

        public static RelativeLayout getRootLayout(BCCodeViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getNameTextView(BCCodeViewHolder holder) {
            return holder.nameTextView;
        }

        public static TextView getMerchantNameTextView(BCCodeViewHolder holder) {
            return holder.merchantNameTextView;
        }

        public static TextView getTicketKeyTextView(BCCodeViewHolder holder) {
            return holder.ticketKeyTextView;
        }

        public static RelativeLayout getUpdateTimeLayout(BCCodeViewHolder holder) {
            return holder.updateTimeLayout;
        }

        public static TextView getUpdateTimeTextView(BCCodeViewHolder holder) {
            return holder.updateTimeTextView;
        }

        public static TextView getUseBtnTextView(BCCodeViewHolder holder) {
            return holder.useBtnTextView;
        }
    }

    /**
     * Static accessor the inner holder uses, through BCCodeListAdapter.this, to reach the
     * enclosing adapter's width.
     */
    public static int getScreenWidth(BCCodeListAdapter adapter) {
        return adapter.screenWidth;
    }

}
