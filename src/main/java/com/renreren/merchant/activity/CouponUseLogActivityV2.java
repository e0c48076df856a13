/*
 * Shows the logged-in merchant's coupon redemption records as a paged list that can be refreshed
 * and extended by scrolling. initData checks the login, sets up the title and status bar and asks
 * for page 1. Swipe-to-refresh goes back to page 1, and scrolling to the end asks for the next
 * page. Each request sends the merchant id, page and page size as JSON under request code 150.
 * onSuccess decrypts and parses the reply and passes the list to showLogs, which replaces or
 * appends to logItems. The requesting flag blocks overlapping requests, and loadingMore tells
 * showLogs whether to append and tells the failure callbacks to undo the page step.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.CouponUseLogData;
import com.renreren.merchant.bean.template.CouponUseLogItemData;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import app.adapter.CouponUseLogAdapter;

import toast.ToastUtils;

import com.google.gson.Gson;

import listener.LoadMoreScrollListener;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

public class CouponUseLogActivityV2 extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollListener.LoadMoreListener {

    /**
     * Taken from the login in initData; while it is empty, requestCouponUseLog sends nothing.
     */
    public String merchantId;

    public Login login;
    /**
     * Starts at 1 and is stepped before each load-more request; it is stepped back when that
     * request fails or returns no rows.
     */
    public int pageIndex = 1;//分页 页码
    public int pageSize = 20;//每页显示多少条
    /**
     * True only from onLoadMore until the reply is handled, so showLogs appends instead of
     * replacing.
     */
    public boolean loadingMore = false;

    public RecyclerView recyclerView;
    /**
     * The same list instance is given to the adapter, so it is changed in place and the adapter is
     * then notified, never swapped for a new list.
     */
    public List<CouponUseLogItemData> logItems;
    public CouponUseLogAdapter adapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView loadingImageView;

    /**
     * Set once a request has been sent and cleared by showLogs, onFailure or onError; refresh,
     * load-more and requestCouponUseLog all return early while it is set.
     */
    public boolean requesting = false;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    public LinearLayout emptyTipLayout;

    public ScreenHelper statusBar;

    public int statusBarHeight;

    @Override
    public void initData() {
        super.initData();

        login = getApp().loginUser;
        // Without a login there is no merchant id to query, so the screen closes before touching
        // any views or the network.
        if (login == null) {
            ToastUtils.showMessage(this, "请先登录");
            finish();
            return;
        }

        statusBar = new ScreenHelper(this);
        statusBarHeight = statusBar.getStatusBarHeight();

        // titleTextView is assigned in initView, so initView must already have run when this line
        // is reached.
        titleTextView.setText("核销记录");

        setupStatusBar();

        merchantId = login.getMerchantId();

        requestCouponUseLog();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_coupon_use_log_v2);

        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);

        emptyTipLayout = findViewById(R.id.tipForNothing);

        recyclerView = findViewById(R.id.couponUseListRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        // The same manager is passed to LoadMoreScrollListener, which uses it to detect when the
        // list end is reached.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        loadingImageView = findViewById(R.id.loadingImg);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed at once; the refresh request runs without it.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // A refresh that arrives during a pending request is dropped rather than queued.
        if (requesting) {
            return;
        }
        loadingMore = false;
        pageIndex = 1;//重置页码为第一页
        requestCouponUseLog();
    }

    @Override
    public void onLoadMore() {
        if (requesting) {//如果当前正在请求服务器数据，阻止
            return;
        }

        // The page is stepped before sending; onFailure, onError or an empty result in showLogs
        // steps it back.
        loadingMore = true;
        pageIndex += 1;
        requestCouponUseLog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void setupStatusBar() {
        // First applies a transparent white status bar; if applyDarkStatusBar returns 0, the
        // colour is set again to transparent black.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        int rst = StatusBarUtil.applyDarkStatusBar(this);

        if (rst == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // A top margin equal to the status bar height keeps the toolbar below the status bar; the
        // cast requires the toolbar's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onSuccess(int reqCode, Response request, Object response) {
        // Only code 150, the code used by requestCouponUseLog, is handled. An empty body, an
        // unparsable reply or a code other than "0" each show a toast and close the screen.
        if (reqCode == 150) {
            String res = IsidUtils.readEncryptedBody((ResponseBody) response);
            if (StringUtils.isEmpty(res)) {
                ToastUtils.showToast(this, "暂无数据");
                finish();
                return;
            }

            Gson gsonHelper = new Gson();
            CouponUseLogData rsp = gsonHelper.fromJson(res, CouponUseLogData.class);
            if (rsp == null) {
                ToastUtils.showToast(this, "暂无数据");
                finish();
                return;
            }

            String code = rsp.getCode();
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String message = rsp.getMsg();
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.showToast(this, message);
                } else {
                    ToastUtils.showToast(this, "暂无数据");
                }
                finish();
                return;
            }

            showLogs(rsp.getData());
        }
    }

    @Override
    public void onFailure(int reqCode) {
        // Undoes the page step from onLoadMore so the next scroll asks for the same page again.
        if (loadingMore) {
            pageIndex -= 1;
            loadingMore = false;
        }
        requesting = false;
    }

    @Override
    public void onError(int reqCode, int code) {
        if (loadingMore) {
            pageIndex -= 1;
            loadingMore = false;
        }
        requesting = false;
    }


    public final void requestCouponUseLog() {
        if (StringUtils.isEmpty(merchantId) || requesting) {
            return;
        }
        Map<String, Object> requestBodyMap = new HashMap<>();
        // The body sent is, for example, {"m":merchantId,"page":2,"page_size":20}.
        requestBodyMap.put("m", merchantId);
        requestBodyMap.put("page", pageIndex);
        requestBodyMap.put("page_size", pageSize);

        Gson gsonHelper = new Gson();
        String body = gsonHelper.toJson(requestBodyMap);

        getApp().serviceHelper.request(150,
                "bServerApi",
                "handler/dataCenter/getCouponUseLog.jsx",
                body,
                this,
                null, null);

        // Set only after the request call returns, so the guard above blocks duplicate calls until
        // a callback clears it.
        requesting = true;
    }

    /**
     * 显示核销记录数据
     *
     * @param data 服务器返回的一页记录
     */
    public final void showLogs(List<CouponUseLogItemData> data) {
        // For example, a load-more for page 3 that returns nothing moves pageIndex back to 2, so
        // the next scroll asks for page 3 again. An empty page 1 leaves it at 0, so the next
        // load-more asks for page 1.
        if (data == null || data.size() == 0) {//请求返回，数据集为空，则页码-1
            pageIndex -= 1;
        }
        if (logItems == null) {
            logItems = new ArrayList<>();
        }

        if (!loadingMore) {//如果不是滚动加载更多
            logItems.clear();////清空原有的内容，准备显示刷新后的新数据为第一页
        }

        int newItemCount = 0;
        if (data != null) {
            logItems.addAll(data);
            newItemCount = data.size();
        }

        //当数据集为空时，显示提示文本信息
        if (logItems.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The first reply creates the adapter over logItems; later replies only notify it.
        if (adapter == null) {
            adapter = new CouponUseLogAdapter(this, logItems);
            recyclerView.setAdapter(adapter);
        } else {
            if (loadingMore) {
                if (newItemCount == 0) {
                    ToastUtils.showToast(this, "没有更多记录信息");
                } else {
                    // With 20 rows shown and 20 new ones appended, the size is 40, so rows 20 to
                    // 39 are announced as inserted.
                    adapter.notifyItemRangeInserted(logItems.size() - newItemCount, newItemCount);
                }
                loadingMore = false;
            } else {
                // A refresh replaced the whole list, so every row is redrawn.
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared last, after the list and adapter are updated, so a new request cannot start
        // partway through.
        requesting = false;
    }
}
