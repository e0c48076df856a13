/*
 * Collects a warehouse name, a contact name and a contact phone, and on OK sends them with the
 * shop id as a warehouse-add request through the activity's request manager. The dialog is its own
 * ResponseCallback. onSuccess reads the body, parses it into OrderWareHouseAddData and treats code
 * "0" as success, which shows a toast, notifies the listener and dismisses. Any other outcome
 * shows a toast and leaves the dialog open. The requesting flag is set before each request and
 * cleared by the callbacks, so a second OK tap while waiting only shows a wait message.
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

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import retrofit2.Response;
import util.StringUtils;
import toast.ToastUtils;
import json.GsonHelper;

import java.util.HashMap;
import java.util.Map;

public class WareHouseAddDialog extends Dialog implements View.OnClickListener, ResponseCallback {
    public Context context;
    public RenreRenBaseActivity activity;
    public AddWareHouseListener addListener;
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
     * Blocks duplicate submits. It is true from the OK tap that starts a request until onSuccess
     * for id 165, onFailure or onError runs.
     */
    public boolean requesting = false;

    public WareHouseAddDialog(Context context, RenreRenBaseActivity activity,
                              AddWareHouseListener addListener, ImageView imageView, String shopId, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.activity = activity;
        this.addListener = addListener;
        this.imageView = imageView;
        this.shopId = shopId;
        screenWidth = this.context.getResources().getDisplayMetrics().widthPixels;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_order_ware_house_add_v2, null);
        wareHouseNameEditText = rootView.findViewById(R.id.wareHouseNameValEditText);
        contactNameEditText = rootView.findViewById(R.id.contactNameValEditText);
        contactMobileEditText = rootView.findViewById(R.id.contactMobileValEditText);
        btnLayout = rootView.findViewById(R.id.btnRelativeLayout);
        cancelButton = rootView.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = rootView.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
    }

    //新增仓库
    public final void addWareHouse(String _shopId, String wareHouseName, String contactName, String contactMobile){
        // The values go into a map that GsonHelper serializes to JSON. onClick passes inputs that
        // are already trimmed and checked to be non-empty.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("m", _shopId);
        paramMap.put("warehouseName", wareHouseName);
        paramMap.put("contactName", contactName);
        paramMap.put("contactMobile", contactMobile);
        GsonHelper gsonHelper = new GsonHelper();
        String encryptParam = gsonHelper.toJson(paramMap);
        // Controller id 165 tags this request, and passing this makes the dialog receive the
        // result callbacks.
        activity.getRequestManager().serviceHelper.request(165, "bServerApi",
                "handler/warehouse/WarehouseAdd.jsx", encryptParam,
                this, null, null);
    }

    //HTTP响应回调
    @Override
    public void onSuccess(int controllerId, Response request, Object result) {
        // Only responses tagged 165 are handled, and requesting is cleared inside this branch
        // alone.
        if (controllerId == 165){
            ResponseBody responseBody = (ResponseBody) result;
            // The body text is read through IsidUtils.readEncryptedBody before parsing, and an
            // empty result is reported as a failure.
            String responseBodyString = IsidUtils.readEncryptedBody(responseBody);
            if(!StringUtils.isEmpty(responseBodyString)){
                GsonHelper gsonHelper = new GsonHelper();
                OrderWareHouseAddData orderWareHouseAddData = gsonHelper.fromJson(
                        responseBodyString, OrderWareHouseAddData.class);
                if (orderWareHouseAddData!=null){
                    String code = orderWareHouseAddData.getCode();
                    // 新增成功
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        ToastUtils.show(context, "新增仓库信息成功");
                        if (addListener!=null){
                            addListener.onWareHouseAdded();
                        }
                        // The listener is told before the dialog closes, and it is called with no
                        // arguments.
                        dismiss();
                    }else{
                        // 新增失败
                        String msg = orderWareHouseAddData.getMsg();
                        // The server's message is shown when it is present, and a generic failure
                        // text is shown when it is empty.
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(context, msg);
                        }else{
                            ToastUtils.show(context, "新增仓库信息失败");
                        }
                    }
                }else{
                    ToastUtils.show(context, "新增仓库信息失败");
                }
            }else{
                ToastUtils.show(context, "新增仓库信息失败");
            }
            // The flag is cleared after every branch above, so the user can retry after a failure
            // toast.
            requesting = false;
        }
    }

    @Override
    public void onFailure(int controllerId) {
        // Failure and error show no message here. They only re-enable submission, and the dialog
        // stays open.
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
                    ToastUtils.show(context, "商家id为空，新增失败");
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
                    // Without an activity there is no request manager to call, so the tap does
                    // nothing and requesting stays false.
                    if (activity!=null){
                        requesting = true;
                        addWareHouse(shopId, wareHouseName, contactName, contactMobile);
                    }
                }else{
                    ToastUtils.show(context, "正在请求，请稍后......");
                }
                break;
            default:
                break;
        }
    }

    public interface AddWareHouseListener {
        /**
         * 新增仓库成功
         */
        void onWareHouseAdded(Object ...args);
    }
}
