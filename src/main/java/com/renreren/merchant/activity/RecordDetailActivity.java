/*
 * Shows the details of one sales record: amount, brand, remark, uploader, upload time and up to
 * five thumbnails. initView binds the views and calls initLayout to size the thumbnails and offset
 * the toolbar. initData then reads the merchant and record ids from the intent and requests the
 * record once, with code 109. onSuccess fills the text fields with fallbacks, builds imageUrls
 * from the record's images and loads the first five into the thumbnail views. Tapping a thumbnail
 * opens BigBannerViewActivity over imageUrls at that thumbnail's index; isLoading stays set from
 * the request until one of the three callbacks clears it.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;
import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.bean.guoguang.RecordImageData;
import com.renreren.merchant.bean.guoguang.RecordItemData;
import com.renreren.merchant.bean.guoguang.RecordSalesData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ServerUrls;

import qa.StatusBarUtils;

/**
 * 销售额详情
 */
public class RecordDetailActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    /**
     * Loading indicator handed to the service helper; its drawable is cast to AnimationDrawable in
     * initData.
     */
    public ImageView loadingImageView;
    // 工具条
    public RelativeLayout toolbarLayout;
    // 返回按钮
    public ImageView backImageView;
    // 标题
    public TextView titleTextView;
    // 销售额
    public TextView amountTextView;
    // 品牌
    public TextView brandTextView;
    // 备注父布局
    public RelativeLayout remarkLayout;
    // 备注
    public TextView remarkTextView;
    // 上传人姓名
    public TextView userNameTextView;
    // 上传日期
    public TextView timeTextView;
    // 排列图片父布局
    public RelativeLayout picLayout;
    /**
     * Thumbnail slots 1 to 5, each sized to a sixth of the screen width in initLayout; slot n
     * shows image n-1 of the record and opens the browser at index n-1.
     */
    public ImageView firstPicView;
    public ImageView secondPicView;
    public ImageView thirdPicView;
    public ImageView fourthPicView;
    public ImageView fifthPicView;

    public LayoutInflater inflater;
    // 状态栏设置
    public StatusBarHelper displayHelper;
    // 屏幕宽度
    public int screenWidth;
    // 状态栏高度
    public int statusBarHeight;
    /**
     * Read from the intent extras "mId" and "recordId"; the request is skipped when either is
     * missing or empty.
     */
    public String merchantId;
    public String recordId;
    /**
     * Set when the detail request is issued and cleared by onSuccess for code 109, by onError or
     * by onTimeout.
     */
    public boolean isLoading = false;
    /**
     * File URLs of the record's images in order, with null items and empty URLs left out; null
     * until the first successful response, which the click handlers check for.
     */
    public ArrayList<String> imageUrls;

    /**
     * Taken from the application's cacheHelper in initData and used by loadImage to display each
     * thumbnail.
     */
    public ImageLoader imageLoader;

    /**
     * Reports the timeout through a string resource; no retry is issued, so the fields keep
     * whatever they showed before.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showToastRes(this, com.renreren.merchant.R.string.conn_time_out);
        isLoading = false;
    }

    /**
     * Handles only request code 109, the one initData sends. A response counts as success only
     * when its code equals "0" and a record is present. Each failure shows the server message or a
     * default text, and isLoading is cleared after every branch of this case.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object object) {
        switch (requestCode) {
            case 109:
                RecordSalesData salesData = (RecordSalesData) object;
                if (salesData != null) {
                    String code = salesData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        RecordItemData data = salesData.getRecord();
                        if (data != null) {
                            // An empty amount is shown as "0元" rather than a bare unit; for
                            // example, "128.5" becomes "128.5元".
                            String amount = data.getAmount();
                            if (!StringUtils.isEmpty(amount)) {
                                amountTextView.setText(amount + "元");
                            } else {
                                amountTextView.setText("0元");
                            }
                            String brandName = data.getBrandName();
                            if (!StringUtils.isEmpty(brandName)) {
                                brandTextView.setText(brandName);
                            } else {
                                brandTextView.setText("");
                            }
                            // The whole remark row is hidden when there is no remark, so no empty
                            // label is left on screen.
                            String remark = data.getRemark();
                            if (!StringUtils.isEmpty(remark)) {
                                remarkLayout.setVisibility(View.VISIBLE);
                                remarkTextView.setText(remark);
                            } else {
                                remarkLayout.setVisibility(View.GONE);
                            }
                            String userName = data.getCreateUserName();
                            if (!StringUtils.isEmpty(userName)) {
                                userNameTextView.setText(userName);
                            } else {
                                userNameTextView.setText("");
                            }
                            String time = data.getCreateTime();
                            if (!StringUtils.isEmpty(time)) {
                                timeTextView.setText(time);
                            } else {
                                timeTextView.setText("");
                            }

                            // Only the first five images reach a thumbnail, while later ones stay
                            // in imageUrls, which goes whole to the image browser. Slots past the
                            // list size are not touched here and keep the visibility set by the
                            // layout.
                            List<RecordImageData> imageDatas = data.getImages();
                            imageUrls = buildImageUrls(imageDatas);

                            if (imageDatas != null && imageDatas.size() > 0) {
                                loadImage(imageDatas.get(0), firstPicView);
                            }

                            if (imageDatas != null && imageDatas.size() > 1) {
                                loadImage(imageDatas.get(1), secondPicView);
                            }

                            if (imageDatas != null && imageDatas.size() > 2) {
                                loadImage(imageDatas.get(2), thirdPicView);
                            }

                            if (imageDatas != null && imageDatas.size() > 3) {
                                loadImage(imageDatas.get(3), fourthPicView);
                            }

                            if (imageDatas != null && imageDatas.size() > 4) {
                                loadImage(imageDatas.get(4), fifthPicView);
                            }
                        } else {
                            ToastUtils.showToast(this, "获取详情失败");
                        }
                    } else {
                        String msg = salesData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showToast(this, msg);
                        } else {
                            ToastUtils.showToast(this, "获取详情失败");
                        }
                    }
                } else {
                    ToastUtils.showToast(this, "获取详情失败");
                }
                isLoading = false;
                break;
        }
    }

    /**
     * imageLoader is assigned ahead of the request because onSuccess needs it in loadImage. When
     * either id is missing, the method returns without a request and the fields keep their layout
     * defaults.
     */
    @Override
    public void initData() {
        super.initData();
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        merchantId = getIntent().getStringExtra("mId");
        recordId = getIntent().getStringExtra("recordId");
        if (StringUtils.isEmpty(merchantId)) return;
        if (StringUtils.isEmpty(recordId)) return;
        if (isLoading) return;
        getApp().serviceHelper.requestRecordDetail(109, merchantId, recordId,
                RecordDetailActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        isLoading = true;
    }

    @Override
    public void onError(int requestCode, int serverStatus) {
        ToastUtils.showToastRes(this, com.renreren.merchant.R.string.get_data_error);
        isLoading = false;
    }

    /**
     * Binds every view and registers this activity as the click listener for the back button and
     * all five thumbnails. It then calls initLayout, which needs toolbarLayout and the thumbnail
     * views already bound. FLAG_TRANSLUCENT_STATUS lets content draw under the status bar, which
     * is why initLayout adds a top margin to the toolbar.
     */
    @Override
    public void initView() {
        setContentView(com.renreren.merchant.R.layout.activity_record_detail);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        loadingImageView = (ImageView) this.findViewById(com.renreren.merchant.R.id.loadingImg);
        toolbarLayout = (RelativeLayout) this.findViewById(com.renreren.merchant.R.id.toolbarRelativeLayout);
        backImageView = (ImageView) this.findViewById(com.renreren.merchant.R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) this.findViewById(com.renreren.merchant.R.id.titleTextView);
        titleTextView.setText("销售额详情");
        amountTextView = (TextView) this.findViewById(com.renreren.merchant.R.id.recordRecordTextView);
        brandTextView = (TextView) this.findViewById(com.renreren.merchant.R.id.brandTextView);
        remarkLayout = (RelativeLayout) this.findViewById(com.renreren.merchant.R.id.remarkRelativeLayout);
        remarkTextView = (TextView) this.findViewById(com.renreren.merchant.R.id.remarkTextView);
        userNameTextView = (TextView) this.findViewById(com.renreren.merchant.R.id.userNameTextView);
        timeTextView = (TextView) this.findViewById(com.renreren.merchant.R.id.timeTextView);
        picLayout = (RelativeLayout) this.findViewById(com.renreren.merchant.R.id.picRelativeLayout);

        firstPicView = (ImageView) this.findViewById(com.renreren.merchant.R.id.pic1);
        firstPicView.setOnClickListener(this);
        secondPicView = (ImageView) this.findViewById(com.renreren.merchant.R.id.pic2);
        secondPicView.setOnClickListener(this);
        thirdPicView = (ImageView) this.findViewById(com.renreren.merchant.R.id.pic3);
        thirdPicView.setOnClickListener(this);
        fourthPicView = (ImageView) this.findViewById(com.renreren.merchant.R.id.pic4);
        fourthPicView.setOnClickListener(this);
        fifthPicView = (ImageView) this.findViewById(com.renreren.merchant.R.id.pic5);
        fifthPicView.setOnClickListener(this);
        initLayout();
    }

    /**
     * Returns a new list, never null, that is empty when the input is null or empty. Example:
     * items with URLs a and b around a null item and an item with an empty URL give [a, b].
     */
    public final ArrayList<String> buildImageUrls(List<RecordImageData> recordImageDatas) {
        ArrayList<String> list = new ArrayList<>();
        if (recordImageDatas != null && recordImageDatas.size() > 0) {
            for (int i = 0; i < recordImageDatas.size(); i++) {
                RecordImageData imageData = recordImageDatas.get(i);
                if (imageData != null) {
                    String fileUrl = imageData.getFileUrl();
                    if (!StringUtils.isEmpty(fileUrl)) {
                        list.add(fileUrl);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Sizes each thumbnail to a square of screenWidth / 6 in integer pixels, so on a
     * 1080-pixel-wide screen each one is 180 by 180. It also paints the status bar opaque white,
     * or black when getStatusBarMode returns 0, and moves the toolbar down by statusBarHeight.
     */
    public final void initLayout() {
        displayHelper = new StatusBarHelper(this);
        screenWidth = displayHelper.getScreenWidth();
        statusBarHeight = displayHelper.getStatusBarHeight();
        inflater = LayoutInflater.from(this);
        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPicView.getLayoutParams();
        firstLayoutParams.width = screenWidth / 6;
        firstLayoutParams.height = screenWidth / 6;
        firstPicView.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPicView.getLayoutParams();
        secondLayoutParams.width = screenWidth / 6;
        secondLayoutParams.height = screenWidth / 6;
        secondPicView.setLayoutParams(secondLayoutParams);
        RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPicView.getLayoutParams();
        thirdLayoutParams.width = screenWidth / 6;
        thirdLayoutParams.height = screenWidth / 6;
        thirdPicView.setLayoutParams(thirdLayoutParams);
        RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPicView.getLayoutParams();
        fourthLayoutParams.width = screenWidth / 6;
        fourthLayoutParams.height = screenWidth / 6;
        fourthPicView.setLayoutParams(fourthLayoutParams);
        RelativeLayout.LayoutParams fifthLayoutParams = (RelativeLayout.LayoutParams) fifthPicView.getLayoutParams();
        fifthLayoutParams.width = screenWidth / 6;
        fifthLayoutParams.height = screenWidth / 6;
        fifthPicView.setLayoutParams(fifthLayoutParams);
    }

    // 打开图片浏览器
    public final void openImageBrowser(ArrayList<String> lstImgUrl, int index) {
        // Nothing opens for a null or empty list. The browser receives the whole list under
        // "imgurls" and the start page under "curpage". An index outside the list is sent as -1,
        // so with three URLs a tap on the fifth thumbnail (index 4) sends -1.
        if (lstImgUrl != null && lstImgUrl.size() > 0) {
            Intent intent = new Intent(RecordDetailActivity.this, BigBannerViewActivity.class);
            intent.putStringArrayListExtra("imgurls", lstImgUrl);
            if (index >= 0 && index < lstImgUrl.size()) {
                intent.putExtra("curpage", index);
            } else {
                intent.putExtra("curpage", -1);
            }
            startActivity(intent);
        }
    }

    /**
     * Shows the view and hands the URL to imageLoader, after passing it through
     * ServerUrls.resizeImageUrl with -1 for both size arguments. A null item or an empty URL hides
     * the view instead.
     */
    public final void loadImage(RecordImageData imageData, ImageView imageView) {
        if (imageData != null) {
            String fileUrl = imageData.getFileUrl();
            if (!StringUtils.isEmpty(fileUrl)) {
                imageView.setVisibility(View.VISIBLE);
                fileUrl = ServerUrls.resizeImageUrl(fileUrl, -1, -1);

                imageLoader.displayImage(fileUrl, imageView);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Back closes the screen. Each thumbnail opens the browser at its own fixed index, and taps
     * are ignored until a response has filled imageUrls with at least one URL.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.renreren.merchant.R.id.backImageView:
                finish();
                break;
            case com.renreren.merchant.R.id.pic1:
                if (imageUrls != null && imageUrls.size() > 0) {
                    openImageBrowser(imageUrls, 0);
                }
                break;
            case com.renreren.merchant.R.id.pic2:
                if (imageUrls != null && imageUrls.size() > 0) {
                    openImageBrowser(imageUrls, 1);
                }
                break;
            case com.renreren.merchant.R.id.pic3:
                if (imageUrls != null && imageUrls.size() > 0) {
                    openImageBrowser(imageUrls, 2);
                }
                break;
            case com.renreren.merchant.R.id.pic4:
                if (imageUrls != null && imageUrls.size() > 0) {
                    openImageBrowser(imageUrls, 3);
                }
                break;
            case com.renreren.merchant.R.id.pic5:
                if (imageUrls != null && imageUrls.size() > 0) {
                    openImageBrowser(imageUrls, 4);
                }
                break;
            default:
                break;
        }
    }
}
