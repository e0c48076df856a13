/*
 * Shows the merchant's orders as swipeable list pages, either as one untabbed page when the
 * intent's flagVal is "2", or as four tabs whose titles are later given order counts fetched from
 * the server. initData writes to the views that initView looks up, so initView has to run first.
 * Search-box submits, filter-popup confirms and date-dialog resets all end in applyFilter, which
 * pushes the current state, date and keyword into every page and reloads it. Count responses come
 * back through onSuccess under codes 93 or 94 and rewrite the tab titles through the stored pager
 * adapter.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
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

import callback.ResponseCallback;

import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderStateCountData;
import com.renreren.merchant.bean.order.OrderStateCountItemData;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import java.util.ArrayList;

import dialog.DateRangePickerDialog;

import la.OrderListFragment;

import qa.StatusBarUtils;

import ra.OrderFilterPopup;

import app.api.ApiClient;

public class MyOrderActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        TextView.OnEditorActionListener, DateRangePickerDialog.OnResetListener,
        OrderFilterPopup.OnFilterConfirmListener, OrderFilterPopup.OnFilterDismissListener, OrderListFragment.OnOrderActionListener {

    public ApiClient networkClient;// 网络请求对象
    public PrefsHelper prefs;
    /**
     * Used here only to read the status bar height, which sets the toolbar's top margin.
     */
    public StatusBarHelper metrics;
    public int statusBarHeight;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView rightImageView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout searchToolbar;

    public ArrayList<Fragment> fragments;
    public ImageView searchImageView;
    public OrderFilterPopup filterPopup;
    public String[] tabTitles;

    /**
     * pageIds and pageFlags are read in parallel by tab position; index 0 serves both the single
     * page and the first of the four tabs.
     */
    public String[] pageIds = {"", "p101", "p102", "p112"};
    public String[] pageFlags = {"", "p201", "p201", ""};
    public TabPagerAdapter pagerAdapter;

    public TextView countTextView;
    public MenuItem menuItem;

    public EditText searchEditText;
    /**
     * Read from the "m" extra and handed unchanged to every page.
     */
    public String merchantParam;

    /**
     * searchKeyword, stateFilter and dateFilter hold the filter last sent to the pages;
     * stateFilter and dateFilter stay null until the popup is confirmed or reset, or a setter
     * runs.
     */
    public String searchKeyword;
    public String stateFilter;
    public String dateFilter;
    /**
     * Chooses both the count request and the reload code used by applyFilter.
     */
    public boolean isJinguanjia = false;
    public String sourceFrom;
    public String orderId;
    public String mobile;
    /**
     * The value "2" switches the screen to its single-page mode.
     */
    public String flagVal;

    @Override
    public void initData() {
        super.initData();
        metrics = new StatusBarHelper(this);
        prefs = PrefsHelper.getInstance(this, "wushangmerchant");
        statusBarHeight = metrics.getStatusBarHeight();
        titleTextView.setText("订单列表");
        networkClient = getApp().serviceHelper;
        rightImageView.setImageResource(R.mipmap.ic_dots_horizontal_grey600_24dp);
        setStatusBarTransparent();

        isJinguanjia = prefs.getBoolean("isJinguanjia", false);
        searchKeyword = "";
        fragments = new ArrayList<>();
        merchantParam = getIntent().getStringExtra("m");
        sourceFrom = getIntent().getStringExtra("sourceFrom");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");

        flagVal = getIntent().getStringExtra("flagVal");

        // Only a FROM_VERIFICATION launch prefills the search box, and an order id wins over a
        // mobile number when both are given; this runs before the pages are built, so each page
        // starts with that keyword.
        if (StringUtils.isEmpty(sourceFrom) == false) {
            if (sourceFrom.equals("FROM_VERIFICATION")) {
                if (!StringUtils.isEmpty(orderId)) {
                    searchKeyword = orderId;
                    searchEditText.setText(searchKeyword);
                } else if (!StringUtils.isEmpty(mobile)) {
                    searchKeyword = mobile;
                    searchEditText.setText(searchKeyword);
                }
            }
        }

        // Single-page mode hides the filter button, search bar and tabs, uses one empty title and
        // sends no count request, so its title never gets counts.
        if (flagVal != null && flagVal.equals("2")) {
            rightImageView.setVisibility(View.INVISIBLE);
            searchToolbar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.GONE);
            tabTitles = new String[]{""};
            setupSingleTab();
        } else {
            rightImageView.setVisibility(View.VISIBLE);
            searchToolbar.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            // This title order has to match the pageIds/pageFlags indexes and the order of counts
            // written by updateTabTitles.
            tabTitles = new String[]{getResources().getString(R.string.order_fragment_all),
                    getResources().getString(R.string.order_fragment_102),
                    getResources().getString(R.string.order_fragment_103),
                    getResources().getString(R.string.order_fragment_112),};

            setupAllTabs();
            // setupAllTabs has just stored pagerAdapter, which updateTabTitles needs to push
            // counted titles into the tabs.
            loadOrderCount();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_order);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        rightImageView.setOnClickListener(this);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        searchToolbar = (LinearLayout) findViewById(R.id.searchToolbar);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    public void showChooseDialog(Object... objects) {
        // Besides the context, the dialog gets the filter popup and this activity, which
        // implements its OnResetListener.
        DateRangePickerDialog chooseDialog = new DateRangePickerDialog(this, filterPopup, this, R.style.chooseDialog);
        if (!chooseDialog.isShowing())
            chooseDialog.show();
    }

    /**
     * Jinguanjia users get counts under code 93 with no merchant id; others need a logged-in user
     * with a non-empty merchant id, otherwise no request is sent and the tabs keep plain titles.
     */
    public final void loadOrderCount() {
        if (isJinguanjia == true) {
            getApp().serviceHelper.requestJinguanjiaOrderCount(93, this);
        } else {
            String merchantId = "";
            Login loginData = getApp().loginUser;
            if (loginData != null) {
                merchantId = loginData.getMerchantId();
            }

            if (!StringUtils.isEmpty(merchantId)) {
                getApp().serviceHelper.requestOrderCount(94, merchantId, this);
            }
        }
    }

    @Override
    public void onSuccess(int reqcode, retrofit2.Response rawResponse, Object obj) {
        // Codes 93 and 94 carry the same count payload; any other code is ignored.
        switch (reqcode) {
            case 93:
            case 94:
                updateTabTitles(obj);
                break;
            default:
                break;
        }
    }

    /**
     * A timeout or error leaves the tab titles without counts.
     */
    @Override
    public void onTimeout(int reqcode) {
    }

    @Override
    public void onError(int reqcode, int failureCode) {

    }

    @Override
    public void onRetry(Object... objects) {
        // A retry repeats only the count request, not the page loads.
        loadOrderCount();
    }

    /**
     * 进行筛选
     */
    public final void applyFilter(String state, String date, String keyword) {
        // Reload code depends on the mode: Jinguanjia with FROM_ORDERMANAGER uses 39, Jinguanjia
        // with FROM_VERIFICATION uses 63, anyone else uses 6, and Jinguanjia with any other source
        // reloads nothing. The visible page reloads first, then the rest in index order; with page
        // 2 showing, the order is 2, 0, 1, 3.
        if (isJinguanjia == true) {
            if ("FROM_ORDERMANAGER".equals(sourceFrom)) {
                ((OrderListFragment) fragments.get(viewPager.getCurrentItem())).setState(state).setDate(date).setKeyword(keyword).reload(39);
                for (int i = 0; i < fragments.size(); i++) {
                    if (i != viewPager.getCurrentItem()) {
                        ((OrderListFragment) fragments.get(i)).setState(state).setDate(date).setKeyword(keyword).reload(39);
                    }
                }
            } else if ("FROM_VERIFICATION".equals(sourceFrom)) {
                ((OrderListFragment) fragments.get(viewPager.getCurrentItem())).setState(state).setDate(date).setKeyword(keyword).reload(63);
                for (int i = 0; i < fragments.size(); i++) {
                    if (i != viewPager.getCurrentItem()) {
                        ((OrderListFragment) fragments.get(i)).setState(state).setDate(date).setKeyword(keyword).reload(63);
                    }
                }
            }
        } else {
            ((OrderListFragment) fragments.get(viewPager.getCurrentItem())).setState(state).setDate(date).setKeyword(keyword).reload(6);
            for (int i = 0; i < fragments.size(); i++) {
                if (i != viewPager.getCurrentItem()) {
                    ((OrderListFragment) fragments.get(i)).setState(state).setDate(date).setKeyword(keyword).reload(6);
                }
            }
        }


    }

    /**
     * 设置状态栏颜色
     */
    public final void setStatusBarTransparent() {
        // White is set first and replaced by black when the light mode type is 0; the toolbar's
        // top margin is then set to the status bar height so it sits below the bar.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getLightModeType(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // The cast expects the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams toolbarLayoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
    }

    // 添加固定一个的页面
    public final void setupSingleTab() {
        // The single page gets flagVal "2" and, unlike the four tab pages, no request manager.
        fragments.add(new OrderListFragment().setMerchantParam(merchantParam)
                .setKeyword(searchKeyword)
                .setPageId(pageIds[0])
                .setPageFlag(pageFlags[0])
                .setFlagVal("2")
                .setSourceFrom(sourceFrom)
                .setJinguanjia(isJinguanjia)
                .setOrderActionListener(this));
        // This adapter is not kept in pagerAdapter, so updateTabTitles never changes its title.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));// 设置适配器
        // A limit of 4 is above the page count, so no page is destroyed when swiping away from it.
        viewPager.setOffscreenPageLimit(4);
        // The "position" extra picks the first page shown; the -1 default leaves page 0.
        int position = getIntent().getIntExtra("position", -1);//从带参数的intent中获取
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }

        // Linked after the adapter is set, so the tabs take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    // 设置四个带参数的页面
    public final void setupAllTabs() {
        // The four pages differ only in the pageIds/pageFlags index; all use flagVal "-1" and
        // share the activity's network client.
        fragments.add(new OrderListFragment().setMerchantParam(merchantParam)
                .setKeyword(searchKeyword)
                .setPageId(pageIds[0])
                .setPageFlag(pageFlags[0])
                .setFlagVal("-1")
                .setSourceFrom(sourceFrom)
                .setJinguanjia(isJinguanjia)
                .setOrderActionListener(this).setRequestManager(networkClient));

        fragments.add(new OrderListFragment().setMerchantParam(merchantParam)
                .setKeyword(searchKeyword)
                .setPageId(pageIds[1])
                .setPageFlag(pageFlags[1])
                .setFlagVal("-1")
                .setSourceFrom(sourceFrom)
                .setJinguanjia(isJinguanjia)
                .setOrderActionListener(this).setRequestManager(networkClient));

        fragments.add(new OrderListFragment().setMerchantParam(merchantParam)
                .setKeyword(searchKeyword)
                .setPageId(pageIds[2])
                .setPageFlag(pageFlags[2])
                .setFlagVal("-1")
                .setSourceFrom(sourceFrom)
                .setJinguanjia(isJinguanjia)
                .setOrderActionListener(this).setRequestManager(networkClient));

        fragments.add(new OrderListFragment().setMerchantParam(merchantParam)
                .setKeyword(searchKeyword)
                .setPageId(pageIds[3])
                .setPageFlag(pageFlags[3])
                .setFlagVal("-1")
                .setSourceFrom(sourceFrom)
                .setJinguanjia(isJinguanjia)
                .setOrderActionListener(this).setRequestManager(networkClient));

        // Kept so a later count response can replace the titles in place.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

        viewPager.setAdapter(pagerAdapter);// 设置适配器
        viewPager.setOffscreenPageLimit(4);
        int position = getIntent().getIntExtra("position", -1);//从带参数的intent中获取
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }

        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.rightImageView) {
            // The popup is built on the first tap and then reused, so it keeps its selections
            // between openings; later taps toggle it open or closed.
            if (filterPopup == null) {
                filterPopup = new OrderFilterPopup(this, isJinguanjia);
                filterPopup.setOnFilterConfirmListener(this);
                filterPopup.setOnFilterDismissListener(this);
                filterPopup.init();
            }

            if (filterPopup != null) {
                if (!filterPopup.isShowing()) {
                    filterPopup.showAtLocation(toolbarLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    filterPopup.dismiss();
                }
            }
        } else if (id == R.id.searchImageView) {
            // 隐藏小键盘
            InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard only if it was not forced open.
            imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            // The keyword is reread from the box, while state and date keep their last confirmed
            // values, which may still be null.
            searchKeyword = searchEditText.getText().toString();
            applyFilter(stateFilter, dateFilter, searchKeyword);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or a hardware search key; the key event is null for
        // plain keyboard actions, hence the check. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {

            // 隐藏小键盘
            InputMethodManager imm2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm2.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            searchKeyword = searchEditText.getText().toString();
            applyFilter(stateFilter, dateFilter, searchKeyword);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onFilterConfirm(View view, String state, String date) {
        // Stored so later searches from the box reuse the chosen state and date.
        stateFilter = state;
        dateFilter = date;

        searchKeyword = searchEditText.getText().toString();
        applyFilter(stateFilter, dateFilter, searchKeyword);
    }

    @Override
    public void onResetClick(View view) {
        // Resetting clears state and date, here and in the filter, but keeps whatever text is in the search box.
        stateFilter = "";
        dateFilter = "";
        filterPopup.reset();

        searchKeyword = searchEditText.getText().toString();
        applyFilter(stateFilter, dateFilter, searchKeyword);
    }

    /**
     * These setters only store a value; nothing reloads until the next search, confirm or reset.
     */
    public void setDateFilter(String data) {
        dateFilter = data;
    }

    public void setStateFilter(String state) {
        stateFilter = state;
    }

    @Override
    public void onAddOrderClick(Object... objects) {
        // Starts the add-order screen without waiting for a result.
        Intent intent = new Intent(this, AddOrderActivity.class);
        startActivity(intent);
    }

    // 更新标题
    public final void updateTabTitles(Object obj) {
        // A null payload leaves the titles unchanged.
        OrderStateCountData orderStateCountData = (OrderStateCountData) obj;
        if (orderStateCountData == null)
            return;

        String code = orderStateCountData.getCode();
        // Only code "0" updates titles. Counts are appended in parentheses in the order total,
        // waiting to send, waiting to receive, signed; a total of "12" gives the first title plus
        // "(12)".
        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
            OrderStateCountItemData orderStateCountItemData = orderStateCountData.getData();
            if (orderStateCountItemData != null) {
                String allCount = orderStateCountItemData.getTotal();
                String sendCount = orderStateCountItemData.getWiatSend();
                String receivedCount = orderStateCountItemData.getWiatReceived();
                String signCount = orderStateCountItemData.getSigned();

                tabTitles = new String[]{getResources().getString(R.string.order_fragment_all) + "(" + allCount + ")",
                        getResources().getString(R.string.order_fragment_102) + "(" + sendCount + ")",
                        getResources().getString(R.string.order_fragment_103) + "(" + receivedCount + ")",
                        getResources().getString(R.string.order_fragment_112) + "(" + signCount + ")"};

                // pagerAdapter is null in single-page mode, so the new titles are only stored.
                if (pagerAdapter != null) {
                    pagerAdapter.setTitles(tabTitles);
                }
            }
        }
    }
}
