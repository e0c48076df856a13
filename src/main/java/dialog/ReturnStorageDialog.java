package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

/**
 * Asks to confirm that the goods of a return are back in store (ReturnsDetailActivity), with the
 * return's reason and who is liable. The confirm button (cancelPopButton, as the screen reads it)
 * is handed to the callback; the dialog closes either way.
 */
public class ReturnStorageDialog extends Dialog implements View.OnClickListener {

    public StorageCallback callback;
    public TextView reasonTextView;
    public TextView dutyTextView;
    public TextView okButton;
    public TextView cancelButton;

    public ReturnStorageDialog(Context context, StorageCallback callback, String reason, String duty, int theme) {
        super(context, theme);
        this.callback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_storage, null);
        reasonTextView = (TextView) view.findViewById(R.id.reasonTextView);
        // A null or empty reason shows "无".
        reasonTextView.setText("退货原因：" + (StringUtils.isEmpty(reason) ? "无" : reason));
        dutyTextView = (TextView) view.findViewById(R.id.dutyTextView);
        dutyTextView.setText("责任方：" + (StringUtils.isEmpty(duty) ? "无" : duty));
        // The confirm button's id is cancelPopButton, and onClick matches that same id.
        okButton = (TextView) view.findViewById(R.id.cancelPopButton);
        okButton.setOnClickListener(this);
        cancelButton = (TextView) view.findViewById(R.id.notCancelPopButton);
        cancelButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button reaches the callback, and only when one was given. It runs
        // before dismiss, with the view alone, so values is empty.
        if (view.getId() == R.id.cancelPopButton && callback != null) {
            callback.onDialogAction(view);
        }
        // Either button closes the dialog.
        dismiss();
    }

    /** The screen's answer to the dialog's buttons. */
    public interface StorageCallback {
        void onDialogAction(View view, Object... values);
    }
}
