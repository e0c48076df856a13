/*
 * Collects one custom value for a product attribute and runs a two-step exchange with the backend
 * through the app's serviceHelper. The first step sends an add request; on a good reply the second
 * step queries the product's custom values for that attribute. Both replies arrive in the same
 * onSuccess, told apart by REQUEST_ADD and REQUEST_LIST. The values from the query are merged by
 * id into the caller's options list, which is changed in place, and only then does the dialog
 * dismiss itself. Every dismissal, cancel included, reaches the caller through Callback.onDismiss,
 * while transport errors are toasted and forwarded to errorCallback with the dialog left open.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.StandardValue;

import java.util.List;

import callback.ResponseCallback;
import toast.ToastUtils;
import util.StringUtils;

/**
 * 自定义规格：给商品的一个规格属性添加自己的规格值。添加成功后取回商品的自定义值，把新增的那个
 * 加到该属性的可选值里；关闭时通知调用方。请求失败同时转告调用方。
 */
public class AttrSelectDialog extends Dialog implements View.OnClickListener, ResponseCallback {

    /**
     * Request codes sent with each call and echoed back to onSuccess, so one callback can tell the
     * add reply from the list reply.
     */
    public static final int REQUEST_ADD = 134;
    public static final int REQUEST_LIST = 142;

    public Context context;
    public Callback callback;
    public ResponseCallback errorCallback;
    public String merchantId;
    public String productId;
    public String attrId;
    /**
     * The attribute's current values, owned by the caller. New values are appended to this same
     * list, so the caller sees them once the dialog closes.
     */
    public List<StandardValue> options;

    public EditText valueEditText;
    public TextView cancelButton;
    public TextView okButton;

    public AttrSelectDialog(Context context, Callback callback, ResponseCallback errorCallback, String merchantId,
                            String productId, String attrId, List<StandardValue> options, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
        this.errorCallback = errorCallback;
        this.merchantId = merchantId;
        this.productId = productId;
        this.attrId = attrId;
        this.options = options;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_attr_select, null);
        valueEditText = (EditText) view.findViewById(R.id.valueEditText);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
        // Hooked on dismiss rather than on the buttons, so the caller is told both after a
        // successful merge and after cancel, in both cases with no arguments.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onDismiss();
            }
        });
    }

    public Application app() {
        return (Application) context.getApplicationContext();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancelBtnTextView) {
            dismiss();
        } else if (view.getId() == R.id.okBtnTextView) {
            // Trimmed, so a value of only spaces counts as empty and is refused with a toast
            // before any request is sent.
            String value = valueEditText.getText().toString().trim();
            if (StringUtils.isEmpty(value)) {
                ToastUtils.show(context, "请输入规格值");
                return;
            }
            app().serviceHelper.addCustomStandard(REQUEST_ADD, merchantId, productId, attrId, value, this, null, null);
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response request, Object response) {
        AddProductResponse data = (AddProductResponse) response;
        // A missing body or any code other than "0" ends the exchange for either request. It shows
        // the server's message, or a fixed text when there is none, and leaves the dialog open for
        // another try.
        if (data == null || !"0".equals(data.getCode())) {
            ToastUtils.show(context, data == null || StringUtils.isEmpty(data.getMsg()) ? "添加自定义规格失败" : data.getMsg());
        } else if (requestCode == REQUEST_ADD) {
            // Nothing is merged from the add reply; the values are fetched again so that options
            // gains the new value as the server returns it, with its id.
            app().serviceHelper.queryCustomStandards(REQUEST_LIST, merchantId, productId, attrId, this, null, null);
        } else if (requestCode == REQUEST_LIST && data.getCustomStandards() != null) {
            for (StandardValue value : data.getCustomStandards()) {
                // A value is new when no option has the same id. Each new value is appended at
                // once, so a later repeat of the same id in the reply counts as known. Example:
                // options with ids a and b and a reply of a, b, c adds only c.
                boolean known = false;
                for (StandardValue option : options) {
                    known |= value.getId().equals(option.getId());
                }
                if (!known) {
                    options.add(value);
                }
            }
            dismiss();
        }
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        ToastUtils.show(context, "连接失败");
        errorCallback.onError(requestCode, errorCode);
    }

    @Override
    public void onFailure(int requestCode) {
        ToastUtils.show(context, "连接失败");
        errorCallback.onFailure(requestCode);
    }

    public interface Callback {
        void onDismiss(Object... args);
    }
}
