/*
 * A goods picker screen for adding an order: it lists the products of the category passed in the
 * intent extra "selectCatId", 20 per page, with keyword search, pull-to-refresh and endless
 * scrolling, and lets the user put a product into the cart of the user passed in "curUserId".
 * Goods queries go out as request 37 and cart submissions as request 54; both answer through
 * onSuccess, onError or onTimeout. The fields pageNumber, loading, loadingMore, reloadPending and
 * keyword are shared by loadGoods, endGoodsQuery, showGoods, search, onRefresh and onLoadMore, and
 * together they keep at most one goods query in flight. initData calls adjustLayout, which reads
 * views found in initViews, so initViews must have run before initData.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductData;
import com.renreren.merchant.bean.jinguanjia.CartData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.AddOrderGoodsAdapter;

import dialog.AddCartDialog;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * @功能描述 : 添加订单选择商品界面
 */

public class AddOrderChooseGoodsActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener, AddOrderGoodsAdapter.OnAddClickListener, AddCartDialog.OnCartSubmitListener {

    /**
     * Passed with every query as the loading indicator; its drawable is cast to AnimationDrawable
     * there, so any other drawable type throws ClassCastException.
     */
    public ImageView loadingImage;
    public RelativeLayout toolbarLayout;
    // 返回视图
    public ImageView backImage;
    // 标题视图
    public TextView titleText;

    // 完成视图
    public TextView finishText;

    public RelativeLayout keywordLayout;
    // 商品图片标题视图
    public TextView goodsImageTitle;
    // 商品名称标题视图
    public TextView productNameTitle;
    // 商品价格标题视图
    public TextView priceTitle;
    // 可售数量标题视图
    public TextView sellableCountTitle;
    // 所属商户标题视图
    public TextView merchantNameTitle;
    // 添加购物车标题视图
    public TextView addTitle;

    // 商品名称关键字查询图标视图
    public ImageView searchImage;
    // 商品名称关键字查询输入框视图
    public EditText searchEdit;

    // 商品为空提示视图布局
    public LinearLayout emptyTipLayout;

    // 下拉刷新视图
    public SwipeRefreshLayout refreshLayout;

    // 商品列表视图
    public RecyclerView goodsRecycler;

    // 商品列表适配器
    public AddOrderGoodsAdapter goodsAdapter;

    /**
     * Used only in initData, to read the status bar height and screen width.
     */
    public StatusBarHelper presenter;

    /**
     * Becomes the toolbar's top margin in adjustLayout.
     */
    public int statusBarHeight;

    /**
     * The application's cacheHelper, handed to the goods adapter.
     */
    public ImageLoader appData;

    /**
     * The basis for the header column widths in adjustLayout.
     */
    public int screenWidth;

    // 记录当前页码
    public int pageNumber = 1;
    // 每页显示的信息数
    public int pageSize = 20;

    // 列表布局管理器
    public LinearLayoutManager layoutManager;

    // 是否在加载更多，true：是，false：否
    public boolean loadingMore = false;
    // 是否正在加载数据，true：是，false：否
    public boolean loading = false;
    // 加载期间是否有待发起的第一页查询
    private boolean reloadPending = false;
    // 商品列表数据
    public ArrayList<AdvertorialCateProductChildData> goodsList;

    // 记录列表滑动的位置
    public int firstVisiblePosition = 0;
    /**
     * Pixel offset of the first visible row, saved with firstVisiblePosition by the scroll
     * listener and applied with it when the adapter is first created.
     */
    public int firstVisibleTop = 0;

    // 商品筛选关键字
    public String keyword = "";

    /**
     * Rebuilt on every add tap and dismissed when a request 54 success callback arrives.
     */
    public AddCartDialog addToCartDialog;

    // 商品分类id
    public String categoryId;
    // 用户id
    public String userId;

