package ka;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.bean.jinguanjia.Payment;

import java.util.ArrayList;

/**
 * The payments of one shop of the order form: a tap checks one; "确定" hands on to onItemsChanged,
 * which shows the cart with it.
 */
public class PaymentDialog extends ChoiceDialog {

    /** An address was chosen on the address picker: the view carries it as its tag cur_address_info. */
    public interface OnAddressTagClickedListener {
        void onAddressTagClicked(View view, Object... args);
    }

    public AddressPickerDialog.OnItemsChangedListener listener;
    public ArrayList<Payment> payments;

    public PaymentDialog(Context context, AddressPickerDialog.OnItemsChangedListener listener, int theme) {
        super(context, "选择支付方式", theme);
        this.listener = listener;
    }

    public void showPayments(ArrayList<Payment> payments) {
        this.payments = payments;
        showRows();
    }

    @Override
    public void showRows() {
        listLayout.removeAllViews();
        // payments must be set through showPayments before rows are shown.
        for (Payment payment : payments) {
            addRow(context, listLayout, payment.getPaymentName(), payment.isChecked(), payment, this);
        }
    }

    @Override
    public void choose(Object item) {
        // Single choice by identity: item is the object passed to addRow for the tapped row.
        for (Payment payment : payments) {
            payment.setChecked(payment == item);
        }
    }

    @Override
    public void onConfirm(View view) {
        // Nothing is handed over; the choice is read back from the Payment checked flags.
        listener.onItemsChanged(view);
    }
}
