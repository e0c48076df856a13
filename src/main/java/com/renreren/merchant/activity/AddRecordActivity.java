/*
 * Records a sales amount for a store, with a remark and up to five photos, and sends it in two
 * network steps. Each photo slot keeps its state in two view tags, a 0/1 flag for whether the
 * default image was replaced and the file path. selectedPaths mirrors the same order for the
 * picker, and refreshPicViews works out which slots and delete buttons show from the tags. Tapping
 * a slot walks the permission checks, then PhotoPicker leads to the gallery (request 1002) or the
 * camera (request 1001), and onActivityResult rebuilds the slots. Submitting validates brand and
 * amount, compresses and uploads the filled slots under request 27, joins the returned file ids
 * with "|" and posts the record under request 108, closing the screen on code "0". The uploading
 * and submitting flags block repeat taps and are cleared on the failure replies, errors and
 * timeouts of those two requests.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import callback.ResponseCallback;

import com.imageselectlib.ImageSelector;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.RecordSalesData;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import ka.PhotoPicker;

import qa.FileProviderHelper;
import qa.StatusBarUtils;

import app.imaging.PermissionHelper;

import t.PermissionChecker;

import app.imagecache.BitmapCache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加销售额界面
 */
public class AddRecordActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, PhotoPicker.GalleryListener, PhotoPicker.CameraListener {

    //门店Id
    public String merchantId;
    //品牌Id
    public String brandNumber;

    //点击的图片位置
    public int pendingPicIndex = -1;

    //是否正在上传图片
    public boolean uploading = false;
    //上传图片得到的Id
    public String uploadedPicIds = "";
    //是否正在提交
    public boolean submitting = false;
    //屏幕宽度
    public int screenWidth;
    //状态栏高度
    public int statusBarHeight;
    //屏幕适配工具类
    public StatusBarHelper screenHelper;
    public LayoutInflater inflater;

    /**
     * 布局中控件
     */
    public ImageView loadingImage;
    
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public TextView uploadText;
    /**
     * Its raw text is sent unparsed by submitRecord; onClick only checks that it is not empty.
     */
    public EditText amountEdit;
    public EditText remarkEdit;

    /**
     * The five slot containers. adjustPicSizes makes each a square a sixth of the screen wide, and
     * refreshPicViews toggles their visibility.
     */
    public FrameLayout picFrame1;
    public FrameLayout picFrame2;
    public FrameLayout picFrame3;
    public FrameLayout picFrame4;
    public FrameLayout picFrame5;

    public ViewStub picStub1;
    public ViewStub picStub2;
    public ViewStub picStub3;
    public ViewStub picStub4;
    public ViewStub picStub5;

    /**
     * The inner layout of each slot, sized to the same square as its frame in adjustPicSizes.
     */
    public RelativeLayout picLayout1;
    public RelativeLayout picLayout2;
    public RelativeLayout picLayout3;
    public RelativeLayout picLayout4;
    public RelativeLayout picLayout5;

    /**
     * Each picImage carries two tags: add_record_default_image is 1 once a chosen picture replaced
     * the default and 0 after a reset, and add_record_data is the file path, empty after a reset.
     * uploadPics, getPicPaths, refreshPicViews and the delete handlers read slot state only from
     * these tags.
     */
    public ImageView picImage1;
    public ImageView picImage2;
    public ImageView picImage3;
    public ImageView picImage4;
    public ImageView picImage5;

    /**
     * refreshPicViews shows a delete button only over a filled slot.
     */
    public ImageView picDelete1;
    public ImageView picDelete2;
    public ImageView picDelete3;
    public ImageView picDelete4;
    public ImageView picDelete5;

    /**
     * 图片选择工具类
     */
    public PhotoPicker imagePicker;

    /**
     * 选择的图片
     */
    public ArrayList<String> selectedPaths;
    /**
     * Set by openCamera before the camera starts and read back by onActivityResult for request
     * 1001, so it must survive until the result arrives.
     */
    public File photoFile;

