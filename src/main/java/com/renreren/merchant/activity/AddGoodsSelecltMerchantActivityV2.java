/*
 * Shows a searchable, paged list of merchants from a remote service and returns the one the user
 * taps to the calling screen. Every onResume resets to page 1 and reloads with the current
 * keyword. The search button or the keyboard's search action takes the keyword from the input box
 * and reloads page 1. Pull-to-refresh also restarts at page 1, and the scroll listener asks for
 * the next page. Replies come back through onSuccess, onError or onTimeout, and pageIndex,
 * requesting and loadingMore are shared by all these paths to decide whether a reply replaces or
 * extends the list.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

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
import f4.StatusBarHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

public class AddGoodsSelecltMerchantActivityV2 extends RenreRenBaseActivity implements ResponseCallback,
        OnClickListener, OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        MerchantItemClickListener {

    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    public TextView titleView;
    public RelativeLayout searchLayout;
    public ImageView searchButton;
    public EditText searchInput;
    public RecyclerView resultList;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyTipLayout;

    /**
     * Rows the adapter draws, cleared or appended to in place so the adapter only needs to be
     * notified.
     */
    public List<Logistics> merchants;
    /**
     * The data list from the latest successful reply. It is cleared before the next reply replaces
     * it.
     */
    public List<Logistics> fetchedMerchants;
    public MerchantAdapter merchantAdapter;

    public StatusBarHelper statusBarHelper;

    public int statusBarHeight;
    /**
     * Screen width taken from StatusBarHelper. It scales the search bar sizes and is passed to the
     * adapter.
     */
    public int screenWidth;

    // 请求参数
    public String keyword = "";
    /**
     * The 1-based page requested next. It is raised before a load-more request and lowered when
     * that request fails or returns nothing, and showMerchants never lets it drop below 1.
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    /**
     * Blocks a second request while one is in flight. A reply, a failure, onRefresh and onResume
     * all clear it.
     */
    public boolean requesting = false;

    // 是不是要加载更多
    public boolean loadingMore = false;

    /**
     * Looks up the views and then sizes them through adjustLayout. adjustLayout needs
     * toolbarLayout, searchLayout, searchInput and searchButton already found, so that call comes
     * last.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_select_merchant_v2);

        // top
        this.toolbarLayout = (RelativeLayout) this
                .findViewById(R.id.toolbarRelativeLayout);
        this.backButton = (ImageView) this
                .findViewById(R.id.backImageView);
        this.backButton.setOnClickListener(this);
        this.titleView = (TextView) this
                .findViewById(R.id.titleTextView);

        // search bar
        this.searchLayout = (RelativeLayout) this
                .findViewById(R.id.searchLayout);

        this.searchButton = (ImageView) this
                .findViewById(R.id.searchImageView);
        this.searchButton.setOnClickListener(this);
        this.searchInput = (EditText) this
                .findViewById(R.id.searchEditText);
        this.searchInput.setOnEditorActionListener(this);

        // list
        this.resultList = (RecyclerView) this
                .findViewById(R.id.resultRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultList.addOnScrollListener(new EndlessScrollListener(
                layoutManager, this));

        this.refreshLayout = (SwipeRefreshLayout) this
                .findViewById(R.id.swipeRefreshLayout);
        this.refreshLayout.setOnRefreshListener(this);
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        this.emptyTipLayout = (LinearLayout) this
                .findViewById(R.id.tipForNothing);
        adjustLayout();
    }

    @Override
    public void initData() {
        super.initData();
        this.titleView.setText("商家列表");
    }

    /**
     * 请求商家列表
     */
    public final void requestMerchants() {
        // Calls made while requesting is true are dropped, not queued. keyword and pageIndex are
        // read from the fields at send time, and 87 is the request code that onSuccess switches
        // on.
        if (!requesting) {
            getApp().serviceHelper.guanjiaGetMerchantList(87, keyword, pageIndex, pageSize, this);
            requesting = true;
        }
    }

    /**
     * 根据屏幕宽度和高度调整布局
     */
    public final void adjustLayout() {
        statusBarHelper = new StatusBarHelper(this);
        screenWidth = statusBarHelper.getScreenWidth();
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        // Both colours passed have alpha 0x00. When setLightMode returns 0, the white one is
        // replaced with the black one.
        StatusBarUtils.setStatusBarColor(this, this, 0xFF,
                Color.argb(0x00, 0xFF, 0xFF, 0xFF), statusBarHeight);
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF,
                    Color.argb(0x00, 0x00, 0x00, 0x00), statusBarHeight);
        }
        // The cast requires a RelativeLayout parent. The top margin pushes the toolbar down by the
        // status bar height.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout
                .getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        RelativeLayout.LayoutParams searchlayoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sizes are given in units of a 750-wide design and scaled by screenWidth, multiplying
        // before dividing so integer division loses less. At 1080 wide the bar is 680*1080/750 =
        // 979 wide and 85*1080/750 = 122 high, with 35*1080/750 = 50 on each side.
        searchlayoutParams.width = 680 * screenWidth / 750;
        searchlayoutParams.height = 85 * screenWidth / 750;
        searchlayoutParams.setMargins(35 * screenWidth / 750, 0, 35
                * screenWidth / 750, 0);
        searchLayout.setLayoutParams(searchlayoutParams);

        RelativeLayout.LayoutParams editTextParams = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
        // The input takes 590 of the bar's 680 units, which leaves 90 for the 85-unit square
        // search button.
        editTextParams.width = 590 * screenWidth / 750;
        editTextParams.height = 85 * screenWidth / 750;
        searchInput.setLayoutParams(editTextParams);

        RelativeLayout.LayoutParams searchButtonParmas = (RelativeLayout.LayoutParams) searchButton
                .getLayoutParams();
        searchButtonParmas.width = 85 * screenWidth / 750;
        searchButtonParmas.height = 85 * screenWidth / 750;
        // The padding of 15, 15, 20 and 15 units insets the icon within the 85-unit square.
        searchButton.setPadding(15 * screenWidth / 750, 15 * screenWidth / 750, 20 * screenWidth / 750, 15 * screenWidth / 750);
        searchButton.setLayoutParams(searchButtonParmas);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImageView) {
            this.finish();
        } else if (v.getId() == R.id.searchImageView) {
            // The search button reuses the keyboard path by passing a search action with no key
            // event.
            onEditorAction(searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the IME search action or a hardware search key starts a search. Any other action
        // returns false, so the event is left for other handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            pageIndex = 1;
            InputMethodManager inputMethodManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
            // The keyword is taken as typed, so an empty box searches with an empty keyword. If a
            // request is still in flight, requestMerchants drops this search.
            keyword = searchInput.getText().toString();
            requestMerchants();
            return true;
        }
        return false;
    }


    @Override
    public void onRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // requesting is forced to false, so a refresh sends a new request even while one is in
        // flight.
        pageIndex = 1;
        requesting = false;
        loadingMore = false;
        requestMerchants();
    }

    @Override
    public void onLoadMore() {
        // Skipping while a request runs keeps pageIndex from moving past pages that have not been
        // received.
        if (!requesting) {
            loadingMore = true;
            pageIndex++;
            requestMerchants();
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showMessage(this, R.string.conn_time_out);
        requesting = false;
        // A failed load-more gives back its page: 3 goes back to 2, so the next scroll retries 3.
        // A failed first-page load keeps pageIndex at 1.
        if (loadingMore) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onError(int requestCode, int code) {
        ToastUtils.showMessage(this, R.string.get_data_error);
        requesting = false;
        if (loadingMore) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object result) {
        switch (requestCode) {
            case 87:
                // 商家列表
                ItemOfMerchantList merchantList = (ItemOfMerchantList) result;
                if (merchantList != null) {
                    String code = merchantList.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<Logistics> logistics = merchantList.getData();
                        // This empties the previous reply's list object. merchants is unaffected,
                        // because showMerchants copied those entries into it with addAll.
                        if (fetchedMerchants != null) {
                            fetchedMerchants.clear();
                        }
                        fetchedMerchants = logistics;
                        showMerchants(fetchedMerchants);
                    } else {
                        // A code other than "0", or a null result, hides the list and shows the
                        // empty tip while merchants keeps its rows. Both flags are cleared so the
                        // next search, refresh or scroll can send again.
                        ToastUtils.showError(this, "获取商家列表信息失败，请联系管理员");
                        resultList.setVisibility(View.GONE);
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        requesting = false;
                        loadingMore = false;
                    }
                } else {
                    ToastUtils.showError(this, "获取商家列表信息失败，请联系管理员");
                    resultList.setVisibility(View.GONE);
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    requesting = false;
                    loadingMore = false;
                }

                break;
        }
    }

    /***
     * 显示商家列表
     */
    public final void showMerchants(List<Logistics> logistics) {
        if (logistics == null || logistics.size() == 0) {
            // An empty page undoes the increment, clamped at 1: an empty page 4 gives 3, and an
            // empty page 1 stays at 1.
            if (--pageIndex <= 0) {
                pageIndex = 1;
            }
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
        // The list view itself is hidden when nothing is left to show, and the empty tip is shown
        // in its place.
        if (merchants.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }

        // The first reply builds the adapter, passing screenWidth for sizing. Later replies only
        // notify it of the change in merchants.
        if (merchantAdapter == null) {
            merchantAdapter = new MerchantAdapter(this, merchants, screenWidth, this);
            resultList.setAdapter(merchantAdapter);
        } else {
            if (loadingMore) {
                if (count == 0) {
                    ToastUtils.showInfo(this, "没有更多商家信息");
                } else {
                    // New rows follow the old ones: 20 before plus 20 new gives size 40 and from
                    // 20. to is the number of inserted rows, which is what notifyItemRangeInserted
                    // expects as its second argument.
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
        switch (keyCode) {
            // Back finishes without calling setResult, so the caller gets RESULT_CANCELED.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onItemClick(View v) {

        // The row's tag holds its Logistics. The empty Intent only carries it back to the caller
        // under "merchantData".
        Logistics logistics = (Logistics) v.getTag();
        if (logistics != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("merchantData", logistics);

            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else
            toast.ToastUtils.showWarning(this, "商家信息未知，请联系管理员！");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Each return to the screen, the first display included, reloads page 1 with the last
        // keyword and drops any in-flight guard.
        pageIndex = 1;
        requesting = false;
        loadingMore = false;
        requestMerchants();
    }
}
