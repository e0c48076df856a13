package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * Confirms handing a pickup order over to the buyer who showed its pickup code
 * (OrderDetailActivity): confirming tells the listener to ship it as picked up (delivery type "0",
 * no logistics); the dialog closes either way.
 */
public class DeliveryDialog extends Dialog implements View.OnClickListener {

    public OnValidateChangedListener listener;
    public TextView okButton;
    public TextView cancelButton;

    public DeliveryDialog(Context context, OnValidateChangedListener listener, String aliasCode) {
        super(context, R.style.chooseDialog);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delivery, null);
        ((TextView) view.findViewById(R.id.orderCodeTextView)).setText("订单号：" + aliasCode);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okBtnTextView && listener != null) {
            // Picked up ("0"): all five logistics id and waybill pairs are empty strings, not
            // null.
            listener.onValidateChanged(view, "0", "", "", "", "", "", "", "", "", "", "");
        }
        // Dismissed on both buttons; cancel does not call the listener.
        dismiss();
    }

    /** The delivery type ("0" picked up, "1" by logistics) and up to five logistics id and waybill pairs. */
    public interface OnValidateChangedListener {
        void onValidateChanged(View view, String deliveryType, String logisticsId, String waybill, String logisticsId2,
                               String waybill2, String logisticsId3, String waybill3, String logisticsId4, String waybill4,
                               String logisticsId5, String waybill5);
    }
}
