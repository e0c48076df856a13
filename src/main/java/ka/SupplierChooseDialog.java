/*
 * Fills the code chooser with the merchant's suppliers, each row showing the name and factory
 * number, and forwards row taps and the clear action to two separate listeners. Loading starts in
 * the constructor with an empty keyword.
 */
package ka;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.SupplierData;

import app.api.ApiClient;

/** Picks one of the merchant's suppliers of the big/small codes (see CodeChooseDialog). */
public class SupplierChooseDialog extends CodeChooseDialog {

    public OnSupplierItemListener itemListener;
    public OnSupplierClearListener clearListener;

    public interface OnSupplierItemListener {
        void onSupplierDataItemClick(View v);
    }

    public interface OnSupplierClearListener {
        void onSupplierDataClearClick(View v);
    }

    public SupplierChooseDialog(Context context, ApiClient client, String merchantId, OnSupplierItemListener itemListener,
                             OnSupplierClearListener clearListener, int theme) {
        super(context, client, merchantId, "选择供应商", R.id.bind_code_supplier_name, R.id.bind_code_supplier_number, theme);
        this.itemListener = itemListener;
        this.clearListener = clearListener;
        load("");
    }

    @Override
    public void load(String keyword) {
        // Passes the keyword and PAGE_SIZE to the supplier request, with this dialog as the
        // callback.
        client.getSupplierList(1, merchantId, null, keyword, 1, PAGE_SIZE, this);
    }

    @Override
    public String[] row(Object record) {
        // Two strings per row, in this order: supplier name, then factory number.
        return new String[]{((SupplierData) record).getSupplierName(), ((SupplierData) record).getFactoryNumber()};
    }

    @Override
    public void onItem(View view) {
        itemListener.onSupplierDataItemClick(view);
    }

    @Override
    public void onClear(View view) {
        clearListener.onSupplierDataClearClick(view);
    }
}
