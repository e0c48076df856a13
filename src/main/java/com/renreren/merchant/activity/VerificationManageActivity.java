/*
 * Shows verification management as three swipeable tabs. Each tab is a VerificationManageFragment
 * set to a verify type and to an agent flag read from preferences. currentPage follows the
 * selected tab, so a code scanned by CaptureActivity (request 11) goes to the fragment on screen.
 * The back key and the home menu item return to MainActivity and clear the activities above it,
 * while the toolbar back arrow only finishes this screen.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.fragment.VerificationManageFragment;

import util.PrefsHelper;
import f4.StatusBarHelper;

import app.adapter.TabPagerAdapter;

import toast.ToastUtils;

import java.util.ArrayList;

import qa.StatusBarUtils;

import androidx.core.content.ContextCompat;

public class VerificationManageActivity extends RenreRenBaseActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	public RelativeLayout toolbarLayout;
	public ImageView backImageView;
	public TextView titleTextView;

	public TabLayout tabLayout; // 页面选择块布局
	public String[] tabTitles;
	public ViewPager viewPager;

	public ArrayList<Fragment> fragmentList;

	public StatusBarHelper statusBarHelper;
	public int statusBarHeight;

	public PrefsHelper preferences;

	public int currentPage = 0;

	/**
	 * Read from the "wushangmerchant" preferences in initData and passed to each fragment through
	 * setAgent.
	 */
	public boolean isJinguanjia = false; //是否是金管家

	@Override
	public void initData() {
		super.initData();

		// 初始化
		preferences = PrefsHelper.getInstance(this, "wushangmerchant");
		isJinguanjia = preferences.getBoolean("isJinguanjia",false);

		statusBarHelper = new StatusBarHelper(this);
		statusBarHeight = statusBarHelper.getStatusBarHeight();

		// titleTextView is used here, so initView must have bound the views before initData runs.
		titleTextView.setText("验证管理");

		// 设置状态栏样式
		setStatusBarStyle();

		// The titles match fragmentList by index: 自提 gets verify type 1, 卡券 gets type 0 and 普通
		// gets type 2.
		tabTitles = new String[] { "自提", "卡券", "普通" };

		initTabs();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_verification_manage);

		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.titleTextView);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.addOnPageChangeListener(this);

		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
	}

	/**
	 * 检查相机权限
	 */
	public void openScanner() {

		// If camera permission is already granted, the scanner starts under 11. Otherwise the
		// request goes out under code 1, and onRequestPermissionsResult starts the scanner once
		// permission is granted.
		if (ContextCompat.checkSelfPermission(this,	Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestCameraPermission();
		} else {
			openActivityForResult(CaptureActivity.class,null,11);
		}
	}

	/**
	 * 请求相机权限
	 */
	public void requestCameraPermission() {
		// 第一个参数是上下文，第二个是我们所请求获得的权限，第三个是请求码。
		ActivityCompat
				.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, 1);

		// 查询联系人权限的说明状态，结果未使用
		ActivityCompat.shouldShowRequestPermissionRationale(VerificationManageActivity.this,Manifest.permission.READ_CONTACTS);
	}

	public final void setStatusBarStyle() {
		// 设置状态栏颜色
		StatusBarUtils.setStatusBarColor(this, this,
				255,
				Color.argb(255, 255, 255, 255), statusBarHeight);

		// 不允许颜色设置失败
		if (StatusBarUtils.getStatusBarStyle(this) == 0) {
			StatusBarUtils.setStatusBarColor(this, this,
					255,
					Color.argb(255, 0, 0, 0), statusBarHeight);
		}

		// 设置状态栏高度
		LinearLayout.LayoutParams statusParam = (LinearLayout.LayoutParams) toolbarLayout
				.getLayoutParams();
		// The cast above needs the toolbar's parent to be a LinearLayout.
		statusParam.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(statusParam);
	}

	public final void initTabs() {
		fragmentList = new ArrayList<>();
		fragmentList.add(new VerificationManageFragment()
				.setVerifyType(1).setAgent(isJinguanjia).setSelfCard(false));
		fragmentList.add(new VerificationManageFragment()
				.setVerifyType(0).setAgent(isJinguanjia).setSelfCard(false));
		fragmentList.add(new VerificationManageFragment()
				.setVerifyType(2).setAgent(isJinguanjia).setSelfCard(false));

		// With three tabs, an offscreen limit of 2 keeps every page attached while the user
		// switches tabs.
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragmentList, tabTitles));
		// 保留2个屏外页面
		viewPager.setOffscreenPageLimit(2);
		// 取出传递过来的position
		int position = getIntent().getIntExtra("position", -1);
		// An optional "position" extra chooses the starting tab. -1, the value when the extra is
		// absent, leaves the first tab selected.
		if (position != -1) {
			viewPager.setCurrentItem(position);

		}
		tabLayout.setupWithViewPager(viewPager);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// 记录当前选中的页面
	@Override
	public void onPageSelected(int position) {
		// Kept so that onActivityResult can give a scan result to the fragment the user is looking
		// at.
		this.currentPage = position;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 11 && resultCode == RESULT_OK) {

			// The scanned text comes back in the "result" extra and is passed to the current tab's
			// fragment through fillFromScan.
			String orderCode = data.getStringExtra("result");

			((VerificationManageFragment) fragmentList.get(currentPage)).fillFromScan(orderCode);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImageView: // 返回
			finish();
			break;
		}
	}

	/**
	 * 返回主页面
	 */
	public final void goBackToMain() {
		// 跳转到主页面
		Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
		// CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity to the front and
		// removes the activities above it, instead of starting a new MainActivity.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(mainIntent);

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press (repeat count 0) navigates. Repeats from a held key fall
		// through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			goBackToMain();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Every menu item is reported as handled, but only android.R.id.home navigates.
		if (id == android.R.id.home) {
			goBackToMain();
		}
		return true;
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 1){ //请求拍照权限回调

			// Each permission in the result is matched by name. For CAMERA, a grant opens the
			// scanner under 11, and any other result shows the same toast.
			for (int i=0;i<permissions.length;i++){

				switch (permissions[i]){

					case Manifest.permission.CAMERA:

						if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
							openActivityForResult(CaptureActivity.class,null,11);
						}else if (grantResults[i] == PackageManager.PERMISSION_DENIED){
							ToastUtils.showToast(VerificationManageActivity.this, "应用没有拍照权限，请先授权！");
						}else {
							ToastUtils.showToast(VerificationManageActivity.this, "应用没有拍照权限，请先授权！");
						}
						break;
				}
			}
		}
	}

}
