/*
 * Shows a paged, searchable list of big-code records for the logged-in merchant, filtered by the
 * brand, supplier, cabinet and category numbers from the starting intent. initView binds the views
 * and scroll listeners, and initData then reads the login and the extras and issues the first
 * load. Every load goes through loadBigCodeList, which sets isLoading and sends request 116.
 * onSuccess hands the page to showBigCodeList, while server errors, onError and onTimeout roll
 * back through onBigCodeListFailed. Refresh, search and load-more share pageIndex, isLoadMore and
 * isLoading, and tapping a row opens BigCodeBindGoodsActivity for that code.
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

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BigCodeData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.BigCodeAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

public class BigCodeActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener,
        BigCodeAdapter.GoodsItemListener {

    public ImageView loadingImageView;
    public RelativeLayout toolbarLayout;

    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView searchImageView;
    public EditText searchEditText;
    public RecyclerView bigCodeRecyclerView;
    public BigCodeAdapter bigCodeAdapter;
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout tipForNothingLayout;

    /**
     * 当前页码
     */
    public int pageIndex = 1;
    //每页条数
    public int pageSize = 20;
    /**
     * bigCodeList is the page from the latest response. allBigCodeList collects every page shown
     * and is the list handed to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<BigCodeData> bigCodeList;
    public List<BigCodeData> allBigCodeList;
    /**
     * isLoadMore marks the pending request as a next-page request, which decides whether results
     * are appended or replace the list. isLoading makes loadBigCodeList drop calls while a request
     * is outstanding.
     */
    public boolean isLoadMore = false;
    public boolean isLoading = false;
    /**
     * Position and top offset of the first visible row. They are captured on each scroll state
     * change and used to restore the scroll when the adapter is first created.
     */
    public int lastPosition = 0;
    public int lastOffset = 0;
    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;
    public Login login;
    public String merchantId;
    public String brandNumber;
    public String supplierNumber;
    public String cabinetNumber;
    public String categoryNumber;
    public String searchKeyword;

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_code);
        this.loadingImageView = findViewById(R.id.loadingImg);
        this.toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        this.backImageView = findViewById(R.id.backImageView);
        this.backImageView.setOnClickListener(this);
        this.titleTextView = findViewById(R.id.titleTextView);
        this.searchImageView = findViewById(R.id.searchImageView);
        this.searchImageView.setOnClickListener(this);
        this.searchEditText = findViewById(R.id.searchEditText);
        this.searchEditText.setOnEditorActionListener(this);
        this.bigCodeRecyclerView = findViewById(R.id.bigCodeRecyclerView);
        if (null != this.layoutManager) this.layoutManager = null;
        this.layoutManager = new LinearLayoutManager(this);
        this.bigCodeRecyclerView.setLayoutManager(this.layoutManager);
        this.bigCodeRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                //列表在顶部时才允许下拉刷新
                if (newState == 1) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
                View firstVisibleItemView = layoutManager.getChildAt(0);
                if (firstVisibleItemView != null) {
                    lastOffset = firstVisibleItemView.getTop();
                    lastPosition = layoutManager.getPosition(firstVisibleItemView);
                }
            }
        });
        //设置滑到底部监听
        this.bigCodeRecyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager, this));
        this.tipForNothingLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    @Override
    public void initData() {
        super.initData();
        // Without a logged-in user there is no merchant id to query with, so the screen closes at
        // once.
        this.login = getAppData().loginUser;
        if (null == this.login) {
            ToastUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        this.merchantId = this.login.getMerchantId();
        this.statusBarHelper = new StatusBarHelper(this);
        // statusBarHeight must be read before initStatusBar, which uses it for both the status bar
        // tint and the toolbar's top margin. titleTextView below relies on initView having already
        // bound it.
        this.statusBarHeight = this.statusBarHelper.getStatusBarHeight();//状态栏高度
        this.titleTextView.setText("大码列表");
        this.brandNumber = getIntent().getStringExtra("brandNumber");
        this.supplierNumber = getIntent().getStringExtra("supplierNumber");
        this.cabinetNumber = getIntent().getStringExtra("cabinetNumber");
        this.categoryNumber = getIntent().getStringExtra("categoryNumber");
        initStatusBar();
        // The first load runs only when both the brand and supplier numbers arrived. Otherwise the
        // list stays empty until a search or refresh, and those paths do not check these numbers.
        if (!StringUtils.isEmpty(this.brandNumber) && !StringUtils.isEmpty(this.supplierNumber)) {
            loadBigCodeList();
        }
    }

    public final void loadBigCodeList() {
        // No request is sent without a merchant id. Once sent, isLoading blocks further requests
        // until showBigCodeList or onBigCodeListFailed clears it.
        if (StringUtils.isEmpty(this.merchantId)) return;
        if (isLoading) return;
        isLoading = true;
        sendRequest(116);
    }

    private void onBigCodeListFailed() {
        // Only a load-more advances pageIndex before its request, so only that case is stepped
        // back. A failed refresh or search leaves pageIndex at 1.
        if (isLoadMore) {
            pageIndex -= 1;
            isLoadMore = false;
        }
        isLoading = false;
    }

    public final void initStatusBar() {
        // The status bar is first tinted white. If setLightMode returns 0, it is repainted black.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), this.statusBarHeight);
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), this.statusBarHeight);
        }
        //toolbar上边距为状态栏的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The cast requires toolbarLayout to sit inside a RelativeLayout. The top margin places
        // the toolbar just below the status bar.
        layoutParams.setMargins(0, this.statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 显示大码列表
     */
    public final void showBigCodeList(List<BigCodeData> lists) {
        // lastSize is the number of rows in this page, and 0 for a null list.
        int lastSize = 0;
        if (lists != null) lastSize = lists.size();
        //如果刚开始就没有数据或者没有更多数据，就把页码减一
        if (lastSize == 0) {
            // An empty page steps pageIndex back. A load-more from page 2 asks for page 3; if
            // nothing returns, pageIndex goes back to 2, so the next load-more asks for page 3
            // again. An empty first page drops pageIndex to 0, and load-more then asks for page 1.
            pageIndex -= 1;
        }
        if (allBigCodeList == null) allBigCodeList = new ArrayList<>();
        // A refresh or search replaces the collected rows, while a load-more appends to them.
        if (!isLoadMore) allBigCodeList.clear();
        if (lists != null) allBigCodeList.addAll(lists);
        if (allBigCodeList.size() == 0) {
            tipForNothingLayout.setVisibility(View.VISIBLE);
            bigCodeRecyclerView.setVisibility(View.GONE);
        } else {
            tipForNothingLayout.setVisibility(View.GONE);
            bigCodeRecyclerView.setVisibility(View.VISIBLE);
        }
        // The first result creates the adapter over allBigCodeList and restores the remembered
        // scroll position. Later results only notify the existing adapter.
        if (bigCodeAdapter == null) {
            bigCodeAdapter = new BigCodeAdapter(this, allBigCodeList, this);
            bigCodeRecyclerView.setAdapter(bigCodeAdapter);
            if (null != layoutManager) layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
        } else {
            if (isLoadMore) {
                if (lastSize == 0) {
                    ToastUtils.showMessage(this, "没有更多信息");
                } else {
                    // The new rows sit at the tail. With 20 rows shown and 20 more arriving, the
                    // size is 40, so the insert starts at 20 with a count of 20.
                    bigCodeAdapter.notifyItemRangeInserted((allBigCodeList.size() - lastSize), lastSize);
                }
                isLoadMore = false;
            } else {
                bigCodeAdapter.notifyDataSetChanged();
            }
        }
        // Clearing isLoading here lets the next refresh, search or load-more go out.
        isLoading = false;
    }

    @Override
    public void onBigCodeItemClick(View view, Object... ob) {
        // Reads the row's data from tags on the clicked view. The code number and name are
        // required. Cabinet and brand names are passed only when present, under the extra keys
        // BigCodeBindGoodsActivity reads in its initData.
        String cabinetName = (String) view.getTag(R.id.cabinet_name);
        String brandName = (String) view.getTag(R.id.brand_name);
        String bigCodeNumber = (String) view.getTag(R.id.big_code_number);
        String bigCodeName = (String) view.getTag(R.id.big_code_name);
        if (StringUtils.isEmpty(bigCodeNumber) || StringUtils.isEmpty(bigCodeName)) return;
        Intent intent = new Intent(this, BigCodeBindGoodsActivity.class);
        intent.putExtra("bigCodeNum", bigCodeNumber);
        intent.putExtra("bigCodeName", bigCodeName);
        if (!StringUtils.isEmpty(cabinetName)) intent.putExtra("cabinetName", cabinetName);
        if (!StringUtils.isEmpty(brandName)) intent.putExtra("brandName", brandName);
        startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {//后退
            finish();
        } else if (id == R.id.searchImageView) {//搜索
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The search icon and the keyboard search action both toggle the soft input, take the
            // box text as the keyword and restart from page 1.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            this.searchKeyword = this.searchEditText.getText().toString();
            this.pageIndex = 1;
            loadBigCodeList();
        }

    }

    //软键盘搜索事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            this.searchKeyword = this.searchEditText.getText().toString();
            this.pageIndex = 1;
            loadBigCodeList();
            return true;
        }
        return false;
    }

    //下拉刷新接口调用
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once. Loading progress is shown instead by
        // loadingImageView, which sendRequest passes to the service helper.
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // Refresh resets paging, so showBigCodeList replaces the list with page 1.
        isLoadMore = false;
        pageIndex = 1;
        loadBigCodeList();
    }

    //滑到底部执行接口调用
    @Override
    public void onLoadMore() {
        // Ignored while a request is pending, so repeated hits on the bottom advance pageIndex at
        // most once per request.
        if (!isLoading) {
            isLoadMore = true;
            // pageIndex goes up before the request. A failed request takes it back, so the next
            // load-more asks for the same page again.
            pageIndex += 1;
            loadBigCodeList();
        }
    }

    //获取数据请求的方法
    public void sendRequest(int method, Object... ob) {
        if (method == 116) {
            // Sends the current filters, keyword, page and page size. loadingImageView's drawable
            // must be an AnimationDrawable or the cast throws. The keyword stays null until the
            // first search.
            getAppData().serviceHelper.getBigCodeList(method, this.merchantId, this.brandNumber, this.supplierNumber, this.cabinetNumber, this.categoryNumber, this.searchKeyword, "", this.pageIndex, this.pageSize, this, this.loadingImageView, (AnimationDrawable) this.loadingImageView.getDrawable());
        }
    }

    /**
     * 服务端返回数据成功时走此方法
     */
    @Override
    public void onSuccess(int method, retrofit2.Response rawResponse, Object ob) {
        if (method == 116) {
            GuoGuangTemplate object = (GuoGuangTemplate) ob;
            if (object == null) {
                ToastUtils.showMessage(this, "获取大码列表失败！");
                onBigCodeListFailed();
                return;
            }
            String code = object.getCode();
            // Only a code of "0" counts as success. Otherwise the server message, or a default
            // text when that is empty, is shown and the paging rollback runs.
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String msg = object.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showMessage(this, msg);
                } else {
                    ToastUtils.showMessage(this, "获取大码列表失败！");
                }
                onBigCodeListFailed();
                return;
            }
            // Clearing the previous page's list does not touch allBigCodeList, because addAll
            // copied its element references into a separate list.
            if (bigCodeList != null) bigCodeList.clear();
            bigCodeList = object.getRecordList();
            showBigCodeList(bigCodeList);
        }
    }

    //网络连接异常时走此方法
    @Override
    public void onError(int method, int status) {
        // Both failure callbacks show their toast for any method, but only request 116 rolls
        // paging state back.
        ToastUtils.showToastRes(this, R.string.conn_time_failure);
        if (method == 116) {
            onBigCodeListFailed();
        }
    }

    //服务端处理超时时走此方法
    @Override
    public void onTimeout(int method) {
        ToastUtils.showToastRes(this, R.string.conn_time_out);
        if (method == 116) {
            onBigCodeListFailed();
        }
    }
}
