/*
 * Shows six app permissions, each with a granted or not-granted state, and opens the system
 * app-details settings page when any row is tapped. initTitle needs the views that initView finds;
 * it builds the six rows in a fixed order, fills their states through refreshPermissionStates and
 * attaches the adapter. refreshPermissionStates addresses the rows by index 0 to 5, so the order
 * of the rows and the order of the checks must stay in step. On every resume after the first, the
 * states are read again and the adapter is notified, so a change made in system settings shows up
 * when the user returns.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Goods.PrivacySetting;

import f4.StatusBarHelper;

import app.adapter.PrivacySettingAdapter;

import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

import androidx.core.content.ContextCompat;

/**
 * 类名：PrivacySettingsActivity
 * 包名 com.renreren.merchant.activity
 * 类描述：隐私设置
 */
public class PrivacySettingsActivity extends RenreRenBaseActivity implements View.OnClickListener,PrivacySettingAdapter.OnItemClickListener {

    //ToolBar
    public RelativeLayout toolbarLayout;
    public ImageView      backImageView;
    public TextView       titleTextView;

    //隐私设置列表
    public RecyclerView              privacySettingsRecyclerView;
    public List<PrivacySetting>      privacySettings;
    public PrivacySettingAdapter     privacySettingAdapter;
    /**
     * 状态栏高度
     */
    public int               statusBarHeight;

    /**
     * 首次onResume时不刷新权限列表
     */
    public boolean           isFirstResume = true;
    //调用系统方法获取状态栏高度
    public StatusBarHelper statusBarHelper;

    @SuppressLint("WrongConstant")
    @Override
    public void initTitle() {

        //获取状态栏高度
        statusBarHelper = new StatusBarHelper(this);
        // Computed before applyStatusBarMargin is called, because that method uses statusBarHeight
        // for both the bar colour and the toolbar margin.
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        //标题
        titleTextView.setText("隐私设置");
        applyStatusBarMargin();
        //隐私设置列表
        privacySettings = new ArrayList<>();
        //联网权限
        privacySettings.add(new PrivacySetting().setTitle("允许示例应用访问网络").setDetail("为您提供管理商品的服务"));
        //访问存储
        privacySettings.add(new PrivacySetting().setTitle("允许示例应用使用存储权限").setDetail("使示例应用正常运行"));
        //电话
        privacySettings.add(new PrivacySetting().setTitle("允许示例应用使用电话权限").setDetail("为您提供电话联系商家客服的服务"));
        //拍照
        privacySettings.add(new PrivacySetting().setTitle("允许示例应用使用相机权限").setDetail("进行扫码获取订单号等"));
        //录音
        privacySettings.add(new PrivacySetting().setTitle("允许示例应用使用麦克风权限").setDetail("为您提供语音的服务"));
        //通讯录
        privacySettings.add(new PrivacySetting().setTitle("允许示例应用使用通讯录权限").setDetail("方便您管理时取用您的联系人信息"));
        //刷新授权列表
        refreshPermissionStates();
        // Built after the states are filled, so the first bind already shows the current grant
        // state of each row.
        privacySettingAdapter = new PrivacySettingAdapter(this,this,privacySettings,this);
        privacySettingsRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        privacySettingsRecyclerView.setAdapter(privacySettingAdapter);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_privacy_settings);
        //ToolBar
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setVisibility(View.VISIBLE);

        //隐私设置列表
        privacySettingsRecyclerView = (RecyclerView) findViewById(R.id.privacySettingsRecyclerView);
    }

    @Override
    public void onItemClick(View view, Object... data) {
        // Every row leads to the same system details page for this package, and the view and data
        // arguments are not used; the user changes permissions there, and onResume shows the
        // result.
        Intent i= new Intent( android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        startActivity(i);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 页面恢复
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped. Every later one refreshes, which needs
        // privacySettingAdapter to have been built by initTitle, or notifyDataSetChanged throws.
        if(!isFirstResume){
            //刷新权限列表信息
            refreshPermissionStates();
            //刷新列表
            privacySettingAdapter.notifyDataSetChanged();
        }else isFirstResume = false;
    }
    /**
     * 刷新权限状态
     */
    public void refreshPermissionStates(){
        //1.联网权限
        if (ContextCompat.checkSelfPermission(PrivacySettingsActivity.this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
            // Index 0 is the network row added first in initTitle; INTERNET is a normal permission
            // that the system grants at install time, so this row normally shows as set up.
            privacySettings.get(0).setSetup(true);
        } else privacySettings.get(0).setSetup(false);
        //2.访问存储权限
        if (ContextCompat.checkSelfPermission(PrivacySettingsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Index 1 is the storage row; only WRITE_EXTERNAL_STORAGE is checked for it.
            privacySettings.get(1).setSetup(true);
        } else privacySettings.get(1).setSetup(false);
        //电话权限
        if (ContextCompat.checkSelfPermission(PrivacySettingsActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            privacySettings.get(2).setSetup(true);
        } else privacySettings.get(2).setSetup(false);
        //拍照权限
        if (ContextCompat.checkSelfPermission(PrivacySettingsActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            privacySettings.get(3).setSetup(true);
        } else privacySettings.get(3).setSetup(false);
        //录音权限
        if (ContextCompat.checkSelfPermission(PrivacySettingsActivity.this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            privacySettings.get(4).setSetup(true);
        } else privacySettings.get(4).setSetup(false);
        //通讯录权限
        if (ContextCompat.checkSelfPermission(PrivacySettingsActivity.this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            // Index 5 is the contacts row, the last added; only read access is checked.
            privacySettings.get(5).setSetup(true);
        } else privacySettings.get(5).setSetup(false);
    }

    /**
     * 应用状态栏边距
     */
    public final void applyStatusBarMargin() {
        //沉浸式状态栏
        StatusBarUtils.setStatusBarColor(PrivacySettingsActivity.this, PrivacySettingsActivity.this, 0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
        // Same fallback as on the warehouse screen: if setLightStatusBar returns 0, the white bar
        // becomes opaque black.
        if (StatusBarUtils.setLightStatusBar(PrivacySettingsActivity.this) == 0) {
            StatusBarUtils.setStatusBarColor(PrivacySettingsActivity.this, PrivacySettingsActivity.this, 0xFF, Color.argb(0xFF, 0, 0, 0), statusBarHeight);
        }
        // The cast needs the toolbar's parent in this layout to be a LinearLayout, otherwise it
        // throws ClassCastException; the top margin keeps the toolbar below the status bar.
        LinearLayout.LayoutParams mToolBarParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        mToolBarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(mToolBarParams);
    }
}