    @Override
    public void initData() {
        super.initData();

        // Either extra may be null; categoryId is sent as is with every goods query, and an empty
        // userId blocks cart submission.
        categoryId = getIntent().getStringExtra("selectCatId");
        userId = getIntent().getStringExtra("curUserId");

        // Assumes the application context is the app's own Application subclass; otherwise the
        // cast throws.
        appData = ((Application) getApplicationContext()).cacheHelper;
        presenter = new StatusBarHelper(this);

        statusBarHeight = presenter.getStatusBarHeight();
        screenWidth = presenter.getScreenWidth();

        // Needs the toolbar and header views from initViews, and needs statusBarHeight and
        // screenWidth, which are set just above.
        adjustLayout();

        // First query: pageNumber is still 1 and there is no keyword, so page 1 of the whole
        // category is requested.
        keyword = "";
        // 加载商品列表
		loadGoods("");
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_add_order_goods_list);

        // 初始化加载视图
        loadingImage = (ImageView) findViewById(R.id.loadingImg);

        // 初始化工具栏
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);

        // 初始化返回视图
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        // 初始化标题视图
        titleText = (TextView) findViewById(R.id.titleTextView);
        titleText.setText("商品列表");

        // 初始化完成视图
        finishText = (TextView) findViewById(R.id.uploadTextView);
        finishText.setText("完成");
        finishText.setOnClickListener(this);

        // 初始化关键字布局
        keywordLayout = (RelativeLayout) findViewById(R.id.keyWordRelativeLayout);

        // 初始化商品图片标题视图
        goodsImageTitle = (TextView) findViewById(R.id.goodsImageTitleTextView);
        // 初始化商品名称标题视图
        productNameTitle = (TextView) findViewById(R.id.productNameTitleTextView);
        // 初始化商品价格标题视图
        priceTitle = (TextView) findViewById(R.id.goodsPriceTextView);
        // 初始化可售数量标题视图
        sellableCountTitle = (TextView) findViewById(R.id.goodsSellAbleCountTitleTextView);
        // 初始化商户名称标题视图
        merchantNameTitle = (TextView) findViewById(R.id.merchantNameTitleTextView);
        // 初始化添加购物车标题视图
        addTitle = (TextView) findViewById(R.id.addTitleTextView);
        goodsImageTitle = (TextView) findViewById(R.id.goodsImageTitleTextView);

        // 初始化商品名称关键词搜索图标视图
        searchImage = (ImageView) findViewById(R.id.searchImageView);
        searchImage.setOnClickListener(this);
        // 初始化商品名称关键词输入框
        searchEdit = (EditText) findViewById(R.id.searchEditText);
        // Only the keyboard's search action is consumed; any other action returns false and keeps
        // its default handling.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 触发搜索
                    search();
                    return true;
                }
                return false;
            }
        });

        // 初始化商品为空提示信息布局
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);

        // 初始化下拉刷新视图
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // 初始化商品列表视图
        goodsRecycler = findViewById(R.id.goodsRecyclerView);
        if(layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        goodsRecycler.setLayoutManager(layoutManager);
        // When a drag starts, pull-to-refresh is enabled only if row 0 is fully visible, so a
        // downward drag in mid-list scrolls the list instead of refreshing.
        goodsRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {// 如果移至顶部
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }

                // Saved on every scroll state change so the position can be restored in showGoods.
                View topView = layoutManager.getChildAt(0);
                if(topView != null) {
                    firstVisibleTop = topView.getTop();
                    firstVisiblePosition = layoutManager.getPosition(topView);
                }
            }
        });
        // Registered with this activity as its load-more listener.
        goodsRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
    }

    // 触发搜索
    public final void search() {
        // An empty trimmed text is a valid keyword and brings back the unfiltered list.
        keyword = searchEdit.getText().toString().trim();

        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // A search always restarts from page 1. If a query is running, loadGoods marks a pending
        // reload, because loadingMore is now false.
        loadingMore = false;
        pageNumber = 1;
        // 加载商品列表
        loadGoods(keyword);
    }

    public final void adjustLayout() {
        // The status bar is first set to white, and is set to black instead when
        // statusBarLightMode returns 0.
        StatusBarUtils.setStatusBarColor(this, this,
                255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.statusBarLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this,
                    255, Color.argb(255, 0, 0, 0), statusBarHeight);

        }

        // The casts assume each view's parent is a RelativeLayout.
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarParams);

        RelativeLayout.LayoutParams goodsImageTitleParams = (RelativeLayout.LayoutParams) goodsImageTitle.getLayoutParams();
        // The widths share the screen in twentieths (4+4+4+2+3+3 = 20). For a width of 1080 they
        // are 216, 216, 216, 108, 162 and 162, which add up to 1080, and the height is 1080*10/75
        // = 144. Integer division truncates.
        goodsImageTitleParams.width = screenWidth * 4 / 20;
        goodsImageTitleParams.height = screenWidth * 10 / 75;
        goodsImageTitle.setLayoutParams(goodsImageTitleParams);

        RelativeLayout.LayoutParams productNameTitleParams = (RelativeLayout.LayoutParams) productNameTitle.getLayoutParams();
        productNameTitleParams.width =  screenWidth * 4 / 20;
        productNameTitleParams.height = screenWidth * 10 / 75;
        productNameTitle.setLayoutParams(productNameTitleParams);

        RelativeLayout.LayoutParams priceTitleParams = (RelativeLayout.LayoutParams) priceTitle.getLayoutParams();
        priceTitleParams.width =  screenWidth * 4 / 20;
        priceTitleParams.height = screenWidth * 10 / 75;
        priceTitle.setLayoutParams(priceTitleParams);

        RelativeLayout.LayoutParams sellableCountTitleParams = (RelativeLayout.LayoutParams) sellableCountTitle.getLayoutParams();
        sellableCountTitleParams.width = screenWidth * 2 / 20;
        sellableCountTitleParams.height = screenWidth * 10 / 75;
        sellableCountTitle.setLayoutParams(sellableCountTitleParams);

        RelativeLayout.LayoutParams merchantNameTitleParams = (RelativeLayout.LayoutParams) merchantNameTitle.getLayoutParams();
        merchantNameTitleParams.width = screenWidth * 3 / 20;
        merchantNameTitleParams.height = screenWidth * 10 / 75;
        merchantNameTitle.setLayoutParams(merchantNameTitleParams);

        RelativeLayout.LayoutParams addTitleParams = (RelativeLayout.LayoutParams) addTitle.getLayoutParams();
        addTitleParams.width = screenWidth * 3 / 20;
        addTitleParams.height = screenWidth * 10 / 75;
        addTitle.setLayoutParams(addTitleParams);
    }

    /**
     * Only one goods query runs at a time. The flag is cleared in showGoods, or when request 37
     * ends without showing a result. A page-1 query made meanwhile is sent once the current one
     * ends, whose result is then not shown; other calls made meanwhile are dropped. The current
     * pageNumber and pageSize are sent, so callers set the page before calling.
     */
    public final void loadGoods(String keyword) {
        // While a query is running, a call made with loadingMore set (a load-more) is dropped. The
        // pending reload is later sent with the keyword field, not this argument, so callers
        // update the field first, as search and onRefresh do.
        if (loading == false) {
            getApp()
                    .serviceHelper
                    .queryCateProducts(37, categoryId, keyword, pageNumber, pageSize, this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            // 标记为正在加载数据
            loading = true;
        } else if (!loadingMore) {
            // Cleared and replayed by endGoodsQuery, which is reached because onSuccess skips
            // showGoods while this is set.
            reloadPending = true;
        }
    }

    // 查询结束但未显示结果时，恢复加载状态与页码，并发起等待中的查询
    private void endGoodsQuery() {
        // Runs only when showGoods was not reached, so the load state is reset here instead.
        loading = false;
        if (loadingMore) {
            loadingMore = false;
            // Undoes onLoadMore's increment. If page 3 fails, pageNumber returns to 2 and the next
            // scroll asks for page 3 again.
            pageNumber--;
        }
        if (reloadPending) {
            reloadPending = false;
            // loading is now false, so this call sends the page-1 query at once.
            loadGoods(keyword);
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object data) {
        // The list is shown only for a non-null result with code "0" and no pending reload.
        if (requestCode == 37) {
            AdvertorialCateProductData result = (AdvertorialCateProductData) data;
            if (result != null && !reloadPending) {
                String code = result.getCode();
                if (!StringUtils.isEmpty(code)
                        && "0".equals(code)) {
                    // 显示商品列表
                    showGoods(result.getRecordList());
                }
            }
            // Still true when showGoods was not called (null result, non-"0" code or pending
            // reload), so endGoodsQuery resets the state and replays any pending query.
            if (loading) {
                endGoodsQuery();
            }
        } else if (requestCode == 54){
            // The server message is shown whenever it is non-empty. Otherwise a fixed success text
            // is shown for code "0" and a fixed failure text for anything else, including a null
            // result.
            CartData result = (CartData) data;

            // 提示结果
            if (result != null) {
                String code = result.getCode();
                if (!StringUtils.isEmpty(code)
                        && "0".equals(code)) {
                    String message = result.getMsg();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.showToast(AddOrderChooseGoodsActivity.this, message);
                    } else {
                        ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "添加成功");
                    }
                } else {
                    String message = result.getMsg();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.showToast(AddOrderChooseGoodsActivity.this, message);
                    } else {
                        ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "添加失败");
                    }
                }
            } else {
                ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "添加失败");
            }

            // The dialog is closed after any request 54 success callback. On an error or timeout
            // for request 54 it is left open.
            if(addToCartDialog != null && addToCartDialog.isShowing()) {
                addToCartDialog.dismiss();
            }
        }
    }

    @Override
    public void onError(int requestCode,int error) {
        // The toast appears for every request code, but only request 37 resets the goods query
        // state.
        ToastUtils.showResToast(this, R.string.conn_time_failure);
        if (requestCode == 37) {
            endGoodsQuery();
        }
    }

    /**
     * Mirrors onError, with the timeout message.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showResToast(this, R.string.conn_time_out);
        if (requestCode == 37) {
            endGoodsQuery();
        }
    }

    @Override
    public void onRefresh() {
        // 关闭刷新视图
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        // Refresh drops the keyword field and reloads page 1, but the search box keeps its text,
        // so the next search sends that text again.
        loadingMore = false;
        pageNumber = 1;
        keyword = "";
        // 刷新后，重新加载商品列表
        loadGoods("");
    }

    public final void showGoods(List<AdvertorialCateProductChildData> goodsData) {
        // An empty page steps pageNumber back. If page 4 comes back empty, pageNumber drops to 3
        // and "没有更多商品" is shown below.
        if (goodsData == null
                || goodsData.size() == 0) {
            pageNumber--;
        }

        // 显示列表数据
        if (goodsList == null) {
            goodsList = new ArrayList<AdvertorialCateProductChildData>();
        }
        // 非加载更多情况，清空数据
        if (!loadingMore) {
            goodsList.clear();
        }

        int size = 0;
        if (goodsData != null) {
            goodsList.addAll(goodsData);
            size = goodsData.size();
        }

        // 如果商品列表数据为空
        if (goodsList.size() == 0) {
            // With no goods, the empty tip replaces the pull-to-refresh view.
            emptyTipLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }

        // The adapter is created once, on the first shown result, and shares goodsList, so later
        // changes need only notify calls.
        if (goodsAdapter == null) {
            goodsAdapter = new AddOrderGoodsAdapter(this, goodsList, appData, this);
            goodsRecycler.setAdapter(goodsAdapter);

            if(layoutManager != null) {
                // Restores the position saved by the scroll listener, which is row 0 at offset 0
                // if no scroll has happened.
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition,
                        firstVisibleTop);
            }
        } else {
            if(loadingMore) {
                if(size == 0) {
                    ToastUtils.showToast(this,
                            "没有更多商品");
                } else {
                    // Only the new rows are announced. With 40 old rows and 20 new ones, the list
                    // holds 60 and the insert covers positions 40 to 59.
                    goodsAdapter.notifyItemRangeInserted(goodsList.size() - size, size);
                }
                loadingMore = false;
            } else {
                // 刷新列表数据
                goodsAdapter.notifyDataSetChanged();
            }
        }

        // Clearing this makes onSuccess skip endGoodsQuery for the same response.
        loading = false;
    }

    @Override
    public void onLoadMore() {
        // Ignored while any goods query is running, so pages are never requested twice at once.
        if (loading == false) {
            // 标记为加载更多
            loadingMore = true;

            // The page moves forward before the query. endGoodsQuery or an empty page in showGoods
            // moves it back.
            pageNumber++;
            // 加载更多商品
            loadGoods(keyword);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Leaves without calling setResult, so the caller receives RESULT_CANCELED.
            case R.id.backImageView: {
                // 返回到订单添加界面
                finish();
                break;
            }

            case R.id.uploadTextView:
                // 返回到订单添加界面
                returnToAddOrder();
                break;

            case R.id.searchImageView:
                // 触发搜索
                search();
                break;
        }
    }

    // 返回结果到订单添加界面
    public final void returnToAddOrder() {
        // The intent carries no extras, so the caller gets only RESULT_OK.
        Intent toAddOrderActivityIntent = new Intent(AddOrderChooseGoodsActivity.this, AddOrderActivity.class);
        setResult(Activity.RESULT_OK, toAddOrderActivityIntent);
        finish();
    }

    @Override
    public void onAddToCartClick(View view, Object... params) {
        // The product is read from the tapped view's tag under R.id.add_order_goods_data; a view
        // without that tag opens nothing.
        AdvertorialCateProductChildData addToCartGoods = (AdvertorialCateProductChildData) view.getTag(R.id.add_order_goods_data);
        if(addToCartGoods != null) {
            // A fresh dialog is made for every tap and replaces the earlier reference.
            addToCartDialog = new AddCartDialog(AddOrderChooseGoodsActivity.this, AddOrderChooseGoodsActivity.this,
                    R.style.chooseDialog);
            // 设置添加商品数据
            addToCartDialog.setGoodsData(addToCartGoods);

            if(addToCartDialog != null && !addToCartDialog.isShowing()) {
                addToCartDialog.show();
            }
        }
    }

    @Override
    public void onCartSubmit(View view, Object... params) {
        // The dialog must pass shop id, attribute and amount in this order. A null amount throws
        // when it is unboxed to int.
        String shopId = (String) params[0];
        String goodsAttribute = (String) params[1];
        int amount = (int) params[2];

        // The checks run in order (user, shop, positive amount, attribute), and only the first one
        // that fails shows its toast.
        if(!StringUtils.isEmpty(userId)) {
            if(!StringUtils.isEmpty(shopId)) {
                if(amount > 0) {
                    if(!StringUtils.isEmpty(goodsAttribute)) {
                        // The response arrives in onSuccess as request 54, which shows the result
                        // and closes the dialog.
                        getApp()
                                .serviceHelper
                                .addToCart(
                                        54,
                                        this,
                                        userId,
                                        shopId,
                                        goodsAttribute,
                                        amount,
                                        loadingImage,
                                        (AnimationDrawable)loadingImage.getDrawable()
                                );
                    } else {
                        ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "请选择商品属性");
                    }
                } else {
                    ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "请填写购买数量");
                }
            } else {
                ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "请选择商品");
            }
        } else {
            ToastUtils.showToast(AddOrderChooseGoodsActivity.this, "请选择用户");
        }
    }
}
