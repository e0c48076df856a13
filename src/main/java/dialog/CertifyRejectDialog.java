/*
 * Collects a required reason text and reports it through a reject callback. initView sets a text
 * field to two thirds of the screen width and scales two buttons the same way as the pass dialog.
 * In onClick, cancel just closes. Reject reads the field; an empty reason gets a toast and the
 * dialog stays open, otherwise the reason goes to the listener and the dialog closes.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;
import toast.ToastUtils;

/**
 * 身份认证拒绝弹出框
 *
 */

public class CertifyRejectDialog extends Dialog implements View.OnClickListener{

    public Context context;
    public int screenWidth;
    public OnCertifyRejectListener listener;

    public EditText rejectReasonEditText;
    public TextView notCancelButton;
    public TextView rejectButton;

    /**
     * Holds the text read on the last reject click. It is overwritten on every such click,
     * including clicks turned away as empty.
     */
    public String rejectReason;

    public CertifyRejectDialog(Context context, OnCertifyRejectListener onCertifyRejectListener, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.listener = onCertifyRejectListener;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_certify_reject,null);
        rejectReasonEditText = (EditText) view.findViewById(R.id.rejectReasonEditText);
        LinearLayout.LayoutParams rejectReasonLayoutParams = (LinearLayout.LayoutParams)
                rejectReasonEditText.getLayoutParams();
        // On a 1080-pixel screen the field becomes 720 pixels wide. The cast assumes the field's
        // parent in the layout is a LinearLayout, while the buttons' parents are RelativeLayouts.
        rejectReasonLayoutParams.width = this.screenWidth*2/3;
        rejectReasonEditText.setLayoutParams(rejectReasonLayoutParams);
        notCancelButton = (TextView) view.findViewById(R.id.notCancelPopButton);
        RelativeLayout.LayoutParams notCancelLayoutParams = (RelativeLayout.LayoutParams) notCancelButton.getLayoutParams();
        notCancelLayoutParams.width = this.screenWidth*180/750;
        notCancelLayoutParams.height = this.screenWidth*70/750;
        notCancelButton.setLayoutParams(notCancelLayoutParams);
        notCancelButton.setOnClickListener(this);
        rejectButton = (TextView) view.findViewById(R.id.rejectButton);
        RelativeLayout.LayoutParams rejectLayoutParams = (RelativeLayout.LayoutParams) rejectButton.getLayoutParams();
        rejectLayoutParams.width = this.screenWidth*180/750;
        rejectLayoutParams.height = this.screenWidth*70/750;
        rejectButton.setLayoutParams(rejectLayoutParams);
        rejectButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.notCancelPopButton:
                this.dismiss();
                break;
            case R.id.rejectButton:
                // The reason is read only at click time, not tracked while the user types.
                rejectReason = rejectReasonEditText.getText().toString();
                if (!StringUtils.isEmpty(rejectReason)) {
                    if (this.listener != null) {
                        this.listener.onReject(view,rejectReason);
                    }
                    this.dismiss();
                }else{
                    ToastUtils.showToast(context, "请填写不通过原因");
                }
                break;
            default:
                break;
        }
    }

    public interface OnCertifyRejectListener{
        void onReject(View view,Object... objects);
    }
}
