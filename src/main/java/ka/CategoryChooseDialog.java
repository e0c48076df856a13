/*
 * Fills CodeChooseDialog with the merchant's categories. load requests page 1 of categories
 * matching a keyword from the ApiClient, and row reads each CategoryData as its name and number.
 * Row and clear taps go to the two listeners.
 */
package ka;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.CategoryData;

import app.api.ApiClient;

/** Picks one of the merchant's categories of the big/small codes (see CodeChooseDialog). */
public class CategoryChooseDialog extends CodeChooseDialog {

    public OnCategoryItemListener itemListener;
    public OnCategoryClearListener clearListener;

    public interface OnCategoryItemListener {
        void onCategoryDataItemClick(View v);
    }

    public interface OnCategoryClearListener {
        void onCategoryDataClearClick(View v);
    }

    public CategoryChooseDialog(Context context, ApiClient client, String merchantId, OnCategoryItemListener itemListener,
                             OnCategoryClearListener clearListener, int theme) {
        super(context, client, merchantId, "选择类别", R.id.bind_code_category_name, R.id.bind_code_category_number, theme);
        this.itemListener = itemListener;
        this.clearListener = clearListener;
        // Runs after both listeners are assigned, so the first page, unfiltered, is asked for
        // right away.
        load("");
    }

    @Override
    public void load(String keyword) {
        // The reply reaches CodeChooseDialog.onSuccess, which passes each record to row, where it
        // is read as CategoryData.
        client.getCategoryList(1, merchantId, keyword, null, 1, PAGE_SIZE, this);
    }

    @Override
    public String[] row(Object record) {
        return new String[]{((CategoryData) record).getCategoryName(), ((CategoryData) record).getCategoryNumber()};
    }

    @Override
    public void onItem(View view) {
        itemListener.onCategoryDataItemClick(view);
    }

    @Override
    public void onClear(View view) {
        clearListener.onCategoryDataClearClick(view);
    }
}
