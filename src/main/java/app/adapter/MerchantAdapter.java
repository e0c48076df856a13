/*
 * Binds a list of Logistics entries to merchant-selection rows and passes row taps to a
 * MerchantItemClickListener. Besides showing the id and name, onBindViewHolder copies a set of
 * per-merchant string flags and an orig id onto the row as keyed view tags, so a tap handler can
 * read everything from the clicked view instead of from the list. Row sizes are scaled from
 * baseWidth in the same way for every row. The listener may come from a constructor or later from
 * setOnItemClickListener; the adapter is the OnClickListener of every active row and forwards the
 * view unchanged.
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

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MerchantViewHolder> implements View.OnClickListener {
    /**
     * Null until supplied; onClick ignores taps while it is null.
     */
    public MerchantItemClickListener listener;
    public List<Logistics> logistics;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Width that row measures are scaled from; the three-argument listener constructor fills it
     * with the display's pixel width.
     */
    public int baseWidth;

    /**
     * This constructor sets no listener, so taps do nothing until setOnItemClickListener is
     * called.
     */
    public MerchantAdapter(Context context, List<Logistics> logistics, int baseWidth) {
        this.logistics = logistics;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.baseWidth = baseWidth;
    }

    /** The older merchant pickers: the clicked row's view carries its Logistics as its tag. */
    public MerchantAdapter(Context context, List<Logistics> logistics, int baseWidth, MerchantItemClickListener listener) {
        this(context, logistics, baseWidth);
        this.listener = listener;
    }

    public MerchantAdapter(Context context, List<Logistics> logistics, MerchantItemClickListener listener) {
        // On a display 1080 px wide this gives baseWidth 1080, so the id margin set while binding
        // becomes 1080*35/750 = 50 px.
        this(context, logistics, context.getResources().getDisplayMetrics().widthPixels, listener);
    }


    @Override
    public void onBindViewHolder(MerchantViewHolder holder, int position) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) MerchantViewHolder.getMerchantIdView(holder).getLayoutParams();
        // Integer division truncates, so 50.4 becomes 50 for baseWidth 1080. The params object is
        // changed in place and then set back so the view lays itself out again.
        params.setMargins(baseWidth * 35 / 750, 0, 0, 0);
        MerchantViewHolder.getMerchantIdView(holder).setLayoutParams(params);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) MerchantViewHolder.getBottomView(holder).getLayoutParams();
        // For baseWidth 1080 this gives a view 216 px wide and 72 px high with a 50 px right
        // margin.
        layoutParams.width = baseWidth * 150 / 750;
        layoutParams.height = baseWidth * 50 / 750;
        layoutParams.setMargins(0, 0, baseWidth * 35 / 750, 0);
        MerchantViewHolder.getBottomView(holder).setLayoutParams(layoutParams);

        Logistics logistic = logistics.get(position);
        if (logistic != null) {
            MerchantViewHolder.getItemLayout(holder).setVisibility(View.VISIBLE);
            // The unkeyed tag holds the whole Logistics; the keyed tags below hold single string
            // values under resource ids.
            MerchantViewHolder.getItemLayout(holder).setTag(logistic);
            //各项功能开关以tag形式保存在条目上
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isguoguang_additional, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isguoguang_product_bind, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isguoguang_coupon_use, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isdatacenter_coupon_use, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isdatacenter_product_bind, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isdatacenter_supplier_bind, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_card_use, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_code_use, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_after_sale, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_feedback, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_live, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_message, null);
            MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_orig_id, null);
            String isGuoguangAdditional = logistic.getIsGuoguangAdditional();
            // Each flag is copied only when non-empty, so a handler sees null rather than an empty
            // string for a missing flag; every flag below follows the same pattern.
            if (!StringUtils.isEmpty(isGuoguangAdditional)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isguoguang_additional, isGuoguangAdditional);
            }

            String isProductBind = logistic.getIsGuoguangProductBind();
            if (!StringUtils.isEmpty(isProductBind)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isguoguang_product_bind, isProductBind);
            }

            String isCouponUse = logistic.getIsGuoguangCouponUse();
            if (!StringUtils.isEmpty(isCouponUse)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isguoguang_coupon_use, isCouponUse);
            }

            String isDataCenterCouponUse = logistic.getIsDataCenterCouponUse();
            if (!StringUtils.isEmpty(isDataCenterCouponUse)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isdatacenter_coupon_use, isDataCenterCouponUse);
            }

            String isDataCenterProductBind = logistic.getIsDataCenterProductBind();
            if (!StringUtils.isEmpty(isDataCenterProductBind)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isdatacenter_product_bind, isDataCenterProductBind);
            }

            String isDataCenterSupplierBind = logistic.getIsDataCenterSupplierBind();
            if (!StringUtils.isEmpty(isDataCenterSupplierBind)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_isdatacenter_supplier_bind, isDataCenterSupplierBind);
            }

            String isIndexCardUse = logistic.getIsIndexCardUse();
            if (!StringUtils.isEmpty(isIndexCardUse)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_card_use, isIndexCardUse);
            }

            String isIndexCodeUse = logistic.getIsIndexCodeUse();
            if (!StringUtils.isEmpty(isIndexCodeUse)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_code_use, isIndexCodeUse);
            }

            String isIndexAfterSale = logistic.getIsIndexAfterSale();
            if (!StringUtils.isEmpty(isIndexAfterSale)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_after_sale, isIndexAfterSale);
            }

            String isIndexFeedback = logistic.getIsIndexFeedback();
            if (!StringUtils.isEmpty(isIndexFeedback)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_feedback, isIndexFeedback);
            }

            //是否使用直播
            String isIndexLive = logistic.getIsIndexLive();
            if (!StringUtils.isEmpty(isIndexLive)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_live, isIndexLive);
            }

            //是否使用消息中心
            String isIndexMessage = logistic.getIsIndexMessage();
            if (!StringUtils.isEmpty(isIndexMessage)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_is_index_message, isIndexMessage);
            }

            //获取origId
            String origID = logistic.getOrigId();
            // The orig id follows the same rule and stays null on the row when absent.
            if (!StringUtils.isEmpty(origID)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_orig_id, origID);
            }

            String id = logistic.getId();
            String name = logistic.getName();
            // The id comes from getId(); it is also stored under select_mid so a handler can read
            // it without casting the Logistics tag.
            if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_mid, id);
                MerchantViewHolder.getItemLayout(holder).setOnClickListener(this);
                MerchantViewHolder.getMerchantIdView(holder).setText(id);
                MerchantViewHolder.getMerchantNameView(holder).setText(name);
            } else {
                // Clearing select_mid and the listener makes a row bound to an incomplete entry
                // show blank text and forward no taps, even if its holder previously showed a
                // complete merchant.
                MerchantViewHolder.getItemLayout(holder).setTag(R.id.select_mid, null);
                MerchantViewHolder.getItemLayout(holder).setOnClickListener(null);
                MerchantViewHolder.getMerchantIdView(holder).setText("");
                MerchantViewHolder.getMerchantNameView(holder).setText("");
            }
        } else {
            // A null element collapses the row; its tags are left as they were, but a GONE view
            // receives no taps.
            MerchantViewHolder.getItemLayout(holder).setVisibility(View.GONE);
        }
    }

    @Override
    public MerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vParent = inflater.inflate(R.layout.item_select_merchant_v2, parent, false);
        return new MerchantViewHolder(vParent);
    }

    @Override
    public int getItemCount() {
        // Reads the list directly; it must be non-null, and the adapter must be notified after the
        // caller changes it.
        return logistics.size();
    }

    public class MerchantViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public TextView merchantIdView;
        public TextView merchantNameView;
        public TextView bottomView;

        public MerchantViewHolder(View view) {
            super(view);
            itemLayout = (RelativeLayout) view.findViewById(R.id.merchantItemRelativeLayout);
            merchantIdView = (TextView) view.findViewById(R.id.merchantIdTextView);
            merchantNameView = (TextView) view.findViewById(R.id.merchantNameTextView);
            bottomView = (TextView) view.findViewById(R.id.merchantBotton);
        }

        public static TextView getBottomView(MerchantViewHolder holder) {
            return holder.bottomView;
        }

        public static TextView getMerchantIdView(MerchantViewHolder holder) {
            return holder.merchantIdView;
        }

        public static RelativeLayout getItemLayout(MerchantViewHolder holder) {
            return holder.itemLayout;
        }

        public static TextView getMerchantNameView(MerchantViewHolder holder) {
            return holder.merchantNameView;
        }
    }

    @Override
    public void onClick(View v) {
        // The view passed on is the row layout, carrying the tags set in onBindViewHolder.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    /**
     * 添加点击事件
     */
    public void setOnItemClickListener(MerchantItemClickListener listener) {
        // Replaces any listener given at construction; it takes effect on the next tap, because
        // onClick reads the field each time.
        this.listener = listener;
    }

    public interface MerchantItemClickListener {
        void onItemClick(View view);
    }
}
