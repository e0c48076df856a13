/*
 * Screen for creating a new activity record for a merchant. The user picks a merchant on a
 * separate selection screen, types a title, fills up to five activity pictures and one sign-up
 * picture from the gallery or camera, and then submits. Each picture view holds its own state in
 * two view tags: a 0/1 filled flag and the local file path. picPaths and coverPaths mirror the
 * chosen paths so the gallery picker can preselect them. Submitting runs a strict chain of network
 * calls: the activity pictures are uploaded under request code 77, then the sign-up picture under
 * 95, and the create request under 96 only after both uploads succeed. The submitting,
 * uploadingPics and uploadingCover flags block repeat taps while the chain runs, and each failure,
 * timeout or error path clears them and hides the loading animation.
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

import androidx.appcompat.app.AlertDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.imageselectlib.ImageSelector;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.merchant.Logistics;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ka.PhotoPicker;

import qa.FileProviderHelper;
import qa.StatusBarUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

import app.imagecache.BitmapCache;

/**
 * Implements ResponseCallback so the service helper reports upload and create results through
 * onSuccess, onTimeout and onError. It is the View.OnClickListener for every tappable view
 * registered in initViews. It also acts as the PhotoPicker gallery and camera listener, so the
 * user's choice in the chooser lands in onGalleryChosen or onCameraChosen.
 */
public class ActivitiesManageActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, PhotoPicker.GalleryListener, PhotoPicker.CameraListener {

    public ImageLoader presenter;
    public ImageView loadingImage;
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    public TextView uploadText;
    public LayoutInflater inflater;
    public StatusBarHelper screenHelper;
    /**
     * Screen width in pixels, cached by adjustLayoutSizes; the picture slots are sized as
     * fractions of it.
     */
    public int screenWidth;
    /**
     * Status bar height in pixels. The toolbar is pushed down by this much because the window
     * draws under a translucent status bar.
     */
    public int statusBarHeight;
    public RelativeLayout chooseMerchantRoot;
    public TextView chooseMerchantText;
    public EditText activitiesTitleEdit;
    // activity pictures
    public FrameLayout picFrameLayout1;
    public FrameLayout picFrameLayout2;
    public FrameLayout picFrameLayout3;
    public FrameLayout picFrameLayout4;
    public FrameLayout picFrameLayout5;
    public ViewStub picViewStub1;
    public ViewStub picViewStub2;
    public ViewStub picViewStub3;
    public ViewStub picViewStub4;
    public ViewStub picViewStub5;
    /**
     * Each slot is a FrameLayout holding a RelativeLayout, which contains the picture ImageView
     * and its small delete ImageView. adjustLayoutSizes resizes these layers together.
     */
    public RelativeLayout picRelativeLayout1;
    public RelativeLayout picRelativeLayout2;
    public RelativeLayout picRelativeLayout3;
    public RelativeLayout picRelativeLayout4;
    public RelativeLayout picRelativeLayout5;
    /**
     * The five picture views double as state holders. Tag add_activities_default_image is 1 when
     * the slot shows a chosen picture and 0 for the placeholder. Tag add_activities_data holds
     * that picture's local path, or an empty string.
     */
    public ImageView pic1;
    public ImageView pic2;
    public ImageView pic3;
    public ImageView pic4;
    public ImageView pic5;
    /**
     * Delete buttons. Tapping one shifts each later filled slot one place left, so filled slots
     * stay packed at the front of the row.
     */
    public ImageView picDel1;
    public ImageView picDel2;
    public ImageView picDel3;
    public ImageView picDel4;
    public ImageView picDel5;
    /**
     * Each slot tap sets this to 1..5, and the sign-up picture tap sets 1. openPicker refuses to
     * open while it is still -1, which can only be the case before the first tap.
     */
    public int picIndex = -1;  //选择图片时 在上传出传递的需要区上传图片的位置索引
    // sign-up picture
    public FrameLayout addActivitiesBtnPicFrameLayout;
    public ViewStub addActivitiesBtnPicViewStub;
    public RelativeLayout addActivitiesBtnPicRelativeLayout;
    /**
     * Sign-up picture view, using the same two tags as the activity picture slots.
     */
    public ImageView addActivitiesBtnPic;
    public ImageView addActivitiesBtnPicDel;
    /**
     * Created by openPicker for each pick and nulled after a result is applied. onActivityResult
     * treats a null picker as a failed pick and reads the maximum picture count from it when
     * merging a camera shot.
     */
    public PhotoPicker photoPicker;
    /**
     * Local paths of the chosen activity pictures, in slot order. The list is passed to the
     * gallery selector as its preselection and kept aligned with the slots by removePicAt on
     * deletes. It stays null until the first pick.
     */
    public ArrayList<String> picPaths;
    /**
     * Set when the activity pictures upload is sent and held until the chain ends in success or
     * any failure. While set, a submit tap does not start a second upload.
     */
    public boolean uploadingPics = false;

    /**
     * Server file ids of the uploaded activity pictures joined with '|'. handlePicsUploadResult
     * rebuilds it and createActivity sends it. It is distinct from the getPicIds result, which
     * joins local paths.
     */
    public String picIds = "";
    /**
     * Chooses which target a pick result fills: true for the single sign-up picture, false for the
     * five activity slots. Each slot tap sets it before the permission chain starts.
     */
    public boolean coverMode = false;
    /**
     * Chosen sign-up picture paths, passed to the selector as its preselection in cover mode. Only
     * the first entry is shown and later uploaded.
     */
    public ArrayList<String> coverPaths;
    /**
     * Set while the sign-up picture upload is in flight and cleared wherever the chain ends.
     */
    public boolean uploadingCover = false;
    /**
     * Server file id of the uploaded sign-up picture, taken from the first returned entry only.
     */
    public String coverPicIds = "";
    /**
     * Guards the whole submit sequence. It is set by a submit tap when no submit is running, and
     * cleared by validation failures and at every end of the upload-and-create chain.
     */
    public boolean submitting = false;
    /**
     * Target file handed to the camera app. Its path is read back on the camera result, because
     * with EXTRA_OUTPUT the camera writes the image to this file rather than returning it in the
     * result intent.
     */
    public File photoFile;

    /**
     * Id of the selected merchant, filled from the selection screen result. It is emptied whenever
     * that result is cancelled or incomplete, and submission stops while it is empty.
     */
    public String merchantId;

