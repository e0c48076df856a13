/*
 * Lets a logged-in merchant view and redeem the coupon codes of a customer whose scanned code
 * arrives as a JSON intent extra. initView binds the views. initData then reads the login, sizes
 * the layout, decrypts the stored password and loads the unused tab. Each list load reparses the
 * scan for eid and uid and checks the event against the merchant's event list before calling the
 * service helper. Responses reach onSuccess keyed by request code: 154 replaces the list for the
 * current tab, 157 refreshes flags on the held list, and 155 reports a redemption. The requesting
 * flag and listTabType are shared by these paths so that only one list request is in flight.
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

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCCodeInfoData;
import com.renreren.merchant.bean.bigcustomers.BCMerchantInfoImpData;
import com.renreren.merchant.bean.bigcustomers.BCResponse;
import com.renreren.merchant.bean.bigcustomers.BCScanResultData;
import com.renreren.merchant.bean.bigcustomers.BCVerificationListData;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import adapter.CustomerCodeAdapter;

import toast.ToastUtils;
import config.AppConstants;
import crypto.CipherUtils;
import qa.StatusBarUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dialog.BigCustomerUsedDialog;
import dialog.VerifySuccessDialog;

/**
 * Serves as the callback target for clicks, network results, pull-to-refresh, list item clicks and
 * both dialogs, so every flow re-enters through the methods below on this same instance and shares
 * its fields.
 */