    /**
     * Only the upload (27) and submit (108) requests clear the in-progress flags. Any request code
     * still gets the timeout toast and has the loading view hidden.
     */
    @Override
    public void onTimeout(int requestCode) {
        if (requestCode == 27 ||
                requestCode == 108) {
            uploading = false;
            submitting = false;
        }
        ToastUtils.showRes(this, R.string.conn_time_out);
        // 提交完成后隐藏加载动画
        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * Dispatches on request code: 27 is the image upload sent by uploadPics and 108 is the record
     * sent by submitRecord. Other codes are ignored here.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object rec) {
        switch (requestCode) {
            case 27:
                handleUploadResult(rec);
                break;
            case 108:
                RecordSalesData data = (RecordSalesData) rec;
                if (data != null){
                    String code = data.getCode();
                    // Success means only a non-empty code equal to "0". Any other code shows the
                    // server message or a fallback and leaves the form open with the flags
                    // cleared, so the user can tap upload again.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)){
                        ToastUtils.showMessage(this,"录入成功");
                        uploading = false;
                        submitting = false;
                        // 提交完成后隐藏加载动画
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                        // This is the only place the screen closes after a submit; each failure
                        // path below keeps it open.
                        finish();
                    }else{
                        String msg = data.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(this, msg);
                        } else {
                            ToastUtils.showMessage(this, "录入销售额失败，请联系管理员");
                        }
                        uploading = false;
                        submitting = false;
                        // 提交完成后隐藏加载动画
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    }
                }else{
                    // A null reply body gets the same handling as a failure code.
                    ToastUtils.showMessage(this, "录入销售额失败，请联系管理员");
                    uploading = false;
                    submitting = false;
                    // 提交完成后隐藏加载动画
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
                break;
        }
    }

    /**
     * Reads the store id from extra "mId" and the brand id from "brandNumber". onClick checks
     * brandNumber before any upload, but merchantId is passed on to the upload and submit calls
     * unchecked.
     */
    @Override
    public void initData() {
        super.initData();
        merchantId = getIntent().getStringExtra("mId");//得到门店的Id
        brandNumber = getIntent().getStringExtra("brandNumber");//得到品牌Id
    }

    /**
     * Mirrors onTimeout. The flags are reset only for 27 and 108, errorCode is not inspected, and
     * the generic error toast and hideLoading run for every request code.
     */
    @Override
    public void onError(int requestCode, int errorCode) {
        if (requestCode == 27 ||
                requestCode == 108) {
            uploading = false;
            submitting = false;
        }
        ToastUtils.showRes(this, R.string.get_data_error);
        // 提交完成后隐藏加载动画
        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * The click handlers, uploadPics and refreshPicViews all dereference the views found here, so
     * this must run first. It ends with adjustPicSizes, which needs toolbarLayout and the slot
     * views already bound.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_add_record);

        // With a translucent status bar the content draws under it. adjustPicSizes then pushes the
        // toolbar down by the status bar height.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//透明状态栏

        // Wherever showLoading or hideLoading is called, this view's drawable is cast to
        // AnimationDrawable, so the layout must give it an animation drawable.
        loadingImage = (ImageView) findViewById(R.id.loadingImg);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);//工具栏
        backImage = (ImageView) findViewById(R.id.backImageView);//返回按钮
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);//标题
        titleText.setText("录入销售额");
        uploadText = (TextView) findViewById(R.id.uploadTextView);//上传按钮
        // Starts the validate, upload and submit chain in onClick.
        uploadText.setOnClickListener(this);
        amountEdit = (EditText) findViewById(R.id.amountEditText);//销售额
        remarkEdit = (EditText) findViewById(R.id.remarkEditText);//备注

        picFrame1 = (FrameLayout) findViewById(R.id.picFrameLayout1);//图片布局
        picFrame2 = (FrameLayout) findViewById(R.id.picFrameLayout2);
        picFrame3 = (FrameLayout) findViewById(R.id.picFrameLayout3);
        picFrame4 = (FrameLayout) findViewById(R.id.picFrameLayout4);
        picFrame5 = (FrameLayout) findViewById(R.id.picFrameLayout5);

        picStub1 = (ViewStub) findViewById(R.id.picViewStub1);//图片布局Stub
        picStub2 = (ViewStub) findViewById(R.id.picViewStub2);
        picStub3 = (ViewStub) findViewById(R.id.picViewStub3);
        picStub4 = (ViewStub) findViewById(R.id.picViewStub4);
        picStub5 = (ViewStub) findViewById(R.id.picViewStub5);

        picLayout1 = (RelativeLayout) findViewById(R.id.picRelativeLayout1);//单个图片布局
        picLayout2 = (RelativeLayout) findViewById(R.id.picRelativeLayout2);
        picLayout3 = (RelativeLayout) findViewById(R.id.picRelativeLayout3);
        picLayout4 = (RelativeLayout) findViewById(R.id.picRelativeLayout4);
        picLayout5 = (RelativeLayout) findViewById(R.id.picRelativeLayout5);

        picImage1 = (ImageView) findViewById(R.id.pic1);//单个图片
        // Tapping any slot image, filled or empty, goes through onClick, which records the slot
        // number and starts the permission chain.
        picImage1.setOnClickListener(this);
        picImage2 = (ImageView) findViewById(R.id.pic2);
        picImage2.setOnClickListener(this);
        picImage3 = (ImageView) findViewById(R.id.pic3);
        picImage3.setOnClickListener(this);
        picImage4 = (ImageView) findViewById(R.id.pic4);
        picImage4.setOnClickListener(this);
        picImage5 = (ImageView) findViewById(R.id.pic5);
        picImage5.setOnClickListener(this);

        picDelete1 = (ImageView) findViewById(R.id.picDel1);//删除按钮
        // A delete button pulls the later pictures down one slot; see onClick.
        picDelete1.setOnClickListener(this);
        picDelete2 = (ImageView) findViewById(R.id.picDel2);
        picDelete2.setOnClickListener(this);
        picDelete3 = (ImageView) findViewById(R.id.picDel3);
        picDelete3.setOnClickListener(this);
        picDelete4 = (ImageView) findViewById(R.id.picDel4);
        picDelete4.setOnClickListener(this);
        picDelete5 = (ImageView) findViewById(R.id.picDel5);
        picDelete5.setOnClickListener(this);

        adjustPicSizes();
    }


    /**
     * 上传图片
     */
    public final void uploadPics() {
        // Each filled slot (tag 1) is decoded again through BitmapCache from its stored path. It
        // is then written as a new JPEG in the app cache directory, named by the current
        // millisecond time. Empty slots leave their file null.
        File file1 = null;//创建5个文件，为图片压缩为指定大小的Bitmap后生成的文件
        if (picImage1.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage1.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换，上传图片
                String imagePath1 = (String) picImage1.getTag(R.id.add_record_data);//得到选择图片文件路径
                Bitmap bitProPic1 =  BitmapCache.getInstance().getBitmap(imagePath1);//得到缩放指定质量的Bitmap对象
                Date date = new Date();
                file1 = BitmapCache.getInstance().saveBitmap(bitProPic1, getApp().cachePath + "/" + date.getTime() + ".jpg");
            }
        }
        File file2 = null;
        if (picImage2.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage2.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换，上传图片
                String imagePath2 = (String) picImage2.getTag(R.id.add_record_data);//得到选择图片文件路径
                Bitmap bitProPic2 =  BitmapCache.getInstance().getBitmap(imagePath2);//得到缩放指定质量的Bitmap对象
                Date date = new Date();
                file2 = BitmapCache.getInstance().saveBitmap(bitProPic2, getApp().cachePath + "/" + date.getTime() + ".jpg");
            }
        }
        File file3 = null;
        if (picImage3.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage3.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换，上传图片
                String imagePath3 = (String) picImage3.getTag(R.id.add_record_data);//得到选择图片文件路径
                Bitmap bitProPic3 =  BitmapCache.getInstance().getBitmap(imagePath3);//得到缩放指定质量的Bitmap对象
                Date date = new Date();
                file3 = BitmapCache.getInstance().saveBitmap(bitProPic3, getApp().cachePath + "/" + date.getTime() + ".jpg");
            }
        }
        File file4 = null;
        if (picImage4.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage4.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换，上传图片
                String imagePath4 = (String) picImage4.getTag(R.id.add_record_data);//得到选择图片文件路径
                Bitmap bitProPic4 =  BitmapCache.getInstance().getBitmap(imagePath4);//得到缩放指定质量的Bitmap对象
                Date date = new Date();
                file4 = BitmapCache.getInstance().saveBitmap(bitProPic4, getApp().cachePath + "/" + date.getTime() + ".jpg");
            }
        }
        File file5 = null;
        if (picImage5.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage5.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换，上传图片
                String imagePath5 = (String) picImage5.getTag(R.id.add_record_data);//得到选择图片文件路径
                Bitmap bitProPic5 =  BitmapCache.getInstance().getBitmap(imagePath5);//得到缩放指定质量的Bitmap对象
                Date date = new Date();
                file5 = BitmapCache.getInstance().saveBitmap(bitProPic5, getApp().cachePath + "/" + date.getTime() + ".jpg");
            }
        }
        // With no filled slot nothing is sent. submitting is cleared and loading hidden so the
        // next tap can retry; uploading is untouched because no upload started.
        if (file1 == null
                && file2 == null
                && file3 == null
                && file4 == null
                && file5 == null){
            ToastUtils.showTip(this, "请上传图片");
            submitting = false;
            // 提交完成后隐藏加载动画
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }else{
            // Blocks a second upload while one is outstanding. The flag is set after the call and
            // cleared by the reply handlers, onTimeout or onError.
            if (!uploading) {
                // The five files go in slot order, nulls included, under request code 27, so
                // onSuccess routes the reply to handleUploadResult.
                getApp().serviceHelper.uploadImages(27, this, "", merchantId, file1, file2, file3, file4, file5, "100X100", null, null);
                uploading = true;
            }
        }
    }

    /**
     * 检查权限
     */
    public final void checkPermissionsAndPick() {
        // Permissions are asked one at a time in a fixed order: write storage (code 102), then
        // read storage (101), then camera. A grant for 101, 102 or 103 re-enters this method
        // through onRequestPermissionsResult, so the chooser opens only once all three are held.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 102);
        } else {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
            } else {
                if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //请求相机权限
                    if (PermissionHelper.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        // When a rationale is due, a dialog asks first. OK requests the camera
                        // under 103; Cancel only shows a toast and the chooser stays closed.
                        new AlertDialog.Builder(this)
                                .setTitle("title")
                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        PermissionHelper.requestPermissions(AddRecordActivity.this,
                                                new String[]{Manifest.permission.CAMERA}, 103);
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        ToastUtils.showTip(AddRecordActivity.this, "应用没有拍照权限，请先授权！");
                                    }
                                }).create().show();
                    } else {
                        // Without a rationale the camera is requested under code 1.
                        // onRequestPermissionsResult passes that code to the superclass instead of
                        // re-running this check.
                        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                    }
                } else {
                    // All three permissions are held, so open the gallery or camera chooser for
                    // pendingPicIndex.
                    showImageSelector();
                }
            }
        }
    }

    /*显示了无图片布局*/
    public void showNoPics() {
        // Empty state: only the first slot shows, as the add button with its default image. The
        // other frames are INVISIBLE so they keep their space in the row, their images are GONE,
        // and no delete button shows.
        picFrame1.setVisibility(View.VISIBLE);
        picFrame2.setVisibility(View.INVISIBLE);
        picFrame3.setVisibility(View.INVISIBLE);
        picFrame4.setVisibility(View.INVISIBLE);
        picFrame5.setVisibility(View.INVISIBLE);

        picImage1.setVisibility(View.VISIBLE);
        picImage2.setVisibility(View.GONE);
        picImage3.setVisibility(View.GONE);
        picImage4.setVisibility(View.GONE);
        picImage5.setVisibility(View.GONE);

        picDelete1.setVisibility(View.GONE);
        picDelete2.setVisibility(View.GONE);
        picDelete3.setVisibility(View.GONE);
        picDelete4.setVisibility(View.GONE);
        picDelete5.setVisibility(View.GONE);
    }

    /*得到所有的图片Path,使用 | 拼接；没有图片为空串*/
    public String getPicPaths() {
        // Walks slots 1 to 5 and appends each replaced slot's path through joinPaths. For example,
        // slot 1 "/a.jpg", slot 2 default and slot 3 "/b.jpg" give "/a.jpg|/b.jpg". A null tag
        // means the slot was never reset or filled, and it is skipped.
        String picPath = "";
        //得到第一张图片Path
        if (picImage1.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage1.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换
                String imagePath1 = (String) picImage1.getTag(R.id.add_record_data);//得到选择图片文件路径
                picPath = joinPaths(picPath, imagePath1);
            }
        }
        //得到第二张图片Path
        if (picImage2.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage2.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换
                String imagePath2 = (String) picImage2.getTag(R.id.add_record_data);//得到选择图片文件路径
                picPath = joinPaths(picPath, imagePath2);
            }
        }
        //得到第三张图片Path
        if (picImage3.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage3.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换
                String imagePath3 = (String) picImage3.getTag(R.id.add_record_data);//得到选择图片文件路径
                picPath = joinPaths(picPath, imagePath3);
            }
        }
        //得到第四张图片Path
        if (picImage4.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage4.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换
                String imagePath4 = (String) picImage4.getTag(R.id.add_record_data);//得到选择图片文件路径
                picPath = joinPaths(picPath, imagePath4);
            }
        }
        //得到第五张图片Path
        if (picImage5.getTag(R.id.add_record_default_image) != null) {
            if (((Integer) picImage5.getTag(R.id.add_record_default_image)) == 1) { // 默认图片已经被替换
                String imagePath5 = (String) picImage5.getTag(R.id.add_record_data);//得到选择图片文件路径
                picPath = joinPaths(picPath, imagePath5);
            }
        }
        // refreshPicViews derives the number of visible slots from this string, so an empty result
        // means no pictures.
        return picPath;
    }

    /**
     * Returns all five slots to the default picture with tag 0 and an empty path, then calls
     * refreshPicViews, which finds no paths and shows the empty state. onActivityResult calls this
     * before refilling, so slots past the new selection do not keep old pictures.
     */
    public void resetPics() {
        picImage1.setImageResource(R.mipmap.image_default);
        picImage1.setTag(R.id.add_record_default_image, 0);
        picImage1.setTag(R.id.add_record_data, "");

        picImage2.setImageResource(R.mipmap.image_default);
        picImage2.setTag(R.id.add_record_default_image, 0);
        picImage2.setTag(R.id.add_record_data, "");

        picImage3.setImageResource(R.mipmap.image_default);
        picImage3.setTag(R.id.add_record_default_image, 0);
        picImage3.setTag(R.id.add_record_data, "");

        picImage4.setImageResource(R.mipmap.image_default);
        picImage4.setTag(R.id.add_record_default_image, 0);
        picImage4.setTag(R.id.add_record_data, "");

        picImage5.setImageResource(R.mipmap.image_default);
        picImage5.setTag(R.id.add_record_default_image, 0);
        picImage5.setTag(R.id.add_record_data, "");
        refreshPicViews();
    }

    /**
     * Sizes the toolbar and the five slots from the screen width. It reads layout params from
     * views bound in initView, so it must run after them.
     */
    public final void adjustPicSizes() {
        screenHelper = new StatusBarHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        inflater = LayoutInflater.from(this);
        // 状态栏颜色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        // 修改状态栏图标颜色
        if (StatusBarUtils.setLightMode(this) == 0) {
            // When setLightMode returns 0, the bar is repainted black instead of the white set
            // just above.
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        //设置工具栏
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar below the translucent
        // status bar requested in initView.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);

        //单排5个都在的时候
        LinearLayout.LayoutParams frameLayoutParams = (LinearLayout.LayoutParams) picFrame1.getLayoutParams();
        // Each slot is a square screenWidth / 6 wide and each delete icon is screenWidth / 18, a
        // third of a slot; on a 1080-pixel-wide screen that is 180 and 60 pixels. Integer division
        // drops any remainder.
        frameLayoutParams.width = screenWidth / 6;
        frameLayoutParams.height = screenWidth / 6;
        picFrame1.setLayoutParams(frameLayoutParams);

        // The inner layout and the image get the same square, so the picture fills its frame.
        FrameLayout.LayoutParams relativeParams = (FrameLayout.LayoutParams) picLayout1.getLayoutParams();
        relativeParams.width = screenWidth / 6;
        relativeParams.height = screenWidth / 6;
        picLayout1.setLayoutParams(relativeParams);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) picImage1.getLayoutParams();
        imageParams.width = screenWidth / 6;
        imageParams.height = screenWidth / 6;
        picImage1.setLayoutParams(imageParams);

        // The delete icon's params are RelativeLayout params, so it sits inside the slot's
        // RelativeLayout on top of the picture.
        RelativeLayout.LayoutParams deleteParams = (RelativeLayout.LayoutParams) picDelete1.getLayoutParams();
        deleteParams.width = screenWidth / 18;
        deleteParams.height = screenWidth / 18;
        picDelete1.setLayoutParams(deleteParams);

        // Slots 2 to 5 repeat the same sizing with the same divisors.
        frameLayoutParams = (LinearLayout.LayoutParams) picFrame2.getLayoutParams();
        frameLayoutParams.width = screenWidth / 6;
        frameLayoutParams.height = screenWidth / 6;
        picFrame2.setLayoutParams(frameLayoutParams);

        relativeParams = (FrameLayout.LayoutParams) picLayout2.getLayoutParams();
        relativeParams.width = screenWidth / 6;
        relativeParams.height = screenWidth / 6;
        picLayout2.setLayoutParams(relativeParams);

        imageParams = (RelativeLayout.LayoutParams) picImage2.getLayoutParams();
        imageParams.width = screenWidth / 6;
        imageParams.height = screenWidth / 6;
        picImage2.setLayoutParams(imageParams);

        deleteParams = (RelativeLayout.LayoutParams) picDelete2.getLayoutParams();
        deleteParams.width = screenWidth / 18;
        deleteParams.height = screenWidth / 18;
        picDelete2.setLayoutParams(deleteParams);

        frameLayoutParams = (LinearLayout.LayoutParams) picFrame3.getLayoutParams();
        frameLayoutParams.width = screenWidth / 6;
        frameLayoutParams.height = screenWidth / 6;
        picFrame3.setLayoutParams(frameLayoutParams);

        relativeParams = (FrameLayout.LayoutParams) picLayout3.getLayoutParams();
        relativeParams.width = screenWidth / 6;
        relativeParams.height = screenWidth / 6;
        picLayout3.setLayoutParams(relativeParams);

        imageParams = (RelativeLayout.LayoutParams) picImage3.getLayoutParams();
        imageParams.width = screenWidth / 6;
        imageParams.height = screenWidth / 6;
        picImage3.setLayoutParams(imageParams);

        deleteParams = (RelativeLayout.LayoutParams) picDelete3.getLayoutParams();
        deleteParams.width = screenWidth / 18;
        deleteParams.height = screenWidth / 18;
        picDelete1.setLayoutParams(deleteParams);

        frameLayoutParams = (LinearLayout.LayoutParams) picFrame4.getLayoutParams();
        frameLayoutParams.width = screenWidth / 6;
        frameLayoutParams.height = screenWidth / 6;
        picFrame4.setLayoutParams(frameLayoutParams);

        relativeParams = (FrameLayout.LayoutParams) picLayout4.getLayoutParams();
        relativeParams.width = screenWidth / 6;
        relativeParams.height = screenWidth / 6;
        picLayout4.setLayoutParams(picLayout1.getLayoutParams());

        imageParams = (RelativeLayout.LayoutParams) picImage4.getLayoutParams();
        imageParams.width = screenWidth / 6;
        imageParams.height = screenWidth / 6;
        picImage4.setLayoutParams(imageParams);

        deleteParams = (RelativeLayout.LayoutParams) picDelete4.getLayoutParams();
        deleteParams.width = screenWidth / 18;
        deleteParams.height = screenWidth / 18;
        picDelete4.setLayoutParams(deleteParams);

        frameLayoutParams = (LinearLayout.LayoutParams) picFrame5.getLayoutParams();
        frameLayoutParams.width = screenWidth / 6;
        frameLayoutParams.height = screenWidth / 6;
        picFrame5.setLayoutParams(frameLayoutParams);

        relativeParams = (FrameLayout.LayoutParams) picLayout5.getLayoutParams();
        relativeParams.width = screenWidth / 6;
        relativeParams.height = screenWidth / 6;
        picLayout5.setLayoutParams(relativeParams);

        imageParams = (RelativeLayout.LayoutParams) picImage5.getLayoutParams();
        imageParams.width = screenWidth / 6;
        imageParams.height = screenWidth / 6;
        picImage5.setLayoutParams(imageParams);

        deleteParams = (RelativeLayout.LayoutParams) picDelete5.getLayoutParams();
        deleteParams.width = screenWidth / 18;
        deleteParams.height = screenWidth / 18;
        picDelete5.setLayoutParams(deleteParams);
    }

    /*打开相册*/
    public final void openGallery() {
        //检测权限
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Only read storage is checked here, under code 101. A grant re-enters
            // checkPermissionsAndPick, not this method.
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        } else {
            // Created on first use so that origin() below always gets a list.
            if (selectedPaths == null) {
                selectedPaths = new ArrayList<>();
            }
            //显示Multi图片选择器
            ImageSelector selector = ImageSelector.create(this);
            // Camera capture goes through openCamera, so the selector offers stored images only.
            selector.showCamera(false);
            selector.count(5);//最大5张
            selector.multi();
            // Hands the current selection to the selector. The list it returns under
            // "select_result" replaces the whole selection in onActivityResult.
            selector.origin(selectedPaths);
            selector.start(this, 1002);//REQUEST_CODE==1002;
        }
    }

    /*把list中下标为index的removes掉*/
    public void removePicAt(int index) {
        //剩下的选择结果中移除index
        if (selectedPaths != null) {
            // Keeps selectedPaths in the same order as the slots after a delete. Callers pass the
            // zero-based slot, 0 to 4, and an index at or past the list size is ignored.
            if (selectedPaths.size() > 0) {
                if (index < selectedPaths.size()) {
                    selectedPaths.remove(index);
                }
            }
        }
    }

    /**
     * 请求权限
     */
    public final void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        //判断是否需要说明申请权限的原因
        if (PermissionHelper.shouldShowRequestPermissionRationale(AddRecordActivity.this,
                permission)) {
            // When the system says a rationale is due, the message is shown first and OK requests
            // the permission under the caller's code. Cancel just closes the dialog, leaving the
            // permission unrequested.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionHelper.requestPermissions(AddRecordActivity.this,
                                    new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            // Otherwise the permission is requested at once, and the answer arrives in
            // onRequestPermissionsResult with the same requestCode.
            PermissionHelper.requestPermissions(AddRecordActivity.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 当选择图片或者使用相机后回调
     * REQUEST_CODE==1002
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the slots as they were.
        if (resultCode == Activity.RESULT_OK) {
            // imagePicker is set by showImageSelector and cleared after a good result, so a result
            // that arrives without a live picker is refused.
            if (imagePicker == null) {
                ToastUtils.showTip(this, "选择图片失败");
                return;
            }
            // Position read back from the picker. The camera branch treats it as the 1-based slot
            // that was tapped: it compares it with the list size and uses maxSize - 1 as the
            // index.
            int maxSize = imagePicker.getPosition();
            //最终选择的图片列表;
            ArrayList<String> lastSelect = new ArrayList<>();

            //使用请求码判断：自带选择图片还是相机
            if (requestCode == 1002) { //使用自带图片选择器
                // Gallery result: the returned list is the whole new selection, so the old one is
                // dropped.
                lastSelect = data.getStringArrayListExtra("select_result");
                if (selectedPaths != null && selectedPaths.size() > 0) {
                    selectedPaths.clear();
                }
            } else if (requestCode == 1001) { //使用相机
                // Camera result: the camera wrote the picture to photoFile through the URI given
                // in openCamera.
                String picPath = photoFile.getAbsolutePath();//得到生成相片的路径
                if (selectedPaths != null && selectedPaths.size() > 0) { //已经选择了图片
                    // The tapped slot lies within the current selection, so the list is copied
                    // with the tapped entry swapped for the new photo and empty entries skipped.
                    // Example: [a, b, c] with slot 2 tapped gives [a, photo, c].
                    if (maxSize <= selectedPaths.size()) { //点击的是已有图片,则用新得到的替换该位置
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            String str = selectedPaths.get(i);//已经选择的图片
                            if (!StringUtils.isEmpty(str)) {
                                if (maxSize - 1 == i) {
                                    lastSelect.add(picPath);//替换所点击位置的图片
                                } else {
                                    lastSelect.add(str);
                                }
                            }
                        }
                    } else {//点击的是空位
                        // The tapped slot lies past the selection, so the photo goes after the
                        // existing pictures. Example: [a, b] with slot 3 tapped gives [a, b,
                        // photo].
                        lastSelect.add(picPath);
                        lastSelect.addAll(0, selectedPaths);//已选择的图片排在前面
                    }
                    selectedPaths.clear();
                } else {
                    // No earlier selection, so the photo becomes the only picture.
                    lastSelect.add(picPath);
                }
            }

            //显示图片
            resetPics();
            // selectedPaths is rebuilt from lastSelect. For a request code other than 1001 or
            // 1002, lastSelect stays empty, so the slots end up cleared and the failure toast
            // below shows.
            if (selectedPaths == null) {
                selectedPaths = new ArrayList<>();
            } else {
                selectedPaths.clear();
            }
            selectedPaths.addAll(lastSelect);

            if (selectedPaths != null) {
                if (selectedPaths.size() > 0) {
                    //取前五张
                    if (selectedPaths.size() > 0) {
                        // Slots are filled in order from the first five entries, each marked with
                        // tag 1 and its path. They are set INVISIBLE here, and refreshPicViews
                        // decides the final visibility from the tags.
                        picImage1.setVisibility(View.INVISIBLE);
                        String imagePath1 = selectedPaths.get(0);
                        // The same path is stored as the slot's tag, so uploadPics can decode it
                        // again at upload time.
                        Bitmap bitmap1 =  BitmapCache.getInstance().getBitmap(imagePath1);
                        picImage1.setImageBitmap(bitmap1);
                        picImage1.setTag(R.id.add_record_data, imagePath1);
                        picImage1.setTag(R.id.add_record_default_image, 1);
                    }
                    if (selectedPaths.size() > 1) {
                        picImage2.setVisibility(View.INVISIBLE);
                        String imagePath2 = selectedPaths.get(1);
                        Bitmap bitmap2 =  BitmapCache.getInstance().getBitmap(imagePath2);
                        picImage2.setImageBitmap(bitmap2);
                        picImage2.setTag(R.id.add_record_data, imagePath2);
                        picImage2.setTag(R.id.add_record_default_image, 1);
                    }
                    if (selectedPaths.size() > 2) {
                        picImage3.setVisibility(View.INVISIBLE);
                        String imagePath3 = selectedPaths.get(2);
                        Bitmap bitmap3 =  BitmapCache.getInstance().getBitmap(imagePath3);
                        picImage3.setImageBitmap(bitmap3);
                        picImage3.setTag(R.id.add_record_data, imagePath3);
                        picImage3.setTag(R.id.add_record_default_image, 1);
                    }
                    if (selectedPaths.size() > 3) {
                        picImage4.setVisibility(View.INVISIBLE);
                        String imagePath4 = selectedPaths.get(3);
                        Bitmap bitmap4 =  BitmapCache.getInstance().getBitmap(imagePath4);
                        picImage4.setImageBitmap(bitmap4);
                        picImage4.setTag(R.id.add_record_data, imagePath4);
                        picImage4.setTag(R.id.add_record_default_image, 1);
                    }
                    if (selectedPaths.size() > 4) {
                        picImage5.setVisibility(View.INVISIBLE);
                        String imagePath5 = selectedPaths.get(4);
                        Bitmap bitmap5 =  BitmapCache.getInstance().getBitmap(imagePath5);
                        picImage5.setImageBitmap(bitmap5);
                        picImage5.setTag(R.id.add_record_data, imagePath5);
                        picImage5.setTag(R.id.add_record_default_image, 1);
                    }
                    // Shows the filled slots plus one empty add slot, with delete buttons on the
                    // filled ones.
                    refreshPicViews();

                    if (imagePicker != null) {//置为null，便于回收
                        // Cleared after a good result, so the next result needs a new picker from
                        // showImageSelector.
                        imagePicker = null;
                    }
                } else {
                    // Reached when the result carried no paths at all.
                    ToastUtils.showTip(this, "选择图片信息失败");
                }
            } else {
                ToastUtils.showTip(this, "选择图片信息失败");
            }
        }
    }

    /**
     * Routes taps. Back closes the screen, and upload validates and starts the upload chain. A
     * slot image records its 1-based position and starts the permission chain. A delete button
     * clears that slot and pulls later slots down.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.uploadTextView:
                // Loading is shown before the submitting check, so a repeat tap while a submit is
                // running returns with the indicator still up.
                showLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                if (submitting)
                    return;
                // Set before validation. Each failed check below clears it again and hides
                // loading, so the button works on the next tap.
                submitting = true;
                //判断品牌
                if(StringUtils.isEmpty(brandNumber)){
                    submitting = false;
                    // 提交完成后隐藏加载动画
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    ToastUtils.showTip(this, "获取品牌数据失败");
                    return;
                }
                //判断销售金额
                if(StringUtils.isEmpty(amountEdit.getText().toString())){
                    submitting = false;
                    // 提交完成后隐藏加载动画
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    ToastUtils.showTip(this, "请填写销售金额");
                    return;
                }
                // A still-running upload blocks a second one; the tap only shows a toast and
                // starts no request.
                if (!uploading) {//如果没有在上传图片
                    uploadPics();
                } else {
                    ToastUtils.showTip(this, "正在上传图片，请稍后点击！");
                }
                break;
            case R.id.pic1:
                // Slot numbers here are 1-based, unlike the zero-based index of removePicAt.
                // showImageSelector hands this value to PhotoPicker.
                pendingPicIndex = 1;
                checkPermissionsAndPick();
                break;
            case R.id.pic2:
                pendingPicIndex = 2;
                checkPermissionsAndPick();
                break;
            case R.id.pic3:
                pendingPicIndex = 3;
                checkPermissionsAndPick();
                break;
            case R.id.pic4:
                pendingPicIndex = 4;
                checkPermissionsAndPick();
                break;
            case R.id.pic5:
                pendingPicIndex = 5;
                checkPermissionsAndPick();
                break;
            case R.id.picDel1://删除图片1
                // Each following filled slot copies its drawable and tags to the slot before it,
                // and the last filled slot reverts to the default image with tag 0 and an empty
                // path. Example: [a, b, c, empty, empty] with delete 1 gives [b, c, empty, empty,
                // empty].
                if (((Integer) picImage2.getTag(R.id.add_record_default_image)) == 1) {//图片2存在
                    // The existing drawable is reused, so nothing is decoded again.
                    picImage1.setImageDrawable(picImage2.getDrawable());//把第二张图片设置为第一张
                    picImage1.setTag(R.id.add_record_default_image, 1);
                    picImage1.setTag(R.id.add_record_data, picImage2.getTag(R.id.add_record_data));
                    if (((Integer) picImage3.getTag(R.id.add_record_default_image)) == 1) {//判断第3张图片是否存在
                        picImage2.setImageDrawable(picImage3.getDrawable());//把第三张图片设置为第二张
                        picImage2.setTag(R.id.add_record_default_image, 1);
                        picImage2.setTag(R.id.add_record_data, picImage3.getTag(R.id.add_record_data));
                        if (((Integer) picImage4.getTag(R.id.add_record_default_image)) == 1) {
                            picImage3.setImageDrawable(picImage4.getDrawable());
                            picImage3.setTag(R.id.add_record_default_image, 1);
                            picImage3.setTag(R.id.add_record_data, picImage4.getTag(R.id.add_record_data));
                            if (((Integer) picImage5.getTag(R.id.add_record_default_image)) == 1) {
                                picImage4.setImageDrawable(picImage5.getDrawable());
                                picImage4.setTag(R.id.add_record_default_image, 1);
                                picImage4.setTag(R.id.add_record_data, picImage5.getTag(R.id.add_record_data));
                                picImage5.setImageResource(R.mipmap.image_default);
                                picImage5.setTag(R.id.add_record_default_image, 0);
                                picImage5.setTag(R.id.add_record_data, "");
                            } else {
                                picImage4.setImageResource(R.mipmap.image_default);
                                picImage4.setTag(R.id.add_record_default_image, 0);
                                picImage4.setTag(R.id.add_record_data, "");
                            }
                        } else {
                            picImage3.setImageResource(R.mipmap.image_default);
                            picImage3.setTag(R.id.add_record_default_image, 0);
                            picImage3.setTag(R.id.add_record_data, "");
                        }
                    } else {
                        picImage2.setImageResource(R.mipmap.image_default);
                        picImage2.setTag(R.id.add_record_default_image, 0);
                        picImage2.setTag(R.id.add_record_data, "");
                    }
                } else {
                    picImage1.setImageResource(R.mipmap.image_default);
                    picImage1.setTag(R.id.add_record_default_image, 0);
                    picImage1.setTag(R.id.add_record_data, "");
                }
                // Removes index 0 from selectedPaths so the list keeps the slot order, then
                // refreshes which slots and delete buttons show.
                removePicAt(0);
                refreshPicViews();
                break;
            case R.id.picDel2:
                // The same shift, starting from slot 2; slot 1 is untouched.
                if (((Integer) picImage3.getTag(R.id.add_record_default_image)) == 1) {//图片3存在
                    picImage2.setImageDrawable(picImage3.getDrawable());//把第三张图片设置为第二张
                    picImage2.setTag(R.id.add_record_default_image, 1);
                    picImage2.setTag(R.id.add_record_data, picImage3.getTag(R.id.add_record_data));
                    if (((Integer) picImage4.getTag(R.id.add_record_default_image)) == 1) {
                        picImage3.setImageDrawable(picImage4.getDrawable());
                        picImage3.setTag(R.id.add_record_default_image, 1);
                        picImage3.setTag(R.id.add_record_data, picImage4.getTag(R.id.add_record_data));
                        if (((Integer) picImage5.getTag(R.id.add_record_default_image)) == 1) {
                            picImage4.setImageDrawable(picImage5.getDrawable());
                            picImage4.setTag(R.id.add_record_default_image, 1);
                            picImage4.setTag(R.id.add_record_data, picImage5.getTag(R.id.add_record_data));
                            picImage5.setImageResource(R.mipmap.image_default);
                            picImage5.setTag(R.id.add_record_default_image, 0);
                            picImage5.setTag(R.id.add_record_data, "");
                        } else {
                            picImage4.setImageResource(R.mipmap.image_default);
                            picImage4.setTag(R.id.add_record_default_image, 0);
                            picImage4.setTag(R.id.add_record_data, "");
                        }
                    } else {
                        picImage3.setImageResource(R.mipmap.image_default);
                        picImage3.setTag(R.id.add_record_default_image, 0);
                        picImage3.setTag(R.id.add_record_data, "");
                    }
                } else {
                    picImage2.setImageResource(R.mipmap.image_default);
                    picImage2.setTag(R.id.add_record_default_image, 0);
                    picImage2.setTag(R.id.add_record_data, "");
                }
                removePicAt(1);
                refreshPicViews();
                break;
            case R.id.picDel3:
                // The same shift, starting from slot 3.
                if (((Integer) picImage4.getTag(R.id.add_record_default_image)) == 1) {//图片4存在
                    picImage3.setImageDrawable(picImage4.getDrawable());//把第四张图片设置为第三张
                    picImage3.setTag(R.id.add_record_default_image, 1);
                    picImage3.setTag(R.id.add_record_data, picImage4.getTag(R.id.add_record_data));
                    if (((Integer) picImage5.getTag(R.id.add_record_default_image)) == 1) {
                        picImage4.setImageDrawable(picImage5.getDrawable());
                        picImage4.setTag(R.id.add_record_default_image, 1);
                        picImage4.setTag(R.id.add_record_data, picImage5.getTag(R.id.add_record_data));
                        picImage5.setImageResource(R.mipmap.image_default);
                        picImage5.setTag(R.id.add_record_default_image, 0);
                        picImage5.setTag(R.id.add_record_data, "");
                    } else {
                        picImage4.setImageResource(R.mipmap.image_default);
                        picImage4.setTag(R.id.add_record_default_image, 0);
                        picImage4.setTag(R.id.add_record_data, "");
                    }
                } else {
                    picImage3.setImageResource(R.mipmap.image_default);
                    picImage3.setTag(R.id.add_record_default_image, 0);
                    picImage3.setTag(R.id.add_record_data, "");
                }
                removePicAt(2);
                refreshPicViews();
                break;
            case R.id.picDel4:
                // Only slot 5 can move up into slot 4.
                if (((Integer) picImage5.getTag(R.id.add_record_default_image)) == 1) {//图片5存在
                    picImage4.setImageDrawable(picImage5.getDrawable());//把第5张图片设置为第四张
                    picImage4.setTag(R.id.add_record_default_image, 1);
                    picImage4.setTag(R.id.add_record_data, picImage5.getTag(R.id.add_record_data));
                    picImage5.setImageResource(R.mipmap.image_default);
                    picImage5.setTag(R.id.add_record_default_image, 0);
                    picImage5.setTag(R.id.add_record_data, "");
                } else {
                    picImage4.setImageResource(R.mipmap.image_default);
                    picImage4.setTag(R.id.add_record_default_image, 0);
                    picImage4.setTag(R.id.add_record_data, "");
                }
                removePicAt(3);
                refreshPicViews();
                break;
            case R.id.picDel5:
                // Nothing follows the last slot, so it only reverts to the default.
                picImage5.setImageResource(R.mipmap.image_default);
                picImage5.setTag(R.id.add_record_default_image, 0);
                picImage5.setTag(R.id.add_record_data, "");
                removePicAt(4);
                refreshPicViews();
                break;
        }
    }

    /**
     * 权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 102 (write storage), 101 (read storage) and 103 (camera after a rationale) re-run
        // checkPermissionsAndPick on a grant, which moves to the next missing permission or opens
        // the chooser. A denial, or an empty grantResults from an interrupted request, shows a
        // toast instead.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                ToastUtils.showTip(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                ToastUtils.showTip(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                ToastUtils.showTip(this, "应用没有拍照权限，请先授权！");
            }
        } else {
            // Other codes, including 1 from the camera request without a rationale, go to the
            // superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Appends path to a "|"-separated list and returns the new string; an empty path leaves the
     * list as it was. Examples: ("", "a") gives "a", ("a", "b") gives "a|b", ("a", "") gives "a".
     * Used for local file paths and for uploaded file ids.
     */
    public String joinPaths(String picPaths, String path) {
        if (StringUtils.isEmpty(picPaths)) {
            if (!StringUtils.isEmpty(path)) {
                picPaths += path;
            }
        } else {
            if (!StringUtils.isEmpty(path)) {
                picPaths += ("|" + path);
            }
        }
        return picPaths;
    }

    /**
     * Visibility follows the slot tags through getPicPaths. With n pictures (1 to 4), frames and
     * images 1 to n+1 show, the extra one being the empty add slot, along with delete buttons 1 to
     * n. Frames past that are INVISIBLE to keep their place in the row, while their images and
     * delete buttons are GONE.
     */
    public void refreshPicViews() {
        String picPaths = getPicPaths();
        if (StringUtils.isEmpty(picPaths)) {
            showNoPics();//显示了无图片布局
        } else {
            //拆分
            String[] paths = picPaths.split("\\|");
            if (paths != null && paths.length > 0) {
                // Example: one picture gives frames 1 and 2 visible, image 2 as the add slot, and
                // delete button 1 only.
                if (paths.length == 1) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.INVISIBLE);
                    picFrame4.setVisibility(View.INVISIBLE);
                    picFrame5.setVisibility(View.INVISIBLE);

                    picImage1.setVisibility(View.VISIBLE);
                    picImage2.setVisibility(View.VISIBLE);
                    picImage3.setVisibility(View.GONE);
                    picImage4.setVisibility(View.GONE);
                    picImage5.setVisibility(View.GONE);

                    picDelete1.setVisibility(View.VISIBLE);
                    picDelete2.setVisibility(View.GONE);
                    picDelete3.setVisibility(View.GONE);
                    picDelete4.setVisibility(View.GONE);
                    picDelete5.setVisibility(View.GONE);
                } else if (paths.length == 2) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.INVISIBLE);
                    picFrame5.setVisibility(View.INVISIBLE);

                    picImage1.setVisibility(View.VISIBLE);
                    picImage2.setVisibility(View.VISIBLE);
                    picImage3.setVisibility(View.VISIBLE);
                    picImage4.setVisibility(View.GONE);
                    picImage5.setVisibility(View.GONE);

                    picDelete1.setVisibility(View.VISIBLE);
                    picDelete2.setVisibility(View.VISIBLE);
                    picDelete3.setVisibility(View.GONE);
                    picDelete4.setVisibility(View.GONE);
                    picDelete5.setVisibility(View.GONE);
                } else if (paths.length == 3) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.VISIBLE);
                    picFrame5.setVisibility(View.INVISIBLE);

                    picImage1.setVisibility(View.VISIBLE);
                    picImage2.setVisibility(View.VISIBLE);
                    picImage3.setVisibility(View.VISIBLE);
                    picImage4.setVisibility(View.VISIBLE);
                    picImage5.setVisibility(View.GONE);

                    picDelete1.setVisibility(View.VISIBLE);
                    picDelete2.setVisibility(View.VISIBLE);
                    picDelete3.setVisibility(View.VISIBLE);
                    picDelete4.setVisibility(View.GONE);
                    picDelete5.setVisibility(View.GONE);
                } else if (paths.length == 4) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.VISIBLE);
                    picFrame5.setVisibility(View.VISIBLE);

                    picImage1.setVisibility(View.VISIBLE);
                    picImage2.setVisibility(View.VISIBLE);
                    picImage3.setVisibility(View.VISIBLE);
                    picImage4.setVisibility(View.VISIBLE);
                    picImage5.setVisibility(View.VISIBLE);

                    picDelete1.setVisibility(View.VISIBLE);
                    picDelete2.setVisibility(View.VISIBLE);
                    picDelete3.setVisibility(View.VISIBLE);
                    picDelete4.setVisibility(View.VISIBLE);
                    picDelete5.setVisibility(View.GONE);
                } else if (paths.length == 5) {
                    picFrame1.setVisibility(View.VISIBLE);
                    picFrame2.setVisibility(View.VISIBLE);
                    picFrame3.setVisibility(View.VISIBLE);
                    picFrame4.setVisibility(View.VISIBLE);
                    picFrame5.setVisibility(View.VISIBLE);

                    picImage1.setVisibility(View.VISIBLE);
                    picImage2.setVisibility(View.VISIBLE);
                    picImage3.setVisibility(View.VISIBLE);
                    picImage4.setVisibility(View.VISIBLE);
                    picImage5.setVisibility(View.VISIBLE);

                    picDelete1.setVisibility(View.VISIBLE);
                    picDelete2.setVisibility(View.VISIBLE);
                    picDelete3.setVisibility(View.VISIBLE);
                    picDelete4.setVisibility(View.VISIBLE);
                    picDelete5.setVisibility(View.VISIBLE);
                }
            } else {
                showNoPics();
            }
        }
    }

    /**
     * 处理上传图片返回的数据
     */
    public final void handleUploadResult(Object rec) {
        // rec is cast to UploadImagesResponse, the reply type of request 27 sent by uploadPics.
        UploadImagesResponse response = (UploadImagesResponse) rec;
        if (response != null) {
            String errorCode = response.getCode();
            // Accepted only when the code is "0". The returned file ids then become uploadedPicIds
            // and submitRecord sends the record. uploading stays true through the submit and is
            // cleared by its reply, error or timeout.
            if (!StringUtils.isEmpty(errorCode) && "0".equals(errorCode)) {
                List<UploadPicsDetailData> dataList = response.getFileList();
                if (dataList != null && dataList.size() > 0) {
                    // Reset first so that ids from an earlier attempt are not carried over.
                    uploadedPicIds = "";
                    if (dataList.size() > 0) {
                        // Up to the first five entries are read in list order, and null entries
                        // and empty ids are skipped. With ids "x", "", "y" the result is "x|y".
                        UploadPicsDetailData detailData = dataList.get(0);
                        if (detailData != null) {
                            String imgId = detailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(imgId)) {
                                uploadedPicIds = joinPaths(uploadedPicIds, imgId);
                            }
                        }
                    }

                    if (dataList.size() > 1) {
                        UploadPicsDetailData detailData = dataList.get(1);
                        if (detailData != null) {
                            String imgId = detailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(imgId)) {
                                uploadedPicIds = joinPaths(uploadedPicIds, imgId);
                            }
                        }
                    }

                    if (dataList.size() > 2) {
                        UploadPicsDetailData detailData = dataList.get(2);
                        if (detailData != null) {
                            String imgId = detailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(imgId)) {
                                uploadedPicIds = joinPaths(uploadedPicIds, imgId);
                            }
                        }
                    }

                    if (dataList.size() > 3) {
                        UploadPicsDetailData detailData = dataList.get(3);
                        if (detailData != null) {
                            String imgId = detailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(imgId)) {
                                uploadedPicIds = joinPaths(uploadedPicIds, imgId);
                            }
                        }
                    }

                    if (dataList.size() > 4) {
                        UploadPicsDetailData detailData = dataList.get(4);
                        if (detailData != null) {
                            String imgId = detailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(imgId)) {
                                uploadedPicIds = joinPaths(uploadedPicIds, imgId);
                            }
                        }
                    }
                    // Second step of the chain: post the record with the collected ids under
                    // request 108.
                    submitRecord();
                } else {
                    // A success reply with no files counts as a failure. The flags are cleared and
                    // loading hidden so the user can retry.
                    ToastUtils.showTip(this, "选择图片失败");
                    uploading = false;
                    submitting = false;
                    // 提交完成后隐藏加载动画
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
            } else {
                // The server message is shown when present, else the fallback text.
                String msg = response.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showTip(this, msg);
                } else {
                    ToastUtils.showTip(this, "选择图片失败");
                }
                uploading = false;
                submitting = false;
                // 提交完成后隐藏加载动画
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            }
        } else {
            // A null reply gets the same failure handling.
            ToastUtils.showTip(this, "选择图片失败");
            uploading = false;
            submitting = false;
            // 提交完成后隐藏加载动画
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }

    /**
     * 调用PhotoPicker组件，显示选择图片的对话框
     */
    public final void showImageSelector() {
        // pendingPicIndex stays -1 until a slot is tapped, so the chooser opens only for a known
        // slot. The position is passed to PhotoPicker along with this activity, which implements
        // both picker listeners.
        if (pendingPicIndex != -1) {
            imagePicker = new PhotoPicker(this, this, this, this,
                    null, 1, pendingPicIndex);
            // The picker stays in imagePicker, and onActivityResult reads the tapped position back
            // from it.
            imagePicker.show();//显示选择图片的对话框
        } else {
            ToastUtils.showTip(this, "无法选择图片!");
        }
    }

    /**
     * 调起系统相机
     */
    public final void openCamera() {
        // Asks the system camera to write a full picture to photoFile; the result comes back under
        // request 1001.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有存储卡，有则将照片存储在photoFile下
        if (FileProviderHelper.hasSdcard()) {
            // The name comes from the current time to the second, and the file sits at the top of
            // external storage.
            String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            // FileProviderHelper turns the file into a URI for the camera to write to. photoFile
            // stays in the field because onActivityResult needs its path.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(this, photoFile));
            startActivityForResult(takePictureIntent, 1001);
        } else {
            // Without external storage no capture is started.
            ToastUtils.showTip(this, "未找到存储卡，无法存储照片！");
        }
    }

    /**
     * 提交
     */
    public final void submitRecord() {
        // Amount and remark are sent as typed. onClick has already checked that the amount is not
        // empty, and uploadedPicIds holds the "|"-joined ids from handleUploadResult.
        String amount = amountEdit.getText().toString();
        String remark = remarkEdit.getText().toString();

        // Request 108 routes the reply to onSuccess. The loading view and its animation are handed
        // to the helper as well.
        getApp().serviceHelper.addSalesRecord(108,
                merchantId, amount,uploadedPicIds, remark, brandNumber,
                this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * PhotoPicker callback for the gallery choice; the dialog and extras are not used.
     */
    @Override
    public void onGalleryChosen(DialogInterface dialog, Object... extras) {
       openGallery();
    }

    /**
     * PhotoPicker callback for the camera choice; the dialog and extras are not used.
     */
    @Override
    public void onCameraChosen(DialogInterface dialog, Object... extras) {
       openCamera();
    }

    //显示提交数据时的“旋转加载”提示信息。
    public final void showLoading(ImageView loadingImage, AnimationDrawable anim) {
        // The parameters shadow the fields of the same name; every call passes loadingImage and
        // its drawable. A null view or animation is tolerated, and start is skipped while the
        // animation already runs.
        if (loadingImage != null) {
            // 正在加载数据
            loadingImage.setVisibility(View.VISIBLE);
            // 开始播放加载动画
            if (anim != null) {
                if (!anim.isRunning()) {
                    anim.start();
                }
            }
        }
    }

    //隐藏提交数据时的“旋转加载”提示信息。
    public final void hideLoading(ImageView loadingImage, AnimationDrawable anim) {
        // Stops the animation before hiding the view. The success and failure paths all call this,
        // and when nothing is showing it only sets the view GONE again.
        if (loadingImage != null) {
            if (anim != null) {
                if (anim.isRunning()) {
                    anim.stop();
                }
            }
            // 加载数据完毕后隐藏加载动画
            loadingImage.setVisibility(View.GONE);
        }
    }
}
