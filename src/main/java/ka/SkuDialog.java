/*
 * Lists one product's skus as rows whose tag is the Sku itself; tapping a row flips that Sku's
 * checked flag in place and redraws the row, and OK asks the listener to refresh. The checks live
 * in the Sku objects handed to setSkus, so the caller's own list holds the choice.
 */
package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Sku;

import java.util.ArrayList;

import adapter.GoodsAdapter;

/**
 * The skus of one product, to check for binding: a tapped sku toggles its check, "确定" hands on to
 * the list's onAdapterRefresh.
 */
public class SkuDialog extends Dialog implements View.OnClickListener {

    /** Opens the dialog for the product row tapped (its position is the tag could_bind_goods_position). */
    public interface OnSkuDialogListener {
        void showSkuDialog(View whoClick, Object... data);
    }

    public Context context;
    public GoodsAdapter.OnGoodsItemListener listener;
    public LinearLayout skuListLayout;

    public SkuDialog(Context context, GoodsAdapter.OnGoodsItemListener listener, int theme) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sku_choose, null);
        skuListLayout = (LinearLayout) view.findViewById(R.id.skuListLayout);
        view.findViewById(R.id.okTextView).setOnClickListener(this);
        setContentView(view);
    }

    public void setSkus(ArrayList<Sku> skus) {
        // Clears earlier rows first, so it can be called again for another product.
        skuListLayout.removeAllViews();
        for (Sku sku : skus) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_code_choose, skuListLayout, false);
            row.setTag(sku);
            row.setOnClickListener(this);
            showCheck(row);
            skuListLayout.addView(row);
        }
    }

    public void showCheck(TextView row) {
        Sku sku = (Sku) row.getTag();
        // E.g. attribute names "Red XL" when checked give "Red XL  已选" and a selected row.
        row.setText(sku.getAttrNames() + (sku.isChecked() ? "  已选" : "  未选"));
        row.setSelected(sku.isChecked());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okTextView) {
            // OK does not dismiss the dialog.
            listener.onAdapterRefresh(view);
        } else {
            Sku sku = (Sku) view.getTag();
            sku.setChecked(!sku.isChecked());
            showCheck((TextView) view);
        }
    }
}
