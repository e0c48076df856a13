package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;

import okhttp3.ResponseBody;

import com.umeng.analytics.MobclickAgent;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlAppFloatData;
import com.renreren.merchant.bean.template.OwlAppFloatItemData;
import com.renreren.merchant.bean.template.OwlBusinessInfoData;
import com.renreren.merchant.bean.template.OwlCopyRightValueData;
import com.renreren.merchant.bean.template.OwlCopyRightValueItemData;
import com.renreren.merchant.bean.template.OwlTemplate;

import config.AppConfig;

import dialog.PromptDialog;

import retrofit2.Response;

import encrypt.EncryptUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import manager.AppManager;

import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import toast.ToastUtils;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import version.VersionInfo;

/**
 * 登录页面
 */
public class LoginActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {
    /**
     * chooseIdentityLayout and loginLayout are the two halves of the screen; showLoginForm and
     * resetLoginForm keep exactly one of them visible, with backImageView shown only together with
     * the login form.
     */
    public RelativeLayout chooseIdentityLayout;
    public ImageView headImageView;
    public ImageView merchantImageView;
    public ImageView bigCustomersImageView;
    public ImageView jinguanjiaImageView;
    public RelativeLayout loginLayout;
    public ImageView loginLogoImageView;
    public ImageView backImageView;
    public RelativeLayout usernameLayout;
    public ImageView usernameDesImageView;
    public EditText usernameEditText;
    public RelativeLayout passwordLayout;
    public ImageView passwordDesImageView;
    public EditText passwordEditText;
    /**
     * Tapping this icon flips passwordVisible and swaps its own image, so the icon and the flag
     * must be changed together.
     */
    public ImageView isVisibleImageView;
    public TextView loginBtnTextView;
    public TextView versionNumberTextView; //版本号
    public TextView copyRightTextView;
    public TextView copyRightTextView2;
    /**
     * Its drawable is cast to AnimationDrawable and passed with the view to the login requests, so
     * the layout must give this ImageView an animation-list drawable or the cast in loginMerchant,
     * loginJinguanjia and sendLoginRequest fails.
     */
    public ImageView loadingImg; //加载时显示的Loading图片
    /**
     * Filled by adjustLayout; screenWidth is the base for every size on the screen, scaled from a
     * 750-unit-wide design.
     */
    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;
    /**
     * Assigned in initData before any request is sent, so every onSuccess branch can write to it;
     * a response arriving before initData ran would hit a null reference.
     */
    public SharedPrefs sharedPrefs;
    /**
     * -1 means no back press is pending; otherwise it holds the time in milliseconds of the first
     * press of a possible double press.
     */
    public long lastBackPressTime = -1;
    /**
     * Starts false, matching a password field that begins hidden; onClick toggles it along with
     * the input type.
     */
    public boolean passwordVisible = false;
    /**
     * At most one of isJinguanjia and isBigCustomers is true; onClick sets both on every identity
     * tap, and both false means the merchant path. validateAndLogin reads them to choose the
     * request, and the success handlers save both to preferences.
     */
    public boolean isJinguanjia = false;
    public boolean isBigCustomers = false;
    /**
     * Captured by validateAndLogin when the login button is pressed and read again in onSuccess to
     * save credentials. Later edits to the text fields do not change what gets saved for a request
     * already in flight.
     */
    public String username;
    /**
     * Kept exactly as typed (not trimmed), so leading or trailing spaces are part of the password
     * that is sent and later encrypted for storage.
     */
    public String password;

    //商家基本信息参数
    public String isGuoguangAdditional; //果管是否支持附加码
    /**
     * These fields, together with isGuoguangAdditional above and origId below, are filled from the
     * first merchant returned for request 30. Each non-empty value is mirrored into preferences
     * under a key equal to the field name.
     */
    public String isGuoguangProductBind;  //果管是否标品绑定
    public String isGuoguangCouponUse;  //果管是否核销卡券
    public String isDataCenterCouponUse;  //数据中台是否核销卡券
    public String isDataCenterProductBind;  //数据中台是否标品绑定
    public String isDataCenterSupplierBind;  //数据中台是否供应商绑定
    public String isIndexCardUse;    //是否核销卡券
    public String isIndexCodeUse;    //是否核销金叶子
    public String isIndexAfterSale;   //是否选择服务
    public String isIndexFeedback;    //是否支持反馈
    public String isIndexLive;       // 是否开启直播
    public String isIndexMessage;    //是否展示留言单元
    public String origId; //原始ID


    @Override
    public void onResume() {
        super.onResume();
    }

    //初始化Data
    @Override
    public void initData() {
        String versionName = VersionInfo.getInstance(this).getVersionName();
        versionNumberTextView.setText( "" + versionName);
        // Must come before the two requests below, because their replies and every later login
        // reply write through sharedPrefs.
        sharedPrefs = SharedPrefs.getInstance(this, "wushangmerchant");

        //获取商家基本信息
        loadBusinessArgs(AppConfig.BUSINESS_ARGS_KEYS);


        // Only fetched here; the reply is shown as a dialog by the 174 branch of onSuccess.
        loadAdvertise(AppConfig.APP_TYPE);

    }

    //初始化View
    @Override
    public void initView() {
        // Binds each view by id, registers this activity as the click handler for the identity
        // buttons, back button, password-visibility icon and login button, and finally scales the
        // layout. adjustLayout reads every bound view, so it must stay last.
        setContentView(R.layout.activity_login_v2);
        chooseIdentityLayout = findViewById(R.id.chooseIdentityRelativeLayout);
        headImageView = findViewById(R.id.headImageView);
        merchantImageView = findViewById(R.id.merchatImageView);
        // Only these five views get this listener; onClick's switch handles exactly their ids, and
        // any other id falls to the default case.
        merchantImageView.setOnClickListener(this);
        bigCustomersImageView = findViewById(R.id.bigCustomersImageView);
        bigCustomersImageView.setOnClickListener(this);
        jinguanjiaImageView = findViewById(R.id.jinguanjiaImageView);
        jinguanjiaImageView.setOnClickListener(this);
        loginLayout = findViewById(R.id.loginRelativeLayout);
        loginLogoImageView = findViewById(R.id.loginLogoImageView);
        backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        usernameLayout = findViewById(R.id.usernameRelativeLayout);
        usernameDesImageView = findViewById(R.id.usernameDesImageView);
        usernameEditText = findViewById(R.id.usernameEditText);
        passwordLayout = findViewById(R.id.passwordRelativeLayout);
        passwordDesImageView = findViewById(R.id.passwordDesImageView);
        passwordEditText = findViewById(R.id.passwordEditText);
        isVisibleImageView = findViewById(R.id.isVisibleImageView);
        isVisibleImageView.setOnClickListener(this);
        loginBtnTextView = findViewById(R.id.loginBtnTextView);
        loginBtnTextView.setOnClickListener(this);
        versionNumberTextView = findViewById(R.id.versionNumberTextView);
        copyRightTextView = findViewById(R.id.copyRightTextView);
        copyRightTextView2 = findViewById(R.id.copyRightTextView2);
        loadingImg = findViewById(R.id.loadingImg);

        //适配
        adjustLayout();

    }


