/*
 * Shows the tickets behind a scanned code in an unused tab and a used tab, and lets a logged-in
 * merchant verify them one at a time. Every load parses the scanned JSON again for eid and uid. It
 * then checks that the login merchant list holds that event, reads the per-event limit, and calls
 * the service helper with this activity as callback. onSuccess, onError and onFailure route
 * results by action id: 154 rebuilds the list for the current tab, 157 refreshes counts and merges
 * ticket flags, and 155 is a verify result. The isRequesting flag allows one list query in flight
 * at a time. Tapping a row opens a confirm dialog that sends the verify call, and its success
 * dialog leads either to the used tab or to a count refresh.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.BCCodeListAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCCodeInfoData;
import com.renreren.merchant.bean.bigcustomers.BCMerchantInfoImpData;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCScanResultData;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.person.Login;

import config.AppConfig;

import crypto.AesUtil;

import dialog.BigCustomerCancelDialog;
import dialog.BigCustomerUsedDialog;

import callback.ResponseCallback;

import retrofit2.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.imaging.StatusBarUtil;

import toast.ToastUtils;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

/**
 * 大客户口令核销，核销页面
 */
public class BigCustomersUseActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, SwipeRefreshLayout.OnRefreshListener, BCCodeListAdapter.OnItemClickListener,
        BigCustomerUsedDialog.BigCustomerUsedListener, BigCustomerCancelDialog.BigCustomerCancelListener,
        BigCustomerCancelDialog.BigCustomerOkListener{

    public ImageView loadingImageView; // loading
    public SharedPrefs sharedPreferences;
    public String scanResultJson; // 扫码结果json字符串
    public RelativeLayout toolbarLayout;
    public ImageView backImageView; // 返回
    public TextView titleTextView; // 标题
    public ImageView rightImageView; // 右侧图片
    public String eid; // 扫码获取的活动eid
    public String uid; // 扫码获取的用户uid
    public RelativeLayout tabLayout;
    public RelativeLayout noUsedLayout; // 未使用
    public TextView noUsedTextView; // 未使用
    public TextView hasChoosedIndicator1; //未核销，选中字体的下划线
    public RelativeLayout hasUsedLayout; // 已使用
    public TextView hasUsedTextView; // 已使用
    public TextView hasChoosedIndicator2; //已核销，选中字体的下划线
    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;
    public String filterState = "1"; // 1 未使用 2已使用
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyTipLayout;
    /**
     * Guards the two list queries (actions 154 and 157) so only one runs at a time. queryOrders
     * and queryVerification set it; onError, onFailure, showEmptyTip or a non-empty list response
     * clear it. The verify call (155) neither checks nor sets it.
     */
    public boolean isRequesting = false;
    /**
     * Copy of filterState taken when a list request starts, so queryOrders can move the tab
     * indicators back to the pending request's tab if the user switches tabs meanwhile.
     */
    private String requestingState = "1"; // 正在请求的列表类型
    public RecyclerView bcCodeRecyclerView; // 券码列表
    /**
     * Rows shown by the adapter. An action 154 response replaces them outright, while an action
     * 157 response only updates their flags in place, matched by ticket key.
     */
    public ArrayList<BCCodeInfoData> ticketList;
    public BCCodeListAdapter adapter;
    public Login loginInfo;
    /**
     * Plain-text password from decrypting the stored value; it is handed to the confirm dialog and
     * must be non-empty before onItemClick opens it.
     */
    public String password;
    public int remainCount = 0; // 未使用数量
    /**
     * Recomputed from the login merchant list on every query; it stays 0 whenever no numeric limit
     * matches eid.
     */
    public int maxUseCount = 0; // 允许核销的最大数量
    public int usedCount = 0; // 已使用数量（已核销数量）
    public LinearLayoutManager layoutManager;

    @Override
    public void initData() {
        super.initData();
        // Without a logged-in user the page closes at once, because the event check and the limit
        // lookup both read the merchant list from this object.
        loginInfo = getApp().loginUser;
        if (loginInfo == null) {
            ToastUtils.show(BigCustomersUseActivityV2.this, "请先登录");
            finish();
            return;
        }
        sharedPreferences = SharedPrefs.getInstance(BigCustomersUseActivityV2.this, "wushangmerchant");
        // Raw scanned text; queryOrders and queryVerification each parse it again on every call
        // rather than once here.
        scanResultJson = getIntent().getStringExtra("result");
        String pw = sharedPreferences.getString("password", null);
        // The stored value is AES-decrypted with the app's key and IV and is only used as an
        // argument of the verify flow.
        password = AesUtil.decrypt(pw, AppConfig.AES_KEY, AppConfig.AES_IV);
        // Starts the first load on the unused tab; this sets tab indicator visibility, so initView
        // must already have bound those views.
        resetToUnusedTab();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_use_v2);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("大客户口令核销");
        // 页面右侧刷新按钮
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        rightImageView.setImageResource(R.mipmap.refresh_big_home_title);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setOnClickListener(this);

        tabLayout = (RelativeLayout) findViewById(R.id.tabRelativeLayout); // 未使用、已使用切换
        noUsedLayout = (RelativeLayout) findViewById(R.id.noUsedRelativeLayout); // 未使用
        noUsedLayout.setOnClickListener(this);
        noUsedTextView = (TextView) findViewById(R.id.noUsedTextView); // 未使用
        hasChoosedIndicator1 = (TextView) findViewById(R.id.hasChoosedTextView1);
        hasUsedLayout = (RelativeLayout) findViewById(R.id.hasUsedRelativeLayout); // 已使用
        hasUsedLayout.setOnClickListener(this);
        hasUsedTextView = (TextView) findViewById(R.id.hasUsedTextView); // 已使用
        hasChoosedIndicator2 = (TextView) findViewById(R.id.hasChoosedTextView2);

        // 未核销、已核销数据列表
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout); // 下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this); // 下拉刷新监听
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light); // 设置下拉刷新的圆形显示样式
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing); // 列表为空的布局
        bcCodeRecyclerView = (RecyclerView) findViewById(R.id.bcCodeRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(BigCustomersUseActivityV2.this);
        bcCodeRecyclerView.setLayoutManager(layoutManager);
        adjustLayoutSizes();
    }

    /**
     * 初始化控件的大小
     */
    public final void adjustLayoutSizes() {
        // Sizes scale from a 750-unit-wide design with integer math, multiplying before dividing
        // to keep precision. On a 1080 px screen a tab is 540 x 115 (80*1080/750 = 115.2), its
        // text 540 x 103 and the underline 86 x 11.
        screenHelper = new ScreenHelper(BigCustomersUseActivityV2.this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        // A transparent status-bar colour is set first; if applyDarkStatusBar returns 0, the
        // colour is set again with a black base instead of white.
        StatusBarUtil.setStatusBarColor(this, BigCustomersUseActivityV2.this,
                255, Color.argb(0, 255, 255, 255), statusBarHeight);
        int img2Setted = StatusBarUtil.applyDarkStatusBar(BigCustomersUseActivityV2.this);
        if (img2Setted == 0) {
            StatusBarUtil.setStatusBarColor(this, BigCustomersUseActivityV2.this,
                    255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolbarLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it is not drawn beneath the status
        // bar.
        toolbarLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLP);

        // 未核销TAB页面的宽高
        RelativeLayout.LayoutParams noUsedLP = (RelativeLayout.LayoutParams) noUsedLayout.getLayoutParams();
        noUsedLP.width = screenWidth / 2;
        noUsedLP.height = 80 * screenWidth / 750;
        noUsedLayout.setLayoutParams(noUsedLP);

        RelativeLayout.LayoutParams noUsedTextLP = (RelativeLayout.LayoutParams) noUsedTextView.getLayoutParams();
        noUsedTextLP.width = screenWidth / 2;
        noUsedTextLP.height = 72 * screenWidth / 750;
        noUsedTextView.setLayoutParams(noUsedTextLP);

        RelativeLayout.LayoutParams hasChoosedTextLP1 = (RelativeLayout.LayoutParams) hasChoosedIndicator1.getLayoutParams();
        hasChoosedTextLP1.width = 60 * screenWidth / 750;
        hasChoosedTextLP1.height = 8 * screenWidth / 750;
        hasChoosedIndicator1.setLayoutParams(hasChoosedTextLP1);

        // 已核销TAB页面的宽高
        RelativeLayout.LayoutParams hasUsedLP = (RelativeLayout.LayoutParams) hasUsedLayout.getLayoutParams();
        hasUsedLP.width = screenWidth / 2;
        hasUsedLP.height = 80 * screenWidth / 750;
        hasUsedLayout.setLayoutParams(hasUsedLP);

        RelativeLayout.LayoutParams hasUsedTextLP = (RelativeLayout.LayoutParams) hasUsedTextView.getLayoutParams();
        hasUsedTextLP.width = screenWidth / 2;
        hasUsedTextLP.height = 72 * screenWidth / 750;
        hasUsedTextView.setLayoutParams(hasUsedTextLP);

        RelativeLayout.LayoutParams hasChoosedLP2 = (RelativeLayout.LayoutParams) hasChoosedIndicator2.getLayoutParams();
        hasChoosedLP2.width = 60 * screenWidth / 750;
        hasChoosedLP2.height = 8 * screenWidth / 750;
        hasChoosedIndicator2.setLayoutParams(hasChoosedLP2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.rightImageView: // 刷新数据
                // Reloads the list for whichever tab filterState currently holds.
                queryOrders();
                break;
            case R.id.noUsedRelativeLayout: // 未核销
                resetToUnusedTab();
                break;
            case R.id.hasUsedRelativeLayout: // 已核销
                showUsedTab();
                break;
        }
    }

    @Override
    public void onError(int actionId, int progress) {
        // Only the list queries clear the in-flight flag; a failed verify (155) leaves it alone
        // because it never set it.
        if (actionId == 154 || actionId == 157) {
            isRequesting = false;
        }
    }

    @Override
    public void onSuccess(int actionId, Response request, Object response) {
        switch (actionId) {
            case 157: // 查询已使用和未使用数量
                // Reached after the verify result dialog is cancelled. A count that is present but
                // not numeric leaves the previous field value in the label, while a missing count
                // shows 0 without resetting the field.
                BCVerificationListData data22 = (BCVerificationListData) response;
                if (data22 == null) {
                    showEmptyTip();
                } else {
                    String code = data22.getCode();
                    if (StringUtils.isEmpty(code) || !"ok".equals(code)) {
                        showEmptyTip();
                    } else {
                        String usenum = data22.getUsenum(); // 已使用数量
                        if (!StringUtils.isEmpty(usenum)) {
                            if (StringUtils.isNumeric(usenum)) {
                                usedCount = Integer.valueOf(usenum);
                            }
                            hasUsedTextView.setText("已使用(" + usedCount + ")");
                        } else {
                            hasUsedTextView.setText("已使用(0)");
                        }

                        String remain = data22.getRemain(); // 未使用数量
                        if (!StringUtils.isEmpty(remain)) {
                            if (StringUtils.isNumeric(remain)) {
                                remainCount = Integer.valueOf(remain);
                            }
                            noUsedTextView.setText("未使用(" + remainCount + ")");
                        } else {
                            noUsedTextView.setText("未使用(0)");
                        }

                        List<BCCodeInfoData> lists = data22.getShoplists();
                        if (lists == null || lists.size() <= 0) {
                            showEmptyTip();
                        } else {
                            // Copies flags from the returned tickets onto matching rows already in
                            // ticketList instead of rebuilding from the response. If ticketList
                            // holds key K with flag x and the response has K with flag y, the row
                            // then shows y; keys only in the response are not added.
                            mergeTicketFlags(lists);
                            // When no earlier list exists, for example after a first load came
                            // back empty, the merge has nothing to update and the empty tip is
                            // shown.
                            if (ticketList == null || ticketList.size() <= 0) {
                                showEmptyTip();
                            } else {
                                emptyTipLayout.setVisibility(View.GONE);
                                bcCodeRecyclerView.setVisibility(View.VISIBLE);
                                if (adapter != null) {
                                    adapter = null;
                                }
                                // A new adapter is built over ticketList and the current
                                // filterState on each response, rather than notifying the old one.
                                adapter = new BCCodeListAdapter(BigCustomersUseActivityV2.this,
                                        ticketList, filterState, BigCustomersUseActivityV2.this);
                                bcCodeRecyclerView.setAdapter(adapter);
                                isRequesting = false;
                            }
                        }
                    }
                }
                break;
            case 155: // 单一券码核销
                BCResponse response22 = (BCResponse) response;
                // A null verify response is dropped with no toast or dialog.
                if (response22 == null) {
                } else {
                    String code = response22.getCode();
                    // On success, a result dialog is shown. Its OK listener (onViewDetail) switches
                    // to the used tab, and its cancel listener (onCancel) reloads the counts.
                    if (!StringUtils.isEmpty(code) && "ok".equals(code)) { // 核销成功
                        // This activity is both the cancel listener and the OK listener of the
                        // result dialog.
                        Dialog enterTipDialog = new BigCustomerCancelDialog(
                                BigCustomersUseActivityV2.this, this,
                                this, "核销成功", true, "",
                                "", "",
                                "",
                                R.style.chooseDialog);
                        if (!enterTipDialog.isShowing()) {
                            enterTipDialog.show();
                        }
                    } else { // 核销失败
                        // The server's message is preferred; the fixed text appears only when it
                        // is empty.
                        String msg = response22.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(BigCustomersUseActivityV2.this, msg);
                        } else {
                            ToastUtils.showMessage(BigCustomersUseActivityV2.this, "核销出现问题，请联系管理员");
                        }
                    }
                }
                break;
            case 154: // 查询未使用和已使用订单
                BCVerificationListData data = (BCVerificationListData) response;
                if (data == null) {
                    showEmptyTip();
                } else {
                    String code = data.getCode();
                    if (StringUtils.isEmpty(code) || !"ok".equals(code)) {
                        showEmptyTip();
                    } else {
                        String usenum = data.getUsenum(); // 已使用数量
                        if (!StringUtils.isEmpty(usenum)) {
                            if (StringUtils.isNumeric(usenum)) {
                                usedCount = Integer.valueOf(usenum);
                            }
                            hasUsedTextView.setText("已使用(" + usedCount + ")");
                        } else {
                            hasUsedTextView.setText("已使用(0)");
                        }

                        String remain = data.getRemain(); // 未使用数量
                        if (!StringUtils.isEmpty(remain)) {
                            if (StringUtils.isNumeric(remain)) {
                                remainCount = Integer.valueOf(remain);
                            }
                            noUsedTextView.setText("未使用(" + remainCount + ")");
                        } else {
                            noUsedTextView.setText("未使用(0)");
                        }

                        // Replaces the rows outright: the old list is cleared and a new one is
                        // filled from the response, so no earlier flags carry over.
                        if (ticketList != null && ticketList.size() > 0) {
                            ticketList.clear();
                        }
                        ticketList = new ArrayList<>();
                        List<BCCodeInfoData> lists = data.getShoplists();
                        if (lists == null || lists.size() <= 0) {
                            showEmptyTip();
                        } else {
                            ticketList.addAll(lists);
                            emptyTipLayout.setVisibility(View.GONE);
                            bcCodeRecyclerView.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter = null;
                            }
                            // The adapter gets the response list itself, which holds the same
                            // items just copied into ticketList.
                            adapter = new BCCodeListAdapter(BigCustomersUseActivityV2.this,
                                    lists, filterState, BigCustomersUseActivityV2.this);
                            bcCodeRecyclerView.setAdapter(adapter);
                            isRequesting = false;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int actionId) {
        // Mirrors onError so a list request that never answered does not block later queries.
        if (actionId == 154 || actionId == 157) {
            isRequesting = false;
        }
    }

    @Override
    public void onItemClick(View view, Object... values) {
        // values[0] is the code the adapter reports for the tapped row; it appears in the prompt
        // and is passed on to the dialog.
        String fourNumber = (String) values[0];
        // Blocks once the used count reaches the limit. maxUseCount is 0 when the event or a
        // numeric limit isn't found, so the action is then blocked.
        if (usedCount >= maxUseCount) { // 核销数量超过了设置的最大数量
            ToastUtils.show(BigCustomersUseActivityV2.this, "对不起，该用户已超过核销限制张数，无法核销！");
            return;
        }
        // If the code, eid, password or uid is empty, the tap does nothing and no message appears.
        if (!StringUtils.isEmpty(fourNumber) && !StringUtils.isEmpty(eid) && !StringUtils.isEmpty(password)
                && !StringUtils.isEmpty(uid)) {
            String tip = "确定要核销券码" + fourNumber + "的卡券吗？";
            // The dialog receives eid, password, uid and the code and hands them back through
            // onBigCustomerUsedConfirm.
            Dialog enterTipDialog = new BigCustomerUsedDialog(
                    BigCustomersUseActivityV2.this, this,
                    tip, eid, password, uid, fourNumber,
                    R.style.chooseDialog);
            if (!enterTipDialog.isShowing()) {
                enterTipDialog.show();
            }
        }
    }

    /**
     * 切换到未使用的列表
     */
    public final void resetToUnusedTab() {
        // Unlike showUnusedTab, this reloads the whole list through queryOrders (action 154)
        // rather than refreshing counts through queryVerification.
        filterState = "1";
        hasChoosedIndicator1.setVisibility(View.VISIBLE);
        hasChoosedIndicator2.setVisibility(View.GONE);
        queryOrders();
    }

    @Override
    public void onRefresh() {
        // The pull spinner stops right away; request progress is shown by the loading image passed
        // to the service helper instead.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        queryOrders();
    }

    /**
     * 查询未使用或者已使用订单列表
     */
    public final void queryOrders() {
        if (!StringUtils.isEmpty(scanResultJson)) {
            Type bcResultType = new TypeToken<BCScanResultData>() {}.getType();
            BCScanResultData bcResultData;
            try {
                // A syntax error in the scanned text is caught and handled like a null result: the
                // same toast appears and the page closes.
                bcResultData = (BCScanResultData) new Gson().fromJson(scanResultJson, bcResultType);
            } catch (JsonParseException e) {
                bcResultData = null;
            }
            if (bcResultData == null) {
                ToastUtils.show(BigCustomersUseActivityV2.this, "解析失败，请确保二维码格式正确并重新扫码");
                finish();
            } else {
                eid = bcResultData.getEid();
                uid = bcResultData.getUid();
                if (StringUtils.isEmpty(eid) || StringUtils.isEmpty(uid)) {
                    ToastUtils.show(BigCustomersUseActivityV2.this, "解析失败，请确保二维码格式正确并重新扫码");
                    finish();
                } else {
                    // The limit is refreshed on every query, so onItemClick compares against the
                    // current login data.
                    maxUseCount = getUserMaxNum(eid);
                    if (isEventJoined(eid)) {
                        // isRequesting is cleared by a successful list response, showEmptyTip
                        // or a failed request.
                        if (!isRequesting) {
                            isRequesting = true;
                            requestingState = filterState;
                            // Fetches the list for the current filterState under action 154;
                            // isRequesting stays true until a response or failure clears it.
                            getApp().serviceHelper.queryTicketList(154, eid, uid, filterState,
                                    BigCustomersUseActivityV2.this,
                                    loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                        } else if ("2".equals(requestingState)) {
                            // When a request is already in flight, a new query does not send
                            // anything and only restores the tab of the pending request.
                            filterState = "2";
                            hasChoosedIndicator1.setVisibility(View.GONE);
                            hasChoosedIndicator2.setVisibility(View.VISIBLE);
                        } else {
                            // Example: a load of tab 1 is pending and the user taps the used tab.
                            // showUsedTab sets filterState to 2, this call finds isRequesting true
                            // and requestingState 1, so filterState returns to 1 and the underline
                            // moves back.
                            filterState = "1";
                            hasChoosedIndicator1.setVisibility(View.VISIBLE);
                            hasChoosedIndicator2.setVisibility(View.GONE);
                        }
                    } else {
                        // The merchant needs a login merchant list entry whose event id equals the
                        // scanned eid; otherwise the page closes.
                        ToastUtils.show(BigCustomersUseActivityV2.this, "对不起，该商家未参与当前活动");
                        finish();
                    }
                }
            }
        } else {
            ToastUtils.show(BigCustomersUseActivityV2.this, "解析失败，请确保二维码格式正确并重新扫码");
            finish();
        }
    }

    @Override
    public void onViewDetail(View view, Object... values) { // 单一券码核销成功的事件处理
        // After a successful verify, the used list is loaded through queryOrders under action 154.
        showUsedTab();
    }

    /**
     * 根据活动eid获取该商家允许核销的最大张数
     * @param eid 该活动的eid
     * @return 最大核销张数
     */
    public final int getUserMaxNum(String eid) {
        // Entries (E1,"abc") and (E1,"5") with eid E1 give 5, because a matching entry whose limit
        // is not numeric is skipped and the loop keeps looking. No match gives 0.
        int maxNum = 0;
        if (!StringUtils.isEmpty(eid)) {
            if (loginInfo != null) {
                List<BCMerchantInfoImpData> dataList = loginInfo.getMerchantList();
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        BCMerchantInfoImpData merchantInfoImpData = dataList.get(i);
                        if (merchantInfoImpData != null) {
                            String eventId = merchantInfoImpData.getEventId();
                            if (!StringUtils.isEmpty(eventId)) {
                                if (eventId.equals(eid)) {
                                    String userMaxNum = merchantInfoImpData.getUserMaxNum();
                                    if (!StringUtils.isEmpty(userMaxNum)) {
                                        if (StringUtils.isNumeric(userMaxNum)) {
                                            maxNum = Integer.valueOf(userMaxNum);
                                            // The first numeric match wins; later entries with the
                                            // same event id are ignored.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return maxNum;
    }

    /**
     * 查询该活动是否参与
     * @param eid 活动eid
     * @return true 参与，false 未参与
     */
    public final boolean isEventJoined(String eid) {
        // True as soon as any non-null entry has an equal event id; that entry's limit does not
        // matter here.
        boolean isJoin = false;
        if (!StringUtils.isEmpty(eid)) {
            if (loginInfo != null) {
                List<BCMerchantInfoImpData> dataList = loginInfo.getMerchantList();
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        BCMerchantInfoImpData merchantInfoImpData = dataList.get(i);
                        if (merchantInfoImpData != null) {
                            String eventId = merchantInfoImpData.getEventId();
                            if (!StringUtils.isEmpty(eventId)) {
                                if (eventId.equals(eid)) {
                                    isJoin = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isJoin;
    }

    /**
     * 展示无未核销和已核销列表数据的提示
     */
    public final void showEmptyTip() {
        // Clearing the flag here matters because the empty branches of onSuccess rely on this call
        // to release it.
        isRequesting = false;
        emptyTipLayout.setVisibility(View.VISIBLE);
        bcCodeRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 切换到已核销的列表
     */
    public final void showUsedTab() {
        filterState = "2";
        hasChoosedIndicator1.setVisibility(View.GONE);
        hasChoosedIndicator2.setVisibility(View.VISIBLE);
        queryOrders();
    }

    @Override
    public void onBigCustomerUsedConfirm(View v, Object... values) { // 单一"核销"按钮的点击事件处理
        // The dialog returns its values in the order uid, eid, password, code, which differs from
        // the order passed to its constructor.
        String userUid = (String) values[0];
        String eidTmp = (String) values[1];
        String pwTmp = (String) values[2];
        String fourKeyTmp = (String) values[3];
        if (!StringUtils.isEmpty(userUid) && !StringUtils.isEmpty(eidTmp)
                && !StringUtils.isEmpty(pwTmp) && !StringUtils.isEmpty(fourKeyTmp)) {
            // Sent under action 155 without checking or setting isRequesting, so it can overlap a
            // pending list query.
            getApp().serviceHelper.verifyTicket(155, userUid, eidTmp, pwTmp, fourKeyTmp,
                    BigCustomersUseActivityV2.this,
                    loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        }
    }

    @Override
    public void onCancel(View view, Object... values) { // 单一券码核销取消
        // Cancelling the success dialog refreshes counts and flags through queryVerification
        // instead of reloading the list.
        showUnusedTab();
    }

    /**
     * 切换到未使用列表
     */
    public final void showUnusedTab() {
        filterState = "1";
        hasChoosedIndicator1.setVisibility(View.VISIBLE);
        hasChoosedIndicator2.setVisibility(View.GONE);
        queryVerification(); // 展示未使用和已使用数量信息
    }

    /**
     * 合并已核销的券码
     * @param dataList 接口返回的数据
     */
    public final void mergeTicketFlags(List<BCCodeInfoData> dataList) {
        // For each returned ticket every saved row is scanned. Rows with an empty key on either
        // side never match, and every saved row sharing a key receives the flag.
        if (dataList != null && dataList.size() > 0) {
            BCCodeInfoData orgCodeInfoData = null;
            BCCodeInfoData cmpCodeInfoData = null;
            for (int i = 0; i < dataList.size(); i++) {
                orgCodeInfoData = dataList.get(i);
                if (orgCodeInfoData != null) {
                    String pageTicketKey = orgCodeInfoData.getTicket_key(); // 优惠券的Key值
                    if (ticketList != null && ticketList.size() > 0) {
                        for (int j = 0; j < ticketList.size(); j++) { // 已保存的数据
                            cmpCodeInfoData = ticketList.get(j);
                            if (cmpCodeInfoData != null) {
                                String saveTicketKey = cmpCodeInfoData.getTicket_key();
                                if (!StringUtils.isEmpty(saveTicketKey) && !StringUtils.isEmpty(pageTicketKey)) {
                                    if (pageTicketKey.equals(saveTicketKey)) { // 找到了相同的key值
                                        // When several returned tickets share a key, the last one
                                        // in dataList sets the final flag.
                                        cmpCodeInfoData.setFlag(orgCodeInfoData.getFlag());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 调用接口，展示已使用数量和未使用数量信息等
     */
    public final void queryVerification() {
        if (!StringUtils.isEmpty(scanResultJson)) {
            Type bcResultType = new TypeToken<BCScanResultData>() {}.getType();
            BCScanResultData bcResultData = (BCScanResultData) new Gson().fromJson(scanResultJson, bcResultType);
            if (bcResultData == null) {
                ToastUtils.show(BigCustomersUseActivityV2.this, "解析失败，请确保二维码格式正确并重新扫码");
                finish();
            } else {
                eid = bcResultData.getEid();
                uid = bcResultData.getUid();
                if (StringUtils.isEmpty(eid) || StringUtils.isEmpty(uid)) {
                    ToastUtils.show(BigCustomersUseActivityV2.this, "解析失败，请确保二维码格式正确并重新扫码");
                    finish();
                } else {
                    maxUseCount = getUserMaxNum(eid);
                    if (isEventJoined(eid)) {
                        // When a list request is already pending, this call does nothing and,
                        // unlike queryOrders, leaves the tab indicators as they are.
                        if (!isRequesting) {
                            isRequesting = true;
                            requestingState = filterState;
                            // Sends action 157 with a fixed "0" rather than filterState; onSuccess
                            // treats the reply as a count and flag refresh.
                            getApp().serviceHelper.queryTicketList(157, eid, uid, "0",
                                    BigCustomersUseActivityV2.this,
                                    loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                        }
                    } else {
                        ToastUtils.show(BigCustomersUseActivityV2.this, "对不起，该商家未参与当前活动");
                        finish();
                    }
                }
            }
        } else {
            ToastUtils.show(BigCustomersUseActivityV2.this, "解析失败，请确保二维码格式正确并重新扫码");
            finish();
        }
    }
}
