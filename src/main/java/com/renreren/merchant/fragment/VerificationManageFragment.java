/*
 * Screen for looking up an order by order number or phone number and, depending on verifyType, a
 * verification or pickup code. A click on the search button validates input and reads the merchant
 * id from the logged-in user. It then calls sendRequest with a numbered request type and
 * positional strings, choosing merchant or agent service calls by isAgent. Responses come back
 * through onSuccess, which hands validation replies to handleOrderDetail and search replies to
 * handleSearchResult; these open detail or order-list screens or show a toast. The setters must be
 * called before onActivityCreated, because that method reads isSelfCard and verifyType to choose
 * the host activity and the form layout.
 */
package com.renreren.merchant.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.CardVoucherDetailActivity;
import com.renreren.merchant.activity.MyOrderActivity;
import com.renreren.merchant.activity.OrderDetailActivity;
import com.renreren.merchant.activity.SelfCardActivity;
import com.renreren.merchant.activity.VerificationManageActivity;
import com.renreren.merchant.bean.order.Item;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.OrderDetailData;
import com.renreren.merchant.bean.order.SearchOrderData;
import com.renreren.merchant.bean.person.Login;

import util.StringUtils;
import toast.ToastUtils;

import java.util.List;

import app.fragment.BaseFragment;

public class VerificationManageFragment extends BaseFragment implements View.OnClickListener, ResponseCallback {

    /**
     * Every service call receives this view and its drawable cast to AnimationDrawable, so the
     * layout's image must hold an AnimationDrawable or sendRequest throws ClassCastException.
     */
    public ImageView loadingImage;
    /**
     * View fields are bound in onCreateView and stay null before it runs.
     */
    public RelativeLayout orderNumberLayout;
    public EditText orderNumberInput;
    public ImageView scanImage;
    public RelativeLayout phoneLayout;
    public EditText phoneInput;
    public RelativeLayout validateCodeLayout;
    public TextView validateCodeLabel;
    public EditText validateCodeInput;
    public Button searchButton;
    public TextView descriptionText;
    /**
     * 订单号
     */
    public String orderNumber;
    /**
     * 手机号
     */
    public String phoneNumber;
    /**
     * 验证码
     */
    public String validateCode;
    /**
     * 商户Id
     */
    public String merchantId;
    /**
     * 是否由SelfCardActivity进入
     */
    public boolean isSelfCard = false;
    /**
     * 是否为代理商身份
     */
    public boolean isAgent = false;
    /**
     * Only one of the two host references is assigned in onActivityCreated, based on isSelfCard;
     * the other stays null.
     */
    public SelfCardActivity selfCardActivity;
    public VerificationManageActivity verificationActivity;
    /**
     * Selects the mode: 0 needs a verification code, 1 a pickup code, and 2 searches with no code;
     * the default -1 matches no branch, so no mode-specific setup runs.
     */
    public int verifyType = -1;
    /**
     * Set only in verify mode 2, from the order number if given, otherwise from the phone number.
     */
    public String searchKey = "";