    /**
     * Inflates the layout, finds each view and registers this activity as the click listener for
     * back, submit, merchant choice, the five slots, their delete buttons and the sign-up picture.
     * Sizing runs last because it reads the layout params of the views found here.
     */
    @Override
    public void initViews() {
        setContentView(R.layout.activity_activities_manage);

        // Lets content draw under the status bar; adjustLayoutSizes offsets the toolbar by the
        // status bar height to make up for it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);
        uploadText = (TextView) findViewById(R.id.uploadTextView);

        // The toolbar's right-hand text view serves as the submit button.
        uploadText.setText("创建活动");
        uploadText.setOnClickListener(this);

        chooseMerchantRoot = (RelativeLayout) findViewById(R.id.chooseMerchantRootRelativeLayout);

        chooseMerchantText = (TextView) findViewById(R.id.chooseMerchantTextView);
        chooseMerchantText.setOnClickListener(this);
        activitiesTitleEdit = (EditText) findViewById(R.id.activitiesTitleEditText);
        // activity pictures
        picFrameLayout1 = (FrameLayout) findViewById(R.id.picFrameLayout1);
        picFrameLayout2 = (FrameLayout) findViewById(R.id.picFrameLayout2);
        picFrameLayout3 = (FrameLayout) findViewById(R.id.picFrameLayout3);
        picFrameLayout4 = (FrameLayout) findViewById(R.id.picFrameLayout4);
        picFrameLayout5 = (FrameLayout) findViewById(R.id.picFrameLayout5);
        picViewStub1 = (ViewStub) findViewById(R.id.picViewStub1);
        picViewStub2 = (ViewStub) findViewById(R.id.picViewStub2);
        picViewStub3 = (ViewStub) findViewById(R.id.picViewStub3);
        picViewStub4 = (ViewStub) findViewById(R.id.picViewStub4);
        picViewStub5 = (ViewStub) findViewById(R.id.picViewStub5);
        picRelativeLayout1 = (RelativeLayout) findViewById(R.id.picRelativeLayout1);
        picRelativeLayout2 = (RelativeLayout) findViewById(R.id.picRelativeLayout2);
        picRelativeLayout3 = (RelativeLayout) findViewById(R.id.picRelativeLayout3);
        picRelativeLayout4 = (RelativeLayout) findViewById(R.id.picRelativeLayout4);
        picRelativeLayout5 = (RelativeLayout) findViewById(R.id.picRelativeLayout5);
        pic1 = (ImageView) findViewById(R.id.pic1);
        pic1.setOnClickListener(this);
        pic2 = (ImageView) findViewById(R.id.pic2);
        pic2.setOnClickListener(this);
        pic3 = (ImageView) findViewById(R.id.pic3);
        pic3.setOnClickListener(this);
        pic4 = (ImageView) findViewById(R.id.pic4);
        pic4.setOnClickListener(this);
        pic5 = (ImageView) findViewById(R.id.pic5);
        pic5.setOnClickListener(this);
        picDel1 = (ImageView) findViewById(R.id.picDel1);
        picDel1.setOnClickListener(this);
        picDel2 = (ImageView) findViewById(R.id.picDel2);
        picDel2.setOnClickListener(this);
        picDel3 = (ImageView) findViewById(R.id.picDel3);
        picDel3.setOnClickListener(this);
        picDel4 = (ImageView) findViewById(R.id.picDel4);
        picDel4.setOnClickListener(this);
        picDel5 = (ImageView) findViewById(R.id.picDel5);
        picDel5.setOnClickListener(this);

        // sign-up picture
        addActivitiesBtnPicFrameLayout = (FrameLayout) findViewById(R.id.addActivitiesBtnPicFrameLayout);
        addActivitiesBtnPicViewStub = (ViewStub) findViewById(R.id.addActivitiesBtnPicViewStub);
        addActivitiesBtnPicRelativeLayout = (RelativeLayout) findViewById(R.id.addActivitiesBtnPicRelativeLayout);
        addActivitiesBtnPic = (ImageView) findViewById(R.id.addActivitiesBtnPic);
        addActivitiesBtnPic.setOnClickListener(this);
        addActivitiesBtnPicDel = (ImageView) findViewById(R.id.addActivitiesBtnPicDel);
        addActivitiesBtnPicDel.setOnClickListener(this);

        // adjust layout sizes to the screen width
        adjustLayoutSizes();
    }

    // adjust layout sizes to the screen width
    public final void adjustLayoutSizes() {
        // Reads the screen metrics once into fields, so the sizes below all derive from the same
        // width.
        screenHelper = new StatusBarHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        inflater = LayoutInflater.from(this);
        // Paints the status bar white first. When getStatusBarStyle reports 0, the second call
        // repaints it black, overriding the first only in that case.
        StatusBarUtils.setStatusBarColor(ActivitiesManageActivity.this, ActivitiesManageActivity.this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

        int style = StatusBarUtils.getStatusBarStyle(ActivitiesManageActivity.this);
        if (style == 0) {
            StatusBarUtils.setStatusBarColor(ActivitiesManageActivity.this, ActivitiesManageActivity.this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        // Moves the toolbar below the status bar. This is needed because FLAG_TRANSLUCENT_STATUS
        // lets content start at the very top of the window.
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        //pics
        LinearLayout.LayoutParams picFrameLayout1_add_goods_btn_layoutParams = (LinearLayout.LayoutParams) picFrameLayout1.getLayoutParams();
        picFrameLayout1_add_goods_btn_layoutParams.width = screenWidth / 6;
        picFrameLayout1_add_goods_btn_layoutParams.height = screenWidth / 6;
        picFrameLayout1.setLayoutParams(picFrameLayout1_add_goods_btn_layoutParams);

        FrameLayout.LayoutParams picRelativeLayout_add_goods_btn_layoutParams1 = (FrameLayout.LayoutParams) picRelativeLayout1.getLayoutParams();
        picRelativeLayout_add_goods_btn_layoutParams1.width = screenWidth / 6;
        picRelativeLayout_add_goods_btn_layoutParams1.height = screenWidth / 6;
        picRelativeLayout1.setLayoutParams(picRelativeLayout_add_goods_btn_layoutParams1);

        RelativeLayout.LayoutParams pic1_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) pic1.getLayoutParams();
        pic1_add_goods_btn_layoutParams.width = screenWidth / 6;
        pic1_add_goods_btn_layoutParams.height = screenWidth / 6;
        pic1.setLayoutParams(pic1_add_goods_btn_layoutParams);

        RelativeLayout.LayoutParams picDel1_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) picDel1.getLayoutParams();
        picDel1_add_goods_btn_layoutParams.width = screenWidth / 18;
        picDel1_add_goods_btn_layoutParams.height = screenWidth / 18;
        picDel1.setLayoutParams(picDel1_add_goods_btn_layoutParams);


        LinearLayout.LayoutParams picFrameLayout2_add_goods_btn_layoutParams2 = (LinearLayout.LayoutParams) picFrameLayout2.getLayoutParams();
        picFrameLayout2_add_goods_btn_layoutParams2.width = screenWidth / 6;
        picFrameLayout2_add_goods_btn_layoutParams2.height = screenWidth / 6;
        picFrameLayout2.setLayoutParams(picFrameLayout2_add_goods_btn_layoutParams2);

        FrameLayout.LayoutParams picRelativeLayout_add_goods_btn_layoutParams2 = (FrameLayout.LayoutParams) picRelativeLayout2.getLayoutParams();
        picRelativeLayout_add_goods_btn_layoutParams2.width = screenWidth / 6;
        picRelativeLayout_add_goods_btn_layoutParams2.height = screenWidth / 6;
        picRelativeLayout2.setLayoutParams(picRelativeLayout_add_goods_btn_layoutParams2);

        RelativeLayout.LayoutParams pic2_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) pic2.getLayoutParams();
        pic2_add_goods_btn_layoutParams.width = screenWidth / 6;
        pic2_add_goods_btn_layoutParams.height = screenWidth / 6;
        pic2.setLayoutParams(pic2_add_goods_btn_layoutParams);

        RelativeLayout.LayoutParams picDel2_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) picDel2.getLayoutParams();
        picDel2_add_goods_btn_layoutParams.width = screenWidth / 18;
        picDel2_add_goods_btn_layoutParams.height = screenWidth / 18;
        picDel2.setLayoutParams(picDel2_add_goods_btn_layoutParams);

        LinearLayout.LayoutParams picFrameLayout3_add_goods_btn_layoutParams3 = (LinearLayout.LayoutParams) picFrameLayout3.getLayoutParams();
        picFrameLayout3_add_goods_btn_layoutParams3.width = screenWidth / 6;
        picFrameLayout3_add_goods_btn_layoutParams3.height = screenWidth / 6;
        picFrameLayout3.setLayoutParams(picFrameLayout3_add_goods_btn_layoutParams3);

        FrameLayout.LayoutParams picRelativeLayout_add_goods_btn_layoutParams3 = (FrameLayout.LayoutParams) picRelativeLayout3.getLayoutParams();
        picRelativeLayout_add_goods_btn_layoutParams3.width = screenWidth / 6;
        picRelativeLayout_add_goods_btn_layoutParams3.height = screenWidth / 6;
        picRelativeLayout3.setLayoutParams(picRelativeLayout_add_goods_btn_layoutParams3);