public class BigCustomersUseV2Activity extends RenreRenBaseActivity implements
        View.OnClickListener,
        ResponseCallback,
        SwipeRefreshLayout.OnRefreshListener,
        CustomerCodeAdapter.ItemClickListener,
        BigCustomerUsedDialog.BigCustomerUsedListener,
        VerifySuccessDialog.SuccessDialogListener,
        VerifySuccessDialog.SuccessDialogDismissListener{

    public StatusBarHelper screenHelper;

    public PrefsHelper prefsHelper;

    /**
     * Taken from the application in initData, which finishes the activity when it is null; with a
     * null login both event lookups return their defaults of 0 and false.
     */
    public Login login;

    /**
     * Both sizes are read once in initData and used only by adjustLayoutSizes, so they must be set
     * before that call.
     */
    public int statusBarHeight;

    public int screenWidth;

    /**
     * Its drawable is cast to AnimationDrawable for every service call, so a drawable of another
     * type makes those casts throw ClassCastException.
     */
    public ImageView loadingImageView;

    public RelativeLayout toolbarLayout;

    public ImageView backImageView;

    public TextView titleTextView;

    public TextView refreshTextView;

    public RelativeLayout tabLayout;

    public RelativeLayout noUsedLayout;

    public TextView noUsedTextView;

    public TextView chosenTextViewNoUsed;

    public RelativeLayout hasUsedLayout;

    public TextView hasUsedTextView;

    public TextView chosenTextViewUsed;

    public SwipeRefreshLayout swipeRefreshLayout;

    public LinearLayout emptyTipLayout;

    public RecyclerView codeRecyclerView;

    public LinearLayoutManager layoutManager;

    public CustomerCodeAdapter codeAdapter;

    /**
     * Holds the list from the last ok 154 response. A 157 response copies flags onto its elements
     * by ticket key and then renders it, and it stays null until the first ok 154 response.
     */
    public ArrayList<BCCodeInfoData> codeList;

    /**
     * JSON text from the "result" intent extra; it is reparsed on every load rather than cached,
     * and eventId and userId are overwritten each time.
     */
    public String scanResult;

    public String eventId;

    public String userId;

    /**
     * Decrypted from the "password" preference with the app cipher key and IV; it goes into the
     * confirm dialog and comes back as params[2] for request 155, and an empty value keeps the
     * dialog from opening.
     */
    public String password;

    /**
     * Set before a list request is sent. It is cleared by a successful list render, by
     * showEmptyTip or by a failed request, so at most one list request is in flight at a time.
     */
    public boolean requesting = false;

    /**
     * Both counts are parsed from the last ok list response, and a non-numeric count leaves the
     * old value in place.
     */
    public int remainCount = 0;

    /**
     * Comes from the merchant's event entry rather than from a response, and is recomputed on
     * every parse of the scan.
     */
    public int maxCount = 0;

    public int usedCount = 0;

    /**
     * 核销类型，1：未核销列表，2：已核销列表
     */
    public String tabType = "1";

    /**
     * Tab of the list request most recently sent. When a tab click arrives while that request is
     * pending, loadVerifyList moves the markers back to this value so that the highlight matches
     * the list that will be drawn.
     */
    private String listTabType = "1";

    @Override
    public void initData() {
        // The view calls below need the views bound in initView; if titleTextView or a tab view is
        // unset, they throw NullPointerException.
        super.initData();

        login = getApp().loginUser;
        // The return is needed because finish does not stop this method; without it, the view and
        // request work below would still run on a finishing activity.
        if (login == null) {
            ToastUtils.show(this, "请先登录");

            finish();

            return;
        }

        screenHelper = new StatusBarHelper(this);
        // The preferences file opened here also stores the encrypted password that is read below.
        prefsHelper = PrefsHelper.getInstance(this, "wushangmerchant");
        // Both values must be read before adjustLayoutSizes, which scales by screenWidth and
        // offsets the toolbar by statusBarHeight.
        statusBarHeight = screenHelper.getStatusBarHeight();
        screenWidth = screenHelper.getScreenWidth();

        titleTextView.setText("大客户口令核销");

        // 调整整体布局尺寸
        this.adjustLayoutSizes();

        // getStringExtra returns null when the extra is absent, and loadVerifyList then shows the
        // parse-failed toast and finishes.
        scanResult = getIntent().getStringExtra("result");
        String encryptPwd = prefsHelper.getString("password", null);
        password = CipherUtils.decrypt(encryptPwd, AppConstants.CIPHER_KEY, AppConstants.CIPHER_IV);

        // 展示未核销列表
        showNoUsedList();
    }

    @Override
    public void initView() {
        // setContentView must run before the findViewById calls, or they return null.
        setContentView(R.layout.activity_customer_v2_use);

        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);

        backImageView = (ImageView) findViewById(R.id.backImageView);
        // onClick routes this view and the three below by view id.
        backImageView.setOnClickListener(this);

        titleTextView = (TextView) findViewById(R.id.titleTextView);

        refreshTextView = (TextView) findViewById(R.id.refreshTextView);
        refreshTextView.setOnClickListener(this);

        tabLayout = (RelativeLayout) findViewById(R.id.tabRelativeLayout);

        noUsedLayout = (RelativeLayout) findViewById(R.id.noUsedRelativeLayout);
        noUsedLayout.setOnClickListener(this);
        noUsedTextView = (TextView) findViewById(R.id.noUsedTextView);
        chosenTextViewNoUsed = (TextView) findViewById(R.id.hasChoosedTextView1);

        hasUsedLayout = (RelativeLayout) findViewById(R.id.hasUsedRelativeLayout);
        hasUsedLayout.setOnClickListener(this);
        hasUsedTextView = (TextView) findViewById(R.id.hasUsedTextView);
        chosenTextViewUsed = (TextView) findViewById(R.id.hasChoosedTextView2);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colors.
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);

        codeRecyclerView = (RecyclerView) findViewById(R.id.bcCodeRecyclerView);
        if (layoutManager != null)
            layoutManager = null;
        // A RecyclerView needs a layout manager before an adapter set in onSuccess can lay out
        // items.
        layoutManager = new LinearLayoutManager(this);
        codeRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Sends request 157 with "0" as the list-type argument rather than tabType, and returns
     * without a request while a list request is pending. A JsonParseException from Gson is not
     * caught here and propagates to the caller. Every other parse or lookup failure shows a toast
     * and finishes the activity.
     */
    public final void verifyScanResult() {
        if (!StringUtils.isEmpty(scanResult)) {
            Type type = new TypeToken<BCScanResultData>(){}.getType();
            Gson gson = new Gson();
            BCScanResultData rawData = (BCScanResultData) gson.fromJson(scanResult, type);
            if (null != rawData) {
                eventId = rawData.getEid();
                userId = rawData.getUid();
                // eid and uid are both needed, since each later request and the confirm dialog
                // carry them.
                if (StringUtils.isEmpty(eventId) || StringUtils.isEmpty(userId)) {
                    ToastUtils.show(this, "解析失败，请确保二维码格式正确并重新扫码");

                    finish();
                } else {
                    // 核销总张数控制
                    maxCount = getMerchantMaxCount(eventId);
                    // maxCount is set before the join check, so it is 0 when the merchant has no
                    // entry for this event.
                    boolean joinedEvent = isEventJoined(eventId);

                    if (joinedEvent) {
                        // 请求最新券状态
                        if (requesting)
                            return;

                        // The response is drawn with whatever tabType holds when it arrives, not
                        // with the value recorded here.
                        requesting = true;
                        listTabType = tabType;
                        getApp().serviceHelper.requestVerificationList(157,
                                eventId, userId, "0",
                                this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                    } else {
                        ToastUtils.show(this, "对不起，该商家未参与当前活动");

                        finish();
                    }
                }
            } else {
                ToastUtils.show(this, "解析失败，请确保二维码格式正确并重新扫码");

                finish();
            }
        } else {
            ToastUtils.show(this, "解析失败，请确保二维码格式正确并重新扫码");

            finish();
        }
    }

    /**
     * 根据当前tab标识获取相应数据列表
     */
    public final void loadVerifyList() {
        // While a request is pending, no request is sent; tabType and the markers are restored to
        // listTabType instead. Example: a tab "1" request is pending and the user taps the used
        // tab. showUsedList sets tabType to "2", then this method finds requesting true and
        // restores "1" with the unused marker shown.
        if (!StringUtils.isEmpty(scanResult)) {
            Type type = new TypeToken<BCScanResultData>(){}.getType();
            Gson gson = new Gson();
            BCScanResultData rawData;
            try {
                // The catch sends malformed JSON down the same toast-and-finish path as a null
                // parse result.
                rawData = (BCScanResultData) gson.fromJson(scanResult, type);
            } catch (JsonParseException e) {
                rawData = null;
            }
            if (null != rawData) {
                eventId = rawData.getEid();
                userId = rawData.getUid();
                if (StringUtils.isEmpty(eventId) || StringUtils.isEmpty(userId)) {
                    ToastUtils.show(this, "解析失败，请确保二维码格式正确并重新扫码");

                    finish();
                } else {
                    // 核销总张数控制
                    maxCount = getMerchantMaxCount(eventId);
                    boolean joinedEvent = isEventJoined(eventId);

                    if (joinedEvent) {
                        // 加载相应tab的核销券列表
                        if (!requesting) {
                            requesting = true;
                            listTabType = tabType;

                            // 数据请求
                            getApp().serviceHelper.requestVerificationList(154,
                                    eventId, userId, tabType,
                                    this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                        } else {
                            // Any listTabType other than "2" restores tab "1".
                            if (!StringUtils.isEmpty(listTabType) && "2".equals(listTabType)) {
                                tabType = "2";

                                chosenTextViewNoUsed.setVisibility(View.GONE);
                                chosenTextViewUsed.setVisibility(View.VISIBLE);
                            } else {
                                tabType = "1";

                                chosenTextViewNoUsed.setVisibility(View.VISIBLE);
                                chosenTextViewUsed.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        ToastUtils.show(this, "对不起，该商家未参与当前活动");

                        finish();
                    }
                }
            } else {
                ToastUtils.show(this, "解析失败，请确保二维码格式正确并重新扫码");

                finish();
            }
        } else {
            ToastUtils.show(this, "解析失败，请确保二维码格式正确并重新扫码");

            finish();
        }
    }

    /**
     * 商家参与当前活动时的最大可用张数
     */
    public final int getMerchantMaxCount(String eventId) {
        // Scans the login's merchant list for the first entry whose eventId equals the argument
        // and whose userMaxNum is numeric. Entries with a matching id but a non-numeric count are
        // skipped, and the scan goes on. Example: entries (A, "x") and (A, "5") give 5 for A; no
        // match, an empty id or a null login give 0.
        int result = 0;

        if (!StringUtils.isEmpty(eventId) && (null != login)) {
            List<BCMerchantInfoImpData> merchantInfoList = login.getMerchantList();
            if (null != merchantInfoList && merchantInfoList.size() > 0) {
                for (int i = 0; i < merchantInfoList.size(); i++) {
                    BCMerchantInfoImpData data = merchantInfoList.get(i);
                    if (null != data) {
                        String merchantEventId = data.getEventId();
                        if (!StringUtils.isEmpty(merchantEventId) && merchantEventId.equals(eventId)) {
                            String merchantMaxCount = data.getUserMaxNum();
                            if (!StringUtils.isEmpty(merchantMaxCount) && StringUtils.isNumeric(merchantMaxCount)) {
                                result = Integer.valueOf(merchantMaxCount);

                                break;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 当前商家是否是参与活动的商家
     */
    public final boolean isEventJoined(String eventId) {
        // Same scan as getMerchantMaxCount, but it stops at the first matching eventId whatever
        // its count. An event whose matching entries all lack a numeric userMaxNum therefore
        // counts as joined with maxCount 0, and onVerifyCodeClick then refuses every code.
        boolean result = false;

        if (!StringUtils.isEmpty(eventId) && (null != login)) {
            List<BCMerchantInfoImpData> merchantInfoList = login.getMerchantList();
            if (null != merchantInfoList && merchantInfoList.size() > 0) {
                for (int i = 0; i < merchantInfoList.size(); i++) {
                    BCMerchantInfoImpData data = merchantInfoList.get(i);
                    if (null != data) {
                        String merchantEventId = data.getEventId();
                        if (!StringUtils.isEmpty(merchantEventId) && merchantEventId.equals(eventId)) {
                            result = true;

                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Runs after a successful redemption: selects the unused tab and sends request 157 through
     * verifyScanResult, which sends nothing while another list request is pending.
     */
    public final void resetToNoUsedTab() {
        tabType = "1";

        chosenTextViewNoUsed.setVisibility(View.VISIBLE);
        chosenTextViewUsed.setVisibility(View.GONE);

        // 重新验证扫码结果
        verifyScanResult();
    }

    public final void adjustLayoutSizes() {
        // The white color is always applied first, and a second call replaces it with black when
        // getStatusBarMode returns 0.
        StatusBarUtils.setStatusBarColor(this,
                this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (0 == StatusBarUtils.getStatusBarMode(this)) {
            StatusBarUtils.setStatusBarColor(this,
                    this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A top margin of statusBarHeight places the toolbar below the status bar.
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        // 未核销tab
        RelativeLayout.LayoutParams noUsedLayoutParams = (RelativeLayout.LayoutParams) noUsedLayout.getLayoutParams();
        // Each tab takes half the width, and heights are screenWidth times a factor over 750.
        // Multiplying before dividing means the integer division truncates only once. Example for
        // a width of 1080: 1080*80/750 gives 115 for the tab, 1080*72/750 gives 103 for its text,
        // and the marker is 1080*60/750 = 86 by 1080*8/750 = 11.
        noUsedLayoutParams.width = screenWidth / 2;
        noUsedLayoutParams.height = screenWidth * 80 / 750;
        noUsedLayout.setLayoutParams(noUsedLayoutParams);

        RelativeLayout.LayoutParams noUsedTextLayoutParams = (RelativeLayout.LayoutParams) noUsedTextView.getLayoutParams();
        noUsedTextLayoutParams.width = screenWidth / 2;
        noUsedTextLayoutParams.height = screenWidth * 72 / 750;
        noUsedTextView.setLayoutParams(noUsedTextLayoutParams);

        RelativeLayout.LayoutParams noUsedCheckedTextLayoutParams =
                (RelativeLayout.LayoutParams) chosenTextViewNoUsed.getLayoutParams();
        noUsedCheckedTextLayoutParams.width = screenWidth * 60 / 750;
        noUsedCheckedTextLayoutParams.height = screenWidth * 8 / 750;
        chosenTextViewNoUsed.setLayoutParams(noUsedCheckedTextLayoutParams);

        // 已核销tab
        RelativeLayout.LayoutParams usedLayoutParams = (RelativeLayout.LayoutParams) hasUsedLayout.getLayoutParams();
        // Uses the same sizes as the unused tab, so the two halves match.
        usedLayoutParams.width = screenWidth / 2;
        usedLayoutParams.height = screenWidth * 80 / 750;
        hasUsedLayout.setLayoutParams(usedLayoutParams);

        RelativeLayout.LayoutParams usedTextLayoutParams = (RelativeLayout.LayoutParams) hasUsedTextView.getLayoutParams();
        usedTextLayoutParams.width = screenWidth / 2;
        usedTextLayoutParams.height = screenWidth * 72 / 750;
        hasUsedTextView.setLayoutParams(usedTextLayoutParams);

        RelativeLayout.LayoutParams usedCheckedTextLayoutParams =
                (RelativeLayout.LayoutParams) chosenTextViewUsed.getLayoutParams();
        usedCheckedTextLayoutParams.width = screenWidth * 60 / 750;
        usedCheckedTextLayoutParams.height = screenWidth * 8 / 750;
        chosenTextViewUsed.setLayoutParams(usedCheckedTextLayoutParams);
    }

    /**
     * 点击未使用导航
     */
    public final void showNoUsedList() {
        // The markers are set before loadVerifyList, which may revert them while a request is
        // pending.
        tabType = "1";

        chosenTextViewNoUsed.setVisibility(View.VISIBLE);
        chosenTextViewUsed.setVisibility(View.GONE);

        loadVerifyList();
    }

    /**
     * 点击已使用导航
     */
    public final void showUsedList() {
        tabType = "2";

        chosenTextViewNoUsed.setVisibility(View.GONE);
        chosenTextViewUsed.setVisibility(View.VISIBLE);

        loadVerifyList();
    }

    /**
     * 没有数据
     */
    public final void showEmptyTip() {
        // Clearing requesting here ends a list request; each 154 or 157 outcome that draws no list
        // passes through this method.
        requesting = false;

        emptyTipLayout.setVisibility(View.VISIBLE);
        codeRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 预处理ticketFlags
     */
    public final void mergeTicketFlags(List<BCCodeInfoData> data) {
        // For each incoming code, copies its flag onto every codeList element with the same
        // non-empty ticket key. Incoming codes without a match are dropped, and codeList keeps its
        // order and size. Example: codeList keys K1 and K2 with incoming K2 flag "x" changes only
        // K2. With duplicate incoming keys, the last one wins. The cost is the product of the two
        // list sizes.
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                BCCodeInfoData rawData = data.get(i);
                if (null != rawData) {
                    String ticketKey = rawData.getTicket_key();

                    // 在原始列表找到
                    if (null != codeList && codeList.size() > 0) {
                        for (int j = 0; j < codeList.size(); j++) {
                            BCCodeInfoData statedData = codeList.get(j);
                            if (null != statedData) {
                                String ticketKeyStated = statedData.getTicket_key();
                                if (!StringUtils.isEmpty(ticketKeyStated) && !StringUtils.isEmpty(ticketKey) &&
                                        ticketKey.equals(ticketKeyStated)) {
                                    statedData.setFlag(rawData.getFlag());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;

            case R.id.hasUsedRelativeLayout:
                // 点击已核销导航
                showUsedList();
                break;

            case R.id.noUsedRelativeLayout:
                // 点击未核销导航
                showNoUsedList();
                break;

            // Refresh reloads the current tab through the same guarded path as a tab click.
            case R.id.refreshTextView:
                loadVerifyList();
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, retrofit2.Response rawResponse, Object response) {
        switch (requestType) {
            // Updates both tab counts as in case 154, then renders the held codeList with the
            // merged flags rather than the new data. A 157 response that arrives before any 154
            // codes therefore shows the empty tip even when its data has entries.
            case 157: {
                // 刷新券状态
                BCVerificationListData bcVerificationListData = (BCVerificationListData) response;
                if (null != bcVerificationListData) {
                    String listCode = bcVerificationListData.getCode();
                    if (!StringUtils.isEmpty(listCode) && "ok".equals(listCode)) {
                        // 已使用张数
                        String usedNum = bcVerificationListData.getUsenum();
                        if (!StringUtils.isEmpty(usedNum)) {
                            if (StringUtils.isNumeric(usedNum))
                                usedCount = Integer.valueOf(usedNum);

                            // A non-empty, non-numeric count keeps the previous usedCount in the
                            // label, so 3 stays "已使用(3)". An empty count shows 0 in the label
                            // while usedCount, which the limit check reads, stays unchanged.
                            hasUsedTextView.setText("已使用(" + usedCount + ")");
                        } else {
                            hasUsedTextView.setText("已使用(0)");
                        }

                        // 剩余张数
                        String remainNum = bcVerificationListData.getRemain();
                        if (!StringUtils.isEmpty(remainNum)) {
                            if (StringUtils.isNumeric(remainNum))
                                remainCount = Integer.valueOf(remainNum);

                            // remainCount follows the same rules as usedCount above.
                            noUsedTextView.setText("未使用(" + remainCount + ")");
                        } else {
                            noUsedTextView.setText("未使用(0)");
                        }

                        List<BCCodeInfoData> data = bcVerificationListData.getShoplists();
                        if (null != data && data.size() > 0) {
                            // 预处理ticketFlags
                            mergeTicketFlags(data);

                            // 显示结果
                            if (null != codeList && codeList.size() > 0) {
                                emptyTipLayout.setVisibility(View.GONE);
                                codeRecyclerView.setVisibility(View.VISIBLE);

                                if (null != codeAdapter)
                                    codeAdapter = null;
                                // The adapter is rebuilt on each response with the tabType current
                                // at arrival, so the items match the highlighted tab.
                                codeAdapter = new CustomerCodeAdapter(this, codeList, tabType, this);
                                codeRecyclerView.setAdapter(codeAdapter);

                                requesting = false;
                            } else {
                                showEmptyTip();
                            }
                        } else {
                            showEmptyTip();
                        }
                    } else {
                        // 没有数据
                        showEmptyTip();
                    }
                } else {
                    // 没有数据
                    showEmptyTip();
                }

                break;
            }

            // Replaces codeList with this response's codes; it becomes an empty list when the
            // response carries none.
            case 154: {
                // 当前tab的券列表
                BCVerificationListData bcVerificationListData1 = (BCVerificationListData) response;
                if (null != bcVerificationListData1) {
                    String listCode = bcVerificationListData1.getCode();
                    if (!StringUtils.isEmpty(listCode) && "ok".equals(listCode)) {
                        // 已使用张数
                        String usedNum = bcVerificationListData1.getUsenum();
                        if (!StringUtils.isEmpty(usedNum)) {
                            if (StringUtils.isNumeric(usedNum))
                                usedCount = Integer.valueOf(usedNum);

                            hasUsedTextView.setText("已使用(" + usedCount + ")");
                        } else {
                            hasUsedTextView.setText("已使用(0)");
                        }

                        // 剩余张数
                        String remainNum = bcVerificationListData1.getRemain();
                        if (!StringUtils.isEmpty(remainNum)) {
                            if (StringUtils.isNumeric(remainNum))
                                remainCount = Integer.valueOf(remainNum);

                            noUsedTextView.setText("未使用(" + remainCount + ")");
                        } else {
                            noUsedTextView.setText("未使用(0)");
                        }

                        // 清空原始列表
                        if (null != codeList && codeList.size() > 0)
                            codeList.clear();
                        codeList = new ArrayList<BCCodeInfoData>();

                        List<BCCodeInfoData> data = bcVerificationListData1.getShoplists();
                        if (null != data && data.size() > 0) {
                            // addAll copies element references, so codeList and the data given to
                            // the adapter below share the same objects.
                            codeList.addAll(data);

                            // 显示结果
                            emptyTipLayout.setVisibility(View.GONE);
                            codeRecyclerView.setVisibility(View.VISIBLE);

                            if (null != codeAdapter)
                                codeAdapter = null;
                            codeAdapter = new CustomerCodeAdapter(this, data, tabType, this);
                            codeRecyclerView.setAdapter(codeAdapter);

                            requesting = false;
                        } else {
                            showEmptyTip();
                        }
                    } else {
                        // 没有数据
                        showEmptyTip();
                    }
                } else {
                    // 没有数据
                    showEmptyTip();
                }

                break;
            }

            // Redemption result, which leaves requesting untouched. An ok code opens the success
            // dialog, whose callbacks return to this activity. Any other code shows the server
            // message or a fallback, and a null response shows nothing.
            case 155: {
                BCResponse bcResponse = (BCResponse) response;
                if (null != bcResponse) {
                    String bcCode = bcResponse.getCode();
                    if (!StringUtils.isEmpty(bcCode) && "ok".equals(bcCode)) {
                        Dialog verifySuccessDialog = new VerifySuccessDialog(this, this, this,
                                "核销成功", R.style.chooseDialog);

                        if (!verifySuccessDialog.isShowing())
                            verifySuccessDialog.show();
                    } else {
                        String bcError = bcResponse.getMsg();
                        if (!StringUtils.isEmpty(bcError))
                            ToastUtils.showMessage(this, bcError);
                        else
                            ToastUtils.showMessage(this, "核销出现问题，请联系管理员");
                    }
                }

                break;
            }
        }
    }

    @Override
    public void onError(int position, int offset) {
        // Clears the flag for every request code, including 155, so the next list load can send.
        requesting = false;
    }

    @Override
    public void onFailure(int position) {
        // Same as onError: any failed request frees the list guard.
        requesting = false;
    }

    @Override
    public void onVerifyCodeClick(View view, Object... params) {
        // params[0] must be a String, or the cast throws ClassCastException.
        String code = (String) params[0];

        // Blocks once the used count reaches the limit. Both counts keep their
        // defaults of 0 until a response sets them.
        if (usedCount >= maxCount) {
            ToastUtils.show(this, "对不起，该用户已超过核销限制张数，无法核销！");

            return;
        }

        // If any of the four values is empty, the click does nothing and shows no message.
        if (!StringUtils.isEmpty(code) && !StringUtils.isEmpty(eventId) &&
                !StringUtils.isEmpty(password) && !StringUtils.isEmpty(userId)) {
            String confirmText = "确定要核销券码" + code + "的卡券吗？";

            // The dialog receives eventId, userId, password and code and hands them back in
            // onBigCustomerUsedConfirm.
            Dialog verifyConfirmDialog = new BigCustomerUsedDialog(this, this,
                    confirmText, eventId, userId, password, code, R.style.chooseDialog);

            if (!verifyConfirmDialog.isShowing())
                verifyConfirmDialog.show();
        }
    }

    @Override
    public void onBigCustomerUsedConfirm(View view, Object... params) {
        // The order matches the values handed to BigCustomerUsedDialog: eid, uid, password, then
        // code.
        String eid = (String) params[0];
        String uid = (String) params[1];
        String pwd = (String) params[2];
        String code = (String) params[3];

        // 核销
        if (!StringUtils.isEmpty(eid) && !StringUtils.isEmpty(uid) &&
                !StringUtils.isEmpty(pwd) && !StringUtils.isEmpty(code)) {
            // Sends request 155, whose result comes back through onSuccess case 155, or through
            // onError or onFailure.
            getApp().serviceHelper.verifyCode(155,
                    eid, uid, pwd, code, this, loadingImageView,
                    (AnimationDrawable) loadingImageView.getDrawable());
        }
    }

    /**
     * Runs from the success dialog: switches to tab 1 and sends a 157 refresh so that flags and
     * counts reflect the redemption.
     */
    @Override
    public void onVerifySuccess(View view, Object... params) {
        // 重置为未核销tab
        this.resetToNoUsedTab();
    }

    @Override
    public void onRefresh() {
        // The pull spinner stops at once, and the activity's own loading image shows progress for
        // the request instead.
        if (null != swipeRefreshLayout) {
            if (swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
        }

        // If a list request is already pending, this only restores the tab markers.
        this.loadVerifyList();
    }

    /**
     * Adapter callback that has the same effect as tapping the used tab.
     */
    @Override
    public void onUsedTabClick(View caller, Object... params) {
        this.showUsedList();
    }
}
