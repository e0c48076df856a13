/*
 * A form for publishing up to two product videos: a main video and a detail video. Each can have a
 * name and a cover image, and they are linked to one chosen product. initViews builds and sizes
 * the views. onLoadData requires a logged-in user and fills both video slots from the launching
 * intent. onClick sends taps to the camera/gallery permission flow, the video management screen,
 * product selection or publishing. Publishing first asks the server for temporary storage
 * credentials (request 3). It then uploads the main cover, goods cover, main video and detail
 * video in that fixed order, skipping any without a path, and finally posts the video data for the
 * product (request 158). Progress is tracked in shared boolean flags and in the button state,
 * which setUploadingState and resetUploadState switch together.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.imageselectlib.ImageSelector;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;
import com.renreren.merchant.bean.template.VideoData;
import com.renreren.merchant.oss.OssCallback;
import com.renreren.merchant.oss.OssUtil;
import com.renreren.merchant.view.ECornerImageView;

import callback.ResponseCallback;

import retrofit2.Response;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.NumberUtil;
import util.ScreenHelper;
import util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.imaging.FileUriUtil;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import app.popup.ImageDialogs;

import image.ImageCompressor;
import dialog.TitleTwoButtonDialog;
import config.AppConfig;
import app.api.ServerUrls;
import com.bumptech.glide.Glide;
import toast.ToastUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The activity is its own click listener, network callback, confirm-dialog listener and
 * image-source popup listener, so each helper it creates is handed this activity.
 */
