/*
 * Lists the delivery packages of one order, identified by the "orderId" intent extra, and lets the
 * merchant open a package's logistics or delete it. requestPackageList runs on every resume, on
 * pull-to-refresh and from onSuccess(Object...). The requesting flag blocks a second fetch while
 * request 167 is pending and is cleared by its success, error and failure callbacks. A non-empty
 * reply replaces the list adapter, anything else shows the empty tip. The adapter's click
 * callbacks read package data from tags on the clicked view.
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

import callback.ResponseCallback;
import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderDeliveryPackageData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageListData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.OrderPackageAdapter;

import toast.ToastUtils;

import java.util.List;

import dialog.DeliveryPackageDeleteDialog;

import qa.StatusBarUtils;

/**
 * 订单发货包裹列表
 */

public class OrderPackageListActivity extends RenreRenBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ResponseCallback, OrderPackageAdapter.OnDelOrderPackageClickListener, OrderPackageAdapter.OnOrderLogisticDetailClickListener, DeliveryPackageDeleteDialog.OnDeleteListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyTipLayout;
    public RecyclerView orderPackageRecyclerView;
    public ImageView loadingImage;//加载动画图标

    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;
    public int screenWidth;
    public ImageLoader appData;

    public Login login;
    public String merchantId;//商户id
    public String orderId;//订单id
    public LinearLayoutManager layoutManager;
    public OrderPackageAdapter packageAdapter;//包裹单订单adapter
    /**
     * True from the moment request 167 is sent until onSuccess for 167, onError or onFailure;
     * while true, requestPackageList sends nothing.
     */
    public boolean requesting = false;

    @Override
    public void initValues() {
        super.initValues();
        // appData is passed to every OrderPackageAdapter built in onSuccess.
        appData = ((Application) getApplicationContext()).cacheHelper;
        // titleTextView is assigned in initViews, so this relies on initViews having run first.
        titleTextView.setText("包裹列表");
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_order_package_list);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        orderPackageRecyclerView = (RecyclerView) findViewById(R.id.orderPackageRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        orderPackageRecyclerView.setLayoutManager(layoutManager);
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        initStatusBar();//状态栏初始化
    }

    public final void initStatusBar() {
        statusBarHelper = new StatusBarHelper(this);
        screenWidth = statusBarHelper.getScreenWidth();
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        // The status bar first gets a transparent white colour, set again as transparent black
        // when setLightMode returns 0.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        //adjust toolbar layout
        RelativeLayout.LayoutParams ltr = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The cast requires the toolbar to carry RelativeLayout params; the top margin of the
        // status bar height keeps it below the status bar.
        ltr.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(ltr);
    }

    /**
     * 发货的包裹单列表
     */
    public final void requestPackageList() {
        // The order id is read from the intent again on every call, so it matches the extra the
        // screen was started with.
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        login = getGlobal().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
            // A missing merchant id or order id skips the request silently, leaving the current
            // list on screen.
            if (!StringUtils.isEmpty(merchantId) && !StringUtils.isEmpty(orderId) && !requesting) {
                requestPackageDelivery(167);
                requesting = true;
            }
        } else {
            // Without a logged-in user the screen shows a toast and closes.
            ToastUtils.showLong(this, "请先登录!");
            finish();
        }
    }

    /**
     * 获取到包裹单数据
     */
    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object object) {
        // Each reply builds a fresh adapter, so after a delete the list is rebuilt from the
        // server's data rather than edited in place.
        if (requestId == 167) {
            OrderDeliveryPackageListData deliveryPackageListData = (OrderDeliveryPackageListData) object;
            if (deliveryPackageListData != null) {
                List<OrderDeliveryPackageData> deliveryPackageListItems = deliveryPackageListData.getData();
                if (deliveryPackageListItems != null && deliveryPackageListItems.size() > 0) {
                    emptyTipLayout.setVisibility(View.GONE);
                    orderPackageRecyclerView.setVisibility(View.VISIBLE);
                    packageAdapter = new OrderPackageAdapter(this, this, this, deliveryPackageListItems, appData);
                    orderPackageRecyclerView.setAdapter(packageAdapter);
                } else {
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    orderPackageRecyclerView.setVisibility(View.GONE);
                }
            } else {
                emptyTipLayout.setVisibility(View.VISIBLE);
                orderPackageRecyclerView.setVisibility(View.GONE);
                // A null reply body is the only case that also shows a toast.
                ToastUtils.showShort(this, "获取包裹单失败");
            }
            // Cleared for every outcome of request 167, so the next resume or refresh can fetch
            // again.
            requesting = false;
        }
    }

    @Override
    public void onError(int requestId, int code) {
        // Cleared whatever the request id, as is onFailure below.
        requesting = false;
    }

    @Override
    public void onFailure(int requestId) {
        requesting = false;
    }

    @Override
    public void onSuccess(Object... objects) {
        // Refetches the package list, which onSuccess for request 167 then rebuilds from the
        // reply.
        requestPackageList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestPackageList();
    }

    @Override
    public void onRefresh() {
        // The pull spinner is stopped at once rather than on reply; the request is handed
        // loadingImage and its animation instead.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        requestPackageList();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.backImageView) {
            goBack();
        }
    }

    public final void goBack() {
        finish();
    }

    @Override
    public void onOrderLogisticDetailClick(View view) {
        // The adapter stores these values as view tags; order id, carrier id and waybill number
        // are checked in that order and the first empty one is reported, while the carrier name
        // may be empty.
        String orderId = (String) view.getTag(R.id.order_delivery_package_del_order_id);//订单的id
        String delId = (String) view.getTag(R.id.order_delivery_package_del_merchant_id);//配送商id
        String delName = (String) view.getTag(R.id.order_delivery_package_del_merchant_name);//配送商name
        String waybillNo = (String) view.getTag(R.id.order_delivery_package_waybill_no_id);//物流编号
        if (!StringUtils.isEmpty(orderId)) {
            if (!StringUtils.isEmpty(delId)) {
                if (!StringUtils.isEmpty(waybillNo)) {
                    Intent intent = new Intent(this, LogisticsV2Activity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("delMerchantId", delId);
                    intent.putExtra("delMerchantName", delName);
                    intent.putExtra("waybillNo", waybillNo);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(this, "物流编号为空");
                }
            } else {
                ToastUtils.showShort(this, "配送商id为空");
            }
        } else {
            ToastUtils.showShort(this, "订单id为空");
        }
    }

    @Override
    public void onDelOrderPackageClick(View view) {
        // A package is deleted only when both its id and number are present. The dialog reports
        // back via onSuccess().
        String packageId = (String) view.getTag(R.id.order_delivery_package_id);//包裹单的id
        String packageNo = (String) view.getTag(R.id.order_delivery_package_no);//包裹单的编号
        if (!StringUtils.isEmpty(packageId) && !StringUtils.isEmpty(packageNo)) {
            Dialog dialog = new DeliveryPackageDeleteDialog(OrderPackageListActivity.this, OrderPackageListActivity.this, OrderPackageListActivity.this, loadingImage, merchantId, packageId, packageNo, R.style.chooseDialog);
            // A freshly built dialog is not yet showing, so this branch shows it.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        } else {
            ToastUtils.showShort(this, "包裹单id为空，删除失败");
        }
    }

    /**
     * 获取发货包裹单的列表
     */
    public final void requestPackageDelivery(int requestID, String... args) {
        // Only id 167 sends a request; the image's drawable must be an AnimationDrawable for the
        // cast to succeed.
        if (requestID == 167) {
            getGlobal().serviceHelper.getOrderDeliveryPackageList(requestID, merchantId, orderId, "", this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }
}
