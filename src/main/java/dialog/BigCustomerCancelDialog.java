/*
 * Confirmation dialog that reuses the big-customer-used layout and relabels its buttons in code.
 * The cancel button notifies its listener with just the clicked view, while the optional ok button
 * passes that view plus the four stored values. Both buttons then close the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

public class BigCustomerCancelDialog extends Dialog implements View.OnClickListener {

	public Context context;
	public BigCustomerCancelListener cancelListener;
	public BigCustomerOkListener okListener;
	
	public TextView contentView;
	
	public TextView cancelButton;
	public TextView okButton;
	
	public String message;
	public boolean showOkButton;
	
	public String value1;
	public String value2;
	public String value3;
	public String value4;
	
	public static interface BigCustomerCancelListener {
		void onCancel(View view, Object... values);
	}
	
	public static interface BigCustomerOkListener {
		void onViewDetail(View view, Object... values);
	}
	
	public BigCustomerCancelDialog(Context context, BigCustomerCancelListener cancelListener,
			BigCustomerOkListener okListener, String message, boolean showOkButton,
			String value1, String value2, String value3, String value4, int theme) {
		super(context, theme);
		
		this.context = context;
		this.cancelListener = cancelListener;
		this.okListener = okListener;
		this.message = message;
		this.showOkButton = showOkButton;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.value4 = value4;
		
		initView();
	}
	
	public final void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_bigcustomer_used_v2, null);
		this.contentView = (TextView) view.findViewById(R.id.contentTextView);
		
		// A null or empty message clears any text the layout defines.
		if (!StringUtils.isEmpty(message)) {
			contentView.setText(message);
		} else {
			contentView.setText("");
		}
		
		cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
		// These labels override the ones in the shared layout.
		cancelButton.setText("继续核销");
		cancelButton.setOnClickListener(this);
		
		okButton = (TextView) view.findViewById(R.id.okBtnTextView);
		okButton.setText("去查看");
		okButton.setOnClickListener(this);
		
		// With showOkButton false the ok button is GONE, so the four values are never delivered.
		if (showOkButton) {
			okButton.setVisibility(View.VISIBLE);
		} else {
			okButton.setVisibility(View.GONE);
		}
		
		setContentView(view);
	}
	
	@Override
	public void onClick(View v) {
		// Both listeners are optional; dismissal comes after the callback, so the listener runs
		// while the dialog is still showing.
		switch (v.getId()) {
		case R.id.cancelBtnTextView:
			if (cancelListener != null) {
				cancelListener.onCancel(v);
			}

			dismiss();
			break;
		case R.id.okBtnTextView:
			if (okListener != null) {
				okListener.onViewDetail(v, value1, value2, value3, value4);
			}
			
			dismiss();
			break;
		default:
			break;
		}
	}

}
