/*
 * Lists the goods bound to one big code, named by the code number and name passed in the intent,
 * with search, pull-to-refresh, paged load-more and per-row unbinding. The list side runs like the
 * big-code list: loadGoodsList sets isLoading and sends request 117, onSuccess feeds
 * showGoodsList, and failures go through onGoodsListFailed to undo a load-more page step.
 * Unbinding is a separate request 120 guarded by isUnbinding, and a successful unbind calls
 * onRefresh to reload page 1. The bind button opens BigCodeBindGoodsListActivity with the same
 * code and names.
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

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BigCodeBindGoodsData;
import com.renreren.merchant.bean.guoguang.BindGoodsData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.BigCodeBindGoodsAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.ParamConfirmDialog;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

public class BigCodeBindGoodsActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener,
        BigCodeBindGoodsAdapter.GoodsItemListener {

    public ImageView loadingImageView;
    public RelativeLayout toolbarLayout;

    public ImageView backImageView;//后退按钮
    public TextView titleTextView;//toolbar标题
    public TextView bindGoodsTextView;//绑定商品按钮
    public ImageView searchImageView;//搜索图标按钮
    public EditText searchEditText;//搜索框
    public TextView codeNumTextView;//大码编号
    public RecyclerView goodsRecyclerView;//商品列表框
    public BigCodeBindGoodsAdapter goodsAdapter;//商品列表框适配器
    public LinearLayoutManager layoutManager;//管理器
    public SwipeRefreshLayout swipeRefreshLayout;//刷新列表框
    public LinearLayout tipForNothingLayout;//无数据提示布局

    /**
     * 当前页码
     */
    public int pageIndex = 1;
    //每页条数
    public int pageSize = 10;
    /**
     * goodsList holds the latest page. allGoodsList collects pages and is the list handed to the
     * adapter, so it is cleared and refilled in place, never replaced.
     */
    public List<BigCodeBindGoodsData> goodsList;//商品列表数据
    public List<BigCodeBindGoodsData> allGoodsList;//商品列表数据
    public boolean isLoadMore = false;//是否滑到底部
    public boolean isLoading = false;//请求进行中标记
    public int lastPosition = 0;//商品列表第一个可见项位置
    public int lastOffset = 0;//商品列表第一个可见项顶部偏移
    /**
     * Taken from the application's cacheHelper in initData and passed to the adapter when it is
     * created.
     */
    public ImageLoader imageLoader;
    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;//状态栏高度
    public Login login;
    public String merchantId;//商户id
    public String cabinetName;//专柜名称
    public String brandName;//品牌名称
    public String bigCodeNum;//大码编号
    public String bigCodeName;//大码名称
    public String searchKeyword;//模糊搜索
    public ParamConfirmDialog bindGoodsPresenter;
    /**
     * Set just before request 120 and cleared on every outcome: empty body, error code, success,
     * network error and timeout. A second unbind tap is therefore dropped only while one is
     * pending.
     */
    public boolean isUnbinding=false;//解绑请求进行中标记

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_code_bind_goods);
        this.loadingImageView = findViewById(R.id.loadingImg);
        this.toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        this.backImageView = findViewById(R.id.backImageView);
        this.backImageView.setOnClickListener(this);
        this.titleTextView = findViewById(R.id.titleTextView);
        this.bindGoodsTextView=findViewById(R.id.bindGoodsTextView);
        this.bindGoodsTextView.setOnClickListener(this);
        this.searchImageView = findViewById(R.id.searchImageView);
        this.searchImageView.setOnClickListener(this);
        this.searchEditText = findViewById(R.id.searchEditText);
        this.searchEditText.setOnEditorActionListener(this);
        this.codeNumTextView=findViewById(R.id.codeNumTextView);
        this.goodsRecyclerView = findViewById(R.id.goodsRecyclerView);
        if (null != this.layoutManager) this.layoutManager = null;
        this.layoutManager = new LinearLayoutManager(this);
        this.goodsRecyclerView.setLayoutManager(this.layoutManager);
        this.goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                // Remembers the first visible row and its top offset, so showGoodsList can restore
                // them when it first creates the adapter.
                View firstVisibleItemView = layoutManager.getChildAt(0);
                if (firstVisibleItemView != null) {
                    lastOffset = firstVisibleItemView.getTop();
                    lastPosition = layoutManager.getPosition(firstVisibleItemView);
                }
            }
        });
        //设置滑到底部监听
        this.goodsRecyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager, this));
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
        // The cast requires the running application object to be
        // com.renreren.merchant.Application.
        this.imageLoader = ((Application) getApplicationContext()).cacheHelper;
        this.statusBarHelper = new StatusBarHelper(this);
        // statusBarHeight must be set before initStatusBar uses it for the tint and the toolbar
        // margin.
        this.statusBarHeight = this.statusBarHelper.getStatusBarHeight();//状态栏高度
        this.titleTextView.setText("绑定商品列表");
        this.cabinetName = getIntent().getStringExtra("cabinetName");
        this.brandName = getIntent().getStringExtra("brandName");
        this.bigCodeNum = getIntent().getStringExtra("bigCodeNum");
        this.bigCodeName = getIntent().getStringExtra("bigCodeName");
        initStatusBar();
        // Both the code number and the name are needed to label the header (the number followed by
        // the name in parentheses) and to start the first load. Otherwise the header is blanked
        // and nothing loads.
        if (!StringUtils.isEmpty(this.bigCodeNum) && !StringUtils.isEmpty(this.bigCodeName)) {
            this.codeNumTextView.setText(this.bigCodeNum+"("+this.bigCodeName+")");
            loadGoodsList();
        }else{
            this.codeNumTextView.setText("");
        }
    }

    public final void loadGoodsList() {
        // No request is sent without a merchant id, and only one list request runs at a time until
        // showGoodsList or onGoodsListFailed clears isLoading.
        if (StringUtils.isEmpty(this.merchantId)) return;
        if (isLoading) return;
        isLoading = true;
        sendRequest(117);
    }

    private void onGoodsListFailed() {
        // Only a load-more advanced pageIndex, so only that case is stepped back.
        if (isLoadMore) {
            pageIndex -= 1;
            isLoadMore = false;
        }
        isLoading = false;
    }

    public final void initStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), this.statusBarHeight);
        // The status bar starts white and is repainted black when setLightMode returns 0.
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), this.statusBarHeight);
        }
        //toolbar上边距为状态栏的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The cast needs a RelativeLayout parent. The margin places the toolbar below the status
        // bar.
        layoutParams.setMargins(0, this.statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * 显示商品列表
     */
    public final void showGoodsList(List<BigCodeBindGoodsData> lists) {
        int lastSize = 0;
        if (lists != null) lastSize = lists.size();
        //如果刚开始就没有数据或者没有更多数据，就把页码减一
        if (lastSize == 0) {
            // With a page size of 10, a load-more from page 1 asks for page 2. If that page is
            // empty, pageIndex returns to 1, and the next load-more asks for page 2 again.
            pageIndex -= 1;
        }
        if (allGoodsList == null) allGoodsList = new ArrayList<>();
        // A refresh or search replaces the collected rows, while a load-more appends to them.
        if (!isLoadMore) allGoodsList.clear();
        if (lists != null) allGoodsList.addAll(lists);
        if (allGoodsList.size() == 0) {
            tipForNothingLayout.setVisibility(View.VISIBLE);
            goodsRecyclerView.setVisibility(View.GONE);
        } else {
            tipForNothingLayout.setVisibility(View.GONE);
            goodsRecyclerView.setVisibility(View.VISIBLE);
        }
        // Created once over allGoodsList with the image loader and this activity as the item
        // listener. The remembered scroll position is restored only here.
        if (goodsAdapter == null) {
            goodsAdapter = new BigCodeBindGoodsAdapter(this, allGoodsList, this.imageLoader,this);
            goodsRecyclerView.setAdapter(goodsAdapter);
            if (null != layoutManager) layoutManager.scrollToPositionWithOffset(lastPosition, lastOffset);
        } else {
            if (isLoadMore) {
                if (lastSize == 0) {
                    ToastUtils.showMessage(this, "没有更多信息");
                } else {
                    // With 10 rows shown and 10 new, the size is 20, so the insert starts at 10
                    // with a count of 10.
                    goodsAdapter.notifyItemRangeInserted((allGoodsList.size() - lastSize), lastSize);
                }
                isLoadMore = false;
            } else {
                goodsAdapter.notifyDataSetChanged();
            }
        }
        isLoading = false;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {//后退
            finish();
        } else if (id == R.id.searchImageView) {//搜索
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            this.searchKeyword = this.searchEditText.getText().toString();
            this.pageIndex = 1;
            loadGoodsList();
        } else if (id == R.id.bindGoodsTextView) {
            //跳转到绑定商品列表
            Intent intent = new Intent(this, BigCodeBindGoodsListActivity.class);
            // Passes this screen's code number and name on unchanged. Cabinet and brand names are
            // added only when present.
            intent.putExtra("bigCodeNum",this.bigCodeNum);
            intent.putExtra("bigCodeName",this.bigCodeName);
            if (!StringUtils.isEmpty(this.cabinetName)) intent.putExtra("cabinetName", this.cabinetName);
            if (!StringUtils.isEmpty(this.brandName)) intent.putExtra("brandName", this.brandName);
            startActivity(intent);
        }

    }

    //软键盘搜索事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The search icon and the keyboard search action both take the box text as the keyword
            // and restart from page 1.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            this.searchKeyword = this.searchEditText.getText().toString();
            this.pageIndex = 1;
            loadGoodsList();
            return true;
        }
        return false;
    }

    //下拉刷新接口调用
    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once and paging is reset to page 1. This also runs after
        // a successful unbind, and the reload is dropped if a list request is still pending.
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoadMore = false;
        pageIndex = 1;
        loadGoodsList();
    }

    //滑到底部执行接口调用
    @Override
    public void onLoadMore() {
        // Ignored while a request is pending, so pageIndex advances at most once per request.
        if (!isLoading) {
            isLoadMore = true;
            // pageIndex goes up before the request and is taken back if that request fails.
            pageIndex += 1;
            loadGoodsList();
        }
    }

    //获取数据请求的方法
    public void sendRequest(int method, Object... ob) {
        if (method == 117) {
            // Request 117 sends the merchant id, the code number, the keyword (null until the
            // first search), a fixed string, the page and the page size. loadingImageView's
            // drawable must be an AnimationDrawable.
            getAppData().serviceHelper.getBigCodeBindGoods(method, this.merchantId, this.bigCodeNum, this.searchKeyword, "200X200", this.pageIndex, this.pageSize, this, this.loadingImageView, (AnimationDrawable) this.loadingImageView.getDrawable());
        }else if(method == 120) {
            // Request 120 forwards ob[0], ob[1] and ob[2] in the order onUnbindClick supplies
            // them: bind id, bound goods id, code number.
            getAppData().serviceHelper.unbindGoods(method, (String) ob[0], (String) ob[1], (String) ob[2], this, this.loadingImageView, (AnimationDrawable) this.loadingImageView.getDrawable());
        }
    }

    /**
     * 服务端返回数据成功时走此方法
     */
    @Override
    public void onSuccess(int method, retrofit2.Response rawResponse, Object ob) {
        if (method == 117) {
            GuoGuangTemplate object = (GuoGuangTemplate) ob;
            if (object == null) {
                ToastUtils.showMessage(this, "获取已绑定商品失败！");
                onGoodsListFailed();
                return;
            }
            String code = object.getCode();
            // Only a code of "0" counts as success. Any other code shows the server message or a
            // default text and rolls paging back.
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String msg = object.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showMessage(this, msg);
                } else {
                    ToastUtils.showMessage(this, "获取已绑定商品失败！");
                }
                onGoodsListFailed();
                return;
            }
            // Clearing the previous page's list leaves allGoodsList intact, since addAll copied
            // the references into it.
            if (goodsList != null) goodsList.clear();
            goodsList = object.getRecordList();
            showGoodsList(goodsList);
        }else if(method == 120) {
            // The unbind reply is read as BindGoodsData. An empty body or a code other than "0"
            // counts as a failure and releases isUnbinding without reloading.
            BindGoodsData object = (BindGoodsData) ob;
            if (object == null) {
                ToastUtils.showToast(this,"解绑失败");
                isUnbinding = false;
                return;
            }
            String code = object.getCode();
            if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                String msg = object.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showToast(this, msg);
                } else {
                    ToastUtils.showToast(this, "解绑失败");
                }
                isUnbinding = false;
                return;
            }
            // On success the server message is preferred to the default text. isUnbinding is
            // released before the list reloads from page 1.
            String msg = object.getMsg();
            if (!StringUtils.isEmpty(msg)) {
                ToastUtils.showToast(this, msg);
            } else {
                ToastUtils.showToast(this, "解绑成功");
            }
            isUnbinding = false;
            //刷新商品列表
            onRefresh();
        }
    }

    //网络连接异常时走此方法
    @Override
    public void onError(int method, int status) {
        // The toast is shown for any method. Request 117 rolls paging back, and request 120
        // releases isUnbinding.
        ToastUtils.showToastRes(this, R.string.conn_time_failure);
        if (method == 117) {
            onGoodsListFailed();
        }else if(method == 120) {
            isUnbinding = false;
        }
    }

    //服务端处理超时时走此方法
    @Override
    public void onTimeout(int method) {
        ToastUtils.showToastRes(this, R.string.conn_time_out);
        if (method == 117) {
            onGoodsListFailed();
        }else if(method == 120) {
            isUnbinding = false;
        }
    }

    //点击绑定商品回调
    @Override
    public void onGoodsItemClick(View view,Object... ob) {
        // Reads the row's data from view tags. The bind id, the row's code number and this
        // screen's code number must all be present. A row bound to a different code gets a warning
        // toast.
        String bindId = (String) view.getTag(R.id.big_code_bind_goods_id);
        String goodsName = (String) view.getTag(R.id.big_code_bind_goods_name);
        String codeNumber = (String) view.getTag(R.id.big_code_number);
        if(StringUtils.isEmpty(bindId)||StringUtils.isEmpty(codeNumber))return;
        if(StringUtils.isEmpty(this.bigCodeNum)) return;
        if(codeNumber.equals(this.bigCodeNum)){
            if(StringUtils.isEmpty(goodsName))return;
        }else{
            ToastUtils.showToast(this,"当前商品所绑定的大码不是当前大码！");
        }

    }

    //点击解绑商品回调
    @Override
    public void onUnbindClick(View view,Object... ob) {
        // ob must carry at least three Strings in the order bind id, bound goods id, code number.
        // An empty value or a pending unbind makes the tap do nothing.
        String bindId = (String) ob[0];
        String bindGoodsId = (String) ob[1];
        String codeNumber = (String) ob[2];
        if(StringUtils.isEmpty(bindId)||StringUtils.isEmpty(bindGoodsId)||StringUtils.isEmpty(codeNumber))return;
        if(isUnbinding)return;
        isUnbinding = true;
        //发送解绑商品请求
        sendRequest(120,bindId,bindGoodsId,codeNumber);
    }
}
