/*
 * Shows one message with a single OK button that closes the dialog.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 充值结果：显示结果信息，确定后关闭。
 */
public class RechargeResultDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public String message;

    public TextView contentTextView;
    public TextView okButton;

    public RechargeResultDialog(Context context, String message, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        initView();
    }

    public final void initView() {
        // Reuses a two-button layout with its cancel button hidden.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_two_btn_v2, null);
        contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        contentTextView.setText(message);
        view.findViewById(R.id.cancelBtnTextView).setVisibility(View.GONE);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Only the OK button has this listener, so any click here closes.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }
}
