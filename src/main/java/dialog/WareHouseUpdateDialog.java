/*
 * Edits an existing warehouse. The constructor keeps the OrderWareHouseItemData, and initView
 * prefills the name, contact and phone fields from it. On OK, the item's id, the shop id and the
 * three trimmed fields are checked and then sent as an update request through the activity's
 * request manager. The dialog receives the response itself: code "0" means success, which shows a
 * toast, notifies the listener and closes the dialog, and any other result shows a toast and
 * leaves it open. The requesting flag holds off repeat submits until a callback clears it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.RenreRenBaseActivity;
import com.renreren.merchant.bean.order.OrderWareHouseAddData;
import com.renreren.merchant.bean.order.OrderWareHouseItemData;

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import retrofit2.Response;
import util.StringUtils;
import toast.ToastUtils;
import json.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改仓库信息弹出框，打开时填入原仓库信息
 */
public class WareHouseUpdateDialog extends Dialog implements View.OnClickListener, ResponseCallback {
    public Context context;
    public RenreRenBaseActivity activity;
    public UpdateWareHouseListener listener;
    public EditText wareHouseNameEditText;
    public EditText contactNameEditText;
    public EditText contactMobileEditText;
    public RelativeLayout btnLayout;
    public TextView cancelButton;
    public TextView okButton;
    public ImageView imageView;
    public String shopId;
    public int screenWidth;
    /**
     * Supplies the warehouse id sent on update and the prefilled values. When it is null, the
     * fields start as the layout leaves them and OK does nothing.
     */
    public OrderWareHouseItemData wareHouseItem;
    /**
     * True from the OK tap that sends a request until onSuccess for id 164, onFailure or onError
     * runs.
     */
    public boolean requesting = false;

    public WareHouseUpdateDialog(Context context, RenreRenBaseActivity activity,
                                 UpdateWareHouseListener listener, ImageView imageView,
                                 String shopId, OrderWareHouseItemData wareHouseItem, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.listener = listener;
        this.imageView = imageView;
        this.shopId = shopId;
        // Stored before initView, because initView reads it to fill the fields.
        this.wareHouseItem = wareHouseItem;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_order_ware_house_update_v2, null);
        wareHouseNameEditText = rootView.findViewById(R.id.wareHouseNameValEditText);
        contactNameEditText = rootView.findViewById(R.id.contactNameValEditText);
        contactMobileEditText = rootView.findViewById(R.id.contactMobileValEditText);
        // Each empty or null value is written as an empty string, so that field starts blank.
        if (wareHouseItem!=null){
            String name = wareHouseItem.getName();
            if (!StringUtils.isEmpty(name)){
                wareHouseNameEditText.setText(name);
            }else{
                wareHouseNameEditText.setText("");
            }
            String contactName = wareHouseItem.getContactName();
            if (!StringUtils.isEmpty(contactName)){
                contactNameEditText.setText(contactName);
            }else{
                contactNameEditText.setText("");
            }
            String contactMobile = wareHouseItem.getContactMobile();
            if (!StringUtils.isEmpty(contactMobile)){
                contactMobileEditText.setText(contactMobile);
            }else{
                contactMobileEditText.setText("");
            }
        }
        btnLayout = rootView.findViewById(R.id.btnRelativeLayout);
        cancelButton = rootView.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = rootView.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
    }

    //修改仓库
    public final void updateWareHouse(String _shopId, String _warehouseId,
                                 String wareHouseName, String contactName, String contactMobile){
        // The map carries the shop id, the item's warehouse id and the edited values, and
        // GsonHelper serializes it to JSON.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("m", _shopId);
        paramMap.put("warehouseId", _warehouseId);
        paramMap.put("warehouseName", wareHouseName);
        paramMap.put("contactName", contactName);
        paramMap.put("contactMobile", contactMobile);
        GsonHelper gsonHelper = new GsonHelper();
        String encryptParam = gsonHelper.toJson(paramMap);
        // Tag 164 routes the response to this dialog's onSuccess branch. The reply is parsed with
        // the same result type as the add and delete dialogs, and only its code and msg are read.
        activity.getRequestManager().serviceHelper.request(164, "bServerApi",
                "handler/warehouse/WarehouseUpdate.jsx", encryptParam,
                this, null, null);
    }

    //HTTP响应回调
    @Override
    public void onSuccess(int controllerId, Response request, Object result) {
        // Other ids are ignored and leave requesting as it was.
        if (controllerId == 164){
            ResponseBody responseBody = (ResponseBody) result;
            String responseBodyString = IsidUtils.readEncryptedBody(responseBody);
            if(!StringUtils.isEmpty(responseBodyString)){
                GsonHelper gsonHelper = new GsonHelper();
                OrderWareHouseAddData orderWareHouseAddData = gsonHelper.fromJson(
                        responseBodyString, OrderWareHouseAddData.class);
                if (orderWareHouseAddData!=null){
                    String code = orderWareHouseAddData.getCode();
                    // 修改成功
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.show(context, "修改仓库信息成功");
                        if (listener!=null){
                            // The listener is told of the change, with no arguments, before the
                            // dialog closes.
                            listener.onUpdated();
                        }
                        dismiss();
                    }else{
                        // 修改失败
                        String msg = orderWareHouseAddData.getMsg();
                        // A non-empty server msg takes priority over the generic failure text.
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(context, msg);
                        }else{
                            ToastUtils.show(context, "修改仓库信息失败");
                        }
                    }
                }else{
                    ToastUtils.show(context, "修改仓库信息失败");
                }
            }else{
                ToastUtils.show(context, "修改仓库信息失败");
            }
            // The flag is reset after every branch, so a failed update can be retried from the
            // same dialog.
            requesting = false;
        }
    }

    @Override
    public void onFailure(int controllerId) {
        // Failure and error show nothing. They only allow another OK tap.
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
                //仓库信息为空
                if (wareHouseItem==null){
                    break;
                }
                // The id comes from the item and not from the form, so the user cannot change
                // which warehouse is updated.
                String warehouseId = wareHouseItem.getId();
                //warehouseId为空
                if (StringUtils.isEmpty(warehouseId)){
                    ToastUtils.show(context, "仓库id为空，修改失败");
                    return;
                }
                //shopId为空
                if (StringUtils.isEmpty(shopId)){
                    ToastUtils.show(context, "商家id为空，修改失败");
                    return;
                }
                // 仓库名称
                String wareHouseName = wareHouseNameEditText.getText().toString().trim();
                if (StringUtils.isEmpty(wareHouseName)) {
                    ToastUtils.show(context, "请填写仓库名称");
                    return;
                }
                // 联系人
                String contactName = contactNameEditText.getText().toString().trim();
                if (StringUtils.isEmpty(contactName)) {
                    ToastUtils.show(context, "请填写联系人");
                    return;
                }
                // 联系电话
                String contactMobile = contactMobileEditText.getText().toString().trim();
                if (StringUtils.isEmpty(contactMobile)) {
                    ToastUtils.show(context, "请填写联系电话");
                    return;
                }
                if (!requesting) {
                    // With no activity nothing is sent and requesting stays false.
                    if (activity!=null){
                        requesting = true;
                        updateWareHouse(shopId, warehouseId, wareHouseName, contactName, contactMobile);
                    }
                }else{
                    ToastUtils.show(context, "正在请求，请稍后......");
                }
                break;
            default:
                break;
        }
    }

    public interface UpdateWareHouseListener {
        /**
         * 修改仓库成功
         */
        void onUpdated(Object ...args);
    }
}
