/*
 * Home screen for a customer account, offering settings, a code scan and a report page. The scan
 * path runs from openScanner through a camera permission request (code 1) and
 * onRequestPermissionsResult to the capture screen (code 11). onActivityResult then forwards the
 * scanned text to BigCustomersUseV2Activity. initData takes the merchant name from the login's
 * merchant list, and the report action needs that name.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCMerchantInfoImpData;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.List;

import qa.StatusBarUtils;

public class BigCustomersMainActivity extends RenreRenBaseActivity
	implements View.OnClickListener {

	public RelativeLayout toolbarLayout;
	public TextView titleTextView;
	public ImageView settingImageView;

	public RelativeLayout useLayout;
	public RelativeLayout reportLayout;

	public PrefsHelper prefs;

	public StatusBarHelper statusBarHelper;
	public int statusBarHeight;

	public String merchantName;

	@Override
	public void initData() {
		super.initData();

		prefs = PrefsHelper.getInstance(this, "wushangmerchant");

		statusBarHelper = new StatusBarHelper(this);
		statusBarHeight = statusBarHelper.getStatusBarHeight();
		// Needs initView to have run, since titleTextView and the toolbar used by setupStatusBar
		// are looked up there.
		titleTextView.setText("首页");

		setupStatusBar();

		Login login = getAppData().loginUser;
		if (login != null) {
			List<BCMerchantInfoImpData> merchantInfoImpDataList = login.getMerchantList();
			if (merchantInfoImpDataList != null && merchantInfoImpDataList.size() > 0) {
				BCMerchantInfoImpData item;
				// Every non-null entry overwrites merchantName, so it ends as the last such
				// entry's name. It stays null when there is no login or the list is empty, and
				// then the report action only shows a toast.
				for (int i = 0; i < merchantInfoImpDataList.size(); i++) {
					item = merchantInfoImpDataList.get(i);
					if (item != null) {
						merchantName = item.getMerchantName();
					}
				}
			}
		}

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_big_customers_main);

		toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
		titleTextView = findViewById(R.id.titleTextView);
		settingImageView = findViewById(R.id.settingImageView);
		settingImageView.setOnClickListener(this);

		useLayout = findViewById(R.id.bcUseRelativeLayout);
		useLayout.setOnClickListener(this);
		reportLayout = findViewById(R.id.bcReportRelativeLayout);
		reportLayout.setOnClickListener(this);

	}

	/**
	 * Request code 11 is the one onActivityResult checks; without camera permission, the scanner
	 * is opened later from onRequestPermissionsResult instead.
	 */
	public void openScanner() {
		int permissionCheckCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
			requestCameraPermission();
		} else {
			openActivityForResult(CaptureActivity.class, null, 11);
		}
	}

	public void requestCameraPermission() {
		String[] permissions = {Manifest.permission.CAMERA};
		// Request code 1 is matched in onRequestPermissionsResult.
		ActivityCompat.requestPermissions(this, permissions, 1);

		ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS);
	}

	public final void setupStatusBar() {
		// Starts with a white bar and switches to black when setLightStatusBar returns 0; the
		// toolbar is then moved below the status bar.
		StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
		if (StatusBarUtils.setLightStatusBar(this) == 0) {
			StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0x0, 0x0, 0x0), statusBarHeight);
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
		params.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(params);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 11) {
			// Only a successful scan with a non-empty "result" extra opens the use screen;
			// cancelled or empty scans are dropped.
			if (resultCode == RESULT_OK) {
				String result = data.getStringExtra("result");
				if (!StringUtils.isEmpty(result)) {
					Intent intent = new Intent(this, BigCustomersUseV2Activity.class);
					intent.putExtra("result", result);
					startActivity(intent);
				}
			}
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1:
				// grantResults shares indexes with permissions. A granted camera permission opens
				// the scanner straight away, and any other result shows the same toast.
				for (int i = 0; i < permissions.length; i++) {
					switch (permissions[i]) {
						case Manifest.permission.CAMERA:
							if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
								openActivityForResult(CaptureActivity.class, null, 11);
							} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
								ToastUtils.showMessage(this, "应用没有拍照权限，请先授权！");
							} else {
								ToastUtils.showMessage(this, "应用没有拍照权限，请先授权！");
							}
							break;
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.settingImageView:
				intent = new Intent(this, SettingActivity.class);
				// CLEAR_TOP with SINGLE_TOP brings an existing instance in the task forward and
				// clears what is above it, rather than stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				break;
			case R.id.bcUseRelativeLayout:
				openScanner();
				break;
			case R.id.bcReportRelativeLayout:
				// The report page is opened only when a merchant name was found in the login data.
				if (!StringUtils.isEmpty(merchantName)) {
					intent = new Intent(this, WebViewActivity.class);
					// merchantName is URL-encoded before it is appended to the query string.
					String url = "http://report.example/webroot/decision/view/report?op=h5_write&viewlet=%25E5%25A4%25A7%25E5%25AE%25A2%25E6%2588%25B7%25E9%25A4%2590%25E9%25A5%25AE%25E6%25A0%25B8%25E9%2594%2580%25E7%25B3%25BB%25E7%25BB%259F%252F%25E5%2595%2586%25E5%25AE%25B6%25E6%25A0%25B8%25E9%2594%2580%25E6%2598%258E%25E7%25BB%2586%25E8%25A1%25A8V3.cpt&ref_t=design&ref_c=e82e096e-699b-4659-9e00-3845112cc77f&merchantName="
							+ Uri.encode(merchantName);
					intent.putExtra("url", url);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				} else {
					ToastUtils.showToast(this, "当前商家未知");
				}
				break;
			default:
				break;
		}
	}
}
