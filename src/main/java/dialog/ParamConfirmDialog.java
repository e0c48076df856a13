/*
 * Same flow and layout as the single-parameter confirm dialog, but it carries two strings back.
 * The constructor stores the text and both parameters before initView shows the text. onClick
 * closes on either button. On OK it calls the listener only when both parameters are non-empty.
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
 * 提示框后面跟着两个参数
 *
 */

public class ParamConfirmDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public OnParamConfirmListener listener;

    public String content;
    /**
     * Both parameters go back as the varargs of onConfirm in this order, param1 then param2.
     * Neither is displayed.
     */
    public String param1;
    public String param2;

    public TextView cancelButton;
    public TextView okButton;
    public TextView contentTextView;

    public ParamConfirmDialog(Context context, OnParamConfirmListener onParamConfirmListener,
                              String content, String param1, String param2, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.listener = onParamConfirmListener;
        this.content = content;
        this.param1 = param1;
        this.param2 = param2;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_title_two_btn_v2,null);
        contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        // Null or empty text clears the view instead of keeping the layout's text.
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
                // If either parameter is empty the callback is dropped, but the dialog still
                // closes.
                if (this.listener != null && !StringUtils.isEmpty(this.param1) && !StringUtils.isEmpty(this.param2)){
                    this.listener.onConfirm(view, this.param1,this.param2);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A listener reads the two strings as objects[0] and objects[1].
     */
    public interface OnParamConfirmListener{
        void onConfirm(View view,Object... objects);
    }
}
