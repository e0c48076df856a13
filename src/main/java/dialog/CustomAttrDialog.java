/*
 * Collects one trimmed, non-empty attribute value. Confirm checks the text and either keeps the
 * dialog open with a toast or passes the value on and closes; any other button only closes.
 */
package dialog;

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
 * Asks for a value of the product's own for an attribute (自定义属性值) and hands it to the listener.
 */
public class CustomAttrDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnCustomAttrConfirmListener listener;
    public EditText valueEditText;

    public CustomAttrDialog(Context context, OnCustomAttrConfirmListener listener) {
        // No theme id is given, so the default dialog theme applies.
        super(context);
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_attr, null);
        valueEditText = (EditText) view.findViewById(R.id.customAttrEditText);
        TextView cancelButton = (TextView) view.findViewById(R.id.cancelTextView);
        cancelButton.setOnClickListener(this);
        TextView confirmButton = (TextView) view.findViewById(R.id.confirmTextView);
        confirmButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirmTextView) {
            // Trimmed, so "  红 " is passed as "红" and input of only spaces counts as empty.
            String value = valueEditText.getText().toString().trim();
            if (StringUtils.isEmpty(value)) {
                ToastUtils.showText(context, "请填写属性值");
                // Returning here skips dismiss, so the user can correct the value.
                return;
            }
            if (listener != null) {
                // The dialog itself is passed, so the listener can reach it.
                listener.onCustomAttrConfirm(this, value);
            }
        }
        dismiss();
    }

    public interface OnCustomAttrConfirmListener {
        void onCustomAttrConfirm(CustomAttrDialog customAttrDialog, String attrValue);
    }
}
