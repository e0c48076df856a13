/*
 * Confirmation dialog with a dismiss button and an ok button, both sized from the screen width
 * read in the constructor. Only ok notifies the listener, passing just the clicked view, and both
 * buttons close the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

public class NoReturnGoodsDialog extends Dialog implements View.OnClickListener {
	public Context context;
	public NoReturnGoodsListener listener;
		
	public TextView notCancelButton;
	public TextView okButton;
		
	public int screenWidth;
	
	public static interface NoReturnGoodsListener {
		void onNoReturnGoodsConfirm(View view, Object... values);
	}
	
	/**
	 * screenWidth is read before initView because the button sizes depend on it.
	 */
	public NoReturnGoodsDialog(Context context, NoReturnGoodsListener listener, int theme) {
		super(context, theme);
		this.context = context;
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.listener = listener;
		initView();
	}
	
	public final void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_order_noreturn_goods, null);
		
		notCancelButton = (TextView) view.findViewById(R.id.notCancelPopButton);
		// Buttons are 180 by 70 units of a 750-unit design width, so on a 720-pixel screen they
		// are 720*180/750 = 172 by 720*70/750 = 67 pixels after integer division; the cast needs a
		// RelativeLayout parent.
		RelativeLayout.LayoutParams notCancelButtonLayoutParams = (RelativeLayout.LayoutParams) notCancelButton.getLayoutParams();
		notCancelButtonLayoutParams.width = screenWidth*180/750;
		notCancelButtonLayoutParams.height = screenWidth*70/750;
		notCancelButton.setLayoutParams(notCancelButtonLayoutParams);
		notCancelButton.setOnClickListener(this);
		
		okButton = (TextView) view.findViewById(R.id.okButton);
		RelativeLayout.LayoutParams okButtonLayoutParams = (RelativeLayout.LayoutParams) okButton.getLayoutParams();
		okButtonLayoutParams.width = screenWidth*180/750;
		okButtonLayoutParams.height = screenWidth*70/750;
		okButton.setLayoutParams(okButtonLayoutParams);
		okButton.setOnClickListener(this);
		
		setContentView(view);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notCancelPopButton:
			dismiss();
			break;
		case R.id.okButton:
			// A null listener still lets ok close the dialog.
			if (listener != null) {
				listener.onNoReturnGoodsConfirm(v);
			}
			
			dismiss();
			break;
		default:
			break;
		}
	}
}
