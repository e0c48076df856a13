package ka;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.bean.jinguanjia.DeliveryPointData;
import com.renreren.merchant.bean.jinguanjia.DeliveryRule;

import java.util.ArrayList;

import util.StringUtils;

/**
 * The delivery rules of one shop of the order form: a tap checks a rule (a pickup rule then lists its
 * pickup points, a tap selects one); "确定" hands on to onCartRefresh, which shows the cart with them.
 */
public class DeliveryRuleDialog extends ChoiceDialog {

    /** A city was chosen on the address picker (its id and name): its districts are wanted. */
    public interface OnPaymentSelectedListener {
        void onPaymentSelected(View view, String regionId, String regionName);
    }

    public AddressPickerDialog.OnCartRefreshListener listener;
    public ArrayList<DeliveryRule> rules;

    public DeliveryRuleDialog(Context context, AddressPickerDialog.OnCartRefreshListener listener, int theme) {
        super(context, "选择配送方式", theme);
        this.listener = listener;
    }

    public void showRules(ArrayList<DeliveryRule> rules) {
        this.rules = rules;
        showRows();
    }

    @Override
    public void showRows() {
        listLayout.removeAllViews();
        for (DeliveryRule rule : rules) {
            // An empty description adds nothing. Otherwise it is wrapped in full-width brackets,
            // e.g. name 快递, price 10 and description 次日达 show "快递 ¥10（次日达）".
            String description = StringUtils.isEmpty(rule.getDescription()) ? "" : "（" + rule.getDescription() + "）";
            addRow(context, listLayout, rule.getName() + " ¥" + rule.getTotalPrice() + description, rule.isChecked(), rule, this);
            // Pickup points are listed only under the checked rule that supports them. Checking
            // another rule hides them on the next showRows.
            if (rule.isChecked() && rule.isSupportDP() && rule.getAvailableDeliveryPoints() != null) {
                for (DeliveryPointData point : rule.getAvailableDeliveryPoints()) {
                    addRow(context, listLayout, "自提点：" + point.getName() + " " + point.getAddress(), point.isSelected(), point, this);
                }
            }
        }
    }

    @Override
    public void choose(Object item) {
        for (DeliveryRule rule : rules) {
            // A tap on a rule checks only that rule. A tap on a point changes point selection
            // across all rules and leaves the rule checks as they are.
            if (item instanceof DeliveryRule) {
                // Compared by identity: item is the same object that was passed to addRow for the
                // row.
                rule.setChecked(rule == item);
            } else if (rule.getAvailableDeliveryPoints() != null) {
                for (DeliveryPointData point : rule.getAvailableDeliveryPoints()) {
                    point.setSelected(point == item);
                }
            }
        }
    }

    @Override
    public void onConfirm(View view) {
        // Nothing is handed over. The choice is read back from the checked and selected flags on
        // the rules.
        listener.onCartRefresh(view);
    }
}
