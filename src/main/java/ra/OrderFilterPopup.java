package ra;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreren.merchant.R;

import dialog.DateRangePickerDialog;
import util.DateUtils;

/**
 * The filter of MyOrderActivity's order list, made once and kept, so it keeps what was chosen: the
 * order state ("" all, p101 to ship, p102 shipped, p112 completed; p100 to pay for a housekeeper,
 * whose own orders may wait for payment) and the range of the order time, chosen in the host's date
 * range dialog, whose confirm comes here. Confirming hands both to the host: the state, and the
 * range as start and end in milliseconds, comma-separated ("" for none).
 */
public class OrderFilterPopup extends PopupWindow implements View.OnClickListener, DateRangePickerDialog.OnDateRangeConfirmListener {

    /**
     * STATES and STATE_NAMES pair up by index. p100 must stay last, because init drops the last
     * entry when isJinguanjia is false.
     */
    public static final String[] STATES = {"", "p101", "p102", "p112", "p100"};
    public static final String[] STATE_NAMES = {"全部", "待发货", "待收货", "已完成", "待付款"};

    public Activity activity;
    public boolean isJinguanjia;
    public OnFilterConfirmListener confirmListener;
    public OnFilterDismissListener dismissListener;

    public String state = "";
    public String date = "";
    public LinearLayout stateLayout;
    public TextView dateTextView;

    public OrderFilterPopup(Activity activity, boolean isJinguanjia) {
        this.activity = activity;
        this.isJinguanjia = isJinguanjia;
    }

    public void setOnFilterConfirmListener(OnFilterConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setOnFilterDismissListener(OnFilterDismissListener listener) {
        this.dismissListener = listener;
    }

    public void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_order_filter, null);
        stateLayout = (LinearLayout) view.findViewById(R.id.stateLinearLayout);
        // With five states, this shows four rows, or all five for isJinguanjia.
        for (int i = 0; i < (isJinguanjia ? STATES.length : STATES.length - 1); i++) {
            TextView option = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_order_filter_state, stateLayout, false);
            option.setText(STATE_NAMES[i]);
            // The tag is the state code that onClick copies into state.
            option.setTag(STATES[i]);
            option.setOnClickListener(this);
            stateLayout.addView(option);
        }
        // Marks the row matching the kept state; on the first init that is "", the first row.
        showState();
        dateTextView = (TextView) view.findViewById(R.id.dateTextView);
        dateTextView.setOnClickListener(this);
        view.findViewById(R.id.okTextView).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPreview);
    }

    /** The chosen state stands out. */
    public void showState() {
        for (int i = 0; i < stateLayout.getChildCount(); i++) {
            View option = stateLayout.getChildAt(i);
            // state starts as "" and only ever takes row tags, so it is never null here.
            option.setSelected(state.equals(option.getTag()));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Closes first, then the host shows its date range dialog. The chosen range comes back
        // through onConfirm.
        if (id == R.id.dateTextView) {
            dismiss();
            if (dismissListener != null) {
                dismissListener.showChooseDialog();
            }
        } else if (id == R.id.okTextView) {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onFilterConfirm(view, state, date);
            }
        } else {
            // Choosing a state only marks it. It is sent by ok or by a confirmed date range.
            state = (String) view.getTag();
            showState();
        }
    }

    /** The range chosen in the host's date dialog: kept, and the filter applied at once. */
    @Override
    public void onConfirm(View view, String startDate, String endDate) {
        // startDate and endDate must be milliseconds as decimal strings; otherwise Long.parseLong
        // below throws NumberFormatException. date keeps the raw strings, not the formatted text.
        date = startDate + "," + endDate;
        // Needs init to have run, since dateTextView is set there.
        dateTextView.setText(DateUtils.format(DateUtils.DATE_PATTERN, Long.parseLong(startDate)) + " 至 "
                + DateUtils.format(DateUtils.DATE_PATTERN, Long.parseLong(endDate)));
        // Unlike ok, this does not dismiss: the popup is already closed while the date dialog
        // shows.
        if (confirmListener != null) {
            confirmListener.onFilterConfirm(view, state, date);
        }
    }

    /** The host's reset: no state and no range, shown and sent from now on. */
    public void reset() {
        // The listener is not called here. The cleared filter reaches the host only on the next ok
        // or date confirm.
        state = "";
        date = "";
        dateTextView.setText("选择时间");
        showState();
    }

    public interface OnFilterConfirmListener {
        void onFilterConfirm(View view, String state, String date);
    }

    /** The popup closes to let the host show its date range dialog. */
    public interface OnFilterDismissListener {
        void showChooseDialog(Object... objects);
    }
}
