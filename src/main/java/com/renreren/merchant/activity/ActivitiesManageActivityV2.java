/*
 * Lets a merchant create an activity from a title, up to five description pictures and one cover
 * picture. Pictures come from an image selector or the camera, after a chain of storage and camera
 * permission checks. They land in five tagged image slots plus one cover slot, and those tags must
 * stay in step with the two path lists. Submitting runs a fixed chain: fetch temporary storage
 * credentials (request tag 3), upload the slot pictures, then the cover, then send the create
 * request (tag 96) with the uploaded URLs. The flags submitting, uploadingPics and uploadingCover
 * guard that chain against repeat taps, and its failure branches reset them and hide the loading
 * animation.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callback.ResponseCallback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.imageselectlib.ImageSelector;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.person.OwlJinGuanJiaInfo;
import com.renreren.merchant.oss.OssCallback;
import com.renreren.merchant.oss.OssUtil;
import com.renreren.merchant.view.ECornerImageView;

import config.AppConfig;

import okhttp3.ResponseBody;

import image.ImageCompressor;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.popup.ImageDialogs;


import toast.ToastUtils;

import app.imaging.FileUriUtil;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import util.ScreenHelper;
import util.StringUtils;

/**
 * Acts as its own click listener, network callback for the service helper and listener for the
 * picture source popup. Every entry point therefore lands on a method of this one instance and
 * works through its shared fields.
 */
