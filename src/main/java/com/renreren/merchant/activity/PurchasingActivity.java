/*
 * Shows group-purchase orders as four tabbed PurchasingFragment pages, one per status in
 * tabStatuses, and passes search, date-range and department filters to all of them. initData
 * requests the merchant's department list once, with request code 103. The three ResponseCallback
 * methods rebuild departmentItems and clear isLoadingDepartments. The filter popup opens either a
 * date-range dialog or a department dialog. Their callbacks, along with the search box, call
 * applyFilters or applyDepartmentFilter. Both push the new values into every fragment and reload
 * each one, starting with the visible page. Because initData fills the views bound in initView,
 * initView must run first.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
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

import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.DepartMentData;
import com.renreren.merchant.bean.jinguanjia.DepartMentItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.DateRangePickerDialog;
import ka.DepartmentDialog;

import la.PurchasingFragment;

import qa.StatusBarUtils;

import ra.FilterPopup;

/**
 * 集采订单
 */
public class PurchasingActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        TextView.OnEditorActionListener, DateRangePickerDialog.OnDateRangeConfirmListener, DateRangePickerDialog.OnResetListener,
        FilterPopup.OnDepartmentClickListener, FilterPopup.OnChooseClickListener,
        DepartmentDialog.OnDepartmentSelectListener, DepartmentDialog.OnDepartmentResetListener {

    /**
     * Top margin given to the toolbar in applyStatusBarPadding, read in initData before that
     * method is called.
     */
    public int statusBarHeight;
    public StatusBarHelper statusBarHelper;
    // 状态值
    public String[] tabStatuses = {"all", "0", "1", "2"};
    // 页面标题组件
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public ImageView rightImage;

    // 搜索栏相关组件
    public ImageView searchImage;
    public EditText searchEditText;
    public LinearLayout searchToolbar;

    public ViewPager viewPager;
    public TabLayout tabLayout;

    //筛选弹框
    public FilterPopup filterPopup;
    //部门信息
    public List<DepartMentItemData> departmentItems;
    // 记录用户点击搜索栏中的搜索图片时搜索栏中EditText内输入的搜索内容
    public String keyword;
    //用户信息
    public Login loginUser;
    // 商家ID
    public String merchantId;
    //是否有正在获取部门列表
    public boolean isLoadingDepartments = false;
    // 记录是否为二级用户
    public boolean isSecondaryUser = false;

    // 记录筛选的开始日期
    public String startTime;
    // 记录筛选的结束日期
    public String endTime;
    // 部门信息
    public DepartmentDialog departmentDialog;
    /**
     * Labels for the tabs, in the same order as tabStatuses and fragments, so index i in all three
     * refers to the same page.
     */
    public String[] tabTitles;
    /**
     * Holds exactly four PurchasingFragment pages once setupViewPager has run; applyFilters and
     * applyDepartmentFilter cast each entry to PurchasingFragment.
     */
    public ArrayList<Fragment> fragments;
    public TabPagerAdapter pagerAdapter;

    /**
     * 设置开始日期
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 设置结束日期
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void onTimeout(int reqCode) {
        // Any timeout, whatever its reqCode, resets the list to just the "all" entry. The
        // department dialog then still has one choice, and the popup no longer reports that
        // loading is in progress.
        initDepartmentList();

        isLoadingDepartments = false;
    }

    @Override
    public void onSuccess(int reqCode, retrofit2.Response rawResponse, Object obj) {
        // Only the department request (103) is handled; other codes are ignored and leave
        // isLoadingDepartments unchanged.
        if (reqCode == 103) {
            // Resets to the single checked "all" entry before adding the server's records, so the
            // list never holds entries from an earlier load.
            initDepartmentList();

            DepartMentData departMentData = (DepartMentData) obj;
            if (departMentData != null) {
                String code = departMentData.getCode();
                if (!StringUtils.isEmpty(code)) {
                    // Records are added only when the code is "0". Any other code, or a null list,
                    // leaves just the "all" entry, but the loading flag is still cleared below.
                    if ("0".equals(code)) {
                        List<DepartMentItemData> list;
                        list = departMentData.getRecordList();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                DepartMentItemData item = list.get(i);
                                if (item != null) {
                                    // Null records are skipped, so every item handed to
                                    // DepartmentDialog is non-null.
                                    departmentItems.add(item);
                                }
                            }
                        }
                    }
                }
            }
            isLoadingDepartments = false;
        }
    }

    @Override
    public void onError(int reqCode, int err) {
        // Same reset as onTimeout, so the dialog can open with only the "all" entry after a failed
        // request.
        initDepartmentList();
        isLoadingDepartments = false;
    }

    @Override
    public void onConfirm(View view, String startTime, String endTime) {
        setStartTime(startTime);
        setEndTime(endTime);
        // Rereads the search box so the date filter is applied together with whatever text is
        // currently typed, even if search was never pressed.
        keyword = searchEditText.getText().toString();
        applyFilters(this.startTime, this.endTime, keyword);
    }

    @Override
    public void onDepartmentClick(Object... obj) {
        // While request 103 is still in flight, the dialog is not opened, because departmentItems
        // may be null or about to be rebuilt.
        if (isLoadingDepartments) {
            ToastUtils.show(PurchasingActivity.this, "正在初始化，请稍后！");
        } else {
            // departmentItems stays null if no request was ever made (for example, an empty
            // merchantId). After any response it holds at least the "all" entry, so the dialog
            // opens.
            if (departmentItems != null && departmentItems.size() > 0) {
                if (departmentDialog != null) {
                    if (departmentDialog.isShowing()) {
                        departmentDialog.dismiss();
                    }
                    // A new dialog is built each time so it shows the current departmentItems,
                    // including any checked state stored on them.
                    departmentDialog = null;
                }
                departmentDialog = new DepartmentDialog(PurchasingActivity.this,
                        departmentItems, this, this, R.style.chooseDialog);
                if (!departmentDialog.isShowing()) {
                    departmentDialog.show();
                }
            } else {
                ToastUtils.show(PurchasingActivity.this, "暂未查到部门信息");
            }
        }
    }

    @Override
    public void onDepartmentSelect(View view, String departmentId) {
        applyDepartmentFilter(departmentId);
    }

    @Override
    public void onDepartmentResetClick(View view) {
        // An empty id clears the department filter on every page.
        applyDepartmentFilter("");
    }


    @Override
    public void onChooseClick(Object... obj) {
        // A fresh date picker is built on each click. This activity is its confirm listener and
        // its reset listener.
        Dialog dialog = new DateRangePickerDialog(PurchasingActivity.this, this,
                this, R.style.chooseDialog);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 用户
        loginUser = getApp().loginUser;
        // Without a logged-in user the activity closes before any request is made or any view is
        // filled.
        if (loginUser == null) {
            ToastUtils.show(this, "请先登录");
            finish();
            return;
        }
        //当前登录用户信息的类型，二级用户ID
        String userType = loginUser.getUserType();
        if (!StringUtils.isEmpty(userType)) {
            // Only user type "2" counts as secondary; a null, empty or other value gives false.
            // FilterPopup receives this flag when it is first created.
            if ("2".equals(userType)) {
                isSecondaryUser = true;
            } else {
                isSecondaryUser = false;
            }
        } else {
            isSecondaryUser = false;
        }
        // 商家ID
        merchantId = loginUser.getMerchantId();
        if (!StringUtils.isEmpty(merchantId)) {
            // Guards against sending a second department request while one is outstanding; the
            // flag is cleared only in the three callbacks.
            if (isLoadingDepartments == false) {
                getApp().serviceHelper.getDepartmentList(103,
                        merchantId, PurchasingActivity.this, null, null);
                isLoadingDepartments = true;
            }
        }
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        titleText.setText("集采订单");
        rightImage.setImageResource(R.mipmap.ic_filter_gray);
        rightImage.setVisibility(View.VISIBLE);
        applyStatusBarPadding();
        // Reset before setupViewPager so each fragment starts with an empty keyword.
        keyword = "";
        fragments = new ArrayList<>();
        tabTitles = new String[]{getResources().getString(R.string.purchasing_fragment_all),
                getResources().getString(R.string.purchasing_fragment_0),
                getResources().getString(R.string.purchasing_fragment_1),
                getResources().getString(R.string.purchasing_fragment_2)};
        setupViewPager();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_purchasing_order);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        // 标题
        titleText = (TextView) findViewById(R.id.titleTextView);
        // 头部右侧筛选
        rightImage = (ImageView) findViewById(R.id.rightImageView);
        rightImage.setOnClickListener(this);
        // 搜索图片
        searchImage = (ImageView) findViewById(R.id.searchImageView);
        searchImage.setOnClickListener(this);
        // 搜索框
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        // 搜索栏
        searchToolbar = (LinearLayout) findViewById(R.id.searchToolbar);
        // viewPager
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // tabLayout
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    }

    public final void applyStatusBarPadding() {
        StatusBarUtils.setStatusBarColor(this,
                this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        // The first call paints the bar white. When setLightMode returns 0, it is repainted black.
        if (StatusBarUtils.setLightMode(this) == 0){
            StatusBarUtils.setStatusBarColor(this,
                    this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // The cast requires the toolbar's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it sits below the bar.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    public final void setupViewPager() {
        // Each page gets the status at its own index: page 0 "all", pages 1 to 3 "0", "1" and "2".
        fragments.add(new PurchasingFragment().setStatus(tabStatuses[0]).setKeyword(keyword));
        fragments.add(new PurchasingFragment().setStatus(tabStatuses[1]).setKeyword(keyword));
        fragments.add(new PurchasingFragment().setStatus(tabStatuses[2]).setKeyword(keyword));
        fragments.add(new PurchasingFragment().setStatus(tabStatuses[3]).setKeyword(keyword));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // 设置缓存的页面为4个
        viewPager.setOffscreenPageLimit(4);
        // 其他地方传递过来的position
        int position = getIntent().getIntExtra("position", -1);
        // The optional "position" extra picks the starting tab; the default -1 leaves page 0
        // selected. An out-of-range value is passed straight to setCurrentItem.
        if (position != -1) {
            viewPager.setCurrentItem(position);
        }
        // Linked after the adapter and the current item are set, so the tabs show the titles and
        // the selected page.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化部门列表
     */
    public final void initDepartmentList() {
        // Drops the old list instead of reusing it, so an open DepartmentDialog keeps its own
        // reference while this field points to a fresh list.
        if (departmentItems != null && departmentItems.size() > 0) {
            departmentItems.clear();
            departmentItems = null;
        }
        if (departmentItems == null) {
            departmentItems = new ArrayList<>();
        }
        DepartMentItemData itemData = new DepartMentItemData();
        // The "all" entry is always first and checked, so the dialog opens with no single
        // department chosen.
        itemData.setChecked(true);
        itemData.setId("all");
        itemData.setName("全部");
        departmentItems.add(itemData);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.rightImageView:
                // The popup is built once and then reused, so its isSecondaryUser value is fixed
                // at first use. Later clicks toggle it open or closed.
                if (filterPopup == null) {
                    filterPopup = new FilterPopup(this, isSecondaryUser);
                    filterPopup.setOnDepartmentClickListener(this);
                    filterPopup.setOnChooseClickListener(this);
                    filterPopup.init();
                }
                if (filterPopup != null) {
                    if (!filterPopup.isShowing()) {
                        filterPopup.showAtLocation(toolbarLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        filterPopup.dismiss();
                    }
                }
                break;
            case R.id.searchImageView:
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state instead of hiding it outright.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = searchEditText.getText().toString();
                applyFilters(this.startTime, this.endTime, keyword);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard's search action or a hardware search key; any other action
        // returns false so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            //隐藏输入法
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEditText.getText().toString();
            applyFilters(this.startTime, this.endTime, keyword);
            return true;
        }
        return false;
    }

    @Override
    public void onResetClick(View view) {
        // Clears both dates to empty strings but keeps the current search text.
        setStartTime("");
        setEndTime("");
        keyword = searchEditText.getText().toString();
        applyFilters(startTime, endTime, keyword);
    }

    /**
     * Updates the visible page first so it reloads ahead of the others. Then every other page gets
     * the same dates and keyword, so switching tabs shows matching results. For example, with page
     * 2 current, the order is 2, 0, 1, 3.
     */
    public final void applyFilters(String startTime, String endTime, String searchKeyword) {
        ((PurchasingFragment) fragments.get(viewPager.getCurrentItem()))
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setKeyword(searchKeyword)
                .loadData();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == viewPager.getCurrentItem()) continue;
            ((PurchasingFragment) fragments.get(i))
                    .setStartTime(startTime)
                    .setEndTime(endTime)
                    .setKeyword(searchKeyword)
                    .loadData();
        }
    }

    /**
     * Sets only the department id. Each fragment keeps the dates and keyword it already has, so
     * the two filters combine.
     */
    public final void applyDepartmentFilter(String departmentId) {
        ((PurchasingFragment) fragments.get(viewPager.getCurrentItem()))
                .setDepartmentId(departmentId)
                .loadData();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == viewPager.getCurrentItem()) continue;
            ((PurchasingFragment) fragments.get(i))
                    .setDepartmentId(departmentId)
                    .loadData();
        }
    }
}
