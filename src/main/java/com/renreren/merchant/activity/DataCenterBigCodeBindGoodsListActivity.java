/*
 * Shows a paged, searchable list of products that can be bound to a big code handed over by the
 * calling screen, lets the user tick SKUs and pick a cabinet group, and then sends one bind
 * request. initData uses views that initView finds, so initView must run first. initData reads the
 * login and the intent extras, then starts loading the first page. Both the goods query and the
 * bind go through sendRequest and come back through onSuccess, onTimeout or onError, told apart by
 * request code. The requesting and binding flags allow only one query and one bind at a time, and
 * pageNumber with loadingMore decide whether a result replaces the shared products list or extends
 * it.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BigCodeCouldBindGoodsData;
import com.renreren.merchant.bean.guoguang.BindGoodsData;
import com.renreren.merchant.bean.guoguang.DataCenterBindBigCodeBySkuIdsData;
import com.renreren.merchant.bean.guoguang.DataCenterGroupData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.Sku;

import f4.StatusBarHelper;
import util.StringUtils;

import adapter.GoodsAdapter;

import toast.ToastUtils;

import json.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import ka.SkuDialog;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * Acts as its own network callback, click and editor listener, pull-to-refresh and load-more
 * listener, and adapter and SKU dialog listener, so all of these events arrive on this one
 * instance.
 */
