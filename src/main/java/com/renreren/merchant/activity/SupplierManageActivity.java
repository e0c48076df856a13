/*
 * Shows a supplier list split into three tabs keyed "all", "Y" and "N". Each tab is a
 * SupplierListFragment that receives its tab key, the logged-in user's merchant id and a stored
 * supplier bind flag. initData first requires a logged-in user and closes the screen otherwise,
 * then builds the tabs only when the merchant id is non-empty. A search, started from the search
 * icon or the keyboard's search action, reads the text field and pushes the same keyword into
 * every tab, refreshing the visible one first.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import toast.ToastUtils;

import java.util.ArrayList;

import fragment.SupplierListFragment;

import qa.StatusBarUtils;

/**
 * 供应商管理
 */
public class SupplierManageActivity extends RenreRenBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView searchImageView;
    public EditText searchEditText;
    public LinearLayout searchToolbar;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;
    /**
     * Holds the tab fragments in the same order as tabKeys and tabTitles; setupTabs fills it and
     * searchSuppliers indexes it by pager position.
     */
    public ArrayList<Fragment> fragments;
    public String[] tabTitles;
    public TabPagerAdapter pagerAdapter;
    public String searchKeyword;
    /**
     * Keys handed to the fragments by index: position 0 gets "all", 1 gets "Y" and 2 gets "N",
     * matching the three titles built in initData.
     */
    public String[] tabKeys = {"all", "Y", "N"};
    public Login loginUser;
    public String merchantId;
    public String supplierBindFlag;
    public PrefsHelper prefs;

    @Override
    public void initView() {
        setContentView(R.layout.activity_supplier_manage);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        searchImageView = findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        searchToolbar = findViewById(R.id.searchToolbar);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = getPersonInfo().loginUser;
        // Without a logged-in user the screen closes at once and nothing after this is set up.
        if (loginUser == null) {
            ToastUtils.showText(this, "请先登录");
            finish();
            return;
        }
        merchantId = loginUser.getMerchantId();
        prefs = PrefsHelper.getInstance(this, "wushangmerchant");
        // Falls back to "N" when no value is stored, for example after the settings screen's
        // logout removed this key.
        supplierBindFlag = prefs.getString("isDataCenterSupplierBind", "N");

        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        titleTextView.setText("供应商管理");
        adjustStatusBar();
        fragments = new ArrayList<>();
        tabTitles = new String[]{getResources().getString(R.string.supplier_fragment_all),
                getResources().getString(R.string.supplier_fragment_0),
                getResources().getString(R.string.supplier_fragment_1)};
        // With an empty merchant id no tabs are added, so fragments stays empty and a later search
        // does nothing in searchSuppliers.
        if (!StringUtils.isEmpty(merchantId)) {
            setupTabs();
        }
    }

    /**
     * 搜索供应商
     */
    public final void searchSuppliers(String searchKeyword) {
        if (fragments.isEmpty()) {
            return;
        }
        //搜索当前tab
        ((SupplierListFragment) fragments.get(viewPager.getCurrentItem())).setKeyword(searchKeyword).refresh();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == viewPager.getCurrentItem()) {
                //已经搜索过，无须再搜索
            } else {
                //搜索其它tab
                ((SupplierListFragment) fragments.get(i)).setKeyword(searchKeyword).refresh();
            }
        }
    }

    public final void adjustStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        int mode = StatusBarUtils.getDarkFontMode(this);//判断android当前版本是否支持状态栏字体颜色变成深色的模式
        if (mode == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // The cast requires the toolbar's parent to be a LinearLayout; the top margin equals the
        // status bar height read in initData.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    public final void setupTabs() {
        fragments.add(new SupplierListFragment().setTabKey(tabKeys[0]).setMerchantId(merchantId).setSupplierBindFlag(supplierBindFlag));
        fragments.add(new SupplierListFragment().setTabKey(tabKeys[1]).setMerchantId(merchantId).setSupplierBindFlag(supplierBindFlag));
        fragments.add(new SupplierListFragment().setTabKey(tabKeys[2]).setMerchantId(merchantId).setSupplierBindFlag(supplierBindFlag));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the three pages, so every tab page is kept rather than released
        // when off screen.
        viewPager.setOffscreenPageLimit(4);
        // An optional "position" extra picks the starting tab; the -1 default means none was given
        // and the pager stays on the first tab, while e.g. 2 opens the "N" tab.
        int currentPosition = getIntent().getIntExtra("position", -1);
        if (currentPosition != -1) {
            viewPager.setCurrentItem(currentPosition);
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchImageView:
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                searchKeyword = searchEditText.getText().toString();
                searchSuppliers(searchKeyword);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Handles either the keyboard's search action or a hardware search key; event can be null
        // for editor actions, hence the check. Returning true consumes the action, and false
        // leaves other actions to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            searchKeyword = searchEditText.getText().toString();
            searchSuppliers(searchKeyword);
            return true;
        }
        return false;
    }

}
