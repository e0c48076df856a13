/*
 * Lets the user edit the ID-card name, number and front and back photos stored with a chosen
 * delivery address, then submit them for that user. initData reads the User and AddressInfo extras
 * and fills the views. Tapping a photo slot records the side in isFrontSide and runs a permission
 * chain that ends in a gallery-or-camera picker. The picked path is re-saved and uploaded with tag
 * 34, and onSuccess puts the returned image and file id into the recorded side. Save validates
 * every field and sends tag 49, whose success returns RESULT_OK and closes the screen;
 * isUploadingImages and isSubmitting block duplicate requests until a callback clears them.
 */
package com.renreren.merchant.activity;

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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.imageselectlib.ImageSelector;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.jinguanjia.AddressInfo;
import com.renreren.merchant.bean.letter.User;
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

import app.api.ServerUrls;

import qa.FileProviderHelper;
import qa.PathUtils;
import qa.StatusBarUtils;

import app.imaging.PermissionHelper;

import t.PermissionChecker;

import app.imagecache.BitmapCache;

/**
 * @description : 下单页面修改身份证信息的Activity
 */
public class UpdateAddOrderIdCardInfoActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener,
        PhotoPicker.GalleryListener, PhotoPicker.CameraListener {
    /**
     * Read from the "curChooseUserInfo" extra; its user id goes into the save request, and when it
     * is null save stops with the address warning.
     */
    public User chosenUser;
    /**
     * Read from the "curChooseAddressInfo" extra; it supplies every displayed address field and
     * most fields of the save request. When it is null, initData leaves the views as laid out.
     */
    public AddressInfo addressInfo;

    /**
     * Taken from the Application's cacheHelper in initData; it loads uploaded and stored ID photos
     * into the two image views.
     */
    public ImageLoader imageLoader;

    public StatusBarHelper statusBarHelper;
    /**
     * Measured in initData before setupStatusBar runs, which uses it as the status bar height and
     * as the toolbar's top margin.
     */
    public int statusBarHeight;
    public int screenHeight;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView uploadTextView;

    public TextView addressTextView;
    public TextView userNameTextView;
    public TextView telTextView;
    public EditText idCardNameEditText;
    public EditText idCardNumEditText;
    public ImageView idCardFrontImageView;
    public ImageView idCardFrontDelImageView;
    public ImageView idCardBackImageView;
    public ImageView idCardBackDelImageView;

    /**
     * Created only by showPictureChooser; onActivityResult rejects any result while this is still
     * null.
     */
    public PhotoPicker imageChooser;
    /**
     * Set by takePhoto just before the camera starts; onActivityResult reads its path when request
     * 1001 returns.
     */
    public File captureFile;

    /**
     * A single flag chooses which slot the next upload response fills, so the response goes to
     * whichever side was tapped last when it arrives.
     */
    public boolean isFrontSide = false;
    /**
     * Holds the front image's id, taken from the address or from an upload's pigeonFileId;
     * clearFrontPic sets it to an empty string, and save requires it to be non-empty.
     */
    public String frontPicFileId;
    public String backPicFileId;

    /**
     * Set right after uploadPics is called; cleared by the tag 34 success, error and timeout
     * callbacks.
     */
    public boolean isUploadingImages = false;
    // 修改身份证信息进行中标记
    public boolean isSubmitting = false;

    /**
     * Passed with its drawable to both requests; the drawable is cast to AnimationDrawable, so the
     * layout must give this view one or the cast throws ClassCastException.
     */
    public ImageView loadingImageView;

    /**
     * The flag of the failed request is reset here, so both the modify request and the upload
     * can be retried after a connection failure.
     */
    @Override
    public void onError(int tag, int code) {
        ToastUtils.showToastRes(UpdateAddOrderIdCardInfoActivity.this, R.string.conn_time_failure);
        // Only tags 49 and 34 are issued by this screen; for any other tag only the toast is
        // shown.
        if (tag == 49) {
            isSubmitting = false;// 修改身份证信息请求结束
        } else if (tag == 34) {
            isUploadingImages = false;
        }
    }

    /**
     * Mirrors onError with the timeout message and the same per-tag flag reset.
     */
    @Override
    public void onTimeout(int tag) {
        ToastUtils.showToastRes(UpdateAddOrderIdCardInfoActivity.this, R.string.conn_time_out);
        if (tag == 49) {
            isSubmitting = false;// 修改身份证信息请求结束
        } else if (tag == 34) {
            isUploadingImages = false;
        }
    }

    @Override
    public void onSuccess(int tag, retrofit2.Response rawResponse, Object obj) {
        // The tag selects how obj is cast: 34 is the image upload and 49 is the ID-card modify
        // request.
        if (tag == 34) {
            // 上传图片的回调(这里我们无论上传正面图片还是反面图片都使用这个接口)
            UploadImagesResponse imagesResponse = (UploadImagesResponse) obj;
            if (imagesResponse != null) {
                String code = imagesResponse.getCode();
                // Success only when the code is exactly "0"; any other code shows the server's
                // msg, or a fallback text when msg is empty.
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {// 上传成功
                    List<UploadPicsDetailData> fileList = imagesResponse.getFileList();
                    if (fileList != null && fileList.size() > 0) {
                        // Only the first returned file is read; the gallery is limited to one
                        // image and the camera adds one path, so a single file is uploaded.
                        UploadPicsDetailData uploadPicsDetailData = fileList.get(0);
                        if (uploadPicsDetailData != null) {
                            uploadPicsDetailData.getFileId();
                            // The pigeonFileId, not fileId, is what gets stored for the slot and
                            // later submitted with the save request.
                            String pigeonFileId = uploadPicsDetailData.getPigeonFileId();
                            if (!StringUtils.isEmpty(pigeonFileId)) {
                                String fullPath = uploadPicsDetailData.getFullPath();
                                if (!StringUtils.isEmpty(fullPath)) {
                                    // 先显示这个
                                    if (isFrontSide) {// 正面
                                        loadFrontPic(fullPath, pigeonFileId);
                                    } else {// 反面
                                        loadBackPic(fullPath, pigeonFileId);
                                    }
                                } else {// 返回的fullPath为空，直接显示为默认的图片
                                    // An empty fullPath clears the slot, which also empties its
                                    // file id, so save will then ask for this side's picture
                                    // again.
                                    if (isFrontSide) {// 正面
                                        clearFrontPic();
                                    } else {// 反面
                                        clearBackPic();
                                    }
                                }
                            } else {
                                // A missing pigeonFileId leaves the slot and its id as they were
                                // and only shows the failure toast.
                                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "上传身份证图片失败!");
                            }
                        } else {
                            ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "上传身份证图片失败!");
                        }
                    } else {
                        ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "上传身份证图片失败!");
                    }
                } else {
                    String msg = imagesResponse.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, msg);
                    } else {
                        ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "修改图片失败!");
                    }
                }
            } else {
                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "修改图片失败!");
            }
            // Upload failures never reach this branch, only onError and onTimeout, and those
            // reset this flag for tag 34 themselves.
            isUploadingImages = false;// 上传图片请求结束(无论上传成功或者失败都将上传的标志置为false)
        } else if (tag == 49) {
            // 修改身份证信息的回调
            Response addOrderResponse = (Response) obj;
            // Response to the modify request sent from onClick with tag 49.
            if (addOrderResponse != null) {
                String code = addOrderResponse.getCode();
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {// 修改成功
                    isSubmitting = false;// 修改身份证信息请求结束(无论修改身份证信息成功或者失败都将修改的标志置为false)
                    // On success the caller receives RESULT_OK, then the screen closes; on any
                    // other code the screen stays so the user can correct and retry.
                    setResult(RESULT_OK, new Intent(UpdateAddOrderIdCardInfoActivity.this, AddOrderActivity.class));
                    finish();
                } else {
                    String msg = addOrderResponse.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, msg);
                    } else {
                        ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "修改身份证信息失败");
                    }
                    isSubmitting = false;// 修改身份证信息请求结束(无论修改身份证信息成功或者失败都将修改的标志置为false)
                }
            } else {
                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "修改身份证信息失败");
                isSubmitting = false;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires the application context to be the app's Application class.
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        statusBarHelper = new StatusBarHelper(UpdateAddOrderIdCardInfoActivity.this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        screenHeight = statusBarHelper.getScreenHeight();
        // Uses toolbarLayout, and the lines below use the text views, so initViews must already
        // have run when initData is called.
        setupStatusBar();
        Intent intent = getIntent();
        chosenUser = (User) intent.getSerializableExtra("curChooseUserInfo");
        addressInfo = (AddressInfo) intent.getSerializableExtra("curChooseAddressInfo");
        // With no address, both file ids stay null and save stops at the address check.
        if (addressInfo != null) {
            String regionTmp = addressInfo.getRegionName();
            String address = addressInfo.getAddress();
            // 这里显示地址时将省市区和以及详细地址拼到一起显示
            if (!StringUtils.isEmpty(regionTmp)) {
                if (!StringUtils.isEmpty(address)) {
                    addressTextView.setText(regionTmp + address);
                } else {
                    addressTextView.setText(regionTmp);
                }
            } else {
                if (!StringUtils.isEmpty(address)) {
                    addressTextView.setText(address);
                } else {
                    addressTextView.setText("暂无配送地址信息");
                }
            }

            // 用户名
            String userName = addressInfo.getUserName();
            if (!StringUtils.isEmpty(userName)) {
                userNameTextView.setText(userName);
            } else {
                userNameTextView.setText("暂无收货人姓名信息");
            }

            // 手机号
            String tel = addressInfo.getMobile();
            if (!StringUtils.isEmpty(tel)) {
                telTextView.setText(tel);
            } else {
                telTextView.setText("");
            }

            // 身份证姓名
            String idCardName = addressInfo.getIdCardName();
            if (!StringUtils.isEmpty(idCardName)) {
                idCardNameEditText.setText(userName);
            } else {
                // With no stored ID-card name, the receiver's name is prefilled, which matches the
                // rule in onClick that the two names must be equal.
                if (!StringUtils.isEmpty(userName)) {
                    idCardNameEditText.setText(userName);
                } else {
                    idCardNameEditText.setText("");
                }
            }

            // 身份证号码
            String idCardNum = addressInfo.getIdCardNum();
            if (!StringUtils.isEmpty(idCardNum)) {
                idCardNumEditText.setText(idCardNum);
            } else {
                idCardNumEditText.setText("");
            }

            // 正面图片
            String IdCardFrontPicFileId = addressInfo.getIdCardFrontPic();// 身份正面图片id
            // A stored picture is shown only when both its id and its URL are present; if either
            // is missing the slot is cleared and its id emptied.
            if (!StringUtils.isEmpty(IdCardFrontPicFileId)) {
                // 有图片  再获取图片的全路径
                String IdCardFrontPicUrl = addressInfo.getIdCardFrontPicUrl();
                if (!StringUtils.isEmpty(IdCardFrontPicUrl)) {
                    loadFrontPic(IdCardFrontPicUrl, IdCardFrontPicFileId);
                } else {
                    clearFrontPic();
                }
            } else {
                clearFrontPic();
            }

            // 反面图片
            String IdCardBackPicFileId = addressInfo.getIdCardBackPic();// 身份反面图片id
            if (!StringUtils.isEmpty(IdCardBackPicFileId)) {
                // 有图片  再获取图片的全路径
                String IdCardBackPicUrl = addressInfo.getIdCardBackPicUrl();
                if (!StringUtils.isEmpty(IdCardBackPicUrl)) {
                    loadBackPic(IdCardBackPicUrl, IdCardBackPicFileId);
                } else {
                    clearBackPic();
                }
            } else {
                clearBackPic();
            }

        }
    }

    @Override
    public void initViews() {
        // The layout is inflated first so that every findViewById below can resolve its view.
        setContentView(R.layout.activity_update_add_order_idcard_info);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        // Back, save, both photo views and both delete buttons all route into onClick.
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("修改身份证信息");
        uploadTextView = (TextView) findViewById(R.id.uploadTextView);
        uploadTextView.setOnClickListener(this);
        addressTextView = (TextView) findViewById(R.id.addressInfoTextView);
        userNameTextView = (TextView) findViewById(R.id.userNameTextView);
        telTextView = (TextView) findViewById(R.id.telTextView);
        idCardNameEditText = (EditText) findViewById(R.id.idcardNameEditText);
        idCardNumEditText = (EditText) findViewById(R.id.idcardNumEditText);
        idCardFrontImageView = (ImageView) findViewById(R.id.idcardFrontImageView);
        idCardFrontImageView.setOnClickListener(this);
        idCardFrontDelImageView = (ImageView) findViewById(R.id.idcardFrontDel);
        idCardFrontDelImageView.setOnClickListener(this);
        idCardBackImageView = (ImageView) findViewById(R.id.idcardBackImageView);
        idCardBackImageView.setOnClickListener(this);
        idCardBackDelImageView = (ImageView) findViewById(R.id.idcardBackDel);
        idCardBackDelImageView.setOnClickListener(this);
    }

    /**
     * Opens a single-image gallery with no camera tile under request 1002; the chosen path comes
     * back to onActivityResult in the "select_result" list.
     */
    public final void openImageSelector() {
        ArrayList<String> mSelectPath = new ArrayList<>();
        ImageSelector photoSelectorEntryAssistant = ImageSelector.create(UpdateAddOrderIdCardInfoActivity.this);
        photoSelectorEntryAssistant.showCamera(false);
        photoSelectorEntryAssistant.count(1);
        photoSelectorEntryAssistant.single();
        // An empty origin list means nothing is preselected.
        photoSelectorEntryAssistant.origin(mSelectPath);
        photoSelectorEntryAssistant.start(UpdateAddOrderIdCardInfoActivity.this, 1002);
    }

    /***
     * 加载身份证反面图片
     * @param backPic     身份证反面图片路径
     * @param fileId      身份证反面图片标识id
     */
    public final void loadBackPic(String backPic, String fileId) {
        this.backPicFileId = fileId;
        String url = ServerUrls.resizeImageUrl(backPic, -1, -1);
        imageLoader.load(url, idCardBackImageView);
        // 设置一个值，告诉后续的操作，此时该控件的显示是图片，不是默认的
        idCardBackImageView.setTag(R.id.add_order_is_default_image, 1);
        idCardBackDelImageView.setVisibility(View.VISIBLE);// 显示删除
    }

    /**
     * Resets the id to an empty string, shows the default image, sets the tag to 0 and hides the
     * delete button, which onClick's save check then treats as a missing back picture.
     */
    public final void clearBackPic() {
        this.backPicFileId = "";
        idCardBackImageView.setImageResource(R.mipmap.image_default);
        // 设置一个值，告诉后续的操作，此时该控件的显示是默认的图片
        idCardBackImageView.setTag(R.id.add_order_is_default_image, 0);
        idCardBackDelImageView.setVisibility(View.GONE);// 隐藏删除
    }

    /***
     * 加载身份证正面图片
     * @param frontPic     身份证正面图片路径
     * @param fileId       身份正面图片标识id
     */
    public final void loadFrontPic(String frontPic, String fileId) {
        this.frontPicFileId = fileId;
        String url = ServerUrls.resizeImageUrl(frontPic, -1, -1);
        imageLoader.load(url, idCardFrontImageView);
        // 设置一个值，告诉后续的操作，此时该控件的显示是图片，不是默认的
        idCardFrontImageView.setTag(R.id.add_order_is_default_image, 1);
        idCardFrontDelImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Front-slot counterpart of clearBackPic: empty id, default image, tag 0, delete hidden.
     */
    public final void clearFrontPic() {
        this.frontPicFileId = "";
        idCardFrontImageView.setImageResource(R.mipmap.image_default);
        // 设置一个值，告诉后续的操作，此时该控件的显示是默认的图片
        idCardFrontImageView.setTag(R.id.add_order_is_default_image, 0);
        idCardFrontDelImageView.setVisibility(View.GONE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled gallery or camera, are ignored.
        if (resultCode == RESULT_OK) {// 图片已选择情况
            // Results are accepted only after showPictureChooser has created the picker in this
            // activity instance.
            if (imageChooser == null) {
                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "选择图片失败");
                return;
            }
            ArrayList<String> pathList = new ArrayList<>();
            // A RESULT_OK with any other request code leaves the list empty, and uploadImages then
            // shows the "选择图片失败" toast.
            if (requestCode == 1002) {// 选择图片
                pathList = data.getStringArrayListExtra("select_result");
            } else if (requestCode == 1001) {// 拍摄图片
                String absolutePath = captureFile.getAbsolutePath();
                // The camera file's path goes through PathUtils; an empty result leaves the list
                // empty, which ends in the same failure toast.
                String imagePath = PathUtils.getImagePath(absolutePath, UpdateAddOrderIdCardInfoActivity.this);
                if (!StringUtils.isEmpty(imagePath)) {
                    pathList.add(imagePath);
                }
            }
            uploadImages(pathList);
        }
    }

    /**
     * 检测SD卡权限 拍摄照片权限等
     * 取得获取证件照的路径
     */
    public final void checkPermissions() {
        int writeExtralPermission = PermissionChecker.checkSelfPermission(UpdateAddOrderIdCardInfoActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (writeExtralPermission != PackageManager.PERMISSION_GRANTED) {// 没有写SD卡的申请
            requestPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 102);
        } else {// 已经有了申请写SD卡的权限，再去申请读SD卡的权限
            int readExtralPermission = PermissionChecker.checkSelfPermission(UpdateAddOrderIdCardInfoActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
            if (readExtralPermission != PackageManager.PERMISSION_GRANTED) {// 没有读SD卡的权限
                requestPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale), 101);
            } else {// 已经有了读写SD卡的权限
                int camerPermission = PermissionChecker.checkSelfPermission(UpdateAddOrderIdCardInfoActivity.this, "android.permission.CAMERA");
                if (camerPermission != PackageManager.PERMISSION_GRANTED) {// 没有相机的权限
                    // When a rationale is due, the dialog's ok requests code 103 and cancel only
                    // toasts, so the chain stops until the next tap.
                    if (PermissionHelper.shouldShowRationale(this, android.Manifest.permission.CAMERA)) {
                        new AlertDialog.Builder(this).setTitle("title").setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PermissionHelper.requestPermissions(UpdateAddOrderIdCardInfoActivity.this, new String[]{android.Manifest.permission.CAMERA}, 103);
                            }
                        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "应用没有拍照权限，请先授权！");
                            }
                        }).create().show();
                    } else {
                        PermissionHelper.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 103);
                    }
                } else {// 已经有了相机的权限
                    showPictureChooser();
                }

            }
        }
    }

    public final void setupStatusBar() {
        // 沉浸式状态栏
        StatusBarUtils.setStatusBarColor(UpdateAddOrderIdCardInfoActivity.this, UpdateAddOrderIdCardInfoActivity.this,
                255, Color.argb(255, 255, 255, 255), statusBarHeight);
        // The first call always sets a white bar; the second overrides it only when the mode is 0.
        if (StatusBarUtils.getStatusBarMode(UpdateAddOrderIdCardInfoActivity.this) == 0) {// 状态栏颜色改为黑色
            StatusBarUtils.setStatusBarColor(UpdateAddOrderIdCardInfoActivity.this, UpdateAddOrderIdCardInfoActivity.this,
                    255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // The cast requires the toolbar's parent to be a RelativeLayout; the top margin then
        // pushes the toolbar below the status bar.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(lp);
    }

    /**
     * Shows a rationale dialog when PermissionHelper says one is due; ok makes the request and
     * cancel does nothing, which ends the chain. Otherwise the request is made directly; the
     * parameters are final so the dialog listener can use them.
     */
    public final void requestPermission(final String permission, String rationale, final int requestCode) {
        if (PermissionHelper.shouldShowRationale(this, permission)) {
            new AlertDialog.Builder(this).setTitle(R.string.mis_permission_dialog_title).
                    setMessage(rationale).
                    setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PermissionHelper.requestPermissions(UpdateAddOrderIdCardInfoActivity.this, new String[]{permission}, requestCode);

                        }
                    }).setNegativeButton(R.string.mis_permission_dialog_cancel, null).create().show();
        } else {
            PermissionHelper.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A grant for any of the three codes calls checkPermissions again, so the chain continues
        // to the next permission. A denial, or an empty result, stops the chain with a
        // toast.
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有存储权限
                checkPermissions();
            } else {
                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有存储权限
                checkPermissions();
            } else {
                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "应用没有访问存储权限，请先授权！");
            }
        } else if (requestCode == 103) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//有拍照权限
                checkPermissions();
            } else {
                ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "应用没有拍照权限，请先授权！");
            }
        } else {
            // Request codes this screen does not issue are passed on to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 展示照片选择器
     */
    public final void showPictureChooser() {
        // This activity is passed as context and as the listeners, so the picker's gallery and
        // camera choices arrive in onGalleryChosen and onCameraChosen; keeping it in imageChooser
        // lets onActivityResult accept results.
        imageChooser = new PhotoPicker(UpdateAddOrderIdCardInfoActivity.this, this,
                this, this, null, 1, 1);
        imageChooser.show();
    }

    @Override
    public void onClick(View v) {
        // Save checks run in a fixed order and the first failure shows its warning and sends
        // nothing; for example, an ID-card name "张三" with receiver "李四" stops at the name match
        // even if both pictures are present.
        switch (v.getId()) {
            case R.id.uploadTextView:// 保存
                // While a modify request is in flight, save only shows the wait warning.
                if (!isSubmitting) {
                    if (chosenUser != null) {
                        if (addressInfo != null) {
                            String addressId = addressInfo.getId();
                            if (!StringUtils.isEmpty(addressId)) {
                                String regionId = addressInfo.getRegionId();
                                if (!StringUtils.isEmpty(regionId)) {
                                    String address = addressInfo.getAddress();
                                    if (!StringUtils.isEmpty(address)) {
                                        String userName = addressInfo.getUserName();
                                        if (!StringUtils.isEmpty(userName)) {
                                            String mobile = addressInfo.getMobile();
                                            if (!StringUtils.isEmpty(mobile)) {
                                                String idCardName = idCardNameEditText.getText().toString().trim();
                                                if (!StringUtils.isEmpty(idCardName)) {
                                                    // The trimmed edit text must equal the receiver name
                                                    // from the address exactly, character for character.
                                                    if (idCardName.equals(userName)) {
                                                        String idCardNum = idCardNumEditText.getText().toString().trim();
                                                        if (!StringUtils.isEmpty(idCardNum)) {
                                                            // Both file ids must be non-empty; each comes from a
                                                            // stored address picture or a successful upload, and
                                                            // the delete buttons empty them.
                                                            if (!StringUtils.isEmpty(frontPicFileId)) {
                                                                if (!StringUtils.isEmpty(backPicFileId)) {
                                                                    // 所有信息都准备好
                                                                    String userId = chosenUser.getUserId();
                                                                    // Tag 49 routes the reply to the modify branch of
                                                                    // onSuccess; postal code and phone are sent as
                                                                    // stored without being checked.
                                                                    getAppData().serviceHelper.modifyIdCardInfo(49, this,
                                                                            userId, addressId, regionId, address, userName, addressInfo.getPostalCode(),
                                                                            mobile, addressInfo.getPhone(), idCardName, idCardNum, frontPicFileId, backPicFileId,
                                                                            loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                                                                    // The flag is set once the request is sent and
                                                                    // cleared by every tag 49 callback.
                                                                    isSubmitting = true;
                                                                } else {
                                                                    ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "请上传身份证反面图片");
                                                                }
                                                            } else {
                                                                ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "请上传身份证正面图片");
                                                            }
                                                        } else {
                                                            ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "请填写身份证号码");
                                                        }
                                                    } else {
                                                        ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "身份证名称必须与收货人一致");
                                                    }
                                                } else {
                                                    ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "请填写身份证名称");
                                                }

                                            } else {
                                                ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                                            }
                                        } else {
                                            ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                                        }
                                    } else {
                                        ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                                    }
                                } else {
                                    ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                                }
                            } else {
                                ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                            }
                        } else {
                            ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                        }
                    } else {
                        ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "当前配送地址信息未知，请联系管理员!");
                    }
                } else {
                    ToastUtils.showWarning(UpdateAddOrderIdCardInfoActivity.this, "正在修改，请稍后......");
                }
                break;
            case R.id.backImageView:
                finish();
                break;
            case R.id.idcardFrontImageView:
                // The side is recorded before the permission chain so that the later upload
                // response fills the front slot.
                isFrontSide = true;
                checkPermissions();
                break;
            case R.id.idcardFrontDel:
                // Deleting only clears the local slot and id; no request is sent.
                clearFrontPic();
                break;
            case R.id.idcardBackImageView:
                isFrontSide = false;
                checkPermissions();
                break;
            case R.id.idcardBackDel:
                clearBackPic();
                break;
        }
    }


    /**
     * Each of up to five paths is decoded and re-saved as a jpg in the app cache directory, named
     * by the current time in milliseconds; the files beyond the list's size stay null and are
     * passed as null.
     */
    public final void uploadImages(ArrayList<String> srcFilePaths) {
        if (srcFilePaths != null && srcFilePaths.size() > 0) {
            File firstFile = null;
            File secondFile = null;
            File thirdFile = null;
            File forthFile = null;
            File fifthFile = null;
            if (srcFilePaths.size() > 0) {
                String firstFilePath = srcFilePaths.get(0);
                Bitmap bitmap = BitmapCache.getInstance().decodeFile(firstFilePath);
                Date date = new Date();
                firstFile = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
            }

            if (srcFilePaths.size() > 1) {
                String secodFilePath = srcFilePaths.get(1);
                Bitmap bitmap = BitmapCache.getInstance().decodeFile(secodFilePath);
                Date date = new Date();
                secondFile = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
            }

            if (srcFilePaths.size() > 2) {
                String thirdFilePath = srcFilePaths.get(2);
                Bitmap bitmap = BitmapCache.getInstance().decodeFile(thirdFilePath);
                Date date = new Date();
                thirdFile = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
            }

            if (srcFilePaths.size() > 3) {
                String forthFilePath = srcFilePaths.get(3);
                Bitmap bitmap = BitmapCache.getInstance().decodeFile(forthFilePath);
                Date date = new Date();
                forthFile = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
            }

            if (srcFilePaths.size() > 4) {
                String fifthFilePath = srcFilePaths.get(4);
                Bitmap bitmap = BitmapCache.getInstance().decodeFile(fifthFilePath);
                Date date = new Date();
                fifthFile = BitmapCache.getInstance().saveBitmap(bitmap, getAppData().cachePath + "/" + date.getTime() + ".jpg");
            }

            // The guard sits after the bitmaps are decoded and re-saved, so a selection made while
            // an upload is in flight still writes cache files but sends no second request. The
            // flag is cleared by the tag 34 response, failure or timeout.
            if (isUploadingImages) {
                return;
            }
            // Tag 34 routes the reply to the upload branch of onSuccess, which fills the side
            // named by isFrontSide.
            getAppData().serviceHelper.uploadPics(34, UpdateAddOrderIdCardInfoActivity.this,
                    "", firstFile, secondFile, thirdFile, forthFile, fifthFile, "100X100",
                    loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
            isUploadingImages = true;
        } else {
            // Reached for a null or empty list, which includes a camera path that PathUtils could
            // not resolve.
            ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "选择图片失败");
        }
    }

    @Override
    public void onGalleryChosen(DialogInterface dialog, Object... args) {
        // Gallery choice from the picker dialog opens the single-image selector.
        openImageSelector();
    }

    @Override
    public void onCameraChosen(DialogInterface dialog, Object... args) {
        // Camera choice from the picker dialog starts the capture.
        takePhoto();
    }

    public final void takePhoto() {
        // The capture file is named with the pattern yyyy_MM_dd_HH_mm_ss plus ".jpg" in the
        // external storage root, handed to the camera as EXTRA_OUTPUT through FileProviderHelper,
        // and started with request 1001.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean avilible = FileProviderHelper.isSdCardAvailable();
        if (avilible) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String fileName = simpleDateFormat.format(new Date());
            File sdcardDir = Environment.getExternalStorageDirectory();
            captureFile = new File(sdcardDir, fileName + ".jpg");
            Uri uri = FileProviderHelper.getUriForFile(UpdateAddOrderIdCardInfoActivity.this, captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1001);
        } else {
            // Without an available storage card the camera is not started and captureFile keeps
            // its previous value.
            ToastUtils.showToast(UpdateAddOrderIdCardInfoActivity.this, "未找到存储卡，无法存储照片！");
        }
    }

}
