/*
 * Verifies big-customer codes for a customer whose scanned QR payload carries an event id and a
 * user id. initData reads the logged-in merchant, the scan text and a decrypted saved password,
 * then handleScanResult parses the payload, checks it against the merchant's event list and
 * queries the customer's codes under request id 154. The 154 reply fills the used and remaining
 * counts, the event-name panel and the list of unused codes. The plus, minus and number-dialog
 * controls keep the chosen count within the remaining count. Confirming sends one id-155 verify
 * call per chosen unit, and checkAllResponsesDone waits until useCount replies, timeouts or errors
 * have been counted before re-running the query.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCCodeInfoData;
import com.renreren.merchant.bean.bigcustomers.BCMerchantInfoImpData;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCScanResultData;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.person.Login;

import config.AppConstants;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import adapter.BCCodeAdapter;

import toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dialog.NumberInputDialog;
import dialog.UseConfirmDialog;

import com.google.gson.reflect.TypeToken;

import qa.StatusBarUtils;

import crypto.CipherUtils;

/**
 * 大客户口令核销
 */
public class BigCustomersUseActivity extends RenreRenBaseActivity implements View.OnClickListener ,ResponseCallback,
        SwipeRefreshLayout.OnRefreshListener, UseConfirmDialog.UseConfirmListener, NumberInputDialog.NumberInputListener{
    public ImageView loadingImageView;// 加载动画
    public RelativeLayout toolbarRelativeLayout;// 标题栏
    public ImageView backImageView;// 左上角的返回图标按钮
    public TextView titleTextView;// 标题栏的文字
    public LinearLayout tipForNothingLayout;// 空页面提示
    public RelativeLayout bcContentRelativeLayout;// 参与大客户活动内容页面
    public TextView usedValTextView;// 已使用张数
    public TextView remainValTextView;// 可使用张数
    public TextView useBtnTextView;// 核销按钮
    public SwipeRefreshLayout swipeRefreshLayout;// 下拉刷新
    public LinearLayout canUseEventNameLayout;// 参与的可使用大客户活动面板
    public RelativeLayout canUseNumRelativeLayout;// 可使用张数加减框
    public ImageView minImageView;// 张数减少按钮
    public TextView useNumValTextView;// 准备使用张数
    public ImageView addImageView;// 张数增加按钮
    /**
     * Shows unusedCodeList through bcCodeAdapter; showEmptyTip hides it whenever there is nothing
     * to list.
     */
    public RecyclerView bcCodeRecyclerView;
    public BCCodeAdapter bcCodeAdapter;// 大客户口令适配器
    /**
     * Created in initView and attached to bcCodeRecyclerView, so the codes are laid out as a
     * single vertical list.
     */
    public LinearLayoutManager layoutManager;
    public StatusBarHelper statusBarHelper;// 状态栏助手
    public PrefsHelper preferenceHelper;// xml文件助手
    public int statusBarHeight;// 状态栏的高度
    // netData
    public Login loginInfo;
    /**
     * Decrypted in initData from the saved preference and sent with every verify call;
     * onConfirmUse refuses to send anything while it is empty.
     */
    public String password;// 用户的登录密码
    /**
     * Raw text from the launching intent's "result" extra; it is parsed again as JSON on every
     * handleScanResult run, including pull-to-refresh.
     */
    public String scanResult;// 二维码结果
    /**
     * Taken from the payload's eid field; it is both the key matched against the merchant's event
     * list and the event sent in the query and verify calls.
     */
    public String eventId;// 活动id
    /**
     * Taken from the payload's uid field; an empty value closes the screen before any request is
     * made.
     */
    public String userId;// 用户id，二维码中包含
    /**
     * Distinct names of events whose codes carry flag "true", rebuilt by splitCodeList on each 154
     * reply and shown as plain text rows.
     */
    public ArrayList<String> canUseEventNames;
    /**
     * Codes whose flag is "false", rebuilt by splitCodeList on each 154 reply and handed to a
     * fresh adapter.
     */
    public ArrayList<BCCodeInfoData> unusedCodeList;
    /**
     * Kept so a later tap can dismiss a dialog that is still showing before a new one replaces it.
     */
    public NumberInputDialog numberInputDialog;
    /**
     * Kept for the same reason as numberInputDialog, so only one confirm dialog is open at a time.
     */
    public UseConfirmDialog useConfirmDialog;
    /**
     * Set just before a 154 query and cleared by a non-empty list, by showEmptyTip, or by a
     * timeout or error on any id other than 155; while it is set, handleScanResult sends no second
     * query.
     */
    public boolean requesting = false;// 标记请求数据时是否正在请求服务器，默认false
    // 当前活动剩余可用口令张数
    public int remainCount = 0;
    // 验证失败标记，默认false
    public boolean verifyFailed = false;
    // 准备使用的活动口令张数，默认0
    public int useCount = 0;


    // 已返回的核销请求数
    public int responseCount = 0;
    // 最大核销张数，默认0
    public int maxUseCount = 0;
    // 当前用户已经核销张数，则当前活动最大核销张数不能大于最大核销张数，默认0
    public int usedCount = 0;

    @Override
    public void initData() {
        super.initData();
        // Without a logged-in merchant there is no event list to check the scan against, so the
        // screen closes before any scan handling.
        loginInfo = getApp().loginUser;
        if (null == loginInfo) {
            ToastUtils.showToast(this, "\u8bf7\u5148\u767b\u5f55");
            finish();
            return;
        }

        statusBarHelper = new StatusBarHelper(BigCustomersUseActivity.this);// 状态栏助手
        preferenceHelper = PrefsHelper.getInstance(this, "wushangmerchant");
        // Read before applyStatusBarStyle runs, because that method uses this height for both the
        // status bar colour and the toolbar margin.
        statusBarHeight = statusBarHelper.getStatusBarHeight();// 状态栏高度
        // The title, toolbar and loading views used here and below must already have been found by
        // initView, so initView has to run before initData.
        titleTextView.setText("\u5927\u5ba2\u6237\u53e3\u4ee4\u6838\u9500");
        applyStatusBarStyle();

        scanResult = getIntent().getStringExtra("result");
        // The stored password is decrypted with the app's constant key and IV; the result is
        // needed only later, when onConfirmUse sends the verify calls.
        String encryptedPswd = preferenceHelper.getString("password", null);
        password = CipherUtils.decrypt(encryptedPswd, AppConstants.ENCRYPT_KEY, AppConstants.IV);

        // Parsing and the first query happen here; onRefresh and checkAllResponsesDone call the
        // same method again to reload the data.
        handleScanResult();
    }

    @Override
    public void initView() {
        // The layout must be inflated before any findViewById lookup below can return a view.
        setContentView(R.layout.activity_big_customers_use);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView= (ImageView) findViewById(R.id.backImageView);
        // The back, use, minus, number and plus views all route their taps to the single onClick
        // switch.
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        tipForNothingLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        bcContentRelativeLayout = (RelativeLayout) findViewById(R.id.bcContentRelativeLayout);
        usedValTextView = (TextView) findViewById(R.id.usedValTextView);
        remainValTextView = (TextView) findViewById(R.id.remainValTextView);
        useBtnTextView = (TextView) findViewById(R.id.useBtnTextView);
        useBtnTextView.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // A pull-down calls onRefresh, which re-runs handleScanResult.
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        canUseEventNameLayout = (LinearLayout) findViewById(R.id.canUseEventNameLinearLayout);
        canUseNumRelativeLayout = (RelativeLayout) findViewById(R.id.canUseNumRelativeLayout);
        minImageView = (ImageView) findViewById(R.id.minImageView);
        minImageView.setOnClickListener(this);
        useNumValTextView = (TextView) findViewById(R.id.useNumValTextView);
        useNumValTextView.setOnClickListener(this);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        addImageView.setOnClickListener(this);

        bcCodeRecyclerView = (RecyclerView) findViewById(R.id.bcCodeRecyclerView);
        if (null != layoutManager) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        bcCodeRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 处理扫描结果
     */
    public final void handleScanResult() {
        // An empty scan has nothing to parse, so the user is told and the screen closes.
        if (StringUtils.isEmpty(scanResult)) {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u786e\u4fdd\u4e8c\u7ef4\u7801\u683c\u5f0f\u6b63\u786e\u5e76\u91cd\u65b0\u626b\u7801");
            finish();
            return;
        }

        // The TypeToken gives Gson the target type, so the JSON is mapped onto BCScanResultData.
        Type bcScanResultData = new TypeToken<BCScanResultData>(){}.getType();
        com.google.gson.Gson gsonHelper = new com.google.gson.Gson();
        BCScanResultData scanResultData = null;
        try {
            // Malformed JSON throws JsonParseException, which is caught and treated like a null
            // result so that both cases reach the same failure toast.
            scanResultData = (BCScanResultData) gsonHelper.fromJson(scanResult, bcScanResultData);
        } catch (com.google.gson.JsonParseException e) {
            scanResultData = null;
        }

        if (null == scanResultData) {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u786e\u4fdd\u4e8c\u7ef4\u7801\u683c\u5f0f\u6b63\u786e\u5e76\u91cd\u65b0\u626b\u7801");
            finish();
            return;
        }

        eventId = scanResultData.getEid();
        userId = scanResultData.getUid();

        // Both ids are required: the event id for the merchant checks and the user id for the
        // server calls.
        if (StringUtils.isEmpty(eventId) || StringUtils.isEmpty(userId)) {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u89e3\u6790\u5931\u8d25\uff0c\u8bf7\u786e\u4fdd\u4e8c\u7ef4\u7801\u683c\u5f0f\u6b63\u786e\u5e76\u91cd\u65b0\u626b\u7801");
            finish();
            return;
        }

        // 获取当前用户对应此活动的最大核销张数
        maxUseCount = getUserMaxNum(eventId);

        // maxUseCount is computed just above, before this check, so it is refreshed on every run;
        // an event id missing from the merchant's own list ends the screen with a toast.
        boolean oldEvent = isEventJoined(eventId);
        if (oldEvent) {
            // 请求查询当前用户在此活动中的口令
            if (!requesting) {
                // Set before the call, so a refresh that arrives while this query is pending skips
                // the request.
                requesting = true;
                // Id 154 tags this query so that its reply is handled by the 154 branch of
                // onSuccess; the loading image and its animation drawable are passed along with
                // it.
                getApp().serviceHelper.queryBCCodes(154,
                        eventId, userId, "0",
                        this, loadingImageView,
                        (AnimationDrawable) loadingImageView.getDrawable());
            }

        } else {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u5bf9\u4e0d\u8d77\uff0c\u8be5\u7528\u6237\u672a\u53c2\u4e0e\u5f53\u524d\u6d3b\u52a8");
            finish();
        }
    }

    /**
     * 查询当前用户，在此活动的最大核销张数
     * @param event_id 活动id
     * @return 最大可核销张数（有权核销张数）
     */
    public final int getUserMaxNum(String event_id) {
        // Returns 0 when there is no event id, no login, no merchant list or no usable match,
        // which makes every use click fail the limit check.
        int result = 0;

        if (StringUtils.isEmpty(event_id) || null == loginInfo) {
            return result;
        }

        List<BCMerchantInfoImpData> mList = loginInfo.getMerchantList();
        if (null == mList || mList.size() <= 0) {
            return result;
        }

        // The first entry whose event id matches and whose max value is numeric wins; for example,
        // entries (E1, "abc") and then (E1, "5") give 5 for E1, because the non-numeric entry
        // falls through to the next one.
        for (int i=0;i<mList.size();i++) {
            BCMerchantInfoImpData mData = mList.get(i);
            if (null == mData) {
                continue;
            }
            String mi = mData.getEventId();
            if (StringUtils.isEmpty(mi)) {
                continue;
            }

            if (mi.equals(event_id)) {
                String us = mData.getUserMaxNum();
                if (StringUtils.isEmpty(us)) {
                    continue;
                }
                if (StringUtils.isNumeric(us)) {
                    return Integer.valueOf(us);
                }
            }

        }

        return result;
    }

    /**
     * 根据活动id查询当前用户本场活动是否参与
     * @param event_id 活动id
     * @return true 已参与，false 未参与
     */
    public final boolean isEventJoined(String event_id) {
        // Uses the same scan as getUserMaxNum but needs only an id match, so an entry whose max
        // value is empty still counts as joined while maxUseCount stays 0.
        boolean result = false;
        if (StringUtils.isEmpty(event_id) || null == loginInfo) {
            return result;
        }

        List<BCMerchantInfoImpData> mList = loginInfo.getMerchantList();
        if (null == mList || mList.size() <= 0) {
            return result;
        }

        for (int i=0;i<mList.size();i++) {
            BCMerchantInfoImpData mData = mList.get(i);
            if (null == mData) {
                continue;
            }
            String mi = mData.getEventId();
            if (StringUtils.isEmpty(mi)) {
                continue;
            }

            if (mi.equals(event_id)) {
                result = true;
                return result;
            }
        }

        return result;
    }

    /**
     * 根据标记分割集合（相同活动名只保留一个名称）
     * @param vList 原有集合
     */
    public final void splitCodeList(List<BCCodeInfoData> vList) {
        // Both lists are created lazily and cleared on every call, so nothing carries over from an
        // earlier reply; empty input leaves both of them empty.
        if (null == unusedCodeList) {
            unusedCodeList = new ArrayList<BCCodeInfoData>();
        }
        unusedCodeList.clear();
        if (null == canUseEventNames) {
            canUseEventNames = new ArrayList<String>();
        }
        canUseEventNames.clear();
        if (null == vList || vList.size() <= 0) {
            return ;
        }

        for (int i=0;i<vList.size();i++) {
            BCCodeInfoData cData = vList.get(i);
            if (null == cData) {
                continue;
            }

            String flag = cData.getFlag();

            if (StringUtils.isEmpty(flag)) {
                continue;
            }

            // For example, entries (true, A), (true, A) and (false, X) give names [A] and unused
            // [X]; the check against canUseEventNames keeps the duplicate A out.
            if ("true".equals(flag)) {// 合并同名活动，只保留一个名字
                String eventName = cData.getEventName();
                if (StringUtils.isEmpty(eventName)) {
                    continue;
                }
                if (!containsEventName(eventName)) {
                    canUseEventNames.add(eventName);
                }
            } else if ("false".equals(flag)){
                unusedCodeList.add(cData);
            }
        }

    }


    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object data) {
        // Replies are told apart only by the request id passed with each call: 154 for the code
        // query and 155 for each verify call.
        switch (requestId) {
            case 154:// 大客户口令查询
                BCVerificationListData codeListData = (BCVerificationListData) data;
                // A null reply, or any code other than "ok", shows the empty tip, which also
                // clears requesting so that a refresh can query again.
                if (null == codeListData) {
                    showEmptyTip();
                    return ;
                }
                String code = codeListData.getCode();
                if (StringUtils.isEmpty(code) || !"ok".equals(code)) {
                    showEmptyTip();
                    return ;
                }

                // 已使用
                String useNum = codeListData.getUsenum();
                // usedCount changes only when the value is numeric; otherwise the raw text is
                // shown and the previous count is kept.
                if (!StringUtils.isEmpty(useNum)) {
                    usedValTextView.setText(useNum);
                    if (StringUtils.isNumeric(useNum)) {
                        usedCount = Integer.valueOf(useNum);// 记录已使用张数，方便准备使用时判断
                    }
                } else {
                    usedValTextView.setText("0");
                }

                // 可使用张数
                String remain = codeListData.getRemain();
                // Likewise, a non-numeric remain keeps the old remainCount, and that old number is
                // what gets displayed.
                if (!StringUtils.isEmpty(remain)) {
                    if (StringUtils.isNumeric(remain)) {
                        remainCount = Integer.valueOf(remain);
                    }
                    remainValTextView.setText("" + remainCount);
                    // With at least one code left, the stepper starts at 1 and the use button
                    // appears; at 0, both are hidden so nothing can be submitted.
                    if (remainCount > 0) {
                        // 可使用张数大于0，默认准备使用1张
                        useNumValTextView.setText("1");

                        canUseNumRelativeLayout.setVisibility(View.VISIBLE);
                        useBtnTextView.setVisibility(View.VISIBLE);
                    } else {
                        useNumValTextView.setText("0");
                        canUseNumRelativeLayout.setVisibility(View.GONE);
                        useBtnTextView.setVisibility(View.GONE);
                    }
                } else {
                    // A missing remain hides the controls and shows 0, but remainCount itself is
                    // left as it was.
                    remainValTextView.setText("0");
                    useNumValTextView.setText("0");
                    canUseNumRelativeLayout.setVisibility(View.GONE);
                    useBtnTextView.setVisibility(View.GONE);
                }

                List<BCCodeInfoData> codeList = codeListData.getShoplists();
                // An empty code list returns before the name panel is rebuilt, so the names from
                // an earlier reply stay on screen.
                if (null == codeList || codeList.size() <= 0) {
                    showEmptyTip();
                    return;
                }

                splitCodeList(codeList);

                // 显示活动名称（同名只显示一个）
                if (null != canUseEventNameLayout) {
                    // The old rows are removed first so that repeated replies do not stack
                    // duplicate names.
                    canUseEventNameLayout.removeAllViews();
                }
                if (null != canUseEventNames && canUseEventNames.size() > 0) {
                    for (int cN=0;cN<canUseEventNames.size();cN++) {
                        String cNameStr = canUseEventNames.get(cN);
                        if (StringUtils.isEmpty(cNameStr)) {
                            continue;
                        }
                        TextView nameTextView = new TextView(BigCustomersUseActivity.this);
                        nameTextView.setGravity(Gravity.CENTER_VERTICAL);
                        nameTextView.setText(cNameStr);
                        canUseEventNameLayout.addView(nameTextView);
                    }
                } else {
                    // A placeholder row is shown when no code carried flag "true".
                    TextView nameTextView = new TextView(BigCustomersUseActivity.this);
                    nameTextView.setGravity(Gravity.CENTER_VERTICAL);
                    nameTextView.setText("\u6682\u65e0\u672a\u4f7f\u7528\u5361\u5238");
                    canUseEventNameLayout.addView(nameTextView);
                }

                // 显示口令列表
                if (null != unusedCodeList && unusedCodeList.size() > 0) {
                    // A new adapter is built on every reply instead of updating the old one, so
                    // the list always mirrors the current unusedCodeList.
                    bcCodeAdapter = new BCCodeAdapter(BigCustomersUseActivity.this, unusedCodeList);
                    bcCodeRecyclerView.setAdapter(bcCodeAdapter);
                    tipForNothingLayout.setVisibility(View.GONE);
                    bcCodeRecyclerView.setVisibility(View.VISIBLE);
                    requesting = false;
                } else {
                    showEmptyTip();
                }

                break;
            // Every verify reply is counted exactly once, whatever its content, so the batch can
            // finish even when some calls fail.
            case 155:// 大客户口令核销
                // 当使用次数，对应的请求服务器次数全部返回，执行后面的步骤。
                responseCount ++;

                BCResponse bcResponse = (BCResponse) data;
                if (null != bcResponse) {
                    String resCode = bcResponse.getCode();

                    // Only a non-empty code other than "ok" marks failure; a null reply or an
                    // empty code is counted but not flagged.
                    if (!StringUtils.isEmpty(resCode) && !"ok".equals(resCode)) {
                        // 返回数据，显示失败，继续遍历
                        verifyFailed = true;
                        String msg = bcResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showLongToast(BigCustomersUseActivity.this, msg);
                        } else {
                            ToastUtils.showLongToast(BigCustomersUseActivity.this,
                                    "\u6838\u9500\u51fa\u73b0\u95ee\u9898\uff0c\u8bf7\u8054\u7cfb\u7ba1\u7406\u5458");
                        }
                    }
                }

                // The completion check runs after every reply; it does anything only once all
                // useCount replies have arrived.
                checkAllResponsesDone();
                break;
        }
    }

    @Override
    public void onTimeout(int id) {
        // A timed-out verify call is counted as returned so that the batch still completes; for
        // other ids, requesting is cleared so that the query can be retried.
        ToastUtils.showLongToast(BigCustomersUseActivity.this, "\u8fde\u63a5\u8d85\u65f6");
        switch (id) {
            case 155:// 大客户口令核销
                responseCount ++;
                checkAllResponsesDone();
                break;
            default:
                requesting = false;
                break;
        }
    }

    @Override
    public void onError(int id, int errorCode) {
        // Handled the same way as a timeout; errorCode plays no part in what happens next.
        ToastUtils.showLongToast(BigCustomersUseActivity.this, "\u8fde\u63a5\u5931\u8d25");
        switch (id) {
            case 155:// 大客户口令核销
                responseCount ++;
                checkAllResponsesDone();
                break;
            default:
                requesting = false;
                break;
        }
    }

    /**
     * Paints the status bar white with dark content, falls back to a black bar, then pushes the
     * toolbar down below the bar.
     */
    public final void applyStatusBarStyle() {
        // 标题栏处理
        StatusBarUtils.setStatusBarColor(this, this, 255,
                Color.argb(255, 255, 255, 255), statusBarHeight);
        int isM = StatusBarUtils.setStatusBarLightMode(this);
        if (0 == isM) {// 白底黑字设置无效时，改用黑色背景
            StatusBarUtils.setStatusBarColor(this, this, 255,
                    Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        // For example, with a statusBarHeight of 72 px the toolbar gets a 72 px top margin and
        // sits just under the status bar.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Besides swapping the list for the empty tip, this clears requesting so that the next refresh
     * can send a query.
     */
    public final void showEmptyTip() {
        requesting = false;
        tipForNothingLayout.setVisibility(View.VISIBLE);
        bcCodeRecyclerView.setVisibility(View.GONE);
    }

    /**
     * This is a linear equals scan that skips empty entries; a null name never matches and returns
     * false.
     */
    public final boolean containsEventName(String name) {
        if (null == canUseEventNames || canUseEventNames.size() <= 0) {
            return false;
        }
        for (int i=0;i<canUseEventNames.size();i++) {
            String n = canUseEventNames.get(i);
            if (StringUtils.isEmpty(n)) {
                continue;
            }

            if (n.equals(name)) {
                return true;
            }

        }

        return false;
    }

    public final void checkAllResponsesDone() {
        // For example, with useCount 3 the first two replies only increment responseCount, and the
        // third runs the wrap-up below.
        if (responseCount < useCount) {
            // 请求的次数没有完，继续等着服务器返回
        } else {
            // 次数完成，进行一些善后工作
            if (!verifyFailed) {// 如果没有失败
                ToastUtils.showToast(BigCustomersUseActivity.this, "\u6838\u9500\u5b8c\u6210");
            }

            // 刷新大客户口令查询
            handleScanResult();
            // The counters are reset here so that the next batch starts from zero with no failure
            // recorded.
            responseCount = 0;
            verifyFailed = false;
        }

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.useBtnTextView:// 核销按钮点击
                if (null == useNumValTextView) {
                    break;
                }
                String useNumStr = useNumValTextView.getText().toString();
                if (StringUtils.isEmpty(useNumStr) || !StringUtils.isNumeric(useNumStr)) {
                    break;
                }
                // This snapshot of the chosen count becomes the number of replies that
                // checkAllResponsesDone will wait for.
                useCount = Integer.valueOf(useNumStr);
                if (useCount <= 0) {
                    ToastUtils.showToast(BigCustomersUseActivity.this,
                            "\u6838\u9500\u5f20\u6570\u5fc5\u987b\u5927\u4e8e0");
                    break;
                }

                if(usedCount > maxUseCount) {// 已核销张数已经超过了最大核销限制
                    ToastUtils.showToast(BigCustomersUseActivity.this,
                            "\u5bf9\u4e0d\u8d77\uff0c\u8be5\u7528\u6237\u5df2\u8d85\u8fc7\u6838\u9500\u9650\u5236\u5f20\u6570\uff0c\u65e0\u6cd5\u6838\u9500\uff01");
                    break;
                }

                // The limit is maxUseCount minus usedCount; for example, with a max of 10 and 7
                // used, choosing 4 is rejected and choosing 3 goes on to confirmation.
                if (useCount > ( maxUseCount - usedCount)) {// 选择张数超过剩余可核销张数
                    ToastUtils.showToast(BigCustomersUseActivity.this,
                            "\u5bf9\u4e0d\u8d77\uff0c\u9009\u62e9\u7684\u5f20\u6570\u4e0d\u80fd\u8d85\u8fc7\u6700\u5927\u6838\u9500\u9650\u5236\u5f20\u6570\uff0c\u8bf7\u51cf\u5c11\u5f20\u6570\u540e\u518d\u6838\u9500\uff01");
                    break;
                }

                // Any confirm dialog that is still visible is closed, and a fresh one is created
                // with the current count.
                if (null != useConfirmDialog && useConfirmDialog.isShowing()) {
                    useConfirmDialog.dismiss();
                }
                useConfirmDialog = new UseConfirmDialog(BigCustomersUseActivity.this,
                        this, useCount, R.style.chooseDialog);
                if (!useConfirmDialog.isShowing()) {
                    useConfirmDialog.show();
                }

                break;
            case R.id.minImageView:// 减少使用张数
                if (null == useNumValTextView) {
                    break;
                }
                String curNumStr = useNumValTextView.getText().toString();
                if (StringUtils.isEmpty(curNumStr) || !StringUtils.isNumeric(curNumStr)) {
                    break;
                }
                int curNum = Integer.valueOf(curNumStr);
                // The count can go down to 0; a count of 0 is rejected later, when the use button
                // is tapped.
                if (curNum > 0) {
                    curNum --;
                    useNumValTextView.setText("" + curNum);
                } else {
                    ToastUtils.showToast(BigCustomersUseActivity.this,
                            "\u5df2\u7ecf\u6700\u5c0f\u4e86");
                }
                break;
            case R.id.addImageView:// 增加使用张数
                if (null == useNumValTextView) {
                    break;
                }
                String curNumStr2 = useNumValTextView.getText().toString();
                if (StringUtils.isEmpty(curNumStr2) || !StringUtils.isNumeric(curNumStr2)) {
                    break;
                }
                int curNum2 = Integer.valueOf(curNumStr2);
                // The count rises only up to remainCount; for example, with 2 remaining, a value
                // of 2 cannot go higher.
                if (curNum2 < remainCount) {
                    curNum2 ++;
                    useNumValTextView.setText("" + curNum2);
                } else {
                    ToastUtils.showToast(BigCustomersUseActivity.this,
                            "\u4e0d\u80fd\u8d85\u8fc7\u53ef\u4f7f\u7528\u5f20\u6570");
                }
                break;
            case R.id.useNumValTextView:
                if (null == useNumValTextView) {
                    break;
                }
                String useNumStr3 = useNumValTextView.getText().toString();
                if (StringUtils.isEmpty(useNumStr3) || !StringUtils.isNumeric(useNumStr3)) {
                    break;
                }

                int curUseNum = Integer.valueOf(useNumStr3);
                if (null != numberInputDialog && numberInputDialog.isShowing()) {
                    numberInputDialog.dismiss();
                }
                // The dialog gets the current count and remainCount as its bound; its result comes
                // back through onNumberInput.
                numberInputDialog = new NumberInputDialog(BigCustomersUseActivity.this, this, curUseNum, remainCount, R.style.chooseDialog);
                if (!numberInputDialog.isShowing()) {
                    numberInputDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // 关闭刷新动画
        if (null != swipeRefreshLayout && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        handleScanResult();
    }

    @Override
    public void onNumberInput(View v, Object... object) {
        // The dialog passes the number as the first element; only values from 1 to remainCount are
        // accepted, so with 4 remaining, 0 and 5 are rejected and 3 is shown.
        int inputNumber = (Integer) object[0];
        if (inputNumber <= 0 || inputNumber > remainCount) {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u8f93\u5165\u5f20\u6570\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");
            return;
        }

        useNumValTextView.setText("" + inputNumber);
    }

    @Override
    public void onConfirmUse(View v, Object... object) {
        int inputUseCount = (Integer) object[0];
        // Each verify call needs the password, the event id and the user id, so nothing is sent if
        // any of them is missing.
        if (StringUtils.isEmpty(password) || StringUtils.isEmpty(eventId)
                || StringUtils.isEmpty(userId)) {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u6838\u9500\u5f02\u5e38");
            return;
        }
        if (inputUseCount > 0) {
            // 需要分成inputUseCount组来请求大客户口令核销
            for (int i=0;i<inputUseCount;i++) {
                getApp().serviceHelper.verifyBCCode(
                        155, eventId, password, userId,
                        this, loadingImageView,
                        (AnimationDrawable) loadingImageView.getDrawable());
            }
        } else {
            ToastUtils.showToast(BigCustomersUseActivity.this,
                    "\u6838\u9500\u5f20\u6570\u5fc5\u987b\u5927\u4e8e0");
        }
    }
}
