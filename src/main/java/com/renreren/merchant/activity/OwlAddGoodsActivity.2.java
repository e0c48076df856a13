package com.renreren.merchant.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlPriceInfo;
import com.renreren.merchant.bean.template.OwlPlatformCategoryData;
import com.renreren.merchant.bean.template.OwlProduct;
import com.renreren.merchant.bean.template.OwlProductImageInfoData;
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.bean.template.OwlSkuAttrPirceData;
import com.renreren.merchant.oss.OssCallback;
import com.renreren.merchant.oss.OssUtil;
import com.renreren.merchant.view.ECornerImageView;

import app.adapter.BrandAdapter;
import config.AppConfig;
import dialog.BrandChooseDialog;
import json.GsonHelper;
import callback.ResponseCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import picker.ImageDialogs;

import ui.ToastHelper;

import util.ScreenHelper;
import util.StringUtils;

public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener,
		ResponseCallback,
		ImageDialogs.ImageDialogListener,
		ImageDialogs.ImageDialogResultListener,
		BrandAdapter.OnBrandClickListener,
		BrandChooseDialog.OnBrandSearchListener {

	public ImageDialogs imagePicker;
	public boolean debugEnabled = false;
	public String debugTag;

	public RelativeLayout detailLayout;

	public FrameLayout imageContainer6;
	public FrameLayout imageContainer7;

	public FrameLayout detailContainer;

	public String brandId;

	public TextView brandText;
	public TextView categoryText;
	public TextView counterLabel5;
	public TextView counterLabel6;
	public TextView counterLabel8;
	public ImageView loadingImage;

	public EditText contentEdit;

	public RelativeLayout bottomPanel;

	public List<Map<String, Object>> extraList;

	public String debugTagPrefix;

	public OwlProduct product;

	public String sellPrice;
	public ArrayList<String> detailImagePaths;
	public ArrayList<String> mainImagePaths;
	public final ArrayList<String> remoteImageUrls = new ArrayList<>();

	public BrandChooseDialog brandDialog;
	public ArrayList<String> previewImageUrls = new ArrayList<>();
	public ArrayList<OwlSkuAttrData> skuAttrs;

	public final ArrayList<String> discHtmlImageUrls = new ArrayList<>();

	public String previewFileUrl;

	public String categoryId;
	public String justPass = "0";
	public String logsMarkValue;
	public String ossAccessParam;
	public String accessKeyId;
	public String accessKeySecret;
	public String ossBucketName;
	public String goodsRemark;
	public OssUtil ossUtil;
	public String marketPrice;
	public List<OwlSku> skuList;
	public boolean uploading = false;

	/**
	 * Out-of-range positions at or past the end are ignored, but a negative position still throws
	 * from ArrayList.remove.
	 */
	public final void removePreviewImage(int position) {
		if (previewImageUrls != null && previewImageUrls.size() > 0) {
			if (position < previewImageUrls.size()) {
				previewImageUrls.remove(position);
			}
		}
	}

	/**
	 * 添加商品的方法
	 */
	public final void submitProduct() {
		// Logging runs only when debugEnabled is set, so it has no effect on what is submitted.
		if (debugEnabled) {
			logDebugMessage(debugTag, brandId, debugTagPrefix, "----upGoodsData----\u5f00\u59cb\u4e0a\u4f20\u5546\u54c1\u4e3b\u56fe---");
		}

		String nameStr = descriptionEditText.getText().toString();
		String brandIdStr = (String) brandText.getTag(com.renreren.merchant.R.id.choose_brand_id);
		String brandName = brandText.getText().toString();
		String detailContent = contentEdit.getText().toString();

		// The existing product is reused when present, so fields not set below keep their previous
		// values.
		if (product == null) {
			product = new OwlProduct();
		}
		// The id is only set when previewFileUrl is non-empty; otherwise any id the product
		// already holds is kept.
		if (!StringUtils.isEmpty(previewFileUrl)) {
			product.setId(previewFileUrl);
		}

		product.set_orgId(brandId);
		product.setOrgName(debugTagPrefix);
		product.setName(nameStr);
		// Optional text fields are sent as "" rather than null, so the serialized product always
		// carries these keys.
		if (!StringUtils.isEmpty(sellPoint)) {
			product.setSelling_point(sellPoint);
		} else {
			product.setSelling_point("");
		}
		if (!StringUtils.isEmpty(articleNumber)) {
			product.setProductNumber(articleNumber);
		} else {
			product.setProductNumber("");
		}
		if (!StringUtils.isEmpty(externalCode)) {
			product.setCode(externalCode);
		} else {
			product.setCode("");
		}

		if (!StringUtils.isEmpty(barCode)) {
			product.setBarcode(barCode);
		} else {
			product.setBarcode("");
		}

		// canBuy defaults to "1" when nothing was chosen.
		if (!StringUtils.isEmpty(canBuy)) {
			product.setCanBuy(canBuy);
		} else {
			product.setCanBuy("1");
		}
		product.setIsValidateCodeProduct(validateCode);
		product.setFastBuy(fastBuy);

		// The existing image info object is reused if present; all four image lists below are
		// replaced, not merged.
		OwlProductImageInfoData imagesInfo = product.getImages_info();
		if (imagesInfo == null) {
			imagesInfo = new OwlProductImageInfoData();
		}

		List<OwlImageInfo> mainList = new ArrayList<>();
		if (remoteImageUrls != null && remoteImageUrls.size() > 0) {
			for (int imgi = 0; imgi < remoteImageUrls.size(); imgi++) {
				String imagePath = remoteImageUrls.get(imgi);
				OwlImageInfo imgInfo = new OwlImageInfo();
				imgInfo.setThumbUrl(imagePath);
				imgInfo.setUrl(imagePath);
				mainList.add(imgInfo);
			}
		}
		imagesInfo.setMain_images(mainList);

		List<OwlImageInfo> previewList = new ArrayList<>();
		if (previewImageUrls != null && previewImageUrls.size() > 0) {
			for (int imgi = 0; imgi < previewImageUrls.size(); imgi++) {
				String imagePath = previewImageUrls.get(imgi);
				OwlImageInfo imgInfo = new OwlImageInfo();
				imgInfo.setThumbUrl(imagePath);
				imgInfo.setUrl(imagePath);
				previewList.add(imgInfo);
			}
		}
		imagesInfo.setPreview_images(previewList);

		List<OwlImageInfo> contentList = new ArrayList<>();
		List<OwlImageInfo> mobileList = new ArrayList<>();
		// Empty detail paths are kept as entries with "" urls, so both lists keep the same length
		// and order as discHtmlImageUrls. The same OwlImageInfo instance is added to both lists.
		if (discHtmlImageUrls != null && discHtmlImageUrls.size() > 0) {
			for (int scIndex = 0; scIndex < discHtmlImageUrls.size(); scIndex++) {
				String imagePath = discHtmlImageUrls.get(scIndex);
				OwlImageInfo imgInfo = new OwlImageInfo();
				if (!StringUtils.isEmpty(imagePath)) {
					imgInfo.setThumbUrl(imagePath);
					imgInfo.setUrl(imagePath);
				} else {
					imgInfo.setThumbUrl("");
					imgInfo.setUrl("");
				}
				contentList.add(imgInfo);
				mobileList.add(imgInfo);
			}
		}
		imagesInfo.setContent_images(contentList);
		imagesInfo.setMobile_content_images(mobileList);
		product.setImages_info(imagesInfo);

		// skuAttrs must be non-null here, or size() throws a NullPointerException.
		int spSize = skuAttrs.size();
		for (int skuii = 0; skuii < spSize; skuii++) {
			OwlSkuAttrData skuAttrData = skuAttrs.get(skuii);
			if (skuAttrData != null) {
				String itemType = skuAttrData.getAttr_id();
				String typeName = skuAttrData.getAttr_name();
				String backname = skuAttrData.getAttr_choice();
			}
		}

		product.setSku_attrs(skuAttrs);

		List<OwlPlatformCategoryData> platformList = new ArrayList<>();
		OwlPlatformCategoryData platformCategoryData = new OwlPlatformCategoryData();
		platformCategoryData.setId(categoryId);
		platformCategoryData.setName(categoryName);
		// Every ">" is replaced by "|" in the displayed path. For example, "Food>Fruit>Apple"
		// becomes "Food|Fruit|Apple".
		String categoryPath = categoryText.getText().toString().trim();
		if (!StringUtils.isEmpty(categoryPath) && categoryPath.contains(">")) {
			categoryPath = categoryPath.replace(">", "|");
		}
		platformCategoryData.setFullPathName(categoryPath);
		platformList.add(platformCategoryData);
		product.setPlatform_category(platformList);

		product.setBrandId(brandIdStr);
		product.setBrandName(brandName);
		OwlPriceInfo priceInfo = new OwlPriceInfo();
		priceInfo.setMarket_price(marketPrice);
		priceInfo.setSell_price(sellPrice);
		product.setPrice_info(priceInfo);
		product.setWeight(weight);
		product.setVolume(volume);
		product.setLength(length);
		product.setWide(width);
		product.setHigh(height);
		product.setContent(detailContent);
		product.setMobileContent(detailContent);

		// The list is created only when null. Any entries already in it are kept, and one map per
		// non-null sku is appended.
		if (extraList == null) {
			extraList = new ArrayList<>();
		}
		// skuList must be non-null here. Null skus are skipped and add no map.
		int skuSize = skuList.size();
		for (int skui = 0; skui < skuSize; skui++) {
			OwlSku owlSku = skuList.get(skui);
			if (owlSku != null) {
				Map<String, Object> map = new HashMap<>();
				String skuId = owlSku.getId();
				if (!StringUtils.isEmpty(skuId)) {
					map.put("id", skuId);
				}
				OwlSkuAttrPirceData skuAttrPirceData = new OwlSkuAttrPirceData();
				String minPrice = owlSku.getMin_price();
				String skuMarketPrice = owlSku.getMarketPrice();
				String skuSellPrice = owlSku.getMemberPrice();
				skuAttrPirceData.setMin_price(minPrice);
				skuAttrPirceData.setMarket_price(skuMarketPrice);
				skuAttrPirceData.setSell_price(skuSellPrice);

				map.put("price_info", skuAttrPirceData);
				String realInventory = owlSku.getReal_inventory();
				map.put("real_inventory", realInventory);

				// attrs holds "id:name" pairs joined by commas. For example, "10:Red,20:XL" adds
				// "10"→"Red" and "20"→"XL" to the sku map. Pairs with an empty id or name are
				// skipped.
				String skuAttrArray = owlSku.getAttrs();
				String skuAttrVal = owlSku.getAttrNames();

				if (!StringUtils.isEmpty(skuAttrArray)) {
					if(skuAttrArray.contains(",")){
						// Only the first two parts of a pair are used, so "10:Red:X" still maps
						// "10"→"Red".
						String[] attrArray = skuAttrArray.split(",");
						if(attrArray != null && attrArray.length > 0){
							for (int sai = 0; sai < attrArray.length; sai++) {
								String astr = attrArray[sai];
								if (!StringUtils.isEmpty(astr) && astr.contains(":")) {
									String[] valArray = astr.split(":");
									if(valArray != null && valArray.length > 0){
										String valId = valArray[0];
										String valName;
										if (valArray.length > 1) {
											valName = valArray[1];
											if(!StringUtils.isEmpty(valId) && !StringUtils.isEmpty(valName)){
												map.put(valId, valName);
											}
										}
									}
								}
							}
						}
					}else if(skuAttrArray.contains(":")){
						String[] valArray = skuAttrArray.split(":");
						if(valArray != null && valArray.length > 0){
							String valId = valArray[0];
							String valName;
							if (valArray.length > 1) {
								valName = valArray[1];
								if(!StringUtils.isEmpty(valId) && !StringUtils.isEmpty(valName)){
									map.put(valId, valName);
								}
							}
						}
					}
				}

				// publish_state defaults to "1" when the sku has none.
				String pubState = owlSku.getPublish_state();
				if (!StringUtils.isEmpty(pubState)) {
					map.put("publish_state", pubState);
				} else {
					map.put("publish_state", "1");
				}
				String productId = owlSku.getProduct_id();
				if (!StringUtils.isEmpty(productId)) {
					map.put("product_id", productId);
				}
				String organProductId = owlSku.getProduct_id();
				if (!StringUtils.isEmpty(organProductId)) {
					map.put("same_as_org", organProductId);
				}
				extraList.add(map);
			}
		}

		// This is only reached after the upload steps or directly from uploadDesImages when there
		// are no detail images.
		saveProduct(brandId, product, extraList);
	}

	/**
	 * 获取业务参数信息，keys 为要查询的参数名
	 */
	public final void requestBusinessArgs(int stage, String value) {
		// The body is sent as JSON of the form {"keys": value}. The stage is passed back with the
		// response so this activity's callback can tell requests apart.
		Map<String, String> requestData = new HashMap<>();
		requestData.put("keys", value);
		GsonHelper gsonUtil = new GsonHelper();
		String dataJson = gsonUtil.toJson(requestData);
		getNetManager().serviceHelper.request(stage, "mobileServerApi",
				"common/getBusinessArgs.jsx",
				dataJson, this,
				null, null);
	}

	public ECornerImageView detailImage3;

	public ECornerImageView detailImage6;
	public ECornerImageView detailImage7;
	public ECornerImageView detailImage8;
	public ECornerImageView detailImage9;

	/**
	 * This uploads detail images, then continues to invokeSubmitStep on success. With no pending
	 * detail images it submits immediately. Any failure shows a toast and calls invokeOnRefresh
	 * instead of submitting.
	 */
	public final void uploadDesImages() {

		if (detailImagePaths != null && detailImagePaths.size() > 0) {
			// The OssUtil is created once and shared with uploadMainImages, so the credential
			// fields must be filled before the first upload.
			if (ossUtil == null) {
				ossUtil = new OssUtil(OwlAddGoodsActivity.this,
						"https://oss-bucket.example/",
						AppConfig.OSS_CONFIG,
						ossAccessParam,
						accessKeyId,
						accessKeySecret,
						ossBucketName,
						goodsRemark);
			}
			if (ossUtil != null) {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "----uploadDesImage----\u5f00\u59cb\u4e0a\u4f20\u5546\u8be6\u56fe---");
				}
				ossUtil.uploadImages(detailImagePaths, new OssCallback() {

					@Override
					public void onOssSuccess(final List<String> uploadUrls) {

						// Results are handled on the UI thread because they modify the url lists
						// and show toasts.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A success callback with no urls is treated as a failure, so
								// submission never proceeds without returned urls.
								if (uploadUrls != null && uploadUrls.size() > 0) {
									for (int i = 0; i < uploadUrls.size(); i++) {
										String url = uploadUrls.get(i);
										getRemoteImageUrls(OwlAddGoodsActivity.this).add(url);
									}
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "----uploadDesImage----\u4e0a\u4f20\u5546\u8be6\u56fe\u6210\u529f---");
									}
									invokeSubmitStep(OwlAddGoodsActivity.this);
								} else {
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "----uploadDesImage----\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25---");
									}
									ToastHelper.show(OwlAddGoodsActivity.this, "\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25");
									invokeOnRefresh(OwlAddGoodsActivity.this);
								}
							}
						});
					}

					@Override
					public void onOssFailure(ClientException e, ServiceException e1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDebugEnabled(OwlAddGoodsActivity.this)) {
									logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "----uploadDesImage----\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25---");
								}
								ToastHelper.show(OwlAddGoodsActivity.this, "\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25");
								invokeOnRefresh(OwlAddGoodsActivity.this);
							}
						});
					}
				});
			} else {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "----uploadDesImage----\u4e0a\u4f20\u5546\u54c1\u8be6\u7ec6\u63cf\u8ff0\u56fe\u7247\u5931\u8d25---");
				}
				ToastHelper.show(this, "\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
				// This branch stops the loading animation and resets picture state, so the user
				// can retry.
				ImageView imageView = loadingImage;
				stopLoading(imageView, (AnimationDrawable) imageView.getDrawable());
				resetPicState();
			}
		} else {
			submitProduct();
		}
	}

	public String categoryName;


	public ScreenHelper apiClient;

	/**
	 * 将Cat对象列表转换为路径字符串的方法
	 *
	 * @param catData 分类信息列表
	 *                该方法将一个分类信息列表转换为一个路径字符串，其中每个分类信息通过">"连接
	 */
	public final String buildCategoryPath(List<Cat> catData) {
		// Names are joined with ">" in list order, and the id and name of the last element become
		// categoryId and categoryName. For example, [Food, Fruit] returns "Food>Fruit" with
		// categoryName "Fruit". Null entries are skipped. If the last entry is null, categoryId
		// and categoryName keep their earlier values.
		String resultStr = "";
		if (catData != null && catData.size() > 0) {
			for (int catIndex = 0; catIndex < catData.size(); catIndex++) {
				Cat cat = catData.get(catIndex);
				if (cat != null) {
					String catName = cat.getName();
					// While the result is still empty, the next name replaces it, so a leading
					// empty name produces no ">" separator.
					if (StringUtils.isEmpty(resultStr)) {
						resultStr = catName;
					} else {
						resultStr = resultStr + ">" + catName;
					}
					if (catIndex == catData.size() - 1) {
						String catId = cat.getId();
						if (!StringUtils.isEmpty(catId)) {
							categoryId = catId;
						} else {
							categoryId = "";
						}
						if (!StringUtils.isEmpty(catName)) {
							categoryName = catName;
						} else {
							categoryName = "";
						}
					}
				}
			}
		} else {
			categoryId = "";
			categoryName = "";
		}
		return resultStr;
	}

	public String volume;

	/**
	 * This is the first upload step. New main images are uploaded and then invokeFinishStep is
	 * called. Without new images, it continues to uploadPreviewImages only if urls are already in
	 * remoteImageUrls; otherwise it prompts for a main image and stops loading.
	 */
	public final void uploadMainImages() {

		if (mainImagePaths != null && mainImagePaths.size() > 0) {
			if (ossUtil == null) {
				ossUtil = new OssUtil(OwlAddGoodsActivity.this,
						"https://oss-bucket.example/",
						AppConfig.OSS_CONFIG,
						ossAccessParam,
						accessKeyId,
						accessKeySecret,
						ossBucketName,
						goodsRemark);
			}
			if (ossUtil != null) {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "---uploadMainImage----\u5f00\u59cb\u4e0a\u4f20\u4e3b\u56fe---");
				}
				// The returned urls are appended to the list from getLocalImagePaths, in the order
				// the upload callback gives them.
				ossUtil.uploadImages(mainImagePaths, new OssCallback() {

					@Override
					public void onOssSuccess(final List<String> uploadUrls) {

						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (uploadUrls != null && uploadUrls.size() > 0) {
									for (int i = 0; i < uploadUrls.size(); i++) {
										String url = uploadUrls.get(i);
										getLocalImagePaths(OwlAddGoodsActivity.this).add(url);
									}
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadMainImage----\u4e0a\u4f20\u4e3b\u56fe\u6210\u529f---");
									}
									invokeFinishStep(OwlAddGoodsActivity.this);
								} else {
									if (isDebugEnabled(OwlAddGoodsActivity.this)) {
										logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadMainImage----\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25---");
									}
									ToastHelper.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
									invokeOnRefresh(OwlAddGoodsActivity.this);
								}
							}
						});
					}

					@Override
					public void onOssFailure(ClientException e, ServiceException e1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (isDebugEnabled(OwlAddGoodsActivity.this)) {
									logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadMainImage----\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25---");
								}
								ToastHelper.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
								invokeOnRefresh(OwlAddGoodsActivity.this);
							}
						});
					}
				});
			} else {
				if (debugEnabled) {
					logDebugMessage(debugTag, brandId, debugTagPrefix, "---uploadMainImage----\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25---");
				}
				ToastHelper.show(this, "\u4e0a\u4f20\u4e3b\u56fe\u5931\u8d25");
				ImageView imageView = loadingImage;
				stopLoading(imageView, (AnimationDrawable) imageView.getDrawable());
				resetPicState();
			}
		} else {
			// Already uploaded main images are enough to continue when editing an existing
			// product.
			if (remoteImageUrls != null && remoteImageUrls.size() > 0) {
				uploadPreviewImages();
			} else {
				ToastHelper.show(this, "\u8bf7\u9009\u62e9\u4e3b\u56fe\u56fe\u7247");
				ImageView imageView = loadingImage;
				stopLoading(imageView, (AnimationDrawable) imageView.getDrawable());
				resetPicState();
			}
		}

	}

	public String canBuy;
	public String weight;

	public String length;
	public String width;

	public String height;

	/**
	 * 待上传与已上传的详情图总数
	 */
	public int getImageCount() {
		// This counts pending local detail images plus already uploaded ones. For example, 2
		// pending and 3 uploaded gives 5, and null or empty lists count as 0.
		int size = 0;
		if (detailImagePaths == null || detailImagePaths.size() <= 0) {
			if (discHtmlImageUrls != null && discHtmlImageUrls.size() > 0) {
				size = discHtmlImageUrls.size();
			}
		} else {
			if (discHtmlImageUrls != null && discHtmlImageUrls.size() > 0) {
				size = detailImagePaths.size() + discHtmlImageUrls.size();
			} else {
				size = detailImagePaths.size();
			}
		}
		return size;
	}

	public EditText descriptionEditText;

	public String sellPoint;

	public String articleNumber;

	public String externalCode;

	public String barCode;

	public String validateCode;
	public String fastBuy;
}
