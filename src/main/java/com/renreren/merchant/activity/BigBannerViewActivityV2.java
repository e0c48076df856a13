/*
 * Shows the image URLs from the intent as a full-screen pager, opens at a requested page, and
 * closes when any image or the back button is tapped. initData needs bannerView, which initView
 * finds, so initView must run first.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.view.BannerViewV2;

import app.adapter.ViewPagerAdapter;
import app.imaging.StatusBarUtil;
import b4.ImageLoader;
import util.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

public class BigBannerViewActivityV2 extends RenreRenBaseActivity implements ViewPagerAdapter.OnItemClickListener, View.OnClickListener {

    public List<String> imageUrls;
    public int currentPage;
    public ImageLoader imageLoader;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public BannerViewV2 bannerView;

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;

    @Override
    public void initData() {
        super.initData();

        // The application's cacheHelper serves as the image loader handed to the banner.
        imageLoader = ((Application) getApplicationContext()).cacheHelper;

        imageUrls = getIntent().getStringArrayListExtra("imgurls");

        if (imageUrls != null && imageUrls.size() > 0) {
            List<String> dataList = new ArrayList<String>();
            for(int i=0;i<imageUrls.size();i++){
                String element = imageUrls.get(i);
                // URLs without the "?x-oss-process" marker that contain an underscore are cut at
                // the first underscore and given a .jpg ending; e.g. "pic_200x200.png" becomes
                // "pic.jpg", while URLs with the marker pass unchanged.
                if(!element.contains("?x-oss-process") && element.contains("_")) {
                    String[] vStr = element.split("_");
                    element = vStr[0] + ".jpg";
                }
                dataList.add(element);
            }

            bannerView.setImageLoader(imageLoader);
            bannerView.setGravityId(0);
            bannerView.setOnViewPagerItemClickListener(this);
            // The banner gets the page count before the list itself.
            bannerView.setMax(dataList.size());
            bannerView.setResourceWithUrlList(dataList);
        }

        // -1 means no page was passed; this check runs even when no URL list was given.
        currentPage = getIntent().getIntExtra("curpage", -1);
        if (currentPage != -1) {
            bannerView.setCurrentItem3(currentPage, true);
        }
    }

    @Override
    public void onItemClick(View view, int postion) {
        // A tap on any page closes the viewer.
        finish();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_banner_v2);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        bannerView = (BannerViewV2) findViewById(R.id.bigBannerView);

        adjustLayoutSize();
    }

    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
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
