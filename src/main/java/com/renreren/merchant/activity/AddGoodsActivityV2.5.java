package com.renreren.merchant.activity;

import android.graphics.drawable.AnimationDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;
import b4.ImageLoader;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.view.ECornerImageView;

import util.PrefsHelper;
import util.StringUtils;

import compress.ImageCompressor;
import java.util.ArrayList;

import dialog.BrandChooserDialog;
import dialog.ConfirmDialog;

import picker.ImagePicker;

import toast.ToastUtils;

import cache.BitmapCache;

public class AddGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
		ResponseCallback, ImagePicker.OnImagePickListener, ImagePicker.OnImageCropListener,
		ImageCompressor.OnCompressListener, ConfirmDialog.OnAttrClickListener,
		ConfirmDialog.OnAttrValueChangeListener {

	public TextView brandTextView;
	public String newProductId;
	public TextView titleTextView;
	public ArrayList<String> existingImageUrls;
	public FrameLayout firstImageFrame;
	public ECornerImageView firstImage;
	public TextView imageCountTextView;
	public FrameLayout imageFrame2;
	public ECornerImageView goodsSlot1;
	public LinearLayout goodsInfoLayout;
	public TextView imageLabel2;
	public FrameLayout imageFrame3;
	public BrandChooserDialog brandDialog;
	public ECornerImageView goodsSlot2;
	public TextView imageLabel3;
	public RelativeLayout imageRowLayout;
	public FrameLayout imageFrame4;
	public ECornerImageView goodsSlot3;
	public TextView imageLabel4;
	public FrameLayout imageFrame5;
	public ECornerImageView fifthImage;
	public TextView imageLabel5;
	public String goodsCategoryId;
	public RelativeLayout imageContainer;
	public FrameLayout goodsDetailFrame;
	public FrameLayout mainPicFrameLayout6;
	public ECornerImageView goodsSlot5;
	public TextView mainPicDelView6;
	public FrameLayout mainPicFrameLayout7;
	public ECornerImageView goodsSlot6;
	public TextView infoTextView;
	public TextView mainPicDelView7;
	public ImageLoader imageLoader;
	public FrameLayout mainPicFrameLayout8;
	public PrefsHelper attrHolder;
	public ECornerImageView eighthImage;
	public String dialogSubtitle;
	public TextView mainPicDelView8;
	public TextView tipTextView;
	public FrameLayout mainPicFrameLayout9;
	public ECornerImageView goodsSlot8;
	public TextView goodsDetailPicDelView6;
	public EditText goodsTitleEditText;
	public RelativeLayout bottomBar;
	public TextView addOrUpdateButton;
	public ImageView loadingIcon;
	public String merchantId;
	public final ArrayList<String> existingMainImages = new ArrayList<>();
	public boolean isRequesting = false;
	public boolean isEditing = false;

	@Override
	public void initData() {
		super.initData();
		this.attrHolder = PrefsHelper.getInstance(this, "wushangmerchant");
		// The stored flag defaults to "N" when the preference has never been written.
		this.dialogSubtitle = this.attrHolder.getString("isDataCenterProductBind", "N");
		final Application context = (Application) this.getApplicationContext();
		this.imageLoader = context.imageLoader;
		if (this.goodsTitleEditText != null) {
			goodsTitleEditText.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					final String goodsTitle = editable.toString();
					final int count = goodsTitle.length();
					// The counter shows the current title length against 100, e.g. a 12-character
					// title shows "12/100".
					getCountTextView(AddGoodsActivityV2.this).setText(count + "/100");
				}
			});
		}
		final String productId = this.getIntent().getStringExtra("updateProductId");
		final Login login = this.getApp().loginUser;
		if (login != null) {
			this.merchantId = login.getMerchantId();
			// Both slot refreshes run before the merchant id is checked, so they also run when the
			// screen is about to close because no one is logged in.
			this.refreshImageSlots();
			this.refreshImageSlots2();
			if (StringUtils.isEmpty(this.merchantId)) {
				ToastUtils.show(this, "请先登录");
				this.finish();
			} else if (!StringUtils.isEmpty(productId)) {
				this.isEditing = true;
				this.addOrUpdateButton.setText("修改");
				this.titleTextView.setText("修改商品");
				this.newProductId = productId;
				// The detail request (type 138) is sent only while no request is in flight. Its
				// failure handler clears isRequesting again.
				if (!this.isRequesting) {
					this.isRequesting = true;
					this.getApp().serviceHelper.requestProductDetail(138, this.merchantId, this.newProductId,
							this, this.loadingIcon, (AnimationDrawable) this.loadingIcon.getDrawable());
				}
			} else {
				this.isEditing = false;
				this.addOrUpdateButton.setText("发布");
				this.titleTextView.setText("发布商品");
				// The add-goods request (type 140) is sent without checking or setting
				// isRequesting.
				this.getApp().serviceHelper.requestAddGoodsInfo(140, this.merchantId, this, this.loadingIcon,
						(AnimationDrawable) this.loadingIcon.getDrawable());
			}
		} else {
			ToastUtils.show(this, "请先登录");
			this.finish();
		}
	}

	@Override
	public void onError(int type, int status) {
		// Failures of types 92, 26 and 27 reach resetPickerState. Types 25 and 138 only clear the
		// in-flight flag so the request can be sent again. Every other type is ignored.
		if (type != 92) {
			switch (type) {
				case 25:
					this.isRequesting = false;
					return;
				case 26:
				case 27:
					break;
				case 138:
					this.isRequesting = false;
					return;
				default:
					return;
			}
		}
		this.resetPickerState();
	}

	/**
	 * Puts a slot back to the "add" placeholder. Tag value 0 marks it as a default image, and an
	 * empty URL tag means it holds no upload.
	 */
	public final void resetImageView(final ImageView imageView) {
		if (imageView != null) {
			imageView.setImageResource(R.mipmap.add_img_white);
			imageView.setTag(R.id.add_goods_is_default_image, 0);
			imageView.setTag(R.id.add_goods_imgurl_data, "");
		}
	}

	@Override
	public void onBrandSelected(final TextView textView, final String brandId, final String brandName) {
		if (this.brandTextView != null && !StringUtils.isEmpty(brandName) && !StringUtils.isEmpty(brandId)) {
			this.brandTextView.setText(brandName);
			// The chosen brand id is kept as a view tag so it can be read back from the TextView.
			// An empty id or name leaves the previous choice unchanged.
			this.brandTextView.setTag(R.id.choose_brand_id, brandId);
		}
		// The dialog is dismissed even when the selection was rejected.
		if (this.brandDialog != null && this.brandDialog.isShowing()) {
			this.brandDialog.dismiss();
		}
	}

	// One filled slot per image, plus an empty "add" slot while fewer than nine are present
	public void showImageSlots() {
		// The image string is split on "|", so n is the number of stored images; an empty string
		// leaves no images and falls through to resetImageSlots below.
		String data = this.collectGoodsImageUrls();
		if (!StringUtils.isEmpty(data)) {
			String[] array = data.split("\\|");
			if (array != null && array.length > 0) {
				int n = array.length;
				// Visibility codes are the View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. Each
				// branch shows n filled slots plus the next slot as the "add" slot, so n = 2 shows
				// three frames.
				if (n != 1) {
					if (n != 2) {
						if (n != 3) {
							if (n != 4) {
								if (n != 5) {
									if (n != 6) {
										if (n != 7) {
											if (n != 8) {
												if (n != 9) {
													// More than nine images leaves every slot exactly as
													// it was.
													return;
												}
												// With nine images every slot and delete view is
												// visible and no "add" slot is left over.
												this.firstImageFrame.setVisibility(0);
												this.imageFrame2.setVisibility(0);
												this.imageFrame3.setVisibility(0);
												this.imageFrame4.setVisibility(0);
												this.imageFrame5.setVisibility(0);
												this.imageContainer.setVisibility(0);
												this.mainPicFrameLayout6.setVisibility(0);
												this.mainPicFrameLayout7.setVisibility(0);
												this.mainPicFrameLayout8.setVisibility(0);
												this.mainPicFrameLayout9.setVisibility(0);
												this.firstImage.setVisibility(0);
												this.goodsSlot1.setVisibility(0);
												this.goodsSlot2.setVisibility(0);
												this.goodsSlot3.setVisibility(0);
												this.fifthImage.setVisibility(0);
												this.goodsSlot5.setVisibility(0);
												this.goodsSlot6.setVisibility(0);
												this.eighthImage.setVisibility(0);
												this.goodsSlot8.setVisibility(0);
												this.imageCountTextView.setVisibility(0);
												this.imageLabel2.setVisibility(0);
												this.imageLabel3.setVisibility(0);
												this.imageLabel4.setVisibility(0);
												this.imageLabel5.setVisibility(0);
												this.mainPicDelView6.setVisibility(0);
												this.mainPicDelView7.setVisibility(0);
												this.mainPicDelView8.setVisibility(0);
												this.goodsDetailPicDelView6.setVisibility(0);
												return;
											} else {
												this.firstImageFrame.setVisibility(0);
												this.imageFrame2.setVisibility(0);
												this.imageFrame3.setVisibility(0);
												this.imageFrame4.setVisibility(0);
												this.imageFrame5.setVisibility(0);
												this.imageContainer.setVisibility(0);
												this.mainPicFrameLayout6.setVisibility(0);
												this.mainPicFrameLayout7.setVisibility(0);
												this.mainPicFrameLayout8.setVisibility(0);
												this.mainPicFrameLayout9.setVisibility(0);
												this.firstImage.setVisibility(0);
												this.goodsSlot1.setVisibility(0);
												this.goodsSlot2.setVisibility(0);
												this.goodsSlot3.setVisibility(0);
												this.fifthImage.setVisibility(0);
												this.goodsSlot5.setVisibility(0);
												this.goodsSlot6.setVisibility(0);
												this.eighthImage.setVisibility(0);
												this.goodsSlot8.setVisibility(0);
												this.imageCountTextView.setVisibility(0);
												this.imageLabel2.setVisibility(0);
												this.imageLabel3.setVisibility(0);
												this.imageLabel4.setVisibility(0);
												this.imageLabel5.setVisibility(0);
												this.mainPicDelView6.setVisibility(0);
												this.mainPicDelView7.setVisibility(0);
												this.mainPicDelView8.setVisibility(0);
												this.goodsDetailPicDelView6.setVisibility(8);
												return;
											}
										} else {
											this.firstImageFrame.setVisibility(0);
											this.imageFrame2.setVisibility(0);
											this.imageFrame3.setVisibility(0);
											this.imageFrame4.setVisibility(0);
											this.imageFrame5.setVisibility(0);
											this.imageContainer.setVisibility(0);
											this.mainPicFrameLayout6.setVisibility(0);
											this.mainPicFrameLayout7.setVisibility(0);
											this.mainPicFrameLayout8.setVisibility(0);
											this.mainPicFrameLayout9.setVisibility(8);
											this.firstImage.setVisibility(0);
											this.goodsSlot1.setVisibility(0);
											this.goodsSlot2.setVisibility(0);
											this.goodsSlot3.setVisibility(0);
											this.fifthImage.setVisibility(0);
											this.goodsSlot5.setVisibility(0);
											this.goodsSlot6.setVisibility(0);
											this.eighthImage.setVisibility(0);
											this.goodsSlot8.setVisibility(8);
											this.imageCountTextView.setVisibility(0);
											this.imageLabel2.setVisibility(0);
											this.imageLabel3.setVisibility(0);
											this.imageLabel4.setVisibility(0);
											this.imageLabel5.setVisibility(0);
											this.mainPicDelView6.setVisibility(0);
											this.mainPicDelView7.setVisibility(0);
											this.mainPicDelView8.setVisibility(8);
											this.goodsDetailPicDelView6.setVisibility(8);
											return;
										}
									} else {
										this.firstImageFrame.setVisibility(0);
										this.imageFrame2.setVisibility(0);
										this.imageFrame3.setVisibility(0);
										this.imageFrame4.setVisibility(0);
										this.imageFrame5.setVisibility(0);
										this.imageContainer.setVisibility(0);
										this.mainPicFrameLayout6.setVisibility(0);
										this.mainPicFrameLayout7.setVisibility(0);
										this.mainPicFrameLayout8.setVisibility(8);
										this.mainPicFrameLayout9.setVisibility(8);
										this.firstImage.setVisibility(0);
										this.goodsSlot1.setVisibility(0);
										this.goodsSlot2.setVisibility(0);
										this.goodsSlot3.setVisibility(0);
										this.fifthImage.setVisibility(0);
										this.goodsSlot5.setVisibility(0);
										this.goodsSlot6.setVisibility(0);
										this.eighthImage.setVisibility(8);
										this.goodsSlot8.setVisibility(8);
										this.imageCountTextView.setVisibility(0);
										this.imageLabel2.setVisibility(0);
										this.imageLabel3.setVisibility(0);
										this.imageLabel4.setVisibility(0);
										this.imageLabel5.setVisibility(0);
										this.mainPicDelView6.setVisibility(0);
										this.mainPicDelView7.setVisibility(8);
										this.mainPicDelView8.setVisibility(8);
										this.goodsDetailPicDelView6.setVisibility(8);
										return;
									}
								} else {
									this.firstImageFrame.setVisibility(0);
									this.imageFrame2.setVisibility(0);
									this.imageFrame3.setVisibility(0);
									this.imageFrame4.setVisibility(0);
									this.imageFrame5.setVisibility(0);
									this.imageContainer.setVisibility(0);
									this.mainPicFrameLayout6.setVisibility(0);
									this.mainPicFrameLayout7.setVisibility(8);
									this.mainPicFrameLayout8.setVisibility(8);
									this.mainPicFrameLayout9.setVisibility(8);
									this.firstImage.setVisibility(0);
									this.goodsSlot1.setVisibility(0);
									this.goodsSlot2.setVisibility(0);
									this.goodsSlot3.setVisibility(0);
									this.fifthImage.setVisibility(0);
									this.goodsSlot5.setVisibility(0);
									this.goodsSlot6.setVisibility(8);
									this.eighthImage.setVisibility(8);
									this.goodsSlot8.setVisibility(8);
									this.imageCountTextView.setVisibility(0);
									this.imageLabel2.setVisibility(0);
									this.imageLabel3.setVisibility(0);
									this.imageLabel4.setVisibility(0);
									this.imageLabel5.setVisibility(0);
									this.mainPicDelView6.setVisibility(8);
									this.mainPicDelView7.setVisibility(8);
									this.mainPicDelView8.setVisibility(8);
									this.goodsDetailPicDelView6.setVisibility(8);
									return;
								}
							} else {
								this.firstImageFrame.setVisibility(0);
								this.imageFrame2.setVisibility(0);
								this.imageFrame3.setVisibility(0);
								this.imageFrame4.setVisibility(0);
								this.imageFrame5.setVisibility(0);
								// With four images or fewer the second row container is GONE.
								// Unused frames in the first row are INVISIBLE rather than GONE,
								// so the visible frames keep their positions in the row.
								this.imageContainer.setVisibility(8);
								this.firstImage.setVisibility(0);
								this.goodsSlot1.setVisibility(0);
								this.goodsSlot2.setVisibility(0);
								this.goodsSlot3.setVisibility(0);
								this.fifthImage.setVisibility(0);
								this.imageCountTextView.setVisibility(0);
								this.imageLabel2.setVisibility(0);
								this.imageLabel3.setVisibility(0);
								this.imageLabel4.setVisibility(0);
								this.imageLabel5.setVisibility(8);
								return;
							}
						} else {
							this.firstImageFrame.setVisibility(0);
							this.imageFrame2.setVisibility(0);
							this.imageFrame3.setVisibility(0);
							this.imageFrame4.setVisibility(0);
							// With three images the fifth frame keeps its space in the row but
							// shows nothing.
							this.imageFrame5.setVisibility(4);
							this.imageContainer.setVisibility(8);
							this.firstImage.setVisibility(0);
							this.goodsSlot1.setVisibility(0);
							this.goodsSlot2.setVisibility(0);
							this.goodsSlot3.setVisibility(0);
							this.fifthImage.setVisibility(8);
							this.imageCountTextView.setVisibility(0);
							this.imageLabel2.setVisibility(0);
							this.imageLabel3.setVisibility(0);
							this.imageLabel4.setVisibility(8);
							this.imageLabel5.setVisibility(8);
							return;
						}
					} else {
						this.firstImageFrame.setVisibility(0);
						this.imageFrame2.setVisibility(0);
						this.imageFrame3.setVisibility(0);
						this.imageFrame4.setVisibility(4);
						this.imageFrame5.setVisibility(4);
						this.imageContainer.setVisibility(8);
						this.firstImage.setVisibility(0);
						this.goodsSlot1.setVisibility(0);
						this.goodsSlot2.setVisibility(0);
						this.goodsSlot3.setVisibility(8);
						this.fifthImage.setVisibility(8);
						this.imageCountTextView.setVisibility(0);
						this.imageLabel2.setVisibility(0);
						this.imageLabel3.setVisibility(8);
						this.imageLabel4.setVisibility(8);
						this.imageLabel5.setVisibility(8);
						return;
					}
				} else {
					this.firstImageFrame.setVisibility(0);
					this.imageFrame2.setVisibility(0);
					this.imageFrame3.setVisibility(4);
					this.imageFrame4.setVisibility(4);
					this.imageFrame5.setVisibility(4);
					this.imageContainer.setVisibility(8);
					this.firstImage.setVisibility(0);
					this.goodsSlot1.setVisibility(0);
					this.goodsSlot2.setVisibility(8);
					this.goodsSlot3.setVisibility(8);
					this.fifthImage.setVisibility(8);
					this.imageCountTextView.setVisibility(0);
					this.imageLabel2.setVisibility(8);
					this.imageLabel3.setVisibility(8);
					this.imageLabel4.setVisibility(8);
					this.imageLabel5.setVisibility(8);
					return;
				}
			}
		}
		this.resetImageSlots();
	}

	/**
	 * The index i must be within existingImageUrls and match a slot returned by getGoodsSlotView.
	 * A missing slot view skips the update entirely.
	 */
	public final void showExistingImage(final int i) {
		final ECornerImageView view = this.getGoodsSlotView(i);
		if (view != null) {
			// The slot is left INVISIBLE here after its bitmap and tags are filled in.
			view.setVisibility(4);
			final String url = this.existingImageUrls.get(i);
			view.setImageBitmap(BitmapCache.getInstance().getBitmap(url));
			view.setTag(R.id.add_goods_imgurl_data, url);
			// Tag value 1 marks the slot as holding a real image, the opposite of the 0 set by
			// resetImageView.
			view.setTag(R.id.add_goods_is_default_image, 1);
		}
	}

	public final void loadMainImage(final int n, final ECornerImageView imageView) {
		// An index at or beyond the number of stored main images leaves the view untouched; only
		// an empty entry inside the list resets it to the placeholder.
		if (this.existingMainImages != null && this.existingMainImages.size() > 0) {
			if (n < this.existingMainImages.size()) {
				final String s = this.existingMainImages.get(n);
				if (!StringUtils.isEmpty(s)) {
					// Values that already contain the image host are used as they are. Any other
					// value is treated as a path under "/pn/", so "a.jpg" loads from the host plus
					// "/pn/a.jpg".
					if (s.contains("https://imgtest.store.example")) {
						this.imageLoader.displayImage(s, imageView);
					} else {
						this.imageLoader.displayImage("https://imgtest.store.example/pn/" + s, imageView);
					}
					imageView.setTag(R.id.add_goods_is_default_image, 1);
					// The tag keeps the stored value, not the full URL that was loaded, so a
					// relative path stays relative in the tag.
					imageView.setTag(R.id.add_goods_imgurl_data, s);
				} else {
					this.resetImageView(imageView);
				}
			}
		}
	}

	/**
	 * The position n is 1-based. When n is within the list, the entry at index n - 1 is replaced
	 * by obj and every other non-empty entry is copied in order. For example, list [a, b, c] with
	 * n = 2 gives [a, obj, c].
	 */
	public final void mergeImageUrls(final ArrayList<String> list, final ArrayList<String> list2, final String obj, final int n) {
		if (list != null && list.size() > 0) {
			if (n <= list.size()) {
				for (int i = 0; i < list.size(); ++i) {
					final String s = list.get(i);
					// Empty entries are dropped. If the entry at n - 1 is itself empty, obj is
					// dropped too, so [a, "", c] with n = 2 gives [a, c].
					if (!StringUtils.isEmpty(s)) {
						// Entries are appended after whatever list2 already holds; list2 is not
						// cleared first.
						if (n - 1 == i) {
							list2.add(obj);
						} else {
							list2.add(s);
						}
					}
				}
			} else {
				// When n is past the end, obj goes after all of list. For example, [a, b] with n =
				// 5 gives [a, b, obj]. Because addAll inserts at index 0, the entries of list land
				// before anything list2 already held.
				list2.add(obj);
				list2.addAll(0, list);
			}
			// The source list is always emptied once it has been merged, so calling this again
			// with the same list goes through the empty branch.
			list.clear();
		} else {
			list2.add(obj);
		}
	}
}
