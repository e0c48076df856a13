/*
 * Shows bookings in four tabs, each a BookingManagerFragment fixed to one status code, with one
 * shared keyword and date range filter. initData requires both a login and its user info, builds
 * the tab titles, and then calls initViewPager. initViewPager derives a source id from the user's
 * desc, creates the fragments, and can jump to the tab given by the "position" extra. The search
 * icon, the keyboard search action, date range confirm and reset all update the stored filters and
 * call refreshFragments. That method pushes the same begin date, end date and keyword into every
 * tab. Tapping a list item opens the dialer with the number held in the item's tag.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import com.renreren.merchant.bean.person.UserInfo;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import toast.ToastUtils;

import java.util.ArrayList;

import dialog.DateRangePickerDialog;

import app.fragment.BookingManagerFragment;

import qa.StatusBarUtils;

/**
 * 预约管理页面
 */
public class BookingManageActivity extends RenreRenBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, DateRangePickerDialog.OnDateRangeConfirmListener, DateRangePickerDialog.OnResetListener, BookingManagerFragment.ItemClickListener {

    /**
     * Codes are in tab order: index i pairs with tabTitles[i] and fragments[i]. The first entry is
     * empty and goes with the "all" tab title.
     */
    public String[] statusCodes = {"", "100", "102", "103"};

    // 状态栏高度
    public int statusBarHeight;
    // 状态栏渲染
    public StatusBarHelper displayHelper;

    // 标题栏
    public RelativeLayout toolbarLayout;
    // 标题栏返回按钮
    public ImageView backImageView;
    // 标题文字
    public TextView titleTextView;
    // 标题栏筛选按钮
    public ImageView filterImageView;
    // 标签栏
    public TabLayout tabLayout;
    // 加载布局
    public ViewPager viewPager;

    // 搜索图标
    public ImageView searchImageView;
    // 搜索框布局
    public LinearLayout searchToolbar;
    // 搜索内容
    public EditText searchEditText;

    // 搜索关键字
    public String searchKeyword;
    // 开始时间
    public String startDate;
    // 截止时间
    public String endDate;

    // 登录信息
    public Login login;
    // 用户信息
    public UserInfo userInfo;

    // fragment集合
    public ArrayList<Fragment> fragments;
    // 加载页面
    public TabPagerAdapter pagerAdapter;
    // 标签文字
    public String[] tabTitles;

    /**
     * Login and user info are both required because initViewPager reads the user's desc. Each
     * failure shows a toast and closes the screen, and returns before any later line can
     * dereference them.
     */
    @Override
    public void initData() {
        super.initData();

        login = getApp().loginUser;
        if (login == null) {
            ToastUtils.show(this, "请先登录");
            finish();
            return;
        }
        userInfo = login.getUserInfo();
        if (userInfo == null) {
            ToastUtils.show(this, "请先登录");
            finish();
            return;
        }

        // 获取状态栏高度
        displayHelper = new StatusBarHelper(this);
        // Used as the toolbar's top margin in updateStatusBar.
        statusBarHeight = displayHelper.getStatusBarHeight();

        // 添加标题
        titleTextView.setText("预约管理");
        // 设置筛选图标
        filterImageView.setImageResource(R.mipmap.ic_filter_gray);
        filterImageView.setVisibility(View.VISIBLE);

        // 渲染状态栏
        updateStatusBar();

        // The keyword starts empty. startDate and endDate stay null until a date range is
        // confirmed or reset, and are passed on as null until then.
        searchKeyword = "";
        fragments = new ArrayList<Fragment>();
        // Titles follow the same order as statusCodes, and the adapter shows them on the tabs.
        tabTitles = new String[]{
                getResources().getString(R.string.booking_fragment_all),
                getResources().getString(R.string.booking_fragment_100),
                getResources().getString(R.string.booking_fragment_102),
                getResources().getString(R.string.booking_fragment_103)
        };

        // 初始化加载内容
        initViewPager();
    }

    /**
     * Caches the views and wires the click and editor listeners. The toolbar's right image is
     * reused as the filter button, so onClick matches it by the rightImageView id.
     */
    @Override
    public void initView() {
        // 初始化页面
        setContentView(R.layout.activity_booking_manage);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        filterImageView = (ImageView) findViewById(R.id.rightImageView);
        filterImageView.setOnClickListener(this);

        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        searchToolbar = (LinearLayout) findViewById(R.id.searchToolbar);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

    }

