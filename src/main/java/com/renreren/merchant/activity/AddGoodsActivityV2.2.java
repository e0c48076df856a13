package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;
import com.renreren.merchant.view.ECornerImageView;

import f4.StatusBarHelper;

import compress.ImageCompressor;
import qa.StatusBarUtils;

import picker.ImagePicker;

import dialog.ConfirmDialog;

/**
 * 添加新商品页
 */
public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener, ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrClickListener, ConfirmDialog.OnAttrValueChangeListener {

    public TextView     catTextView;                  // 分类值
    public TextView     brandTextView;                // 品牌值
    public TextView     detailLabel;                  // 图文详情标题文字
    public EditText     descriptionEdit;              // 商品描述EditText

    public ECornerImageView firstImage;                   //封面图
    public ECornerImageView fifthImage;
    public ECornerImageView eighthImage;
    public ECornerImageView cornerImageView;

    public TextView     otherParamTextView;           // 其它参数值
    public RelativeLayout bottomBar;
    public TextView     addOrUpdateButton;            // 添加或修改按钮
    public TextView     mainPicDelView6;              // 主图删除按钮


    public FrameLayout imageFrame2;
    public FrameLayout mainPicFrameLayout6;           // 主图容器6
    public FrameLayout mainPicFrameLayout7;           // 主图容器7
    public FrameLayout imageFrame5;
    public FrameLayout mainPicFrameLayout8;           // 主图容器8
    public FrameLayout imageFrame4;
    public FrameLayout mainPicFrameLayout9;              // 主图容器9
    public FrameLayout firstSlotFrame;
    public FrameLayout goodsDetailPicFrameLayout7;
    public FrameLayout imageFrame3;
    public FrameLayout firstImageFrame;
    public FrameLayout goodsDetailPicFrameLayout2;     // 详情图2容器

    public ECornerImageView goodsSlot3;
    public ECornerImageView goodsSlot2;
    public ECornerImageView goodsSlot1;
    public ECornerImageView goodsSlot8;
    public ECornerImageView goodsSlot5;
    public ECornerImageView goodsSlot6;
    public ECornerImageView detailImage2;
    public ECornerImageView detailImage4;
    public ECornerImageView detailImage7;
    public ECornerImageView detailImage6;
    public ECornerImageView detailImage5;
    public ECornerImageView detailImage1;
    public ECornerImageView detailImage0;
    public ECornerImageView detailImage8;

    public FrameLayout fifthSlotFrame;
    public FrameLayout fourthSlotFrame;
    public FrameLayout goodsDetailPicFrameLayout6;
    public FrameLayout goodsDetailPicFrameLayout3;    // 详情图容器
    public FrameLayout goodsDetailPicFrameLayout9;
    public FrameLayout eighthSlotFrame;

    public TextView otherAttributeMarkView;
    public TextView goodsClassificationMarkView;
    public TextView chooseClassificationTextView;
    public RelativeLayout chooseClassificationLayout;
    public ImageView chooseClassificationRightImageView;
    public RelativeLayout brandLayout;
    public TextView brandMarkView;
    public TextView brandTextView2;
    public ImageView brandRightImageView;
    public ImageView categoryArrowIcon;

    public TextView imageCountTextView;
    public TextView imageLabel2;
    public TextView imageLabel3;
    public TextView imageLabel4;
    public TextView imageLabel5;
    public TextView mainPicDelView7;
    public TextView mainPicDelView8;
    public TextView mainPicDelView9;

    public TextView firstBadgeLabel;
    public TextView fifthBadgeLabel;
    public TextView fourthBadgeLabel;
    public TextView eighthBadgeLabel;
    public TextView goodsDetailPicDelView2;
    public TextView goodsDetailPicDelView3;
    public TextView goodsDetailPicDelView7;
    public TextView goodsDetailPicDelView6;
    public TextView goodsDetailPicDelView9;

    public RelativeLayout titleBar;
    public RelativeLayout categoryRow;
    public RelativeLayout otherParamLayout;
    public RelativeLayout detailRow;
    public TextView categoryRequiredMark;
    public TextView categoryValueLabel;
    public TextView otherParamButton;
    public RelativeLayout contentCard;

    public TextView goodsTitleMarkView;
    public TextView goodsTitleTextView;
    public TextView goodsTitleLineView;
    public EditText goodsTitleEditText;
    public TextView countTextView;

    /** 手机屏幕相关参数 */
    public int           screenWidth;
    public int           screenHeight;
    public int           statusBarHeight;
    public StatusBarHelper screenMetrics;

    /**
     * 设置状态栏，并按屏幕宽度调整页面上所有控件的大小 尺寸数据单位 px
     */
    public final void applyScaledLayout() {
        // The screen metrics must be read first, because every size below is derived from
        // screenWidth.
        screenMetrics = new StatusBarHelper(this);
        this.screenWidth = screenMetrics.getScreenWidth();
        screenHeight = screenMetrics.getScreenHeight();
        statusBarHeight = screenMetrics.getStatusBarHeight();

        // 设置透明状态栏
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0x00,0xff,0xff,0xff),statusBarHeight);

        // 返回0时改用黑色透明色重新设置状态栏
        if (StatusBarUtils.getStatusBarMode(this)==0) {
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0x00,0x00,0x00,0x00),statusBarHeight);
        }

        // 标题栏下移状态栏高度
        RelativeLayout.LayoutParams titleBarLayoutParmas = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
        // Every size below uses a 750-unit design width: px = units * screenWidth / 750. The
        // multiplication comes first because 130 / 750 is 0 in integer arithmetic. Division
        // truncates, so on a 1080 px screen 130 units is 140400 / 750 = 187 px and 30 units is 43
        // px.
        titleBarLayoutParmas.setMargins(0,statusBarHeight,0,0);
        titleBar.setLayoutParams(titleBarLayoutParmas);

        // 主图区域
        RelativeLayout.LayoutParams imageMainLayoutParmas = (RelativeLayout.LayoutParams) firstImageFrame.getLayoutParams();
        // The first row holds five 130-unit tiles. Its margins are 30 + 5 on the first tile, 5 + 5
        // on the three middle tiles and 5 + 30 on the last, giving 650 + 100 = 750 units, the full
        // width. Changing one margin pushes the last tile off screen or leaves a gap.
        imageMainLayoutParmas.width = 130 * screenWidth / 750;
        imageMainLayoutParmas.height = 130 * screenWidth / 750;
        imageMainLayoutParmas.setMargins(30 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        // The mutated params only take effect once they are set back, which requests a new layout.
        firstImageFrame.setLayoutParams(imageMainLayoutParmas);
        // The image fills its 130-unit frame exactly, so the frame and the image must be changed
        // together.
        FrameLayout.LayoutParams imageBitmapLayoutParmas = (FrameLayout.LayoutParams) firstImage.getLayoutParams();
        imageBitmapLayoutParmas.width = screenWidth * 130 / 750;
        imageBitmapLayoutParmas.height = screenWidth * 130 / 750;
        firstImage.setLayoutParams(imageBitmapLayoutParmas);

        FrameLayout.LayoutParams imageLabelLayoutParmas = (FrameLayout.LayoutParams) imageCountTextView.getLayoutParams();
        imageLabelLayoutParmas.width = screenWidth * 130 / 750;
        // The 30-unit label spans the tile's full width across its bottom.
        imageLabelLayoutParmas.height = screenWidth * 30 / 750;
        imageCountTextView.setLayoutParams(imageLabelLayoutParmas);

        RelativeLayout.LayoutParams imageLayoutParmas = (RelativeLayout.LayoutParams) imageFrame2.getLayoutParams();
        imageLayoutParmas.width = 130 * screenWidth / 750;
        imageLayoutParmas.height = 130 * screenWidth / 750;
        imageLayoutParmas.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame2.setLayoutParams(imageLayoutParmas);
        FrameLayout.LayoutParams imageViewlayoutParams2 = (FrameLayout.LayoutParams) goodsSlot1.getLayoutParams();
        imageViewlayoutParams2.width = screenWidth * 130 / 750;
        imageViewlayoutParams2.height = screenWidth * 130 / 750;
        goodsSlot1.setLayoutParams(imageViewlayoutParams2);
        FrameLayout.LayoutParams imageLabelLayoutParmas2 = (FrameLayout.LayoutParams) imageLabel2.getLayoutParams();
        imageLabelLayoutParmas2.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas2.height = screenWidth * 30 / 750;
        imageLabel2.setLayoutParams(imageLabelLayoutParmas2);

        RelativeLayout.LayoutParams imageLayoutParmas3 = (RelativeLayout.LayoutParams) imageFrame3.getLayoutParams();
        imageLayoutParmas3.width = 130 * screenWidth / 750;
        imageLayoutParmas3.height = 130 * screenWidth / 750;
        imageLayoutParmas3.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame3.setLayoutParams(imageLayoutParmas3);
        FrameLayout.LayoutParams imageViewlayoutParams3 = (FrameLayout.LayoutParams) goodsSlot2.getLayoutParams();
        imageViewlayoutParams3.width = screenWidth * 130 / 750;
        imageViewlayoutParams3.height = screenWidth * 130 / 750;
        goodsSlot2.setLayoutParams(imageViewlayoutParams3);
        FrameLayout.LayoutParams imageLabelLayoutParmas3 = (FrameLayout.LayoutParams) imageLabel3.getLayoutParams();
        imageLabelLayoutParmas3.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas3.height = screenWidth * 30 / 750;
        imageLabel3.setLayoutParams(imageLabelLayoutParmas3);

        RelativeLayout.LayoutParams imageLayoutParmas4 = (RelativeLayout.LayoutParams) imageFrame4.getLayoutParams();
        imageLayoutParmas4.width = 130 * screenWidth / 750;
        imageLayoutParmas4.height = 130 * screenWidth / 750;
        imageLayoutParmas4.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame4.setLayoutParams(imageLayoutParmas4);
        FrameLayout.LayoutParams imageViewlayoutParams4 = (FrameLayout.LayoutParams) goodsSlot3.getLayoutParams();
        imageViewlayoutParams4.width = screenWidth * 130 / 750;
        imageViewlayoutParams4.height = screenWidth * 130 / 750;
        goodsSlot3.setLayoutParams(imageViewlayoutParams4);
        FrameLayout.LayoutParams imageLabelLayoutParmas4 = (FrameLayout.LayoutParams) imageLabel4.getLayoutParams();
        imageLabelLayoutParmas4.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas4.height = screenWidth * 30 / 750;
        imageLabel4.setLayoutParams(imageLabelLayoutParmas4);

        RelativeLayout.LayoutParams imageLayoutParmas5 = (RelativeLayout.LayoutParams) imageFrame5.getLayoutParams();
        imageLayoutParmas5.width = 130 * screenWidth / 750;
        imageLayoutParmas5.height = 130 * screenWidth / 750;
        // This is the last tile of the row, so it takes the 30-unit right margin that mirrors the
        // first tile's left margin.
        imageLayoutParmas5.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        imageFrame5.setLayoutParams(imageLayoutParmas5);
        FrameLayout.LayoutParams imagelayoutParams5 = (FrameLayout.LayoutParams) fifthImage.getLayoutParams();
        imagelayoutParams5.width = screenWidth * 130 / 750;
        imagelayoutParams5.height = screenWidth * 130 / 750;
        fifthImage.setLayoutParams(imagelayoutParams5);
        FrameLayout.LayoutParams imageLabelLayoutParmas5 = (FrameLayout.LayoutParams) imageLabel5.getLayoutParams();
        imageLabelLayoutParmas5.width = screenWidth * 130 / 750;
        imageLabelLayoutParmas5.height = screenWidth * 30 / 750;
        imageLabel5.setLayoutParams(imageLabelLayoutParmas5);

        RelativeLayout.LayoutParams imageLayoutParmas6 = (RelativeLayout.LayoutParams) mainPicFrameLayout6.getLayoutParams();
        imageLayoutParmas6.width = 130 * screenWidth / 750;
        imageLayoutParmas6.height = 130 * screenWidth / 750;
        // Second row. The top margin is 0 because the first row's 25-unit bottom margin already
        // separates the rows.
        imageLayoutParmas6.setMargins(30 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout6.setLayoutParams(imageLayoutParmas6);
        FrameLayout.LayoutParams imageViewlayoutParams6 = (FrameLayout.LayoutParams) goodsSlot5.getLayoutParams();
        imageViewlayoutParams6.width = screenWidth * 130 / 750;
        imageViewlayoutParams6.height = screenWidth * 130 / 750;
        goodsSlot5.setLayoutParams(imageViewlayoutParams6);
        FrameLayout.LayoutParams mainPicDelViewParams6 = (FrameLayout.LayoutParams) mainPicDelView6.getLayoutParams();
        mainPicDelViewParams6.width = screenWidth * 130 / 750;
        mainPicDelViewParams6.height = screenWidth * 30 / 750;
        mainPicDelView6.setLayoutParams(mainPicDelViewParams6);

        RelativeLayout.LayoutParams imageLayoutParmas7 = (RelativeLayout.LayoutParams) mainPicFrameLayout7.getLayoutParams();
        imageLayoutParmas7.width = 130 * screenWidth / 750;
        imageLayoutParmas7.height = 130 * screenWidth / 750;
        imageLayoutParmas7.setMargins(5 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout7.setLayoutParams(imageLayoutParmas7);
        FrameLayout.LayoutParams imageViewlayoutParams7 = (FrameLayout.LayoutParams) goodsSlot6.getLayoutParams();
        imageViewlayoutParams7.width = screenWidth * 130 / 750;
        imageViewlayoutParams7.height = screenWidth * 130 / 750;
        goodsSlot6.setLayoutParams(imageViewlayoutParams7);
        FrameLayout.LayoutParams mainPicDelViewParams7 = (FrameLayout.LayoutParams) mainPicDelView7.getLayoutParams();
        mainPicDelViewParams7.width = screenWidth * 130 / 750;
        mainPicDelViewParams7.height = screenWidth * 30 / 750;
        mainPicDelView7.setLayoutParams(mainPicDelViewParams7);

        RelativeLayout.LayoutParams imageLayoutParmas8 = (RelativeLayout.LayoutParams) mainPicFrameLayout8.getLayoutParams();
        imageLayoutParmas8.width = 130 * screenWidth / 750;
        imageLayoutParmas8.height = 130 * screenWidth / 750;
        imageLayoutParmas8.setMargins(5 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout8.setLayoutParams(imageLayoutParmas8);
        FrameLayout.LayoutParams imagelayoutParams8 = (FrameLayout.LayoutParams) eighthImage.getLayoutParams();
        imagelayoutParams8.width = screenWidth * 130 / 750;
        imagelayoutParams8.height = screenWidth * 130 / 750;
        eighthImage.setLayoutParams(imagelayoutParams8);
        FrameLayout.LayoutParams mainPicDelViewParams8 = (FrameLayout.LayoutParams) mainPicDelView8.getLayoutParams();
        mainPicDelViewParams8.width = screenWidth * 130 / 750;
        mainPicDelViewParams8.height = screenWidth * 30 / 750;
        mainPicDelView8.setLayoutParams(mainPicDelViewParams8);

        RelativeLayout.LayoutParams imageLayoutParmas9 = (RelativeLayout.LayoutParams) mainPicFrameLayout9.getLayoutParams();
        imageLayoutParmas9.width = 130 * screenWidth / 750;
        imageLayoutParmas9.height = 130 * screenWidth / 750;
        imageLayoutParmas9.setMargins(5 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        mainPicFrameLayout9.setLayoutParams(imageLayoutParmas9);
        FrameLayout.LayoutParams imageViewlayoutParams9 = (FrameLayout.LayoutParams) goodsSlot8.getLayoutParams();
        imageViewlayoutParams9.width = screenWidth * 130 / 750;
        imageViewlayoutParams9.height = screenWidth * 130 / 750;
        goodsSlot8.setLayoutParams(imageViewlayoutParams9);
        FrameLayout.LayoutParams mainPicDelViewParams9 = (FrameLayout.LayoutParams) mainPicDelView9.getLayoutParams();
        mainPicDelViewParams9.width = screenWidth * 130 / 750;
        mainPicDelViewParams9.height = screenWidth * 30 / 750;
        mainPicDelView9.setLayoutParams(mainPicDelViewParams9);

        // 商品标题区域
        RelativeLayout.LayoutParams contentCardLayoutParmas = (RelativeLayout.LayoutParams) contentCard.getLayoutParams();
        // 690 units plus the 30-unit margin on each side makes exactly 750, the full screen width.
        // The other 690-wide rows below follow the same rule.
        contentCardLayoutParmas.width = 690 * screenWidth / 750;
        contentCardLayoutParmas.height = 250 * screenWidth / 750;
        contentCardLayoutParmas.setMargins(30 * screenWidth / 750,0,30 * screenWidth / 750,0);
        contentCard.setLayoutParams(contentCardLayoutParmas);

        // The required mark is 20 units wide and sits 30 units in from the card's edge.
        RelativeLayout.LayoutParams goodsTitleMarkViewBimpmaParams = (RelativeLayout.LayoutParams) goodsTitleMarkView.getLayoutParams();
        goodsTitleMarkViewBimpmaParams.width = 20 * screenWidth / 750;
        goodsTitleMarkViewBimpmaParams.height = 40 * screenWidth / 750;
        goodsTitleMarkViewBimpmaParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        goodsTitleMarkView.setLayoutParams(goodsTitleMarkViewBimpmaParams);

        RelativeLayout.LayoutParams goodsTitleTextViewParams = (RelativeLayout.LayoutParams) goodsTitleTextView.getLayoutParams();
        goodsTitleTextViewParams.width = 650* screenWidth / 750;
        goodsTitleTextViewParams.height = 40 * screenWidth / 750;
        goodsTitleTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 10 * screenWidth / 750);
        goodsTitleTextView.setLayoutParams(goodsTitleTextViewParams);
        RelativeLayout.LayoutParams goodsTitleLineViewBimpmaParams = (RelativeLayout.LayoutParams) goodsTitleLineView.getLayoutParams();
        goodsTitleLineViewBimpmaParams.setMargins(50 * screenWidth / 750,0,50 * screenWidth / 750,10 * screenWidth / 750);
        goodsTitleLineView.setLayoutParams(goodsTitleLineViewBimpmaParams);

        RelativeLayout.LayoutParams goodsTitleBimpmaParams = (RelativeLayout.LayoutParams) goodsTitleEditText.getLayoutParams();
        goodsTitleBimpmaParams.width = 650 * screenWidth / 750;
        goodsTitleBimpmaParams.height = 115* screenWidth / 750;
        goodsTitleBimpmaParams.setMargins(50 * screenWidth / 750,0,50 * screenWidth / 750,0);
        goodsTitleEditText.setLayoutParams(goodsTitleBimpmaParams);

        RelativeLayout.LayoutParams countTextVieParams = (RelativeLayout.LayoutParams) countTextView.getLayoutParams();
        // A width of 670 plus margins of 50 and 30 is also 750 units.
        countTextVieParams.width = 670 * screenWidth / 750;
        countTextVieParams.height = 55 * screenWidth / 750;
        countTextVieParams.setMargins(50 * screenWidth / 750,0,30 * screenWidth / 750,0);
        countTextView.setLayoutParams(countTextVieParams);

        // 选择商品分类区域
        RelativeLayout.LayoutParams chooseClassificationLayoutParmas = (RelativeLayout.LayoutParams) chooseClassificationLayout.getLayoutParams();
        // Across this row the parts add up to the row's 690 units: a 30-unit left margin, the
        // 20-unit mark, the 130-unit title, the 450-unit value, the 30-unit arrow and a 30-unit
        // right margin. Widening the title or the value pushes the arrow out of the row.
        chooseClassificationLayoutParmas.width = 690 * screenWidth / 750;
        chooseClassificationLayoutParmas.height = 80 * screenWidth / 750;
        chooseClassificationLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        chooseClassificationLayout.setLayoutParams(chooseClassificationLayoutParmas);

        // 选择商品分类标题
        RelativeLayout.LayoutParams goodsClassificationMarkViewParams = (RelativeLayout.LayoutParams) goodsClassificationMarkView.getLayoutParams();
        goodsClassificationMarkViewParams.width = 20 * screenWidth / 750;
        goodsClassificationMarkViewParams.height = 40 * screenWidth / 750;
        goodsClassificationMarkViewParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        goodsClassificationMarkView.setLayoutParams(goodsClassificationMarkViewParams);
        RelativeLayout.LayoutParams chooseClassificationTextViewParams = (RelativeLayout.LayoutParams) chooseClassificationTextView.getLayoutParams();
        chooseClassificationTextViewParams.width = 130 * screenWidth / 750;
        chooseClassificationTextViewParams.height = 40 * screenWidth / 750;
        chooseClassificationTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        chooseClassificationTextView.setLayoutParams(chooseClassificationTextViewParams);
        RelativeLayout.LayoutParams catTextViewParams = (RelativeLayout.LayoutParams) catTextView.getLayoutParams();
        catTextViewParams.width = 450 * screenWidth / 750;
        catTextViewParams.height = 40 * screenWidth / 750;
        catTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        catTextView.setLayoutParams(catTextViewParams);
        RelativeLayout.LayoutParams categoryArowParmas = (RelativeLayout.LayoutParams) chooseClassificationRightImageView.getLayoutParams();
        categoryArowParmas.width = 30 * screenWidth / 750;
        categoryArowParmas.height = 30 * screenWidth / 750;
        categoryArowParmas.setMargins(0,25 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        // A padding of 5 units on each side leaves 20 units of the 30-unit arrow box for the icon
        // itself.
        chooseClassificationRightImageView.setPadding(5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750);
        chooseClassificationRightImageView.setLayoutParams(categoryArowParmas);

        // 品牌布局
        RelativeLayout.LayoutParams brandLayoutParmas = (RelativeLayout.LayoutParams) brandLayout.getLayoutParams();
        // Same sizing as the category row above: a height of 80 units and a width of 690 units
        // with 30-unit side margins.
        brandLayoutParmas.width = 690 * screenWidth / 750;
        brandLayoutParmas.height = 80 * screenWidth / 750;
        brandLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        brandLayout.setLayoutParams(brandLayoutParmas);

        // 品牌提示符
        RelativeLayout.LayoutParams brandMarkViewParams = (RelativeLayout.LayoutParams) brandMarkView.getLayoutParams();
        brandMarkViewParams.width = 20 * screenWidth / 750;
        brandMarkViewParams.height = 40 * screenWidth / 750;
        brandMarkViewParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        brandMarkView.setLayoutParams(brandMarkViewParams);

        RelativeLayout.LayoutParams brandTextView2Params = (RelativeLayout.LayoutParams) brandTextView2.getLayoutParams();
        brandTextView2Params.width = 130 * screenWidth / 750;
        brandTextView2Params.height = 40 * screenWidth / 750;
        brandTextView2Params.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        brandTextView2.setLayoutParams(brandTextView2Params);

        RelativeLayout.LayoutParams brandTextViewParams = (RelativeLayout.LayoutParams) brandTextView.getLayoutParams();
        brandTextViewParams.width = 450 * screenWidth / 750;
        brandTextViewParams.height = 40 * screenWidth / 750;
        brandTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        brandTextView.setLayoutParams(brandTextViewParams);

        RelativeLayout.LayoutParams brandArowParmas = (RelativeLayout.LayoutParams) brandRightImageView.getLayoutParams();
        brandArowParmas.width = 30 * screenWidth / 750;
        brandArowParmas.height = 30 * screenWidth / 750;
        brandArowParmas.setMargins(0,25 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        brandRightImageView.setPadding(5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750);
        brandRightImageView.setLayoutParams(brandArowParmas);

        // 分类区域
        RelativeLayout.LayoutParams categoryRowLayoutParmas = (RelativeLayout.LayoutParams) categoryRow.getLayoutParams();
        // No height is set here, so the row keeps the height from the layout file. Only its width
        // and margins scale.
        categoryRowLayoutParmas.width = 690 * screenWidth / 750;
        categoryRowLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        categoryRow.setLayoutParams(categoryRowLayoutParmas);

        // 分类提示符
        RelativeLayout.LayoutParams categoryRequiredMarkParams = (RelativeLayout.LayoutParams) categoryRequiredMark.getLayoutParams();
        categoryRequiredMarkParams.width = 20 * screenWidth / 750;
        categoryRequiredMarkParams.height = 40 * screenWidth / 750;
        categoryRequiredMarkParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        categoryRequiredMark.setLayoutParams(categoryRequiredMarkParams);

        RelativeLayout.LayoutParams categoryValueLabelParams = (RelativeLayout.LayoutParams) categoryValueLabel.getLayoutParams();
        // The parts add up to the 690-unit row: 30 + 20 for the mark, 580 for the label, then 30
        // for the arrow and its 30-unit right margin.
        categoryValueLabelParams.width = 580 * screenWidth / 750;
        categoryValueLabelParams.height = 40 * screenWidth / 750;
        categoryValueLabelParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        categoryValueLabel.setLayoutParams(categoryValueLabelParams);

        RelativeLayout.LayoutParams categoryArowParams = (RelativeLayout.LayoutParams) categoryArrowIcon.getLayoutParams();
        categoryArowParams.width = 30 * screenWidth / 750;
        categoryArowParams.height = 30 * screenWidth / 750;
        categoryArowParams.setMargins(0,25 * screenWidth / 750,30 * screenWidth / 750,25 * screenWidth / 750);
        categoryArrowIcon.setPadding(5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750,5 * screenWidth / 750);
        categoryArrowIcon.setLayoutParams(categoryArowParams);

        // 其它参数区域 布局
        RelativeLayout.LayoutParams otherParamLayoutParams = (RelativeLayout.LayoutParams) otherParamLayout.getLayoutParams();
        // The height is again left to the layout file.
        otherParamLayoutParams.width = 690 * screenWidth / 750;
        otherParamLayoutParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        otherParamLayout.setLayoutParams(otherParamLayoutParams);

        // 其它参数提示符
        RelativeLayout.LayoutParams otherAttributeMarkViewParams = (RelativeLayout.LayoutParams) otherAttributeMarkView.getLayoutParams();
        otherAttributeMarkViewParams.width = 20 * screenWidth / 750;
        otherAttributeMarkViewParams.height = 40 * screenWidth / 750;
        otherAttributeMarkViewParams.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,0,10 * screenWidth / 750);
        otherAttributeMarkView.setLayoutParams(otherAttributeMarkViewParams);
        RelativeLayout.LayoutParams otherParamTextViewParams = (RelativeLayout.LayoutParams) otherParamTextView.getLayoutParams();
        otherParamTextViewParams.width = 580 * screenWidth / 750;
        otherParamTextViewParams.height = 40 * screenWidth / 750;
        otherParamTextViewParams.setMargins(0, 20 * screenWidth / 750,0, 20 * screenWidth / 750);
        otherParamTextView.setLayoutParams(otherParamTextViewParams);

        RelativeLayout.LayoutParams otherParamButtonParams = (RelativeLayout.LayoutParams) otherParamButton.getLayoutParams();
        otherParamButtonParams.width = 110 * screenWidth / 750;
        otherParamButtonParams.height = 40 * screenWidth / 750;
        otherParamButtonParams.setMargins(20*screenWidth/750,20*screenWidth/750,20*screenWidth/750,20*screenWidth/750);
        otherParamButton.setLayoutParams(otherParamButtonParams);

        // 图文详情区域
        RelativeLayout.LayoutParams detailRowLayoutParmas = (RelativeLayout.LayoutParams) detailRow.getLayoutParams();
        // Only the margins are scaled here. The row's width and height come from the layout file.
        detailRowLayoutParmas.setMargins(30 * screenWidth / 750,20 * screenWidth / 750,30 * screenWidth / 750,0);
        detailRow.setLayoutParams(detailRowLayoutParmas);
        RelativeLayout.LayoutParams detailLabelLayoutParmas = (RelativeLayout.LayoutParams) detailLabel.getLayoutParams();
        detailLabelLayoutParmas.width = 590 * screenWidth / 750;
        detailLabelLayoutParmas.height = 40 * screenWidth / 750;
        detailLabelLayoutParmas.setMargins(50 * screenWidth / 750,20 * screenWidth / 750,0,0);
        detailLabel.setLayoutParams(detailLabelLayoutParmas);
        RelativeLayout.LayoutParams descriptionEditLayoutParmas = (RelativeLayout.LayoutParams) descriptionEdit.getLayoutParams();
        descriptionEditLayoutParmas.width = 590 * screenWidth / 750;
        descriptionEditLayoutParmas.height = 60 * screenWidth / 750;
        descriptionEditLayoutParmas.setMargins(50 * screenWidth / 750,0,50 * screenWidth / 750,0);
        descriptionEdit.setLayoutParams(descriptionEditLayoutParmas);
        // The detail images use the same 130-unit tile with a 30-unit strip along the bottom.
        // Their margins differ from the main-image rows because they sit inside the inset detail
        // row.
        RelativeLayout.LayoutParams firstSlotLayoutParmas = (RelativeLayout.LayoutParams) firstSlotFrame.getLayoutParams();
        firstSlotLayoutParmas.width = 130 * screenWidth / 750;
        firstSlotLayoutParmas.height = 130 * screenWidth / 750;
        firstSlotLayoutParmas.setMargins(10 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        firstSlotFrame.setLayoutParams(firstSlotLayoutParmas);
        FrameLayout.LayoutParams detailImage0LayoutParams = (FrameLayout.LayoutParams) detailImage0.getLayoutParams();
        detailImage0LayoutParams.width = screenWidth * 130 / 750;
        detailImage0LayoutParams.height = screenWidth * 130 / 750;
        detailImage0.setLayoutParams(detailImage0LayoutParams);
        FrameLayout.LayoutParams badgeviewLayoutParmas1 = (FrameLayout.LayoutParams) firstBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas1.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas1.height = screenWidth * 30 / 750;
        firstBadgeLabel.setLayoutParams(badgeviewLayoutParmas1);

        RelativeLayout.LayoutParams imageViewLayoutParmas2 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout2.getLayoutParams();
        imageViewLayoutParmas2.width = 130 * screenWidth / 750;
        imageViewLayoutParmas2.height = 130 * screenWidth / 750;
        imageViewLayoutParmas2.setMargins(0,10 * screenWidth / 750,0,25 * screenWidth / 750);
        goodsDetailPicFrameLayout2.setLayoutParams(imageViewLayoutParmas2);
        FrameLayout.LayoutParams imgviewLayoutParmas2 = (FrameLayout.LayoutParams) detailImage1.getLayoutParams();
        imgviewLayoutParmas2.width = screenWidth * 130 / 750;
        imgviewLayoutParmas2.height = screenWidth * 130 / 750;
        detailImage1.setLayoutParams(imgviewLayoutParmas2);
        FrameLayout.LayoutParams detailViewParmas2 = (FrameLayout.LayoutParams) goodsDetailPicDelView2.getLayoutParams();
        detailViewParmas2.width = screenWidth * 130 / 750;
        detailViewParmas2.height = screenWidth * 30 / 750;
        goodsDetailPicDelView2.setLayoutParams(detailViewParmas2);

        RelativeLayout.LayoutParams imageViewLayoutParmas3 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout3.getLayoutParams();
        imageViewLayoutParmas3.width = 130 * screenWidth / 750;
        imageViewLayoutParmas3.height = 130 * screenWidth / 750;
        imageViewLayoutParmas3.setMargins(5 * screenWidth / 750,10 * screenWidth / 750,5 * screenWidth / 750,25 * screenWidth / 750);
        goodsDetailPicFrameLayout3.setLayoutParams(imageViewLayoutParmas3);
        FrameLayout.LayoutParams imgviewLayoutParmas3 = (FrameLayout.LayoutParams) detailImage2.getLayoutParams();
        imgviewLayoutParmas3.width = screenWidth * 130 / 750;
        imgviewLayoutParmas3.height = screenWidth * 130 / 750;
        detailImage2.setLayoutParams(imgviewLayoutParmas3);
        FrameLayout.LayoutParams detailViewParmas3 = (FrameLayout.LayoutParams) goodsDetailPicDelView3.getLayoutParams();
        detailViewParmas3.width = screenWidth * 130 / 750;
        detailViewParmas3.height = screenWidth * 30 / 750;
        goodsDetailPicDelView3.setLayoutParams(detailViewParmas3);

        RelativeLayout.LayoutParams imageViewLayoutParmas4 = (RelativeLayout.LayoutParams) fourthSlotFrame.getLayoutParams();
        imageViewLayoutParmas4.width = 130 * screenWidth / 750;
        imageViewLayoutParmas4.height = 130 * screenWidth / 750;
        imageViewLayoutParmas4.setMargins(0,10 * screenWidth / 750,0,25 * screenWidth / 750);
        fourthSlotFrame.setLayoutParams(imageViewLayoutParmas4);
        FrameLayout.LayoutParams imgviewLayoutParmas4 = (FrameLayout.LayoutParams) cornerImageView.getLayoutParams();
        imgviewLayoutParmas4.width = screenWidth * 130 / 750;
        imgviewLayoutParmas4.height = screenWidth * 130 / 750;
        cornerImageView.setLayoutParams(imgviewLayoutParmas4);
        FrameLayout.LayoutParams badgeviewLayoutParmas4 = (FrameLayout.LayoutParams) fourthBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas4.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas4.height = screenWidth * 30 / 750;
        fourthBadgeLabel.setLayoutParams(badgeviewLayoutParmas4);

        RelativeLayout.LayoutParams imageViewLayoutParmas5 = (RelativeLayout.LayoutParams) fifthSlotFrame.getLayoutParams();
        imageViewLayoutParmas5.width = screenWidth * 130 / 750;
        imageViewLayoutParmas5.height = screenWidth * 130 / 750;
        imageViewLayoutParmas5.setMargins(5 * screenWidth / 750, 10 * screenWidth / 750,10*screenWidth/750,25 * screenWidth / 750);
        fifthSlotFrame.setLayoutParams(imageViewLayoutParmas5);
        FrameLayout.LayoutParams imgviewLayoutParmas5 = (FrameLayout.LayoutParams) detailImage4.getLayoutParams();
        imgviewLayoutParmas5.width = screenWidth * 130 / 750;
        imgviewLayoutParmas5.height = screenWidth * 130 / 750;
        detailImage4.setLayoutParams(imgviewLayoutParmas5);
        FrameLayout.LayoutParams badgeviewLayoutParmas5 = (FrameLayout.LayoutParams) fifthBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas5.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas5.height = screenWidth * 30 / 750;
        fifthBadgeLabel.setLayoutParams(badgeviewLayoutParmas5);

        RelativeLayout.LayoutParams imageViewLayoutParmas6 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout6.getLayoutParams();
        imageViewLayoutParmas6.width = 130 * screenWidth / 750;
        imageViewLayoutParmas6.height = 130* screenWidth / 750;
        // This is the first tile of the second detail row. Its top margin is 0 because the row
        // above already ends with a 25-unit bottom margin.
        imageViewLayoutParmas6.setMargins(10 * screenWidth / 750,0,5 * screenWidth / 750,25 * screenWidth / 750);
        goodsDetailPicFrameLayout6.setLayoutParams(imageViewLayoutParmas6);
        FrameLayout.LayoutParams imgviewLayoutParmas6 = (FrameLayout.LayoutParams) detailImage5.getLayoutParams();
        imgviewLayoutParmas6.width = screenWidth * 130 / 750;
        imgviewLayoutParmas6.height = screenWidth * 130 / 750;
        detailImage5.setLayoutParams(imgviewLayoutParmas6);
        FrameLayout.LayoutParams detailViewParmas6 = (FrameLayout.LayoutParams) goodsDetailPicDelView6.getLayoutParams();
        detailViewParmas6.width = screenWidth * 130 / 750;
        detailViewParmas6.height = screenWidth * 30 / 750;
        goodsDetailPicDelView6.setLayoutParams(detailViewParmas6);

        RelativeLayout.LayoutParams imageViewLayoutParmas7 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout7.getLayoutParams();
        imageViewLayoutParmas7.width = 130 * screenWidth / 750;
        imageViewLayoutParmas7.height = 130 * screenWidth / 750;
        imageViewLayoutParmas7.setMargins(0,0,0, 25 * screenWidth / 750);
        goodsDetailPicFrameLayout7.setLayoutParams(imageViewLayoutParmas7);
        FrameLayout.LayoutParams imgviewLayoutParmas7 = (FrameLayout.LayoutParams) detailImage6.getLayoutParams();
        imgviewLayoutParmas7.width = screenWidth * 130 / 750;
        imgviewLayoutParmas7.height = screenWidth * 130 / 750;
        detailImage6.setLayoutParams(imgviewLayoutParmas7);
        FrameLayout.LayoutParams detailViewParmas7 = (FrameLayout.LayoutParams) goodsDetailPicDelView7.getLayoutParams();
        detailViewParmas7.width = screenWidth * 130 / 750;
        detailViewParmas7.height = screenWidth * 30 / 750;
        goodsDetailPicDelView7.setLayoutParams(detailViewParmas7);

        RelativeLayout.LayoutParams imageViewLayoutParmas8 = (RelativeLayout.LayoutParams) eighthSlotFrame.getLayoutParams();
        imageViewLayoutParmas8.width = screenWidth * 130 / 750;
        imageViewLayoutParmas8.height = screenWidth * 130 / 750;
        imageViewLayoutParmas8.setMargins(5 * screenWidth / 750, 0,5*screenWidth/750,25 * screenWidth / 750);
        eighthSlotFrame.setLayoutParams(imageViewLayoutParmas8);
        FrameLayout.LayoutParams imgviewLayoutParmas8 = (FrameLayout.LayoutParams) detailImage7.getLayoutParams();
        imgviewLayoutParmas8.width = screenWidth * 130 / 750;
        imgviewLayoutParmas8.height = screenWidth * 130 / 750;
        detailImage7.setLayoutParams(imgviewLayoutParmas8);
        FrameLayout.LayoutParams badgeviewLayoutParmas8 = (FrameLayout.LayoutParams) eighthBadgeLabel.getLayoutParams();
        badgeviewLayoutParmas8.width = screenWidth * 130 / 750;
        badgeviewLayoutParmas8.height = screenWidth * 30 / 750;
        eighthBadgeLabel.setLayoutParams(badgeviewLayoutParmas8);

        RelativeLayout.LayoutParams imageViewLayoutParmas9 = (RelativeLayout.LayoutParams) goodsDetailPicFrameLayout9.getLayoutParams();
        imageViewLayoutParmas9.width = screenWidth * 130 / 750;
        imageViewLayoutParmas9.height = screenWidth * 130/ 750;
        imageViewLayoutParmas9.setMargins(0,0,5 * screenWidth / 750,25 * screenWidth / 750);
        goodsDetailPicFrameLayout9.setLayoutParams(imageViewLayoutParmas9);
        FrameLayout.LayoutParams imgviewLayoutParmas9 = (FrameLayout.LayoutParams) detailImage8.getLayoutParams();
        imgviewLayoutParmas9.width = screenWidth * 130 / 750;
        imgviewLayoutParmas9.height = screenWidth * 130 / 750;
        detailImage8.setLayoutParams(imgviewLayoutParmas9);
        FrameLayout.LayoutParams detailViewParmas9 = (FrameLayout.LayoutParams) goodsDetailPicDelView9.getLayoutParams();
        detailViewParmas9.width = screenWidth * 130 / 750;
        detailViewParmas9.height = screenWidth * 30 / 750;
        goodsDetailPicDelView9.setLayoutParams(detailViewParmas9);

        // 添加或者修改 布局
        bottomBar.setPadding(0,30 * screenWidth / 750,0,60 * screenWidth / 750);
        RelativeLayout.LayoutParams addOrUpdateButtonParams = (RelativeLayout.LayoutParams) addOrUpdateButton.getLayoutParams();
        // The button is sized only. Its position comes from the layout file.
        addOrUpdateButtonParams.width = 260 * screenWidth / 750;
        addOrUpdateButtonParams.height = 85 * screenWidth / 750;
        addOrUpdateButton.setLayoutParams(addOrUpdateButtonParams);
    }
}