    /**
     * Identity taps set both flags before showing the form, so a stale choice from an earlier tap
     * cannot leak into the next login. The back button clears both flags and returns to the
     * chooser.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.merchatImageView: //点击商家登陆
                isJinguanjia = false;
                isBigCustomers = false;
                showLoginForm();
                break;
            case R.id.bigCustomersImageView: //点击大客户登录
                isJinguanjia = false;
                isBigCustomers = true;
                showLoginForm();
                break;
            case R.id.jinguanjiaImageView: //点击金管家登录
                isJinguanjia = true;
                isBigCustomers = false;
                showLoginForm();
                break;
            case R.id.backImageView: //返回按钮
                // Clearing both flags here means the merchant path is the default if the form were
                // reached some other way.
                isJinguanjia = false;
                isBigCustomers = false;
                resetLoginForm();
                break;
            case R.id.isVisibleImageView: //显示或隐藏密码事件处理
                // Toggles between a masked and an unmasked password field; the icon image and
                // passwordVisible change in the same branch so they stay in step.
                if (passwordVisible) {
                    isVisibleImageView.setImageResource(R.mipmap.login_password_invisible);
                    //设置EditText的密码为隐藏
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is placed back after the
                    // last character to let typing continue at the end.
                    passwordEditText.setSelection(passwordEditText.getText().length());
                    passwordVisible = false;
                } else {
                    isVisibleImageView.setImageResource(R.mipmap.login_password_visible);
                    //设置EditText的密码为可见
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //光标移到末尾
                    passwordEditText.setSelection(passwordEditText.getText().length());
                    passwordVisible = true;
                }
                break;
            case R.id.loginBtnTextView: //登录
                // Both fields are asked to hide the keyboard because either one may hold focus
                // when the button is pressed.
                hideKeyboard(usernameEditText); //隐藏键盘
                hideKeyboard(passwordEditText); //隐藏键盘
                // Validation reads the fields now, so the captured values are the ones present at
                // the moment of this tap.
                validateAndLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 两秒内再按一次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always consumes the back key, so the activity is never closed by back here; leaving
        // happens only through AppManager.exitApp. Example: press at t=0 stores 0 and shows the
        // exit toast; a press at t=1500 is under 2000 ms and exits.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // First press of a pair: record the time and show the hint toast.
            if (lastBackPressTime == -1) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showRes(this, R.string.exit);
            } else {
                // A second press within 2000 ms tells the analytics agent the process is ending
                // and then exits the whole app.
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    MobclickAgent.onKillProcess(this);
                    AppManager.exitApp();
                }
                // Reached after any second press; if it came at t=3000 it is too late and just
                // clears the pending press, so the third press starts over with a new toast.
                lastBackPressTime = -1;
            }
            // Returning true stops the base class from also handling back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //校验登录
    public final void validateAndLogin() {
        // The username is trimmed, so "  abc " is sent as "abc", and a value of only spaces counts
        // as empty and shows the username prompt.
        username = usernameEditText.getText().toString().trim();
        // No trim here, unlike the username.
        password = passwordEditText.getText().toString();

        if (StringUtils.isEmpty(username)) {
            ToastUtils.showShort(this, "请输入用户名");
        } else if (StringUtils.isEmpty(password)) {
            ToastUtils.showShort(this, "请输入密码");
        } else {
            // Dispatches on the identity flags: jinguanjia sends request 2, big customers send
            // request 153 with an encrypted password, and anything else sends merchant request 1.
            if(isJinguanjia){
                //进行登录处理
                loginJinguanjia();
            }else if(isBigCustomers){
                //进行登录处理
                String encryptedPassword = EncryptUtils.encrypt(password,AppConfig.LOGIN_KEY,AppConfig.LOGIN_IV);
                // The password is encrypted with LOGIN_KEY and LOGIN_IV for sending. If encryption
                // yields an empty string, no request is sent and no message is shown.
                if(!StringUtils.isEmpty(encryptedPassword)) {

                    //登陆请求
                    sendLoginRequest(153, username, encryptedPassword);

                }
            }else{
                //进行登录处理
                loginMerchant();
            }
        }

    }

    //请求结果回调
    @Override
    public void onSuccess(int id, Response request, Object result) {

        // Each case matches the id given when the request was made. All cases except 153 receive a
        // ResponseBody that is decoded with IsidUtils.readEncryptedBody and parsed with Gson; 153
        // receives an already parsed Login.
        switch (id) {
            case 2: //金管家登录
                // An empty decoded body falls through to the generic failure toast at the end of
                // this case.
                String jinguanLoginJson = IsidUtils.readEncryptedBody((ResponseBody) result);
                if (!StringUtils.isEmpty(jinguanLoginJson)) {
                    Type loginType = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();
                    OwlTemplate<Login> owlTemplate = new Gson().fromJson(jinguanLoginJson, loginType);
                    if (owlTemplate != null) {
                        String code = owlTemplate.getCode();
                        // The server signals success with the code string "0"; any other code
                        // shows the server's msg, or a generic failure text when msg is empty.
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            Login login = owlTemplate.getData();
                            // A success code with no data is still treated as a failure, and the
                            // server msg is shown if present.
                            if (login != null) {

                                //保存商家选择身份信息
                                sharedPrefs.putBoolean("isJinguanjia",isJinguanjia);
                                sharedPrefs.putBoolean("isBigCustomers",isBigCustomers);

                                //保存用户的登录名和密码，密码需加密
                                sharedPrefs.putString("username",username);
                                // Saved passwords use SAVE_KEY and SAVE_IV, a different key pair
                                // from the LOGIN pair used when sending the big-customer login.
                                // The username is stored as typed on this path.
                                sharedPrefs.putString("password",EncryptUtils.encrypt(password,AppConfig.SAVE_KEY,AppConfig.SAVE_IV));

                                // Publishing the user on the application object lets the next
                                // activity read it; this must happen before startActivity.
                                getApp().loginUser = login;

                                // CLEAR_TOP with SINGLE_TOP reuses an existing
                                // MainJinguanjiaActivity in the task instead of stacking a second
                                // copy.
                                Intent intent = new Intent(this, MainJinguanjiaActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);


                            } else {
                                // Server message first, generic text as fallback; the same pattern
                                // repeats in every failure branch below.
                                String errorMessage = owlTemplate.getMsg();
                                if (!StringUtils.isEmpty(errorMessage)) {
                                    ToastUtils.showShort(this, errorMessage);
                                } else {
                                    ToastUtils.showShort(this, "登录失败");
                                }
                            }
                        } else {
                            String errorMessage = owlTemplate.getMsg();
                            if (!StringUtils.isEmpty(errorMessage)) {
                                ToastUtils.showShort(this, errorMessage);
                            } else {
                                ToastUtils.showShort(this, "登录失败");
                            }
                        }
                    } else {
                        // Covers JSON that parses to null.
                        ToastUtils.showShort(this, "登录失败");
                    }
                } else {
                    ToastUtils.showShort(this, "登录失败");
                }


                break;

            case 153: //大客户登录
                // Unlike the other cases, this result is cast directly to Login, because
                // requestWithParams hands back a parsed object rather than a ResponseBody.
                Login login = (Login) result;


                if(login != null){
                    String loginResponseCode = login.getCode();
                    // This endpoint reports success with the code "ok", not the "0" checked by the
                    // other cases.
                    if (!StringUtils.isEmpty(loginResponseCode) && "ok".equals(loginResponseCode)) {

                        //保存商家选择身份信息
                        sharedPrefs.putBoolean("isJinguanjia",isJinguanjia);
                        sharedPrefs.putBoolean("isBigCustomers",isBigCustomers);

                        //保存用户的登录名和密码，密码需加密
                        String encryptedUsername = EncryptUtils.encrypt(username,AppConfig.SAVE_KEY,AppConfig.SAVE_IV);
                        // On this path the username is stored encrypted with the save key, while
                        // the merchant and jinguanjia paths store it as typed; code reading
                        // "username" back must know which identity saved it.
                        sharedPrefs.putString("username",encryptedUsername);
                        String encryptedPassword = EncryptUtils.encrypt(password,AppConfig.SAVE_KEY,AppConfig.SAVE_IV);
                        sharedPrefs.putString("password",encryptedPassword);

                        // The same Login object that carried the response code becomes the session
                        // user.
                        getApp().loginUser = login;

                        // Opens the big-customer main screen with the same CLEAR_TOP and
                        // SINGLE_TOP flags as the jinguanjia path.
                        Intent intent = new Intent(this, MainBigCustomersActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    }else{
                        String msg = login.getMsg();
                        if(!StringUtils.isEmpty(msg)){
                            ToastUtils.showShort(this,msg);
                        }else {
                            ToastUtils.showShort(this,"登录失败");
                        }
                    }
                }else {
                    ToastUtils.showShort(this,"登录失败");
                }

                break;
            case 156: //获取商家基本信息

                String businessArgsJson = IsidUtils.readEncryptedBody((ResponseBody) result);
                if (!StringUtils.isEmpty(businessArgsJson)) {
                    // This reply is parsed into a concrete class instead of the generic
                    // OwlTemplate used by the login replies.
                    OwlCopyRightValueData owlCopyRightValueData = new Gson().fromJson(businessArgsJson, OwlCopyRightValueData.class);
                    if (owlCopyRightValueData != null) {
                        String code = owlCopyRightValueData.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            OwlCopyRightValueItemData owlCopyRightValueItemData = owlCopyRightValueData.getData();
                            if (owlCopyRightValueItemData != null) {
                                //版权对象
                                OwlBusinessInfoData copyRightValue = owlCopyRightValueItemData.getCopyRightValue();
                                if (copyRightValue != null) {
                                    //第一行版权文字
                                    String copyRightOne = copyRightValue.getArgs_value();
                                    if (!StringUtils.isEmpty(copyRightOne)) {
                                        copyRightTextView.setText(copyRightOne);
                                    }
                                    //第二行版权文字
                                    String copyRightTwo = copyRightValue.getExtra1();
                                    if (!StringUtils.isEmpty(copyRightTwo)) {
                                        copyRightTextView2.setText(copyRightTwo);
                                    }
                                }


                            }
                        }
                    }
                }

                break;

            case 174: //获取广告位
                // Shows an advertisement dialog when the reply carries at least one image; every
                // failure path is silent.
                String advertiseJson = IsidUtils.readEncryptedBody((ResponseBody) result);
                if (!StringUtils.isEmpty(advertiseJson)) {
                    OwlAppFloatData owlAppFloatData = new Gson().fromJson(advertiseJson, OwlAppFloatData.class);
                    if (owlAppFloatData != null) {
                        String code = owlAppFloatData.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            OwlAppFloatItemData owlAppFloatItemData = owlAppFloatData.getData();
                            if (owlAppFloatItemData != null) {
                                List<OwlImageInfo> images  = owlAppFloatItemData.getImages();
                                // Only the first image is used; an empty or null list shows
                                // nothing.
                                if(images != null && images.size() > 0){
                                    OwlImageInfo OwlImageInfo= images.get(0);
                                    if(OwlImageInfo != null){
                                        // Without a thumbnail URL no dialog is created, even if a
                                        // link is present.
                                        String thumbUrl = OwlImageInfo.getThumbUrl(); //图片地址
                                        if(!StringUtils.isEmpty(thumbUrl)){
                                            //广告链接地址
                                            String linkTo = owlAppFloatItemData.getLinkTo();
                                            // The dialog gets the image URL and the link, which
                                            // may be null since linkTo is not checked.
                                            PromptDialog dialog = new PromptDialog(this,R.style.warmPromptDialog);
                                            dialog.setContent(thumbUrl,linkTo);
                                            if(!dialog.isShowing()){
                                                dialog.show();
                                            }
                                        }
                                    }

                                }

                            }
                        }
                    }
                }

                break;


            case 1: //商家登录
                // First step of the merchant chain. A successful reply is checked for purchaser
                // accounts, then the session user is set, credentials are saved and the merchant
                // list is requested; the main screen opens only after request 29 succeeds.
                String loginCheckJson = IsidUtils.readEncryptedBody((ResponseBody) result);
                if (!StringUtils.isEmpty(loginCheckJson)) {
                    Type type = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();
                    OwlTemplate<Login> owlTemplate = new Gson().fromJson(loginCheckJson, type);
                    if (owlTemplate != null) {
                        String code = owlTemplate.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            Login theLogin = owlTemplate.getData();
                            if (theLogin != null) {

                                // Three account flags are each paired with userType: any flag
                                // equal to "Y" together with userType "0" blocks the login.
                                String isCscecUser = theLogin.getIsCscecUser();
                                String isCsclandUser = theLogin.getIsCsclandUser();
                                String isCsckcUser = theLogin.getIsCsckcUser();
                                String userType = theLogin.getUserType();

                                // Example: isCsclandUser "Y" with userType "0" fails this check,
                                // matches the next one and shows the purchaser message; nothing is
                                // saved and no further request is made.
                                if (!StringUtils.isEmpty(isCscecUser) && "Y".equals(isCscecUser)
                                        && !StringUtils.isEmpty(userType) && "0".equals(userType)) {

                                    ToastUtils.showShort(this, "当前账号为采购员，无法登录");

                                } else if(!StringUtils.isEmpty(isCsclandUser) && "Y".equals(isCsclandUser)
                                        && !StringUtils.isEmpty(userType) && "0".equals(userType)){

                                    ToastUtils.showShort(this, "当前账号为采购员，无法登录");

                                } else if(!StringUtils.isEmpty(isCsckcUser) && "Y".equals(isCsckcUser)
                                        && !StringUtils.isEmpty(userType) && "0".equals(userType)){

                                    ToastUtils.showShort(this, "当前账号为采购员，无法登录");

                                } else {

                                    // Set before the merchant fields are copied below, because
                                    // those setters write into this same object through
                                    // getApp().loginUser.
                                    getApp().loginUser = theLogin;

                                    //保存商家选择身份信息
                                    sharedPrefs.putBoolean("isJinguanjia",isJinguanjia);
                                    sharedPrefs.putBoolean("isBigCustomers",isBigCustomers);

                                    //保存用户的登录名和密码，密码需加密
                                    sharedPrefs.putString("username",username);
                                    sharedPrefs.putString("password",EncryptUtils.encrypt(password,AppConfig.SAVE_KEY,AppConfig.SAVE_IV));

                                    // A merchant chosen in an earlier session is copied onto the
                                    // new user first; request 29 later overwrites it with the
                                    // current merchant's values.
                                    String merchantId = sharedPrefs.getString("merchantId", null);
                                    if(!StringUtils.isEmpty(merchantId)){
                                        getApp().loginUser.setMerchantId(merchantId);
                                    }
                                    String merchantName = sharedPrefs.getString("merchantName", null);
                                    if(!StringUtils.isEmpty(merchantName)){
                                        // loadMerchantList, called right after this, continues the
                                        // chain with request 30.
                                        getApp().loginUser.setMerchantName(merchantName);
                                    }

                                    //获取商家列表
                                    loadMerchantList();

                                }

                            }else { //登录失败
                                // Here the code was "0" but data was null.
                                String errorMessage = owlTemplate.getMsg();
                                if (!StringUtils.isEmpty(errorMessage)) {
                                    ToastUtils.showShort(this, errorMessage);
                                } else {
                                    ToastUtils.showShort(this, "登录失败");
                                }

                            }
                        } else {
                            String errorMessage = owlTemplate.getMsg();
                            if (!StringUtils.isEmpty(errorMessage)) {
                                ToastUtils.showShort(this, errorMessage);
                            } else {
                                ToastUtils.showShort(this, "登录失败");
                            }
                        }
                    } else {
                        ToastUtils.showShort(this, "登录失败");
                    }
                } else {
                    ToastUtils.showShort(this, "登录失败");
                }

                break;

            case 30: //获取商家列表

                //处理获取商家列表信息
                String originMerchantListJson = IsidUtils.readEncryptedBody((ResponseBody) result);
                // Second step of the merchant chain: stores the feature flags of the first
                // merchant in the list and then requests that merchant's details with id 29.
                if (!StringUtils.isEmpty(originMerchantListJson)) {
                    ItemOfMerchantList theItemOfMerchantList = new Gson().fromJson(originMerchantListJson, ItemOfMerchantList.class);
                    if (theItemOfMerchantList != null) {
                        String theCode = theItemOfMerchantList.getCode();
                        if (!StringUtils.isEmpty(theCode) && "0".equals(theCode)) {
                            List<Logistics> logisticsList = theItemOfMerchantList.getData();
                            // An empty list and a null list are treated the same, as an account
                            // with no managed merchant.
                            if (logisticsList != null && logisticsList.size() > 0) {
                                // Only the first entry of the page is used; loadMerchantList asks
                                // for page 1 with 20 per page.
                                Logistics logistics = logisticsList.get(0);
                                if (logistics != null) {

                                    //果管是否支持附加码
                                    isGuoguangAdditional = logistics.getIsGuoguangAdditional();
                                    // Each flag is kept in its field even when empty, but written
                                    // to preferences only when non-empty, so an empty value from
                                    // the server leaves the previously saved value in place.
                                    if (!StringUtils.isEmpty(isGuoguangAdditional)) {
                                        sharedPrefs.putString("isGuoguangAdditional", isGuoguangAdditional);
                                    }
                                    //果管是否标品绑定
                                    isGuoguangProductBind = logistics.getIsGuoguangProductBind();
                                    if (!StringUtils.isEmpty(isGuoguangProductBind)) {
                                        sharedPrefs.putString("isGuoguangProductBind", isGuoguangProductBind);
                                    }
                                    //果管是否核销卡券
                                    isGuoguangCouponUse = logistics.getIsGuoguangCouponUse();
                                    if (!StringUtils.isEmpty(isGuoguangCouponUse)) {
                                        sharedPrefs.putString("isGuoguangCouponUse", isGuoguangCouponUse);
                                    }

                                    //数据中台是否核销卡券
                                    isDataCenterCouponUse = logistics.getIsDataCenterCouponUse();
                                    if (!StringUtils.isEmpty(isDataCenterCouponUse)) {
                                        sharedPrefs.putString("isDataCenterCouponUse", isDataCenterCouponUse);
                                    }

                                    //数据中台是否标品绑定
                                    isDataCenterProductBind = logistics.getIsDataCenterProductBind();
                                    if (!StringUtils.isEmpty(isDataCenterProductBind)) {
                                        sharedPrefs.putString("isDataCenterProductBind", isDataCenterProductBind);
                                    }

                                    //数据中台是否供应商绑定
                                    isDataCenterSupplierBind = logistics.getIsDataCenterSupplierBind();
                                    if (!StringUtils.isEmpty(isDataCenterSupplierBind)) {
                                        sharedPrefs.putString("isDataCenterSupplierBind", isDataCenterSupplierBind);
                                    }

                                    //是否核销卡券
                                    isIndexCardUse = logistics.getIsIndexCardUse();
                                    if (!StringUtils.isEmpty(isIndexCardUse)) {
                                        sharedPrefs.putString("isIndexCardUse", isIndexCardUse);
                                    }

                                    //是否核销金叶子
                                    isIndexCodeUse = logistics.getIsIndexCodeUse();
                                    if (!StringUtils.isEmpty(isIndexCodeUse)) {
                                        sharedPrefs.putString("isIndexCodeUse", isIndexCodeUse);
                                    }

                                    //是否选择服务
                                    isIndexAfterSale = logistics.getIsIndexAfterSale();
                                    if (!StringUtils.isEmpty(isIndexAfterSale)) {
                                        sharedPrefs.putString("isIndexAfterSale", isIndexAfterSale);
                                    }

                                    //是否支持反馈
                                    isIndexFeedback = logistics.getIsIndexFeedback();
                                    if (!StringUtils.isEmpty(isIndexFeedback)) {
                                        sharedPrefs.putString("isIndexFeedback", isIndexFeedback);
                                    }

                                    //是否开通直播
                                    isIndexLive = logistics.getIsIndexLive();
                                    if (!StringUtils.isEmpty(isIndexLive)) {
                                        sharedPrefs.putString("isIndexLive", isIndexLive);
                                    }

                                    //是否展示留言单元
                                    isIndexMessage = logistics.getIsIndexMessage();
                                    if (!StringUtils.isEmpty(isIndexMessage)) {
                                        sharedPrefs.putString("isIndexMessage", isIndexMessage);
                                    }

                                    //原始ID
                                    origId = logistics.getOrigId();
                                    // Same pattern as the flags above.
                                    if (!StringUtils.isEmpty(origId)) {
                                        sharedPrefs.putString("origId", origId);
                                    }

                                    //最后加载商家信息
                                    String merchantId = logistics.getId();
                                    // Without a merchant id the chain stops here with no message;
                                    // the flags above are already saved.
                                    if (!StringUtils.isEmpty(merchantId)) {
                                        loadMerchant(merchantId);
                                    }


                                } else {
                                    // A null first entry stops the chain with a longer toast
                                    // asking to contact an administrator.
                                    ToastUtils.showLong(this, "获取商家信息失败,请联系管理员");
                                }
                            } else {
                                // A success code with an empty list shows the server msg, or a
                                // text saying the account has no managed merchant configured.
                                String errorMessage = theItemOfMerchantList.getMsg();
                                if (!StringUtils.isEmpty(errorMessage)) {
                                    ToastUtils.showLong(this, errorMessage);
                                } else {
                                    // The same no-merchant text is the fallback for every failure
                                    // of this request, including an empty body or a non-"0" code.
                                    ToastUtils.showLong(this, "该账号未配置管理商家，请配置后再登录");
                                }
                            }
                        } else {
                            String errorMessage = theItemOfMerchantList.getMsg();
                            if (!StringUtils.isEmpty(errorMessage)) {
                                ToastUtils.showLong(this, errorMessage);
                            } else {
                                ToastUtils.showLong(this, "该账号未配置管理商家，请配置后再登录");
                            }
                        }
                    } else {
                        ToastUtils.showLong(this, "该账号未配置管理商家，请配置后再登录");
                    }
                } else {
                    ToastUtils.showLong(this, "该账号未配置管理商家，请配置后再登录");
                }

                break;
            // Final step of the merchant chain: saves the merchant id and name, copies them with
            // the logo URL and create time onto the session user, and enters the main merchant
            // screen.
            case 29: //根据商家ID获取商家信息
                //处理获取商家信息返回信息

                String theResult = IsidUtils.readEncryptedBody((ResponseBody) result);

                if (!StringUtils.isEmpty(theResult)) {

                    Type merchantType = new TypeToken<OwlTemplate<Login>>() {
                    }.getType();

                    OwlTemplate<Login> merchantOwlTemplate = new Gson().fromJson(theResult, merchantType);
                    if (merchantOwlTemplate != null) {
                        String code = merchantOwlTemplate.getCode();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            Login merchantModel = merchantOwlTemplate.getData();
                            if (merchantModel != null) {
                                // The merchant id is required; without it the login stops with a
                                // failure toast even though the reply code was "0".
                                String merchantId = merchantModel.getMerchantId();

                                //保存商家ID
                                if (!StringUtils.isEmpty(merchantId)) {
                                    //保存商家id
                                    sharedPrefs.putString("merchantId", merchantId);
                                    // The name is saved only when non-empty, but it is passed to
                                    // the session user in either case.
                                    String merchantName = merchantModel.getMerchantName();
                                    if (!StringUtils.isEmpty(merchantName)) {
                                        //保存商家名称
                                        sharedPrefs.putString("merchantName", merchantName);
                                    }

                                    String logoUrl = merchantModel.getLogoUrl();
                                    String formatCreateTime = merchantModel.getFormatCreateTime();
                                    // These setters assume loginUser was set in case 1; that holds
                                    // when this reply follows the merchant chain.
                                    getApp().loginUser.setMerchantId(merchantId);
                                    getApp().loginUser.setMerchantName(merchantName);
                                    getApp().loginUser.setLogoUrl(logoUrl);
                                    // The logo URL and create time are copied without checks, so
                                    // they may be null on the session user.
                                    getApp().loginUser.setFormatCreateTime(formatCreateTime);

                                    //进入主商家页面
                                    enterMainMerchant();
                                } else {
                                    // A missing merchant id gets the generic merchant-info failure
                                    // text, not the server msg.
                                    ToastUtils.showShort(this, "获取商家信息失败");
                                }

                            } else {
                                String errorMessage = merchantOwlTemplate.getMsg();
                                if (!StringUtils.isEmpty(errorMessage)) {
                                    ToastUtils.showShort(this, errorMessage);
                                } else {
                                    ToastUtils.showShort(this, "获取商家信息失败");
                                }

                            }


                        } else {
                            String errorMessage = merchantOwlTemplate.getMsg();
                            if (!StringUtils.isEmpty(errorMessage)) {
                                ToastUtils.showShort(this, errorMessage);
                            } else {
                                ToastUtils.showShort(this, "获取商家信息失败");
                            }

                        }
                    } else {
                        ToastUtils.showShort(this, "获取商家信息失败");
                    }
                } else {
                    ToastUtils.showShort(this, "获取商家信息失败");
                }

                break;

            default:
                break;
        }
    }

    /**
     * 加载商家列表
     */
    public final void loadMerchantList() {
        // Requests the first page of merchants with an empty keyword and 20 per page; only the
        // first result is used by the 30 handler.
        Map map = new HashMap();
        map.put("keyword", "");
        map.put("page", 1);
        map.put("page_size", 20);
        //获取商家列表的请求参数
        String strData = new Gson().toJson(map);
        // The last two arguments are null, so this request shows no loading animation, unlike the
        // login requests.
        getApp().serviceHelper.request(30, "bServerApi", "handler/merchant/getMyMerchantList.jsx", strData, this, null, null);
    }