public class ActivitiesManageActivityV2 extends RenreRenBaseActivity implements
        ResponseCallback, View.OnClickListener,
        ImageDialogs.ImageDialogListener,
        ImageDialogs.ImageDialogResultListener {

    // 权限与页面请求码
    private static final int PHOTO_REQ = 101;
    private static final int WRITE_STORAGE_REQ = 102;
    private static final int CAMERA_REQ = 103;
    /**
     * CAMERA_IMAGE and SELECT_REQ come back through onActivityResult; the other three codes come
     * back through onRequestPermissionsResult.
     */
    private static final int CAMERA_IMAGE = 1001;
    private static final int SELECT_REQ = 1002;

    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public ScrollView scrollView;
    public RelativeLayout titleLayout;
    public TextView redMarkTitle;
    public TextView titleDesText;
    public EditText titleEdit;
    public RelativeLayout picLayout;
    public TextView redMarkPic;
    public TextView picDesText;
    public TextView picText;
    public RelativeLayout picContainer;
    public FrameLayout picFrame1;
    /**
     * Each of pic1 to pic5 carries two tags. add_activities_default_image is 1 when the slot shows
     * a chosen picture and 0 for the placeholder, and add_activities_data holds that picture's
     * local path or an empty string. Uploading, counting and the delete shifts all read these tags
     * rather than the lists.
     */
    public ECornerImageView pic1;
    /**
     * Each picDelN label removes the picture in slot N and shifts the later pictures one slot to
     * the left.
     */
    public TextView picDel1;
    public FrameLayout picFrame2;
    public ECornerImageView pic2;
    public TextView picDel2;
    public FrameLayout picFrame3;
    public ECornerImageView pic3;
    public TextView picDel3;
    public FrameLayout picFrame4;
    public ECornerImageView pic4;
    public TextView picDel4;
    public FrameLayout picFrame5;
    public ECornerImageView pic5;
    public TextView picDel5;
    public RelativeLayout addBtnLayout;
    public TextView redMarkBtn;
    public TextView addBtnText;
    public TextView addBtnDesText;
    public RelativeLayout addBtnPicLayout;
    public FrameLayout addBtnPicFrame;
    /**
     * The cover slot uses the same two tags as pic1 to pic5, and uploadCover reads them to find
     * the cover path.
     */
    public ECornerImageView addBtnPic;
    public TextView addBtnPicDel;
    public RelativeLayout btnLayout;
    public TextView addBtn;
    /**
     * Its drawable is cast to AnimationDrawable by every showLoading and hideLoading call in this
     * class.
     */
    public ImageView loadingImage;

    /**
     * Filled by adaptLayout. screenWidth is the base for every scaled size and is also passed to
     * the picture popup.
     */
    public ScreenHelper screenMetrics;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public int statusBarHeight = 0;

    public ImageDialogs selectPopup;
    /**
     * Output file of the last camera capture, kept in a field because its path is needed again
     * when the CAMERA_IMAGE result arrives.
     */
    public File cameraFile;

    // 阿里云OSS STS信息
    public String ossRegion;
    /**
     * Filled from the credential reply in onSuccess. A key missing from a later reply leaves the
     * earlier value in place, and all of endpoint, bucket and the three credential strings must be
     * non-empty before an OssUtil is built.
     */
    public String ossEndpoint;
    public String ossBucket;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    // 图片选择结果
    public ArrayList<String> picSelectedList;
    /**
     * picSelectedList mirrors the filled slots in order, and coverSelectedList holds the cover
     * path. Both are created lazily, and the code treats null and empty the same way.
     */
    public ArrayList<String> coverSelectedList;
    /**
     * The tapped slot, 1-based and also set to 1 for the cover; -1 means no slot, and showPicPopup
     * then refuses to open.
     */
    public int selectedPicIndex = -1;
    /**
     * These limits reach the popup and the selector through getMaxPicCount; maxPicCount matches
     * the five slots.
     */
    public int maxPicCount = 5;
    /**
     * Set on each slot tap and read by every later step: the popup limit, the selector list and
     * the result handling. It must therefore not change between opening the picker and receiving
     * the result.
     */
    public boolean selectingCover = false;
    public int maxCoverCount = 1;
    // 所选图片上传任务
    public OssUtil ossUtil;
    // 所选图片上传完毕后记录的oss url，用于提交创建活动请求
    public String picUrls = "";
    /**
     * Uploaded cover URL, set only after the cover upload succeeds and reset to empty on the cover
     * failure paths.
     */
    public String coverUrl = "";
    // 机构ID
    public String orgId;

    /**
     * True from the start of the picture upload until a failure path or a create reply clears it;
     * while it is set, a submit tap only shows a wait toast.
     */
    public boolean uploadingPics = false;
    /**
     * Set just before the cover upload starts; the cover failure callbacks and the create reply
     * clear it.
     */
    public boolean uploadingCover = false;

    /**
     * Guards the whole submit chain so that repeated taps start only one credential request; the
     * paths that end the chain set it back to false.
     */
    public boolean submitting = false;

    /**
     * Reads the merchant's organization ID from the app's login. When there is no login, or the
     * login has no merchant info, it shows a toast and finishes the screen, leaving orgId null.
     */
    @Override
    public void initData() {
        super.initData();

        // The login is read once here, and no code in this class updates orgId afterwards.
        Login user = getApp().loginUser;
        if (user != null) {
            OwlJinGuanJiaInfo merchant = user.getGuanjia_info();
            if (merchant != null) {
                orgId = merchant.getOrgId();
            } else {
                ToastUtils.showToast(this, "当前未登录账号，请先登录");
                this.finish();
            }
        } else {
            ToastUtils.showToast(this, "当前未登录账号，请先登录");
            this.finish();
        }
    }

    /**
     * Binds the views and registers this activity as click listener for: back, the five slots and
     * their delete labels, the cover slot and its delete label, and the submit row. The submit
     * click is on btnLayout, while addBtn is only sized. adaptLayout runs last because it reads
     * the layout params of the views bound here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_activities_manage_v2);

        toolbarLayout = this.findViewById(R.id.toolbarRelativeLayout);
        backImage = this.findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = this.findViewById(R.id.titleTextView);
        titleText.setText("创建活动");

        scrollView = this.findViewById(R.id.scrollView);
        titleLayout = this.findViewById(R.id.activitiesTitleRelativeLayout);
        redMarkTitle = this.findViewById(R.id.redMarkTextView1);
        titleDesText = this.findViewById(R.id.activitiesTitleDesTextView);
        titleEdit = this.findViewById(R.id.activitiesTitleEditText);

        picLayout = this.findViewById(R.id.activitiesPicRelativeLayout);
        redMarkPic = this.findViewById(R.id.redMarkTextView2);
        picDesText = this.findViewById(R.id.activitiesPicDesTextView);
        picText = this.findViewById(R.id.activitiesPicTextView);
        picContainer = this.findViewById(R.id.picRelativeLayout);
        picFrame1 = this.findViewById(R.id.picFrameLayout1);
        pic1 = this.findViewById(R.id.pic1);
        pic1.setOnClickListener(this);
        picDel1 = this.findViewById(R.id.picDel1);
        picDel1.setOnClickListener(this);
        picFrame2 = this.findViewById(R.id.picFrameLayout2);
        pic2 = this.findViewById(R.id.pic2);
        pic2.setOnClickListener(this);
        picDel2 = this.findViewById(R.id.picDel2);
        picDel2.setOnClickListener(this);
        picFrame3 = this.findViewById(R.id.picFrameLayout3);
        pic3 = this.findViewById(R.id.pic3);
        pic3.setOnClickListener(this);
        picDel3 = this.findViewById(R.id.picDel3);
        picDel3.setOnClickListener(this);
        picFrame4 = this.findViewById(R.id.picFrameLayout4);
        pic4 = this.findViewById(R.id.pic4);
        pic4.setOnClickListener(this);
        picDel4 = this.findViewById(R.id.picDel4);
        picDel4.setOnClickListener(this);
        picFrame5 = this.findViewById(R.id.picFrameLayout5);
        pic5 = this.findViewById(R.id.pic5);
        pic5.setOnClickListener(this);
        picDel5 = this.findViewById(R.id.picDel5);
        picDel5.setOnClickListener(this);

        addBtnLayout = this.findViewById(R.id.addActivitiesBtnRelativeLayout);
        redMarkBtn = this.findViewById(R.id.redMarkTextView3);
        addBtnText = this.findViewById(R.id.addActivitiesBtnTextView);
        addBtnDesText = this.findViewById(R.id.addActivitiesBtnDesTextView);
        addBtnPicLayout = this.findViewById(R.id.addActivitiesBtnPicRelativeLayout);
        addBtnPicFrame = this.findViewById(R.id.addActivitiesBtnPicFrameLayout);
        addBtnPic = this.findViewById(R.id.addActivitiesBtnPic);
        addBtnPic.setOnClickListener(this);
        addBtnPicDel = this.findViewById(R.id.addActivitiesBtnPicDel);
        addBtnPicDel.setOnClickListener(this);
        btnLayout = this.findViewById(R.id.btnRelativeLayout);
        btnLayout.setOnClickListener(this);
        addBtn = this.findViewById(R.id.addActivitiesBtn);

        loadingImage = this.findViewById(R.id.loadingImg);

        adaptLayout();
    }

    /**
     * Sizes the form in units of 1/750 of the screen width. Each value is multiplied first and
     * divided second, so a 1080-pixel screen turns 130 units into 140400 / 750 = 187 pixels and 30
     * units into 43. It also tints the status bar and moves the toolbar below it.
     */
    public final void adaptLayout() {
        screenMetrics = new ScreenHelper(this);
        screenWidth = screenMetrics.getScreenWidth();
        screenHeight = screenMetrics.getScreenHeight();
        statusBarHeight = screenMetrics.getStatusBarHeight();

        // Makes the status bar transparent white first. When StatusBarUtil.getStatusBarMode
        // reports 0, the call is repeated with a transparent black colour.
        StatusBarUtil.setStatusBarColor(this, ActivitiesManageActivityV2.this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.getStatusBarMode(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, ActivitiesManageActivityV2.this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // The toolbar's top margin equals the status bar height, so it starts just below the bar
        // that was made transparent above.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        // Title row: red mark, 140-unit label and 480-unit edit box, all 75 units tall with a
        // 30-unit top margin. With the 40-unit left margin, the row spans 680 of the 750 units.
        RelativeLayout.LayoutParams redMarkTitleLayoutParams = (RelativeLayout.LayoutParams) redMarkTitle.getLayoutParams();
        redMarkTitleLayoutParams.width = 20 * screenWidth / 750;
        redMarkTitleLayoutParams.height = 75 * screenWidth / 750;
        redMarkTitleLayoutParams.setMargins(40 * screenWidth / 750, 30 * screenWidth / 750, 0, 0);
        redMarkTitle.setLayoutParams(redMarkTitleLayoutParams);

        RelativeLayout.LayoutParams titleDesTextLayoutParams = (RelativeLayout.LayoutParams) titleDesText.getLayoutParams();
        titleDesTextLayoutParams.width = 140 * screenWidth / 750;
        titleDesTextLayoutParams.height = 75 * screenWidth / 750;
        titleDesTextLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 0);
        titleDesText.setLayoutParams(titleDesTextLayoutParams);

        RelativeLayout.LayoutParams titleTextLayoutParams = (RelativeLayout.LayoutParams) titleEdit.getLayoutParams();
        titleTextLayoutParams.width = 480 * screenWidth / 750;
        titleTextLayoutParams.height = 75 * screenWidth / 750;
        titleTextLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 0);
        titleEdit.setLayoutParams(titleTextLayoutParams);

        // The picture header row uses the same widths as the title row but is 45 units tall.
        RelativeLayout.LayoutParams redMarkPicLayoutParams = (RelativeLayout.LayoutParams) redMarkPic.getLayoutParams();
        redMarkPicLayoutParams.width = 20 * screenWidth / 750;
        redMarkPicLayoutParams.height = 45 * screenWidth / 750;
        redMarkPicLayoutParams.setMargins(40 * screenWidth / 750, 30 * screenWidth / 750, 0, 0);
        redMarkPic.setLayoutParams(redMarkPicLayoutParams);

        RelativeLayout.LayoutParams picDesTextLayoutParams = (RelativeLayout.LayoutParams) picDesText.getLayoutParams();
        picDesTextLayoutParams.width = 140 * screenWidth / 750;
        picDesTextLayoutParams.height = 45 * screenWidth / 750;
        picDesTextLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 0);
        picDesText.setLayoutParams(picDesTextLayoutParams);

        RelativeLayout.LayoutParams picTextLayoutParams = (RelativeLayout.LayoutParams) picText.getLayoutParams();
        picTextLayoutParams.width = 480 * screenWidth / 750;
        picTextLayoutParams.height = 45 * screenWidth / 750;
        picTextLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 0);
        picText.setLayoutParams(picTextLayoutParams);

        // The five picture frames are 130 units square, with margins of 30 at the outer edges and
        // 5 on each side between frames. That gives 30 + 5 + 3 × 10 + 5 + 30 + 5 × 130 = 750, so
        // the row fills the screen width, less a few pixels lost to integer division.
        RelativeLayout.LayoutParams picFrame1LayoutParams = (RelativeLayout.LayoutParams) picFrame1.getLayoutParams();
        picFrame1LayoutParams.width = 130 * screenWidth / 750;
        picFrame1LayoutParams.height = 130 * screenWidth / 750;
        picFrame1LayoutParams.setMargins(30 * screenWidth / 750, 30 * screenWidth / 750, 5 * screenWidth / 750, 0);
        picFrame1.setLayoutParams(picFrame1LayoutParams);

        // The image inside the frame gets the same 130-unit square, so it covers the whole frame.
        FrameLayout.LayoutParams pic1LayoutParams = (FrameLayout.LayoutParams) pic1.getLayoutParams();
        pic1LayoutParams.width = 130 * screenWidth / 750;
        pic1LayoutParams.height = 130 * screenWidth / 750;
        pic1.setLayoutParams(pic1LayoutParams);

        // Each delete label spans the full 130-unit frame width but is only 30 units tall, and it
        // shares the FrameLayout with the image.
        FrameLayout.LayoutParams picDel1LayoutParams = (FrameLayout.LayoutParams) picDel1.getLayoutParams();
        picDel1LayoutParams.width = 130 * screenWidth / 750;
        picDel1LayoutParams.height = 30 * screenWidth / 750;
        picDel1.setLayoutParams(picDel1LayoutParams);

        RelativeLayout.LayoutParams picFrame2LayoutParams = (RelativeLayout.LayoutParams) picFrame2.getLayoutParams();
        picFrame2LayoutParams.width = 130 * screenWidth / 750;
        picFrame2LayoutParams.height = 130 * screenWidth / 750;
        picFrame2LayoutParams.setMargins(5 * screenWidth / 750, 30 * screenWidth / 750, 5 * screenWidth / 750, 0);
        picFrame2.setLayoutParams(picFrame2LayoutParams);

        FrameLayout.LayoutParams pic2LayoutParams = (FrameLayout.LayoutParams) pic2.getLayoutParams();
        pic2LayoutParams.width = 130 * screenWidth / 750;
        pic2LayoutParams.height = 130 * screenWidth / 750;
        pic2.setLayoutParams(pic2LayoutParams);

        FrameLayout.LayoutParams picDel2LayoutParams = (FrameLayout.LayoutParams) picDel2.getLayoutParams();
        picDel2LayoutParams.width = 130 * screenWidth / 750;
        picDel2LayoutParams.height = 30 * screenWidth / 750;
        picDel2.setLayoutParams(picDel2LayoutParams);

        RelativeLayout.LayoutParams picFrame3LayoutParams = (RelativeLayout.LayoutParams) picFrame3.getLayoutParams();
        picFrame3LayoutParams.width = 130 * screenWidth / 750;
        picFrame3LayoutParams.height = 130 * screenWidth / 750;
        picFrame3LayoutParams.setMargins(5 * screenWidth / 750, 30 * screenWidth / 750, 5 * screenWidth / 750, 0);
        picFrame3.setLayoutParams(picFrame3LayoutParams);

        FrameLayout.LayoutParams pic3LayoutParams = (FrameLayout.LayoutParams) pic3.getLayoutParams();
        pic3LayoutParams.width = 130 * screenWidth / 750;
        pic3LayoutParams.height = 130 * screenWidth / 750;
        pic3.setLayoutParams(pic3LayoutParams);

        FrameLayout.LayoutParams picDel3LayoutParams = (FrameLayout.LayoutParams) picDel3.getLayoutParams();
        picDel3LayoutParams.width = 130 * screenWidth / 750;
        picDel3LayoutParams.height = 30 * screenWidth / 750;
        picDel3.setLayoutParams(picDel3LayoutParams);

        RelativeLayout.LayoutParams picFrame4LayoutParams = (RelativeLayout.LayoutParams) picFrame4.getLayoutParams();
        picFrame4LayoutParams.width = 130 * screenWidth / 750;
        picFrame4LayoutParams.height = 130 * screenWidth / 750;
        picFrame4LayoutParams.setMargins(5 * screenWidth / 750, 30 * screenWidth / 750, 5 * screenWidth / 750, 0);
        picFrame4.setLayoutParams(picFrame4LayoutParams);

        FrameLayout.LayoutParams pic4LayoutParams = (FrameLayout.LayoutParams) pic4.getLayoutParams();
        pic4LayoutParams.width = 130 * screenWidth / 750;
        pic4LayoutParams.height = 130 * screenWidth / 750;
        pic4.setLayoutParams(pic4LayoutParams);

        FrameLayout.LayoutParams picDel4LayoutParams = (FrameLayout.LayoutParams) picDel4.getLayoutParams();
        picDel4LayoutParams.width = 130 * screenWidth / 750;
        picDel4LayoutParams.height = 30 * screenWidth / 750;
        picDel4.setLayoutParams(picDel4LayoutParams);

        RelativeLayout.LayoutParams picFrame5LayoutParams = (RelativeLayout.LayoutParams) picFrame5.getLayoutParams();
        picFrame5LayoutParams.width = 130 * screenWidth / 750;
        picFrame5LayoutParams.height = 130 * screenWidth / 750;
        picFrame5LayoutParams.setMargins(5 * screenWidth / 750, 30 * screenWidth / 750, 30 * screenWidth / 750, 0);
        picFrame5.setLayoutParams(picFrame5LayoutParams);

        FrameLayout.LayoutParams pic5LayoutParams = (FrameLayout.LayoutParams) pic5.getLayoutParams();
        pic5LayoutParams.width = 130 * screenWidth / 750;
        pic5LayoutParams.height = 130 * screenWidth / 750;
        pic5.setLayoutParams(pic5LayoutParams);

        FrameLayout.LayoutParams picDel5LayoutParams = (FrameLayout.LayoutParams) picDel5.getLayoutParams();
        picDel5LayoutParams.width = 130 * screenWidth / 750;
        picDel5LayoutParams.height = 30 * screenWidth / 750;
        picDel5.setLayoutParams(picDel5LayoutParams);

        // The cover header row repeats the sizes of the picture header row.
        RelativeLayout.LayoutParams redMarkBtnLayoutParams = (RelativeLayout.LayoutParams) redMarkBtn.getLayoutParams();
        redMarkBtnLayoutParams.width = 20 * screenWidth / 750;
        redMarkBtnLayoutParams.height = 45 * screenWidth / 750;
        redMarkBtnLayoutParams.setMargins(40 * screenWidth / 750, 30 * screenWidth / 750, 0, 0);
        redMarkBtn.setLayoutParams(redMarkBtnLayoutParams);

        RelativeLayout.LayoutParams addBtnTextLayoutParams = (RelativeLayout.LayoutParams) addBtnText.getLayoutParams();
        addBtnTextLayoutParams.width = 140 * screenWidth / 750;
        addBtnTextLayoutParams.height = 45 * screenWidth / 750;
        addBtnTextLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 0);
        addBtnText.setLayoutParams(addBtnTextLayoutParams);

        RelativeLayout.LayoutParams addBtnDesTextLayoutParams = (RelativeLayout.LayoutParams) addBtnDesText.getLayoutParams();
        addBtnDesTextLayoutParams.width = 480 * screenWidth / 750;
        addBtnDesTextLayoutParams.height = 45 * screenWidth / 750;
        addBtnDesTextLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 0);
        addBtnDesText.setLayoutParams(addBtnDesTextLayoutParams);

        // The cover frame matches a picture frame but adds a 25-unit bottom margin.
        RelativeLayout.LayoutParams addBtnPicFrameLayoutParams = (RelativeLayout.LayoutParams) addBtnPicFrame.getLayoutParams();
        addBtnPicFrameLayoutParams.width = 130 * screenWidth / 750;
        addBtnPicFrameLayoutParams.height = 130 * screenWidth / 750;
        addBtnPicFrameLayoutParams.setMargins(30 * screenWidth / 750, 30 * screenWidth / 750, 5 * screenWidth / 750, 25 * screenWidth / 750);
        addBtnPicFrame.setLayoutParams(addBtnPicFrameLayoutParams);

        FrameLayout.LayoutParams addBtnPicLayoutParams = (FrameLayout.LayoutParams) addBtnPic.getLayoutParams();
        addBtnPicLayoutParams.width = 130 * screenWidth / 750;
        addBtnPicLayoutParams.height = 130 * screenWidth / 750;
        addBtnPic.setLayoutParams(addBtnPicLayoutParams);

        FrameLayout.LayoutParams addBtnPicDelLayoutParams = (FrameLayout.LayoutParams) addBtnPicDel.getLayoutParams();
        addBtnPicDelLayoutParams.width = 130 * screenWidth / 750;
        addBtnPicDelLayoutParams.height = 30 * screenWidth / 750;
        addBtnPicDel.setLayoutParams(addBtnPicDelLayoutParams);

        // The visible submit button is 500 × 85 units with 60 units below it; taps are handled on
        // its parent btnLayout.
        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) addBtn.getLayoutParams();
        btnLayoutParams.width = 500 * screenWidth / 750;
        btnLayoutParams.height = 85 * screenWidth / 750;
        btnLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 60 * screenWidth / 750);
        addBtn.setLayoutParams(btnLayoutParams);
    }

    /**
     * Dispatches every registered view by ID. A slot tap records which list and 1-based slot the
     * next pick targets, then enters the permission chain. A delete tap updates the slot tags
     * first and the matching path list second. The submit tap validates the title and starts the
     * credential request.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.addActivitiesBtnPic) {
            // The cover has a single slot, so its index is always 1 and the selection limit
            // becomes maxCoverCount.
            selectingCover = true;
            selectedPicIndex = 1;
            checkStoragePermission();
        } else if (id == R.id.addActivitiesBtnPicDel) {
            // Clears the cover slot's tags so that uploadCover finds no cover, then drops the path
            // from coverSelectedList.
            addBtnPic.setImageResource(R.mipmap.add_img_black);
            addBtnPic.setTag(R.id.add_activities_default_image, 0);
            addBtnPic.setTag(R.id.add_activities_data, "");
            removeCoverAt(0);
            addBtnPicDel.setVisibility(View.GONE);
        } else if (id == R.id.btnRelativeLayout) {
            // The loading animation is shown before the submitting check, so a tap during a
            // running submit only shows the animation that is already visible.
            showLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            if (!submitting) {
                submitting = true;
                String title = titleEdit.getText().toString();
                // An empty title ends the attempt at once, and submitting is reset so the next tap
                // can try again.
                if (StringUtils.isEmpty(title)) {
                    submitting = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    ToastUtils.showToast(this, "请填写活动标题");
                    return;
                }
                // Only the credential request starts here; the upload steps run later from its
                // reply in onSuccess.
                if (!uploadingPics) {
                    requestStsToken();
                } else {
                    ToastUtils.showToast(this, "正在上传图片，请稍后点击！");
                }
            }
        } else if (id == R.id.pic1) {
            // Slot taps set a 1-based index, from 1 for pic1 up to 5 for pic5.
            selectingCover = false;
            selectedPicIndex = 1;
            checkStoragePermission();
        } else if (id == R.id.pic2) {
            selectingCover = false;
            selectedPicIndex = 2;
            checkStoragePermission();
        } else if (id == R.id.pic3) {
            selectingCover = false;
            selectedPicIndex = 3;
            checkStoragePermission();
        } else if (id == R.id.pic4) {
            selectingCover = false;
            selectedPicIndex = 4;
            checkStoragePermission();
        } else if (id == R.id.pic5) {
            selectingCover = false;
            selectedPicIndex = 5;
            checkStoragePermission();
        } else if (id == R.id.picDel1) {
            // Deleting slot 1 copies the drawable and both tags of each following filled slot one
            // place to the left, and turns the last filled slot into the placeholder. With a, b
            // and c filled, pic1 gets b, pic2 gets c, and pic3 becomes the placeholder because
            // pic4 is empty. The (int) casts need the default-image tag to be set on every slot
            // they read.
            if ((int) pic2.getTag(R.id.add_activities_default_image) == 1) {
                // The drawable object is reused, so the file is not loaded again from its path.
                pic1.setImageDrawable(pic2.getDrawable());
                pic1.setTag(R.id.add_activities_default_image, 1);
                pic1.setTag(R.id.add_activities_data, pic2.getTag(R.id.add_activities_data));
                if ((int) pic3.getTag(R.id.add_activities_default_image) == 1) {
                    pic2.setImageDrawable(pic3.getDrawable());
                    pic2.setTag(R.id.add_activities_default_image, 1);
                    pic2.setTag(R.id.add_activities_data, pic3.getTag(R.id.add_activities_data));
                    if ((int) pic4.getTag(R.id.add_activities_default_image) == 1) {
                        pic3.setImageDrawable(pic4.getDrawable());
                        pic3.setTag(R.id.add_activities_default_image, 1);
                        pic3.setTag(R.id.add_activities_data, pic4.getTag(R.id.add_activities_data));
                        if ((int) pic5.getTag(R.id.add_activities_default_image) == 1) {
                            pic4.setImageDrawable(pic5.getDrawable());
                            pic4.setTag(R.id.add_activities_default_image, 1);
                            pic4.setTag(R.id.add_activities_data, pic5.getTag(R.id.add_activities_data));
                            pic5.setImageResource(R.mipmap.add_img_black);
                            pic5.setTag(R.id.add_activities_default_image, 0);
                            pic5.setTag(R.id.add_activities_data, "");
                        } else {
                            pic4.setImageResource(R.mipmap.add_img_black);
                            pic4.setTag(R.id.add_activities_default_image, 0);
                            pic4.setTag(R.id.add_activities_data, "");
                        }
                    } else {
                        pic3.setImageResource(R.mipmap.add_img_black);
                        pic3.setTag(R.id.add_activities_default_image, 0);
                        pic3.setTag(R.id.add_activities_data, "");
                    }
                } else {
                    pic2.setImageResource(R.mipmap.add_img_black);
                    pic2.setTag(R.id.add_activities_default_image, 0);
                    pic2.setTag(R.id.add_activities_data, "");
                }
            } else {
                pic1.setImageResource(R.mipmap.add_img_black);
                pic1.setTag(R.id.add_activities_default_image, 0);
                pic1.setTag(R.id.add_activities_data, "");
            }

            // The list index is 0-based, one less than the slot number. Removing index 0 keeps
            // picSelectedList aligned with the shifted slots, and the visibility refresh then
            // reads the new tags.
            removePicAt(0);
            refreshPicVisibility();
        } else if (id == R.id.picDel2) {
            // Same left shift as for slot 1, starting at slot 2 and leaving slot 1 untouched.
            if ((int) pic3.getTag(R.id.add_activities_default_image) == 1) {
                pic2.setImageDrawable(pic3.getDrawable());
                pic2.setTag(R.id.add_activities_default_image, 1);
                pic2.setTag(R.id.add_activities_data, pic3.getTag(R.id.add_activities_data));
                if ((int) pic4.getTag(R.id.add_activities_default_image) == 1) {
                    pic3.setImageDrawable(pic4.getDrawable());
                    pic3.setTag(R.id.add_activities_default_image, 1);
                    pic3.setTag(R.id.add_activities_data, pic4.getTag(R.id.add_activities_data));
                    if ((int) pic5.getTag(R.id.add_activities_default_image) == 1) {
                        pic4.setImageDrawable(pic5.getDrawable());
                        pic4.setTag(R.id.add_activities_default_image, 1);
                        pic4.setTag(R.id.add_activities_data, pic5.getTag(R.id.add_activities_data));
                        pic5.setImageResource(R.mipmap.add_img_black);
                        pic5.setTag(R.id.add_activities_default_image, 0);
                        pic5.setTag(R.id.add_activities_data, "");
                    } else {
                        pic4.setImageResource(R.mipmap.add_img_black);
                        pic4.setTag(R.id.add_activities_default_image, 0);
                        pic4.setTag(R.id.add_activities_data, "");
                    }
                } else {
                    pic3.setImageResource(R.mipmap.add_img_black);
                    pic3.setTag(R.id.add_activities_default_image, 0);
                    pic3.setTag(R.id.add_activities_data, "");
                }
            } else {
                pic2.setImageResource(R.mipmap.add_img_black);
                pic2.setTag(R.id.add_activities_default_image, 0);
                pic2.setTag(R.id.add_activities_data, "");
            }

            removePicAt(1);
            refreshPicVisibility();
        } else if (id == R.id.picDel3) {
            // Same left shift again, starting at slot 3.
            if ((int) pic4.getTag(R.id.add_activities_default_image) == 1) {
                pic3.setImageDrawable(pic4.getDrawable());
                pic3.setTag(R.id.add_activities_default_image, 1);
                pic3.setTag(R.id.add_activities_data, pic4.getTag(R.id.add_activities_data));
                if ((int) pic5.getTag(R.id.add_activities_default_image) == 1) {
                    pic4.setImageDrawable(pic5.getDrawable());
                    pic4.setTag(R.id.add_activities_default_image, 1);
                    pic4.setTag(R.id.add_activities_data, pic5.getTag(R.id.add_activities_data));
                    pic5.setImageResource(R.mipmap.add_img_black);
                    pic5.setTag(R.id.add_activities_default_image, 0);
                    pic5.setTag(R.id.add_activities_data, "");
                } else {
                    pic4.setImageResource(R.mipmap.add_img_black);
                    pic4.setTag(R.id.add_activities_default_image, 0);
                    pic4.setTag(R.id.add_activities_data, "");
                }
            } else {
                pic3.setImageResource(R.mipmap.add_img_black);
                pic3.setTag(R.id.add_activities_default_image, 0);
                pic3.setTag(R.id.add_activities_data, "");
            }

            removePicAt(2);
            refreshPicVisibility();
        } else if (id == R.id.picDel4) {
            // Only slot 5 can move into slot 4 here.
            if ((int) pic5.getTag(R.id.add_activities_default_image) == 1) {
                pic4.setImageDrawable(pic5.getDrawable());
                pic4.setTag(R.id.add_activities_default_image, 1);
                pic4.setTag(R.id.add_activities_data, pic5.getTag(R.id.add_activities_data));
                pic5.setImageResource(R.mipmap.add_img_black);
                pic5.setTag(R.id.add_activities_default_image, 0);
                pic5.setTag(R.id.add_activities_data, "");
            } else {
                pic4.setImageResource(R.mipmap.add_img_black);
                pic4.setTag(R.id.add_activities_default_image, 0);
                pic4.setTag(R.id.add_activities_data, "");
            }

            removePicAt(3);
            refreshPicVisibility();
        } else if (id == R.id.picDel5) {
            // The last slot has nothing after it, so it only becomes the placeholder.
            pic5.setImageResource(R.mipmap.add_img_black);
            pic5.setTag(R.id.add_activities_default_image, 0);
            pic5.setTag(R.id.add_activities_data, "");

            removePicAt(4);
            refreshPicVisibility();
        }
    }

    /**
     * 显示图片选择对话框
     */
    public final void showPicPopup() {
        // Opens the picture source popup at the bottom centre of the screen. An existing popup is
        // always dismissed and dropped first, so the new one is built with the current
        // selectedPicIndex and the limit for the cover or the pictures. The instance stays in
        // selectPopup because onActivityResult reads its selected index and refuses a result when
        // it is null.
        if (selectedPicIndex != -1) {
            if (selectPopup != null) {
                if (selectPopup.isShowing()) {
                    selectPopup.dismiss();
                }
                selectPopup = null;
            }

            if (selectPopup == null) {
                // The activity acts as both the image dialog listener and the result listener.
                // This is how onSelectFromPhoto and onSelectFromCamera are called.
                selectPopup = new ImageDialogs(ActivitiesManageActivityV2.this, ActivitiesManageActivityV2.this, ActivitiesManageActivityV2.this, screenWidth, selectedPicIndex);
                if (selectingCover) {
                    selectPopup.setMaxCount(maxCoverCount);
                } else {
                    selectPopup.setMaxCount(maxPicCount);
                }
            }

            // A freshly built popup is not yet showing, so this check passes right after
            // construction.
            if (selectPopup != null && !selectPopup.isShowing()) {
                selectPopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        } else {
            ToastUtils.showToast(this, "无法选择图片!");
        }
    }

    /**
     * Runs when the gallery option is chosen in the popup; the arguments are ignored.
     */
    @Override
    public void onSelectFromPhoto(Object... args) {
        openImageSelector();
    }

    /**
     * Returns 1 while the cover is being chosen and 5 otherwise, the current values of
     * maxCoverCount and maxPicCount.
     */
    public final int getMaxPicCount() {
        if (selectingCover) {
            return maxCoverCount;
        }

        return maxPicCount;
    }

    /**
     * 打开ImageSelector
     */
    public final void openImageSelector() {
        // Checks read permission again because this entry point is reached from the popup. If the
        // permission is missing, a PHOTO_REQ grant leads back through checkStoragePermission and
        // reopens the popup rather than the selector. Otherwise the selector starts in multi mode
        // with the current list of the active target, its own camera entry turned off, and the
        // count limit from getMaxPicCount. The chosen paths return under SELECT_REQ.
        int storagePermission = ContextCompat.checkSelfPermission(ActivitiesManageActivityV2.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    PHOTO_REQ);
        } else {
            ImageSelector selectImageUtil = ImageSelector.create(ActivitiesManageActivityV2.this);

            // The list is created here when still null, so the selector always receives a list
            // object.
            if (selectingCover) {
                if (coverSelectedList == null) {
                    coverSelectedList = new ArrayList<>();
                }
                selectImageUtil.setOriginList(coverSelectedList);
            } else {
                if (picSelectedList == null) {
                    picSelectedList = new ArrayList<>();
                }
                selectImageUtil.setOriginList(picSelectedList);
            }
            selectImageUtil.showCamera(false);
            selectImageUtil.setCount(getMaxPicCount());
            selectImageUtil.setMultiMode();
            selectImageUtil.start(ActivitiesManageActivityV2.this, SELECT_REQ);
        }
    }

    /**
     * Builds targetList from sourceList with uri placed at the 1-based index, then empties
     * sourceList. When the index is within the list, the entry at index - 1 is replaced: source
     * [a, b, c] with index 2 gives [a, uri, c]. When the index is past the end, uri goes last:
     * index 5 gives [a, b, c, uri]. A null or empty source gives [uri].
     */
    public final void insertPicAt(ArrayList<String> sourceList, ArrayList<String> targetList, String uri, int index) {
        if (sourceList != null && sourceList.size() > 0) {
            if (index <= sourceList.size()) {
                for (int i = 0; i < sourceList.size(); i++) {
                    String source = sourceList.get(i);
                    // Empty entries are dropped, so the entries after them move up one place in
                    // targetList.
                    if (!StringUtils.isEmpty(source)) {
                        if ((index - 1) == i) {
                            targetList.add(uri);
                        } else {
                            targetList.add(source);
                        }
                    }
                }
            } else {
                targetList.add(uri);
                // addAll at position 0 puts the whole source in front of the uri that was already
                // added.
                targetList.addAll(0, sourceList);
            }

            // The source is emptied because the caller rebuilds the stored list from targetList
            // afterwards.
            sourceList.clear();
        } else {
            targetList.add(uri);
        }
    }

    /**
     * 移除指定位置图片
     * @param index 图片位置
     */
    public void removePicAt(int index) {
        // Removes by 0-based position. A null list, or an index at or past the end, leaves the
        // list unchanged.
        if (picSelectedList != null && picSelectedList.size() > 0 && index < picSelectedList.size()) {
            picSelectedList.remove(index);
        }
    }

    /**
     * 移除指定位置封面图片
     * @param index 图片位置
     */
    public void removeCoverAt(int index) {
        // Same bounds rule as removePicAt, applied to the cover list.
        if (coverSelectedList != null && coverSelectedList.size() > 0 && index < coverSelectedList.size()) {
            coverSelectedList.remove(index);
        }
    }

    /**
     * 重置多图
     */
    public void resetPics() {
        // Puts all five slots back to the placeholder, with tag 0 and an empty path. The refresh
        // at the end then finds no filled slot and falls through to showNoPic. onActivityResult
        // calls this before refilling the slots from the new list.
        pic1.setImageResource(R.mipmap.add_img_black);
        pic1.setTag(R.id.add_activities_default_image, 0);
        pic1.setTag(R.id.add_activities_data, "");

        pic2.setImageResource(R.mipmap.add_img_black);
        pic2.setTag(R.id.add_activities_default_image, 0);
        pic2.setTag(R.id.add_activities_data, "");

        pic3.setImageResource(R.mipmap.add_img_black);
        pic3.setTag(R.id.add_activities_default_image, 0);
        pic3.setTag(R.id.add_activities_data, "");

        pic4.setImageResource(R.mipmap.add_img_black);
        pic4.setTag(R.id.add_activities_default_image, 0);
        pic4.setTag(R.id.add_activities_data, "");

        pic5.setImageResource(R.mipmap.add_img_black);
        pic5.setTag(R.id.add_activities_default_image, 0);
        pic5.setTag(R.id.add_activities_data, "");

        refreshPicVisibility();
    }

    /**
     * 重置封面
     */
    public void resetCoverPic() {
        // Clears the cover slot in the same way. No visibility refresh is needed because only its
        // delete label changes.
        addBtnPic.setImageResource(R.mipmap.add_img_black);
        addBtnPic.setTag(R.id.add_activities_default_image, 0);
        addBtnPic.setTag(R.id.add_activities_data, "");
        addBtnPicDel.setVisibility(View.GONE);
    }

    /**
     * 检测存储与相机权限
     */
    public final void checkStoragePermission() {
        // Checks write storage, read storage and camera in that order, and requests the first one
        // that is missing. The popup opens only once all three are granted. The grant callbacks
        // for the two storage codes call this method again, so each missing permission is
        // requested in turn.
        int writePermission = ContextCompat.checkSelfPermission(ActivitiesManageActivityV2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    WRITE_STORAGE_REQ);
        } else {
            int readPermission = ContextCompat.checkSelfPermission(ActivitiesManageActivityV2.this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                        getString(R.string.mis_permission_rationale),
                        PHOTO_REQ);
            } else {
                int cameraPermission = ContextCompat.checkSelfPermission(ActivitiesManageActivityV2.this, Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissionWithRationale(Manifest.permission.CAMERA,
                            getString(R.string.mis_permission_rationale),
                            CAMERA_REQ);
                } else {
                    showPicPopup();
                }
            }
        }
    }

    /**
     * Only the first entry of grantResults is checked, because each request asks for a single
     * permission. An empty result array, which the platform returns when the request is
     * interrupted, counts as a denial and shows a toast. Codes not issued here go to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_REQ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission();
            } else {
                ToastUtils.showToast(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == PHOTO_REQ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkStoragePermission();
            } else {
                ToastUtils.showToast(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == CAMERA_REQ) {
            // A camera request is only made after both storage permissions are in place, so a
            // grant opens the popup directly.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showPicPopup();
            } else {
                ToastUtils.showToast(this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * When the platform says a rationale should be shown, a dialog explains it, and only its
     * positive button sends the request. The negative button has no listener, so it just closes
     * the dialog and the flow stops until the next tap. Otherwise the request is sent at once with
     * the given code.
     */
    public final void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(ActivitiesManageActivityV2.this, permission)) {
            new AlertDialog.Builder(ActivitiesManageActivityV2.this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ActivitiesManageActivityV2.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            ActivityCompat.requestPermissions(ActivitiesManageActivityV2.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Runs when the camera option is chosen in the popup; the arguments are ignored.
     */
    @Override
    public void onSelectFromCamera(Object... args) {
        takePhoto();
    }

    /**
     * 拍照
     */
    public final void takePhoto() {
        // Asks a camera app to write the photo to a new file in the external storage root, named
        // from the current time as yyyy_MM_dd_HH_mm_ss plus .jpg. The file reaches the camera
        // through FileUriUtil.getFileUri as EXTRA_OUTPUT, and onActivityResult later reads
        // cameraFile for the path. Without a card, no intent is started and only a toast appears.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileUriUtil.hasSdCard()) {
            String fileName;
            DateFormat df = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date date = new Date();
            fileName = df.format(date);

            cameraFile = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getFileUri(this, cameraFile));
            startActivityForResult(intent, CAMERA_IMAGE);
        } else {
            ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
        }
    }

    /**
     * Handles RESULT_OK only; cancelled picks change nothing. Both request codes build paths,
     * store it as the list of the active target and redraw: the cover slot shows the first path,
     * and the picture slots show up to five paths in order. A result with no popup in selectPopup
     * is refused with a toast, and the popup is closed and dropped after a successful redraw.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (selectPopup == null) {
                ToastUtils.showToast(this, "选择图片失败");
                return;
            }

            // The index comes from the popup and only matters for camera results, where it tells
            // insertPicAt which slot the photo replaces.
            int selectedIndex = selectPopup.getSelectedIndex();
            ArrayList<String> paths = new ArrayList<>();

            if (requestCode == SELECT_REQ) {
                // The selector returns the complete selection, so the old list is cleared and
                // replaced rather than merged.
                paths = data.getStringArrayListExtra("select_result");
                if (selectingCover) {
                    if (coverSelectedList != null && coverSelectedList.size() > 0) {
                        coverSelectedList.clear();
                    }
                } else {
                    if (picSelectedList != null && picSelectedList.size() > 0) {
                        picSelectedList.clear();
                    }
                }
            } else if (requestCode == CAMERA_IMAGE) {
                // A camera photo goes into the current list at the selected slot; insertPicAt
                // copies that list into paths and empties the original.
                String photoPath = cameraFile.getAbsolutePath();

                if (selectingCover) {
                    insertPicAt(coverSelectedList, paths, photoPath, selectedIndex);
                } else {
                    insertPicAt(picSelectedList, paths, photoPath, selectedIndex);
                }
            }

            if (selectingCover) {
                // The cover slot is reset first, so an empty result leaves the placeholder and no
                // stale path.
                resetCoverPic();

                // The stored list is rebuilt from paths, and created here when still null.
                if (coverSelectedList == null) {
                    coverSelectedList = new ArrayList<>();
                } else {
                    coverSelectedList.clear();
                }

                coverSelectedList.addAll(paths);

                // When paths is empty, only the failure toast appears and the popup stays open.
                if (coverSelectedList != null && coverSelectedList.size() > 0) {
                    String uri = coverSelectedList.get(0);

                    // Only the first path is shown, in line with the one-cover limit.
                    // ImageCompressor loads the bitmap for display, while the tag keeps the path
                    // that is uploaded later.
                    Bitmap cover = ImageCompressor.getInstance().loadBitmap(uri);
                    addBtnPic.setImageBitmap(cover);
                    addBtnPic.setTag(R.id.add_activities_data, uri);
                    addBtnPic.setTag(R.id.add_activities_default_image, 1);
                    addBtnPicDel.setVisibility(View.VISIBLE);

                    if (selectPopup != null) {
                        if (selectPopup.isShowing()) {
                            selectPopup.dismiss();
                        }
                        selectPopup = null;
                    }
                } else {
                    ToastUtils.showToast(this, "选择封面描述图片失败");
                }
            } else {
                // All five slots are reset before refilling, so slots beyond the new list size end
                // as placeholders.
                resetPics();

                if (picSelectedList == null) {
                    picSelectedList = new ArrayList<>();
                } else {
                    picSelectedList.clear();
                }

                picSelectedList.addAll(paths);

                if (picSelectedList != null && picSelectedList.size() > 0) {
                    if (picSelectedList.size() > 0) {
                        // Each filled slot is hidden while its bitmap and tags are set;
                        // refreshPicVisibility afterwards sets the final visibility from the tags.
                        pic1.setVisibility(View.INVISIBLE);
                        String uri = picSelectedList.get(0);

                        Bitmap cover = ImageCompressor.getInstance().loadBitmap(uri);
                        pic1.setImageBitmap(cover);
                        pic1.setTag(R.id.add_activities_data, uri);
                        pic1.setTag(R.id.add_activities_default_image, 1);
                    }

                    if (picSelectedList.size() > 1) {
                        pic2.setVisibility(View.INVISIBLE);
                        String uri = picSelectedList.get(1);

                        Bitmap cover = ImageCompressor.getInstance().loadBitmap(uri);
                        pic2.setImageBitmap(cover);
                        pic2.setTag(R.id.add_activities_data, uri);
                        pic2.setTag(R.id.add_activities_default_image, 1);
                    }

                    if (picSelectedList.size() > 2) {
                        pic3.setVisibility(View.INVISIBLE);
                        String uri = picSelectedList.get(2);

                        Bitmap cover = ImageCompressor.getInstance().loadBitmap(uri);
                        pic3.setImageBitmap(cover);
                        pic3.setTag(R.id.add_activities_data, uri);
                        pic3.setTag(R.id.add_activities_default_image, 1);
                    }

                    if (picSelectedList.size() > 3) {
                        pic4.setVisibility(View.INVISIBLE);
                        String uri = picSelectedList.get(3);

                        Bitmap cover = ImageCompressor.getInstance().loadBitmap(uri);
                        pic4.setImageBitmap(cover);
                        pic4.setTag(R.id.add_activities_data, uri);
                        pic4.setTag(R.id.add_activities_default_image, 1);
                    }

                    // A path past the fifth has no slot and is not shown, though it stays in
                    // picSelectedList.
                    if (picSelectedList.size() > 4) {
                        pic5.setVisibility(View.INVISIBLE);
                        String uri = picSelectedList.get(4);

                        Bitmap cover = ImageCompressor.getInstance().loadBitmap(uri);
                        pic5.setImageBitmap(cover);
                        pic5.setTag(R.id.add_activities_data, uri);
                        pic5.setTag(R.id.add_activities_default_image, 1);
                    }

                    refreshPicVisibility();

                    if (selectPopup != null) {
                        if (selectPopup.isShowing()) {
                            selectPopup.dismiss();
                        }
                        selectPopup = null;
                    }
                } else {
                    ToastUtils.showToast(this, "选择图片信息失败");
                }
            }
        }
    }

    /**
     * 刷新图片显示位置
     */
    public void refreshPicVisibility() {
        // Counts the filled slots by splitting the '|'-joined paths from collectPicUrls. It then
        // shows that many frames plus one more, whose placeholder serves as the add slot, with
        // delete labels only on the filled ones. For 3 filled slots, frames 1 to 4 and delete
        // labels 1 to 3 are visible. Five filled slots show every frame and every delete label.
        // With none, showNoPic leaves only the first placeholder.
        String uris = collectPicUrls();

        if (!StringUtils.isEmpty(uris)) {
            String[] imageUrls = uris.split("\\|");
            if (imageUrls != null && imageUrls.length > 0) {
                if (imageUrls.length == 1) {
                    // Unused frames are INVISIBLE rather than GONE, so they keep their space in
                    // the row.
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.INVISIBLE);
                    picFrame4.setVisibility(View.INVISIBLE);
                    picFrame5.setVisibility(View.INVISIBLE);

                    pic1.setVisibility(View.VISIBLE);
                    pic2.setVisibility(View.VISIBLE);
                    pic3.setVisibility(View.GONE);
                    pic4.setVisibility(View.GONE);
                    pic5.setVisibility(View.GONE);

                    picDel1.setVisibility(View.VISIBLE);
                    picDel2.setVisibility(View.GONE);
                    picDel3.setVisibility(View.GONE);
                    picDel4.setVisibility(View.GONE);
                    picDel5.setVisibility(View.GONE);
                } else if (imageUrls.length == 2) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.INVISIBLE);
                    picFrame5.setVisibility(View.INVISIBLE);

                    pic1.setVisibility(View.VISIBLE);
                    pic2.setVisibility(View.VISIBLE);
                    pic3.setVisibility(View.VISIBLE);
                    pic4.setVisibility(View.GONE);
                    pic5.setVisibility(View.GONE);

                    picDel1.setVisibility(View.VISIBLE);
                    picDel2.setVisibility(View.VISIBLE);
                    picDel3.setVisibility(View.GONE);
                    picDel4.setVisibility(View.GONE);
                    picDel5.setVisibility(View.GONE);
                } else if (imageUrls.length == 3) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.VISIBLE);
                    picFrame5.setVisibility(View.INVISIBLE);

                    pic1.setVisibility(View.VISIBLE);
                    pic2.setVisibility(View.VISIBLE);
                    pic3.setVisibility(View.VISIBLE);
                    pic4.setVisibility(View.VISIBLE);
                    pic5.setVisibility(View.GONE);

                    picDel1.setVisibility(View.VISIBLE);
                    picDel2.setVisibility(View.VISIBLE);
                    picDel3.setVisibility(View.VISIBLE);
                    picDel4.setVisibility(View.GONE);
                    picDel5.setVisibility(View.GONE);
                } else if (imageUrls.length == 4) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.VISIBLE);
                    picFrame5.setVisibility(View.VISIBLE);

                    pic1.setVisibility(View.VISIBLE);
                    pic2.setVisibility(View.VISIBLE);
                    pic3.setVisibility(View.VISIBLE);
                    pic4.setVisibility(View.VISIBLE);
                    pic5.setVisibility(View.VISIBLE);

                    picDel1.setVisibility(View.VISIBLE);
                    picDel2.setVisibility(View.VISIBLE);
                    picDel3.setVisibility(View.VISIBLE);
                    picDel4.setVisibility(View.VISIBLE);
                    picDel5.setVisibility(View.GONE);
                } else if (imageUrls.length == 5) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.VISIBLE);
                    picFrame5.setVisibility(View.VISIBLE);

                    pic1.setVisibility(View.VISIBLE);
                    pic2.setVisibility(View.VISIBLE);
                    pic3.setVisibility(View.VISIBLE);
                    pic4.setVisibility(View.VISIBLE);
                    pic5.setVisibility(View.VISIBLE);

                    picDel1.setVisibility(View.VISIBLE);
                    picDel2.setVisibility(View.VISIBLE);
                    picDel3.setVisibility(View.VISIBLE);
                    picDel4.setVisibility(View.VISIBLE);
                    picDel5.setVisibility(View.VISIBLE);
                }
            } else {
                showNoPic();
            }
        } else {
            showNoPic();
        }
    }

    /**
     * Empty state: only the first frame and its placeholder image, with no delete labels.
     */
    public void showNoPic() {
        picFrame1.setVisibility(View.VISIBLE);
        picFrame2.setVisibility(View.INVISIBLE);
        picFrame3.setVisibility(View.INVISIBLE);
        picFrame4.setVisibility(View.INVISIBLE);
        picFrame5.setVisibility(View.INVISIBLE);

        pic1.setVisibility(View.VISIBLE);
        pic2.setVisibility(View.GONE);
        pic3.setVisibility(View.GONE);
        pic4.setVisibility(View.GONE);
        pic5.setVisibility(View.GONE);

        picDel1.setVisibility(View.GONE);
        picDel2.setVisibility(View.GONE);
        picDel3.setVisibility(View.GONE);
        picDel4.setVisibility(View.GONE);
        picDel5.setVisibility(View.GONE);
    }

    /**
     * 显示加载动画
     *
     * @param loadingImg  加载动画imageview
     * @param loadingAnim 加载动画
     */
    public final void showLoading(ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Starts the animation only when it is not already running, so repeated calls just keep it
        // visible.
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
            if (loadingAnim != null && !loadingAnim.isRunning()) {
                loadingAnim.start();
            }
        }
    }

    /**
     * 隐藏加载动画
     *
     * @param loadingImg  加载动画imageview
     * @param loadingAnim 加载动画
     */
    public final void hideLoading(ImageView loadingImg, AnimationDrawable loadingAnim) {
        // Stops the animation before hiding the image; both steps are skipped for a null view.
        if (loadingImg != null) {
            if (loadingAnim != null && loadingAnim.isRunning()) {
                loadingAnim.stop();
            }
            loadingImg.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the local paths of the filled slots in slot order, pic1 to pic5, and uploads them
     * in one OssUtil call. On success, the returned URLs are joined with '|' into picUrls in the
     * order of the results list, and the chain continues with uploadCover. Zero pictures, a
     * missing OssUtil or an upload already running end the submit with a toast.
     */
    public final void uploadAllImages() {
        List<String> picsUrl = new ArrayList<>();

        if (pic1.getTag(R.id.add_activities_default_image) != null && (int) pic1.getTag(R.id.add_activities_default_image) == 1) {
            String uri = (String) pic1.getTag(R.id.add_activities_data);
            if (!StringUtils.isEmpty(uri)) {
                picsUrl.add(uri);
            }
        }

        if (pic2.getTag(R.id.add_activities_default_image) != null && (int) pic2.getTag(R.id.add_activities_default_image) == 1) {
            String uri = (String) pic2.getTag(R.id.add_activities_data);
            if (!StringUtils.isEmpty(uri)) {
                picsUrl.add(uri);
            }
        }

        if (pic3.getTag(R.id.add_activities_default_image) != null && (int) pic3.getTag(R.id.add_activities_default_image) == 1) {
            String uri = (String) pic3.getTag(R.id.add_activities_data);
            if (!StringUtils.isEmpty(uri)) {
                picsUrl.add(uri);
            }
        }

        if (pic4.getTag(R.id.add_activities_default_image) != null && (int) pic4.getTag(R.id.add_activities_default_image) == 1) {
            String uri = (String) pic4.getTag(R.id.add_activities_data);
            if (!StringUtils.isEmpty(uri)) {
                picsUrl.add(uri);
            }
        }

        if (pic5.getTag(R.id.add_activities_default_image) != null && (int) pic5.getTag(R.id.add_activities_default_image) == 1) {
            String uri = (String) pic5.getTag(R.id.add_activities_data);
            if (!StringUtils.isEmpty(uri)) {
                picsUrl.add(uri);
            }
        }

        // At least one picture is required; with none, the chain stops before OssUtil is used.
        if (picsUrl.size() > 0) {
            if (!uploadingPics) {
                if (ossUtil != null) {
                    // Set before the asynchronous call so that a second submit tap sees the upload
                    // in progress.
                    uploadingPics = true;
                    ossUtil.uploadImages(picsUrl, new OssCallback() {
                        @Override
                        public void onOssSuccess(List<String> results) {
                            // The callbacks switch to the UI thread with runOnUiThread before
                            // touching views and fields.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (results != null && results.size() > 0) {
                                        // Reset before joining so that URLs from an earlier
                                        // attempt are not carried over; results [u1, u2] give
                                        // picUrls u1|u2.
                                        picUrls = "";
                                        for (int i = 0; i < results.size(); i++) {
                                            String url = results.get(i);
                                            picUrls = joinUrl(picUrls, url);
                                        }

                                        uploadCover();
                                    } else {
                                        // An empty result list counts as a failure and gets the
                                        // same reset as onOssFailure.
                                        uploadingCover = false;
                                        uploadingPics = false;
                                        submitting = false;
                                        ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传图片失败");
                                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onOssFailure(ClientException clientExcepion, ServiceException serviceException) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    uploadingCover = false;
                                    uploadingPics = false;
                                    submitting = false;
                                    ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传图片失败");
                                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                }
                            });
                        }
                    });
                } else {
                    // No upload starts on this path and uploadingPics was never set here, so only
                    // submitting and the animation are reset.
                    ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传图片失败");
                    submitting = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
            } else {
                ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传图片失败");
                submitting = false;
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            }
        } else {
            ToastUtils.showToast(ActivitiesManageActivityV2.this, "请上传图片");
            submitting = false;
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }

    /**
     * Joins the local paths of the filled slots with '|' in slot order. For slots holding a and b
     * it returns a|b, and joinUrl skips empty paths. refreshPicVisibility uses the result only to
     * count the filled slots.
     */
    public String collectPicUrls() {
        String uris = "";

        if (pic1.getTag(R.id.add_activities_default_image) != null && (int) pic1.getTag(R.id.add_activities_default_image) == 1) {
            uris = joinUrl(uris, (String) pic1.getTag(R.id.add_activities_data));
        }

        if (pic2.getTag(R.id.add_activities_default_image) != null && (int) pic2.getTag(R.id.add_activities_default_image) == 1) {
            uris = joinUrl(uris, (String) pic2.getTag(R.id.add_activities_data));
        }

        if (pic3.getTag(R.id.add_activities_default_image) != null && (int) pic3.getTag(R.id.add_activities_default_image) == 1) {
            uris = joinUrl(uris, (String) pic3.getTag(R.id.add_activities_data));
        }

        if (pic4.getTag(R.id.add_activities_default_image) != null && (int) pic4.getTag(R.id.add_activities_default_image) == 1) {
            uris = joinUrl(uris, (String) pic4.getTag(R.id.add_activities_data));
        }

        if (pic5.getTag(R.id.add_activities_default_image) != null && (int) pic5.getTag(R.id.add_activities_default_image) == 1) {
            uris = joinUrl(uris, (String) pic5.getTag(R.id.add_activities_data));
        }

        return uris;
    }

    /**
     * Second upload step, run after the pictures succeed. It uploads the cover slot's path, stores
     * the first returned URL in coverUrl and calls submitActivity. A cover is required, so an
     * empty cover slot, a cover upload already running or a missing OssUtil ends the submit and
     * clears submitting and uploadingPics.
     */
    public final void uploadCover() {
        String cover = "";

        if (addBtnPic.getTag(R.id.add_activities_default_image) != null && (int) addBtnPic.getTag(R.id.add_activities_default_image) == 1) {
            cover = (String) addBtnPic.getTag(R.id.add_activities_data);

            if (!StringUtils.isEmpty(cover)) {
                if (!uploadingCover) {
                    if (ossUtil != null) {
                        // Set before the call. uploadingPics stays true throughout the cover
                        // upload, so a new submit tap still gets the wait toast.
                        uploadingCover = true;
                        ossUtil.uploadImage(cover, new OssCallback() {
                            @Override
                            public void onOssSuccess(List<String> results) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An empty result list counts as a failed cover upload.
                                        if (results != null && results.size() > 0) {
                                            coverUrl = results.get(0);
                                            submitActivity();
                                        } else {
                                            uploadingCover = false;
                                            uploadingPics = false;
                                            submitting = false;
                                            ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传封面描述图片失败");
                                            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onOssFailure(ClientException clientExcepion, ServiceException serviceException) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        uploadingCover = false;
                                        uploadingPics = false;
                                        submitting = false;
                                        ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传封面描述图片失败");
                                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                    }
                                });
                            }
                        });
                    } else {
                        // The early exits clear uploadingPics because the picture step left it
                        // set; uploadingCover was not set on these paths.
                        coverUrl = "";
                        ToastUtils.showToast(ActivitiesManageActivityV2.this, "上传封面描述图片失败");
                        submitting = false;
                        uploadingPics = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    }
                } else {
                    coverUrl = "";
                    ToastUtils.showToast(ActivitiesManageActivityV2.this, "请上传封面描述图片");
                    submitting = false;
                    uploadingPics = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
            } else {
                coverUrl = "";
                ToastUtils.showToast(ActivitiesManageActivityV2.this, "请上传封面描述图片");
                submitting = false;
                uploadingPics = false;
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            }
        } else {
            coverUrl = "";
            ToastUtils.showToast(ActivitiesManageActivityV2.this, "请上传封面描述图片");
            submitting = false;
            uploadingPics = false;
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }

    /**
     * Reads the title again at this point, so the request carries the field's text after the
     * uploads finish, not at the moment of the tap.
     */
    public final void submitActivity() {
        String title = titleEdit.getText().toString();

        addActivity(orgId, title, picUrls, coverUrl);
    }

    /**
     * Sends the create request as a JSON object of four strings: m is the organization ID,
     * imageUrls the '|'-joined picture URLs and btnImageUrl the cover URL. onSuccess handles the
     * reply under tag 96.
     */
    public final void addActivity(String m, String title, String imageUrls, String btnImageUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("m", m);
        params.put("title", title);
        params.put("imageUrls", imageUrls);
        params.put("btnImageUrl", btnImageUrl);

        Gson gson = new Gson();
        String paramsJson = gson.toJson(params);

        getApp().serviceHelper.request(96, "bServerApi", "guanjia/bookingActivity/addActivity.jsx", paramsJson, this, null, null);
    }

    /**
     * First step of the submit chain: asks the server for temporary storage credentials with an
     * empty JSON body. onSuccess handles the reply under tag 3.
     */
    public final void requestStsToken() {
        getApp().serviceHelper.request(3, "mobileServerApi", "common/getAliyunSts.jsx", "{}", this, null, null);
    }

    /**
     * Handles the two request tags used here. For tag 3 it reads the credential reply, builds a
     * new OssUtil and starts the picture upload. For tag 96 it reads the create reply and finishes
     * the screen on code "0". Both read the body through IsidUtils.readEncryptedBody. Missing
     * parts of a reply end with a toast, the animation hidden and submitting cleared.
     */
    @Override
    public void onSuccess(int serverTag, retrofit2.Response call, Object resp) {
        if (serverTag == 3) {
            String body = IsidUtils.readEncryptedBody((ResponseBody) resp);
            if (!StringUtils.isEmpty(body)) {
                JsonParser jsonParser = new JsonParser();
                JsonElement json = jsonParser.parse(body);
                JsonObject jsonObject = json.getAsJsonObject();
                if (jsonObject != null) {
                    // Expected reply shape: code "0", plus data holding region, bucket and an sts
                    // object with accessKeyId, accessKeySecret and securityToken.
                    JsonElement codeEl = jsonObject.get("code");
                    if (codeEl != null) {
                        String code = codeEl.getAsString();
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            JsonObject dataObj = jsonObject.getAsJsonObject("data");
                            if (dataObj != null) {
                                JsonElement regionEl = dataObj.get("region");
                                if (regionEl != null) {
                                    ossRegion = regionEl.getAsString();
                                    if (!StringUtils.isEmpty(ossRegion)) {
                                        // The endpoint is AppConfig.ossEndpoint with the region
                                        // substituted by String.format. Without a region,
                                        // ossEndpoint keeps any earlier value.
                                        ossEndpoint = String.format(AppConfig.ossEndpoint, ossRegion);
                                    }
                                }

                                JsonElement bucketEl = dataObj.get("bucket");
                                if (bucketEl != null) {
                                    ossBucket = bucketEl.getAsString();
                                }

                                JsonObject stsObj = dataObj.getAsJsonObject("sts");
                                if (stsObj != null) {
                                    JsonElement accessKeyIdEl = stsObj.get("accessKeyId");
                                    if (accessKeyIdEl != null) {
                                        accessKeyId = accessKeyIdEl.getAsString();
                                    }

                                    JsonElement accessKeySecretEl = stsObj.get("accessKeySecret");
                                    if (accessKeySecretEl != null) {
                                        accessKeySecret = accessKeySecretEl.getAsString();
                                    }

                                    JsonElement securityTokenEl = stsObj.get("securityToken");
                                    if (securityTokenEl != null) {
                                        securityToken = securityTokenEl.getAsString();
                                    }

                                    // A fresh OssUtil is built for each submit from these
                                    // credentials and AppConfig.OSS_DIR. It is the instance that
                                    // uploadAllImages and uploadCover then use.
                                    if (!StringUtils.isEmpty(ossEndpoint) && !StringUtils.isEmpty(ossBucket) && !StringUtils.isEmpty(accessKeyId) && !StringUtils.isEmpty(accessKeySecret) && !StringUtils.isEmpty(securityToken)) {
                                        ossUtil = new OssUtil(
                                                this,
                                                "https://oss-images.example/",
                                                AppConfig.OSS_DIR,
                                                securityToken,
                                                accessKeyId,
                                                accessKeySecret,
                                                ossEndpoint,
                                                ossBucket);
                                        uploadAllImages();
                                    } else {
                                        // Reached when any of the five values is empty; this
                                        // attempt builds no OssUtil.
                                        ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                        submitting = false;
                                    }
                                } else {
                                    // Each missing level of the reply, from the sts object up to
                                    // the body, ends the attempt the same way.
                                    ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                    submitting = false;
                                }
                            } else {
                                ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                                submitting = false;
                            }
                        } else {
                            ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                            submitting = false;
                        }
                    } else {
                        ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                        submitting = false;
                    }
                } else {
                    ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    submitting = false;
                }
            } else {
                ToastUtils.showToast(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                submitting = false;
            }
        } else if (serverTag == 96) {
            String body = IsidUtils.readEncryptedBody((ResponseBody) resp);
            if (!StringUtils.isEmpty(body)) {
                Gson gson = new Gson();
                // The create reply is mapped onto Response. Code "0" means success; otherwise the
                // server's msg is shown when present.
                Response status = gson.fromJson(body, Response.class);
                if (status != null) {
                    String code = status.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.showMessage(ActivitiesManageActivityV2.this, "创建成功");

                        uploadingCover = false;
                        uploadingPics = false;
                        submitting = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());

                        // finish comes after the flag reset, so the screen closes only after a
                        // confirmed create.
                        finish();
                    } else {
                        String msg = status.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(ActivitiesManageActivityV2.this, msg);
                        } else {
                            ToastUtils.showMessage(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                        }
                        uploadingCover = false;
                        uploadingPics = false;
                        submitting = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    }
                } else {
                    ToastUtils.showMessage(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                    uploadingCover = false;
                    uploadingPics = false;
                    submitting = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
            } else {
                ToastUtils.showMessage(ActivitiesManageActivityV2.this, "创建活动失败，请联系管理员");
                uploadingCover = false;
                uploadingPics = false;
                submitting = false;
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            }
        }
    }

    @Override
    public void onError(int serverTag, int status) {
        // The create request (tag 96) resets the upload and submit flags here, and the token
        // request (tag 3) resets the submit flag. For every tag, the spinner is hidden.
        if (serverTag == 96) {
            uploadingCover = false;
            uploadingPics = false;
            submitting = false;
        } else if (serverTag == 3) {
            submitting = false;
        }
        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    @Override
    public void onFailure(int serverTag) {
        // Same rule as onRequestFailure: the flags are cleared for tag 96, the submit flag for tag
        // 3, and the spinner is hidden for any tag.
        if (serverTag == 96) {
            uploadingCover = false;
            uploadingPics = false;
            submitting = false;
        } else if (serverTag == 3) {
            submitting = false;
        }
        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * Appends url to composeUrl with '|' between entries and skips empty urls: ("", "a") gives
     * "a", ("a", "b") gives "a|b", and ("a", "") stays "a". uploadAllImages and collectPicUrls
     * build their lists with it, and refreshPicVisibility splits on the same character.
     */
    public String joinUrl(String composeUrl, String url) {
        if (StringUtils.isEmpty(composeUrl)) {
            if (!StringUtils.isEmpty(url)) {
                composeUrl = composeUrl + url;
            }
        } else {
            if (!StringUtils.isEmpty(url)) {
                composeUrl = composeUrl + "|" + url;
            }
        }

        return composeUrl;
    }
}
