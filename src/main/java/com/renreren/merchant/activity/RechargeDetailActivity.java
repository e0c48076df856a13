/*
 * Shows a paged list of account log records for the logged-in merchant, optionally narrowed to a
 * user passed in the launching intent. initView binds the views and scroll listeners, then
 * initData checks the login, styles the status bar and issues the first request. requestData is
 * the single place that calls the account log service, using request code 102. The service answers
 * through onSuccess, onError or onTimeout, and fillRecords merges a successful page into
 * recordItems and updates the adapter. The page number and the isLoading and isLoadingMore flags
 * are shared by all these paths: a failed load-more undoes its page increment, and each handled
 * outcome clears isLoading.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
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
import com.renreren.merchant.bean.jinguanjia.AccountLogData;
import com.renreren.merchant.bean.jinguanjia.AccountLogItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import adapters.RecordListAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * 文件名：RechargeDetailActivity
 * 描述：充值记录
 */
public class RechargeDetailActivity extends RenreRenBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener, ResponseCallback {

    // 返回按钮
    public ImageView backImageView;
    // 标题
    public TextView titleTextView;
    // 用户名
    public TextView userNameTextView;
    // 工具条
    public RelativeLayout toolbarLayout;
    // 状态栏设置
    public StatusBarHelper displayHelper;
    // 状态栏高度
    public int statusBarHeight;

    /**
     * Pull-to-refresh container; its listener is onRefresh, and the scroll listener enables it
     * only while the list is scrolled to the top.
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * Handed with its drawable to every request; the drawable must be an AnimationDrawable or the
     * cast in requestData throws.
     */
    public ImageView loadingImageView;
    /**
     * Shown in place of the list whenever recordItems is empty after a response.
     */
    public LinearLayout emptyTipLayout;

    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;

    /**
     * Created on the first successful response; later responses only notify it of changes to
     * recordItems.
     */
    public RecordListAdapter adapter;

    /**
     * Backs the adapter and accumulates pages; it is cleared on any response that is not a
     * load-more.
     */
    public List<AccountLogItemData> recordItems;
    /**
     * Holds the most recent page returned by the service.
     */
    public List<AccountLogItemData> fetchedItems;

    public Login loginUser;

    /**
     * Page number sent to the service, starting at 1; it goes up before a load-more and back down
     * when that load fails or returns nothing.
     */
    public int page = 1;
    public int pageSize = 10;

    public String merchantId;
    public String userId;
    /**
     * True while the pending request is for the next page, so a response appends instead of
     * replacing and a failure rolls page back.
     */
    public boolean isLoadingMore = false;
    /**
     * Guards requestData so only one request is pending at a time; set after a request is issued
     * and cleared by each handled outcome.
     */
    public boolean isLoading = false;

    /**
     * Adapter position and pixel top of the first visible child, captured on scroll state changes
     * and used to restore the scroll position when the adapter is first attached.
     */
    public int firstVisiblePosition = 0;
    public int firstItemTop = 0;

    /**
     * Called through EndlessScrollListener and ignored while a request is pending, so page is
     * never advanced twice for one load. Example: with page 2 and nothing pending, page becomes 3
     * and page 3 is requested.
     */
    @Override
    public void onLoadMore() {
        if (!isLoading) {
            isLoadingMore = true;
            page++;
            requestData();
        }
    }

