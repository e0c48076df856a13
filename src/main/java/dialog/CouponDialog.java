package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.OrderDetailActivity;
import com.renreren.merchant.bean.merchant.Logistics;

import java.util.List;

import util.StringUtils;

/**
 * Confirms shipping an order on OrderDetailActivity: the order's delivery way and the delivery
 * companies it may go with, and a scan of the parcel's order code to check it is this order's
 * (the scan runs through the screen, which hands the code back to setScanResult). Confirming tells
 * the listener; the dialog closes either way.
 */
public class CouponDialog extends Dialog implements View.OnClickListener {

    /**
     * Key passed to startScan, and only this key is acted on in setScanResult.
     */
    public static final String SCAN_ORDER = "order";

    public OnElementClickListener listener;
    public OrderDetailActivity activity;
    public TextView scanResultTextView;
    public TextView okButton;
    public TextView cancelButton;

    public CouponDialog(Context context, OnElementClickListener listener, OrderDetailActivity activity, String orderId,
                        List<Logistics> logisticsList, String deliveryName) {
        super(context, R.style.chooseDialog);
        this.listener = listener;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        ((TextView) view.findViewById(R.id.deliveryNameTextView)).setText("配送方式：" + (StringUtils.isEmpty(deliveryName) ? "无" : deliveryName));
        // Names are joined with "、". A null list, or one with only the placeholder, shows "无".
        StringBuilder names = new StringBuilder();
        if (logisticsList != null) {
            // the list starts with the "请选择" placeholder (an empty id), which names no company
            for (Logistics logistics : logisticsList) {
                if (!StringUtils.isEmpty(logistics.getId())) {
                    names.append(names.length() > 0 ? "、" : "").append(logistics.getName());
                }
            }
        }
        ((TextView) view.findViewById(R.id.logisticsTextView)).setText("配送商：" + (names.length() > 0 ? names : "无"));
        view.findViewById(R.id.scanTextView).setOnClickListener(this);
        scanResultTextView = (TextView) view.findViewById(R.id.scanResultTextView);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        setContentView(view);
    }

    /** The code scanned for {@code key}: the parcel's order code, checked against this order's number. */
    public void setScanResult(String key, String content) {
        if (SCAN_ORDER.equals(key)) {
            // The scan is checked against the order's alias code, so the order must be loaded. A
            // null scan reads as a mismatch.
            String aliasCode = activity.orderData.getOrder().getAliasCode();
            scanResultTextView.setText(aliasCode.equals(content) ? "订单号一致" : "订单号不一致：" + content);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.scanTextView) {
            // Scanning keeps the dialog open, and the code comes back through setScanResult.
            activity.startScan(SCAN_ORDER);
            return;
        }
        // Confirming does not need a matching scan; the check result is only shown.
        if (id == R.id.okBtnTextView && listener != null) {
            listener.onElementClick(view);
        }
        // Cancel closes at once, and OK closes after the listener.
        dismiss();
    }

    /** The screen ships the order when it is confirmed. */
    public interface OnElementClickListener {
        void onElementClick(View view);
    }
}
