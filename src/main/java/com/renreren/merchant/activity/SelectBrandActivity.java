/*
 * Lists the logged-in merchant's brands page by page with keyword search. Tapping a brand saves
 * its number and name to preferences and returns to MainActivity. initData needs a login user,
 * reads the fromStarting and fromLogin extras and calls loadBrands, which sends request code 106
 * with the merchant id, keyword and page; replies land in onSuccess, onError or onTimeout.
 * pageNumber, isLoadMore and isRequesting tie refresh, search, load-more and those callbacks
 * together the same way as on the user search screen. The back key, the back icon and the home
 * menu item choose the result code, and whether the login screen opens, from the two extras.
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
import com.renreren.merchant.bean.guoguang.RecordBrandData;
import com.renreren.merchant.bean.guoguang.RecordBrandItemData;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import ga.BrandsAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * One object serves as click, refresh, editor-action, load-more, network and item listener, so all
 * loading paths share its paging fields.
 */
public class SelectBrandActivity extends RenreRenBaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,TextView.OnEditorActionListener, EndlessScrollListener.OnLoadMoreListener, ResponseCallback, BrandsAdapter.OnItemClickListener {
    /**
     * 加载进度条
     */
    public ImageView loadingImageView;
    /**
     * toolbar布局
     */
    public RelativeLayout toolbarLayout;
    /**
     * 回退图标
     */
    public ImageView backImageView;
    /**
     * 标题文字
     */
    public TextView titleTextView;
    /**
     * 搜索图标
     */
    public ImageView searchImageView;
    /**
     * 搜索框
     */
    public EditText searchEditText;
    /**
     * 品牌列表
     */
    public RecyclerView brandsRecyclerView;
    /**
     * 当数据为空时显示的view
     */
    public LinearLayout emptyTipLayout;

    /**
     * 品牌的适配器
     */
    public BrandsAdapter brandsAdapter;
    /**
     * layout manager for ,brandsRecyclerView
     */
    public LinearLayoutManager layoutManager;
    /**
     * 刷新品牌列表
     */
    public SwipeRefreshLayout refreshLayout;

    /**
     * 状态栏帮助类
     */
    public StatusBarHelper statusBarHelper;
    /**
     * 状态栏高度
     */
    public int statusBarHeight;

    /**
     * 当前页
     */
    public int pageNumber = 1;
    /**
     * 分页大小
     */
    public int pageSize = 20;
    /**
     * 是否属于加载更多
     */
    public boolean isLoadMore = false;
    /**
     * 品牌列表是否在请求数据
     */
    public boolean isRequesting = false;
    /**
     * 列表第一项的位置
     */
    public int scrollOffset = 0;
    /**
     * 列表的偏移量
     */
    public int scrollTop = 0;

    /**
     * 用户数据
     */
    public Login loginUser;

    /**
     * 是否从首页过来的
     */
    public boolean fromStarting = false;
    /**
     * 是否是从登陆页面过来
     */
    public boolean fromLogin = false;
    /**
     * 用户会话处理工具类
     */
    public PrefsHelper preferenceHelper;

    /**
     * 搜索关键词
     */
    public String keyword = "";

    /**
     * 品牌列表
     */
    public List<RecordBrandItemData> brands;
    /**
     * 商户编号
     */
    public String merchantId;
    /**
     * 查询出来的品牌集合
     */
    public List<RecordBrandItemData> recordList;

    /**
     * Advances the page before asking for it; the failure paths in the callbacks step it back so
     * the same page is retried.
     */
    @Override
    public void onLoadMore() {
        if(!isRequesting){
            isLoadMore = true;
            pageNumber++;
            loadBrands();
        }
    }

