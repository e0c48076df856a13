/*
 * Lists the logged-in merchant's order-shipping warehouses, filtered by a search keyword, and lets
 * the user add, edit and delete them through dialogs. Every list load goes through
 * loadWareHouseList, which takes the merchant id from the login user and sends request 162.
 * Tapping a row sends detail request 163, and a successful reply opens the update dialog. Both
 * requests share one isLoading flag: it is set when a request is sent and cleared in onFailure,
 * onError and at the end of each handled onSuccess case, and a load asked for while it is set is
 * dropped. Dialog success callbacks reload the list, and onResume and pull-to-refresh first force
 * the flag off and then reload.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.MenuItem;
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
import com.renreren.merchant.bean.order.OrderWareHouseData;
import com.renreren.merchant.bean.order.OrderWareHouseDetailData;
import com.renreren.merchant.bean.order.OrderWareHouseItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.OrderWareHouseAdapter2;

import toast.ToastUtils;

import java.util.List;

import dialog.WareHouseAddDialog;
import dialog.WareHouseDeleteDialog;
import dialog.WareHouseUpdateDialog;

import qa.StatusBarUtils;

/**
 * 类名：OrderWareHouseActivity
 * 包名 com.renreren.merchant.activity
 * 类描述：订单仓库管理
 */
