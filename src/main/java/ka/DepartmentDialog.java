/*
 * Lets the user pick one department from a list whose checked flags live on the DepartMentItemData
 * items themselves. A row tap calls check, which clears every other item and redraws through
 * showDepartments. OK reports the id of the first checked item, and reset checks the first item
 * before telling its own listener. Because the flags sit on the caller's items, the choice is
 * still there when the same list is shown again.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.DepartMentItemData;

import java.util.List;

/**
 * 部门选择：单选一个部门后确定，重置回到全部。选中状态记在部门项上，下次打开仍显示。
 */
public class DepartmentDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public List<DepartMentItemData> departments;
    public OnDepartmentSelectListener selectListener;
    public OnDepartmentResetListener resetListener;

    public LinearLayout departmentLinearLayout;
    public TextView resetTextView;
    public TextView okTextView;

    public DepartmentDialog(Context context, List<DepartMentItemData> departments, OnDepartmentSelectListener selectListener,
                            OnDepartmentResetListener resetListener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.departments = departments;
        this.selectListener = selectListener;
        this.resetListener = resetListener;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_department, null);
        departmentLinearLayout = (LinearLayout) view.findViewById(R.id.departmentLinearLayout);
        resetTextView = (TextView) view.findViewById(R.id.resetTextView);
        resetTextView.setOnClickListener(this);
        okTextView = (TextView) view.findViewById(R.id.okTextView);
        okTextView.setOnClickListener(this);
        showDepartments();
        setContentView(view);
    }

    /**
     * Rebuilds every row from the items, with both selection and text color following isChecked,
     * so it must run after any change to the flags.
     */
    public final void showDepartments() {
        departmentLinearLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < departments.size(); i++) {
            final DepartMentItemData item = departments.get(i);
            TextView row = (TextView) inflater.inflate(R.layout.item_department, departmentLinearLayout, false);
            row.setText(item.getName());
            row.setSelected(item.isChecked());
            // The checked row is colored blue and the others take the primary text color, set here
            // on each rebuild rather than kept from the previous row.
            row.setTextColor(context.getResources().getColor(item.isChecked() ? R.color.jinguanjia_booking_blue : R.color.text_primary));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    check(item);
                }
            });
            departmentLinearLayout.addView(row);
        }
    }

    /**
     * Compares by identity, so exactly the given item ends up checked even when other items hold
     * the same values.
     */
    public final void check(DepartMentItemData checked) {
        for (int i = 0; i < departments.size(); i++) {
            departments.get(i).setChecked(departments.get(i) == checked);
        }
        showDepartments();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.resetTextView) {
            // Expects at least one department, since reset always checks the first item.
            check(departments.get(0));
            // The reset listener gets only the view; it is not told which department is now
            // checked.
            resetListener.onDepartmentResetClick(view);
            dismiss();
        } else if (view.getId() == R.id.okTextView) {
            // If no item is checked, the select listener is not called, yet the dialog still
            // closes.
            for (int i = 0; i < departments.size(); i++) {
                if (departments.get(i).isChecked()) {
                    selectListener.onDepartmentSelect(view, departments.get(i).getId());
                    break;
                }
            }
            dismiss();
        }
    }

    public interface OnDepartmentSelectListener {
        void onDepartmentSelect(View view, String departmentId);
    }

    public interface OnDepartmentResetListener {
        void onDepartmentResetClick(View view);
    }
}
