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
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Brand;
import com.renreren.merchant.view.ECornerImageView;

import app.adapter.BrandAdapter;
import callback.ResponseCallback;
import dialog.BrandChooseDialog;
import imagedialog.ImageDialogs;
import java.util.ArrayList;
import java.util.List;

/**
 * Form screen for adding a goods item. It holds up to nine main pictures, a cover picture, title,
 * category, brand, spec and sku attributes, other attributes, a text description and up to nine
 * detail pictures. One instance serves as listener for clicks, server responses, image dialogs and
 * brand choice and search.
 */
public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback,
        ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener,
        BrandAdapter.OnBrandClickListener,
        BrandChooseDialog.OnBrandSearchListener {

    public RelativeLayout titleBar;
    public ImageView backIcon;
    public TextView titleText;

    public ScrollView scrollView;

    public LayoutInflater layoutInflater;

    // 商品主图
    public FrameLayout photoFrame1;
    public ECornerImageView mainImage1;
    public TextView photoCaption1;
    public FrameLayout photoFrame2;
    public ECornerImageView mainImage2;
    public TextView photoCaption2;
    public FrameLayout photoFrame3;
    public ECornerImageView mainImage3;
    public TextView photoCaption3;
    public FrameLayout photoFrame4;
    public ECornerImageView mainImage4;
    public TextView photoCaption4;
    public FrameLayout photoFrame5;
    public ECornerImageView mainImage5;
    public TextView photoCaption5;
    public RelativeLayout detailLayout;
    public FrameLayout photoFrame6;
    public ECornerImageView mainImage6;
    public TextView photoCaption6;
    public FrameLayout photoFrame7;
    public ECornerImageView mainImage7;
    public TextView countText;
    public FrameLayout photoFrame8;
    public ECornerImageView mainImage8;
    public TextView photoCaption8;
    public FrameLayout photoFrame9;
    public ECornerImageView mainImage9;
    public TextView photoCaption9;

    //商品标题
    public RelativeLayout formPanel;
    public TextView formMarker;
    public TextView formTitle;
    public TextView formHint;
    public EditText descriptionEditText;
    public TextView nameLabel;

    // 预览图
    public RelativeLayout previewPanel;
    public TextView previewMarker;
    public TextView previewDescText;
    public FrameLayout previewFrame;
    public ECornerImageView coverImageView;
    public TextView detailPhotoCaption;
    public TextView previewFrameDescText;

    // 商品分类
    public RelativeLayout categoryPanel;
    public TextView categoryMarker;
    public TextView categoryText;
    public TextView categoryValue;
    public ImageView categoryArrow;

    // 商品品牌
    public RelativeLayout brandPanel;
    public TextView brandMarker;
    public TextView brandLabel;
    public TextView brandText;
    public ImageView brandArrow;
    /**
     * Brands offered for choice; null until filled.
     */
    public List<Brand> brandList;

    // 规格属性
    public RelativeLayout specAttrPanel;
    public TextView specAttrMarker;
    public TextView specAttrText;
    public ImageView specAttrArrow;
    public LinearLayout skuAttrSection;
    public LinearLayout skuAttrContainer;

    public RelativeLayout sizePanel;
    public TextView sizeMarker;
    public TextView sizeValue;
    public ImageView sizeArrow;
    public LinearLayout skuValueContainer;

    // 其他属性
    public RelativeLayout colorPanel;
    public TextView colorMarker;
    public TextView colorValue;
    public TextView colorAction;
    public LinearLayout attrContainer;

    // 商品详情描述
    public RelativeLayout descPanel;
    public TextView descLabel;
    public EditText contentEdit;

    //商品详情图片
    public FrameLayout imageContainer0;
    public ECornerImageView detailImage1;
    public TextView counterLabel0;
    public FrameLayout imageContainer1;
    public ECornerImageView detailImage2;
    public TextView counterLabel1;
    public FrameLayout imageContainer2;
    public ECornerImageView detailImage3;
    public TextView counterLabel2;
    public FrameLayout imageContainer3;
    public ECornerImageView detailImage4;
    public TextView counterLabel3;
    public FrameLayout imageContainer4;
    public ECornerImageView detailImage5;
    public TextView counterLabel4;
    public RelativeLayout detailImageLayout;
    public FrameLayout detailContainer;
    public ECornerImageView detailImage6;
    public TextView counterLabel5;
    public FrameLayout imageContainer6;
    public ECornerImageView detailImage7;
    public TextView counterLabel6;
    public FrameLayout imageContainer7;
    public ECornerImageView detailImage8;
    public TextView counterLabel7;
    public FrameLayout imageContainer8;
    public ECornerImageView detailImage9;
    public TextView counterLabel8;

    public RelativeLayout bottomPanel;
    public TextView previewCountText;
    public ImageView loadingImage;

    /**
     * Bucket name used when storing uploaded pictures; empty until set.
     */
    public String ossBucketName;
    public String pendingValue;
    /**
     * URLs of preview images; refreshPreviewPic reads only its size and first entry.
     */
    public ArrayList<String> previewImageUrls = new ArrayList<>();
    /**
     * Set while a request is running.
     */
    public boolean loading = false;

    @Override
    public void initViews() {
        // Pan mode keeps the focused title or detail text field visible by shifting the window
        // instead of resizing it, so the scroll view and bottom panel keep their measured size
        // while the keyboard is open.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The layout must be set before any findViewById call below; every lookup returns null
        // until then and the following setOnClickListener calls would throw.
        setContentView(R.layout.activity_owl_add_goods);

        titleBar = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backIcon = (ImageView) findViewById(R.id.backImageView);
        backIcon.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        photoFrame1 = (FrameLayout) findViewById(R.id.mainPicFrameLayout1);
        mainImage1 = (ECornerImageView) findViewById(R.id.mainPic1);
        mainImage1.setOnClickListener(this);
        // Each picture and its delete view carry the same 1-based slot number under
        // add_goods_img_click_position, so a shared click handler can map either view back to one
        // slot. Slot numbers 1 to 9 repeat in the detail picture grid, so the slot alone does not
        // tell the two grids apart; the view itself has to.
        mainImage1.setTag(R.id.add_goods_img_click_position, 1);
        photoCaption1 = (TextView) findViewById(R.id.mainPicDel1);
        photoCaption1.setOnClickListener(this);
        // The delete view of slot 1 gets the same slot number as its picture; keep the pair equal
        // when adding or moving slots.
        photoCaption1.setTag(R.id.add_goods_img_click_position, 1);


        photoFrame2 = (FrameLayout) findViewById(R.id.mainPicFrameLayout2);
        mainImage2 = (ECornerImageView) findViewById(R.id.mainPic2);
        mainImage2.setOnClickListener(this);
        mainImage2.setTag(R.id.add_goods_img_click_position, 2);
        photoCaption2 = (TextView) findViewById(R.id.mainPicDel2);
        photoCaption2.setOnClickListener(this);
        photoCaption2.setTag(R.id.add_goods_img_click_position, 2);

        photoFrame3 = (FrameLayout) findViewById(R.id.mainPicFrameLayout3);
        mainImage3 = (ECornerImageView) findViewById(R.id.mainPic3);
        mainImage3.setOnClickListener(this);
        mainImage3.setTag(R.id.add_goods_img_click_position, 3);
        photoCaption3 = (TextView) findViewById(R.id.mainPicDel3);
        photoCaption3.setOnClickListener(this);
        photoCaption3.setTag(R.id.add_goods_img_click_position, 3);

        photoFrame4 = (FrameLayout) findViewById(R.id.mainPicFrameLayout4);
        mainImage4 = (ECornerImageView) findViewById(R.id.mainPic4);
        mainImage4.setOnClickListener(this);
        mainImage4.setTag(R.id.add_goods_img_click_position, 4);
        photoCaption4 = (TextView) findViewById(R.id.mainPicDel4);
        photoCaption4.setOnClickListener(this);
        photoCaption4.setTag(R.id.add_goods_img_click_position, 4);

        photoFrame5 = (FrameLayout) findViewById(R.id.mainPicFrameLayout5);
        mainImage5 = (ECornerImageView) findViewById(R.id.mainPic5);
        mainImage5.setOnClickListener(this);
        mainImage5.setTag(R.id.add_goods_img_click_position, 5);
        photoCaption5 = (TextView) findViewById(R.id.mainPicDel5);
        photoCaption5.setOnClickListener(this);
        photoCaption5.setTag(R.id.add_goods_img_click_position, 5);

        // The second row of main pictures, holding slots 6 to 9, sits in its own layout so the
        // whole row can be shown or hidden as one.
        detailLayout = (RelativeLayout) findViewById(R.id.mainPicLineTwoRelativeLayout);
        photoFrame6 = (FrameLayout) findViewById(R.id.mainPicFrameLayout6);
        mainImage6 = (ECornerImageView) findViewById(R.id.mainPic6);
        mainImage6.setOnClickListener(this);
        mainImage6.setTag(R.id.add_goods_img_click_position, 6);
        photoCaption6 = (TextView) findViewById(R.id.mainPicDel6);
        photoCaption6.setOnClickListener(this);
        photoCaption6.setTag(R.id.add_goods_img_click_position, 6);
        photoFrame7 = (FrameLayout) findViewById(R.id.mainPicFrameLayout7);
        mainImage7 = (ECornerImageView) findViewById(R.id.mainPic7);
        mainImage7.setOnClickListener(this);
        mainImage7.setTag(R.id.add_goods_img_click_position, 7);
        // countText is the delete view of main picture slot 7 and is tagged with 7 like the other
        // delete views, whatever its name suggests.
        countText = (TextView) findViewById(R.id.mainPicDel7);
        countText.setOnClickListener(this);
        countText.setTag(R.id.add_goods_img_click_position, 7);
        photoFrame8 = (FrameLayout) findViewById(R.id.mainPicFrameLayout8);
        mainImage8 = (ECornerImageView) findViewById(R.id.mainPic8);
        mainImage8.setOnClickListener(this);
        mainImage8.setTag(R.id.add_goods_img_click_position, 8);
        photoCaption8 = (TextView) findViewById(R.id.mainPicDel8);
        photoCaption8.setOnClickListener(this);
        photoCaption8.setTag(R.id.add_goods_img_click_position, 8);
        photoFrame9 = (FrameLayout) findViewById(R.id.mainPicFrameLayout9);
        mainImage9 = (ECornerImageView) findViewById(R.id.mainPic9);
        mainImage9.setOnClickListener(this);
        mainImage9.setTag(R.id.add_goods_img_click_position, 9);
        photoCaption9 = (TextView) findViewById(R.id.mainPicDel9);
        photoCaption9.setOnClickListener(this);
        photoCaption9.setTag(R.id.add_goods_img_click_position, 9);

        //商品标题
        formPanel = (RelativeLayout) findViewById(R.id.goodsTitleRelativeLayout);
        formMarker = (TextView) findViewById(R.id.goodsTitleMark);
        formTitle = (TextView) findViewById(R.id.goodsTitleTextView);
        formHint = (TextView) findViewById(R.id.goodsTitleLine);
        descriptionEditText = (EditText) findViewById(R.id.goodsTitleEditText);
        nameLabel = (TextView) findViewById(R.id.titleNumTextView);
        // 预览图
        previewPanel = (RelativeLayout) findViewById(R.id.preViewRelativeLayout);
        previewMarker = (TextView) findViewById(R.id.preViewMark);
        previewDescText = (TextView) findViewById(R.id.preViewDesTextView);
        previewFrame = (FrameLayout) findViewById(R.id.preViewFrameLayout);
        coverImageView = (ECornerImageView) findViewById(R.id.preViewPic);
        coverImageView.setOnClickListener(this);
        // The cover picture uses slot 1, the same number as the first main and detail pictures; a
        // click handler relying on the tag alone would treat these alike.
        coverImageView.setTag(R.id.add_goods_img_click_position, 1);
        detailPhotoCaption = (TextView) findViewById(R.id.preViewPicDel);
        detailPhotoCaption.setOnClickListener(this);
        detailPhotoCaption.setTag(R.id.add_goods_img_click_position, 1);
        previewFrameDescText = (TextView) findViewById(R.id.preViewFrameDesTextView);
        // 商品分类
        categoryPanel = (RelativeLayout) findViewById(R.id.chooseClassificationRelativeLayout);
        // Whole rows rather than only their arrows take clicks, so a tap anywhere on the category,
        // brand, spec, sku and other attribute rows reaches onClick.
        categoryPanel.setOnClickListener(this);
        categoryMarker = (TextView) findViewById(R.id.goodsClassificationMark);
        categoryText = (TextView) findViewById(R.id.chooseClassificationTextView);
        categoryValue = (TextView) findViewById(R.id.classificationValTextView);
        categoryArrow = (ImageView) findViewById(R.id.chooseClassificationRightImageView);
        // 商品品牌
        brandPanel = (RelativeLayout) findViewById(R.id.brandRelativeLayout);
        brandPanel.setOnClickListener(this);
        brandMarker = (TextView) findViewById(R.id.brandMark);
        brandLabel = (TextView) findViewById(R.id.brandTextView);
        brandText = (TextView) findViewById(R.id.brandValTextView);
        brandArrow = (ImageView) findViewById(R.id.brandRightImageView);

        specAttrPanel = (RelativeLayout) findViewById(R.id.speAttributeRelativeLayout);
        specAttrPanel.setOnClickListener(this);
        specAttrMarker = (TextView) findViewById(R.id.speAttributeMark);
        specAttrText = (TextView) findViewById(R.id.speAttributeTextView);
        specAttrArrow = (ImageView) findViewById(R.id.speAttributeRightImageView);
        skuAttrSection = (LinearLayout) findViewById(R.id.skuAttrTitleLinearLayout);
        // sku 属性那栏
        skuAttrContainer = (LinearLayout) findViewById(R.id.speAttributeValLinearLayout);
        sizePanel = (RelativeLayout) findViewById(R.id.skusRelativeLayout);
        sizePanel.setOnClickListener(this);
        sizeMarker = (TextView) findViewById(R.id.skusMark);
        sizeValue = (TextView) findViewById(R.id.skusTextView);
        sizeArrow = (ImageView) findViewById(R.id.skusRightImageView);
        skuValueContainer = (LinearLayout) findViewById(R.id.skusValLinearLayout);
        // 其他属性
        colorPanel = (RelativeLayout) findViewById(R.id.otherParamRelativeLayout);
        colorPanel.setOnClickListener(this);
        colorMarker = (TextView) findViewById(R.id.otherAttributeMark);
        colorValue = (TextView) findViewById(R.id.otherParamTextView);
        colorAction = (TextView) findViewById(R.id.otherParamBtn);

        attrContainer = (LinearLayout) findViewById(R.id.otherAttributeValLinearLayout);


        descPanel = (RelativeLayout) findViewById(R.id.goodsDetailDesRelativeLayout);
        descLabel = (TextView) findViewById(R.id.goodsDetailDesTextView);
        contentEdit = (EditText) findViewById(R.id.goodsDetailDesEditText);

        //商品详情图片
        imageContainer0 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout1);
        detailImage1 = (ECornerImageView) findViewById(R.id.goodsDetailPic1);
        detailImage1.setOnClickListener(this);
        detailImage1.setTag(R.id.add_goods_img_click_position, 1);
        counterLabel0 = (TextView) findViewById(R.id.goodsDetailPicDel1);
        counterLabel0.setOnClickListener(this);
        counterLabel0.setTag(R.id.add_goods_img_click_position, 1);
        imageContainer1 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout2);
        detailImage2 = (ECornerImageView) findViewById(R.id.goodsDetailPic2);
        detailImage2.setOnClickListener(this);
        detailImage2.setTag(R.id.add_goods_img_click_position, 2);
        counterLabel1 = (TextView) findViewById(R.id.goodsDetailPicDel2);
        counterLabel1.setOnClickListener(this);
        counterLabel1.setTag(R.id.add_goods_img_click_position, 2);
        imageContainer2 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout3);
        detailImage3 = (ECornerImageView) findViewById(R.id.goodsDetailPic3);
        detailImage3.setOnClickListener(this);
        detailImage3.setTag(R.id.add_goods_img_click_position, 3);
        counterLabel2 = (TextView) findViewById(R.id.goodsDetailPicDel3);
        counterLabel2.setOnClickListener(this);
        counterLabel2.setTag(R.id.add_goods_img_click_position, 3);
        imageContainer3 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout4);
        detailImage4 = (ECornerImageView) findViewById(R.id.goodsDetailPic4);
        detailImage4.setOnClickListener(this);
        detailImage4.setTag(R.id.add_goods_img_click_position, 4);
        counterLabel3 = (TextView) findViewById(R.id.goodsDetailPicDel4);
        counterLabel3.setOnClickListener(this);
        counterLabel3.setTag(R.id.add_goods_img_click_position, 4);
        imageContainer4 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout5);
        detailImage5 = (ECornerImageView) findViewById(R.id.goodsDetailPic5);
        detailImage5.setOnClickListener(this);
        detailImage5.setTag(R.id.add_goods_img_click_position, 5);
        counterLabel4 = (TextView) findViewById(R.id.goodsDetailPicDel5);
        counterLabel4.setOnClickListener(this);
        counterLabel4.setTag(R.id.add_goods_img_click_position, 5);
        // The second row of detail pictures, slots 6 to 9, mirrors the second main picture row.
        detailImageLayout = (RelativeLayout) findViewById(R.id.goodsDetailPicLineTwoRelativeLayout);
        detailContainer = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout6);
        detailImage6 = (ECornerImageView) findViewById(R.id.goodsDetailPic6);
        detailImage6.setOnClickListener(this);
        detailImage6.setTag(R.id.add_goods_img_click_position, 6);
        counterLabel5 = (TextView) findViewById(R.id.goodsDetailPicDel6);
        counterLabel5.setOnClickListener(this);
        counterLabel5.setTag(R.id.add_goods_img_click_position, 6);
        imageContainer6 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout7);
        detailImage7 = (ECornerImageView) findViewById(R.id.goodsDetailPic7);
        detailImage7.setOnClickListener(this);
        detailImage7.setTag(R.id.add_goods_img_click_position, 7);
        counterLabel6 = (TextView) findViewById(R.id.goodsDetailPicDel7);
        counterLabel6.setOnClickListener(this);
        counterLabel6.setTag(R.id.add_goods_img_click_position, 7);
        imageContainer7 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout8);
        detailImage8 = (ECornerImageView) findViewById(R.id.goodsDetailPic8);
        detailImage8.setOnClickListener(this);
        detailImage8.setTag(R.id.add_goods_img_click_position, 8);
        counterLabel7 = (TextView) findViewById(R.id.goodsDetailPicDel8);
        counterLabel7.setOnClickListener(this);
        counterLabel7.setTag(R.id.add_goods_img_click_position, 8);
        imageContainer8 = (FrameLayout) findViewById(R.id.goodsDetailPicFrameLayout9);
        detailImage9 = (ECornerImageView) findViewById(R.id.goodsDetailPic9);
        detailImage9.setOnClickListener(this);
        detailImage9.setTag(R.id.add_goods_img_click_position, 9);
        counterLabel8 = (TextView) findViewById(R.id.goodsDetailPicDel9);
        counterLabel8.setOnClickListener(this);
        counterLabel8.setTag(R.id.add_goods_img_click_position, 9);

        bottomPanel = (RelativeLayout) findViewById(R.id.btnRelativeLayout);

        // The whole bottom panel takes the click, so the text view inside it needs no listener of
        // its own.
        bottomPanel.setOnClickListener(this);
        previewCountText = (TextView) findViewById(R.id.addBtn);

        loadingImage = (ImageView) findViewById(R.id.loadingImg);

        // Kept for inflating attribute rows later into the sku and other attribute containers.
        layoutInflater= LayoutInflater.from(this);
        // Runs last because it works on the views found above; calling it earlier would meet unset
        // fields.
        scaleLayouts();
    }


    // The cover picture is shown only when exactly one preview image exists;
    // otherwise it is reset and its delete button hidden.
    public final void refreshPreviewPic() {
        // The null check guards the local copy because the field is public and may be replaced
        // with null from outside.
        ArrayList<String> list = previewImageUrls;
        if (list != null && list.size() > 0) {
            if (previewImageUrls.size() == 1) {
                // Index 0 is the only valid one here, since the list has exactly one entry on this
                // branch.
                showPicAt(0, coverImageView);
            } else {
                resetPicView(coverImageView);
                detailPhotoCaption.setVisibility(View.GONE);
            }
        } else {
            resetPicView(coverImageView);
            detailPhotoCaption.setVisibility(View.GONE);
        }
    }

}
