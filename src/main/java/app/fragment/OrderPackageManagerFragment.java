/*
 * Shows a pageable, pull-to-refresh list of orders from the searchOrder endpoint, with per-row
 * actions to add a package or open an order's package list. Host setters fill the request fields,
 * loadOrders sends them as action 6, and onSuccess passes accepted rows to showOrders, which
 * appends or replaces them in the list behind the OrderAdapter depending on isLoadingMore. Fetches
 * start on activity creation when visible, on each visibility-true hint once the view exists, on
 * pull-to-refresh and on each onLoadMore callback. The two row actions read the order from the
 * clicked view's tag and start an activity with its id.
 */
package app.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.AddOrderPackageActivityV2;
import com.renreren.merchant.activity.OrderPackageListActivityV2;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderListData;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

import app.adapter.OrderAdapter;

import toast.ToastUtils;

import com.google.gson.Gson;

import listener.LoadMoreScrollListener;

import app.imaging.IsidUtils;

/**
 * Acts as refresh, load-more and network listener and as both OrderAdapter row-action listeners,
 * so all paging state changes happen in these callbacks.
 */
public class OrderPackageManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollListener.LoadMoreListener,
        ResponseCallback, OrderAdapter.OnAddPackageClickListener, OrderAdapter.OnOrderPackageListClickListener {
    public String keyword;
    public String shopId;
    public String ownerId;
    public ImageView loadingImg;
    public AnimationDrawable loadingAnimation;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyTipView;
    public OrderAdapter adapter;
    /**
     * Page number sent to the server; onLoadMore raises it, while empty pages and failed
     * load-mores lower it again.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * True while an appending request is in progress; showOrders keeps existing rows only in this
     * mode.
     */
    public boolean isLoadingMore = false;
    /**
     * onLoadMore does nothing while this is true.
     */
    public boolean noMoreData = false;
    public String listType;
    public String module;
    /**
     * Checked only by onActivityCreated; a list-request timeout or error turns it off.
     */
    public boolean canLoad = true;
    public PackageActionListener listener;
    public OwlOrderData selectedOrder;
    public boolean userVisible;
    /**
     * Data list of the latest successful reply, the same object given to showOrders.
     */
    public List<OwlOrderData> responseOrders;
    public String processState;
    public String payState;

    /**
     * Rows on screen, built lazily in showOrders, changed in place before each adapter
     * notification, and passed to the adapter when it is first created.
     */
    public List<OwlOrderData> orders;

    public String deliveryPoint;

    public OrderPackageManagerFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If visibility was reported before the view existed, setUserVisibleHint skipped its load
        // because swipeRefreshLayout was null; this call covers that order of events.
        if (canLoad) {
            if (userVisible) {
                loadOrders();
            }
        }
    }

    /**
     * Builds the searchOrder request from module, keyword, deliveryPoint, listType, page and
     * pageSize. shopId, ownerId, processState and payState are stored by their setters but do not
     * appear in it, and the processState and payState keys go out as empty strings.
     */
    public void loadOrders() {
        String requestJson;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("m", module);
        params.put("orderId", "");
        params.put("aliasCode", "");
        params.put("keyword", keyword);
        params.put("isDeliveryPoint", deliveryPoint);
        params.put("listType", listType);
        params.put("processState", "");
        params.put("payState", "");
        params.put("spex", "300X300");
        // Holds 1 after a refresh or visibility reset, or the value onLoadMore just raised.
        params.put("page", page);
        params.put("page_size", pageSize);
        requestJson = new Gson().toJson(params);
        // 6: 订单列表请求标识
        getApp().serviceHelper.request(6, "bServerApi", "handler/order/searchOrder.jsx", requestJson, this, null, null);
    }

    /**
     * Setters only store a field and return this for chaining; a changed value is used at the next
     * loadOrders.
     */
    public OrderPackageManagerFragment setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }


    public OrderPackageManagerFragment setDeliveryPoint(String deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
        return this;
    }

    public OrderPackageManagerFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }


    public OrderPackageManagerFragment setListType(String listType) {
        this.listType = listType;
        return this;
    }

    public OrderPackageManagerFragment setModule(String module) {
        this.module = module;
        return this;
    }

    public OrderPackageManagerFragment setListener(PackageActionListener listener) {
        this.listener = listener;
        return this;
    }

    public OrderPackageManagerFragment setPage(int page) {
        this.page = page;
        return this;
    }

    public OrderPackageManagerFragment setProcessState(String processState) {
        this.processState = processState;
        return this;
    }

    public OrderPackageManagerFragment setPayState(String payState) {
        this.payState = payState;
        return this;
    }

    public OrderPackageManagerFragment setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts require loadingImg to hold an AnimationDrawable and tipForNothing to be a
        // LinearLayout in this layout.
        View view = inflater.inflate(R.layout.fragment_order_package_manager_v2, container, false);
        loadingImg = (ImageView) view.findViewById(R.id.loadingImg);
        loadingAnimation = (AnimationDrawable) loadingImg.getDrawable();
        emptyTipView = (LinearLayout) view.findViewById(R.id.tipForNothing);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 设置进度条颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        recyclerView = view.findViewById(R.id.myOrderRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Turns pull-to-refresh on only when a drag begins with the first row fully visible, so
        // pulling down mid-list scrolls instead.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        // Calls onLoadMore on this fragment as the list is scrolled.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        return view;
    }

    /**
     * Adds one page to orders and refreshes the view. Example: 10 rows plus a load-more page of 3
     * gives notifyItemRangeInserted(10, 3); a refresh clears, refills and calls
     * notifyDataSetChanged.
     */
    public void showOrders(List<OwlOrderData> orders) {
        // An empty or null page moves page back one so the next load-more repeats it; e.g. an
        // empty page 2 leaves page at 1.
        if (orders == null || orders.size() == 0) {
            if (page > 0) {
                page--;
            }
        }
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        int len = 0;
        if (!isLoadingMore) {
            this.orders.clear();
        }
        if (orders != null) {
            this.orders.addAll(orders);
            len = orders.size();
        }
        // Chosen from the total row count, so an empty load-more page keeps earlier rows on
        // screen.
        if (this.orders.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            // Passed twice because this fragment handles both the add-package and the package-list
            // clicks.
            adapter = new OrderAdapter(context, this.orders, this, this);
            recyclerView.setAdapter(adapter);
        } else {
            if (isLoadingMore) {
                if (len == 0) {
                    ToastUtils.show(context, "没有更多订单");
                } else {
                    // Inserted range starts at the size before adding: 15 rows after adding 5
                    // gives start 10.
                    adapter.notifyItemRangeInserted(this.orders.size() - len, len);
                }
                // Cleared here on a successful response, and by the error callbacks. Empty-body
                // or error-code replies leave load-more mode on for the next response.
                isLoadingMore = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Hides the spinner at once, resets to page 1 in replace mode, reloads, then calls the host;
     * setListener must have run before a pull-to-refresh, as listener is called without a null
     * check.
     */
    @Override
    public void onRefresh() {
        /*停止刷新*/
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoadingMore = false;
        page = 1;
        loadOrders();
        listener.onAction();
    }

    @Override
    public void onTimeout(int action) {
        ToastUtils.showRes(context, R.string.conn_time_out);
        switch (action) {
            /*订单列表请求*/
            case 6:
                // The page > 1 guard keeps page at 1 or more: a failed load-more of page 2 returns
                // to 1, while with page already 1 both page and isLoadingMore stay unchanged.
                if (isLoadingMore && page > 1) {
                    page--;
                    isLoadingMore = false;
                }
                // Disables only the automatic load in onActivityCreated; other fetch paths still
                // run.
                canLoad = false;
                noMoreData = false;
                break;
        }
    }


    /**
     * Reads the body with IsidUtils.readEncryptedBody, parses it into OwlOrderListData with Gson
     * and shows its data only when code is exactly "0".
     */
    @Override
    public void onSuccess(int action, Response request, Object response) {
        switch (action) {
            /*订单列表请求*/
            case 6:
                String json = null;
                json = IsidUtils.readEncryptedBody((ResponseBody) response);
                // An empty body shows the empty tip only for page 1; otherwise existing rows stay
                // as they are.
                if (StringUtils.isEmpty(json)) {
                    if (page == 1) {
                        emptyTipView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    return;
                }
                OwlOrderListData orderListData = new Gson().fromJson(json, OwlOrderListData.class);
                if (orderListData != null) {
                    String code = orderListData.getCode();
                    if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                        // Clearing the old reply does not touch orders, which got its own copies
                        // of the elements through addAll.
                        if (responseOrders != null) {
                            responseOrders.clear();
                        }
                        responseOrders = orderListData.getData();
                        showOrders(responseOrders);
                    } else {
                        // The server's message is shown when present, otherwise the generic
                        // failure toast.
                        String msg = orderListData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(context, msg);
                        } else {
                            ToastUtils.show(context, "获取订单信息失败");
                        }
                    }
                } else {
                    // A null parse result, for example a JSON null body, is handled like an empty
                    // body.
                    if (page == 1) {
                        emptyTipView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public String getPageName() {
        return "OrderPackageManagerFragmentV2";
    }


    /**
     * Same recovery as onTimeout with the data-error toast; resultCode is ignored.
     */
    @Override
    public void onError(int action, int resultCode) {
        ToastUtils.showRes(context, R.string.get_data_error);
        switch (action) {
            /*订单列表请求*/
            case 6:
                if (isLoadingMore && page > 1) {
                    page--;
                    isLoadingMore = false;
                }
                canLoad = false;
                noMoreData = false;
                break;
        }
    }

    @Override
    public void onAddPackageClick(View view, Object... params) {
        // The clicked view's tag must carry the row's OwlOrderData; a null tag does nothing, and
        // an empty id shows an error toast instead of opening the add-package screen.
        selectedOrder = (OwlOrderData) view.getTag();
        if (selectedOrder != null) {
            String orderId = selectedOrder.getId();
            if (!StringUtils.isEmpty(orderId)) {
                Intent addPackageIntent = new Intent(context, AddOrderPackageActivityV2.class);
                addPackageIntent.putExtra("orderId", orderId);
                // Started through the fragment's context, with only the order id as an extra.
                context.startActivity(addPackageIntent);
            } else {
                ToastUtils.showError(context, "订单id为空,新增失败");
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Each call enters append mode, raises page by one and requests it.
        if (!noMoreData) {
            isLoadingMore = true;
            page += 1;
            loadOrders();
        }
    }


    /**
     * Stores visibility for onActivityCreated and, once the view exists, reloads page 1 in replace
     * mode every time the fragment becomes visible, without checking canLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            if (swipeRefreshLayout != null) {
                isLoadingMore = false;
                page = 1;
                loadOrders();
            }
        }
    }


    /**
     * Returns the live list, null before the first showOrders.
     */
    public List<OwlOrderData> getOrders() {
        return orders;
    }

    @Override
    public void onPackageListClick(View view, Object... params) {
        // Same tag rule as onAddPackageClick; an order with an id opens the package list screen
        // for it, and an empty id shows an error toast.
        selectedOrder = (OwlOrderData) view.getTag();
        if (selectedOrder != null) {
            String orderId = selectedOrder.getId();
            if (!StringUtils.isEmpty(orderId)) {
                Intent orderListIntent = new Intent(context, OrderPackageListActivityV2.class);
                orderListIntent.putExtra("orderId", orderId);
                context.startActivity(orderListIntent);
            } else {
                ToastUtils.showError(context, "订单id为空");
            }
        }
    }

    /**
     * Host callback, invoked with no arguments after each pull-to-refresh.
     */
    public interface PackageActionListener {
        void onAction(Object... params);
    }
}
