/*
 * Binds a customer's codes into item_customer_code rows and switches each row's layout by tabType:
 * on "1" the redeem button shows and the used info hides, and on any other value it is the
 * reverse. The adapter itself is the click listener of every button. The tag written at bind time
 * tells onClick which of the two listener callbacks to call, so binding and clicking must agree on
 * what that tag means.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCCodeInfoData;

import java.util.List;

import util.StringUtils;

/**
 * The codes of a scanned customer. On the unused tab ("1") each row has a button: "核销" for a code
 * whose flag is "true", which hands its ticket key to onVerifyCodeClick, and "已核销" otherwise,
 * which opens the used tab. The used tab ("2") shows where and when each code was redeemed.
 */
public class CustomerCodeAdapter extends RecyclerView.Adapter<CustomerCodeAdapter.CodeViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<BCCodeInfoData> items;
    /**
     * Any value other than "1" is treated as the used tab.
     */
    public String tabType;
    public ItemClickListener listener;

    public interface ItemClickListener {
        /** params[0] is the ticket key of the row. */
        void onVerifyCodeClick(View view, Object... params);

        void onUsedTabClick(View view, Object... params);
    }

    public CustomerCodeAdapter(Context context, List<BCCodeInfoData> items, String tabType, ItemClickListener listener) {
        this.items = items;
        this.tabType = tabType;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeViewHolder(inflater.inflate(R.layout.item_customer_code, parent, false));
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {
        BCCodeInfoData item = items.get(position);
        // A field for which StringUtils.isEmpty is true shows as an empty string.
        holder.eventNameTextView.setText(StringUtils.isEmpty(item.getEventName()) ? "" : item.getEventName());
        holder.ticketKeyTextView.setText(StringUtils.isEmpty(item.getTicket_key()) ? "" : item.getTicket_key());
        if ("1".equals(tabType)) {
            // Both visibilities are set on every bind, so the row never depends on the layout's
            // default state.
            holder.usedInfoTextView.setVisibility(View.GONE);
            holder.verifyBtnTextView.setVisibility(View.VISIBLE);
            // Only the exact string "true" makes a code usable. Null, "false" or any other flag
            // gives the grey 已核销 button.
            boolean usable = "true".equals(item.getFlag());
            holder.verifyBtnTextView.setText(usable ? "核销" : "已核销");
            // Clearing the tag for used codes matters, because a recycled holder would otherwise
            // keep the previous row's ticket key and a tap would redeem that code. A usable code
            // whose ticket key is null also ends up with a null tag, so its tap goes to
            // onUsedTabClick.
            holder.verifyBtnTextView.setTag(usable ? item.getTicket_key() : null);
            holder.verifyBtnTextView.setBackgroundResource(usable
                    ? R.drawable.shape_solid_color_jinguanjia_booking_blue_radius_5dp
                    : R.drawable.shape_solid_color_gray_radius_200dp);
            holder.verifyBtnTextView.setOnClickListener(this);
        } else {
            holder.verifyBtnTextView.setVisibility(View.GONE);
            holder.usedInfoTextView.setVisibility(View.VISIBLE);
            holder.usedInfoTextView.setText((StringUtils.isEmpty(item.getMerchantName()) ? "" : item.getMerchantName())
                    + "  " + (StringUtils.isEmpty(item.getUpdatetime()) ? "" : item.getUpdatetime()));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        // Without a listener, taps on the button do nothing.
        if (listener == null) {
            return;
        }
        // A non-null tag is the ticket key of a usable row and is passed on as params[0]. A null
        // tag marks an already redeemed code, and its tap asks to open the used tab.
        if (view.getTag() != null) {
            listener.onVerifyCodeClick(view, view.getTag());
        } else {
            listener.onUsedTabClick(view);
        }
    }

    public static class CodeViewHolder extends RecyclerView.ViewHolder {
        public TextView eventNameTextView;
        public TextView ticketKeyTextView;
        public TextView usedInfoTextView;
        public TextView verifyBtnTextView;

        public CodeViewHolder(View itemView) {
            super(itemView);
            eventNameTextView = (TextView) itemView.findViewById(R.id.eventNameTextView);
            ticketKeyTextView = (TextView) itemView.findViewById(R.id.ticketKeyTextView);
            usedInfoTextView = (TextView) itemView.findViewById(R.id.usedInfoTextView);
            verifyBtnTextView = (TextView) itemView.findViewById(R.id.verifyBtnTextView);
        }
    }
}
