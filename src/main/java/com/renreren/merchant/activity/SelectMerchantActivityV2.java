/*
 * Lists the merchants the signed-in user can pick from and switches the app to the chosen one. The
 * list request (type 30) is sent with the current keyword, page and page size, and its response is
 * merged into the adapter's backing list by updateMerchantList. The `loading` flag keeps a second
 * list request from starting while one is in flight. Tapping a row copies that row's view tags
 * into SharedPrefs and then sends the detail request (type 29). A successful detail response
 * stores the merchant identity, updates the app's login user and opens the main screen, or the
 * login screen when there is no user.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MerchantAdapter;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlTemplate;

import callback.ResponseCallback;

import config.AppConfig;

import json.GsonHelper;

import listener.LoadMoreScrollListener;

import retrofit2.Response;

import com.google.gson.reflect.TypeToken;

import toast.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

/**
 * 选择商家页
 */
public class SelectMerchantActivityV2 extends RenreRenBaseActivity
        implements View.OnClickListener,
        MerchantAdapter.MerchantItemClickListener,
        TextView.OnEditorActionListener,
        LoadMoreScrollListener.LoadMoreListener,
        ResponseCallback,
        SwipeRefreshLayout.OnRefreshListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;

    public RelativeLayout searchLayout;
    public ImageView searchImage;
    public EditText searchEdit;

    public LinearLayout emptyTip;
    public RecyclerView resultList;
    public MerchantAdapter adapter;

    public SwipeRefreshLayout refreshLayout;
    public LinearLayoutManager layoutManager;

    public SharedPrefs prefs;
    public ScreenHelper statusBarHelper;
    public int statusBarHeight;
    public int screenWidth;

    /**
     * `merchants` is the list the adapter holds and is only ever mutated in place; `merchantList`
     * keeps the data reference from the latest type-30 response.
     */
    public List<Logistics> merchants;
    public List<Logistics> merchantList;
    /**
     * Stays true until loadMerchants first runs, so onResume does not reload before that point.
     */
    public boolean firstLoad = true;
    /**
     * Set once a list request is issued and cleared by every list outcome (success, failure, error
     * or bad payload); loadMerchants skips while it is true.
     */
    public boolean loading = false;
    public int page = 1;
    /**
     * Each list request asks for at most 200 rows.
     */
    public int pageSize = 200;
    /**
     * Selects append mode in updateMerchantList; nothing in this class sets it to true, and every
     * reset path clears it.
     */
    public boolean loadingMore = false;
    /**
     * Sent as-is with the list request, so an empty string is a search with no keyword.
     */
    public String keyword = "";

    public String guoguangAdditional;
    public String guoguangCouponUse;
    public String guoguangProductBind;
    public String dataCenterCouponUse;
    public String dataCenterProductBind;
    public String dataCenterSupplierBind;
    public String indexCardUse;
    public String indexCodeUse;
    public String indexAfterSale;
    public String indexFeedback;
    public String indexLive;
    public String indexMessage;
    public String origId;

    @Override
    public void initData() {
        // titleText is bound in initView, so initView has to run before this method or setText
        // would hit a null field.
        super.initData();
        titleText.setText("商家列表");
        // prefs must be set before any row is tapped or a detail response arrives, since both
        // write through it.
        prefs = SharedPrefs.getInstance(this, "wushangmerchant");
        loadMerchants();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_select_merchant_v2);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);
        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImage = (ImageView) findViewById(R.id.searchImageView);
        searchImage.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.searchEditText);
        searchEdit.setOnEditorActionListener(this);
        resultList = (RecyclerView) findViewById(R.id.resultRecyclerView);
        // Drops any manager left from an earlier initView call, so the scroll listener and
        // RecyclerView share the fresh instance.
        if (layoutManager != null) layoutManager = null;
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        // The load-more listener is attached here, but it reports to onLoadMore, which does
        // nothing in this class.
        resultList.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // 设置下拉刷新时的颜色值,颜色值需要定义在xml中
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        emptyTip = (LinearLayout) findViewById(R.id.tipForNothing);
        // Runs after every view is bound, because adjustLayout reads and rewrites their layout
        // params.
        adjustLayout();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of when the response arrives.
        if (refreshLayout != null)
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
        // Resetting page and both flags makes the pull a fresh first-page load, even if an earlier
        // list request is still pending.
        page = 1;
        loading = false;
        loadingMore = false;
        loadMerchants();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Only the list request (type 30) clears `loading`; a failed detail request (type 29) changes
     * no state and shows nothing.
     */
    @Override
    public void onFailure(int requestType) {
        if (requestType == 30) {
            loading = false;
        }
    }

    /**
     * Same rule as onFailure: an HTTP error code on the list request clears `loading` so later
     * loads are not blocked.
     */
    @Override
    public void onError(int requestType, int code) {
        if (requestType == 30) {
            loading = false;
        }
    }

    @Override
    public void onSuccess(int requestType, Response request, Object responseObj) {
        switch (requestType) {
            case 29:
                // The body passes through IsidUtils before JSON parsing; an empty result falls to
                // the generic failure toast at the end of this case.
                String content = IsidUtils.readEncryptedBody((ResponseBody) responseObj);
                if (!StringUtils.isEmpty(content)) {
                    // The anonymous TypeToken subclass keeps the generic OwlTemplate<Login> type,
                    // so Gson can build the nested Login data.
                    Type type = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();
                    GsonHelper gson = new GsonHelper();
                    OwlTemplate<Login> template = gson.fromJson(content, type);
                    if (template != null) {
                        String code = template.getCode();
                        // Success needs a code of exactly "0"; any other code shows the server msg
                        // if present, else the default toast.
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            Login login = template.getData();
                            if (login != null) {
                                String merchantId = login.getMerchantId();
                                // A response with no merchantId counts as a failure, and nothing
                                // is written to prefs or the login user.
                                if (!StringUtils.isEmpty(merchantId)) {
                                    prefs.putString("merchantId", merchantId);
                                    String merchantName = login.getMerchantName();
                                    if (!StringUtils.isEmpty(merchantName)) {
                                        // The name is saved to prefs only when non-empty, but the
                                        // login user below receives it even when empty.
                                        prefs.putString("merchantName", merchantName);
                                    }
                                    String logoUrl = login.getLogoUrl();
                                    String formatCreateTime = login.getFormatCreateTime();
                                    // A missing login user skips these updates here; gotoMain then
                                    // sends the user to the login screen instead.
                                    if (getApp().loginUser != null) {
                                        getApp().loginUser.setMerchantId(merchantId);
                                        getApp().loginUser.setMerchantName(merchantName);
                                        getApp().loginUser.setLogoUrl(logoUrl);
                                        getApp().loginUser.setFormatCreateTime(formatCreateTime);
                                    }
                                    gotoMain();
                                } else {
                                    ToastUtils.show(SelectMerchantActivityV2.this, "获取商家信息失败");
                                }
                            } else {
                                // Reached when the code is "0" but the data is null.
                                String msg = template.getMsg();
                                if (!StringUtils.isEmpty(msg)) {
                                    ToastUtils.show(SelectMerchantActivityV2.this, msg);
                                } else {
                                    ToastUtils.show(SelectMerchantActivityV2.this, "获取商家信息失败");
                                }
                            }
                        } else {
                            String msg = template.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.show(SelectMerchantActivityV2.this, msg);
                            } else {
                                ToastUtils.show(SelectMerchantActivityV2.this, "获取商家信息失败");
                            }
                        }
                    } else {
                        ToastUtils.show(SelectMerchantActivityV2.this, "获取商家信息失败");
                    }
                } else {
                    ToastUtils.show(SelectMerchantActivityV2.this, "获取商家信息失败");
                }
                break;
            case 30:
                content = IsidUtils.readEncryptedBody((ResponseBody) responseObj);
                if (!StringUtils.isEmpty(content)) {
                    GsonHelper gson = new GsonHelper();
                    ItemOfMerchantList list = gson.fromJson(content, ItemOfMerchantList.class);
                    if (list != null) {
                        String code = list.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            // Empties the previous response's list before the reference is
                            // replaced; `merchants` is a separate list, so the rows shown stay
                            // until updateMerchantList rebuilds them.
                            if (merchantList != null) {
                                merchantList.clear();
                            }
                            merchantList = list.getData();
                            updateMerchantList(merchantList);
                        } else {
                            ToastUtils.showLong(SelectMerchantActivityV2.this, "获取商家列表信息失败，请联系管理员");
                            // Each failure path hides the list, shows the empty tip and resets
                            // both flags, so a later search or refresh can still run.
                            resultList.setVisibility(View.GONE);
                            emptyTip.setVisibility(View.VISIBLE);
                            loading = false;
                            loadingMore = false;
                        }
                    } else {
                        ToastUtils.showLong(SelectMerchantActivityV2.this, "获取商家列表信息失败，请联系管理员");
                        resultList.setVisibility(View.GONE);
                        emptyTip.setVisibility(View.VISIBLE);
                        loading = false;
                        loadingMore = false;
                    }
                } else {
                    ToastUtils.showLong(SelectMerchantActivityV2.this, "获取商家列表信息失败，请联系管理员");
                    resultList.setVisibility(View.GONE);
                    emptyTip.setVisibility(View.VISIBLE);
                    loading = false;
                    loadingMore = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                goBack();
                break;
            case R.id.searchImageView:
                // Starting again from page 1 makes every search a fresh query; if a list request
                // is still in flight, loadMerchants skips it.
                page = 1;
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is toggled here and hidden again after the load is queued through
                // hideSoftInput.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = searchEdit.getText().toString();
                loadMerchants();
                hideSoftInput(searchEdit);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH and 84 is KeyEvent.KEYCODE_SEARCH, so the keyboard's
        // search action and a hardware search key both run the query.
        if (actionId == 3
                || (event != null && event.getKeyCode() == 84)) {
            page = 1;
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEdit.getText().toString();
            loadMerchants();
            // Returning true consumes the action; other editor actions return false and keep their
            // default behaviour.
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view) {
        // Both global flags are raised as soon as a row is tapped, before the detail request
        // succeeds or is even sent.
        AppConfig.merchantChanged = true;
        AppConfig.merchantReselected = true;
        // Each tag is cast to String, so the adapter must store String (or null) values under
        // these ids or the cast throws.
        guoguangAdditional = (String) view.getTag(R.id.select_isguoguang_additional);
        prefs.putString("isGuoguangAdditional", guoguangAdditional);
        guoguangProductBind = (String) view.getTag(R.id.select_isguoguang_product_bind);
        prefs.putString("isGuoguangProductBind", guoguangProductBind);
        guoguangCouponUse = (String) view.getTag(R.id.select_isguoguang_coupon_use);
        prefs.putString("isGuoguangCouponUse", guoguangCouponUse);
        dataCenterCouponUse = (String) view.getTag(R.id.select_isdatacenter_coupon_use);
        prefs.putString("isDataCenterCouponUse", dataCenterCouponUse);
        dataCenterProductBind = (String) view.getTag(R.id.select_isdatacenter_product_bind);
        prefs.putString("isDataCenterProductBind", dataCenterProductBind);
        dataCenterSupplierBind = (String) view.getTag(R.id.select_isdatacenter_supplier_bind);
        prefs.putString("isDataCenterSupplierBind", dataCenterSupplierBind);
        indexCardUse = (String) view.getTag(R.id.select_is_index_card_use);
        prefs.putString("isIndexCardUse", indexCardUse);
        indexCodeUse = (String) view.getTag(R.id.select_is_index_code_use);
        prefs.putString("isIndexCodeUse", indexCodeUse);
        indexAfterSale = (String) view.getTag(R.id.select_is_index_after_sale);
        prefs.putString("isIndexAfterSale", indexAfterSale);
        indexFeedback = (String) view.getTag(R.id.select_is_index_feedback);
        prefs.putString("isIndexFeedback", indexFeedback);
        indexLive = (String) view.getTag(R.id.select_is_index_live);
        prefs.putString("isIndexLive", indexLive);
        indexMessage = (String) view.getTag(R.id.select_is_index_message);
        prefs.putString("isIndexMessage", indexMessage);
        origId = (String) view.getTag(R.id.select_orig_id);
        prefs.putString("origId", origId);
        // Every flag above is already in prefs by this point, so a row without a merchant id still
        // changes the stored flags; only the detail request is skipped.
        String mId = (String) view.getTag(R.id.select_mid);
        if (StringUtils.isEmpty(mId)) return;
        fetchMerchant(mId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly and consumes the key, so the base class never sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            goBack();
        }
        // Returns true for every item, so the framework treats any menu item as handled here.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume after the first load, resetting the flags the same
        // way onRefresh does.
        if (!firstLoad) {
            if (refreshLayout != null)
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            page = 1;
            loading = false;
            loadingMore = false;
            loadMerchants();
        }
    }

    public final void loadMerchants() {
        // Cleared before the guard, so even a skipped call allows onResume reloads from then on.
        firstLoad = false;
        if (!loading) {
            loadMerchantList();
            // The flag is set after the request call returns; the response is handled in the
            // callbacks.
            loading = true;
        }
    }

    public final void fetchMerchant(String mId) {
        Map<String, Object> map = new HashMap<>();
        // The merchant id is sent under the key "theM", serialised with the same Gson helper as
        // the list request.
        map.put("theM", mId);
        GsonHelper gsonHelper = new GsonHelper();
        String gsonStr = gsonHelper.toJson(map);
        // Request type 29 is the key onSuccess uses to send this response to the detail branch.
        getApp().serviceHelper.request(29, "bServerApi", "handler/merchant/getMerchant.jsx", gsonStr, this, null, null);
    }

    public final void loadMerchantList() {
        Map<String, Object> map = new HashMap<>();
        // The body carries keyword, page and page_size; with the defaults this is page 1, at most
        // 200 rows.
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("page_size", pageSize);
        GsonHelper gsonHelper = new GsonHelper();
        String gsonStr = gsonHelper.toJson(map);
        // Request type 30 is the key that the callbacks use for this list response.
        getApp().serviceHelper.request(30, "bServerApi", "handler/merchant/getMyMerchantList.jsx",
                gsonStr, this, null, null);
    }

    public final void updateMerchantList(List<Logistics> merchantList) {
        int rows = 0;
        // An empty page steps the counter back so the same page is asked for next time, clamped at
        // 1: page 1 becomes 0, then 1.
        if (merchantList == null || merchantList.size() == 0) {
            page--;
            if (page <= 0) page = 1;
        }
        if (merchants == null) merchants = new ArrayList<>();
        // Outside append mode the old rows are cleared, so a new search or refresh replaces the
        // list instead of growing it.
        if (!loadingMore) merchants.clear();
        if (merchantList != null) {
            rows = merchantList.size();
            merchants.addAll(merchantList);
        }
        // The empty tip and the list swap visibility by the combined row count, not by this
        // response's count.
        if (merchants.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.GONE);
            resultList.setVisibility(View.VISIBLE);
        }
        // The adapter is built once around `merchants`; later calls change that same list in place
        // and only send notifications.
        if (adapter == null) {
            adapter = new MerchantAdapter(this, merchants, screenWidth);
            adapter.setOnItemClickListener(this);
            resultList.setAdapter(adapter);
        } else {
            if (loadingMore) {
                if (rows == 0) {
                    ToastUtils.show(this, "没有更多商家信息");
                } else {
                    // New rows sit at the end of the list: 200 existing plus 50 new gives a size
                    // of 250, so start is 250 - 50 = 200 and 50 inserts are reported.
                    int start = merchants.size() - rows;
                    adapter.notifyItemRangeInserted(start, rows);
                }
                // Append mode ends after one response, whether or not rows arrived.
                loadingMore = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Cleared last, after the adapter is updated, so the next load can run.
        loading = false;
    }

    public final void adjustLayout() {
        statusBarHelper = new ScreenHelper(this);
        screenWidth = statusBarHelper.getScreenWidth();
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        // First asks for a transparent white status bar; if applyDarkStatusBar returns 0, it is
        // reset to transparent black.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolbarLp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The top margin equal to the status bar height keeps the toolbar clear of the status bar
        // it draws under.
        toolbarLp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLp);

        RelativeLayout.LayoutParams searchLayoutLp = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sizes scale from a 750-unit design width with integer division: for a 1080-pixel screen,
        // width is 1080*680/750 = 979, height 122 and each side margin 50.
        searchLayoutLp.width = screenWidth * 680 / 750;
        searchLayoutLp.height = screenWidth * 85 / 750;
        searchLayoutLp.setMargins(screenWidth * 35 / 750, 0, screenWidth * 35 / 750, 0);
        searchLayout.setLayoutParams(searchLayoutLp);

        RelativeLayout.LayoutParams searchEditLp = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        // At the same 1080-pixel width the edit box is 849 wide, which leaves room for the
        // 122-pixel square search icon inside the 979-pixel bar.
        searchEditLp.width = screenWidth * 590 / 750;
        searchEditLp.height = screenWidth * 85 / 750;
        searchEdit.setLayoutParams(searchEditLp);

        RelativeLayout.LayoutParams searchImageLp = (RelativeLayout.LayoutParams) searchImage.getLayoutParams();
        searchImageLp.width = screenWidth * 85 / 750;
        searchImageLp.height = screenWidth * 85 / 750;
        // The padding is uneven, with the right side at 20/750 against 15/750 on the other sides,
        // which keeps the icon slightly off the bar's right edge.
        searchImage.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750,
                screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImage.setLayoutParams(searchImageLp);
    }

    public final void goBack() {
        finish();
    }

    public final void gotoLogin() {
        Intent login = new Intent(this, LoginActivityV2.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing login screen in the task and drops the
        // screens above it; this screen then finishes.
        login.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        login.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(login);
        finish();
    }

    public final void gotoMain() {
        // Opening the main screen needs a login user; without one the flow falls back to login,
        // even after a successful detail response.
        if (getApp().loginUser != null) {
            Intent main = new Intent(this, MainMerchantActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            main.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(main);
            finish();
        } else {
            gotoLogin();
        }
    }
}
