/*
 * Asks the user to confirm deleting one SKU's attribute set and returns the SKU object on
 * agreement. initView builds the title from the SKU's attribute names. It falls back to a generic
 * question when there is no SKU or no names. onClick closes on either button, and OK calls the
 * listener only when both the SKU and the listener exist.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.OwlSku;

import util.StringUtils;

/**
 * 删除商品规格属性弹出框
 *
 */

public class SkuAttrDeleteDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnSkuAttrDeleteListener listener;

    public OwlSku sku;

    public TextView cancelButton;
    public TextView okButton;
    public TextView titleTextView;

    public SkuAttrDeleteDialog(Context context, OnSkuAttrDeleteListener onSkuAttrDeleteListener, OwlSku sku, int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.listener = onSkuAttrDeleteListener;
        this.sku = sku;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_skus_attr_del_v2,null);
        titleTextView = (TextView) view.findViewById(R.id.skuAttrDelTitleTextView);
        String attr = "";
        // A null sku leaves attr empty, which selects the generic title below.
        if (this.sku != null){
            attr = this.sku.getAttrNames();
        }
        String title = "";
        // With attribute names "Red", the title reads 确定要删除属性Red吗？. The names are inserted as they
        // are, with no separator or quoting.
        if (!StringUtils.isEmpty(attr)){
            title = "确定要删除属性"+attr+"吗？";
        }else{
            title = "确定要删除该属性吗？";
        }
        titleTextView.setText(title);
        cancelButton = (TextView) view.findViewById(R.id.cancelBtnTextView);
        cancelButton.setOnClickListener(this);
        okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.cancelBtnTextView:
                this.dismiss();
                break;
            case R.id.okBtnTextView:
                if (this.sku != null && this.listener != null){
                    // The sku is the only vararg, so the listener finds it at objects[0] and must
                    // cast it back.
                    this.listener.onConfirm(this.sku);
                }
                this.dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnSkuAttrDeleteListener{
        void onConfirm(Object... objects);
    }
}
