/*
 * Shows a prompt after goods information is entered, with a confirm button and, only when flag is
 * "Y", a second button for binding a big code. The constructor stores its arguments, reads the
 * screen width and then builds the view, and initView sizes each child in proportion to that
 * width. Either button passes the stored product code to its listener, if one is set, and then
 * closes the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

import util.StringUtils;

/**
 * 商品信息录入后弹窗
 */
public class AddGoodsSuccessDialog extends Dialog implements View.OnClickListener {
	public Context context;
	//调用页面弹窗，显示内容
	public String message;
	//二次确认回调函数
	public DoneListener doneListener;
	//绑定大码回调函数
	public BindBigCodeListener bindListener;
	//屏幕宽度
	public int screenWidth;
	public boolean bindPending = false;

	//大码操作
	public String flag;
	//商品码
	public String code;

	//调用页面弹窗，显示内容
	public TextView contentView;
	public RelativeLayout buttonLayout;
	//二次确认按钮
	public TextView doneButton;
	//绑定大码按钮
	public TextView bindBigCodeButton;

	//二次确认回调函数
	public static interface DoneListener {
		void onExit(Object... values);
	}

	//绑定大码回调函数
	public static interface BindBigCodeListener {
		void onProductPidChosen(Object... values);
	}	

	/**
	 * Fields must be assigned before initView runs, since it reads message, flag and screenWidth;
	 * the view is built once here, so later changes to these public fields are not shown unless
	 * initView is called again.
	 */
	public AddGoodsSuccessDialog(Context context, String message, String code, String flag, DoneListener listener, BindBigCodeListener bindListener, int theme) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.code = code;
		this.flag = flag;
		this.doneListener = listener;//二次确认回调函数
		this.bindListener = bindListener;//绑定大码回调函数

		//获取当前设备屏幕宽度
		this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		initView();
	}
	
	public final void initView() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_goods_sucess_v2, null);

		//弹窗显示文本内容
		this.contentView = (TextView) view.findViewById(R.id.contentTextView);
		// Sizes are given on a 750-unit design width and scaled as n * screenWidth / 750,
		// multiplying first so integer division loses less: on a 1080-pixel screen the text is 660
		// * 1080 / 750 = 950 pixels wide. The cast needs the text view's parent to be a
		// RelativeLayout.
		RelativeLayout.LayoutParams contentViewLayoutParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
		contentViewLayoutParams.width = 660 * screenWidth/750;
		contentViewLayoutParams.setMargins(0, 35 * screenWidth/750, 0, 35 * screenWidth/750);
		contentView.setLayoutParams(contentViewLayoutParams);

		//定义弹窗按钮父类布局
		this.buttonLayout = (RelativeLayout) view.findViewById(R.id.btnRelativeLayout);
		RelativeLayout.LayoutParams buttonLayoutLayoutParams = (RelativeLayout.LayoutParams) buttonLayout.getLayoutParams();
		buttonLayoutLayoutParams.setMargins(25 * screenWidth/750, 10 * screenWidth/750, 25 * screenWidth/750, 35 * screenWidth/750);
		buttonLayout.setLayoutParams(buttonLayoutLayoutParams);

		//定义提交按钮
		this.doneButton = (TextView) view.findViewById(R.id.doneBtnTextView);
		RelativeLayout.LayoutParams doneButtonLayoutParams = (RelativeLayout.LayoutParams) doneButton.getLayoutParams();
		doneButtonLayoutParams.width = 200 * screenWidth/750;
		doneButtonLayoutParams.height = 70 * screenWidth/750;
		doneButtonLayoutParams.setMargins(0, 0, 0, 0);
		doneButton.setLayoutParams(doneButtonLayoutParams);
		doneButton.setOnClickListener(this);//按钮点击事件监听

		//定义绑定大码按钮
		this.bindBigCodeButton = (TextView) view.findViewById(R.id.bindBigCodeBtnTextView);
		RelativeLayout.LayoutParams bindBigCodeButtonLayoutParams = (RelativeLayout.LayoutParams) bindBigCodeButton.getLayoutParams();
		bindBigCodeButtonLayoutParams.width = 200 * screenWidth/750;
		bindBigCodeButtonLayoutParams.height = 70 * screenWidth/750;
		// The 80-unit left margin only matters while this button is visible, because GONE takes it
		// out of layout.
		bindBigCodeButtonLayoutParams.setMargins(80 * screenWidth/750, 0, 0, 0);
		bindBigCodeButton.setLayoutParams(bindBigCodeButtonLayoutParams);
		bindBigCodeButton.setOnClickListener(this);//按钮点击事件监听

		// With flag "Y" the bind button is shown and a question is appended to the message; any
		// other flag, null included, hides it. A null or empty message leaves the layout's own
		// text.
		if (!StringUtils.isEmpty(flag) && "Y".equals(flag)) {
			bindBigCodeButton.setVisibility(View.VISIBLE);//显示绑定大码按钮
			if (!StringUtils.isEmpty(message)) {
				contentView.setText(message + "\n是否去继续绑定大码？");//处理弹窗显示文本
			}
		} else {
			bindBigCodeButton.setVisibility(View.GONE);//隐藏绑定大码按钮
			if (!StringUtils.isEmpty(message)) {
				contentView.setText(message);//处理弹窗显示文本
			}
		}
		
		setContentView(view);
	}
	
	@Override
	public void onClick(View v) {
		// Each button hands over only the product code, and the dialog closes whether or not a
		// listener was set.
		switch (v.getId()) {
		case R.id.doneBtnTextView:
			if (doneListener != null) {
				doneListener.onExit(code);//二次确认回调函数
			}
			dismiss();
			break;
		case R.id.bindBigCodeBtnTextView:
			if (bindListener != null) {
				bindListener.onProductPidChosen(code);//绑定大码回调函数
			}
			dismiss();
			break;
		default:
			break;
		}		
	}
}
