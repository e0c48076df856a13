/*
 * Confirmation dialog showing a message with cancel and ok buttons, built once in the constructor.
 * Cancel only closes it; ok forwards the clicked view and the four stored values to the listener,
 * then closes it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

public class BigCustomerUsedDialog extends Dialog implements View.OnClickListener {

	public Context context;
	public BigCustomerUsedListener listener;
	
	public TextView contentView;
	
	public TextView cancelButton;
	public TextView okButton;
	
	public String message;
	
	public String value1;
	public String value2;
	public String value3;
	public String value4;
	
	public static interface BigCustomerUsedListener {
		void onBigCustomerUsedConfirm(View view, Object... values);
	}
	
	public BigCustomerUsedDialog(Context context,BigCustomerUsedListener listener, String message,
			String value1, String value2, String value3, String value4, int theme) {
		super(context, theme);
		
		this.context = context;
		this.listener = listener;
		this.message = message;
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
		cancelButton.setOnClickListener(this);
		
		okButton = (TextView) view.findViewById(R.id.okBtnTextView);
		okButton.setOnClickListener(this);
		
		setContentView(view);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancelBtnTextView:
			// Cancel reports nothing to the listener.
			dismiss();
			break;
		case R.id.okBtnTextView:
			// The listener fires only when it is set and all four values are non-empty; if any is
			// null or empty the click just closes the dialog, so value3 = "" skips the callback.
			if (listener != null
					&& !StringUtils.isEmpty(value1)
					&& !StringUtils.isEmpty(value2)
					&& !StringUtils.isEmpty(value3)
					&& !StringUtils.isEmpty(value4)) {
				listener.onBigCustomerUsedConfirm(v, value1, value2, value3, value4);
			}
			
			dismiss();
			break;
		default:
			break;
		}
	}

}
