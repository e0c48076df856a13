/*
 * Asks the user to confirm a message and hands one string parameter back on confirmation. The
 * constructor stores the message and the parameter before initView, which shows the message.
 * onClick closes the dialog on either button, and only the OK button can notify the listener.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

/**
 * 消息提示后面带个参数的弹出框
 *
 */

public class MessageConfirmDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public OnMessageConfirmListener listener;

    public String content;
    /**
     * Value passed back to the listener on OK; it is never shown in the dialog.
     */
    public String param;

    public TextView cancelButton;
    public TextView okButton;
    public TextView contentTextView;

    public MessageConfirmDialog(Context context, OnMessageConfirmListener listener, String content, String param, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.listener = listener;
        this.content = content;
        this.param = param;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_title_two_btn_v2,null);
        contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        // A null or empty message sets the text view to blank rather than leaving the layout's own
        // text.
        if (!StringUtils.isEmpty(content)) {
            contentTextView.setText(content);
        } else {
            contentTextView.setText("");
        }
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.cancelBtnTextView:
                this.dismiss();
                break;
            case R.id.okBtnTextView:
                // The listener is skipped when param is empty, but the dialog closes anyway, so
                // the caller gets no callback for an empty parameter.
                if (this.listener != null && !StringUtils.isEmpty(this.param)){
                    this.listener.onConfirm(view, this.param);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnMessageConfirmListener{
        void onConfirm(View view,Object... objects);
    }
}