    /**
     * The toast shows for any code; only code 106 releases the request flag and undoes a
     * load-more's page step.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showToast(SelectBrandActivity.this,"连接超时");
        if (requestCode == 106) {
            isRequesting = false;
            if (isLoadMore) { pageNumber--; isLoadMore = false; }
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object data) {
        if (requestCode == 106) { // 查询品牌信息
            // The cast expects the service helper to deliver a RecordBrandData for code 106.
            RecordBrandData recordBrandData = (RecordBrandData) data;
            if (recordBrandData != null) {
                String code = recordBrandData.getCode();
                if (!StringUtils.isEmpty(code) && "0".equals(code)) { // 正确查询到品牌信息
                    // showBrands copies the reply's items into this.brands with addAll, so
                    // clearing the previous reply's list leaves the shown list intact.
                    if (recordList != null) {
                        recordList.clear();
                    }
                    recordList = recordBrandData.getRecordList();
                    showBrands(recordList);
                } else {
                    // A non-"0" code or a missing body shows an error, releases the flag and steps
                    // back a load-more's page, and the list keeps its current items.
                    ToastUtils.showErrorToast(SelectBrandActivity.this, "获取品牌信息失败！");
                    isRequesting = false;
                    if (isLoadMore) pageNumber--;
                    isLoadMore = false;
                }
            } else {
                ToastUtils.showErrorToast(SelectBrandActivity.this, "获取品牌信息失败！");
                isRequesting = false;
                if (isLoadMore) pageNumber--;
                isLoadMore = false;
            }
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_brand);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        // Editor actions come to onEditorAction on this activity.
        searchEditText.setOnEditorActionListener(this);

        brandsRecyclerView = (RecyclerView) findViewById(R.id.brandRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        brandsRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is allowed only when a drag starts with item 0 fully visible, and the
        // first child's position and top offset are saved for showBrands to restore when it
        // creates the adapter.
        brandsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    scrollTop = topView.getTop();
                    scrollOffset = layoutManager.getPosition(topView);
                }
            }
        });
        // Reaching the list's end is reported back through onLoadMore.
        brandsRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
    }

    @Override
    public void initData() {
        super.initData();
        loginUser = getSession().loginUser;
        // Without a login user the screen closes at once, and the return keeps loadBrands from
        // running.
        if(loginUser == null){
            ToastUtils.showErrorToast(SelectBrandActivity.this, "请先登录");
            finish();
            return;
        }
        // Both flags come from the same launching intent and later decide the result code and
        // whether login opens on the way back.
        Intent fromStartingIntent = getIntent();
        fromStarting = fromStartingIntent.getBooleanExtra("fromStarting", false);
        Intent fromLoginIntent = getIntent();
        fromLogin = fromLoginIntent.getBooleanExtra("fromLogin", false);
        // This preference store, opened by name, is where onItemClick saves the chosen brand.
        preferenceHelper = PrefsHelper.getInstance(SelectBrandActivity.this, "wushangmerchant");
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        titleTextView.setText("选择品牌");
        applyStatusBarStyle();
        // loadBrands sends nothing while this id is empty.
        merchantId = loginUser.getMerchantId();
        loadBrands();
    }

    /**
     * 通过商户编号获取品牌
     */
    public void loadBrands(){
        // With no merchant id no request is made, so the list stays empty and isRequesting stays
        // false.
        if (!StringUtils.isEmpty(merchantId)) {
            if(!isRequesting){
                // Null is passed for the progress image and animation, so no loading image is
                // shown here.
                getSession().serviceHelper.queryBrands(106, merchantId,keyword,pageNumber,pageSize,this,null,null);
                isRequesting = true;
            }
        }
    }

