/*
 * Lists the merchant's orders in four tabs, one OrderManagerFragment for each entry of
 * orderStates, and labels the tabs with per-state counts. loadData calls initData, which builds
 * the pager through setupViewPager and sends request 94 for the counts only when the logged-in
 * user has a merchant id; onSuccess decodes that reply and rewrites the tab titles. The search box
 * and the FilterDialog both feed applyFilter, which pushes the same five filter values and keyword
 * into every fragment and reloads each from page 1. Fragments call back through onAction, which
 * requests the counts again.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import okhttp3.ResponseBody;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderStateCountData;
import com.renreren.merchant.bean.order.OrderStateCountItemData;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;

import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import dialog.FilterDialog;

import app.fragment.OrderManagerFragment;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import toast.ToastUtils;

import json.GsonHelper;

/**
 * <p>我的订单
 */
public class MyOrderActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback,
        TextView.OnEditorActionListener,FilterDialog.OnResetListener, FilterDialog.OnConfirmListener,OrderManagerFragment.OrderActionListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView reportImageView;
    public ImageView rightImageView;
    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public ScreenHelper screenHelper;
    public SharedPrefs sharedPrefs;

    /**
     * Holds the four fragments in tab order. It stays empty when there is no merchant id, which
     * applyFilter and the report button check before indexing it by the pager's current item.
     */
    public ArrayList<Fragment> pageFragments;
    public TabPagerAdapter pagerAdapter;
    /**
     * Entry i is the list type given to the fragment on tab i; entry 0 is the empty string for the
     * all-orders tab.
     */
    public String[] orderStates = {"", "unrevised", "unreceived", "completed"}; // 全部、待审核、待收货、完成
    /**
     * Read from the "curPosition" intent extra. Only "1", "2" and "3" move the pager off the first
     * tab.
     */
    public String curPosition;

    /** 数据 **/
    public String merchantId ;  // 商家ID

    /** 数据 **/
    public String searchKeyword;
    /**
     * Starts as the four plain labels and is replaced by "label\n(count)" strings once the count
     * reply arrives.
     */
    public String[] tabTitles;

    // 订单筛选
    public FilterDialog filterDialog;
    /**
     * Last values confirmed or reset in the filter dialog. They are null until the first confirm
     * or reset and are passed unchanged to the fragments by every search.
     */
    public String filterOrderNo;
    public String filterGoodsName;
    public String filterBuyer;
    public String filterPhone;
    public String filterDate;

    public int screenWidth;
    public int statusBarHeight;

    @Override
    public void loadData() {
        super.loadData();
        // loadData reads this extra before initData, because setupViewPager uses it to pick the
        // starting tab.
        curPosition = getIntent().getStringExtra("curPosition");

        initData();//设置View值
    }

    @Override
    public void initView() {
        // 设置主界面
        setContentView(R.layout.activity_my_order_v2);

        // adjustToolbarLayout at the end of this method casts these views' layout params, so every
        // lookup must come first.
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);

        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);

        titleTextView =  (TextView) findViewById(R.id.titleTextView);

        reportImageView = (ImageView) findViewById(R.id.reportImageView);
        reportImageView.setOnClickListener(this);

        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        rightImageView.setOnClickListener(this);

        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImageView = (ImageView)findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);

        searchEditText  = (EditText)findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // 屏幕适配
        adjustToolbarLayout();
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.backImageView:
                finish();
                break;
            case R.id.reportImageView: // 报表
                // 获取当前筛选结果
                List<OwlOrderData> curOrderList = pageFragments.isEmpty() ? null : ((OrderManagerFragment)(pageFragments.get(viewPager.getCurrentItem()))).getOrders();;
                if(curOrderList != null && curOrderList.size() > 0){
                    Intent reportIntent = new Intent(MyOrderActivityV2.this,ReportActivityV2.class);
                    // The list is passed as a Serializable extra under the key "curOrderList".
                    reportIntent.putExtra("curOrderList", (Serializable) curOrderList);
                    startActivity(reportIntent);
                }else{
                    ToastUtils.showMessage(MyOrderActivityV2.this,"暂无订单信息，无法生成报表");
                }
                break;
            case R.id.rightImageView:  //筛选
                showFilterDialog();
                break;
            case R.id.searchImageView:
                // 切换软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //搜索
                searchKeyword = searchEditText.getText().toString();
                applyFilter(filterOrderNo,filterGoodsName,filterBuyer,filterPhone,filterDate,searchKeyword);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // This matches either the IME search action or a hardware search key (event is null for
        // plain IME actions). Returning true consumes the action; any other action returns false
        // and is left to the edit text.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            // 切换软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            //搜索
            searchKeyword = searchEditText.getText().toString();
            applyFilter(filterOrderNo,filterGoodsName,filterBuyer,filterPhone,filterDate,searchKeyword);
            return true;
        }
        return false;
    }

    @Override
    public void onResetClick(View v) {
        // Reset sets the five filters to "" rather than null, and keeps whatever keyword is typed
        // in the box.
        filterOrderNo = "";
        filterGoodsName = "";
        filterBuyer = "";
        filterPhone = "";
        filterDate = "";

        //搜索
        searchKeyword = searchEditText.getText().toString();
        applyFilter(filterOrderNo,filterGoodsName,filterBuyer,filterPhone,filterDate,searchKeyword);

        // Dropping the reference makes the next showFilterDialog build a fresh dialog.
        if (filterDialog != null) {
            filterDialog  = null;
        }
    }

    @Override
    public void onConfirm(View v, String str1, String str2, String str3,
                   String str4, String str5) {
        // The five dialog values are stored by position (order number, goods name, buyer, phone,
        // date) and applied together with the current keyword.
        filterOrderNo = str1;
        filterGoodsName = str2;
        filterBuyer = str3;
        filterPhone = str4;
        filterDate = str5;

        //搜索
        searchKeyword = searchEditText.getText().toString();
        applyFilter(filterOrderNo,filterGoodsName,filterBuyer,filterPhone,filterDate,searchKeyword);
    }

    /** 筛选功能具体实现 **/
    public final void applyFilter(String deliveryPoint, String processState, String payState, String ownerId, String shopId,String keyword){
        // Returns at once when no fragments exist. Otherwise the five values go by position into
        // setDeliveryPoint, setProcessState, setPayState, setOwnerId and setShopId, and each
        // fragment is reset to page 1 before loading.
        if (pageFragments.isEmpty()) {
            return;
        }
        // 当前页面
        ((OrderManagerFragment)(pageFragments.get(viewPager.getCurrentItem()))).setPage(1)
                .setDeliveryPoint(deliveryPoint)
                .setProcessState(processState)
                .setPayState(payState)
                .setOwnerId(ownerId)
                .setShopId(shopId)
                .setKeyword(keyword)
                .loadOrders();

        // 不可见页面去刷新数据
        for(int i = 0 ; i < pageFragments.size() ; i++){
            // The visible page was reloaded just above, so it is skipped here and each fragment's
            // loadOrders runs once per call.
            if(i != viewPager.getCurrentItem()){
                ((OrderManagerFragment)(pageFragments.get(i))).setPage(1)
                        .setDeliveryPoint(deliveryPoint)
                        .setProcessState(processState)
                        .setPayState(payState)
                        .setOwnerId(ownerId)
                        .setShopId(shopId)
                        .setKeyword(keyword)
                        .loadOrders();
            }
        }
    }

    @Override
    public void onSuccess(int reqId, Response networkRequest, Object response) {
        switch(reqId) {
            case 94:
                // The reply is a raw ResponseBody that IsidUtils.readEncryptedBody turns into a
                // JSON string for Gson. An empty string, a null parse, a code other than "0" or
                // null data each leave the tab titles unchanged, with no message.
                String resultStr = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(resultStr)) {
                    OrderStateCountData data = new GsonHelper().fromJson(resultStr, OrderStateCountData.class);
                    if (data != null) {
                        String errCode = data.getCode();
                        if (!StringUtils.isEmpty(errCode)) {
                            if ("0".equals(errCode)) {
                                OrderStateCountItemData statucCount = data.getData();
                                if (statucCount != null) {
                                    // Counts are concatenated as they are, so a missing count
                                    // shows as "(null)". The titles follow the orderStates order;
                                    // for example, counts 12, 3, 4 and 5 produce the all-orders
                                    // label followed by "\n(12)", then "\n(3)", and so on.
                                    String totalCount = statucCount.getTotal();
                                    String wiatSend = statucCount.getWiatSend();
                                    String wiatReceived = statucCount.getWiatReceived();
                                    String signed = statucCount.getSigned();
                                    // title
                                    tabTitles = new String[]{getResources().getString(R.string.order_fragment_all) + "\n(" + totalCount + ")", getResources().getString(R.string.order_fragment_102) + "\n(" + wiatSend + ")", getResources().getString(R.string.order_fragment_103) + "\n(" + wiatReceived + ")", getResources().getString(R.string.order_fragment_112) + "\n(" + signed + ")"};
                                    // 数量
                                    if (pagerAdapter != null) {
                                        // pagerAdapter is null when setupViewPager never ran; the
                                        // new titles are then only stored in tabTitles.
                                        pagerAdapter.setTitles(tabTitles);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 获取各个状态订单的数量
     * @param merchantId 商家ID
     **/
    public final void requestOrderStateCount(String merchantId) {
        // Builds the JSON {"m": merchantId} and sends it as request 94 to
        // handler/order/getOrderStateCount.jsx on "bServerApi", with this activity as the
        // callback. The last two arguments are null, where the message screen passes its loading
        // image and animation.
        Map<String,Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("m", merchantId);
        String params = new GsonHelper().toJson(paramsMap);
        getSession().serviceHelper.request(94,"bServerApi","handler/order/getOrderStateCount.jsx", params, this, null, null);
    }

    /**
     * <p>调整标题栏布局适配
     **/
    public final void adjustToolbarLayout() {
        // Runs from initView and again from initData. Every size and margin is assigned rather
        // than added, so the second run produces the same layout.
        screenHelper = new ScreenHelper(this);
        screenWidth =screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        //更改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);

        // 状态栏模式为0时改用黑色底色
        int statusBarYesOrNo = StatusBarUtil.getStatusBarMode(this);
        if(statusBarYesOrNo == 0){
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // These casts require the toolbar and the search bar to be direct children of an
        // AppBarLayout; otherwise they throw ClassCastException.
        AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        AppBarLayout.LayoutParams searchLayoutParams = (AppBarLayout.LayoutParams) searchLayout.getLayoutParams();
        // At 1080 px the search bar is 979 x 122 with side margins of 50 (50 + 979 + 50 = 1079;
        // integer division drops the last pixel).
        searchLayoutParams.width = 680*screenWidth/750;
        searchLayoutParams.height = 85*screenWidth/750;
        searchLayoutParams.setMargins(35*screenWidth/750,10*screenWidth/750,35*screenWidth/750,15*screenWidth/750);
        searchLayout.setLayoutParams(searchLayoutParams);

        RelativeLayout.LayoutParams padSearchEditText = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        // At 1080 px the edit text is 849 x 122, and both icons below are 122 px squares.
        padSearchEditText.width = 590*screenWidth/750;
        padSearchEditText.height = 85*screenWidth/750;
        searchEditText.setLayoutParams(padSearchEditText);

        RelativeLayout.LayoutParams padrReportImageView = (RelativeLayout.LayoutParams) reportImageView.getLayoutParams();
        padrReportImageView.width = 85*screenWidth/750;
        padrReportImageView.height = 85*screenWidth/750;
        // The padding shrinks the drawn icon inside its square; at 1080 px it is 43 on the left
        // and 31 on the top and bottom.
        reportImageView.setPadding(30*screenWidth/750,22*screenWidth/750,0,22*screenWidth/750);
        reportImageView.setLayoutParams(padrReportImageView);

        RelativeLayout.LayoutParams padSearchImageView = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        padSearchImageView.width = 85*screenWidth/750;
        padSearchImageView.height = 85*screenWidth/750;
        searchImageView.setPadding(15*screenWidth/750,15*screenWidth/750,20*screenWidth/750,15*screenWidth/750);
        searchImageView.setLayoutParams(padSearchImageView);
    }

    /**
     * 初始化
     **/
    public void initData() {
        sharedPrefs = SharedPrefs.getInstance(this, "wushangmerchant");

        // screenHelper is created by adjustToolbarLayout during initView, so initView must have
        // run before loadData reaches this line.
        statusBarHeight = screenHelper.getStatusBarHeight();

        titleTextView.setText("商品订单");

        adjustToolbarLayout();// 进行布局适配

        Login login = getSession().loginUser;
        if(login != null){
            merchantId = login.getMerchantId();
        }
        // The keyword is cleared before the fragments are built, so each fragment starts with an
        // empty keyword.
        searchKeyword = "";
        pageFragments = new ArrayList<Fragment>();

        rightImageView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        // title
        tabTitles = new String[]{getResources().getString(R.string.order_fragment_all),
                getResources().getString(R.string.order_fragment_102),
                getResources().getString(R.string.order_fragment_103),
                getResources().getString(R.string.order_fragment_112)};

        // Without a merchant id, no fragment or adapter is built and no count request is sent;
        // searches and filters then return early in applyFilter.
        if(!StringUtils.isEmpty(merchantId)){
            setupViewPager();
            refreshOrders();
        }


    }

    /**
     * viewPager和Fragment的绑定逻辑
     **/
    public final void setupViewPager() {
        // A selected tab's text is rebuilt as a bold span and an unselected one as normal. trim
        // removes only the outer whitespace, so the "\n" inside a count title stays.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if(tab != null && tab.getText() != null){
                    String tabStr = tab.getText().toString().trim();

                    SpannableString spannableString = new SpannableString(tabStr);

                    //加粗 字体 起始位置 终止位置 样式
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,
                            tabStr.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if(tab != null && tab.getText() != null){
                    String tabStr = tab.getText().toString().trim();

                    SpannableString spannableString = new SpannableString(tabStr);

                    //取消加粗 字体 起始位置 终止位置 样式
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL),0,
                            tabStr.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }
        });
        // Each fragment gets the merchant id through setModule, list type orderStates[i] and this
        // activity as its listener, so its actions reach onAction.
        pageFragments.add(new OrderManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(orderStates[0]).setListener(this));
        pageFragments.add(new OrderManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(orderStates[1]).setListener(this));
        pageFragments.add(new OrderManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(orderStates[2]).setListener(this));
        pageFragments.add(new OrderManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(orderStates[3]).setListener(this));

        // 适配器加入
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pageFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // A limit of 4 covers all three non-visible pages, so the ViewPager keeps every page's
        // fragment instead of destroying distant ones.
        viewPager.setOffscreenPageLimit(4);
        // setupWithViewPager creates the tabs from the adapter's titles, so it has to come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        // 根据传入位置切换页面
        if(!StringUtils.isEmpty(curPosition)){
            // "1", "2" and "3" select the matching tab; any other value, including "0", stays on
            // the all-orders tab.
            if("1".equals(curPosition)){// 待审核界面
                viewPager.setCurrentItem(1);
            }else if("2".equals(curPosition)){// 待收货界面
                viewPager.setCurrentItem(2);
            }else if("3".equals(curPosition)){// 完成界面
                viewPager.setCurrentItem(3);
            }
        }
    }

    /**
     * 筛选功能
     **/
    public final void showFilterDialog() {
        // Built lazily and reused across openings until onResetClick drops it.
        if (filterDialog == null) {
            filterDialog = new FilterDialog(this,this, this,R.style.chooseDialog);
        }

        // A tap while the dialog is already showing does nothing, so dialogs never stack.
        if (!filterDialog.isShowing()) {
            filterDialog.show();
        }
    }

    /**
     * The params are ignored; any fragment action only re-requests the counts.
     */
    @Override
    public void onAction(Object... params) {
        // 刷新订单数量
        refreshOrders();
    }

    /**
     * Both handlers are empty, so a failed count request leaves the tab titles as they were.
     */
    @Override
    public void onError(int reqId, int errId){

    }
    @Override
    public void onFailure(int reqId){
    }

	/**
	 * 订单状态 只获取订单个数
     **/
    public final void refreshOrders() {
        // Only the per-state counts are requested here; the order lists themselves are not
        // reloaded.
        requestOrderStateCount(merchantId);
    }
}