public class DataCenterBigCodeBindGoodsListActivity extends RenreRenBaseActivity implements ResponseCallback
        , View.OnClickListener, TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener
        , EndlessScrollListener.OnLoadMoreListener, GoodsAdapter.OnGoodsItemListener, SkuDialog.OnSkuDialogListener {
    // 请求码：查询可绑定商品
    private static final int SEND_REQUEST_CODE_QUERY_BINDABLE_GOODS = 128;
    // 请求码：绑定大码
    private static final int SEND_REQUEST_CODE_BIND_BIG_CODE = 130;
    // 选择柜组页面的请求码
    private static final int REQUEST_CHOOSE_GROUP = 1010;

    /**
     * Progress image passed to every service call together with its drawable, which sendRequest
     * casts to AnimationDrawable, so the layout's loadingImg drawable must be an animation list.
     */
    public ImageView loadMore;
    // 顶部操作栏布局
    public RelativeLayout toolbarLayout;
    // 标题
    public TextView titleTextView;
    // 返回图标
    public ImageView backImageView;
    // 确定绑定
    public TextView bindGoodsTextView;
    // 大码
    public TextView bigCodeTextView;
    // 选择下发的柜组
    public TextView chooseCabinetTextView;
    // 搜索
    public ImageView searchImageView;
    // 搜索框
    public EditText searchEditText;

    /**
     * List of products, fed from the products field through goodsAdapter.
     */
    public RecyclerView goodsRecyclerView;
    public GoodsAdapter goodsAdapter;
    public LinearLayoutManager layoutManager;

    // 刷新
    public SwipeRefreshLayout swipeRefreshLayout;

    // 无数据
    public LinearLayout tipForNothingLayout;
    // 分页参数
    public int pageNumber = 1;
    /**
     * Items asked for per page; each query sends pageNumber and pageSize.
     */
    public int pageSize = 10;
    /**
     * True while the pending query is a load-more, so its result is appended instead of replacing
     * the list.
     */
    public boolean loadingMore = false;
    /**
     * Set before a goods query is sent and cleared when it ends, so a second query is not sent
     * while one is pending.
     */
    public boolean requesting = false;

    /**
     * Adapter position of the first visible row, saved by the scroll listener and used to restore
     * the scroll position when the adapter is first created.
     */
    public int firstVisiblePosition = 0;
    /**
     * Pixel top of that row, used as the offset in scrollToPositionWithOffset.
     */
    public int firstVisibleTop = 0;

    public Login login;
    /**
     * Merchant of the logged-in user; while it is empty, loadBindableGoods and the bind click send
     * nothing.
     */
    public String merchantId;

    /**
     * Application-wide cache helper, handed to GoodsAdapter.
     */
    public ImageLoader dataManager;
    // 当前搜索商品的关键字
    public String searchKeyword;
    // 从上个页面传过来的大码信息
    public String bigCodeNum;
    /**
     * Display name of the big code, shown only when both the number and the name are non-empty.
     */
    public String bigCodeName;
    // 自定义状态栏处理类
    public StatusBarHelper statusBarHelper;
    // 状态栏高度
    public int statusBarHeight;

    // 选择的柜号
    public String cabinetNumber;
    // 选择绑定柜子的的编号（和cabinetNumber的值相同）
    public String selectedCabinetCode;
    // 查询到的可绑定商品信息
    public List<Product> fetchedProducts;
    // 展示的商品信息
    public List<Product> products;
    // 是否正在绑定大码
    public boolean binding = false;

    // sku选择弹出框
    public SkuDialog skuDialog;

    @Override
    public void initData() {
        // The login check comes first; without a user the screen shows a toast and closes before
        // reading extras or starting any request.
        super.initData();
        login = getAppHolder().loginUser;
        if (login == null) {
            ToastUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        merchantId = login.getMerchantId();
        dataManager = ((Application) getApplicationContext()).cacheHelper;
        // 获取状态栏高度
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        // These labels are set on views found in initView, which is why initView must already have
        // run.
        titleTextView.setText("大小码绑定");
        bindGoodsTextView.setText("确认绑定");
        // 获取上个页面传过来的大码信息
        bigCodeNum = getIntent().getStringExtra("bigCodeNum");
        bigCodeName = getIntent().getStringExtra("bigCodeName");
        // The big code label is filled only when both extras are present, for example
        // "B01(Shoes)"; otherwise it stays blank, and the bind click later refuses to send while
        // bigCodeNum is empty.
        if (!StringUtils.isEmpty(bigCodeNum) && !StringUtils.isEmpty(bigCodeName)) {
            bigCodeTextView.setText(bigCodeNum + "(" + bigCodeName + ")");
        } else {
            bigCodeTextView.setText("");
        }

        // 初始化状态栏颜色
        initStatusBar();

        // 加载商品信息
        loadBindableGoods();
    }

    @Override
    public void initView() {
        // Inflates the layout and keeps references to the views that initData, the click handler
        // and the network callbacks use later.
        setContentView(R.layout.activity_big_code_bind_goods_list);
        loadMore = findViewById(R.id.loadingImg);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        bindGoodsTextView = findViewById(R.id.bindGoodsTextView);
        bindGoodsTextView.setOnClickListener(this);

        bigCodeTextView = findViewById(R.id.bigCodeTextView);
        chooseCabinetTextView = findViewById(R.id.chooseCabineTextView);
        chooseCabinetTextView.setOnClickListener(this);

        searchImageView = findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);

        goodsRecyclerView = findViewById(R.id.goodsRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        goodsRecyclerView.setLayoutManager(layoutManager);
        // Added before the EndlessScrollListener, so both listeners see every scroll event on the
        // same layoutManager.
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is allowed only when a drag starts with item 0 as the first
                // visible row, so pulling down in the middle of the list scrolls it instead of
                // refreshing.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 判断是否是首个可见
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        // 如果是，则可用
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        // 如果不是，则不可用
                        swipeRefreshLayout.setEnabled(false);
                    }
                }

                // 记录首项的位置和偏移，用于恢复列表位置
                View viewByPosition = layoutManager.getChildAt(0);
                // Runs on every scroll state change, so the saved position reflects the latest
                // resting place of the list; an empty list has no child and keeps the old values.
                if (viewByPosition != null) {
                    firstVisibleTop = viewByPosition.getTop();
                    firstVisiblePosition = layoutManager.getPosition(viewByPosition);
                }
            }
        });
        // Calls back onLoadMore on this activity when the list nears its end.
        EndlessScrollListener endlessScrollListener =
                new EndlessScrollListener(layoutManager, this);
        goodsRecyclerView.addOnScrollListener(endlessScrollListener);

        tipForNothingLayout = findViewById(R.id.tipForNothing);

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置刷新的颜色变幻
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
    }

    /**
     * Walks every product and every SKU, in list order, and collects the outer ID of each checked
     * SKU. Null products, null SKUs and empty IDs are skipped, the same ID may appear more than
     * once if it is checked on several SKUs, and with no products the result is an empty list
     * rather than null.
     */
    public final List<String> getCheckedOuterIds() {
        List<String> has = new ArrayList<>();
        if (products != null && products.size() > 0) {
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                if (product != null) {
                    ArrayList<Sku> skus = product.getSkus();
                    if (skus != null && skus.size() > 0) {
                        for (int j = 0; j < skus.size(); ++j) {
                            Sku sku = skus.get(j);
                            if (sku != null && sku.isChecked()) {
                                String outerID = sku.getOuterId();
                                if (!StringUtils.isEmpty(outerID)) {
                                    has.add(outerID);
                                }
                            }
                        }
                    }
                }
            }
        }
        return has;
    }

    /**
     * Single entry point for goods queries: nothing is sent without a merchant or while a query is
     * pending. The caller must set pageNumber, searchKeyword and loadingMore beforehand, because
     * sendRequest reads them.
     */
    public final void loadBindableGoods() {
        if (!StringUtils.isEmpty(merchantId) && !requesting) {
            requesting = true;
            sendRequest(SEND_REQUEST_CODE_QUERY_BINDABLE_GOODS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result for the group picker is handled; its code becomes cabinetNumber, which
        // the bind click requires.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CHOOSE_GROUP) {
                DataCenterGroupData dataCenterGroupData =
                        (DataCenterGroupData) data.getSerializableExtra("dataCenterGroupData");
                if (dataCenterGroupData != null) {
                    // The label shows "code(name)" when both are present, only the code or only
                    // the name when one is missing, and a placeholder when both are empty.
                    // cabinetNumber is replaced even when the new code is empty.
                    cabinetNumber = dataCenterGroupData.getCode();// 该值为柜组的编号
                    String groupName = dataCenterGroupData.getName();
                    // 选择了柜组之后，将柜组名称在textView上展示出来
                    if (!StringUtils.isEmpty(cabinetNumber)) {
                        selectedCabinetCode = cabinetNumber;
                        if (!StringUtils.isEmpty(groupName)) {
                            chooseCabinetTextView.setText(cabinetNumber + "(" + groupName + ")");
                        }else {
                            chooseCabinetTextView.setText(cabinetNumber);
                        }
                    } else if (!StringUtils.isEmpty(groupName)) {
                        chooseCabinetTextView.setText(groupName);
                    } else {
                        chooseCabinetTextView.setText("暂无柜组信息");
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A search resets to page 1 but leaves loadingMore as it is, so the result replaces
            // the list only if no load-more is pending.
            case R.id.searchImageView:
                // 通过 InputMethodManager 隐藏键盘
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard, hiding it when it is open, before the keyword is
                // read.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                searchKeyword = searchEditText.getText().toString();
                pageNumber = 1;
                loadBindableGoods();
                break;
            // Checks run in a fixed order: big code, then cabinet, then at least one checked SKU.
            // Each failure shows its own toast and sends nothing.
            case R.id.bindGoodsTextView:
                // 先确认大码和柜组，再收集选中的商品
                if (StringUtils.isEmpty(bigCodeNum)) {
                    ToastUtils.showToast(this, "请选择要绑定的大码");
                    return;
                }
                if (StringUtils.isEmpty(cabinetNumber)) {
                    ToastUtils.showToast(this, "请选择要绑定的柜组");
                    return;
                }
                // Each checked outer ID becomes one entry holding the SKU ID, the big code and the
                // cabinet. For example, two checked SKUs with bigCodeNum "B01" and cabinet "C3"
                // produce a two-element JSON array, both entries sharing B01 and C3.
                List<DataCenterBindBigCodeBySkuIdsData> data = new ArrayList<>();
                List<String> hasOuterIds = getCheckedOuterIds();
                if (hasOuterIds != null && hasOuterIds.size() > 0) {
                    for (int i = 0; i < hasOuterIds.size(); ++i) {
                        String outerId = hasOuterIds.get(i);
                        if (!StringUtils.isEmpty(outerId)) {
                            DataCenterBindBigCodeBySkuIdsData d =
                                    new DataCenterBindBigCodeBySkuIdsData();
                            d.setSkuId(outerId);
                            d.setBigId(bigCodeNum);
                            d.setCabinetNumber(cabinetNumber);
                            data.add(d);
                        }
                    }
                    if (data.size() > 0) {
                        GsonHelper gsonHelper = new GsonHelper();
                        String skuIdMapJsonString = gsonHelper.toJson(data);
                        // binding stays true until onSuccess, onTimeout or onError clears it, so
                        // repeated taps while the bind is in flight send nothing.
                        if (!StringUtils.isEmpty(merchantId) && !binding) {
                            binding = true;
                            sendRequest(SEND_REQUEST_CODE_BIND_BIG_CODE, skuIdMapJsonString);
                        }
                    } else {
                        ToastUtils.showToast(this, "获取绑定信息失败");
                    }
                } else {
                    ToastUtils.showToast(this, "请选择要绑定的商品");
                }
                break;
            // The group list opens for a result, which comes back through onActivityResult under
            // REQUEST_CHOOSE_GROUP.
            case R.id.chooseCabineTextView:
                // 先进入选择列表页面
                Intent intent = new Intent(this, DataCenterGroupListActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_GROUP);
                break;
            case R.id.backImageView:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the keyboard's search action or a hardware search key. It repeats the search
        // button's steps and returns true so the event counts as handled; any other action returns
        // false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            // 通过 InputMethodManager 隐藏键盘
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            searchKeyword = searchEditText.getText().toString();
            pageNumber = 1;
            loadBindableGoods();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // The pull spinner is stopped at once; the request itself only receives the loadMore
        // image.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        // A refresh clears loadingMore, so its result replaces the whole list instead of being
        // appended.
        loadingMore = false;
        pageNumber = 1;
        loadBindableGoods();
    }

    /**
     * First sets a white status bar. If getStatusBarMode returns 0, it sets black instead. The
     * toolbar then gets a top margin equal to statusBarHeight, so it needs toolbarLayout from
     * initView and the height computed in initData.
     */
    public final void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 0xFF,
                Color.argb(255, 255, 255, 255),
                statusBarHeight);
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF,
                    Color.argb(255, 0, 0, 0),
                    statusBarHeight);
        }

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(params);
    }

    /**
     * Merges one page into products and updates the views. A normal query clears the list first
     * and a load-more appends to it. A null or empty page steps pageNumber back by one, so the
     * next load-more asks for the same page again. It also clears requesting, which ends a
     * successful query.
     */
    public final void updateProductList(List<Product> list) {
        int count = 0;
        if (list == null || list.size() == 0) {
            pageNumber--;
        }
        if (products == null) {
            products = new ArrayList<>();
        }
        if (!loadingMore) {
            products.clear();
        }
        if (list != null) {
            products.addAll(list);
            count = list.size();
        }
        // The empty-state layout and the list swap visibility, based on the merged list and not on
        // the latest page alone.
        if (products.size() == 0) {
            tipForNothingLayout.setVisibility(View.VISIBLE);
            goodsRecyclerView.setVisibility(View.GONE);
        } else {
            tipForNothingLayout.setVisibility(View.GONE);
            goodsRecyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter is created once with the shared products list, and the saved scroll position
        // is restored at that point. After that, updates only notify the existing adapter.
        if (goodsAdapter == null) {
            goodsAdapter = new GoodsAdapter(this, products, dataManager, this);
            goodsRecyclerView.setAdapter(goodsAdapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleTop);
            }
        } else {
            if (loadingMore) {
                // 加载更多
                if (count == 0) {
                    // An empty load-more page shows this toast; pageNumber was already stepped
                    // back above.
                    ToastUtils.showErrorToast(this, "没有更多信息");
                } else {
                    // Notifies only the appended rows. For example, 10 existing items plus a page
                    // of 10 gives a size of 20, so 10 rows are inserted starting at position 10.
                    goodsAdapter.notifyItemRangeInserted(products.size() - count, count);
                }
                loadingMore = false;
            } else {
                // 刷新所有的数据
                goodsAdapter.notifyDataSetChanged();
            }
        }
        requesting = false;
    }

    /**
     * params[0] is used only by the bind request and must be the JSON string built in onClick. The
     * goods query sends the current keyword, page and size together with an empty string argument.
     */
    public void sendRequest(int sendRequestCode, Object... params) {
        switch (sendRequestCode) {
            case SEND_REQUEST_CODE_BIND_BIG_CODE:
                getAppHolder().serviceHelper.bindBigCode(sendRequestCode,
                        merchantId, (String)params[0], this,
                        loadMore, (AnimationDrawable)loadMore.getDrawable());
                break;
            case SEND_REQUEST_CODE_QUERY_BINDABLE_GOODS:
                getAppHolder().serviceHelper.queryBindableGoods(sendRequestCode,
                        merchantId, searchKeyword, "", pageNumber, pageSize, this,
                        loadMore, (AnimationDrawable)loadMore.getDrawable());
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        switch (requestCode) {
            case SEND_REQUEST_CODE_QUERY_BINDABLE_GOODS:
                // A response counts as successful only when its code is exactly "0". Anything else
                // shows the server message, or a fallback text, and undoes a pending load-more.
                BigCodeCouldBindGoodsData data = (BigCodeCouldBindGoodsData) response;
                if (data != null) {
                    String code = data.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        // Clears the previous page list before the reference is replaced. products
                        // holds its own list of elements added by addAll, so the shown list is not
                        // emptied by this.
                        if (fetchedProducts != null) {
                            fetchedProducts.clear();
                        }
                        fetchedProducts = data.getProducts();
                        // On success, requesting is cleared inside updateProductList; the failure
                        // branches below clear it themselves.
                        updateProductList(fetchedProducts);
                    } else {
                        String msg = data.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showErrorToast(this, msg);
                        } else {
                            ToastUtils.showErrorToast(
                                    this, "获取可绑定商品失败！");
                        }
                        cancelLoadMore();
                        requesting = false;
                    }
                } else {
                    ToastUtils.showErrorToast(
                            this, "获取可绑定商品失败！");
                    cancelLoadMore();
                    requesting = false;
                }
                break;
            case SEND_REQUEST_CODE_BIND_BIG_CODE:
                BindGoodsData bindGoodsData = (BindGoodsData) response;
                if (bindGoodsData != null) {
                    String code = bindGoodsData.getCode();
                    // On success the flag is cleared, RESULT_OK is returned to the caller with an
                    // empty intent, and the screen closes. On failure it stays open with the
                    // selection intact, so the user can retry.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.showToast(this, "绑定成功");
                        binding = false;
                        // 绑定成功之后回调页面并从该页面退出
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        String msg = bindGoodsData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "绑定失败");
                        }
                        binding = false;
                    }
                } else {
                    ToastUtils.showToast(this, "绑定失败");
                    binding = false;
                }
                break;
        }
    }

    /**
     * A timeout shows a message and releases whichever flag its request set. A failed load-more
     * also has its page increment undone.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showToastRes(this, R.string.conn_time_out);
        switch (requestCode) {
            case SEND_REQUEST_CODE_QUERY_BINDABLE_GOODS:
                cancelLoadMore();
                requesting = false;
                break;
            case SEND_REQUEST_CODE_BIND_BIG_CODE:
                binding = false;
                break;
        }
    }

    /**
     * Same cleanup as onTimeout, with a different message.
     */
    @Override
    public void onError(int requestCode, int errorCid) {
        ToastUtils.showToastRes(this, R.string.conn_time_failure);
        switch (requestCode) {
            case SEND_REQUEST_CODE_QUERY_BINDABLE_GOODS:
                cancelLoadMore();
                requesting = false;
                break;
            case SEND_REQUEST_CODE_BIND_BIG_CODE:
                binding = false;
                break;
        }
    }

    // 加载更多失败时，恢复页码并退出加载更多状态
    private void cancelLoadMore() {
        // Only acts when a load-more was pending. For example, onLoadMore raised pageNumber from 2
        // to 3, and a failure puts it back to 2.
        if (loadingMore) {
            loadingMore = false;
            pageNumber--;
        }
    }

    /**
     * Ignored while a query is pending. Otherwise it marks the query as a load-more and asks for
     * the next page; the increment is undone if the request fails.
     */
    @Override
    public void onLoadMore() {
        if (!requesting) {
            loadingMore = true;
            pageNumber++;
            loadBindableGoods();
        }
    }

    @Override
    public void onAdapterRefresh(View who, Object... data) {
        // Pushes the current products list back to the adapter and redraws every row, then closes
        // any open SKU dialog so it does not show stale data.
        if (products != null && products.size() > 0) {
            if (goodsAdapter != null) {
                goodsAdapter.updateData(products);
                goodsAdapter.notifyDataSetChanged();
            }
        }
        // 刷新数据后关闭规格选择弹出框
        if (skuDialog != null && skuDialog.isShowing()) {
            skuDialog.dismiss();
        }
    }

    // 展开sku选择弹出框
    @Override
    public void showSkuDialog(View whoClick, Object... data) {
        // The row position comes from the tag stored on the clicked view under
        // could_bind_goods_position. Negative or out-of-range positions, and products without
        // SKUs, open no dialog.
        int position = (int) whoClick.getTag(R.id.could_bind_goods_position);
        if (position >= 0) {
            if (products != null && products.size() > 0) {
                if (position < products.size()) {
                    Product tempProduct = products.get(position);
                    if (tempProduct != null) {
                        ArrayList<Sku> skus = tempProduct.getSkus();
                        if (skus != null && skus.size() > 0) {
                            // 先关闭已有的弹框
                            if (skuDialog != null) {
                                if (skuDialog.isShowing()) {
                                    skuDialog.dismiss();
                                }
                                skuDialog = null;
                            }
                            // 开始显示弹框
                            skuDialog = new SkuDialog(this, this,
                                    R.style.chooseDialog);
                            skuDialog.setSkus(skus);
                            if (!skuDialog.isShowing()) {
                                skuDialog.show();
                            }
                        }
                    }
                }
            }
        }
    }
}
