/*
 * Shows a confirmation message built by the caller for a recharge. On OK it hands the user name,
 * user id, amount and pay type given to the constructor to OnConfirmListener.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 充值确认：确定后交回用户名、用户 id、金额和支付方式。
 */
public class ConfirmRechargeDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnConfirmListener listener;
    public String msg;
    public String userName;
    public String userId;
    public String rechargeMoney;
    public String payType;

    public TextView contentTextView;
    public TextView cancelButton;
    public TextView okButton;

    public ConfirmRechargeDialog(Context context, OnConfirmListener listener, String msg, String userName, String userId,
                                 String rechargeMoney, String payType, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.msg = msg;
        this.userName = userName;
        this.userId = userId;
        this.rechargeMoney = rechargeMoney;
        this.payType = payType;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_two_btn_v2, null);
        contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        // The text is shown as given. None of the recharge fields is put into it here, so the
        // caller must build the message to match them.
        contentTextView.setText(msg);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okBtnTextView) {
            // The four values reach the listener as Object varargs in this order, unchanged from
            // the constructor, so the receiver must read them by position.
            listener.onConfirm(view, userName, userId, rechargeMoney, payType);
        }
        // Cancel also reaches this line, so both buttons close the dialog and only OK reaches the
        // listener.
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm(View view, Object... obj);
    }
}
