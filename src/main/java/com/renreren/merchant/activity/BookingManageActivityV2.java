/*
 * Booking management screen with four tabbed pages, each a BookingManagerFragment filtered by one
 * status, plus a keyword search box and a date range filter. initData builds the tab titles and
 * calls setupTabs, which creates the fragments and attaches them to the ViewPager and TabLayout.
 * The fragments' source is the first segment of the login's guanjia info description. The search
 * icon, the keyboard search action and the date dialog's confirm and reset callbacks all update
 * keyword, filterCategory and filterValue and push them to every fragment through
 * refreshFragments. Tapping a booking item opens the dialer with the number stored in the view's
 * tag.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.person.OwlJinGuanJiaInfo;

import java.util.ArrayList;

import util.ScreenHelper;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import toast.ToastUtils;

import dialog.DateRangePickerDialog;

import app.fragment.BookingManagerFragment;

import app.imaging.StatusBarUtil;

public class BookingManageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, DateRangePickerDialog.OnDateRangeConfirmListener, DateRangePickerDialog.OnResetListener, BookingManagerFragment.ItemClickListener {

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView filterImageView;
    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Read in initData; setupTabs reads its guanjia info, so it must be set before setupTabs runs.
     */
    public Login login;


    /**
     * Fragment i is built with status[i] and shown under titles[i], so fragments, status and
     * titles must keep the same length and order.
     */
    public ArrayList<Fragment> fragments;
    public TabPagerAdapter pagerAdapter;
    public String[] titles;
    /**
     * The empty string goes with the first tab; the other three entries are passed to the
     * fragments as they stand.
     */
    public String[] status = {"", "100", "102", "103"};
    public String keyword;

    @Override
    public void initData() {
        super.initData();
        login = getApp().loginUser;
        // Without a logged-in user the screen closes before any tabs are built.
        if (login == null) {
            ToastUtils.showMessage(this, "请先登录");
            finish();
            return;
        }
        // Uses titleTextView, so initView must have run before initData.
        titleTextView.setText("预约管理");
        // Starts empty so the fragments are created with no search filter.
        keyword = "";
        fragments = new ArrayList<Fragment>();
        titles = new String[]{
                this.getResources().getString(R.string.booking_fragment_all),
                this.getResources().getString(R.string.booking_fragment_100),
                this.getResources().getString(R.string.booking_fragment_102),
                this.getResources().getString(R.string.booking_fragment_103)
        };
        setupTabs();//设置Tabs
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_booking_manage_v2);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        filterImageView = (ImageView) findViewById(R.id.rightImageView);
        filterImageView.setVisibility(View.VISIBLE);
        filterImageView.setImageResource(R.mipmap.filter_img_black);
        filterImageView.setOnClickListener(this);
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        adjustLayout();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.rightImageView) {
            // A new dialog is built on every tap, with this activity as both its confirm listener
            // and its reset listener.
            Dialog dialog = new DateRangePickerDialog(BookingManageActivityV2.this, this, this, R.style.chooseDialog);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else if (id == R.id.searchImageView) {
            // With HIDE_NOT_ALWAYS, toggleSoftInput toggles the keyboard, which normally closes
            // the one opened for typing.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEditText.getText().toString();
            // The current date filters are kept; only the keyword changes.
            refreshFragments(filterCategory, filterValue, keyword);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Handles both the IME search action and a hardware search key. It returns true only in
        // those cases, so other editor actions keep their default handling.
        if ((EditorInfo.IME_ACTION_SEARCH == actionId) || (event != null && KeyEvent.KEYCODE_SEARCH == event.getKeyCode())) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEditText.getText().toString();
            refreshFragments(filterCategory, filterValue, keyword);
            ret = true;
        }
        return ret;
    }

    //重置按钮监听器
    @Override
    public void onResetClick(View view) {
        // Clears the date range but keeps whatever keyword is currently typed, even if it was
        // never submitted.
        filterCategory = "";
        filterValue = "";
        keyword = searchEditText.getText().toString();
        refreshFragments(filterCategory, filterValue, keyword);
    }

    @Override
    public void onConfirm(View view, String beginDate, String endDate) {
        // filterCategory holds the begin date and filterValue the end date; refreshFragments
        // passes them on as begin time and end time.
        filterCategory = beginDate;
        filterValue = endDate;
        keyword = searchEditText.getText().toString();
        refreshFragments(filterCategory, filterValue, keyword);
    }

    /**
     * Applies the same begin time, end time and keyword to every fragment and reloads each,
     * starting with the visible page so its list updates first. The casts rely on every entry
     * being a BookingManagerFragment, as setupTabs creates them.
     */
    public final void refreshFragments(String beginTime, String endTime, String keyword) {
        ((BookingManagerFragment) fragments.get(viewPager.getCurrentItem())).setBeginTime(beginTime)
                .setEndTime(endTime)
                .setKeyword(keyword)
                .onRefresh();
        for (int i = 0; i < fragments.size(); i++) {
            if (i != viewPager.getCurrentItem()) {
                ((BookingManagerFragment) fragments.get(i)).setBeginTime(beginTime)
                        .setEndTime(endTime)
                        .setKeyword(keyword)
                        .onRefresh();
            }
        }
    }

    /**
     * Uses the same 750-unit scaling as the other screens, but the toolbar and search bar sit in
     * an AppBarLayout, so their params are cast to AppBarLayout.LayoutParams.
     */
    public final void adjustLayout() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        int top = 255, left = 255, right = 255;
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, left, top, right), statusBarHeight);// 全透明
        if (0 == StatusBarUtil.getStatusBarMode(this)) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        AppBarLayout.LayoutParams toolbarLayoutLP = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutLP);

        AppBarLayout.LayoutParams searchLayoutLP = (AppBarLayout.LayoutParams) searchLayout.getLayoutParams();
        // 680 units wide plus 35 on each side fills the 750-unit width; inside it, the 590-unit
        // field and the 85-unit square icon take 675.
        searchLayoutLP.width = screenWidth * 680 / 750;
        searchLayoutLP.height = screenWidth * 85 / 750;
        searchLayoutLP.setMargins(screenWidth * 35 / 750, 0, screenWidth * 35 / 750, 0);
        searchLayout.setLayoutParams(searchLayoutLP);

        RelativeLayout.LayoutParams searchEditTextLP = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        searchEditTextLP.width = screenWidth * 590 / 750;
        searchEditTextLP.height = screenWidth * 85 / 750;
        searchEditText.setLayoutParams(searchEditTextLP);

        RelativeLayout.LayoutParams searchImageViewLP = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        searchImageViewLP.width = screenWidth * 85 / 750;
        searchImageViewLP.height = screenWidth * 85 / 750;
        searchImageView.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750, screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImageView.setLayoutParams(searchImageViewLP);
    }


    /**
     * 设置TabLayout
     */
    public final void setupTabs() {
        // Selected tabs get their title wrapped in a bold span and unselected tabs in a normal
        // span. Each rebuild starts from the plain trimmed text, so earlier spans are dropped.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {//选中状态加粗显示字体
                    String tvTitle = tab.getText().toString().trim();
                    SpannableString spann = new SpannableString(tvTitle);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    spann.setSpan(span, 0, tvTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spann);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {//未选中状态正常
                    String tvTitle = tab.getText().toString().trim();
                    SpannableString spann = new SpannableString(tvTitle);
                    StyleSpan span = new StyleSpan(Typeface.NORMAL);
                    spann.setSpan(span, 0, tvTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spann);
                }
            }
        });

        // With no guanjia info the screen shows a toast and closes, without creating fragments or
        // an adapter.
        OwlJinGuanJiaInfo info = login.getGuanjia_info();
        if (info != null) {
            String guanjiaName = info.getDesc();
            // Only the part before the first hyphen is used as the source, so "North-Shop" gives
            // "North"; a description without a hyphen is used whole.
            if (!StringUtils.isEmpty(guanjiaName) && guanjiaName.contains("-")) {
                String[] guangjiaArr = guanjiaName.split("-");
                if (guangjiaArr != null && guangjiaArr.length > 0) {
                    guanjiaName = guangjiaArr[0];
                }
            }
            fragments.add(new BookingManagerFragment().setStatus(status[0]).setKeyword(keyword).setSource(guanjiaName).setItemClickListener(this));
            fragments.add(new BookingManagerFragment().setStatus(status[1]).setKeyword(keyword).setSource(guanjiaName).setItemClickListener(this));
            fragments.add(new BookingManagerFragment().setStatus(status[2]).setKeyword(keyword).setSource(guanjiaName).setItemClickListener(this));
            fragments.add(new BookingManagerFragment().setStatus(status[3]).setKeyword(keyword).setSource(guanjiaName).setItemClickListener(this));

            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            // With four pages, a limit of 4 keeps every page alive when another one is shown,
            // instead of destroying the off-screen pages.
            viewPager.setOffscreenPageLimit(4);
            // An optional "position" extra picks the starting tab; the default of -1 leaves the
            // first tab selected.
            int position = getIntent().getIntExtra("position", -1);
            if (-1 != position) {
                viewPager.setCurrentItem(position);
            }
            tabLayout.setupWithViewPager(viewPager);
            // Selecting the current page's tab after setup fires onTabSelected so its title is drawn bold.
            tabLayout.getTabAt(viewPager.getCurrentItem()).select();
        } else {
            ToastUtils.showToast(this, "金管家信息为空");
            finish();
        }


    }

    /**
     * Reads the phone number from the clicked view's tag. ACTION_DIAL opens the dialer with the
     * number filled in, without placing the call. The resolveActivity check skips the launch when
     * no app can handle the intent.
     */
    @Override
    public void onItemClick(View view, Object... params) {
        String phoneNumber = (String) view.getTag();
        if (!StringUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * Date range chosen in the dialog, kept between callbacks so a later keyword search reuses it;
     * set by onConfirm, onResetClick and the setters below.
     */
    public String filterCategory;
    public String filterValue;

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }
}
