/*
 * Lists the delivery packages of one order in a RecyclerView with pull-to-refresh; the order id
 * arrives as the "orderId" intent extra. Every onResume, pull-to-refresh and delete callback goes
 * through loadPackages, which reads the logged-in merchant id. loadPackages sends request 167
 * unless one is already in flight, as tracked by the requesting flag. onSuccess parses the reply
 * and either installs a fresh adapter or shows the empty tip. Adapter clicks open a delete dialog
 * or the logistics screen, using values the adapter stored as view tags.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderDeliveryPackageData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageListData;
import com.renreren.merchant.bean.person.Login;

import dialog.DeliveryPackageDeleteDialog;

import callback.ResponseCallback;
import b4.ImageLoader;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import app.adapter.OrderPackageAdapter;

import json.GsonHelper;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import toast.ToastUtils;

/**
 * @description 包裹单
 */
public class OrderPackageListActivityV2 extends RenreRenBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResponseCallback, OrderPackageAdapter.OnDelOrderPackageClickListener, OrderPackageAdapter.OnOrderLogisticDetailClickListener, DeliveryPackageDeleteDialog.OnDeleteListener
{

    // Intent信息
    public String orderId;// 订单id
    public int statusBarHeight;// 状态栏高度
    public int screenWidth;// 屏幕宽度
    public ScreenHelper screenHelper;// 屏幕帮助
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;/* 返回图标 */
    public TextView titleTextView;/* 标题 */
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyTipLayout;
    public RecyclerView packageRecyclerView;
    public OrderPackageAdapter packageAdapter;
    public ImageView loadingImage;
    /**
     * The application's cacheHelper, handed to every new OrderPackageAdapter.
     */
    public ImageLoader appData;
    // 布局管理器
    public LinearLayoutManager layoutManager;
    // 登陆信息数据
    public Login login;
    // 商家id
    public String merchantId;

