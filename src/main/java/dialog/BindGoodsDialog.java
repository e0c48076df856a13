/*
 * Builds the notice text once in the constructor and shows it with a single button. Because the
 * dialog cannot be cancelled, that button is the only way out; it dismisses and then calls
 * onNavigateBack.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * Tells that products were bound to a big code: the products' ids, the code with its name, the
 * brand and the cabinet. "返回" hands on to onNavigateBack.
 */
public class BindGoodsDialog extends Dialog implements View.OnClickListener {

    public interface BindDialogListener {
        void onNavigateBack(View view, Object... objs);
    }

    public BindDialogListener listener;
    public TextView contentTextView;

    public BindGoodsDialog(Context context, BindDialogListener listener, String goodsInfo, String bigCodeNum,
                           String bigCodeName, String brandName, String cabinetName, int theme) {
        super(context, theme);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bigcustomer_used_v2, null);
        contentTextView = (TextView) view.findViewById(R.id.contentTextView);
        // Brand and cabinet lines are added only when non-null, so with brand null and cabinet "A"
        // the text ends in "\n专柜：A"; an empty string still adds its label.
        contentTextView.setText("商品" + goodsInfo + "已绑定大码" + bigCodeNum + "(" + bigCodeName + ")"
                + (brandName == null ? "" : "\n品牌：" + brandName) + (cabinetName == null ? "" : "\n专柜：" + cabinetName));
        view.findViewById(R.id.cancelBtnTextView).setVisibility(View.GONE);
        TextView okButton = (TextView) view.findViewById(R.id.okBtnTextView);
        okButton.setText("返回");
        okButton.setOnClickListener(this);
        setCancelable(false);
        setContentView(view);
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // Called with no extra objects, after the dialog is gone.
        listener.onNavigateBack(view);
    }
}
