/*
 * Shows a list of Logistics entries as selectable RecyclerView rows, each displaying a merchant id
 * and name. onCreateViewHolder inflates one row layout and the holder looks up its views.
 * onBindViewHolder then scales the id margin and the trailing button from baseWidth, stores the
 * entry as the row's tag and decides whether the row reacts to taps. The adapter itself is the
 * click listener of every active row and forwards the tapped view to the LogisticsClickListener
 * given at construction, which can read the entry back from the view's tag.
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
import com.renreren.merchant.bean.merchant.Logistics;

import java.util.List;

import util.StringUtils;

public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.LogisticsViewHolder> implements View.OnClickListener {
    public List<Logistics> logistics;
    public LayoutInflater inflater;
    public Context context;
    public LogisticsClickListener listener;
    /**
     * Pixel width that row measurements are scaled from; each size in onBindViewHolder is
     * baseWidth times a number over 750, in integer arithmetic.
     */
    public int baseWidth;

    public LogisticsAdapter(Context context, List<Logistics> logistics, int baseWidth, LogisticsClickListener listener) {
        this.logistics = logistics;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.baseWidth = baseWidth;
    }


    @Override
    public void onBindViewHolder(LogisticsViewHolder holder, int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) LogisticsViewHolder.getMerchantIdView(holder).getLayoutParams();
        // With baseWidth 1080 the left margin is 1080*35/750 = 50 px, because integer division
        // truncates 50.4.
        params.setMargins(baseWidth * 35 / 750, 0, 0, 0);
        LogisticsViewHolder.getMerchantIdView(holder).setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) LogisticsViewHolder.getBottomView(holder).getLayoutParams();
        // For baseWidth 1080 the button becomes 216 px wide and 72 px high with a 50 px right
        // margin; the holder keeps it INVISIBLE, so it still occupies this space in the row.
        layoutParams.width = baseWidth * 150 / 750;
        layoutParams.height = baseWidth * 50 / 750;
        layoutParams.setMargins(0, 0, baseWidth * 35 / 750, 0);
        LogisticsViewHolder.getBottomView(holder).setLayoutParams(layoutParams);

        Logistics logistic = logistics.get(position);
        if (logistic != null) {
            // Set on every bind because holders are recycled across positions; the row's tag is
            // how a click receiver gets the entry back.
            LogisticsViewHolder.getItemLayout(holder).setTag(logistic);
            LogisticsViewHolder.getItemLayout(holder).setVisibility(View.VISIBLE);
            String id = logistic.getMerchantId();
            String name = logistic.getName();
            // Text and the click listener are set only when both the id and the name are
            // non-empty. Otherwise the row's text and listener are cleared.
            if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                LogisticsViewHolder.getItemLayout(holder).setOnClickListener(this);
                LogisticsViewHolder.getMerchantIdView(holder).setText(id);
                LogisticsViewHolder.getMerchantNameView(holder).setText(name);
            } else {
                LogisticsViewHolder.getItemLayout(holder).setOnClickListener(null);
                LogisticsViewHolder.getItemLayout(holder).setClickable(false);
                LogisticsViewHolder.getMerchantIdView(holder).setText("");
                LogisticsViewHolder.getMerchantNameView(holder).setText("");
            }
        } else {
            // A null list element collapses the row entirely; the next bind of a non-null entry
            // makes it VISIBLE again.
            LogisticsViewHolder.getItemLayout(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vParent = inflater.inflate(R.layout.item_select_merchant_v2, parent, false);
        return new LogisticsViewHolder(vParent);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so the caller must keep it non-null and notify the adapter
        // after changing it.
        return logistics.size();
    }

    public class LogisticsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView merchantIdView;
        public TextView merchantNameView;
        public TextView bottomView;

        public LogisticsViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.merchantItemRelativeLayout);
            merchantIdView = (TextView) view.findViewById(R.id.merchantIdTextView);
            merchantNameView = (TextView) view.findViewById(R.id.merchantNameTextView);
            bottomView = (TextView) view.findViewById(R.id.merchantBotton);
            // Hidden once at creation and never shown again by this adapter; INVISIBLE rather than
            // GONE keeps the button's sized space in the row.
            bottomView.setVisibility(View.INVISIBLE);
        }

        public static TextView getBottomView(LogisticsViewHolder holder) {
            return holder.bottomView;
        }

        public static TextView getMerchantIdView(LogisticsViewHolder holder) {
            return holder.merchantIdView;
        }

        public static RelativeLayout getItemLayout(LogisticsViewHolder holder) {
            return holder.itemLayout;
        }

        public static TextView getMerchantNameView(LogisticsViewHolder holder) {
            return holder.merchantNameView;
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped when no listener was supplied.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public interface LogisticsClickListener {
        void onItemClick(View view);
    }
}
