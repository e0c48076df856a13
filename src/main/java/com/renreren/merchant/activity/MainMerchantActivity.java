/*
 * Runs the merchant home screen: it binds every tile, sizes it against the screen width, fills the
 * header and order counts from stored preferences and server replies, and sends taps to the
 * matching screens. initView binds the views and then calls adjustLayoutForScreen, and initData
 * asks for the launch advert. Each onResume calls refreshMerchantInfo, which reads the preference
 * store, shows or hides the feature tiles and sends the order-count and business-args requests.
 * Replies come back through onSuccess, keyed by request ids 94, 173 and 174, and are written into
 * the bound views. Tiles that need storage and camera access save their destination in
 * pendingTarget, then pass through a permission chain that ends in navigateToPendingTarget.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderStateCountData;
import com.renreren.merchant.bean.order.OrderStateCountItemData;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.OwlAppFloatData;
import com.renreren.merchant.bean.template.OwlAppFloatItemData;
import com.renreren.merchant.bean.template.OwlBusinessInfoData;
import com.renreren.merchant.bean.template.OwlWsCardUseMidsData;
import com.renreren.merchant.bean.template.OwlWsCardUseMidsItemData;

import config.AppConfig;

import dialog.PromptDialog;

import retrofit2.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ResponseCallback;

import androidx.core.content.ContextCompat;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import toast.ToastUtils;

/**
 * One instance handles two kinds of callback. As the View.OnClickListener, it receives taps from
 * every tile that initView registers, and onClick tells them apart by view id. As the
 * ResponseCallback, it receives every network reply for a request that passes this class as the
 * callback, and onSuccess tells those apart by request id. A new tile or a new request therefore
 * needs both a registration and a matching case, or its events fall through to the default branch
 * and nothing happens.
 */
public class MainMerchantActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {

    /**
     * The helper is created in adjustLayoutForScreen, and only its screen width and status bar
     * height are kept. Both are plain pixel values read once when the layout is built; they are
     * not refreshed later in this class.
     */
    public ScreenHelper screenHelper;
    public int statusBarHeight;
    /**
     * Pixel width of the screen. It is the base of every size in adjustLayoutForScreen, where a
     * design value in 750 units becomes units * screenWidth / 750 pixels.
     */
    public int screenWidth;
    /**
     * Each view field from here down is null until initView runs findViewById.
     * refreshMerchantInfo, onSuccess and adjustLayoutForScreen all dereference these fields
     * without null checks, so they may only run after initView has bound the layout.
     */
    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public ImageView rightImageView;
    public RelativeLayout merchantNameRelativeLayout;
    public TextView merchantNameTextView;
    public ImageView selectMerchantImageView;
    public TextView usernameTextView;
    public RelativeLayout orderInfoRelativeLayout;
    public RelativeLayout allOrderRelativeLayout;
    public TextView allOrderNumTextView;
    public TextView allOrderDesTextView;
    public RelativeLayout stockRelativeLayout;
    public TextView stockNumTextView;
    public TextView stockDesTextView;
    public RelativeLayout outboundRelativeLayout;
    public TextView outboundNumTextView;
    public TextView outboundDesTextView;
    public RelativeLayout haveSignRelativeLayout;
    public TextView haveSignNumTextView;
    public TextView haveSignDesTextView;
    public RelativeLayout goodsManageRootRelativeLayout;
    public TextView goodsDesTextView;
    public TextView goodsLine;
    public RelativeLayout addGoodsRelativeLayout;
    public ImageView addGoodsImageView;
    public TextView addGoodsTextView;
    public RelativeLayout goodsManageRelativeLayout;
    public ImageView goodsManageImageView;
    public TextView goodsManageTextView;
    public RelativeLayout bigCodeBindRelativeLayout;
    public ImageView bigCodeBindImageView;
    public TextView bigCodeBindTextView;
    public RelativeLayout orderManageRelativeLayout;
    public TextView orderDesTextView;
    public TextView orderLine;
    public RelativeLayout orderRelativeLayout;
    public ImageView orderImageView;
    public TextView orderTextView;
    public RelativeLayout aftersalesManageRelativeLayout;
    public ImageView aftersalesManageImageView;
    public TextView aftersalesManageTextView;
    public RelativeLayout orderPackageRelativeLayout;
    public ImageView orderPackageImageView;
    public TextView orderPackageTextView;
    public RelativeLayout orderWareHouseRelativeLayout;
    public ImageView orderWareHouseImageView;
    public TextView orderWareHouseTextView;
    public RelativeLayout verificationManageRelativeLayout;
    public TextView verificationManageDesTextView;
    public TextView verificationManageLine;
    public RelativeLayout selfLiftingOrderRelativeLayout;
    public ImageView selfLiftingOrderImageView;
    public TextView selfLiftingOrderTextView;
    public RelativeLayout cardOrderRelativeLayout;
    public ImageView cardOrderImageView;
    public TextView cardOrderTextView;
    public RelativeLayout renrerenCardRelativeLayout;
    public ImageView renrerenCardImageView;
    public TextView renrerenCardTextView;
    public RelativeLayout dataCenterCardRelativeLayout;
    public ImageView dataCenterCardImageView;
    public TextView dataCenterCardTextView;
    public RelativeLayout videoManageRootRelativeLayout;
    public TextView videoDesTextView;
    public TextView videoLine;
    public RelativeLayout addVideoRelativeLayout;
    public ImageView addVideoImageView;
    public TextView addVideoTextView;
    public RelativeLayout videoManageRelativeLayout;
    public ImageView videoManageImageView;
    public TextView videoManageTextView;
    public RelativeLayout bottomRelativeLayout;
    public RelativeLayout workbenchRelativeLayout;
    public ImageView workbenchImageView;
    public TextView workbenchTextView;
    public RelativeLayout messageRelativeLayout;
    public ImageView messageImageView;
    public TextView messageTextView;
    public RelativeLayout marketRelativeLayout;
    public ImageView marketImageView;
    public TextView marketTextView;

    public ImageView loadingImg;

    /**
     * Reassigned on every refreshMerchantInfo call, not held from creation. Code that reads prefs
     * before the first resume finds it null.
     */
    public SharedPrefs prefs;
    /**
     * Set from the preference store on each refresh. The order-count request reads it, and so does
     * isMerchantIdInList when the 173 reply arrives. The comparison therefore always uses the id
     * read by the most recent refresh, not the id that was current when the request went out.
     */
    public String merchantId;
    /**
     * Raw comma-separated list taken from the last successful 173 reply. It is written before the
     * membership test runs and is left unchanged when a reply fails at an earlier step.
     */
    public String wsCardUseMidsValue;
    /**
     * Cached copies of the two preference flags read in refreshMerchantInfo. Each is overwritten
     * on every refresh and defaults to "N" when its key is absent.
     */
    public String dataCenterBindValue;
    public String couponUseValue;
    // 权限通过后要打开的页面
    public String pendingTarget = "";

