/*
 * Shows one advertorial, either a draft handed over in the intent or one fetched by id, and in
 * draft mode lets the user submit it. initView binds the views, and initData, which uses them,
 * then picks the mode: a draft is rendered at once, while view mode sends request 28, whose reply
 * reaches onSuccess and then renderArticle. renderArticle rebuilds the container from the article:
 * each content block's images and then its text, followed by the products two per row. Submitting
 * serializes the draft's lists to JSON and sends request 38. The submitting flag blocks repeats
 * until onSuccess, onTimeout or onError clears it, and a reply with code "0" returns to
 * AdvertorialManageActivity.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.jinguanjia.AdvertorialContentData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialImageData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialItemData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialMerchantData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialProductsData;
import com.renreren.merchant.bean.jinguanjia.AdvetorialDetailData;

import f4.StatusBarHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import app.api.ServerUrls;

import java.util.List;

import qa.StatusBarUtils;

/**
 * 软文详情
 *
 */

public class AdvertorialDetailActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {
    /**
     * Both requests receive this view and its drawable cast to AnimationDrawable, so the layout
     * must give it an animation drawable or the cast throws.
     */
    public ImageView loadingImg;//加载中
    public RelativeLayout toolbarRelativeLayout;//标题区域
    public ImageView backImageView;//返回
    public TextView titleTextView;//标题
    /**
     * Shown only in add mode; in view mode it is invisible and onClick ignores it.
     */
    public TextView nextTextView;//提交
    /**
     * Receives every generated image, text and product row; renderArticle empties it before
     * refilling.
     */
    public LinearLayout advertorialDetailLinearLayout;//容器

    public StatusBarHelper statusBarHelper;//系统栏帮助类
    public int statusBarHeight;//系统栏高度
    public ImageLoader imageLoader;//图片加载类
    public LayoutInflater inflater;//布局加载类

    /**
     * Width reported by StatusBarHelper; each product image is made a square half this wide.
     */
    public int screenWidth;
    /**
     * Read from the intent in view mode; an empty id closes the screen with a toast instead of
     * sending a request.
     */
    public String advertorialId;
    /**
     * Draft taken from the intent in add mode; it is both rendered and, on submit, serialized and
     * sent.
     */
    public AdvertorialItemData curAdvertorialItemData;
    public boolean isAddedAdvertorial = false;//是否为新增
    public boolean submitting = false;//正在提交数据

    /**
     * Reads nextTextView, toolbarRelativeLayout and loadingImg, which initView assigns, so
     * initView must have run first. The image loader comes from the Application's cacheHelper, and
     * renderArticle checks it for null before most loads.
     */
    @Override
    public void initData() {
        super.initData();
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        inflater = LayoutInflater.from(this);
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        screenWidth = statusBarHelper.getScreenWidth();

        // Needs statusBarHeight from the lines above, because the toolbar is pushed down by that
        // height.
        applyStatusBarStyle();

        // The extra picks the mode: true renders the draft from the intent with no request, while
        // false or absent fetches the article by id.
        isAddedAdvertorial = getIntent().getBooleanExtra("isFromAddAdvertorial", false);
        if (isAddedAdvertorial) {
            nextTextView.setVisibility(View.VISIBLE);
            Intent intent = this.getIntent();
            curAdvertorialItemData = (AdvertorialItemData) intent.getSerializableExtra("curAdvertorialItemData");
            // With no draft in the intent nothing is rendered and the submit button still shows;
            // onClick then sends nothing because the draft is null.
            if (curAdvertorialItemData != null) {
                renderArticle(curAdvertorialItemData);
            }
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the toolbar is laid out the
            // same in both modes.
            nextTextView.setVisibility(View.INVISIBLE);
            advertorialId = getIntent().getStringExtra("advertorialId");
            if (!StringUtils.isEmpty(advertorialId)) {
                // Request code 28 is what onSuccess matches to read the reply as
                // AdvetorialDetailData; the loading view and its animation go to the service
                // helper with the request.
                getRenreRenApplication().serviceHelper.getArticleDetail(28,
                        advertorialId,
                        this,
                        loadingImg,
                        (AnimationDrawable) loadingImg.getDrawable()
                );
            } else {
                //提示语
                ToastUtils.showToast(this, "暂无软文信息！");
                AdvertorialDetailActivity.this.finish();
            }
        }
    }

