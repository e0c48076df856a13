/*
 * Shows a full-screen, swipeable set of images from the "imgurls" intent extra and closes when an
 * image or the back button is tapped. initView inflates the layout and styles the status bar.
 * initData then rewrites the URLs and hands them to the BannerView, jumping to the page given in
 * "curpage" when that extra is present.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.view.BannerView;

import f4.StatusBarHelper;

import app.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

public class BigBannerViewActivity extends RenreRenBaseActivity implements ViewPagerAdapter.OnItemClickListener, View.OnClickListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public BannerView bannerView;
    public TextView titleView;
    public List<String> imageUrls;

    public int statusBarHeight;
    public int navBarHeight;
    public StatusBarHelper screenMetrics;

    public int curPage;

    public ImageLoader imageLoader;

    @Override
    public void onItemClick(View view, int position) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {
            finish();
        }
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        imageUrls = getIntent().getStringArrayListExtra("imgurls");

        // Nothing is loaded when the extra is missing or empty.
        if (imageUrls != null && imageUrls.size() > 0) {
            List<String> smartResizeResources = new ArrayList<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                String resource = imageUrls.get(i);
                // URLs that already contain "?x-oss-process" are kept as they are. Any other URL
                // containing an underscore is cut at its first underscore and given a .jpg ending,
                // so "img/a1_300x300.png" becomes "img/a1.jpg". An underscore anywhere earlier in
                // the path also triggers this cut.
                if (!resource.contains("?x-oss-process")) {
                    if (resource.contains("_")) {
                        String raw = resource.split("_")[0];
                        resource = raw + ".jpg";
                    }
                }
                smartResizeResources.add(resource);
            }

            bannerView.setImageLoader(imageLoader);
            bannerView.setGravityId(0);
            bannerView.setOnViewPagerItemClickListener(this);
            // The page count matches the rewritten list, which has one entry per input URL.
            bannerView.setMax(smartResizeResources.size());
            bannerView.setResourceWithUrlList(smartResizeResources);
        }

        // -1 marks a missing extra; any other value is passed to setCurrentItem without a range
        // check.
        curPage = getIntent().getIntExtra("curpage", -1);
        if (curPage != -1) {
            bannerView.setCurrentItem(curPage, true);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_big_banner);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        bannerView = (BannerView) findViewById(R.id.bigBannerView);
        // A translucent status bar lets content draw underneath it, which is why
        // applyStatusBarStyle then pushes the toolbar down by the status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyStatusBarStyle();
    }

    public final void applyStatusBarStyle() {
        // Metrics are measured here so that statusBarHeight is set before it is used below.
        screenMetrics = new StatusBarHelper(this);
        navBarHeight = screenMetrics.getNavBarHeight();
        statusBarHeight = screenMetrics.getStatusBarHeight();
        int alpha = 255;
        int themeColor = Color.argb(255, 255, 255, 255);
        StatusBarUtils.setStatusBarColor(this, this, alpha, themeColor, statusBarHeight);
        // When getStatusBarMode returns 0, the white status bar colour is replaced with opaque
        // black.
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, alpha, Color.argb(alpha, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(params);
    }
}