    @Override
    public void initView() {
        // The content view has to be set before any findViewById call below, because each lookup
        // searches this layout. Without it, every field would be null and the listener calls that
        // follow would throw.
        setContentView(R.layout.activity_main_merchant);

        toolbarRelativeLayout = findViewById(R.id.toolbarRelativeLayout);
        backImageView = findViewById(R.id.backImageView);
        // INVISIBLE hides the back arrow but keeps its space in the toolbar, so the title and
        // right icon stay where the layout puts them. GONE would remove that space.
        backImageView.setVisibility(View.INVISIBLE);
        titleTextView = findViewById(R.id.titleTextView);
        titleTextView.setText("我是商家");
        rightImageView = findViewById(R.id.rightImageView);
        // The right icon is forced visible and given the settings image, and it becomes the entry
        // to the settings screen through the rightImageView case in onClick.
        rightImageView.setVisibility(View.VISIBLE);
        rightImageView.setImageResource(R.mipmap.setting_img_black);
        rightImageView.setOnClickListener(this);

        merchantNameRelativeLayout = findViewById(R.id.merchantNameRelativeLayout);
        merchantNameTextView = findViewById(R.id.merchantNameTextView);
        selectMerchantImageView = findViewById(R.id.selectMerchantImageView);
        // Only the small selector image gets the listener. The merchant name row around it does
        // not, so a tap on the name text does nothing.
        selectMerchantImageView.setOnClickListener(this);
        usernameTextView = findViewById(R.id.usernameTextView);
        orderInfoRelativeLayout = findViewById(R.id.orderInfoRelativeLayout);
        allOrderRelativeLayout = findViewById(R.id.allOrderRelativeLayout);
        // The four count tiles each get the same listener. onClick opens the order list from each
        // of them, with a different curPosition.
        allOrderRelativeLayout.setOnClickListener(this);
        allOrderNumTextView = findViewById(R.id.allOrderNumTextView);
        allOrderDesTextView = findViewById(R.id.allOrderDesTextView);
        stockRelativeLayout = findViewById(R.id.stockRelativeLayout);
        stockRelativeLayout.setOnClickListener(this);
        stockNumTextView = findViewById(R.id.stockNumTextView);
        stockDesTextView = findViewById(R.id.stockDesTextView);
        outboundRelativeLayout = findViewById(R.id.outboundRelativeLayout);
        outboundRelativeLayout.setOnClickListener(this);
        outboundNumTextView = findViewById(R.id.outboundNumTextView);
        outboundDesTextView = findViewById(R.id.outboundDesTextView);
        haveSignRelativeLayout = findViewById(R.id.haveSignRelativeLayout);
        haveSignRelativeLayout.setOnClickListener(this);
        haveSignNumTextView = findViewById(R.id.haveSignNumTextView);
        haveSignDesTextView = findViewById(R.id.haveSignDesTextView);
        // The section containers, their header texts and their divider lines get no listener. They
        // are bound only so that adjustLayoutForScreen can size them.
        goodsManageRootRelativeLayout = findViewById(R.id.goodsManageRootRelativeLayout);
        goodsDesTextView = findViewById(R.id.goodsDesTextView);
        goodsLine = findViewById(R.id.goodsLine);
        addGoodsRelativeLayout = findViewById(R.id.addGoodsRelativeLayout);
        addGoodsRelativeLayout.setOnClickListener(this);
        addGoodsImageView = findViewById(R.id.addGoodsImageView);
        addGoodsTextView = findViewById(R.id.addGoodsTextView);
        goodsManageRelativeLayout = findViewById(R.id.goodsManageRelativeLayout);
        goodsManageRelativeLayout.setOnClickListener(this);
        goodsManageImageView = findViewById(R.id.goodsManageImageView);
        goodsManageTextView = findViewById(R.id.goodsManageTextView);
        bigCodeBindRelativeLayout = findViewById(R.id.bigCodeBindRelativeLayout);
        bigCodeBindRelativeLayout.setOnClickListener(this);
        bigCodeBindImageView = findViewById(R.id.bigCodeBindImageView);
        bigCodeBindTextView = findViewById(R.id.bigCodeBindTextView);
        orderManageRelativeLayout = findViewById(R.id.orderManageRelativeLayout);
        orderDesTextView = findViewById(R.id.orderDesTextView);
        orderLine = findViewById(R.id.orderLine);
        orderRelativeLayout = findViewById(R.id.orderRelativeLayout);
        orderRelativeLayout.setOnClickListener(this);
        orderImageView = findViewById(R.id.orderImageView);
        orderTextView = findViewById(R.id.orderTextView);
        aftersalesManageRelativeLayout = findViewById(R.id.aftersalesManageRelativeLayout);
        aftersalesManageRelativeLayout.setOnClickListener(this);
        aftersalesManageImageView = findViewById(R.id.aftersalesManageImageView);
        aftersalesManageTextView = findViewById(R.id.aftersalesManageTextView);
        orderPackageRelativeLayout = findViewById(R.id.orderPackageRelativeLayout);
        orderPackageRelativeLayout.setOnClickListener(this);
        orderPackageImageView = findViewById(R.id.orderPackageImageView);
        orderPackageTextView = findViewById(R.id.orderPackageTextView);
        orderWareHouseRelativeLayout = findViewById(R.id.orderWareHouseRelativeLayout);
        orderWareHouseRelativeLayout.setOnClickListener(this);
        orderWareHouseImageView = findViewById(R.id.orderWareHouseImageView);
        orderWareHouseTextView = findViewById(R.id.orderWareHouseTextView);

        verificationManageRelativeLayout = findViewById(R.id.verificationManageRelativeLayout);
        verificationManageDesTextView = findViewById(R.id.verificationManageDesTextView);
        verificationManageLine = findViewById(R.id.verificationManageLine);
        selfLiftingOrderRelativeLayout = findViewById(R.id.selfLiftingOrderRelativeLayout);
        selfLiftingOrderRelativeLayout.setOnClickListener(this);
        selfLiftingOrderImageView = findViewById(R.id.selfLiftingOrderImageView);
        selfLiftingOrderTextView = findViewById(R.id.selfLiftingOrderTextView);
        cardOrderRelativeLayout = findViewById(R.id.cardOrderRelativeLayout);
        cardOrderRelativeLayout.setOnClickListener(this);
        cardOrderImageView = findViewById(R.id.cardOrderImageView);
        cardOrderTextView = findViewById(R.id.cardOrderTextView);
        renrerenCardRelativeLayout = findViewById(R.id.renrerenCardRelativeLayout);
        renrerenCardRelativeLayout.setOnClickListener(this);
        renrerenCardImageView = findViewById(R.id.renrerenCardImageView);
        renrerenCardTextView = findViewById(R.id.renrerenCardTextView);
        dataCenterCardRelativeLayout = findViewById(R.id.dataCenterCardRelativeLayout);
        dataCenterCardRelativeLayout.setOnClickListener(this);
        dataCenterCardImageView = findViewById(R.id.dataCenterCardImageView);
        dataCenterCardTextView = findViewById(R.id.dataCenterCardTextView);

        videoManageRootRelativeLayout = findViewById(R.id.videoManageRootRelativeLayout);
        videoDesTextView = findViewById(R.id.videoDesTextView);
        videoLine = findViewById(R.id.videoLine);
        addVideoRelativeLayout = findViewById(R.id.addVideoRelativeLayout);
        addVideoRelativeLayout.setOnClickListener(this);
        addVideoImageView = findViewById(R.id.addVideoImageView);
        addVideoTextView = findViewById(R.id.addVideoTextView);
        videoManageRelativeLayout = findViewById(R.id.videoManageRelativeLayout);
        videoManageRelativeLayout.setOnClickListener(this);
        videoManageImageView = findViewById(R.id.videoManageImageView);
        videoManageTextView = findViewById(R.id.videoManageTextView);

        bottomRelativeLayout = findViewById(R.id.bottomRelativeLayout);
        // The workbench row and its image are bound without a click listener and are only resized
        // later. The message and market rows both get this class as their listener.
        workbenchRelativeLayout = findViewById(R.id.workbenchRelativeLayout);
        workbenchImageView = findViewById(R.id.workbenchImageView);
        workbenchTextView = findViewById(R.id.workbenchTextView);
        messageRelativeLayout = findViewById(R.id.messageRelativeLayout);
        messageRelativeLayout.setOnClickListener(this);
        messageImageView = findViewById(R.id.messageImageView);
        messageTextView = findViewById(R.id.messageTextView);
        marketRelativeLayout = findViewById(R.id.marketRelativeLayout);
        marketRelativeLayout.setOnClickListener(this);
        marketImageView = findViewById(R.id.marketImageView);
        marketTextView = findViewById(R.id.marketTextView);

        loadingImg = findViewById(R.id.loadingImg);

        // Has to come last in initView. It reads the layout params of almost every field bound
        // above, so calling it any earlier would dereference fields that are still null.
        adjustLayoutForScreen();
    }

    @Override
    public void initData() {
        // The base class work runs first, then the advert request goes out. This happens once per
        // initData call, while the order and business-args requests are repeated on every resume.
        super.initData();

        // The reply comes back in the 174 case of onSuccess, which shows the first advert image in
        // a dialog when the reply passes its checks.
        requestAppAdvertise(AppConfig.APP_TYPE);
    }

