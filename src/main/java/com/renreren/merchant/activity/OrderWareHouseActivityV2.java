/*
 * Shows the logged-in merchant's warehouses in a list that can be filtered by keyword, and lets
 * the user add, edit or delete a warehouse through dialogs. loadWarehouses reads the merchant id
 * from the logged-in user and sends request 162 with the current keyword. onSuccess decodes the
 * reply and either fills a new adapter or shows the empty tip. Tapping edit sends request 163,
 * whose reply opens the update dialog. The add, update and delete dialogs report back through
 * onWareHouseAdded, onUpdated and onDeleted, and each of these reloads the list. A single
 * isRequesting flag lets only one list or detail request run at a time.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderWareHouseData;
import com.renreren.merchant.bean.order.OrderWareHouseDetailData;
import com.renreren.merchant.bean.order.OrderWareHouseItemData;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import app.adapter.OrderWareHouseAdapter2;

import toast.ToastUtils;

import com.google.gson.Gson;

import dialog.WareHouseAddDialog;
import dialog.WareHouseDeleteDialog;
import dialog.WareHouseUpdateDialog;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

/**
 * Description:     订单仓库管理界面  V2
 */
public class OrderWareHouseActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener,
        OrderWareHouseAdapter2.OnEditClickListener, OrderWareHouseAdapter2.OnDeleteClickListener,
        WareHouseUpdateDialog.UpdateWareHouseListener, WareHouseAddDialog.AddWareHouseListener,
        WareHouseDeleteDialog.DeleteWareHouseListener {


    public ScreenHelper screenHelper;
    public int statusBarHeight;
    /**
     * Width used as the base for all proportional sizes in applyScreenLayout; it is also passed to
     * each new list adapter.
     */
    public int screenWidth;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;

    public TextView addWarehouseTextView;

    public RecyclerView resultRecyclerView;
    public LinearLayoutManager layoutManager;
    public OrderWareHouseAdapter2 warehouseAdapter;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Shown in place of the list whenever a list reply is unusable, is not a success, or has no
     * items.
     */
    public LinearLayout emptyTipLayout;
    /**
     * Not shown or hidden here; it is handed to every add, update and delete dialog.
     */
    public ImageView loadingImage;

    //商家id
    public String merchantId;
    //网络请求控制参数
    public boolean isRequesting = false;

    //查询的关键字
    public String keyword = "";

    /**
     * Requires titleTextView to be assigned already by initView; otherwise setText throws a
     * NullPointerException.
     */
    @Override
    public void initTitle() {
        super.initTitle();
        titleTextView.setText("仓库管理");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order_warehouse_v2);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);

        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);

        titleTextView = findViewById(R.id.titleTextView);
        addWarehouseTextView = findViewById(R.id.addOrderWareHouseTextView);
        addWarehouseTextView.setOnClickListener(this);

        searchLayout = findViewById(R.id.searchLayout);
        searchImageView = findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);

        resultRecyclerView = findViewById(R.id.resultRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        // A new vertical manager is built and attached each time initView runs.
        layoutManager = new LinearLayoutManager(OrderWareHouseActivityV2.this);
        resultRecyclerView.setLayoutManager(layoutManager);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        emptyTipLayout = findViewById(R.id.tipForNothing);
        loadingImage = findViewById(R.id.loadingImg);

        // Must come after the findViewById calls above, because applyScreenLayout reads the layout
        // params of the toolbar, search and add views.
        applyScreenLayout();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:{
                goBack();
            }
                break;

            case R.id.addOrderWareHouseTextView: { // 添加仓库
                //添加仓库按钮
                Dialog dialog = new WareHouseAddDialog(OrderWareHouseActivityV2.this,OrderWareHouseActivityV2.this,OrderWareHouseActivityV2.this,loadingImage,merchantId,R.style.chooseDialog);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
                break;

            case R.id.searchImageView:{//点击搜索按钮
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                // The keyword is kept in a field, so later reloads keep the same filter. These
                // include pull-to-refresh, resume and the dialog callbacks.
                keyword = searchEditText.getText().toString();
                loadWarehouses();
                hideSoftInput(searchEditText);
            }
            break;
        }
    }

    /**
     * 为输入框加一个编辑事件的监听
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Fires either for the keyboard's search action or for a hardware search key. event is
        // null for IME actions, hence the null check before reading its key code.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEditText.getText().toString();
            loadWarehouses();
            // Returning true consumes the action; any other editor action falls through to the
            // default handling.
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so only goBack's finish runs; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==android.R.id.home){
            goBack();
        }
        // Returns true for every item, including ones that are not the home button.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        //取消刷新状态
        if (refreshLayout != null){
            if (refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
        }
        // The flag is forced clear so the guard in loadWarehouses cannot be blocked by a request
        // still marked pending when the screen returns. Because of this, every resume issues a
        // fresh list request.
        isRequesting = false;
        loadWarehouses();
    }

    @Override
    public void onError(int requestId, int errorCode) {
        // Only the flag is cleared; the list and the empty tip keep whatever state they had
        // before.
        isRequesting = false;
    }

    @Override
    public void onFailure(int requestId) {
        isRequesting = false;
    }

    @Override
    public void onSuccess(int requestId, Response req, Object response) {
        //对返回的数据进行解析
        switch (requestId) {
            // 162 is the id sent by requestWarehouseList. The body is decoded by IsidUtils and
            // parsed with Gson. Success requires code to equal the string "0" exactly; a missing
            // code or any other value shows the server's msg, or the fallback text, and then the
            // empty tip.
            case 162:{ //请求仓库列表
                String resultJsonString = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(resultJsonString)) {
                    Gson gsonHelper = new Gson();
                    OrderWareHouseData resultBean = gsonHelper.fromJson(resultJsonString, OrderWareHouseData.class);
                    if (resultBean != null) {
                        String code = resultBean.getCode();
                        if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                            String msg = resultBean.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.show(OrderWareHouseActivityV2.this, msg);
                            }  else {
                                ToastUtils.show(OrderWareHouseActivityV2.this, "暂无仓库列表信息");
                            }
                            resultRecyclerView.setVisibility(View.GONE);
                            emptyTipLayout.setVisibility(View.VISIBLE);
                        } else {
                            List<OrderWareHouseItemData> itemDataList = resultBean.getData();
                            // A non-empty list replaces the adapter with a new one rather than
                            // updating the old one. An empty or null list takes the same empty-tip
                            // path as a failure.
                            if (itemDataList != null && itemDataList.size() > 0) {
                                resultRecyclerView.setVisibility(View.VISIBLE);
                                emptyTipLayout.setVisibility(View.GONE);
                                warehouseAdapter = new OrderWareHouseAdapter2(OrderWareHouseActivityV2.this, itemDataList,OrderWareHouseActivityV2.this,OrderWareHouseActivityV2.this,screenWidth);
                                resultRecyclerView.setAdapter(warehouseAdapter);
                            } else {
                                ToastUtils.show(OrderWareHouseActivityV2.this, "暂无仓库列表信息");
                                resultRecyclerView.setVisibility(View.GONE);
                                emptyTipLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtils.show(OrderWareHouseActivityV2.this, "暂无仓库列表信息");
                        resultRecyclerView.setVisibility(View.GONE);
                        emptyTipLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(OrderWareHouseActivityV2.this, "暂无仓库列表信息");
                    resultRecyclerView.setVisibility(View.GONE);
                    emptyTipLayout.setVisibility(View.VISIBLE);
                }
                // The flag is cleared here, after whichever branch above ran.
                isRequesting = false;
            }
            break;

            // 163 is the id sent by requestWarehouseDetail. On code "0" the returned item prefills
            // a new update dialog, whose listener is this activity's onUpdated. No list views
            // change in this case.
            case 163:{ // 请求仓库详情
                String resultJsonString = IsidUtils.readEncryptedBody((ResponseBody) response);
                if (!StringUtils.isEmpty(resultJsonString)) {
                    Gson gsonHelper = new Gson();
                    OrderWareHouseDetailData resultBean = gsonHelper.fromJson(resultJsonString, OrderWareHouseDetailData.class);
                    if (resultBean != null) {
                        String code = resultBean.getCode();
                        if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                            String msg = resultBean.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.show(OrderWareHouseActivityV2.this, msg);
                            } else {
                                ToastUtils.show(OrderWareHouseActivityV2.this, "获取仓库详情失败");
                            }
                        } else {
                            OrderWareHouseItemData data = resultBean.getData();
                            Dialog dialog = new WareHouseUpdateDialog(OrderWareHouseActivityV2.this,OrderWareHouseActivityV2.this,OrderWareHouseActivityV2.this,loadingImage,merchantId,data,R.style.chooseDialog);
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    } else {
                        ToastUtils.show(OrderWareHouseActivityV2.this, "获取仓库详情失败");
                    }
                } else {
                    ToastUtils.show(OrderWareHouseActivityV2.this, "获取仓库详情失败");
                }
                isRequesting = false;
            }
            break;
        }
    }
    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        isRequesting = false;
        loadWarehouses();
    }

    @Override
    public void onEdit(View v, Object... args) {
        // The adapter is expected to store the warehouse id as the view's default tag. An empty or
        // missing tag only produces a toast.
        String warehouseId = (String) v.getTag();
        if (!StringUtils.isEmpty(warehouseId)) {
            loadWarehouseDetail(warehouseId);
        } else {
            ToastUtils.show(OrderWareHouseActivityV2.this, "仓库信息为空，请联系管理员");
        }
    }

    @Override
    public void onDelete(View v, Object... args) {
        // Reads two keyed tags rather than the default one. The delete dialog opens only when both
        // the id and the name are non-empty.
        String warehouseId = (String)v.getTag(R.id.order_ware_house_out_id);
        String warehouseName = (String)v.getTag(R.id.order_ware_house_name);
        if (!StringUtils.isEmpty(warehouseId) && !StringUtils.isEmpty(warehouseName)) {
            Dialog dialog = new WareHouseDeleteDialog(OrderWareHouseActivityV2.this,this,OrderWareHouseActivityV2.this,loadingImage,merchantId,warehouseId,warehouseName,R.style.chooseDialog);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ToastUtils.show(OrderWareHouseActivityV2.this, "删除仓库信息失败");
        }
    }

    //加载仓库信息
    public final void loadWarehouses(){
        // merchantId is refreshed from the logged-in user on every call, and the detail request
        // and the dialogs reuse it. With no user or no id, a toast is shown and the screen closes.
        // While a request is pending, the call is silently dropped, but any keyword already stored
        // is used by the next reload.
        Login user = getApp().loginUser;
        if (user != null) {
            merchantId = user.getMerchantId();
            if (!StringUtils.isEmpty(merchantId)) {
                if (!isRequesting) {
                    requestWarehouseList(merchantId,keyword);
                    isRequesting = true;
                }
            } else {
                ToastUtils.show(OrderWareHouseActivityV2.this, "请先登录");
                OrderWareHouseActivityV2.this.finish();
            }
        } else {
            ToastUtils.show(OrderWareHouseActivityV2.this, "请先登录");
            OrderWareHouseActivityV2.this.finish();
        }
    }

    //请求仓库列表
    public final void requestWarehouseList(String mid,String keyword){
        // The body is the JSON of {"m": mid, "keyword": keyword}. Request id 162 is what routes
        // the reply to the matching case in onSuccess.
        final String methodName = "handler/warehouse/WarehouseList.jsx";
        Map<String, Object> params = new HashMap<>();
        params.put("m", mid);
        params.put("keyword",keyword);
        Gson converter = new Gson();
        String jsonString = converter.toJson(params);
        getApp().serviceHelper.request(162, "bServerApi", methodName, jsonString, OrderWareHouseActivityV2.this, null, null);
    }
    //加载仓库详情
    public final void loadWarehouseDetail(String warehouseId){
        // Relies on merchantId having been stored by loadWarehouses. It shares isRequesting with
        // the list request, so an edit tap while the list is loading does nothing.
        if (!StringUtils.isEmpty(merchantId)) {
            if (!StringUtils.isEmpty(warehouseId)) {
                if (!isRequesting) {
                    requestWarehouseDetail(merchantId, warehouseId);
                    isRequesting = true;
                }
            } else {
                ToastUtils.show(this, "仓库id为空");
            }
        } else {
            ToastUtils.show(this, "请先登录");
            finish();
        }
    }

    //请求仓库详情
    public final void requestWarehouseDetail(String mid, String warehouseId) {
        // Same pattern as requestWarehouseList, with body {"m": mid, "warehouseId": warehouseId}
        // and id 163 for onSuccess.
        final String methodName = "handler/warehouse/WarehouseDetail.jsx";
        Map<String, Object> params = new HashMap<>();
        params.put("m", mid);
        params.put("warehouseId", warehouseId);
        Gson converter = new Gson();
        String jsonString = converter.toJson(params);
        getApp().serviceHelper.request(163, "bServerApi", methodName, jsonString, OrderWareHouseActivityV2.this, null, null);
    }

    /**
     * Reloads with the current keyword. If a request is still marked pending, the reload is
     * skipped by the guard.
     */
    @Override
    public void onUpdated(Object... args) {
        //刷新仓库列表
        loadWarehouses();
    }


    @Override
    public void onWareHouseAdded(Object... args) {
        //添加了仓库
        loadWarehouses();
    }

    @Override
    public void onDeleted(Object... args) {
        //刷新仓库列表
        loadWarehouses();
    }

    //适配屏幕宽度
    public final void applyScreenLayout(){
        // Both values come from ScreenHelper; the width drives every size below.
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        //设置状态栏背景
        StatusBarUtil.setStatusBarColor(this, this, 0xFF, Color.argb(0x00, 0xFF, 0xFF, 0xFF),statusBarHeight);
        if (StatusBarUtil.getLightMode(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 0xFF, Color.argb(0x00, 0x00, 0x00, 0x00),statusBarHeight);
        }

        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams)toolbarLayout.getLayoutParams();
        // A top margin equal to the status bar height places the toolbar just below the bar.
        toolbarLayoutParams.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        RelativeLayout.LayoutParams searchLayoutParams = (RelativeLayout.LayoutParams)searchLayout.getLayoutParams();
        // Sizes are given in units of a 750-wide design and scaled by screenWidth/750, multiplying
        // before dividing so integer truncation happens once. For a width of 1080, the width is
        // 680*1080/750 = 979, the height is 85*1080/750 = 122, and each side margin is 50.
        searchLayoutParams.width = 680*screenWidth/750;
        searchLayoutParams.height = 85*screenWidth/750;
        searchLayoutParams.setMargins(35*screenWidth/750,0,35*screenWidth/750,0);
        searchLayout.setLayoutParams(searchLayoutParams);

        RelativeLayout.LayoutParams searchEditTextParams = (RelativeLayout.LayoutParams)searchEditText.getLayoutParams();
        searchEditTextParams.width = 590*screenWidth/750;
        searchEditTextParams.height = 85*screenWidth/750;
        searchEditText.setLayoutParams(searchEditTextParams);

        RelativeLayout.LayoutParams searchImageViewParams = (RelativeLayout.LayoutParams)searchImageView.getLayoutParams();
        searchImageViewParams.width = 85*screenWidth/750;
        searchImageViewParams.height = 85*screenWidth/750;
        // Padding is 15, 15, 20 and 15 units, so the icon sits inside an 85-unit square with a
        // slightly larger right inset.
        searchImageView.setPadding(15*screenWidth/750,15*screenWidth/750,20*screenWidth/750,15*screenWidth/750);
        searchImageView.setLayoutParams(searchImageViewParams);

        RelativeLayout.LayoutParams addWarehouseTextViewParams = (RelativeLayout.LayoutParams)addWarehouseTextView.getLayoutParams();
        addWarehouseTextViewParams.width = 500*screenWidth/750;
        addWarehouseTextViewParams.height = 85*screenWidth/750;
        // The add button gets 30 units of space above and 60 below.
        addWarehouseTextViewParams.setMargins(0,30*screenWidth/750,0,60*screenWidth/750);
        addWarehouseTextView.setLayoutParams(addWarehouseTextViewParams);
    }

    /**
     * Used by the back icon, the back key and the home menu item; it only closes this screen.
     */
    public final void goBack(){
        finish();
    }
}
