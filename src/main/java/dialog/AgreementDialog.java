/*
 * Shows an agreement prompt with an OK and a cancel text view, and sends each tap to the matching
 * listener given at construction. A tap outside the window does not close it, and neither button
 * dismisses the dialog here, so closing it is up to the listeners.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

public class AgreementDialog extends Dialog implements View.OnClickListener{

    public Context context;

    public OnCancelListener cancelListener;

    public TextView cancelTextView;

    public OnOkListener okListener;

    public TextView okTextView;

    public int screenWidth;
    public int screenHeight;

    public AgreementDialog(Context context, OnOkListener okListener, OnCancelListener cancelListener, int theme) {
        super(context, theme);
        this.context = context;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        screenWidth=context.getResources().getDisplayMetrics().widthPixels;
        screenHeight=context.getResources().getDisplayMetrics().heightPixels;
        initView();
    }

    /**
     * Runs from the constructor after the listener fields are set, because the click handler reads
     * them. setCanceledOnTouchOutside(false) stops an outside tap from closing the prompt before
     * the user picks a button.
     */
    public final void initView() {
        View view=LayoutInflater.from(context).inflate(R.layout.dialog_need_agreed,null);
        okTextView = (TextView) view.findViewById(R.id.okTextView);
        okTextView.setOnClickListener(this);
        cancelTextView = (TextView) view.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    @Override

    public void onClick(View v) {
        // A null listener makes its button do nothing. onOk and onCancel receive only the tapped
        // view, with no extra objects.
        int id = v.getId();
        switch (id) {
            case R.id.okTextView:
                if (okListener != null) {
                    okListener.onOk(v);
                }
                break;

            case R.id.cancelTextView:
                if(cancelListener !=null) {
                    cancelListener.onCancel(v);
                }
                break;

            default:break;
        }

    }

    /**
     * 确定
     */
    public interface OnOkListener {
        public void onOk(View view, Object... objects);
    }

    /**
     * 取消
     */
    public interface OnCancelListener {
        public void onCancel(View v, Object... objects);
    }
}
