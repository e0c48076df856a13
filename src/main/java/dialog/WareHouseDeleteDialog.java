/*
 * Asks the user to confirm deleting a named warehouse, and on OK sends the shop id and the
 * warehouse id as a delete request through the activity's request manager. The dialog handles its
 * own response. A parsed OrderWareHouseAddData with code "0" shows a success toast, tells the
 * listener and closes the dialog. Any other result shows a server or generic failure toast and
 * leaves the dialog open. The requesting flag blocks a second request until a callback clears it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.RenreRenBaseActivity;
import com.renreren.merchant.bean.order.OrderWareHouseAddData;

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import retrofit2.Response;
import util.StringUtils;
import toast.ToastUtils;
import json.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除仓库确认弹出框
 */
public class WareHouseDeleteDialog extends Dialog implements View.OnClickListener, ResponseCallback {
    public Context context;
    public RenreRenBaseActivity activity;
    public DeleteWareHouseListener listener;
    public TextView nameTextView;
    public RelativeLayout btnLayout;
    public TextView cancelButton;
    public TextView okButton;
    public ImageView imageView;
    public String shopId;
    public String warehouseId;
    public String warehouseName;
    public int screenWidth;
    /**
     * True from the OK tap that sends a request until onSuccess for id 166, onFailure or onError
     * runs.
     */
    public boolean requesting = false;

    /**
     * warehouseName is used only for the prompt text, while shopId and warehouseId are what the
     * request needs.
     */
    public WareHouseDeleteDialog(Context context, RenreRenBaseActivity activity,
                                       DeleteWareHouseListener listener, ImageView imageView,
                                 String shopId, String warehouseId, String warehouseName, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.imageView = imageView;
        this.shopId = shopId;
        this.warehouseId = warehouseId;
        this.warehouseName = warehouseName;
        // 屏幕宽度
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_order_ware_house_del_v2, null);
        nameTextView = rootView.findViewById(R.id.orderWareHouseTitleTextView);
        // An empty name falls back to a prompt without it. A name such as East is placed between
        // the fixed question phrases.
        if (!StringUtils.isEmpty(warehouseName)){
            nameTextView.setText("确定要删除"+warehouseName+"吗？");
        }else{
            nameTextView.setText("确定要删除吗？");
        }
        btnLayout = rootView.findViewById(R.id.btnRelativeLayout);
        cancelButton = rootView.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = rootView.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
    }

    //删除仓库
    public final void deleteWareHouse(String _shopId, String _warehouseId){
        // Only the two ids are sent, put in a map that GsonHelper serializes to JSON.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("m", _shopId);
        paramMap.put("warehouseId", _warehouseId);
        GsonHelper gsonHelper = new GsonHelper();
        String encryptParam = gsonHelper.toJson(paramMap);
        // Tag 166 ties the response to this dialog's onSuccess branch. The reply is parsed with
        // the add-result type, and only its code and msg are read.
        activity.getRequestManager().serviceHelper.request(166, "bServerApi",
                "handler/warehouse/WarehouseDelete.jsx", encryptParam,
                this, null, null);
    }

    //HTTP响应回调
    @Override
    public void onSuccess(int controllerId, Response request, Object result) {
        // Responses with any other id are ignored and leave requesting unchanged.
        if (controllerId == 166){
            ResponseBody responseBody = (ResponseBody) result;
            String responseBodyString = IsidUtils.readEncryptedBody(responseBody);
            if(!StringUtils.isEmpty(responseBodyString)){
                GsonHelper gsonHelper = new GsonHelper();
                OrderWareHouseAddData orderWareHouseAddData = gsonHelper.fromJson(
                        responseBodyString, OrderWareHouseAddData.class);
                if (orderWareHouseAddData!=null){
                    String code = orderWareHouseAddData.getCode();
                    // 删除成功
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.show(context, "删除仓库信息成功");
                        if (listener!=null){
                            // The listener is called with no arguments, before dismiss.
                            listener.onDeleted();
                        }
                        dismiss();
                    }else{
                        // 删除失败
                        String msg = orderWareHouseAddData.getMsg();
                        // The server's msg is shown when present, and a generic failure text
                        // otherwise.
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(context, msg);
                        }else{
                            ToastUtils.show(context, "删除仓库信息失败");
                        }
                    }
                }else{
                    ToastUtils.show(context, "删除仓库信息失败");
                }
            }else{
                ToastUtils.show(context, "删除仓库信息失败");
            }
            // The flag is cleared after every branch, so the user can retry once a failure toast
            // appears.
            requesting = false;
        }
    }

    @Override
    public void onFailure(int controllerId) {
        // No toast is shown here. The dialog stays open and the flag is reset so OK can be pressed
        // again.
        requesting = false;
    }

    @Override
    public void onError(int controllerId, int requestQueueId) {
        requesting = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancelBtnTextView:
                dismiss();
                break;
            case R.id.okBtnTextView:
                //shopId为空
                if (StringUtils.isEmpty(shopId)){
                    ToastUtils.show(context, "商家id为空，删除失败");
                    return;
                }
                //warehouseId为空
                if (StringUtils.isEmpty(warehouseId)){
                    ToastUtils.show(context, "仓库id为空，删除失败");
                    return;
                }
                if (!requesting) {
                    // With no activity the tap does nothing and the flag stays false.
                    if (activity!=null){
                        requesting = true;
                        deleteWareHouse(shopId, warehouseId);
                    }
                }else{
                    ToastUtils.show(context, "正在请求，请稍后......");
                }
                break;
            default:
                break;
        }
    }

    public interface DeleteWareHouseListener {
        /**
         * 删除仓库成功
         */
        void onDeleted(Object ...args);
    }
}
