/*
 * Shows a merchant's delivery package lists in four swipeable tabs and keeps the tab titles
 * annotated with per-state order counts. initViews binds the views and sizes the toolbar and
 * search bar. initValues then runs initData, which reads the merchant id from the logged-in user.
 * Only when that id is non-empty does it build one OrderPackageFragment per tab and request the
 * counts with request id 94. A successful count reply rewrites the tab titles, and each fragment's
 * refresh callback asks for the counts again. Searching from the icon or the keyboard pushes the
 * keyword to every fragment, current page first, resetting each to page 1.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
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

import callback.ResponseCallback;

import com.google.android.material.appbar.AppBarLayout;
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

import fragment.OrderPackageFragment;

import qa.StatusBarUtils;

/**
 * 订单发货包裹单信息集合 activity
 */

public class OrderPackageActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, TextView.OnEditorActionListener, OrderPackageFragment.OnDataRefreshListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public PrefsHelper prefsHelper;
    public StatusBarHelper statusBarHelper;
    public int screenWidth;
    public int statusBarHeight;

    public String merchantId;
    public String filterOrderNo;//订单号 筛选条件
    public String filterReceiverName;//收货人姓名 筛选条件
    public String filterReceiverPhone;//收货人手机号 筛选条件
    public String filterStartTime;//开始时间 筛选条件
    public String filterEndTime;//结束时间 筛选条件
    public String searchKeyword;//搜索关键字

    public String[] tabTitles;//tab的标题
    /**
     * Indexed in step with tabStates and tabTitles: entry i configures the fragment built for tab
     * i, so all three arrays must keep the same order and a length of four.
     */
    public String[] tabTypes = {"", "p101", "p102", "p112"};//tab对应的订单类型
    public String[] tabStates = {"", "p201", "p201", ""};//tab对应的订单售后状态
    public ArrayList<Fragment> fragments;
    public TabPagerAdapter pagerAdapter;

    public boolean firstLoad = true;

    @Override
    public void initValues() {
        // initData reads statusBarHelper, titleTextView and tabLayout, so initViews must already
        // have run when this is called, or those fields are still null.
        super.initValues();
        initData();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_order_package);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // Sizing reads the layout params of the views found above, so it has to come after them.
        adjustLayouts();
    }

    //设置订单包裹信息的筛选条件
    public final void applyFilters(String orderNo, String receiverName, String receiverPhone, String startTime, String endTime, String searchKeyword) {
        //没有商户id时未创建任何Fragment
        if (fragments.isEmpty()) {
            // fragments is filled only by setupViewPager, so this guard also covers a logged-in
            // user whose merchant id is empty; the list itself exists only after initData has run.
            return;
        }
        ((OrderPackageFragment) fragments.get(viewPager.getCurrentItem()))
                .setPage(1)//初始页
                .setOrderNo(orderNo)//订单号筛选条件
                .setReceiverName(receiverName)//收货人筛选条件
                .setReceiverPhone(receiverPhone)//收货人电话筛选条件
                .setStartTime(startTime)//开始时间
                .setEndTime(endTime)//结束时间
                .setSearchKeyword(searchKeyword)
                .requestData(6);//重新请求数据
        //其他的Fragment 预请求
        for (int i = 0; i < fragments.size(); i++) {
            //当前页已刷新
            if (i == viewPager.getCurrentItem()) {
                // Fragment index equals ViewPager page index because the adapter was built from
                // this same list, so skipping the current item avoids sending the request just
                // issued a second time; every other fragment also restarts at page 1 with request
                // code 6.
                continue;
            }
            ((OrderPackageFragment) fragments.get(i))
                    .setPage(1)//初始页
                    .setOrderNo(orderNo)//订单号筛选条件
                    .setReceiverName(receiverName)//收货人筛选条件
                    .setReceiverPhone(receiverPhone)//收货人电话筛选条件
                    .setStartTime(startTime)//开始时间
                    .setEndTime(endTime)//结束时间
                    .setSearchKeyword(searchKeyword)
                    .requestData(6);//重新请求数据
        }
    }

    /**
     * Sizes the search bar as fractions of a 750-unit wide design scaled by the real screen width,
     * and pushes the toolbar below the status bar.
     */
    public final void adjustLayouts() {
        statusBarHelper = new StatusBarHelper(this);
        screenWidth = statusBarHelper.getScreenWidth();
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        // The status bar first gets a transparent white colour; if setLightMode returns 0 the
        // colour is set again as transparent black.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        //adjust toolbar layout
        LinearLayout.LayoutParams ltr = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The toolbar's layout params must be AppBarLayout.LayoutParams or the cast above throws;
        // a top margin equal to the status bar height keeps the toolbar from drawing under it.
        ltr.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(ltr);

        //adjust search layout
        AppBarLayout.LayoutParams slp = (AppBarLayout.LayoutParams) searchLayout.getLayoutParams();
        // Multiplication happens before integer division, so results truncate: on a 1080-pixel
        // wide screen the box is 1080*680/750 = 979 px wide and 1080*85/750 = 122 px high.
        slp.width = screenWidth * 680 / 750;
        slp.height = screenWidth * 85 / 750;
        slp.setMargins(screenWidth * 35 / 750, screenWidth * 10 / 750, screenWidth * 35 / 750, screenWidth * 15 / 750);//左，顶，右，底
        searchLayout.setLayoutParams(slp);
        //adjust search edit
        RelativeLayout.LayoutParams sep = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        // The edit text takes 590 of the bar's 680 units; the search icon sized below is 85 units
        // square.
        sep.width = screenWidth * 590 / 750;
        sep.height = screenWidth * 85 / 750;
        searchEditText.setLayoutParams(sep);
        //adjust search img
        RelativeLayout.LayoutParams sip = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        sip.width = screenWidth * 85 / 750;
        sip.height = screenWidth * 85 / 750;
        // With 15 units of padding on three sides and 20 on the right, the image draws in a 50 by
        // 55 unit area of its 85-unit box.
        searchImageView.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750, screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImageView.setLayoutParams(sip);
    }

    public void initData() {
        firstLoad = false;
        prefsHelper = PrefsHelper.getInstance(this, "wushangmerchant");
        // Reads the height from the helper created in initViews; adjustLayouts on the next line
        // replaces the helper and recomputes the same values.
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        titleTextView.setText("订单发货包裹单");
        adjustLayouts();
        // Without a logged-in user merchantId stays null, so no fragments or count request are
        // created below.
        Login login = getGlobal().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
        }
        searchKeyword = "";//置空
        fragments = new ArrayList<>();
        tabLayout.setVisibility(View.VISIBLE);//显示订单类型选择栏
        //tab的标题
        tabTitles = new String[]{getResources().getString(R.string.order_fragment_all),
                getResources().getString(R.string.order_fragment_102),
                getResources().getString(R.string.order_fragment_103),
                getResources().getString(R.string.order_fragment_112)};
        // Fragments and the count request both need a merchant id; the titles set above carry no
        // counts until onOrderStateCountResult replaces them.
        if (!StringUtils.isEmpty(merchantId)) {
            setupViewPager();//viewpager的设置
            //请求各种订单的数量
            requestOrderStateCount();
        }
    }

    /**
     * viewpager的设置
     */
    public final void setupViewPager() {
        // Selected tab text is rebuilt as a bold span and unselected text as normal, so the style
        // follows the selection; trim drops only surrounding whitespace, keeping the newline
        // before a count.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String str = tab.getText().toString().trim();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String str = tab.getText().toString().trim();
                    SpannableString spannableString = new SpannableString(str);
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }
        });
        // All four fragments share the merchant id, the current empty keyword and this activity as
        // refresh listener, and differ only by the order type and after-sale state at their tab
        // index.
        fragments.add(new OrderPackageFragment().setMerchantId(merchantId).setSearchKeyword(searchKeyword).setOrderType(tabTypes[0]).setAfterSaleState(tabStates[0]).setOnDataRefreshListener(this));
        fragments.add(new OrderPackageFragment().setMerchantId(merchantId).setSearchKeyword(searchKeyword).setOrderType(tabTypes[1]).setAfterSaleState(tabStates[1]).setOnDataRefreshListener(this));
        fragments.add(new OrderPackageFragment().setMerchantId(merchantId).setSearchKeyword(searchKeyword).setOrderType(tabTypes[2]).setAfterSaleState(tabStates[2]).setOnDataRefreshListener(this));
        fragments.add(new OrderPackageFragment().setMerchantId(merchantId).setSearchKeyword(searchKeyword).setOrderType(tabTypes[3]).setAfterSaleState(tabStates[3]).setOnDataRefreshListener(this));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers the three other pages, so no fragment's page is torn down when
        // swiping between tabs.
        viewPager.setOffscreenPageLimit(4);
        // Tab titles come from the adapter, so updating the adapter's titles is how count changes
        // reach the tab bar.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Only a non-null reply with code "0" and non-null data changes anything; in every other case
     * the titles keep their previous text.
     */
    public final void onOrderStateCountResult(Object result) {
        OrderStateCountData orderStateCountData = (OrderStateCountData) result;
        if (orderStateCountData != null) {
            String code = orderStateCountData.getCode();
            if (!StringUtils.isEmpty(code)) {
                if ("0".equals(code)) {
                    OrderStateCountItemData orderStateCountItemData = orderStateCountData.getData();
                    if (orderStateCountItemData != null) {
                        String totalNum = orderStateCountItemData.getTotal();
                        String wiatSend = orderStateCountItemData.getWiatSend();
                        String wiatRecAndComp = orderStateCountItemData.getWiatReceived();
                        String signedNum = orderStateCountItemData.getSigned();
                        // Each count is appended on a new line in parentheses, for example a total
                        // of "12" gives the all-orders title followed by \n(12).
                        tabTitles = new String[]{getResources().getString(R.string.order_fragment_all) + "\n(" + totalNum + ")",
                                getResources().getString(R.string.order_fragment_102) + "\n(" + wiatSend + ")",
                                getResources().getString(R.string.order_fragment_103) + "\n(" + wiatRecAndComp + ")",
                                getResources().getString(R.string.order_fragment_112) + "\n(" + signedNum + ")"};
                        // pagerAdapter is null when no merchant id existed, in which case the new
                        // titles are only stored in the field.
                        if (pagerAdapter != null) {
                            pagerAdapter.setTitles(tabTitles);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on the search icon toggles the keyboard, takes the edit text content as the
        // keyword, and makes all fragments query again with it alongside the stored filter fields.
        int id = view.getId();
        if (id == R.id.backImageView) {
            goBack();
        } else if (id == R.id.searchImageView) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 2);
            //设置搜索的订单关键字
            searchKeyword = searchEditText.getText().toString();
            //设置订单包裹信息的筛选条件
            applyFilters(filterOrderNo, filterReceiverName, filterReceiverPhone, filterStartTime, filterEndTime, searchKeyword);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Treats the keyboard search action or a hardware search key the same as the search icon;
        // returning true consumes it, while any other action returns false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 2);
            //设置搜索的订单关键字
            searchKeyword = searchEditText.getText().toString();
            //设置订单包裹信息的筛选条件
            applyFilters(filterOrderNo, filterReceiverName, filterReceiverPhone, filterStartTime, filterEndTime, searchKeyword);
            return true;
        }
        return false;
    }

    /**
     * 按键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen and reports the event as handled; other keys go to the
        // base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public final void goBack() {
        finish();
    }

    /**
     * 获取用户订单各个状态的数量
     */
    public final void requestOrderStateCount() {
        // Request id 94 is what onSuccess matches to route the reply to onOrderStateCountResult;
        // merchantId must be set before this runs.
        getGlobal().serviceHelper.getOrderStateCount(94, merchantId, this);
    }

    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object object) {
        // Replies with any other request id are ignored.
        if (requestId == 94) {
            onOrderStateCountResult(object);
        }
    }

    /**
     * Count errors and failures are ignored, leaving the tab titles as they were.
     */
    @Override
    public void onError(int requestId, int code) {

    }

    @Override
    public void onFailure(int requestId) {

    }

    /**
     * Called through the listener set on each fragment; each call issues a fresh count request.
     */
    @Override
    public void onDataRefresh(Object... objects) {
        //刷新接口
        requestOrderStateCount();
    }
}
