/*
 * Shows the goods bound to one big code, passed in the extras bigCodeNum and bigCodeName, as a
 * paged, searchable, pull-to-refresh list. The user can unbind a good or open a screen to bind
 * more. Two requests share the callbacks: 127 loads a page into displayedBindGoods through
 * updateList under the isRequesting guard, and 120 unbinds one sku under the isUnbinding guard.
 * Unbinding runs onUnbindClick, then a ParamConfirmDialog, then onConfirm. A successful unbind, or
 * an OK result from the bind screen, reloads from page 1 through onRefresh. initView must run
 * before initData.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;
import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BindGoodsData;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeBindGoodsData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.BindGoodsAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.ParamConfirmDialog;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * The activity is its own callback for responses, clicks, editor actions, refresh, load-more, row
 * actions and dialog confirmation, so all those paths share its fields and guards.
 */
public class DataCenterBigCodeBindGoodsActivity extends RenreRenBaseActivity implements ResponseCallback,
        View.OnClickListener, TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener,
        EndlessScrollListener.OnLoadMoreListener, BindGoodsAdapter.OnItemClickListener,
        ParamConfirmDialog.OnParamConfirmListener {
    // 加载动画图片
    public ImageView loadingImageView;
    // toolbar
    public RelativeLayout toolbarLayout;
    // 返回按钮
    public ImageView backImageView;
    // 标题
    public TextView titleTextView;
    // 绑定商品
    public TextView bindGoodsTextView;
    // 搜索按钮
    public ImageView searchImageView;
    // 搜索输入框
    public EditText searchEditText;
    // 大码、名字
    public TextView codeNumTextView;
    //　列表展示
    public RecyclerView goodsRecyclerView;
    // 适配器
    public BindGoodsAdapter adapter;
    // 布局管理
    public LinearLayoutManager layoutManager;
    // 下拉刷新
    public SwipeRefreshLayout swipeRefreshLayout;
    // 数据原数组
    public List<DataCenterBigCodeBindGoodsData> bindGoodsList;
    // 正在显示的数据
    public List<DataCenterBigCodeBindGoodsData> displayedBindGoods;
    // 无数据提示
    public LinearLayout tipLayout;
    // 图片加载
    public ImageLoader imageLoader;
    // 状态栏高度
    public int statusBarHeight;
    // 状态栏帮助类
    public StatusBarHelper statusBarHelper;
    // 当前登录用户信息
    public Login login;
    // 大码数字
    public String bigCodeNum;
    // 大码名字
    public String bigCodeName;
    // 商户编号
    public String merchantId;
    // 搜索关键字
    public String searchKeyword;
    // 当前页码
    public int pageIndex = 1;
    // 每页数据数量
    public int pageSize = 10;
    // 是否正在加载更多数据
    public boolean isLoadingMore = false;
    // 是否正在请求数据
    public boolean isRequesting = false;
    // 原有首个可见条目位置
    public int firstVisiblePosition = 0;
    // 首条目偏移
    public int scrollOffset = 0;
    // 取消绑定对话框
    public ParamConfirmDialog unbindDialog;
    // 是否正在取消绑定
    public boolean isUnbinding = false;

    /**
     * For serial 120, params must hold the merchant id and the skuId, both Strings and in that
     * order. Serial 127 reads the fields merchantId, bigCodeNum, searchKeyword and the page
     * values.
     */
    public void requestData(int serialNumber, Object... params) {
        switch (serialNumber) {
            case 120:
                // 解绑商品
                String unbindMerchantId = (String) params[0];
                String skuId = (String) params[1];
                // The merchant id sent here is the one the dialog handed back, which onUnbindClick
                // filled from merchantId.
                getAppData().serviceHelper.unbindGoods(serialNumber, unbindMerchantId, skuId,
                        this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
            // searchKeyword is null until the first search. The big code number comes from the
            // launching intent.
            case 127:
                // 获取已绑定商品列表
                getAppData().serviceHelper.getBigCodeBindGoods(serialNumber, merchantId, bigCodeNum, searchKeyword,
                        pageIndex, pageSize, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a list request is pending; an unbind in flight does not block it.
        // pageIndex moves up by one before loadData, for example from 1 to 2.
        if (!isRequesting) {
            isLoadingMore = true;
            pageIndex++;
            loadData();
        }
    }

    @Override
    public void onTimeout(int serialNumber) {
        ToastUtils.showResText(this, R.string.conn_time_out);
        // A timeout releases only the guard of the request that timed out. Request 120 frees
        // isUnbinding, and 127 frees isRequesting and ends any load-more.
        switch (serialNumber) {
            case 120:
                isUnbinding = false;
                break;
            case 127:
                isRequesting = false;
                isLoadingMore = false;
                break;
        }
    }

    @Override
    public void onSuccess(int serialNumber, retrofit2.Response rawResponse, Object object) {
        switch (serialNumber) {
            case 120:
                BindGoodsData bindGoodsData = (BindGoodsData) object;
                if (bindGoodsData != null) {
                    String code = bindGoodsData.getCode();
                    // As with the list request, only a code of exactly "0" counts as success.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        String msg = bindGoodsData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showTip(this, msg);
                        } else {
                            ToastUtils.showTip(this, "解绑成功");
                        }
                        // isUnbinding is cleared on every outcome of request 120, and here it is
                        // cleared before onRefresh, so the next confirm can send again.
                        isUnbinding = false;
                        // 刷新列表
                        onRefresh();
                    } else {
                        // 错误提示
                        String msg = bindGoodsData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showTip(this, msg);
                        } else {
                            ToastUtils.showTip(this, "解绑失败");
                        }
                        isUnbinding = false;
                    }
                } else {
                    ToastUtils.showTip(this, "解绑失败");
                    isUnbinding = false;
                }
                break;
            case 127:
                GuoGuangTemplate guoGuangTemplate = (GuoGuangTemplate) object;
                if (guoGuangTemplate != null) {
                    String code = guoGuangTemplate.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        // 请求成功
                        if (bindGoodsList != null) {
                            // Emptying the old response list does not touch the rows on screen;
                            // displayedBindGoods holds its own references, added through addAll.
                            bindGoodsList.clear();
                        }
                        bindGoodsList = guoGuangTemplate.getRecordList();
                        updateList(bindGoodsList);
                    } else {
                        // 错误提示
                        String msg = guoGuangTemplate.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showText(DataCenterBigCodeBindGoodsActivity.this, msg);
                        } else {
                            ToastUtils.showText(DataCenterBigCodeBindGoodsActivity.this, "获取已绑定商品失败！");
                        }
                        // Unlike the big code list, a failed load here leaves the rows on screen
                        // and only releases the guards.
                        isRequesting = false;
                        isLoadingMore = false;
                    }
                } else {
                    ToastUtils.showText(DataCenterBigCodeBindGoodsActivity.this, "获取已绑定商品失败！");
                    isRequesting = false;
                    isLoadingMore = false;
                }
                break;
        }
    }

    @Override
    public void onError(int serialNumber, int errorNumber) {
        ToastUtils.showResText(this, R.string.conn_time_failure);
        // Handled the same way as onTimeout, after a failure toast.
        switch (serialNumber) {
            case 120:
                isUnbinding = false;
                break;
            case 127:
                isRequesting = false;
                isLoadingMore = false;
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // 获取当前登录用户信息
        login = getAppData().loginUser;
        // Without a logged-in user the screen closes before any request. The return stops the rest
        // of setup.
        if (login == null) {
            ToastUtils.showTip(this, "请先登录");
            finish();
            return;
        }
        merchantId = login.getMerchantId();
        // 适配器使用的图片加载
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        // 获取状态栏信息
        statusBarHelper = new StatusBarHelper(this);
        // statusBarHeight is read before initStatusBar uses it as the toolbar margin.
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        // 标题
        titleTextView.setText("绑定商品列表");

        // 获取大码信息
        bigCodeNum = getIntent().getStringExtra("bigCodeNum");
        // onItemClick in DataCenterBigCodeActivity puts both extras, after checking that each one
        // is non-empty.
        bigCodeName = getIntent().getStringExtra("bigCodeName");
        // 修改状态栏样式、高度
        initStatusBar();
        // initStatusBar runs before this check, so the toolbar is styled even when an extra is
        // missing. In that case the header is blanked and no list is ever requested.
        if (StringUtils.isEmpty(bigCodeNum) || StringUtils.isEmpty(bigCodeName)) {
            codeNumTextView.setText("");
            return;
        }
        // The header shows the number followed by the name in parentheses, for example 1024(tea).
        codeNumTextView.setText(bigCodeNum + "(" + bigCodeName + ")");
        // 加载数据
        loadData();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_code_bind_goods);
        // 加载动画图片
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        // toolbar
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        // 返回按钮
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        // 标题
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        // 绑定商品
        bindGoodsTextView = (TextView) findViewById(R.id.bindGoodsTextView);
        // The bind link opens the selection screen from onClick, with a request code that
        // onActivityResult checks.
        bindGoodsTextView.setOnClickListener(this);
        // 搜索按钮
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        // 搜索输入框
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        // 大码信息
        codeNumTextView = (TextView) findViewById(R.id.codeNumTextView);
        // 列表
        goodsRecyclerView = (RecyclerView) findViewById(R.id.goodsRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        // Both scroll listeners added below use this layoutManager, so it must be built before
        // they are registered.
        layoutManager = new LinearLayoutManager(this);
        goodsRecyclerView.setLayoutManager(layoutManager);
        // 滑动时，解决刷新布局和recyclerView滑动冲突
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 正在拖动
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 判断是否滚动到顶部，并且是recyclerView的第一个item
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        // Pull-to-refresh is allowed only while a drag starts with item 0 visible.
                        // A drag in mid-list scrolls the list instead.
                        swipeRefreshLayout.setEnabled(true); //设置可用
                    } else {
                        swipeRefreshLayout.setEnabled(false); //设置不可用
                    }
                }

                // Saves the top child's position and pixel offset on every scroll state change.
                // updateList restores them whenever it creates a new adapter, which happens on the
                // first load and after every onRefresh.
                View firstVisibleItemView = layoutManager.getChildAt(0);
                if (firstVisibleItemView != null) {
                    scrollOffset = firstVisibleItemView.getTop();
                    firstVisiblePosition = layoutManager.getPosition(firstVisibleItemView);
                }
            }
        });
        // 滚动加载更多
        goodsRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
        // 无数据提示
        tipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        // 刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // A pull goes to onRefresh, which drops the adapter and reloads page 1.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void onUnbindClick(View view, Object... objects) {
        // The sku and goods name come from tags on the tapped view. Nothing happens if either one,
        // or the big code number, is empty.
        String skuId = (String) view.getTag(R.id.big_code_bind_goods_sku_id);
        String goodsName = (String) view.getTag(R.id.big_code_bind_goods_name);
        if (StringUtils.isEmpty(skuId) || StringUtils.isEmpty(bigCodeNum) || StringUtils.isEmpty(goodsName)) {
            return;
        }
        String unbindMsg = "确定解绑商品" + goodsName + "吗？";
        // An earlier dialog is dismissed and dropped first, so this method leaves at most one
        // confirmation on screen.
        if (unbindDialog != null) {
            if (unbindDialog.isShowing()) {
                unbindDialog.dismiss();
            }
            unbindDialog = null;
        }
        // Hands merchantId and skuId to the dialog so that onConfirm gets them back.
        // R.style.chooseDialog is the dialog's theme.
        unbindDialog = new ParamConfirmDialog(this, this, unbindMsg, merchantId,
                skuId, R.style.chooseDialog);
        if (!unbindDialog.isShowing()) {
            unbindDialog.show();
        }
    }

    @Override
    public void onConfirm(View view, Object... objects) {
        // objects must carry the merchant id and then the skuId, both Strings. The dialog passes
        // them back in that order.
        String unbindMerchantId = (String) objects[0];
        String skuId = (String) objects[1];
        if (StringUtils.isEmpty(unbindMerchantId) || StringUtils.isEmpty(skuId)) {
            return;
        }
        // A second confirm while an unbind is pending is dropped. Every response path of request
        // 120 clears isUnbinding again.
        if (isUnbinding) {
            return;
        }
        isUnbinding = true;
        requestData(120, unbindMerchantId, skuId);
    }

    /*
     * 加载数据
     */
    public final void loadData() {
        if (StringUtils.isEmpty(merchantId)) {
            return;
        }
        // This is the same single-flight guard as in the big code list. It is set here and cleared
        // by updateList or by any failure path of request 127.
        if (isRequesting) {
            return;
        } else {
            isRequesting = true;
        }
        requestData(127);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchImageView:
                // 搜索
                /** 点击搜索时，收起键盘 */
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // A new keyword always restarts from page 1. isLoadingMore is cleared when a
                // load-more fails, so a later search replaces the list.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // 获取搜索输入条件
                searchKeyword = searchEditText.getText().toString();
                // 加载数据
                pageIndex = 1;
                loadData();
                break;
            case R.id.backImageView:
                // 返回键位
                finish();
                break;
            case R.id.bindGoodsTextView:
                // 绑定商品
                Intent intent = new Intent(this, DataCenterBigCodeBindGoodsListActivity.class);
                intent.putExtra("bigCodeNum", bigCodeNum);
                intent.putExtra("bigCodeName", bigCodeName);
                // Request code 1011 is matched in onActivityResult, which reloads the list after
                // an OK result.
                startActivityForResult(intent, 1011);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        /* 判断是否是搜索键 */
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            /** 点击搜索时，收起键盘 */
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            // 获取搜索输入条件
            searchKeyword = searchEditText.getText().toString();
            // 加载数据
            pageIndex = 1;
            // The keyboard search key does what the search icon does in onClick: it hides the
            // keyboard, takes the keyword and restarts at page 1.
            loadData();
            return true;
        }
        return false;
    }

    /*
     * 更新适配器
     */
    public final void updateList(List<DataCenterBigCodeBindGoodsData> recordList) {
        // Counts the rows this response adds; the count is used below for the inserted range.
        int recordNumber = 0;
        if (null == recordList || recordList.size() == 0) {
            // An empty or null page steps pageIndex back by one. After an empty page 2, for
            // example, the index is 1, so the next scroll asks for page 2 again.
            pageIndex--;
        }

        // 添加数据
        if (displayedBindGoods == null) {
            displayedBindGoods = new ArrayList<DataCenterBigCodeBindGoodsData>();
        }
        // 不是加载更多时，清空原有数据
        if (!isLoadingMore) {
            // Without a load-more, the response replaces the list. With one, it is appended after
            // the rows already shown.
            displayedBindGoods.clear();
        }

        // 追加数据
        if (recordList != null) {
            recordNumber = recordList.size();
            displayedBindGoods.addAll(recordList);
        }

        // 数据为空
        if (displayedBindGoods.size() == 0) {
            // Visibility follows the total number of rows shown, so an empty extra page leaves the
            // earlier rows visible.
            tipLayout.setVisibility(View.VISIBLE);
            goodsRecyclerView.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            goodsRecyclerView.setVisibility(View.VISIBLE);
        }

        // 创建、更新、更新某个条目
        if (adapter == null) {
            // 创建
            adapter = new BindGoodsAdapter(this, displayedBindGoods, imageLoader, this);
            // The adapter is built on the first response and again after every onRefresh, which
            // sets adapter to null. The imageLoader set in initData is passed in here.
            goodsRecyclerView.setAdapter(adapter);
            // 滚动条位置
            if (layoutManager != null) {
                // Moves the new adapter to the saved position, so a refresh or unbind keeps the
                // user near where they were.
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, scrollOffset); //跳转到原来的位置
            }
        } else {
            // Appended rows sit at the end of the list. With 10 shown and 10 added, the size is
            // 20, so the inserted range starts at 20 - 10 = 10 and covers 10 items.
            if (isLoadingMore) {
                //　没有更多信息
                if (recordNumber == 0) {
                    ToastUtils.showText(this, "没有更多信息");
                } else {
                    // 更新列表
                    adapter.notifyItemRangeInserted(displayedBindGoods.size() - recordNumber, recordNumber);
                }
                isLoadingMore = false;
            } else {
                // A first load or a search rebinds every row of the existing adapter.
                adapter.notifyDataSetChanged();
            }
        }

        // The guard is cleared last, so the next loadData gets through only after the list and
        // adapter are updated.
        isRequesting = false;
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            // The spinner is hidden at once rather than when the response arrives.
            swipeRefreshLayout.setRefreshing(false); //隐藏刷新组件
        }
        if (adapter != null) {
            // Dropping the adapter makes updateList build a new one and restore the saved scroll
            // position.
            adapter = null;
        }
        isLoadingMore = false;
        pageIndex = 1;
        // loadData drops this reload while a list request is still pending.
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 绑定页面返回 RESULT_OK 时刷新列表
        if (resultCode == -1 && requestCode == 1011) {
            // 1011 matches startActivityForResult in onClick, so only an OK result from the bind
            // screen triggers a reload.
            onRefresh();
        }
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
