/*
 * Shows a shipping confirmation that prints the order number and offers cancel and OK. The
 * three-argument constructor stores the listener and the order id before calling initView, because
 * initView reads orderId into the label text. Cancel only dismisses. OK notifies the listener,
 * when one is set, and then dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 发货弹出框V2
 *
 */
public class OrderShippedV2Dialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView cancelButton;
    public TextView okButton;
    public TextView orderIdTextView;
    public OkListener okListener;
    public String orderId;

    /**
     * This constructor builds no view and never calls setContentView, so initView has to run
     * afterwards, as the three-argument constructor does.
     */
    public OrderShippedV2Dialog(Context context) {
        super(context);
        this.context = context;
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_order_shipped_v2, null);
        cancelButton = rootView.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = rootView.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        orderIdTextView = rootView.findViewById(R.id.orderIdTextView);
        // If orderId is null, Java string concatenation prints the literal text null after the
        // label.
        orderIdTextView.setText("订单号："+orderId);
        setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        // Cancel never reaches the listener, so only OK reports back to the caller.
        switch (v.getId()){
            case R.id.cancelBtnTextView:
                dismiss();
                break;
            case R.id.okBtnTextView:
                if (okListener!=null){
                    okListener.onOkClick(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public OrderShippedV2Dialog(Context context, OkListener okListener, String orderId) {
        this(context);
        this.okListener = okListener;
        this.orderId = orderId;
        initView();
    }

    public interface OkListener{
        void onOkClick(View v);
    }
}
