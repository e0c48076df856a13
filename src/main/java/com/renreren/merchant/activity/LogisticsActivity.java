/*
 * Shows the shipping progress of one parcel: the company name, the tracking number, a state label
 * and a list of tracking entries. The data either comes ready-made as a serialized
 * LogisticsDetails extra in the launching intent, or from two chained requests. Request 131 asks
 * the service for a company code from the company name. Its success handler then issues request 15
 * for the details, and showDetails displays that reply. If request 131 fails or times out,
 * queryLogistics works out the code locally from the name, which is why loadDetails keeps the name
 * and tracking number in fields.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.LogisticsDetails;
import com.renreren.merchant.bean.template.LogisticsData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import adapter.LogisticsAdapter;

import qa.StatusBarUtils;

public class LogisticsActivity extends RenreRenBaseActivity implements ResponseCallback, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public ImageView backImageView;
    public TextView titleTextView;
    public ListView listView;

    public RelativeLayout toolbarLayout;
    public TextView logisticsNameTextView;
    public TextView logisticsNumberTextView;
    public TextView stateTextView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ImageView loadingImage;
    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;
    /**
     * Assigned in initData before loadDetails runs; loadDetails dereferences it, so calling
     * loadDetails any earlier would fail.
     */
    public Intent launchIntent;
    /**
     * This and billNo are filled only when the intent carries no prefilled details object. They
     * stay null otherwise, and queryLogistics then returns without sending anything.
     */
    public String logisticsName;
    public String billNo;
    @Override
    public void initView() {
        setContentView(R.layout.activity_logistics);

        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        loadingImage = findViewById(R.id.loadingImg);
        logisticsNameTextView = findViewById(R.id.logisticsNameTextView);
        logisticsNumberTextView = findViewById(R.id.logisticsNumberTextView);
        stateTextView = findViewById(R.id.stateTextView);
        listView = findViewById(R.id.listView);

        // 下拉刷新控件
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 配置下拉刷新圆圈的颜色
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light
        );
    }

    @Override
    public void initData() {
        super.initData();

        statusBarHelper = new StatusBarHelper(this);
        // Read before initStatusBar runs, because initStatusBar uses it for both the status bar
        // colour call and the toolbar's top margin.
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleTextView.setText("物流信息");

        // Dereferences toolbarLayout, so initView must already have bound the views.
        initStatusBar();

        launchIntent = getIntent();

        loadDetails();
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object msgObj) { //请求回调
        switch (requestCode) {
            case 15:
                LogisticsDetails logisticsDetails = (LogisticsDetails) msgObj;
                showDetails(logisticsDetails);
                break;
            case 131:
                LogisticsData logisticsData = (LogisticsData) msgObj;
                String companyCode;
                // If the service returns no company data, the code is guessed from the name kept
                // by loadDetails, so the details request still goes out. A name that matches no
                // company yields the string "null" as the code.
                if (logisticsData != null) {
                    companyCode = logisticsData.getLogisticsType();
                } else {
                    companyCode = getCompanyCode(logisticsName);
                }
                // Chains the second request, whose reply comes back to this method as code 15.
                requestLogistics(companyCode, billNo);
                break;
        }
    }

    @Override
    public void onTimeout(int requestCode) { //超时回调
        switch (requestCode) {
            // Only the company-code lookup has a fallback here; a failed or timed-out details
            // request (code 15) leaves the screen as it was.
            case 131:
                queryLogistics();
                break;
        }
    }

    @Override
    public void onError(int requestCode, int errorCode) { //失败回调
        switch (requestCode) {
            case 131:
                queryLogistics();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImageView) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        // Repeats the whole load: a prefilled intent extra is shown again without a request,
        // otherwise the two-step lookup runs again.
        loadDetails();
    }

    /**
     * 根据快递公司名称猜测快递公司编号
     *
     * @param companyName 快递公司名称
     * @return 快递公司编号
     */
    public final String getCompanyCode(String companyName) {
        // When no keyword matches, the method returns the literal string "null", not a null
        // reference, and callers pass it on to the details request unchanged.
        String companyCode = "null";

        // The checks run top to bottom and the first keyword found wins. For example, "中国邮政EMS"
        // hits the EMS check before the 邮政 check and gives "ems"; both map to the same code
        // anyway.
        if (companyName.contains("申通")) {
            companyCode = "shentong";
        } else if (companyName.contains("EMS")) {
            companyCode = "ems";
        } else if (companyName.contains("邮政")) {
            companyCode = "ems";
        } else if (companyName.contains("顺丰")) {
            companyCode = "shunfeng";
        } else if (companyName.contains("圆通")) {
            companyCode = "yuantong";
        } else if (companyName.contains("中通")) {
            companyCode = "zhongtong";
        } else if (companyName.contains("佳吉")) {
            companyCode = "jiajiwuliu";
        } else if (companyName.contains("优速")) {
            companyCode = "youshuwuliu";
        } else if (companyName.contains("韵达")) {
            companyCode = "yunda";
        } else if (companyName.contains("天天")) {
            companyCode = "tiantian";
        } else if (companyName.contains("汇通")) {
            companyCode = "huitongkuaidi";
        } else if (companyName.contains("全峰")) {
            companyCode = "quanfengkuaidi";
        } else if (companyName.contains("德邦")) {
            companyCode = "debangwuliu";
        } else if (companyName.contains("宅急送")) {
            companyCode = "zhaijisong";
        } else if (companyName.contains("EWE")) {
            companyCode = "ewe";
        } else if (companyName.contains("转运四方")) {
            companyCode = "opp";
        }

        return companyCode;
    }

    public final void queryLogistics() {
        // 1.物流公司
        if (StringUtils.isEmpty(logisticsName))
            return;

        // 2.物流单号
        if (StringUtils.isEmpty(billNo))
            return;

        String logisticsCompanyCode = getCompanyCode(logisticsName);

        requestLogistics(logisticsCompanyCode, billNo);
    }

    public final void initStatusBar() {
        // White is applied first and is replaced by black only when getStatusBarMode reports 0.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);

        int type = StatusBarUtils.getStatusBarMode(this);
        if (type == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0xFF, 0X00, 0X00, 0X00), statusBarHeight);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height, so a 72 px status bar gives a 72 px
        // top margin and the toolbar is not drawn beneath it.
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(lp);
    }

    public final void showDetails(LogisticsDetails logisticsDetails) {
        // The state label is set whatever the status, so it shows even when the reply reports a
        // failure.
        stateTextView.setText(getStateText(logisticsDetails.getState()));

        // The status is compared as a string. "200" fills the list from getData, "201" shows the
        // server message as a toast, and any other value changes nothing further.
        switch (logisticsDetails.getStatus()) {
            // 物流状态，200成功，201失败
            case "200":
                //物流详情列表
                LogisticsAdapter adapter = new LogisticsAdapter(this, logisticsDetails.getData());
                listView.setAdapter(adapter);
                break;
            case "201":
                String message = logisticsDetails.getMessage();
                ToastUtils.show(this, message);
                break;
            default:
                break;
        }
    }

    public final void loadDetails() {
        // A prefilled details object is displayed directly and no request is made; the company
        // name and number come from its com and nu fields.
        if (launchIntent.hasExtra("logisticsDetails")) {
            LogisticsDetails logisticsDetails = (LogisticsDetails) launchIntent.getSerializableExtra("logisticsDetails");

            showDetails(logisticsDetails);

            //物流名称
            logisticsNameTextView.setText(logisticsDetails.getCom());
            //物流单号
            logisticsNumberTextView.setText(logisticsDetails.getNu());
        } else {
            logisticsName = launchIntent.getStringExtra("logisticsName");
            billNo = launchIntent.getStringExtra("billNo");

            // If either extra is missing or empty, both text views are cleared and nothing is
            // requested.
            if (StringUtils.isEmpty(logisticsName) || StringUtils.isEmpty(billNo)) {
                //物流名称
                logisticsNameTextView.setText("");
                //物流单号
                logisticsNumberTextView.setText("");
                return;
            }

            //物流名称
            logisticsNameTextView.setText(logisticsName);
            //物流单号
            logisticsNumberTextView.setText(billNo);

            // 查询物流公司编号
            Application app = getApp();
            String companyName = logisticsName;
            // The loading image's drawable is cast to AnimationDrawable, so the layout must give
            // it an animation drawable. The reply comes back to onSuccess with code 131.
            app.serviceHelper.getLogisticsCompanyCode(131, companyName, this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }

    /**
     * States 0 to 6 map to labels; any other value returns an empty string, which leaves the label
     * blank.
     */
    public final String getStateText(int state) {
        String stateDescription = "";

        switch (state) {
            case 0:
                stateDescription = "在途中";
                break;
            case 1:
                stateDescription = "已揽件";
                break;
            case 2:
                stateDescription = "疑难件";
                break;
            case 3:
                stateDescription = "已签收";
                break;
            case 4:
                stateDescription = "已退签";
                break;
            case 5:
                stateDescription = "派件中";
                break;
            case 6:
                stateDescription = "退回中";
                break;
        }

        return stateDescription;
    }

    /**
     * 查询物流详情
     *
     * @param com      快递公司编号
     * @param nu       快递单号
     */
    public final void requestLogistics(String com, String nu) {
        Application app = getApp();
        // com may be the string "null" produced by getCompanyCode and is sent as is. The reply
        // arrives in onSuccess as code 15.
        app.serviceHelper.getLogisticsDetails(15, this, com, nu, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }
}
