/*
 * Hosts two advertorial list pages in a tabbed ViewPager, one for status "Y" and one for "N", and
 * opens AddAdvertorialActivity from the write button. initView binds the views. initData then sets
 * the title, status bar and tab labels before building the pages, since the adapter takes both the
 * fragments and the labels. When a page is selected, the activity asks that fragment whether its
 * list is empty and switches the root background between white and gray.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;

import f4.StatusBarHelper;

import app.adapter.TabPagerAdapter;

import java.util.ArrayList;

import la.AdvertorialListFragment;

import qa.StatusBarUtils;

public class AdvertorialManageActivity extends RenreRenBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public StatusBarHelper statusBarHelper;//系统栏帮助类
    public int statusBarHeight;//系统栏高度

    public RelativeLayout advertorialRootRelativeLayout;//软文管理根容器
    public RelativeLayout toolbarRelativeLayout;//标题区域
    public ImageView backImageView;//返回
    public TextView titleTextView;//标题

    public ViewPager viewPager;
    public TabPagerAdapter tagPagerAdapter;
    public ArrayList<Fragment> fragments;
    public TabLayout tabLayout;
    public String[] tags;
    public TextView writeAdvertorialTextView;//写软文

    /**
     * Uses titleTextView and toolbarRelativeLayout from initView, so initView must have run first.
     */
    @Override
    public void initData() {
        super.initData();

        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleTextView.setText("软文编辑");
        applyStatusBarStyle();

        // Must be set before setupTabs, which hands it to the adapter; the first label goes with
        // the "Y" fragment and the second with "N".
        tags = new String[]{"已发布", "未发布"};
        setupTabs();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_advertorial);

        advertorialRootRelativeLayout = (RelativeLayout) findViewById(R.id.advertorialRootRelativeLayout);
        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        writeAdvertorialTextView = (TextView) findViewById(R.id.writeAdvertorialTextView);
        writeAdvertorialTextView.setOnClickListener(this);
    }

    /**
     * Same handling as on the detail screen: a white bar, black when the mode is 0, and the
     * toolbar moved down by the bar height.
     */
    public final void applyStatusBarStyle() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams toolBarRelativeLayoutLayoutParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout
                .getLayoutParams();
        toolBarRelativeLayoutLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(toolBarRelativeLayoutLayoutParams);
    }

    public final void setupTabs() {
        fragments = new ArrayList<>();
        // Each fragment gets this activity as its callback.
        fragments.add(new AdvertorialListFragment().withStatus("Y").setCallback(this));
        fragments.add(new AdvertorialListFragment().withStatus("N").setCallback(this));

        tagPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tags);
        viewPager.setAdapter(tagPagerAdapter);
        // A limit of 2 covers both pages, so neither is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * true paints the root white for a list that has items, false the gray background for an empty
     * one.
     */
    public void setRootBackground(boolean isNotEmpty) {
        if (isNotEmpty) {
            advertorialRootRelativeLayout.setBackgroundColor(this.getResources().getColor(R.color.white));
        } else {
            advertorialRootRelativeLayout.setBackgroundColor(this.getResources().getColor(R.color.guanjia_gray_background));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImageView) {
            this.finish();
        } else if (v.getId() == R.id.writeAdvertorialTextView) {
            // After a successful submit, the detail screen comes back to this activity with
            // CLEAR_TOP and SINGLE_TOP.
            Intent writeAdvertorialIntent = new Intent(this, AddAdvertorialActivity.class);
            startActivity(writeAdvertorialIntent);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 根据当前选择的选项卡重新设置界面
     *
     * @param position 当前选择的选项卡索引
     */
    @Override
    public void onPageSelected(int position) {
        // The bounds check keeps an out-of-range position from throwing; each entry is cast to
        // AdvertorialListFragment, the only type setupTabs adds.
        if (fragments != null && fragments.size() > 0 && position < fragments.size()) {
            AdvertorialListFragment advertorialListFragment = (AdvertorialListFragment) fragments.get(position);
            boolean isEmpty = advertorialListFragment.isEmptyList();
            if (isEmpty) {
                setRootBackground(false);
            } else {
                setRootBackground(true);
            }
        }
    }
}
