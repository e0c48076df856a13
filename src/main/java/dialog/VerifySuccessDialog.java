/*
 * Shows a message with one button and reports its end to the screen by two routes. A tap dismisses
 * and calls the listener with the tapped view, while back cancels and calls the dismiss listener
 * with a null view. Since dismiss does not fire the cancel listener, each close reaches exactly
 * one of them, and either may be null.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * Tells that a redemption went through. Its one button, or closing it with back, hands on to the
 * screen's onVerifySuccess (the button through SuccessDialogListener, back through
 * SuccessDialogDismissListener).
 */
public class VerifySuccessDialog extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    public SuccessDialogListener listener;
    public SuccessDialogDismissListener dismissListener;

    public TextView contentView;
    public TextView okButton;

    public interface SuccessDialogListener {
        void onVerifySuccess(View view, Object... params);
    }

    /**
     * It has the same method as SuccessDialogListener, so one method in a screen implementing both
     * serves both; on this route the view is always null.
     */
    public interface SuccessDialogDismissListener {
        void onVerifySuccess(View view, Object... params);
    }

    public VerifySuccessDialog(Context context, SuccessDialogListener listener,
                               SuccessDialogDismissListener dismissListener, String message, int theme) {
        super(context, theme);
        this.listener = listener;
        this.dismissListener = dismissListener;

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bigcustomer_used_v2, null);
        contentView = (TextView) view.findViewById(R.id.contentTextView);
        contentView.setText(message);
        // The cancel button is hidden, but the dialog stays cancelable, which is what lets back
        // reach onCancel.
        view.findViewById(R.id.cancelBtnTextView).setVisibility(View.GONE);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setOnCancelListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onVerifySuccess(v);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onVerifySuccess(null);
        }
    }
}
