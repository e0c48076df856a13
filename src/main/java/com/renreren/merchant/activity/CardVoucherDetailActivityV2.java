/*
 * Shows one order's details to a merchant, in one of two modes picked by the isGoodsLine extra: a
 * pickup order built from the order item, or a validate-code voucher whose goods row is found by
 * product id. initView binds the views and offsets the toolbar, and initData then fills them from
 * the serialized ValidateCodeData in the intent, so the view fields must be bound before initData
 * runs. Tapping the operate button opens a confirmation dialog carrying a flag; onConfirm reads it
 * back and submitVoucherUsed posts the request under sequence number 4. onSuccess then locks the
 * button in its finished state. The isGoodsLine, memberId and validateCodeText fields carry state
 * from initData into that submit path.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.OwlDeliveryInfo;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderItemData;
import com.renreren.merchant.bean.order.ValidateCodeData;
import com.renreren.merchant.bean.order.ValidateCodeItemData;

import app.api.ServerUrls;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;
import dialog.MessageConfirmDialog;
import b4.ImageLoader;
import callback.ResponseCallback;
import util.DateUtils;
import util.NumberUtil;
import util.ScreenHelper;
import util.StringUtils;
import toast.ToastUtils;
import json.GsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the back and operate views, as the dialog's confirm listener
 * and as the network callback, so all of these flows route through the methods below.
 */