    /**
     * Relies on the views bound in initView. Without a logged-in user it shows a prompt and closes
     * before any request. merchantId comes from the login, while userId comes from the intent and
     * is null when the extra is absent.
     */
    @Override
    public void initData() {
        super.initData();
        loginUser = getApp().loginUser;
        if (loginUser == null) {
            ToastUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        displayHelper = new StatusBarHelper(this);
        statusBarHeight = displayHelper.getStatusBarHeight();
        titleTextView.setText("充值明细");
        initStatusBar();
        String userName = getIntent().getStringExtra("userName");
        if (!StringUtils.isEmpty(userName)) {
            userNameTextView.setText(userName);
        } else {
            userNameTextView.setText("");
        }
        userId = getIntent().getStringExtra("userId");
        merchantId = loginUser.getMerchantId();
        requestData();
    }

    /**
     * Undoes the page increment of a load-more so the same page is asked for next time; a plain
     * refresh leaves page as it is.
     */
    @Override
    public void onError(int requestCode, int serverStatus) {
        ToastUtils.showTip(this, "连接失败");
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        isLoading = false;
    }

    /**
     * Same rollback as onError, with a timeout message instead.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showTip(this, "连接超时");
        if (isLoadingMore) {
            page--;
            isLoadingMore = false;
        }
        isLoading = false;
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object object) {
        switch (requestCode) {
            // 102 is the request code sent by requestData; other codes fall through without
            // touching the flags.
            case 102:
                AccountLogData accountLogData = (AccountLogData) object;
                if (accountLogData != null) {
                    String code = accountLogData.getCode();
                    // The service signals success with code "0"; anything else shows the server
                    // message or a default text and rolls back a load-more page.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        // recordItems received these elements through addAll, so clearing the
                        // previous page list does not remove them from the display.
                        if (fetchedItems != null) {
                            fetchedItems.clear();
                        }
                        fetchedItems = accountLogData.getRecordList();
                        fillRecords(fetchedItems);
                    } else {
                        String msg = accountLogData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "获取充值信息失败");
                        }
                        if (isLoadingMore) {
                            page--;
                        }
                        isLoading = false;
                        isLoadingMore = false;
                    }
                } else {
                    ToastUtils.showToast(this, "获取充值信息失败！");
                    if (isLoadingMore) {
                        page--;
                    }
                    isLoading = false;
                    isLoadingMore = false;
                }
                break;
        }
    }

    /**
     * Must run before initData, which writes to titleTextView and toolbarLayout. Two scroll
     * listeners are attached: the first gates pull-to-refresh and saves the scroll position, and
     * the second is an EndlessScrollListener given this activity as its OnLoadMoreListener.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_recharge_detail);
        toolbarLayout = (RelativeLayout) this.findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) this.findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) this.findViewById(R.id.titleTextView);
        userNameTextView = (TextView) this.findViewById(R.id.userNameTextView);
        loadingImageView = (ImageView) this.findViewById(R.id.loadingImg);
        emptyTipLayout = (LinearLayout) this.findViewById(R.id.tipForNothing);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        recyclerView = (RecyclerView) this.findViewById(R.id.rechargeDetailRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 仅在列表顶部时允许下拉刷新
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
                // 记录首个可见项的位置和偏移
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    firstItemTop = topView.getTop();
                    firstVisiblePosition = layoutManager.getPosition(topView);
                }
            }
        });
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
    }

    /**
     * Does nothing without a merchant id or while another request is pending. The loading image
     * and its animation go to the service helper together with this activity as the callback, and
     * isLoading is set once the call returns.
     */
    public void requestData() {
        if (StringUtils.isEmpty(merchantId)) return;
        if (isLoading) return;
        getApp().serviceHelper.requestAccountLog(102, merchantId, userId, page, pageSize,
                RechargeDetailActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        isLoading = true;
    }

    /**
     * Paints the status bar opaque white, or opaque black when getStatusBarMode returns 0. It then
     * pushes the toolbar down by statusBarHeight so the toolbar sits below the status bar.
     */
    public final void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolparams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolparams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolparams);
    }

    /**
     * Merges one successful page. A null or empty page moves page back by one so the next
     * load-more asks for it again; for example, an empty page 3 leaves page at 2. A refresh
     * replaces recordItems, and a load-more appends to it.
     */
    public final void fillRecords(List<AccountLogItemData> newItemDatas) {
        if (newItemDatas == null || newItemDatas.size() == 0) {
            page--;
        }
        if (recordItems == null) {
            recordItems = new ArrayList<>();
        }
        if (!isLoadingMore) {
            recordItems.clear();
        }
        int newCount = 0;
        if (newItemDatas != null) {
            newCount = newItemDatas.size();
            recordItems.addAll(newItemDatas);
        }
        if (recordItems.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // First fill: attach a new adapter and restore the saved scroll position; later fills only
        // send a change notification.
        if (adapter == null) {
            adapter = new RecordListAdapter(this, recordItems);
            recyclerView.setAdapter(adapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstItemTop);
            }
        } else {
            if (isLoadingMore) {
                if (newCount == 0) {
                    ToastUtils.showTip(this, "没有更多信息");
                } else {
                    // The new rows sit at the end of the list: with 10 old and 10 new items, the
                    // range starts at 20 - 10 = 10 and covers 10 rows.
                    adapter.notifyItemRangeInserted(recordItems.size() - newCount, newCount);
                }
                isLoadingMore = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        isLoading = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Stops the spinner at once rather than waiting for the response, then restarts from page 1 in
     * replace mode. If a request is still pending, requestData drops this one.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        isLoadingMore = false;
        page = 1;
        requestData();
    }
}
