package fragment;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.renreren.merchant.activity.AddOrderPackageActivity;
import com.renreren.merchant.activity.OrderPackageListActivity;
import com.renreren.merchant.bean.order.OwlOrderData;

import java.util.HashMap;
import java.util.Map;

import app.fragment.OrderPackageManagerFragment;

/**
 * One tab of OrderPackageActivity, the older delivery-package screen: the live screen's page of
 * orders to pack (OrderPackageManagerFragment), filtered by the tab's process state and the
 * screen's search and filters, whose buttons open the older add-package and package-list screens.
 */
public class OrderPackageFragment extends OrderPackageManagerFragment {

    public String orderNo;
    public String receiverName;
    public String receiverPhone;
    public String startTime;
    public String endTime;

    public OrderPackageFragment setMerchantId(String merchantId) {
        setModule(merchantId);
        return this;
    }

    public OrderPackageFragment setSearchKeyword(String searchKeyword) {
        setKeyword(searchKeyword);
        return this;
    }

    /** The tab's process state: "" all, p101 to ship, p102 shipped, p112 completed. */
    public OrderPackageFragment setOrderType(String orderType) {
        setListType("p101".equals(orderType) ? "unrevised" : "p102".equals(orderType) ? "unreceived" : "p112".equals(orderType) ? "completed" : "");
        return this;
    }

    public OrderPackageFragment setAfterSaleState(String afterSaleState) {
        setPayState(afterSaleState);
        return this;
    }

    public OrderPackageFragment setOnDataRefreshListener(OnDataRefreshListener listener) {
        setListener(listener::onDataRefresh);
        return this;
    }

    @Override
    public OrderPackageFragment setPage(int page) {
        super.setPage(page);
        return this;
    }

    public OrderPackageFragment setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public OrderPackageFragment setReceiverName(String receiverName) {
        this.receiverName = receiverName;
        return this;
    }

    public OrderPackageFragment setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
        return this;
    }

    public OrderPackageFragment setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public OrderPackageFragment setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    /** Loads the page set before, as a new list (the request code is the list's, 6). */
    public void requestData(int requestCode) {
        isLoadingMore = false;
        if (swipeRefreshLayout != null) {
            loadOrders();
        }
    }

    /** The live search with the screen's filters: the order number searched as the keyword when given. */
    @Override
    public void loadOrders() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("m", module);
        params.put("keyword", orderNo == null || orderNo.isEmpty() ? keyword : orderNo);
        params.put("listType", listType);
        params.put("payState", payState);
        params.put("receiveName", receiverName);
        params.put("receivePhone", receiverPhone);
        params.put("beginCreateTime", startTime);
        params.put("endCreateTime", endTime);
        params.put("spex", "300X300");
        params.put("page", page);
        params.put("page_size", pageSize);
        getApp().serviceHelper.request(6, "bServerApi", "handler/order/searchOrder.jsx", new Gson().toJson(params), this, null, null);
    }

    @Override
    public void onAddPackageClick(View view, Object... params) {
        OwlOrderData order = (OwlOrderData) view.getTag();
        if (order != null) {
            context.startActivity(new Intent(context, AddOrderPackageActivity.class).putExtra("orderId", order.getId()));
        }
    }

    @Override
    public void onPackageListClick(View view, Object... params) {
        OwlOrderData order = (OwlOrderData) view.getTag();
        if (order != null) {
            context.startActivity(new Intent(context, OrderPackageListActivity.class).putExtra("orderId", order.getId()));
        }
    }

    @Override
    public String getPageName() {
        return "OrderPackageFragment";
    }

    /** The host refreshes what it shows beside the list (the tab counts) after each pull-to-refresh. */
    public interface OnDataRefreshListener {
        void onDataRefresh(Object... objects);
    }
}
