package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b4.ImageLoader;
import callback.ResponseCallback;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.view.ECornerImageView;
import util.StringUtils;
import compress.ImageCompressor;
import toast.ToastUtils;
import java.io.Serializable;
import java.util.List;
import dialog.ConfirmDialog;
import picker.ImagePicker;

/**
 * Screen for creating or editing a goods item. Each of the two picture grids has nine
 * ECornerImageView slots that are kept packed from the first slot with no gaps. Each slot carries
 * two view tags: add_goods_is_default_image, which is DEFAULT_IMAGE_VALUE when the slot holds a
 * picture and NOT_DEFAULT_IMAGE_VALUE when it is an empty placeholder, and add_goods_imgurl_data,
 * which is the picture's URL or "" when the slot is empty.
 */
public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback,
        ImagePicker.OnImagePickListener,
        ImagePicker.OnImageCropListener,
        ImageCompressor.OnCompressListener,
        ConfirmDialog.OnAttrClickListener, ConfirmDialog.OnAttrValueChangeListener {

    /**
     * Request codes tell apart the results that come back from the classification, other-attribute
     * and specification screens started below.
     */
    private static final int REQUEST_CODE_CHOOSE_CLASSIFICATION = 1015;
    private static final int OTHER_ATTRIBUTE_REQUEST_CODE = 1016;
    private static final int CHOOSE_SPECIFICATION_REQUEST_CODE = 1003;
    // tag value of a slot that holds a picked image / of an empty placeholder slot
    private static final int DEFAULT_IMAGE_VALUE = 1;
    private static final int NOT_DEFAULT_IMAGE_VALUE = 0;
    /**
     * The detail grid uses the black placeholder and the main grid uses the white one. A slot that
     * is cleared must get the placeholder of its own grid.
     */
    private static final int BLACK_IMG_RESOURCE_ID = com.renreren.merchant.R.mipmap.add_img_black;
    private static final int WHITE_IMG_RESOURCE_ID = com.renreren.merchant.R.mipmap.add_img_white;

    public TextView brandTextView;
    public EditText goodsTitleEditText;

    /**
     * These are the main-picture slots in display order, indexes 0 to 8: firstImage, goodsSlot1,
     * goodsSlot2, goodsSlot3, fifthImage, goodsSlot5, goodsSlot6, eighthImage, goodsSlot8. The
     * delete cascades walk them in exactly this order.
     */
    public ECornerImageView firstImage;
    public ECornerImageView goodsSlot1;
    public ECornerImageView goodsSlot2;
    public ECornerImageView goodsSlot3;
    public ECornerImageView fifthImage;
    public ECornerImageView goodsSlot5;
    public ECornerImageView goodsSlot6;
    public ECornerImageView eighthImage;
    public ECornerImageView goodsSlot8;
    /**
     * This container is hidden when index 4 (fifthImage) becomes empty during a delete.
     */
    public RelativeLayout mainImageContainer;

    /**
     * These are the detail-picture slots in display order, indexes 0 to 8. cornerImageView sits at
     * index 3, between goodsDetailPic2 and goodsDetailPic4.
     */
    public ECornerImageView goodsDetailPic0;
    public ECornerImageView goodsDetailPic1;
    public ECornerImageView goodsDetailPic2;
    public ECornerImageView cornerImageView;
    public ECornerImageView goodsDetailPic4;
    public ECornerImageView goodsDetailPic5;
    public ECornerImageView goodsDetailPic6;
    public ECornerImageView goodsDetailPic7;
    public ECornerImageView goodsDetailPic8;
    /**
     * This container is hidden when index 4 (goodsDetailPic4) becomes empty during a delete.
     */
    public RelativeLayout imageContainer;

    public ImageLoader imageLoader;

    /**
     * This is the slot index taken from the clicked view's add_goods_img_click_position tag. It is
     * -1 until a slot has been clicked.
     */
    public int imgClickPosition = -1;
    public String merchantId;
    public String categoryId;
    /**
     * This flag records which grid the current pick or delete refers to. Every click on a grid
     * sets it before any further work, because the picker and compressor callbacks are shared by
     * both grids.
     */
    public boolean isDetailPicture = false;
    public long goodsId;
    public String validateCodeProduct;
    public String goodsMark;
    public String goodsArticleNumber;
    public String goodsUnit;
    public String goodsSellPoint;
    public String goodsWeight;
    public String goodsVolume;
    public String goodsLength;
    public String goodsWidth;
    public String goodsHeight;
    public String attributes;
    public Sku defaultSku;
    public List<Sku> originalSkuList;
    public List<Group> groupList;

    /**
     * This is a single-flight guard for network work. Only the brand request and the submit button
     * set it. The specification button checks it but never sets it.
     */
    public boolean isRequesting = false;
    /**
     * The specification screen and the submit button both refuse to run while this ID is empty.
     */
    public String newProductId;
    public boolean isEditing = false;


    /**
     * This is the click dispatcher for the whole screen. Every branch that has a precondition
     * shows a toast and returns early, so a branch runs its action only when all of its checks
     * have passed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.renreren.merchant.R.id.backImageView:
                finish();
                break;

            case com.renreren.merchant.R.id.goodsDetailPic1:
            case com.renreren.merchant.R.id.goodsDetailPic2:
            case com.renreren.merchant.R.id.goodsDetailPic3:
            case com.renreren.merchant.R.id.goodsDetailPic4:
            case com.renreren.merchant.R.id.goodsDetailPic5:
            case com.renreren.merchant.R.id.goodsDetailPic6:
            case com.renreren.merchant.R.id.goodsDetailPic7:
            case com.renreren.merchant.R.id.goodsDetailPic8:
            case com.renreren.merchant.R.id.goodsDetailPic9:
                // The limit of nine matches the number of slots. The check happens before
                // isDetailPicture and imgClickPosition are touched, so a rejected click leaves the
                // previous pick state unchanged.
                if (getExistingDetailImageCount() >= 9) {
                    ToastUtils.showMessage(AddGoodsActivityV2.this, "\u5f53\u524d\u56fe\u7247\u6570\u91cf\u8fbe\u5230\u6700\u5927\uff0c\u8bf7\u5220\u9664\u540e\u518d\u70b9\u51fb\uff01");
                    return;
                }
                isDetailPicture = true;
                // The unboxing cast needs every slot to carry an Integer position tag. A slot
                // without this tag throws a NullPointerException here.
                imgClickPosition = (int) v.getTag(com.renreren.merchant.R.id.add_goods_img_click_position);
                // The picker runs only through this permission check. The grid and the slot it
                // will fill come from the two fields set just above.
                checkStoragePermissions();
                break;
            case com.renreren.merchant.R.id.mainPic1:
            case com.renreren.merchant.R.id.mainPic2:
            case com.renreren.merchant.R.id.mainPic3:
            case com.renreren.merchant.R.id.mainPic4:
            case com.renreren.merchant.R.id.mainPic5:
            case com.renreren.merchant.R.id.mainPic6:
            case com.renreren.merchant.R.id.mainPic7:
            case com.renreren.merchant.R.id.mainPic8:
            case com.renreren.merchant.R.id.mainPic9:
                // This is the same limit of nine as the detail grid, but it is counted over the
                // main-picture slots.
                if (getExistingImageCount() >= 9) {
                    ToastUtils.showMessage(AddGoodsActivityV2.this, "\u5f53\u524d\u56fe\u7247\u6570\u91cf\u8fbe\u5230\u6700\u5927\uff0c\u8bf7\u5220\u9664\u540e\u518d\u70b9\u51fb\uff01");
                    return;
                }
                isDetailPicture = false;
                imgClickPosition = (int) v.getTag(com.renreren.merchant.R.id.add_goods_img_click_position);
                checkStoragePermissions();
                break;
            case com.renreren.merchant.R.id.chooseClassificationRelativeLayout:
                Intent intent = new Intent(AddGoodsActivityV2.this, ChooseClassificationActivityV2.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_CLASSIFICATION);
                break;
            case com.renreren.merchant.R.id.brandRelativeLayout:
                // Brands are fetched per category and per merchant, so both IDs must be present
                // before the request is sent.
                if (StringUtils.isEmpty(categoryId)) {
                    ToastUtils.showMessage(this, "\u8bf7\u5148\u9009\u62e9\u5206\u7c7b\u540e\u518d\u9009\u62e9\u54c1\u724c");
                    return;
                }
                if (StringUtils.isEmpty(merchantId)) {
                    ToastUtils.showMessage(this, "\u5546\u5bb6id\u4e3a\u7a7a");
                    return;
                }
                // A second tap while a request is still in flight only shows a toast; it does not
                // start a second request. The response callback is expected to clear isRequesting.
                if (!isRequesting) {
                    isRequesting = true;
                    // 25 is passed through to requestBrandList exactly as written.
                    getRequestManager().serviceHelper.requestBrandList(25, categoryId, merchantId, this);
                } else {
                    ToastUtils.showMessage(this, "\u6b63\u5728\u8bf7\u6c42\u6570\u636e\uff0c\u8bf7\u7a0d\u540e......");
                }
                break;
            case com.renreren.merchant.R.id.otherParamRelativeLayout:
                Intent intent2 = new Intent(AddGoodsActivityV2.this, OtherAttrActivityV2.class);
                // An extra is added only when its value is non-empty, so on the other screen an
                // empty field and a field that was never set both arrive as a missing key.
                if (!StringUtils.isEmpty(goodsMark)) {
                    intent2.putExtra("goodsMarkVal", goodsMark);
                }
                if (!StringUtils.isEmpty(goodsArticleNumber)) {
                    intent2.putExtra("goodsArticleNumberVal", goodsArticleNumber);
                }
                if (!StringUtils.isEmpty(goodsUnit)) {
                    intent2.putExtra("goodsUnitVal", goodsUnit);
                }
                if (!StringUtils.isEmpty(goodsSellPoint)) {
                    intent2.putExtra("goodsSellPointVal", goodsSellPoint);
                }
                if (!StringUtils.isEmpty(validateCodeProduct)) {
                    intent2.putExtra("isValidateCodeProduct", validateCodeProduct);
                }
                if (!StringUtils.isEmpty(goodsWeight)) {
                    intent2.putExtra("goodsWeightVal", goodsWeight);
                }
                if (!StringUtils.isEmpty(goodsVolume)) {
                    intent2.putExtra("goodsVolumeVal", goodsVolume);
                }
                if (!StringUtils.isEmpty(goodsLength)) {
                    intent2.putExtra("goodsLengthVal", goodsLength);
                }
                if (!StringUtils.isEmpty(goodsWidth)) {
                    intent2.putExtra("goodsWidthVal", goodsWidth);
                }
                if (!StringUtils.isEmpty(goodsHeight)) {
                    intent2.putExtra("goodsHeightVal", goodsHeight);
                }

                // defaultSku is sent only when it is present. The submit button refuses to run
                // while it is still null.
                if (defaultSku != null) {
                    intent2.putExtra("skuDefault", defaultSku);
                }
                startActivityForResult(intent2, OTHER_ATTRIBUTE_REQUEST_CODE);
                break;

            case com.renreren.merchant.R.id.speAttributeRelativeLayout:
                if (StringUtils.isEmpty(categoryId)) {
                    ToastUtils.showMessage(this, "\u8bf7\u5148\u9009\u62e9\u5206\u7c7b\u540e\u518d\u9009\u62e9\u54c1\u724c");
                    return;
                }
                // The specification screen needs a category, a new product ID and a merchant ID
                // before it can open.
                if (StringUtils.isEmpty(newProductId)) {
                    ToastUtils.showMessage(this, "\u8bf7\u5148\u83b7\u53d6\u65b0\u5546\u54c1id");
                    return;
                }
                if (StringUtils.isEmpty(merchantId)) {
                    ToastUtils.showMessage(this, "\u5546\u5bb6id\u4e3a\u7a7a");
                    return;
                }
                // This branch reads isRequesting but never sets it, so the guard only blocks the
                // screen from opening while some other request is running.
                if (!isRequesting) {
                    final Intent intent3 = new Intent(AddGoodsActivityV2.this, SpecAttrActivityV2.class);
                    intent3.putExtra("curChooseCatId", categoryId);
                    intent3.putExtra("newProductId", newProductId);
                    // attributes and isEditing are always sent, even when they are null or false.
                    // The two lists below are sent only when they are non-empty.
                    intent3.putExtra("curEditAttrIds", attributes);
                    intent3.putExtra("isUpdateGoods", isEditing);
                    if (originalSkuList != null && originalSkuList.size() > 0) {
                        // The casts are needed because putExtra takes a Serializable and List
                        // itself is not one. The concrete list and Sku/Group must be serializable,
                        // or putting the extra fails.
                        intent3.putExtra("selectSkuList", (Serializable) originalSkuList);
                    }
                    if (groupList != null && groupList.size() > 0) {
                        intent3.putExtra("afterSelectGroups", (Serializable) groupList);
                    }
                    startActivityForResult(intent3, CHOOSE_SPECIFICATION_REQUEST_CODE);
                } else {
                    ToastUtils.showMessage(this, "\u6b63\u5728\u8bf7\u6c42\u6570\u636e\uff0c\u8bf7\u7a0d\u540e......");
                }

                break;


            case com.renreren.merchant.R.id.btnRelativeLayout:
                // Validation runs in the order product ID, title, category, brand, default SKU.
                // Only the first failure is reported.
                if (StringUtils.isEmpty(newProductId)) {
                    ToastUtils.showError(this, "\u672a\u83b7\u53d6\u65b0\u5546\u54c1id");
                    return;
                }
                if (StringUtils.isEmpty(goodsTitleEditText.getText().toString())) {
                    ToastUtils.showError(this, "\u8bf7\u586b\u5199\u5546\u54c1\u6807\u9898");
                    return;
                }
                if (StringUtils.isEmpty(categoryId)) {
                    ToastUtils.showError(this, "\u8bf7\u9009\u62e9\u5206\u7c7b");
                    return;
                }
                // The chosen brand is read back from a tag on brandTextView, not from its text. A
                // brand that was never chosen gives a null tag, which the code then passes to
                // StringUtils.isEmpty.
                if (StringUtils.isEmpty((String) brandTextView.getTag(com.renreren.merchant.R.id.choose_brand_id))) {
                    ToastUtils.showError(this, "\u8bf7\u9009\u62e9\u54c1\u724c");
                    return;
                }
                if (defaultSku == null) {
                    ToastUtils.showError(this, "\u8bf7\u586b\u5199\u5176\u4ed6\u53c2\u6570\u4e2d\u7684\u9ed8\u8ba4\u5c5e\u6027");
                    return;
                }

                // The flag is set before the upload starts, so repeated taps during the upload and
                // the submit are rejected with a toast.
                if (!isRequesting) {
                    isRequesting = true;
                    uploadMainImagesThenSubmit();
                } else {
                    ToastUtils.showMessage(this, "\u8bf7\u7b49\u5f85\u8bf7\u6c42\u5b8c\u6210\u540e\u518d\u70b9\u51fb\uff01");
                }
                break;

            // Deleting a picture shifts the following pictures one slot forward and clears the last used slot
            case com.renreren.merchant.R.id.goodsDetailPicDel1:
                // This is the delete pattern used by every detail delete case. First the flag is
                // set and updateCoverImage is called with the deleted index, while the tags still
                // describe the layout before the delete. Then each later slot is copied one step
                // back for as long as it holds a picture. The first empty slot found stops the
                // cascade, and the slot in front of it is cleared. For example, with pictures in
                // slots 0 to 2, deleting slot 0 copies 1 to 0 and 2 to 1, sees that slot 3 is
                // empty, and clears slot 2. This only works while the grid has no gaps.
                isDetailPicture = true;
                updateCoverImage(0);
                // The (Integer) cast throws a NullPointerException if a slot never had its
                // default-image tag set. Every slot must be given NOT_DEFAULT_IMAGE_VALUE when it
                // is set up.
                if ((Integer) goodsDetailPic1.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic0.setImageDrawable(goodsDetailPic1.getDrawable());
                    goodsDetailPic0.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    // Only the drawable and the URL tag move. The source slot is overwritten by
                    // the next step or cleared at the end of the chain.
                    goodsDetailPic0.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic1.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsDetailPic2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsDetailPic1.setImageDrawable(goodsDetailPic2.getDrawable());
                        goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsDetailPic2.setImageDrawable(cornerImageView.getDrawable());
                            goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                cornerImageView.setImageDrawable(goodsDetailPic4.getDrawable());
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsDetailPic4.setImageDrawable(goodsDetailPic5.getDrawable());
                                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsDetailPic5.setImageDrawable(goodsDetailPic6.getDrawable());
                                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                                goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                                // All nine slots were full, so the last slot becomes
                                                // the empty placeholder.
                                                goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                                goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            } else {
                                                goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            }
                                        } else {
                                            goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        goodsDetailPic5.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsDetailPic4.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    // At this point index 4 has become empty, so the container
                                    // that holds the later slots is hidden. Clearing any other
                                    // slot leaves the container's visibility as it is.
                                    imageContainer.setVisibility(View.GONE);
                                }
                            } else {
                                cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsDetailPic2.setImageResource(BLACK_IMG_RESOURCE_ID);
                            goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsDetailPic1.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsDetailPic0.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic0.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic0.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                // The layout is refreshed only after the tags have been shifted, so it sees the
                // state after the delete.
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel2:
                isDetailPicture = true;
                // The steps are the same as the index-0 delete, but they start at index 1.
                updateCoverImage(1);
                if ((Integer) goodsDetailPic2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic1.setImageDrawable(goodsDetailPic2.getDrawable());
                    goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsDetailPic2.setImageDrawable(cornerImageView.getDrawable());
                        goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            cornerImageView.setImageDrawable(goodsDetailPic4.getDrawable());
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsDetailPic4.setImageDrawable(goodsDetailPic5.getDrawable());
                                goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsDetailPic5.setImageDrawable(goodsDetailPic6.getDrawable());
                                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                            goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        } else {
                                            goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsDetailPic5.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsDetailPic4.setImageResource(BLACK_IMG_RESOURCE_ID);
                                goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                // Index 4 became empty, so the container that holds the later
                                // slots is hidden.
                                imageContainer.setVisibility(View.GONE);
                            }
                        } else {
                            cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsDetailPic2.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsDetailPic1.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel3:
                isDetailPicture = true;
                // The steps are the same as above, but they start at index 2.
                updateCoverImage(2);
                if ((Integer) cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic2.setImageDrawable(cornerImageView.getDrawable());
                    goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, cornerImageView.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        cornerImageView.setImageDrawable(goodsDetailPic4.getDrawable());
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsDetailPic4.setImageDrawable(goodsDetailPic5.getDrawable());
                            goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsDetailPic5.setImageDrawable(goodsDetailPic6.getDrawable());
                                goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    } else {
                                        goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsDetailPic5.setImageResource(BLACK_IMG_RESOURCE_ID);
                                goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsDetailPic4.setImageResource(BLACK_IMG_RESOURCE_ID);
                            goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            // Index 4 became empty, so the container that holds the later slots is
                            // hidden.
                            imageContainer.setVisibility(View.GONE);
                        }
                    } else {
                        cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsDetailPic2.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel4:
                isDetailPicture = true;
                // The steps are the same as above, but they start at index 3 (cornerImageView).
                updateCoverImage(3);
                if ((Integer) goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    cornerImageView.setImageDrawable(goodsDetailPic4.getDrawable());
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic4.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsDetailPic4.setImageDrawable(goodsDetailPic5.getDrawable());
                        goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsDetailPic5.setImageDrawable(goodsDetailPic6.getDrawable());
                            goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                                goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                } else {
                                    goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                                goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsDetailPic5.setImageResource(BLACK_IMG_RESOURCE_ID);
                            goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsDetailPic4.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        // Index 4 became empty, so the container that holds the later slots is
                        // hidden.
                        imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    cornerImageView.setImageResource(BLACK_IMG_RESOURCE_ID);
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    cornerImageView.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel5:
                isDetailPicture = true;
                // Deleting index 4 clears that slot and hides the container whenever
                // goodsDetailPic5 is empty.
                updateCoverImage(4);
                if ((Integer) goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic4.setImageDrawable(goodsDetailPic5.getDrawable());
                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsDetailPic5.setImageDrawable(goodsDetailPic6.getDrawable());
                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                                goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            } else {
                                goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsDetailPic5.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsDetailPic4.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic4.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    imageContainer.setVisibility(View.GONE);
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel6:
                isDetailPicture = true;
                // The steps are the same as above, but they start at index 5.
                updateCoverImage(5);
                if ((Integer) goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic5.setImageDrawable(goodsDetailPic6.getDrawable());
                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                            goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        } else {
                            goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsDetailPic5.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel7:
                isDetailPicture = true;
                updateCoverImage(6);
                if ((Integer) goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic6.setImageDrawable(goodsDetailPic7.getDrawable());
                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic7.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    } else {
                        goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsDetailPic6.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel8:
                isDetailPicture = true;
                // At index 7 only goodsDetailPic8 can move back.
                updateCoverImage(7);
                if ((Integer) goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsDetailPic7.setImageDrawable(goodsDetailPic8.getDrawable());
                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsDetailPic8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                } else {
                    goodsDetailPic7.setImageResource(BLACK_IMG_RESOURCE_ID);
                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsDetailPic7.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.goodsDetailPicDel9:
                isDetailPicture = true;
                // The last slot has nothing after it, so it is simply cleared.
                updateCoverImage(8);
                goodsDetailPic8.setImageResource(BLACK_IMG_RESOURCE_ID);
                goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                goodsDetailPic8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                updateImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel1:
                // This is the main-grid version of the delete cascade. It uses updateImageSlot,
                // the white placeholder and mainImageContainer. The rules are the same: the grid
                // must be packed with no gaps, the cascade stops at the first empty slot, and the
                // slot in front of that empty slot is cleared.
                isDetailPicture = false;
                updateImageSlot(0);
                if ((Integer) goodsSlot1.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    firstImage.setImageDrawable(goodsSlot1.getDrawable());
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot1.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot1.setImageDrawable(goodsSlot2.getDrawable());
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot2.setImageDrawable(goodsSlot3.getDrawable());
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                                eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                                // All nine main slots were full, so the last slot
                                                // becomes the empty placeholder.
                                                goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            } else {
                                                eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                            }
                                        } else {
                                            goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    // Index 4 (fifthImage) became empty, so mainImageContainer is
                                    // hidden.
                                    mainImageContainer.setVisibility(View.GONE);
                                }
                            } else {
                                goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsSlot2.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot1.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    firstImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    firstImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                // The main layout is refreshed only after the tags have been shifted.
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel2:
                isDetailPicture = false;
                updateImageSlot(1);
                if ((Integer) goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot1.setImageDrawable(goodsSlot2.getDrawable());
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot2.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot2.setImageDrawable(goodsSlot3.getDrawable());
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                            eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                            goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        } else {
                                            eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                        }
                                    } else {
                                        goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                // Index 4 became empty, so mainImageContainer is hidden.
                                mainImageContainer.setVisibility(View.GONE);
                            }
                        } else {
                            goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot2.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot1.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot1.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel3:
                isDetailPicture = false;
                updateImageSlot(2);
                if ((Integer) goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot2.setImageDrawable(goodsSlot3.getDrawable());
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot3.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                        eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                        goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    } else {
                                        eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                    }
                                } else {
                                    goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            // Index 4 became empty, so mainImageContainer is hidden.
                            mainImageContainer.setVisibility(View.GONE);
                        }
                    } else {
                        goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot2.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot2.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel4:
                isDetailPicture = false;
                updateImageSlot(3);
                if ((Integer) fifthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot3.setImageDrawable(fifthImage.getDrawable());
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, fifthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                    eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                    goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                } else {
                                    eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                                }
                            } else {
                                goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        // Index 4 became empty, so mainImageContainer is hidden.
                        mainImageContainer.setVisibility(View.GONE);
                    }
                } else {
                    goodsSlot3.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot3.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel5:
                isDetailPicture = false;
                // Deleting index 4 hides mainImageContainer whenever goodsSlot5 is empty.
                updateImageSlot(4);
                if ((Integer) goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    fifthImage.setImageDrawable(goodsSlot5.getDrawable());
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot5.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                                eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                                goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            } else {
                                eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                                eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                            }
                        } else {
                            goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    fifthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    fifthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    mainImageContainer.setVisibility(View.GONE);
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel6:
                isDetailPicture = false;
                updateImageSlot(5);
                if ((Integer) goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot5.setImageDrawable(goodsSlot6.getDrawable());
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot6.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                            eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                            goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        } else {
                            eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                            eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                        }
                    } else {
                        goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot5.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot5.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel7:
                isDetailPicture = false;
                updateImageSlot(6);
                if ((Integer) eighthImage.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    goodsSlot6.setImageDrawable(eighthImage.getDrawable());
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, eighthImage.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                        eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                        goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    } else {
                        eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                        eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                    }
                } else {
                    goodsSlot6.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot6.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel8:
                isDetailPicture = false;
                // At index 7 only goodsSlot8 can move back.
                updateImageSlot(7);
                if ((Integer) goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_is_default_image) == DEFAULT_IMAGE_VALUE) {
                    eighthImage.setImageDrawable(goodsSlot8.getDrawable());
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, DEFAULT_IMAGE_VALUE);
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, goodsSlot8.getTag(com.renreren.merchant.R.id.add_goods_imgurl_data));
                    goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                } else {
                    eighthImage.setImageResource(WHITE_IMG_RESOURCE_ID);
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                    eighthImage.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                }
                updateMainImageLayout();
                break;

            case com.renreren.merchant.R.id.mainPicDel9:
                isDetailPicture = false;
                // The last main slot has nothing after it, so it is simply cleared.
                updateImageSlot(8);
                goodsSlot8.setImageResource(WHITE_IMG_RESOURCE_ID);
                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_is_default_image, NOT_DEFAULT_IMAGE_VALUE);
                goodsSlot8.setTag(com.renreren.merchant.R.id.add_goods_imgurl_data, "");
                updateMainImageLayout();
                break;
        }
    }

}
