/*
 * Shows the logged-in merchant's verification records as a paged list with pull-to-refresh and
 * endless scrolling. loadCouponUseLogs asks for page pageNumber of pageSize rows under network id
 * 150 and sets the requesting flag. onSuccess passes the rows to showCouponUseLogs, which either
 * replaces or appends to logItems, the list shared with the adapter, depending on loadingMore.
 * onRefresh resets to page 1, and onLoadMore moves to the next page. Timeouts and errors clear the
 * flags, and a failed page load rolls the page number back. A response with a non-"0" code, or no
 * body, closes the screen after a tip.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.CouponUseLogData;
import com.renreren.merchant.bean.template.CouponUseLogItemData;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.CouponUseLogAdapter;

import toast.ToastUtils;

import ma.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

/**
 * 核销记录页面
 */

public class CouponUseLogActivity extends RenreRenBaseActivity implements
        ResponseCallback, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public LinearLayout emptyTipLayout;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public ImageView loadingImage;

    /**
     * The adapter is built on this same list instance, so it is changed in place and then followed
     * by a notify call rather than replaced.
     */
    public List<CouponUseLogItemData> logItems;
    public CouponUseLogAdapter adapter;

    //商户信息
    public Login loginUser;
    public String merchantId;

    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;

    //当前请求的页码
    public int pageNumber = 1;
    //存储每页要显示的数据数
    public int pageSize = 20;

    /**
     * Decides whether showCouponUseLogs appends or clears first, and whether a failure rolls
     * pageNumber back.
     */
    public boolean loadingMore = false;//true表示正在加载更多
    /**
     * Set once a request is sent and cleared on display, timeout or error; while it is true,
     * refresh, load-more and loadCouponUseLogs all do nothing.
     */
    public boolean requesting = false;//true表示正在请求数据

    @Override
    public void initData() {
        super.initData();

        // 获取登录用户
        loginUser = getAppData().loginUser;

        if (loginUser == null) {
            ToastUtils.showToast(this, "请先登录");
            this.finish();
            return ;
        }

        // 获得状态框高度
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleText.setText("核销记录");
        applyStatusBarStyle();

        // Must be set before loadCouponUseLogs, which sends nothing while merchantId is empty.
        merchantId = loginUser.getMerchantId();

        // 获取核销记录
        loadCouponUseLogs();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_coupon_use_log);

        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImage = findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = findViewById(R.id.titleTextView);
        emptyTipLayout = findViewById(R.id.tipForNothing);
        recyclerView = findViewById(R.id.couponUseListRecyclerView);

        // 使用线性布局管理器
        if (layoutManager != null) {
            layoutManager = null;
        }
        // The endless scroll listener below needs this manager to decide when to call onLoadMore.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        //设置滚动监听
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // loadCouponUseLogs casts this view's drawable to AnimationDrawable, so the layout has to
        // supply an animation there.
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
    }


    /**
     * 获取核销记录
     */
    public final void loadCouponUseLogs() {
        // Without a merchant id, or while a request is in flight, the call returns and leaves the
        // paging state as it is.
        if (!StringUtils.isEmpty(merchantId) && !requesting) {
            // 请求商户的核销记录
            getAppData().serviceHelper.getCouponUseLog(150,
                    merchantId, pageNumber, pageSize,
                    CouponUseLogActivity.this, loadingImage,
                    (AnimationDrawable)loadingImage.getDrawable());
            //标记正在请求数据
            requesting = true;
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    public final void applyStatusBarStyle() {
        // 设置白色状态栏
        StatusBarUtils.setStatusBar(this, this,
                255, Color.argb(255, 255, 255, 255), statusBarHeight);

        int resultCode = StatusBarUtils.checkStatusBarMode(this);
        if (resultCode == 0) {
            // 返回值为0时，改用黑色设置状态栏
            StatusBarUtils.setStatusBar(this, this, 255,
                    Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight , 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }


    @Override
    public void onTimeout(int networkId) {
        // Timeouts and data errors release the request lock. A failed load more steps pageNumber
        // back, so the next scroll asks for the same page again.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        requesting = false;
    }

    @Override
    public void onError(int networkId, int errorCode) {
        // Same rollback as onTimeout: a failed load-more steps back one page so that the next
        // scroll asks for that page again.
        if (loadingMore) {
            pageNumber--;
            loadingMore = false;
        }
        requesting = false;
    }

    @Override
    public void onSuccess(int networkId, retrofit2.Response rawResponse, Object object) {
        switch (networkId) {
            case 150:
                CouponUseLogData couponUseLogData = (CouponUseLogData) object;
                if (couponUseLogData != null) {
                    // 获得请求结果
                    String code = couponUseLogData.getCode();
                    // Only code "0" fills the list; any other code shows the server message, or
                    // "暂无数据", and closes the screen.
                    if ((!StringUtils.isEmpty(code)) && "0".equals(code)) {
                        List<CouponUseLogItemData> data = couponUseLogData.getData();
                        // 填充核销记录列表
                        showCouponUseLogs(data);
                    } else {
                        // 返回错误信息
                        String msg = couponUseLogData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showTip(this, msg);
                        } else {
                            ToastUtils.showTip(this, "暂无数据");
                        }
                        this.finish();
                    }
                } else {
                    // 请求失败给出相应提示
                    ToastUtils.showTip(this, "暂无数据");
                    this.finish();
                }
                break;
        }
    }

    /**
     * 显示核销记录信息
     * @param couponUseLogItemDatas 本次获取的核销记录
     */
    public final void showCouponUseLogs(List<CouponUseLogItemData> couponUseLogItemDatas) {
        // An empty page steps pageNumber back. For example, if page 3 comes back empty, pageNumber
        // returns to 2 and the next load-more asks for 3 again. An empty first page leaves it at
        // 0, so the next load-more asks for 1.
        if ((couponUseLogItemDatas == null) || (couponUseLogItemDatas.size() == 0)) {
            pageNumber--;
        }

        //如果记录集合不存在，则创建一个
        if (logItems == null) {
            logItems = new ArrayList<CouponUseLogItemData>();
        }
        //如果不是加载更多，则先清除原有内容
        if (!loadingMore) {
            // Refresh and the first load replace the list, while load-more keeps the earlier rows.
            logItems.clear();
        }
        //记录集合大小
        int dataSize = 0;
        //将获取的核销记录集合填充到对应的集合中
        if (couponUseLogItemDatas != null) {
            logItems.addAll(couponUseLogItemDatas);
            dataSize = couponUseLogItemDatas.size();
        }
        //如果获取集合中的数目为0，显示暂无数据内容
        if (logItems.size() == 0) {
            //显示暂无数据提示
            emptyTipLayout.setVisibility(View.VISIBLE);
            // With no rows at all, the empty tip is shown in place of the list.
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        //如果适配器为空，则创建
        if (adapter == null) {
            // On the first delivery the adapter is created over logItems, so it shows the rows
            // without a notify call.
            adapter = new CouponUseLogAdapter(CouponUseLogActivity.this, logItems);
            recyclerView.setAdapter(adapter);
        } else {
            //如果是加载更多
            if (loadingMore) {
                //如果无加载数据，提示无更多数据
                if (dataSize == 0) {
                    ToastUtils.showTip(this, "没有更多记录信息");
                } else {
                    // The appended rows sit at the end. For example, with 20 old rows and 20 new
                    // ones, logItems.size() is 40 and the insert starts at 40 - 20 = 20 with a
                    // count of 20.
                    adapter.notifyItemRangeInserted(logItems.size() - dataSize, dataSize);
                }
                loadingMore = false;
            } else {
                // After a replace, every row may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        //标记无请求且加载数据完成
        requesting = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                this.finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key and finishing here skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once; loading progress is shown by loadingImage, which
        // is handed to the request.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // This resets to page 1 in replace mode. If a request is already running, the refresh
        // does nothing and leaves its paging state alone.
        if (requesting) {
            return;
        }
        // Clearing loadingMore makes the next result replace the list instead of appending to it.
        loadingMore = false;
        //重置为第一页面
        pageNumber = 1;
        //刷新时候，重新加载数据
        loadCouponUseLogs();
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is running, so pageNumber is not advanced twice for one page.
        if (requesting) {
            return;
        }
        //标记网络请求是加载更多操作
        loadingMore = true;
        //累计页面数
        pageNumber++;
        //加载数据
        loadCouponUseLogs();
    }
}
