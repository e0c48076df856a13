/*
 * Screen that binds a product big code and a counter group number to a SKU. On start it reads the
 * logged-in merchant id and the "curPid" intent extra, fetches that product with request code 138,
 * and draws its SKUs as tappable rows. Tapping a row copies the SKU's outer id into the SKU field
 * and redraws the rows with that SKU highlighted. The bind button checks the four text fields and
 * posts them with request code 161, and a "0" result closes the screen. The requesting flag is
 * shared by both requests so only one runs at a time.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.Sku;

import callback.ResponseCallback;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

public class BindBigCodeActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public RelativeLayout merchantIdLayout;
    public TextView merchantIdDesTextView;
    public EditText merchantIdEditText;
    public RelativeLayout skuIdLayout;
    public TextView skuIdDesTextView;
    public EditText skuIdEditText;
    /**
     * Container that renderSkuList empties and refills, one inflated row per non-null SKU.
     */
    public LinearLayout skuInfoLayout;
    public RelativeLayout productBigCodeLayout;
    public TextView productBigCodeDesTextView;
    public EditText productBigCodeEditText;
    public RelativeLayout counterUnitNumLayout;
    public TextView counterUnitNumDesTextView;
    public EditText counterUnitNumEditText;
    public TextView bindBtnTextView;
    /**
     * Created in initData and used by renderSkuList, so initData must run before any SKU rows are
     * drawn.
     */
    public LayoutInflater inflater;


    public ImageView loadingImageView;

    /**
     * Guard shared by the product fetch and the bind call. It is set to true just before either
     * request is sent. It is set back to false in every onSuccess branch, and in onError and
     * onFailure for codes 138 and 161, so a second tap while a call is pending only shows a toast.
     */
    public boolean requesting = false;

    /**
     * Taken from the logged-in user in initData and used only for the product fetch; the bind call
     * sends whatever is typed in merchantIdEditText instead.
     */
    public String merchantId;
    /**
     * Product id passed in through the "curPid" intent extra.
     */
    public String productId;

    @Override
    public void initData() {
        super.initData();
        inflater = LayoutInflater.from(getApplicationContext());
        // With no logged-in user the screen shows a toast and closes at once, without sending any
        // request.
        Login login = getApp().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
            Intent intent = getIntent();
            productId = intent.getStringExtra("curPid");
            // The fetch runs only when both ids are non-empty; otherwise the SKU list stays empty
            // and the SKU id has to be typed by hand.
            if (!StringUtils.isEmpty(productId) && !StringUtils.isEmpty(merchantId) && !requesting) {
                requesting = true;
                requestProduct(merchantId, productId);
            }
        } else {
            ToastUtils.showToast(this, "请先登录");
            finish();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_bind_big_code_v2);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("绑定大码");
        merchantIdLayout = (RelativeLayout) findViewById(R.id.merchantIdRelativeLayout);
        merchantIdDesTextView = (TextView) findViewById(R.id.merchantIdDesTextView);
        merchantIdEditText = (EditText) findViewById(R.id.merchantIdEditText);
        skuIdLayout = (RelativeLayout) findViewById(R.id.skuIdRelativeLayout);
        skuIdDesTextView = (TextView) findViewById(R.id.skuIdDesTextView);
        skuIdEditText = (EditText) findViewById(R.id.skuIdEditText);
        skuInfoLayout = (LinearLayout) findViewById(R.id.beforeAddGoodsSkuIdLinearLayout);
        productBigCodeLayout = (RelativeLayout) findViewById(R.id.productBigCodeRelativeLayout);
        productBigCodeDesTextView = (TextView) findViewById(R.id.productBigCodeDesTextView);
        productBigCodeEditText = (EditText) findViewById(R.id.productBigCodeEditText);
        counterUnitNumLayout = (RelativeLayout) findViewById(R.id.counterUnitNumRelativeLayout);
        counterUnitNumDesTextView = (TextView) findViewById(R.id.counterUnitNumDesTextView);
        counterUnitNumEditText = (EditText) findViewById(R.id.counterUnitNumEditText);
        bindBtnTextView = (TextView) findViewById(R.id.bindBtnTextView);
        bindBtnTextView.setOnClickListener(this);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        // Runs last because it reads and rewrites the layout params of the views found above.
        adjustLayout();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            closeActivity();
        } else if (id == R.id.bindBtnTextView) {
            String merchantId = merchantIdEditText.getText().toString();
            String skuId = skuIdEditText.getText().toString();
            String bigCode = productBigCodeEditText.getText().toString();
            String counterUnitNum = counterUnitNumEditText.getText().toString();
            // Fields are checked in the order merchant id, SKU id, big code, counter group number;
            // the first empty one shows its own toast and stops, so each tap shows at most one
            // message.
            if (StringUtils.isEmpty(merchantId)) {
                ToastUtils.showToast(this, "请填写商家id");
                return;
            }
            if (StringUtils.isEmpty(skuId)) {
                ToastUtils.showToast(this, "请填写SkuID");
                return;
            }
            if (StringUtils.isEmpty(bigCode)) {
                ToastUtils.showToast(this, "请填写商品大码");
                return;
            }
            if (StringUtils.isEmpty(counterUnitNum)) {
                ToastUtils.showToast(this, "请填写柜组号");
                return;
            }
            // A tap while a fetch or bind is pending is refused with a toast; the flag is cleared
            // later by the response callbacks.
            if (!requesting) {
                requesting = true;
                bindBigCode(merchantId, skuId, bigCode, counterUnitNum);
            } else {
                ToastUtils.showToast(this, "正在请求，请稍后点击......");
            }
        }
    }

    /**
     * Sizes views as fractions of a 750-unit design width, multiplying before dividing so integer
     * math does not truncate to zero. On a 1080-pixel screen 200/750 gives 288, 500/750 gives 720
     * and 50/750 gives 72, so label, field and right margin together span the full row.
     */
    public final void adjustLayout() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        // The first call requests a fully transparent white status bar; when getStatusBarMode
        // returns 0, a second call replaces it with fully transparent black.
        int top = 255, left = 255, right = 255;
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, left, top, right), statusBarHeight);// 全透明
        if (0 == StatusBarUtil.getStatusBarMode(this)) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolbarLayoutLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Moves the toolbar down by the status bar height so it starts below the bar.
        toolbarLayoutLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutLP);

        RelativeLayout.LayoutParams merchantIdDesTextViewLP = (RelativeLayout.LayoutParams) merchantIdDesTextView.getLayoutParams();
        merchantIdDesTextViewLP.width = screenWidth * 200 / 750;
        // Labels are 80 units tall and fields 70; on a 1080-pixel screen that is 115 and 100
        // pixels after 115.2 and 100.8 are truncated.
        merchantIdDesTextViewLP.height = screenWidth * 80 / 750;
        merchantIdDesTextView.setLayoutParams(merchantIdDesTextViewLP);

        RelativeLayout.LayoutParams merchantIdEditTextLP = (RelativeLayout.LayoutParams) merchantIdEditText.getLayoutParams();
        merchantIdEditTextLP.width = screenWidth * 500 / 750;
        merchantIdEditTextLP.height = screenWidth * 70 / 750;
        merchantIdEditTextLP.setMargins(0, 0, screenWidth * 50 / 750, 0);
        merchantIdEditText.setLayoutParams(merchantIdEditTextLP);

        RelativeLayout.LayoutParams skuIdDesTextViewLP = (RelativeLayout.LayoutParams) skuIdDesTextView.getLayoutParams();
        skuIdDesTextViewLP.width = screenWidth * 200 / 750;
        skuIdDesTextViewLP.height = screenWidth * 80 / 750;
        skuIdDesTextView.setLayoutParams(skuIdDesTextViewLP);

        RelativeLayout.LayoutParams skuIdEditTextLP = (RelativeLayout.LayoutParams) skuIdEditText.getLayoutParams();
        skuIdEditTextLP.width = screenWidth * 500 / 750;
        skuIdEditTextLP.height = screenWidth * 70 / 750;
        // Only the SKU field gets 5-unit top and bottom margins; the other three fields have none.
        skuIdEditTextLP.setMargins(0, screenWidth * 5 / 750, screenWidth * 50 / 750, screenWidth * 5 / 750);
        skuIdEditText.setLayoutParams(skuIdEditTextLP);


        RelativeLayout.LayoutParams productBigCodeDesTextViewLP = (RelativeLayout.LayoutParams) productBigCodeDesTextView.getLayoutParams();
        productBigCodeDesTextViewLP.width = screenWidth * 200 / 750;
        productBigCodeDesTextViewLP.height = screenWidth * 80 / 750;
        productBigCodeDesTextView.setLayoutParams(productBigCodeDesTextViewLP);

        RelativeLayout.LayoutParams productBigCodeEditTextLP = (RelativeLayout.LayoutParams) productBigCodeEditText.getLayoutParams();
        productBigCodeEditTextLP.width = screenWidth * 500 / 750;
        productBigCodeEditTextLP.height = screenWidth * 70 / 750;
        productBigCodeEditTextLP.setMargins(0, 0, screenWidth * 50 / 750, 0);
        productBigCodeEditText.setLayoutParams(productBigCodeEditTextLP);


        RelativeLayout.LayoutParams counterUnitNumDesTextViewLP = (RelativeLayout.LayoutParams) counterUnitNumDesTextView.getLayoutParams();
        counterUnitNumDesTextViewLP.width = screenWidth * 200 / 750;
        counterUnitNumDesTextViewLP.height = screenWidth * 80 / 750;
        counterUnitNumDesTextView.setLayoutParams(counterUnitNumDesTextViewLP);

        RelativeLayout.LayoutParams counterUnitNumEditTextLP = (RelativeLayout.LayoutParams) counterUnitNumEditText.getLayoutParams();
        counterUnitNumEditTextLP.width = screenWidth * 500 / 750;
        counterUnitNumEditTextLP.height = screenWidth * 70 / 750;
        counterUnitNumEditTextLP.setMargins(0, 0, screenWidth * 50 / 750, 0);
        counterUnitNumEditText.setLayoutParams(counterUnitNumEditTextLP);

        RelativeLayout.LayoutParams bindBtnTextViewLP = (RelativeLayout.LayoutParams) bindBtnTextView.getLayoutParams();
        // Button is 500 units wide, with 30 units of margin above and 60 below.
        bindBtnTextViewLP.width = screenWidth * 500 / 750;
        bindBtnTextViewLP.height = screenWidth * 85 / 750;
        bindBtnTextViewLP.setMargins(0, screenWidth * 30 / 750, 0, screenWidth * 60 / 750);
        bindBtnTextView.setLayoutParams(bindBtnTextViewLP);
    }

    public final void closeActivity() {
        finish();
    }

    /**
     * Serializes the merchant id (key "m") and the product id to JSON and sends them through the
     * app's service helper with request code 138, passing this activity as the callback. The
     * result comes back through onSuccess, onError or onFailure under that code.
     */
    public final void requestProduct(String merchantId, String productId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("m", merchantId);    //商家id
        params.put("productId", productId); //商品id
        String kenv = "handler/product/getFullProduct.jsx";
        String param = new GsonHelper().toJson(params);
        getApp().serviceHelper.request(138, "bServerApi", kenv, param, this, null, null);
    }

    /**
     * Same pattern as requestProduct but with request code 161; the typed values go out under the
     * keys "m", "skuId", "bigId" and "cabinetNumber".
     */
    public final void bindBigCode(String merchantId, String skuId, String bigCode, String counterUnitNum) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("m", merchantId);    //商家id
        params.put("skuId", skuId); //SKU id
        params.put("bigId", bigCode); //商品大码
        params.put("cabinetNumber", counterUnitNum); //柜组号
        String kenv = "handler/dataCenter/SkuBind.jsx";
        String param = new GsonHelper().toJson(params);
        getApp().serviceHelper.request(161, "bServerApi", kenv, param, this, null, null);
    }

    /**
     * Rebuilds every SKU row from scratch, so it can be called again after a selection change to
     * repaint the highlights. A null or empty list returns without touching the rows already
     * shown.
     */
    public final void renderSkuList(final ArrayList<Sku> dataList) {
        if (dataList != null && dataList.size() > 0) {
            if (skuInfoLayout != null) {
                skuInfoLayout.removeAllViews();
            }
            for (int i = 0; i < dataList.size(); i++) {
                final Sku tempSku = dataList.get(i);
                if (tempSku != null) {
                    // Inflating with the container as parent, but not attached, gives the row
                    // LinearLayout.LayoutParams, which the cast below needs; the row is added at
                    // the end of the loop.
                    View view = inflater.inflate(R.layout.item_bind_big_code_product_sku_info, skuInfoLayout, false);
                    RelativeLayout bindBigCodeSkuInfoRelativeLayout = (RelativeLayout) view.findViewById(R.id.bindBigCodeSkuInfoRelativeLayout);
                    LinearLayout.LayoutParams bindBigCodeSkuInfoRelativeLayoutLP = (LinearLayout.LayoutParams) bindBigCodeSkuInfoRelativeLayout.getLayoutParams();
                    bindBigCodeSkuInfoRelativeLayoutLP.width = screenWidth * 500 / 750;
                    bindBigCodeSkuInfoRelativeLayoutLP.height = screenWidth * 50 / 750;
                    // The 200-unit left margin equals the label width, so each row lines up under
                    // the input fields, and 500 plus 50 fill the rest of the 750-unit row.
                    bindBigCodeSkuInfoRelativeLayoutLP.setMargins(screenWidth * 200 / 750, screenWidth * 5 / 750, screenWidth * 50 / 750, screenWidth * 5 / 750);
                    bindBigCodeSkuInfoRelativeLayout.setLayoutParams(bindBigCodeSkuInfoRelativeLayoutLP);
                    TextView bindBigCodeSkuNameTextView = (TextView) view.findViewById(R.id.bindBigCodeSkuNameTextView);

                    // The checked SKU gets the blue border and text; every other SKU gets gray.
                    if (tempSku.isChecked()) {
                        bindBigCodeSkuInfoRelativeLayout.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp);
                        bindBigCodeSkuNameTextView.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                    } else {
                        bindBigCodeSkuInfoRelativeLayout.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        bindBigCodeSkuNameTextView.setTextColor(getResources().getColor(R.color.guanjia_gray));
                    }
                    final String skuId = tempSku.getSkuId();
                    final String outerId = tempSku.getOuterId();
                    String attrNames = tempSku.getAttrNames();
                    // Label is the outer id and the attribute names joined by a colon, so "A01"
                    // and "Red" give "A01:Red". With no outer id, the text stays as the layout
                    // sets it.
                    if (!StringUtils.isEmpty(outerId)) {
                        if (!StringUtils.isEmpty(attrNames)) {
                            bindBigCodeSkuNameTextView.setText(outerId + ":" + attrNames);
                        } else {
                            bindBigCodeSkuNameTextView.setText(outerId);
                        }
                    }
                    // Rows with an empty SKU id or outer id ignore taps.
                    bindBigCodeSkuInfoRelativeLayout.setOnClickListener(new View.OnClickListener() {//点击任意一个item选中
                        @Override
                        public void onClick(View view) {
                            if (!StringUtils.isEmpty(skuId) && !StringUtils.isEmpty(outerId)) {
                                // The SKU field receives the outer id, not the SKU id, so the
                                // outer id is what the bind request later sends as "skuId".
                                skuIdEditText.setText(outerId);
                                updateSkuChecked(dataList, skuId);
                                // Every row's listener holds the same dataList, so the flags just
                                // set by updateSkuChecked are what this redraw shows.
                                renderSkuList(dataList);
                            }
                        }
                    });
                    skuInfoLayout.addView(view);
                }
            }
        }
    }

    /**
     * Marks each SKU whose id equals skuId as checked and clears every other one, changing the
     * list's Sku objects in place. Null entries are skipped, and an empty skuId leaves every SKU
     * unchecked.
     */
    public final void updateSkuChecked(ArrayList<Sku> skuInfoList, String skuId) {
        if (skuInfoList != null && skuInfoList.size() > 0) {
            for (int i = 0; i < skuInfoList.size(); i++) {
                Sku sku = skuInfoList.get(i);
                if (sku != null) {
                    String id = sku.getSkuId();
                    if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(skuId) && id.equals(skuId)) {
                        sku.setChecked(true);
                    } else {
                        sku.setChecked(false);
                    }
                }
            }
        }

    }

    /**
     * Dispatches on the request code given to serviceHelper.request. Data is the raw ResponseBody,
     * which is read through IsidUtils.readEncryptedBody before JSON parsing.
     */
    @Override
    public void onSuccess(int responseCode, retrofit2.Response request, Object data) {
        switch (responseCode) {
            case 138: {
                ResponseBody responseBody = (ResponseBody) data;
                String responseStr = IsidUtils.readEncryptedBody(responseBody);
                if (!StringUtils.isEmpty(responseStr)) {
                    GsonHelper utils = new GsonHelper();
                    AddProductResponse response = utils.fromJson(responseStr, AddProductResponse.class);
                    if (response != null) {
                        String code = response.getCode();
                        // Only a code of "0" counts as success. Any other code, an unparsable body
                        // or an empty body clears the flag with no toast and no SKU list.
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                            Product product = response.getProduct();
                            if (product != null) {
                                ArrayList<Sku> skuList = product.getSkus();
                                // A product without a SKU list passes null here, which
                                // renderSkuList ignores.
                                renderSkuList(skuList);
                            }
                            requesting = false;
                        } else {
                            requesting = false;
                        }
                    } else {
                        requesting = false;
                    }
                } else {
                    requesting = false;
                }
                break;
            }

            case 161: { //更新SKU的绑定信息
                ResponseBody responseBody = (ResponseBody) data;
                String responseStr = IsidUtils.readEncryptedBody(responseBody);
                if (!StringUtils.isEmpty(responseStr)) {
                    GsonHelper utils = new GsonHelper();
                    Response response = utils.fromJson(responseStr, Response.class);
                    if (response != null) {
                        String code = response.getCode();
                        // On success the server's message is shown if present, otherwise a default
                        // success toast, and the screen closes.
                        if (!StringUtils.isEmpty(code) && "0".equals(code)) {//绑定成功
                            String msg = response.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showToast(BindBigCodeActivityV2.this, msg);
                            } else {
                                ToastUtils.showToast(BindBigCodeActivityV2.this, "绑定成功");
                            }
                            finish();
                        } else {//绑定失败
                            String msg = response.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showToast(BindBigCodeActivityV2.this, msg);
                            } else {
                                ToastUtils.showToast(BindBigCodeActivityV2.this, "绑定失败");
                            }

                        }
                    } else {
                        ToastUtils.showToast(BindBigCodeActivityV2.this, "绑定失败");
                    }
                } else {
                    ToastUtils.showToast(BindBigCodeActivityV2.this, "绑定失败");
                }
                // Cleared after every outcome of the bind, including the success branch that has
                // already called finish.
                requesting = false;
                break;
            }
        }
    }

    /**
     * Network errors for either request only release the guard; nothing is shown to the user.
     */
    @Override
    public void onError(int responseCode, int chatId) {
        switch (responseCode) {
            case 138:
            case 161:
                requesting = false;
                break;
        }
    }

    @Override
    public void onFailure(int responseCode) {
        // Same as onError: failures only release the guard for the two known request codes and
        // show no message.
        switch (responseCode) {
            case 138:
            case 161:
                requesting = false;
                break;
        }
    }
}
