/*
 * Shows a paged list of merchants fetched from a remote service and hands the one the user taps
 * back to the calling screen as a result. initData clears the keyword and asks for page 1.
 * Pull-to-refresh restarts at page 1, and the scroll listener asks for the next page. Every reply
 * comes back through onSuccess, onError or onTimeout, which either feed showMerchants or roll the
 * page back. The requesting flag, loadingMore and pageIndex are shared by all these paths and
 * together decide whether a reply replaces the list or extends it.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.merchant.Logistics;

import app.adapter.MerchantAdapter;
import app.adapter.MerchantAdapter.MerchantItemClickListener;
import ma.EndlessScrollListener;
import ma.EndlessScrollListener.OnLoadMoreListener;
import toast.ToastUtils;
import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

public class AddGoodsSelecltMerchantActivity extends RenreRenBaseActivity implements ResponseCallback,
        OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        MerchantItemClickListener {

    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout emptyTipLayout;
    public RecyclerView resultList;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;
    public PrefsHelper preferenceStore;

    /**
     * Rows the adapter draws. It is created on the first reply and afterwards cleared or appended
     * to in place, so the adapter only needs to be notified.
     */
    public List<Logistics> merchants;
    public MerchantAdapter merchantAdapter;

    public String merchantTitle;

    // 从启动页跳转过来
    public boolean fromStarting = false;
    public boolean fromLogin = false;

    public int statusBarHeight;
    public StatusBarHelper statusBarHelper;

    public String keyword = "";
    /**
     * The 1-based page requested next. onLoadMore raises it before sending, and it is lowered
     * again when that request fails or returns nothing.
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    /**
     * True while the in-flight request is for an appended page, so showMerchants adds to merchants
     * instead of replacing it.
     */
    public boolean loadingMore = false;
    /**
     * Stops a second request while one is in flight. showMerchants clears it, and so does a
     * failed or rejected request.
     */
    public boolean requesting = false;

    /**
     * Looks up the views that initData and adjustTopLayout use later, so it has to run before
     * them.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_select_merchant);

        // top
        this.toolbarLayout = (RelativeLayout) this
                .findViewById(R.id.toolbarRelativeLayout);
        this.backButton = (ImageView) this
                .findViewById(R.id.backImageView);
        this.backButton.setOnClickListener(this);
        this.titleView = (TextView) this
                .findViewById(R.id.titleTextView);

        this.emptyTipLayout = (LinearLayout) this
                .findViewById(R.id.tipForNothing);
        // list
        this.resultList = (RecyclerView) this
                .findViewById(R.id.resultRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        // The listener is given this activity as its OnLoadMoreListener, which is how paging
        // reaches onLoadMore.
        resultList.addOnScrollListener(new EndlessScrollListener(
                layoutManager, this));
        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    @Override
    public void initData() {
        super.initData();

        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        // initView
        this.titleView.setText("商家列表");
        // Must follow the status bar height lookup above, since adjustTopLayout uses that height
        // as the toolbar's top margin.
        adjustTopLayout();

        preferenceStore = PrefsHelper.getInstance(this, "wushangmerchant");
        // Both flags default to false when the launching intent has no such extra.
        fromStarting = this.getIntent().getBooleanExtra("fromStarting", false);
        fromLogin = this.getIntent().getBooleanExtra("fromLogin", false);

        // The keyword starts empty, and nothing on this screen sets it to anything else.
        keyword = "";
        requestMerchants(keyword);
    }

    /**
     * 请求商家列表
     */
    public final void requestMerchants(String keyword) {
        // Calls made while requesting is true are dropped, not queued. The 87 passed here is the
        // request code that onSuccess switches on.
        if (!requesting) {
            getApp().serviceHelper.guanjiaGetMerchantList(87, keyword, pageIndex, pageSize, this);
            requesting = true;
        }
    }

    /**
     * 调整不同Android系统的顶部布局位置
     */
    public final void adjustTopLayout() {
        StatusBarUtils.setStatusBarColor(this, this, 0xFF,
                Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
        // When setLightMode returns 0, the opaque white set just before is replaced with opaque
        // black.
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF,
                    Color.argb(0xFF, 0x00, 0x00, 0x00), statusBarHeight);
        }
        // The cast requires the toolbar's parent to be a RelativeLayout, or it throws
        // ClassCastException. The top margin moves the toolbar down by the status bar height.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout
                .getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImageView) {
            this.finish();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the reply arrives.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // A request still in flight is not cancelled, and in that case requestMerchants drops the
        // request made here.
        loadingMore = false;
        this.pageIndex = 1;
        keyword = "";
        requestMerchants(keyword);
    }

    @Override
    public void onLoadMore() {
        // Skipping while a request runs keeps pageIndex from climbing past pages that have not
        // arrived yet.
        if (!requesting) {
            loadingMore = true;
            pageIndex++;
            requestMerchants(keyword);
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showMessage(this, R.string.conn_time_out);
        requestFailed();
    }

    @Override
    public void onError(int requestCode, int code) {
        ToastUtils.showMessage(this, R.string.get_data_error);
        requestFailed();
    }

    /**
     * Undoes the increment from onLoadMore: if page 3 fails, pageIndex goes back to 2, so the next
     * scroll asks for 3 again. A failed refresh leaves both the page and the list untouched.
     */
    private void requestFailed() {
        if (loadingMore) {
            pageIndex--;
            loadingMore = false;
        }
        requesting = false;
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object result) {
        switch (requestCode) {
            case 87:
                // 商家列表
                ItemOfMerchantList merchantList = (ItemOfMerchantList) result;
                if (merchantList != null) {
                    String code = merchantList.getCode();
                    // Only a non-empty code equal to "0" counts as success. Any other code, or a
                    // null result, goes to requestFailed and leaves the shown list as it was.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        showMerchants(merchantList.getData());
                    } else {
                        requestFailed();
                    }
                } else {
                    requestFailed();
                }
                break;
        }
    }

    /***
     * 显示商家列表
     */
    public final void showMerchants(List<Logistics> logistics) {
        // An empty page undoes the increment, so an empty page 4 leaves pageIndex at 3. If the
        // first page is empty, pageIndex falls to 0, and the next load-more then requests page 1.
        if (logistics == null || logistics.size() == 0) {
            pageIndex--;
        }
        if (merchants == null) {
            merchants = new ArrayList<Logistics>();
        }
        if (!loadingMore) {
            merchants.clear();
        }
        int count = 0;
        if (logistics != null) {
            merchants.addAll(logistics);
            count = logistics.size();
        }
        // With nothing to show, the empty tip takes the place of the refresh layout.
        if (merchants.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // The first reply builds the adapter over merchants. Later replies only notify it of what
        // changed.
        if (merchantAdapter == null) {
            merchantAdapter = new MerchantAdapter(this, merchants, this);
            resultList.setAdapter(merchantAdapter);
        } else {
            if (loadingMore) {
                if (count == 0) {
                    ToastUtils.showInfo(this, "没有更多商家信息");
                } else {
                    // New rows sit at the end: with 20 rows before and 20 added, size is 40 and
                    // from is 20. The second argument of notifyItemRangeInserted is a count, so to
                    // holds count rather than an end index.
                    int from = merchants.size() - count;
                    int to = count;
                    merchantAdapter.notifyItemRangeInserted(from, to);
                }
                loadingMore = false;

            } else {
                merchantAdapter.notifyDataSetChanged();
            }
        }
        requesting = false;
    }

    // 处理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // merchant.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onItemClick(View v) {
        // Each row view carries its Logistics as its tag. A row without one shows the warning
        // instead.
        Logistics logistics = (Logistics) v.getTag();
        if (logistics != null) {
            // This intent only carries result data back to the caller; nothing here starts
            // AddGoodsActivity.
            Intent intent = new Intent(this, AddGoodsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("merchantData", logistics);

            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else
            toast.ToastUtils.showWarning(this, "商家信息未知，请联系管理员！");
    }
}
