package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.adapter.BrandAdapter;
import callback.ResponseCallback;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.view.ECornerImageView;
import dialog.BrandChooseDialog;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import picker.ImageDialogs;
import toast.ToastUtils;
import util.StringUtils;

/*
 * 功能描述:发布产品
 */
public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener,
		ResponseCallback,
		ImageDialogs.ImageDialogListener, ImageDialogs.ImageDialogResultListener,
		BrandAdapter.OnBrandClickListener, BrandChooseDialog.OnBrandSearchListener {

	/**
	 * Tab key held as a string; starts at "0".
	 */
	public String curTab = "0";

	/**
	 * Values from the other-attributes screen. Null or empty means not set, and such values are
	 * left out of the intent sent back to that screen.
	 */
	public String articleNumber;
	public String externalCode;
	public String barCode;
	public String sellPoint;
	public String brandId;
	public String categoryId;
	public String fastBuy;
	public String marketPrice;
	public String sellPrice;
	public String weight;
	public String volume;
	public String length;
	public String width;
	public String height;
	public String validateCode;
	public String canBuy;
	public String bindStatus;
	
	public int screenWidth;
	/**
	 * Each image group holds at most nine slots; the click handlers below also use a literal 9.
	 */
	public int maxImageCount = 9;
	/**
	 * Zero-based slot index read from the tapped view's add_goods_img_click_position tag. Stays -1
	 * until an image slot is tapped.
	 */
	public int clickPosition = -1;

	public ArrayList<String> mainImagePaths;// 主图图片地址list;
	public ArrayList<String> desImagePaths;
	public ArrayList<OwlSkuAttrData> skuAttrs;
	public List<OwlSku> skuList;
	
	/**
	 * Guards against repeat taps. It is set to true before a brand search or upload starts, and
	 * further taps only show a toast until it goes back to false.
	 */
	public boolean uploading = false;// 是否有请求进行中
	
	public TextView brandText;
	public EditText descriptionEditText;
	
	public RelativeLayout detailImageLayout;
	public RelativeLayout detailLayout;
	public ECornerImageView coverImageView;
	public TextView detailPhotoCaption;
	public ImageView loadingImage;
	
	public ECornerImageView detailImage1;
	public ECornerImageView detailImage2;
	public ECornerImageView detailImage3;
	public ECornerImageView detailImage4;
	public ECornerImageView detailImage5;
	public ECornerImageView detailImage6;
	public ECornerImageView detailImage7;
	public ECornerImageView detailImage8;
	public ECornerImageView detailImage9;
	public final ArrayList<String> detailImageUrls = new ArrayList<>();
	
	public ECornerImageView mainImage1;
	public ECornerImageView mainImage2;
	public ECornerImageView mainImage3;
	public ECornerImageView mainImage4;
	public ECornerImageView mainImage5;
	public ECornerImageView mainImage6;
	public ECornerImageView mainImage7;
	public ECornerImageView mainImage8;
	public ECornerImageView mainImage9;
	/**
	 * Tells which group the next picked image belongs to: "main", "detail" or "pre". Every tap and
	 * delete handler sets it first, before any other call.
	 */
	public String currentImageUrl = "";
	public ArrayList<String> previewImageUrls = new ArrayList<>();
	public ArrayList<String> prePaths;

	/**
	 * Handles every click on the screen by view id. Image slots follow one tag scheme:
	 * add_goods_is_default_image holds 1 when the slot has a chosen image and 0 when it shows the
	 * placeholder, despite the name. add_goods_imgurl_data holds the image's url, or "" when
	 * empty. Every slot must carry an Integer in the first tag. Casting a missing tag to Integer
	 * and comparing it unboxes null and throws NullPointerException.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backImageView:
			finish();
			break;
		case R.id.brandRelativeLayout:
			// The search only runs when brandId is non-empty. The toast wording about a merchant
			// id is what the user sees in that case.
			if (!StringUtils.isEmpty(brandId)) {
				if(!uploading){
					// Set before the call so a second tap during the request is turned away.
					uploading = true;
					searchBrand(brandId, "");
				}
				else{
					ToastUtils.showToast(this, "正在请求数据，请稍后......");
				}
			} else {
				ToastUtils.showToast(this, "商家id为空");
			}
			break;
		// 上传数据
		case R.id.btnRelativeLayout:
			// The main-image check passes if either mainImagePaths or detailImageUrls has an
			// entry. The toast fires only when both are null or empty.
			if(mainImagePaths==null||mainImagePaths.size()<=0){
				if(detailImageUrls==null||detailImageUrls.size()<=0){
					ToastUtils.showToast(this, "请选择主图图片");
					break;
				}
			}
			// The checks below run in this order and each one leaves the switch on failure. So
			// only the first missing field is reported per tap, and nothing is uploaded until all
			// pass.
			if(StringUtils.isEmpty(descriptionEditText.getText().toString())){
				ToastUtils.showValidationToast(this, "请填写商品标题");
				break;
			}
			// The preview check passes if either prePaths or previewImageUrls has an entry. It is
			// checked again against the cover view's tag below.
			if(prePaths==null||prePaths.size()<=0){
				if(previewImageUrls==null||previewImageUrls.size()<=0){
					ToastUtils.showValidationToast(this, "请上传预览图");
					break;
				}
			}
			// Reads the cover slot's flag. 0 means it still shows the placeholder, so the same
			// preview toast is shown even when the lists above are non-empty. This unboxing throws
			// if the cover view has no such tag.
			int isDefault = (Integer)coverImageView.getTag(R.id.add_goods_is_default_image);
			if(isDefault==0){
				ToastUtils.showValidationToast(this, "请上传预览图");
				break;
			}
			if(StringUtils.isEmpty(categoryId)){
				ToastUtils.showValidationToast(this, "请选择分类");
				break;
			}
			// The chosen brand is read from the brand text view's choose_brand_id tag, not from
			// the brandId field.
			if(StringUtils.isEmpty((String)brandText.getTag(R.id.choose_brand_id))){
				ToastUtils.showValidationToast(this, "请选择品牌");
				break;
			}
			// Both the attribute list and the SKU list must be non-null and non-empty.
			if(!(skuAttrs!=null&&skuAttrs.size()>0)){
				ToastUtils.showValidationToast(this, "请填写sku属性");
				break;
			}
			if(!(skuList!=null&&skuList.size()>0)){
				ToastUtils.showValidationToast(this, "请填写skus");
				break;
			}
			
			// Only one upload may be in flight. The spinner starts and the STS request goes out
			// only when no other request is running.
			if(!uploading){
				uploading = true;
				if(loadingImage!=null){
					loadingImage.setVisibility(View.VISIBLE);
					// The loading view's drawable must be an AnimationDrawable, or this cast
					// throws ClassCastException. start() is skipped if it is already running, so a
					// restart does not reset it.
					AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
					if(animationDrawable!=null&&!animationDrawable.isRunning()){
						animationDrawable.start();
					}
				}
				requestAliyunSts();
			}
			else{
				ToastUtils.showToast(this, "请等待请求完成后再点击！");
			}
			break;
		case R.id.chooseClassificationRelativeLayout:
			// Result codes 1015, 1016, 1003 and 1004 tell apart the results of the four child
			// screens; each must match the result handler.
			startActivityForResult(new Intent(this, ChooseClassificationActivityV2.class), 1015);
			break;
		case R.id.otherParamRelativeLayout:
			Intent _intent = new Intent(this, OwlOtherAttrActivity.class);
			// Only non-empty values are put, so the child screen sees a missing extra rather than
			// an empty string for unset fields.
			if (!StringUtils.isEmpty(articleNumber)) {
				_intent.putExtra("goodsArticleNumberVal", articleNumber);
			}
			if (!StringUtils.isEmpty(externalCode)) {
				_intent.putExtra("goodsExternalCodingVal", externalCode);
			}
			if (!StringUtils.isEmpty(barCode)) {
				_intent.putExtra("goodsBarCodeVal", barCode);
			}
			if (!StringUtils.isEmpty(sellPoint)) {
				_intent.putExtra("goodsSellPointVal", sellPoint);
			}
			if (!StringUtils.isEmpty(validateCode)) {
				_intent.putExtra("isValidateCodeProduct", validateCode);
			}
			if (!StringUtils.isEmpty(fastBuy)) {
				_intent.putExtra("isFastBuyProduct", fastBuy);
			}
			if (!StringUtils.isEmpty(marketPrice)) {
				_intent.putExtra("showMarketPrice", marketPrice);
			}
			if (!StringUtils.isEmpty(sellPrice)) {
				_intent.putExtra("showSellPrice", sellPrice);
			}
			if (!StringUtils.isEmpty(weight)) {
				_intent.putExtra("goodsWeightVal", weight);
			}
			if (!StringUtils.isEmpty(volume)) {
				_intent.putExtra("goodsVolumeVal", volume);
			}
			if (!StringUtils.isEmpty(length)) {
				_intent.putExtra("goodsLengthVal", length);
			}
			if (!StringUtils.isEmpty(width)) {
				_intent.putExtra("goodsWidthVal", width);
			}
			if (!StringUtils.isEmpty(height)) {
				_intent.putExtra("goodsHeightVal", height);
			}
			startActivityForResult(_intent, 1016);
			break;
		case R.id.speAttributeRelativeLayout:
			Intent _intent2 = new Intent(this, SkuAttrActivity.class);
			// Attributes are passed only when some exist; otherwise the screen opens with no
			// "sku_attrs" extra.
			if (skuAttrs!=null&&skuAttrs.size() > 0) {
				_intent2.putExtra("sku_attrs", skuAttrs);
			}
			startActivityForResult(_intent2, 1003);
			break;
		case R.id.skusRelativeLayout:
			// The SKU screen needs attributes first; without them only a hint is shown.
			if (skuAttrs!=null&&skuAttrs.size() > 0) {
				Intent l_intent = new Intent(this, SKUSActivity.class);
				l_intent.putExtra("sku_attrs", skuAttrs);
				// skuList is declared as a List, so it is cast to Serializable for putExtra. That
				// cast throws ClassCastException if the list implementation is not serializable.
				l_intent.putExtra("owlSkuList", (Serializable)skuList);
				startActivityForResult(l_intent, 1004);
			} else {
				ToastUtils.showHintToast(this, "请先填写sku属性");
			}
			break;
		case R.id.goodsDetailPic1:
		case R.id.goodsDetailPic2:
		case R.id.goodsDetailPic3:
		case R.id.goodsDetailPic4:
		case R.id.goodsDetailPic5:
		case R.id.goodsDetailPic6:
		case R.id.goodsDetailPic7:
		case R.id.goodsDetailPic8:
		case R.id.goodsDetailPic9:
			{
				// A detail-slot tap is refused when getImageCount() reports 9 or more. The same
				// literal limit appears in the main-slot branch.
				if (getImageCount() >= 9) {
					ToastUtils.showToast(OwlAddGoodsActivity.this, "当前图片数量达到最大，请删除后再点击！");
					break;
				}
				currentImageUrl = "detail";
				// The tapped view's position tag must be an Integer, or the unboxing throws.
				clickPosition = (Integer)view.getTag(R.id.add_goods_img_click_position);
				pickImage();
			}
			break;
		// Removes detail slot 1 and closes the gap. Each later filled slot is copied one place
		// left, with its drawable, flag and url. The chain stops at the first empty slot, and the
		// last filled slot is reset to the placeholder. Example: slots 1 to 4 filled and slot 5
		// empty. Deleting slot 1 moves 2 to 1, 3 to 2 and 4 to 3, then clears slot 4, leaving
		// three filled slots.
		case R.id.goodsDetailPicDel1:
			{
				currentImageUrl = "detail";
				// Called with the zero-based index of the deleted slot, before any slot is moved
				// or cleared.
				refreshImageSlot(0);
				// Slots are kept packed from the left, so finding slot 2 empty means slot 1 was
				// the last image and is cleared directly.
				if((Integer)detailImage2.getTag(R.id.add_goods_is_default_image)==1){
					detailImage1.setImageDrawable(detailImage2.getDrawable());
					detailImage1.setTag(R.id.add_goods_is_default_image, 1);
					detailImage1.setTag(R.id.add_goods_imgurl_data, detailImage2.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage3.getTag(R.id.add_goods_is_default_image)==1){
						detailImage2.setImageDrawable(detailImage3.getDrawable());
						detailImage2.setTag(R.id.add_goods_is_default_image, 1);
						detailImage2.setTag(R.id.add_goods_imgurl_data, detailImage3.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage4.getTag(R.id.add_goods_is_default_image)==1){
							detailImage3.setImageDrawable(detailImage4.getDrawable());
							detailImage3.setTag(R.id.add_goods_is_default_image, 1);
							detailImage3.setTag(R.id.add_goods_imgurl_data, detailImage4.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
								detailImage4.setImageDrawable(detailImage5.getDrawable());
								detailImage4.setTag(R.id.add_goods_is_default_image, 1);
								detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
									detailImage5.setImageDrawable(detailImage6.getDrawable());
									detailImage5.setTag(R.id.add_goods_is_default_image, 1);
									detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
										detailImage6.setImageDrawable(detailImage7.getDrawable());
										detailImage6.setTag(R.id.add_goods_is_default_image, 1);
										detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
											detailImage7.setImageDrawable(detailImage8.getDrawable());
											detailImage7.setTag(R.id.add_goods_is_default_image, 1);
											detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
											
											if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
												detailImage8.setImageDrawable(detailImage9.getDrawable());
												detailImage8.setTag(R.id.add_goods_is_default_image, 1);
												detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
												
												// All nine were filled, so slot 9 is the one
												// emptied.
												detailImage9.setImageResource(R.mipmap.add_img_black);
												detailImage9.setTag(R.id.add_goods_is_default_image, 0);
												detailImage9.setTag(R.id.add_goods_imgurl_data, "");
											}
											else{
												detailImage8.setImageResource(R.mipmap.add_img_black);
												detailImage8.setTag(R.id.add_goods_is_default_image, 0);
												detailImage8.setTag(R.id.add_goods_imgurl_data, "");
											}
										}
										else{
											detailImage7.setImageResource(R.mipmap.add_img_black);
											detailImage7.setTag(R.id.add_goods_is_default_image, 0);
											detailImage7.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										detailImage6.setImageResource(R.mipmap.add_img_black);
										detailImage6.setTag(R.id.add_goods_is_default_image, 0);
										detailImage6.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									// Slot 5 ends empty here, and detailImageLayout is hidden.
									// Other endings leave that layout's visibility as it was.
									detailImage5.setImageResource(R.mipmap.add_img_black);
									detailImage5.setTag(R.id.add_goods_is_default_image, 0);
									detailImage5.setTag(R.id.add_goods_imgurl_data, "");
									detailImageLayout.setVisibility(View.GONE);
								}
							}
							else{
								detailImage4.setImageResource(R.mipmap.add_img_black);
								detailImage4.setTag(R.id.add_goods_is_default_image, 0);
								detailImage4.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage3.setImageResource(R.mipmap.add_img_black);
							detailImage3.setTag(R.id.add_goods_is_default_image, 0);
							detailImage3.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage2.setImageResource(R.mipmap.add_img_black);
						detailImage2.setTag(R.id.add_goods_is_default_image, 0);
						detailImage2.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage1.setImageResource(R.mipmap.add_img_black);
					detailImage1.setTag(R.id.add_goods_is_default_image, 0);
					detailImage1.setTag(R.id.add_goods_imgurl_data, "");
				}
				// Runs after the shift so visibility reflects the packed slots.
				updateImageVisibility();
			}
			break;
		// Same left shift as for slot 1, starting at slot 2. Slot 1 is untouched.
		case R.id.goodsDetailPicDel2:
			{
				currentImageUrl = "detail";
				// Zero-based index 1 for slot 2; called before the shift.
				refreshImageSlot(1);
				if((Integer)detailImage3.getTag(R.id.add_goods_is_default_image)==1){
					detailImage2.setImageDrawable(detailImage3.getDrawable());
					detailImage2.setTag(R.id.add_goods_is_default_image, 1);
					detailImage2.setTag(R.id.add_goods_imgurl_data, detailImage3.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage4.getTag(R.id.add_goods_is_default_image)==1){
						detailImage3.setImageDrawable(detailImage4.getDrawable());
						detailImage3.setTag(R.id.add_goods_is_default_image, 1);
						detailImage3.setTag(R.id.add_goods_imgurl_data, detailImage4.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
							detailImage4.setImageDrawable(detailImage5.getDrawable());
							detailImage4.setTag(R.id.add_goods_is_default_image, 1);
							detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
								detailImage5.setImageDrawable(detailImage6.getDrawable());
								detailImage5.setTag(R.id.add_goods_is_default_image, 1);
								detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
									detailImage6.setImageDrawable(detailImage7.getDrawable());
									detailImage6.setTag(R.id.add_goods_is_default_image, 1);
									detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
										detailImage7.setImageDrawable(detailImage8.getDrawable());
										detailImage7.setTag(R.id.add_goods_is_default_image, 1);
										detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
											detailImage8.setImageDrawable(detailImage9.getDrawable());
											detailImage8.setTag(R.id.add_goods_is_default_image, 1);
											detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
											
											detailImage9.setImageResource(R.mipmap.add_img_black);
											detailImage9.setTag(R.id.add_goods_is_default_image, 0);
											detailImage9.setTag(R.id.add_goods_imgurl_data, "");
										}
										else{
											detailImage8.setImageResource(R.mipmap.add_img_black);
											detailImage8.setTag(R.id.add_goods_is_default_image, 0);
											detailImage8.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										detailImage7.setImageResource(R.mipmap.add_img_black);
										detailImage7.setTag(R.id.add_goods_is_default_image, 0);
										detailImage7.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									detailImage6.setImageResource(R.mipmap.add_img_black);
									detailImage6.setTag(R.id.add_goods_is_default_image, 0);
									detailImage6.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								detailImage5.setImageResource(R.mipmap.add_img_black);
								detailImage5.setTag(R.id.add_goods_is_default_image, 0);
								detailImage5.setTag(R.id.add_goods_imgurl_data, "");
								// Hides detailImageLayout only when slot 5 ends empty, as in the
								// slot 1 handler.
								detailImageLayout.setVisibility(View.GONE);
							}
						}
						else{
							detailImage4.setImageResource(R.mipmap.add_img_black);
							detailImage4.setTag(R.id.add_goods_is_default_image, 0);
							detailImage4.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage3.setImageResource(R.mipmap.add_img_black);
						detailImage3.setTag(R.id.add_goods_is_default_image, 0);
						detailImage3.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage2.setImageResource(R.mipmap.add_img_black);
					detailImage2.setTag(R.id.add_goods_is_default_image, 0);
					detailImage2.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		// Same left shift, starting at slot 3.
		case R.id.goodsDetailPicDel3:
			{
				currentImageUrl = "detail";
				refreshImageSlot(2);
				if((Integer)detailImage4.getTag(R.id.add_goods_is_default_image)==1){
					detailImage3.setImageDrawable(detailImage4.getDrawable());
					detailImage3.setTag(R.id.add_goods_is_default_image, 1);
					detailImage3.setTag(R.id.add_goods_imgurl_data, detailImage4.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
						detailImage4.setImageDrawable(detailImage5.getDrawable());
						detailImage4.setTag(R.id.add_goods_is_default_image, 1);
						detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
							detailImage5.setImageDrawable(detailImage6.getDrawable());
							detailImage5.setTag(R.id.add_goods_is_default_image, 1);
							detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
								detailImage6.setImageDrawable(detailImage7.getDrawable());
								detailImage6.setTag(R.id.add_goods_is_default_image, 1);
								detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
									detailImage7.setImageDrawable(detailImage8.getDrawable());
									detailImage7.setTag(R.id.add_goods_is_default_image, 1);
									detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
										detailImage8.setImageDrawable(detailImage9.getDrawable());
										detailImage8.setTag(R.id.add_goods_is_default_image, 1);
										detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
										
										detailImage9.setImageResource(R.mipmap.add_img_black);
										detailImage9.setTag(R.id.add_goods_is_default_image, 0);
										detailImage9.setTag(R.id.add_goods_imgurl_data, "");
									}
									else{
										detailImage8.setImageResource(R.mipmap.add_img_black);
										detailImage8.setTag(R.id.add_goods_is_default_image, 0);
										detailImage8.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									detailImage7.setImageResource(R.mipmap.add_img_black);
									detailImage7.setTag(R.id.add_goods_is_default_image, 0);
									detailImage7.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								detailImage6.setImageResource(R.mipmap.add_img_black);
								detailImage6.setTag(R.id.add_goods_is_default_image, 0);
								detailImage6.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage5.setImageResource(R.mipmap.add_img_black);
							detailImage5.setTag(R.id.add_goods_is_default_image, 0);
							detailImage5.setTag(R.id.add_goods_imgurl_data, "");
							// Slot 5 ended empty, so detailImageLayout is hidden.
							detailImageLayout.setVisibility(View.GONE);
						}
					}
					else{
						detailImage4.setImageResource(R.mipmap.add_img_black);
						detailImage4.setTag(R.id.add_goods_is_default_image, 0);
						detailImage4.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage3.setImageResource(R.mipmap.add_img_black);
					detailImage3.setTag(R.id.add_goods_is_default_image, 0);
					detailImage3.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		// Same left shift, starting at slot 4. If slot 5 is empty, slot 4 is cleared and the
		// layout stays as it was.
		case R.id.goodsDetailPicDel4:
			{
				currentImageUrl = "detail";
				refreshImageSlot(3);
				if((Integer)detailImage5.getTag(R.id.add_goods_is_default_image)==1){
					detailImage4.setImageDrawable(detailImage5.getDrawable());
					detailImage4.setTag(R.id.add_goods_is_default_image, 1);
					detailImage4.setTag(R.id.add_goods_imgurl_data, detailImage5.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
						detailImage5.setImageDrawable(detailImage6.getDrawable());
						detailImage5.setTag(R.id.add_goods_is_default_image, 1);
						detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
							detailImage6.setImageDrawable(detailImage7.getDrawable());
							detailImage6.setTag(R.id.add_goods_is_default_image, 1);
							detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
								detailImage7.setImageDrawable(detailImage8.getDrawable());
								detailImage7.setTag(R.id.add_goods_is_default_image, 1);
								detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
									detailImage8.setImageDrawable(detailImage9.getDrawable());
									detailImage8.setTag(R.id.add_goods_is_default_image, 1);
									detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
									
									detailImage9.setImageResource(R.mipmap.add_img_black);
									detailImage9.setTag(R.id.add_goods_is_default_image, 0);
									detailImage9.setTag(R.id.add_goods_imgurl_data, "");
								}
								else{
									detailImage8.setImageResource(R.mipmap.add_img_black);
									detailImage8.setTag(R.id.add_goods_is_default_image, 0);
									detailImage8.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								detailImage7.setImageResource(R.mipmap.add_img_black);
								detailImage7.setTag(R.id.add_goods_is_default_image, 0);
								detailImage7.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage6.setImageResource(R.mipmap.add_img_black);
							detailImage6.setTag(R.id.add_goods_is_default_image, 0);
							detailImage6.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage5.setImageResource(R.mipmap.add_img_black);
						detailImage5.setTag(R.id.add_goods_is_default_image, 0);
						detailImage5.setTag(R.id.add_goods_imgurl_data, "");
						// Slot 5 moved into slot 4 and left slot 5 empty, so detailImageLayout is
						// hidden.
						detailImageLayout.setVisibility(View.GONE);
					}
				}
				else{
					detailImage4.setImageResource(R.mipmap.add_img_black);
					detailImage4.setTag(R.id.add_goods_is_default_image, 0);
					detailImage4.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		// Same left shift, starting at slot 5. This is the first handler where emptying slot 5
		// itself hides detailImageLayout.
		case R.id.goodsDetailPicDel5:
			{
				currentImageUrl = "detail";
				refreshImageSlot(4);
				if((Integer)detailImage6.getTag(R.id.add_goods_is_default_image)==1){
					detailImage5.setImageDrawable(detailImage6.getDrawable());
					detailImage5.setTag(R.id.add_goods_is_default_image, 1);
					detailImage5.setTag(R.id.add_goods_imgurl_data, detailImage6.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
						detailImage6.setImageDrawable(detailImage7.getDrawable());
						detailImage6.setTag(R.id.add_goods_is_default_image, 1);
						detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
							detailImage7.setImageDrawable(detailImage8.getDrawable());
							detailImage7.setTag(R.id.add_goods_is_default_image, 1);
							detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
								detailImage8.setImageDrawable(detailImage9.getDrawable());
								detailImage8.setTag(R.id.add_goods_is_default_image, 1);
								detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
								
								detailImage9.setImageResource(R.mipmap.add_img_black);
								detailImage9.setTag(R.id.add_goods_is_default_image, 0);
								detailImage9.setTag(R.id.add_goods_imgurl_data, "");
							}
							else{
								detailImage8.setImageResource(R.mipmap.add_img_black);
								detailImage8.setTag(R.id.add_goods_is_default_image, 0);
								detailImage8.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							detailImage7.setImageResource(R.mipmap.add_img_black);
							detailImage7.setTag(R.id.add_goods_is_default_image, 0);
							detailImage7.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage6.setImageResource(R.mipmap.add_img_black);
						detailImage6.setTag(R.id.add_goods_is_default_image, 0);
						detailImage6.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage5.setImageResource(R.mipmap.add_img_black);
					detailImage5.setTag(R.id.add_goods_is_default_image, 0);
					detailImage5.setTag(R.id.add_goods_imgurl_data, "");
					// Slot 5 was the last filled slot, so clearing it hides detailImageLayout.
					detailImageLayout.setVisibility(View.GONE);
				}
				updateImageVisibility();
			}
			break;
		// Same left shift, starting at slot 6. detailImageLayout is never hidden from here on.
		case R.id.goodsDetailPicDel6:
			{
				currentImageUrl = "detail";
				refreshImageSlot(5);
				if((Integer)detailImage7.getTag(R.id.add_goods_is_default_image)==1){
					detailImage6.setImageDrawable(detailImage7.getDrawable());
					detailImage6.setTag(R.id.add_goods_is_default_image, 1);
					detailImage6.setTag(R.id.add_goods_imgurl_data, detailImage7.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
						detailImage7.setImageDrawable(detailImage8.getDrawable());
						detailImage7.setTag(R.id.add_goods_is_default_image, 1);
						detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
							detailImage8.setImageDrawable(detailImage9.getDrawable());
							detailImage8.setTag(R.id.add_goods_is_default_image, 1);
							detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
							
							detailImage9.setImageResource(R.mipmap.add_img_black);
							detailImage9.setTag(R.id.add_goods_is_default_image, 0);
							detailImage9.setTag(R.id.add_goods_imgurl_data, "");
						}
						else{
							detailImage8.setImageResource(R.mipmap.add_img_black);
							detailImage8.setTag(R.id.add_goods_is_default_image, 0);
							detailImage8.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						detailImage7.setImageResource(R.mipmap.add_img_black);
						detailImage7.setTag(R.id.add_goods_is_default_image, 0);
						detailImage7.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage6.setImageResource(R.mipmap.add_img_black);
					detailImage6.setTag(R.id.add_goods_is_default_image, 0);
					detailImage6.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		// Same left shift, starting at slot 7.
		case R.id.goodsDetailPicDel7:
			{
				currentImageUrl = "detail";
				refreshImageSlot(6);
				if((Integer)detailImage8.getTag(R.id.add_goods_is_default_image)==1){
					detailImage7.setImageDrawable(detailImage8.getDrawable());
					detailImage7.setTag(R.id.add_goods_is_default_image, 1);
					detailImage7.setTag(R.id.add_goods_imgurl_data, detailImage8.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
						detailImage8.setImageDrawable(detailImage9.getDrawable());
						detailImage8.setTag(R.id.add_goods_is_default_image, 1);
						detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
						
						detailImage9.setImageResource(R.mipmap.add_img_black);
						detailImage9.setTag(R.id.add_goods_is_default_image, 0);
						detailImage9.setTag(R.id.add_goods_imgurl_data, "");
					}
					else{
						detailImage8.setImageResource(R.mipmap.add_img_black);
						detailImage8.setTag(R.id.add_goods_is_default_image, 0);
						detailImage8.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					detailImage7.setImageResource(R.mipmap.add_img_black);
					detailImage7.setTag(R.id.add_goods_is_default_image, 0);
					detailImage7.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		// Only slot 9 can move, into slot 8.
		case R.id.goodsDetailPicDel8:
			{
				currentImageUrl = "detail";
				refreshImageSlot(7);
				if((Integer)detailImage9.getTag(R.id.add_goods_is_default_image)==1){
					detailImage8.setImageDrawable(detailImage9.getDrawable());
					detailImage8.setTag(R.id.add_goods_is_default_image, 1);
					detailImage8.setTag(R.id.add_goods_imgurl_data, detailImage9.getTag(R.id.add_goods_imgurl_data));
					
					detailImage9.setImageResource(R.mipmap.add_img_black);
					detailImage9.setTag(R.id.add_goods_is_default_image, 0);
					detailImage9.setTag(R.id.add_goods_imgurl_data, "");
				}
				else{
					detailImage8.setImageResource(R.mipmap.add_img_black);
					detailImage8.setTag(R.id.add_goods_is_default_image, 0);
					detailImage8.setTag(R.id.add_goods_imgurl_data, "");
				}
				updateImageVisibility();
			}
			break;
		// The last slot has nothing after it, so it is simply reset.
		case R.id.goodsDetailPicDel9:
			{
				currentImageUrl = "detail";
				refreshImageSlot(8);
				detailImage9.setImageResource(R.mipmap.add_img_black);
				detailImage9.setTag(R.id.add_goods_is_default_image, 0);
				detailImage9.setTag(R.id.add_goods_imgurl_data, "");
				updateImageVisibility();
			}
			break;
		// Main slots use the same tag scheme as detail slots but the white placeholder.
		case R.id.mainPic1:
		case R.id.mainPic2:
		case R.id.mainPic3:
		case R.id.mainPic4:
		case R.id.mainPic5:
		case R.id.mainPic6:
		case R.id.mainPic7:
		case R.id.mainPic8:
		case R.id.mainPic9:
			{
				// A main-slot tap is refused when getDetailImageCount() reports 9 or more.
				if (getDetailImageCount() >= 9) {
					ToastUtils.showToast(OwlAddGoodsActivity.this, "当前图片数量达到最大，请删除后再点击！");
					break;
				}
				currentImageUrl = "main";
				clickPosition = (Integer)view.getTag(R.id.add_goods_img_click_position);
				pickImage();
			}
			break;
		// Removes main slot 1 with the same left shift as the detail group. Placeholders here are
		// add_img_white, and the end step calls refreshBindStatus instead of
		// updateImageVisibility. Example: slots 1 to 3 filled, delete slot 1. Slot 2 moves to 1
		// and slot 3 to 2, and slot 3 is cleared because slot 4 is empty.
		case R.id.mainPicDel1:{
			currentImageUrl = "main";
				// Zero-based index of the deleted main slot, passed before the shift.
				refreshImageSlot2(0);
				if((Integer)mainImage2.getTag(R.id.add_goods_is_default_image)==1){
					mainImage1.setImageDrawable(mainImage2.getDrawable());
					mainImage1.setTag(R.id.add_goods_is_default_image, 1);
					mainImage1.setTag(R.id.add_goods_imgurl_data, mainImage2.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage3.getTag(R.id.add_goods_is_default_image)==1){
						mainImage2.setImageDrawable(mainImage3.getDrawable());
						mainImage2.setTag(R.id.add_goods_is_default_image, 1);
						mainImage2.setTag(R.id.add_goods_imgurl_data, mainImage3.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage4.getTag(R.id.add_goods_is_default_image)==1){
							mainImage3.setImageDrawable(mainImage4.getDrawable());
							mainImage3.setTag(R.id.add_goods_is_default_image, 1);
							mainImage3.setTag(R.id.add_goods_imgurl_data, mainImage4.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
								mainImage4.setImageDrawable(mainImage5.getDrawable());
								mainImage4.setTag(R.id.add_goods_is_default_image, 1);
								mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
									mainImage5.setImageDrawable(mainImage6.getDrawable());
									mainImage5.setTag(R.id.add_goods_is_default_image, 1);
									mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
										mainImage6.setImageDrawable(mainImage7.getDrawable());
										mainImage6.setTag(R.id.add_goods_is_default_image, 1);
										mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
											mainImage7.setImageDrawable(mainImage8.getDrawable());
											mainImage7.setTag(R.id.add_goods_is_default_image, 1);
											mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
											
											if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
												mainImage8.setImageDrawable(mainImage9.getDrawable());
												mainImage8.setTag(R.id.add_goods_is_default_image, 1);
												mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
												
												mainImage9.setImageResource(R.mipmap.add_img_white);
												mainImage9.setTag(R.id.add_goods_is_default_image, 0);
												mainImage9.setTag(R.id.add_goods_imgurl_data, "");
											}
											else{
												mainImage8.setImageResource(R.mipmap.add_img_white);
												mainImage8.setTag(R.id.add_goods_is_default_image, 0);
												mainImage8.setTag(R.id.add_goods_imgurl_data, "");
											}
										}
										else{
											mainImage7.setImageResource(R.mipmap.add_img_white);
											mainImage7.setTag(R.id.add_goods_is_default_image, 0);
											mainImage7.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										mainImage6.setImageResource(R.mipmap.add_img_white);
										mainImage6.setTag(R.id.add_goods_is_default_image, 0);
										mainImage6.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									mainImage5.setImageResource(R.mipmap.add_img_white);
									mainImage5.setTag(R.id.add_goods_is_default_image, 0);
									mainImage5.setTag(R.id.add_goods_imgurl_data, "");
									// When main slot 5 ends empty, detailLayout is hidden. It is a
									// different view from detailImageLayout in the detail
									// handlers.
									detailLayout.setVisibility(View.GONE);
								}
							}
							else{
								mainImage4.setImageResource(R.mipmap.add_img_white);
								mainImage4.setTag(R.id.add_goods_is_default_image, 0);
								mainImage4.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage3.setImageResource(R.mipmap.add_img_white);
							mainImage3.setTag(R.id.add_goods_is_default_image, 0);
							mainImage3.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage2.setImageResource(R.mipmap.add_img_white);
						mainImage2.setTag(R.id.add_goods_is_default_image, 0);
						mainImage2.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage1.setImageResource(R.mipmap.add_img_white);
					mainImage1.setTag(R.id.add_goods_is_default_image, 0);
					mainImage1.setTag(R.id.add_goods_imgurl_data, "");
				}
				// Runs after the shift so it sees the final slot state.
				refreshBindStatus();
			}
			break;
		// Same main-group shift, starting at slot 2.
		case R.id.mainPicDel2:{
			currentImageUrl = "main";
				refreshImageSlot2(1);
				if((Integer)mainImage3.getTag(R.id.add_goods_is_default_image)==1){
					mainImage2.setImageDrawable(mainImage3.getDrawable());
					mainImage2.setTag(R.id.add_goods_is_default_image, 1);
					mainImage2.setTag(R.id.add_goods_imgurl_data, mainImage3.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage4.getTag(R.id.add_goods_is_default_image)==1){
						mainImage3.setImageDrawable(mainImage4.getDrawable());
						mainImage3.setTag(R.id.add_goods_is_default_image, 1);
						mainImage3.setTag(R.id.add_goods_imgurl_data, mainImage4.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
							mainImage4.setImageDrawable(mainImage5.getDrawable());
							mainImage4.setTag(R.id.add_goods_is_default_image, 1);
							mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
								mainImage5.setImageDrawable(mainImage6.getDrawable());
								mainImage5.setTag(R.id.add_goods_is_default_image, 1);
								mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
									mainImage6.setImageDrawable(mainImage7.getDrawable());
									mainImage6.setTag(R.id.add_goods_is_default_image, 1);
									mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
										mainImage7.setImageDrawable(mainImage8.getDrawable());
										mainImage7.setTag(R.id.add_goods_is_default_image, 1);
										mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
										
										if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
											mainImage8.setImageDrawable(mainImage9.getDrawable());
											mainImage8.setTag(R.id.add_goods_is_default_image, 1);
											mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
											
											mainImage9.setImageResource(R.mipmap.add_img_white);
											mainImage9.setTag(R.id.add_goods_is_default_image, 0);
											mainImage9.setTag(R.id.add_goods_imgurl_data, "");
										}
										else{
											mainImage8.setImageResource(R.mipmap.add_img_white);
											mainImage8.setTag(R.id.add_goods_is_default_image, 0);
											mainImage8.setTag(R.id.add_goods_imgurl_data, "");
										}
									}
									else{
										mainImage7.setImageResource(R.mipmap.add_img_white);
										mainImage7.setTag(R.id.add_goods_is_default_image, 0);
										mainImage7.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									mainImage6.setImageResource(R.mipmap.add_img_white);
									mainImage6.setTag(R.id.add_goods_is_default_image, 0);
									mainImage6.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								mainImage5.setImageResource(R.mipmap.add_img_white);
								mainImage5.setTag(R.id.add_goods_is_default_image, 0);
								mainImage5.setTag(R.id.add_goods_imgurl_data, "");
								// Main slot 5 ended empty, so detailLayout is hidden.
								detailLayout.setVisibility(View.GONE);
							}
						}
						else{
							mainImage4.setImageResource(R.mipmap.add_img_white);
							mainImage4.setTag(R.id.add_goods_is_default_image, 0);
							mainImage4.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage3.setImageResource(R.mipmap.add_img_white);
						mainImage3.setTag(R.id.add_goods_is_default_image, 0);
						mainImage3.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage2.setImageResource(R.mipmap.add_img_white);
					mainImage2.setTag(R.id.add_goods_is_default_image, 0);
					mainImage2.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		// Same main-group shift, starting at slot 3.
		case R.id.mainPicDel3:{
			currentImageUrl = "main";
				refreshImageSlot2(2);
				if((Integer)mainImage4.getTag(R.id.add_goods_is_default_image)==1){
					mainImage3.setImageDrawable(mainImage4.getDrawable());
					mainImage3.setTag(R.id.add_goods_is_default_image, 1);
					mainImage3.setTag(R.id.add_goods_imgurl_data, mainImage4.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
						mainImage4.setImageDrawable(mainImage5.getDrawable());
						mainImage4.setTag(R.id.add_goods_is_default_image, 1);
						mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
							mainImage5.setImageDrawable(mainImage6.getDrawable());
							mainImage5.setTag(R.id.add_goods_is_default_image, 1);
							mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
								mainImage6.setImageDrawable(mainImage7.getDrawable());
								mainImage6.setTag(R.id.add_goods_is_default_image, 1);
								mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
									mainImage7.setImageDrawable(mainImage8.getDrawable());
									mainImage7.setTag(R.id.add_goods_is_default_image, 1);
									mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
									
									if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
										mainImage8.setImageDrawable(mainImage9.getDrawable());
										mainImage8.setTag(R.id.add_goods_is_default_image, 1);
										mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
										
										mainImage9.setImageResource(R.mipmap.add_img_white);
										mainImage9.setTag(R.id.add_goods_is_default_image, 0);
										mainImage9.setTag(R.id.add_goods_imgurl_data, "");
									}
									else{
										mainImage8.setImageResource(R.mipmap.add_img_white);
										mainImage8.setTag(R.id.add_goods_is_default_image, 0);
										mainImage8.setTag(R.id.add_goods_imgurl_data, "");
									}
								}
								else{
									mainImage7.setImageResource(R.mipmap.add_img_white);
									mainImage7.setTag(R.id.add_goods_is_default_image, 0);
									mainImage7.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								mainImage6.setImageResource(R.mipmap.add_img_white);
								mainImage6.setTag(R.id.add_goods_is_default_image, 0);
								mainImage6.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage5.setImageResource(R.mipmap.add_img_white);
							mainImage5.setTag(R.id.add_goods_is_default_image, 0);
							mainImage5.setTag(R.id.add_goods_imgurl_data, "");
							// Main slot 5 ended empty, so detailLayout is hidden.
							detailLayout.setVisibility(View.GONE);
						}
					}
					else{
						mainImage4.setImageResource(R.mipmap.add_img_white);
						mainImage4.setTag(R.id.add_goods_is_default_image, 0);
						mainImage4.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage3.setImageResource(R.mipmap.add_img_white);
					mainImage3.setTag(R.id.add_goods_is_default_image, 0);
					mainImage3.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		// Same main-group shift, starting at slot 4.
		case R.id.mainPicDel4:{
			currentImageUrl = "main";
				refreshImageSlot2(3);
				if((Integer)mainImage5.getTag(R.id.add_goods_is_default_image)==1){
					mainImage4.setImageDrawable(mainImage5.getDrawable());
					mainImage4.setTag(R.id.add_goods_is_default_image, 1);
					mainImage4.setTag(R.id.add_goods_imgurl_data, mainImage5.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
						mainImage5.setImageDrawable(mainImage6.getDrawable());
						mainImage5.setTag(R.id.add_goods_is_default_image, 1);
						mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
							mainImage6.setImageDrawable(mainImage7.getDrawable());
							mainImage6.setTag(R.id.add_goods_is_default_image, 1);
							mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
								mainImage7.setImageDrawable(mainImage8.getDrawable());
								mainImage7.setTag(R.id.add_goods_is_default_image, 1);
								mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
								
								if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
									mainImage8.setImageDrawable(mainImage9.getDrawable());
									mainImage8.setTag(R.id.add_goods_is_default_image, 1);
									mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
									
									mainImage9.setImageResource(R.mipmap.add_img_white);
									mainImage9.setTag(R.id.add_goods_is_default_image, 0);
									mainImage9.setTag(R.id.add_goods_imgurl_data, "");
								}
								else{
									mainImage8.setImageResource(R.mipmap.add_img_white);
									mainImage8.setTag(R.id.add_goods_is_default_image, 0);
									mainImage8.setTag(R.id.add_goods_imgurl_data, "");
								}
							}
							else{
								mainImage7.setImageResource(R.mipmap.add_img_white);
								mainImage7.setTag(R.id.add_goods_is_default_image, 0);
								mainImage7.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage6.setImageResource(R.mipmap.add_img_white);
							mainImage6.setTag(R.id.add_goods_is_default_image, 0);
							mainImage6.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage5.setImageResource(R.mipmap.add_img_white);
						mainImage5.setTag(R.id.add_goods_is_default_image, 0);
						mainImage5.setTag(R.id.add_goods_imgurl_data, "");
						// Slot 5 moved into slot 4 and left slot 5 empty, so detailLayout is
						// hidden.
						detailLayout.setVisibility(View.GONE);
					}
				}
				else{
					mainImage4.setImageResource(R.mipmap.add_img_white);
					mainImage4.setTag(R.id.add_goods_is_default_image, 0);
					mainImage4.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		// Same main-group shift, starting at slot 5.
		case R.id.mainPicDel5:{
			currentImageUrl = "main";
				refreshImageSlot2(4);
				if((Integer)mainImage6.getTag(R.id.add_goods_is_default_image)==1){
					mainImage5.setImageDrawable(mainImage6.getDrawable());
					mainImage5.setTag(R.id.add_goods_is_default_image, 1);
					mainImage5.setTag(R.id.add_goods_imgurl_data, mainImage6.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
						mainImage6.setImageDrawable(mainImage7.getDrawable());
						mainImage6.setTag(R.id.add_goods_is_default_image, 1);
						mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
							mainImage7.setImageDrawable(mainImage8.getDrawable());
							mainImage7.setTag(R.id.add_goods_is_default_image, 1);
							mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
							
							if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
								mainImage8.setImageDrawable(mainImage9.getDrawable());
								mainImage8.setTag(R.id.add_goods_is_default_image, 1);
								mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
								
								mainImage9.setImageResource(R.mipmap.add_img_white);
								mainImage9.setTag(R.id.add_goods_is_default_image, 0);
								mainImage9.setTag(R.id.add_goods_imgurl_data, "");
							}
							else{
								mainImage8.setImageResource(R.mipmap.add_img_white);
								mainImage8.setTag(R.id.add_goods_is_default_image, 0);
								mainImage8.setTag(R.id.add_goods_imgurl_data, "");
							}
						}
						else{
							mainImage7.setImageResource(R.mipmap.add_img_white);
							mainImage7.setTag(R.id.add_goods_is_default_image, 0);
							mainImage7.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage6.setImageResource(R.mipmap.add_img_white);
						mainImage6.setTag(R.id.add_goods_is_default_image, 0);
						mainImage6.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage5.setImageResource(R.mipmap.add_img_white);
					mainImage5.setTag(R.id.add_goods_is_default_image, 0);
					mainImage5.setTag(R.id.add_goods_imgurl_data, "");
					// Main slot 5 was the last filled slot, so clearing it hides detailLayout.
					detailLayout.setVisibility(View.GONE);
				}
				refreshBindStatus();
			}
			break;
		// Same main-group shift, starting at slot 6. detailLayout is not touched from here on.
		case R.id.mainPicDel6:{
			currentImageUrl = "main";
				refreshImageSlot2(5);
				if((Integer)mainImage7.getTag(R.id.add_goods_is_default_image)==1){
					mainImage6.setImageDrawable(mainImage7.getDrawable());
					mainImage6.setTag(R.id.add_goods_is_default_image, 1);
					mainImage6.setTag(R.id.add_goods_imgurl_data, mainImage7.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
						mainImage7.setImageDrawable(mainImage8.getDrawable());
						mainImage7.setTag(R.id.add_goods_is_default_image, 1);
						mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
						
						if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
							mainImage8.setImageDrawable(mainImage9.getDrawable());
							mainImage8.setTag(R.id.add_goods_is_default_image, 1);
							mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
							
							mainImage9.setImageResource(R.mipmap.add_img_white);
							mainImage9.setTag(R.id.add_goods_is_default_image, 0);
							mainImage9.setTag(R.id.add_goods_imgurl_data, "");
						}
						else{
							mainImage8.setImageResource(R.mipmap.add_img_white);
							mainImage8.setTag(R.id.add_goods_is_default_image, 0);
							mainImage8.setTag(R.id.add_goods_imgurl_data, "");
						}
					}
					else{
						mainImage7.setImageResource(R.mipmap.add_img_white);
						mainImage7.setTag(R.id.add_goods_is_default_image, 0);
						mainImage7.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage6.setImageResource(R.mipmap.add_img_white);
					mainImage6.setTag(R.id.add_goods_is_default_image, 0);
					mainImage6.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		// Same main-group shift, starting at slot 7.
		case R.id.mainPicDel7:{
			currentImageUrl = "main";
				refreshImageSlot2(6);
				if((Integer)mainImage8.getTag(R.id.add_goods_is_default_image)==1){
					mainImage7.setImageDrawable(mainImage8.getDrawable());
					mainImage7.setTag(R.id.add_goods_is_default_image, 1);
					mainImage7.setTag(R.id.add_goods_imgurl_data, mainImage8.getTag(R.id.add_goods_imgurl_data));
					
					if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
						mainImage8.setImageDrawable(mainImage9.getDrawable());
						mainImage8.setTag(R.id.add_goods_is_default_image, 1);
						mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
						
						mainImage9.setImageResource(R.mipmap.add_img_white);
						mainImage9.setTag(R.id.add_goods_is_default_image, 0);
						mainImage9.setTag(R.id.add_goods_imgurl_data, "");
					}
					else{
						mainImage8.setImageResource(R.mipmap.add_img_white);
						mainImage8.setTag(R.id.add_goods_is_default_image, 0);
						mainImage8.setTag(R.id.add_goods_imgurl_data, "");
					}
				}
				else{
					mainImage7.setImageResource(R.mipmap.add_img_white);
					mainImage7.setTag(R.id.add_goods_is_default_image, 0);
					mainImage7.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		// Only main slot 9 can move, into slot 8.
		case R.id.mainPicDel8:{
			currentImageUrl = "main";
				refreshImageSlot2(7);
				if((Integer)mainImage9.getTag(R.id.add_goods_is_default_image)==1){
					mainImage8.setImageDrawable(mainImage9.getDrawable());
					mainImage8.setTag(R.id.add_goods_is_default_image, 1);
					mainImage8.setTag(R.id.add_goods_imgurl_data, mainImage9.getTag(R.id.add_goods_imgurl_data));
					
					mainImage9.setImageResource(R.mipmap.add_img_white);
					mainImage9.setTag(R.id.add_goods_is_default_image, 0);
					mainImage9.setTag(R.id.add_goods_imgurl_data, "");
				}
				else{
					mainImage8.setImageResource(R.mipmap.add_img_white);
					mainImage8.setTag(R.id.add_goods_is_default_image, 0);
					mainImage8.setTag(R.id.add_goods_imgurl_data, "");
				}
				refreshBindStatus();
			}
			break;
		// The last main slot has nothing to shift, so it is simply reset.
		case R.id.mainPicDel9:{
			currentImageUrl = "main";
				refreshImageSlot2(8);
				mainImage9.setImageResource(R.mipmap.add_img_white);
				mainImage9.setTag(R.id.add_goods_is_default_image, 0);
				mainImage9.setTag(R.id.add_goods_imgurl_data, "");
				refreshBindStatus();
			}
			break;
		case R.id.preViewPic:{
				// The preview group has a single slot, so any existing preview blocks a new pick
				// until it is deleted.
				if (getPreviewImageCount() >= 1) {
					ToastUtils.showToast(OwlAddGoodsActivity.this, "当前图片数量达到最大，请删除后再点击！");
					break;
				}
				currentImageUrl = "pre";
				clickPosition = (Integer)view.getTag(R.id.add_goods_img_click_position);
				pickImage();
			}
			break;
		// Removes the single preview image. Index 0 goes to refreshCoverImage before the view is
		// reset. The reset sets the cover flag to 0, so the upload check above fails until a new
		// preview is picked.
		case R.id.preViewPicDel:{
			currentImageUrl = "pre";
				refreshCoverImage(0);
				coverImageView.setImageResource(R.mipmap.add_img_black);
				coverImageView.setTag(R.id.add_goods_is_default_image, 0);
				coverImageView.setTag(R.id.add_goods_imgurl_data, "");
				// The caption is hidden along with the preview image.
				detailPhotoCaption.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
