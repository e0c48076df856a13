/*
 * Lets a logged-in merchant look up a coupon by its number, either typed in or read from a QR
 * scan, and opens the detail screen if the coupon belongs to an activity shop. initData takes the
 * merchant id from the session user, or finishes if no one is logged in. A search click sends
 * queryCardDetail with request id 151. onSuccess then checks the response code, the coupon's
 * owning shop and that shop's membership in AppConstants.ACTIVITY_MERCHANT_IDS before starting
 * WsCardUseDetailActivity with the card number. The querying flag blocks a second lookup until the
 * reply handlers clear it. The scan icon requests camera permission when needed and launches
 * CaptureActivity with request code 11, and its result fills the input field.
 */
package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.CardDetailData;
import com.renreren.merchant.bean.order.CardDetailItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import qa.StatusBarUtils;

import callback.ResponseCallback;

import config.AppConstants;

import toast.ToastUtils;

public class WsCardUseActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {
	
	public Login user;
	public String merchantId;

	public ImageView loadingImage;
	
	public RelativeLayout toolbarLayout;
	
	public ImageView backImageView;
	public TextView titleTextView;
	public EditText cardNumberEditText;
	public ImageView scanImageView;
	public TextView searchCardButton;

	/**
	 * Trimmed input captured when search is tapped; onSuccess forwards this value, not whatever
	 * the field holds later, to the detail screen.
	 */
	public String cardNumber;
	
	public int statusBarHeight;
	public StatusBarHelper statusBarHelper;
	
	/**
	 * True while a lookup is in flight; set only in onClick and cleared in onTimeout, onError and
	 * onSuccess for request 151.
	 */
	public boolean querying = false;

	@Override
	public void onTimeout(int requestId) {
		ToastUtils.show(WsCardUseActivity.this, "连接超时");
		querying = false;
	}

	@Override
	public void onSuccess(int requestId, retrofit2.Response rawResponse, Object data) {
        // Checks run from outer to inner: reply present, code "0", detail present, shop id
        // present, shop in the activity list; each level that fails shows its own toast and the
        // screen stays open.
        if (requestId == 151) {
        	CardDetailData cardDetailData = (CardDetailData) data;
        	if (cardDetailData != null) {
        		String code = cardDetailData.getCode();
        		if (!StringUtils.isEmpty(code) && "0".equals(code)) {
        			CardDetailItemData detailData = cardDetailData.getData();
        			if (detailData != null) {
        				// This local holds the coupon's owning shop and hides the field with the
        				// logged-in merchant's id.
        				String merchantId = detailData.getMerchantId();//得到所属店铺的id
        				if (!StringUtils.isEmpty(merchantId)) {
        					// E.g. with ACTIVITY_MERCHANT_IDS "12,34", a coupon from shop 34 opens
        					// the detail screen, while one from shop 56 gets the non-activity-shop
        					// toast.
        					if (isInActivityList(merchantId, AppConstants.ACTIVITY_MERCHANT_IDS)) {
        						Intent intent = new Intent(WsCardUseActivity.this, WsCardUseDetailActivity.class);        			
								if (!StringUtils.isEmpty(cardNumber)) {
									intent.putExtra("cardNumber", cardNumber);
								}
								startActivity(intent);
        					} else {
        						ToastUtils.show(WsCardUseActivity.this, "非活动店铺卡券");
        					}
        				} else {
        					ToastUtils.show(WsCardUseActivity.this, "店铺不存在");
        				}
        			} else {
        				ToastUtils.show(WsCardUseActivity.this, "优惠券不存在");
        			}
        		} else {
        			// A missing or non-zero code shows the server's message if there is one,
        			// otherwise the generic coupon-not-found toast.
        			String errorMessage = cardDetailData.getMsg();
        			if (!StringUtils.isEmpty(errorMessage)) {
        				ToastUtils.show(WsCardUseActivity.this, errorMessage);
        			} else {
        				ToastUtils.show(WsCardUseActivity.this, "优惠券不存在");
        			}
        		}
        	} else {
        		ToastUtils.show(WsCardUseActivity.this, "优惠券不存在");
        	}   	
        	// Cleared on every branch of request 151, so the next search can be sent.
        	querying = false;
        }
	}
	
	@Override
	public void initData() {
		super.initData();
		
		//判断用户是否存在
		user = getSession().loginUser;
		// Without a session user, the screen shows a login prompt and closes before the status bar
		// or title are set up.
		if (user != null) {
			statusBarHelper = new StatusBarHelper(this);
			statusBarHeight = statusBarHelper.getStatusBarHeight();
			titleTextView.setText("云购卡券核销");
			
			merchantId = user.getMerchantId();		
			
			applyStatusBarMargin();
		} else {
			ToastUtils.showLong(WsCardUseActivity.this, "请先登录");
			finish();
		}
	}

