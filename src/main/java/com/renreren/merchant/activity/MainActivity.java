package com.renreren.merchant.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callback.ResponseCallback;

import com.umeng.analytics.MobclickAgent;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Template;
import com.renreren.merchant.bean.template.UpdatePageData;
import com.renreren.merchant.service.DownloadListenerService;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import manager.AppManager;
import toast.ToastUtils;
import appinfo.AppInfo;
import qa.StatusBarUtils;

import java.util.List;

import dialog.PermissionDialog;

import fragment.GoodsFragment;
import fragment.HomeFragment;
import fragment.OrderFragment;
import fragment.TabFragment;

public class MainActivity extends RenreRenBaseActivity implements
        View.OnClickListener, ResponseCallback, PermissionDialog.PermissionListener {
    public static final int REQUEST_INSTALL_PERMISSION = 10001;
    public static final int REQUEST_INSTALL_SETTINGS = 10002;

    public PrefsHelper appPreference;
    public LinearLayout toolBarLayout;
    public RelativeLayout tabLayout;
    public ImageView tabImageView;
    public RelativeLayout tabLayout1;
    public ImageView tabImageView1;
    public RelativeLayout tabLayout2;
    public ImageView tabImageView3;
    public TextView tabTextView;
    public TextView tabTextView1;
    public TextView tabTextView3;
    public TextView letterCountTextView;

    public FrameLayout container;
    public FragmentManager fragmentManager;
    public HomeFragment homeFragment;
    public OrderFragment orderFragment;
    public GoodsFragment goodsFragment;
    
    public TabFragment[] fArray = new TabFragment[3];
    public int currentTab = -1;
    public Login user;
    public String merchantId;
    public String isGuoguangAdditional;
    public String isGuoguangProductBind;
    public String isGuoguangCouponUse;
    public String isDataCenterCouponUse;
    public String isDataCenterProductBind;
    public String isDataCenterSupplierBind;
    public String isCscecUser;
    public boolean isJinguanjia = false;
    public StatusBarHelper screenUtil;
    public int statusBarHeight;

    public Template<UpdatePageData> template;

    public int screenHeight;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);

        toolBarLayout = findViewById(R.id.mainToolBarLinearLayout);
        tabLayout = findViewById(R.id.mainRelativeLayout);
        tabLayout.setOnClickListener(this);
        tabImageView = findViewById(R.id.mainImageView);
        tabTextView = findViewById(R.id.mainTextView);

        tabLayout1 = findViewById(R.id.orderManageRelativeLayout);
        tabLayout1.setOnClickListener(this);
        tabImageView1 = findViewById(R.id.orderManageImageView);
        tabTextView1 = findViewById(R.id.orderManageTextView);

        tabLayout2 = findViewById(R.id.goodsManageRelativeLayout);
        tabLayout2.setOnClickListener(this);
        tabImageView3 = findViewById(R.id.goodsManageImageView);
        tabTextView3 = findViewById(R.id.goodsManageTextView);
        letterCountTextView = findViewById(R.id.letterCountTextView);

        container = findViewById(R.id.container);
    }

    @Override
    public void initData() {
        screenUtil = new StatusBarHelper(this);
        screenHeight = screenUtil.getScreenHeight();
        appPreference = PrefsHelper.getInstance(this, "wushangmerchant");
        statusBarHeight = screenUtil.getStatusBarHeight();

        fragmentManager = getSupportFragmentManager();
        if(getMerchantApp().loginUser != null && getMerchantApp().serviceHelper != null){
            requestData(5);
        }
        showHomeTab();
        setStatusBarStyle();
    }

    public void showHomeTab() {
        if (getMerchantApp().loginUser != null){
            tabImageView.setImageResource(R.drawable.home_check);
            tabTextView.setTextColor(getResources().getColor(R.color.home_title));
            tabImageView1.setImageResource(R.drawable.menu);
            tabTextView1.setTextColor(getResources().getColor(R.color.guanjia_black));
            tabImageView3.setImageResource(R.drawable.bag);
            tabTextView3.setTextColor(getResources().getColor(R.color.guanjia_black));

            if (homeFragment == null) {
                homeFragment = new HomeFragment();
            }
            switchFragment(0, homeFragment);
        }else {
            gotoLogin();
        }

    }

    public void onTabSelected(final int position) {
        switch (position) {
            case 0:
                showHomeTab();
                break;
        }
    }

    public final void setStatusBarStyle() {
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(255, 0xFF, 0xFF, 0xFF), statusBarHeight);

        if (StatusBarUtils.setLightStatusBar(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(255, 0x00, 0x00, 0x00), statusBarHeight);
        }
    }

    public final void collapseToolBar() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        params.height = 0;
        toolBarLayout.setLayoutParams(params);
        toolBarLayout.setVisibility(View.VISIBLE);
    }

    public final void refreshLoginState() {
        user = getMerchantApp().loginUser;
        if (user != null) {
            merchantId = user.getMerchantId();
            isCscecUser = user.getIsCscecUser();
            isGuoguangAdditional = appPreference.getString("isGuoguangAdditional", "N");
            isGuoguangProductBind = appPreference.getString("isGuoguangProductBind", "N");
            isGuoguangCouponUse = appPreference.getString("isGuoguangCouponUse", "N");
            isDataCenterCouponUse = appPreference.getString("isDataCenterCouponUse", "N");
            isDataCenterProductBind = appPreference.getString("isDataCenterProductBind", "N");
            isDataCenterSupplierBind = appPreference.getString("isDataCenterSupplierBind", "N");
            isJinguanjia = appPreference.getBoolean("isJinguanjia", false);
            if (isJinguanjia) {
                collapseToolBar();
                requestData(60);
            } else {
                if (!StringUtils.isEmpty(isCscecUser) && "Y".equals(isCscecUser)) {
                    collapseToolBar();
                } else if (StringUtils.isEmpty(isGuoguangAdditional) || StringUtils.isEmpty(isGuoguangProductBind)) {
                    expandToolBar();
                } else {
                    if ("Y".equals(isGuoguangAdditional) && "Y".equals(isGuoguangProductBind)) {
                        collapseToolBar();
                    } else if ("Y".equals(isGuoguangAdditional)) {
                        collapseToolBar();
                    } else {
                        expandToolBar();
                    }
                }

                if (!StringUtils.isEmpty(merchantId)) {
                    requestData(21);
                }
            }
        }else {
            gotoLogin();
        }
    }

    public final void expandToolBar() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolBarLayout.getLayoutParams();
        params.height = 200 * screenHeight / 1080;
        toolBarLayout.setLayoutParams(params);
        toolBarLayout.setVisibility(View.VISIBLE);
    }

    public long mExitTime = -1;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (mExitTime == -1) {
                mExitTime = System.currentTimeMillis();
                ToastUtils.show(this, R.string.exit);
            } else {
                if ((System.currentTimeMillis() - mExitTime) < 2000) {
                    MobclickAgent.onKillProcess(this);
                    AppManager.exitApp();
                }
                mExitTime = -1;
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void requestData(int rType, String... param) {
        switch (rType) {
            case 5:
                getMerchantApp().serviceHelper.getLatestVersion(rType, this);
                break;
            case 60:
                getMerchantApp().serviceHelper.getGoodsOutBoxInfo(rType, "outBox", 1, 20, this, null, null);
                break;
            case 21:
                getMerchantApp().serviceHelper.getLetterList(rType, merchantId, "outBox", 1, 20, this, null, null);
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object feedback) {
        switch (requestCode) {
            case 5:
                template = (Template<UpdatePageData>) feedback;
                if (template != null && template.getState().equals("ok")) {
                    int version = AppInfo.getInstance(MainActivity.this).getVersionCode();
                    if (version != 0 && version < template.getPageData().getVersion()) {
                        if (isDownloadManagerEnabled()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                                if (hasInstallPermission) {
                                    showUpdateDialog(template.getPageData());
                                } else {
                                    showInstallPermissionDialog();
                                }
                            } else {
                                showUpdateDialog(template.getPageData());
                            }
                        } else {
                            showUpdateDialog(template.getPageData());
                        }
                    }
                }
                break;
            case 60:
            case 21:
                RecordData recordData = (RecordData) feedback;
                if (recordData != null && recordData.getRecordList() != null && recordData.getRecordList().size() > 0) {
                    int i = recordData.getTotalUnRead();
                    if (i > 10) {
                        showView(letterCountTextView);
                        letterCountTextView.setText("...");
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(10.0F), dp2px(10.0F));
                        letterCountTextView.setLayoutParams(layoutParams);
                    } else if (i > 0 && i <= 10) {
                        showView(letterCountTextView);
                        letterCountTextView.setText("" + i);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(15.0F), dp2px(15.0F));
                        letterCountTextView.setLayoutParams(layoutParams);
                    } else {
                        hideView(letterCountTextView);
                    }
                } else {
                    hideView(letterCountTextView);
                }
                break;
        }
    }

    @Override
    public void onError(int rType, int mess) {
        ToastUtils.show(MainActivity.this, R.string.get_data_error);
        switch (rType) {
            case 60:
            case 21:
                showView(letterCountTextView);
                letterCountTextView.setText("...");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(10.0F), dp2px(10.0F));
                letterCountTextView.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public void onTimeout(int rType) {
        ToastUtils.show(MainActivity.this, R.string.conn_time_out);
        switch (rType) {
            case 60:
            case 21:
                showView(letterCountTextView);
                letterCountTextView.setText("...");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(10.0F), dp2px(10.0F));
                letterCountTextView.setLayoutParams(layoutParams);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    public void switchFragment(int index, TabFragment fragment) {
        if (currentTab == index) return;

        if (currentTab != -1) {
            fArray[currentTab].onTabHidden();
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        if (currentTab != -1) {
            ft.hide(fArray[currentTab]);
        }

        if (fArray[index] == null) {
            fArray[index] = fragment;
            ft.add(R.id.container, fragment);
        } else {
            ft.show(fArray[index]);
        }

        ft.commit();
        currentTab = index;
    }

    public boolean isServiceRunning(String className) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> info = am.getRunningServices(100);
        if (info.size() == 0) return false;
        for (ActivityManager.RunningServiceInfo aInfo : info) {
            if (aInfo.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public final void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @SuppressLint("QueryPermissionsNeeded")
    public boolean isDownloadManagerEnabled() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                int state = this.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
                if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED
                        || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER) {
                    return false;
                }
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mainRelativeLayout:
                showHomeTab();
                break;
            case R.id.orderManageRelativeLayout:
                if(getMerchantApp().loginUser != null){
                    tabImageView.setImageResource(R.drawable.home);
                    tabTextView.setTextColor(getResources().getColor(R.color.guanjia_black));

                    tabImageView1.setImageResource(R.drawable.menu_check);
                    tabTextView1.setTextColor(getResources().getColor(R.color.home_title));

                    tabImageView3.setImageResource(R.drawable.bag);
                    tabTextView3.setTextColor(getResources().getColor(R.color.guanjia_black));
                    if (orderFragment == null) {
                        orderFragment = new OrderFragment();
                    }
                    switchFragment(1, orderFragment);

                }else {
                    gotoLogin();
                }
                break;
            case R.id.goodsManageRelativeLayout:
                if(getMerchantApp().loginUser != null){
                    tabImageView.setImageResource(R.drawable.home);
                    tabTextView.setTextColor(getResources().getColor(R.color.guanjia_black));

                    tabImageView1.setImageResource(R.drawable.menu);
                    tabTextView1.setTextColor(getResources().getColor(R.color.guanjia_black));

                    tabImageView3.setImageResource(R.drawable.bag_check);
                    tabTextView3.setTextColor(getResources().getColor(R.color.home_title));
                    if (goodsFragment == null) {
                        goodsFragment = new GoodsFragment();
                    }
                    switchFragment(2, goodsFragment);

                }else {
                    gotoLogin();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            showHomeTab();
        }else if (requestCode == REQUEST_INSTALL_SETTINGS) {
            if (resultCode == RESULT_OK) {
                showUpdateDialog(template.getPageData());
            } else {
                showInstallPermissionDialog();
            }
        }
    }

    public final void showInstallPermissionDialog() {
        Dialog installPermissionSettingTips = new PermissionDialog(this, MainActivity.this, R.style.chooseDialog);
        if (!installPermissionSettingTips.isShowing())
            installPermissionSettingTips.show();
    }

    public final void showUpdateDialog(UpdatePageData update) {
        if (!isFinishing()) {
            int btnCancelResId = update.isMustUpdate() ? R.string.quit : R.string.update_later;
            AlertDialog dialog = new AlertDialog.Builder(MainActivity.this)
                    .setTitle(R.string.update)
                    .setMessage(update.getUpdateInstructions().replace("\\n", "\n"))
                    .setPositiveButton(R.string.update_now, null)
                    .setNegativeButton(btnCancelResId, (dialogInterface, which) -> {
                        if (update.isMustUpdate()) {
                            MobclickAgent.onKillProcess(MainActivity.this);
                            MainActivity.this.finish();
                        } else {
                            dialogInterface.dismiss();
                        }
                    })
                    .setCancelable(false).create();
            // The positive button gets its own listener so the dialog stays open for a forced update
            dialog.setOnShowListener(shownDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (isDownloadManagerEnabled()) {
                    if (isServiceRunning(DownloadListenerService.class.getName())) {
                        ToastUtils.show(MainActivity.this, R.string.downloading);
                    } else {
                        Intent updateService = new Intent(MainActivity.this, DownloadListenerService.class);
                        updateService.putExtra("url", update.getUpdateUrl());
                        updateService.putExtra("fileName", update.getFileName());
                        startService(updateService);
                        ToastUtils.show(MainActivity.this, R.string.start_download);
                    }
                } else {
                    Intent it = new Intent();
                    it.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(update.getUpdateUrl());
                    it.setData(uri);
                    startActivity(it);
                }
                if (!update.isMustUpdate()) {
                    dialog.dismiss();
                }
            }));
            dialog.show();
        }
    }

    @Override
    public void onRequestPermission(View view, Object... objects) {
        // Installing is allowed in the system's settings, not by a run-time request; the answer
        // comes back to onActivityResult.
        startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), REQUEST_INSTALL_SETTINGS);
    }
}
