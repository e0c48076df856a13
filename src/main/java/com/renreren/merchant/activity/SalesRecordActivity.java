/*
 * Shows the signed-in merchant's sales records for one brand in a paged RecyclerView, with
 * pull-to-refresh and endless scrolling, and opens the add and detail screens. initData finishes
 * the screen when no user is signed in, and otherwise starts loading through loadRecords.
 * loadRecords sends request 107 and sets isRequesting, so only one request is in flight at a time.
 * A response with code "0" goes to showRecords, which replaces the list or appends to it;
 * timeouts, errors and other codes go through endFailedRequest. A refresh that arrives during a
 * request is held in pendingRefresh, and runPendingRefresh starts over at page 1 once that request
 * ends.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.RecordItemData;
import com.renreren.merchant.bean.guoguang.RecordSalesData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import adapter.RecordAdapter;

import toast.ToastUtils;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesRecordActivity extends RenreRenBaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener,
        ResponseCallback, RecordAdapter.OnItemClickListener {

    public RelativeLayout toolbarLayout;

    public ImageView backImageView;
    public TextView titleTextView;
    public TextView addRecordTextView;
    public ImageView loadingView;
    public LinearLayout emptyTipLayout;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recordRecyclerView;
    /**
     * Built on the first showRecords call and reused after that.
     */
    public RecordAdapter recordAdapter;


    /**
     * Shared by the scroll listener, the load-more listener and showRecords.
     */
    public LinearLayoutManager layoutManager;

    /**
     * The application's cacheHelper, passed on to the adapter.
     */
    public ImageLoader dataCache;

    public StatusBarHelper statusBar;
    public int statusBarHeight;

    public Login loginUser;
    public String merchantId;
    public String brandNumber;
    /**
     * Set to an empty string in initData and not changed in this class. It is sent as the search
     * keyword.
     */
    public String keyword;

    public List<RecordItemData> records;
    public List<RecordItemData> displayedRecords;

    public int pageIndex = 1;
    public int pageSize = 10;
    public boolean isLoadingMore = false;
    public boolean isRequesting = false;
    /**
     * Set by onRefresh while a request is in flight. Either runPendingRefresh or endFailedRequest
     * acts on it once that request ends.
     */
    private boolean pendingRefresh = false;

    /**
     * Together with scrollOffset, tracks the top visible row and its pixel offset. They start at 0
     * and 0, and are applied when the adapter is created.
     */
    public int scrollPosition = 0;
    public int scrollOffset = 0;

    @Override
    public void onLoadMore() {
        if (!isRequesting) {
            isLoadingMore = true;
            pageIndex++;
            loadRecords();
        }
    }

    @Override
    public void onTimeout(int requestId) {
        ToastUtils.show(this,
                "连接超时");
        if (requestId == 107) {
            endFailedRequest();
        }
    }

    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object returnValue) {
        if (requestId == 107) {
            // A pending refresh takes priority: this response is discarded and a page-1 request is
            // sent instead.
            if (runPendingRefresh()) {
                return;
            }
            RecordSalesData recordSalesData = (RecordSalesData) returnValue;
            if (recordSalesData != null) {
                String code = recordSalesData.getCode();
                if (!StringUtils.isEmpty(code)
                        && "0".equals(code)) {
                    if (records != null) {
                        records.clear();
                    }
                    records = recordSalesData.getRecordList();
                    showRecords(records);
                } else {
                    ToastUtils.showWarning(this,
                            "获取充值信息失败！");
                    // On failure the load-more flag is cleared and pageIndex steps back.
                    endFailedRequest();
                }
            } else {
                ToastUtils.showWarning(this,
                        "获取充值信息失败！");
                endFailedRequest();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();

        loginUser = getSession().loginUser;
        // Without a signed-in user, the screen closes before any field below is set.
        if (loginUser == null) {
            ToastUtils.showWarning(this, "请先登录");
            finish();
            return;
        }

        dataCache = ((Application) getApplicationContext())
                .cacheHelper;

        statusBar = new StatusBarHelper(this);
        statusBarHeight = statusBar.getStatusBarHeight();

        titleTextView.setText("补录列表");
        applyStatusBarInset();

        Intent i = getIntent();
        brandNumber = i.getStringExtra("brandNumber");
        keyword = "";

        // If this is empty, every loadRecords call returns without sending a request.
        merchantId = loginUser.getMerchantId();

        loadRecords();
    }

    @Override
    public void onError(int requestId, int errorCode) {
        ToastUtils.show(this, "连接失败");
        if (requestId == 107) {
            endFailedRequest();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sales_record);

        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);


        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        addRecordTextView = findViewById(R.id.addRecordTextView);
        addRecordTextView.setOnClickListener(this);
        loadingView = findViewById(R.id.loadingImg);
        emptyTipLayout = findViewById(R.id.tipForNothing);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        recordRecyclerView = findViewById(R.id.recordsRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        recordRecyclerView.setLayoutManager(layoutManager);
        recordRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                            int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is only enabled while the list is at its first row
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A partly visible first row also counts here.
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
                // Remember the top row so the position can be restored when the adapter is recreated
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    scrollOffset = view.getTop();
                    scrollPosition = layoutManager.getPosition(view);
                }
            }
        });
        // Uses this activity as its load-more callback.
        recordRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager,
                this));
    }

    @Override
    public void onItemClick(View view, Object... objs) {
        // The tag holds the record id. A null or empty id is ignored.
        String recordId = (String) view.getTag();
        if (!StringUtils.isEmpty(recordId)) {
            Intent i = new Intent(this, RecordDetailActivity.class);
            i.putExtra("mId", merchantId);
            i.putExtra("recordId", recordId);
            startActivity(i);
        }
    }

    /**
     * Returns early when there is no merchant id or a request is already in flight. Callers that
     * need to force a load must clear isRequesting first.
     */
    public void loadRecords() {
        if (StringUtils.isEmpty(merchantId)) {
            return;
        }

        if (isRequesting) {
            return;
        }

        // Sends pageIndex and pageSize, and passes null for both loading-view arguments.
        getSession().serviceHelper.getSalesRecords(107,
                merchantId, brandNumber, keyword, pageIndex, pageSize,
                this, null, null);
        isRequesting = true;
    }

    /**
     * Rolls back a failed load-more. For example, if page 3 fails, pageIndex goes back to 2 and
     * the next scroll asks for page 3 again. It then starts any pending refresh.
     */
    private void endFailedRequest() {
        isRequesting = false;
        if (isLoadingMore) {
            pageIndex--;
            isLoadingMore = false;
        }
        runPendingRefresh();
    }

    /**
     * Clears isRequesting before calling loadRecords, because that call would otherwise return
     * early while the ended request still counts as in flight. It returns true when a refresh was
     * started.
     */
    private boolean runPendingRefresh() {
        if (!pendingRefresh) {
            return false;
        }
        pendingRefresh = false;
        isRequesting = false;
        isLoadingMore = false;
        pageIndex = 1;
        loadRecords();
        return true;
    }

    public final void applyStatusBarInset() {
        StatusBarUtils.setColor(this, this,
                255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setColor(this, this,
                    255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    public final void showRecords(List<RecordItemData> records) {
        // Any empty or null page steps pageIndex back by one, with no lower limit. For example, an
        // empty first page leaves pageIndex at 0.
        if (records == null || records.size() == 0) {
            pageIndex--;
        }

        if (displayedRecords == null) {
            displayedRecords = new ArrayList<>();
        }
        if (!isLoadingMore) {
            displayedRecords.clear();
        }
        int newDataSize = 0;
        if (records != null) {
            displayedRecords.addAll(records);
            newDataSize = records.size();
        }

        if (displayedRecords.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            recordRecyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            recordRecyclerView.setVisibility(View.VISIBLE);
        }

        // The first adapter scrolls to the saved row and offset.
        if (recordAdapter == null) {
            recordAdapter = new RecordAdapter(this,
                    displayedRecords, dataCache, this);
            recordRecyclerView.setAdapter(recordAdapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
            }
        } else {
            if (isLoadingMore) {
                if (newDataSize == 0) {
                    ToastUtils.show(this, "没有更多信息");
                } else {
                    // For example, 10 shown plus 10 new gives a list of 20, so rows 10 through 19
                    // are announced as inserted.
                    recordAdapter.notifyItemRangeInserted(
                            displayedRecords.size() - newDataSize, newDataSize);
                }
                isLoadingMore = false;
            } else {
                recordAdapter.notifyDataSetChanged();
            }
        }

        // Clearing the flag here lets onLoadMore and loadRecords send requests again.
        isRequesting = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.addRecordTextView:
                // Passes on the merchant id and brand number, so the new record belongs to the
                // same brand.
                Intent i = new Intent(this, AddRecordActivity.class);
                i.putExtra("mId", merchantId);
                i.putExtra("brandNumber", brandNumber);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        isLoadingMore = false;
        // Refresh restarts at page 1; if a request is still in flight, the refresh runs once it
        // ends.
        pageIndex = 1;
        if (isRequesting) {
            pendingRefresh = true;
        } else {
            loadRecords();
        }
    }
}
