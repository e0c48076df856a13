/*
 * Drives the merchant login screen through three login modes and, for the default mode, a chain of
 * follow-up requests. A button click in onClick sets isJinguanjia and isBigCustomers, and then
 * doLogin checks the input. Default and jinguanjia modes first ask for a session id (request 156),
 * whose first and last 16 characters become the key and IV that encrypt the credentials for
 * request 1 or 2. Big-customer mode encrypts the password with fixed constants and sends request
 * 153 directly. Every reply reaches onSuccess keyed by the request code; default login then
 * fetches the merchant list (30) and merchant details (29) before navigateAfterLogin picks the
 * next screen. Credentials, mode flags, merchant data and permission strings go to the preferences
 * in prefs, and the logged-in user is kept on the application object.
 */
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

import com.umeng.analytics.MobclickAgent;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.merchant.ItemOfMerchantList;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.person.Login;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import manager.AppManager;

import toast.ToastUtils;

import config.AppConstants;

import crypto.CipherUtils;

import java.util.List;

import qa.StatusBarUtils;

/**
 * 登录界面
 */

public class LoginActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Preferences store created in initData. onSuccess writes credentials, mode flags, the
     * merchant id and name, and permission strings to it, and reads a saved merchant id and name
     * back, so it has to exist before any reply arrives.
     */
    public PrefsHelper prefs;

    public ImageView logoImageView;
    public RelativeLayout loginLayout;
    public RelativeLayout usernameLayout;
    public ImageView usernameIcon;
    public EditText usernameEditText;
    public TextView lineTextView;
    public RelativeLayout passwordLayout;
    public ImageView passwordIcon;
    public EditText passwordEditText;
    public ImageView passwordVisibleImageView;
    public TextView loginButtonTextView;
    public TextView jinguanjiaLoginButtonTextView;
    public TextView bigCustomersLoginButtonTextView;
    public TextView copyRightTextView;
    public TextView copyRightTextView2;
    /**
     * Its drawable is cast to AnimationDrawable in sendRequest for the three login calls, so the
     * layout has to give this view an AnimationDrawable or that cast fails.
     */
    public ImageView loadingImageView;

    /**
     * Records which input type the password field uses now; onClick flips it together with the eye
     * icon, starting from hidden.
     */
    public boolean passwordVisible = false;
    public StatusBarHelper screenUtils;
    /**
     * Filled by adjustViewSizes. screenWidth is the base for every size there, which scales a
     * 720-unit design to the device width.
     */
    public int screenWidth, statusBarHeight;

    /**
     * Kept between the sid request and its reply, because onSuccess sends these values on in
     * request 1 or 2 and later encrypts them for storage. The username is trimmed in doLogin,
     * while the password is kept exactly as typed.
     */
    public String username, password;
    /**
     * -1 means no back press is pending; otherwise it holds the time in milliseconds of the first
     * press of a possible double press, as used by onKeyDown.
     */
    public long lastBackPressTime = -1;

    /**
     * Set only from a successful 156 reply. sendRequest cuts the key and IV from this value, so it
     * needs at least 16 characters.
     */
    public String sid;//会话id，用于加密登录信息
    /**
     * Mode flags set by onClick right before doLogin, so at most one of them is true. doLogin and
     * the sid reply branch on them, and each successful login stores both in preferences.
     */
    public boolean isJinguanjia = false;
    public boolean isBigCustomers = false;
    /**
     * This string and the ones below are copied from the first merchant of the list reply (30).
     * navigateAfterLogin reads isGuoguangAdditional and isGuoguangProductBind again, so the list
     * reply has to reach this instance before the merchant-details reply.
     */
    public String isGuoguangAdditional;//是否具有增配辅助功能权限（Y是）
    public String isGuoguangProductBind;//是否具有商品绑定权限（Y是）
    public String isGuoguangCouponUse;//是否具有优惠券核销权限（Y是）
    public String isDataCenterCouponUse;//是否具有数据中心优惠券核销权限（Y是）
    public String isDataCenterProductBind;//是否具有数据中心商品绑定权限（Y是）
    public String isDataCenterSupplierBind;//是否具有数据中心供应商商品绑定权限（Y是）
    /**
     * Home-screen switches copied from the first merchant in the list reply and saved to
     * preferences under the same key names.
     */
    public String isIndexCardUse;
    public String isIndexCodeUse;
    public String isIndexAfterSale;
    public String isIndexFeedback;
    public String isIndexLive;
    public String isIndexMessage;
    public String origId;

    @Override
    public void initView() {
        setContentView(R.layout.activity_login);

        logoImageView = (ImageView) findViewById(R.id.loginLogoImageView);
        loginLayout = (RelativeLayout) findViewById(R.id.loginRelativeLayout);
        usernameLayout = (RelativeLayout) findViewById(R.id.usernameRelativeLayout);
        usernameIcon = (ImageView) findViewById(R.id.usernameDesImageView);
        usernameEditText = (EditText) findViewById(R.id.usernameEditText);
        lineTextView = (TextView) findViewById(R.id.lineTextView);
        passwordLayout = (RelativeLayout) findViewById(R.id.passwordRelativeLayout);
        passwordIcon = (ImageView) findViewById(R.id.passwordDesImageView);
        passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        passwordVisibleImageView = (ImageView) findViewById(R.id.isVisibleImageView);
        passwordVisibleImageView.setOnClickListener(this);
        loginButtonTextView = (TextView) findViewById(R.id.loginBtnTextView);
        loginButtonTextView.setOnClickListener(this);
        jinguanjiaLoginButtonTextView = (TextView) findViewById(R.id.jinguanjiaLoginBtnTextView);
        jinguanjiaLoginButtonTextView.setOnClickListener(this);
        bigCustomersLoginButtonTextView = (TextView) findViewById(R.id.bigCustomersLoginBtnTextView);
        bigCustomersLoginButtonTextView.setOnClickListener(this);
        copyRightTextView = (TextView) findViewById(R.id.copyRightTextView);
        copyRightTextView2 = (TextView) findViewById(R.id.copyRightTextView2);

        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        // Runs last because it reads and resizes the views looked up above; called earlier, it
        // would dereference fields that are still null.
        adjustViewSizes();
    }

    @Override
    public void initData() {

        // Opens one named preferences store; every key written in onSuccess lives here, so
        // anything reading those keys back needs the same store name.
        prefs = PrefsHelper.getInstance(this, "wushangmerchant");
    }

    /**
     * 登录操作
     */
    public final void doLogin() {
        // Both flags are raised on every call, before the input checks, so they stay true even
        // when an empty username or password ends the call early.
        AppConstants.loginRequested = true;
        AppConstants.loginPending = true;

        // The username is trimmed but the password is not, so spaces around a password count as
        // part of it.
        username = usernameEditText.getText().toString().trim();
        password = passwordEditText.getText().toString();
        if (StringUtils.isEmpty(username)) {
            ToastUtils.showToast(this, "请输入用户名");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        // Default and jinguanjia modes both begin with requestLogin, which fetches a sid; which
        // login request follows is decided later in onSuccess from the same flags.
        if (isJinguanjia) {
            requestLogin();
        } else if (isBigCustomers) {
            // Big-customer mode needs no sid. Only the password is encrypted, with the fixed key
            // and IV from AppConstants, and the username is sent as typed. An empty result from
            // encrypt ends the login silently, with no message.
            String md5Pwd = CipherUtils.encrypt(password, AppConstants.bigCustomersKey, AppConstants.bigCustomersIv);
            if (StringUtils.isEmpty(md5Pwd)) {
                return;
            }
            // Request 153 receives the username as params[0] and the encrypted password as
            // params[1], and sendRequest passes both on unchanged.
            sendRequest(153, username, md5Pwd);
        } else {
            requestLogin();
        }

    }

    /**
     * 调整视图尺寸
     */
    public final void adjustViewSizes() {

        // Reads the screen width and status bar height once. The bar is first given opaque white
        // and is switched to opaque black when getStatusBarMode returns 0.
        screenUtils = new StatusBarHelper(this);
        screenWidth = screenUtils.getScreenWidth();
        statusBarHeight = screenUtils.getStatusBarHeight();
        StatusBarUtils.setStatusBarColor(this, this, 0, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 0, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) logoImageView.getLayoutParams();
        // Every size below is screenWidth * n / 720. The multiplication comes before the integer
        // division, so precision is lost only at the last step. On a 1080-pixel screen the logo is
        // 1080*145/720 = 217 pixels square (217.5 truncated), with a top margin of 1080*265/720 =
        // 397.
        logoLayoutParams.width = screenWidth * 145 / 720;
        logoLayoutParams.height = screenWidth * 145 / 720;
        logoLayoutParams.setMargins(0, screenWidth * 265 / 720, 0, 0);
        logoImageView.setLayoutParams(logoLayoutParams);

        RelativeLayout.LayoutParams loginLayoutParams = (RelativeLayout.LayoutParams) loginLayout.getLayoutParams();
        // On a 720-wide screen the values equal the design numbers: this block is 600 by 220 with
        // 60 on each side, and the username and password rows below are 110 high each, which
        // together match its 220 height.
        loginLayoutParams.width = screenWidth * 600 / 720;
        loginLayoutParams.height = screenWidth * 220 / 720;
        loginLayoutParams.setMargins(screenWidth * 60 / 720, screenWidth * 45 / 720, screenWidth * 60 / 720, 0);
        loginLayout.setLayoutParams(loginLayoutParams);
        //用户名布局
        RelativeLayout.LayoutParams usernameLayoutlp = (RelativeLayout.LayoutParams) usernameLayout.getLayoutParams();
        usernameLayoutlp.width = (screenWidth * 600 / 720);
        usernameLayoutlp.height = (screenWidth * 110 / 720);
        usernameLayout.setLayoutParams(usernameLayoutlp);
        //用户名图标
        RelativeLayout.LayoutParams usernameIconlp = (RelativeLayout.LayoutParams) usernameIcon.getLayoutParams();
        usernameIconlp.width = (screenWidth * 60 / 720);
        usernameIconlp.height = (screenWidth * 60 / 720);
        usernameIconlp.setMargins(screenWidth * 20 / 720, 0, 0, 0);
        usernameIcon.setLayoutParams(usernameIconlp);
        // Padding uses 5 * screenWidth / 720, the same scaling written in another order; at 1080
        // pixels it gives 7, the truncation of 7.5.
        usernameIcon.setPadding(5 * screenWidth / 720,
                5 * screenWidth / 720,
                5 * screenWidth / 720,
                5 * screenWidth / 720);
        //用户名输入框
        RelativeLayout.LayoutParams usernameEditlp = (RelativeLayout.LayoutParams) usernameEditText.getLayoutParams();
        usernameEditlp.width = (screenWidth * 410 / 720);
        usernameEditlp.height = (screenWidth * 60 / 720);
        usernameEditlp.setMargins(screenWidth * 5 / 720, 0, 0, 0);
        usernameEditText.setLayoutParams(usernameEditlp);
        //输入框分割线
        RelativeLayout.LayoutParams linelp = (RelativeLayout.LayoutParams) lineTextView.getLayoutParams();
        // Only the divider's width and side margins are scaled, and its height stays as the layout
        // sets it. The 580-unit width plus two 10-unit margins fills the 600-unit block.
        linelp.width = (screenWidth * 580 / 720);
        linelp.setMargins(screenWidth * 10 / 720, 0, screenWidth * 10 / 720, 0);
        lineTextView.setLayoutParams(linelp);

        //密码布局
        RelativeLayout.LayoutParams passwordLayoutlp = (RelativeLayout.LayoutParams) passwordLayout.getLayoutParams();
        passwordLayoutlp.width = (screenWidth * 600 / 720);
        passwordLayoutlp.height = (screenWidth * 110 / 720);
        passwordLayout.setLayoutParams(passwordLayoutlp);
        //密码图标
        RelativeLayout.LayoutParams passwordIconlp = (RelativeLayout.LayoutParams) passwordIcon.getLayoutParams();
        passwordIconlp.width = (screenWidth * 60 / 720);
        passwordIconlp.height = (screenWidth * 60 / 720);
        passwordIconlp.setMargins(screenWidth * 20 / 720, 0, 0, 0);
        passwordIcon.setLayoutParams(passwordIconlp);
        passwordIcon.setPadding(5 * screenWidth / 720,
                5 * screenWidth / 720,
                5 * screenWidth / 720,
                5 * screenWidth / 720);
        //密码输入框
        RelativeLayout.LayoutParams passwordEditlp = (RelativeLayout.LayoutParams) passwordEditText.getLayoutParams();
        passwordEditlp.width = (screenWidth * 410 / 720);
        passwordEditlp.height = (screenWidth * 60 / 720);
        passwordEditlp.setMargins(screenWidth * 5 / 720, 0, 0, 0);
        passwordEditText.setLayoutParams(passwordEditlp);
        //密码显示和隐藏
        RelativeLayout.LayoutParams isvisiblelp = (RelativeLayout.LayoutParams) passwordVisibleImageView.getLayoutParams();
        isvisiblelp.width = (screenWidth * 60 / 720);
        isvisiblelp.height = (screenWidth * 60 / 720);
        // The row adds up exactly: icon margin 20 + icon 60 + field margin 5 + field 410 + eye
        // icon 60 + right margin 45 = 600 units, the row width.
        isvisiblelp.setMargins(0, 0, screenWidth * 45 / 720, 0);
        passwordVisibleImageView.setLayoutParams(isvisiblelp);
        passwordVisibleImageView.setPadding(5 * screenWidth / 720,
                5 * screenWidth / 720,
                5 * screenWidth / 720,
                5 * screenWidth / 720);

        //登录按钮
        RelativeLayout.LayoutParams loginButtonlp = (RelativeLayout.LayoutParams) loginButtonTextView.getLayoutParams();
        loginButtonlp.width = (screenWidth * 600 / 720);
        loginButtonlp.height = (screenWidth * 80 / 720);
        // The default login button sits 60 units below the block above it; the two buttons after
        // it have the same 600 by 80 size with 25-unit top margins.
        loginButtonlp.setMargins(screenWidth * 60 / 720, screenWidth * 60 / 720, screenWidth * 60 / 720, 0);
        loginButtonTextView.setLayoutParams(loginButtonlp);

        //jinguanjia登录按钮
        RelativeLayout.LayoutParams jinguanjialoginButtonlp = (RelativeLayout.LayoutParams) jinguanjiaLoginButtonTextView.getLayoutParams();
        jinguanjialoginButtonlp.width = (screenWidth * 600 / 720);
        jinguanjialoginButtonlp.height = (screenWidth * 80 / 720);
        jinguanjialoginButtonlp.setMargins(screenWidth * 60 / 720, screenWidth * 25 / 720, screenWidth * 60 / 720, 0);
        jinguanjiaLoginButtonTextView.setLayoutParams(jinguanjialoginButtonlp);
        //大客户登录按钮
        RelativeLayout.LayoutParams bigCustomersloginButtonlp = (RelativeLayout.LayoutParams) bigCustomersLoginButtonTextView.getLayoutParams();
        bigCustomersloginButtonlp.width = (screenWidth * 600 / 720);
        bigCustomersloginButtonlp.height = (screenWidth * 80 / 720);
        bigCustomersloginButtonlp.setMargins(screenWidth * 60 / 720, screenWidth * 25 / 720, screenWidth * 60 / 720, 0);
        bigCustomersLoginButtonTextView.setLayoutParams(bigCustomersloginButtonlp);

        //copyRightTextView
        RelativeLayout.LayoutParams copyRightTextViewLP = (RelativeLayout.LayoutParams) copyRightTextView.getLayoutParams();
        copyRightTextViewLP.width = screenWidth * 720 / 720;
        copyRightTextViewLP.height = screenWidth * 35 / 720;
        copyRightTextView.setLayoutParams(copyRightTextViewLP);

        //copyRightTextView2
        RelativeLayout.LayoutParams copyRightTextView2LP = (RelativeLayout.LayoutParams) copyRightTextView2.getLayoutParams();
        copyRightTextView2LP.width = screenWidth * 720 / 720;
        copyRightTextView2LP.height = screenWidth * 35 / 720;
        copyRightTextView2LP.setMargins(0, screenWidth * 5 / 720, 0, screenWidth * 70 / 720);

        copyRightTextView2.setLayoutParams(copyRightTextView2LP);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles every reply by request code; each branch casts obj to the bean type that request
     * returns. Default login passes through 156, 1, 30 and 29 in that order, jinguanjia through
     * 156 and 2, and big-customer only through 153.
     */
    @Override
    public void onSuccess(int reqCode, retrofit2.Response rawResponse, Object obj) {
        switch (reqCode) {
            case 156:
                //获取sid
                Response response = (Response) obj;
                // A sid reply counts as success only with code "0"; any other code or a null body
                // shows a failure hint and ends the chain.
                if (response != null) {
                    String code = response.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        sid = response.getSid();
                        // The mode flags set in onClick choose the follow-up. The big-customer
                        // branch sends nothing, since doLogin never asks for a sid in that mode.
                        if (isJinguanjia) {
                            sendRequest(2, username, password);
                        } else if (isBigCustomers) {
                            //大客户
                        } else {
                            sendRequest(1, username, password);
                        }
                    } else {
                        ToastUtils.showHint(this, "登录失败");
                    }
                } else {
                    ToastUtils.showHint(this, "登录失败");
                }
                break;
            case 1:
                //普通登录
                Login defaultLogin = (Login) obj;
                // Success needs code "0". Otherwise the server message is shown when one is
                // present, and a generic failure toast when it is not.
                if (defaultLogin != null && defaultLogin.getCode() != null && defaultLogin.getCode().equals("0")) {
                    String isCscecUser = defaultLogin.getIsCscecUser();
                    String userType = defaultLogin.getUserType();
                    // An account with isCscecUser "Y" and userType "0" is refused before anything
                    // is stored; for example, "Y" with userType "1" goes on to the merchant check.
                    if (!StringUtils.isEmpty(isCscecUser) && "Y".equals(isCscecUser)
                            && !StringUtils.isEmpty(userType) && "0".equals(userType)) {
                        //采购员账号不能登录
                        ToastUtils.showToast(this, "当前账号为采购员，无法登录");
                    } else {
                        String merchantId = defaultLogin.getMerchantId();
                        // An empty merchant id ends the default login here, with no message and
                        // nothing stored.
                        if (!StringUtils.isEmpty(merchantId)) {
                            //存储到应用信息中
                            prefs.putBoolean("isJinguanjia", isJinguanjia);
                            prefs.putBoolean("isBigCustomers", isBigCustomers);
                            String encryptedUsername = CipherUtils.encrypt(username, AppConstants.prefsKey, AppConstants.prefsIv);
                            prefs.putString("username", encryptedUsername);
                            String encryptedPassword = CipherUtils.encrypt(password, AppConstants.prefsKey, AppConstants.prefsIv);
                            prefs.putString("password", encryptedPassword);

                            getApp().loginUser = defaultLogin;
                            //沿用上次保存的商家信息
                            String merchantIdInPreference = prefs.getString("merchantId", null);
                            if (!StringUtils.isEmpty(merchantIdInPreference)) {
                                getApp().loginUser.setMerchantId(merchantIdInPreference);
                            }
                            String merchantNameInPreference = prefs.getString("merchantName", null);
                            if (!StringUtils.isEmpty(merchantNameInPreference)) {
                                getApp().loginUser.setMerchantName(merchantNameInPreference);
                            }

                            // The login user is set above before the list request is sent, since
                            // the merchant-details reply later writes onto getApp().loginUser.
                            sendRequest(30);
                        }
                    }
                } else if (defaultLogin != null && !StringUtils.isEmpty(defaultLogin.getMsg())) {
                    ToastUtils.showToast(this, defaultLogin.getMsg());
                } else {
                    ToastUtils.showToast(this, "登录失败");
                }
                break;
            case 29:
                //商家信息
                Login shopResponse = (Login) obj;
                // Stores the merchant id, and the name only when it is present, then copies id,
                // name, logo URL and creation time onto the login user set in the default-login
                // branch. An empty id shows a failure toast and stays on this screen.
                if (shopResponse != null && shopResponse.getCode() != null && shopResponse.getCode().equals("0")) {
                    String merchantId = shopResponse.getMerchantId();
                    if (!StringUtils.isEmpty(merchantId)) {
                        prefs.putString("merchantId", merchantId);
                        String merchantName = shopResponse.getMerchantName();
                        if (!StringUtils.isEmpty(merchantName)) {
                            prefs.putString("merchantName", merchantName);
                        }
                        String logoUrl = shopResponse.getLogoUrl();
                        String formatCreateTime = shopResponse.getFormatCreateTime();
                        getApp().loginUser.setMerchantId(merchantId);
                        getApp().loginUser.setMerchantName(merchantName);
                        getApp().loginUser.setLogoUrl(logoUrl);
                        getApp().loginUser.setFormatCreateTime(formatCreateTime);
                        //进入下一界面
                        navigateAfterLogin();
                    } else {
                        ToastUtils.showToast(this, "获取商家信息失败");
                    }
                } else if (shopResponse != null && !StringUtils.isEmpty(shopResponse.getMsg())) {
                    ToastUtils.showToast(this, shopResponse.getMsg());
                } else {
                    ToastUtils.showToast(this, "获取商家信息失败");
                }
                break;
            case 2:
                //jinguanjia登录
                Login jinguanjiaLogin = (Login) obj;
                if (jinguanjiaLogin != null) {
                    String code = jinguanjiaLogin.getCode();
                    // Jinguanjia success also needs code "0" but skips the merchant list and goes
                    // straight to MainActivity; unlike navigateAfterLogin, this branch does not
                    // call finish().
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        //存储到应用信息中
                        prefs.putBoolean("isJinguanjia", isJinguanjia);
                        prefs.putBoolean("isBigCustomers", isBigCustomers);
                        String encryptedUsername = CipherUtils.encrypt(username, AppConstants.prefsKey, AppConstants.prefsIv);
                        prefs.putString("username", encryptedUsername);
                        String encryptedPassword = CipherUtils.encrypt(password, AppConstants.prefsKey, AppConstants.prefsIv);
                        prefs.putString("password", encryptedPassword);

                        getApp().loginUser = jinguanjiaLogin;

                        Intent intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        String msg = jinguanjiaLogin.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "登录失败");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "登录失败");
                }
                break;
            case 153:
                //大客户登录
                Login bigCustomersLogin = (Login) obj;
                if (bigCustomersLogin != null) {
                    String code = bigCustomersLogin.getCode();
                    // This reply reports success as "ok" rather than "0". The user then goes to
                    // BigCustomersMainActivity, again without finish().
                    if (!StringUtils.isEmpty(code) && "ok".equals(code)) {
                        //存储到应用信息中
                        prefs.putBoolean("isJinguanjia", isJinguanjia);
                        prefs.putBoolean("isBigCustomers", isBigCustomers);
                        String encryptedUsername = CipherUtils.encrypt(username, AppConstants.prefsKey, AppConstants.prefsIv);
                        prefs.putString("username", encryptedUsername);
                        String encryptedPassword = CipherUtils.encrypt(password, AppConstants.prefsKey, AppConstants.prefsIv);
                        prefs.putString("password", encryptedPassword);

                        getApp().loginUser = bigCustomersLogin;

                        Intent intent = new Intent(this, BigCustomersMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else {
                        String msg = bigCustomersLogin.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "登录失败");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "登录失败");
                }
                break;
            case 30:
                //商家列表
                ItemOfMerchantList merchantResponse = (ItemOfMerchantList) obj;
                // Only the first merchant in the list is used. Each permission string is written
                // to preferences only when non-empty, so an earlier stored value under that key
                // remains when the reply leaves it empty. The field on this instance still takes
                // the empty value.
                if (merchantResponse != null && merchantResponse.getCode() != null && merchantResponse.getCode().equals("0")) {
                    List<Logistics> merchantList = merchantResponse.getData();
                    if (merchantList != null && merchantList.size() > 0) {
                        Logistics merchant = merchantList.get(0);
                        //只获取第一个商家信息
                        if (merchant != null) {
                            //存储到应用信息中
                            isGuoguangAdditional = merchant.getIsGuoguangAdditional();
                            if (!StringUtils.isEmpty(isGuoguangAdditional)) {
                                prefs.putString("isGuoguangAdditional", isGuoguangAdditional);
                            }
                            isGuoguangProductBind = merchant.getIsGuoguangProductBind();
                            if (!StringUtils.isEmpty(isGuoguangProductBind)) {
                                prefs.putString("isGuoguangProductBind", isGuoguangProductBind);
                            }
                            isGuoguangCouponUse = merchant.getIsGuoguangCouponUse();
                            if (!StringUtils.isEmpty(isGuoguangCouponUse)) {
                                prefs.putString("isGuoguangCouponUse", isGuoguangCouponUse);
                            }
                            isDataCenterCouponUse = merchant.getIsDataCenterCouponUse();
                            if (!StringUtils.isEmpty(isDataCenterCouponUse)) {
                                prefs.putString("isDataCenterCouponUse", isDataCenterCouponUse);
                            }
                            isDataCenterProductBind = merchant.getIsDataCenterProductBind();
                            if (!StringUtils.isEmpty(isDataCenterProductBind)) {
                                prefs.putString("isDataCenterProductBind", isDataCenterProductBind);
                            }
                            isDataCenterSupplierBind = merchant.getIsDataCenterSupplierBind();
                            if (!StringUtils.isEmpty(isDataCenterSupplierBind)) {
                                prefs.putString("isDataCenterSupplierBind", isDataCenterSupplierBind);
                            }
                            /*app首页权限开关配置信息*/
                            isIndexCardUse = merchant.getIsIndexCardUse();
                            if (!StringUtils.isEmpty(isIndexCardUse)) {
                                prefs.putString("isIndexCardUse", isIndexCardUse);
                            }
                            isIndexCodeUse = merchant.getIsIndexCodeUse();
                            if (!StringUtils.isEmpty(isIndexCodeUse)) {
                                prefs.putString("isIndexCodeUse", isIndexCodeUse);
                            }
                            isIndexAfterSale = merchant.getIsIndexAfterSale();
                            if (!StringUtils.isEmpty(isIndexAfterSale)) {
                                prefs.putString("isIndexAfterSale", isIndexAfterSale);
                            }
                            isIndexFeedback = merchant.getIsIndexFeedback();
                            if (!StringUtils.isEmpty(isIndexFeedback)) {
                                prefs.putString("isIndexFeedback", isIndexFeedback);
                            }
                            isIndexLive = merchant.getIsIndexLive();
                            if (!StringUtils.isEmpty(isIndexLive)) {
                                prefs.putString("isIndexLive", isIndexLive);
                            }
                            isIndexMessage = merchant.getIsIndexMessage();
                            if (!StringUtils.isEmpty(isIndexMessage)) {
                                prefs.putString("isIndexMessage", isIndexMessage);
                            }
                            origId = merchant.getOrigId();
                            if (!StringUtils.isEmpty(origId)) {
                                prefs.putString("origId", origId);
                            }

                            // Merchant details are fetched only when the first merchant has an id.
                            // With an empty id the chain stops without a message, leaving the user
                            // on this screen with credentials already stored.
                            String merchantId = merchant.getId();
                            if (!StringUtils.isEmpty(merchantId)) {
                                sendRequest(29, merchantId);
                            }
                        } else {
                            // A null first element shows a notice asking the user to contact the
                            // administrator.
                            ToastUtils.showNotice(this, "获取商家信息失败,请联系管理员");
                        }
                    } else {
                        // A null or empty list shows the server message if there is one, and
                        // otherwise the notice that the account has no managed merchant; the login
                        // stops here.
                        String msg = merchantResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showNotice(this, msg);
                        } else {
                            ToastUtils.showNotice(this, "该账号未配置管理商家，请配置后再登录");
                        }
                    }
                } else if (merchantResponse != null && !StringUtils.isEmpty(merchantResponse.getMsg())) {
                    ToastUtils.showNotice(this, merchantResponse.getMsg());
                } else {
                    ToastUtils.showNotice(this, "该账号未配置管理商家，请配置后再登录");
                }
                break;
        }
    }

    /**
     * Only the three login requests reopen the screen. Failures of the sid (156), merchant list
     * (30) and merchant details (29) requests are ignored, and the screen stays as it is.
     */
    @Override
    public void onFailure(int reqCode) {
        //登录请求出错时重新打开登录页
        switch (reqCode) {
            case 1:
            case 2:
            case 153:
                restartLoginActivity();
                break;
        }
    }

    /**
     * Uses the same code set as onFailure, so both callbacks react alike; errorEvent is not
     * inspected.
     */
    @Override
    public void onError(int reqCode, int errorEvent) {
        //登录请求失败时重新打开登录页
        switch (reqCode) {
            case 1:
            case 2:
            case 153:
                restartLoginActivity();
                break;
        }
    }


    /**
     * 重新登陆
     */
    public final void restartLoginActivity() {
        // Starts a fresh LoginActivity with CLEAR_TOP and SINGLE_TOP, then finishes this instance,
        // so the screen returns with new views and reset mode, sid and back-press state.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * 登录成功后的界面跳转
     */
    public final void navigateAfterLogin() {
        // A null login user reopens the login screen. Otherwise SelectBrandActivity is chosen only
        // when both permission strings are non-empty and isGuoguangAdditional is "Y", whatever
        // isGuoguangProductBind holds, and every other case opens MainActivity. Examples: "Y" and
        // "N" give SelectBrandActivity, "N" and "Y" give MainActivity, and "Y" with an empty
        // isGuoguangProductBind also gives MainActivity.
        if (getApp().loginUser != null) {
            if (!StringUtils.isEmpty(isGuoguangAdditional) && !StringUtils.isEmpty(isGuoguangProductBind)) {
                if ("Y".equals(isGuoguangAdditional) && "Y".equals(isGuoguangProductBind)) {
                    //有增配辅助功能权限，有商品绑定权限
                    Intent intent = new Intent(this, SelectBrandActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("fromStarting", false);
                    intent.putExtra("fromLogin", true);
                    startActivity(intent);
                    finish();
                } else if ("Y".equals(isGuoguangAdditional)) {
                    //有增配辅助功能权限
                    Intent intent = new Intent(this, SelectBrandActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("fromStarting", false);
                    intent.putExtra("fromLogin", true);
                    startActivity(intent);
                    finish();
                } else if ("Y".equals(isGuoguangProductBind)) {
                    //有商品绑定权限
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        } else {
            restartLoginActivity();
        }
    }

    /**
     * 请求数据
     */
    public final void sendRequest(int reqType, String... params) {
        // Maps each request code to one service call and passes this activity as the callback, so
        // replies come back to onSuccess, onFailure or onError with the same code. Codes 156 and
        // 30 ignore params, 29 reads params[0], and 1, 2 and 153 read params[0] and params[1], so
        // callers must pass that many values.
        switch (reqType) {
            case 156:
                // The sid request passes null where the login calls pass the loading image and its
                // animation.
                getApp().serviceHelper.requestSid(reqType, "json", this, null, null);
                break;
            case 2:
                if (!StringUtils.isEmpty(sid)) {
                    // The key is the first 16 characters of the sid and the IV the last 16. For a
                    // 32-character sid they are its two halves; for a 20-character sid they share
                    // characters 4 to 15; a sid shorter than 16 characters makes substring throw.
                    String aesKey = sid.substring(0, 16);
                    String aesIV = sid.substring(sid.length() - 16);
                    String encryptedLoginName = CipherUtils.encrypt(params[0], aesKey, aesIV);
                    String encryptedLoginPassword = CipherUtils.encrypt(params[1], aesKey, aesIV);
                    // If either value comes back empty from encrypt, the request is dropped
                    // without a message.
                    if (StringUtils.isEmpty(encryptedLoginName) || StringUtils.isEmpty(encryptedLoginPassword)) {
                        return;
                    }
                    getApp().serviceHelper.loginByJinguanjia(reqType, encryptedLoginName, encryptedLoginPassword, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                } else {
                    // With no sid, a hint is shown and no login request is sent.
                    ToastUtils.showHint(this, "sid is null");
                }
                break;
            case 30:
                getApp().serviceHelper.requestMerchantList(reqType, "", 1, 20, this);
                break;
            case 29:
                // Uses the literal 29 rather than reqType; in this branch both are 29.
                getApp().serviceHelper.requestMerchantInfo(29, this, params[0]);
                break;
            case 153:
                // Sends the values from doLogin unchanged, so the password arrives here already
                // encrypted with the big-customer key.
                getApp().serviceHelper.loginByBigCustomers(reqType, params[0], params[1], this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                break;
            case 1:
                // Default login encrypts the credentials exactly as the jinguanjia branch does;
                // only the service call differs.
                if (!StringUtils.isEmpty(sid)) {
                    String aesKey = sid.substring(0, 16);
                    String aesIV = sid.substring(sid.length() - 16);
                    String encryptedLoginName = CipherUtils.encrypt(params[0], aesKey, aesIV);
                    String encryptedLoginPassword = CipherUtils.encrypt(params[1], aesKey, aesIV);
                    if (StringUtils.isEmpty(encryptedLoginName) || StringUtils.isEmpty(encryptedLoginPassword)) {
                        return;
                    }
                    getApp().serviceHelper.loginByDefault(reqType, encryptedLoginName, encryptedLoginPassword, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                } else {
                    ToastUtils.showHint(this, "sid is null");
                }
                break;
        }
    }

    /**
     * The eye icon toggles password visibility. Each login button sets both mode flags before
     * doLogin, so a mode from an earlier click never carries over.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.isVisibleImageView:
                if (passwordVisible) {
                    //切换成隐藏
                    passwordVisibleImageView.setImageResource(R.mipmap.password_invisible);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //光标移到末尾
                    passwordEditText.setSelection(passwordEditText.getText().length());
                    passwordVisible = false;
                } else {
                    //切换成显示
                    passwordVisibleImageView.setImageResource(R.mipmap.password_visible);
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // As in the hide branch, the cursor goes back to the end after the input type
                    // changes.
                    passwordEditText.setSelection(passwordEditText.getText().length());
                    passwordVisible = true;
                }
                break;
            case R.id.loginBtnTextView:
                //普通登录
                isJinguanjia = false;
                isBigCustomers = false;
                doLogin();
                break;
            case R.id.jinguanjiaLoginBtnTextView:

                //jinguanjia登录
                isJinguanjia = true;
                isBigCustomers = false;

                doLogin();
                break;
            case R.id.bigCustomersLoginBtnTextView:
                //大客户登录
                isJinguanjia = false;
                isBigCustomers = true;

                doLogin();
                break;
        }
    }

    /**
     * Exiting takes two back presses less than 2000 ms apart, and the back key is always consumed,
     * so it never reaches the default handling. Presses at 10000 and 11500 ms differ by 1500 and
     * exit. Presses at 10000 and 13000 ms differ by 3000, only reset the timer, and two more
     * presses are needed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (lastBackPressTime == -1) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToastById(this, R.string.exit);
            } else {
                if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                    //两次返回间隔小于2秒时退出
                    MobclickAgent.onKillProcess(this);
                    AppManager.exitApp();
                }
                // Reset after every second press, exit or not, so a slow second press does nothing
                // and the next press starts a new pair.
                lastBackPressTime = -1;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts default and jinguanjia login by requesting a sid; the reply in onSuccess sends the
     * actual login request.
     */
    public final void requestLogin() {
        sendRequest(156);
    }
}
