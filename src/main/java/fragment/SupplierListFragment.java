/*
 * Lists data-center suppliers page by page for one tab, using PagedListFragment's shared rows,
 * page and loading state. The host sets the tab key, merchant id and keyword through the chained
 * setters. onCreateView builds the list and calls refresh, and load reads those fields when it
 * posts request 1 for the current page. onSuccess either hands the records to showPage or shows
 * the refusal text. SupplierAdapter reads the same rows list, so it shows whatever the paging has
 * gathered.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.DataCenterSupplierData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;

import retrofit2.Response;

/**
 * One tab of the supplier screen: the data-center suppliers, all of them ("all") or those bound
 * ("Y") or not bound ("N") to the merchant, whose name has the keyword, page by page.
 */
public class SupplierListFragment extends PagedListFragment<DataCenterSupplierData> {

    public String tabKey;
    public String merchantId;
    public String supplierBindFlag;
    /**
     * Starts as an empty string rather than null, so a tab with no search sends an empty keyword.
     */
    public String keyword = "";

    public SupplierListFragment setTabKey(String tabKey) {
        this.tabKey = tabKey;
        return this;
    }

    public SupplierListFragment setMerchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public SupplierListFragment setSupplierBindFlag(String supplierBindFlag) {
        this.supplierBindFlag = supplierBindFlag;
        return this;
    }

    public SupplierListFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createList(inflater, container, new SupplierAdapter(), "暂无供应商");
        // refresh runs once each time the view is created, not on every resume.
        refresh();
        return view;
    }

    @Override
    public void load() {
        // The tab key "all" is sent as an empty filter, and any other key, such as "Y" or "N", is
        // sent as it is. The page size is fixed at 20.
        getApp().serviceHelper.getDataCenterSupplierList(1, merchantId, "all".equals(tabKey) ? "" : tabKey, "", keyword, page, 20, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestCode, Response request, Object response) {
        GuoGuangTemplate<DataCenterSupplierData> data = (GuoGuangTemplate<DataCenterSupplierData>) response;
        // A reply that arrives after the fragment has left its activity only clears isLoading and
        // touches no views.
        if (!isAdded()) {
            isLoading = false;
        } else if (data == null || !"0".equals(data.getCode())) {
            // The server's own message is shown when there is one; a null reply or null message
            // falls back to the fixed text.
            showRefusal(data == null || data.getMsg() == null ? "获取供应商失败" : data.getMsg());
        } else {
            showPage(data.getRecordList());
        }
    }

    @Override
    public String getPageName() {
        return "SupplierListFragment";
    }

    /** A supplier's row: its name, its code and whether it is bound to the merchant. */
    public class SupplierAdapter extends RecyclerView.Adapter<SupplierAdapter.SupplierViewHolder> {

        @Override
        public SupplierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SupplierViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_supplier, parent, false));
        }

        @Override
        public void onBindViewHolder(SupplierViewHolder holder, int position) {
            DataCenterSupplierData supplier = rows.get(position);
            holder.nameText.setText(supplier.getName());
            holder.codeText.setText("编号：" + supplier.getCode());
            // Only "Y" counts as bound; any other value, null included, shows as not bound.
            holder.bindText.setText("Y".equals(supplier.getHasBind()) ? "已绑定" : "未绑定");
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        public class SupplierViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText;
            public TextView codeText;
            public TextView bindText;

            public SupplierViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.supplierNameTextView);
                codeText = view.findViewById(R.id.supplierCodeTextView);
                bindText = view.findViewById(R.id.bindStateTextView);
            }
        }
    }
}