    //根据商家ID加载商家信息
    public final void loadMerchant(String theMerchantId) {

        // Sends the merchant id under the key theM as the only parameter.
        Map map = new HashMap();
        //请求参数
        map.put("theM", theMerchantId);

        String strData = new Gson().toJson(map);
        // The reply comes back to onSuccess as id 29.
        getApp().serviceHelper.request(29, "bServerApi", "handler/merchant/getMerchant.jsx", strData, this, null, null);

    }

    //获取商家基本信息
    public final void loadBusinessArgs(String businessArgsKey) {
        Map map = new HashMap();
        //业务参数键
        map.put("keys", businessArgsKey);

        String businessStrData = new Gson().toJson(map);

        // Uses a different server name than the merchant requests; no loading animation is shown.
        getApp().serviceHelper.request(156, "mobileServerApi", "common/getBusinessArgs.jsx", businessStrData, this, null, null);
    }

    //获取广告位
    public final void loadAdvertise(String advertiseKey) {
        // The parameter is named advertiseKey, but it is sent as appType and initData passes
        // AppConfig.APP_TYPE.
        Map map = new HashMap();
        //应用类型
        map.put("appType", advertiseKey);

        String strData = new Gson().toJson(map);
        // The reply is handled by case 174.
        getApp().serviceHelper.request(174, "wsMobileServerApi", "appManage/getAppAdvertise.jsx", strData, this, null, null);
    }