public class CardVoucherDetailActivityV2 extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, MessageConfirmDialog.OnMessageConfirmListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView merchantNameTextView;
    public LinearLayout goodsLayout;
    public TextView receiverTextView;
    public TextView verificationTextView;
    public TextView deliveryTelTextView;
    public TextView orderNumberTextView;
    public TextView orderTimeTextView;
    public RelativeLayout memoLayout;
    public TextView memoTextView;
    public TextView operateButton;

    public ScreenHelper screenHelper;
    /**
     * Filled by adjustToolbarMargin from ScreenHelper.getDisplayHeight(); nothing else in this
     * class reads it.
     */
    public int statusBarHeight;
    /**
     * Filled by adjustToolbarMargin from ScreenHelper.getNavigationHeight() and then used as the
     * toolbar's top margin.
     */
    public int statusBarTopInset;

    /**
     * Taken from the Application's cacheHelper in initData, so the application context must be
     * that Application class or the cast there fails.
     */
    public ImageLoader appDataManager;
    public LayoutInflater inflater;

    /**
     * Read from the "validateCodeData" serializable extra; when it is absent, initData only shows
     * a toast and leaves every view as the layout defined it.
     */
    public ValidateCodeData validateCodeData;
    /**
     * Unpacked from validateCodeData along with orderItem and validateCode; any of the three may
     * be null, and each use below checks for that first.
     */
    public OwlOrderData order;
    public OwlOrderItemData orderItem;
    public ValidateCodeItemData validateCode;
    /**
     * Chooses between pickup mode (true) and validate-code mode (false); it is false when the
     * intent has no "isGoodsLine" extra.
     */
    public boolean isGoodsLine = false;
    /**
     * Read from the "mid" extra; onConfirm sends nothing unless this is non-empty.
     */
    public String memberId;
    /**
     * Set in initData from the order item in pickup mode or from validateCode otherwise, and sent
     * as the validateCode parameter for either flag.
     */
    public String validateCodeText;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.operateButton:
                String contentString;
                String flag;
                // The flag chosen here travels through the dialog and comes back as params[0] in
                // onConfirm: "3" in pickup mode, "1" in validate-code mode.
                if (isGoodsLine) {
                    contentString = "确认自提？";
                    flag = "3";
                } else {
                    contentString = "确认使用验证码？";
                    flag = "1";
                }

                // Any earlier dialog is dismissed and dropped before a new one is built, so a
                // second tap does not leave an older dialog on screen under the new one.
                if (confirmDialog != null) {
                    if (confirmDialog.isShowing()) {
                        confirmDialog.dismiss();
                    }
                    confirmDialog = null;
                }

                confirmDialog = new MessageConfirmDialog(CardVoucherDetailActivityV2.this, this, contentString, flag, R.style.chooseDialog);
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Cast to the app's own Application type to reach cacheHelper; this throws if the manifest
        // names a different application class.
        appDataManager = ((Application) getApplicationContext()).cacheHelper;
        inflater = LayoutInflater.from(CardVoucherDetailActivityV2.this);

        Intent intent = getIntent();
        isGoodsLine = intent.getBooleanExtra("isGoodsLine", false);
        memberId = intent.getStringExtra("mid");
        validateCodeData = (ValidateCodeData) intent.getSerializableExtra("validateCodeData");
        // Every branch below either sets a value or blanks it, so each field's text always comes
        // from this order and not from the layout.
        if (null != validateCodeData) {
            order = validateCodeData.getOrder();
            orderItem = validateCodeData.getItem();
            validateCode = validateCodeData.getValidateCode();

            // Header fields come from the order in both modes; missing strings become empty text,
            // and a missing remark shows the placeholder "无" instead.
            if (null != order) {
                String orgName = order.getOrgName();
                if (!StringUtils.isEmpty(orgName)) {
                    merchantNameTextView.setText(orgName);
                } else {
                    merchantNameTextView.setText("");
                }

                // Receiver and phone both come from delivery_info; without it both are cleared
                // together.
                OwlDeliveryInfo deliveryInfo = order.getDelivery_info();
                if (null != deliveryInfo) {
                    String deliveryTel = deliveryInfo.getMobile();
                    deliveryTelTextView.setText(deliveryTel);

                    String receiver = deliveryInfo.getUser_name();
                    receiverTextView.setText(receiver);
                } else {
                    deliveryTelTextView.setText("");
                    receiverTextView.setText("");
                }

                String orderNumber = order.getOrder_code();
                if (!StringUtils.isEmpty(orderNumber)) {
                    orderNumberTextView.setText(orderNumber);
                } else {
                    orderNumberTextView.setText("");
                }

                // The raw creation time string is handed straight to DateUtils.formatTime, so its
                // accepted format is decided by that helper.
                String createTimeMl = order.getOwl_createTime();
                String createTime = DateUtils.formatTime(createTimeMl);
                orderTimeTextView.setText(createTime);

                String memo = order.getRemark();
                if (!StringUtils.isEmpty(memo)) {
                    memoTextView.setText(memo);
                } else {
                    memoTextView.setText("无");
                }
            } else {
                merchantNameTextView.setText("");
                deliveryTelTextView.setText("");
                receiverTextView.setText("");
                orderNumberTextView.setText("");
                orderTimeTextView.setText("");
                memoTextView.setText("无");
            }


            // Pickup mode renders orderItem itself, while the validate-code branch below has to
            // look its item up in order.getItems() by product id.
            if (isGoodsLine) {
                if (null != orderItem) {
                    // The layout is cleared before one row is inflated, so repeated calls still
                    // show exactly one goods row.
                    goodsLayout.setVisibility(View.VISIBLE);

                    if (null != goodsLayout) {
                        goodsLayout.removeAllViews();
                    }
                    // Inflating with a null parent drops the row root's layout_ attributes;
                    // addView later gives the row the LinearLayout's default params instead.
                    View convertView = inflater.inflate(R.layout.item_card_voucher_v2, null);

                    SimpleDraweeView productImageView = (SimpleDraweeView) convertView.findViewById(R.id.productImageView);
                    List<OwlImageInfo> imageInfoList = orderItem.getIcon();
                    if (null != imageInfoList && imageInfoList.size() > 0) {
                        OwlImageInfo info = imageInfoList.get(0);
                        if (null != info) {
                            String imageUrl = info.getThumbUrl();
                            if (!StringUtils.isEmpty(imageUrl)) {
                                imageUrl = resizeImageUrl(imageUrl);
                                productImageView.setImageURI(Uri.parse(imageUrl));
                            } else {
                                productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                            }
                        } else {
                            productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                        }
                    } else {
                        productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                    }

                    TextView productNameView = (TextView) convertView.findViewById(R.id.productNameTextView);
                    String productName = orderItem.getName();
                    if (!StringUtils.isEmpty(productName)) {
                        productNameView.setText(productName);
                    } else {
                        productNameView.setText("");
                    }

                    TextView productAttrView = (TextView) convertView.findViewById(R.id.productAttrTextView);
                    // The attribute text is the first non-empty of sku_attrs, skuAttrs and
                    // skuName; for example sku_attrs "" and skuAttrs null with skuName "Large"
                    // shows "Large".
                    String productAttr = orderItem.getSku_attrs();
                    if (StringUtils.isEmpty(productAttr)) {
                        productAttr = orderItem.getSkuAttrs();
                    }

                    if (StringUtils.isEmpty(productAttr)) {
                        productAttr = orderItem.getSkuName();
                    }

                    if (!StringUtils.isEmpty(productAttr)) {
                        productAttrView.setText(productAttr);
                    } else {
                        productAttrView.setText("");
                    }

                    TextView goodsPriceView = (TextView) convertView.findViewById(R.id.goodsPriceTextView);
                    // A numeric price is parsed and formatted by NumberUtil.formatPrice behind the
                    // currency symbol, so "12.5" becomes the symbol plus formatPrice(12.5).
                    // Non-numeric text is shown raw after the symbol, and an empty price shows the
                    // "暂无价格" label.
                    String unitPrice = orderItem.getUnit_price();
                    if (!StringUtils.isEmpty(unitPrice)) {
                        if (StringUtils.isNumeric(unitPrice)) {
                            String finalPrice = StringUtils.getCurrencySymbol() + NumberUtil.formatPrice(Double.valueOf(unitPrice));
                            goodsPriceView.setText("单价：" + finalPrice);
                        } else {
                            goodsPriceView.setText("单价：" + StringUtils.getCurrencySymbol() + unitPrice);
                        }
                    } else {
                        goodsPriceView.setText("单价：暂无价格");
                    }

                    TextView goodsCountView = (TextView) convertView.findViewById(R.id.goodsCountTextView);
                    String amount = orderItem.getAmount();
                    if (!StringUtils.isEmpty(amount)) {
                        // Appending "" leaves the string unchanged; the count is shown exactly as
                        // the item reports it.
                        goodsCountView.setText(amount + "");
                    } else {
                        goodsCountView.setText("");
                    }

                    goodsLayout.addView(convertView);

                    // Stored in the field, not just shown, because onConfirm later sends this same
                    // code with the pickup request.
                    validateCodeText = orderItem.getValidate_code();
                    if (!StringUtils.isEmpty(validateCodeText)) {
                        verificationTextView.setText(validateCodeText);
                    } else {
                        verificationTextView.setText("");
                    }
                } else {
                    // With no item the goods row is hidden and the code cleared, but
                    // validateCodeText keeps whatever value it had, which is null on first load.
                    goodsLayout.setVisibility(View.GONE);

                    verificationTextView.setText("");
                }

                // The button appears only for the six order states listed below. In those states
                // the exact value "y" in isSigned gives the disabled "已自提" look, and anything else
                // gives a clickable "确认自提". Any other state, an empty state or a missing order
                // hides the button.
                if (null != order) {
                    String state = order.getCurState();
                    if (!StringUtils.isEmpty(state)) {
                        if ("已支付".equals(state) || "备货中".equals(state) || "待自提".equals(state) || "已出库".equals(state) || "已自提".equals(state) || "已签收".equals(state)) {
                            // A missing orderItem is treated as not yet signed, so the button
                            // still offers the pickup confirmation.
                            String isSigned = null != orderItem ? orderItem.getIsSigned() : null;

                            operateButton.setVisibility(View.VISIBLE);
                            if (!StringUtils.isEmpty(isSigned) && "y".equals(isSigned)) {
                                operateButton.setText("已自提");
                                operateButton.setClickable(false);
                                operateButton.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                                operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp_radius_20dp);
                            } else {
                                operateButton.setText("确认自提");
                                operateButton.setClickable(true);
                                operateButton.setTextColor(getResources().getColor(R.color.white));
                                operateButton.setBackgroundResource(R.drawable.btn_blue_start_end);
                            }
                        } else {
                            operateButton.setVisibility(View.GONE);
                        }
                    } else {
                        operateButton.setVisibility(View.GONE);
                    }
                } else {
                    operateButton.setVisibility(View.GONE);
                }
            } else {
                // Validate-code mode needs validateCode itself; without it only the header fields
                // are filled and a toast is shown.
                if (null != validateCode) {
                    goodsLayout.setVisibility(View.VISIBLE);

                    if (null != goodsLayout) {
                        goodsLayout.removeAllViews();
                    }
                    View convertView = inflater.inflate(R.layout.item_card_voucher_v2, null);

                    SimpleDraweeView productImageView = (SimpleDraweeView) convertView.findViewById(R.id.productImageView);
                    TextView productNameView = (TextView) convertView.findViewById(R.id.productNameTextView);
                    TextView productAttrView = (TextView) convertView.findViewById(R.id.productAttrTextView);
                    TextView goodsPriceView = (TextView) convertView.findViewById(R.id.goodsPriceTextView);
                    TextView goodsCountView = (TextView) convertView.findViewById(R.id.goodsCountTextView);

                    // The voucher's productId is the only link to the goods row. This branch takes
                    // the attribute text from skuName alone, unlike the three-field fallback in
                    // pickup mode.
                    String productId = validateCode.getProductId();
                    if (null != order) {
                        List<OwlOrderItemData> orderItemDatas = order.getItems();
                        OwlOrderItemData orderItemData = findItemByProductId(orderItemDatas, productId);
                        if (null != orderItemData) {
                            List<OwlImageInfo> imageInfoList = orderItemData.getIcon();
                            if (null != imageInfoList && imageInfoList.size() > 0) {
                                OwlImageInfo info = imageInfoList.get(0);
                                if (null != info) {
                                    String imageUrl = info.getThumbUrl();
                                    if (!StringUtils.isEmpty(imageUrl)) {
                                        imageUrl = resizeImageUrl(imageUrl);
                                        productImageView.setImageURI(Uri.parse(imageUrl));
                                    } else {
                                        productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                                    }
                                } else {
                                    productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                                }
                            } else {
                                productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                            }

                            String productName = orderItemData.getName();
                            if (!StringUtils.isEmpty(productName)) {
                                productNameView.setText(productName);
                            } else {
                                productNameView.setText("");
                            }

                            String productAttr = orderItemData.getSkuName();
                            if (!StringUtils.isEmpty(productAttr)) {
                                productAttrView.setText(productAttr);
                            } else {
                                productAttrView.setText("");
                            }

                            String unitPrice = orderItemData.getUnit_price();
                            if (!StringUtils.isEmpty(unitPrice)) {
                                if (StringUtils.isNumeric(unitPrice)) {
                                    String finalPrice = StringUtils.getCurrencySymbol() + NumberUtil.formatPrice(Double.valueOf(unitPrice));
                                    goodsPriceView.setText("单价：" + finalPrice);
                                } else {
                                    goodsPriceView.setText("单价：" + StringUtils.getCurrencySymbol() + unitPrice);
                                }
                            } else {
                                goodsPriceView.setText("单价：暂无价格");
                            }

                            String amount = orderItemData.getAmount();
                            if (!StringUtils.isEmpty(amount)) {
                                goodsCountView.setText(amount + "");
                            } else {
                                goodsCountView.setText("");
                            }
                        } else {
                            // No matching item, or no order at all, gives the same placeholder
                            // row: default image, blank texts and the no-price label.
                            productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                            productNameView.setText("");
                            productAttrView.setText("");
                            goodsPriceView.setText("单价：暂无价格");
                            goodsCountView.setText("");
                        }
                    } else {
                        productImageView.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558420"));
                        productNameView.setText("");
                        productAttrView.setText("");
                        goodsPriceView.setText("单价：暂无价格");
                        goodsCountView.setText("");
                    }

                    goodsLayout.addView(convertView);

                    validateCodeText = validateCode.getValidateCode();
                    if (!StringUtils.isEmpty(validateCodeText)) {
                        verificationTextView.setText(validateCodeText);
                    } else {
                        verificationTextView.setText("");
                    }

                    // "0" makes the button a clickable "使用验证码", "1" shows it as used and "2" as
                    // voided in gray, both not clickable. Other non-empty values leave the button
                    // as the layout defined it. None of these three branches sets visibility, so
                    // the layout's value stays; only an empty isUsed hides it.
                    String isUsed = validateCode.getIsUsed();
                    if (!StringUtils.isEmpty(isUsed)) {
                        if ("0".equals(isUsed)) {
                            operateButton.setText("使用验证码");
                            operateButton.setClickable(true);
                            operateButton.setTextColor(getResources().getColor(R.color.white));
                            operateButton.setBackgroundResource(R.drawable.btn_blue_start_end);
                        } else if ("1".equals(isUsed)) {
                            operateButton.setText("验证码已使用");
                            operateButton.setClickable(false);
                            operateButton.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                            operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp_radius_20dp);
                        } else if ("2".equals(isUsed)) {
                            operateButton.setText("验证码已作废");
                            operateButton.setClickable(false);
                            operateButton.setTextColor(getResources().getColor(R.color.guanjia_gray));
                            operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_guanjia_gray_width_1dp);
                        }
                    } else {
                        operateButton.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.showText(CardVoucherDetailActivityV2.this, "没有符合要求的订单");
                }
            }
        } else {
            ToastUtils.showText(CardVoucherDetailActivityV2.this, "没有符合要求的订单");
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_card_voucher_v2);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);

        backImageView = (ImageView) findViewById(R.id.backImageView);
        // The back and operate views share this activity as their listener; onClick tells them
        // apart by view id.
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("订单详情");
        merchantNameTextView = (TextView) findViewById(R.id.merchantNameTextView);
        goodsLayout = (LinearLayout) findViewById(R.id.goodsLinearLayout);
        receiverTextView = (TextView) findViewById(R.id.receiverTextView);
        verificationTextView = (TextView) findViewById(R.id.verificationTv);
        deliveryTelTextView = (TextView) findViewById(R.id.deliveryTelTv);
        orderNumberTextView = (TextView) findViewById(R.id.orderNumberTv);
        orderTimeTextView = (TextView) findViewById(R.id.orderTimeTv);

        memoLayout = (RelativeLayout) findViewById(R.id.memoRelativeLayout);
        memoTextView = (TextView) findViewById(R.id.memoTextView);

        operateButton = (TextView) findViewById(R.id.operateButton);
        operateButton.setOnClickListener(this);

        adjustToolbarMargin();
    }

    /**
     * Scans the list in order and returns the first item whose product_id equals productId. It
     * returns null for an empty productId, a null or empty list, or no match, and it skips null
     * entries and items with empty ids. For example, ids ["A", null, "B"] with productId "B"
     * return the third item.
     */
    public final OwlOrderItemData findItemByProductId(List<OwlOrderItemData> items, String productId) {
        if (!StringUtils.isEmpty(productId)) {
            if (null != items && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    OwlOrderItemData orderItemData = items.get(i);
                    if (null != orderItemData) {
                        String itemProductId = orderItemData.getProduct_id();

                        if (!StringUtils.isEmpty(itemProductId)) {
                            if (itemProductId.equals(productId)) {
                                return orderItemData;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Holds at most one dialog at a time; onClick replaces it on each tap of the operate button.
     */
    public MessageConfirmDialog confirmDialog;

    @Override
    public void onConfirm(View dialog, Object... params) {
        // "1": use the validate code, "3": confirm self pickup
        String flag = (String) params[0];
        if (!StringUtils.isEmpty(flag)) {
            if ("1".equals(flag)) {
                if (null != validateCode) {
                    String orderId = validateCode.getOrderId();
                    if (!StringUtils.isEmpty(memberId)) {
                        submitVoucherUsed(memberId, flag, orderId, validateCodeText);
                    }
                }
            } else if ("3".equals(flag)) {
                if (null != order) {
                    String orderId = order.getId();
                    if (!StringUtils.isEmpty(memberId)) {
                        submitVoucherUsed(memberId, flag, orderId, validateCodeText);
                    }
                }
            }
        }
    }

    /**
     * Reads the display and navigation heights and applies a fully transparent white status bar
     * color. When StatusBarUtil reports state 0, it reapplies the color with a black base. It then
     * pushes the toolbar down by the navigation height.
     */
    public final void adjustToolbarMargin() {
        screenHelper = new ScreenHelper(CardVoucherDetailActivityV2.this);
        int displayHeight = screenHelper.getDisplayHeight();
        statusBarHeight = displayHeight;

        int navigationHeight = screenHelper.getNavigationHeight();
        statusBarTopInset = navigationHeight;

        // The alpha argument of 0x00 makes the color fully transparent, so only the white or black
        // base differs between this call and the one below.
        StatusBarUtil.setStatusBarColor(CardVoucherDetailActivityV2.this, this, 255, Color.argb(0X00, 0XFF, 0XFF, 0XFF), navigationHeight);
        int statusBarSpaceState = StatusBarUtil.getStatusBarState(CardVoucherDetailActivityV2.this);
        if (statusBarSpaceState == 0) {
            // Default status bar 100% transparent
            StatusBarUtil.setStatusBarColor(CardVoucherDetailActivityV2.this, this, 255, Color.argb(0X00, 0X00, 0X00, 0X00), navigationHeight);
        }

        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Only the top margin is set; for example, a navigationHeight of 72 places the toolbar 72
        // pixels below the top, with the other margins at 0.
        toolbarParams.setMargins(0, statusBarTopInset, 0, 0);
        toolbarLayout.setLayoutParams(toolbarParams);
    }

    /**
     * Puts the four values under the keys "m", "flag", "orderId" and "validateCode", serializes
     * them to JSON with GsonHelper and sends them with this activity as callback. The reply
     * therefore comes back through onSuccess, onError or onTimeout.
     */
    public final void submitVoucherUsed(String tmp_memId, String tmp_flag, String tmp_orderId, String tmp_verificationCode) {
        Map<String, Object> requestParamsMap = new HashMap<>();
        requestParamsMap.put("m", tmp_memId);
        requestParamsMap.put("flag", tmp_flag);
        requestParamsMap.put("orderId", tmp_orderId);
        requestParamsMap.put("validateCode", tmp_verificationCode);
        String strRequestParams = new GsonHelper().toJson(requestParamsMap);
        // The sequence number 4 is what onSuccess switches on; changing it here without changing
        // that case would drop the reply silently.
        getApp().serviceHelper.request(4, "bServerApi", "handler/order/VCUpdateToUsed.jsx", strRequestParams, this, null, null);
    }

    @Override
    public void onSuccess(int sequenceNumber, retrofit2.Response request, Object result) {
        switch (sequenceNumber) {
            case 4:
                // The result is cast to ResponseBody, so this relies on the request layer handing
                // over the raw body for this call.
                String resultStr = IsidUtils.readEncryptedBody((ResponseBody) result);
                if (!StringUtils.isEmpty(resultStr)) {
                    Response submitResponse = new GsonHelper().fromJson(resultStr, Response.class);
                    if (null != submitResponse) {
                        String returnCode = submitResponse.getCode();
                        if (!StringUtils.isEmpty(returnCode) && "0".equals(returnCode)) {
                            if (isGoodsLine) {
                                operateButton.setText("已自提");
                            } else {
                                operateButton.setText("验证码已使用");
                            }

                            // These are the same non-clickable state and blue outline that
                            // initData uses for an already used or picked-up order, so a reload
                            // shows the same look.
                            operateButton.setClickable(false);
                            operateButton.setTextColor(getResources().getColor(R.color.jinguanjia_booking_blue));
                            operateButton.setBackgroundResource(R.drawable.border_solid_transparent_sroke_color_booking_blue_btn_width_1dp_radius_20dp);
                        } else {
                            String msg = submitResponse.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showText(CardVoucherDetailActivityV2.this, msg);
                            } else {
                                ToastUtils.showText(CardVoucherDetailActivityV2.this, "使用失败");
                            }
                        }
                    } else {
                        ToastUtils.showText(CardVoucherDetailActivityV2.this, "使用失败");
                    }
                } else {
                    ToastUtils.showText(CardVoucherDetailActivityV2.this, "使用失败");
                }
                break;
        }
    }

    @Override
    public void onError(int sequenceNumber, int errorCode) {
        ToastUtils.showResource(CardVoucherDetailActivityV2.this, R.string.get_data_error);
    }

    @Override
    public void onTimeout(int sequenceNumber) {
        ToastUtils.showResource(CardVoucherDetailActivityV2.this, R.string.conn_time_out);
    }

    /**
     * Used for the first icon's thumbnail in both modes before it is handed to the image view.
     */
    public final String resizeImageUrl(String imageUrl) {
        // Passing -1 for both dimensions leaves the size choice to ServerUrls.resizeImageUrl.
        return ServerUrls.resizeImageUrl(imageUrl, -1, -1);
    }
}
