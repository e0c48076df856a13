/*
 * Two-button confirmation dialog showing a message: cancel only closes it, while ok notifies the
 * listener with the clicked view and then closes it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

public class TitleTwoButtonDialog extends Dialog implements View.OnClickListener {

	public Context context;
	public TitleTwoButtonListener listener;
	
	public TextView contentView;
	
	public TextView cancelButton;
	public TextView okButton;
	
	public String message;
	
	public static interface TitleTwoButtonListener {
		void onConfirm(View view, Object... values);
	}
	
	public TitleTwoButtonDialog(Context context, TitleTwoButtonListener listener, String message, int theme) {
		super(context, theme);
		
		this.context = context;
		this.listener = listener;
		this.message = message;
		
		// The view is built once here; changing message later does not update the text unless
		// initView runs again.
		initView();
	}
	
	public final void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_title_two_btn_v2, null);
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
			dismiss();
			break;
		case R.id.okBtnTextView:
			// Nothing beyond the view is forwarded, and a null listener still lets ok close the
			// dialog.
			if (listener != null) {
				listener.onConfirm(v);
			}
			
			dismiss();
			break;
		default:
			break;
		}
	}

}
