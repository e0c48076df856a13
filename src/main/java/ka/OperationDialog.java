/*
 * Shows a review prompt and, when isEdit is set, a required reason field and an optional remark
 * field; OK reports the decision to the listener and closes, Cancel just closes. The constructor
 * stores its arguments and then builds the view, so initView reads fields that are already set.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renreren.merchant.R;

import toast.ToastUtils;
import util.StringUtils;

/**
 * 集采订单审核：通过时只确认；不通过时填写原因（必填）和说明，一并交回。
 */
public class OperationDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OperationDialogListener listener;
    public String tip;
    public String merchantId;
    public String orderId;
    // 1：审核通过；2：审核不通过
    public String option;
    /**
     * True for the reject case: shows the two fields and makes the reason required.
     */
    public boolean isEdit;

    public TextView tipTextView;
    public EditText reasonEditText;
    public EditText remarkEditText;
    public TextView cancelButton;
    public TextView okButton;

    public OperationDialog(Context context, OperationDialogListener listener, String tip, String merchantId,
                           String orderId, String option, boolean isEdit, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.tip = tip;
        this.merchantId = merchantId;
        this.orderId = orderId;
        this.option = option;
        this.isEdit = isEdit;
        initView();
    }

    /**
     * Final because the constructor calls it; an override in a subclass would run before that
     * subclass's own fields are set.
     */
    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_operation, null);
        tipTextView = (TextView) view.findViewById(R.id.tipTextView);
        tipTextView.setText(tip);
        reasonEditText = (EditText) view.findViewById(R.id.reasonEditText);
        remarkEditText = (EditText) view.findViewById(R.id.remarkEditText);
        reasonEditText.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        remarkEditText.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancelBtnTextView) {
            dismiss();
        } else if (view.getId() == R.id.okBtnTextView) {
            String reason = reasonEditText.getText().toString().trim();
            // A blank reason only blocks a reject, and the dialog stays open so it can be filled
            // in.
            if (isEdit && StringUtils.isEmpty(reason)) {
                ToastUtils.show(context, "请填写不通过原因");
                return;
            }
            // The listener gets merchantId, orderId, option, reason and remark in that order; on
            // approval the reason and remark are read from the hidden fields.
            listener.submitOperation(view, merchantId, orderId, option, reason, remarkEditText.getText().toString().trim());
            dismiss();
        }
    }

    public interface OperationDialogListener {
        void submitOperation(View view, Object... p);
    }
}
