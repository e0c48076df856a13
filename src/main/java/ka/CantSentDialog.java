/*
 * Asks the user to confirm muting or unmuting one chat user and passes the decision on through
 * OnCantSentListener. Either button closes the dialog.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 禁言或解除禁言的确认：确定后交回用户 uid、昵称和当前状态（"1" 已禁言）。
 */
public class CantSentDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public String uid;
    public String username;
    public String state;
    public OnCantSentListener listener;

    public TextView contentTextView;
    public TextView cancelButton;
    public TextView okButton;

    public CantSentDialog(Context context, String uid, String username, String state, OnCantSentListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.uid = uid;
        this.username = username;
        this.state = state;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_two_btn_v2, null);
        contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        // The state picks the question: "1" asks to lift the mute, and any other value, null
        // included, asks to mute.
        contentTextView.setText("1".equals(state) ? "确定解除" + username + "的禁言吗？" : "确定禁言" + username + "吗？");
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okBtnTextView) {
            // The arguments go in the order uid, username, state. The state is passed unchanged,
            // so the receiver must choose mute or unmute from it, just as the text above does.
            listener.onCantSent(view, uid, username, state);
        }
        // Cancel also reaches this line, so both buttons close the dialog but only OK calls the
        // listener.
        dismiss();
    }

    public interface OnCantSentListener {
        void onCantSent(View view, Object... params);
    }
}
