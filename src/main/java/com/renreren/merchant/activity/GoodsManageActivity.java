/*
 * Hosts two product-list tabs, on-sale (status "1") at index 0 and pending (status "0") at index
 * 1, and drives them through a shared search box and a batch-management mode. Entering batch mode
 * hides the batch and upload buttons and shows the take-down bar for tab 0 or the put-up bar for
 * tab 1. It also switches both fragments into batch mode, and each cancel button reverses this and
 * clears both select-all boxes. Every handler reaches the fragments by index, so the order fixed
 * in setupViewPager must stay. initData uses views found in initView, so initView has to run
 * first.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;

import util.PrefsHelper;
import f4.StatusBarHelper;

import app.adapter.TabPagerAdapter;

import java.util.ArrayList;

import fragment.GoodsListFragment;

import qa.StatusBarUtils;

/**
 * 商品管理Activity
 */
public class GoodsManageActivity extends RenreRenBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		TextView.OnEditorActionListener {

	public StatusBarHelper displayHelper;
	public int statusBarHeight;
	public String[] statusValues = { "1", "0" };
	public String[] tabTitles;

	public RelativeLayout toolbarLayout;
	public ImageView backImageView;
	public TextView titleTextView;
	public EditText searchEditText;
	public ImageView searchImageView;
	public ViewPager viewPager;
	public TabLayout tabLayout;
	// ArrayList<Fragment>存储Fragment
	public ArrayList<Fragment> fragments;
	public Button batchManageButton;
	public Button uploadGoodButton;
	public RelativeLayout batchRemoveLayout;
	public CheckBox allChooseRemoveCheckBox;
	public TextView removeTextView;
	public TextView removeCancelTextView;
	public RelativeLayout batchUpLayout;
	public CheckBox allChooseUpCheckBox;
	public TextView upTextView;
	public TextView upCancelTextView;
	public Boolean batchMode;

	public String keyword;
	/**
	 * Index of the selected tab. onPageSelected keeps it in sync, and it decides which batch bar
	 * is shown.
	 */
	public int currentTab = 0;
	public PrefsHelper prefsHelper;
	/**
	 * Read from the "wushangmerchant" preferences in initData. It decides which request code
	 * search passes to the fragments.
	 */
	public boolean isJinguanjia = false;
	@Override
	public void initData() {
		super.initData();
		prefsHelper = PrefsHelper.getInstance(this, "wushangmerchant");
		isJinguanjia = prefsHelper.getBoolean("isJinguanjia",false);
		displayHelper = new StatusBarHelper(this);
		statusBarHeight = displayHelper.getStatusBarHeight();

		titleTextView.setText("商品管理");
		setupStatusBar();
		tabTitles = new String[] { "出售中的商品", "待上架的商品" };
		setupViewPager();
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_goods_manage);
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		searchImageView = (ImageView) findViewById(R.id.searchImageView);
		searchImageView.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		searchEditText.setOnEditorActionListener(this);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.addOnPageChangeListener(this);
		tabLayout = (TabLayout) findViewById(R.id.tabLayout);
		batchRemoveLayout = (RelativeLayout) findViewById(R.id.batchManageToRemoveLinearLayout);
		batchUpLayout = (RelativeLayout) findViewById(R.id.batchManageToUpLinearLayout);
		batchManageButton = (Button) findViewById(R.id.batchManageTextView);
		batchManageButton.setOnClickListener(this);
		allChooseRemoveCheckBox = (CheckBox) findViewById(R.id.allChooseToRemoveCheckBox);
		allChooseRemoveCheckBox.setOnCheckedChangeListener(this);
		allChooseUpCheckBox = (CheckBox) findViewById(R.id.allChooseToUpCheckBox);
		allChooseUpCheckBox.setOnCheckedChangeListener(this);
		removeTextView = (TextView) findViewById(R.id.removeTextView);
		removeTextView.setOnClickListener(this);
		removeCancelTextView = (TextView) findViewById(R.id.removeCancleTextView);
		removeCancelTextView.setOnClickListener(this);
		upTextView = (TextView) findViewById(R.id.upTextView);
		upTextView.setOnClickListener(this);
		upCancelTextView = (TextView) findViewById(R.id.upCancleTextView);
		upCancelTextView.setOnClickListener(this);
		uploadGoodButton = (Button) findViewById(R.id.uploadGoodButton);
		uploadGoodButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		InputMethodManager manager = null;
		switch (v.getId()) {
		case R.id.backImageView:
			finish();
			break;
		case R.id.searchImageView:
			manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			search();
			break;
			case R.id.uploadGoodButton:
				// Started without expecting a result, so nothing chosen there comes back to this
				// screen.
				Intent intent = new Intent(this, GoodsSortListActivity.class);
				intent.putExtra("fromNum", 0);
				// 多选
				intent.putExtra("curNum", -1);
				intent.putExtra("curItemNum", -1);
				startActivity(intent);
				break;
		case R.id.batchManageTextView:
			// 批量管理
			batchManageButton.setVisibility(View.GONE);
			uploadGoodButton.setVisibility(View.GONE);

			// onPageSelected treats a hidden batch button as the sign that batch mode is on. The
			// non-clickable search icon blocks searches from the icon until cancel, while the
			// keyboard search action still works.
			batchMode = true;
			searchImageView.setClickable(false);
			if(currentTab==0){ //正在出售中的商品
				batchRemoveLayout.setVisibility(View.VISIBLE);
				batchUpLayout.setVisibility(View.GONE);
			}else{ //待上架的商品
				batchRemoveLayout.setVisibility(View.GONE);
				batchUpLayout.setVisibility(View.VISIBLE);
			}
			((GoodsListFragment)fragments.get(0)).batchManage(true);
			((GoodsListFragment)fragments.get(1)).batchManage(true);
			break;
		case R.id.removeCancleTextView:
			// Both cancel buttons restore the same state. Unchecking a select-all box that was
			// checked fires onCheckedChanged, which clears the selection in the matching fragment.
			batchManageButton.setVisibility(View.VISIBLE);
			uploadGoodButton.setVisibility(View.VISIBLE);
			batchRemoveLayout.setVisibility(View.GONE);
			batchUpLayout.setVisibility(View.GONE);

			batchMode = false;
			searchImageView.setClickable(true);
			((GoodsListFragment)fragments.get(0)).batchManage(false);
			((GoodsListFragment)fragments.get(1)).batchManage(false);
			allChooseRemoveCheckBox.setChecked(false);
			allChooseUpCheckBox.setChecked(false);
			break;
		// Acts only on fragment 0, the on-sale tab, using whatever rows it has selected.
		case R.id.removeTextView:
			// 下架所选的商品
			((GoodsListFragment)fragments.get(0)).takeDownSelected();
			break;
		case R.id.upCancleTextView:
			batchManageButton.setVisibility(View.VISIBLE);
			uploadGoodButton.setVisibility(View.VISIBLE);
			batchRemoveLayout.setVisibility(View.GONE);
			batchUpLayout.setVisibility(View.GONE);

			batchMode = false;
			searchImageView.setClickable(true);
			((GoodsListFragment)fragments.get(0)).batchManage(false);
			((GoodsListFragment)fragments.get(1)).batchManage(false);
			allChooseRemoveCheckBox.setChecked(false);
			allChooseUpCheckBox.setChecked(false);
			break;
		// Acts only on fragment 1, the pending tab.
		case R.id.upTextView:
			//上架所选的商品
			((GoodsListFragment)fragments.get(1)).putUpSelected();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, sending the user to MainActivity instead of
		// the previous screen. Auto-repeat events fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			backToMain();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is reported as handled, but only the home item does anything.
		switch (item.getItemId()) {
		case android.R.id.home:
			// 自定义返回按键功能
			backToMain();
			return true;
		default:
			return true;
		}
	}

