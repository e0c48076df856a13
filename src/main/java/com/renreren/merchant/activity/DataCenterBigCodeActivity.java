/*
 * Shows the logged-in merchant's big codes as a paged, searchable, pull-to-refresh list, and opens
 * the bound-goods screen for a tapped row. initData reads the merchant id and calls loadData,
 * which sets isRequesting and sends request 126 through requestData. Results come back to
 * onSuccess, onTimeout or onError, keyed by that serial number. A good response goes to
 * updateList, which replaces or appends to displayedBigCodes depending on isLoadingMore and then
 * clears isRequesting; failure paths end in onListRequestFailed. initData uses views found in
 * initView, so initView must run first.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.BigCodeAdapter2;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * The activity is its own response callback and its own click, editor, refresh, load-more and
 * item-click listener, so every event path ends in a method of this class and shares its fields.
 */
public class DataCenterBigCodeActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener,
        BigCodeAdapter2.OnItemClickListener {
    // 加载动画图片
    public ImageView loadingImageView;
    // toolbar
    public RelativeLayout toolbarLayout;
    // 返回按钮
    public ImageView backImageView;
    // 标题
    public TextView titleTextView;
    // 搜索按钮
    public ImageView searchImageView;
    // 搜索输入框
    public EditText searchEditText;
    // 列表展示
    public RecyclerView bigCodeRecyclerView;
    // 适配器
    public BigCodeAdapter2 adapter;
    // 布局管理
    public LinearLayoutManager layoutManager;
    // 下拉刷新
    public SwipeRefreshLayout swipeRefreshLayout;
    // 数据原数组
    public List<DataCenterBigCodeData> bigCodeList;
    // 正在显示的数据
    public List<DataCenterBigCodeData> displayedBigCodes;
    // 商户编号
    public String merchantId;
    // 搜索大码数字
    public String searchCodeNumber;
    // 搜索大码名字
    public String searchCodeName;
    // 无数据提示
    public LinearLayout tipLayout;
    // 状态栏高度
    public int statusBarHeight;
    // 状态栏帮助类
    public StatusBarHelper statusBarHelper;
    // 当前登录用户信息
    public Login login;
    // 当前页码
    public int pageIndex = 1;
    // 每页数据数量
    public int pageSize = 20;
    // 是否正在加载更多数据
    public boolean isLoadingMore = false;
    // 是否正在请求数据
    public boolean isRequesting = false;
    // 原有首个可见条目位置
    public int firstVisiblePosition = 0;
    // 首条目偏移
    public int scrollOffset = 0;
    public String pendingMerchantKeyword;
    public String pendingBigCodeNum;
    public String pendingCodeName;
    public String pendingCodeNum;

    /**
     * Only serial 126 is handled and params is ignored. The request reads merchantId,
     * searchCodeNumber, searchCodeName, pageIndex and pageSize from fields, so those must be set
     * before the call. Both search fields stay null until the first search.
     */
    public void requestData(int serialNumber, Object... params) {
        switch (serialNumber) {
            // The loading image and its drawable go to the service helper with this activity as
            // the callback. The cast fails with ClassCastException if the image's drawable is not
            // an AnimationDrawable.
            case 126:
                // 获取大码列表
                getAppData().serviceHelper.getBigCodeList(serialNumber, merchantId, searchCodeNumber,
                        "", "", searchCodeName, "", pageIndex, pageSize, this, loadingImageView,
                        (AnimationDrawable) loadingImageView.getDrawable());
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Skipped while a request is pending, so a burst of scroll events cannot move pageIndex
        // more than once. Example: with page 1 shown this asks for page 2, and if that fails
        // onListRequestFailed puts pageIndex back to 1.
        if (!isRequesting) {
            isLoadingMore = true;
            pageIndex++;
            loadData();
        }
    }

    @Override
    public void onTimeout(int serialNumber) {
        ToastUtils.showResText(this, R.string.conn_time_out);
        switch (serialNumber) {
            case 126:
                // A timeout clears the request flag and takes back a load-more's page increment.
                onListRequestFailed();
                break;
        }
    }

    @Override
    public void onSuccess(int serialNumber, retrofit2.Response rawResponse, Object object) {
        switch (serialNumber) {
            case 126:
                GuoGuangTemplate guoGuangTemplate = (GuoGuangTemplate) object;
                if (guoGuangTemplate != null) {
                    String code = guoGuangTemplate.getCode();
                    // Only a code of exactly "0" counts as success; any other code, or an empty
                    // one, is handled as a server error.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        // 请求成功
                        if (bigCodeList != null) {
                            // Emptying the previous response list does not touch the rows on
                            // screen. Those rows are held by displayedBigCodes, which copied the
                            // element references into its own list through addAll.
                            bigCodeList.clear();
                        }
                        bigCodeList = guoGuangTemplate.getRecordList();
                        // updateList also clears isRequesting, and clears isLoadingMore on a
                        // load-more.
                        updateList(bigCodeList);
                    } else {
                        // 错误提示
                        String msg = guoGuangTemplate.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showText(DataCenterBigCodeActivity.this, msg);
                        } else {
                            ToastUtils.showText(DataCenterBigCodeActivity.this, "获取大码列表失败！");
                        }
                        // 页面为空操作
                        tipLayout.setVisibility(View.VISIBLE);
                        // On an error response the empty tip replaces the list, whatever was
                        // loaded before. onListRequestFailed then releases the request guard.
                        bigCodeRecyclerView.setVisibility(View.GONE);
                        onListRequestFailed();
                    }
                } else {
                    ToastUtils.showText(DataCenterBigCodeActivity.this, "获取大码列表失败！");
                    tipLayout.setVisibility(View.VISIBLE);
                    bigCodeRecyclerView.setVisibility(View.GONE);
                    onListRequestFailed();
                }
                break;
        }
    }

    @Override
    public void onError(int serialNumber, int errorNumber) {
        // A network error gets a failure toast, and for 126 it gets the same rollback as a
        // timeout.
        ToastUtils.showResText(this, R.string.conn_time_failure);
        switch (serialNumber) {
            case 126:
                onListRequestFailed();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 获取当前登录用户信息
        login = getAppData().loginUser;
        // Without a logged-in user the screen closes before any request is sent. The return keeps
        // the rest of initData from running on a finishing activity.
        if (login == null) {
            ToastUtils.showTip(this, "请先登录");
            finish();
            return;
        }
        // loadData does nothing while merchantId is empty, so a user without one sees no list.
        merchantId = login.getMerchantId();
        // 获取状态栏信息
        statusBarHelper = new StatusBarHelper(this);
        // statusBarHeight must be read before initStatusBar, which uses it as the toolbar's top
        // margin.
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        titleTextView.setText("大码列表");
        // 初始化状态栏
        initStatusBar();
        // 加载数据
        loadData();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_code);
        // 加载动画图片
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        // toolbar
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        // 返回按钮
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        // 标题
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        // 搜索按钮
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        // 搜索输入框
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        // 列表
        bigCodeRecyclerView = (RecyclerView) findViewById(R.id.bigCodeRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        // Both scroll listeners added below use this layoutManager, so it has to exist before they
        // are registered.
        layoutManager = new LinearLayoutManager(this);
        bigCodeRecyclerView.setLayoutManager(layoutManager);
        // 滑动时，解决刷新布局和recyclerView滑动冲突
        bigCodeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 正在拖动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 判断是否滚动到顶部，并且是recyclerView的第一个item
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        // Pull-to-refresh is enabled only while a drag starts with item 0 visible.
                        // A downward drag in mid-list then scrolls the list instead of refreshing
                        // it.
                        swipeRefreshLayout.setEnabled(true); //设置可用
                    } else {
                        swipeRefreshLayout.setEnabled(false); //设置不可用
                    }
                }

                // After every scroll state change, the top child's adapter position and pixel
                // offset are saved. updateList passes them to scrollToPositionWithOffset when it
                // first attaches an adapter. getChildAt(0) is null while the list has no children,
                // and then the old values are kept.
                View firstVisibleItemView = layoutManager.getChildAt(0);
                if (firstVisibleItemView != null) {
                    scrollOffset = firstVisibleItemView.getTop();
                    firstVisiblePosition = layoutManager.getPosition(firstVisibleItemView);
                }
            }
        });
        // 滚动加载更多
        bigCodeRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
        // 无数据提示
        tipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        // 刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // A pull goes to onRefresh, which restarts paging at page 1.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    /*
     * 加载数据
     */
    public final void loadData() {
        // Returns quietly, without a toast, when there is no merchant id.
        if (StringUtils.isEmpty(merchantId)) {
            return;
        }
        // isRequesting is a single-flight guard. It is set here and cleared only by updateList or
        // onListRequestFailed, so a call made while a page is in flight is dropped rather than
        // queued.
        if (isRequesting) {
            return;
        } else {
            isRequesting = true;
        }
        requestData(126);
    }

    /**
     * Rolls back a failed load-more: pageIndex returns to the last loaded page. For example, 3
     * goes back to 2, so the next scroll asks for page 3 again. For a first load, refresh or
     * search, only the request guard is cleared.
     */
    public final void onListRequestFailed() {
        if (isLoadingMore) {
            pageIndex--;
            isLoadingMore = false;
        }
        isRequesting = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchImageView:
                // 搜索
                search();
                break;
            case R.id.backImageView:
                // 返回键位
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        /* 判断是否是搜索键 */
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            // 搜索
            search();
            // Returning true consumes the search action, so the editor does nothing further with
            // it.
            return true;
        }
        return false;
    }

    /*
     * 搜索
     */
    public final void search() {
        // A new query always asks for page 1.
        pageIndex = 1;
        /** 点击搜索时，收起键盘 */
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // 获取搜索输入条件
        // 输入是否是纯数字
        if (StringUtils.isNumeric(searchEditText.getText().toString())) {
            // All-digit input is sent as the code number and anything else as the code name, with
            // the other field emptied. For example, "1024" searches by number and "tea" searches
            // by name.
            searchCodeNumber = searchEditText.getText().toString();
            searchCodeName = "";
        } else {
            searchCodeNumber = "";
            searchCodeName = searchEditText.getText().toString();
        }
        // 加载数据
        loadData();
    }

    /*
     * 更新适配器
     */
    public final void updateList(List<DataCenterBigCodeData> recordList) {
        // Counts the rows this response adds; the count is used below for the inserted range.
        int recordNumber = 0;
        if (null == recordList || recordList.size() == 0) {
            // An empty or null page steps pageIndex back by one. After an empty page 3, for
            // example, the index is 2, so the next scroll asks for page 3 again.
            pageIndex--;
        }

        // 添加数据
        if (displayedBigCodes == null) {
            displayedBigCodes = new ArrayList<DataCenterBigCodeData>();
        }
        // 不是加载更多时，清空原有数据
        if (!isLoadingMore) {
            // Without a load-more, the response replaces the list. With one, it is appended after
            // the rows already shown.
            displayedBigCodes.clear();
        }

        // 追加数据
        if (recordList != null) {
            recordNumber = recordList.size();
            displayedBigCodes.addAll(recordList);
        }

        // 数据为空
        if (displayedBigCodes.size() == 0) {
            // Visibility depends on the total number of rows shown, not on this page. An empty
            // extra page therefore leaves the earlier rows visible.
            tipLayout.setVisibility(View.VISIBLE);
            bigCodeRecyclerView.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            bigCodeRecyclerView.setVisibility(View.VISIBLE);
        }

        // 创建、更新、更新某个条目
        if (adapter == null) {
            // 创建
            adapter = new BigCodeAdapter2(this, displayedBigCodes, this);
            // The adapter is built once, on the first response. Later responses change
            // displayedBigCodes in place and only notify the adapter.
            bigCodeRecyclerView.setAdapter(adapter);
            // 滚动条位置
            if (layoutManager != null) {
                // Uses the values saved by the scroll listener. On the very first load both are 0,
                // so the list starts at the top.
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, scrollOffset); //跳转到原来的位置
            }
        } else {
            // Appended rows sit at the end of the list. With 20 shown and 20 added, the size is
            // 40, so the inserted range starts at 40 - 20 = 20 and covers 20 items.
            if (isLoadingMore) {
                //　没有更多信息
                if (recordNumber == 0) {
                    ToastUtils.showText(this, "没有更多信息");
                } else {
                    // 更新列表
                    adapter.notifyItemRangeInserted(displayedBigCodes.size() - recordNumber, recordNumber);
                }
                // Reset here on a successful append, and by onListRequestFailed on a failed one.
                isLoadingMore = false;
            } else {
                // A first load, refresh or search rebinds every row.
                adapter.notifyDataSetChanged();
            }
        }

        // The guard is cleared last, so the next loadData gets through only after the list and
        // adapter are updated.
        isRequesting = false;
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once rather than when the response arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false); //隐藏刷新组件
        }
        // Clearing isLoadingMore makes updateList replace the list instead of appending to it.
        isLoadingMore = false;
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onItemClick(View view, Object... objects) {
        // The number and name come from tags on the clicked view. A row missing either one opens
        // nothing.
        String bigCodeNumber = (String) view.getTag(R.id.big_code_number);
        String bigCodeName = (String) view.getTag(R.id.big_code_name);
        if (StringUtils.isEmpty(bigCodeNumber) || StringUtils.isEmpty(bigCodeName)) {
            return;
        }
        Intent intent = new Intent(this, DataCenterBigCodeBindGoodsActivity.class);
        // These extra keys are the ones DataCenterBigCodeBindGoodsActivity reads in its initData.
        intent.putExtra("bigCodeNum", bigCodeNumber);
        intent.putExtra("bigCodeName", bigCodeName);
        startActivity(intent);
    }

    /*
     * 初始化状态栏
     */
    public final void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
        // 返回0时改用黑色状态栏
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0xFF, 0x00, 0x00, 0x00), statusBarHeight);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The toolbar's top margin equals the status bar height, so the toolbar is laid out just
        // below the status bar.
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(lp);
    }
}