    @Override
    public void onItemClick(View v, Object... infoList) {
        // The tag must be a String or the cast throws. The extra infoList values are not read.
        String mobile = (String) v.getTag();
        if (!StringUtils.isEmpty(mobile)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
            // The dial intent is only started when some app can handle it, so a device without a
            // dialer does nothing instead of crashing. ACTION_DIAL opens the dialer with the
            // number filled in; it does not place the call.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * The visible tab is refreshed first, then every other tab with the same filters. The casts
     * hold because initViewPager adds only BookingManagerFragment instances. Each setter returns
     * the fragment, which lets the calls chain into onRefresh.
     */
    public final void refreshFragments(String startDate, String endDate, String keyword) {
        ((BookingManagerFragment) fragments.get(viewPager.getCurrentItem())).setBeginTime(startDate).setEndTime(endDate).setKeyword(keyword).onRefresh();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != viewPager.getCurrentItem()) {
                ((BookingManagerFragment) fragments.get(i)).setBeginTime(startDate).setEndTime(endDate).setKeyword(keyword).onRefresh();
            }
        }
    }

    /**
     * Same white-then-black status bar logic as the other screens. Here the toolbar's parent must
     * be a LinearLayout, or the cast throws.
     */
    public final void updateStatusBar() {
        // 设置白色状态栏，返回0时改用黑色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

        if (StatusBarUtils.getLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout
                .getLayoutParams();
        // 保持状态栏和Toolbar的间距
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * The source id is the part of the user's desc before the first "-". For example, "A01-East"
     * gives "A01". A desc with no "-", an empty desc or a null desc is passed unchanged.
     */
    public final void initViewPager() {
        // 设置fragment
        String branchId = userInfo.getDesc();
        if (!StringUtils.isEmpty(branchId) && branchId.contains("-")) {
            String[] branch = branchId.split("-");
            if (branch != null && branch.length > 0) {
                branchId = branch[0];
            }
        }
        // All four fragments share the keyword, source and click listener and differ only in
        // status code. They are created before the adapter sees the list.
        fragments.add(new BookingManagerFragment().setStatus(statusCodes[0]).setKeyword(searchKeyword).setSource(branchId).setItemClickListener(this));
        fragments.add(new BookingManagerFragment().setStatus(statusCodes[1]).setKeyword(searchKeyword).setSource(branchId).setItemClickListener(this));
        fragments.add(new BookingManagerFragment().setStatus(statusCodes[2]).setKeyword(searchKeyword).setSource(branchId).setItemClickListener(this));
        fragments.add(new BookingManagerFragment().setStatus(statusCodes[3]).setKeyword(searchKeyword).setSource(branchId).setItemClickListener(this));

        // 初始化加载页面
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 covers every page, so no fragment is torn down while swiping and
        // refreshFragments reaches live fragments.
        viewPager.setOffscreenPageLimit(4);

        // 选择请求类型跳转
        int position = getIntent().getIntExtra("position", -1);
        // The default of -1 leaves the pager on its first tab.
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }

        // 实现关联
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The typed keyword is read again here, so text that was entered but not yet searched also
     * applies with the new date range.
     */
    @Override
    public void onConfirm(View v, String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        searchKeyword = searchEditText.getText().toString();
        refreshFragments(this.startDate, this.endDate, searchKeyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.rightImageView:
                // 弹出筛选框
                Dialog filterDialog = new DateRangePickerDialog(this, this, this, R.style.chooseDialog);
                if (!filterDialog.isShowing()) {
                    filterDialog.show();
                }
                break;
            case R.id.searchImageView:
                // 搜索
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // This toggles the soft keyboard rather than only hiding it.
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                searchKeyword = searchEditText.getText().toString();
                // The current dates go along unchanged, and may still be null if no range was ever
                // chosen.
                refreshFragments(startDate, endDate, searchKeyword);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Matches either the keyboard's search action or a hardware search key. keyEvent is null
        // for plain IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            searchKeyword = searchEditText.getText().toString();
            refreshFragments(startDate, endDate, searchKeyword);
            // Returning true consumes the action. Any other action returns false and keeps its
            // default handling.
            return true;
        }
        return false;
    }

    @Override
    public void onResetClick(View v) {
        // Reset sets empty strings rather than null, so after a reset the fragments receive "" for
        // both dates.
        startDate = "";
        endDate = "";
        // 刷新数据
        searchKeyword = searchEditText.getText().toString();
        refreshFragments(startDate, endDate, searchKeyword);
    }

    /**
     * Only stores the value; the change takes effect at the next refreshFragments call.
     */
    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Like setEndDate, this stores without refreshing any tab.
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
