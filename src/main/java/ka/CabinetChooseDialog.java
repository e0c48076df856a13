/*
 * Fills CodeChooseDialog with the merchant's cabinets. load asks the ApiClient for page 1 of
 * cabinets matching a keyword, and row reads each CabinetData as its name and number. Row taps and
 * clear taps are passed to the two listeners.
 */
package ka;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.CabinetData;

import app.api.ApiClient;

/** Picks one of the merchant's cabinets of the big/small codes (see CodeChooseDialog). */
public class CabinetChooseDialog extends CodeChooseDialog {

    public OnCabinetItemListener itemListener;
    public OnCabinetClearListener clearListener;

    public interface OnCabinetItemListener {
        void onCabinetDataItemClick(View v);
    }

    public interface OnCabinetClearListener {
        void onCabinetDataClearClick(View v);
    }

    public CabinetChooseDialog(Context context, ApiClient client, String merchantId, OnCabinetItemListener itemListener,
                             OnCabinetClearListener clearListener, int theme) {
        super(context, client, merchantId, "选择柜组", R.id.bind_code_cabinet_name, R.id.bind_code_cabinet_number, theme);
        this.itemListener = itemListener;
        this.clearListener = clearListener;
        // Called once the listeners are stored, so the list starts loading with an empty keyword
        // when the dialog is created.
        load("");
    }

    @Override
    public void load(String keyword) {
        // The reply is handled by CodeChooseDialog.onSuccess, which calls row for each record of
        // the list.
        client.getCabinetList(1, merchantId, keyword, null, 1, PAGE_SIZE, this);
    }

    @Override
    public String[] row(Object record) {
        return new String[]{((CabinetData) record).getCabinetName(), ((CabinetData) record).getCabinetNumber()};
    }

    @Override
    public void onItem(View view) {
        itemListener.onCabinetDataItemClick(view);
    }

    @Override
    public void onClear(View view) {
        clearListener.onCabinetDataClearClick(view);
    }
}
