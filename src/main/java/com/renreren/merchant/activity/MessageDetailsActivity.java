/*
 * Loads and shows one in-site message. initData reads the housekeeper flag and the message id from
 * the launching intent, then requestData sends request code 65 for housekeepers or 64 for
 * merchants. Both codes return through onSuccess to handleDetailResponse, which checks the result
 * before bindDetail fills the views and the replies list. A failed check toasts and finishes the
 * activity. initData writes to views that initViews assigns, so initViews must have run first.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.MessageDetailChildData;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RepliesInfo;
import com.renreren.merchant.view.WrapLinearLayoutManager;

import util.DateUtils;
import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import ga.RepliesAdapter;

import toast.ToastUtils;

import qa.StatusBarUtils;

import java.util.List;

/**
 * 站内信详情
 */
public class MessageDetailsActivity  extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Chooses between request codes 65 and 64. It is read from the preference key "isJinguanjia"
     * and defaults to false.
     */
    public boolean isHousekeeper = false;
    public PrefsHelper prefs;
    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;
    public ImageView loadingImage;
    public RelativeLayout toolbarLayout;
    public ImageView backImage; // 返回
    public TextView titleText; // 标题
    public TextView titleContentText;
    public TextView timeText;
    public TextView fromText;
    public TextView toText;
    public TextView contentText;
    public RecyclerView replyRecyclerView;
    public Button replyButton;

    public String messageId;
    public RepliesAdapter repliesAdapter;
    /**
     * Stays null until a response passes every check in handleDetailResponse, so onClick must test
     * it before using it.
     */
    public MessageDetailChildData messageDetail;

    @Override
    public void onSuccess(int method, retrofit2.Response rawResponse, Object rspObj) {
        // Both request codes return the same MessageDetailData shape, so they share one handler.
        // Any other code is ignored.
        switch (method) {
            case 64:
                handleDetailResponse(rspObj);
                break;
            case 65:
                handleDetailResponse(rspObj);
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        prefs = PrefsHelper.getInstance(this, "wushangmerchant");
        isHousekeeper = prefs.getBoolean("isJinguanjia",false);

        statusBarHelper = new StatusBarHelper(this);
        // setupStatusBar uses this height on the next lines, so it must be computed before that
        // call.
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleText.setText("站内信");
        setupStatusBar();

        // 从intent中取出数据
        messageId = getIntent().getStringExtra("msgId");
        // A missing or empty id sends no request. The screen only toasts and closes.
        if (!StringUtils.isEmpty(messageId)) {
            if (isHousekeeper) {
                requestData(65, messageId);
            } else {
                requestData(64, messageId);
            }
        } else {
            ToastUtils.showToast(this, "显示异常!");
            finish();
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_message_details);
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);
        titleContentText = (TextView) findViewById(R.id.titleContentTextView);
        timeText = (TextView) findViewById(R.id.timeTextView);
        fromText = (TextView) findViewById(R.id.fromTextView);
        toText = (TextView) findViewById(R.id.toTextView);
        contentText = (TextView) findViewById(R.id.contentTextView);
        replyRecyclerView = (RecyclerView) findViewById(R.id.replyContentRecyclerView);
        replyButton = (Button) findViewById(R.id.replyButton);
        replyButton.setOnClickListener(this);
    }

    public final void setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        // 无法切换为浅色状态栏时改用黑色背景
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        // Moves the toolbar down by the status bar height so it does not sit under the bar. The
        // cast assumes the toolbar's parent is a RelativeLayout.
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) this.toolbarLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(params);
    }


    public final void handleDetailResponse(Object rspObj) {
        // The cast needs a MessageDetailData body. A null body skips to the outer else and closes
        // the screen.
        MessageDetailData msgDetailData = (MessageDetailData) rspObj;
        if (null != msgDetailData) {
            String code = msgDetailData.getCode();
            // Only the exact code "0" counts as success. Any other code, and a null message below,
            // toasts and finishes the same way.
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                messageDetail = msgDetailData.getMessage();
                if (messageDetail != null) {
                    bindDetail(messageDetail);
                } else {
                    ToastUtils.showToast(this, "获取站内信失败!");
                    finish();
                }
            } else {
                ToastUtils.showToast(this, "获取站内信失败!");
                finish();
            }

        } else { // 获取站内信失败
            ToastUtils.showToast(this, "获取站内信失败!");
            finish();
        }
    }


    public final void bindDetail(MessageDetailChildData messageDetail) {
        titleContentText.setText(messageDetail.getTitle());

        String time = messageDetail.getCreateTime();
        if (StringUtils.isEmpty(time)) {
            timeText.setText("");
        } else {
            // 非日期格式时按毫秒时间戳处理
            if (!DateUtils.matchesFormat(time, "yyyy-MM-dd HH:mm:ss")
                    && !DateUtils.matchesFormat(time, "yyyy-MM-dd hh:mm:ss")) {
                // Long.parseLong throws NumberFormatException for a value that matches neither
                // pattern and is not a whole number of milliseconds.
                timeText.setText(DateUtils.format(
                        "yyyy-MM-dd HH:mm:ss", Long.parseLong(time)));
            } else {
                timeText.setText(time);
            }
        }
        fromText.setText(messageDetail.getFromObjName());
        toText.setText(messageDetail.getToObjName());
        contentText.setText(messageDetail.getContent());
        // 这里还要设置回复数据
        List<RepliesInfo> repliesInfos = messageDetail.getReplies();
        // A null or empty list hides the list entirely. Otherwise a new layout manager and adapter
        // are built on each bind, replacing any earlier ones.
        if (repliesInfos != null && repliesInfos.size() > 0) {
            replyRecyclerView.setVisibility(View.VISIBLE);
            WrapLinearLayoutManager linearLayoutManager = new WrapLinearLayoutManager(this, OrientationHelper.VERTICAL, false);
            replyRecyclerView.setLayoutManager(linearLayoutManager);
            repliesAdapter = new RepliesAdapter(this, repliesInfos);
            replyRecyclerView.setAdapter(repliesAdapter);
        } else { // 不显示
            replyRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * params[0] is always the message id. Code 64 also needs the logged-in merchant id, while code
     * 65 sends the id alone. Both pass the loading image and its drawable cast to
     * AnimationDrawable, so that image must hold an animation drawable.
     */
    public void requestData(int flag, String... params) {
        switch (flag) {
            case 64:
                if (getApp().loginUser != null) {
                    String cardNo = getApp().loginUser.getMerchantId();
                    // Both a missing user and an empty merchant id toast the same login prompt and
                    // close the screen.
                    if (!StringUtils.isEmpty(cardNo)) {
                        getApp().serviceHelper.requestMessageDetail(
                                flag, cardNo, params[0], this, loadingImage,
                                (AnimationDrawable) loadingImage.getDrawable());
                    } else {
                        ToastUtils.showToast(this, "请先登录");
                        finish();
                    }
                } else {
                    ToastUtils.showToast(this, "请先登录");
                    finish();
                }
                break;

            case 65:
                getApp().serviceHelper.requestHousekeeperMessageDetail(
                        flag, params[0], this, loadingImage,
                        (AnimationDrawable) loadingImage.getDrawable());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            // The original sender's id becomes the reply's receiver, and the sender name and title
            // are prefilled. If the detail has not loaded yet, the compose screen opens without
            // these extras. This screen closes either way.
            case R.id.replyButton: // 回复
                Intent replyIntent = new Intent(this, SendMessageActivityV2.class);
                if (messageDetail != null) {
                    replyIntent.putExtra("receiver", messageDetail.getFromObjId());
                    replyIntent.putExtra("fromObjName", messageDetail.getFromObjName());
                    replyIntent.putExtra("titleStr", messageDetail.getTitle());
                }
                startActivity(replyIntent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求超时回调
     */
    @Override
    public void onTimeout(final int method) {
        // Only shows a toast. The activity stays open with its fields unfilled, and no retry is
        // made.
        ToastUtils.showToastRes(this, (R.string.conn_time_out));
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onError(int method, int status) {
        // Handles both request codes the same way. The status value is not used in the message.
        ToastUtils.showToastRes(this, (R.string.conn_time_failure));
    }
}
