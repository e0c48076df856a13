/*
 * Shows a merchant's shipping packages in four tabbed lists: all, plus three status lists. Each
 * tab is an OrderPackageManagerFragment kept in the fragments list that the ViewPager pages
 * through. initView binds the views and sizes the toolbar and search bar. initData then calls
 * initPage, which reads the merchant id from the logged-in user and, only when that id is
 * non-empty, builds the tabs and requests per-status counts. A search from the icon or the
 * keyboard pushes the keyword and the five filter fields into every fragment and reloads them.
 * Count responses (request code 94) rewrite the tab titles, and fragments call onAction to request
 * fresh counts.
 */
package com.renreren.merchant.activity;

import android.content.Context;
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
import android.widget.LinearLayout;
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
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import app.adapter.TabPagerAdapter;

import app.fragment.OrderPackageManagerFragment;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import json.GsonHelper;

/**
 * Description:发货包裹单
 */
public class OrderPackageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, TextView.OnEditorActionListener, OrderPackageManagerFragment.PackageActionListener
{

    public int statusBarHeight;// 状态栏高度
    public int screenWidth;// 屏幕宽度

    public ScreenHelper screenHelper;// 屏幕帮助

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;// 返回图标
    public TextView titleTextView;// 标题

    public RelativeLayout searchLayout;
    public ImageView searchImageView;// 搜索图标
    public EditText searchEditText;// 搜索关键字

    public ViewPager viewPager;
    public TabLayout tabLayout;

