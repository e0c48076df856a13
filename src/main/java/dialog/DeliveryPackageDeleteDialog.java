/*
 * Confirms and then deletes one delivery package through a network call. Tapping OK checks that
 * the shop id and package id are present, sets the requesting flag and sends request code 168.
 * onSuccess, onFailure and onError each clear that flag. Only a server code of "0" shows the
 * success toast, calls the delete listener and dismisses the dialog. Cancel closes the dialog
 * without sending anything, and the title names the bill number when one is given.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.renreren.merchant.R;
import com.renreren.merchant.activity.RenreRenBaseActivity;
import com.renreren.merchant.bean.Response;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import callback.ResponseCallback;
import app.imaging.IsidUtils;
import toast.ToastUtils;
import util.StringUtils;

public class DeliveryPackageDeleteDialog extends Dialog implements View.OnClickListener, ResponseCallback {

    public Context context;
    public RenreRenBaseActivity activity;
    public int screenWidth;
    public TextView titleTextView;
    public RelativeLayout btnLayout;
    public TextView cancelBtnTextView;
    public TextView okBtnTextView;

    public ImageView loadingImageView; //加载

    public OnDeleteListener listener; //删除监听器

    public String shopId;
    public String deliveryPackageId; //包裹单id

    /**
     * Used only to build the title text; a null or empty value falls back to the question without
     * a number.
     */
    public String billNo;

    /**
     * Blocks a second delete while one is in flight. onClick sets it just before requestDelete,
     * and the callbacks clear it.
     */
    public boolean requesting = false;

    public DeliveryPackageDeleteDialog(Context context, RenreRenBaseActivity activity, OnDeleteListener listener,
                                       ImageView loadingImageView, String shopId, String deliveryPackageId, String billNo, int theme) {
        super(context, theme);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.loadingImageView = loadingImageView;
        this.shopId = shopId;
        this.deliveryPackageId = deliveryPackageId;
        this.billNo = billNo;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        initView();
    }

    /**
     * Serializes a map with the keys m and deliveryPackageId to JSON with Gson and hands it to the
     * activity's ApiClient along with the loading image. That image's drawable must be an
     * AnimationDrawable, or the cast throws. Request code 168 must match the check in onSuccess.
     */
    public final void requestDelete(String shopId, String deliveryPackageId) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("m", shopId);
        paramMap.put("deliveryPackageId", deliveryPackageId);
        Gson gson = new Gson();
        String param = gson.toJson(paramMap);
        ApiClient apiClient = activity.getNetworkManager().serviceHelper;
        apiClient.request(168,
                "bServerApi",
                "handler/order/DeliveryPackageDelete.jsx",
                param, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_delivery_package_del_v2, null);
        titleTextView = (TextView) view.findViewById(R.id.orderDeliveryPackageTitleTextView);
        if(!StringUtils.isEmpty(billNo)) {
            titleTextView.setText("确定要删除包裹单号："+billNo +"的包裹单吗？");
        }else{
            titleTextView.setText("确定要删除包裹单吗？");
        }
        btnLayout = (RelativeLayout) view.findViewById(R.id.btnRelativeLayout);
        cancelBtnTextView = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelBtnTextView.setOnClickListener(this);
        okBtnTextView = (TextView) view.findViewById(R.id.okBtnTextView);
        okBtnTextView.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response networkRequest, Object data) {
        String json;
        // Responses for any other request code are ignored and leave requesting unchanged.
        if (requestCode == 168) {
            requesting = false;
            ResponseBody responseBody = (ResponseBody) data;
            // The body is decoded by IsidUtils.readEncryptedBody before Gson parses it; an empty
            // result is reported as a failure.
            json = IsidUtils.readEncryptedBody(responseBody);
            if (!StringUtils.isEmpty(json)) {
                Gson gson = new Gson();
                Response response = gson.fromJson(json, Response.class);
                if (response != null) {
                    String code = response.getCode();
                    // Success needs the code to be exactly "0". Any other code shows the server's
                    // msg, or the generic failure text when msg is empty.
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.showMessage(context, "删除包裹单信息成功");
                        if (listener != null) {
                            listener.onSuccess();
                        }

                        // The dialog closes only on success; in every failure branch it stays
                        // open, so OK can be tapped again.
                        dismiss();

                    } else {
                        String msg = response.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.showMessage(context, msg);
                        } else {
                            ToastUtils.showMessage(context, "删除包裹单信息失败");
                        }
                    }

                } else {
                    ToastUtils.showMessage(context, "删除包裹单信息失败");
                }

            } else {
                ToastUtils.showMessage(context, "删除包裹单信息失败");
            }
        }
    }

    @Override
    public void onFailure(int requestCode) {
        // Network failures and error codes only clear the flag and show no message, so the user
        // can retry.
        requesting = false;
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        requesting = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.cancelBtnTextView:
                dismiss();
                break;

            case R.id.okBtnTextView:
                // A missing shop id is reported before a missing package id, and neither case
                // sends a request.
                if (StringUtils.isEmpty(shopId)) {
                    ToastUtils.showMessage(context, "商家id为空，删除失败");

                } else if (StringUtils.isEmpty(deliveryPackageId)) {
                    ToastUtils.showMessage(context, "包裹单id为空，删除失败");

                } else {
                    if (!requesting) {
                        // With a null activity nothing is sent and requesting stays false, since
                        // requestDelete needs the activity's network manager.
                        if (activity != null) {
                            requesting = true;
                            requestDelete(shopId, deliveryPackageId);
                        }

                    } else {
                        ToastUtils.showMessage(context, "正在请求，请稍后......");
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 删除监听器接口：删除
     */
    public interface OnDeleteListener {
        public void onSuccess(Object... objects);
    }
}
