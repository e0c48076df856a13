/*
 * Popup with two options, a department filter and a time choice; tapping either one closes the
 * popup and then calls that option's listener with no arguments. init builds the view and must run
 * before the popup is shown; it hides the department option for a secondary user. Listeners may be
 * set before or after init, because onClick reads them at tap time, and either may stay null.
 */
package ra;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 集采订单筛选：按部门、按下单时间。二级用户只看本部门，不显示部门筛选。
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

    public Activity activity;
    public boolean isSecondaryUser;
    public OnDepartmentClickListener departmentClickListener;
    public OnChooseClickListener chooseClickListener;

    public TextView departmentTextView;
    public TextView chooseTextView;

    public FilterPopup(Activity activity, boolean isSecondaryUser) {
        this.activity = activity;
        this.isSecondaryUser = isSecondaryUser;
    }

    public void setOnDepartmentClickListener(OnDepartmentClickListener listener) {
        this.departmentClickListener = listener;
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.chooseClickListener = listener;
    }

    public void init() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_purchasing_filter, null);
        departmentTextView = (TextView) view.findViewById(R.id.departmentTextView);
        departmentTextView.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden option takes no space in the layout.
        departmentTextView.setVisibility(isSecondaryUser ? View.GONE : View.VISIBLE);
        chooseTextView = (TextView) view.findViewById(R.id.chooseTextView);
        chooseTextView.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background, together with outside touch enabled below, lets a tap outside
        // the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPreview);
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so whatever the listener opens does not appear under a popup that is
        // still showing.
        dismiss();
        if (view.getId() == R.id.departmentTextView) {
            if (departmentClickListener != null) {
                departmentClickListener.onDepartmentClick();
            }
        } else if (view.getId() == R.id.chooseTextView) {
            if (chooseClickListener != null) {
                chooseClickListener.onChooseClick();
            }
        }
    }

    public interface OnDepartmentClickListener {
        /**
         * onClick passes no arguments, so obj arrives as an empty array.
         */
        void onDepartmentClick(Object... obj);
    }

    public interface OnChooseClickListener {
        void onChooseClick(Object... obj);
    }
}
