/*
 * Shows six fixed privacy items, each pairing a permission with its purpose and whether the app
 * currently holds it. Tapping any item opens the system's app-details settings page. initTitle
 * builds the list, fills in the grant status and attaches the adapter; it relies on
 * settingsRecyclerView having been found in initView. refreshPermissionStatus maps list positions
 * 0 to 5 onto specific permissions. Every onResume after the first rechecks the grants and redraws
 * the list, so changes made in system settings show up on return.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Goods.PrivacySetting;

import java.util.ArrayList;
import java.util.List;

import util.ScreenHelper;

import app.adapter.PrivacySettingAdapter;

import androidx.core.content.ContextCompat;

import app.imaging.StatusBarUtil;

/**
 * Description:   隐私设置界面v2
 */
public class PrivacySettingsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, PrivacySettingAdapter.OnItemClickListener {

    public ScreenHelper screenHelper;
    public int statusBarHeight;
    public int screenWidth;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    public RecyclerView settingsRecyclerView;
    public PrivacySettingAdapter settingAdapter;
    public List<PrivacySetting> settingList;

    /**
     * Makes the first onResume skip the recheck and rely on the refresh inside initTitle. Only
     * later resumes touch settingAdapter.
     */
    public boolean isFirstResume = true;

    @Override
    @SuppressLint("WrongConstant")
    public void initTitle(){
        // The order of the six adds matters, because refreshPermissionStatus addresses the items
        // by index: 0 is network, 1 storage, 2 phone, 3 camera, 4 microphone and 5 contacts.
        settingList = new ArrayList<>();

        //创建数据
        PrivacySetting settingItem1 = new PrivacySetting().setTitle("允许云铺掌柜访问网络").setDetail("为您提供管理商品的服务");
        settingList.add(settingItem1);

        PrivacySetting settingItem2 = new PrivacySetting().setTitle("允许云铺掌柜使用存储权限").setDetail("使云铺掌柜正常运行");
        settingList.add(settingItem2);

        PrivacySetting settingItem3 = new PrivacySetting().setTitle("允许云铺掌柜使用电话权限").setDetail("为您提供电话联系商家客服的服务");
        settingList.add(settingItem3);

        PrivacySetting settingItem4 = new PrivacySetting().setTitle("允许云铺掌柜使用相机权限").setDetail("进行扫码获取订单号等");
        settingList.add(settingItem4);

        PrivacySetting settingItem5 = new PrivacySetting().setTitle("允许云铺掌柜使用麦克风权限").setDetail("为您提供语音的服务");
        settingList.add(settingItem5);

        PrivacySetting settingItem6 = new PrivacySetting().setTitle("允许云铺掌柜使用通讯录权限").setDetail("方便您管理时取用您的联系人信息");
        settingList.add(settingItem6);

        // Must come after all six items are added; with fewer, get(5) throws
        // IndexOutOfBoundsException.
        refreshPermissionStatus();

        // settingList is handed to the adapter. onResume later changes the items' setup flags and
        // then calls notifyDataSetChanged so the rows redraw.
        settingAdapter = new PrivacySettingAdapter(this,this,settingList,this);
        settingsRecyclerView.setLayoutManager(new LinearLayoutManager(PrivacySettingsActivityV2.this,
                LinearLayoutManager.VERTICAL, false));
        settingsRecyclerView.setAdapter(settingAdapter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_privacy_settings_v2);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("隐私设置");
        settingsRecyclerView = findViewById(R.id.privacySettingsRecyclerView);

        adjustToolbarLayout();
    }

    /**
     * Every item leads to the same page. The view and args are ignored, and the target is this
     * app's own package, built as a "package" URI.
     */
    @Override
    public void onItemClick(View v, Object... args) {
        //跳转到本应用的权限管理系统设置界面
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.backImageView:{ //返回
               finish();
            }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            // Recheck on return, since the user may have granted or revoked permissions in the
            // settings page opened by onItemClick.
            refreshPermissionStatus();
            settingAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each of the six checks sets the item's flag to true only when checkSelfPermission returns
     * PERMISSION_GRANTED, and to false otherwise. The indexes must stay aligned with the add order
     * in initTitle.
     */
    public void refreshPermissionStatus(){
        //检查是否已授予了权限
        int permissionInternet = ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET);
        if (permissionInternet == PackageManager.PERMISSION_GRANTED) {
            settingList.get(0).setSetup(true);
        } else {
            settingList.get(0).setSetup(false);
        }

        //检查是否已授予了权限
        int permissionStorage = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionStorage == PackageManager.PERMISSION_GRANTED) {
            settingList.get(1).setSetup(true);
        } else {
            settingList.get(1).setSetup(false);
        }

        int permissionCall = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE);
        if (permissionCall == PackageManager.PERMISSION_GRANTED) {
            settingList.get(2).setSetup(true);
        } else {
            settingList.get(2).setSetup(false);
        }

        int permissionCamera = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA);
        if (permissionCamera == PackageManager.PERMISSION_GRANTED) {
            settingList.get(3).setSetup(true);
        } else {
            settingList.get(3).setSetup(false);
        }

        int permissionAudio = ContextCompat.checkSelfPermission(this,
                Manifest.permission.RECORD_AUDIO);
        if (permissionAudio == PackageManager.PERMISSION_GRANTED) {
            settingList.get(4).setSetup(true);
        } else {
            settingList.get(4).setSetup(false);
        }

        int permissionContact = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_CONTACTS);
        if (permissionContact == PackageManager.PERMISSION_GRANTED) {
            settingList.get(5).setSetup(true);
        } else {
            settingList.get(5).setSetup(false);
        }
    }

    /**
     * Same status bar and toolbar handling as the warehouse screen: a transparent status bar,
     * recoloured when getLightMode returns 0, and a toolbar top margin equal to the status bar
     * height.
     */
    public final void adjustToolbarLayout(){
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        //设置状态栏背景
        StatusBarUtil.setStatusBarColor(this, this, 0xFF, Color.argb(0x00, 0xFF, 0xFF, 0xFF),statusBarHeight);
        if (StatusBarUtil.getLightMode(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 0xFF, Color.argb(0x00, 0x00, 0x00, 0x00),statusBarHeight);
        }

        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams)toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
    }
}