public class AddVideoActivityV2 extends RenreRenBaseActivity
    implements View.OnClickListener, ResponseCallback,
    TitleTwoButtonDialog.TitleTwoButtonListener, ImageDialogs.ImageDialogResultListener,
    ImageDialogs.ImageDialogListener {

  /**
   * Built in initLayoutParams; the screen width read from it drives every size computed there.
   */
  public ScreenHelper statusBarHelper;
  public int screenWidth;
  public int statusBarHeight;
  public RelativeLayout toolbarLayout;
  public ImageView backImageView;
  public TextView titleTextView;
  public ScrollView scrollView;
  public FrameLayout mainVideoPreviewFrame;
  public ECornerImageView mainVideoPreviewImage;
  public TextView mainVideoPreviewDesText;
  public FrameLayout mainVideoFrame;
  public ECornerImageView mainVideoImage;
  public TextView mainVideoDesImage;
  public RelativeLayout mainVideoDesLayout;
  public TextView mainVideoDesTextView;
  public EditText mainVideoDesEdit;
  public FrameLayout goodsVideoPreviewFrame;
  public ECornerImageView goodsVideoPreviewImage;
  public TextView goodsVideoPreviewDesText;
  public FrameLayout goodsVideoFrame;
  public ECornerImageView goodsVideoImage;
  public TextView goodsVideoDesImage;
  public RelativeLayout goodsVideoDesLayout;
  public TextView goodsVideoDesTextView;
  public EditText goodsVideoDesEdit;
  public RelativeLayout associatedGoodsLayout;
  public TextView associatedGoodsTextView;
  public ImageView associatedGoodsArrow;
  public TextView associatedDesText;
  public RelativeLayout associatedProductInfoLayout;
  public ECornerImageView associatedProductImage;
  public TextView associatedGoodsNameText;
  public RelativeLayout associatedRightLayout;
  public TextView associatedProductPriceText;
  public TextView deleteAssociatedButton;
  public TextView addVideoButton;
  /**
   * Hidden by stopLoadingAnimation on every resetUploadState, and handed with its animation to the
   * service helper for the publish request.
   */
  public ImageView loadingImage;
  /**
   * Taken from the logged-in user in onLoadData; submitVideoProduct refuses to publish while it is
   * empty.
   */
  public String merchantId;
  /**
   * Rebuilt on every tap of the remove-product area; its confirm button calls onConfirm.
   */
  public TitleTwoButtonDialog deleteConfirmDialog;
  /**
   * Video paths and names first come from intent extras; the names are overwritten from the two
   * edit texts when publish is tapped.
   */
  public String mainVideoPath;
  public String mainVideoName;
  public String desVideoPath;
  public String desVideoName;
  /**
   * Product fields are filled by the selection result (request 1014) and cleared by onConfirm; a
   * non-empty productId is required to publish.
   */
  public String productId;
  public String columnId;
  public String productImg;
  public String productName;
  public String productPrice;
  /**
   * Debounce state for shouldStartActivity: the last launched class or action and its uptime in
   * milliseconds.
   */
  public String lastActivityName;
  public long lastStartTime;
  /**
   * Storage settings taken from the credentials reply; each is assigned only when its key is
   * present in that reply.
   */
  public String ossEndpoint;
  public String ossRegion;
  public String ossBucket;
  public String ossAccessKeyId;
  public String ossAccessKeySecret;
  public String ossSecurityToken;
  /**
   * Rebuilt on each successful credentials reply; every upload method refuses to run while it is
   * null.
   */
  public OssUtil ossUtil;
  /**
   * Local cover image files; isGoodsDetailMode decides which one a camera or gallery result fills.
   */
  public String goodsCoverPath;
  public String mainCoverPath;
  /**
   * First object name returned by each upload, read by submitVideoProduct when it builds the
   * publish payload.
   */
  public String goodsCoverUrl;
  public String mainCoverUrl;
  public String desVideoId;
  public String mainVideoId;
  /**
   * One guard per upload step, set when that upload starts and cleared together only by
   * resetUploadState.
   */
  public boolean mainCoverUploading = false;
  public boolean goodsCoverUploading = false;
  public boolean mainVideoUploading = false;
  public boolean desVideoUploading = false;
  public boolean publishing = false;
  /**
   * Created lazily by showImageSourcePopup and set to null after a cover is shown, so the next
   * request builds a fresh popup.
   */
  public ImageDialogs mediaPopup;
  /**
   * Output file of the last camera capture, read back when request 1001 returns because the camera
   * result carries no path.
   */
  public File cameraFile;
  /**
   * Limit passed to both the popup and the gallery picker, so at most one cover is chosen per
   * pick.
   */
  public int selectMaxCount = 1;
  /**
   * Set by the preview frame taps: true targets the detail video cover, false the main video
   * cover.
   */
  public boolean isGoodsDetailMode = false;

  /**
   * Debounces launches by returning false when the same target class, or the action for implicit
   * intents, started less than 500 ms of uptime earlier. Example: starts at uptime 10000 and 10300
   * give 10300 - 500 = 9800, and 10000 >= 9800, so the second is refused. Intents with neither
   * component nor action are always allowed and leave the stored state untouched.
   */
  public boolean shouldStartActivity(Intent intent) {
    boolean isShould = true;
    String componentName = "";
    if (intent.getComponent() != null) {
      componentName = intent.getComponent().getClassName();
    } else {
      if (intent.getAction() != null) {
        componentName = intent.getAction();
      } else {
        return isShould;
      }
    }
    long cur = SystemClock.uptimeMillis();
    //同一界面 500ms 内重复启动时忽略
    if (componentName.equals(lastActivityName) && lastStartTime >= (cur - 500)) {
      isShould = false;
    }
    // Name and time are recorded even for a refused launch, so each repeated tap restarts the 500
    // ms window.
    lastActivityName = componentName;
    lastStartTime = SystemClock.uptimeMillis();
    return isShould;
  }

  /**
   * Without a logged-in user it toasts and finishes before any intent data is read; otherwise
   * merchantId is stored first so publishing has a merchant.
   */
  @Override
  public void onLoadData() {
    super.onLoadData();
    Login login = getAppState().loginUser;
    if (login != null) {
      merchantId = login.getMerchantId();
      loadIntentData(getIntent());
    } else {
      ToastUtils.showToast(this, "请先登录");
      finish();
    }
  }

  /**
   * Applies the four extras to both video slots. A missing path shows the default add-video
   * picture and a missing name empties the edit text, so each call fully replaces the earlier slot
   * state, including setting the path fields to null.
   */
  public final void loadIntentData(Intent intentData) {
    //获取页面跳转传递过来的值
    mainVideoPath = intentData.getStringExtra("mainVideoPath");
    if (!StringUtils.isEmpty(mainVideoPath)) {
      File photoFile = new File(mainVideoPath);
      // Glide loads the local video file by file URI into the slot's image view as its thumbnail.
      Glide.with(this).load(Uri.fromFile(photoFile)).into(mainVideoImage);
    } else {
      mainVideoImage.setImageResource(R.mipmap.bg_add_video);
    }
    mainVideoName = intentData.getStringExtra("mainVideoName");
    if (!StringUtils.isEmpty(mainVideoName)) {
      mainVideoDesEdit.setText(mainVideoName);
    } else {
      mainVideoDesEdit.setText("");
    }
    desVideoPath = intentData.getStringExtra("desVideoPath");
    if (!StringUtils.isEmpty(desVideoPath)) {
      File photoFile = new File(desVideoPath);
      Glide.with(this).load(Uri.fromFile(photoFile)).into(goodsVideoImage);
    } else {
      goodsVideoImage.setImageResource(R.mipmap.bg_add_video);
    }
    desVideoName = intentData.getStringExtra("desVideoName");
    if (!StringUtils.isEmpty(desVideoName)) {
      goodsVideoDesEdit.setText(desVideoName);
    } else {
      goodsVideoDesEdit.setText("");
    }
  }

  /**
   * Finds every view and registers this activity only on the tappable frames and buttons.
   * initLayoutParams runs last because it resizes the views found here.
   */
  @Override
  public void initViews() {
    setContentView(R.layout.activity_add_video_v2);
    toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
    backImageView = (ImageView) findViewById(R.id.backImageView);
    backImageView.setOnClickListener(this);
    titleTextView = (TextView) findViewById(R.id.titleTextView);
    titleTextView.setText("发短视频");
    scrollView = (ScrollView) findViewById(R.id.scrollView);
    mainVideoPreviewFrame = (FrameLayout) findViewById(R.id.mainVideoPreviewFrameLayout);
    mainVideoPreviewFrame.setOnClickListener(this);
    mainVideoPreviewImage = (ECornerImageView) findViewById(R.id.mainVideoPreviewImageView);
    mainVideoPreviewImage.setImageResource(R.mipmap.bg_add_video);
    // The is-default tag holds 0 while the default picture is shown and 1 once a chosen cover is
    // shown, and the url tag holds that cover's path; onActivityResult keeps both in step with the
    // image.
    mainVideoPreviewImage.setTag(R.id.add_video_is_default_image, 0);
    mainVideoPreviewImage.setTag(R.id.add_video_imgurl_data, "");
    mainVideoPreviewDesText = (TextView) findViewById(R.id.mainVideoPreviewDesImageView);
    mainVideoFrame = (FrameLayout) findViewById(R.id.mainVideoFrameLayout);
    mainVideoFrame.setOnClickListener(this);
    mainVideoImage = (ECornerImageView) findViewById(R.id.mainVideoImageView);
    mainVideoDesImage = (TextView) findViewById(R.id.mainVideoDesImageView);
    mainVideoDesLayout = (RelativeLayout) findViewById(R.id.mainVideoDesRelativeLayout);
    mainVideoDesTextView = (TextView) findViewById(R.id.mainVideoDesTextView);
    mainVideoDesEdit = (EditText) findViewById(R.id.mainVideoDesEditText);
    goodsVideoPreviewFrame = (FrameLayout) findViewById(R.id.goodsDetailVideoPreviewFrameLayout);
    goodsVideoPreviewFrame.setOnClickListener(this);
    goodsVideoPreviewImage = (ECornerImageView) findViewById(R.id.goodsDetailVideoPreviewImageView);
    goodsVideoPreviewImage.setImageResource(R.mipmap.bg_add_video);
    goodsVideoPreviewImage.setTag(R.id.add_video_is_default_image, 0);
    goodsVideoPreviewImage.setTag(R.id.add_video_imgurl_data, "");
    goodsVideoPreviewDesText = (TextView) findViewById(R.id.goodsDetailVideoPreviewDesImageView);
    goodsVideoFrame = (FrameLayout) findViewById(R.id.goodsDetailVideoFrameLayout);
    goodsVideoFrame.setOnClickListener(this);
    goodsVideoImage = (ECornerImageView) findViewById(R.id.goodsDetailVideoImageView);
    goodsVideoDesImage = (TextView) findViewById(R.id.goodsDetailVideoDesImageView);
    goodsVideoDesLayout = (RelativeLayout) findViewById(R.id.goodsDetailVideoDesRelativeLayout);
    goodsVideoDesTextView = (TextView) findViewById(R.id.goodsDetailVideoDesTextView);
    goodsVideoDesEdit = (EditText) findViewById(R.id.goodsDetailVideoDesEditText);
    associatedGoodsLayout = (RelativeLayout) findViewById(R.id.associatedGoodsRelativeLayout);
    associatedGoodsLayout.setOnClickListener(this);
    associatedGoodsTextView = (TextView) findViewById(R.id.associatedGoodsTextView);
    associatedGoodsArrow = (ImageView) findViewById(R.id.associatedGoodsRightImageView);
    associatedDesText = (TextView) findViewById(R.id.associatedDesTextView);
    associatedProductInfoLayout = (RelativeLayout) findViewById(R.id.associatedProductInfoRelativeLayout);
    associatedProductImage = (ECornerImageView) findViewById(R.id.associatedProductImageView);
    associatedGoodsNameText = (TextView) findViewById(R.id.associatedGoodsNameTextView);
    associatedRightLayout = (RelativeLayout) findViewById(R.id.associatedRightRelativeLayout);
    associatedRightLayout.setOnClickListener(this);
    associatedProductPriceText = (TextView) findViewById(R.id.associatedProductPriceTextView);
    deleteAssociatedButton = (TextView) findViewById(R.id.delAssociatexBtn);
    addVideoButton = (TextView) findViewById(R.id.addVideoBtn);
    addVideoButton.setOnClickListener(this);
    loadingImage = (ImageView) findViewById(R.id.loadingImg);
    initLayoutParams();
  }

  /**
   * 按屏幕宽度适配各控件尺寸并设置状态栏
   */
  public final void initLayoutParams() {
    //初始化屏幕宽度以及状态栏高度
    statusBarHelper = new ScreenHelper(AddVideoActivityV2.this);
    // Every size below scales a 750-unit design width to the real screen as screenWidth * units /
    // 750, multiplying first so integer division truncates only once. Example on a 1080 px screen:
    // 200 units gives 216000 / 750 = 288 px, and 40 units gives 43200 / 750 = 57 px (57.6
    // truncated).
    screenWidth = statusBarHelper.getScreenWidth();
    statusBarHeight = statusBarHelper.getStatusBarHeight();
    // First sets a fully transparent (alpha 0) white status bar; when applyDarkStatusBar returns 0
    // this is replaced with fully transparent black.
    StatusBarUtil.setStatusBarColor(AddVideoActivityV2.this, AddVideoActivityV2.this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
    if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
      StatusBarUtil.setStatusBarColor(AddVideoActivityV2.this, AddVideoActivityV2.this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
    }
    RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
    // A top margin equal to the status bar height keeps the toolbar below the status bar area.
    toolbarParams.setMargins(0, statusBarHeight, 0, 0);
    toolbarLayout.setLayoutParams(toolbarParams);
    //主图预览
    RelativeLayout.LayoutParams mainPreviewLayoutParams = (RelativeLayout.LayoutParams) mainVideoPreviewFrame.getLayoutParams();
    // Frame and image are both 200 units square, so the image fills the frame; the caption strip
    // below is 200 units wide and 40 tall.
    mainPreviewLayoutParams.height = mainPreviewLayoutParams.width = screenWidth * 200 / 750;
    mainPreviewLayoutParams.setMargins(screenWidth * 40 / 750, screenWidth * 40 / 750, 0, screenWidth * 25 / 750);
    mainVideoPreviewFrame.setLayoutParams(mainPreviewLayoutParams);
    FrameLayout.LayoutParams mainPreviewImageLayoutParams = (FrameLayout.LayoutParams) mainVideoPreviewImage.getLayoutParams();
    mainPreviewImageLayoutParams.height = mainPreviewImageLayoutParams.width = screenWidth * 200 / 750;
    mainVideoPreviewImage.setLayoutParams(mainPreviewImageLayoutParams);
    FrameLayout.LayoutParams desPreviewTextLayoutParams = (FrameLayout.LayoutParams) mainVideoPreviewDesText.getLayoutParams();
    desPreviewTextLayoutParams.height = screenWidth * 40 / 750;
    desPreviewTextLayoutParams.width = screenWidth * 200 / 750;
    mainVideoPreviewDesText.setLayoutParams(desPreviewTextLayoutParams);
    //视频
    RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) mainVideoFrame.getLayoutParams();
    videoLayoutParams.height = videoLayoutParams.width = screenWidth * 200 / 750;
    videoLayoutParams.setMargins(screenWidth * 40 / 750, screenWidth * 40 / 750, screenWidth * 25 / 750, screenWidth * 25 / 750);
    mainVideoFrame.setLayoutParams(videoLayoutParams);
    FrameLayout.LayoutParams videoImageLayoutParams = (FrameLayout.LayoutParams) mainVideoImage.getLayoutParams();
    videoImageLayoutParams.height = videoImageLayoutParams.width = screenWidth * 200 / 750;
    mainVideoImage.setLayoutParams(videoImageLayoutParams);
    FrameLayout.LayoutParams videoDesImageLayoutParams = (FrameLayout.LayoutParams) mainVideoDesImage.getLayoutParams();
    videoDesImageLayoutParams.width = screenWidth * 200 / 750;
    videoDesImageLayoutParams.height = screenWidth * 40 / 750;
    mainVideoDesImage.setLayoutParams(videoDesImageLayoutParams);
    //主图视频描述布局
    RelativeLayout.LayoutParams videoDesLayoutParams = (RelativeLayout.LayoutParams) mainVideoDesLayout.getLayoutParams();
    // 670 units wide plus 40-unit margins on both sides adds up to the full 750-unit width.
    videoDesLayoutParams.width = screenWidth * 670 / 750;
    videoDesLayoutParams.height = screenWidth * 150 / 750;
    videoDesLayoutParams.setMargins(screenWidth * 40 / 750, 0, screenWidth * 40 / 750, 0);
    mainVideoDesLayout.setLayoutParams(videoDesLayoutParams);
    //短视频描述
    RelativeLayout.LayoutParams videoTextViewLayoutParams = (RelativeLayout.LayoutParams) mainVideoDesTextView.getLayoutParams();
    videoTextViewLayoutParams.setMargins(screenWidth * 25 / 750, screenWidth * 30 / 750, 0, screenWidth * 15 / 750);
    mainVideoDesTextView.setLayoutParams(videoTextViewLayoutParams);
    //短视频描述内容编辑框
    RelativeLayout.LayoutParams videoDesEditLayoutParams = (RelativeLayout.LayoutParams) mainVideoDesEdit.getLayoutParams();
    videoDesEditLayoutParams.setMargins(screenWidth * 15 / 750, 0, screenWidth * 15 / 750, screenWidth * 20 / 750);
    mainVideoDesEdit.setLayoutParams(videoDesEditLayoutParams);
    //详描预览
    RelativeLayout.LayoutParams desPreviewLayoutParams = (RelativeLayout.LayoutParams) goodsVideoPreviewFrame.getLayoutParams();
    desPreviewLayoutParams.height = desPreviewLayoutParams.width = screenWidth * 200 / 750;
    desPreviewLayoutParams.setMargins(screenWidth * 40 / 750, screenWidth * 40 / 750, 0, screenWidth * 25 / 750);
    goodsVideoPreviewFrame.setLayoutParams(desPreviewLayoutParams);
    FrameLayout.LayoutParams desPreviewImageLayoutParams = (FrameLayout.LayoutParams) goodsVideoPreviewImage.getLayoutParams();
    desPreviewImageLayoutParams.height = desPreviewImageLayoutParams.width = screenWidth * 200 / 750;
    goodsVideoPreviewImage.setLayoutParams(desPreviewImageLayoutParams);
    FrameLayout.LayoutParams desPreviewTextLayoutParams1 = (FrameLayout.LayoutParams) goodsVideoPreviewDesText.getLayoutParams();
    desPreviewTextLayoutParams1.height = screenWidth * 40 / 750;
    desPreviewTextLayoutParams1.width = screenWidth * 200 / 750;
    goodsVideoPreviewDesText.setLayoutParams(desPreviewTextLayoutParams1);
    //详描视频
    RelativeLayout.LayoutParams videoLayoutParams1 = (RelativeLayout.LayoutParams) goodsVideoFrame.getLayoutParams();
    videoLayoutParams1.height = videoLayoutParams1.width = screenWidth * 200 / 750;
    videoLayoutParams1.setMargins(screenWidth * 40 / 750, screenWidth * 40 / 750, screenWidth * 25 / 750, screenWidth * 25 / 750);
    goodsVideoFrame.setLayoutParams(videoLayoutParams1);
    FrameLayout.LayoutParams videoImageLayoutParams2 = (FrameLayout.LayoutParams) goodsVideoImage.getLayoutParams();
    videoImageLayoutParams2.height = videoImageLayoutParams2.width = screenWidth * 200 / 750;
    goodsVideoImage.setLayoutParams(videoImageLayoutParams2);
    FrameLayout.LayoutParams videoDesImageLayoutParams1 = (FrameLayout.LayoutParams) goodsVideoDesImage.getLayoutParams();
    videoDesImageLayoutParams1.width = screenWidth * 200 / 750;
    videoDesImageLayoutParams1.height = screenWidth * 40 / 750;
    goodsVideoDesImage.setLayoutParams(videoDesImageLayoutParams1);
    //详描布局
    RelativeLayout.LayoutParams videoDesLayoutParams1 = (RelativeLayout.LayoutParams) goodsVideoDesLayout.getLayoutParams();
    videoDesLayoutParams1.width = screenWidth * 670 / 750;
    videoDesLayoutParams1.height = screenWidth * 150 / 750;
    // Same 40 + 670 + 40 = 750 split as the main description block, with an extra 30-unit top
    // margin.
    videoDesLayoutParams1.setMargins(screenWidth * 40 / 750, screenWidth * 30 / 750, screenWidth * 40 / 750, 0);
    goodsVideoDesLayout.setLayoutParams(videoDesLayoutParams1);
    //详描描述
    RelativeLayout.LayoutParams videoTextViewLayoutParams1 = (RelativeLayout.LayoutParams) goodsVideoDesTextView.getLayoutParams();
    videoTextViewLayoutParams1.setMargins(screenWidth * 25 / 750, screenWidth * 30 / 750, 0, screenWidth * 15 / 750);
    goodsVideoDesTextView.setLayoutParams(videoTextViewLayoutParams1);
    //详描内容编辑框
    RelativeLayout.LayoutParams videoDesEditLayoutParams1 = (RelativeLayout.LayoutParams) goodsVideoDesEdit.getLayoutParams();
    videoDesEditLayoutParams1.setMargins(screenWidth * 15 / 750, 0, screenWidth * 15 / 750, screenWidth * 20 / 750);
    goodsVideoDesEdit.setLayoutParams(videoDesEditLayoutParams1);
    //关联商品布局
    RelativeLayout.LayoutParams associatedLayoutParams = (RelativeLayout.LayoutParams) associatedGoodsLayout.getLayoutParams();
    associatedLayoutParams.width = screenWidth * 670 / 750;
    associatedLayoutParams.height = screenWidth * 85 / 750;
    associatedLayoutParams.setMargins(screenWidth * 40 / 750, screenWidth * 30 / 750, screenWidth * 40 / 750, 0);
    // Padding is set on the view itself and not through the layout params, so it survives the
    // setLayoutParams call below.
    associatedGoodsLayout.setPadding(screenWidth * 25 / 750, 0, screenWidth * 15 / 750, 0);
    associatedGoodsLayout.setLayoutParams(associatedLayoutParams);
    //关联商品描述
    RelativeLayout.LayoutParams associatedTextLayoutParams = (RelativeLayout.LayoutParams) associatedDesText.getLayoutParams();
    associatedTextLayoutParams.setMargins(screenWidth * 65 / 750, screenWidth * 15 / 750, screenWidth * 55 / 750, 0);
    associatedDesText.setLayoutParams(associatedTextLayoutParams);
    //关联商品图像
    RelativeLayout.LayoutParams productImageLayoutParams = (RelativeLayout.LayoutParams) associatedProductImage.getLayoutParams();
    productImageLayoutParams.width = screenWidth * 150 / 750;
    productImageLayoutParams.height = screenWidth * 150 / 750;
    productImageLayoutParams.setMargins(screenWidth * 40 / 750, screenWidth * 30 / 750, screenWidth * 20 / 750, 0);
    associatedProductImage.setLayoutParams(productImageLayoutParams);
    //关联商品名称
    RelativeLayout.LayoutParams productNameTextLayoutParams = (RelativeLayout.LayoutParams) associatedGoodsNameText.getLayoutParams();
    // Widths and horizontal margins of image, name and right block sum to the full width: 40 + 150
    // + 20 + 340 + 10 + 150 + 40 = 750 units.
    productNameTextLayoutParams.width = screenWidth * 340 / 750;
    productNameTextLayoutParams.height = screenWidth * 150 / 750;
    productNameTextLayoutParams.setMargins(0, screenWidth * 40 / 750, screenWidth * 10 / 750, 0);
    associatedGoodsNameText.setLayoutParams(productNameTextLayoutParams);
    //关联商品右侧布局
    RelativeLayout.LayoutParams productRightLayoutParams = (RelativeLayout.LayoutParams) associatedRightLayout.getLayoutParams();
    productRightLayoutParams.width = screenWidth * 150 / 750;
    productRightLayoutParams.height = screenWidth * 150 / 750;
    productRightLayoutParams.setMargins(0, screenWidth * 40 / 750, screenWidth * 40 / 750, 0);
    associatedRightLayout.setLayoutParams(productRightLayoutParams);
    //关联商品价格
    RelativeLayout.LayoutParams productPriceLayoutParams = (RelativeLayout.LayoutParams) associatedProductPriceText.getLayoutParams();
    productPriceLayoutParams.width = screenWidth * 150 / 750;
    productPriceLayoutParams.height = screenWidth * 40 / 750;
    associatedProductPriceText.setLayoutParams(productPriceLayoutParams);
    //删除商品
    RelativeLayout.LayoutParams delProductLayoutParams = (RelativeLayout.LayoutParams) deleteAssociatedButton.getLayoutParams();
    delProductLayoutParams.width = screenWidth * 150 / 750;
    delProductLayoutParams.height = screenWidth * 40 / 750;
    deleteAssociatedButton.setLayoutParams(delProductLayoutParams);
    //发短视频按钮
    RelativeLayout.LayoutParams addVideoButtonLayoutParams = (RelativeLayout.LayoutParams) addVideoButton.getLayoutParams();
    // A 500 by 85 unit button with 30 units above and 60 below.
    addVideoButtonLayoutParams.width = screenWidth * 500 / 750;
    addVideoButtonLayoutParams.height = screenWidth * 85 / 750;
    addVideoButtonLayoutParams.setMargins(0, screenWidth * 30 / 750, 0, screenWidth * 60 / 750);
    addVideoButton.setLayoutParams(addVideoButtonLayoutParams);
  }

  /**
   * Dispatches taps by view id. The two preview frames only set isGoodsDetailMode before the
   * permission flow starts, and that flag then decides which cover slot a later camera or gallery
   * result fills.
   */
  @Override
  public void onClick(View v1) {
    switch (v1.getId()) {
      case R.id.backImageView: {
        finish();
        break;
      }
      case R.id.mainVideoPreviewFrameLayout: {
        //主图预览
        isGoodsDetailMode = false;
        //引导用户打开相机权限
        requestMediaPermissions();
        break;
      }
      case R.id.mainVideoFrameLayout:
        //主图视频
      case R.id.goodsDetailVideoFrameLayout: {
        // Both video frames open the same management screen with all four current video values.
        // CLEAR_TOP with SINGLE_TOP reuses an instance of that screen already in the task instead
        // of stacking another.
        Intent videoManageIntent = new Intent(AddVideoActivityV2.this, VideoManageActivityV2.class);
        videoManageIntent.putExtra("mainVideoPath", mainVideoPath);
        videoManageIntent.putExtra("mainVideoName", mainVideoName);
        videoManageIntent.putExtra("desVideoPath", desVideoPath);
        videoManageIntent.putExtra("desVideoName", desVideoName);
        videoManageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        videoManageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(videoManageIntent);
        break;
      }
      case R.id.goodsDetailVideoPreviewFrameLayout: {
        //详描预览
        isGoodsDetailMode = true;
        //引导用户打开相机权限
        requestMediaPermissions();
        break;
      }
      case R.id.associatedGoodsRelativeLayout: {
        //选择关联商品
        Intent associatedIntent = new Intent(AddVideoActivityV2.this, AssociatedGoodsActivityV2.class);
        // The current product id is passed only when one is set; the choice comes back in
        // onActivityResult under request code 1014.
        if (!StringUtils.isEmpty(productId)) {
          associatedIntent.putExtra("productId", productId);
        }
        startActivityForResult(associatedIntent, 1014);
        break;
      }
      case R.id.associatedRightRelativeLayout: {
        //删除关联商品
        if (deleteConfirmDialog != null) {
          if (deleteConfirmDialog.isShowing()) {
            deleteConfirmDialog.dismiss();
          }
          deleteConfirmDialog = null;
        }
        deleteConfirmDialog = new TitleTwoButtonDialog(AddVideoActivityV2.this, AddVideoActivityV2.this, "确认删除关联商品？", R.style.chooseDialog);
        if (!deleteConfirmDialog.isShowing()) {
          deleteConfirmDialog.show();
        }
        break;
      }
      case R.id.addVideoBtn: {
        //发布短视频
        mainVideoName = mainVideoDesEdit.getText().toString().trim();
        desVideoName = goodsVideoDesEdit.getText().toString().trim();
        // Both names now hold the trimmed edit text. Checks run in order: a product is required
        // first, then a name only for each slot that has a video path, so an empty slot needs no
        // name.
        if (StringUtils.isEmpty(productId)) {
          ToastUtils.showToast(this, "请选择需要关联的商品");
          return;
        }
        if (!StringUtils.isEmpty(mainVideoPath) && StringUtils.isEmpty(mainVideoName)) {
          ToastUtils.showToast(this, "您选择的主图视频文件名称不能为空");
          return;
        }
        if (!StringUtils.isEmpty(desVideoPath) && StringUtils.isEmpty(desVideoName)) {
          ToastUtils.showToast(this, "您选择的详描视频文件名称不能为空");
          return;
        }
        // Only starts the credentials request; the form is not disabled until that reply succeeds
        // in onSuccess.
        requestAliyunSts();
        break;
      }
      default: {
        break;
      }
    }
  }

  /**
   * Popup callback for the camera option; the permissions were already checked before the popup
   * was shown.
   */
  @Override
  public void onSelectFromCamera(Object... params) {
    takePhoto();
  }

  /**
   * Popup callback for the gallery option.
   */
  @Override
  public void onSelectFromPhoto(Object... params) {
    openImagePicker();
  }

  /**
   * Asks for write storage, read storage and camera one at a time, in that order, with request
   * codes 0x66, 0x65 and 0x67. The source popup opens only when all three are held;
   * checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission. Each grant calls
   * back into this method, so the chain moves forward one permission per grant.
   */
  public final void requestMediaPermissions() {
    String permission = "android.permission.CAMERA";
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
      requestPermissionWithRationale("android.permission.WRITE_EXTERNAL_STORAGE", getString(R.string.mis_permission_rationale), 0x66);
    } else if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
      requestPermissionWithRationale("android.permission.READ_EXTERNAL_STORAGE", getString(R.string.mis_permission_rationale), 0x65);
    } else if (ContextCompat.checkSelfPermission(this, permission) != 0) {
      requestPermissionWithRationale(permission, getString(R.string.mis_permission_rationale), 0x67);
    } else {
      showImageSourcePopup();
    }
  }

  public final void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
    final Activity context = AddVideoActivityV2.this;
    // When the platform says a rationale is due, the request waits behind a dialog and is sent
    // only on OK; Cancel has no listener, so it just closes and nothing is requested.
    if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
      new AlertDialog.Builder(context).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
          .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
            }
          }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
    } else {
      ActivityCompat.requestPermissions(context, new String[]{permission}, requestCode);
    }
  }

  /**
   * Only the first result is checked, since each request carries one permission. Example: a user
   * without any of the three grants write (0x66), which reruns requestMediaPermissions to ask for
   * read (0x65), then camera (0x67), whose grant opens the popup. A denial shows a toast and ends
   * the chain; other codes go to the superclass.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    if (requestCode == 0x66) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        requestMediaPermissions();
      } else {
        ToastUtils.showToast(this, "应用没有访问存储权限，请先授权！");
      }
    } else if (requestCode == 0x65) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        requestMediaPermissions();
      } else {
        ToastUtils.showToast(this, "应用没有访问存储权限，请先授权！");
      }
    } else if (requestCode == 0x67) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        showImageSourcePopup();
      } else {
        ToastUtils.showToast(this, "应用没有拍照权限，请先授权！");
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * 显示选择照片或摄像头的弹窗
   */
  public final void showImageSourcePopup() {
    // The popup is built once, with screen width and 1, and kept until a cover is shown; the
    // isShowing check stops it from being shown twice.
    if (mediaPopup == null) {
      mediaPopup = new ImageDialogs(AddVideoActivityV2.this, AddVideoActivityV2.this, AddVideoActivityV2.this, screenWidth, 1);
      mediaPopup.setMaxCount(selectMaxCount);
    }
    if (mediaPopup != null && !mediaPopup.isShowing()) {
      //从底部弹出
      mediaPopup.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
  }

  /**
   * 打开相册选择封面图片
   */
  public final void openImagePicker() {
    // Read permission is checked again because this is reached from the popup. A grant of 0x65
    // reruns requestMediaPermissions, which reopens the popup, not the picker.
    if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
      requestPermissionWithRationale("android.permission.READ_EXTERNAL_STORAGE", getString(R.string.mis_permission_rationale), 0x65);
    } else {
      ImageSelector mulImgSelectCfg = ImageSelector.create(AddVideoActivityV2.this);
      ArrayList<String> previousSelectedPhotos = new ArrayList<String>();
      if (isGoodsDetailMode) {
        if (!StringUtils.isEmpty(goodsCoverPath)) {
          previousSelectedPhotos.add(goodsCoverPath);
        }
      } else {
        if (!StringUtils.isEmpty(mainCoverPath)) {
          previousSelectedPhotos.add(mainCoverPath);
        }
      }
      // The active slot's current cover is marked as already selected. The picker has no in-picker
      // camera, is limited to selectMaxCount, and returns under request code 1002.
      mulImgSelectCfg.origin(previousSelectedPhotos);
      mulImgSelectCfg.showCamera(false);
      //控制可选照片张数
      mulImgSelectCfg.count(selectMaxCount);
      mulImgSelectCfg.multi();
      mulImgSelectCfg.start(AddVideoActivityV2.this, 1002);
    }
  }

  /**
   * 拍照
   */
  public final void takePhoto() {
    // Without external storage it only shows a toast and no capture starts.
    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    if (FileUriUtil.hasSdcard()) {
      SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
      Date curDate = new Date(System.currentTimeMillis());//获取当前时间
      String str = format.format(curDate);
      // File name is the current time in the pattern yyyy_MM_dd_HH_mm_ss plus .jpg, so two
      // captures within the same second share one file.
      cameraFile = new File(Environment.getExternalStorageDirectory(), str + ".jpg");
      //指定拍照意图输出的文件信息
      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtil.getUriForFile(this, cameraFile));
      startActivityForResult(cameraIntent, 1001);
    } else {
      ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
    }
  }

  /**
   * Results other than RESULT_OK are ignored. Request 1014 replaces the associated product; every
   * other request code is treated as a cover result for the slot chosen by isGoodsDetailMode.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 1014) {
        //选择关联商品
        productId = data.getStringExtra("productId");
        columnId = data.getStringExtra("columnId");
        productImg = data.getStringExtra("productImg");
        productName = data.getStringExtra("productName");
        productPrice = data.getStringExtra("productPrice");
        // All five product fields are overwritten first; an empty product id then hides the
        // product block.
        if (!StringUtils.isEmpty(productId)) {
          associatedProductInfoLayout.setVisibility(View.VISIBLE);
          if (!StringUtils.isEmpty(productImg)) {
            Glide.with(AddVideoActivityV2.this).load(ServerUrls.resizeImageUrl(productImg, -1, -1)).into(associatedProductImage);
          } else {
            associatedProductImage.setImageResource(R.mipmap.image_default);
          }
          if (!StringUtils.isEmpty(productName)) {
            associatedGoodsNameText.setText(productName);
          } else {
            associatedGoodsNameText.setText("");
          }
          if (!StringUtils.isEmpty(productPrice)) {
            // The price arrives as text, is parsed to a double for NumberUtil.formatPrice, and is
            // shown after the money symbol.
            associatedProductPriceText.setText(StringUtils.getMoneySymbol() + NumberUtil.formatPrice(Double.valueOf(productPrice).doubleValue()));
          } else {
            associatedProductPriceText.setText("");
          }

        } else {
          associatedProductInfoLayout.setVisibility(View.GONE);
        }
      } else {
        //选择图片
        if (mediaPopup == null) {
          // Cover results are accepted only while the popup exists; its picker dialog is closed
          // before the new cover is read.
          ToastUtils.showToast(this, "选择图片失败");
          return;
        }
        //关闭上一个图片选择窗
        mediaPopup.closePickerDialog();
        ArrayList<String> selectedPhotos = new ArrayList<String>();
        if (requestCode == 1002) {
          //从相册选取照片回调
          selectedPhotos = data.getStringArrayListExtra("select_result");
          // Only the first path is used. An empty or missing list leaves the slot's previous path,
          // so the old cover is simply shown again below.
          if (selectedPhotos != null && selectedPhotos.size() > 0) {
            if (isGoodsDetailMode) {
              goodsCoverPath = selectedPhotos.get(0);
            } else {
              mainCoverPath = selectedPhotos.get(0);
            }
          }
        } else if (requestCode == 1001) {
          //照相机回调
          String imagePath = cameraFile.getAbsolutePath();
          // The capture target set by takePhoto becomes the slot's cover path.
          if (isGoodsDetailMode) {
            goodsCoverPath = imagePath;
          } else {
            mainCoverPath = imagePath;
          }
        }
        //显示选择的封面图片
        if (isGoodsDetailMode) {
          //详描预览图
          goodsVideoPreviewImage.setImageResource(R.mipmap.bg_add_video);
          // The slot goes back to the default picture and tags first. If the path is still empty
          // it stays that way with a failure toast; otherwise the decoded bitmap, the path tag and
          // tag 1 replace them.
          goodsVideoPreviewImage.setTag(R.id.add_video_is_default_image, 0);
          goodsVideoPreviewImage.setTag(R.id.add_video_imgurl_data, "");
          if (!StringUtils.isEmpty(goodsCoverPath)) {
            Bitmap userImageBitmap = ImageCompressor.getInstance().decodeBitmap(goodsCoverPath);
            goodsVideoPreviewImage.setImageBitmap(userImageBitmap);
            goodsVideoPreviewImage.setTag(R.id.add_video_imgurl_data, goodsCoverPath);
            goodsVideoPreviewImage.setTag(R.id.add_video_is_default_image, 1);
            //清空下拉菜单
            if (mediaPopup != null) {
              if (mediaPopup.isShowing()) {
                mediaPopup.dismiss();
              }
              // Discarding the popup after a shown cover makes showImageSourcePopup build a new
              // one next time.
              mediaPopup = null;
            }
          } else {
            ToastUtils.showToast(this, "选择详描封面图片失败");
          }
        } else {
          //主图预览图
          mainVideoPreviewImage.setImageResource(R.mipmap.bg_add_video);
          // Same reset-then-apply sequence as the detail slot, for the main video cover.
          mainVideoPreviewImage.setTag(R.id.add_video_is_default_image, 0);
          mainVideoPreviewImage.setTag(R.id.add_video_imgurl_data, "");
          if (!StringUtils.isEmpty(mainCoverPath)) {
            Bitmap userImageBitmap = ImageCompressor.getInstance().decodeBitmap(mainCoverPath);
            mainVideoPreviewImage.setImageBitmap(userImageBitmap);
            mainVideoPreviewImage.setTag(R.id.add_video_imgurl_data, mainCoverPath);
            mainVideoPreviewImage.setTag(R.id.add_video_is_default_image, 1);
            //清空下拉菜单
            if (mediaPopup != null) {
              if (mediaPopup.isShowing()) {
                mediaPopup.dismiss();
              }
              mediaPopup = null;
            }
          } else {
            ToastUtils.showToast(this, "选择主图封面图片失败");
          }
        }
      }
    }
  }

  /**
   * Starts the publish chain with an empty JSON body under request id 3; the reply is handled in
   * onSuccess case 3, and no loading view is passed.
   */
  public final void requestAliyunSts() {
    String urlStr = "common/getAliyunSts.jsx";
    String postData = "{}";
    getAppState().serviceHelper.request(3, "mobileServerApi", urlStr, postData, this, null, null);
  }

  //网络请求结果回调
  @Override
  public void onSuccess(int reqid, Response request, final Object params) {
    // Replies are dispatched by the id they were sent with: 3 carries storage credentials, 149 an
    // upload response that fills desVideoId, and 158 the publish result.
    switch (reqid) {
      case 3: {
        // The body is read through IsidUtils.readEncryptedBody before JSON parsing; a missing
        // code, or any code other than "0", ends the chain with a failure toast.
        String responseMsg = IsidUtils.readEncryptedBody((ResponseBody) params);
        if (!StringUtils.isEmpty(responseMsg)) {
          JsonParser jsonParser = new JsonParser();
          JsonObject json = jsonParser.parse(responseMsg).getAsJsonObject();
          if (json != null) {
            JsonElement statusJsonElement = json.get("code");
            if (statusJsonElement == null) {
              ToastUtils.showToast(this, "发布失败");
              resetUploadState();
              return;
            }
            String statusCode = statusJsonElement.getAsString();
            if (StringUtils.isEmpty(statusCode) || !"0".equals(statusCode)) {
              ToastUtils.showToast(this, "发布失败");
              resetUploadState();
              return;
            }
            JsonObject dataJsonObj = json.getAsJsonObject("data");
            if (dataJsonObj != null) {
              // A key missing from this reply leaves the value from an earlier reply. ossEndpoint
              // is rebuilt by formatting the region into AppConfig.ossEndpoint only when the
              // region is non-empty.
              JsonElement regionJsonElement = dataJsonObj.get("region");
              if (regionJsonElement != null) {
                ossRegion = regionJsonElement.getAsString();
                if (!StringUtils.isEmpty(ossRegion)) {
                  ossEndpoint = String.format(AppConfig.ossEndpoint, ossRegion);
                }
              }
              JsonElement bucketJsonElement = dataJsonObj.get("bucket");
              if (bucketJsonElement != null) {
                ossBucket = bucketJsonElement.getAsString();
              }
              JsonObject stsJsonObj = dataJsonObj.getAsJsonObject("sts");
              if (stsJsonObj != null) {
                JsonElement akJsonElement = stsJsonObj.get("accessKeyId");
                if (akJsonElement != null) {
                  ossAccessKeyId = akJsonElement.getAsString();
                }
                JsonElement sakJsonElement = stsJsonObj.get("accessKeySecret");
                if (sakJsonElement != null) {
                  ossAccessKeySecret = sakJsonElement.getAsString();
                }
                JsonElement tokenJsonElement = stsJsonObj.get("securityToken");
                if (tokenJsonElement != null) {
                  ossSecurityToken = tokenJsonElement.getAsString();
                }
                // All five storage values must be non-empty before a client is built; otherwise
                // the attempt ends with a failure toast.
                if (StringUtils.isEmpty(ossEndpoint) || StringUtils.isEmpty(ossBucket)
                    || StringUtils.isEmpty(ossAccessKeyId) || StringUtils.isEmpty(ossAccessKeySecret)
                    || StringUtils.isEmpty(ossSecurityToken)) {
                  ToastUtils.showToast(this, "发布失败");
                  resetUploadState();
                  return;
                }
                String ossImageUrl = AppConfig.OSS_IMAGE_URL;
                // Each successful reply replaces any earlier client with one built from these
                // credentials.
                ossUtil = new OssUtil(AddVideoActivityV2.this, "https://oss-images.example/", ossImageUrl, ossSecurityToken, ossAccessKeyId, ossAccessKeySecret, ossEndpoint, ossBucket);
                // The first non-empty of main cover, goods cover, main video and detail video
                // starts the chain, and each upload's success callback picks the next non-empty
                // one. Example: with only two videos chosen, the order is uploadMainVideo, then
                // uploadDesVideo, then submitVideoProduct.
                if (!StringUtils.isEmpty(mainCoverPath)) {
                  //上传主图封面图片
                  setUploadingState();
                  uploadMainCover();
                } else if (!StringUtils.isEmpty(goodsCoverPath)) {
                  //上传详描封面图片
                  setUploadingState();
                  uploadGoodsCover();
                } else if (!StringUtils.isEmpty(mainVideoPath)) {
                  //上传主图视频
                  setUploadingState();
                  uploadMainVideo();
                } else if (!StringUtils.isEmpty(desVideoPath)) {
                  //上传详描视频
                  setUploadingState();
                  uploadDesVideo();
                } else {
                  // With nothing chosen setUploadingState never ran, so there is nothing to reset
                  // here.
                  ToastUtils.showToast(this, "未选择任何视频");
                }
              } else {
                ToastUtils.showToast(this, "发布失败");
                resetUploadState();
              }
            } else {
              ToastUtils.showToast(this, "发布失败");
              resetUploadState();
            }
          } else {
            ToastUtils.showToast(this, "发布失败");
            resetUploadState();
          }
        } else {
          ToastUtils.showToast(this, "发布失败");
          resetUploadState();
        }
        break;
      }
      case 149:
        //上传详描视频
        UploadImagesResponse desUploadResponse = (UploadImagesResponse) params;
        // Any code other than "0" shows the server message when there is one. Otherwise the first
        // file entry's getPigeonFileId becomes desVideoId and publishing follows, as in
        // uploadDesVideo's success path.
        if (desUploadResponse != null) {
          String statusCode = desUploadResponse.getCode();
          if (StringUtils.isEmpty(statusCode) || !"0".equals(statusCode)) {
            String resultMsg = desUploadResponse.getMsg();
            if (!StringUtils.isEmpty(resultMsg)) {
              ToastUtils.showToast(this, resultMsg);
            } else {
              ToastUtils.showToast(this, "上传详描视频失败");
            }
            resetUploadState();
            return;
          }
          List<UploadPicsDetailData> uploadDataList = desUploadResponse.getFileList();
          if (uploadDataList != null && uploadDataList.size() > 0) {
            UploadPicsDetailData uploadData = uploadDataList.get(0);
            if (uploadData != null) {
              desVideoId = uploadData.getPigeonFileId();
              submitVideoProduct();
            } else {
              ToastUtils.showToast(this, "上传详描视频失败");
              resetUploadState();
            }
          } else {
            ToastUtils.showToast(this, "上传详描视频失败");
            resetUploadState();
          }
        } else {
          ToastUtils.showToast(this, "上传详描视频失败");
          resetUploadState();
        }
        break;
      case 158: {
        //发布
        String responseMsg = IsidUtils.readEncryptedBody((ResponseBody) params);
        // The reply is parsed into AddProductResponse with Gson; an empty body, a null result or a
        // code other than "0" re-enables the form so another publish tap can retry.
        if (!StringUtils.isEmpty(responseMsg)) {
          Gson gson = new Gson();
          AddProductResponse addProductResponse = gson.fromJson(responseMsg, AddProductResponse.class);
          if (addProductResponse != null) {
            String statusCode = addProductResponse.getCode();
            if (StringUtils.isEmpty(statusCode) || !"0".equals(statusCode)) {
              String errorMsg = addProductResponse.getMsg();
              if (!StringUtils.isEmpty(errorMsg)) {
                ToastUtils.showToast(this, errorMsg);
              } else {
                ToastUtils.showToast(this, "发布失败");
              }
              resetUploadState();
              return;
            } else {
              // Success resets the form and closes the screen.
              ToastUtils.showToast(this, "发布成功");
              resetUploadState();
              finish();
            }
          } else {
            ToastUtils.showToast(this, "发布失败");
            resetUploadState();
          }
        } else {
          ToastUtils.showToast(this, "发布失败");
          resetUploadState();
        }
        break;
      }
      default:
        break;
    }
  }

  /**
   * Only 149 and 158 restore the form. A failed request 3 needs no reset, because
   * setUploadingState has not run by then.
   */
  @Override
  public void onFailure(int reqid) {
    switch (reqid) {
      case 149:  //上传详描视频
      case 158:  //发布
        resetUploadState();
        break;
      default:
        break;
    }
  }

  /**
   * Handled the same way as onFailure; the HTTP status code is not used.
   */
  @Override
  public void onError(int reqid, int statusCode) {
    switch (reqid) {
      case 149:  //上传详描视频
      case 158:  //发布
        resetUploadState();
        break;
      default:
        break;
    }
  }

  /**
   * 恢复按钮的文本、状态以及相关展示组件的可点击状态为未上传的正常状态
   */
  public final void resetUploadState() {
    // Undoes setUploadingState, clears all five progress flags and hides the loading image, so the
    // next publish tap starts from a clean state.
    addVideoButton.setText("发布短视频");
    addVideoButton.setClickable(true);
    mainVideoPreviewFrame.setClickable(true);
    mainVideoFrame.setClickable(true);
    goodsVideoPreviewFrame.setClickable(true);
    goodsVideoFrame.setClickable(true);
    associatedGoodsLayout.setClickable(true);
    associatedRightLayout.setClickable(true);
    mainCoverUploading = false;
    goodsCoverUploading = false;
    mainVideoUploading = false;
    desVideoUploading = false;
    publishing = false;
    stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
  }

  /**
   * Applies the shouldStartActivity debounce to every launch that reaches this method; a refused
   * launch is dropped silently and produces no result callback.
   */
  @Override
  public void startActivityForResult(Intent intent, int code, @Nullable Bundle options) {
    if (!shouldStartActivity(intent)) {
      return;
    }
    super.startActivityForResult(intent, code, options);
  }

  /**
   * When the activity comes back with a new intent, its video extras replace the current ones
   * through loadIntentData; cover, product and upload fields stay as they were.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    loadIntentData(intent);
  }

  /**
   * 设置按钮的文本、状态以及相关展示组件的可点击状态为正在上传的状态
   */
  public final void setUploadingState() {
    // Disables the publish button and every tappable slot while uploads run, so paths and product
    // cannot change mid-chain. It leaves the progress flags alone, since each upload method sets
    // its own.
    addVideoButton.setText("正在上传，请稍后...");
    addVideoButton.setClickable(false);
    mainVideoPreviewFrame.setClickable(false);
    mainVideoFrame.setClickable(false);
    goodsVideoPreviewFrame.setClickable(false);
    goodsVideoFrame.setClickable(false);
    associatedGoodsLayout.setClickable(false);
    associatedRightLayout.setClickable(false);
  }

  /**
   * Called only from the delete confirmation. It clears every associated-product field and hides
   * the block, so publishing is refused until another product is chosen.
   */
  @Override
  public void onConfirm(View view1, Object... objs) {
    productId = null;
    columnId = null;
    productImg = null;
    productName = null;
    productPrice = null;
    associatedProductInfoLayout.setVisibility(View.GONE);
  }

  //上传主图封面图片
  public final void uploadMainCover() {
    // Every upload method follows the same pattern. A set flag or a null client ends the attempt
    // with a toast and resetUploadState; otherwise the flag is set and the file is uploaded.
    if (!mainCoverUploading) {
      if (ossUtil != null) {
        mainCoverUploading = true;
        // Both callbacks post to the UI thread with runOnUiThread before fields or views are
        // touched.
        ossUtil.uploadImage(mainCoverPath, new OssCallback() {
          @Override
          public void onOssSuccess(final List<String> objNames) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (objNames != null && objNames.size() > 0) {
                  // The first object name becomes mainCoverUrl; the goods cover, main video and
                  // detail video are tried next, in that order. A cover with no video after it
                  // ends with a toast, since only video uploads lead to publishing.
                  mainCoverUrl = objNames.get(0);
                  if (!StringUtils.isEmpty(goodsCoverPath)) {
                    //上传详描封面图片
                    uploadGoodsCover();
                  } else if (!StringUtils.isEmpty(mainVideoPath)) {
                    //上传主图视频
                    uploadMainVideo();
                  } else if (!StringUtils.isEmpty(desVideoPath)) {
                    //上传详描视频
                    uploadDesVideo();
                  } else {
                    ToastUtils.showToast(AddVideoActivityV2.this, "未选择任何视频");
                    resetUploadState();
                  }
                } else {
                  ToastUtils.showErrorToast(AddVideoActivityV2.this, "选择主图封面图片失败");
                  resetUploadState();
                }
              }
            });
          }

          @Override
          public void onOssFailure(ClientException clientErrorMsg, ServiceException serviceException) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showErrorToast(AddVideoActivityV2.this, "选择主图封面图片失败");
                resetUploadState();
              }
            });
          }
        });
      } else {
        ToastUtils.showToast(this, "上传失败");
        resetUploadState();
      }
    } else {
      // A call while this upload is already running is turned away, and resetUploadState clears
      // every flag and re-enables the form.
      ToastUtils.showToast(this, "正在上传中，请稍后......");
      resetUploadState();
    }
  }

  //上传详描封面图片
  public final void uploadGoodsCover() {
    if (!goodsCoverUploading) {
      if (ossUtil != null) {
        goodsCoverUploading = true;
        ossUtil.uploadImage(goodsCoverPath, new OssCallback() {
          @Override
          public void onOssSuccess(final List<String> objNames) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (objNames != null && objNames.size() > 0) {
                  // The main cover is not checked here because it always runs before this step, so
                  // the search starts at the main video.
                  goodsCoverUrl = objNames.get(0);
                  if (!StringUtils.isEmpty(mainVideoPath)) {
                    //上传主图视频
                    uploadMainVideo();
                  } else if (!StringUtils.isEmpty(desVideoPath)) {
                    //上传详描视频
                    uploadDesVideo();
                  } else {
                    ToastUtils.showToast(AddVideoActivityV2.this, "未选择任何视频");
                    resetUploadState();
                  }
                } else {
                  ToastUtils.showErrorToast(AddVideoActivityV2.this, "选择详描封面图片失败");
                  resetUploadState();
                }
              }
            });
          }

          @Override
          public void onOssFailure(ClientException clientErrorMsg, ServiceException serviceException) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showErrorToast(AddVideoActivityV2.this, "选择详描封面图片失败");
                resetUploadState();
              }
            });
          }
        });
      } else {
        ToastUtils.showToast(this, "上传失败");
        resetUploadState();
      }
    } else {
      ToastUtils.showToast(this, "正在上传中，请稍后......");
      resetUploadState();
    }
  }

  //上传主图视频
  public final void uploadMainVideo() {
    if (!mainVideoUploading) {
      if (ossUtil != null) {
        mainVideoUploading = true;
        ossUtil.uploadImage(mainVideoPath, new OssCallback() {
          @Override
          public void onOssSuccess(final List<String> objNames) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (objNames != null && objNames.size() > 0) {
                  // The main video's object name becomes mainVideoId; publishing follows directly
                  // when there is no detail video.
                  mainVideoId = objNames.get(0);
                  if (!StringUtils.isEmpty(desVideoPath)) {
                    //上传详描视频
                    uploadDesVideo();
                  } else {
                    submitVideoProduct();
                  }
                } else {
                  ToastUtils.showErrorToast(AddVideoActivityV2.this, "上传主图视频失败");
                  resetUploadState();
                }
              }
            });
          }

          @Override
          public void onOssFailure(ClientException clientErrorMsg, ServiceException serviceException) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showErrorToast(AddVideoActivityV2.this, "上传主图视频失败");
                resetUploadState();
              }
            });
          }
        });
      } else {
        ToastUtils.showToast(this, "上传失败");
        resetUploadState();
      }
    } else {
      ToastUtils.showToast(this, "正在上传中，请稍后......");
      resetUploadState();
    }
  }

  //上传详描视频
  public final void uploadDesVideo() {
    if (!desVideoUploading) {
      if (ossUtil != null) {
        desVideoUploading = true;
        ossUtil.uploadImage(desVideoPath, new OssCallback() {
          @Override
          public void onOssSuccess(final List<String> objNames) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (objNames != null && objNames.size() > 0) {
                  // The detail video is always the last upload, so its success goes straight to
                  // publishing.
                  desVideoId = objNames.get(0);
                  submitVideoProduct();
                } else {
                  ToastUtils.showErrorToast(AddVideoActivityV2.this, "上传详描视频失败");
                  resetUploadState();
                }
              }
            });
          }

          @Override
          public void onOssFailure(ClientException clientErrorMsg, ServiceException serviceException) {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                ToastUtils.showErrorToast(AddVideoActivityV2.this, "上传详描视频失败");
                resetUploadState();
              }
            });
          }
        });
      } else {
        ToastUtils.showToast(this, "上传失败");
        resetUploadState();
      }
    } else {
      ToastUtils.showToast(this, "正在上传中，请稍后......");
      resetUploadState();
    }
  }

  //发布
  public final void submitVideoProduct() {
    // Needs a merchant and a product. The publishing flag lets only the first call through until
    // resetUploadState clears it; later calls do nothing.
    if (!StringUtils.isEmpty(merchantId)) {
      if (!StringUtils.isEmpty(productId)) {
        if (!publishing) {
          publishing = true;
          //更新商品短视频
          List<VideoData> mainVideoList = new ArrayList<VideoData>();
          // Each list always holds exactly one VideoData, built from that slot's current name,
          // uploaded id and cover url.
          VideoData mainVideoData = new VideoData();
          mainVideoData.setName(mainVideoName);
          mainVideoData.setVideoUrl(mainVideoId);
          mainVideoData.setPreviewUrl(mainCoverUrl);
          mainVideoList.add(mainVideoData);
          String mainVideoDataJson = new Gson().toJson(mainVideoList);
          List<VideoData> desVideoList = new ArrayList<VideoData>();
          VideoData desVideoData = new VideoData();
          desVideoData.setName(desVideoName);
          desVideoData.setVideoUrl(desVideoId);
          desVideoData.setPreviewUrl(goodsCoverUrl);
          desVideoList.add(desVideoData);
          String desVideoDataJson = new Gson().toJson(desVideoList);
          updateProductVideoFile(merchantId, productId, mainVideoDataJson, desVideoDataJson);
        }
      } else {
        ToastUtils.showToast(this, "关联商品为空，发布失败");
        resetUploadState();
      }
    } else {
      ToastUtils.showToast(this, "商家为空，发布失败");
      resetUploadState();
    }
  }

  /**
   * The merchant id goes under key "m". loadingImage and its animation are handed to the service
   * helper with request id 158, whose reply is handled in onSuccess.
   */
  public final void updateProductVideoFile(String merchantId, String productId, String mainVideoInfo, String desVideoInfo) {
    String urlStr = "handler/product/updateProductVideoFile.jsx";
    Map<String, String> postDataMap = new HashMap<>();
    postDataMap.put("m", merchantId);
    postDataMap.put("productId", productId);
    postDataMap.put("mainVideo", mainVideoInfo);
    postDataMap.put("descVideo", desVideoInfo);
    // The two video lists are already JSON strings, so they are nested as escaped string values,
    // for example "mainVideo":"[{...}]", not as JSON arrays.
    String postData = new Gson().toJson(postDataMap);
    getAppState().serviceHelper.request(158, "bServerApi", urlStr, postData, this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
  }

  /**
   * Stops the animation only when it is running, then hides the image. A null image view is
   * ignored, and a null drawable still lets the view be hidden.
   */
  public final void stopLoadingAnimation(ImageView imageView, AnimationDrawable imageViewAnimationDrawable) {
    if (imageView != null) {
      if (imageViewAnimationDrawable != null && imageViewAnimationDrawable.isRunning()) {
        //停止动画效果
        imageViewAnimationDrawable.stop();
      }
      imageView.setVisibility(View.GONE);
    }
  }

}