    @Override
    public void onSuccess(int requestType, retrofit2.Response rawResponse, Object obj) {
        // Each case is a request type issued by sendRequest: 17 and 62 are code validations for
        // merchant and agent, and 6 and 63 are order searches for merchant and agent. Any other
        // type is ignored.
        switch (requestType) {
            /**
             * 验证码验证
             */
            case 17:
                handleOrderDetail(obj);
                break;
            /**
             * 代理商验证码验证
             */
            case 62:
                handleOrderDetail(obj);
                break;
            /**
             * 代理商卡券码查询
             */
            case 63:
                handleSearchResult(obj);
                break;
            /**
             * 卡券码查询
             */
            case 6:
                handleSearchResult(obj);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be SelfCardActivity when isSelfCard is true and VerificationManageActivity
        // otherwise; any other host makes the cast throw ClassCastException.
        if (isSelfCard) {
            selfCardActivity = (SelfCardActivity) getActivity();
        } else {
            verificationActivity = (VerificationManageActivity) getActivity();
        }
        // Adjusts the code row for the mode: a verification-code label for 0, a pickup-code label
        // and hint for 1, and a hidden row for 2. The description text states which fields are
        // required.
        if (verifyType == 0) {
            validateCodeLayout.setVisibility(View.VISIBLE);
            validateCodeLabel.setText("验证码：");
            descriptionText.setText("订单号及手机号输入其一即可\n验证码必须输入");
        } else if (verifyType == 1) {
            validateCodeLayout.setVisibility(View.VISIBLE);
            validateCodeLabel.setText("自提码：");
            validateCodeInput.setHint("请输入自提码");
            descriptionText.setText("订单号及手机号输入其一即可\n自提码必须输入");
        } else if (verifyType == 2) {
            validateCodeLayout.setVisibility(View.GONE);
            descriptionText.setText("订单号及手机号输入其一即可");
        }
        // Both clickable views route to onClick, which tells them apart by id.
        scanImage.setOnClickListener(this);
        searchButton.setOnClickListener(this);
    }

    /**
     * 处理订单详情回调
     *
     * @param obj 返回对象
     */
    public final void handleOrderDetail(Object obj) {
        // A null result does nothing at all: no screen opens and no toast appears.
        OrderDetailData orderDetailData = (OrderDetailData) obj;
        if (orderDetailData != null) {
            String code = orderDetailData.getCode();
            // Only the code "0" counts as success; any other code shows the server's message.
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                Order order = orderDetailData.getOrder();
                if (order != null) {
                    // Verification-code mode accepts the order only if it has a non-empty
                    // orderType and the code on its first item equals the code the user typed.
                    if (verifyType == 0) {
                        String orderType = order.getOrderType();
                        if (!StringUtils.isEmpty(orderType)) {
                            List<Item> items = order.getItems();
                            if (items != null && items.size() > 0) {
                                // Only the first item's code is compared; later items are never
                                // checked.
                                Item item = items.get(0);
                                if (item != null) {
                                    String validateCodeStr = item.getValidateCode();
                                    // The comparison is exact and case-sensitive against the
                                    // trimmed input saved in onClick, so an entry of "1234 "
                                    // matches "1234".
                                    if (!StringUtils.isEmpty(validateCodeStr) && validateCode.equals(validateCodeStr)) {
                                        Intent intent = new Intent(context, CardVoucherDetailActivity.class);
                                        intent.putExtra("order", order);
                                        if (!StringUtils.isEmpty(merchantId)) {
                                            intent.putExtra("mid", merchantId);
                                        }
                                        // false marks a code-verification order, as opposed to the
                                        // pickup order in the type "2" branch, which passes true.
                                        intent.putExtra("isGoodsLine", false);
                                        startActivity(intent);
                                    } else {
                                        ToastUtils.showMessage(context, "没有符合要求的订单");
                                    }
                                } else {
                                    ToastUtils.showMessage(context, "没有符合要求的订单");
                                }
                            } else {
                                ToastUtils.showMessage(context, "订单类型未知");
                            }
                        } else {
                            ToastUtils.showMessage(context, "没有符合要求的订单");
                        }
                    } else {
                        // Pickup-code mode branches on the order's validateCodeType: "0" or "1"
                        // opens the order detail screen, "2" runs the first-item code check, "3"
                        // redirects the user to card verification, and anything else reports no
                        // match.
                        String validateCodeType = order.getValidateCodeType();
                        if (!StringUtils.isEmpty(validateCodeType)) {
                            if ("0".equals(validateCodeType)
                                    || "1".equals(validateCodeType)) {

                                // The detail screen gets the entered query values, not the order
                                // object, along with the mode as flagVal.
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.putExtra("sourceFrom", "FROM_VERIFICATION");
                                intent.putExtra("orderId", orderNumber);
                                // The int mode becomes a string extra, so mode 1 is sent as "1".
                                intent.putExtra("flagVal", verifyType + "");
                                intent.putExtra("mobile", phoneNumber);
                                intent.putExtra("code", validateCode);
                                startActivity(intent);

                            } else if ("2".equals(validateCodeType)) {
                                List<Item> items = order.getItems();
                                if (items != null && items.size() > 0) {
                                    Item item = items.get(0);
                                    if (item != null) {
                                        String validateCodeStr = item.getValidateCode();
                                        if (!StringUtils.isEmpty(validateCodeStr) && validateCode.equals(validateCodeStr)) {
                                            Intent intent = new Intent(context, CardVoucherDetailActivity.class);
                                            intent.putExtra("order", order);

                                            if (!StringUtils.isEmpty(merchantId)) {
                                                intent.putExtra("mid", merchantId);
                                            }
                                            // true marks this as the pickup path into the same
                                            // voucher screen.
                                            intent.putExtra("isGoodsLine", true);
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.showMessage(context, "没有符合要求的订单");
                                        }
                                    } else {
                                        ToastUtils.showMessage(context, "没有符合要求的订单");
                                    }
                                } else {
                                    ToastUtils.showMessage(context, "没有符合要求的订单");
                                }

                            } else if ("3".equals(validateCodeType)) {
                                ToastUtils.showMessage(context, "该订单为卡券订单，请前往卡券验证模块查找");
                            } else {
                                ToastUtils.showMessage(context, "没有符合要求的订单");
                            }
                        } else {
                            ToastUtils.showMessage(context, "没有符合要求的订单");
                        }
                    }

                } else {
                    ToastUtils.showMessage(context, "没有符合要求的订单");
                }

            } else {
                // Non-success replies show the server's msg as it arrives, even when it is empty.
                ToastUtils.showMessage(context, orderDetailData.getMsg());
            }
        }
    }

