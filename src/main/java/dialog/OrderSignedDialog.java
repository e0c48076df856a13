/*
 * Asks the user to confirm marking an order as signed for, with cancel and OK buttons inflated in
 * the constructor. Cancel just dismisses. OK calls the listener's onSignedClick with the clicked
 * view, when a listener is set, and then dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 标记签收弹出框
 *
 */
public class OrderSignedDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView cancelButton;
    public TextView okButton;
    public SignedListener signedListener;

    /**
     * Passing a null listener makes OK behave like cancel: it only closes the dialog.
     */
    public OrderSignedDialog(Context context, SignedListener signedListener) {
        super(context);
        this.context = context;
        this.signedListener = signedListener;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_order_signed, null);
        cancelButton = rootView.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = rootView.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelBtnTextView:
                dismiss();
                break;
            case R.id.okBtnTextView:
                // The listener is called before dismiss, and it receives the OK button as its
                // view.
                if (signedListener!=null){
                    signedListener.onSignedClick(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface SignedListener{
        void onSignedClick(View v);
    }
}