    /**
     * 刷新商家信息
     */
    public final void refreshMerchantInfo(){
        // The named store is fetched again on every call, so values that other screens write to it
        // show up here on the next resume.
        prefs = SharedPrefs.getInstance(this, "wushangmerchant");

        // The default "N" applies when the key is absent. Only the exact, case-sensitive string
        // "Y" makes the big-code bind tile visible. For example, "Y" shows it, while "y", "N", ""
        // and a missing key all leave it GONE. The empty check and the else branch below give the
        // same result as the inner else.
        dataCenterBindValue = prefs.getString("isDataCenterProductBind", "N");
        if (!StringUtils.isEmpty(dataCenterBindValue)) {
            if ("Y".equals(dataCenterBindValue)){
                bigCodeBindRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                bigCodeBindRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            bigCodeBindRelativeLayout.setVisibility(View.GONE);
        }

        // The data-center card tile follows the same rule as the bind tile above: only the exact
        // value "Y" shows it, and any other value or a missing key hides it.
        couponUseValue = prefs.getString("isDataCenterCouponUse", "N");
        if (!StringUtils.isEmpty(couponUseValue)) {
            if ("Y".equals(couponUseValue)){
                dataCenterCardRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                dataCenterCardRelativeLayout.setVisibility(View.GONE);
            }
        } else {
            dataCenterCardRelativeLayout.setVisibility(View.GONE);
        }
        
        // An absent or empty name clears the text view to "" instead of keeping the previous
        // merchant's name. This matters after a switch to a merchant that has no stored name.
        String merchantName = prefs.getString("merchantName", "");
        if (!StringUtils.isEmpty(merchantName)){
            merchantNameTextView.setText(merchantName);
        } else {
            merchantNameTextView.setText("");
        }
        
        // The label prefix is always written, so an empty username still shows the label with
        // nothing after it, rather than an empty view.
        String username = prefs.getString("username", "");
        if (!StringUtils.isEmpty(username)){
            usernameTextView.setText("登录账号：" + username);
        } else {
            usernameTextView.setText("登录账号：");
        }

        // With an empty merchant id no count request is sent, and the four count views keep
        // whatever text they already hold. The business-args request below is still sent, and its
        // check then hides the renreren card tile, because no list can match an empty id.
        merchantId = prefs.getString("merchantId", "");
        if (!StringUtils.isEmpty(merchantId)){
            requestOrderStateCount(merchantId);
        }

        // The request id 173 is the case in onHttpResponse that decides whether the renreren card
        // tile is visible.
        requestBusinessArgs(173, AppConfig.WS_CARD_USE_MIDS_KEYS);
    }

    /**
     * Every branch that starts a screen builds its Intent the same way: setFlags with
     * FLAG_ACTIVITY_CLEAR_TOP, then addFlags with FLAG_ACTIVITY_SINGLE_TOP. With both flags, a
     * target that is already in the task has the activities above it finished, and it is reused
     * through onNewIntent instead of being created again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rightImageView:
                Intent settingIntent = new Intent(MainMerchantActivity.this, SettingActivityV2.class);
                // setFlags replaces all flags and addFlags combines with them, so this order
                // matters. Calling setFlags after addFlags would erase SINGLE_TOP, and the target
                // would then be recreated instead of reused.
                settingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(settingIntent);
                break;
            case R.id.selectMerchantImageView:
                Intent selectMerchantIntent = new Intent(MainMerchantActivity.this, SelectMerchantActivityV2.class);
                selectMerchantIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                selectMerchantIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(selectMerchantIntent);
                break;
            // curPosition is passed as a String from "0" to "3": all orders "0", stock "1",
            // outbound "2", signed "3". The receiving screen has to read it as a String extra,
            // because getIntExtra on a String value returns its default.
            case R.id.allOrderRelativeLayout:
                Intent allOrderIntent = new Intent(MainMerchantActivity.this, MyOrderActivityV2.class);
                allOrderIntent.putExtra("curPosition", "0");
                allOrderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                allOrderIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(allOrderIntent);
                break;
            case R.id.stockRelativeLayout:
                Intent stockIntent = new Intent(MainMerchantActivity.this, MyOrderActivityV2.class);
                stockIntent.putExtra("curPosition", "1");
                stockIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                stockIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(stockIntent);
                break;
            case R.id.outboundRelativeLayout:
                Intent outboundIntent = new Intent(MainMerchantActivity.this, MyOrderActivityV2.class);
                outboundIntent.putExtra("curPosition", "2");
                outboundIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                outboundIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(outboundIntent);
                break;
            case R.id.haveSignRelativeLayout:
                Intent haveSignIntent = new Intent(MainMerchantActivity.this, MyOrderActivityV2.class);
                haveSignIntent.putExtra("curPosition", "3");
                haveSignIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                haveSignIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(haveSignIntent);
                break;
            // pendingTarget has to be set before checkStoragePermissions runs. When every
            // permission is already granted, the check calls navigateToPendingTarget at once, and
            // setting it afterwards would leave that call with an empty target.
            case R.id.addGoodsRelativeLayout:
                pendingTarget = "addGoodsRelativeLayout";
                checkStoragePermissions();
                break;
            case R.id.goodsManageRelativeLayout:
                Intent goodsManageIntent = new Intent(MainMerchantActivity.this, GoodManageActivityV2.class);
                goodsManageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                goodsManageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(goodsManageIntent);
                break;
            case R.id.bigCodeBindRelativeLayout:
                Intent bindBigCodeIntent = new Intent(MainMerchantActivity.this, BindBigCodeActivityV2.class);
                bindBigCodeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                bindBigCodeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(bindBigCodeIntent);
                break;
            // This tile opens the same order list at the same position "0" as the all-orders count
            // tile. Both routes lead to one screen.
            case R.id.orderRelativeLayout:
                Intent orderIntent = new Intent(MainMerchantActivity.this, MyOrderActivityV2.class);
                orderIntent.putExtra("curPosition", "0");
                orderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                orderIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(orderIntent);
                break;
            case R.id.aftersalesManageRelativeLayout:
                Intent aftersalesManageIntent = new Intent(MainMerchantActivity.this, ReturnsManageActivityV2.class);
                aftersalesManageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                aftersalesManageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(aftersalesManageIntent);
                break;
            case R.id.orderPackageRelativeLayout:
                Intent orderPackageIntent = new Intent(MainMerchantActivity.this, OrderPackageActivityV2.class);
                orderPackageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                orderPackageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(orderPackageIntent);
                break;
            case R.id.orderWareHouseRelativeLayout:
                Intent orderWareHouseIntent = new Intent(MainMerchantActivity.this, OrderWareHouseActivityV2.class);
                orderWareHouseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                orderWareHouseIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(orderWareHouseIntent);
                break;
            case R.id.selfLiftingOrderRelativeLayout:
                Intent selfLiftingOrderIntent = new Intent(MainMerchantActivity.this, VerificationManageActivityV2.class);
                // curOrderType is an int here: 1 for self pickup, 2 for card orders, 3 for the
                // renreren card, all opening the same screen.
                selfLiftingOrderIntent.putExtra("curOrderType", 1);
                selfLiftingOrderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                selfLiftingOrderIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(selfLiftingOrderIntent);
                break;
            case R.id.cardOrderRelativeLayout:
                Intent cardOrderIntent = new Intent(MainMerchantActivity.this, VerificationManageActivityV2.class);
                cardOrderIntent.putExtra("curOrderType", 2);
                cardOrderIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                cardOrderIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(cardOrderIntent);
                break;
            case R.id.renrerenCardRelativeLayout:
                Intent renrerenCardIntent = new Intent(MainMerchantActivity.this, VerificationManageActivityV2.class);
                renrerenCardIntent.putExtra("curOrderType", 3);
                renrerenCardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                renrerenCardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(renrerenCardIntent);
                break;
            case R.id.dataCenterCardRelativeLayout:
                Intent dataCenterCardIntent = new Intent(MainMerchantActivity.this, DataCenterCardActivityV2.class);
                dataCenterCardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                dataCenterCardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(dataCenterCardIntent);
                break;
            // Adding a video and managing videos both go through the same permission gate as
            // adding goods. Each only records its own key, which navigateToPendingTarget later
            // matches exactly.
            case R.id.addVideoRelativeLayout:
                pendingTarget = "addVideoRelativeLayout";
                checkStoragePermissions();
                break;
            case R.id.videoManageRelativeLayout:
                pendingTarget = "videoManageRelativeLayout";
                checkStoragePermissions();
                break;
            case R.id.messageRelativeLayout:
                Intent messageIntent = new Intent(MainMerchantActivity.this, MessageActivityV2.class);
                messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(messageIntent);
                break;
            // Ids with no case here, including any view that gets this listener without a matching
            // branch, are ignored.
            default:
                break;
        }
    }

    /**
     * Receives the result of each single-permission request made by
     * requestPermissionWithRationale. Only grantResults[0] is checked, because every request asks
     * for exactly one permission. An empty array, which Android delivers when a request is
     * interrupted, counts as a denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 102 is the write-storage request. On a grant the whole check runs again, not a jump
        // straight to navigation, so the next missing permission is asked for in turn. On a fresh
        // install the chain goes 102, then 101, then 103, then the pending screen opens. A denial
        // at any step shows a toast and stops, and pendingTarget stays set.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 读写存储权限申请通过，继续检查其余权限
                checkStoragePermissions();
            } else {
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 读写存储权限申请通过，继续检查其余权限
                checkStoragePermissions();
            } else {
                ToastUtils.show(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                navigateToPendingTarget();
            } else {
                ToastUtils.show(this, "应用没有拍照权限，请先授权！");
            }
        } else {
            // Any other request code goes to the base class, so permission requests made elsewhere
            // in the class hierarchy still get their results.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens the screen that onClick recorded in pendingTarget. Each branch clears pendingTarget
     * before starting its activity, so a later permission grant cannot reopen a stale target. An
     * empty value does nothing. An unrecognised value also does nothing and stays stored, so the
     * keys here must match the strings set in onClick character for character.
     */
    public final void navigateToPendingTarget() {
        if (!StringUtils.isEmpty(pendingTarget)) {
            if ("addVideoRelativeLayout".equals(pendingTarget)){
                pendingTarget = "";
                Intent addVideoIntent = new Intent(MainMerchantActivity.this, AddVideoActivityV2.class);
                addVideoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                addVideoIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(addVideoIntent);
            } else if ("videoManageRelativeLayout".equals(pendingTarget)) {
                pendingTarget = "";
                Intent videoManageIntent = new Intent(MainMerchantActivity.this, VideoManageActivityV2.class);
                videoManageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                videoManageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(videoManageIntent);
            } else if ("addGoodsRelativeLayout".equals(pendingTarget)) {
                pendingTarget = "";
                Intent addGoodsIntent = new Intent(MainMerchantActivity.this, OwlAddGoodsActivity.class);
                addGoodsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//（清除Intent任务栈）
                addGoodsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//（复用intent栈）
                startActivity(addGoodsIntent);
            }
        }
    }

    /**
     * Checks three permissions in a fixed order: write storage, read storage, then camera. Only
     * the first missing one is requested, and the method returns at once. The answer arrives later
     * in onRequestPermissionsResult, which calls back here to move to the next step. Only when all
     * three are granted does control reach navigateToPendingTarget.
     */
    public final void checkStoragePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // All three requests use the same rationale text, and each uses its own request code:
            // 102, 101 or 103. Those codes are how onRequestPermissionsResult knows which step
            // answered.
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 102);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        } else if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            requestPermissionWithRationale(Manifest.permission.CAMERA, getString(R.string.mis_permission_rationale), 103);
        } else {
            // 已有读写存储权限！
            // 进入后续相关操作
            navigateToPendingTarget();
        }
    }

    /**
     * permission and requestCode are final so that the anonymous dialog listener can capture them.
     * rationale is used only while building the dialog, so it is not captured.
     */
    public final void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        // 是否应该显示权限请求
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            // When Android says a rationale should be shown, which usually follows an earlier
            // denial, a dialog explains the need first. The OK button sends the request. Cancel
            // has no listener and only closes the dialog, so no result callback arrives and
            // pendingTarget stays as it was.
            new AlertDialog.Builder(this).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale).setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(MainMerchantActivity.this, new String[]{permission}, requestCode);
                }
            }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            // With no rationale needed, the system prompt is requested directly. If the user has
            // chosen never to be asked again, the system denies without a prompt, and the denial
            // toast in onRequestPermissionsResult appears.
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Refreshing on every resume means a merchant switch or setting change made on another screen
     * appears when the user comes back. It also sends the order-count and business-args requests
     * again each time this screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshMerchantInfo();
    }

    /**
     * Builds the body {"appType": appType} by serialising a raw map with Gson. The fixed request
     * id 174 routes the reply to the advert case in onSuccess.
     */
    public final void requestAppAdvertise(String appType){//获取app启动广告
        Map map = new HashMap();

        map.put("appType", appType);

        Gson gsonHelper = new Gson();
        String jsonText = gsonHelper.toJson(map);
        // The arguments are the request id, the service name, the endpoint path, the JSON body and
        // this activity as the callback. The two trailing arguments are passed as null.
        getApp().serviceHelper.request(174, "wsMobileServerApi", "appManage/getAppAdvertise.jsx", jsonText, this, null, null);
    }

    /**
     * Sends the merchant id under the single key "m". The reply is routed by id 94 to the
     * count-filling case in onSuccess.
     */
    public final void requestOrderStateCount(String merchantId) {
        Map map = new HashMap();

        map.put("m", merchantId);

        Gson gsonHelper = new Gson();
        String jsonText = gsonHelper.toJson(map);
        getApp().serviceHelper.request(94, "bServerApi", "handler/order/getOrderStateCount.jsx", jsonText, this, null, null);
    }

    /**
     * The caller chooses the request id, so it also chooses which onSuccess case handles the
     * reply. An id with no case falls to the default branch and the reply is dropped. The keys
     * string is sent as a single value under "keys".
     */
    public final void requestBusinessArgs (int requestId, String args) {
        Map map = new HashMap();

        map.put("keys", args);

        Gson gsonHelper = new Gson();
        String jsonText = gsonHelper.toJson(map);
        getApp().serviceHelper.request(requestId, "mobileServerApi", "common/getBusinessArgs.jsx", jsonText, this, null, null);
    }

    /**
     * Every case assumes param is a ResponseBody and decodes it with IsidUtils.readEncryptedBody
     * before parsing. If a reply arrived with any other param type, the cast would throw. Each
     * case checks every layer in turn (an empty body, a null parse, a code other than "0", null
     * data), and only the 173 case changes the screen when a check fails.
     */
    @Override
    public void onSuccess(int requestId, Response networkRequest, Object param) {
        switch (requestId) {
            case 94:
                String orderStateCountDataStr = IsidUtils.readEncryptedBody((ResponseBody) param);

                if (!StringUtils.isEmpty(orderStateCountDataStr)) {
                    Gson gsonHelper = new Gson();
                    OrderStateCountData orderStateCountData = gsonHelper.fromJson(orderStateCountDataStr, OrderStateCountData.class);

                    if (orderStateCountData != null) {
                        String code = orderStateCountData.getCode();

                        // Only the code "0" counts as success. Any other code, or a missing one,
                        // leaves the four count views holding their previous text.
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            OrderStateCountItemData orderStateCountItemData = orderStateCountData.getData();

                            if (orderStateCountItemData != null) {
                                String total = orderStateCountItemData.getTotal();

                                if (!StringUtils.isEmpty(total)) {
                                    // Each count falls back to "0" when the value is empty. For
                                    // example, with total "12" and wiatSend "", the all-orders
                                    // tile shows 12 and the stock tile shows 0.
                                    allOrderNumTextView.setText(total);
                                } else {
                                    allOrderNumTextView.setText("0");
                                }

                                // wiatSend fills the stock tile, which opens curPosition "1", and
                                // wiatReceived fills the outbound tile, which opens "2". signed
                                // fills the tile that opens "3".
                                String wiatSend = orderStateCountItemData.getWiatSend();

                                if (!StringUtils.isEmpty(wiatSend)) {
                                    stockNumTextView.setText(wiatSend);
                                } else {
                                    stockNumTextView.setText("0");
                                }

                                String wiatReceived = orderStateCountItemData.getWiatReceived();

                                if (!StringUtils.isEmpty(wiatReceived)) {
                                    outboundNumTextView.setText(wiatReceived);
                                } else {
                                    outboundNumTextView.setText("0");
                                }

                                String signed = orderStateCountItemData.getSigned();

                                if (!StringUtils.isEmpty(signed)) {
                                    haveSignNumTextView.setText(signed);
                                } else {
                                    haveSignNumTextView.setText("0");
                                }
                            }
                        }
                    }
                }

                break;
            case 173:
                String businessArgsStr3 = IsidUtils.readEncryptedBody((ResponseBody) param);

                // Every failure path, from an empty body to a missing args object, hides the
                // renreren card tile. Only a successful reply whose list contains the current
                // merchant shows it.
                if (!StringUtils.isEmpty(businessArgsStr3)) {
                    Gson gsonHelper3 = new Gson();
                    OwlWsCardUseMidsData owlWsCardUseMidsData = gsonHelper3.fromJson(businessArgsStr3, OwlWsCardUseMidsData.class);

                    if (owlWsCardUseMidsData != null) {
                        String code3 = owlWsCardUseMidsData.getCode();

                        if (!StringUtils.isEmpty(code3) && "0".equals(code3)) {
                            OwlWsCardUseMidsItemData owlWsCardUseMidsItemData3 = owlWsCardUseMidsData.getData();

                            if (owlWsCardUseMidsItemData3 != null) {
                                OwlBusinessInfoData owlBusinessInfoData = owlWsCardUseMidsItemData3.getWsCardUseMids();

                                if (owlBusinessInfoData != null) {
                                    // The raw list is stored in the field before the membership
                                    // test, so the field keeps the latest successful value even
                                    // when the test puts the tile out of view.
                                    wsCardUseMidsValue = owlBusinessInfoData.getArgs_value();

                                    // The test compares the list with merchantId as read by the
                                    // latest refresh. For example, with args_value "100,200" and
                                    // merchantId "200", show is true; with merchantId "300" it is
                                    // false.
                                    boolean show = isMerchantIdInList(wsCardUseMidsValue);

                                    if (show) {
                                        renrerenCardRelativeLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        renrerenCardRelativeLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    renrerenCardRelativeLayout.setVisibility(View.GONE);
                                }
                            } else {
                                renrerenCardRelativeLayout.setVisibility(View.GONE);
                            }
                        } else {
                            renrerenCardRelativeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        renrerenCardRelativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    renrerenCardRelativeLayout.setVisibility(View.GONE);
                }
                break;
            case 174:
                // Handles the launch advert from requestAppAdvertise. Unlike the other two cases,
                // every failed check here simply does nothing, so no dialog appears and nothing
                // else changes.
                String businessArgsStr4 = IsidUtils.readEncryptedBody((ResponseBody) param);
                if (!StringUtils.isEmpty(businessArgsStr4)) {
                    Gson gsonHelper4 = new Gson();
                    OwlAppFloatData owlAppFloatData = gsonHelper4.fromJson(businessArgsStr4, OwlAppFloatData.class);
                    if (owlAppFloatData != null) {
                        String code4 = owlAppFloatData.getCode();
                        if (!StringUtils.isEmpty(code4) && "0".equals(code4)) {
                            OwlAppFloatItemData owlAppFloatItemData = owlAppFloatData.getData();
                            if (owlAppFloatItemData != null) {
                                List<OwlImageInfo> images = owlAppFloatItemData.getImages();
                                // Only the first image is used, and any further images in the list
                                // are ignored. A null list, an empty list or a null first entry
                                // all end here without showing anything.
                                if (images != null && images.size() > 0) {
                                    OwlImageInfo owlImageInfo = images.get(0);
                                    if (owlImageInfo != null) {
                                        String imageUrl = owlImageInfo.getThumbUrl();
                                        if (!StringUtils.isEmpty(imageUrl)) {
                                            String linkTo = owlAppFloatItemData.getLinkTo();
                                            // A new dialog is created for each successful reply.
                                            // It receives the thumbnail URL and the linkTo value,
                                            // and linkTo is passed along without any check, even
                                            // when it is null or empty.
                                            PromptDialog modifyPasswordDialog = new PromptDialog(MainMerchantActivity.this, R.style.warmPromptDialog);
                                            modifyPasswordDialog.setContent(imageUrl, linkTo);
                                            // 显示广告图片对话框
                                            if (!modifyPasswordDialog.isShowing()) {
                                                modifyPasswordDialog.show();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tests whether merchantId appears in a comma-separated list. An empty list or an empty
     * merchantId always gives false.
     */
    public final boolean isMerchantIdInList(String merchantList) {
        boolean isShow = false;
        if (!StringUtils.isEmpty(merchantList)) {
            // A list that contains a comma is split, and each non-empty entry is compared exactly,
            // with no trimming. For example, ",100,200," splits into "", "100" and "200" (split
            // drops trailing empty strings), and the leading "" is skipped. With "100, 200" the
            // second entry is " 200", which does not match "200".
            if (merchantList.contains(",")) {
                String[] merchantIdArray = merchantList.split(",");
                if (merchantIdArray != null && merchantIdArray.length > 0) {
                    for (int i = 0; i < merchantIdArray.length; i++) {
                        String tempMerchantId = merchantIdArray[i];
                        if (!StringUtils.isEmpty(tempMerchantId)) {
                            if (!StringUtils.isEmpty(merchantId) && merchantId.equals(tempMerchantId)) {
                                isShow = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                if (!StringUtils.isEmpty(merchantId)) {
                    if (merchantId.equals(merchantList)) {
                        isShow = true;
                    }
                }
            }
        }
        return isShow;
    }

    /**
     * Uses the same parsing rules as isMerchantIdInList, but compares against the id of
     * getApp().loginUser instead of merchantId. A null login, an empty user id or an empty list
     * all give false. Entries are matched exactly, with no trimming.
     */
    public final boolean isUserIdInList(String userList) {
        boolean isShow = false;

        Login login = getApp().loginUser;
        if (login != null) {
            String userId = login.getUserId();
            if (!StringUtils.isEmpty(userId)){
                if (!StringUtils.isEmpty(userList)) {
                    if (userList.contains(",")) {
                        String[] userIdArray = userList.split(",");
                        if (userIdArray != null && userIdArray.length > 0) {
                            for (int i = 0; i < userIdArray.length; i++) {
                                String tempUserId = userIdArray[i];
                                if (!StringUtils.isEmpty(tempUserId)) {
                                    if (tempUserId.equals(userId)) {
                                        isShow = true;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        if (userList.equals(userId)) {
                            isShow = true;
                        }
                    }
                }
            }
        }
        return isShow;
    }

    /**
     * Sizes the views on a design grid 750 units wide, where pixels = units * screenWidth / 750.
     * Multiplying before dividing keeps precision in int arithmetic. With screenWidth 1080, 680
     * units become 979 and 40 become 57, while 40 / 750 * 1080 would give 0. The outer sections
     * use a 40 left margin, a 680 width and a 30 right margin, which add up to the full 750.
     */
    public final void adjustLayoutForScreen(){
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        // The status bar is first set to a fully transparent white (alpha 0) using the measured
        // bar height.
        StatusBarUtil.setStatusBarColor(MainMerchantActivity.this, MainMerchantActivity.this, 255, Color.argb(0,255,255,255), statusBarHeight);

        // When applyDarkStatusBar returns 0, the color is set again with a fully transparent black
        // instead of white. Any other return value keeps the first setting.
        int result1 = StatusBarUtil.applyDarkStatusBar(MainMerchantActivity.this);
        if(result1 == 0){
            StatusBarUtil.setStatusBarColor(MainMerchantActivity.this, MainMerchantActivity.this, 255, Color.argb(0,0,0,0), statusBarHeight);
        }

        // Each cast assumes the view's parent is a RelativeLayout, because getLayoutParams returns
        // the parent's params type. Moving a view into another kind of container in the layout
        // would make the cast throw.
        RelativeLayout.LayoutParams toolbarRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        // The toolbar's top margin equals the status bar height, which pushes the toolbar below
        // the bar drawn over the top of the window.
        toolbarRelativeLayoutLayoutParam.setMargins(0, statusBarHeight, 0,0);
        toolbarRelativeLayout.setLayoutParams(toolbarRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams merchantNameRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) merchantNameRelativeLayout.getLayoutParams();
        // The name row sits 50 units in from the left and 50 units down, which is 72 pixels each
        // on a 1080-wide screen.
        merchantNameRelativeLayoutLayoutParam.setMargins(50 * screenWidth / 750, 50 * screenWidth / 750, 0,0);
        merchantNameRelativeLayout.setLayoutParams(merchantNameRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams merchantNameTextViewLayoutParam = (RelativeLayout.LayoutParams) merchantNameTextView.getLayoutParams();
        merchantNameTextViewLayoutParam.width = 400 * screenWidth / 750;
        merchantNameTextView.setLayoutParams(merchantNameTextViewLayoutParam);

        RelativeLayout.LayoutParams selectMerchantImageViewLayoutParam = (RelativeLayout.LayoutParams) selectMerchantImageView.getLayoutParams();
        selectMerchantImageViewLayoutParam.width = 160 * screenWidth / 750;
        selectMerchantImageViewLayoutParam.height = 70 * screenWidth / 750;
        // The 160 by 70 unit selector gets 10 units of padding on every side, which enlarges the
        // touch area around the image without enlarging the drawn image.
        selectMerchantImageView.setPadding(10 * screenWidth / 750,10 * screenWidth / 750,10 * screenWidth / 750,10 * screenWidth / 750);
        selectMerchantImageView.setLayoutParams(selectMerchantImageViewLayoutParam);

        RelativeLayout.LayoutParams usernameTextViewLayoutParam = (RelativeLayout.LayoutParams) usernameTextView.getLayoutParams();
        usernameTextViewLayoutParam.width = 500 * screenWidth / 750;
        usernameTextViewLayoutParam.height = 60 * screenWidth / 750;
        usernameTextViewLayoutParam.setMargins(50 * screenWidth / 750, 0, 0,0);
        usernameTextView.setLayoutParams(usernameTextViewLayoutParam);

        // The count box is 680 by 150 units, and the four count tiles below are each 170 wide.
        // That is 4 × 170 = 680, so together they fill the box exactly.
        RelativeLayout.LayoutParams orderInfoRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) orderInfoRelativeLayout.getLayoutParams();
        orderInfoRelativeLayoutLayoutParam.width = 680 * screenWidth / 750;
        orderInfoRelativeLayoutLayoutParam.height = 150 * screenWidth / 750;
        orderInfoRelativeLayoutLayoutParam.setMargins(40 * screenWidth / 750,  40 * screenWidth / 750, 30 * screenWidth / 750,0);
        orderInfoRelativeLayout.setLayoutParams(orderInfoRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams allOrderRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) allOrderRelativeLayout.getLayoutParams();
        allOrderRelativeLayoutLayoutParam.width = 170 * screenWidth / 750;
        allOrderRelativeLayoutLayoutParam.height = 150 * screenWidth / 750;
        allOrderRelativeLayout.setLayoutParams(allOrderRelativeLayoutLayoutParam);

        // Inside each 150 unit tile, the number (60) with a 15 top margin and the label (60) with
        // a 15 bottom margin add up to 60 + 60 + 15 + 15 = 150, the tile height.
        RelativeLayout.LayoutParams allOrderNumTextViewLayoutParam = (RelativeLayout.LayoutParams) allOrderNumTextView.getLayoutParams();
        allOrderNumTextViewLayoutParam.width = 170 * screenWidth / 750;
        allOrderNumTextViewLayoutParam.height = 60 * screenWidth / 750;
        allOrderNumTextViewLayoutParam.setMargins(0,  15 * screenWidth / 750, 0,0);
        allOrderNumTextView.setLayoutParams(allOrderNumTextViewLayoutParam);

        RelativeLayout.LayoutParams allOrderDesTextViewLayoutParam = (RelativeLayout.LayoutParams) allOrderDesTextView.getLayoutParams();
        allOrderDesTextViewLayoutParam.width = 170 * screenWidth / 750;
        allOrderDesTextViewLayoutParam.height = 60 * screenWidth / 750;
        allOrderDesTextViewLayoutParam.setMargins(0,  0, 0, 15 * screenWidth / 750);
        allOrderDesTextView.setLayoutParams(allOrderDesTextViewLayoutParam);

        RelativeLayout.LayoutParams stockRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) stockRelativeLayout.getLayoutParams();
        stockRelativeLayoutLayoutParam.width = 170 * screenWidth / 750;
        stockRelativeLayoutLayoutParam.height = 150 * screenWidth / 750;
        stockRelativeLayout.setLayoutParams(stockRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams stockNumTextViewLayoutParam = (RelativeLayout.LayoutParams) stockNumTextView.getLayoutParams();
        stockNumTextViewLayoutParam.width = 170 * screenWidth / 750;
        stockNumTextViewLayoutParam.height = 60 * screenWidth / 750;
        stockNumTextViewLayoutParam.setMargins(0,  15 * screenWidth / 750, 0,0);
        stockNumTextView.setLayoutParams(stockNumTextViewLayoutParam);

        RelativeLayout.LayoutParams stockDesTextViewLayoutParam = (RelativeLayout.LayoutParams) stockDesTextView.getLayoutParams();
        stockDesTextViewLayoutParam.width = 170 * screenWidth / 750;
        stockDesTextViewLayoutParam.height = 60 * screenWidth / 750;
        stockDesTextViewLayoutParam.setMargins(0,  0, 0, 15 * screenWidth / 750);
        stockDesTextView.setLayoutParams(stockDesTextViewLayoutParam);

        RelativeLayout.LayoutParams outboundRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) outboundRelativeLayout.getLayoutParams();
        outboundRelativeLayoutLayoutParam.width = 170 * screenWidth / 750;
        outboundRelativeLayoutLayoutParam.height = 150 * screenWidth / 750;
        outboundRelativeLayout.setLayoutParams(outboundRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams outboundNumTextViewLayoutParam = (RelativeLayout.LayoutParams) outboundNumTextView.getLayoutParams();
        outboundNumTextViewLayoutParam.width = 170 * screenWidth / 750;
        outboundNumTextViewLayoutParam.height = 60 * screenWidth / 750;
        outboundNumTextViewLayoutParam.setMargins(0,  15 * screenWidth / 750, 0,0);
        outboundNumTextView.setLayoutParams(outboundNumTextViewLayoutParam);

        RelativeLayout.LayoutParams outboundDesTextViewLayoutParam = (RelativeLayout.LayoutParams) outboundDesTextView.getLayoutParams();
        outboundDesTextViewLayoutParam.width = 170 * screenWidth / 750;
        outboundDesTextViewLayoutParam.height = 60 * screenWidth / 750;
        outboundDesTextViewLayoutParam.setMargins(0,  0, 0, 15 * screenWidth / 750);
        outboundDesTextView.setLayoutParams(outboundDesTextViewLayoutParam);

        RelativeLayout.LayoutParams haveSignRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) haveSignRelativeLayout.getLayoutParams();
        haveSignRelativeLayoutLayoutParam.width = 170 * screenWidth / 750;
        haveSignRelativeLayoutLayoutParam.height = 150 * screenWidth / 750;
        haveSignRelativeLayout.setLayoutParams(haveSignRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams haveSignNumTextViewLayoutParam = (RelativeLayout.LayoutParams) haveSignNumTextView.getLayoutParams();
        haveSignNumTextViewLayoutParam.width = 170 * screenWidth / 750;
        haveSignNumTextViewLayoutParam.height = 60 * screenWidth / 750;
        haveSignNumTextViewLayoutParam.setMargins(0,  15 * screenWidth / 750, 0,0);
        haveSignNumTextView.setLayoutParams(haveSignNumTextViewLayoutParam);

        RelativeLayout.LayoutParams haveSignDesTextViewLayoutParam = (RelativeLayout.LayoutParams) haveSignDesTextView.getLayoutParams();
        haveSignDesTextViewLayoutParam.width = 170 * screenWidth / 750;
        haveSignDesTextViewLayoutParam.height = 60 * screenWidth / 750;
        haveSignDesTextViewLayoutParam.setMargins(0,  0, 0, 15 * screenWidth / 750);
        haveSignDesTextView.setLayoutParams(haveSignDesTextViewLayoutParam);

        // The goods section is 255 units tall: an 80 unit header plus a 175 unit tile row.
        RelativeLayout.LayoutParams goodsManageRootRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) goodsManageRootRelativeLayout.getLayoutParams();
        goodsManageRootRelativeLayoutLayoutParam.width = 680 * screenWidth / 750;
        goodsManageRootRelativeLayoutLayoutParam.height = 255 * screenWidth / 750;
        goodsManageRootRelativeLayoutLayoutParam.setMargins(40 * screenWidth / 750,  20 * screenWidth / 750, 30 * screenWidth / 750,0);
        goodsManageRootRelativeLayout.setLayoutParams(goodsManageRootRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams goodsDesTextViewLayoutParam = (RelativeLayout.LayoutParams) goodsDesTextView.getLayoutParams();
        goodsDesTextViewLayoutParam.width = 680 * screenWidth / 750;
        goodsDesTextViewLayoutParam.height = 80 * screenWidth / 750;
        // Padding is applied to the header text itself, not as a margin, so the text sits 30 units
        // in from each side while the view keeps its full 680 width.
        goodsDesTextView.setPadding(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        goodsDesTextView.setLayoutParams(goodsDesTextViewLayoutParam);

        RelativeLayout.LayoutParams goodsLineLayoutParam = (RelativeLayout.LayoutParams) goodsLine.getLayoutParams();
        goodsLineLayoutParam.width = 680 * screenWidth / 750;
        goodsLineLayoutParam.setMargins(30 * screenWidth / 750,  0, 30 * screenWidth / 750,0);
        goodsLine.setLayoutParams(goodsLineLayoutParam);

        //商品管理（添加商品 商品管理 大码绑定）
        RelativeLayout.LayoutParams addGoodsRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) addGoodsRelativeLayout.getLayoutParams();
        // Every function tile from here on is 136 by 175 units. The 80 unit icon sits 20 down and
        // the 40 unit label 10 below it, so 20 + 80 + 10 + 40 = 150 of the 175 units are used.
        addGoodsRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        addGoodsRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        addGoodsRelativeLayout.setLayoutParams(addGoodsRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams addGoodsImageViewLayoutParam = (RelativeLayout.LayoutParams) addGoodsImageView.getLayoutParams();
        addGoodsImageViewLayoutParam.width = 80 * screenWidth / 750;
        addGoodsImageViewLayoutParam.height = 80 * screenWidth / 750;
        addGoodsImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        addGoodsImageView.setLayoutParams(addGoodsImageViewLayoutParam);

        RelativeLayout.LayoutParams addGoodsTextViewLayoutParam = (RelativeLayout.LayoutParams) addGoodsTextView.getLayoutParams();
        addGoodsTextViewLayoutParam.width = 136 * screenWidth / 750;
        addGoodsTextViewLayoutParam.height = 40 * screenWidth / 750;
        addGoodsTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        addGoodsTextView.setLayoutParams(addGoodsTextViewLayoutParam);

        RelativeLayout.LayoutParams goodsManageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) goodsManageRelativeLayout.getLayoutParams();
        goodsManageRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        goodsManageRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        goodsManageRelativeLayout.setLayoutParams(goodsManageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams goodsManageImageViewLayoutParam = (RelativeLayout.LayoutParams) goodsManageImageView.getLayoutParams();
        goodsManageImageViewLayoutParam.width = 80 * screenWidth / 750;
        goodsManageImageViewLayoutParam.height = 80 * screenWidth / 750;
        goodsManageImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        goodsManageImageView.setLayoutParams(goodsManageImageViewLayoutParam);

        RelativeLayout.LayoutParams goodsManageTextViewLayoutParam = (RelativeLayout.LayoutParams) goodsManageTextView.getLayoutParams();
        goodsManageTextViewLayoutParam.width = 136 * screenWidth / 750;
        goodsManageTextViewLayoutParam.height = 40 * screenWidth / 750;
        goodsManageTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        goodsManageTextView.setLayoutParams(goodsManageTextViewLayoutParam);

        // The bind tile is sized here no matter what its visibility is. refreshMerchantInfo
        // decides whether it shows, and a GONE tile keeps these params for when it becomes
        // visible.
        RelativeLayout.LayoutParams bigCodeBindRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) bigCodeBindRelativeLayout.getLayoutParams();
        bigCodeBindRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        bigCodeBindRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        bigCodeBindRelativeLayout.setLayoutParams(bigCodeBindRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams bigCodeBindImageViewLayoutParam = (RelativeLayout.LayoutParams) bigCodeBindImageView.getLayoutParams();
        bigCodeBindImageViewLayoutParam.width = 80 * screenWidth / 750;
        bigCodeBindImageViewLayoutParam.height = 80 * screenWidth / 750;
        bigCodeBindImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        bigCodeBindImageView.setLayoutParams(bigCodeBindImageViewLayoutParam);

        RelativeLayout.LayoutParams bigCodeBindTextViewLayoutParam = (RelativeLayout.LayoutParams) bigCodeBindTextView.getLayoutParams();
        bigCodeBindTextViewLayoutParam.width = 136 * screenWidth / 750;
        bigCodeBindTextViewLayoutParam.height = 40 * screenWidth / 750;
        bigCodeBindTextViewLayoutParam.setMargins(0, 10 * screenWidth / 750, 0,0);
        bigCodeBindTextView.setLayoutParams(bigCodeBindTextViewLayoutParam);

        //订单管理
        RelativeLayout.LayoutParams orderManageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) orderManageRelativeLayout.getLayoutParams();
        // The order section uses the same 680 width and margins as the goods section, with a 245
        // unit height.
        orderManageRelativeLayoutLayoutParam.width = 680 * screenWidth / 750;
        orderManageRelativeLayoutLayoutParam.height = 245 * screenWidth / 750;
        orderManageRelativeLayoutLayoutParam.setMargins(40 * screenWidth / 750,  20 * screenWidth / 750, 30 * screenWidth / 750,0);
        orderManageRelativeLayout.setLayoutParams(orderManageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams orderDesTextViewLayoutParam = (RelativeLayout.LayoutParams) orderDesTextView.getLayoutParams();
        orderDesTextViewLayoutParam.width = 680 * screenWidth / 750;
        orderDesTextViewLayoutParam.height = 80 * screenWidth / 750;
        orderDesTextView.setPadding(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        orderDesTextView.setLayoutParams(orderDesTextViewLayoutParam);

        RelativeLayout.LayoutParams orderLineLayoutParam = (RelativeLayout.LayoutParams) orderLine.getLayoutParams();
        orderLineLayoutParam.width = 680 * screenWidth / 750;
        orderLineLayoutParam.setMargins(30 * screenWidth / 750,  0, 30 * screenWidth / 750,0);
        orderLine.setLayoutParams(orderLineLayoutParam);

        RelativeLayout.LayoutParams orderRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) orderRelativeLayout.getLayoutParams();
        orderRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        orderRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        orderRelativeLayout.setLayoutParams(orderRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams orderImageViewLayoutParam = (RelativeLayout.LayoutParams) orderImageView.getLayoutParams();
        orderImageViewLayoutParam.width = 80 * screenWidth / 750;
        orderImageViewLayoutParam.height = 80 * screenWidth / 750;
        orderImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        orderImageView.setLayoutParams(orderImageViewLayoutParam);

        RelativeLayout.LayoutParams orderTextViewLayoutParam = (RelativeLayout.LayoutParams) orderTextView.getLayoutParams();
        orderTextViewLayoutParam.width = 136 * screenWidth / 750;
        orderTextViewLayoutParam.height = 40 * screenWidth / 750;
        orderTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        orderTextView.setLayoutParams(orderTextViewLayoutParam);

        RelativeLayout.LayoutParams aftersalesManageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) aftersalesManageRelativeLayout.getLayoutParams();
        aftersalesManageRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        aftersalesManageRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        aftersalesManageRelativeLayout.setLayoutParams(aftersalesManageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams aftersalesManageImageViewLayoutParam = (RelativeLayout.LayoutParams) aftersalesManageImageView.getLayoutParams();
        aftersalesManageImageViewLayoutParam.width = 80 * screenWidth / 750;
        aftersalesManageImageViewLayoutParam.height = 80 * screenWidth / 750;
        aftersalesManageImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        aftersalesManageImageView.setLayoutParams(aftersalesManageImageViewLayoutParam);

        RelativeLayout.LayoutParams aftersalesManageTextViewLayoutParam = (RelativeLayout.LayoutParams) aftersalesManageTextView.getLayoutParams();
        aftersalesManageTextViewLayoutParam.width = 136 * screenWidth / 750;
        aftersalesManageTextViewLayoutParam.height = 40 * screenWidth / 750;
        aftersalesManageTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        aftersalesManageTextView.setLayoutParams(aftersalesManageTextViewLayoutParam);

        RelativeLayout.LayoutParams orderPackageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) orderPackageRelativeLayout.getLayoutParams();
        orderPackageRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        orderPackageRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        orderPackageRelativeLayout.setLayoutParams(orderPackageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams orderPackageImageViewLayoutParam = (RelativeLayout.LayoutParams) orderPackageImageView.getLayoutParams();
        orderPackageImageViewLayoutParam.width = 80 * screenWidth / 750;
        orderPackageImageViewLayoutParam.height = 80 * screenWidth / 750;
        orderPackageImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        orderPackageImageView.setLayoutParams(orderPackageImageViewLayoutParam);

        RelativeLayout.LayoutParams orderPackageTextViewLayoutParam = (RelativeLayout.LayoutParams) orderPackageTextView.getLayoutParams();
        orderPackageTextViewLayoutParam.width = 136 * screenWidth / 750;
        orderPackageTextViewLayoutParam.height = 40 * screenWidth / 750;
        orderPackageTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        orderPackageTextView.setLayoutParams(orderPackageTextViewLayoutParam);

        RelativeLayout.LayoutParams orderWareHouseRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) orderWareHouseRelativeLayout.getLayoutParams();
        orderWareHouseRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        orderWareHouseRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        orderWareHouseRelativeLayout.setLayoutParams(orderWareHouseRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams orderWareHouseImageViewLayoutParam = (RelativeLayout.LayoutParams) orderWareHouseImageView.getLayoutParams();
        orderWareHouseImageViewLayoutParam.width = 80 * screenWidth / 750;
        orderWareHouseImageViewLayoutParam.height = 80 * screenWidth / 750;
        orderWareHouseImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        orderWareHouseImageView.setLayoutParams(orderWareHouseImageViewLayoutParam);

        RelativeLayout.LayoutParams orderWareHouseTextViewLayoutParam = (RelativeLayout.LayoutParams) orderWareHouseTextView.getLayoutParams();
        orderWareHouseTextViewLayoutParam.width = 136 * screenWidth / 750;
        orderWareHouseTextViewLayoutParam.height = 40 * screenWidth / 750;
        orderWareHouseTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        orderWareHouseTextView.setLayoutParams(orderWareHouseTextViewLayoutParam);

        //核销管理（自提订单 券码订单 码资源）
        RelativeLayout.LayoutParams verificationManageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) verificationManageRelativeLayout.getLayoutParams();
        // The verification section holds four tiles. Two of them, the renreren card and the
        // data-center card, can be hidden by the 173 reply or the preference flags.
        verificationManageRelativeLayoutLayoutParam.width = 680 * screenWidth / 750;
        verificationManageRelativeLayoutLayoutParam.height = 245 * screenWidth / 750;
        verificationManageRelativeLayoutLayoutParam.setMargins(40 * screenWidth / 750,  20 * screenWidth / 750, 30 * screenWidth / 750,0);
        verificationManageRelativeLayout.setLayoutParams(verificationManageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams verificationManageDesTextViewLayoutParam = (RelativeLayout.LayoutParams) verificationManageDesTextView.getLayoutParams();
        verificationManageDesTextViewLayoutParam.width = 680 * screenWidth / 750;
        verificationManageDesTextViewLayoutParam.height = 80 * screenWidth / 750;
        verificationManageDesTextView.setPadding(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        verificationManageDesTextView.setLayoutParams(verificationManageDesTextViewLayoutParam);

        RelativeLayout.LayoutParams verificationManageLineLayoutParam = (RelativeLayout.LayoutParams) verificationManageLine.getLayoutParams();
        verificationManageLineLayoutParam.width = 680 * screenWidth / 750;
        verificationManageLineLayoutParam.setMargins(30 * screenWidth / 750,  0, 30 * screenWidth / 750,0);
        verificationManageLine.setLayoutParams(verificationManageLineLayoutParam);

        RelativeLayout.LayoutParams selfLiftingOrderRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) selfLiftingOrderRelativeLayout.getLayoutParams();
        selfLiftingOrderRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        selfLiftingOrderRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        selfLiftingOrderRelativeLayout.setLayoutParams(selfLiftingOrderRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams selfLiftingOrderImageViewLayoutParam = (RelativeLayout.LayoutParams) selfLiftingOrderImageView.getLayoutParams();
        selfLiftingOrderImageViewLayoutParam.width = 80 * screenWidth / 750;
        selfLiftingOrderImageViewLayoutParam.height = 80 * screenWidth / 750;
        selfLiftingOrderImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        selfLiftingOrderImageView.setLayoutParams(selfLiftingOrderImageViewLayoutParam);

        RelativeLayout.LayoutParams selfLiftingOrderTextViewLayoutParam = (RelativeLayout.LayoutParams) selfLiftingOrderTextView.getLayoutParams();
        selfLiftingOrderTextViewLayoutParam.width = 136 * screenWidth / 750;
        selfLiftingOrderTextViewLayoutParam.height = 40 * screenWidth / 750;
        selfLiftingOrderTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        selfLiftingOrderTextView.setLayoutParams(selfLiftingOrderTextViewLayoutParam);

        RelativeLayout.LayoutParams cardOrderRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) cardOrderRelativeLayout.getLayoutParams();
        cardOrderRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        cardOrderRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        cardOrderRelativeLayout.setLayoutParams(cardOrderRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams cardOrderImageViewLayoutParam = (RelativeLayout.LayoutParams) cardOrderImageView.getLayoutParams();
        cardOrderImageViewLayoutParam.width = 80 * screenWidth / 750;
        cardOrderImageViewLayoutParam.height = 80 * screenWidth / 750;
        cardOrderImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        cardOrderImageView.setLayoutParams(cardOrderImageViewLayoutParam);

        RelativeLayout.LayoutParams cardOrderTextViewLayoutParam = (RelativeLayout.LayoutParams) cardOrderTextView.getLayoutParams();
        cardOrderTextViewLayoutParam.width = 136 * screenWidth / 750;
        cardOrderTextViewLayoutParam.height = 40 * screenWidth / 750;
        cardOrderTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        cardOrderTextView.setLayoutParams(cardOrderTextViewLayoutParam);

        // The renreren card tile is sized even though the 173 reply may hide it. Its visibility
        // changes only the display, not these params.
        RelativeLayout.LayoutParams renrerenCardRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) renrerenCardRelativeLayout.getLayoutParams();
        renrerenCardRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        renrerenCardRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        renrerenCardRelativeLayout.setLayoutParams(renrerenCardRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams renrerenCardImageViewLayoutParam = (RelativeLayout.LayoutParams) renrerenCardImageView.getLayoutParams();
        renrerenCardImageViewLayoutParam.width = 80 * screenWidth / 750;
        renrerenCardImageViewLayoutParam.height = 80 * screenWidth / 750;
        renrerenCardImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        renrerenCardImageView.setLayoutParams(renrerenCardImageViewLayoutParam);

        RelativeLayout.LayoutParams renrerenCardTextViewLayoutParam = (RelativeLayout.LayoutParams) renrerenCardTextView.getLayoutParams();
        renrerenCardTextViewLayoutParam.width = 136 * screenWidth / 750;
        renrerenCardTextViewLayoutParam.height = 40 * screenWidth / 750;
        renrerenCardTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        renrerenCardTextView.setLayoutParams(renrerenCardTextViewLayoutParam);

        RelativeLayout.LayoutParams dataCenterCardRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) dataCenterCardRelativeLayout.getLayoutParams();
        dataCenterCardRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        dataCenterCardRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        dataCenterCardRelativeLayout.setLayoutParams(dataCenterCardRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams dataCenterCardImageViewLayoutParam = (RelativeLayout.LayoutParams) dataCenterCardImageView.getLayoutParams();
        dataCenterCardImageViewLayoutParam.width = 80 * screenWidth / 750;
        dataCenterCardImageViewLayoutParam.height = 80 * screenWidth / 750;
        dataCenterCardImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        dataCenterCardImageView.setLayoutParams(dataCenterCardImageViewLayoutParam);

        RelativeLayout.LayoutParams dataCenterCardTextViewLayoutParam = (RelativeLayout.LayoutParams) dataCenterCardTextView.getLayoutParams();
        dataCenterCardTextViewLayoutParam.width = 136 * screenWidth / 750;
        dataCenterCardTextViewLayoutParam.height = 40 * screenWidth / 750;
        dataCenterCardTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        dataCenterCardTextView.setLayoutParams(dataCenterCardTextViewLayoutParam);

        //商家视频（添加视频 视频管理）
        RelativeLayout.LayoutParams videoManageRootRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) videoManageRootRelativeLayout.getLayoutParams();
        videoManageRootRelativeLayoutLayoutParam.width = 680 * screenWidth / 750;
        videoManageRootRelativeLayoutLayoutParam.height = 245 * screenWidth / 750;
        // This is the only section given a bottom margin, 20 units, so there is space after the
        // last card.
        videoManageRootRelativeLayoutLayoutParam.setMargins(40 * screenWidth / 750,  20 * screenWidth / 750, 30 * screenWidth / 750,20 * screenWidth / 750);
        videoManageRootRelativeLayout.setLayoutParams(videoManageRootRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams videoDesTextViewLayoutParam = (RelativeLayout.LayoutParams) videoDesTextView.getLayoutParams();
        videoDesTextViewLayoutParam.width = 680 * screenWidth / 750;
        videoDesTextViewLayoutParam.height = 80 * screenWidth / 750;
        videoDesTextView.setPadding(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        videoDesTextView.setLayoutParams(videoDesTextViewLayoutParam);

        RelativeLayout.LayoutParams videoLineLayoutParam = (RelativeLayout.LayoutParams) videoLine.getLayoutParams();
        videoLineLayoutParam.width = 680 * screenWidth / 750;
        videoLineLayoutParam.setMargins(30 * screenWidth / 750,  0, 30 * screenWidth / 750,  0);
        videoLine.setLayoutParams(videoLineLayoutParam);

        RelativeLayout.LayoutParams addVideoRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) addVideoRelativeLayout.getLayoutParams();
        addVideoRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        addVideoRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        addVideoRelativeLayout.setLayoutParams(addVideoRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams addVideoImageViewLayoutParam = (RelativeLayout.LayoutParams) addVideoImageView.getLayoutParams();
        addVideoImageViewLayoutParam.width = 80 * screenWidth / 750;
        addVideoImageViewLayoutParam.height = 80 * screenWidth / 750;
        addVideoImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        addVideoImageView.setLayoutParams(addVideoImageViewLayoutParam);

        RelativeLayout.LayoutParams addVideoTextViewLayoutParam = (RelativeLayout.LayoutParams) addVideoTextView.getLayoutParams();
        addVideoTextViewLayoutParam.width = 136 * screenWidth / 750;
        addVideoTextViewLayoutParam.height = 40 * screenWidth / 750;
        addVideoTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        addVideoTextView.setLayoutParams(addVideoTextViewLayoutParam);

        RelativeLayout.LayoutParams videoManageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) videoManageRelativeLayout.getLayoutParams();
        videoManageRelativeLayoutLayoutParam.width = 136 * screenWidth / 750;
        videoManageRelativeLayoutLayoutParam.height = 175 * screenWidth / 750;
        videoManageRelativeLayout.setLayoutParams(videoManageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams videoManageImageViewLayoutParam = (RelativeLayout.LayoutParams) videoManageImageView.getLayoutParams();
        videoManageImageViewLayoutParam.width = 80 * screenWidth / 750;
        videoManageImageViewLayoutParam.height = 80 * screenWidth / 750;
        videoManageImageViewLayoutParam.setMargins(0,  20 * screenWidth / 750, 0,0);
        videoManageImageView.setLayoutParams(videoManageImageViewLayoutParam);

        RelativeLayout.LayoutParams videoManageTextViewLayoutParam = (RelativeLayout.LayoutParams) videoManageTextView.getLayoutParams();
        videoManageTextViewLayoutParam.width = 136 * screenWidth / 750;
        videoManageTextViewLayoutParam.height = 40 * screenWidth / 750;
        videoManageTextViewLayoutParam.setMargins(0,  10 * screenWidth / 750, 0,0);
        videoManageTextView.setLayoutParams(videoManageTextViewLayoutParam);

        //底部
        RelativeLayout.LayoutParams bottomRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) bottomRelativeLayout.getLayoutParams();
        // The bottom bar spans the full width, and its height comes from that width: 1080 × 160 /
        // 750 = 230 pixels.
        bottomRelativeLayoutLayoutParam.width = screenWidth;
        bottomRelativeLayoutLayoutParam.height = bottomRelativeLayoutLayoutParam.width * 160 / 750;
        bottomRelativeLayout.setLayoutParams(bottomRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams workbenchRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) workbenchRelativeLayout.getLayoutParams();
        // The workbench and message rows are each 375 units wide, so each takes exactly half of
        // the screen.
        workbenchRelativeLayoutLayoutParam.width = 375 * screenWidth / 750;
        workbenchRelativeLayoutLayoutParam.height = 160 * screenWidth / 750;
        workbenchRelativeLayout.setLayoutParams(workbenchRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams workbenchImageViewLayoutParam = (RelativeLayout.LayoutParams) workbenchImageView.getLayoutParams();
        // The bottom bar icons are 55 units square, which is 1080 × 55 / 750 = 79 pixels on a
        // 1080-wide screen.
        workbenchImageViewLayoutParam.width = 55 * screenWidth / 750;
        workbenchImageViewLayoutParam.height = 55 * screenWidth / 750;
        workbenchImageView.setLayoutParams(workbenchImageViewLayoutParam);

        RelativeLayout.LayoutParams messageRelativeLayoutLayoutParam = (RelativeLayout.LayoutParams) messageRelativeLayout.getLayoutParams();
        messageRelativeLayoutLayoutParam.width = 375 * screenWidth / 750;
        messageRelativeLayoutLayoutParam.height = 160 * screenWidth / 750;
        messageRelativeLayout.setLayoutParams(messageRelativeLayoutLayoutParam);

        RelativeLayout.LayoutParams messageImageViewLayoutParam = (RelativeLayout.LayoutParams) messageImageView.getLayoutParams();
        messageImageViewLayoutParam.width = 55 * screenWidth / 750;
        messageImageViewLayoutParam.height = 55 * screenWidth / 750;
        messageImageView.setLayoutParams(messageImageViewLayoutParam);

    }

    /**
     * Left empty, so a failed request changes nothing on screen: counts, tile visibility and the
     * advert keep whatever state they already had, and nothing is retried or shown to the user.
     */
    @Override
    public void onFailure(int state) {

    }

    /**
     * Also left empty, so an error status for any request id has no visible effect. The next
     * onResume sends the order and business-args requests again anyway.
     */
    @Override
    public void onError(int requestId, int status) {

    }
}