public class OrderWareHouseActivity extends RenreRenBaseActivity implements View.OnClickListener
        , ResponseCallback,TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener,
        OrderWareHouseAdapter2.OnEditClickListener,OrderWareHouseAdapter2.OnDeleteClickListener,
        WareHouseUpdateDialog.UpdateWareHouseListener,WareHouseAddDialog.AddWareHouseListener,
        WareHouseDeleteDialog.DeleteWareHouseListener{


    /**
     * ToolBar控件
     */
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView addWareHouseTextView;

    /**
     * 搜索控件
     */
    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;

    //搜索结果控件
    public LinearLayout tipForNothingLayout;
    public RecyclerView resultRecyclerView;
    /**
     * Replaced by a new adapter on each successful list reply instead of being given new data.
     */
    public OrderWareHouseAdapter2 wareHouseAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Passed to the service helper and to every dialog; its drawable is cast to AnimationDrawable
     * on each request, so the layout must give it an animation drawable or the cast throws.
     */
    public ImageView loadingImageView;

    //商家Id
    public String merchantId;

    //是否正在请求
    public boolean isLoading = false;

    //滚动操作
    public LinearLayoutManager layoutManager;

    //搜索仓库关键字
    public String searchKeyword = "";

    //状态栏高度px
    public int statusBarHeight;

    //屏幕宽度px
    public int screenWidth;

    //调用系统方法获取状态栏高度
    public StatusBarHelper statusBarHelper;

    @Override
    public void initTitle() {
        super.initTitle();
        // Uses titleTextView, which initView assigns, so initView must have run before this or
        // setText throws a NullPointerException.
        titleTextView.setText("订单发货仓库管理");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_warehouse);
        //Toolbar
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        addWareHouseTextView = (TextView) findViewById(R.id.addOrderWareHouseTextView);
        addWareHouseTextView.setOnClickListener(this);

        //搜索
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        //结果搜索
        resultRecyclerView = (RecyclerView) findViewById(R.id.resultRecyclerView);
        if (layoutManager != null) layoutManager = null;
        layoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        tipForNothingLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        // Must run after the findViewById calls above, because it reads and changes the layout
        // params of the toolbar, search layout, search box and search icon.
        applyLayoutSizes();
    }

    /**
     * 应用View的Width和Height
     */
    public final void applyLayoutSizes(){

        statusBarHelper = new StatusBarHelper(this);
        screenWidth = statusBarHelper.getScreenWidth();
        //状态栏高度
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        // 沉浸式状态栏
        StatusBarUtils.setStatusBarColor(this, this,  0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
        // When setLightStatusBar returns 0, the opaque white bar colour set just above is replaced
        // with opaque black.
        if (StatusBarUtils.setLightStatusBar(this) == 0){
            StatusBarUtils.setStatusBarColor(this, this,  0xFF, Color.argb(0xFF,  0, 0, 0), statusBarHeight);
        }
        //Toolbar
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height so that it is not drawn under the
        // immersive status bar.
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarParams);

        //搜索布局宽高尺寸(总长度750px,高度85px,左右留35px的间隙)
        RelativeLayout.LayoutParams searchLayoutParams  = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sizes scale from a 750-unit design width, multiplying before dividing so integer
        // division loses at most one pixel; on a 1080 px screen the width is 1080*680/750 = 979,
        // the height 122 and each side margin 50, and 680 + 35 + 35 = 750 fills the width.
        searchLayoutParams.width = screenWidth * 680 / 750;
        searchLayoutParams.height = screenWidth * 85 / 750;
        searchLayoutParams.setMargins(screenWidth * 35 / 750, 0, screenWidth * 35 / 750, 0);
        searchLayout.setLayoutParams(searchLayoutParams);

        //搜索EditText宽高尺寸(EditText 590,ImageView 85)
        RelativeLayout.LayoutParams searchEditParams  = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        // The box (590 units) and the icon (85 units) take 675 of the 680-unit search layout.
        searchEditParams.width = screenWidth * 590 / 750;
        searchEditParams.height = screenWidth * 85 / 750;
        searchEditText.setLayoutParams(searchEditParams);
        //搜索图标宽高尺寸
        RelativeLayout.LayoutParams searchImageParams  = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        searchImageParams.width = screenWidth * 85 / 750;
        searchImageParams.height = screenWidth * 85 / 750;
        // Padding of 15, 15, 20 and 15 units; on a 1080 px screen this gives 21, 21, 28 and 21 px
        // after truncation.
        searchImageView.setPadding(15 * screenWidth / 750, 15 * screenWidth / 750, 20 * screenWidth / 750, 15 * screenWidth / 750);
        searchImageView.setLayoutParams(searchImageParams);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImageView:
                goBack();
                break;
            case R.id.addOrderWareHouseTextView:
                // A new dialog is built on each tap, so isShowing is false and show always runs;
                // merchantId is the value stored by the last loadWareHouseList call.
                Dialog addWareHouseDialog = new WareHouseAddDialog(this, this, this, loadingImageView, merchantId, R.style.chooseDialog);
                if (!addWareHouseDialog.isShowing()) addWareHouseDialog.show();
                break;
            case R.id.searchImageView:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                /*自动显示或隐藏软键盘*/
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                //获取搜索关键字
                searchKeyword = searchEditText.getText().toString();
                // If a request is still in flight, the isLoading guard drops this search.
                loadWareHouseList();
                hideKeyboard(searchEditText);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Handles both the keyboard's search action and a hardware search key; event is null for
        // many editor actions, hence the null check. Returning true consumes the action, and any
        // other action returns false so the default handling runs. Unlike the search icon, this
        // path does not call hideKeyboard.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
           /* 隐藏软键盘*/
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            //获取搜索关键字
            searchKeyword = searchEditText.getText().toString();
            loadWareHouseList();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            goBack();
            // Consuming the back key stops the default handling from running after goBack has
            // finished the activity.
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        // Returns true for every item, so no menu selection ever reaches the base class.
        return true;
    }

    /**
     * 页面恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        //取消刷新
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        //加载仓库数据，默认加载所有数据
        isLoading = false;
        loadWareHouseList();
    }

    /**
     * 点击了仓库每一项
     * @param view
     * @param data
     */
    @Override
    public void onEdit(View view, Object... data) {
        // The adapter puts the warehouse id in the row's plain tag; a tag that is not a String
        // would throw ClassCastException here.
        String warehouseId = (String) view.getTag();
        if (!StringUtils.isEmpty(warehouseId)) {
            loadWareHouseDetail(warehouseId);
        } else ToastUtils.showToast(this,"仓库信息为空，请联系管理员");
    }

    /**
     * 加载订单发货仓库列表
     */
    public final void loadWareHouseList() {
        //获取商家Id
        Login   mLogin = getApp().loginUser;
        // merchantId is read again from the login user on every load; a missing user or an empty
        // id shows a login toast and closes the screen.
        if (mLogin != null) {
            merchantId = mLogin.getMerchantId();
            if (!StringUtils.isEmpty(merchantId)) {
                if (!isLoading) {
                    // 162 is the request code that onSuccess uses to recognise the list reply.
                    getApp().serviceHelper.requestWareHouseList(162, merchantId, searchKeyword, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                    // The flag is set only after the request has been handed to the helper and is
                    // cleared by one of the three callbacks.
                    isLoading = true;
                }
            } else {
                ToastUtils.showToast(this,"请先登录");
                finish();
            }
        } else {
            ToastUtils.showToast(this,"请先登录");
            finish();
        }

    }

    /**
     * 加载订单发货仓库单条记录详情
     * @param warehouseId 仓库Id
     */
    public final void loadWareHouseDetail(String warehouseId){
        // Uses the merchantId stored by the last list load rather than reading the login user
        // again.
        if (!StringUtils.isEmpty(merchantId)){
            if (!StringUtils.isEmpty(warehouseId)){
                if (!isLoading){
                    // 163 marks the detail reply in onSuccess; while the flag is set, a second tap
                    // on a row is dropped.
                    getApp().serviceHelper.requestWareHouseDetail(163, merchantId, warehouseId, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                    isLoading = true;
                 }
            }else {
                ToastUtils.showToast(this,"仓库id为空");
            }
        }else {
            ToastUtils.showToast(this,"请先登录");
            finish();
        }
    }

    /**
     * 下拉刷新页面
     */
    @Override
    public void onRefresh() {
        //取消刷新
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) swipeRefreshLayout.setRefreshing(false);
        //加载仓库数据，默认加载所有数据
         isLoading = false;
         // The swipe spinner is stopped at once rather than when the data arrives, so only
         // loadingImageView shows progress.
         loadWareHouseList();
    }

    /**
     * 点击了仓库删除
     * @param view
     * @param data
     */
    @Override
    public void onDelete(View view, Object... data) {
        // Delete needs two keyed tags, the warehouse id and the warehouse name, and both must be
        // non-empty before the confirm dialog opens.
        String warehouseId = (String) view.getTag(R.id.order_ware_house_out_id);
        String warehouseName = (String) view.getTag(R.id.order_ware_house_name);
        if (!StringUtils.isEmpty(warehouseId) && !StringUtils.isEmpty(warehouseName)) {
            //Dialog 显示
            Dialog deleteWareHouseDialog = new WareHouseDeleteDialog(this, this, this, loadingImageView, merchantId, warehouseId, warehouseName, R.style.chooseDialog);
            if (!deleteWareHouseDialog.isShowing()) deleteWareHouseDialog.show();
        } else ToastUtils.showToast(this,"删除仓库信息失败");
    }

    /**
     * 后退操作
     */
    public final void goBack() {
        finish();
    }

    @Override
    public void onFailure(int what) {
        // Clears the flag so the next load can be sent; nothing is shown to the user here.
        isLoading =false;
    }

    @Override
    public void onError(int what,int code) {
        isLoading =false;
    }

    @Override
    public void onSuccess(int what, retrofit2.Response rawResponse, Object o) {
        // Other request codes fall through without clearing isLoading.
        switch (what){
            case 162:
                OrderWareHouseData mData;
                mData = (OrderWareHouseData) o;
                if (mData != null) {
                    String code = mData.getCode();
                    //获取仓库列表成功，数据渲染，没有仓库列表记录信息，应该显示其他信息
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<OrderWareHouseItemData> mWareHouseItemData = mData.getData();
                        // A null or empty list hides the recycler view and shows the tipForNothing
                        // layout instead.
                        if (mWareHouseItemData != null && mWareHouseItemData.size() > 0) {
                            resultRecyclerView.setVisibility(View.VISIBLE);
                            tipForNothingLayout.setVisibility(View.GONE);
                            //数据渲染
                            wareHouseAdapter = new OrderWareHouseAdapter2(this, mWareHouseItemData, this, this,screenWidth);
                            resultRecyclerView.setAdapter(wareHouseAdapter);
                        }else {
                            ToastUtils.showToast(this,"暂无仓库列表信息");
                            resultRecyclerView.setVisibility(View.GONE);
                            tipForNothingLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        String msg = mData.getMsg();
                        if (!StringUtils.isEmpty(msg)) ToastUtils.showToast(this,msg);
                        else ToastUtils.showToast(this,"暂无仓库列表信息");
                        resultRecyclerView.setVisibility(View.GONE);
                        tipForNothingLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    ToastUtils.showToast(this,"暂无仓库列表信息");
                    resultRecyclerView.setVisibility(View.GONE);
                    tipForNothingLayout.setVisibility(View.VISIBLE);
                }
                // Cleared after every branch of this case, so a reply with no data still unblocks
                // later loads.
                isLoading = false;
                break;
            case 163:
                OrderWareHouseDetailData mWareHouseItemData;
                mWareHouseItemData = (OrderWareHouseDetailData) o;
                if (mWareHouseItemData != null) {
                    String code = mWareHouseItemData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        // data may be null and is handed to the dialog as it is.
                        OrderWareHouseItemData orderWareHouseItemData = mWareHouseItemData.getData();
                        //显示修改内容
                        //Dialog 显示
                        Dialog editWareHouseDialog = new WareHouseUpdateDialog(this, this, this, loadingImageView, merchantId,orderWareHouseItemData, R.style.chooseDialog);
                        if (!editWareHouseDialog.isShowing())
                            editWareHouseDialog.show();
                    } else {
                        String msg = mWareHouseItemData.getMsg();
                        if (!StringUtils.isEmpty(msg)) ToastUtils.showToast(this,msg);
                        else ToastUtils.showToast(this,"获取仓库详情失败");
                    }

                } else ToastUtils.showToast(this,"获取仓库详情失败");
                // Cleared only after the dialog is shown, so list loads are blocked while it is
                // being built.
                isLoading = false;
                break;
        }
    }

    /**
     * 添加订单仓库成功回调
     * @param data
     */
    @Override
    public void onWareHouseAdded(Object... data) {
        //刷新仓库列表
        loadWareHouseList();
    }

    /**
     * 更新订单仓库成功回调
     * @param data
     */
    @Override
    public void onUpdated(Object... data) {
        // The reload goes through the isLoading guard, so it is skipped if another request is
        // still pending.
        loadWareHouseList();
    }

    /**
     * 删除订单仓库成功回调
     * @param data
     */
    @Override
    public void onDeleted(Object... data) {
        // Refreshes the list after a delete; the same isLoading guard applies.
        loadWareHouseList();
    }
}