	@Override
	public void onError(int requestId, final int statusCode) {
		ToastUtils.show(WsCardUseActivity.this, "连接失败");
		querying = false;
	}
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_wscard_use);
		
		loadingImage = (ImageView) findViewById(R.id.loadingImg);
		
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		
		backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);

		titleTextView = (TextView) this.findViewById(R.id.titleTextView);
		cardNumberEditText = (EditText) findViewById(R.id.cardNumberEditText);
		scanImageView = (ImageView) findViewById(R.id.scanImageView);
		scanImageView.setOnClickListener(this);

		searchCardButton = (TextView) findViewById(R.id.searchCardButton);
		searchCardButton.setOnClickListener(this);
	}
	
	/**
	 * Opens the scanner directly if camera permission is already granted; otherwise it asks for
	 * permission, and onRequestPermissionsResult opens the scanner when permission is granted.
	 * Request code 11 routes the scan back to onActivityResult.
	 */
	public void startScan() {
		int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
			launchActivityForResult(CaptureActivity.class, null, 11);
		} else {
			requestCameraPermission();
		}
	}

	/**
	 * 请求相机权限
	 */
	public void requestCameraPermission() {
		String[] permissions = new String[] { Manifest.permission.CAMERA };
		// Request code 1 is the code that onRequestPermissionsResult matches.
		ActivityCompat.requestPermissions(this, permissions, 1);
		ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
	}
	
	public final void applyStatusBarMargin() {
		
		StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
		
		int shouldChangeTopBarLight = StatusBarUtils.getStatusBarMode(this);
		if (0 == shouldChangeTopBarLight) {
			StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
		}
		
		//标题栏顶部留出状态栏高度
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();				
		layoutParams.setMargins(0, statusBarHeight, 0, 0);			
		toolbarLayout.setLayoutParams(layoutParams);
	}
	
	/**
	 * Compares merchantId with a comma-separated list by exact string match without trimming, so
	 * "34" does not match "12, 34". A list with no comma is compared as one id. An empty
	 * merchantId gives false. E.g. ("34","12,34") gives true and ("3","34") gives false.
	 */
	public final boolean isInActivityList(String merchantId, String merchantActivityIds) {
		boolean isInList = false;
		
		if (!StringUtils.isEmpty(merchantId)) {		
			if (merchantActivityIds.contains(","))
			{
				String[] merchantIds = null;
				merchantIds = merchantActivityIds.split(",");
				if ((null != merchantIds) && (merchantIds.length > 0)) {
					for(int i = 0; i < merchantIds.length; i++) {
						if (merchantId.equals(merchantIds[i])) {
							isInList = true;
							break;
						}
					}
				}
			} else {
				if (merchantActivityIds.equals(merchantId)) {
					isInList = true;
				} else {
					isInList = false;
				}
			}			
		}
		
		return isInList;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a scanner result with RESULT_OK is used; the scanned text replaces the input, and
		// no lookup is sent until search is tapped.
		if(requestCode == 11) {
			if(resultCode == RESULT_OK) {
				String qrcodeContent = data.getStringExtra("result");
				if(!StringUtils.isEmpty(qrcodeContent)) {
					cardNumberEditText.setText(qrcodeContent);
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.backImageView) {
			finish();
		} else if (viewId == R.id.scanImageView) {
			startScan();
		} else if (viewId == R.id.searchCardButton) {			
			// Trimmed, so input made only of spaces counts as empty and is rejected with a toast.
			cardNumber = cardNumberEditText.getText().toString().trim();
			if (StringUtils.isEmpty(cardNumber)) {
				ToastUtils.show(this, "请输入优惠券号");
				return;
			}
			
			// Taps made while there is no merchant id or while a lookup is already in flight are
			// ignored without a message.
			if (!StringUtils.isEmpty(merchantId) && !querying) {
				querying = true;
				// Passes the loading image and its animation to the helper; the cast requires that
				// drawable to be an AnimationDrawable.
				getSession().serviceHelper.queryCardDetail(151, merchantId, cardNumber, WsCardUseActivity.this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1:
				// Every returned permission is checked; a CAMERA grant opens the scanner right
				// away, and any other CAMERA result shows the same authorisation toast.
				for (int i = 0; i < permissions.length; i++) {
					String permission = permissions[i];
					switch (permission) {
						case Manifest.permission.CAMERA:
							if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
								launchActivityForResult(CaptureActivity.class, null, 11);
							} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
								ToastUtils.show(WsCardUseActivity.this, "应用没有拍照权限，请先授权！");
							} else {
								ToastUtils.show(WsCardUseActivity.this, "应用没有拍照权限，请先授权！");
							}
							break;
						default:
							break;
					}
				}
				break;
			default:
				break;
		}
	}
}
