/*
 * Return-reason dialog that shows a reason and a duty text with two buttons, all built once in the
 * constructor from the stored strings and the screen width. The cancelPopButton is the one that
 * notifies the listener, passing just the clicked view; notCancelPopButton only closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

public class ReturnReasonDialog extends Dialog implements View.OnClickListener {
	public Context context;
	public ReturnReasonListener listener;
	
	public TextView reasonTextView;
	public TextView dutyTextView;	
	public TextView notCancelButton;
	public TextView cancelButton;
	
	public int screenWidth;
	
	public String reason;
	public String duty;
	
	public static interface ReturnReasonListener {
		void onReturnReasonConfirm(View view, Object... values);
	}
	
	public ReturnReasonDialog(Context context, ReturnReasonListener listener, String reason, String duty, int theme) {
		super(context, theme);
		this.context = context;
		// screenWidth must be set before initView, which sizes the views from it.
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.reason = reason;
		this.duty = duty;
		this.listener = listener;
		initView();
	}
	
	public final void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_return_v2, null);
		
		reasonTextView = (TextView) view.findViewById(R.id.returnReasonDetailTextView);
		// The reason text takes two thirds of the screen width, for example 1080 * 2 / 3 = 720
		// pixels; unlike the buttons, its parent must be a LinearLayout for this cast to succeed.
		LinearLayout.LayoutParams reasonTextViewLayoutParams = (LinearLayout.LayoutParams) reasonTextView.getLayoutParams();
		reasonTextViewLayoutParams.width = screenWidth*2/3;
		reasonTextView.setLayoutParams(reasonTextViewLayoutParams);
		// A null or empty reason or duty leaves whatever text the layout defines.
		if (!StringUtils.isEmpty(reason)) {
			reasonTextView.setText(reason);
		}
		
		dutyTextView = (TextView) view.findViewById(R.id.dutyDetailTextView);
		if (!StringUtils.isEmpty(duty)) {
			dutyTextView.setText(duty);
		}
		
		notCancelButton = (TextView) view.findViewById(R.id.notCancelPopButton);
		// Both buttons are 180 by 70 units of a 750-unit design width, scaled to the screen.
		RelativeLayout.LayoutParams notCancelButtonLayoutParams = (RelativeLayout.LayoutParams) notCancelButton.getLayoutParams();
		notCancelButtonLayoutParams.width = screenWidth*180/750;
		notCancelButtonLayoutParams.height = screenWidth*70/750;
		notCancelButton.setLayoutParams(notCancelButtonLayoutParams);
		notCancelButton.setOnClickListener(this);
		
		cancelButton = (TextView) view.findViewById(R.id.cancelPopButton);
		RelativeLayout.LayoutParams cancelButtonLayoutParams = (RelativeLayout.LayoutParams) cancelButton.getLayoutParams();
		cancelButtonLayoutParams.width = screenWidth*180/750;
		cancelButtonLayoutParams.height = screenWidth*70/750;
		cancelButton.setLayoutParams(cancelButtonLayoutParams);
		cancelButton.setOnClickListener(this);
		
		setContentView(view);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notCancelPopButton:
			dismiss();
			break;
		case R.id.cancelPopButton:
			// The listener is optional; the dialog closes either way.
			if (listener != null) {
				listener.onReturnReasonConfirm(v);
			}
			
			dismiss();
			break;
		default:
			break;
		}
	}
}
