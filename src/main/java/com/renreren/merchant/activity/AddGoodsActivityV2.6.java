package com.renreren.merchant.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import callback.ResponseCallback;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.UploadImagesResponse;
import com.renreren.merchant.bean.template.UploadPicsDetailData;
import com.renreren.merchant.view.ECornerImageView;
import util.StringUtils;

import compress.ImageCompressor;
import toast.ToastUtils;
import dialog.ConfirmDialog;
import java.util.ArrayList;
import java.util.List;

import picker.ImagePicker;

/**
 * Screen for adding or editing one goods item. Main and detail pictures each use nine fixed slots,
 * and both are uploaded before the product is submitted.
 */
public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImagePicker.OnImagePickListener,
        ImagePicker.OnImageCropListener, ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrClickListener,
        ConfirmDialog.OnAttrValueChangeListener {
    public RelativeLayout titleBar;
    public ImageView backImageView;
    public TextView titleTextView;
    public ScrollView scrollView;
    // region 基本信息
    public FrameLayout firstImageFrame;
    public ECornerImageView firstImage;
    public TextView imageCountTextView;
    public FrameLayout imageFrame2;
    public ECornerImageView goodsSlot1;
    public TextView imageLabel2;
    public FrameLayout imageFrame3;
    public ECornerImageView goodsSlot2;
    public TextView imageLabel3;
    public FrameLayout imageFrame4;
    public ECornerImageView fourthImage;
    public TextView imageLabel4;
    public FrameLayout imageFrame5;
    public ECornerImageView fifthImage;
    public TextView imageLabel5;
    public RelativeLayout imageContainer;
    public FrameLayout mainPicFrameLayout6;
    public ECornerImageView goodsSlot5;
    public TextView mainPicDelView6;
    public FrameLayout mainPicFrameLayout7;
    public ECornerImageView goodsSlot6;
    public TextView mainPicDelView7;
    public FrameLayout mainPicFrameLayout8;
    public ECornerImageView eighthImage;
    public TextView mainPicDelView8;
    public FrameLayout mainPicFrameLayout9;
    public ECornerImageView goodsSlot8;
    public TextView mainPicDelView9;
    public RelativeLayout contentCard;
    public TextView goodsTitleMarkView;
    public TextView goodsTitleTextView;
    public TextView goodsTitleLineView;
    public EditText goodsTitleEditText;
    public TextView countTextView;
    public RelativeLayout chooseClassificationLayout;
    public TextView goodsClassificationMarkView;
    public TextView chooseClassificationTextView;
    public TextView catTextView;
    public ImageView chooseClassificationRightImageView;
    // endregion

    // region 规格参数
    public RelativeLayout brandLayout;
    public TextView brandMarkView;
    public TextView brandTextView2;
    public TextView brandTextView;
    public ImageView brandRightImageView;
    public RelativeLayout categoryRow;
    public TextView categoryRequiredMark;
    public TextView categoryValueLabel;
    public ImageView categoryArrowIcon;
    public LinearLayout attrContainer;
    public RelativeLayout otherParamLayout;
    public TextView otherAttributeMarkView;
    public TextView otherParamTextView;
    public TextView otherParamButton;
    public LinearLayout otherAttrContainer;
    // endregion

    // region 商品详情
    public RelativeLayout detailRow;
    public TextView detailLabel;
    public EditText descriptionEdit;
    public FrameLayout firstSlotFrame;
    public ECornerImageView detailImage0;
    public TextView firstBadgeLabel;
    public FrameLayout goodsDetailPicFrameLayout2;
    public ECornerImageView detailImage1;
    public TextView goodsDetailPicDelView2;
    public FrameLayout goodsDetailPicFrameLayout3;
    public ECornerImageView detailImage2;
    public TextView goodsDetailPicDelView3;
    public FrameLayout fourthSlotFrame;
    public ECornerImageView cornerImageView;
    public TextView fourthBadgeLabel;
    public FrameLayout fifthSlotFrame;
    public ECornerImageView detailImage4;
    public TextView fifthBadgeLabel;
    public RelativeLayout fifthSlotRow;
    public FrameLayout goodsDetailPicFrameLayout6;
    public ECornerImageView detailImage5;
    public TextView goodsDetailPicDelView6;
    public FrameLayout goodsDetailPicFrameLayout7;
    public ECornerImageView detailImage6;
    public TextView goodsDetailPicDelView7;
    public FrameLayout eighthSlotFrame;
    public ECornerImageView detailImage7;
    public TextView eighthBadgeLabel;
    public FrameLayout goodsDetailPicFrameLayout9;
    public ECornerImageView detailImage8;
    public TextView goodsDetailPicDelView9;
    public RelativeLayout bottomBar;
    public TextView addOrUpdateButton;
    public ImageView loadingIcon;
    // endregion
    public LayoutInflater layoutInflater;
    public String textValue;
    /**
     * Main picture ids in slot order, which grows as uploads succeed. The field is final, so the
     * list object itself is never replaced.
     */
    public final ArrayList<String> existingMainImages = new ArrayList<>();
    /**
     * Detail picture ids filled by handleDetailImagesUpload before submission.
     */
    public final ArrayList<String> detailImageIds = new ArrayList<>();
    /**
     * Chooses which id field of an upload result is kept for main pictures.
     */
    public boolean isEditing = false;

    @Override
    public void initViews() {
        // Pan mode moves the window so the focused input stays visible, instead of resizing the
        // layout and squeezing the picture grids.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_goods_v2);
        titleBar = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        firstImageFrame = (FrameLayout) findViewById(R.id.mainPicFrameLayout1);
        firstImage = (ECornerImageView) findViewById(R.id.mainPic1);
        firstImage.setOnClickListener(this);
        // Slot position runs from 1 to 9 and is stored under a shared tag key. An image and its
        // delete badge carry the same number, so one click handler can work out which slot was
        // tapped.
        firstImage.setTag(R.id.add_goods_img_click_position, 1);
        imageCountTextView = (TextView) findViewById(R.id.mainPicDel1);
        imageCountTextView.setOnClickListener(this);
        imageCountTextView.setTag(R.id.add_goods_img_click_position, 1);

        imageFrame2 = (FrameLayout) findViewById(R.id.mainPicFrameLayout2);
        goodsSlot1 = (ECornerImageView) findViewById(R.id.mainPic2);
        goodsSlot1.setOnClickListener(this);
        goodsSlot1.setTag(R.id.add_goods_img_click_position, 2);
        imageLabel2 = (TextView) findViewById(R.id.mainPicDel2);
        imageLabel2.setOnClickListener(this);
        imageLabel2.setTag(R.id.add_goods_img_click_position, 2);

        imageFrame3 = (FrameLayout) findViewById(R.id.mainPicFrameLayout3);
        goodsSlot2 = (ECornerImageView) findViewById(R.id.mainPic3);
        goodsSlot2.setOnClickListener(this);
        goodsSlot2.setTag(R.id.add_goods_img_click_position, 3);
        imageLabel3 = (TextView) findViewById(R.id.mainPicDel3);
        imageLabel3.setOnClickListener(this);
        imageLabel3.setTag(R.id.add_goods_img_click_position, 3);

        imageFrame4 = (FrameLayout) findViewById(R.id.mainPicFrameLayout4);
        fourthImage = (ECornerImageView) findViewById(R.id.mainPic4);
        fourthImage.setOnClickListener(this);
        fourthImage.setTag(R.id.add_goods_img_click_position, 4);
        imageLabel4 = (TextView) findViewById(R.id.mainPicDel4);
        imageLabel4.setOnClickListener(this);
        imageLabel4.setTag(R.id.add_goods_img_click_position, 4);

        imageFrame5 = (FrameLayout) findViewById(R.id.mainPicFrameLayout5);
        fifthImage = (ECornerImageView) findViewById(R.id.mainPic5);
        fifthImage.setOnClickListener(this);
        fifthImage.setTag(R.id.add_goods_img_click_position, 5);
        imageLabel5 = (TextView) findViewById(R.id.mainPicDel5);
        imageLabel5.setOnClickListener(this);
        imageLabel5.setTag(R.id.add_goods_img_click_position, 5);

        imageContainer = (RelativeLayout) findViewById(R.id.mainPicLineTwoRelativeLayout);

        mainPicFrameLayout6 = (FrameLayout) findViewById(R.id.mainPicFrameLayout6);
        goodsSlot5 = (ECornerImageView) findViewById(R.id.mainPic6);
        goodsSlot5.setOnClickListener(this);
        goodsSlot5.setTag(R.id.add_goods_img_click_position, 6);
        mainPicDelView6 = (TextView) findViewById(R.id.mainPicDel6);
        mainPicDelView6.setOnClickListener(this);
        mainPicDelView6.setTag(R.id.add_goods_img_click_position, 6);

        mainPicFrameLayout7 = (FrameLayout) findViewById(R.id.mainPicFrameLayout7);
        goodsSlot6 = (ECornerImageView) findViewById(R.id.mainPic7);
        goodsSlot6.setOnClickListener(this);
        goodsSlot6.setTag(R.id.add_goods_img_click_position, 7);
        mainPicDelView7 = (TextView) findViewById(R.id.mainPicDel7);
        mainPicDelView7.setOnClickListener(this);
        mainPicDelView7.setTag(R.id.add_goods_img_click_position, 7);

        mainPicFrameLayout8 = (FrameLayout) findViewById(R.id.mainPicFrameLayout8);
        eighthImage = (ECornerImageView) findViewById(R.id.mainPic8);
        eighthImage.setOnClickListener(this);
        eighthImage.setTag(R.id.add_goods_img_click_position, 8);
        mainPicDelView8 = (TextView) findViewById(R.id.mainPicDel8);
        mainPicDelView8.setOnClickListener(this);
        mainPicDelView8.setTag(R.id.add_goods_img_click_position, 8);

        mainPicFrameLayout9 = (FrameLayout) findViewById(R.id.mainPicFrameLayout9);
        goodsSlot8 = (ECornerImageView) findViewById(R.id.mainPic9);
        goodsSlot8.setOnClickListener(this);
        goodsSlot8.setTag(R.id.add_goods_img_click_position, 9);
        mainPicDelView9 = (TextView) findViewById(R.id.mainPicDel9);
        mainPicDelView9.setOnClickListener(this);
        mainPicDelView9.setTag(R.id.add_goods_img_click_position, 9);

        contentCard = (RelativeLayout) findViewById(R.id.goodsTitleRelativeLayout);
        goodsTitleMarkView = (TextView) findViewById(R.id.goodsTitleMark);
        goodsTitleTextView = (TextView) findViewById(R.id.goodsTitleTextView);
        goodsTitleLineView = (TextView) findViewById(R.id.goodsTitleLine);
        goodsTitleEditText = (EditText) findViewById(R.id.goodsTitleEditText);
        countTextView = (TextView) findViewById(R.id.titleNumTextView);

        chooseClassificationLayout = (RelativeLayout) findViewById(R.id.chooseClassificationRelativeLayout);
        chooseClassificationLayout.setOnClickListener(this);
        goodsClassificationMarkView = (TextView) findViewById(R.id.goodsClassificationMark);
        chooseClassificationTextView = (TextView) findViewById(R.id.chooseClassificationTextView);
        catTextView = (TextView) findViewById(R.id.classificationValTextView);
        chooseClassificationRightImageView = (ImageView) findViewById(R.id.chooseClassificationRightImageView);

        brandLayout = (RelativeLayout) findViewById(R.id.brandRelativeLayout);
        brandLayout.setOnClickListener(this);
        brandMarkView = (TextView) findViewById(R.id.brandMark);
        brandTextView2 = (TextView) findViewById(R.id.brandTextView);
        brandTextView = (TextView) findViewById(R.id.brandValTextView);
        brandRightImageView = (ImageView) findViewById(R.id.brandRightImageView);

        categoryRow = (RelativeLayout) findViewById(R.id.speAttributeRelativeLayout);
        categoryRow.setOnClickListener(this);
        categoryRequiredMark = (TextView) findViewById(R.id.speAttributeMark);
        // This required marker starts hidden. Other code decides whether it is shown.
        categoryRequiredMark.setVisibility(View.GONE);
        categoryValueLabel = (TextView) findViewById(R.id.speAttributeTextView);
        categoryArrowIcon = (ImageView) findViewById(R.id.speAttributeRightImageView);
        attrContainer = (LinearLayout) findViewById(R.id.speAttributeValLinearLayout);
        otherParamLayout = (RelativeLayout) findViewById(R.id.otherParamRelativeLayout);
        otherParamLayout.setOnClickListener(this);
        otherAttributeMarkView = (TextView) findViewById(R.id.otherAttributeMark);
        otherParamTextView = (TextView) findViewById(R.id.otherParamTextView);
        otherParamButton = (TextView) findViewById(R.id.otherParamBtn);
        otherAttrContainer = (LinearLayout) findViewById(R.id.otherAttributeValLinearLayout);

        detailRow = (RelativeLayout) findViewById(R.id.goodsDetailDesRelativeLayout);
        detailLabel = (TextView) findViewById(R.id.goodsDetailDesTextView);
        descriptionEdit = (EditText) findViewById(R.id.goodsDetailDesEditText);

        firstSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout1);
        detailImage0 = (ECornerImageView) findViewById(R.id.goodsDetailPic1);
        detailImage0.setOnClickListener(this);
        // Detail slots reuse positions 1 to 9 with the same tag key as main slots. The click
        // handler has to tell the two grids apart by the view, not by the tag.
        detailImage0.setTag(R.id.add_goods_img_click_position, 1);
        firstBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel1);
        firstBadgeLabel.setOnClickListener(this);
        firstBadgeLabel.setTag(R.id.add_goods_img_click_position, 1);

        goodsDetailPicFrameLayout2 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout2);
        detailImage1 = (ECornerImageView) findViewById(R.id.goodsDetailPic2);
        detailImage1.setOnClickListener(this);
        detailImage1.setTag(R.id.add_goods_img_click_position, 2);
        goodsDetailPicDelView2 = (TextView) findViewById(R.id.goodsDetailPicDel2);
        goodsDetailPicDelView2.setOnClickListener(this);
        goodsDetailPicDelView2.setTag(R.id.add_goods_img_click_position, 2);

        goodsDetailPicFrameLayout3 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout3);
        detailImage2 = (ECornerImageView) findViewById(R.id.goodsDetailPic3);
        detailImage2.setOnClickListener(this);
        detailImage2.setTag(R.id.add_goods_img_click_position, 3);
        goodsDetailPicDelView3 = (TextView) findViewById(R.id.goodsDetailPicDel3);
        goodsDetailPicDelView3.setOnClickListener(this);
        goodsDetailPicDelView3.setTag(R.id.add_goods_img_click_position, 3);

        fourthSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout4);
        cornerImageView = (ECornerImageView) findViewById(R.id.goodsDetailPic4);
        cornerImageView.setOnClickListener(this);
        cornerImageView.setTag(R.id.add_goods_img_click_position, 4);
        fourthBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel4);
        fourthBadgeLabel.setOnClickListener(this);
        fourthBadgeLabel.setTag(R.id.add_goods_img_click_position, 4);

        fifthSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout5);
        detailImage4 = (ECornerImageView) findViewById(R.id.goodsDetailPic5);
        detailImage4.setOnClickListener(this);
        detailImage4.setTag(R.id.add_goods_img_click_position, 5);
        fifthBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel5);
        fifthBadgeLabel.setOnClickListener(this);
        fifthBadgeLabel.setTag(R.id.add_goods_img_click_position, 5);

        fifthSlotRow = (RelativeLayout) findViewById(R.id.goodsDetailPicLineTwoRelativeLayout);

        goodsDetailPicFrameLayout6 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout6);
        detailImage5 = (ECornerImageView) findViewById(R.id.goodsDetailPic6);
        detailImage5.setOnClickListener(this);
        detailImage5.setTag(R.id.add_goods_img_click_position, 6);
        goodsDetailPicDelView6 = (TextView) findViewById(R.id.goodsDetailPicDel6);
        goodsDetailPicDelView6.setOnClickListener(this);
        goodsDetailPicDelView6.setTag(R.id.add_goods_img_click_position, 6);

        goodsDetailPicFrameLayout7 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout7);
        detailImage6 = (ECornerImageView) findViewById(R.id.goodsDetailPic7);
        detailImage6.setOnClickListener(this);
        detailImage6.setTag(R.id.add_goods_img_click_position, 7);
        goodsDetailPicDelView7 = (TextView) findViewById(R.id.goodsDetailPicDel7);
        goodsDetailPicDelView7.setOnClickListener(this);
        goodsDetailPicDelView7.setTag(R.id.add_goods_img_click_position, 7);

        eighthSlotFrame = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout8);
        detailImage7 = (ECornerImageView) findViewById(R.id.goodsDetailPic8);
        detailImage7.setOnClickListener(this);
        detailImage7.setTag(R.id.add_goods_img_click_position, 8);
        eighthBadgeLabel = (TextView) findViewById(R.id.goodsDetailPicDel8);
        eighthBadgeLabel.setOnClickListener(this);
        eighthBadgeLabel.setTag(R.id.add_goods_img_click_position, 8);

        goodsDetailPicFrameLayout9 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout9);
        detailImage8 = (ECornerImageView) findViewById(R.id.goodsDetailPic9);
        detailImage8.setOnClickListener(this);
        detailImage8.setTag(R.id.add_goods_img_click_position, 9);
        goodsDetailPicDelView9 = (TextView) findViewById(R.id.goodsDetailPicDel9);
        goodsDetailPicDelView9.setOnClickListener(this);
        goodsDetailPicDelView9.setTag(R.id.add_goods_img_click_position, 9);

        bottomBar = (RelativeLayout) findViewById(R.id.btnRelativeLayout);
        bottomBar.setOnClickListener(this);
        addOrUpdateButton = (TextView) findViewById(R.id.addOrUpdateBtn);
        loadingIcon = (ImageView) findViewById(R.id.loadingImg);
        // The inflater is kept for building attribute rows inside attrContainer and
        // otherAttrContainer.
        layoutInflater = LayoutInflater.from(this);

        // Runs last, after every view field has been assigned.
        applyScaledLayout();
    }

    /**
     * Handles the upload result for the detail pictures. This is the second upload step: only a
     * response with code "0" and a non-empty file list goes on to submitResponse. Every other
     * outcome shows a toast and calls resetPickerState, so the flow stops without submitting.
     */
    public final void handleDetailImagesUpload(Object reference) {
        UploadImagesResponse response = (UploadImagesResponse) reference;
        if (response != null) {
            String code = response.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> fileList = response.getFileList();
                if (fileList != null && fileList.size() > 0) {
                    // Entries that are null or have an empty pigeon file id are skipped without
                    // any error. The number of ids added can therefore be smaller than the number
                    // of files returned, and submission still goes ahead.
                    for (int i = 0; i < fileList.size(); i++) {
                        UploadPicsDetailData item = fileList.get(i);
                        if (item != null) {
                            String pigeonFileId = item.getPigeonFileId();
                            if (!StringUtils.isEmpty(pigeonFileId)) {
                                // Ids are appended to detailImageIds and the list is not cleared
                                // here. A second upload on the same screen adds to whatever ids
                                // are already in it.
                                detailImageIds.add(pigeonFileId);
                            }
                        }
                    }
                    // Submission happens only after the detail ids have been collected. Moving
                    // this call before the loop would submit without the detail picture ids.
                    submitProduct();
                } else {
                    ToastUtils.show(this, "上传商品详细描述图片失败");
                    resetPickerState();
                }
            } else {
                // A server message, when present, is shown in place of the default failure text.
                String msg = response.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(this, msg);
                } else {
                    ToastUtils.show(this, "上传商品详细描述图片失败");
                }
                resetPickerState();
            }
        } else {
            ToastUtils.show(this, "上传商品详细描述图片失败");
            resetPickerState();
        }
    }

    /**
     * Puts the detail picture grid back to its initial state. Only the first slot's frame and
     * image are visible, slots two to five are INVISIBLE with their images GONE, every delete
     * badge is hidden, and the second row is GONE. Slots two to five use INVISIBLE rather than
     * GONE, so the first row keeps its width and spacing.
     */
    public void resetDetailPicVisibility() {
        firstSlotFrame.setVisibility(View.VISIBLE);
        goodsDetailPicFrameLayout2.setVisibility(View.INVISIBLE);
        goodsDetailPicFrameLayout3.setVisibility(View.INVISIBLE);
        fourthSlotFrame.setVisibility(View.INVISIBLE);
        fifthSlotFrame.setVisibility(View.INVISIBLE);

        detailImage0.setVisibility(View.VISIBLE);
        detailImage1.setVisibility(View.GONE);
        detailImage2.setVisibility(View.GONE);
        cornerImageView.setVisibility(View.GONE);
        detailImage4.setVisibility(View.GONE);

        firstBadgeLabel.setVisibility(View.GONE);
        goodsDetailPicDelView2.setVisibility(View.GONE);
        goodsDetailPicDelView3.setVisibility(View.GONE);
        fourthBadgeLabel.setVisibility(View.GONE);
        fifthBadgeLabel.setVisibility(View.GONE);
        // Hiding the whole second row covers slots six to nine, so those views are not reset one
        // by one.
        fifthSlotRow.setVisibility(View.GONE);
    }

    /**
     * Handles the upload result for the main pictures. This is the first upload step. On code "0"
     * with a non-empty file list, the ids are collected and the detail picture upload starts.
     * Every failure path shows a toast and calls resetPickerState, and neither the detail upload
     * nor submission takes place.
     */
    public final void handleGoodsImagesUpload(Object reference) {
        UploadImagesResponse response = (UploadImagesResponse) reference;
        if (response != null) {
            String code = response.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                List<UploadPicsDetailData> fileList = response.getFileList();
                if (fileList != null && fileList.size() > 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        UploadPicsDetailData item = fileList.get(i);
                        if (item != null) {
                            String id;
                            // Which id field gets stored depends on the mode. Editing stores the
                            // pigeon file id, and adding stores the plain file id. The two fields
                            // are not interchangeable, so this branch has to follow isEditing.
                            if (isEditing) {
                                id = item.getPigeonFileId();
                            } else {
                                id = item.getFileId();
                            }

                            if (!StringUtils.isEmpty(id)) {
                                // Ids are appended to existingMainImages, which may already hold
                                // ids for pictures the goods item had before. The order of the
                                // response is kept.
                                existingMainImages.add(id);
                            }
                        }
                    }
                    // The step order is main pictures, then detail pictures, then submit. Each
                    // step is started only from the success path of the step before it.
                    uploadDetailImagesThenSubmit();
                } else {
                    ToastUtils.show(this, "选择商品图片失败");
                    resetPickerState();
                }
            } else {
                String msg = response.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.show(this, msg);
                } else {
                    ToastUtils.show(this, "选择商品图片失败");
                }
                resetPickerState();
            }
        } else {
            ToastUtils.show(this, "选择商品图片失败");
            resetPickerState();
        }
    }
}
