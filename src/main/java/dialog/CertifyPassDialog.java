/*
 * Shows a two-button confirmation dialog whose buttons are sized from the screen width. The
 * constructor stores the width and the listener before calling initView, which needs both. Clicks
 * then come back to onClick. The pass button notifies the listener, and both buttons close the
 * dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 身份认证通过弹出框
 *
 */

public class CertifyPassDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public int screenWidth;
    public OnCertifyPassListener listener;

    public TextView notCancelButton;
    public TextView passButton;

    public CertifyPassDialog(Context context, OnCertifyPassListener listener, int themeResId) {
        super(context,themeResId);
        this.context = context;
        // Screen width in pixels from the display metrics. initView scales both buttons from it,
        // so it must be set before initView runs.
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_certify_pass,null);
        notCancelButton = (TextView) view.findViewById(R.id.notCancelPopButton);
        RelativeLayout.LayoutParams notCancelLayoutParams = (RelativeLayout.LayoutParams) notCancelButton.getLayoutParams();
        // Scales a 750-unit design width to the real screen. On a 1080-pixel screen the button is
        // 1080*180/750 = 259 pixels wide and 1080*70/750 = 100 high. Multiplying before dividing
        // keeps integer division from truncating early.
        notCancelLayoutParams.width = this.screenWidth*180/750;
        notCancelLayoutParams.height = this.screenWidth*70/750;
        notCancelButton.setLayoutParams(notCancelLayoutParams);
        notCancelButton.setOnClickListener(this);
        passButton = (TextView) view.findViewById(R.id.passButton);
        RelativeLayout.LayoutParams passLayoutParams = (RelativeLayout.LayoutParams) passButton.getLayoutParams();
        passLayoutParams.width = this.screenWidth*180/750;
        passLayoutParams.height = this.screenWidth*70/750;
        passButton.setLayoutParams(passLayoutParams);
        passButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.notCancelPopButton:
                this.dismiss();
                break;
            // onPass is called with only the view, so the listener's varargs array arrives empty.
            // With no listener set, the dialog still closes.
            case R.id.passButton:
                if (this.listener != null){
                    this.listener.onPass(view);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnCertifyPassListener{
        void onPass(View view, Object... objects);
    }
}
