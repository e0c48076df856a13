/*
 * Shows the merchant's return orders as a paged list with pull-to-refresh, scroll-to-load-more and
 * keyword search. Every fetch goes through requestGoing(), which calls fetchReturnOrderList only
 * while the requestGoing flag is clear. The response arrives under request code 7, and the flag is
 * cleared again by showData on success or by onFailure or onError. mPageNumber and isLoadingMore
 * are shared across these paths: load-more advances the page before its request, and the failure
 * paths roll it back. Tapping a row's look button opens the return detail screen.
 */
package com.renreren.merchant.activity;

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

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.ReturnOrder;
import com.renreren.merchant.bean.order.SearchReturnOrderData;
import com.renreren.merchant.bean.person.Login;

import app.adapter.ReturnOrderAdapter;
import app.api.ApiClient;
import retrofit2.Response;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;
import com.google.gson.Gson;
import callback.ResponseCallback;
import listener.LoadMoreScrollListener;
import toast.ToastUtils;
import util.ScreenHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 售后管理（退单列表）
 */
public class ReturnsManageActivityV2 extends RenreRenBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreScrollListener.LoadMoreListener, ResponseCallback, ReturnOrderAdapter.ReturnItemClickListener, View.OnClickListener, TextView.OnEditorActionListener {
    public ReturnOrderAdapter returnOrderAdapter;
    public String merchantId;
    /**
     * Holds only the rows from the most recent successful response; it is replaced on each
     * successful fetch.
     */
    public List<ReturnOrder> fetchedReturnOrders;
    /**
     * Holds every row the adapter shows. Refresh and search replace its contents, while load-more
     * appends to it.
     */
    public List<ReturnOrder> returnOrders;
    public RecyclerView returnOrderRecylerView;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyTip;
    /**
     * True while a fetch is pending. It blocks further fetches until showData, onFailure or
     * onError resets it.
     */
    public boolean requestGoing = false;
    public int mPageNumber = 1;//页码数
    public int pageSize = 10; //每页的显示个数
    public boolean isLoadingMore = false; //加载更多的标志
    public String keyword = "";//搜索关键字