        RelativeLayout.LayoutParams pic3_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) pic3.getLayoutParams();
        pic3_add_goods_btn_layoutParams.width = screenWidth / 6;
        pic3_add_goods_btn_layoutParams.height = screenWidth / 6;
        pic3.setLayoutParams(pic3_add_goods_btn_layoutParams);

        RelativeLayout.LayoutParams picDel3_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) picDel3.getLayoutParams();
        picDel3_add_goods_btn_layoutParams.width = screenWidth / 18;
        picDel3_add_goods_btn_layoutParams.height = screenWidth / 18;
        picDel1.setLayoutParams(picDel3_add_goods_btn_layoutParams);

        LinearLayout.LayoutParams picFrameLayout4_add_goods_btn_layoutParams4 = (LinearLayout.LayoutParams) picFrameLayout4.getLayoutParams();
        picFrameLayout4_add_goods_btn_layoutParams4.width = screenWidth / 6;
        picFrameLayout4_add_goods_btn_layoutParams4.height = screenWidth / 6;
        picFrameLayout4.setLayoutParams(picFrameLayout4_add_goods_btn_layoutParams4);

        FrameLayout.LayoutParams picRelativeLayout_add_goods_btn_layoutParams4 = (FrameLayout.LayoutParams) picRelativeLayout4.getLayoutParams();
        picRelativeLayout_add_goods_btn_layoutParams4.width = screenWidth / 6;
        picRelativeLayout_add_goods_btn_layoutParams4.height = screenWidth / 6;
        picRelativeLayout4.setLayoutParams(picRelativeLayout_add_goods_btn_layoutParams2);

        RelativeLayout.LayoutParams pic4_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) pic4.getLayoutParams();
        pic4_add_goods_btn_layoutParams.width = screenWidth / 6;
        pic4_add_goods_btn_layoutParams.height = screenWidth / 6;
        pic4.setLayoutParams(pic4_add_goods_btn_layoutParams);

        RelativeLayout.LayoutParams picDel4_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) picDel4.getLayoutParams();
        picDel4_add_goods_btn_layoutParams.width = screenWidth / 18;
        picDel4_add_goods_btn_layoutParams.height = screenWidth / 18;
        picDel4.setLayoutParams(picDel4_add_goods_btn_layoutParams);

        LinearLayout.LayoutParams picFrameLayout5_add_goods_btn_layoutParams5 = (LinearLayout.LayoutParams) picFrameLayout5.getLayoutParams();
        picFrameLayout5_add_goods_btn_layoutParams5.width = screenWidth / 6;
        picFrameLayout5_add_goods_btn_layoutParams5.height = screenWidth / 6;
        picFrameLayout5.setLayoutParams(picFrameLayout5_add_goods_btn_layoutParams5);

        FrameLayout.LayoutParams picRelativeLayout_add_goods_btn_layoutParams5 = (FrameLayout.LayoutParams) picRelativeLayout5.getLayoutParams();
        picRelativeLayout_add_goods_btn_layoutParams5.width = screenWidth / 6;
        picRelativeLayout_add_goods_btn_layoutParams5.height = screenWidth / 6;
        picRelativeLayout5.setLayoutParams(picRelativeLayout_add_goods_btn_layoutParams5);

        RelativeLayout.LayoutParams pic5_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) pic5.getLayoutParams();
        pic5_add_goods_btn_layoutParams.width = screenWidth / 6;
        pic5_add_goods_btn_layoutParams.height = screenWidth / 6;
        pic5.setLayoutParams(pic5_add_goods_btn_layoutParams);

        RelativeLayout.LayoutParams picDel5_add_goods_btn_layoutParams = (RelativeLayout.LayoutParams) picDel5.getLayoutParams();
        picDel5_add_goods_btn_layoutParams.width = screenWidth / 18;
        picDel5_add_goods_btn_layoutParams.height = screenWidth / 18;
        picDel5.setLayoutParams(picDel5_add_goods_btn_layoutParams);

        // The sign-up picture slot uses the same one-sixth square and one-eighteenth delete icon,
        // so it lines up with the activity slots.
        LinearLayout.LayoutParams addActivitiesBtnPicFrameLayout_add_activities_btn_layoutParams1 = (LinearLayout.LayoutParams) addActivitiesBtnPicFrameLayout.getLayoutParams();
        addActivitiesBtnPicFrameLayout_add_activities_btn_layoutParams1.width = screenWidth / 6;
        addActivitiesBtnPicFrameLayout_add_activities_btn_layoutParams1.height = screenWidth / 6;
        addActivitiesBtnPicFrameLayout.setLayoutParams(addActivitiesBtnPicFrameLayout_add_activities_btn_layoutParams1);

        FrameLayout.LayoutParams addActivitiesBtnPicRelativeLayout_add_activities_btn_layoutParams1 = (FrameLayout.LayoutParams) addActivitiesBtnPicRelativeLayout.getLayoutParams();
        addActivitiesBtnPicRelativeLayout_add_activities_btn_layoutParams1.width = screenWidth / 6;
        addActivitiesBtnPicRelativeLayout_add_activities_btn_layoutParams1.height = screenWidth / 6;
        addActivitiesBtnPicRelativeLayout.setLayoutParams(addActivitiesBtnPicRelativeLayout_add_activities_btn_layoutParams1);


        RelativeLayout.LayoutParams addActivitiesBtnPic_add_activities_btn_layoutParams1 = (RelativeLayout.LayoutParams) addActivitiesBtnPic.getLayoutParams();
        addActivitiesBtnPic_add_activities_btn_layoutParams1.width = screenWidth / 6;
        addActivitiesBtnPic_add_activities_btn_layoutParams1.height = screenWidth / 6;
        addActivitiesBtnPic.setLayoutParams(addActivitiesBtnPic_add_activities_btn_layoutParams1);

        RelativeLayout.LayoutParams addActivitiesBtnPicDel_add_activities_btn_layoutParams = (RelativeLayout.LayoutParams) addActivitiesBtnPicDel.getLayoutParams();
        addActivitiesBtnPicDel_add_activities_btn_layoutParams.width = screenWidth / 18;
        addActivitiesBtnPicDel_add_activities_btn_layoutParams.height = screenWidth / 18;
        addActivitiesBtnPicDel.setLayoutParams(addActivitiesBtnPicDel_add_activities_btn_layoutParams);
    }

    /**
     * Routes all taps by view id. Slot taps record the target in coverMode and picIndex before
     * starting the permission chain. The chain may pause for permission dialogs, and the pick
     * result is applied later using those fields.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.backImageView:
                finish();
                break;
            // Request code 1009 is matched in onActivityResult to read back the chosen merchant.
            case R.id.chooseMerchantTextView:
                Intent intent = new Intent(ActivitiesManageActivity.this, AddGoodsSelecltMerchantActivity.class);
                startActivityForResult(intent, 1009);
                break;
            // picIndex records which slot was tapped. A pick result still refills the slots from
            // the whole path list, starting at slot 1.
            case R.id.pic1:
                coverMode = false;
                picIndex = 1;
                checkPickPermission();
                break;
            case R.id.pic2:
                coverMode = false;
                picIndex = 2;
                checkPickPermission();
                break;
            case R.id.pic3:
                coverMode = false;
                picIndex = 3;
                checkPickPermission();
                break;
            case R.id.pic4:
                coverMode = false;
                picIndex = 4;
                checkPickPermission();
                break;
            case R.id.pic5:
                coverMode = false;
                picIndex = 5;
                checkPickPermission();
                break;
            // Deleting slot 1 shifts each following filled slot one place left, copying the
            // drawable and both tags. The first unfilled position reached becomes a placeholder.
            // For example, with slots A, B, C filled: pic1 takes B, pic2 takes C, and pic3 is
            // reset because pic4 is empty, leaving B, C and a placeholder. The unboxing casts
            // expect each later slot to carry an integer flag tag, which resetPics gives all five.
            case R.id.picDel1:
                if ((int) pic2.getTag(R.id.add_activities_default_image) == 1) {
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
                                pic5.setImageResource(R.mipmap.image_default);
                                pic5.setTag(R.id.add_activities_default_image, 0);
                                pic5.setTag(R.id.add_activities_data, "");
                            } else {
                                pic4.setImageResource(R.mipmap.image_default);
                                pic4.setTag(R.id.add_activities_default_image, 0);
                                pic4.setTag(R.id.add_activities_data, "");
                            }

                        } else {
                            pic3.setImageResource(R.mipmap.image_default);
                            pic3.setTag(R.id.add_activities_default_image, 0);
                            pic3.setTag(R.id.add_activities_data, "");
                        }
                    } else {
                        pic2.setImageResource(R.mipmap.image_default);
                        pic2.setTag(R.id.add_activities_default_image, 0);
                        pic2.setTag(R.id.add_activities_data, "");
                    }
                } else {
                    pic1.setImageResource(R.mipmap.image_default);
                    pic1.setTag(R.id.add_activities_default_image, 0);
                    pic1.setTag(R.id.add_activities_data, "");
                }

                //刷新picpaths
                removePicAt(0);
                refreshPicVisibility();
                break;
            // Same left shift, starting at slot 2; slot 1 is left as it is.
            case R.id.picDel2:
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
                            pic5.setImageResource(R.mipmap.image_default);
                            pic5.setTag(R.id.add_activities_default_image, 0);
                            pic5.setTag(R.id.add_activities_data, "");
                        } else {
                            pic4.setImageResource(R.mipmap.image_default);
                            pic4.setTag(R.id.add_activities_default_image, 0);
                            pic4.setTag(R.id.add_activities_data, "");
                        }
                    } else {
                        pic3.setImageResource(R.mipmap.image_default);
                        pic3.setTag(R.id.add_activities_default_image, 0);
                        pic3.setTag(R.id.add_activities_data, "");
                    }
                } else {
                    pic2.setImageResource(R.mipmap.image_default);
                    pic2.setTag(R.id.add_activities_default_image, 0);
                    pic2.setTag(R.id.add_activities_data, "");
                }
                removePicAt(1);
                refreshPicVisibility();
                break;
            // Only slots 4 and 5 can move down into slot 3. The deeper the deleted slot, the fewer
            // later slots can shift into it.
            case R.id.picDel3:
                if ((int) pic4.getTag(R.id.add_activities_default_image) == 1) {
                    pic3.setImageDrawable(pic4.getDrawable());
                    pic3.setTag(R.id.add_activities_default_image, 1);
                    pic3.setTag(R.id.add_activities_data, pic4.getTag(R.id.add_activities_data));

                    if ((int) pic5.getTag(R.id.add_activities_default_image) == 1) {
                        pic4.setImageDrawable(pic5.getDrawable());
                        pic4.setTag(R.id.add_activities_default_image, 1);
                        pic4.setTag(R.id.add_activities_data, pic5.getTag(R.id.add_activities_data));
                        pic5.setImageResource(R.mipmap.image_default);
                        pic5.setTag(R.id.add_activities_default_image, 0);
                        pic5.setTag(R.id.add_activities_data, "");
                    } else {
                        pic4.setImageResource(R.mipmap.image_default);
                        pic4.setTag(R.id.add_activities_default_image, 0);
                        pic4.setTag(R.id.add_activities_data, "");
                    }
                } else {
                    pic3.setImageResource(R.mipmap.image_default);
                    pic3.setTag(R.id.add_activities_default_image, 0);
                    pic3.setTag(R.id.add_activities_data, "");
                }
                removePicAt(2);
                refreshPicVisibility();
                break;
            case R.id.picDel4:
                if ((int) pic5.getTag(R.id.add_activities_default_image) == 1) {
                    pic4.setImageDrawable(pic5.getDrawable());
                    pic4.setTag(R.id.add_activities_default_image, 1);
                    pic4.setTag(R.id.add_activities_data, pic5.getTag(R.id.add_activities_data));
                    pic5.setImageResource(R.mipmap.image_default);
                    pic5.setTag(R.id.add_activities_default_image, 0);
                    pic5.setTag(R.id.add_activities_data, "");
                } else {
                    pic4.setImageResource(R.mipmap.image_default);
                    pic4.setTag(R.id.add_activities_default_image, 0);
                    pic4.setTag(R.id.add_activities_data, "");
                }
                removePicAt(3);
                refreshPicVisibility();
                break;
            // The last slot has nothing after it, so it is simply cleared before its path is
            // dropped from picPaths.
            case R.id.picDel5:
                pic5.setImageResource(R.mipmap.image_default);
                pic5.setTag(R.id.add_activities_default_image, 0);
                pic5.setTag(R.id.add_activities_data, "");
                removePicAt(4);
                refreshPicVisibility();
                break;
            // The sign-up picture reuses the picking flow in cover mode. picIndex is set to 1 so
            // openPicker's -1 check passes.
            case R.id.addActivitiesBtnPic:
                coverMode = true;
                picIndex = 1;
                checkPickPermission();
                break;
            // Clears the sign-up picture slot and its path list entry. The delete icon hides
            // itself because nothing is left to remove.
            case R.id.addActivitiesBtnPicDel:
                addActivitiesBtnPic.setImageResource(R.mipmap.image_default);
                addActivitiesBtnPic.setTag(R.id.add_activities_default_image, 0);
                addActivitiesBtnPic.setTag(R.id.add_activities_data, "");
                removeCoverPic(0);
                addActivitiesBtnPicDel.setVisibility(View.GONE);
                break;
            // The loading animation starts before the guard, so a tap during an active submit
            // keeps it showing without starting anything else. Validation checks the merchant
            // first, then the title. Each failure undoes submitting and the loading state so the
            // user can fix the form and tap again.
            case R.id.uploadTextView:
                showLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                if (!submitting) {
                    submitting = true;
                    if (StringUtils.isEmpty(merchantId)) {
                        submitting = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                        ToastUtils.showWarning(ActivitiesManageActivity.this, "请选择所属商家");
                        return;
                    }

                    if (StringUtils.isEmpty(activitiesTitleEdit.getText().toString())) {
                        submitting = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                        ToastUtils.showWarning(ActivitiesManageActivity.this, "请填写活动标题");
                        return;
                    }


                    // The pictures upload is the first link of the chain; every later step is
                    // driven from onSuccess.
                    if (!uploadingPics) {
                        //开始上传图片
                        uploadPics();
                    } else {
                        //请不要重复点击！
                        ToastUtils.showWarning(ActivitiesManageActivity.this, "正在上传图片，请稍后点击！");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Called when the gallery option is chosen in the PhotoPicker chooser. The target was already
     * stored in coverMode and picIndex by the slot tap.
     */
    @Override
    public void onGalleryChosen(DialogInterface dialog, Object... o) {
        openImagePicker();
    }

    /**
     * Camera counterpart of onGalleryChosen.
     */
    @Override
    public void onCameraChosen(DialogInterface dialog, Object... o) {
        openCamera();
    }

    /**
     * Launches the system camera, writing to a new .jpg in the root of external storage. The file
     * name is the current time down to the second, with underscores between fields. The file is
     * kept in photoFile for the 1001 result, and FileProviderHelper supplies the Uri handed to the
     * camera. Without mounted storage nothing is launched and a warning is shown.
     */
    public final void openCamera() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileProviderHelper.isSdCardMounted()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String fileName = dateFormat.format(new Date());
            photoFile = new File(Environment.getExternalStorageDirectory(), fileName + ".jpg");
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderHelper.getUriForFile(ActivitiesManageActivity.this, photoFile));
            startActivityForResult(takePhotoIntent, 1001);
        } else {
            ToastUtils.showWarning(ActivitiesManageActivity.this, "未找到存储卡，无法存储照片！");
        }
    }

    /**
     * Opens the multi-image selector with request code 1002 once read access is held. Otherwise it
     * asks for read access under code 101; granting it restarts checkPickPermission rather than
     * reopening this selector directly. Cover mode allows one picture and activity mode five. The
     * current path list is passed as the preselection, created empty on first use so it is never
     * null there.
     */
    public final void openImagePicker() {
        //判断是否具有权限
        if (ContextCompat.checkSelfPermission(ActivitiesManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        } else {
            if (coverMode) {
                if (coverPaths == null) {
                    coverPaths = new ArrayList<String>();
                }
                /* 普通选择图片 */
                ImageSelector selector = ImageSelector.create(ActivitiesManageActivity.this);
                selector.setShowCamera(false);
                selector.setMaxCount(1);
                selector.reset();
                selector.setSelected(coverPaths);
                selector.start(ActivitiesManageActivity.this, 1002);
            } else {
                if (picPaths == null) {
                    picPaths = new ArrayList<String>();
                }
                /* 普通选择图片 */
                ImageSelector selector = ImageSelector.create(ActivitiesManageActivity.this);
                selector.setShowCamera(false);
                selector.setMaxCount(5);
                selector.reset();
                selector.setSelected(picPaths);
                selector.start(ActivitiesManageActivity.this, 1002);
            }
        }
    }

    /**
     * Each granted request with code 101, 102 or 103 re-enters checkPickPermission, which asks for
     * the next missing permission. Permissions are therefore gathered one per round until the
     * chooser opens, and a denial ends the flow with a warning. Any other code goes to the
     * superclass, including the code 1 camera request from checkPickPermission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPickPermission();
            } else {
                ToastUtils.showWarning(ActivitiesManageActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPickPermission();
            } else {
                ToastUtils.showWarning(ActivitiesManageActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPickPermission();
            } else {
                ToastUtils.showWarning(ActivitiesManageActivity.this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Checks write storage, then read storage, then camera. It requests the first missing
     * permission and stops; only when all three are held does it open the chooser. Because the
     * grant callback calls back here, a fresh install with none of them granted sees three prompts
     * in that order.
     */
    public final void checkPickPermission() {
        //判断是否具有权限
        if (ContextCompat.checkSelfPermission(ActivitiesManageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 102);
        else if (ContextCompat.checkSelfPermission(ActivitiesManageActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
        else if (ContextCompat.checkSelfPermission(ActivitiesManageActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            if (ActivityCompat.shouldShowRequestPermissionRationale(ActivitiesManageActivity.this, Manifest.permission.CAMERA)) {
                // When the platform says a rationale should be shown for the camera, a plain
                // dialog asks first. Confirming requests the camera permission under 103;
                // declining only shows a warning. Without a rationale the request goes out
                // directly under code 1.
                new AlertDialog.Builder(ActivitiesManageActivity.this).setTitle("title").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ActivitiesManageActivity.this, new String[]{Manifest.permission.CAMERA}, 103);
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showWarning(ActivitiesManageActivity.this, "应用没有拍照权限，请先授权！");
                    }
                }).create().show();
            } else {
                ActivityCompat.requestPermissions(ActivitiesManageActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        else
            openPicker();
    }

    /**
     * When the platform reports that a rationale should be shown, an explanatory dialog comes
     * before the system prompt. The cancel button has no listener, so cancelling just dismisses
     * the dialog and no request is sent. Otherwise the permission is requested straight away under
     * the given code, which onRequestPermissionsResult matches.
     */
    public final void requestPermissionWithRationale(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(ActivitiesManageActivity.this, permission)) {
            new AlertDialog.Builder(ActivitiesManageActivity.this).setTitle(R.string.mis_permission_dialog_title).setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(ActivitiesManageActivity.this, new String[]{permission}, requestCode);
                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            ActivityCompat.requestPermissions(ActivitiesManageActivity.this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Handles two kinds of result. The merchant choice under 1009 is handled whatever its result
     * code. Any successful image result is handled too: 1002 from the gallery, 1001 from the
     * camera. Image results build the new path list in tmpPicPathList, then wipe the target slots
     * and refill them from that list, so the screen shows that list's first entries.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any outcome other than a complete merchant with both id and name clears merchantId and
        // restores the prompt text and colour. A cancelled selection therefore also drops an
        // earlier choice.
        if (requestCode == 1009) {
            if (resultCode == Activity.RESULT_OK) {
                // The selection screen returns its choice as a serialized Logistics object under
                // the merchantData key.
                Logistics logistics = (Logistics) data.getSerializableExtra("merchantData");
                if (logistics != null) {
                    merchantId = logistics.getMerchantId();
                    String merchantName = logistics.getName();

                    if (StringUtils.isEmpty(merchantId) || StringUtils.isEmpty(merchantName)) {
                        merchantId = "";
                        chooseMerchantText.setText("选择商家");
                        chooseMerchantText.setTextColor(getResources().getColor(R.color.good_price));
                    } else {
                        // A complete choice shows the merchant's name in the selected-state
                        // colour.
                        chooseMerchantText.setText(merchantName);
                        chooseMerchantText.setTextColor(getResources().getColor(R.color.rtb_tab1));
                    }

                } else {
                    merchantId = "";
                    chooseMerchantText.setText("选择商家");
                    chooseMerchantText.setTextColor(getResources().getColor(R.color.good_price));
                }
            } else {
                merchantId = "";
                chooseMerchantText.setText("选择商家");
                chooseMerchantText.setTextColor(getResources().getColor(R.color.good_price));
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // A result with no live picker is treated as a failed pick. The picker is also the
            // source of the maximum count used when merging a camera shot below.
            if (photoPicker == null) {
                ToastUtils.showWarning(ActivitiesManageActivity.this, "选择图片失败");
                return;
            }
            int maxImageNums = photoPicker.getMaxCount();
            ArrayList<String> tmpPicPathList = new ArrayList<String>();

            // A gallery result replaces the active mode's list wholesale with the returned
            // select_result list.
            if (requestCode == 1002) {  //选择图片回调
                tmpPicPathList = data.getStringArrayListExtra("select_result");
                if (coverMode) {
                    if (coverPaths != null && coverPaths.size() > 0) {
                        coverPaths.clear();
                    }
                } else {
                    if (picPaths != null && picPaths.size() > 0) {
                        picPaths.clear();
                    }
                }
            } else if (requestCode == 1001) {  //照相回调
                String cameraPath = photoFile.getAbsolutePath();//获取拍照路径

                // A camera shot is merged with the active mode's existing list. If the list is at
                // or over the picker's maximum, the entry at index max-1 is replaced by the photo,
                // and empty paths are dropped while copying; for example, max 5 with [a,b,c,d,e]
                // gives [a,b,c,d,photo]. Otherwise the photo is appended after the existing
                // entries, so [a,b] gives [a,b,photo]. An empty or missing list gives just
                // [photo].
                if (coverMode) {
                    if (coverPaths != null && coverPaths.size() > 0) {
                        if (maxImageNums <= coverPaths.size()) {
                            for (int i = 0; i < coverPaths.size(); i++) {
                                String excPath = coverPaths.get(i);
                                if (!StringUtils.isEmpty(excPath)) {
                                    if (maxImageNums - 1 == i) {
                                        tmpPicPathList.add(cameraPath);
                                    } else {
                                        tmpPicPathList.add(excPath);
                                    }
                                }
                            }
                        } else {
                            tmpPicPathList.add(cameraPath);
                            // addAll at index 0 puts the existing paths in front of the photo
                            // already in the list, so the photo ends up last.
                            tmpPicPathList.addAll(0, coverPaths);
                        }
                        // The old list is emptied here and refilled from tmpPicPathList further
                        // down.
                        coverPaths.clear();
                    } else {
                        tmpPicPathList.add(cameraPath);
                    }
                } else {
                    // Same merge, applied to the activity picture list.
                    if (picPaths != null && picPaths.size() > 0) {
                        if (maxImageNums <= picPaths.size()) {
                            for (int i = 0; i < picPaths.size(); i++) {
                                String excPath = picPaths.get(i);
                                if (!StringUtils.isEmpty(excPath)) {
                                    if (maxImageNums - 1 == i) {
                                        tmpPicPathList.add(cameraPath);
                                    } else {
                                        tmpPicPathList.add(excPath);
                                    }
                                }
                            }
                        } else {
                            tmpPicPathList.add(cameraPath);
                            tmpPicPathList.addAll(0, picPaths);
                        }
                        picPaths.clear();
                    } else {
                        tmpPicPathList.add(cameraPath);
                    }
                }
            }

            // resetCoverPic clears the slot before the refill, so a failed result still leaves a
            // clean placeholder.
            if (coverMode) {
                //重置
                resetCoverPic();

                if (coverPaths == null) {
                    coverPaths = new ArrayList<String>();
                } else {
                    coverPaths.clear();
                }
                coverPaths.addAll(tmpPicPathList);

                if (coverPaths != null && coverPaths.size() > 0) {
                    String path = coverPaths.get(0);
                    // Only the first path is shown, with BitmapCache loading the image for it.
                    Bitmap coverBitmap = BitmapCache.getInstance().getBitmap(path);
                    addActivitiesBtnPic.setImageBitmap(coverBitmap);
                    addActivitiesBtnPic.setTag(R.id.add_activities_data, path);
                    addActivitiesBtnPic.setTag(R.id.add_activities_default_image, 1);
                    addActivitiesBtnPicDel.setVisibility(View.VISIBLE);

                    // Dropping the picker means a later result that arrives without a fresh picker
                    // fails the null check above.
                    if(photoPicker != null){
                        photoPicker = null;
                    }
                } else {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, "选择我要报名图片失败");
                }
            } else {
                //重置
                resetPics();

                // All five slots were reset just before this, so slots beyond the new list's
                // length return to placeholders.
                if (picPaths == null) {
                    picPaths = new ArrayList<String>();
                } else {
                    picPaths.clear();
                }
                picPaths.addAll(tmpPicPathList);

                // Paths fill slots 1 to 5 in list order; any path past the fifth stays in picPaths
                // but has no slot. Each filled slot is first made INVISIBLE. refreshPicVisibility
                // then counts filled slots from the tags set here and makes the right ones
                // visible.
                if (picPaths != null && picPaths.size() > 0) {
                    if (picPaths.size() > 0) {
                        pic1.setVisibility(View.INVISIBLE);
                        String path = picPaths.get(0);
                        Bitmap pic1Bitmap = BitmapCache.getInstance().getBitmap(path);
                        pic1.setImageBitmap(pic1Bitmap);
                        pic1.setTag(R.id.add_activities_data, path);
                        pic1.setTag(R.id.add_activities_default_image, 1);

                    }
                    if (picPaths.size() > 1) {
                        pic2.setVisibility(View.INVISIBLE);
                        String path = picPaths.get(1);
                        Bitmap pic2Bitmap = BitmapCache.getInstance().getBitmap(path);
                        pic2.setImageBitmap(pic2Bitmap);
                        pic2.setTag(R.id.add_activities_data, path);
                        pic2.setTag(R.id.add_activities_default_image, 1);
                    }
                    if (picPaths.size() > 2) {
                        pic3.setVisibility(View.INVISIBLE);
                        String path = picPaths.get(2);
                        Bitmap pic3Bitmap = BitmapCache.getInstance().getBitmap(path);
                        pic3.setImageBitmap(pic3Bitmap);
                        pic3.setTag(R.id.add_activities_data, path);
                        pic3.setTag(R.id.add_activities_default_image, 1);

                    }
                    if (picPaths.size() > 3) {
                        pic4.setVisibility(View.INVISIBLE);
                        String path = picPaths.get(3);
                        Bitmap pic4Bitmap = BitmapCache.getInstance().getBitmap(path);
                        pic4.setImageBitmap(pic4Bitmap);
                        pic4.setTag(R.id.add_activities_data, path);
                        pic4.setTag(R.id.add_activities_default_image, 1);

                    }
                    if (picPaths.size() > 4) {
                        pic5.setVisibility(View.INVISIBLE);
                        String path = picPaths.get(4);
                        Bitmap pic5Bitmap = BitmapCache.getInstance().getBitmap(path);
                        pic5.setImageBitmap(pic5Bitmap);
                        pic5.setTag(R.id.add_activities_data, path);
                        pic5.setTag(R.id.add_activities_default_image, 1);

                    }

                    refreshPicVisibility();
                    if (photoPicker != null) {
                        photoPicker = null;
                    }
                } else {
                    // An empty list ends here with every slot already reset. This includes a
                    // RESULT_OK under a request code other than 1001 or 1002.
                    ToastUtils.showWarning(ActivitiesManageActivity.this, "选择图片信息失败");
                }
            }


        }
    }

    /**
     * 刷新图片显示情况
     */
    public void refreshPicVisibility() {

        // Counts filled slots from the '|'-joined local paths returned by getPicIds; this local
        // shadows the picIds field of server ids. With n filled slots, slots 1 to n show their
        // delete buttons and slot n+1 is shown as the empty add target. For example, 2 filled
        // gives frames 1-3 and pictures 1-3 visible, with delete buttons 1-2. Unused frames are
        // INVISIBLE so the row keeps its spacing, while unused images and delete buttons are GONE.
        String picIds = getPicIds();
        // With no filled slot, only slot 1 is left showing, as the add target.
        if (StringUtils.isEmpty(picIds)) {
            showSingleCoverLayout();
        } else {
            // split takes a regular expression, so the bar must be escaped.
            String[] idsPath = picIds.split("\\|");
            if (idsPath != null && idsPath.length > 0) {
                if (idsPath.length == 1) {
                    picFrameLayout1.setVisibility(View.VISIBLE);
                    picFrameLayout2.setVisibility(View.VISIBLE);
                    picFrameLayout3.setVisibility(View.INVISIBLE);
                    picFrameLayout4.setVisibility(View.INVISIBLE);
                    picFrameLayout5.setVisibility(View.INVISIBLE);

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
                } else if (idsPath.length == 2) {
                    picFrameLayout1.setVisibility(View.VISIBLE);
                    picFrameLayout2.setVisibility(View.VISIBLE);
                    picFrameLayout3.setVisibility(View.VISIBLE);
                    picFrameLayout4.setVisibility(View.INVISIBLE);
                    picFrameLayout5.setVisibility(View.INVISIBLE);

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
                } else if (idsPath.length == 3) {
                    picFrameLayout1.setVisibility(View.VISIBLE);
                    picFrameLayout2.setVisibility(View.VISIBLE);
                    picFrameLayout3.setVisibility(View.VISIBLE);
                    picFrameLayout4.setVisibility(View.VISIBLE);
                    picFrameLayout5.setVisibility(View.INVISIBLE);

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
                } else if (idsPath.length == 4) {
                    picFrameLayout1.setVisibility(View.VISIBLE);
                    picFrameLayout2.setVisibility(View.VISIBLE);
                    picFrameLayout3.setVisibility(View.VISIBLE);
                    picFrameLayout4.setVisibility(View.VISIBLE);
                    picFrameLayout5.setVisibility(View.VISIBLE);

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
                } else if (idsPath.length == 5) {
                    picFrameLayout1.setVisibility(View.VISIBLE);
                    picFrameLayout2.setVisibility(View.VISIBLE);
                    picFrameLayout3.setVisibility(View.VISIBLE);
                    picFrameLayout4.setVisibility(View.VISIBLE);
                    picFrameLayout5.setVisibility(View.VISIBLE);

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
                showSingleCoverLayout();
            }
        }
    }

    /**
     * Removes the path at a zero-based index if it exists. A null, empty or shorter list is left
     * unchanged, so a delete tap never throws here.
     */
    public void removePicAt(int picAt) {
        if (picPaths != null && picPaths.size() > 0) {
            if (picAt < picPaths.size()) {
                picPaths.remove(picAt);
            }
        }
    }

    /**
     * Appends fildId to a '|'-separated list, skipping empty ids and putting the bar only between
     * entries. ('', 'a') gives 'a', ('a', 'b') gives 'a|b', and ('a', '') stays 'a'. Used both for
     * local paths in getPicIds and for server file ids.
     */
    public String joinPicIds(String picIdList, String fildId) {
        if (StringUtils.isEmpty(picIdList)) {
            if (!StringUtils.isEmpty(fildId)) {
                picIdList = picIdList + fildId;
            }
        } else {
            if (!StringUtils.isEmpty(fildId)) {
                picIdList = picIdList + "|" + fildId;
            }
        }
        return picIdList;
    }

    /**
     * Same bounds-checked removal as removePicAt, applied to the sign-up picture list.
     */
    public void removeCoverPic(int index) {
        if (coverPaths != null && coverPaths.size() > 0) {
            if (index < coverPaths.size()) {
                coverPaths.remove(index);
            }
        }
    }

    /**
     * 拼接已选图片的路径
     */
    public String getPicIds() {
        // Slots are read in order 1 to 5, and only those whose flag tag is 1 contribute. The null
        // checks let this run on slots that were never tagged.
        String picIds = "";
        if ((pic1.getTag(R.id.add_activities_default_image) != null) && (int) pic1.getTag(R.id.add_activities_default_image) == 1) {
            picIds = joinPicIds(picIds, (String) pic1.getTag(R.id.add_activities_data));
        }
        if ((pic2.getTag(R.id.add_activities_default_image) != null) && (int) pic2.getTag(R.id.add_activities_default_image) == 1) {
            picIds = joinPicIds(picIds, (String) pic2.getTag(R.id.add_activities_data));
        }
        if ((pic3.getTag(R.id.add_activities_default_image) != null) && (int) pic3.getTag(R.id.add_activities_default_image) == 1) {
            picIds = joinPicIds(picIds, (String) pic3.getTag(R.id.add_activities_data));
        }
        if ((pic4.getTag(R.id.add_activities_default_image) != null) && (int) pic4.getTag(R.id.add_activities_default_image) == 1) {
            picIds = joinPicIds(picIds, (String) pic4.getTag(R.id.add_activities_data));
        }
        if ((pic5.getTag(R.id.add_activities_default_image) != null) && (int) pic5.getTag(R.id.add_activities_default_image) == 1) {
            picIds = joinPicIds(picIds, (String) pic5.getTag(R.id.add_activities_data));
        }

        return picIds;
    }

    /**
     * 只显示第一个图片位
     */
    public void showSingleCoverLayout() {
        // Frames 2-5 go INVISIBLE rather than GONE so slot 1 keeps its place in the row. No delete
        // button shows because nothing is filled.
        picFrameLayout1.setVisibility(View.VISIBLE);
        picFrameLayout2.setVisibility(View.INVISIBLE);
        picFrameLayout3.setVisibility(View.INVISIBLE);
        picFrameLayout4.setVisibility(View.INVISIBLE);
        picFrameLayout5.setVisibility(View.INVISIBLE);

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
     * Returns all five slots to the placeholder with flag 0 and an empty path. This gives every
     * slot the integer tag the delete handlers unbox. The visibility refresh then collapses the
     * row to the single add slot. picPaths is not touched here; onActivityResult refills it right
     * after.
     */
    public void resetPics() {
        pic1.setImageResource(R.mipmap.image_default);
        pic1.setTag(R.id.add_activities_default_image, 0);
        pic1.setTag(R.id.add_activities_data, "");

        pic2.setImageResource(R.mipmap.image_default);
        pic2.setTag(R.id.add_activities_default_image, 0);
        pic2.setTag(R.id.add_activities_data, "");

        pic3.setImageResource(R.mipmap.image_default);
        pic3.setTag(R.id.add_activities_default_image, 0);
        pic3.setTag(R.id.add_activities_data, "");

        pic4.setImageResource(R.mipmap.image_default);
        pic4.setTag(R.id.add_activities_default_image, 0);
        pic4.setTag(R.id.add_activities_data, "");

        pic5.setImageResource(R.mipmap.image_default);
        pic5.setTag(R.id.add_activities_default_image, 0);
        pic5.setTag(R.id.add_activities_data, "");

        refreshPicVisibility();
    }

    /**
     * Cover counterpart of resetPics. It does not touch coverPaths or recompute any layout, and
     * hides the delete icon directly.
     */
    public void resetCoverPic() {
        addActivitiesBtnPic.setImageResource(R.mipmap.image_default);
        addActivitiesBtnPic.setTag(R.id.add_activities_default_image, 0);
        addActivitiesBtnPic.setTag(R.id.add_activities_data, "");
        addActivitiesBtnPicDel.setVisibility(View.GONE);
    }

    /**
     * Opens the gallery-or-camera chooser for the slot recorded in picIndex. This activity is
     * passed as context and as the listener arguments, so its onGalleryChosen and onCameraChosen
     * start the gallery or the camera. The picker is kept in photoPicker for the result handler.
     */
    public final void openPicker() {
        if (picIndex != -1) {
            photoPicker = new PhotoPicker(ActivitiesManageActivity.this, this, ActivitiesManageActivity.this, this, null, 1, picIndex);
            photoPicker.open();
        } else {
            ToastUtils.showWarning(ActivitiesManageActivity.this, "无法选择图片!");
        }
    }

    /**
     * First link of the submit chain. Each filled slot's image is loaded from BitmapCache by its
     * stored path and re-saved as a JPEG in the app cache directory; empty slots pass null. The
     * files go in one uploadImages call with request code 77 and the size string 100X100. With no
     * filled slot, the submit is abandoned and the user is asked for a picture.
     */
    public final void uploadPics() {

        File picFile1 = null;
        File picFile2 = null;
        File picFile3 = null;
        File picFile4 = null;
        File picFile5 = null;

        if ((pic1.getTag(R.id.add_activities_default_image) != null) && (int) pic1.getTag(R.id.add_activities_default_image) == 1) {
            String path = (String) pic1.getTag(R.id.add_activities_data);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(path);
            Date date = new Date();
            // The copy is named by the current time in milliseconds, and it is this copy, not the
            // original file, that gets uploaded.
            picFile1 = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
        }
        if ((pic2.getTag(R.id.add_activities_default_image) != null) && (int) pic2.getTag(R.id.add_activities_default_image) == 1) {
            String path = (String) pic2.getTag(R.id.add_activities_data);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(path);
            Date date = new Date();
            picFile2 = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");

        }
        if ((pic3.getTag(R.id.add_activities_default_image) != null) && (int) pic3.getTag(R.id.add_activities_default_image) == 1) {
            String path = (String) pic3.getTag(R.id.add_activities_data);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(path);
            Date date = new Date();
            picFile3 = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");

        }
        if ((pic4.getTag(R.id.add_activities_default_image) != null) && (int) pic4.getTag(R.id.add_activities_default_image) == 1) {
            String path = (String) pic4.getTag(R.id.add_activities_data);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(path);
            Date date = new Date();
            picFile4 = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");

        }
        if ((pic5.getTag(R.id.add_activities_default_image) != null) && (int) pic5.getTag(R.id.add_activities_default_image) == 1) {
            String path = (String) pic5.getTag(R.id.add_activities_data);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(path);
            Date date = new Date();
            picFile5 = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");

        }

        // At least one file is needed. Each file keeps its slot position in the call, even when
        // earlier slots are empty.
        if (picFile1 != null || picFile2 != null || picFile3 != null || picFile4 != null || picFile5 != null) {
            if (!uploadingPics) {
                // uploadingPics is set once the call has been issued and stays set until the chain
                // ends, so another call cannot go out while this one is pending.
                getAppData().serviceHelper.uploadImages(77, this, "",
                        picFile1, picFile2, picFile3, picFile4, picFile5,
                        "100X100", null, null);
                uploadingPics = true;
            }
        } else {
            // Undoing submitting here lets the next tap validate and try again.
            submitting = false;
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            ToastUtils.showWarning(ActivitiesManageActivity.this, "请上传图片");
        }
    }

    /**
     * Second link, run from handlePicsUploadResult. It saves the sign-up picture the same way and
     * uploads it alone under request code 95. Without a sign-up picture the chain stops after the
     * activity pictures were already uploaded. The flags are cleared so the next submit starts
     * over and uploads them again.
     */
    public final void uploadCover() {

        File coverPictureFile = null;

        if ((addActivitiesBtnPic.getTag(R.id.add_activities_default_image) != null) && (int) addActivitiesBtnPic.getTag(R.id.add_activities_default_image) == 1) {
            String path = (String) addActivitiesBtnPic.getTag(R.id.add_activities_data);
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(path);
            Date date = new Date();
            coverPictureFile = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
        }

        if (coverPictureFile == null) {
            // Clearing coverPicIds keeps an id from an earlier attempt from lingering.
            coverPicIds = "";
            ToastUtils.showWarning(ActivitiesManageActivity.this, "请上传我要报名图片");
            submitting = false;

            uploadingPics = false;
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());

        } else {
            if (!uploadingCover) {
                getAppData().serviceHelper.uploadImages(95, this, "",
                        coverPictureFile, null, null, null, null,
                        "100X100", null, null);
                uploadingCover = true;
            }
        }
    }

    /**
     * Dispatches results by the request code each call was made with: 77 for activity pictures, 95
     * for the sign-up picture, 96 for the create request. A create response counts as success only
     * when its code is the string "0"; success closes the screen. Anything else shows the server
     * message or a fallback and clears the flags so the form can be submitted again.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object data) {
        switch (requestCode) {
            case 77:
                handlePicsUploadResult(data);
                break;
            case 95:
                handleCoverUploadResult(data);
                break;
            case 96:   //创建活动
                Response response = (Response) data;
                if (response != null) {
                    String code = response.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.show(ActivitiesManageActivity.this, "创建成功");
                        uploadingCover = false;

                        uploadingPics = false;
                        submitting = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                        ActivitiesManageActivity.this.finish();
                    } else {
                        String msg = response.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(ActivitiesManageActivity.this, msg);
                        } else {
                            ToastUtils.show(ActivitiesManageActivity.this, "创建活动失败，请联系管理员");
                        }
                        uploadingCover = false;

                        uploadingPics = false;
                        submitting = false;
                        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    }
                } else {
                    ToastUtils.show(ActivitiesManageActivity.this, "创建活动失败，请联系管理员");
                    uploadingCover = false;

                    uploadingPics = false;
                    submitting = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
                break;
            default:
                break;
        }
    }

    /**
     * On a response code of "0" with a non-empty file list, rebuilds picIds from the file ids of
     * up to the first five entries, in list order, skipping null entries and empty ids. For
     * example, entries with ids x, '' and y give 'x|y'. It then starts the sign-up upload, and
     * uploadingPics stays true through the rest of the chain. Each failure branch clears
     * uploadingPics and submitting and hides the loading animation.
     */
    public final void handlePicsUploadResult(Object data) {
        UploadImagesResponse uploadImagesResponse = (UploadImagesResponse) data;
        if (uploadImagesResponse != null) {
            String code = uploadImagesResponse.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> picsDetailDatas = uploadImagesResponse.getFileList();
                if (picsDetailDatas != null && picsDetailDatas.size() > 0) {
                    // Reset first, so ids from an earlier submit attempt are not carried into this
                    // one.
                    picIds = "";

                    if (picsDetailDatas.size() > 0) {
                        UploadPicsDetailData picsDetailData = picsDetailDatas.get(0);
                        if (picsDetailData != null) {
                            String fileID = picsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(fileID)) {
                                picIds = joinPicIds(picIds, fileID);
                            }
                        }
                    }
                    if (picsDetailDatas.size() > 1) {
                        UploadPicsDetailData picsDetailData = picsDetailDatas.get(1);
                        if (picsDetailData != null) {
                            String fileID = picsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(fileID)) {
                                picIds = joinPicIds(picIds, fileID);
                            }
                        }
                    }
                    if (picsDetailDatas.size() > 2) {
                        UploadPicsDetailData picsDetailData = picsDetailDatas.get(2);
                        if (picsDetailData != null) {
                            String fileID = picsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(fileID)) {
                                picIds = joinPicIds(picIds, fileID);
                            }
                        }
                    }
                    if (picsDetailDatas.size() > 3) {
                        UploadPicsDetailData picsDetailData = picsDetailDatas.get(3);
                        if (picsDetailData != null) {
                            String fileID = picsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(fileID)) {
                                picIds = joinPicIds(picIds, fileID);
                            }
                        }
                    }
                    if (picsDetailDatas.size() > 4) {
                        UploadPicsDetailData picsDetailData = picsDetailDatas.get(4);
                        if (picsDetailData != null) {
                            String fileID = picsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(fileID)) {
                                picIds = joinPicIds(picIds, fileID);
                            }
                        }
                    }

                    //上传我要报名图片
                    uploadCover();

                } else {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, "选择图片失败");
                    uploadingPics = false;
                    submitting = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
            } else {
                String msg = uploadImagesResponse.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, msg);
                } else {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, "选择图片失败");
                }
                uploadingPics = false;
                submitting = false;
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            }
        } else {
            ToastUtils.showWarning(ActivitiesManageActivity.this, "选择图片失败");
            uploadingPics = false;
            submitting = false;
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }

    /**
     * Takes the first returned file id as coverPicIds and moves on to the create request. A null
     * first entry or an empty id still leads to createActivity, with coverPicIds left empty. On
     * failure all three flags are cleared, since both uploads are abandoned.
     */
    public final void handleCoverUploadResult(Object data) {
        UploadImagesResponse uploadImagesResponse = (UploadImagesResponse) data;
        if (uploadImagesResponse != null) {
            String code = uploadImagesResponse.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> picsDetailDatas = uploadImagesResponse.getFileList();
                if (picsDetailDatas != null && picsDetailDatas.size() > 0) {
                    coverPicIds = "";

                    if (picsDetailDatas.size() > 0) {
                        UploadPicsDetailData picsDetailData = picsDetailDatas.get(0);
                        if (picsDetailData != null) {
                            String fileID = picsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(fileID)) {
                                coverPicIds = joinPicIds(coverPicIds, fileID);
                            }
                        }
                    }

                    //创建活动
                    createActivity();
                } else {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, "上传我要报名图片失败");
                    uploadingCover = false;
                    uploadingPics = false;
                    submitting = false;
                    hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                }
            } else {
                String msg = uploadImagesResponse.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, msg);
                } else {
                    ToastUtils.showWarning(ActivitiesManageActivity.this, "上传我要报名图片失败");
                }
                uploadingCover = false;
                uploadingPics = false;
                submitting = false;
                hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
            }
        } else {
            ToastUtils.showWarning(ActivitiesManageActivity.this, "上传我要报名图片失败");
            uploadingCover = false;
            uploadingPics = false;
            submitting = false;
            hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
        }
    }

    /**
     * Last link: sends merchantId, the title as it reads at this moment, the joined activity
     * picture ids and the sign-up picture id under request code 96. The answer arrives in
     * onSuccess.
     */
    public final void createActivity() {
        String title = activitiesTitleEdit.getText().toString();
        getAppData().serviceHelper.createActivity(96, this, merchantId, title, picIds, coverPicIds);
    }

    /**
     * For the three submit-chain codes, all flags are cleared so the user can retry. The toast and
     * hiding the loading animation apply to any request code.
     */
    @Override
    public void onTimeout(int requestCode) {
        if (requestCode == 77 || requestCode == 95 || requestCode == 96) {
            uploadingCover = false;
            uploadingPics = false;
            submitting = false;
        }

        ToastUtils.show(ActivitiesManageActivity.this, R.string.conn_time_out);
        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * Same handling as onTimeout, but with the generic data error message.
     */
    @Override
    public void onError(int requestCode, int failedCode) {
        if (requestCode == 77 || requestCode == 95 || requestCode == 96) {
            uploadingCover = false;
            uploadingPics = false;
            submitting = false;
        }

        ToastUtils.show(ActivitiesManageActivity.this, R.string.get_data_error);
        hideLoading(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
    }

    /**
     * Shows the loading view and starts its frame animation if it is not already running; null
     * arguments are skipped. Callers pass the loading image's own drawable, cast to
     * AnimationDrawable.
     */
    public final void showLoading(ImageView loadingHeadIcon, AnimationDrawable mAnimationDrawable) {
        if (loadingHeadIcon != null) {
            loadingHeadIcon.setVisibility(View.VISIBLE);
            if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                mAnimationDrawable.start();
            }
        }
    }

    /**
     * Stops the animation if it is running and removes the view from layout. Each step is guarded,
     * so calling it when already hidden changes nothing.
     */
    public final void hideLoading(ImageView loadingHeadIcon, AnimationDrawable mAnimationDrawable) {
        if (loadingHeadIcon != null) {
            if (mAnimationDrawable != null) {
                if (mAnimationDrawable.isRunning()) {
                    mAnimationDrawable.stop();
                }
            }
            loadingHeadIcon.setVisibility(View.GONE);
        }
    }
}
