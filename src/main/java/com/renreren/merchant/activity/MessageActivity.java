/*
 * Builds the in-site message screen. initView inflates the layout and binds its views; initData
 * then measures the status bar, tints it, shifts the toolbar down by its height, and fills a
 * ViewPager with an inbox and an outbox MessageListFragment tied to two tabs. initData reads views
 * bound in initView, so initView must run first. The back arrow closes the screen and the write
 * button opens SendMessageActivityV2.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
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

import fragment.MessageListFragment;

import qa.StatusBarUtils;

/**
 * 站内信
 */
public class MessageActivity extends RenreRenBaseActivity implements View.OnClickListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public Button writeMessageButton;

    public StatusBarHelper statusBarHelper;
    public String[] tabTitles;
    /**
     * Height from StatusBarHelper, used both when tinting the status bar and as the toolbar's top
     * margin.
     */
    public int statusBarHeight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_message);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);

        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        writeMessageButton = findViewById(R.id.writeMessageButton);
        writeMessageButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleTextView.setText("站内信");

        // Must follow the height lookup above, since adjustStatusBar reads statusBarHeight.
        adjustStatusBar();

        // Titles are set before setupViewPager because the adapter reads them, and their order
        // matches the fragment order, so tab 0 is the inbox.
        tabTitles = new String[]{"收件箱", "发件箱"};
        setupViewPager();
    }

    public final void adjustStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(255, 0xFF, 0xFF, 0xFF), statusBarHeight);

        // When setLightStatusBar returns 0, the bar is coloured again with black in place of the
        // white set above.
        if (StatusBarUtils.setLightStatusBar(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(255, 0x00, 0x00, 0x00), statusBarHeight);
        }

        // The cast requires the toolbar's parent to be a RelativeLayout. The top margin equals
        // statusBarHeight, so a height of 24 gives a 24-pixel gap and the toolbar starts below the
        // status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(params);
    }

    public final void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new MessageListFragment().withBoxType("inBox"));
        fragments.add(new MessageListFragment().withBoxType("outBox"));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both list fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.writeMessageButton:
                startActivity(new Intent(MessageActivity.this, SendMessageActivityV2.class));
                break;
        }
    }
}