    //登录
    public final void loginMerchant() {
        // validateAndLogin already rejects empty fields; this guard makes a direct call with empty
        // values return without sending anything.
        if (StringUtils.isEmpty(username)||StringUtils.isEmpty(password)) {
            return;
        }

        Map map = new HashMap();
        //登录请求参数
        map.put("loginId", username);
        map.put("password", password);

        String strData = new Gson().toJson(map);
        // Sends the password as typed inside the JSON body; this view and its animation are passed
        // as the loading indicator for this request.
        getApp().serviceHelper.request(1, "bServerApi", "handler/login/login.jsx", strData, this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());

    }



    //金管家登录
    public final void loginJinguanjia() {
        // Same guard as loginMerchant.
        if (StringUtils.isEmpty(username)||StringUtils.isEmpty(password)) {
            return;
        }

        Map map = new HashMap();
        //登录请求参数
        map.put("loginId", username);
        map.put("password", password);

        String strData = new Gson().toJson(map);
        // Same parameters as the merchant login, but a different path and request id 2, so the
        // reply goes to case 2.
        getApp().serviceHelper.request(2, "bServerApi", "guanjia/login/login.jsx", strData, this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
    }

    //适配元素值，尺寸按750宽的设计稿等比缩放
    public final void adjustLayout() {

        //屏幕辅助类
        screenHelper = new ScreenHelper(this);
        //屏幕像素宽度
        screenWidth = screenHelper.getScreenWidth();
        // Every size below is design units times screenWidth divided by 750, multiplying first so
        // integer division truncates only once. Example at screenWidth 1080: 200 gives
        // 1080*200/750 = 288 px.
        statusBarHeight = screenHelper.getStatusBarHeight();

        //给状态栏设置颜色
        StatusBarUtil.setColor(this, this, 0, Color.argb(255, 255, 255, 255),statusBarHeight);
        // The status bar is first set to white and switched to black when getLightMode returns 0;
        // the white call must stay first so the override wins.
        if (StatusBarUtil.getLightMode(this) == 0) {
            StatusBarUtil.setColor(this, this, 0, Color.argb(255, 0, 0, 0),statusBarHeight);
        }


        //头像图片 headImageView
        RelativeLayout.LayoutParams headLayoutParams = (RelativeLayout.LayoutParams)headImageView.getLayoutParams();
        // At 1080 px wide this top margin is 288 px.
        int headMarginTop = screenWidth*200/750;
        headLayoutParams.setMargins(0,headMarginTop , 0, 0);
        headImageView.setLayoutParams(headLayoutParams);

        //商家登录按钮 merchantImageView
        RelativeLayout.LayoutParams merchantLayoutParams = (RelativeLayout.LayoutParams)merchantImageView.getLayoutParams();
        // At 1080 px the button is 921 by 316 px (921.6 and 316.8 truncated), with side margins of
        // 79 px; 79 + 921 + 79 = 1079 px, one pixel short of the width because of truncation.
        merchantLayoutParams.width = screenWidth*640/750;
        merchantLayoutParams.height = screenWidth*220/750;
        int merchantMarginTop = screenWidth*95/750;
        // 55 + 640 + 55 = 750 design units, so the button plus its margins fill the screen width
        // before rounding.
        int leftRightMargin = screenWidth*55/750;
        merchantLayoutParams.setMargins(leftRightMargin,merchantMarginTop , leftRightMargin, 0);
        merchantImageView.setLayoutParams(merchantLayoutParams);

        //大客户登陆按钮 bigCustomersImageView
        RelativeLayout.LayoutParams bigCustomersLayoutParams = (RelativeLayout.LayoutParams)bigCustomersImageView.getLayoutParams();
        // The other two identity buttons use the same size as the merchant button but a smaller
        // top margin, 40 units, which is 57 px at 1080.
        bigCustomersLayoutParams.width = screenWidth*640/750;
        bigCustomersLayoutParams.height = screenWidth*220/750;
        int bigCustomersMarginTop = screenWidth*40/750;
        int bigCustomersLeftRightMargin = screenWidth*55/750;
        bigCustomersLayoutParams.setMargins(bigCustomersLeftRightMargin,bigCustomersMarginTop , bigCustomersLeftRightMargin, 0);
        bigCustomersImageView.setLayoutParams(bigCustomersLayoutParams);

        //金管家登陆按钮 jinguanjiaImageView
        RelativeLayout.LayoutParams jinguanjiaLayoutParams = (RelativeLayout.LayoutParams)jinguanjiaImageView.getLayoutParams();
        jinguanjiaLayoutParams.width = screenWidth*640/750;
        jinguanjiaLayoutParams.height = screenWidth*220/750;
        int jinguanjiaMarginTop = screenWidth*40/750;
        int jinguanjiaLeftRightMargin = screenWidth*55/750;
        jinguanjiaLayoutParams.setMargins(jinguanjiaLeftRightMargin,jinguanjiaMarginTop , jinguanjiaLeftRightMargin, 0);
        jinguanjiaImageView.setLayoutParams(jinguanjiaLayoutParams);

        //返回按钮 backImageView
        RelativeLayout.LayoutParams backImageLayoutParams = (RelativeLayout.LayoutParams)backImageView.getLayoutParams();
        // A 100-unit square, 144 px at 1080; the 35-unit padding (50 px) leaves a 44 px area for
        // the icon while keeping a large touch target.
        backImageLayoutParams.width = screenWidth*100/750;
        backImageLayoutParams.height = screenWidth*100/750;
        int backImageTopMargin = screenWidth*90/750;
        backImageLayoutParams.setMargins(0,backImageTopMargin , 0, 0);
        // Padding is set along with the layout params so the icon is drawn inside the enlarged
        // touch area.
        backImageView.setPadding(screenWidth*35/750,screenWidth*35/750,screenWidth*35/750,screenWidth*35/750);
        backImageView.setLayoutParams(backImageLayoutParams);

        //标志图片 loginLogoImageView
        RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) loginLogoImageView.getLayoutParams();
        // A 150-unit square logo (216 px at 1080), placed 240 units (345 px) from the top.
        int loginLogoImageWidth = screenWidth*150/750;
        int loginLogoImageHeight = screenWidth*150/750;
        int loginLogoMarginTop = screenWidth*240/750;
        logoLayoutParams.width = loginLogoImageWidth;
        logoLayoutParams.height = loginLogoImageHeight;
        logoLayoutParams.setMargins(0, loginLogoMarginTop, 0, 0);
        loginLogoImageView.setLayoutParams(logoLayoutParams);

        //用户名输入框布局
        RelativeLayout.LayoutParams usernameLayoutParams = (RelativeLayout.LayoutParams)usernameLayout.getLayoutParams();
        // 550 units wide with 100-unit margins on each side, again filling 750; at 1080 that is
        // 792 + 144 + 144 = 1080 px.
        int usernameWidth = screenWidth*550/750;
        int usernameHeight = screenWidth*90/750;
        usernameLayoutParams.width = usernameWidth;
        usernameLayoutParams.height = usernameHeight;
        int usernameMarginTop = screenWidth*60/750;
        int usernameLeftRightMargin = screenWidth*100/750;
        usernameLayoutParams.setMargins(usernameLeftRightMargin,usernameMarginTop,usernameLeftRightMargin, 0);
        usernameLayout.setLayoutParams(usernameLayoutParams);

        //用户名前面图片
        RelativeLayout.LayoutParams usernameDesImageLayoutParams = (RelativeLayout.LayoutParams)usernameDesImageView.getLayoutParams();
        // The icon is 60 units tall with 15-unit margins above and below, filling the 90-unit row;
        // at 1080 that is 21 + 86 + 21 = 128 px in a 129 px row, after truncation.
        int usernameDesImageWidth = screenWidth*60/750;
        int usernameDesImageHeight = screenWidth*60/750;
        usernameDesImageLayoutParams.width = usernameDesImageWidth;
        usernameDesImageLayoutParams.height = usernameDesImageHeight;
        int usernameDesImageLeft = screenWidth*30/750;
        int usernameDesImageTop = screenWidth*15/750;
        int usernameDesImageRight = screenWidth*10/750;
        int usernameDesImageBottom = screenWidth*15/750;
        usernameDesImageLayoutParams.setMargins(usernameDesImageLeft,usernameDesImageTop,usernameDesImageRight,usernameDesImageBottom);
        usernameDesImageView.setPadding(screenWidth*5/750,screenWidth*5/750,screenWidth*5/750,screenWidth*5/750);
        usernameDesImageView.setLayoutParams(usernameDesImageLayoutParams);

        //用户名输入编辑框
        RelativeLayout.LayoutParams usernameEditTextLayoutParams = (RelativeLayout.LayoutParams)usernameEditText.getLayoutParams();
        // 420 units wide; with the 30 + 60 + 10 units taken by the icon, the row uses 520 of its
        // 550 units.
        int usernameEditTextWidth = screenWidth*420/750;
        int usernameEditTextHeight = screenWidth*60/750;
        usernameEditTextLayoutParams.width = usernameEditTextWidth;
        usernameEditTextLayoutParams.height = usernameEditTextHeight;
        usernameEditText.setLayoutParams(usernameEditTextLayoutParams);

        //密码输入框布局
        RelativeLayout.LayoutParams passwordLayoutParams = (RelativeLayout.LayoutParams)passwordLayout.getLayoutParams();
        // Same box size as the username row so the two fields line up.
        int passwordLayoutWidth = screenWidth*550/750;
        int passwordLayoutHeight = screenWidth*90/750;
        passwordLayoutParams.width = passwordLayoutWidth;
        passwordLayoutParams.height = passwordLayoutHeight;
        int passwordLayoutLeftRightMargin = screenWidth*100/750;
        // The gap above the password row is 38 units (54 px at 1080), smaller than the 60 units
        // above the username row.
        int passwordLayoutTopMargin = screenWidth*38/750;
        passwordLayoutParams.setMargins(passwordLayoutLeftRightMargin,passwordLayoutTopMargin,passwordLayoutLeftRightMargin, 0);
        passwordLayout.setLayoutParams(passwordLayoutParams);

        //密码前面图片
        RelativeLayout.LayoutParams passwordDesImageLayoutParams = (RelativeLayout.LayoutParams)passwordDesImageView.getLayoutParams();
        int passwordDesImageWidth = screenWidth*60/750;
        int passwordDesImageHeight = screenWidth*60/750;
        passwordDesImageLayoutParams.width = passwordDesImageWidth;
        passwordDesImageLayoutParams.height = passwordDesImageHeight;
        int passwordDesImageLeftMargin = screenWidth*30/750;
        int passwordDesImageTopMargin = screenWidth*15/750;
        int passwordDesImageRightMargin = screenWidth*10/750;
        int passwordDesImageBottomMargin = screenWidth*15/750;
        passwordDesImageLayoutParams.setMargins(passwordDesImageLeftMargin,passwordDesImageTopMargin,passwordDesImageRightMargin,passwordDesImageBottomMargin);
        passwordDesImageView.setPadding(screenWidth*5/750,screenWidth*5/750,screenWidth*5/750,screenWidth*5/750);
        passwordDesImageView.setLayoutParams(passwordDesImageLayoutParams);

        //密码输入编辑框
        RelativeLayout.LayoutParams passwordEditTextLayoutParams = (RelativeLayout.LayoutParams)passwordEditText.getLayoutParams();
        // 380 units, narrower than the username field, to leave room for the visibility icon on
        // the right.
        int passwordEditTextWidth = screenWidth*380/750;
        int passwordEditHeight = screenWidth*60/750;
        passwordEditTextLayoutParams.width = passwordEditTextWidth;
        passwordEditTextLayoutParams.height = passwordEditHeight;
        passwordEditText.setLayoutParams(passwordEditTextLayoutParams);

        //显示或隐藏密码按钮
        RelativeLayout.LayoutParams pwdLayoutParams = (RelativeLayout.LayoutParams)isVisibleImageView.getLayoutParams();
        // Mirror of the left icon: the 10-unit margin is on the left and the 30-unit margin is on
        // the right.
        int isVisibleImageWidth = screenWidth*60/750;
        int isVisibleImageHeight = screenWidth*60/750;
        pwdLayoutParams.width = isVisibleImageWidth;
        pwdLayoutParams.height = isVisibleImageHeight;
        int isVisibleImageLeftMargin = screenWidth*10/750;
        int isVisibleImageTopMargin = screenWidth*15/750;
        int isVisibleImageRightMargin = screenWidth*30/750;
        int isVisibleImageBottomMargin = screenWidth*15/750;
        pwdLayoutParams.setMargins(isVisibleImageLeftMargin,isVisibleImageTopMargin,isVisibleImageRightMargin, isVisibleImageBottomMargin);
        isVisibleImageView.setPadding(screenWidth*5/750,screenWidth*5/750,screenWidth*5/750,screenWidth*5/750);
        isVisibleImageView.setLayoutParams(pwdLayoutParams);

        //登录按钮
        RelativeLayout.LayoutParams loginBtnLayoutParams = (RelativeLayout.LayoutParams)loginBtnTextView.getLayoutParams();
        // Same width and side margins as the input rows, so the button lines up with them; 45
        // units (64 px at 1080) of space sit above it.
        int loginBtnWidth = screenWidth*550/750;
        int loginBtnHeight = screenWidth*90/750;
        loginBtnLayoutParams.width = loginBtnWidth;
        loginBtnLayoutParams.height = loginBtnHeight;
        int loginBtnLeftRightMargin = screenWidth*100/750;
        int loginBtnTopMargin = screenWidth*45/750;
        loginBtnLayoutParams.setMargins(loginBtnLeftRightMargin,loginBtnTopMargin,loginBtnLeftRightMargin, 0);
        loginBtnTextView.setLayoutParams(loginBtnLayoutParams);

        //第二行版权文字
        RelativeLayout.LayoutParams copyRightTextView2LayoutParams = (RelativeLayout.LayoutParams)copyRightTextView2.getLayoutParams();
        int copyRightTextView2MarginBottom = screenWidth*100/750;
        copyRightTextView2LayoutParams.setMargins(0,0,0, copyRightTextView2MarginBottom);
        copyRightTextView2.setLayoutParams(copyRightTextView2LayoutParams);
    }

