/*
 * Shows one coupon's details to a logged-in merchant and lets the merchant redeem it when it is
 * still unused. initData first asks the server for the list of merchant ids allowed to use these
 * coupons (command 173). Only if the current merchant is on that list does it fetch the coupon
 * detail (command 151). The detail is shown only if the coupon's shop is also on the list or is
 * "0". Redeeming goes through a confirmation dialog, then command 152, and then the detail is
 * fetched again. A single requestInFlight flag keeps more than one of these requests from running
 * at once.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.CardDetailData;
import com.renreren.merchant.bean.order.CardDetailItemData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlBusinessInfoData;
import com.renreren.merchant.bean.template.OwlWsCardUseMidsData;
import com.renreren.merchant.bean.template.OwlWsCardUseMidsItemData;

import callback.ResponseCallback;


import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

import util.DateUtils;
import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import dialog.CardUseDialog;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

/**
 * 使用说明：
 * Intent intent = new Intent(mContext, WsCardUseDetailActivityV2.class);
 * intent.putExtra("cardId", cardId);//优惠券id
 * startActivity(intent);
 */

public class WsCardUseDetailActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, CardUseDialog.OnCardUseListener {
    /**
     * View references are assigned in initView, so code that touches them, such as initData and
     * setupStatusBar, relies on initView having run first.
     */
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ScreenHelper helper;
    public int displayWidth;
    public int statusBarHeight;
    public Login login;//登录信息
    public ImageView loadingImageView;

    /**
     * Starts as the "cardId" intent extra and is replaced by the id returned in the detail
     * response, which later redemption requests then use.
     */
    public String ticketId;//优惠券id
    public String merchantId;//商家id

    public String ticketTypeName;//优惠券名称
    public TextView merchantNameTextView;//商家名称
    public TextView cardIdTextView;//优惠券id
    public TextView cardTypeNameTextView;//优惠券类型名称
    public TextView amountTextView;//优惠券的面值
    public String discount;//优惠券的面值
    public String beginTime;//使用时效开始
    public String endTime;//使用时效结束
    public TextView effectTimeTextView;//优惠券的使用时效
    public TextView stateTextView;//优惠券的状态
    public TextView useButton;//使用

    /**
     * Comma-separated id list taken from the business-args response (command 173); the detail
     * handler (command 151) reads it, so the detail must be fetched only after this is set.
     */
    public String allowedMerchantIds;//允许使用的商家id
    public String orgName;

    /**
     * Set to true before each request and back to false in the matching onSuccess case, onFailure
     * or onError. The default branch of onSuccess does not clear it.
     */
    public boolean requestInFlight = false;

    /**
     * Stops with a toast and finish() when no user is logged in, before any view or network work.
     * Otherwise it reads the merchant id and ticket id and starts the permission check whose
     * callback drives the rest of the screen.
     */
    @Override
    public void initData() {
        super.initData();
        login = getApp().loginUser;
        if (login == null) {
            ToastUtils.showLong(this, "\u8bf7\u5148\u767b\u5f55");
            finish();
            return;
        }
        helper = new ScreenHelper(this);
        statusBarHeight = helper.getStatusBarHeight();

        titleTextView.setText("\u6b66\u5546\u7f51\u5361\u5238\u8be6\u60c5");
        merchantId = login.getMerchantId();
        setupStatusBar();
        Intent intent = getIntent();
        ticketId = intent.getStringExtra("cardId");//优惠券id
        // On the first call the flag is still false, so the business-args request is always sent.
        if (!requestInFlight) {
            requestInFlight = true;
            loadBusinessArgs(AppConfig.KEY_WS_CARD_USE_MIDS);//检查商家是否有权限
        }
    }

