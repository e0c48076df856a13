/*
 * Binds coupon and order redemption log entries to RecyclerView rows. The list comes once through
 * the constructor and is held by reference. For each row, onBindViewHolder picks the type text,
 * its color and the labels of the number and name fields from the entry's log type. It then fills
 * the number, name, quantity, entity name and redemption time, writing an empty string or a
 * default whenever a value is empty, so a recycled row shows nothing from an earlier entry.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.CouponUseLogItemData;

import java.util.List;

import util.StringUtils;

public class CouponUseLogAdapter extends RecyclerView.Adapter<CouponUseLogAdapter.CouponUseLogViewHolder> {
    /**
     * Held by reference; a null or empty list shows no rows, and changes to it appear only after
     * the adapter is notified.
     */
    public List<CouponUseLogItemData> coupons;
    public Context context;
    public LayoutInflater inflater;

    public CouponUseLogAdapter(Context context,
                               List<CouponUseLogItemData> coupons) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.coupons = coupons;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponUseLogViewHolder holder, int position) {
        if (coupons != null && coupons.size() > 0) {
            // A position past the end of the list leaves the holder as it was.
            if (position < coupons.size()) {
                CouponUseLogItemData item = coupons.get(position);
                if (item != null) {
                    String logType = item.getLogType();
                    // An empty log type gets the same combined labels and coupon color as an
                    // unknown type in the inner else branch.
                    if (!StringUtils.isEmpty(logType)) {
                        // "order" entries get order labels and color, "coupon" entries coupon
                        // labels; any other non-empty type gets no type text and combined
                        // coupon/order labels.
                        if ("order".equals(logType)) {
                            holder.logTypeText.setText("订单核销");
                            holder.logTypeText.setTextColor(context.getResources().getColor(R.color.alivc_color_send_name));
                            holder.couponNoLabel.setText("订单号：");
                            holder.nameLabel.setText("礼品名称：");
                        } else if ("coupon".equals(logType)) {
                            holder.logTypeText.setText("券核销");
                            holder.logTypeText.setTextColor(context.getResources().getColor(R.color.good_price));
                            holder.couponNoLabel.setText("券号：");
                            holder.nameLabel.setText("券名称：");
                        } else {
                            holder.logTypeText.setText("");
                            holder.logTypeText.setTextColor(context.getResources().getColor(R.color.good_price));
                            holder.couponNoLabel.setText("券号/订单号：");
                            holder.nameLabel.setText("券/礼品名称：");
                        }
                    } else {
                        holder.logTypeText.setText("");
                        holder.logTypeText.setTextColor(context.getResources().getColor(R.color.good_price));
                        holder.couponNoLabel.setText("券号/订单号：");
                        holder.nameLabel.setText("券/礼品名称：");
                    }

                    String couponNo = item.getCoupon_no();
                    if (!StringUtils.isEmpty(couponNo)) {
                        holder.couponNoText.setText(couponNo);
                    } else {
                        holder.couponNoText.setText("");
                    }

                    String couponName = item.getCoupon_name();
                    if (!StringUtils.isEmpty(couponName)) {
                        holder.nameText.setText(couponName);
                    } else {
                        holder.nameText.setText("");
                    }

                    // When num is empty the quantity row is hidden rather than blanked, so its old
                    // text stays in numText but out of sight.
                    String num = item.getNum();
                    if (!StringUtils.isEmpty(num)) {
                        holder.numLayout.setVisibility(View.VISIBLE);
                        holder.numText.setText(num);
                    } else {
                        holder.numLayout.setVisibility(View.GONE);
                    }

                    String useEntityName = item.getEntityTypeName();
                    if (!StringUtils.isEmpty(useEntityName)) {
                        holder.entityNameText.setText(useEntityName);
                    } else {
                        holder.entityNameText.setText("");
                    }

                    String formatCreateTime = item.getFormatCreateTime();
                    if (!StringUtils.isEmpty(formatCreateTime)) {
                        // The prefix is written in both branches; only the time after it depends
                        // on the entry.
                        holder.useTimeText.setText("核销时间：" + formatCreateTime);
                    } else {
                        holder.useTimeText.setText("核销时间：");
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public CouponUseLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to parent, since RecyclerView adds the view itself.
        final View view = inflater.inflate(R.layout.item_coupon_use_log_v2, parent, false);
        return new CouponUseLogViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both report zero rows.
        if (coupons != null && coupons.size() > 0) {
            return coupons.size();
        }
        return 0;
    }

    /**
     * Looks up every view once per holder, so binding only sets text, color and visibility.
     */
    public class CouponUseLogViewHolder extends RecyclerView.ViewHolder {
        public TextView couponNoLabel;
        public TextView couponNoText;
        public TextView nameLabel;
        public TextView nameText;
        public RelativeLayout numLayout;
        public TextView numText;
        public TextView useTimeText;
        public TextView entityNameText;
        public TextView logTypeText;

        public CouponUseLogViewHolder(View view) {
            super(view);
            couponNoLabel = view.findViewById(R.id.couponUseNoDesTextView);
            couponNoText = view.findViewById(R.id.couponUseNoTextView);
            nameLabel = view.findViewById(R.id.couponUseNameDesTextView);
            nameText = view.findViewById(R.id.couponUseNameTextView);
            numLayout = view.findViewById(R.id.numRelativeLayout);
            numText = view.findViewById(R.id.numTextView);
            entityNameText = view.findViewById(R.id.entityNameTextView);
            logTypeText= view.findViewById(R.id.logTypeTextView);
            useTimeText = view.findViewById(R.id.couponUseTimeTextView);
        }
    }
}