    @Override
    public void initData()
    {
        super.initData();
        
        appData = ((Application) this.getApplicationContext()).cacheHelper;
        // 标题
        titleTextView.setText("包裹列表");
    }

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_order_package_list_v2);
        
        // 标题布局
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        
        // 返回图标
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        
        // 标题
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        
        // 刷新布局
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // 点击刷新的监听器
        refreshLayout.setOnRefreshListener(this);
        // 设置刷新的圈圈颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        
        // 数据为空时的提示信息布局
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        
        // 包裹单
        packageRecyclerView = (RecyclerView) findViewById(R.id.orderPackageRecyclerView);
        
        // 布局管理
        layoutManager = new LinearLayoutManager(this);
        packageRecyclerView.setLayoutManager(layoutManager);
        
        // Passed both to the list request and to the delete dialog; its drawable must be an
        // AnimationDrawable because requestPackageList casts it.
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        
        // 初始化与屏幕相关的数据
        initScreenMetrics();
    }

    // 是否正在请求包裹单列表
    public boolean requesting = false;
    
    /**
     * The list is loaded on every resume, including the first display and returns from the
     * logistics screen.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadPackages();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.backImageView:// 返回图标
                goBack();
                break;
        }
    }

    @Override
    public void onDelOrderPackageClick(View view)
    {
        // Both tags are read from the clicked view as Strings; both must be non-empty before a
        // delete can be offered.
        String deliveryId = (String) view.getTag(R.id.order_delivery_package_id);
        String deliveryNo = (String) view.getTag(R.id.order_delivery_package_no);
        if (!StringUtils.isEmpty(deliveryId) && !StringUtils.isEmpty(deliveryNo))
        {
            // The dialog gets the merchant id, delivery id and number; after a delete,
            // onSuccess(Object...) reloads the list.
            Dialog dialog = new DeliveryPackageDeleteDialog(this, this, this, loadingImage, merchantId, deliveryId, deliveryNo, R.style.chooseDialog);
            if (!dialog.isShowing()) dialog.show();
        }
        else
        {
            ToastUtils.showError(this, "包裹单id为空，删除失败");
        }
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goBack();
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onOrderLogisticDetailClick(View view)
    {
        String delOrderId = (String) view.getTag(R.id.order_delivery_package_del_order_id);
        String delMerchantId = (String) view.getTag(R.id.order_delivery_package_del_merchant_id);
        String delMerchantName = (String) view.getTag(R.id.order_delivery_package_del_merchant_name);
        String waybillNoId = (String) view.getTag(R.id.order_delivery_package_waybill_no_id);
        
        // Checks the order id, then the delivery merchant id, then the waybill number, and shows a
        // toast for the first one that is empty; the merchant name is not checked and may be null.
        if (!StringUtils.isEmpty(delOrderId))
        {
            if (!StringUtils.isEmpty(delMerchantId))
            {
                if (!StringUtils.isEmpty(waybillNoId))
                {
                    // The extras use the keys "orderId", "delMerchantId", "delMerchantName" and
                    // "waybillNo".
                    Intent intent = new Intent(this, LogisticsActivityV2.class);
                    intent.putExtra("orderId", delOrderId);
                    intent.putExtra("delMerchantId", delMerchantId);
                    intent.putExtra("delMerchantName", delMerchantName);
                    intent.putExtra("waybillNo", waybillNoId);
                    startActivity(intent);
                }
                else
                {
                    ToastUtils.showError(this, "物流编号为空");
                }
            }
            else
            {
                ToastUtils.showError(this, "配送商id为空");
            }
        }
        else
        {
            ToastUtils.showError(this, "订单id为空");
        }
    }

    @Override
    public void onRefresh()
    {
        // The swipe spinner is stopped at once, even when loadPackages then skips the request
        // because one is already in flight.
        if (refreshLayout != null)
        {
            if (refreshLayout.isRefreshing())
            {
                refreshLayout.setRefreshing(false);
            }
        }
        loadPackages();
    }

    // 请求包裹单列表
    public final void requestPackageList(String merchantId, String orderId)
    {
        // The body holds two keys, for example {"m":"123","orderId":"456"}.
        Map<String, String> ps = new HashMap<String, String>();
        ps.put("m", merchantId);// 商家id
        ps.put("orderId", orderId);// 订单id
        String param = new GsonHelper().toJson(ps);
        // Request code 167 is what onSuccess matches on.
        getApp().serviceHelper.request(167, "bServerApi", "handler/order/DeliveryPackageList.jsx", param, OrderPackageListActivityV2.this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    // 初始化与屏幕相关的数据
    public final void initScreenMetrics()
    {
        this.screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();// 获取屏幕宽度
        statusBarHeight = screenHelper.getStatusBarHeight();// 状态栏高度
        // 给状态栏设置透明背景
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);

        int thisVersion = StatusBarUtil.applyDarkStatusBar(this);
        if (thisVersion == 0)
        {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // Here the toolbar's parent must be a RelativeLayout, and the top margin equals the status
        // bar height.
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarParams);
    }

    // 加载包裹单
    public final void loadPackages()
    {
        // The order id is read from the intent on every load.
        orderId = this.getIntent().getStringExtra("orderId");
        login = getApp().loginUser;
        if (login != null)
        {
            merchantId = login.getMerchantId();
            // Both ids must be non-empty; otherwise nothing is sent and no message is shown.
            if (!StringUtils.isEmpty(merchantId) && !StringUtils.isEmpty(orderId))
            {
                // The flag stops overlapping requests from resume and refresh, and is cleared in
                // onError, onTimeout and the code-167 success branch.
                if (!requesting)
                {
                    requestPackageList(merchantId, orderId);
                    requesting = true;
                }
            }
        }
        else
        {
            // With no logged-in user, a tip is shown and the screen closes.
            ToastUtils.showTip(this, "请先登录!");
            finish();
        }
    }
    
    @Override
    public void onError(int requestCode, int errorCode)
    {
        // Clearing the flag lets the next resume or refresh send again.
        requesting = false;
    }
    
    @Override
    public void onTimeout(int requestCode)
    {
        requesting = false;
    }
    
    @Override
    public void onSuccess(int requestCode, Response request, Object response)
    {
        switch (requestCode)
        {
            case 167:// 请求包裹单列表
                // The flag is cleared before parsing, so even an unreadable reply allows a retry.
                requesting = false;
                
                String jsonResult = IsidUtils.readEncryptedBody((ResponseBody) response);
                
                if (!StringUtils.isEmpty(jsonResult))
                {
                    OrderDeliveryPackageListData orderDeliveryPackageListData = new GsonHelper().fromJson(jsonResult, OrderDeliveryPackageListData.class);
                    
                    if (orderDeliveryPackageListData != null)
                    {
                        List<OrderDeliveryPackageData> orderDeliveryPackageDataList = orderDeliveryPackageListData.getData();
                        
                        if (orderDeliveryPackageDataList != null && orderDeliveryPackageDataList.size() > 0)
                        {
                            // 数据为空时的提示信息布局
                            emptyTipLayout.setVisibility(View.GONE);
                            packageRecyclerView.setVisibility(View.VISIBLE);
                            // Each successful load builds a new adapter with the fresh list
                            // instead of updating the old one.
                            packageAdapter = new OrderPackageAdapter(this, this, OrderPackageListActivityV2.this, orderDeliveryPackageDataList, appData);
                            packageRecyclerView.setAdapter(packageAdapter);
                        }
                        else
                        {
                            // An empty list shows only the empty tip; an empty body or a failed
                            // parse also shows an error toast.
                            emptyTipLayout.setVisibility(View.VISIBLE);
                            packageRecyclerView.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        // 数据为空时的提示信息布局
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        packageRecyclerView.setVisibility(View.GONE);
                        
                        // 提示信息
                        ToastUtils.showError(this, "获取包裹单失败");
                    }
                }
                else
                {
                    // 数据为空时的提示信息布局
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    packageRecyclerView.setVisibility(View.GONE);
                    
                    // 提示信息
                    ToastUtils.showError(this, "获取包裹单失败");
                }
                
                break;
        }
    }
    
    @Override
    public void onSuccess(Object... values)
    {
        // Reloads the package list after the delete dialog reports success.
        this.loadPackages();
    }

    public final void goBack()
    {
        this.finish();
    }


}