    /**
     * Inflates the layout and keeps references to every view the callbacks fill in. The use
     * button's click listener is attached only later, when the coupon state is "normal".
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_wscard_use_detail_v2);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        merchantNameTextView = (TextView) findViewById(R.id.merchantNameTextView);
        cardIdTextView = (TextView) findViewById(R.id.cardIdTextView);
        cardTypeNameTextView = (TextView) findViewById(R.id.cardTypeNameTextView);
        amountTextView = (TextView) findViewById(R.id.amountTv);
        effectTimeTextView = (TextView) findViewById(R.id.effectTimeTv);
        stateTextView = (TextView) findViewById(R.id.curStateTv);
        useButton = (TextView) findViewById(R.id.useButton);
    }

    /**
     * The use button reaches this switch only after the detail handler has attached this listener
     * for a "normal" coupon.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.useButton:
                // This activity is passed as the dialog's OnCardUseListener, so confirming in the
                // dialog calls onConfirm below.
                CardUseDialog dialog = new CardUseDialog(this, this, R.style.chooseDialog);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
        }
    }

    /**
     * 加载优惠券使用的详情
     */
    public final void loadTicketDetail() {
        if (!StringUtils.isEmpty(ticketId)) {
            if (!StringUtils.isEmpty(merchantId)) {
                if (!requestInFlight) {
                    requestInFlight = true;
                    fetchTicketDetail(merchantId, ticketId);
                }
            }
        } else {
            ToastUtils.show(this, "\u4f18\u60e0\u5238\u67e5\u8be2\u5f02\u5e38");
            finish();
        }
    }


    /**
     * 服务号：handler/ticket/TicketDetail
     * 卡券查询
     *
     * @param m        商家id
     * @param ticketId 优惠券id
     */
    public final void fetchTicketDetail(String m, String ticketId) {
        // Builds {"m": merchantId, "ticketId": id} as JSON. The result comes back to onSuccess
        // with command 151.
        Map<String, String> map = new HashMap<>();
        map.put("m", m);
        map.put("ticketId", ticketId);
        GsonHelper gsonHelper = new GsonHelper();
        String json = gsonHelper.toJson(map);
        // The loading image is handed to the service helper together with its drawable. That
        // drawable must be an AnimationDrawable, or the cast throws ClassCastException.
        getApp().serviceHelper.request(
                151,
                "bServerApi", "handler/ticket/TicketDetail.jsx", json, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable()
        );
    }

    /**
     * 服务号：handler/ticket/TicketUse
     * 卡券核销
     *
     * @param m        商家id
     * @param ticketId 优惠券id
     */
    public final void useTicket(String m, String ticketId) {
        // Same request body as the detail query, sent to the redemption endpoint. The reply
        // arrives in onSuccess as command 152.
        Map<String, String> map = new HashMap<>();
        map.put("m", m);
        map.put("ticketId", ticketId);
        GsonHelper gsonHelper = new GsonHelper();
        String json = gsonHelper.toJson(map);
        getApp().serviceHelper.request(
                152,
                "bServerApi", "handler/ticket/TicketUse.jsx", json, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable()
        );
    }

    /**
     * 获取业务参数
     *
     * @param keys 参数键，逗号分隔
     */
    public final void loadBusinessArgs(String keys) {
        // Sends {"keys": keys} to the common business-args endpoint. The reply arrives as command
        // 173.
        Map<String, String> param_map = new HashMap();
        param_map.put("keys", keys);
        GsonHelper gsonHelper = new GsonHelper();
        String json = gsonHelper.toJson(param_map);
        getApp().serviceHelper.request(173,
                "mobileServerApi", "common/getBusinessArgs.jsx", json, this, loadingImageView,
                (AnimationDrawable) loadingImageView.getDrawable()
        );
    }

