/*
 * Lets the merchant view and edit the jinguanjia logo, name and description, then save them to the
 * server. initData requests the current info under request code 56, and onSuccess fills the image
 * and each text/edit pair and keeps logoFileId; if that load fails the screen closes. A new logo
 * can come from the gallery (1002), the camera (1001) or the web album (1004). Gallery and camera
 * images are saved again into the cache folder and uploaded under code 34, whose reply replaces
 * logoFileId, while a web-album pick sets it directly. The upload button sends logoFileId, name
 * and description under code 57, and isUploadingImage and isSubmitting block a second request of
 * each kind while one is pending.
 */
package com.renreren.merchant.activity;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.jinguanjia.MyWebPhotoesItemData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.person.UserInfo;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;

import f4.StatusBarHelper;
import util.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ka.PhotoPicker;

import app.api.ServerUrls;

import qa.FileProviderHelper;
import qa.PathUtils;
import qa.StatusBarUtils;

import toast.ToastUtils;

import app.imagecache.BitmapCache;

/**
 * 修改金管家信息activity
 */
public class UpdateGuanjiaInfoActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, PhotoPicker.GalleryListener, PhotoPicker.CameraListener,
        PhotoPicker.WebPhotosCallback {

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView uploadTextView;
    public RelativeLayout guanjiaImgLayout;
    public ImageView guanjiaImageView;

    public RelativeLayout guanjiaNameLayout;
    public TextView guanjiaNameTextView;
    public EditText guanjiaNameEditText;

    public RelativeLayout guanjiaDesLayout;
    public TextView guanjiaDesTextView;
    public EditText guanjiaDesEditText;

    /**
     * statusBarHeight is read from this helper in initData and becomes the toolbar's top margin in
     * setStatusBarStyle, so it must be read before that method runs.
     */
    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;
    public int navBarHeight;

    public ImageLoader imageLoader;
    /**
     * Created anew each time showPhotoDialog runs. onActivityResult and onPickFromWebPhotos return
     * early while it is still null, so a result is only used after the picker has been shown in
     * this activity instance.
     */
    public PhotoPicker photoPickerDialog;

    /**
     * Set by openCamera just before the camera starts. onActivityResult reads its path for code
     * 1001, so it must be non-null by the time that result arrives.
     */
    public File cameraImageFile;

    public ImageView loadingImageView;

    //是否正在上传图片
    public boolean isUploadingImage = false;

    //是否正在修改金管家信息
    public boolean isSubmitting = false;

    /**
     * Sent with every save under code 57. It starts as the server value from the 56 reply, and a
     * non-empty pigeon file id from an upload or a web-album pick replaces it. An empty id keeps
     * the previous value.
     */
    public String logoFileId; //logo文件ID

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object result) {
        // requestCode tells which call this reply answers: 56 is the info load, 34 is the logo
        // upload and 57 is the save. result is cast to the bean type for that code, so a code and
        // its bean type must stay paired.
        switch (requestCode) {
            case 56:

                Login loginData = (Login) result;
                if (loginData != null){
                    String code = loginData.getCode();
                    // Only the code string "0" counts as success. An empty or any other code goes
                    // to the else branch, which shows the server message (or a fallback text) and
                    // closes the screen, because there is nothing to edit.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)){
                        UserInfo userInfoData = loginData.getUserInfo();
                        if (userInfoData != null){

                            logoFileId = userInfoData.getLogoFileId();

                            //logo图片
                            String logoUrl = userInfoData.getLogoUrl();
                            if (!StringUtils.isEmpty(logoUrl)){

                                // The -1, -1 arguments are handed to resizeImageUrl as they are.
                                // The displayed URL is whatever resizeImageUrl produces from them.
                                String bannerCompressUrl = ServerUrls.resizeImageUrl(logoUrl, -1, -1);

                                imageLoader.display(bannerCompressUrl,guanjiaImageView);
                            }else {
                                guanjiaImageView.setImageResource(R.mipmap.image_default);
                            }

                            //名称
                            String name = userInfoData.getName();
                            // The read-only TextView and the EditText get the same value, so
                            // whichever one onClick shows holds the current name. The EditText
                            // text is what the save sends.
                            if (!StringUtils.isEmpty(name)){
                                guanjiaNameTextView.setText(name);
                                guanjiaNameEditText.setText(name);
                            }else {
                                guanjiaNameTextView.setText("");
                                guanjiaNameEditText.setText("");
                            }

                            //描述
                            String desc = userInfoData.getDesc();
                            if (!StringUtils.isEmpty(desc)){
                                guanjiaDesTextView.setText(desc);
                                guanjiaDesEditText.setText(desc);
                            }else {
                                guanjiaDesTextView.setText("");
                                guanjiaDesEditText.setText("");
                            }
                        }else {
                            // A success code with no user info is handled as a load failure and
                            // also closes the screen.
                            String msg = loginData.getMsg();
                            if (!StringUtils.isEmpty(msg)){
                                ToastUtils.showToast(this,msg);
                            }else {
                                ToastUtils.showToast(this,"获取金管家信息失败!");
                            }
                            finish();
                        }
                    }else {
                        String msg = loginData.getMsg();
                        if (!StringUtils.isEmpty(msg)){
                            ToastUtils.showToast(this,msg);
                        }else {
                            ToastUtils.showToast(this,"获取金管家信息失败!");
                        }
                        finish();
                    }
                }else {
                    ToastUtils.showToast(this,"获取金管家信息失败!");
                    finish();
                }

                break;
            case 34:

                UploadImagesResponse uploadImagesResponse = (UploadImagesResponse) result;
                if (uploadImagesResponse != null){
                    String code = uploadImagesResponse.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)){
                        List<UploadPicsDetailData> fileList = uploadImagesResponse.getFileList();
                        // Only the first entry of the file list is used, which matches the single
                        // image that is uploaded. An empty or null list counts as a failed upload.
                        if (fileList != null && fileList.size()>0){
                            UploadPicsDetailData uploadPicsDetailData = fileList.get(0);
                            if (uploadPicsDetailData != null){
                                uploadPicsDetailData.getFileId();
                                String pigeonFileId = uploadPicsDetailData.getPigeonFileId();

                                // logoFileId changes only when the returned id is non-empty. The
                                // preview below is updated in either case.
                                if (!StringUtils.isEmpty(pigeonFileId)){
                                    logoFileId = pigeonFileId;
                                }

                                String showUrl = uploadPicsDetailData.getFullPath();
                                if (!StringUtils.isEmpty(showUrl)){
                                    imageLoader.display(showUrl,guanjiaImageView);
                                }else {
                                    guanjiaImageView.setImageResource(R.mipmap.image_default);
                                }
                            }
                        }else {
                            ToastUtils.showToast(this,"修改图片失败!");
                        }
                    }else {
                        String msg = uploadImagesResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)){
                            ToastUtils.showToast(this,msg);
                        }else {
                            ToastUtils.showToast(this,"修改图片失败!");
                        }
                    }
                }else {
                    ToastUtils.showToast(this,"修改图片失败!");
                }
                // The flag is cleared on every path through a 34 response, including failures, so
                // the user can upload again. A timeout or connection failure clears it in
                // onTimeout or onError instead.
                isUploadingImage = false;

                break;

            case 57:

                Response otherResponse = (Response) result;
                // On success the screen closes. On failure it stays open with the user's edits
                // kept, so the user can tap upload again.
                if (otherResponse != null){
                    String code = otherResponse.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)){
                        String msg = otherResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)){
                            ToastUtils.showToast(this,msg);
                        }else {
                            ToastUtils.showToast(this,"修改成功！");
                        }
                        finish();
                    }else {
                        String msg = otherResponse.getMsg();
                        if (!StringUtils.isEmpty(msg)){
                            ToastUtils.showToast(this,msg);
                        }else {
                            ToastUtils.showToast(this,"修改失败！");
                        }
                    }
                }else {
                    ToastUtils.showToast(this,"修改失败！");
                }
                // Cleared on every 57 response. As with uploads, onTimeout and onError also
                // clear it so the user can resubmit.
                isSubmitting = false;

                break;
        }

    }


    @Override
    public void initData() {
        // This reads loadingImageView and toolbarLayout, so the views from initView must already
        // be bound when this runs.
        super.initData();

        //初始化
        imageLoader = ((Application) getApplicationContext()).cacheHelper;

        statusBarHelper=new StatusBarHelper(this);
        statusBarHeight=statusBarHelper.getStatusBarHeight();
        navBarHeight = statusBarHelper.getNavBarHeight();

        //设置状态栏样式
        setStatusBarStyle();

        //获取金管家信息
        getAppHelper().serviceHelper.requestGuanjiaInfo(56,this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());

    }

    @Override
    public void initView() {
        // setContentView has to come first so the findViewById calls below can find their views.
        setContentView(R.layout.activity_update_guanjia_info);

        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("金管家信息");
        uploadTextView = (TextView) findViewById(R.id.uploadTextView);
        uploadTextView.setOnClickListener(this);

        guanjiaImgLayout = (RelativeLayout) findViewById(R.id.guanjiaImgRelativeLayout);
        // The whole rows are the click targets that onClick switches on, not the text or edit
        // views inside them.
        guanjiaImgLayout.setOnClickListener(this);
        guanjiaImageView = (ImageView) findViewById(R.id.guanjiaImageView);

        guanjiaNameLayout = (RelativeLayout) findViewById(R.id.guanjiaNameRelativeLayout);
        guanjiaNameLayout.setOnClickListener(this);
        guanjiaNameTextView = (TextView) findViewById(R.id.guanjiaNameTextView);
        guanjiaNameEditText = (EditText) findViewById(R.id.guanjiaNameEditText);

        guanjiaDesLayout = (RelativeLayout) findViewById(R.id.guanjiaDesRelativeLayout);
        guanjiaDesLayout.setOnClickListener(this);
        guanjiaDesTextView = (TextView) findViewById(R.id.guanjiaDesTextView);
        guanjiaDesEditText = (EditText) findViewById(R.id.guanjiaDesEditText);
    }

    /**
     * 依次检查存储和相机权限，全部具备后显示选图对话框
     */
    public final void checkPermissionsAndPick() {
        // Each call checks one permission, in this order: write storage, read storage, camera. A
        // grant under 101, 102 or 103 calls this method again, so the checks move forward until
        // all are granted and the picker dialog opens.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    102);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.mis_permission_rationale),
                    101);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 没有相机权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(UpdateGuanjiaInfoActivity.this, Manifest.permission.CAMERA)) {
                // When the system says a camera rationale should be shown, a simple dialog comes
                // first. OK requests the camera under 103, whose result calls this method again;
                // cancel only shows a toast.
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setTitle("title")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(UpdateGuanjiaInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 103);
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.showToast(UpdateGuanjiaInfoActivity.this, "应用没有拍照权限，请先授权！");
                    }
                }).create().show();
            } else {
                // If no rationale is needed, the camera request goes out directly under code 1.
                ActivityCompat.requestPermissions(UpdateGuanjiaInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            // 有权限
            showPhotoDialog();
        }
    }


    /**
     * A white status bar is tried first. If getStatusBarStyle then reports 0, the code falls back
     * to black. The toolbar is then moved down by statusBarHeight.
     */
    public final void setStatusBarStyle(){
        //设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this,this, 255,Color.argb(255,255,255,255),statusBarHeight);

        //不允许颜色设置失败
        if (StatusBarUtils.getStatusBarStyle(this) == 0){
            StatusBarUtils.setStatusBarColor(this,this, 255,Color.argb(255,0,0,0),statusBarHeight);
        }

        //设置状态栏高度
        RelativeLayout.LayoutParams statusParam = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The cast above needs the toolbar's parent to be a RelativeLayout.
        statusParam.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(statusParam);
    }

    /**
     * 打开系统相册选择图片
     */
    public final void openImageSelector() {
        // An empty list is passed as the starting selection, so no image is selected in advance.
        ArrayList<String> selectedImages = new ArrayList<>();

        // The result comes back to onActivityResult under code 1002, with the paths in the
        // "select_result" extra. The argument 1 is passed to count(), alongside a single-item limit on
        // the web album.
        com.imageselectlib.ImageSelector photoPickerIntent = com.imageselectlib.ImageSelector.create(this);
        photoPickerIntent.showCamera(false);
        photoPickerIntent.count(1);
        photoPickerIntent.multi();
        photoPickerIntent.origin(selectedImages);
        photoPickerIntent.start(this, 1002);
    }

    /**
     * 申请权限，需要时先显示说明对话框
     *
     * @param permission 权限名字
     * @param rationale  申请权限说明
     * @param requestCode 申请code
     */
    public final void requestPermissionWithRationale(String permission, String rationale, int requestCode) {
        // The rationale dialog appears only when the system says one should be shown. Its cancel
        // button has no listener, so the checks stop there until the user taps the logo row again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(UpdateGuanjiaInfoActivity.this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            // 不需要解释，直接申请权限
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * 打开从我的网络相册选取图片
     */
    @Override
    public void onPickFromWebPhotos(DialogInterface dialog, Object... item) {
        // The choice is ignored unless the picker dialog exists.
        if (null == photoPickerDialog) {
            return;
        }

        Intent webIntent = new Intent(this, MyWebPhotoesActivity.class);
        // maxNum 1 limits the web album to one photo. The result comes back under 1004 with the
        // chosen items in "curChooseList".
        int maxNum = 1;
        webIntent.putExtra("maxNum",maxNum);

        webIntent.putExtra("isConver", true); //是否覆盖
        startActivityForResult(webIntent, 1004);
    }

    //显示选择图片组件
    public final void showPhotoDialog(){
        // This activity is passed for every listener role, so gallery, camera and web-album
        // choices call back into onGalleryChosen, onCameraChosen and onPickFromWebPhotos.
        photoPickerDialog = new PhotoPicker(UpdateGuanjiaInfoActivity.this, this, this, UpdateGuanjiaInfoActivity.this, UpdateGuanjiaInfoActivity.this,0,0);
        photoPickerDialog.show();
    }

    /**
     * 打开系统相机
     */
    public final void openCamera() {

        //通过系统相机拍照，输出的文件保存在固定路径
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        //安装有SD卡，并且可用
        if (FileProviderHelper.isSdCardMounted()) {
            // The file is named from the current time down to the second and is placed in the root
            // of external storage.
            SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String photoTime = format.format(new Date());
            //创建文件
            cameraImageFile = new File(Environment.getExternalStorageDirectory(), photoTime + ".jpg");
            // FileProviderHelper turns the file into a Uri, which is given to the camera as
            // EXTRA_OUTPUT so the camera writes the photo there. onActivityResult reads the photo
            // back from cameraImageFile, not from the returned intent.
            Uri imageUri = FileProviderHelper.getUri(this, cameraImageFile);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            //启动系统相机
            startActivityForResult(imageCaptureIntent, 1001);
        } else {
            ToastUtils.showToast(this, "未找到存储卡，无法存储照片！");
        }
    }

    /**
     * 上传用户选择的图片
     */
    public final void uploadSelectedImages(ArrayList<String> selectedImages) {
        // A null or empty list shows a failure toast and uploads nothing. A camera result whose
        // real path came back empty is one such case.
        if (null == selectedImages || selectedImages.size() <= 0) {
            ToastUtils.showToast(this, "选择图片失败");
            return;
        }

        // Each selected path, up to five, is loaded through BitmapCache and saved again as a JPEG
        // in the app cache folder, named by the time in milliseconds. Paths after the fifth are
        // ignored, and unused slots stay null and are passed to uploadImages as null.
        File imgFile1 = null;
        if (selectedImages.size() > 0) {
            String path1 = selectedImages.get(0);
            Bitmap bitmap1 = BitmapCache.getInstance().load(path1);
            Date date1 = new Date();
            imgFile1 = BitmapCache.getInstance().saveBitmap(bitmap1, getAppHelper().cachePath + "/" + date1.getTime() + ".jpg");
        }

        File imgFile2 = null;
        if (selectedImages.size() > 1) {
            String path2 = selectedImages.get(1);
            Bitmap bitmap2 = BitmapCache.getInstance().load(path2);
            Date date2 = new Date();
            imgFile2 = BitmapCache.getInstance().saveBitmap(bitmap2, getAppHelper().cachePath + "/" + date2.getTime() + ".jpg");
        }

        File imgFile3 = null;
        if (selectedImages.size() > 2) {
            String path3 = selectedImages.get(2);
            Bitmap bitmap3 = BitmapCache.getInstance().load(path3);
            Date date3 = new Date();
            imgFile3 = BitmapCache.getInstance().saveBitmap(bitmap3, getAppHelper().cachePath + "/" + date3.getTime() + ".jpg");
        }

        File imgFile4 = null;
        if (selectedImages.size() > 3) {
            String path4 = selectedImages.get(3);
            Bitmap bitmap4 = BitmapCache.getInstance().load(path4);
            Date date4 = new Date();
            imgFile4 = BitmapCache.getInstance().saveBitmap(bitmap4, getAppHelper().cachePath + "/" + date4.getTime() + ".jpg");
        }

        File imgFile5 = null;
        if (selectedImages.size() > 4) {
            String path5 = selectedImages.get(4);
            Bitmap bitmap5 = BitmapCache.getInstance().load(path5);
            Date date5 = new Date();
            imgFile5 = BitmapCache.getInstance().saveBitmap(bitmap5, getAppHelper().cachePath + "/" + date5.getTime() + ".jpg");
        }
        // If an upload is already pending, the files are still written to the cache but no second
        // request is sent. The flag is set after the call and cleared for code 34 in onSuccess,
        // onTimeout or onError.
        if (!isUploadingImage){
            String bannerSize = "100X100";
            getAppHelper().serviceHelper.uploadImages(34, UpdateGuanjiaInfoActivity.this, "",imgFile1, imgFile2, imgFile3, imgFile4, imgFile5,bannerSize,
                    loadingImageView,(AnimationDrawable) loadingImageView.getDrawable());
            isUploadingImage = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that were cancelled or failed are ignored.
        if (resultCode == RESULT_OK){
            // A result counts only after the picker has been shown in this activity instance.
            // Otherwise it is reported as a failed pick.
            if (photoPickerDialog == null){
                ToastUtils.showToast(this, "选择图片失败");
                return;
            }

            ArrayList<String> selectedImages = new ArrayList<>();
            if (requestCode == 1002) {
                // The selector returns its paths as a list under "select_result". A missing extra
                // gives null, which uploadSelectedImages reports as a failure.
                List<String> temp = data.getStringArrayListExtra("select_result");

                uploadSelectedImages((ArrayList<String>)temp);

            } else if (requestCode == 1001) {
                // The camera image is read back from the file that openCamera created. PathUtils
                // maps its absolute path, and an empty result leaves the list empty.
                String cameraPath = PathUtils.getRealPath(cameraImageFile.getAbsolutePath(),this);
                if (!StringUtils.isEmpty(cameraPath)){
                    selectedImages.add(cameraPath);
                }
                uploadSelectedImages(selectedImages);
            } else if (requestCode == 1004) { //从我的网络相册选取
                // A web-album pick needs no upload. Its pigeon file id and URL are used directly,
                // in the same way as a 34 reply.
                ArrayList<MyWebPhotoesItemData> chooseList = (ArrayList<MyWebPhotoesItemData>) data.getSerializableExtra("curChooseList");
                if (null != chooseList && chooseList.size() > 0){
                    MyWebPhotoesItemData webPhotoesItemData = chooseList.get(0);
                    if (null != webPhotoesItemData){
                        String pigeonFileId = webPhotoesItemData.getPigeonFileId();
                        if (!StringUtils.isEmpty(pigeonFileId)){
                            logoFileId = pigeonFileId;
                        }

                        String fileUrl = webPhotoesItemData.getFileUrl();
                        if (!StringUtils.isEmpty(fileUrl)){
                            imageLoader.display(fileUrl,guanjiaImageView);
                        }else {
                            guanjiaImageView.setImageResource(R.mipmap.image_default);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImageView://返回
                finish();
                break;
            case R.id.guanjiaImgRelativeLayout: //修改金管家logo图片

                checkPermissionsAndPick(); //检查权限

                break;
            case R.id.guanjiaNameRelativeLayout: //修改金管家名称

                // Tapping the row swaps the read-only text for the edit field. INVISIBLE keeps the
                // text view's space in the layout, so the row does not change size.
                guanjiaNameTextView.setVisibility(View.INVISIBLE);
                guanjiaNameEditText.setVisibility(View.VISIBLE);

                break;
            case R.id.guanjiaDesRelativeLayout: //修改金管家描述

                guanjiaDesTextView.setVisibility(View.INVISIBLE);
                guanjiaDesEditText.setVisibility(View.VISIBLE);

                break;
            case R.id.uploadTextView: //修改金管家信息

                // Taps are ignored while a save is pending. The name must be non-empty, but the
                // description may be empty. If no new image was chosen, logoFileId still holds the
                // value from the 56 load.
                if (!isSubmitting) {
                    //检查修改提交
                    String guanName = guanjiaNameEditText.getText().toString();
                    String guanDesc = guanjiaDesEditText.getText().toString();
                    if (!StringUtils.isEmpty(guanName)){
                        getAppHelper().serviceHelper.updateGuanjiaInfo(57, logoFileId, guanName, guanDesc, UpdateGuanjiaInfoActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                        isSubmitting = true;
                    }else {
                        ToastUtils.showToast(UpdateGuanjiaInfoActivity.this, "金管家名称不能为空！");
                    }
                }

                break;
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        // All requests share this handler. Only codes 34 and 57 have a flag to clear; a timeout on
        // the 56 load only shows the toast and leaves the screen open.
        ToastUtils.showToastRes(this, R.string.conn_time_out);
        if (requestCode == 34) isUploadingImage = false;
        if (requestCode == 57) isSubmitting = false;
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        ToastUtils.showToastRes(this, R.string.conn_time_failure);
        if (requestCode == 34) isUploadingImage = false;
        if (requestCode == 57) isSubmitting = false;
    }

    @Override
    public void onGalleryChosen(DialogInterface dialog, Object... item) {

        openImageSelector();
    }

    @Override
    public void onCameraChosen(DialogInterface dialog, Object... item) {
        openCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 101, 102 and 103 come from checkPermissionsAndPick, and each asks for one
        // permission, so only the first grant result is checked. A grant runs
        // checkPermissionsAndPick again for the next permission; a denial shows a toast. Other
        // codes go to the base class.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                ToastUtils.showToast(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                ToastUtils.showToast(this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkPermissionsAndPick();
            } else {
                ToastUtils.showToast(this, "应用没有拍照权限，请先授权！");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
