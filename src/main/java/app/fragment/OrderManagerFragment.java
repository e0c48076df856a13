/*
 * Shows a pageable, pull-to-refresh list of orders fetched from the searchOrder endpoint. The host
 * configures it through the chained setters, and loadOrders serializes those fields plus page and
 * pageSize into JSON sent as request action 6. The reply comes back through onSuccess, onError or
 * onTimeout. Successful pages go through showOrders into the orders list behind the
 * OrderListAdapter, and isLoadingMore decides whether a page is appended or replaces what is
 * shown. Fetches start on activity creation when visible, on each visibility-true hint once the
 * view exists, on pull-to-refresh, and on each onLoadMore callback.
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
import com.renreren.merchant.activity.OrderDetailActivityV2;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderListData;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

import app.adapter.OrderListAdapter;

import toast.ToastUtils;

import com.google.gson.Gson;

import listener.LoadMoreScrollListener;

import app.imaging.IsidUtils;

/**
 * Serves as its own refresh, load-more, network-response and item-click listener, so every change
 * to the paging fields below happens inside these callbacks.
 */
public class OrderManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollListener.LoadMoreListener,
        ResponseCallback, OrderListAdapter.OnItemClickListener {

    public String keyword;
    public String shopId;
    public String ownerId;
    public ImageView loadingImg;
    public AnimationDrawable loadingAnimation;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyTipView;
    public OrderListAdapter adapter;
    /**
     * Page number sent to the server. onLoadMore raises it before fetching, and empty pages or
     * failed load-mores step it back so the next attempt asks for the same page again.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * True while an appending request is in progress. showOrders keeps the existing rows only when
     * this is set; onRefresh and a visibility reset clear it.
     */
    public boolean isLoadingMore = false;
    /**
     * onLoadMore does nothing while this is true.
     */
    public boolean noMoreData = false;
    public String listType;
    public String module;
    /**
     * Gates only the automatic fetch in onActivityCreated; a timeout or error on action 6 turns it
     * off, while refresh, visibility and load-more still fetch.
     */
    public boolean canLoad = true;

    public OrderActionListener listener;
    public OwlOrderData selectedOrder;
    public boolean userVisible;
    /**
     * Reference to the data list of the latest successful reply, the same object handed to
     * showOrders.
     */
    public List<OwlOrderData> responseOrders;
    public String processState;
    public String payState;

    /**
     * Rows on screen, created lazily in showOrders and changed in place so the adapter
     * notifications that follow describe the same list; passed to the adapter when it is first
     * built.
     */
    public List<OwlOrderData> orders;

    /**
     * Sent to the server under the key isDeliveryPoint.
     */
    public String deliveryPoint;

    public OrderManagerFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both checks are needed: if the visibility hint arrived before the view existed,
        // setUserVisibleHint skipped the load because swipeRefreshLayout was still null, and this
        // call makes up for it.
        if (canLoad) {
            if (userVisible) {
                loadOrders();
            }
        }
    }

    /**
     * Sends the search with the current filters and page. The host's applyFilter hands the filter
     * dialog's receiver name, phone and time range in through setProcessState, setPayState,
     * setOwnerId and setShopId; they go out as receiveName, receivePhone, beginCreateTime and
     * endCreateTime. The reply arrives in onSuccess or one of the error callbacks under action 6.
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
        params.put("receiveName", processState);
        params.put("receivePhone", payState);
        params.put("beginCreateTime", ownerId);
        params.put("endCreateTime", shopId);
        params.put("spex", "300X300");
        // Whatever the field holds at call time: 1 after a refresh or visibility reset, or the
        // value onLoadMore just incremented.
        params.put("page", page);
        params.put("page_size", pageSize);
        requestJson = new Gson().toJson(params);
        // 6: 订单列表请求标识
        getApp().serviceHelper.request(6, "bServerApi", "handler/order/searchOrder.jsx", requestJson, this, null, null);
    }

    /**
     * Each setter only stores its field and returns this so the host can chain calls; none starts
     * a fetch, so a new value takes effect at the next loadOrders.
     */
    public OrderManagerFragment setShopId(String shopId) {
        this.shopId = shopId;
        return this;
    }


    public OrderManagerFragment setDeliveryPoint(String deliveryPoint) {
        this.deliveryPoint = deliveryPoint;
        return this;
    }

    public OrderManagerFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }


    public OrderManagerFragment setListType(String listType) {
        this.listType = listType;
        return this;
    }

    public OrderManagerFragment setModule(String module) {
        this.module = module;
        return this;
    }

    public OrderManagerFragment setListener(OrderActionListener listener) {
        this.listener = listener;
        return this;
    }

    public OrderManagerFragment setPage(int page) {
        this.page = page;
        return this;
    }

    public OrderManagerFragment setProcessState(String processState) {
        this.processState = processState;
        return this;
    }

    public OrderManagerFragment setPayState(String payState) {
        this.payState = payState;
        return this;
    }

    public OrderManagerFragment setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The casts require loadingImg to carry an AnimationDrawable and tipForNothing to be a
        // LinearLayout in this layout, otherwise a ClassCastException is thrown here.
        View view = inflater.inflate(R.layout.fragment_order_manager_v2, container, false);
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
        // Pull-to-refresh is enabled only when a drag starts with the first row fully visible, so
        // dragging down in the middle of the list scrolls instead of refreshing.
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
        // LoadMoreScrollListener is attached here as a scroll listener, and it calls back
        // onLoadMore on this fragment.
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        return view;
    }

    /**
     * Merges one page into orders and updates the empty tip and adapter. Example: with 10 rows
     * shown, a load-more page of 4 gives len 4 and notifyItemRangeInserted(10, 4); in replace mode
     * the list is cleared, refilled and notifyDataSetChanged is used instead.
     */
    public void showOrders(List<OwlOrderData> orders) {
        // An empty or null page steps page back by one, so the next load-more repeats that
        // request; e.g. page 3 returning no rows leaves page at 2.
        if (orders == null || orders.size() == 0) {
            if (page > 0) {
                page--;
            }
        }
        if (this.orders == null) {
            this.orders = new ArrayList<>();
        }
        int len = 0;
        // In replace mode the new page supersedes everything shown.
        if (!isLoadingMore) {
            this.orders.clear();
        }
        if (orders != null) {
            this.orders.addAll(orders);
            len = orders.size();
        }
        // Visibility depends on the total row count, so an empty load-more page keeps the existing
        // rows visible.
        if (this.orders.size() == 0) {
            emptyTipView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTipView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // On the first page the adapter is built around the list, so no notify call is needed on
        // this path.
        if (adapter == null) {
            adapter = new OrderListAdapter(context, this.orders, this);
            recyclerView.setAdapter(adapter);
        } else {
            if (isLoadingMore) {
                if (len == 0) {
                    ToastUtils.show(context, "没有更多订单");
                } else {
                    // The start index is the old size: 20 rows after adding 5 means the inserted
                    // range starts at 15.
                    adapter.notifyItemRangeInserted(this.orders.size() - len, len);
                }
                isLoadingMore = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Hides the spinner immediately rather than on reply, resets to page 1 in replace mode, then
     * notifies the host; setListener must have been called before the user can pull to refresh,
     * since listener is used without a null check.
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

    /**
     * For a list request this disables the automatic load in onActivityCreated and, during a
     * load-more, undoes the page increment so scrolling again retries it; e.g. a timed-out page 4
     * goes back to 3.
     */
    @Override
    public void onTimeout(int action) {
        ToastUtils.showRes(context, R.string.conn_time_out);
        switch (action) {
            /*订单列表请求*/
            case 6:
                canLoad = false;
                noMoreData = false;
                if (isLoadingMore) {
                    page--;
                    isLoadingMore = false;
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object... params) {
        // Only lookButton is handled. The clicked view's tag must hold the OwlOrderData for its
        // row, and a null tag is ignored.
        switch (view.getId()) {
            case R.id.lookButton:
                selectedOrder = (OwlOrderData) view.getTag();
                if (selectedOrder != null) {
                    Intent modifyIntent = new Intent(context, OrderDetailActivityV2.class);
                    modifyIntent.putExtra("orderId", selectedOrder.getId());
                    modifyIntent.putExtra("isShowManageButton", false);
                    startActivity(modifyIntent);
                }
                break;
        }
    }

    /**
     * Reads the body with IsidUtils.readEncryptedBody, parses it into OwlOrderListData with Gson
     * and accepts rows only when code is exactly "0".
     */
    @Override
    public void onSuccess(int action, Response request, Object response) {
        switch (action) {
            /*订单列表请求*/
            case 6:
                String json = null;
                json = IsidUtils.readEncryptedBody((ResponseBody) response);
                // An empty body shows the empty tip only on page 1; on later pages the current
                // rows stay and isLoadingMore is left as it was.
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
                        // Emptying the previous reply's list does not affect orders, because
                        // showOrders copied its elements with addAll.
                        if (responseOrders != null) {
                            responseOrders.clear();
                        }
                        responseOrders = orderListData.getData();
                        showOrders(responseOrders);
                    } else {
                        // The server's message is preferred; the generic toast appears only when
                        // msg is empty.
                        String msg = orderListData.getMsg();
                        if (!StringUtils.isEmpty(msg)) {
                            ToastUtils.show(context, msg);
                        } else {
                            ToastUtils.show(context, "获取订单信息失败");
                        }
                    }
                } else {
                    // A null parse result, such as a JSON null body, is treated like an empty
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
        return "OrderManagerFragmentV2";
    }

    /**
     * Same recovery as onTimeout with a different toast; resultCode is not read.
     */
    @Override
    public void onError(int action, int resultCode) {
        ToastUtils.showRes(context, R.string.get_data_error);
        switch (action) {
            /*订单列表请求*/
            case 6:
                canLoad = false;
                noMoreData = false;
                if (isLoadingMore) {
                    page--;
                    isLoadingMore = false;
                }
                break;
        }
    }


    /**
     * Each call switches to append mode, raises page by one and sends a request.
     */
    @Override
    public void onLoadMore() {
        if (!noMoreData) {
            isLoadingMore = true;
            page += 1;
            loadOrders();
        }
    }


    /**
     * Records visibility for onActivityCreated and, once the view exists, reloads page 1 in
     * replace mode each time the fragment becomes visible; canLoad is not consulted here.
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
     * Returns the live list itself, which stays null until showOrders first runs.
     */
    public List<OwlOrderData> getOrders() {
        return orders;
    }


    /**
     * Host callback; this fragment calls it with no arguments after each pull-to-refresh.
     */
    public interface OrderActionListener {
        void onAction(Object... params);
    }
}