    @Override
    public void onSuccess(int command, retrofit2.Response networkRequest, Object data) {
        switch (command) {
            case 151://卡券查询
                requestInFlight = false;
                ResponseBody _response = (ResponseBody) data;
                String json = IsidUtils.readEncryptedBody(_response);
                // An empty body, a null parse result or a non-"0" code each end in a toast and
                // finish(). A server message is preferred over the fixed text when present.
                if (!StringUtils.isEmpty(json)) {
                    GsonHelper gson = new GsonHelper();
                    CardDetailData detailData = gson.fromJson(json, CardDetailData.class);
                    if (detailData != null) {
                        String code = detailData.getCode();
                        // A code of "0" marks success. Anything else, including null, takes the
                        // error branch.
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {//查询成功
                            CardDetailItemData data1 = detailData.getData();
                            if (data1 != null) {
                                String _orgId = data1.get_orgId();
                                // A coupon without an owning shop id cannot be checked against the
                                // list, so the screen closes.
                                if (!StringUtils.isEmpty(_orgId)) {

                                    // Uses the list stored by the command 173 branch. For example,
                                    // _orgId "56" with list "12,34" fails, but _orgId "0" passes
                                    // whatever the list holds.
                                    boolean _isContain = isOrgInList(_orgId, allowedMerchantIds);
                                    if (_isContain) {
                                        orgName = data1.getOrgName();
                                        if (!StringUtils.isEmpty(orgName)) {
                                            merchantNameTextView.setText(orgName);
                                        } else {
                                            merchantNameTextView.setText("");
                                        }
                                        // ticketId is overwritten here, so a later redemption
                                        // targets the id the server returned, not the intent
                                        // extra.
                                        ticketId = data1.getId();
                                        if (!StringUtils.isEmpty(ticketId)) {
                                            cardIdTextView.setText(ticketId);
                                        } else {
                                            cardIdTextView.setText("");
                                        }
                                        ticketTypeName = data1.getTicket_type_name();
                                        if (!StringUtils.isEmpty(ticketTypeName)) {
                                            cardTypeNameTextView.setText(ticketTypeName);
                                        } else {
                                            cardTypeNameTextView.setText("");
                                        }
                                        discount = data1.getDiscount();
                                        if (!StringUtils.isEmpty(discount)) {
                                            amountTextView.setText(discount);
                                        } else {
                                            amountTextView.setText("");
                                        }

                                        // Validity text: with both times it is "begin-end", with
                                        // only one it is that time alone, and with neither it is
                                        // empty. Each time is formatted by DateUtils.formatTime.
                                        beginTime = data1.getBeginTime();
                                        endTime = data1.getEndTime();
                                        if (!StringUtils.isEmpty(beginTime)) {
                                            if (!StringUtils.isEmpty(endTime)) {
                                                effectTimeTextView.setText(DateUtils.formatTime(beginTime) + "-" + DateUtils.formatTime(endTime));
                                            } else {
                                                effectTimeTextView.setText(DateUtils.formatTime(beginTime));
                                            }
                                        } else {
                                            if (!StringUtils.isEmpty(endTime)) {
                                                effectTimeTextView.setText(DateUtils.formatTime(endTime));
                                            } else {
                                                effectTimeTextView.setText("");
                                            }
                                        }

                                        String state = data1.getState();
                                        // An empty state shows a fixed text in the good_price
                                        // color and hides the button. A non-empty state first
                                        // shows the server's stateName, then picks the color and
                                        // button visibility.
                                        if (!StringUtils.isEmpty(state)) {
                                            String stateName = data1.getStateName();
                                            stateTextView.setText(stateName);
                                            if ("used".equals(state)) {//已使用
                                                stateTextView.setTextColor(getResources().getColor(R.color.good_price));
                                                useButton.setClickable(false);
                                                useButton.setVisibility(View.GONE);
                                            } else if ("canceled".equals(state) || "notyet".equals(state) || "expired".equals(state)) {//已取消、未发放、已过期
                                                stateTextView.setTextColor(getResources().getColor(R.color.selected_seat_text_color));
                                                useButton.setClickable(false);
                                                useButton.setVisibility(View.GONE);
                                            } else if ("normal".equals(state)) {//未使用
                                                // The "normal" branch replaces the server-supplied
                                                // stateName with a fixed label. It is the only
                                                // branch that shows the use button and attaches its
                                                // click listener.
                                                stateTextView.setText("\u672a\u4f7f\u7528");
                                                stateTextView.setTextColor(getResources().getColor(R.color.chat_bg_color));
                                                useButton.setClickable(true);
                                                useButton.setVisibility(View.VISIBLE);
                                                useButton.setOnClickListener(this);
                                            } else {
                                                // Any state not listed above keeps the server's
                                                // stateName and current text color and hides the
                                                // button.
                                                useButton.setClickable(false);
                                                useButton.setVisibility(View.GONE);
                                            }
                                        } else {
                                            stateTextView.setText("\u5f02\u5e38");
                                            stateTextView.setTextColor(getResources().getColor(R.color.good_price));
                                            useButton.setClickable(false);
                                            useButton.setVisibility(View.GONE);
                                        }

                                    } else {
                                        ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                                        finish();
                                    }
                                } else {
                                    ToastUtils.show(this, "\u6d3b\u52a8\u5e97\u94fa\u4e0d\u5b58\u5728");
                                    finish();
                                }

                            } else {
                                ToastUtils.show(this, "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
                                finish();
                            }
                        } else {
                            String message = detailData.getMsg();
                            if (!StringUtils.isEmpty(message)) {
                                ToastUtils.show(this, message);
                            } else {
                                ToastUtils.show(this, "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
                            }
                            finish();
                        }
                    } else {
                        ToastUtils.show(this, "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
                        finish();
                    }
                } else {
                    ToastUtils.show(this, "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
                    finish();
                }
                break;
            case 152://卡券核销
                requestInFlight = false;
                ResponseBody _response2 = (ResponseBody) data;
                String json2 = IsidUtils.readEncryptedBody(_response2);
                // Redemption never closes the screen. Every failure path shows a toast and leaves
                // the page as it was.
                if (!StringUtils.isEmpty(json2)) {
                    GsonHelper _gson = new GsonHelper();
                    Response response = _gson.fromJson(json2, Response.class);
                    if (response != null) {
                        String code = response.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            ToastUtils.show(this, "\u6838\u9500\u6210\u529f");
                            // requestInFlight was cleared at the top of this case, so the guard in
                            // loadTicketDetail lets the refresh through. The refreshed state then
                            // decides whether the button stays visible.
                            loadTicketDetail();
                        } else {//核销失败
                            String message = response.getMsg();
                            if (!StringUtils.isEmpty(message)) {
                                ToastUtils.show(this, message);
                            } else {
                                ToastUtils.show(this, "\u6838\u9500\u5931\u8d25");
                            }
                        }
                    } else {
                        ToastUtils.show(this, "\u6838\u9500\u5931\u8d25");
                    }
                } else {
                    ToastUtils.show(this, "\u6838\u9500\u5931\u8d25");
                }
                break;
            case 173: // 检查店铺变量
                // Here the flag must be cleared before loadTicketDetail runs, or its guard would
                // skip the detail request.
                requestInFlight = false;
                ResponseBody _responseBody = (ResponseBody) data;
                String _json = IsidUtils.readEncryptedBody(_responseBody);
                if (!StringUtils.isEmpty(_json)) {
                    GsonHelper _gson = new GsonHelper();
                    OwlWsCardUseMidsData _data = _gson.fromJson(_json, OwlWsCardUseMidsData.class);
                    if (_data != null) {
                        // 检查是否成功
                        String _code = _data.getCode();
                        if (!StringUtils.isEmpty(_code)) {
                            if ("0".equals(_code)) {
                                OwlWsCardUseMidsItemData business_data = _data.getData();
                                if (business_data != null) {
                                    OwlBusinessInfoData business_info = business_data.getWsCardUseMids();
                                    if (business_info != null) {
                                        // args_value holds the comma-separated list of allowed
                                        // merchant ids. It is saved for the later shop check in
                                        // the command 151 branch.
                                        allowedMerchantIds = business_info.getArgs_value();
                                        // Every failing step in this branch, from an empty body
                                        // down to a merchant not on the list, shows the same toast
                                        // and closes the screen.
                                        boolean isAllow = isMerchantAllowed(allowedMerchantIds);
                                        if (isAllow) {//是活动店铺
                                            //加载优惠券信息
                                            loadTicketDetail();
                                        } else {//不是活动店铺
                                            ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                                            finish();
                                        }
                                    } else {
                                        ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                                        finish();
                                    }
                                } else {
                                    ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                                    finish();
                                }
                            } else {//请求数据失败
                                ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                                finish();
                            }
                        } else {
                            ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                            finish();
                        }
                    } else {
                        ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                        finish();
                    }
                } else {
                    ToastUtils.show(this, "\u975e\u6d3b\u52a8\u5e97\u94fa\u5361\u5238");
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm(Object... objs) {
        if (!requestInFlight) {
            if (!StringUtils.isEmpty(merchantId)) {
                requestInFlight = true;
                useTicket(merchantId, ticketId);
            } else {
                ToastUtils.show(this, "\u5546\u5bb6id\u4e3a\u7a7a\uff0c\u6838\u9500\u5931\u8d25!");
            }
        } else {
            ToastUtils.show(this, "\u6b63\u5728\u8bf7\u6c42\uff0c\u8bf7\u7a0d\u540e......");
        }
    }

    @Override
    public void onFailure(int i) {
        requestInFlight = false;
    }

    @Override
    public void onError(int i, int i1) {
        requestInFlight = false;
    }


    /**
     * Parses time as a long and formats it as "yyyy.MM.dd" through DateUtils. Non-numeric or null
     * input throws NumberFormatException.
     */
    public final String formatDate(String time) {
        return DateUtils.format("yyyy.MM.dd", Long.parseLong(time));
    }


    /**
     * 判断该商家有没有使用券的权限
     *
     * @param args_value 允许使用的商家id，逗号分隔
     * @return 当前商家在列表中时返回 true
     */
    public final boolean isMerchantAllowed(String args_value) {
        boolean isAllow = false;
        if (!StringUtils.isEmpty(args_value)) {
            if (args_value.contains(",")) {
                String[] shop_ids = args_value.split(",");
                if (shop_ids != null && shop_ids.length > 0) {
                    for (int i = 0; i < shop_ids.length; i++) {
                        String shop_id = shop_ids[i];
                        if (!StringUtils.isEmpty(shop_id)) {
                            if (!StringUtils.isEmpty(merchantId)) {
                                if (merchantId.equals(shop_id)) {
                                    isAllow = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else {
                if (!StringUtils.isEmpty(merchantId)) {
                    if (merchantId.equals(args_value)) {
                        isAllow = true;
                    }
                }
            }
        }
        return isAllow;
    }


    /**
     * 判断卡券所属店铺是否在活动店铺列表中，店铺id为"0"时视为通用
     *
     * @param _orgId     卡券所属店铺id
     * @param args_value 活动店铺id，逗号分隔
     * @return 可使用时返回 true
     */
    public final boolean isOrgInList(String _orgId, String args_value) {
        boolean isAllow = false;
        if (!StringUtils.isEmpty(_orgId)) {
            if ("0".equals(_orgId)) {
                isAllow = true;
            } else {
                if (!StringUtils.isEmpty(args_value)) {
                    if (args_value.contains(",")) {
                        String[] shop_ids = args_value.split(",");
                        if (shop_ids != null && shop_ids.length > 0) {
                            for (int i = 0; i < shop_ids.length; i++) {
                                String shop_id = shop_ids[i];
                                if (!StringUtils.isEmpty(shop_id)) {
                                    if (!StringUtils.isEmpty(_orgId)) {
                                        if (_orgId.equals(shop_id)) {
                                            isAllow = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(_orgId)) {
                            if (_orgId.equals(args_value)) {
                                isAllow = true;
                            }
                        }
                    }
                }
            }
        }
        return isAllow;
    }


    /*修改状态栏*/
    public final void setupStatusBar() {

        // Recomputes the helper and status bar height that initData already set, and also records
        // the screen width.
        helper = new ScreenHelper(this);
        displayWidth = helper.getScreenWidth();
        statusBarHeight = helper.getStatusBarHeight();
        // First sets a fully transparent white status bar color. If StatusBarUtil.getMode returns
        // 0, it sets fully transparent black instead.
        StatusBarUtil.setColor(this, this, 255,
                Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.getMode(this) == 0) {
            StatusBarUtil.setColor(this, this, 255,
                    Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        // Pushes the toolbar down by the status bar height so it starts below the status bar. The
        // toolbar's parent must be a RelativeLayout, or this cast throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(lp);
    }
}
