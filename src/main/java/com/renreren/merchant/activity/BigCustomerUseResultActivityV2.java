/*
 * Shows the result of a redemption passed in through the intent: event name, merchant name, code
 * and time, each of the last three under a fixed label. initView sets the title and finds the text
 * views, and initData fills them, so initView must run first.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

import app.imaging.StatusBarUtil;
import util.ScreenHelper;
import util.StringUtils;

public class BigCustomerUseResultActivityV2 extends RenreRenBaseActivity implements View.OnClickListener {

    public ScreenHelper screenHelper;
    public String ticketKey;
    public String eventName;
    public String updateTime;
    public String merchantName;


    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView eventNameTextView;
    public TextView merchantNameTextView;
    public TextView ticketKeyTextView;
    public TextView updateTimeTextView;

    public int screenWidth;
    public int statusBarHeight;

    @Override
    public void initData() {
        super.initData();

        // The extras are read into local variables; the fields with the same names are not set
        // here.
        String ticketKey = getIntent().getStringExtra("ticketKey");
        String eventName = getIntent().getStringExtra("eventName");
        String updateTime = getIntent().getStringExtra("updateTime");
        String merchantName = getIntent().getStringExtra("merchantName");


        // The event name has no label, so a missing value leaves the line blank.
        if (!StringUtils.isEmpty(eventName)) {
            eventNameTextView.setText(eventName);
        }else{
            eventNameTextView.setText("");
        }
        if (!StringUtils.isEmpty(merchantName)) {
            // Each labelled line keeps its label and appends the value only when one is present;
            // e.g. an empty code shows only the code label.
            merchantNameTextView.setText("核销商家：" + merchantName);
        } else {
            merchantNameTextView.setText("核销商家：");
        }
        if (!StringUtils.isEmpty(ticketKey)) {
            ticketKeyTextView.setText("核销码：" + ticketKey);
        } else {
            ticketKeyTextView.setText("核销码：");
        }
        if (!StringUtils.isEmpty(updateTime)) {
            updateTimeTextView.setText("核销时间：" + updateTime);
        } else {
            updateTimeTextView.setText("核销时间：");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_customer_use_result_v2);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        // The title is fixed here instead of being taken from the intent.
        titleTextView.setText("大客户口令核销");
        eventNameTextView = (TextView) findViewById(R.id.eventNameTextView);
        merchantNameTextView = (TextView) findViewById(R.id.merchantNameTextView);
        ticketKeyTextView = (TextView) findViewById(R.id.ticketKeyTextView);
        updateTimeTextView = (TextView) findViewById(R.id.updateTimeTextView);

        // Runs after the views are found, because it resizes the toolbar.
        adjustLayoutSize();
    }

    @Override
    public void onClick(View view) {
        int buttonId = view.getId();
        switch (buttonId) {
            case R.id.backImageView:
                finish();
                break;
        }
    }

    public final void adjustLayoutSize() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();//屏幕宽度
        statusBarHeight = screenHelper.getStatusBarHeight();//statusBar高度

        // The status bar colour is set once, then set again with a different colour when
        // getStatusBarMode returns 0.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.getStatusBarMode(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams toolbarLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar below it.
        toolbarLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLP);
    }
}