    public TabPagerAdapter pagerAdapter;
    public String[] statusTexts;// 状态文字
    public ArrayList<Fragment> fragments;
    public String merchantId;
    /**
     * The five filter fields are passed positionally to every fragment on search, as delivery
     * point, process state, pay state, owner id and shop id, in that order.
     */
    public String filterParam1;
    public String filterParam2;
    public String filterParam3;
    public String filterParam4;
    public String filterParam5;
    public String searchKeyword;
    /**
     * List types, indexed the same way as fragments and statusTexts; the empty string is the list
     * type of the first, "all" tab.
     */
    public String[] tabTitles = new String[]{"", "unrevised", "unreceived", "completed"};// 列表类型
    public boolean firstLoad = true;
    public SharedPrefs sharedPrefs;//SharedPreferences封装对象
    @Override
    public void initData()
    {
        super.initData();
        initPage();
    }

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_order_package_v2);
        
        // 标题布局
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        
        // 返回图标
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        
        // 标题
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        
        // 搜索布局
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        
        // 搜索图标
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        
        // 搜索关键字
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);// 回车时搜索
        
        // 视图页面
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        
        // 页面标签
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        
        // 调整视图大小
        adjustLayoutSizes();
    }

    @Override
    public void onClick(View v)
    {
        // Only the back and search icons register this activity as their click listener; any other
        // id falls through untouched.
        switch (v.getId())
        {
            case R.id.backImageView:// 返回图标
                goBack();
                break;
            case R.id.searchImageView:// 搜索图标
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggles the soft keyboard so it closes before the lists reload.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                
                // 搜索关键字
                searchKeyword = searchEditText.getText().toString();
                
                // Reloads every tab with the current filters and the typed keyword; an empty field
                // gives an empty keyword, which clears a previous search.
                refreshOrderFragments(filterParam1, filterParam2, filterParam3, filterParam4, filterParam5, searchKeyword);
                break;
        }
    }

    // 回车时搜索
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
    {
        // Accepts either the IME search action or a hardware search key; event is null for plain
        // IME actions, hence the null check before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH))// 按下搜索键时
        {
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            
            // 搜索关键字
            searchKeyword = searchEditText.getText().toString();
            
            refreshOrderFragments(filterParam1, filterParam2, filterParam3, filterParam4, filterParam5, searchKeyword);
            // Returning true consumes the action; any other action returns false so the editor
            // keeps its default handling.
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key is routed through goBack and consumed, so it finishes this activity the
        // same way as the back icon.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode,event);
    }

    /**
     * 刷新订单界面
     * @param filter1 查询的筛选参数
     * @param filter2 查询的筛选参数
     * @param filter3 查询的筛选参数
     * @param filter4 查询的筛选参数
     * @param filter5 查询的筛选参数
     * @param keyword 搜索关键字
     */
    public final void refreshOrderFragments(String filter1, String filter2, String filter3, String filter4, String filter5, String keyword)
    {
        // Before setupTabs has filled the list (for example when the merchant id was empty), a
        // search does nothing instead of failing on get().
        if (fragments == null || fragments.isEmpty())
        {
            return;
        }
        
        // 初始化当前显示的数据
        ((OrderPackageManagerFragment)fragments.get(viewPager.getCurrentItem())).setPage(1).setDeliveryPoint(filter1).setProcessState(filter2).setPayState(filter3).setOwnerId(filter4).setShopId(filter5).setKeyword(keyword).loadOrders();
        
        // 初始化其他的数据
        for (int i = 0; i < fragments.size(); i++)
        {
            // The visible tab was already reloaded above, so it is skipped here to avoid a second
            // request; every fragment is reset to page 1 with the same filters.
            if (i != viewPager.getCurrentItem())
            {
                ((OrderPackageManagerFragment)fragments.get(i)).setPage(1).setDeliveryPoint(filter1).setProcessState(filter2).setPayState(filter3).setOwnerId(filter4).setShopId(filter5).setKeyword(keyword).loadOrders();
            }
        }
    }

    // 请求订单状态的数量
    public final void loadOrderStateCount(String merchantId)
    {
        // The request body is a JSON object with one key, for example {"m":"123"} for merchant
        // 123.
        Map<String, String> ps = new HashMap<String, String>();
        ps.put("m", merchantId);// 商家id
        String param = new GsonHelper().toJson(ps);
        
        // Request code 94 is what onSuccess matches on; unlike the package list request, no
        // loading image or animation is passed.
        getApp().serviceHelper.request(94, "bServerApi", "handler/order/getOrderStateCount.jsx", param, this, null, null);
    }

    // 调整视图
    public final void adjustLayoutSizes()
    {
        // A new helper is created on every call, and initPage calls this method a second time.
        this.screenHelper = new ScreenHelper(this);
        // 获取屏幕宽度
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        // 给状态栏设置透明背景
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        // When applyDarkStatusBar returns 0, the status bar is set again, this time with a
        // transparent black tint instead of transparent white.
        int thisVersion = StatusBarUtil.applyDarkStatusBar(this);
        if (thisVersion == 0)
        {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        
        // 设置标题布局的边距
        LinearLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The cast above requires toolbarLayout's parent to be an AppBarLayout; a top margin equal
        // to the status bar height keeps the toolbar below the transparent status bar. setMargins
        // replaces the old values, so repeated calls do not add up.
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);// 状态栏高度
        toolbarLayout.setLayoutParams(toolbarParams);
        
        // 搜索布局的大小和边距
        LinearLayout.LayoutParams searchLayoutParams = (AppBarLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sizes are scaled from a 750-unit design width with integer division; on a 1080 px screen
        // the width is 1080*680/750 = 979 and the height 1080*85/750 = 122.
        searchLayoutParams.width = screenWidth * 680 / 750;
        searchLayoutParams.height = screenWidth * 85 / 750;
        // Side margins are 35 units, which is 50 px on a 1080 px screen.
        searchLayoutParams.setMargins(screenWidth * 35 / 750, screenWidth * 10 / 750, screenWidth * 35 / 750, screenWidth * 15 / 750);
        searchLayout.setLayoutParams(searchLayoutParams);
        
        // 搜索框的大小
        RelativeLayout.LayoutParams searchEditTextParams = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        // The text field takes 590 of the 680 units of the search bar, leaving room for the
        // 85-unit search icon.
        searchEditTextParams.width = screenWidth * 590 / 750;
        searchEditTextParams.height = screenWidth * 85 / 750;
        searchEditText.setLayoutParams(searchEditTextParams);
        
        // 搜索图标的大小、内边距
        RelativeLayout.LayoutParams searchImageViewParams = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        searchImageViewParams.width = screenWidth * 85 / 750;
        searchImageViewParams.height = screenWidth * 85 / 750;
        searchImageView.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750, screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImageView.setLayoutParams(searchImageViewParams);
    }

    public void initPage() {
        firstLoad = false;
        //SharedPreferences
        sharedPrefs = SharedPrefs.getInstance(this, "wushangmerchant");
        // 获取状态栏高度
        statusBarHeight = screenHelper.getStatusBarHeight();
        titleTextView.setText("发货包裹单");
        adjustLayoutSizes();
        Login login = getApp().loginUser;
        // Without a logged-in user, merchantId stays null and the tabs below are not built.
        if(login != null) merchantId = login.getMerchantId();
        // The keyword starts empty, so each fragment's first load is unfiltered.
        searchKeyword = "";
        fragments = new ArrayList<Fragment>();
        // 页面标签
        tabLayout.setVisibility(View.VISIBLE);
        // These plain titles are shown until the count response replaces them; their order must
        // match tabTitles and the fragments.
        statusTexts = new String[]{getResources().getString(R.string.order_fragment_all), getResources().getString(R.string.order_fragment_102), getResources().getString(R.string.order_fragment_103), getResources().getString(R.string.order_fragment_112)};
        // With no merchant id, no fragments or adapter are created and no count request is sent,
        // so the tab strip is shown empty.
        if (!StringUtils.isEmpty(merchantId))
        {
            // 配置页面标签
            setupTabs();
            //查询各类订单数
            reloadOrderStateCount();
        }
    }

    // 配置页面标签
    public final void setupTabs()
    {
        // 设置Tab监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }

            // 选中的标签文字加粗
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                if (tab != null) {
                    if(tab.getText() != null){
                        // The title is rebuilt from its trimmed text, which drops any earlier
                        // span; trim removes only outer whitespace, so the "\n(count)" line inside
                        // a title survives.
                        String tabStr = tab.getText().toString().trim();
                        SpannableString spannableStr = new SpannableString(tabStr);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // The bold span covers the whole title.
                        spannableStr.setSpan(styleSpan, 0, tabStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(spannableStr);
                    }
                }
            }

            // 取消选中的标签文字恢复常规
            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
                if (tab != null) {
                    if(tab.getText() != null){
                        String tabStr = tab.getText().toString().trim();
                        SpannableString spannableStr = new SpannableString(tabStr);
                        // A NORMAL span replaces the bold one when the tab loses selection.
                        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                        spannableStr.setSpan(styleSpan, 0, tabStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tab.setText(spannableStr);
                    }
                }
            }
        });
        
        // Each fragment gets the merchant id, the current keyword, its own list type, and this
        // activity as listener, so its actions reach onAction.
        OrderPackageManagerFragment m0 = new OrderPackageManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(tabTitles[0]).setListener(this);
        OrderPackageManagerFragment m1 = new OrderPackageManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(tabTitles[1]).setListener(this);
        OrderPackageManagerFragment m2 = new OrderPackageManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(tabTitles[2]).setListener(this);
        OrderPackageManagerFragment m3 = new OrderPackageManagerFragment().setModule(merchantId).setKeyword(searchKeyword).setListType(tabTitles[3]).setListener(this);
        fragments.add(m0);
        fragments.add(m1);
        fragments.add(m2);
        fragments.add(m3);
        
        // The adapter pairs fragments with statusTexts by index.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, statusTexts);
        
        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the three neighbours any page can have, so all four fragments stay
        // alive and refreshOrderFragments can reload pages that are not showing.
        viewPager.setOffscreenPageLimit(4);// 保留全部标签页
        // Creates the tabs from the adapter's titles and keeps tab selection and paging in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * A timeout or error on the count request is ignored, and the tabs keep their previous titles.
     */
    @Override
    public void onTimeout(int requestCode)
    {

    }

    @Override
    public void onError(int requestCode, int errorCode)
    {

    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response)
    {
        switch (requestCode){
            case 94:// 查询各类订单数
                //各类订单数
                String orderStateData = IsidUtils.readEncryptedBody((ResponseBody) response);
                
                if (!StringUtils.isEmpty(orderStateData))
                {
                    OrderStateCountData orderStateCountData = new GsonHelper().fromJson(orderStateData, OrderStateCountData.class);
                    
                    if (orderStateCountData != null)
                    {
                        String orderStateCode = orderStateCountData.getCode();
                        if (!StringUtils.isEmpty(orderStateCode))
                        {
                            // Only code "0" updates the titles; any other code, or a missing data
                            // object, leaves them unchanged without a message.
                            if ("0".equals(orderStateCode))// 数据获取成功
                            {
                                OrderStateCountItemData orderStateCountItemData = orderStateCountData.getData();
                                
                                if (orderStateCountItemData != null)
                                {
                                    // 各类订单数量
                                    String totalCount = orderStateCountItemData.getTotal();
                                    // The three counts map in order to the 102, 103 and 112 tab
                                    // labels, matching tabTitles 1 to 3.
                                    String shippedCount = orderStateCountItemData.getWiatSend();
                                    String signedCount = orderStateCountItemData.getWiatReceived();
                                    String completedCount = orderStateCountItemData.getSigned();
                                    
                                    // Each title becomes the label, a line break, and the count in
                                    // brackets, for example a total of "12" gives the "all" label
                                    // followed by "\n(12)"; a null count is printed as "null" by
                                    // string concatenation.
                                    this.statusTexts = new String[]{getResources().getString(R.string.order_fragment_all) + "\n(" + totalCount + ")", getResources().getString(R.string.order_fragment_102) + "\n(" + shippedCount + ")", getResources().getString(R.string.order_fragment_103) + "\n(" + signedCount + ")", getResources().getString(R.string.order_fragment_112) + "\n(" + completedCount + ")"};
                                    // pagerAdapter is still null when the tabs were never set up,
                                    // so the new titles are then only stored.
                                    if(pagerAdapter != null) pagerAdapter.setTitles(this.statusTexts);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onAction(Object... values)
    {
        // Any action reported by a fragment triggers a fresh count request; the passed values are
        // ignored.
        this.reloadOrderStateCount();
    }

    public final void goBack()
    {
        this.finish();
    }
    
    public final void reloadOrderStateCount(){
        loadOrderStateCount(merchantId);
    }
    
}
