/*
 * Shows the merchant home screen: a toolbar with a settings icon, the merchant logo and name, and
 * two buttons that open activity management and booking management, all sized from the screen
 * width. initViews inflates the layout, binds the views and calls adjustLayout. refreshUserInfo
 * reads logoImageView and usernameTextView, so it needs initViews to have run first. When the
 * session has a login user, refreshUserInfo sends the advertisement request tagged 174 and fills
 * in the logo and name; otherwise it sends the user to login. onSuccess acts only on tag 174 and
 * turns the decrypted reply into a PromptDialog showing the first image.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.person.OwlJinGuanJiaInfo;
import com.renreren.merchant.bean.template.OwlAppFloatData;
import com.renreren.merchant.bean.template.OwlAppFloatItemData;

import dialog.PromptDialog;

import callback.ResponseCallback;

import retrofit2.Response;

import app.api.ApiClient;
import app.api.ServerUrls;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import config.AppConfig;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener for the settings icon and both buttons, and as the
 * ResponseCallback for the advertisement request.
 */
public class MainJinguanjiaActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {

    //state bar's height
    public int statusBarHeight;

    //screen width
    public int screenWidth;

    //ScreenHelper
    public ScreenHelper screenHelper;

    /**
     * Its top margin is set to statusBarHeight in adjustLayout, which pushes the toolbar below the
     * transparent status bar.
     */
    public RelativeLayout toolbarLayout;

    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView rightImageView;
    public RelativeLayout userInfoLayout;
    public SimpleDraweeView logoImageView;
    public TextView usernameTextView;
    public Button createActivitiesButton;
    public Button bookingManageButton;

    public ImageView loadingImage;

    @Override
    public void refreshUserInfo() {
        // Calls the base refresh first and then reads the session's loginUser; a null user gets a
        // toast, opens LoginActivityV2 and finishes this screen, so no advertisement is requested
        // and no views are filled.
        super.refreshUserInfo();

        Login logRet = getSession().loginUser;
        if(null != logRet){
            //如果获取到用户信息，则拉广告提示；否则不拉广告了
            requestAdvertisement(AppConfig.APP_TYPE);

            String merchantLogoUrl = logRet.getLogoUrl();
            if(StringUtils.isNotEmpty(merchantLogoUrl)){
                // The stored logo URL goes through ServerUrls.resizeImageUrl with -1 for both size
                // arguments before the Fresco view loads it.
                String logoThumbUrl = ServerUrls.resizeImageUrl(merchantLogoUrl,-1,-1);
                logoImageView.setImageURI(Uri.parse(logoThumbUrl));
            }else{
                logoImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
            }

            // The name is set to an empty string both when the info object is missing and when its
            // name is empty, so the text view does not keep an earlier value.
            OwlJinGuanJiaInfo jinGuanJiaInfo = logRet.getGuanjia_info();
            if(null != jinGuanJiaInfo){
                String jinGuanJiaUsername = jinGuanJiaInfo.getName();
                if(!StringUtils.isEmpty(jinGuanJiaUsername)){
                    usernameTextView.setText(jinGuanJiaUsername);
                }else{
                    usernameTextView.setText("");
                }
            }else{
                usernameTextView.setText("");
            }
        }else{
            ToastUtils.showToast(this,"请重新登录");
            startActivity(new Intent(this,LoginActivityV2.class));
            finish();
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_main_jinguanjia);

        toolbarLayout = (RelativeLayout)findViewById(R.id.toolbarRelativeLayout);

        backImageView = (ImageView)findViewById(R.id.backImageView);
        // INVISIBLE, unlike GONE, keeps the back icon's space in the toolbar; onClick has no case
        // for this view.
        backImageView.setVisibility(View.INVISIBLE);
        titleTextView = (TextView)findViewById(R.id.titleTextView);
        titleTextView.setText("我是金管家");
        rightImageView = (ImageView)findViewById(R.id.rightImageView);
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.mipmap.setting_img_black);
        rightImageView.setOnClickListener(this);

