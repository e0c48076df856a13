/*
 * Shows the tracking history for one shipment. initView finds the views first, because initData
 * writes into them: initData reads the order, carrier and waybill extras from the Intent, checks
 * them together with the logged-in merchant, and sends request 172. onSuccess turns the decrypted
 * JSON reply into one inflated timeline row per entry inside logisticsInfoLayout, sizing each
 * piece as a fraction of screenWidth over a 750-unit design width. The requesting flag is raised
 * when the request goes out and cleared by each of the three callbacks for code 172.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderLogisticDetailData;
import com.renreren.merchant.bean.order.OrderLogisticDetailItemData;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

/**
 * Desc:物流查询界面
 */

public class LogisticsActivityV2 extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Every view field stays null until initView assigns it, so initData and
     * adjustToolbarAndListLayout rely on initView having run first.
     */
    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    public ImageView loadingImageView;

    public TextView logisticsNameTextView;
    public TextView logisticsNumberTextView;
    public ScrollView scrollView;
    public LinearLayout logisticsInfoLayout;

    /**
     * Taken from the application's loginUser in initData; merchantId is its getMerchantId() and is
     * sent as the "m" field of request 172.
     */
    public Login login;
    public String merchantId;
    //订单Id、快递公司Id、物流单号
    public String orderId, delMerchantId, waybillNo;
    //快递公司名称
    public String delMerchantName;

    /**
     * Stops request 172 from being sent twice: initData sets it right after issuing the request,
     * and onSuccess, onFailure and onError reset it for that code.
     */
    public boolean requesting = false;

    /**
     * Created in initData and used by onSuccess to inflate one item_v2_logistics row per entry, so
     * it must exist before any reply arrives.
     */
    public LayoutInflater layoutInflater;
    public ScreenHelper helper;
    /**
     * Pixel width of the screen, assigned only in adjustToolbarAndListLayout; every size divides
     * by 750, so 200 * screenWidth / 750 means 200/750 of the width.
     */
    public int screenWidth;
    public int statusBarHeight;

    @Override
    public void onSuccess(int requestCode, Response request, Object data) {
        // Only the logistics detail reply is handled. The flag is cleared before parsing, so a
        // later request is possible whatever the reply contains.
        if (requestCode == 172) {
            requesting = false;
            // The body goes through IsidUtils.readEncryptedBody to get JSON text; an empty result
            // falls through to the final "no logistics info" toast.
            String iageJOString = IsidUtils.readEncryptedBody((ResponseBody) data);
            if (!StringUtils.isEmpty(iageJOString)) {
                GsonHelper gsonHelper = new GsonHelper();
                OrderLogisticDetailData detailData = gsonHelper.fromJson(iageJOString, OrderLogisticDetailData.class);
                if (detailData != null) {
                    String code = detailData.getCode();
                    // The server signals success with the string code "0"; any other code shows
                    // the reply's msg, or the fallback toast when msg is empty.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        List<OrderLogisticDetailItemData> logisticDetailItemDatas = detailData.getData();
                        // A null or empty list leaves the current rows in place and only shows the
                        // fallback toast.
                        if (logisticDetailItemDatas != null && logisticDetailItemDatas.size() > 0) {
                            if (logisticsInfoLayout != null) {
                                // Existing rows are removed first, so a repeated reply replaces
                                // the timeline rather than appending a second copy.
                                logisticsInfoLayout.removeAllViews();
                            }
                            for (int i = 0; i < logisticDetailItemDatas.size(); i++) {
                                OrderLogisticDetailItemData itemData = logisticDetailItemDatas.get(i);
                                // Null entries produce no row, but i still counts them, so the
                                // first-row and last-row styling follows list positions rather
                                // than drawn rows.
                                if (itemData != null) {
                                    // Inflated against the parent without attaching, so the item's
                                    // RelativeLayout params are kept; the row is added explicitly
                                    // at the end of the loop.
                                    View view = layoutInflater.inflate(R.layout.item_v2_logistics, logisticsInfoLayout, false);
                                    final TextView logisticsTimeTextView = (TextView) view.findViewById(R.id.logisticsTimeTextView);
                                    RelativeLayout.LayoutParams logisticsTimeLayoutParams = (RelativeLayout.LayoutParams) logisticsTimeTextView.getLayoutParams();
                                    // The time column is 200/750 of the screen. With screenWidth
                                    // 1080 that is 1080 * 200 / 750 = 288 px, and the 10/750
                                    // margins are 14 px after integer division truncates 14.4.
                                    logisticsTimeLayoutParams.width = screenWidth * 200 / 750;
                                    logisticsTimeLayoutParams.setMargins(screenWidth * 10 / 750, screenWidth * 10 / 750, 0, screenWidth * 10 / 750);
                                    logisticsTimeTextView.setLayoutParams(logisticsTimeLayoutParams);
                                    // Row 0 uses the dark colour and all later rows use grey; the
                                    // same i == 0 test below picks the dot image and the content
                                    // colour.
                                    if (i == 0) {
                                        logisticsTimeTextView.setTextColor(getResources().getColor(R.color.guanjia_black));
                                    } else {
                                        logisticsTimeTextView.setTextColor(getResources().getColor(R.color.coupon_gray));
                                    }

                                    RelativeLayout lineRelativeLayout = (RelativeLayout) view.findViewById(R.id.lineRelativeLayout);
                                    final TextView topTextView = (TextView) view.findViewById(R.id.topTextView);
                                    // The connector above the dot is hidden on the first row, so
                                    // the timeline begins at the first dot.
                                    if (i == 0) {
                                        topTextView.setVisibility(View.INVISIBLE);
                                    } else {
                                        topTextView.setVisibility(View.VISIBLE);
                                    }
                                    ImageView indexImageView = (ImageView) view.findViewById(R.id.indexImageView);
                                    RelativeLayout.LayoutParams imageLayoutParams = (RelativeLayout.LayoutParams) indexImageView.getLayoutParams();
                                    // The dot is square, 10/750 of the screen on each side, which
                                    // is 14 px at width 1080.
                                    imageLayoutParams.width = screenWidth * 10 / 750;
                                    imageLayoutParams.height = screenWidth * 10 / 750;
                                    indexImageView.setLayoutParams(imageLayoutParams);
                                    if (i == 0) {
                                        indexImageView.setImageResource(R.drawable.oval_solid_color_blue_size_4dp);
                                    } else {
                                        indexImageView.setImageResource(R.drawable.oval_solid_color_gray_size_4dp);
                                    }
                                    final TextView bottomTextView = (TextView) view.findViewById(R.id.bottomTextView);
                                    // The connector below the dot is hidden on the last list
                                    // position. With a single entry, both connectors are hidden
                                    // and only the dot shows.
                                    if (i == logisticDetailItemDatas.size() - 1) {
                                        bottomTextView.setVisibility(View.INVISIBLE);
                                    } else {
                                        bottomTextView.setVisibility(View.VISIBLE);
                                    }

                                    final TextView logisticsContentTextView = (TextView) view.findViewById(R.id.logisticsContentTextView);
                                    if (i == 0) {
                                        logisticsContentTextView.setTextColor(getResources().getColor(R.color.guanjia_black));
                                    } else {
                                        logisticsContentTextView.setTextColor(getResources().getColor(R.color.coupon_gray));
                                    }
                                    RelativeLayout.LayoutParams logisticsContentLayoutParams = (RelativeLayout.LayoutParams) logisticsContentTextView.getLayoutParams();
                                    // The content column is 450/750 of the screen, which is 648 px
                                    // at width 1080, with 10/750 margins on all four sides.
                                    logisticsContentLayoutParams.width = screenWidth * 450 / 750;
                                    logisticsContentLayoutParams.setMargins(screenWidth * 10 / 750, screenWidth * 10 / 750, screenWidth * 10 / 750, screenWidth * 10 / 750);
                                    logisticsContentTextView.setLayoutParams(logisticsContentLayoutParams);

                                    String logisticsTimeString = itemData.getTime();
                                    if (!StringUtils.isEmpty(logisticsTimeString)) {
                                        // Values longer than 10 characters are split after the
                                        // first 10 with a line break, and the character at index
                                        // 10 is dropped. A 19-character value becomes characters
                                        // 0–9, a newline, then characters 11–18; an 11-character
                                        // value leaves an empty second line.
                                        if (logisticsTimeString.length() > 10) {
                                            logisticsTimeString = logisticsTimeString.substring(0, 10) + "\n" + logisticsTimeString.substring(11, logisticsTimeString.length());
                                        }
                                        logisticsTimeTextView.setText(logisticsTimeString);
                                    } else {
                                        logisticsTimeTextView.setText("");
                                    }

                                    String logisticsContentString = itemData.getContext();
                                    if (!StringUtils.isEmpty(logisticsContentString)) {
                                        logisticsContentTextView.setText(logisticsContentString);
                                        // Posting defers the height check until the row has been
                                        // laid out, because getHeight returns 0 before layout.
                                        logisticsContentTextView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) bottomTextView.getLayoutParams();
                                                int timeHeight = logisticsTimeTextView.getHeight();
                                                int contentHeight = logisticsContentTextView.getHeight();
                                                // The lower connector is stretched to the taller of
                                                // the time and content texts, so it spans the row's
                                                // full height. When content is empty, nothing is
                                                // posted and the connector keeps its height from the
                                                // layout file.
                                                if (contentHeight < timeHeight) {
                                                    bottomLayoutParams.height = timeHeight;
                                                } else {
                                                    bottomLayoutParams.height = contentHeight;
                                                }
                                                bottomTextView.setLayoutParams(bottomLayoutParams);
                                            }
                                        });
                                    } else {
                                        logisticsContentTextView.setText("");
                                    }

                                    // Rows are appended in list order, so the server's ordering
                                    // decides which entry is at the top and gets the first-row
                                    // styling.
                                    logisticsInfoLayout.addView(view);
                                }
                            }
                        } else {
                            ToastUtils.show(this, "暂无物流信息");
                        }
                    } else {
                        String msg = detailData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(this, msg);
                        } else {
                            ToastUtils.show(this, "暂无物流信息");
                        }
                    }
                } else {
                    ToastUtils.show(this, "暂无物流信息");
                }
            } else {
                ToastUtils.show(this, "暂无物流信息");
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Failure only clears the flag; no toast is shown, and the list keeps whatever rows it
        // already had.
        if (requestCode == 172) {
            requesting = false;
        }
    }

    @Override
    public void onError(int requestCode, int error) {
        if (requestCode == 172) {
            requesting = false;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Must be set before the request is sent below, since onSuccess inflates rows with it.
        layoutInflater = LayoutInflater.from(getApplicationContext());

        // Shown values come straight from the Intent; the number view always carries its label
        // prefix, even when waybillNo is empty.
        orderId = getIntent().getStringExtra("orderId");
        delMerchantId = getIntent().getStringExtra("delMerchantId");
        delMerchantName = getIntent().getStringExtra("delMerchantName");
        if (!StringUtils.isEmpty(delMerchantName)) {
            logisticsNameTextView.setText(delMerchantName);
        } else {
            logisticsNameTextView.setText("");
        }
        waybillNo = getIntent().getStringExtra("waybillNo");
        if (!StringUtils.isEmpty(waybillNo)) {
            logisticsNumberTextView.setText("物流编号：" + waybillNo);
        } else {
            logisticsNumberTextView.setText("物流编号：");
        }

        // Without a logged-in user, the screen warns and closes. finish() does not return, so the
        // title and layout adjustment at the end still run.
        login = getMyApplication().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();

            // All four identifiers are required parameters of the request; if any is empty, the
            // screen warns and closes without calling the server.
            if (StringUtils.isEmpty(merchantId) || StringUtils.isEmpty(orderId) || StringUtils.isEmpty(delMerchantId)
                    || StringUtils.isEmpty(waybillNo)) {
                ToastUtils.showWarning(this, "信息不全，无法查看!");
                finish();
            } else {
                // The flag check stops a second request if initData runs again while the first is
                // still pending.
                if (!requesting) {
                    requestLogisticsDetail(merchantId, orderId, delMerchantId, waybillNo);
                    requesting = true;
                }
            }
        } else {
            ToastUtils.showWarning(this, "请先登录!");
            finish();
        }

        titleTextView.setText("物流信息");
        // Sets screenWidth, which onSuccess needs to be non-zero when it sizes rows.
        adjustToolbarAndListLayout();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_logistics_v2);

        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        logisticsNameTextView = (TextView) findViewById(R.id.logisticsNameTextView);
        logisticsNumberTextView = (TextView) findViewById(R.id.logisticsNumberTextView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        logisticsInfoLayout = (LinearLayout) findViewById(R.id.logisticsInfoLinearLayout);
        // Removes any children placed in the layout file, so only rows built from the server reply
        // appear.
        if (logisticsInfoLayout != null) {
            logisticsInfoLayout.removeAllViews();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes the screen; other clicks fall to default and do nothing.
            case R.id.backImageView:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 调整工具条布局
     */
    public final void adjustToolbarAndListLayout() {
        // Status bar height and screen width are read once here and cached in fields for the
        // layout math in this method and in onSuccess.
        helper = new ScreenHelper(this);
        statusBarHeight = helper.getStatusBarHeight();
        screenWidth = helper.getScreenWidth();
        //设置状态栏颜色
        StatusBarUtil.setStatusBarColor(this, this, 0XFF, Color.argb(0X00, 0XFF, 0XFF, 0XFF), statusBarHeight);
        //尝试将状态栏字体设为深色
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            //不支持时重新设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, this, 0XFF, Color.argb(0X00, 0X00, 0X00, 0X00), statusBarHeight);
        }

        // The toolbar is offset by the status bar height, so it sits below the bar coloured above.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(toolbarLayoutParams);

        RelativeLayout.LayoutParams scrollViewLayoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // The scroll area is 690/750 wide with 30/750 margins on each side, which adds up to the
        // full 750 units; at width 1080 it is 993 px wide with 43 px margins.
        scrollViewLayoutParams.width = screenWidth * 690 / 750;
        scrollViewLayoutParams.setMargins(screenWidth * 30 / 750, screenWidth * 30 / 750, screenWidth * 30 / 750, 0);
        scrollView.setLayoutParams(scrollViewLayoutParams);
    }

    /**
     * 查看物流详情
     *
     * @param merchantId       商户Id
     * @param orderId          订单Id
     * @param deliveryCompanyId 物流公司Id
     * @param waybillNo        物流单号
     */
    public final void requestLogisticsDetail(String merchantId, String orderId, String deliveryCompanyId, String waybillNo) {
        // Parameters are sent as one JSON object. The merchant id goes under the key "m", and
        // delMerchantId is sent as deliveryCompanyId.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("m", merchantId);
        map.put("orderId", orderId);
        map.put("deliveryCompanyId", deliveryCompanyId);
        map.put("waybillNo", waybillNo);
        String applayJson = new GsonHelper().toJson(map);
        // Code 172 routes the reply to this activity's callbacks. The loading image's drawable
        // must be an AnimationDrawable, or the cast throws ClassCastException.
        getMyApplication().serviceHelper.request(172, "bServerApi",
                "handler/order/getOrderLogisticDetail.jsx", applayJson, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
    }

}
