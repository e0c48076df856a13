/*
 * Asks the user to confirm redeeming a coupon. The OK button calls the listener's onConfirm with
 * no arguments and then dismisses the dialog; the cancel button only dismisses it. The title is
 * set in code after the layout is inflated.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

public class CardUseDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnCardUseListener listener;
    public int screenWidth;

    public TextView titleTextView;
    public RelativeLayout buttonLayout;
    public TextView cancelBtnTextView;
    public TextView okBtnTextView;

    /**
     * screenWidth is read from the display metrics before initViews runs.
     */
    public CardUseDialog(Context context, OnCardUseListener listener, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.listener = listener;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        initViews();
    }

    public final void initViews(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_renreren_card_use_v2, null);
        titleTextView = (TextView)view.findViewById(R.id.renrerenCardUseTitleTextView);
        titleTextView.setText("确定核销该优惠券？");
        buttonLayout = (RelativeLayout)view.findViewById(R.id.btnRelativeLayout);
        cancelBtnTextView = (TextView)view.findViewById(R.id.cancelBtnTextView);
        cancelBtnTextView.setOnClickListener(this);
        okBtnTextView = (TextView)view.findViewById(R.id.okBtnTextView);
        okBtnTextView.setOnClickListener(this);
        this.setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancelBtnTextView:
                this.dismiss();
                break;
            case R.id.okBtnTextView:
                // A null listener is allowed; OK then just closes the dialog.
                if(null != listener){
                    // Called with no arguments, so objs arrives as an empty array.
                    listener.onConfirm();
                }
                // The listener runs before the dismiss, so the dialog is still showing during the
                // callback.
                this.dismiss();
                break;
        }
    }

    public interface OnCardUseListener{
        /**
         * This dialog always passes an empty objs array.
         */
        void onConfirm(Object... objs);
    }

}
