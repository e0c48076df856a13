package com.renreren.merchant.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.template.OwlProduct;
import com.renreren.merchant.oss.OssCallback;
import com.renreren.merchant.oss.OssUtil;
import com.renreren.merchant.view.ECornerImageView;

import app.adapter.BrandAdapter;
import callback.ResponseCallback;
import config.AppConfig;
import dialog.BrandChooseDialog;
import imagedialog.ImageDialogs;
import json.GsonHelper;
import toast.ToastUtils;
import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwlAddGoodsActivity extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, ImageDialogs.ImageDialogListener , ImageDialogs.ImageDialogResultListener , BrandAdapter.OnBrandClickListener, BrandChooseDialog.OnBrandSearchListener {
    public FrameLayout detailContainer;

    public RelativeLayout detailLayout;
    public FrameLayout imageContainer;
    public ECornerImageView mainImage1;// 商品主图轮播图片
    public ECornerImageView mainImage2;// 商品主图轮播图片
    public ECornerImageView mainImage3;// 商品主图轮播图片
    public ECornerImageView mainImage4;// 商品主图轮播图片
    public ECornerImageView mainImage5;// 商品主图轮播图片
    public ECornerImageView mainImage6;// 商品主图轮播图片
    public ECornerImageView mainImage7;// 商品主图轮播图片
    public ECornerImageView mainImage8;// 商品主图轮播图片
    public ECornerImageView mainImage9;// 商品主图轮播图片
    public ECornerImageView detailImage1;// 商品详情图片
    public ECornerImageView detailImage2;// 商品详情图片
    public ECornerImageView detailImage3;// 商品详情图片
    public ECornerImageView detailImage4;// 商品详情图片
    public ECornerImageView detailImage5;// 商品详情图片
    public ECornerImageView detailImage6;// 商品详情图片
    public ECornerImageView detailImage7;// 商品详情图片
    public ECornerImageView detailImage8;// 商品详情图片
    public ECornerImageView detailImage9;// 商品详情图片
    public File cameraPhotoFile;// 照相
    public ArrayList<String> mainImagePaths;
    public ArrayList<String> prePaths;// 预览图路径集合
    // 阿里云存储参数
    public String ossFilePath;
    public String ossAccessKeyId;
    public String ossAccessKeySecret;
    public String ossBucketName;
    public String ossDomain;
    public OssUtil ossUtil;
    public String requestTag;
    public String shopId;
    public String merchantId;
    public boolean debugEnabled = false;// 是否需要记录日志
    public int maxImageCount = 9;
    public int clickPosition = -1;
    public TextView counterLabel8;
    public TextView counterLabel7;
    public TextView counterLabel6;
    public TextView counterLabel5;
    public TextView previewCountText;
    public final ArrayList<String> detailImageUrls = new ArrayList<>();
    public String currentImageUrl = "";
    public ArrayList<String> previewImageUrls = new ArrayList<>();// 预览图路径集合
    public ImageView loadingImage;// 图片加载
    public SharedPrefs sharedPrefs;
    public final ArrayList<String> contentImages = new ArrayList<>();
    public ScreenHelper screenHelper;
    public int screenWidth;
    public int screenHeight;

    // 商品分类
    public List<Cat> catList;
    public BrandChooseDialog brandDialog;// 品牌筛选
    public OwlProduct product;
    public String brandId;

    /**
     * Preview uploads start only when there are local preview paths. Otherwise it continues with
     * the detail images if remote preview URLs already exist, or stops the loading state when
     * there are none.
     */
    public final void uploadPreviewImages() {
        if (prePaths != null && prePaths.size() > 0) {
            // The uploader is created once, on first use, and reused by later uploads from this
            // screen.
            if (ossUtil == null) {
                ossUtil = new OssUtil(this, "https://goods-images.example/", AppConfig.OSS_ENDPOINT, ossFilePath, ossAccessKeyId, ossAccessKeySecret, ossBucketName, ossDomain);
            }
            // 上传文件
            if (ossUtil != null) {
                if (debugEnabled) {
                    logUploadStep(requestTag, shopId, merchantId, "---uploadPreImage----\u5f00\u59cb\u4e0a\u4f20\u9884\u89c8\u56fe---");
                }
                // The callbacks may arrive off the main thread, so each one posts back with
                // runOnUiThread before touching toasts, views or lists.
                ossUtil.uploadImages(prePaths, new OssCallback() {
                    @Override
                    public void onOssSuccess(List<String> uploadedUrls) {
                        // 上传成功处理

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty or null result list counts as a failure and takes the
                                // same path as onOssFailure.
                                if (uploadedUrls != null && uploadedUrls.size() > 0) {
                                    // Returned URLs are appended in the order the uploader lists
                                    // them, after any URLs already held.
                                    for (int i = 0; i < uploadedUrls.size(); i++) {
                                        String uploadImage = uploadedUrls.get(i);
                                        getSkuImageUrls(OwlAddGoodsActivity.this).add(uploadImage);
                                    }
                                    if (isDebugEnabled(OwlAddGoodsActivity.this)) {
                                        logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadPreImage----\u4e0a\u4f20\u9884\u89c8\u56fe\u6210\u529f---");
                                    }
                                    // The next step runs only after every returned URL has been
                                    // added, so it sees the complete list.
                                    invokeNextStep(OwlAddGoodsActivity.this);
                                } else {
                                    if (isDebugEnabled(OwlAddGoodsActivity.this)) {
                                        logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadPreImage----\u9009\u62e9\u9884\u89c8\u56fe\u7247\u5931\u8d25---");
                                    }
                                    ToastUtils.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
                                    // Both failure paths end the same way: a toast, then a refresh
                                    // that ends the submit attempt.
                                    invokeOnRefresh(OwlAddGoodsActivity.this);
                                }
                            }
                        });
                    }

                    @Override
                    public void onOssFailure(final ClientException clientException, final ServiceException serviceException) {
                        // 上传失败处理
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isDebugEnabled(OwlAddGoodsActivity.this)) {
                                    logGoodsData(OwlAddGoodsActivity.this, getRequestTag(OwlAddGoodsActivity.this), getShopId(OwlAddGoodsActivity.this), getMerchantId(OwlAddGoodsActivity.this), "---uploadPreImage----\u9009\u62e9\u9884\u89c8\u56fe\u7247\u5931\u8d25---");
                                }
                                ToastUtils.show(OwlAddGoodsActivity.this, "\u9009\u62e9\u5546\u54c1\u56fe\u7247\u5931\u8d25");
                                invokeOnRefresh(OwlAddGoodsActivity.this);
                            }
                        });
                    }
                });
            } else {
                if (debugEnabled) {
                    logUploadStep(requestTag, shopId, merchantId, "---uploadPreImage----\u9009\u62e9\u9884\u89c8\u56fe\u7247\u5931\u8d25---");
                }
                ToastUtils.show(this, "\u4e0a\u4f20\u9884\u89c8\u56fe\u5931\u8d25");
                // The loading image's drawable must be an AnimationDrawable, or this cast throws.
                stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                resetPicState();
            }
        } else {
            // With no local preview paths, already uploaded preview URLs are enough to continue.
            if (previewImageUrls != null && previewImageUrls.size() > 0) {
                uploadDesImages();
            } else {
                // With neither local nor remote preview images, the submit stops here.
                ToastUtils.show(this, "\u8bf7\u9009\u62e9\u9884\u89c8\u56fe\u56fe\u7247");
                stopLoadingAnimation(loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                resetPicState();
            }
        }
    }

    /**
     * 获取图片总共多少张
     */
    public int getDetailImageCount() {
        // A null list counts as zero. For example, 3 entries in mainImagePaths and 2 in
        // detailImageUrls give 5; with both empty or null the result is 0.
        if (mainImagePaths != null && mainImagePaths.size() > 0) {
            if (detailImageUrls != null && detailImageUrls.size() > 0) {
                return mainImagePaths.size() + detailImageUrls.size();
            } else {
                return mainImagePaths.size();
            }
        } else {
            if (detailImageUrls != null && detailImageUrls.size() > 0) {
                return detailImageUrls.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * 获取预览图总共多少张
     */

    public int getPreviewImageCount() {
        // This is the local-plus-remote total for preview images. A null list counts as zero, so 4
        // local paths and no remote URLs give 4.
        if (prePaths != null && prePaths.size() > 0) {
            if (previewImageUrls != null && previewImageUrls.size() > 0) {
                return prePaths.size() + previewImageUrls.size();
            } else {
                return prePaths.size();
            }
        } else {
            if (previewImageUrls != null && previewImageUrls.size() > 0) {
                return previewImageUrls.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * 更新详情图片标签，本地图片与网络图片分别处理
     */
    public final void handleDetailImageTag(int detailIndex, ECornerImageView currentImageView) {
        // The URL tag holds either a local file path or a remote URL. A null or empty tag leaves
        // the lists unchanged.
        String tag = (String) currentImageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(tag)) {
            // Any value containing "/storage" is handled as a local file. Every other value is
            // handled as a remote URL.
            boolean isContainsInnerPath = tag.contains("/storage");
            if (isContainsInnerPath) {
                handleLocalDetailImage(detailIndex);
            } else {
                handleRemoteDetailImage(detailIndex);
            }
        }
    }

    /**
     * 获取新的详情图地址
     */
    public String getDefaultDetailImageUrls() {
        // The result collects URLs only from views whose default-image tag is the Integer 1,
        // scanned from detailImage1 to detailImage9. If none qualify, the result stays "".
        String defaultProductImageUrl = "";
        Object tag1 = detailImage1.getTag(R.id.add_goods_is_default_image);
        // The tag must be an Integer when it is present; any other type fails this cast.
        if (tag1 != null && (Integer) detailImage1.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage1.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag2 = detailImage2.getTag(R.id.add_goods_is_default_image);
        if (tag2 != null && (Integer) detailImage2.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage2.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag3 = detailImage3.getTag(R.id.add_goods_is_default_image);
        if (tag3 != null && (Integer) detailImage3.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage3.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag4 = detailImage4.getTag(R.id.add_goods_is_default_image);
        if (tag4 != null && (Integer) detailImage4.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage4.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag5 = detailImage5.getTag(R.id.add_goods_is_default_image);
        if (tag5 != null && (Integer) detailImage5.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage5.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag6 = detailImage6.getTag(R.id.add_goods_is_default_image);
        if (tag6 != null && (Integer) detailImage6.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage6.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag7 = detailImage7.getTag(R.id.add_goods_is_default_image);
        if (tag7 != null && (Integer) detailImage7.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage7.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag8 = detailImage8.getTag(R.id.add_goods_is_default_image);
        if (tag8 != null && (Integer) detailImage8.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage8.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag9 = detailImage9.getTag(R.id.add_goods_is_default_image);
        if (tag9 != null && (Integer) detailImage9.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) detailImage9.getTag(R.id.add_goods_imgurl_data));
        }
        return defaultProductImageUrl;
    }

    /**
     * 获取对应位置详情图
     */
    public final ECornerImageView getDetailImageView(int position) {
        // Slots already filled by contentImages are skipped. Position p maps to detailImage(size +
        // p + 1). For example, with 3 entries, position 0 gives detailImage4 and position 5 gives
        // detailImage9.
        if (contentImages != null && contentImages.size() > 0) {
            int size = contentImages.size();
            // Positions past the last slot return null. So do all positions once size reaches 9 or
            // more.
            if (size == 1) {
                if (position == 0) {
                    return detailImage2;
                } else if (position == 1) {
                    return detailImage3;
                } else if (position == 2) {
                    return detailImage4;
                } else if (position == 3) {
                    return detailImage5;
                } else if (position == 4) {
                    return detailImage6;
                } else if (position == 5) {
                    return detailImage7;
                } else if (position == 6) {
                    return detailImage8;
                } else if (position == 7) {
                    return detailImage9;
                }
            } else if (size == 2) {
                if (position == 0) {
                    return detailImage3;
                } else if (position == 1) {
                    return detailImage4;
                } else if (position == 2) {
                    return detailImage5;
                } else if (position == 3) {
                    return detailImage6;
                } else if (position == 4) {
                    return detailImage7;
                } else if (position == 5) {
                    return detailImage8;
                } else if (position == 6) {
                    return detailImage9;
                }
            } else if (size == 3) {
                if (position == 0) {
                    return detailImage4;
                } else if (position == 1) {
                    return detailImage5;
                } else if (position == 2) {
                    return detailImage6;
                } else if (position == 3) {
                    return detailImage7;
                } else if (position == 4) {
                    return detailImage8;
                } else if (position == 5) {
                    return detailImage9;
                }
            } else if (size == 4) {
                if (position == 0) {
                    return detailImage5;
                } else if (position == 1) {
                    return detailImage6;
                } else if (position == 2) {
                    return detailImage7;
                } else if (position == 3) {
                    return detailImage8;
                } else if (position == 4) {
                    return detailImage9;
                }
            } else if (size == 5) {
                if (position == 0) {
                    return detailImage6;
                } else if (position == 1) {
                    return detailImage7;
                } else if (position == 2) {
                    return detailImage8;
                } else if (position == 3) {
                    return detailImage9;
                }
            } else if (size == 6) {
                if (position == 0) {
                    return detailImage7;
                } else if (position == 1) {
                    return detailImage8;
                } else if (position == 2) {
                    return detailImage9;
                }
            } else if (size == 7) {
                if (position == 0) {
                    return detailImage8;
                } else if (position == 1) {
                    return detailImage9;
                }
            } else if (size == 8) {
                if (position == 0) {
                    return detailImage9;
                }
            }
        } else {
            // With no content images the mapping starts at the first slot, so position p maps to
            // detailImage(p + 1) for p from 0 to 8.
            if (position == 0) {
                return detailImage1;
            } else if (position == 1) {
                return detailImage2;
            } else if (position == 2) {
                return detailImage3;
            } else if (position == 3) {
                return detailImage4;
            } else if (position == 4) {
                return detailImage5;
            } else if (position == 5) {
                return detailImage6;
            } else if (position == 6) {
                return detailImage7;
            } else if (position == 7) {
                return detailImage8;
            } else if (position == 8) {
                return detailImage9;
            }
        }
        // Callers get null for any position outside the nine slots and must check for it.
        return null;
    }

    /**
     * 更新预览图图片标签，本地图片与网络图片分别处理
     */
    public final void handlePreviewImageTag(int position, ECornerImageView imageView) {
        // The routing here matches handleDetailImageTag: "/storage" means a local file, anything
        // else a remote URL, and an empty tag does nothing.
        String tag = (String) imageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(tag)) {
            boolean isContainsInnerPath = tag.contains("/storage");
            if (isContainsInnerPath) {
                handleLocalPreviewImage(position);
            } else {
                handleRemotePreviewImage(position);
            }
        }
    }

    /**
     * 获取商品默认预览图图片
     */
    public String getDefaultPreviewImageUrls() {
        // Only main images whose default-image tag is the Integer 1 contribute, in order from
        // mainImage1 to mainImage9. The result is "" when none do.
        String defaultProductImageUrl = "";
        Object tag1 = mainImage1.getTag(R.id.add_goods_is_default_image);
        if (tag1 != null && (Integer) mainImage1.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage1.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag2 = mainImage2.getTag(R.id.add_goods_is_default_image);
        if (tag2 != null && (Integer) mainImage2.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage2.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag3 = mainImage3.getTag(R.id.add_goods_is_default_image);
        if (tag3 != null && (Integer) mainImage3.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage3.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag4 = mainImage4.getTag(R.id.add_goods_is_default_image);
        if (tag4 != null && (Integer) mainImage4.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage4.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag5 = mainImage5.getTag(R.id.add_goods_is_default_image);
        if (tag5 != null && (Integer) mainImage5.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage5.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag6 = mainImage6.getTag(R.id.add_goods_is_default_image);
        if (tag6 != null && (Integer) mainImage6.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl,(String) mainImage6.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag7 = mainImage7.getTag(R.id.add_goods_is_default_image);
        if (tag7 != null && (Integer) mainImage7.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage7.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag8 = mainImage8.getTag(R.id.add_goods_is_default_image);
        if (tag8 != null && (Integer) mainImage8.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage8.getTag(R.id.add_goods_imgurl_data));
        }
        Object tag9 = mainImage9.getTag(R.id.add_goods_is_default_image);
        if (tag9 != null && (Integer) mainImage9.getTag(R.id.add_goods_is_default_image) == 1) {
            defaultProductImageUrl = joinImageUrls(defaultProductImageUrl, (String) mainImage9.getTag(R.id.add_goods_imgurl_data));
        }
        return defaultProductImageUrl;
    }



    /**
     * 获取主图对应的位置
     */
    public final ECornerImageView getPreviewImageView(int previewIndex) {
        // The offset comes from the size of detailImageUrls. Index i maps to mainImage(size + i +
        // 1). For example, with 2 entries, index 0 gives mainImage3 and index 6 gives mainImage9.
        if (detailImageUrls != null && detailImageUrls.size() > 0) {
            int size = detailImageUrls.size();
            // Indices past mainImage9 return null, and so does every index when size is 9 or more.
            if (size == 1) {
                if (previewIndex == 0) {
                    return mainImage2;
                } else if (previewIndex == 1) {
                    return mainImage3;
                } else if (previewIndex == 2) {
                    return mainImage4;
                } else if (previewIndex == 3) {
                    return mainImage5;
                } else if (previewIndex == 4) {
                    return mainImage6;
                } else if (previewIndex == 5) {
                    return mainImage7;
                } else if (previewIndex == 6) {
                    return mainImage8;
                } else if (previewIndex == 7) {
                    return mainImage9;
                }
            } else if (size == 2) {
                if (previewIndex == 0) {
                    return mainImage3;
                } else if (previewIndex == 1) {
                    return mainImage4;
                } else if (previewIndex == 2) {
                    return mainImage5;
                } else if (previewIndex == 3) {
                    return mainImage6;
                } else if (previewIndex == 4) {
                    return mainImage7;
                } else if (previewIndex == 5) {
                    return mainImage8;
                } else if (previewIndex == 6) {
                    return mainImage9;
                }
            } else if (size == 3) {
                if (previewIndex == 0) {
                    return mainImage4;
                } else if (previewIndex == 1) {
                    return mainImage5;
                } else if (previewIndex == 2) {
                    return mainImage6;
                } else if (previewIndex == 3) {
                    return mainImage7;
                } else if (previewIndex == 4) {
                    return mainImage8;
                } else if (previewIndex == 5) {
                    return mainImage9;
                }
            } else if (size == 4) {
                if (previewIndex == 0) {
                    return mainImage5;
                } else if (previewIndex == 1) {
                    return mainImage6;
                } else if (previewIndex == 2) {
                    return mainImage7;
                } else if (previewIndex == 3) {
                    return mainImage8;
                } else if (previewIndex == 4) {
                    return mainImage9;
                }
            } else if (size == 5) {
                if (previewIndex == 0) {
                    return mainImage6;
                } else if (previewIndex == 1) {
                    return mainImage7;
                } else if (previewIndex == 2) {
                    return mainImage8;
                } else if (previewIndex == 3) {
                    return mainImage9;
                }
            } else if (size == 6) {
                if (previewIndex == 0) {
                    return mainImage7;
                } else if (previewIndex == 1) {
                    return mainImage8;
                } else if (previewIndex == 2) {
                    return mainImage9;
                }
            } else if (size == 7) {
                if (previewIndex == 0) {
                    return mainImage8;
                } else if (previewIndex == 1) {
                    return mainImage9;
                }
            } else if (size == 8) {
                if (previewIndex == 0) {
                    return mainImage9;
                }
            }
        } else {
            // With an empty or null detailImageUrls, index i maps straight to mainImage(i + 1).
            if (previewIndex == 0) {
                return mainImage1;
            } else if (previewIndex == 1) {
                return mainImage2;
            } else if (previewIndex == 2) {
                return mainImage3;
            } else if (previewIndex == 3) {
                return mainImage4;
            } else if (previewIndex == 4) {
                return mainImage5;
            } else if (previewIndex == 5) {
                return mainImage6;
            } else if (previewIndex == 6) {
                return mainImage7;
            } else if (previewIndex == 7) {
                return mainImage8;
            } else if (previewIndex == 8) {
                return mainImage9;
            }
        }
        // Callers must handle null for any index that has no matching slot.
        return null;
    }

    /**
     * 处理图片标签，数据重新排布的时候使用
     *
     * @param position
     * @param currentImageView 当前的图片
     */
    public final void handleImageTagChange(int position, ECornerImageView currentImageView) {
        // This runs while images are being rearranged. A local path removes the local entry at
        // this position and a remote URL removes the remote entry. An empty tag removes nothing.
        String tag = (String) currentImageView.getTag(R.id.add_goods_imgurl_data);
        if (!StringUtils.isEmpty(tag)) {
            boolean isContainsInnerPath = tag.contains("/storage");
            if (isContainsInnerPath) {
                removeLocalImage(position);
            } else {
                removePreviewImage(position);
            }
        }
    }

    /**
     * 获取完整的商品信息
     */

    public final void loadFullProduct(String m, String productId) {
        // Both values go into a JSON object keyed "m" and "productId". A null value is passed on
        // as it is.
        Map<String, String> params = new HashMap<>();
        params.put("m", m);
        params.put("productId", productId);
        GsonHelper helper = new GsonHelper();
        String json = helper.toJson(params);
        // Request code 138 is how this activity, as the response callback, tells the full-product
        // reply apart from other requests.
        getApp().serviceHelper.request(138, "bServerApi", "handler/product/getFullProduct.jsx", json, this, null, null);
    }

}
