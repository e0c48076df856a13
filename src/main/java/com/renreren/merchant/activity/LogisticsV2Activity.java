/*
 * Shows the tracking history of one order's shipment. initData reads the order, carrier and
 * waybill values from the launching intent and checks that a user is logged in and all four ids
 * are present. If so, it asks the app's service helper for the detail under tag 172 and then sizes
 * the layout; if not, it shows a message and closes. onSuccess turns the returned list into a
 * vertical timeline, one inflated row per entry, with widths and margins scaled against a 750-unit
 * screen width. requestSent is set when the request goes out and is cleared again by onFailure and
 * onError.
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

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderLogisticDetailData;
import com.renreren.merchant.bean.order.OrderLogisticDetailItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.List;

import qa.StatusBarUtils;

public class LogisticsV2Activity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    public StatusBarHelper screenHelper;
    /**
     * screenWidth stays 0 until adjustLayoutSize runs, and every scaled size in this class is
     * computed from it, so rows built before then would get zero widths and margins.
     */
    public int statusBarHeight, screenWidth;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView loadingImageView;

    public Login login;
    /**
     * merchantId comes from the logged-in user; the other four come from intent extras. All of
     * merchantId, orderId, delMerchantId and waybillNo must be non-empty before the request is
     * sent.
     */
    public String merchantId, orderId, delMerchantId, delMerchantName, waybillNo;
    public ScrollView scrollView;
    public LinearLayout logisticsInfoLayout;
    public LayoutInflater layoutInflater;
    public TextView logisticsNameTextView;
    public TextView logisticsNumberTextView;
    /**
     * Set true right after the detail request is issued. It is cleared only by onFailure and
     * onError, never by onSuccess.
     */
    public boolean requestSent = false;

    @Override
    public void onSuccess(int requestTag, retrofit2.Response rawResponse, Object o) {
        // Only the logistics detail response under tag 172 is handled here; any other tag is
        // ignored.
        if (requestTag == 172) {
            OrderLogisticDetailData orderLogisticDetailData = (OrderLogisticDetailData) o;
            if (orderLogisticDetailData != null) {
                String code = orderLogisticDetailData.getCode();
                // Code "0" marks a successful reply. Any other code shows the server's msg, or the
                // fixed no-data toast when msg is empty.
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    List<OrderLogisticDetailItemData> orderLogisticDetailItemData = orderLogisticDetailData.getData();
                    if (orderLogisticDetailItemData != null && orderLogisticDetailItemData.size() > 0) {

                        if (logisticsInfoLayout != null) {
                            // Clearing first keeps a repeated response from appending a second
                            // copy of the timeline below the first.
                            logisticsInfoLayout.removeAllViews();
                        }

                        for (int i = 0; i < orderLogisticDetailItemData.size(); i++) {
                            OrderLogisticDetailItemData orderLogisticDetailItem = orderLogisticDetailItemData.get(i);
                            if (orderLogisticDetailItem != null) {
                                // Each entry gets its own row, inflated against the container
                                // without attaching, so its RelativeLayout params can be changed
                                // before addView.
                                View view = layoutInflater.inflate(R.layout.item_v2_logistics, logisticsInfoLayout, false);

                                final TextView timeView = (TextView) view.findViewById(R.id.logisticsTimeTextView);
                                RelativeLayout.LayoutParams timeLP = (RelativeLayout.LayoutParams) timeView.getLayoutParams();
                                // Sizes are fractions of a 750-unit design width. On a 1080-pixel
                                // screen the time column is 200*1080/750 = 288 px, and each margin
                                // is 10*1080/750 = 14 px, with integer division dropping the .4.
                                timeLP.width = (200 * screenWidth) / 750;
                                timeLP.setMargins((10 * screenWidth) / 750, (10 * screenWidth) / 750, 0, (10 * screenWidth) / 750);
                                timeView.setLayoutParams(timeLP);
                                // The first entry is the newest step and is drawn emphasised:
                                // black text here and a blue dot below, while later entries are
                                // gray.
                                if (i == 0) {
                                    timeView.setTextColor(getResources().getColor(R.color.guanjia_black));
                                } else {
                                    timeView.setTextColor(getResources().getColor(R.color.coupon_gray));
                                }

                                RelativeLayout lineLayout = (RelativeLayout) view.findViewById(R.id.lineRelativeLayout);
                                TextView topView = (TextView) view.findViewById(R.id.topTextView);
                                // The connector above the first dot is hidden, and the one below
                                // the last dot is hidden further down, so the line runs only
                                // between dots.
                                if (i == 0) {
                                    topView.setVisibility(View.INVISIBLE);
                                } else {
                                    topView.setVisibility(View.VISIBLE);
                                }

                                ImageView indexView = (ImageView) view.findViewById(R.id.indexImageView);
                                RelativeLayout.LayoutParams indexLP = (RelativeLayout.LayoutParams) indexView.getLayoutParams();
                                // The dot is square, 10/750 of the screen width on each side,
                                // which is 14 px at 1080 px wide.
                                indexLP.width = (10 * screenWidth) / 750;
                                indexLP.height = (10 * screenWidth) / 750;
                                indexView.setLayoutParams(indexLP);
                                if (i == 0) {
                                    indexView.setImageResource(R.drawable.oval_solid_color_blue_size_4dp);
                                } else {
                                    indexView.setImageResource(R.drawable.oval_solid_color_gray_size_4dp);
                                }

                                final TextView bottomView = (TextView) view.findViewById(R.id.bottomTextView);
                                // Uses the full list size, so a null entry at the end is skipped
                                // and the row before it keeps a visible bottom connector.
                                if (i == orderLogisticDetailItemData.size() - 1) {
                                    bottomView.setVisibility(View.INVISIBLE);
                                } else {
                                    bottomView.setVisibility(View.VISIBLE);
                                }

                                final TextView contentView = (TextView) view.findViewById(R.id.logisticsContentTextView);
                                if (i == 0) {
                                    contentView.setTextColor(getResources().getColor(R.color.guanjia_black));
                                } else {
                                    contentView.setTextColor(getResources().getColor(R.color.coupon_gray));
                                }
                                RelativeLayout.LayoutParams contentLP = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
                                // The content column is 450/750 of the width, 648 px at 1080 px,
                                // with a 10/750 margin on all four sides.
                                contentLP.width = (450 * screenWidth) / 750;
                                contentLP.setMargins((10 * screenWidth) / 750, (10 * screenWidth) / 750, (10 * screenWidth) / 750, (10 * screenWidth) / 750);
                                contentView.setLayoutParams(contentLP);

                                String time = orderLogisticDetailItem.getTime();
                                if (!StringUtils.isEmpty(time)) {
                                    // Longer times are split onto two lines at the eleventh
                                    // character, which itself is dropped. A 19-character value
                                    // becomes its first 10 characters, a newline, then its last 8
                                    // characters; an 11-character value keeps only the first 10.
                                    if (time.length() > 10) {
                                        time = time.substring(0, 10) + "\n" + time.substring(11, time.length());
                                    }
                                    timeView.setText(time);
                                } else {
                                    timeView.setText("");
                                }

                                String context = orderLogisticDetailItem.getContext();
                                if (!StringUtils.isEmpty(context)) {
                                    contentView.setText(context);
                                    // Heights are known only after layout, so the measurement is
                                    // posted to run later on the content view.
                                    contentView.post(new Runnable() {

                                        @Override
                                        public void run() {
                                            RelativeLayout.LayoutParams bottomTextViewLP = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                                            int timeTextViewHeight = timeView.getHeight();
                                            int contentTextViewHeight = contentView.getHeight();
                                            // The bottom connector takes the taller of the two
                                            // text blocks so the line reaches the next row. For
                                            // example, a 60 px time and a 120 px content give 120
                                            // px.
                                            if (contentTextViewHeight < timeTextViewHeight) {
                                                bottomTextViewLP.height = timeTextViewHeight;
                                            } else {
                                                bottomTextViewLP.height = contentTextViewHeight;
                                            }
                                            bottomView.setLayoutParams(bottomTextViewLP);
                                        }
                                    });
                                } else {
                                    contentView.setText("");
                                }
                                // A row whose context is empty gets no posted resize, so its
                                // bottom connector keeps its layout height.
                                logisticsInfoLayout.addView(view);
                            }
                        }
                    } else {
                        ToastUtils.showToast(this, "暂无物流信息");
                    }
                } else {
                    String messge = orderLogisticDetailData.getMsg();
                    if (!StringUtils.isEmpty(messge)) {
                        ToastUtils.showToast(this, messge);
                    } else {
                        ToastUtils.showToast(this, "暂无物流信息");
                    }
                }
            } else {
                ToastUtils.showToast(this, "暂无物流信息");
            }
        }
    }

    @Override
    public void onFailure(int requestTag) {
        if (requestTag == 172) {
            // Clearing the flag lets a later call to initData issue the detail request again.
            requestSent = false;
        }
    }

    @Override
    public void onError(int requestTag, int status) {
        if (requestTag == 172) {
            requestSent = false;
        }
    }

    @Override
    public void initView() {
        // Every view used later by initData, onSuccess and adjustLayoutSize is looked up here, so
        // this must run before them.
        setContentView(R.layout.activity_v2_logistics);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        logisticsNameTextView = (TextView) findViewById(R.id.logisticsNameTextView);
        logisticsNumberTextView = (TextView) findViewById(R.id.logisticsNumberTextView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        logisticsInfoLayout = (LinearLayout) findViewById(R.id.logisticsInfoLinearLayout);
        if (logisticsInfoLayout != null) {
            // Removes any children the layout inflated with, so only rows from the response are
            // shown.
            logisticsInfoLayout.removeAllViews();
        }
    }

    @Override
    public void initData() {
        super.initData();

        // Rows in onSuccess are inflated with this inflater, so it must be set before the response
        // arrives.
        layoutInflater = LayoutInflater.from(getApplicationContext());

        orderId = getIntent().getStringExtra("orderId");
        delMerchantId = getIntent().getStringExtra("delMerchantId");
        delMerchantName = getIntent().getStringExtra("delMerchantName");

        // A missing extra shows an empty label rather than leaving the layout's default text.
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
        login = getApp().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
            // All four ids are passed to requestData in this order and read back there by
            // position.
            if (!StringUtils.isEmpty(merchantId) && !StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(delMerchantId) && !StringUtils.isEmpty(waybillNo)) {
                requestData(19);
                // The flag guards against issuing the detail request a second time when it is
                // already set.
                if (!requestSent) {
                    requestData(172, merchantId, orderId, delMerchantId, waybillNo);
                    requestSent = true;
                }
            } else {
                ToastUtils.showMessage(this, "信息不全，无法查看!");
                // finish() ends the screen, but the code after this branch still runs, so the
                // title and layout sizing are applied anyway.
                finish();
            }
        } else {
            ToastUtils.showMessage(this, "请先登录!");
            finish();
        }


        titleTextView.setText("物流信息");
        //界面大小调整
        adjustLayoutSize();
    }

    /**
     * Reads the status bar height and screen width, colours the status bar, pushes the toolbar
     * below the status bar, and sizes the scroll area from the screen width.
     */
    public final void adjustLayoutSize(){
        //获取屏幕尺寸和分辨率
        screenHelper = new StatusBarHelper(this);
        statusBarHeight = screenHelper.getStatusBarHeight();
        screenWidth = screenHelper.getScreenWidth();

        // The status bar is first set to white. When setLightMode returns 0, it is recoloured to
        // black instead.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if(StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams toolbarLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The top margin equals the status bar height, so the toolbar starts right under it.
        toolbarLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLP);

        RelativeLayout.LayoutParams scrollViewLP = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
        // The scroll area is 690/750 of the width with 30/750 side margins: at 1080 px that is 993
        // px wide and 43 px per side, which fills the width apart from rounding.
        scrollViewLP.width = (690 * screenWidth) / 750;
        scrollViewLP.setMargins((30 * screenWidth) / 750, (30 * screenWidth) / 750, (30 * screenWidth) / 750, 0);
        scrollView.setLayoutParams(scrollViewLP);
    }

    @Override
    public void onClick(View v) {

        // Only the back arrow is registered with this listener, and it just closes the screen.
        if (v.getId() == R.id.backImageView) {
            finish();
        }
    }

    /**
     * Dispatches a request by tag. Only tag 172 has a case; it needs at least four params, taken
     * in order as merchant id, order id, delivery merchant id and waybill number.
     */
    public final void requestData(int tag, String... param) {
        switch (tag) {
            case 172:
                // The loading image's drawable must be an AnimationDrawable for this cast to
                // succeed. The image and its animation are handed to the service helper along with
                // this activity as the callback.
                getApp().serviceHelper.requestOrderLogisticDetail(tag, param[0], param[1], param[2], param[3], this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
        }
    }
}
