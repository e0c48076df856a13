/*
 * Fills CodeChooseDialog with the merchant's brands. load asks the ApiClient for page 1 of brands
 * matching a keyword, and row turns each brand record into its name and number. Taps on a row or
 * on clear go to the two listeners.
 */
package ka;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.RecordBrandItemData;

import app.api.ApiClient;

/** Picks one of the merchant's brands of the big/small codes (see CodeChooseDialog). */
public class BrandChooseDialog extends CodeChooseDialog {

    public OnBrandItemListener itemListener;
    public OnBrandClearListener clearListener;

    public interface OnBrandItemListener {
        void onBrandItemClick(View v);
    }

    public interface OnBrandClearListener {
        void onBrandClearClick(View v);
    }

    public BrandChooseDialog(Context context, ApiClient client, String merchantId, OnBrandItemListener itemListener,
                             OnBrandClearListener clearListener, int theme) {
        super(context, client, merchantId, "选择品牌", R.id.bind_code_brand_name, R.id.bind_code_brand_number, theme);
        this.itemListener = itemListener;
        this.clearListener = clearListener;
        // Runs after the listeners are set, so the first unfiltered page is requested as soon as
        // the dialog is built.
        load("");
    }

    @Override
    public void load(String keyword) {
        // The reply comes back to CodeChooseDialog.onSuccess, which hands each record to row to be
        // read as RecordBrandItemData.
        client.getBindCodeBrandList(1, merchantId, keyword, null, 1, PAGE_SIZE, this);
    }

    @Override
    public String[] row(Object record) {
        return new String[]{((RecordBrandItemData) record).getBrandName(), ((RecordBrandItemData) record).getBrandNumber()};
    }

    @Override
    public void onItem(View view) {
        itemListener.onBrandItemClick(view);
    }

    @Override
    public void onClear(View view) {
        clearListener.onBrandClearClick(view);
    }
}
