package com.renreren.merchant.activity;

import app.adapter.BrandAdapter;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import callback.ResponseCallback;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.view.ECornerImageView;
import dialog.BrandChooseDialog;
import imaging.ImageDialogs;
import java.util.List;
import util.ScreenHelper;
import app.imaging.StatusBarUtil;

public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener, BrandAdapter.OnBrandClickListener, BrandChooseDialog.OnBrandSearchListener {
    public TextView stockValue;
    public FrameLayout imageContainer8;
    public RelativeLayout titleBar;
    public ImageView stockArrow;
    public ECornerImageView detailImage9;
    public RelativeLayout brandPanel;
    public TextView counterLabel8;
    public TextView brandMarker;
    public RelativeLayout bottomPanel;
    public TextView brandLabel;
    public TextView previewCountText;
    public TextView brandText;
    public ImageView brandArrow;
    public ScreenHelper screenHelper;
    public RelativeLayout categoryPanel;
    public int screenWidth;
    public FrameLayout photoFrame1;
    public TextView categoryMarker;
    public int screenHeight;
    public ECornerImageView mainImage1;
    public TextView categoryValue;
    public int statusBarHeight;
    public TextView photoCaption1;
    public ImageView categoryArrow;
    public FrameLayout photoFrame2;
    public ECornerImageView mainImage2;
    public TextView photoCaption2;
    public RelativeLayout sizePanel;
    public FrameLayout photoFrame3;
    public TextView sizeMarker;
    public ECornerImageView mainImage3;
    public TextView sizeValue;
    public TextView photoCaption3;
    public ImageView sizeArrow;
    public FrameLayout photoFrame4;
    public ECornerImageView mainImage4;
    public RelativeLayout colorPanel;
    public TextView photoCaption4;
    public TextView colorMarker;
    public FrameLayout photoFrame5;
    public TextView colorValue;
    public ECornerImageView mainImage5;
    public TextView colorAction;
    public TextView photoCaption5;
    public RelativeLayout descPanel;
    public FrameLayout photoFrame6;
    public TextView descLabel;
    public ECornerImageView mainImage6;
    public EditText contentEdit;
    public TextView photoCaption6;
    public FrameLayout photoFrame7;
    public FrameLayout imageContainer0;
    public ECornerImageView mainImage7;
    public ECornerImageView detailImage1;
    public TextView photoCaption7;
    public TextView counterLabel0;
    public FrameLayout photoFrame8;
    public FrameLayout imageContainer1;
    public List<Brand> brandList;
    public ECornerImageView mainImage8;
    public ECornerImageView detailImage2;
    public TextView photoCaption8;
    public TextView counterLabel1;
    public FrameLayout photoFrame9;
    public FrameLayout imageContainer2;
    public ECornerImageView mainImage9;
    public ECornerImageView detailImage3;
    public TextView photoCaption9;
    public TextView counterLabel2;
    public RelativeLayout formPanel;
    public FrameLayout imageContainer3;
    public TextView formMarker;
    public ECornerImageView detailImage4;
    public TextView formTitle;
    public TextView counterLabel3;
    public TextView formHint;
    public FrameLayout imageContainer4;
    public EditText descriptionEditText;
    public ECornerImageView detailImage5;
    public TextView nameLabel;
    public TextView counterLabel4;
    public RelativeLayout detailPanel;
    public TextView detailMarker;
    public FrameLayout imageContainer5;
    public TextView detailLabel;
    public ECornerImageView detailImage6;
    public FrameLayout detailPhotoFrame;
    public TextView counterLabel5;
    public ECornerImageView coverImageView;
    public FrameLayout imageContainer6;
    public TextView detailPhotoCaption;
    public ECornerImageView detailImage7;
    public TextView detailValue;
    public TextView counterLabel6;
    public RelativeLayout stockPanel;
    public FrameLayout imageContainer7;
    public TextView stockMarker;
    public ECornerImageView detailImage8;
    public TextView stockLabel;
    public TextView counterLabel7;

    /*
     * Sets up the status bar and sizes the form's views relative to the screen width,
     * using a design width of 750 units.
     */
    public final void scaleLayouts() {
        // Views must be bound before this runs, and each cast below assumes the view's parent is
        // the layout type named (RelativeLayout or FrameLayout); any other parent makes
        // getLayoutParams() fail with a ClassCastException.
        this.screenHelper = new ScreenHelper(this);
        // Every size below is derived from screenWidth alone, heights included, so each element
        // keeps its design proportions and screenHeight plays no part in sizing.
        this.screenWidth = this.screenHelper.getScreenWidth();
        this.screenHeight = this.screenHelper.getScreenHeight();
        this.statusBarHeight = this.screenHelper.getStatusBarHeight();
        // The bar is first set to fully transparent white (alpha 0); the same status bar height is
        // passed so the helper can account for it.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), this.statusBarHeight);
        // When applyDarkStatusBar returns 0, the colour call is repeated with fully transparent
        // black instead of white; any other return keeps the white setting.
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), this.statusBarHeight);
        }
        RelativeLayout.LayoutParams titleBarParams = (RelativeLayout.LayoutParams) this.titleBar.getLayoutParams();
        // Moving the title bar down by exactly the status bar height keeps it from sitting under
        // the status bar; the margin is in raw pixels, not scaled by 750.
        titleBarParams.setMargins(0, this.statusBarHeight, 0, 0);
        this.titleBar.setLayoutParams(titleBarParams);

        RelativeLayout.LayoutParams photoFrame1Params = (RelativeLayout.LayoutParams) this.photoFrame1.getLayoutParams();
        // All sizes use the pattern screenWidth * units / 750, so 750 design units span the full
        // width. The multiplication comes first so integer division truncates only once; for a
        // 1080 px screen 130 units give 1080 * 130 / 750 = 187 (187.2 truncated). The int product
        // only overflows for widths above about 3.1 million px (Integer.MAX_VALUE / 690).
        photoFrame1Params.width = (this.screenWidth * 130) / 750;
        photoFrame1Params.height = (this.screenWidth * 130) / 750;
        // The first photo in the row gets a 30-unit left margin and the fifth a 30-unit right
        // margin, with 5 units between neighbours. In design units the row sums to 5 * 130 + 30 +
        // 30 + 8 * 5 = 750, exactly the width. On a 1080 px screen truncation gives 5 * 187 + 2 *
        // 43 + 8 * 7 = 1077, so the row never exceeds the screen.
        photoFrame1Params.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame1.setLayoutParams(photoFrame1Params);
        // Image and caption match the frame's 130-unit width so they fill it; the caption is 30
        // units tall.
        FrameLayout.LayoutParams mainImage1Params = (FrameLayout.LayoutParams) this.mainImage1.getLayoutParams();
        mainImage1Params.width = (this.screenWidth * 130) / 750;
        mainImage1Params.height = (this.screenWidth * 130) / 750;
        this.mainImage1.setLayoutParams(mainImage1Params);
        FrameLayout.LayoutParams photoCaption1Params = (FrameLayout.LayoutParams) this.photoCaption1.getLayoutParams();
        photoCaption1Params.width = (this.screenWidth * 130) / 750;
        // 30 units on a 1080 px screen is 43 px (43.2 truncated).
        photoCaption1Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption1.setLayoutParams(photoCaption1Params);

        RelativeLayout.LayoutParams photoFrame2Params = (RelativeLayout.LayoutParams) this.photoFrame2.getLayoutParams();
        photoFrame2Params.width = (this.screenWidth * 130) / 750;
        photoFrame2Params.height = (this.screenWidth * 130) / 750;
        // Inner frames of the first row share 5-unit side margins; changing them breaks the
        // 750-unit total worked out for the first frame.
        photoFrame2Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame2.setLayoutParams(photoFrame2Params);
        FrameLayout.LayoutParams mainImage2Params = (FrameLayout.LayoutParams) this.mainImage2.getLayoutParams();
        mainImage2Params.width = (this.screenWidth * 130) / 750;
        mainImage2Params.height = (this.screenWidth * 130) / 750;
        this.mainImage2.setLayoutParams(mainImage2Params);
        FrameLayout.LayoutParams photoCaption2Params = (FrameLayout.LayoutParams) this.photoCaption2.getLayoutParams();
        photoCaption2Params.width = (this.screenWidth * 130) / 750;
        photoCaption2Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption2.setLayoutParams(photoCaption2Params);

        RelativeLayout.LayoutParams photoFrame3Params = (RelativeLayout.LayoutParams) this.photoFrame3.getLayoutParams();
        photoFrame3Params.width = (this.screenWidth * 130) / 750;
        photoFrame3Params.height = (this.screenWidth * 130) / 750;
        photoFrame3Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame3.setLayoutParams(photoFrame3Params);
        FrameLayout.LayoutParams mainImage3Params = (FrameLayout.LayoutParams) this.mainImage3.getLayoutParams();
        mainImage3Params.width = (this.screenWidth * 130) / 750;
        mainImage3Params.height = (this.screenWidth * 130) / 750;
        this.mainImage3.setLayoutParams(mainImage3Params);
        FrameLayout.LayoutParams photoCaption3Params = (FrameLayout.LayoutParams) this.photoCaption3.getLayoutParams();
        photoCaption3Params.width = (this.screenWidth * 130) / 750;
        photoCaption3Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption3.setLayoutParams(photoCaption3Params);

        RelativeLayout.LayoutParams photoFrame4Params = (RelativeLayout.LayoutParams) this.photoFrame4.getLayoutParams();
        photoFrame4Params.width = (this.screenWidth * 130) / 750;
        photoFrame4Params.height = (this.screenWidth * 130) / 750;
        photoFrame4Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame4.setLayoutParams(photoFrame4Params);
        FrameLayout.LayoutParams mainImage4Params = (FrameLayout.LayoutParams) this.mainImage4.getLayoutParams();
        mainImage4Params.width = (this.screenWidth * 130) / 750;
        mainImage4Params.height = (this.screenWidth * 130) / 750;
        this.mainImage4.setLayoutParams(mainImage4Params);
        FrameLayout.LayoutParams photoCaption4Params = (FrameLayout.LayoutParams) this.photoCaption4.getLayoutParams();
        photoCaption4Params.width = (this.screenWidth * 130) / 750;
        photoCaption4Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption4.setLayoutParams(photoCaption4Params);

        RelativeLayout.LayoutParams photoFrame5Params = (RelativeLayout.LayoutParams) this.photoFrame5.getLayoutParams();
        photoFrame5Params.width = (this.screenWidth * 130) / 750;
        photoFrame5Params.height = (this.screenWidth * 130) / 750;
        // The 30-unit right margin mirrors the first frame's left margin and closes the row at 750
        // units.
        photoFrame5Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame5.setLayoutParams(photoFrame5Params);
        FrameLayout.LayoutParams mainImage5Params = (FrameLayout.LayoutParams) this.mainImage5.getLayoutParams();
        mainImage5Params.width = (this.screenWidth * 130) / 750;
        mainImage5Params.height = (this.screenWidth * 130) / 750;
        this.mainImage5.setLayoutParams(mainImage5Params);
        FrameLayout.LayoutParams photoCaption5Params = (FrameLayout.LayoutParams) this.photoCaption5.getLayoutParams();
        photoCaption5Params.width = (this.screenWidth * 130) / 750;
        photoCaption5Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption5.setLayoutParams(photoCaption5Params);

        RelativeLayout.LayoutParams photoFrame6Params = (RelativeLayout.LayoutParams) this.photoFrame6.getLayoutParams();
        photoFrame6Params.width = (this.screenWidth * 130) / 750;
        photoFrame6Params.height = (this.screenWidth * 130) / 750;
        // This frame starts a second row: a 30-unit left margin like the first frame, but no top
        // margin, because the row above already supplies 25 units below it.
        photoFrame6Params.setMargins((this.screenWidth * 30) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame6.setLayoutParams(photoFrame6Params);
        FrameLayout.LayoutParams mainImage6Params = (FrameLayout.LayoutParams) this.mainImage6.getLayoutParams();
        mainImage6Params.width = (this.screenWidth * 130) / 750;
        mainImage6Params.height = (this.screenWidth * 130) / 750;
        this.mainImage6.setLayoutParams(mainImage6Params);
        FrameLayout.LayoutParams photoCaption6Params = (FrameLayout.LayoutParams) this.photoCaption6.getLayoutParams();
        photoCaption6Params.width = (this.screenWidth * 130) / 750;
        photoCaption6Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption6.setLayoutParams(photoCaption6Params);

        RelativeLayout.LayoutParams photoFrame7Params = (RelativeLayout.LayoutParams) this.photoFrame7.getLayoutParams();
        photoFrame7Params.width = (this.screenWidth * 130) / 750;
        photoFrame7Params.height = (this.screenWidth * 130) / 750;
        // Second-row frames keep the 5-unit gaps and zero top margin used by photoFrame6.
        photoFrame7Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame7.setLayoutParams(photoFrame7Params);
        FrameLayout.LayoutParams mainImage7Params = (FrameLayout.LayoutParams) this.mainImage7.getLayoutParams();
        mainImage7Params.width = (this.screenWidth * 130) / 750;
        mainImage7Params.height = (this.screenWidth * 130) / 750;
        this.mainImage7.setLayoutParams(mainImage7Params);
        FrameLayout.LayoutParams photoCaption7Params = (FrameLayout.LayoutParams) this.photoCaption7.getLayoutParams();
        photoCaption7Params.width = (this.screenWidth * 130) / 750;
        photoCaption7Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption7.setLayoutParams(photoCaption7Params);

        RelativeLayout.LayoutParams photoFrame8Params = (RelativeLayout.LayoutParams) this.photoFrame8.getLayoutParams();
        photoFrame8Params.width = (this.screenWidth * 130) / 750;
        photoFrame8Params.height = (this.screenWidth * 130) / 750;
        photoFrame8Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame8.setLayoutParams(photoFrame8Params);
        FrameLayout.LayoutParams mainImage8Params = (FrameLayout.LayoutParams) this.mainImage8.getLayoutParams();
        mainImage8Params.width = (this.screenWidth * 130) / 750;
        mainImage8Params.height = (this.screenWidth * 130) / 750;
        this.mainImage8.setLayoutParams(mainImage8Params);
        FrameLayout.LayoutParams photoCaption8Params = (FrameLayout.LayoutParams) this.photoCaption8.getLayoutParams();
        photoCaption8Params.width = (this.screenWidth * 130) / 750;
        photoCaption8Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption8.setLayoutParams(photoCaption8Params);

        RelativeLayout.LayoutParams photoFrame9Params = (RelativeLayout.LayoutParams) this.photoFrame9.getLayoutParams();
        photoFrame9Params.width = (this.screenWidth * 130) / 750;
        photoFrame9Params.height = (this.screenWidth * 130) / 750;
        photoFrame9Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.photoFrame9.setLayoutParams(photoFrame9Params);
        FrameLayout.LayoutParams mainImage9Params = (FrameLayout.LayoutParams) this.mainImage9.getLayoutParams();
        mainImage9Params.width = (this.screenWidth * 130) / 750;
        mainImage9Params.height = (this.screenWidth * 130) / 750;
        this.mainImage9.setLayoutParams(mainImage9Params);
        FrameLayout.LayoutParams photoCaption9Params = (FrameLayout.LayoutParams) this.photoCaption9.getLayoutParams();
        photoCaption9Params.width = (this.screenWidth * 130) / 750;
        photoCaption9Params.height = (this.screenWidth * 30) / 750;
        this.photoCaption9.setLayoutParams(photoCaption9Params);

        RelativeLayout.LayoutParams formPanelParams = (RelativeLayout.LayoutParams) this.formPanel.getLayoutParams();
        // 690 units plus 30-unit margins on both sides again total 750 units.
        formPanelParams.width = (this.screenWidth * 690) / 750;
        // The form panel height is fixed at 250 units, so the marker, title, hint, edit text and
        // name label inside it must fit in that height; on a 1080 px screen that is 360 px.
        formPanelParams.height = (this.screenWidth * 250) / 750;
        formPanelParams.setMargins((this.screenWidth * 30) / 750, 0, (this.screenWidth * 30) / 750, 0);
        this.formPanel.setLayoutParams(formPanelParams);

        RelativeLayout.LayoutParams formMarkerParams = (RelativeLayout.LayoutParams) this.formMarker.getLayoutParams();
        formMarkerParams.width = (this.screenWidth * 20) / 750;
        formMarkerParams.height = (this.screenWidth * 40) / 750;
        // The 20-unit wide, 40-unit tall marker uses the same size and margins as the markers in
        // the detail, stock, brand, category, size and colour panels; keep them in step so the
        // rows line up.
        formMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.formMarker.setLayoutParams(formMarkerParams);

        RelativeLayout.LayoutParams formTitleParams = (RelativeLayout.LayoutParams) this.formTitle.getLayoutParams();
        formTitleParams.width = (this.screenWidth * 650) / 750;
        formTitleParams.height = (this.screenWidth * 40) / 750;
        formTitleParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.formTitle.setLayoutParams(formTitleParams);

        RelativeLayout.LayoutParams formHintParams = (RelativeLayout.LayoutParams) this.formHint.getLayoutParams();
        // Only margins are set here, so the hint keeps the width and height given by its layout.
        formHintParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 50) / 750, (this.screenWidth * 10) / 750);
        this.formHint.setLayoutParams(formHintParams);

        RelativeLayout.LayoutParams descriptionEditTextParams = (RelativeLayout.LayoutParams) this.descriptionEditText.getLayoutParams();
        descriptionEditTextParams.width = (this.screenWidth * 650) / 750;
        // The 115-unit edit height is part of the 250-unit form panel budget.
        descriptionEditTextParams.height = (this.screenWidth * 115) / 750;
        descriptionEditTextParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 50) / 750, 0);
        this.descriptionEditText.setLayoutParams(descriptionEditTextParams);

        RelativeLayout.LayoutParams nameLabelParams = (RelativeLayout.LayoutParams) this.nameLabel.getLayoutParams();
        nameLabelParams.width = (this.screenWidth * 670) / 750;
        nameLabelParams.height = (this.screenWidth * 55) / 750;
        nameLabelParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 30) / 750, 0);
        this.nameLabel.setLayoutParams(nameLabelParams);

        RelativeLayout.LayoutParams detailPanelParams = (RelativeLayout.LayoutParams) this.detailPanel.getLayoutParams();
        detailPanelParams.width = (this.screenWidth * 690) / 750;
        detailPanelParams.height = (this.screenWidth * 230) / 750;
        // This and the following panels carry a 20-unit top margin that spaces them apart
        // vertically.
        detailPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.detailPanel.setLayoutParams(detailPanelParams);

        RelativeLayout.LayoutParams detailMarkerParams = (RelativeLayout.LayoutParams) this.detailMarker.getLayoutParams();
        detailMarkerParams.width = (this.screenWidth * 20) / 750;
        detailMarkerParams.height = (this.screenWidth * 40) / 750;
        detailMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.detailMarker.setLayoutParams(detailMarkerParams);

        RelativeLayout.LayoutParams detailLabelParams = (RelativeLayout.LayoutParams) this.detailLabel.getLayoutParams();
        detailLabelParams.width = (this.screenWidth * 130) / 750;
        detailLabelParams.height = (this.screenWidth * 40) / 750;
        // The label's 20-unit top and bottom margins around its 40-unit height give 80 units, the
        // height used by the stock and brand panels.
        detailLabelParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.detailLabel.setLayoutParams(detailLabelParams);

        RelativeLayout.LayoutParams detailValueParams = (RelativeLayout.LayoutParams) this.detailValue.getLayoutParams();
        detailValueParams.width = (this.screenWidth * 200) / 750;
        detailValueParams.height = (this.screenWidth * 40) / 750;
        detailValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.detailValue.setLayoutParams(detailValueParams);

        RelativeLayout.LayoutParams detailPhotoFrameParams = (RelativeLayout.LayoutParams) this.detailPhotoFrame.getLayoutParams();
        detailPhotoFrameParams.width = (this.screenWidth * 130) / 750;
        detailPhotoFrameParams.height = (this.screenWidth * 130) / 750;
        // The detail photo uses 20 units below instead of the 25 used in the other photo grids.
        detailPhotoFrameParams.setMargins((this.screenWidth * 10) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 20) / 750);
        this.detailPhotoFrame.setLayoutParams(detailPhotoFrameParams);
        FrameLayout.LayoutParams coverImageViewParams = (FrameLayout.LayoutParams) this.coverImageView.getLayoutParams();
        coverImageViewParams.width = (this.screenWidth * 130) / 750;
        coverImageViewParams.height = (this.screenWidth * 130) / 750;
        this.coverImageView.setLayoutParams(coverImageViewParams);
        FrameLayout.LayoutParams detailPhotoCaptionParams = (FrameLayout.LayoutParams) this.detailPhotoCaption.getLayoutParams();
        detailPhotoCaptionParams.width = (this.screenWidth * 130) / 750;
        detailPhotoCaptionParams.height = (this.screenWidth * 30) / 750;
        this.detailPhotoCaption.setLayoutParams(detailPhotoCaptionParams);

        RelativeLayout.LayoutParams stockPanelParams = (RelativeLayout.LayoutParams) this.stockPanel.getLayoutParams();
        stockPanelParams.width = (this.screenWidth * 690) / 750;
        // An 80-unit panel height matches marker, label and arrow rows: 20 + 40 + 20 = 80 and 25 +
        // 30 + 25 = 80, so changing one of these values breaks vertical centring.
        stockPanelParams.height = (this.screenWidth * 80) / 750;
        stockPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.stockPanel.setLayoutParams(stockPanelParams);

        RelativeLayout.LayoutParams stockMarkerParams = (RelativeLayout.LayoutParams) this.stockMarker.getLayoutParams();
        stockMarkerParams.width = (this.screenWidth * 20) / 750;
        stockMarkerParams.height = (this.screenWidth * 40) / 750;
        stockMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.stockMarker.setLayoutParams(stockMarkerParams);

        RelativeLayout.LayoutParams stockLabelParams = (RelativeLayout.LayoutParams) this.stockLabel.getLayoutParams();
        stockLabelParams.width = (this.screenWidth * 130) / 750;
        stockLabelParams.height = (this.screenWidth * 40) / 750;
        stockLabelParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.stockLabel.setLayoutParams(stockLabelParams);

        RelativeLayout.LayoutParams stockValueParams = (RelativeLayout.LayoutParams) this.stockValue.getLayoutParams();
        // Label 130 plus value 450 leave room in the 690-unit panel for the marker, the arrow and
        // their margins.
        stockValueParams.width = (this.screenWidth * 450) / 750;
        stockValueParams.height = (this.screenWidth * 40) / 750;
        stockValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.stockValue.setLayoutParams(stockValueParams);

        RelativeLayout.LayoutParams stockArrowParams = (RelativeLayout.LayoutParams) this.stockArrow.getLayoutParams();
        stockArrowParams.width = (this.screenWidth * 30) / 750;
        stockArrowParams.height = (this.screenWidth * 30) / 750;
        stockArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        // Padding is inset from the 30-unit box, so the arrow image draws in 20 units; on a 1080
        // px screen that is 43 px minus 7 px on each side, 29 px.
        this.stockArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.stockArrow.setLayoutParams(stockArrowParams);

        RelativeLayout.LayoutParams brandPanelParams = (RelativeLayout.LayoutParams) this.brandPanel.getLayoutParams();
        brandPanelParams.width = (this.screenWidth * 690) / 750;
        brandPanelParams.height = (this.screenWidth * 80) / 750;
        brandPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.brandPanel.setLayoutParams(brandPanelParams);

        RelativeLayout.LayoutParams brandMarkerParams = (RelativeLayout.LayoutParams) this.brandMarker.getLayoutParams();
        brandMarkerParams.width = (this.screenWidth * 20) / 750;
        brandMarkerParams.height = (this.screenWidth * 40) / 750;
        brandMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.brandMarker.setLayoutParams(brandMarkerParams);

        RelativeLayout.LayoutParams brandLabelParams = (RelativeLayout.LayoutParams) this.brandLabel.getLayoutParams();
        brandLabelParams.width = (this.screenWidth * 130) / 750;
        brandLabelParams.height = (this.screenWidth * 40) / 750;
        brandLabelParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.brandLabel.setLayoutParams(brandLabelParams);

        RelativeLayout.LayoutParams brandTextParams = (RelativeLayout.LayoutParams) this.brandText.getLayoutParams();
        brandTextParams.width = (this.screenWidth * 450) / 750;
        brandTextParams.height = (this.screenWidth * 40) / 750;
        brandTextParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.brandText.setLayoutParams(brandTextParams);

        RelativeLayout.LayoutParams brandArrowParams = (RelativeLayout.LayoutParams) this.brandArrow.getLayoutParams();
        brandArrowParams.width = (this.screenWidth * 30) / 750;
        brandArrowParams.height = (this.screenWidth * 30) / 750;
        brandArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.brandArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.brandArrow.setLayoutParams(brandArrowParams);

        RelativeLayout.LayoutParams categoryPanelParams = (RelativeLayout.LayoutParams) this.categoryPanel.getLayoutParams();
        // No height is set for this panel, so it keeps the height from its layout; only width and
        // margins scale.
        categoryPanelParams.width = (this.screenWidth * 690) / 750;
        categoryPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.categoryPanel.setLayoutParams(categoryPanelParams);

        RelativeLayout.LayoutParams categoryMarkerParams = (RelativeLayout.LayoutParams) this.categoryMarker.getLayoutParams();
        categoryMarkerParams.width = (this.screenWidth * 20) / 750;
        categoryMarkerParams.height = (this.screenWidth * 40) / 750;
        categoryMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.categoryMarker.setLayoutParams(categoryMarkerParams);

        RelativeLayout.LayoutParams categoryValueParams = (RelativeLayout.LayoutParams) this.categoryValue.getLayoutParams();
        // Without a separate label, the value takes the 580 units a label and value share in the
        // stock and brand rows.
        categoryValueParams.width = (this.screenWidth * 580) / 750;
        categoryValueParams.height = (this.screenWidth * 40) / 750;
        categoryValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.categoryValue.setLayoutParams(categoryValueParams);

        RelativeLayout.LayoutParams categoryArrowParams = (RelativeLayout.LayoutParams) this.categoryArrow.getLayoutParams();
        categoryArrowParams.width = (this.screenWidth * 30) / 750;
        categoryArrowParams.height = (this.screenWidth * 30) / 750;
        categoryArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.categoryArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.categoryArrow.setLayoutParams(categoryArrowParams);

        RelativeLayout.LayoutParams sizePanelParams = (RelativeLayout.LayoutParams) this.sizePanel.getLayoutParams();
        sizePanelParams.width = (this.screenWidth * 690) / 750;
        // Like the category panel, the height comes from the layout.
        sizePanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.sizePanel.setLayoutParams(sizePanelParams);

        RelativeLayout.LayoutParams sizeMarkerParams = (RelativeLayout.LayoutParams) this.sizeMarker.getLayoutParams();
        sizeMarkerParams.width = (this.screenWidth * 20) / 750;
        sizeMarkerParams.height = (this.screenWidth * 40) / 750;
        sizeMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.sizeMarker.setLayoutParams(sizeMarkerParams);

        RelativeLayout.LayoutParams sizeValueParams = (RelativeLayout.LayoutParams) this.sizeValue.getLayoutParams();
        sizeValueParams.width = (this.screenWidth * 580) / 750;
        sizeValueParams.height = (this.screenWidth * 40) / 750;
        sizeValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.sizeValue.setLayoutParams(sizeValueParams);

        RelativeLayout.LayoutParams sizeArrowParams = (RelativeLayout.LayoutParams) this.sizeArrow.getLayoutParams();
        sizeArrowParams.width = (this.screenWidth * 30) / 750;
        sizeArrowParams.height = (this.screenWidth * 30) / 750;
        sizeArrowParams.setMargins(0, (this.screenWidth * 25) / 750, (this.screenWidth * 30) / 750, (this.screenWidth * 25) / 750);
        this.sizeArrow.setPadding((this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 5) / 750);
        this.sizeArrow.setLayoutParams(sizeArrowParams);

        RelativeLayout.LayoutParams colorPanelParams = (RelativeLayout.LayoutParams) this.colorPanel.getLayoutParams();
        // Height comes from the layout; only width and margins scale.
        colorPanelParams.width = (this.screenWidth * 690) / 750;
        colorPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.colorPanel.setLayoutParams(colorPanelParams);

        RelativeLayout.LayoutParams colorMarkerParams = (RelativeLayout.LayoutParams) this.colorMarker.getLayoutParams();
        colorMarkerParams.width = (this.screenWidth * 20) / 750;
        colorMarkerParams.height = (this.screenWidth * 40) / 750;
        colorMarkerParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 10) / 750);
        this.colorMarker.setLayoutParams(colorMarkerParams);

        RelativeLayout.LayoutParams colorValueParams = (RelativeLayout.LayoutParams) this.colorValue.getLayoutParams();
        colorValueParams.width = (this.screenWidth * 580) / 750;
        colorValueParams.height = (this.screenWidth * 40) / 750;
        colorValueParams.setMargins(0, (this.screenWidth * 20) / 750, 0, (this.screenWidth * 20) / 750);
        this.colorValue.setLayoutParams(colorValueParams);

        RelativeLayout.LayoutParams colorActionParams = (RelativeLayout.LayoutParams) this.colorAction.getLayoutParams();
        // The action text is 110 units wide and gets 20-unit margins on every side, unlike the
        // arrows in the other rows.
        colorActionParams.width = (this.screenWidth * 110) / 750;
        colorActionParams.height = (this.screenWidth * 40) / 750;
        colorActionParams.setMargins((this.screenWidth * 20) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 20) / 750);
        this.colorAction.setLayoutParams(colorActionParams);

        RelativeLayout.LayoutParams descPanelParams = (RelativeLayout.LayoutParams) this.descPanel.getLayoutParams();
        // Only margins are scaled, so the panel's width and height come from the layout.
        descPanelParams.setMargins((this.screenWidth * 30) / 750, (this.screenWidth * 20) / 750, (this.screenWidth * 30) / 750, 0);
        this.descPanel.setLayoutParams(descPanelParams);

        RelativeLayout.LayoutParams descLabelParams = (RelativeLayout.LayoutParams) this.descLabel.getLayoutParams();
        descLabelParams.width = (this.screenWidth * 590) / 750;
        descLabelParams.height = (this.screenWidth * 40) / 750;
        descLabelParams.setMargins((this.screenWidth * 50) / 750, (this.screenWidth * 20) / 750, 0, 0);
        this.descLabel.setLayoutParams(descLabelParams);

        RelativeLayout.LayoutParams contentEditParams = (RelativeLayout.LayoutParams) this.contentEdit.getLayoutParams();
        // The edit box is as wide as its label, 590 units, and 60 units tall.
        contentEditParams.width = (this.screenWidth * 590) / 750;
        contentEditParams.height = (this.screenWidth * 60) / 750;
        contentEditParams.setMargins((this.screenWidth * 50) / 750, 0, (this.screenWidth * 50) / 750, 0);
        this.contentEdit.setLayoutParams(contentEditParams);

        RelativeLayout.LayoutParams imageContainer0Params = (RelativeLayout.LayoutParams) this.imageContainer0.getLayoutParams();
        imageContainer0Params.width = (this.screenWidth * 130) / 750;
        imageContainer0Params.height = (this.screenWidth * 130) / 750;
        // The detail image containers use uneven side margins (10/5, 0/0, 5/5, 0/0, 5/10 for
        // containers 0 to 4); these margins set the gaps between neighbours, so change them
        // together.
        imageContainer0Params.setMargins((this.screenWidth * 10) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer0.setLayoutParams(imageContainer0Params);

        FrameLayout.LayoutParams detailImage1Params = (FrameLayout.LayoutParams) this.detailImage1.getLayoutParams();
        detailImage1Params.width = (this.screenWidth * 130) / 750;
        detailImage1Params.height = (this.screenWidth * 130) / 750;
        this.detailImage1.setLayoutParams(detailImage1Params);

        FrameLayout.LayoutParams counterLabel0Params = (FrameLayout.LayoutParams) this.counterLabel0.getLayoutParams();
        counterLabel0Params.width = (this.screenWidth * 130) / 750;
        counterLabel0Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel0.setLayoutParams(counterLabel0Params);

        RelativeLayout.LayoutParams imageContainer1Params = (RelativeLayout.LayoutParams) this.imageContainer1.getLayoutParams();
        imageContainer1Params.width = (this.screenWidth * 130) / 750;
        imageContainer1Params.height = (this.screenWidth * 130) / 750;
        imageContainer1Params.setMargins(0, (this.screenWidth * 10) / 750, 0, (this.screenWidth * 25) / 750);
        this.imageContainer1.setLayoutParams(imageContainer1Params);

        FrameLayout.LayoutParams detailImage2Params = (FrameLayout.LayoutParams) this.detailImage2.getLayoutParams();
        detailImage2Params.width = (this.screenWidth * 130) / 750;
        detailImage2Params.height = (this.screenWidth * 130) / 750;
        this.detailImage2.setLayoutParams(detailImage2Params);

        FrameLayout.LayoutParams counterLabel1Params = (FrameLayout.LayoutParams) this.counterLabel1.getLayoutParams();
        counterLabel1Params.width = (this.screenWidth * 130) / 750;
        counterLabel1Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel1.setLayoutParams(counterLabel1Params);

        RelativeLayout.LayoutParams imageContainer2Params = (RelativeLayout.LayoutParams) this.imageContainer2.getLayoutParams();
        imageContainer2Params.width = (this.screenWidth * 130) / 750;
        imageContainer2Params.height = (this.screenWidth * 130) / 750;
        imageContainer2Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer2.setLayoutParams(imageContainer2Params);

        FrameLayout.LayoutParams detailImage3Params = (FrameLayout.LayoutParams) this.detailImage3.getLayoutParams();
        detailImage3Params.width = (this.screenWidth * 130) / 750;
        detailImage3Params.height = (this.screenWidth * 130) / 750;
        this.detailImage3.setLayoutParams(detailImage3Params);

        FrameLayout.LayoutParams counterLabel2Params = (FrameLayout.LayoutParams) this.counterLabel2.getLayoutParams();
        counterLabel2Params.width = (this.screenWidth * 130) / 750;
        counterLabel2Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel2.setLayoutParams(counterLabel2Params);
        RelativeLayout.LayoutParams imageContainer3Params = (RelativeLayout.LayoutParams) this.imageContainer3.getLayoutParams();
        imageContainer3Params.width = (this.screenWidth * 130) / 750;
        imageContainer3Params.height = (this.screenWidth * 130) / 750;
        imageContainer3Params.setMargins(0, (this.screenWidth * 10) / 750, 0, (this.screenWidth * 25) / 750);
        this.imageContainer3.setLayoutParams(imageContainer3Params);

        FrameLayout.LayoutParams detailImage4Params = (FrameLayout.LayoutParams) this.detailImage4.getLayoutParams();
        detailImage4Params.width = (this.screenWidth * 130) / 750;
        detailImage4Params.height = (this.screenWidth * 130) / 750;
        this.detailImage4.setLayoutParams(detailImage4Params);

        FrameLayout.LayoutParams counterLabel3Params = (FrameLayout.LayoutParams) this.counterLabel3.getLayoutParams();
        counterLabel3Params.width = (this.screenWidth * 130) / 750;
        counterLabel3Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel3.setLayoutParams(counterLabel3Params);

        RelativeLayout.LayoutParams imageContainer4Params = (RelativeLayout.LayoutParams) this.imageContainer4.getLayoutParams();
        imageContainer4Params.width = (this.screenWidth * 130) / 750;
        imageContainer4Params.height = (this.screenWidth * 130) / 750;
        imageContainer4Params.setMargins((this.screenWidth * 5) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 10) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer4.setLayoutParams(imageContainer4Params);

        FrameLayout.LayoutParams detailImage5Params = (FrameLayout.LayoutParams) this.detailImage5.getLayoutParams();
        detailImage5Params.width = (this.screenWidth * 130) / 750;
        detailImage5Params.height = (this.screenWidth * 130) / 750;
        this.detailImage5.setLayoutParams(detailImage5Params);

        FrameLayout.LayoutParams counterLabel4Params = (FrameLayout.LayoutParams) this.counterLabel4.getLayoutParams();
        counterLabel4Params.width = (this.screenWidth * 130) / 750;
        counterLabel4Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel4.setLayoutParams(counterLabel4Params);
        RelativeLayout.LayoutParams imageContainer5Params = (RelativeLayout.LayoutParams) this.imageContainer5.getLayoutParams();
        imageContainer5Params.width = (this.screenWidth * 130) / 750;
        imageContainer5Params.height = (this.screenWidth * 130) / 750;
        // Containers 5 to 8 start a further row with no top margin, since the row above already
        // leaves 25 units beneath it.
        imageContainer5Params.setMargins((this.screenWidth * 10) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer5.setLayoutParams(imageContainer5Params);

        FrameLayout.LayoutParams detailImage6Params = (FrameLayout.LayoutParams) this.detailImage6.getLayoutParams();
        detailImage6Params.width = (this.screenWidth * 130) / 750;
        detailImage6Params.height = (this.screenWidth * 130) / 750;
        this.detailImage6.setLayoutParams(detailImage6Params);

        FrameLayout.LayoutParams counterLabel5Params = (FrameLayout.LayoutParams) this.counterLabel5.getLayoutParams();
        counterLabel5Params.width = (this.screenWidth * 130) / 750;
        counterLabel5Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel5.setLayoutParams(counterLabel5Params);

        RelativeLayout.LayoutParams imageContainer6Params = (RelativeLayout.LayoutParams) this.imageContainer6.getLayoutParams();
        imageContainer6Params.width = (this.screenWidth * 130) / 750;
        imageContainer6Params.height = (this.screenWidth * 130) / 750;
        // This container has only a bottom margin; its spacing to neighbours comes from the
        // margins of containers 5 and 7.
        imageContainer6Params.setMargins(0, 0, 0, (this.screenWidth * 25) / 750);
        this.imageContainer6.setLayoutParams(imageContainer6Params);

        FrameLayout.LayoutParams detailImage7Params = (FrameLayout.LayoutParams) this.detailImage7.getLayoutParams();
        detailImage7Params.width = (this.screenWidth * 130) / 750;
        detailImage7Params.height = (this.screenWidth * 130) / 750;
        this.detailImage7.setLayoutParams(detailImage7Params);

        FrameLayout.LayoutParams counterLabel6Params = (FrameLayout.LayoutParams) this.counterLabel6.getLayoutParams();
        counterLabel6Params.width = (this.screenWidth * 130) / 750;
        counterLabel6Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel6.setLayoutParams(counterLabel6Params);

        RelativeLayout.LayoutParams imageContainer7Params = (RelativeLayout.LayoutParams) this.imageContainer7.getLayoutParams();
        imageContainer7Params.width = (this.screenWidth * 130) / 750;
        imageContainer7Params.height = (this.screenWidth * 130) / 750;
        imageContainer7Params.setMargins((this.screenWidth * 5) / 750, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer7.setLayoutParams(imageContainer7Params);

        FrameLayout.LayoutParams detailImage8Params = (FrameLayout.LayoutParams) this.detailImage8.getLayoutParams();
        detailImage8Params.width = (this.screenWidth * 130) / 750;
        detailImage8Params.height = (this.screenWidth * 130) / 750;
        this.detailImage8.setLayoutParams(detailImage8Params);

        FrameLayout.LayoutParams counterLabel7Params = (FrameLayout.LayoutParams) this.counterLabel7.getLayoutParams();
        counterLabel7Params.width = (this.screenWidth * 130) / 750;
        counterLabel7Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel7.setLayoutParams(counterLabel7Params);

        RelativeLayout.LayoutParams imageContainer8Params = (RelativeLayout.LayoutParams) this.imageContainer8.getLayoutParams();
        imageContainer8Params.width = (this.screenWidth * 130) / 750;
        imageContainer8Params.height = (this.screenWidth * 130) / 750;
        imageContainer8Params.setMargins(0, 0, (this.screenWidth * 5) / 750, (this.screenWidth * 25) / 750);
        this.imageContainer8.setLayoutParams(imageContainer8Params);

        FrameLayout.LayoutParams detailImage9Params = (FrameLayout.LayoutParams) this.detailImage9.getLayoutParams();
        detailImage9Params.width = (this.screenWidth * 130) / 750;
        detailImage9Params.height = (this.screenWidth * 130) / 750;
        this.detailImage9.setLayoutParams(detailImage9Params);

        FrameLayout.LayoutParams counterLabel8Params = (FrameLayout.LayoutParams) this.counterLabel8.getLayoutParams();
        counterLabel8Params.width = (this.screenWidth * 130) / 750;
        counterLabel8Params.height = (this.screenWidth * 30) / 750;
        this.counterLabel8.setLayoutParams(counterLabel8Params);

        // Padding instead of margins keeps the bottom panel's own size and background, with 30
        // units above and 60 below its content; on a 1080 px screen that is 43 px and 86 px.
        this.bottomPanel.setPadding(0, (this.screenWidth * 30) / 750, 0, (this.screenWidth * 60) / 750);

        RelativeLayout.LayoutParams previewCountTextParams = (RelativeLayout.LayoutParams) this.previewCountText.getLayoutParams();
        // Only this view's size is scaled; its position comes from the layout.
        previewCountTextParams.width = (this.screenWidth * 260) / 750;
        previewCountTextParams.height = (this.screenWidth * 85) / 750;
        this.previewCountText.setLayoutParams(previewCountTextParams);
    }

}