    public ImageView backImage;//返回上一级
    public TextView titleText;//标题名称
    public EditText searchEdit;//搜索框
    public ImageView searchImage;  //搜索
    public RelativeLayout searchLayout, toolbarLayout;

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;
    public ImageView loadingImage;//加载图

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_return_manage_v2);

        toolbarLayout = (RelativeLayout) this.findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.titleTextView);
        titleText.setText("售后管理");

        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImage = (ImageView) findViewById(R.id.searchImageView);
        searchEdit = (EditText) findViewById(R.id.searchEditText);
        searchImage.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(this);

        //1.列表与适配器
        returnOrderRecylerView = (RecyclerView) this.findViewById(R.id.myOrderRecyclerView);
        //1.1-列表布局
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        // The same layout manager is handed to the LoadMoreScrollListener below, which is
        // registered with this activity as its LoadMoreListener.
        returnOrderRecylerView.setLayoutManager(layoutManager);
        //1.2-上拉加载更多
        returnOrderRecylerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, ReturnsManageActivityV2.this));
        //2-刷新
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        //3-提示内容
        emptyTip = (LinearLayout) this.findViewById(R.id.tipForNothing);
        loadingImage = (ImageView) this.findViewById(R.id.loadingImg);

        // Runs last because it resizes views looked up above.
        applyLayoutMetrics();
    }

    @Override
    public void initData() {
        super.initData();
        //3.拿接口数据
        Login loginUser = getApp().loginUser;
        if (loginUser != null) {
            // merchantId is sent as the "m" parameter of every request and is also passed to the
            // detail screen.
            merchantId = loginUser.getMerchantId();
            //如果没有登录就请先登录
            if (!StringUtils.isEmpty(merchantId)) {
                requestGoing();
            } else {
                ToastUtils.showMessage(this, "请先登录");
                this.finish();
            }
        } else {
            ToastUtils.showMessage(this, "请先登录");
            this.finish();
        }
    }

    @Override
    public void onSuccess(int requestCode, Response call, Object response) {
        switch (requestCode) {
            case 7://搜索退单结果
                // The body is read through IsidUtils.readEncryptedBody before Gson parses it as
                // SearchReturnOrderData.
                String responseBody = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(responseBody)) {
                    Gson gson = new Gson();
                    SearchReturnOrderData searchReturnOrderData = gson.fromJson(responseBody, SearchReturnOrderData.class);
                    if (searchReturnOrderData != null) {
                        String retCode = searchReturnOrderData.getCode();
                        if (!StringUtils.isEmpty(retCode)) {
                            // Only code "0" is treated as success; any other code, an empty body
                            // or a body that parses to nothing ends the request as a failure does.
                            if ("0".equals(retCode)) {
                                // Clearing the previous response's list does not change what is
                                // shown, because showData already copied those rows into
                                // returnOrders with addAll.
                                if (fetchedReturnOrders != null) {
                                    fetchedReturnOrders.clear();
                                }
                                fetchedReturnOrders = searchReturnOrderData.getData();
                                showData(fetchedReturnOrders);
                                break;
                            }
                        }
                    }
                }
                onFailure(requestCode);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode) {
        switch (requestCode) {
            case 7:
                // A failed load-more undoes its page increment, so the next scroll retries the
                // same page: the increment from 2 to 3 is rolled back to 2.
                if (isLoadingMore) {
                    mPageNumber--;
                    isLoadingMore = false;
                }
                requestGoing = false;  //在这，达到一个准备状态
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped right away rather than when the response arrives.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        mPageNumber = 1;
        // Clearing requestGoing lets the refresh start a request even while an earlier one is
        // still pending. The refresh keeps the current keyword and restarts at page 1.
        requestGoing = false;   //在这，达到一个准备状态
        isLoadingMore = false;
        requestGoing();
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is pending, so the page number cannot run ahead of the
        // responses.
        if (!requestGoing) {
            isLoadingMore = true;
            mPageNumber++;
            requestGoing();

        }
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        switch (requestCode) {
            // Network errors get the same page rollback and flag reset as onFailure.
            case 7:
                if (isLoadingMore) {
                    mPageNumber--;
                    isLoadingMore = false;
                }
                requestGoing = false;
                break;
        }
    }

    @Override
    public void onItemClick(View v, Object... objs) {
        switch (v.getId()) {
            case R.id.lookButton:
                // The adapter stores each row's ReturnOrder as the button's tag.
                ReturnOrder returnOrder = (ReturnOrder) v.getTag();
                if (returnOrder != null) {
                    Intent intent = new Intent(ReturnsManageActivityV2.this, ReturnsDetailActivityV2.class);
                    intent.putExtra("returnOrderId", returnOrder.getId());
                    intent.putExtra("returnOrderAliasCode", returnOrder.getReturn_order_code());
                    intent.putExtra("m", merchantId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                this.finish();
                break;
            case R.id.searchImageView:
                // A search restarts at page 1 and uses the edit text as the keyword; empty text
                // searches with an empty keyword. It goes through requestGoing(), so it does
                // nothing while another request is pending.
                mPageNumber = 1;
                //键盘管理器
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //切换软键盘
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = searchEdit.getText().toString();
                requestGoing();
                hideSoftKeyboard(searchEdit);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The IME search action and a hardware search key both run the same steps as the search
        // icon; returning true marks the event as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            mPageNumber = 1;
            //键盘管理器
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            //切换软键盘
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEdit.getText().toString();
            requestGoing();
            hideSoftKeyboard(searchEdit);
            return true;
        }
        return false;
    }

    /**
     * The flag is set after fetchReturnOrderList returns, and it stays set until a response path
     * clears it.
     */
    public final void requestGoing() {
        if (!requestGoing) {
            //去拿后台数据
            fetchReturnOrderList();
            requestGoing = true;
        }
    }

    /**
     * 按钮区域适配处理
     */
    public final void applyLayoutMetrics() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        //设置浅色状态栏
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        //标题区
        RelativeLayout.LayoutParams toolLayoutLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolLayoutLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolLayoutLP);
        //关键字搜索layout
        RelativeLayout.LayoutParams searchLayoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sizes are scaled from a 750-unit design width using integer division. On a 1080-pixel
        // screen, the search box is 1080*680/750 = 979 px wide and 1080*85/750 = 122 px high with
        // 50 px side margins, and the edit text is 849 px wide.
        searchLayoutParams.width = screenWidth * 680 / 750;
        searchLayoutParams.height = screenWidth * 85 / 750;
        searchLayoutParams.setMargins(screenWidth * 35 / 750, 0, screenWidth * 35 / 750, 0);
        searchLayout.setLayoutParams(searchLayoutParams);
        //关键字搜索edit
        RelativeLayout.LayoutParams searchET = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        searchET.width = screenWidth * 590 / 750;
        searchET.height = screenWidth * 85 / 750;
        searchEdit.setLayoutParams(searchET);
        //关键字搜索图标
        RelativeLayout.LayoutParams searchImageParams = (RelativeLayout.LayoutParams) searchImage.getLayoutParams();
        searchImageParams.width = screenWidth * 85 / 750;
        searchImageParams.height = screenWidth * 85 / 750;
        // The icon is a square 85 units on a side, with 15-unit padding except 20 units on the
        // right.
        searchImage.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750, screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImage.setLayoutParams(searchImageParams);
    }

    /**
     * 获取退单信息列表
     */
    public final void fetchReturnOrderList() {
        //1.封装请求参数
        Map<String, Object> requestJSON = new HashMap<>();
        requestJSON.put("m", merchantId);
        requestJSON.put("keyword", keyword);
        //关闭状态：全部
        requestJSON.put("close_state", "all");
        //开始、结束日期留空
        requestJSON.put("beginCreateTime", "");
        requestJSON.put("endCreateTime", "");
        // page is 1-based, and page_size is fixed at 10 by pageSize.
        requestJSON.put("page", mPageNumber);
        requestJSON.put("page_size", pageSize);

        Gson gson = new Gson();
        String requestBodyJson = gson.toJson(requestJSON);
        //2.发起请求
        ApiClient apiClient = getApp().serviceHelper;
        // Request code 7 ties this call to the case 7 branches of onSuccess, onFailure and
        // onError.
        apiClient.request(7,
                "bServerApi",
                "handler/afterSale/searchReturnOrder.jsx",
                requestBodyJson,
                this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * 显示部分数据
     */
    public final void showData(List<ReturnOrder> returnOrders) {
        //本页无数据时页码回退
        if (returnOrders == null || returnOrders.size() == 0) {
            // An empty page steps the page number back but never below 1: an empty load-more of
            // page 4 leaves mPageNumber at 3, and an empty first page stays at 1.
            mPageNumber -= 1;
            if (mPageNumber <= 0) {
                mPageNumber = 1;
            }
        }
        //数据的展示
        if (this.returnOrders == null) {
            this.returnOrders = new ArrayList();
        }
        // Only load-more keeps the rows already shown; refresh and search replace them.
        if (!isLoadingMore) {
            this.returnOrders.clear();
        }
        int oldSize = 0;//新增条数
        // The rows appended come from fetchedReturnOrders, which is the same list onSuccess passes
        // in as the parameter.
        if (fetchedReturnOrders != null) {
            this.returnOrders.addAll(fetchedReturnOrders);
            oldSize = fetchedReturnOrders.size();
        }
        //提示界面-搜索无数据界面
        if (this.returnOrders.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
            returnOrderRecylerView.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.GONE);
            returnOrderRecylerView.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first response; later responses only notify it of changes
        // to returnOrders.
        if (returnOrderAdapter == null) {
            returnOrderAdapter = new ReturnOrderAdapter(ReturnsManageActivityV2.this, this.returnOrders, this);
            returnOrderRecylerView.setAdapter(returnOrderAdapter);
        } else {
            if (!isLoadingMore) {
                //刷新操作
                returnOrderAdapter.notifyDataSetChanged();
            } else {
                //加载更多操作
                if (oldSize != 0) {
                    // New rows start right after the old ones: 10 rows shown plus 10 fetched gives
                    // a size of 20, so 10 items are inserted from index 10.
                    returnOrderAdapter.notifyItemRangeInserted(this.returnOrders.size() - oldSize, oldSize);
                } else {
                    // A load-more that returns no rows adds nothing and shows a no-more-orders
                    // toast.
                    ToastUtils.showToast(ReturnsManageActivityV2.this, "没有更多订单");
                }
                isLoadingMore = false;
            }
        }
        // Reached on every successful response, which leaves the list ready for the next fetch.
        requestGoing = false;
    }
}