        userInfoLayout = (RelativeLayout)findViewById(R.id.userInfoRelativeLayout);
        logoImageView = (SimpleDraweeView)findViewById(R.id.logoImageView);
        usernameTextView = (TextView)findViewById(R.id.usernameTextView);
        createActivitiesButton = (Button)findViewById(R.id.jinguanjiaCreateActivitiesBtn);
        createActivitiesButton.setOnClickListener(this);
        bookingManageButton = (Button)findViewById(R.id.jinguanjiaBookingManageBtn);
        bookingManageButton.setOnClickListener(this);

        loadingImage = (ImageView)findViewById(R.id.loadingImg);

        // Must come after every findViewById above, because adjustLayout reads the layout params
        // of the toolbar, user info layout, logo and both buttons.
        adjustLayout();
    }

    @Override
    public void onClick(View view) {
        // Each target is opened with CLEAR_TOP plus SINGLE_TOP, so if that activity is already in
        // the task, the activities above it are cleared and the existing instance receives the
        // intent instead of a new one being created.
        switch (view.getId()){
            case R.id.rightImageView:
                Intent gotoSettingV2Intent = new Intent(this,SettingActivityV2.class);
                gotoSettingV2Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gotoSettingV2Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gotoSettingV2Intent);
                break;

            case R.id.jinguanjiaCreateActivitiesBtn:
                Intent gotoActivitiesManageV2Intent = new Intent(this,ActivitiesManageActivityV2.class);
                gotoActivitiesManageV2Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gotoActivitiesManageV2Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gotoActivitiesManageV2Intent);
                break;

            case R.id.jinguanjiaBookingManageBtn:
                Intent gotoBookingManageV2Intent = new Intent(this,BookingManageActivityV2.class);
                gotoBookingManageV2Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                gotoBookingManageV2Intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(gotoBookingManageV2Intent);
                break;

            default:break;
        }
    }

    @Override
    public void onError(int tag, int statusCode) {

    }

    @Override
    public void onFailure(int tag) {

    }

    @Override
    public void onSuccess(int tag, Response req, Object resultObject) {
        // 174 is the tag that requestAdvertisement passes to the ApiClient, so replies to other
        // requests are ignored here.
        if(tag == 174){
            ResponseBody responseBody = (ResponseBody)resultObject;

            // The response body is read into a string by IsidUtils.readEncryptedBody; an empty or
            // null string shows nothing.
            String responseReturnList = IsidUtils.readEncryptedBody(responseBody);
            if((!StringUtils.isEmpty(responseReturnList))){
                GsonHelper gsonHelper = new GsonHelper();
                OwlAppFloatData advObj = gsonHelper.fromJson(responseReturnList, OwlAppFloatData.class);

                if(null != advObj) {
                    String retCode = advObj.getCode();
                    // The dialog appears only if every check passes: code "0", non-null data, at
                    // least one image, a non-null first image and a non-empty thumbnail URL. Any
                    // failed check ends the method without a message.
                    if ((!StringUtils.isEmpty(retCode)) && ("0".equals(retCode))) {
                        OwlAppFloatItemData advObjDataObj = advObj.getData();
                        if(null != advObjDataObj){
                            List<OwlImageInfo> imagesList = advObjDataObj.getImages();
                            if((null != imagesList) && (imagesList.size() > 0)){
                                // Only the first image is used, and any further images are
                                // ignored.
                                OwlImageInfo imageObj = imagesList.get(0);
                                if(null != imageObj){
                                    String imageThumUrl = imageObj.getThumbUrl();
                                    if(!StringUtils.isEmpty(imageThumUrl)){
                                        String gotoUri = advObjDataObj.getLinkTo();
                                        PromptDialog promptDialog = new PromptDialog(MainJinguanjiaActivity.this,R.style.warmPromptDialog);
                                        // The dialog is given the thumbnail URL and the data's
                                        // link target together.
                                        promptDialog.setContent(imageThumUrl,gotoUri);
                                        if(!promptDialog.isShowing()) {
                                            //展示提示框
                                            promptDialog.show();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /* 请求广告弹窗数据 */
    public final void requestAdvertisement(String appType) {
        // Builds the JSON body {"appType": appType} from a one-entry map.
        Map<String,String> contentValues = new HashMap<String,String>();
        contentValues.put("appType", appType);

        String body = new GsonHelper().toJson(contentValues);
        String ExitURL = "appManage/getAppAdvertise.jsx";

        ApiClient apiClient = getSession().serviceHelper;
        // Sends the request to the given path under "wsMobileServerApi" with tag 174 and this
        // activity as the callback; onSuccess matches on that tag.
        apiClient.request(174, "wsMobileServerApi",ExitURL,
                body, this,null,null);
    }

    /**
     * 视图编排
     */
    public final void adjustLayout(){
        //获取屏幕信息
        screenHelper = new ScreenHelper(this);
        // All sizes below are given in units of screenWidth/750. Each value is multiplied before
        // it is divided, so the integer result is truncated only once. Example for screenWidth
        // 1080: the top margin is 30*1080/750 = 32400/750 = 43 px.
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        //顶部状态栏设置为透明
        StatusBarUtil.setStatusBarColor(this,this,255,
                Color.argb(0,255,255,255),statusBarHeight);

        //设置为黑色状态栏文字
        int codeSet = StatusBarUtil.applyDarkStatusBar(this);
        // applyDarkStatusBar returns a code. A return of 0 repaints the status bar with
        // transparent black instead of transparent white; any other code keeps the first colour.
        if(0 == codeSet){
            StatusBarUtil.setStatusBarColor(this,this,255,
                    Color.argb(0,0,0,0),statusBarHeight);
        }

        //设置Toolbar
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams)toolbarLayout.getLayoutParams();
        toolbarParams.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(toolbarParams);

        //设置用户信息表单的尺寸
        RelativeLayout.LayoutParams userInfoLayoutParams = (RelativeLayout.LayoutParams)userInfoLayout.getLayoutParams();
        userInfoLayoutParams.setMargins(0,30*screenWidth/750,0,0);
        userInfoLayout.setLayoutParams(userInfoLayoutParams);
        RelativeLayout.LayoutParams userLogoImgParams = (RelativeLayout.LayoutParams)logoImageView.getLayoutParams();
        // The logo is a square, 125*1080/750 = 180 px on a 1080 px wide screen.
        userLogoImgParams.width = 125*screenWidth/750;
        userLogoImgParams.height = 125*screenWidth/750;
        userLogoImgParams.setMargins(50*screenWidth/750,0,
                45*screenWidth/750,0);
        logoImageView.setLayoutParams(userLogoImgParams);

        //设置“创建活动”按钮的尺寸
        RelativeLayout.LayoutParams createBtnParams = (RelativeLayout.LayoutParams)createActivitiesButton.getLayoutParams();
        // A 680 width plus the 35 margins on each side add up to 750, so each button spans the
        // screen width minus equal side gaps. The create button has a 40-unit top gap and the
        // booking button a 25-unit one.
        createBtnParams.width = 680*screenWidth/750;
        createBtnParams.height = 80*screenWidth/750;
        createBtnParams.setMargins(35*screenWidth/750,
                40*screenWidth/750,35*screenWidth/750,0);
        createActivitiesButton.setLayoutParams(createBtnParams);

        //设置“预约管理”按钮的尺寸
        RelativeLayout.LayoutParams bookingBtnParams = (RelativeLayout.LayoutParams)bookingManageButton.getLayoutParams();
        bookingBtnParams.width = 680*screenWidth/750;
        bookingBtnParams.height = 80*screenWidth/750;
        bookingBtnParams.setMargins(35*screenWidth/750,
                25*screenWidth/750,35*screenWidth/750,0);
        bookingManageButton.setLayoutParams(bookingBtnParams);
    }
}