    /**
     * 处理查询结果
     *
     * @param obj 返回对象
     */
    public final void handleSearchResult(Object obj) {
        // Unlike handleOrderDetail, a null result here still tells the user that no order matched.
        SearchOrderData searchOrderData = (SearchOrderData) obj;
        if (searchOrderData != null) {
            String code = searchOrderData.getCode();
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                // A successful search does not read the result list; it opens MyOrderActivity with
                // the entered values. Agents skip the merchant-id check.
                if (isAgent) {
                    Intent intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("sourceFrom", "FROM_VERIFICATION");
                    intent.putExtra("orderId", orderNumber);
                    intent.putExtra("flagVal", verifyType + "");
                    intent.putExtra("mobile", phoneNumber);
                    startActivity(intent);
                } else {
                    // merchantId was refreshed from the login on the click that started this
                    // request.
                    if (!StringUtils.isEmpty(merchantId)) {
                        Intent intent = new Intent(context, MyOrderActivity.class);
                        intent.putExtra("sourceFrom", "FROM_VERIFICATION");
                        intent.putExtra("orderId", orderNumber);
                        intent.putExtra("flagVal", verifyType + "");
                        intent.putExtra("mobile", phoneNumber);
                        startActivity(intent);
                    } else {
                        ToastUtils.showMessage(context, "请先登录!");
                    }
                }
            } else {
                // When the server gives no message, the generic no-match text is shown instead.
                String msg = searchOrderData.getMsg();
                if (!StringUtils.isEmpty(msg)) {
                    ToastUtils.showMessage(context, msg);
                } else {
                    ToastUtils.showMessage(context, "没有符合要求的订单");
                }
            }
        } else {
            ToastUtils.showMessage(context, "没有符合要求的订单");
        }
    }


    /**
     * 获取布局View
     *
     * @param inflater           布局填充器
     * @param container          父容器
     * @param savedInstanceState 状态值
     * @return 获取到的View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_verification_manage, container, false);

        loadingImage = (ImageView) view.findViewById(R.id.loadingImg);
        orderNumberLayout = (RelativeLayout) view.findViewById(R.id.orderNumberRelativeLayout);
        orderNumberInput = (EditText) view.findViewById(R.id.orderNumberEditText);
        scanImage = (ImageView) view.findViewById(R.id.scanImageView);
        phoneLayout = (RelativeLayout) view.findViewById(R.id.phoneRelativeLayout);
        phoneInput = (EditText) view.findViewById(R.id.phoneEditText);
        validateCodeLayout = (RelativeLayout) view.findViewById(R.id.validateCodeRelativeLayout);
        validateCodeLabel = (TextView) view.findViewById(R.id.validateCodeTextView);
        validateCodeInput = (EditText) view.findViewById(R.id.validateCodeEditText);
        searchButton = (Button) view.findViewById(R.id.searchButton);
        descriptionText = (TextView) view.findViewById(R.id.desTextView);

        return view;
    }

    /**
     * 扫描填充信息
     *
     * @param str 扫描出来的字符
     */
    public void fillFromScan(String str) {
        // Fills the form from a scanned string made of dash-separated parts: order number, phone,
        // then code. For example "A1-B2-C3" sets order A1, phone B2 and code C3. Input with no
        // dash is ignored, and empty parts leave their fields unchanged.
        if (!StringUtils.isEmpty(str)) {
            if (str.contains("-")) {
                // String.split drops trailing empty parts, so "A1-" yields only ["A1"] and only
                // the order field is filled.
                String[] strs = str.split("-");
                if (strs != null && strs.length > 0) {
                    String orderNumberStr = strs[0];
                    if (!StringUtils.isEmpty(orderNumberStr)) {
                        orderNumberInput.setText(orderNumberStr);
                    }
                    if (strs.length > 1) {
                        String phone = strs[1];
                        if (!StringUtils.isEmpty(phone)) {
                            phoneInput.setText(phone);
                        }
                    }
                    // In search mode 2 the code row is hidden, so a third part is not copied into
                    // it.
                    if (verifyType != 2) {
                        if (strs.length > 2) {
                            String validateCodeStr = strs[2];
                            if (!StringUtils.isEmpty(validateCodeStr)) {
                                validateCodeInput.setText(validateCodeStr);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 事件监听
     *
     * @param v 监听控件
     */
    @Override
    public void onClick(View v) {
        // The search button checks its rules in a fixed order: at least one of order number or
        // phone, a valid phone if one is given, a logged-in user, and then mode-specific checks
        // before any request is sent.
        int id = v.getId();
        if (id == R.id.searchButton) {
            // Saved to fields because the result handlers read these values after the asynchronous
            // reply arrives.
            orderNumber = orderNumberInput.getText().toString().trim();
            phoneNumber = phoneInput.getText().toString().trim();
            if (StringUtils.isEmpty(orderNumber) && StringUtils.isEmpty(phoneNumber)) {
                ToastUtils.showMessage(context, "请输入订单号或手机号其中一项");
            } else {
                // An empty phone passes, because the order number alone is enough; only a
                // non-empty phone is format-checked.
                if (!StringUtils.isEmpty(phoneNumber)
                        && !StringUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showMessage(context, "请输入正确的手机号");
                } else {
                    // merchantId is re-read from the current login on every search, so a change of
                    // login takes effect on the next click.
                    Login login = getApp().loginUser;
                    if (login != null) {
                        merchantId = login.getMerchantId();
                        if (verifyType == 0) {

                            validateCode = validateCodeInput.getText().toString().trim();
                            if (StringUtils.isEmpty(validateCode)) {
                                ToastUtils.showMessage(context, "请输入验证码");
                            } else {
                                /**
                                 * 由于代理商会没有merchantId 因此针对代理商的做出特殊处理
                                 */
                                if (isAgent) {
                                    // Agent validation omits the merchant id. The second argument
                                    // is "0" here and "3" in pickup mode. For example, the call
                                    // (62, "0", order, phone, code) reaches validateAgentOrder
                                    // with the strings in that order.
                                    sendRequest(62,
                                            "0",
                                            orderNumber,
                                            phoneNumber,
                                            validateCode);
                                } else if (!StringUtils.isEmpty(merchantId)) {
                                    // Merchant validation puts merchantId first, so the same query
                                    // shifts one position: (17, merchantId, "0", order, phone,
                                    // code).
                                    sendRequest(17,
                                            merchantId,
                                            "0",
                                            orderNumber,
                                            phoneNumber,
                                            validateCode);
                                } else {
                                    ToastUtils.showMessage(context, "请先登录!");
                                }
                            }

                        } else if (verifyType == 1) {

                            validateCode = validateCodeInput.getText().toString().trim();
                            if (StringUtils.isEmpty(validateCode)) {
                                ToastUtils.showMessage(context, "请输入自提码");
                            } else {
                                if (isAgent) {
                                    sendRequest(62,
                                            "3",
                                            orderNumber,
                                            phoneNumber,
                                            validateCode);
                                } else if (!StringUtils.isEmpty(merchantId)) {
                                    sendRequest(17,
                                            merchantId,
                                            "3",
                                            orderNumber,
                                            phoneNumber,
                                            validateCode);
                                } else {
                                    ToastUtils.showMessage(context, "请先登录!");
                                }
                            }

                        } else if (verifyType == 2) {
                            /**
                             * 由于代理商会没有merchantId 因此针对代理商的做出特殊处理
                             */
                            if (!StringUtils.isEmpty(orderNumber)) {
                                // The order number takes precedence; at least one of the two is
                                // non-empty by this point, so searchKey is always assigned before
                                // use.
                                searchKey = orderNumber;
                            } else if (!StringUtils.isEmpty(phoneNumber)) {
                                searchKey = phoneNumber;
                            }
                            if (isAgent) {
                                // Ten strings: searchKey at index 2, "300X300" at 7, and "1" and
                                // "10" at 8 and 9, which sendRequest parses to integers.
                                sendRequest(63, "", "", searchKey, "", "", "", "", "300X300", "1", "10");
                            } else {
                                if (!StringUtils.isEmpty(merchantId)) {
                                    // Fourteen strings: merchantId at index 0, searchKey at 3,
                                    // "300X300" at 11, and "1" and "10" at 12 and 13, parsed to
                                    // integers in sendRequest.
                                    sendRequest(6,
                                            merchantId,
                                            "",
                                            "",
                                            searchKey,
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "300X300",
                                            "1",
                                            "10");
                                } else {
                                    ToastUtils.showMessage(context, "请先登录!");
                                }
                            }
                        }
                    } else {
                        ToastUtils.showMessage(context, "请先登录!");
                    }
                }
            }
        } else if (id == R.id.scanImageView) {
            // Only the host reference set in onActivityCreated is non-null, so exactly one scanner
            // call runs.
            if (selfCardActivity != null) {
                selfCardActivity.openScanner();
            }
            if (verificationActivity != null) {
                verificationActivity.openScanner();
            }
        }
    }

    /**
     * 页面请求
     *
     * @param requestType 请求类型
     * @param strs        请求参数
     */
    public final void sendRequest(final int requestType, final String... strs) {
        // Unpacks the positional strings for each request type and passes this fragment as the
        // callback, so replies return to onSuccess, onTimeout or onError. Callers must supply at
        // least as many strings as each case indexes, or an ArrayIndexOutOfBoundsException is
        // thrown. Unknown types send nothing.
        switch (requestType) {
            /**
             * 卡券码查询
             */
            case 6:
                // Uses indexes 0 to 11 as strings, and parses indexes 12 and 13 with
                // Integer.valueOf, which throws NumberFormatException on non-numeric text.
                getApp().serviceHelper.searchMerchantOrders(requestType,
                        strs[0],
                        strs[1],
                        strs[2],
                        strs[3],
                        strs[4],
                        strs[5],
                        strs[6],
                        strs[7],
                        strs[8],
                        strs[9],
                        strs[10],
                        strs[11],
                        Integer.valueOf(strs[12]),
                        Integer.valueOf(strs[13]),
                        this,
                        loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                break;
            /***
             * 验证码验证
             */
            case 17:
                // Five strings plus a fixed "300X300" argument added here, so callers do not pass
                // it.
                getApp().serviceHelper.validateMerchantOrder(requestType,
                        strs[0],
                        strs[1],
                        strs[2],
                        strs[3],
                        strs[4],
                        "300X300",
                        this,
                        loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                break;
            /***
             * 代理商 验证码验证
             */
            case 62:
                // Same as the merchant validation but with four strings, because there is no
                // merchant id.
                getApp().serviceHelper.validateAgentOrder(requestType,
                        strs[0],
                        strs[1],
                        strs[2],
                        strs[3],
                        "300X300",
                        this,
                        loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                break;
            /***
             * 代理商 卡券码查询
             */
            case 63:
                // Indexes 0 to 7 are passed as strings, and 8 and 9 are parsed as integers.
                getApp().serviceHelper.searchAgentOrders(requestType,
                        strs[0],
                        strs[1],
                        strs[2],
                        strs[3],
                        strs[4],
                        strs[5],
                        strs[6],
                        strs[7],
                        Integer.valueOf(strs[8]),
                        Integer.valueOf(strs[9]),
                        this,
                        loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                break;
        }
    }

    /**
     * 请求时间超时
     */
    @Override
    public void onTimeout(int requstType) {
        // Same message for every request type; the type is not used.
        ToastUtils.showMessageRes(context, R.string.conn_time_out);
    }

    /**
     * 请求发生错误
     *
     * @param requstType 请求类型
     * @param errorCode  错误码
     */
    @Override
    public void onError(int requstType, int errorCode) {
        // The error code is not shown; every failure gives the same generic message.
        ToastUtils.showMessageRes(context, R.string.get_data_error);
    }

    /**
     * 获取页面名称
     *
     * @return 获取页面名称
     */
    @Override
    public String getPageName() {
        // Fixed name returned to BaseFragment, independent of the mode or host.
        return "VerificationManageFragment";
    }

    /**
     * 是否为代理商页面进入
     *
     * @param isAgent 是否为代理商
     * @return 当前碎片
     */
    public VerificationManageFragment setAgent(boolean isAgent) {
        // Returns this so the setters can be chained when the fragment is created, before
        // onActivityCreated reads the values.
        this.isAgent = isAgent;
        return this;
    }

    /**
     * 是否由SelfCardActivity进入
     *
     * @param isSelfCard 是否由SelfCardActivity进入
     * @return 当前碎片
     */
    public VerificationManageFragment setSelfCard(boolean isSelfCard) {
        this.isSelfCard = isSelfCard;
        return this;
    }

    /**
     * 设置验证类型
     *
     * @param verifyType 验证类型
     * @return 当前碎片
     */
    public VerificationManageFragment setVerifyType(int verifyType) {
        // Must be set before onActivityCreated, which configures the code row from this value;
        // changing it later affects request building but not the layout.
        this.verifyType = verifyType;
        return this;
    }
}