    @Override
    public void onError(int requestCode, int responseCode) {
        // Same handling as onTimeout, with a connection-failed toast.
        ToastUtils.showToast(SelectBrandActivity.this,"连接失败");
        if (requestCode == 106) {
            isRequesting = false;
            if (isLoadMore) { pageNumber--; isLoadMore = false; }
        }
    }
    /**
     * 点击品牌后的回调
     *
     * @param v    click views
     * @param data data for param
     */
    @Override
    public void onItemClick(View v, Object... data) {
        // The brand number and name come from tags on the tapped view; an empty value skips its
        // write and leaves whatever was stored before.
        String recordBrandNum = (String) v.getTag(R.id.record_brand_num);
        String recordBrandName = (String) v.getTag(R.id.record_brand_name);

        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task has the activities
        // above it finished and receives this intent in onNewIntent instead of being created
        // again.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!StringUtils.isEmpty(recordBrandNum)) {
            preferenceHelper.putString("brandNumber",recordBrandNum);
        }
        if (!StringUtils.isEmpty(recordBrandName)) {
            preferenceHelper.putString("brandName",recordBrandName);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        isLoadMore = false;
        pageNumber = 1;
        loadBrands();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView: // 回退回来
                // The back icon follows the same result rules as the back key.
                finishWithResult();
                break;
            case R.id.searchImageView:
                // The keyboard is toggled before loading, and the box text is used untrimmed as
                // the keyword.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = searchEditText.getText().toString();
                isLoadMore = false;
                pageNumber = 1;
                loadBrands();
                break;
            default:
                break;
        }
    }

    /**
     * Fires on the keyboard's search action or a hardware search key; event is null for plain
     * keyboard actions, hence the check. Returning true consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //当actionId == IME_ACTION_SEARCH 或者 event.getKeyCode == KEYCODE_SEARCH 时触发
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && KeyEvent.KEYCODE_SEARCH == event.getKeyCode())) {
            //处理事件
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEditText.getText().toString();
            isLoadMore = false;
            pageNumber = 1;
            loadBrands();
            return true;
        }
        return false;
    }

    /**
     * 按下返回键监听
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // RESULT_CANCELED is set first and replaced by RESULT_OK when either flag is set.
        // fromStarting also opens the login screen, so the outcomes are: fromStarting gives OK
        // plus login, fromLogin gives OK, neither gives CANCELED. Keys other than back go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            if (fromStarting) {
                setResult(RESULT_OK, intent);
                openLogin();
            } else {
                if (fromLogin) {
                    setResult(RESULT_OK, intent);
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回退事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only home acts.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Paints the status bar white, repaints it black when getStatusBarMode returns 0, then moves
     * the toolbar down by the status bar height.
     */
    public final void applyStatusBarStyle() {
        // 设置状态栏的颜色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getStatusBarMode(SelectBrandActivity.this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        rParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(rParams);
    }

    /**
     * 关闭当前页再打开登录页
     */
    public final void openLogin() {
        // Starts the login screen and closes this one.
        Intent loginIntent = new Intent(SelectBrandActivity.this,
                LoginActivity.class);
        startActivity(loginIntent);
        finish();
    }

    /**
     * 回退到上一页面
     */
    public final void finishWithResult() {
        // Chooses the same result codes as the back key: OK with login for fromStarting, OK for
        // fromLogin, otherwise CANCELED.
        Intent intent = new Intent();
        if (fromStarting) {
            setResult(RESULT_OK, intent);
            openLogin();
        } else {
            if (fromLogin) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_CANCELED, intent);
            }
        }
        finish();
    }

    /**
     * 显示品牌信息
     *
     * @param brands
     */
    public final void showBrands(List<RecordBrandItemData> brands) {
        // An empty page steps pageNumber back so the next load-more asks for that page again; for
        // example, an empty reply to page 4 leaves pageNumber at 3.
        if (brands == null || brands.size() == 0) { // 如果没有更多数据，则恢复pageNum
            pageNumber = pageNumber - 1;
        }
        if (this.brands == null) {
            this.brands = new ArrayList<>();
        }
        if (!isLoadMore) {
            this.brands.clear();
        }
        // oldSize holds the number of brands just received, not the list's earlier size.
        int oldSize = 0;
        if (brands != null) {
            oldSize = brands.size();
            this.brands.addAll(brands);
        }
        // With nothing to show, only the recycler view is hidden and the empty tip appears in its
        // place.
        if (this.brands.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            brandsRecyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            brandsRecyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first reply, using this.brands and this as item listener,
        // and the scroll position saved by the scroll listener is restored.
        if (brandsAdapter == null) {
            brandsAdapter = new BrandsAdapter(this, this.brands, this);
            brandsRecyclerView.setAdapter(brandsAdapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(scrollOffset, scrollTop);
            }
        } else {
            if (isLoadMore) { // 如果是加载更多
                if (oldSize == 0) {
                    ToastUtils.showToast(SelectBrandActivity.this, "没有更多信息");
                } else {
                    // New brands sit at the end, so with 20 shown and 20 received the inserted
                    // range starts at 20 with length 20.
                    brandsAdapter.notifyItemRangeInserted(this.brands.size() - oldSize, oldSize);
                }
                isLoadMore = false;
            } else { // 如果是刷新
                // A search or refresh replaced the contents, so the whole data set is reported as
                // changed.
                brandsAdapter.notifyDataSetChanged();
            }
        }
        // Releasing the flag here lets the next refresh, search or load-more go out.
        isRequesting = false;
    }
}