    /**
     * Dispatches on the request code: 28 carries the fetched article and 38 the submit reply. Any
     * other code is ignored.
     */
    @Override
    public void onSuccess(int what, retrofit2.Response rawResponse, Object obj) {
        if (what == 28) {
            AdvetorialDetailData advetorialDetailData = (AdvetorialDetailData) obj;
            if (advetorialDetailData != null) {
                String code = advetorialDetailData.getCode();

                // Only code "0" counts as success. Any other code, or a null body, shows the
                // server message or a fallback text and closes the screen, so a failed fetch does
                // not leave an empty page open.
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    AdvertorialItemData articleInfo = advetorialDetailData.getArticle();
                    renderArticle(articleInfo);
                } else {
                    String message = advetorialDetailData.getMsg();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.showToast(this, message);
                    } else {
                        ToastUtils.showToast(this, "暂无软文信息！");
                    }
                    AdvertorialDetailActivity.this.finish();
                }
            } else {
                ToastUtils.showToast(this, "暂无软文信息！");
                AdvertorialDetailActivity.this.finish();
            }
        } else if (what == 38) {
            // The reply supplies a toast text; only a reply with code "0" returns to the list, so a
            // refused draft stays open to be sent again.
            Response addOrUpdateArticleResponse = (Response) obj;
            if (addOrUpdateArticleResponse != null) {
                String responseMsg = addOrUpdateArticleResponse.getMsg();
                if (!StringUtils.isEmpty(responseMsg)) {
                    ToastUtils.showToast(this, responseMsg);
                } else {
                    ToastUtils.showToast(this, "添加失败!");
                }
            } else {
                ToastUtils.showToast(this, "添加失败!");
            }
            // Cleared before the code check, so a refused draft can be submitted again from this
            // screen.
            submitting = false;
            if (addOrUpdateArticleResponse == null || !"0".equals(addOrUpdateArticleResponse.getCode())) {
                return;
            }
            Intent advertorialManageIntent = new Intent(getApplicationContext(), AdvertorialManageActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing list screen forward and closes the
            // activities above it, instead of stacking a new copy on top.
            advertorialManageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            advertorialManageIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            startActivity(advertorialManageIntent);
            finish();
        }
    }

    @Override
    public void onTimeout(int timeoutWhat) {
        // A timeout shows a toast and resets submitting, so the draft can be sent again.
        submitting = false;
        ToastUtils.showToastRes(this, R.string.conn_time_out);
    }

    @Override
    public void onError(int failWhat, int errcode) {
        // A failed request clears submitting just as a timeout does, so the submit button works
        // again.
        submitting = false;
        ToastUtils.showToastRes(this, R.string.conn_time_failure);
    }

    /**
     * Binds the views and the back and submit listeners that initData and renderArticle rely on;
     * the product cells get their listener later, in renderArticle.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_advertorial_detail);
        loadingImg = (ImageView) findViewById(R.id.loadingImg);
        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
        nextTextView.setOnClickListener(this);
        advertorialDetailLinearLayout = (LinearLayout) findViewById(R.id.advertorialDetailLinearLayout);
    }

    /**
     * Sets the title and rebuilds the container from the article; a null article shows a toast and
     * closes the screen. It serves both the intent draft and the fetched article and reads nothing
     * that depends on the mode.
     */
    public final void renderArticle(AdvertorialItemData articleInfo) {
        if (articleInfo != null) {
            String title = articleInfo.getTitle();
            if (!StringUtils.isEmpty(title)) {
                titleTextView.setText(title);
            } else {
                // An empty title falls back to the fixed heading.
                titleTextView.setText("软文详细");
            }

            List<AdvertorialContentData> promotionArticlesList = articleInfo.getImageList();
            if (advertorialDetailLinearLayout != null) {
                // Clearing first stops a second call from appending a duplicate copy of the
                // article below the first.
                advertorialDetailLinearLayout.removeAllViews();
            }
            if (promotionArticlesList != null && promotionArticlesList.size() > 0) {
                for (int counter = 0; counter < promotionArticlesList.size(); counter++) {
                    AdvertorialContentData advertorialContentData = promotionArticlesList.get(counter);
                    if (advertorialContentData != null) {
                        List<AdvertorialImageData> imagesList = advertorialContentData.getImages();
                        if (imagesList != null && imagesList.size() > 0) {
                            // Within a block the images come first, each at full width, and the
                            // block's text follows them.
                            for (int innerCounter = 0; innerCounter < imagesList.size(); innerCounter++) {
                                AdvertorialImageData advertorialImageData = imagesList.get(innerCounter);
                                if (advertorialImageData != null) {
                                    String imageUrl = advertorialImageData.getImageFileUrl();
                                    // The file URL wins, and the plain image URL is used only when
                                    // it is empty; with both empty the ImageView is still added,
                                    // with no picture.
                                    if (StringUtils.isEmpty(imageUrl)) {
                                        imageUrl = advertorialImageData.getImageUrl();
                                    }
                                    final String linkTo = advertorialImageData.getLinkTo();
                                    final String desc = advertorialImageData.getDesc();

                                    ImageView imageView = new ImageView(this);
                                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                                    // Width matches the parent and height wraps, and
                                    // adjustViewBounds with FIT_XY lets the view keep the
                                    // picture's aspect ratio across the full width.
                                    imageView.setAdjustViewBounds(true);
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                                    if (imageLoader != null && !StringUtils.isEmpty(imageUrl)) {
                                        imageLoader.load(ServerUrls.resizeImageUrl(imageUrl, -1, -1), imageView);
                                    }
                                    // The click target is linkTo if set, else desc, else empty.
                                    // With linkTo empty and desc set, the desc text is what opens
                                    // in WebViewActivity; with both empty a click does nothing.
                                    final String url;
                                    if (!StringUtils.isEmpty(linkTo)) {
                                        url = linkTo;
                                    } else if (!StringUtils.isEmpty(desc)) {
                                        url = desc;
                                    } else {
                                        url = "";
                                    }

                                    imageView.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            if (!StringUtils.isEmpty(url)) {
                                                Intent webViewIntent = new Intent(AdvertorialDetailActivity.this, WebViewActivity.class);
                                                webViewIntent.putExtra("url", url);
                                                startActivity(webViewIntent);
                                            }
                                        }
                                    });
                                    advertorialDetailLinearLayout.addView(imageView);
                                }
                            }
                        }
                        String content = advertorialContentData.getContent();
                        if (!StringUtils.isEmpty(content)) {
                            TextView contentTextView = new TextView(this);
                            contentTextView.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
                            contentTextView.setTextColor(getResources().getColor(R.color.rtb_tab1));
                            contentTextView.setTextSize(14);
                            // The two leading characters are drawn in colour 0, which is fully
                            // transparent, so they take up width as a first-line indent without
                            // being seen.
                            SpannableStringBuilder realContent = new SpannableStringBuilder("缩进" + content);
                            realContent.setSpan(new ForegroundColorSpan(0), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            contentTextView.setText(realContent);
                            advertorialDetailLinearLayout.addView(contentTextView);
                        }
                    }
                }
            }
            List<AdvertorialProductsData> productsList = articleInfo.getProducts();
            if (productsList != null && productsList.size() > 0) {
                // Holds the row whose left cell is filled and whose right cell is still free; null
                // means no row is pending.
                View productLineView = null;
                for (int counter = 0; counter < productsList.size(); counter++) {
                    AdvertorialProductsData advertorialProductsData = productsList.get(counter);
                    if (advertorialProductsData != null) {
                        // Products pair by index: an even index inflates a new row and fills its
                        // left cell, and the next odd index fills the right cell and adds the row.
                        // With three products, row one holds 0 and 1 and is added at index 1, and
                        // row two holds only 2 and is added at once because 2 is the last index.
                        if (counter % 2 == 0) {
                            productLineView = inflater.inflate(R.layout.item_advertorial_product_detail, null);
                            RelativeLayout goodsRelativeLayout1 = (RelativeLayout) productLineView.findViewById(R.id.goodsRelativeLayout1);
                            String productId1 = advertorialProductsData.getProductId();
                            if (!StringUtils.isEmpty(productId1)) {
                                // The product id goes into the tag that onClick reads; without an
                                // id the cell gets no listener and does nothing when tapped.
                                goodsRelativeLayout1.setOnClickListener(this);
                                goodsRelativeLayout1.setTag(productId1);
                            }
                            ImageView goodsImageView1 = (ImageView) productLineView.findViewById(R.id.goodsImageView1);
                            RelativeLayout.LayoutParams imageLayoutParams1 = (RelativeLayout.LayoutParams) goodsImageView1
                                    .getLayoutParams();
                            // A square half the screen wide, so two cells fill one row; a width of
                            // 1080 gives 540 by 540.
                            imageLayoutParams1.width = screenWidth / 2;
                            imageLayoutParams1.height = screenWidth / 2;
                            goodsImageView1.setLayoutParams(imageLayoutParams1);

                            String logoUrl = advertorialProductsData.getLogoUrl();
                            if (!StringUtils.isEmpty(logoUrl)) {
                                if (imageLoader != null) {
                                    imageLoader.load(ServerUrls.resizeImageUrl(logoUrl, -1, -1), goodsImageView1);
                                } else {
                                    goodsImageView1.setImageResource(R.mipmap.image_default);
                                }
                            }
                            TextView goodsNameTextView1 = (TextView) productLineView.findViewById(R.id.goodsNameTextView1);
                            String name = advertorialProductsData.getName();
                            if (!StringUtils.isEmpty(name)) {
                                goodsNameTextView1.setText(name);
                            } else {
                                goodsNameTextView1.setText("");
                            }
                            TextView goodsPriceTextView1 = (TextView) productLineView.findViewById(R.id.goodsPriceTextView1);
                            String memberPrice = advertorialProductsData.getMemberPrice();
                            if (!StringUtils.isEmpty(memberPrice)) {
                                // The price text is the currency symbol from StringUtils followed
                                // by the member price as received.
                                goodsPriceTextView1.setText(StringUtils.getPriceSymbol() + memberPrice);
                            } else {
                                goodsPriceTextView1.setText("暂无价格");
                            }

                            ImageView goodMerchantImageViwe1 = (ImageView) productLineView.findViewById(R.id.goodMerchantImageViwe1);
                            TextView goodsMerchantTextView1 = (TextView) productLineView.findViewById(R.id.goodsMerchantTextView1);
                            AdvertorialMerchantData advertorialMerchantData1 = advertorialProductsData.getMerchantInfo();
                            // Without merchant info the merchant logo and name are set to GONE and
                            // take no space in the cell.
                            if (advertorialMerchantData1 != null) {
                                goodMerchantImageViwe1.setVisibility(View.VISIBLE);
                                goodsMerchantTextView1.setVisibility(View.VISIBLE);
                                String logo = advertorialMerchantData1.getLogo();
                                if (!StringUtils.isEmpty(logo)) {
                                    imageLoader.load(ServerUrls.resizeImageUrl(logo, -1, -1), goodMerchantImageViwe1);
                                } else {
                                    goodMerchantImageViwe1.setImageResource(R.mipmap.image_default);
                                }
                                String merchantName = advertorialMerchantData1.getName();
                                if (!StringUtils.isEmpty(merchantName)) {
                                    goodsMerchantTextView1.setText(merchantName);
                                } else {
                                    goodsMerchantTextView1.setText("");
                                }
                            } else {
                                goodMerchantImageViwe1.setVisibility(View.GONE);
                                goodsMerchantTextView1.setVisibility(View.GONE);
                            }

                            // With an odd count the last product has no partner, so its row is
                            // added here with the right cell left as inflated.
                            if (counter == productsList.size() - 1) {
                                advertorialDetailLinearLayout.addView(productLineView);
                            }
                        } else if (counter % 2 == 1) {
                            // An odd index is placed only while a row is pending; after a null
                            // even-index product there is none, so this product is skipped too.
                            if (productLineView != null) {
                                RelativeLayout goodsRelativeLayout2 = (RelativeLayout) productLineView.findViewById(R.id.goodsRelativeLayout2);
                                String productId2 = advertorialProductsData.getProductId();
                                if (!StringUtils.isEmpty(productId2)) {
                                    goodsRelativeLayout2.setOnClickListener(this);
                                    goodsRelativeLayout2.setTag(productId2);
                                }
                                ImageView goodsImageView2 = (ImageView) productLineView.findViewById(R.id.goodsImageView2);
                                RelativeLayout.LayoutParams imageLayoutParams2 = (RelativeLayout.LayoutParams) goodsImageView2.getLayoutParams();
                                imageLayoutParams2.width = screenWidth / 2;
                                imageLayoutParams2.height = screenWidth / 2;
                                goodsImageView2.setLayoutParams(imageLayoutParams2);

                                String logoUrl = advertorialProductsData.getLogoUrl();
                                if (!StringUtils.isEmpty(logoUrl)) {
                                    if (imageLoader != null) {
                                        imageLoader.load(ServerUrls.resizeImageUrl(logoUrl, -1, -1), goodsImageView2);
                                    } else {
                                        goodsImageView2.setImageResource(R.mipmap.image_default);
                                    }
                                }
                                TextView goodsNameTextView2 = (TextView) productLineView.findViewById(R.id.goodsNameTextView2);
                                String name = advertorialProductsData.getName();
                                if (!StringUtils.isEmpty(name)) {
                                    goodsNameTextView2.setText(name);
                                } else {
                                    goodsNameTextView2.setText("");
                                }
                                TextView goodsPriceTextView2 = (TextView) productLineView.findViewById(R.id.goodsPriceTextView2);
                                String memberPrice = advertorialProductsData.getMemberPrice();
                                if (!StringUtils.isEmpty(memberPrice)) {
                                    goodsPriceTextView2.setText(StringUtils.getPriceSymbol() + memberPrice);
                                } else {
                                    goodsPriceTextView2.setText("暂无价格");
                                }
                                ImageView goodMerchantImageViwe2 = (ImageView) productLineView.findViewById(R.id.goodMerchantImageViwe2);
                                TextView goodsMerchantTextView2 = (TextView) productLineView.findViewById(R.id.goodsMerchantTextView2);
                                AdvertorialMerchantData advertorialMerchantData2 = advertorialProductsData.getMerchantInfo();
                                if (advertorialMerchantData2 != null) {
                                    goodMerchantImageViwe2.setVisibility(View.VISIBLE);
                                    goodsMerchantTextView2.setVisibility(View.VISIBLE);
                                    String logo = advertorialMerchantData2.getLogo();
                                    if (!StringUtils.isEmpty(logo)) {
                                        imageLoader.load(ServerUrls.resizeImageUrl(logo, -1, -1), goodMerchantImageViwe2);
                                    } else {
                                        goodMerchantImageViwe2.setImageResource(R.mipmap.image_default);
                                    }
                                    String merchantName = advertorialMerchantData2.getName();
                                    if (!StringUtils.isEmpty(merchantName)) {
                                        goodsMerchantTextView2.setText(merchantName);
                                    } else {
                                        goodsMerchantTextView2.setText("");
                                    }
                                } else {
                                    goodMerchantImageViwe2.setVisibility(View.GONE);
                                    goodsMerchantTextView2.setVisibility(View.GONE);
                                }

                                advertorialDetailLinearLayout.addView(productLineView);
                                // Reset so the next odd index cannot write into a row that has
                                // already been added.
                                productLineView = null;
                            }
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToast(this, "暂无软文信息！");
            AdvertorialDetailActivity.this.finish();
        }
    }

    /**
     * Sets a white status bar and switches it to black when StatusBarUtils reports mode 0. It then
     * gives the toolbar a top margin equal to the status bar height, so the toolbar starts below
     * the bar.
     */
    public final void applyStatusBarStyle() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams toolBarRelativeLayoutLayoutParams = (RelativeLayout.LayoutParams) toolbarRelativeLayout
                .getLayoutParams();
        toolBarRelativeLayoutLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(toolBarRelativeLayoutLayoutParams);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backImageView) {// 返回按钮
            finish();
        } else if (v.getId() == R.id.goodsRelativeLayout1 || v.getId() == R.id.goodsRelativeLayout2) {//商品
            // The tag is the product id set in renderArticle; cells get a listener only when that
            // id is non-empty, so this check is a second guard.
            String productId = (String) v.getTag();
            if (!StringUtils.isEmpty(productId)) {
                Intent webViewIntent = new Intent(this, WebViewActivity.class);
                // The id is appended to a fixed goods page address, and that page opens in
                // WebViewActivity.
                webViewIntent.putExtra("url", "https://www.shop.example/mobileApp/goods.jsx?goodsId=" + productId);
                AdvertorialDetailActivity.this.startActivity(webViewIntent);
            }
        } else if (v.getId() == R.id.nextTextView) {
            // Only add mode submits; in view mode the button is invisible and a click here does
            // nothing.
            if (isAddedAdvertorial) {
                //提交数据
                if (!submitting) {
                    if (curAdvertorialItemData != null) {
                        String title = curAdvertorialItemData.getTitle();
                        String coverFileId = curAdvertorialItemData.getCoverFileId();
                        // A null or empty list is sent as an empty string rather than as a JSON
                        // array.
                        String detailData = "";
                        String productsData = "";

                        List<AdvertorialContentData> advertorialContentDataList = curAdvertorialItemData.getImageList();
                        if (advertorialContentDataList != null && advertorialContentDataList.size() > 0) {
                            // The content blocks, with their images and text, are sent as one JSON
                            // array, and the products as a second.
                            detailData = new GsonHelper().toJson(advertorialContentDataList);
                        }
                        List<AdvertorialProductsData> advertorialProductsDataList = curAdvertorialItemData.getProducts();
                        if (advertorialProductsDataList != null && advertorialProductsDataList.size() > 0) {
                            productsData = new GsonHelper().toJson(advertorialProductsDataList);
                        }
                        getRenreRenApplication().serviceHelper.submitArticle(
                                38,
                                title,
                                coverFileId,
                                detailData,
                                productsData,
                                this,
                                loadingImg,
                                (AnimationDrawable) loadingImg.getDrawable()
                        );
                        // Set only after the request has been handed off; when the draft is null
                        // nothing is sent and the flag stays false.
                        submitting = true;
                    }
                }
            }
        }
    }
}
