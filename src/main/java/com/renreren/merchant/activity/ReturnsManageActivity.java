/*
 * Lists the merchant's return orders a page at a time in a swipe-refresh RecyclerView, filtered by
 * the text in the search box. initData uses views bound in initView, so initView has to run first;
 * initData then reads the merchant flag and the "m" extra and makes the first load. Every load
 * goes through loadOrders, and results come back through onSuccess to handleSearchResult and then
 * showOrders. Refresh, search, load-more and the response handlers all share pageIndex and
 * isLoadingMore: a load-more raises pageIndex before its request, and the handlers lower it again
 * when that page fails or comes back empty.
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
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.ReturnOrder;
import com.renreren.merchant.bean.order.SearchReturnOrderData;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.ReturnOrderAdapter;

import toast.ToastUtils;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ReturnsManageActivity extends RenreRenBaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener, ResponseCallback,
        ReturnOrderAdapter.ReturnItemClickListener, View.OnClickListener,
        TextView.OnEditorActionListener {

    public RelativeLayout toolbarLayout;

    public ImageView backImageView;
    public TextView titleTextView;
    public AutoCompleteTextView searchEditText;
    public ImageView loadingView;
    public ImageView searchImageView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyTipLayout;
    public TextView emptyTipText;
    public RecyclerView orderRecyclerView;
    /**
     * Built lazily by showOrders. A search-button tap sets it to null so that the next result
     * builds a new adapter.
     */
    public ReturnOrderAdapter orderAdapter;

    public PrefsHelper preferences;
    public StatusBarHelper statusBar;
    public int statusBarHeight;

    public SearchReturnOrderData searchData;

    /**
     * The list from the latest successful response. It may be null when the response carries no
     * list.
     */
    public List<ReturnOrder> returnOrders;
    /**
     * Handed to the adapter when the adapter is created. After that it is only cleared or appended
     * to, and then the adapter is notified.
     */
    public List<ReturnOrder> displayedOrders;

    public String merchantNum;
    public ReturnOrder selectedOrder;

    /**
     * One-based page number sent with each request. Each page holds 10 orders.
     */
    public int pageIndex = 1;
    /**
     * True while the pending request is for the next page. It decides whether showOrders appends
     * or replaces, and whether a failure rolls pageIndex back.
     */
    public boolean isLoadingMore = false;
    public boolean isRequesting = false;
    /**
     * Read from the "isJinguanjia" preference. It picks which search call loadOrders makes and
     * whether the "m" extra is passed on to the detail screen.
     */
    public boolean isSpecialMerchant = false;

    @Override
    public void onLoadMore() {
        if (!isRequesting) {
            isLoadingMore = true;
            pageIndex++;
            loadOrders();
        }
    }

    @Override
    public void onTimeout(int requestId) {
        ToastUtils.showResource(this,
                R.string.conn_time_out);
        if (requestId == 6) {
            isRequesting = false;
        }
        undoLoadMore();
    }

    /**
     * Only changes pageIndex when a load-more was pending, so a failed refresh or search stays on
     * page 1. For example, if a load-more of page 3 fails, pageIndex goes back to 2 and the next
     * scroll asks for page 3 again.
     */
    private void undoLoadMore() {
        if (isLoadingMore) {
            isLoadingMore = false;
            pageIndex--;
        }
    }

    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object returnValue) {
        if (requestId == 67) {
            handleSearchResult(returnValue);
        } else if (requestId == 7) {
            handleSearchResult(returnValue);
        }
    }

    @Override
    public void initData() {
        super.initData();

        preferences = PrefsHelper.getInstance(this,
                "wushangmerchant");
        // Must be read before loadOrders at the end of this method, because it chooses which
        // request that call makes.
        isSpecialMerchant = preferences.getBoolean("isJinguanjia", false);

        statusBar = new StatusBarHelper(this);
        statusBarHeight = statusBar.getStatusBarHeight();

        titleTextView.setText("退货管理");
        applyStatusBarInset();

        Intent i = getIntent();
        // May be null if the launching intent has no "m" extra. The value is sent with the
        // merchant search and passed on to the detail screen.
        merchantNum = i.getStringExtra("m");

        loadOrders();
    }

    @Override
    public void onError(int requestId, int errorCode) {
        ToastUtils.showResource(this,
                R.string.get_data_error);
        if (requestId == 6) {
            isRequesting = false;
        }
        undoLoadMore();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_aftermarket);

        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);


        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        searchEditText = findViewById(R.id.searchEditText);
        loadingView = findViewById(R.id.loadingImg);
        searchImageView = findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText.setOnEditorActionListener(this);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        emptyTipLayout = findViewById(R.id.tipForNothing);
        emptyTipText = findViewById(R.id.tip);
        orderRecyclerView = findViewById(R.id.myOrderRecyclerView);
        // Declared final so that the anonymous scroll listener below can use it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        orderRecyclerView.setLayoutManager(layoutManager);
        orderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                            int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is only enabled while the list is at its first row
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Only a fully visible first row counts, so a first row that is partly
                    // scrolled off keeps refresh disabled.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });
        // Uses this activity as its load-more callback, which is how onLoadMore gets called.
        orderRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager,
                this));
    }

    @Override
    public void onItemClick(View view, Object... objs) {
        int id = view.getId();
        if (id == R.id.lookButton) {
            selectedOrder = (ReturnOrder) view.getTag();
            if (selectedOrder != null) {
                Intent i = new Intent(this, ReturnsDetailActivity.class);
                i.putExtra("returnOrderId", selectedOrder.getReturnOrderId());
                i.putExtra("returnOrderAliasCode", selectedOrder.getReturnOrderAliasCode());
                if (!isSpecialMerchant) {
                    i.putExtra("m", merchantNum);
                }
                startActivity(i);
            }
        }
    }

    /**
     * Picks operation 67 when isSpecialMerchant is set, otherwise 7. The search text and pageIndex
     * are read later, in requestOrders, when the request is built.
     */
    public final void loadOrders() {
        if (isSpecialMerchant){
            requestOrders(67);
        }else {
            requestOrders(7);
        }

    }

    /**
     * Paints the status bar white, and paints it black instead when setLightMode returns 0. It
     * then adds a top margin equal to the status bar height to the toolbar, so the toolbar sits
     * below the bar.
     */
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

    /**
     * Handles refresh, search and load-more results alike. For example, with 10 orders shown, a
     * load-more page of 10 grows the list to 20 and calls notifyItemRangeInserted(10, 10). An
     * empty load-more page instead shows a toast and clears the flag.
     */
    public final void showOrders(List<ReturnOrder> orders) {
        if (orders == null || orders.size() == 0) {
            // An empty or null page steps pageIndex back by one, but never below 0. For example,
            // an empty page 3 leaves pageIndex at 2.
            if (pageIndex > 0) {
                pageIndex--;
            }
        }

        if (displayedOrders == null) {
            displayedOrders = new ArrayList<>();
        }
        // Refresh and search results replace the list, while load-more results are added to the
        // end.
        if (!isLoadingMore) {
            displayedOrders.clear();
        }
        int newDataSize = 0;
        if (orders != null) {
            displayedOrders.addAll(orders);
            newDataSize = orders.size();
        }

        if (displayedOrders.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            emptyTipText.setText("您没有相关的订单");
            orderRecyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            emptyTipText.setText("您没有相关的订单");
            orderRecyclerView.setVisibility(View.VISIBLE);
        }

        // A newly built adapter already covers displayedOrders, so it needs no notify call.
        if (orderAdapter == null) {
            orderAdapter = new ReturnOrderAdapter(this,
                    displayedOrders, this);
            orderRecyclerView.setAdapter(orderAdapter);
        } else {
            if (isLoadingMore) {
                if (newDataSize == 0) {
                    ToastUtils.show(this, "没有更多订单");
                } else {
                    orderAdapter.notifyItemRangeInserted(displayedOrders.size() - newDataSize, newDataSize);
                }
                isLoadingMore = false;
            } else {
                orderAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A null response, or a code other than "0", shows the permission message and hides the list.
     * In that case pageIndex and isLoadingMore are left as they were.
     */
    public final void handleSearchResult(Object returnValue) {
        if (returnOrders != null) {
            returnOrders.clear();
        }
        searchData = (SearchReturnOrderData) returnValue;
        if (searchData == null) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            emptyTipText.setText("您还没有相关权限，请联系管理员！");
            orderRecyclerView.setVisibility(View.GONE);
            return;
        }
        String code = searchData.getCode();
        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
            if (returnOrders != null) {
                returnOrders.clear();
            }
            returnOrders = searchData.getReturnOrderList();
            // Passes the list even when it is null; showOrders treats null the same as an empty
            // page.
            showOrders(returnOrders);
        } else {
            emptyTipLayout.setVisibility(View.VISIBLE);
            emptyTipText.setText("您还没有相关权限，请联系管理员！");
            orderRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches send request id 7, the search-box text, pageIndex and a page size of 10, along
     * with the loading view. The cast needs loadingView's drawable to be an AnimationDrawable, or
     * it throws ClassCastException.
     */
    public void requestOrders(int oper, Object... objs) {
        if (oper == 67) {
            getSession().serviceHelper.searchReturnOrders(7,
                    "100X100", searchEditText.getText().toString(), "", "", "", "", "", "", pageIndex, 10, this, loadingView,
                    (AnimationDrawable) loadingView.getDrawable());
        } else if (oper == 7) {
            getSession().serviceHelper.searchMerchantReturnOrders(7,
                    merchantNum, "100X100", searchEditText.getText().toString(), "", "", "", "", "", "", pageIndex, 10, this, loadingView,
                    (AnimationDrawable) loadingView.getDrawable());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchImageView:
                // Dropping the adapter makes showOrders build a new one for the search result
                // instead of notifying the old one.
                if (orderAdapter != null) {
                    orderAdapter = null;
                }
                // A new search starts again from the first page.
                pageIndex = 1;
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput switches the keyboard's current state rather than only hiding
                // it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                loadOrders();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            pageIndex = 1;
            loadOrders();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right away; loadingView serves as the loading indicator for the
        // request instead.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Clearing the flag makes the result replace the list instead of being appended to it.
        isLoadingMore = false;
        pageIndex = 1;
        loadOrders();
    }
}