    /**
     * 返回登录选择页面
     */
    public final void resetLoginForm() {

        // Clears both fields and hides the keyboard for each, then shows the identity chooser
        // again. The icon is reset to the hidden image, while passwordVisible and the field's
        // input type are left as they were.
        usernameEditText.setText("");
        //隐藏键盘
        hideKeyboard(usernameEditText);

        passwordEditText.setText("");
        //隐藏键盘
        hideKeyboard(passwordEditText);

        // Only the icon image is reset here.
        isVisibleImageView.setImageResource(R.mipmap.login_password_invisible);

        //选择身份界面
        chooseIdentityLayout.setVisibility(View.VISIBLE);
        //登录界面
        loginLayout.setVisibility(View.GONE);

        //返回按钮
        backImageView.setVisibility(View.GONE);
    }

    /**
     * 显示登录框
     */
    public final void showLoginForm() {
        //选择身份界面
        chooseIdentityLayout.setVisibility(View.GONE);
        //显示登录界面
        loginLayout.setVisibility(View.VISIBLE);
        //返回按钮
        backImageView.setVisibility(View.VISIBLE);
    }


    /**
     * 请求登陆
     * @param requestKey 请求编号
     * @param values 用户名和加密后的密码
     */
    public final void sendLoginRequest(int requestKey, String... values) {
        // Dispatches on the request key; only 153 is handled, and any other key sends nothing. For
        // 153, values[0] is the username and values[1] the already encrypted password, so at least
        // two values are needed.
        switch (requestKey) {
            case 153:
                // The reply comes back to onSuccess as id 153, already parsed into a Login.
                getApp().serviceHelper.requestWithParams(153, values[0], values[1], this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
                break;
        }

    }


    //进入主商家页面
    public final void enterMainMerchant() {

        // Opens the main merchant screen and finishes this activity when a session user exists;
        // otherwise it reopens the login screen.
        if (getApp().loginUser != null) {
            Intent intent = new Intent(this, MainMerchantActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Finishing removes the login screen from the back stack for the merchant path.
            finish();
        } else {

            //重新打开登录页
            restartLoginActivity();

        }


    }


    @Override
    public void onFailure(int id) {
        // Only the login requests (1, 2 and 153) restart the screen on failure; failures of 29,
        // 30, 156 and 174 are ignored, leaving the form as it is.
        switch (id) {
            case 1:
            case 2:
            case 153:
                restartLoginActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int id, int statusCode) {

        // Same handling as onFailure; the HTTP status code is not used.
        switch (id) {
            case 1:
            case 2:
            case 153:
                restartLoginActivity();
                break;
            default:
                break;
        }
    }

    //重新打开登录页
    public final void restartLoginActivity() {
        // Starts LoginActivityV2 again with CLEAR_TOP and SINGLE_TOP, which clears any activities
        // above it in the task, then finishes this instance.
        Intent intent = new Intent(this, LoginActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
        // finish runs after startActivity, so the closing instance is replaced rather than leaving
        // the task empty.
        finish();
    }

}