	public final void backToMain() {
		// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity, removes the activities
		// above it and delivers the intent to it instead of creating a new one. This screen then
		// finishes.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		this.finish();
	}

	public final void setupStatusBar() {

		// 先设为白色，状态栏模式为0时改为黑色
		StatusBarUtils.setStatusBarColor(this, this, 255,
                Color.argb(255, 255, 255, 255), statusBarHeight);
		if (StatusBarUtils.getStatusBarMode(this) == 0) {
			StatusBarUtils.setStatusBarColor(this, this, 255,
                    Color.argb(255, 0, 0, 0), statusBarHeight);
		}
		// As in the other screens, the cast needs a RelativeLayout parent, and the top margin
		// equals the status bar height.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout
				.getLayoutParams();
		layoutParams.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(layoutParams);
	}

	public final void setupViewPager() {
		// Index 0 holds status "1" and index 1 holds status "0", in the same order as the tab
		// titles.
		fragments = new ArrayList<Fragment>();
		fragments.add(new GoodsListFragment().setStatus("1").setActivity(this));
		fragments.add(new GoodsListFragment().setStatus("0").setActivity(this));
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments,tabTitles));
		// A limit of 2 covers both pages, so neither fragment's view is torn down while its tab is
		// off screen.
		viewPager.setOffscreenPageLimit(2); // 缓存相邻界面
		// The optional position extra selects the starting tab; if it is -1 or missing, the pager
		// stays on tab 0.
		int po = getIntent().getIntExtra("position", -1);
		if (po != -1) {
			viewPager.setCurrentItem(po);
		}
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * The text is not trimmed here. Both tabs reload with the same keyword, using request code 70
	 * when isJinguanjia is set and 10 otherwise.
	 */
	public final void search(){
		keyword = searchEditText.getText().toString();
		if(isJinguanjia){
			((GoodsListFragment)fragments.get(0)).setKeyword(keyword).requestList(70);
			((GoodsListFragment)fragments.get(1)).setKeyword(keyword).requestList(70);
		}else{
			((GoodsListFragment)fragments.get(0)).setKeyword(keyword).requestList(10);
			((GoodsListFragment)fragments.get(1)).setKeyword(keyword).requestList(10);
		}
	}

	/**
	 * Each box selects or clears every row in its own tab's fragment: the remove box for the
	 * on-sale list, the up box for the pending list.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.allChooseToRemoveCheckBox) {
			// 下架全选
			((GoodsListFragment)fragments.get(0)).selectAll(isChecked);
		} else if (buttonView.getId() == R.id.allChooseToUpCheckBox) {
			((GoodsListFragment)fragments.get(1)).selectAll(isChecked);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int pos) {
		// In batch mode the visible bar follows the tab. Both select-all boxes are cleared on
		// every page change, which also clears the selection in any fragment whose box was
		// checked.
		currentTab = pos;
		if (batchManageButton.getVisibility() == View.GONE) {
			if(currentTab==0){ //正在出售中的商品
				batchRemoveLayout.setVisibility(View.VISIBLE);
				batchUpLayout.setVisibility(View.GONE);
			}else{ //待上架的商品
				batchRemoveLayout.setVisibility(View.GONE);
				batchUpLayout.setVisibility(View.VISIBLE);
			}
		}
		allChooseRemoveCheckBox.setChecked(false);
		allChooseUpCheckBox.setChecked(false);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// An IME action may arrive with a null event, so the event is checked before its key code
		// is read. Returning true consumes the action.
		if(actionId == EditorInfo.IME_ACTION_SEARCH
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)){
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			search();
			return true;
		}
		return false;
	}
}
