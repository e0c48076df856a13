/*
 * Shows the user's name and current balance, takes an amount and a pay type, and on OK hands them
 * with the stored user data to the listener; Cancel closes. The amount goes on as the trimmed text
 * typed, unparsed.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

/**
 * 充值：显示用户和余额，填写金额（负数为扣减）并选择支付方式后交给确认。
 */
public class RechargeDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnRechargeConfirmListener listener;
    public String cgWalletBalance;
    public String userId;
    public String userName;

    public TextView userNameTextView;
    public TextView balanceTextView;
    public EditText moneyEditText;
    public RadioGroup payTypeRadioGroup;
    public TextView cancelButton;
    public TextView okButton;

    public RechargeDialog(Context context, OnRechargeConfirmListener listener, String cgWalletBalance, String userId,
                          String userName, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.cgWalletBalance = cgWalletBalance;
        this.userId = userId;
        this.userName = userName;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
        userNameTextView.setText(userName);
        balanceTextView = (TextView) view.findViewById(R.id.balanceTextView);
        // The balance string is shown as given after the currency symbol, e.g. "12.50" gives
        // "当前余额：" plus the symbol plus "12.50".
        balanceTextView.setText("当前余额：" + StringUtils.getCurrencySymbol() + cgWalletBalance);
        moneyEditText = (EditText) view.findViewById(R.id.moneyEditText);
        payTypeRadioGroup = (RadioGroup) view.findViewById(R.id.payTypeRadioGroup);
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
            // The pay type is the label of the checked button, found through the group's checked
            // id, so the listener receives display text rather than an id.
            RadioButton payType = (RadioButton) payTypeRadioGroup.findViewById(payTypeRadioGroup.getCheckedRadioButtonId());
            // OK neither checks the amount nor dismisses; both are left to the listener, which
            // also receives the balance, user id and name as handed in.
            listener.onRechargeConfirm(view, cgWalletBalance, userId, userName,
                    moneyEditText.getText().toString().trim(), payType.getText().toString());
        }
    }

    public interface OnRechargeConfirmListener {
        void onRechargeConfirm(View view, String cgWalletBalance, String userId, String userName,
                               String rechargeMoney, String rechargePayType);
    }
}
