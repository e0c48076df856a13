/*
 * Shows one tab of orders in a paged list, loaded through the host's ApiClient or the app's. Hosts
 * set it up with chained setters before it is shown, or call reload with a request code later.
 * onCreateView picks a default code when none is set and starts the first load. loadOrders turns
 * the filters into one of three searches. onSuccess, onError and onTimeout share page and
 * isLoadingMore to decide whether an answer replaces or extends orders, and each row's button
 * opens that order's details.
 */
package la;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.OrderDetailActivity;
import com.renreren.merchant.bean.order.Item;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.SearchOrderData;
import com.renreren.merchant.bean.person.Login;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.fragment.BaseFragment;
import callback.ResponseCallback;
import listener.LoadMoreScrollListener;
import retrofit2.Response;
import toast.ToastUtils;
import util.DateUtils;
import util.StringUtils;

/**
 * One page of the older order list (MyOrderActivity, the order tab of MainActivity): the orders of
 * the tab's process state (pageId) and pay state (pageFlag), searched by keyword and by the filter's
 * state and date range, paged with pull-to-refresh and load-more. "查看" opens OrderDetailActivity.
 * The request code tells the list: 6 the merchant's orders, 39 the housekeeper's own orders,
 * 63 the orders the housekeeper may verify.
 */
public class OrderListFragment extends BaseFragment implements ResponseCallback, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollListener.LoadMoreListener {

    public String merchantParam;
    public String keyword = "";
    public String pageId = "";
    public String pageFlag = "";
    /**
     * Only passed on to OrderDetailActivity; it is "-1" unless the host sets it.
     */
    public String flagVal = "-1";
    /**
     * "FROM_VERIFICATION" makes a housekeeper's default code 63. The value is also passed to the
     * details screen.
     */
    public String sourceFrom;
    public boolean isJinguanjia;
    /**
     * When non-empty, this replaces pageId as the process state sent to the server.
     */
    public String state = "";
    /** "" or the filter's range: start and end in milliseconds, comma-separated. */
    public String date = "";
    public OnOrderActionListener orderActionListener;
    /**
     * Optional: when null, loadOrders uses the app's serviceHelper.
     */
    public ApiClient requestManager;

    /**
     * 0 until reload or onCreateView sets it; 0 means no list has been chosen yet.
     */
    public int requestCode;
    public int page = 1;
    public int pageSize = 10;
    /**
     * True from onLoadMore until an answer arrives. It decides whether the answer is appended and
     * whether a failure rolls page back.
     */
    public boolean isLoadingMore;
    public List<Order> orders = new ArrayList<>();

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView retryTextView;
    public TextView addOrderTextView;
    public ImageView loadingImg;
    public OrderListAdapter adapter;

    /**
     * The setters only store values and return this for chaining. They apply from the next load
     * onwards.
     */
    public OrderListFragment setMerchantParam(String merchantParam) {
        this.merchantParam = merchantParam;
        return this;
    }

    public OrderListFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public OrderListFragment setPageId(String pageId) {
        this.pageId = pageId;
        return this;
    }

    public OrderListFragment setPageFlag(String pageFlag) {
        this.pageFlag = pageFlag;
        return this;
    }

    public OrderListFragment setFlagVal(String flagVal) {
        this.flagVal = flagVal;
        return this;
    }

    public OrderListFragment setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
        return this;
    }

    public OrderListFragment setJinguanjia(boolean isJinguanjia) {
        this.isJinguanjia = isJinguanjia;
        return this;
    }

    public OrderListFragment setOrderActionListener(OnOrderActionListener orderActionListener) {
        this.orderActionListener = orderActionListener;
        return this;
    }

    public OrderListFragment setRequestManager(ApiClient requestManager) {
        this.requestManager = requestManager;
        return this;
    }

    public OrderListFragment setState(String state) {
        this.state = state;
        return this;
    }

    public OrderListFragment setDate(String date) {
        this.date = date;
        return this;
    }

    /** Loads the first page again, as the list the request code names. */
    public void reload(int requestCode) {
        this.requestCode = requestCode;
        // Clearing isLoadingMore makes the next answer replace the rows instead of appending to
        // them.
        page = 1;
        isLoadingMore = false;
        // Before the view exists, only the code and page are stored. onCreateView then loads and
        // keeps this code, because it is no longer 0.
        if (recyclerView != null) {
            loadOrders();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.orderRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        emptyLayout = (LinearLayout) view.findViewById(R.id.tipForNothing);
        retryTextView = (TextView) view.findViewById(R.id.retryTextView);
        retryTextView.setOnClickListener(this);
        addOrderTextView = (TextView) view.findViewById(R.id.addOrderTextView);
        addOrderTextView.setOnClickListener(this);
        // only a housekeeper adds orders for its customers
        addOrderTextView.setVisibility(isJinguanjia ? View.VISIBLE : View.GONE);
        loadingImg = (ImageView) view.findViewById(R.id.loadingImg);
        // A code set by reload is kept. Otherwise a housekeeper opened from verification gets 63,
        // any other housekeeper 39, and everyone else 6.
        if (requestCode == 0) {
            requestCode = isJinguanjia ? ("FROM_VERIFICATION".equals(sourceFrom) ? 63 : 39) : 6;
        }
        loadOrders();
        return view;
    }

    public void loadOrders() {
        ApiClient client = requestManager != null ? requestManager : getApp().serviceHelper;
        // For example, state "" with pageId "2" sends "2", while a filter state "5" sends "5"
        // instead.
        String processState = StringUtils.isEmpty(state) ? pageId : state;
        String begin = "";
        String end = "";
        // Both ends of the range are formatted with DATE_TIME_PATTERN. A date without a comma
        // sends empty bounds.
        if (!StringUtils.isEmpty(date) && date.contains(",")) {
            String[] range = date.split(",");
            begin = DateUtils.format(DateUtils.DATE_TIME_PATTERN, Long.parseLong(range[0]));
            end = DateUtils.format(DateUtils.DATE_TIME_PATTERN, Long.parseLong(range[1]));
        }
        // The loading image's drawable must be an AnimationDrawable; the client receives it
        // together with the image.
        AnimationDrawable anim = (AnimationDrawable) loadingImg.getDrawable();
        if (requestCode == 6) {
            // The host's merchantParam wins. If it is empty, the logged-in user's merchant id is
            // used, and with no login the id stays empty.
            String merchantId = merchantParam;
            Login login = getApp().loginUser;
            if (StringUtils.isEmpty(merchantId) && login != null) {
                merchantId = login.getMerchantId();
            }
            client.searchMerchantOrders(requestCode, merchantId, "", "", keyword, "", "", "", begin, end,
                    processState, pageFlag, "300X300", page, pageSize, this, loadingImg, anim);
        } else if (requestCode == 63) {
            client.searchAgentOrders(requestCode, "", "", keyword, begin, end, processState, pageFlag, "300X300",
                    page, pageSize, this, loadingImg, anim);
        } else {
            client.getAddOrderList(requestCode, "", "", keyword, begin, end, processState, pageFlag, "300X300",
                    page, pageSize, this, loadingImg, anim);
        }
    }

    @Override
    public void onSuccess(int requestCode, Response request, Object response) {
        SearchOrderData data = (SearchOrderData) response;
        // A code other than "0" counts as a refusal. A pending load-more is undone, the server's
        // message or a default one is shown, and the current rows stay.
        if (data == null || !"0".equals(data.getCode())) {
            if (isLoadingMore) {
                isLoadingMore = false;
                page--;
            }
            ToastUtils.show(context, data == null || StringUtils.isEmpty(data.getMsg()) ? "获取订单信息失败" : data.getMsg());
            showEmpty();
            return;
        }
        // A missing orders list is treated as an empty page.
        List<Order> found = data.getOrders() != null ? data.getOrders() : new ArrayList<Order>();
        if (isLoadingMore) {
            isLoadingMore = false;
            // An empty later page means the end. page steps back so the next scroll asks for it
            // again, and the rows are not redrawn.
            if (found.isEmpty()) {
                page--;
                ToastUtils.show(context, "没有更多订单");
                return;
            }
        } else {
            // Any answer that is not a next page, including a refresh or reload, replaces the
            // rows.
            orders.clear();
        }
        orders.addAll(found);
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    public void showEmpty() {
        // Swaps the list for the empty tip, which holds the retry and add buttons.
        emptyLayout.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        // The same rollback as a refused page: a failed page 5 returns to 4.
        if (isLoadingMore) {
            page--;
        }
        isLoadingMore = false;
        ToastUtils.showRes(context, R.string.get_data_error);
        showEmpty();
    }

    @Override
    public void onTimeout(int requestCode) {
        if (isLoadingMore) {
            page--;
        }
        isLoadingMore = false;
        ToastUtils.showRes(context, R.string.conn_time_out);
        showEmpty();
    }

    @Override
    public void onRefresh() {
        // Retry taps also arrive here, so they notify the host through onRetry as well.
        swipeRefreshLayout.setRefreshing(false);
        reload(requestCode);
        if (orderActionListener != null) {
            orderActionListener.onRetry();
        }
    }

    @Override
    public void onLoadMore() {
        // Only one load-more at a time. A reload still in progress does not block it.
        if (!isLoadingMore) {
            isLoadingMore = true;
            page++;
            loadOrders();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.retryTextView) {
            onRefresh();
        } else if (id == R.id.addOrderTextView) {
            if (orderActionListener != null) {
                orderActionListener.onAddOrderClick();
            }
        } else if (id == R.id.lookButton) {
            // The tag is the row's Order, set again on every bind.
            Order order = (Order) view.getTag();
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("orderId", order.getOrderId());
            // the list's own place is the order tab of MainActivity's bottom bar, unless its host says otherwise
            intent.putExtra("sourceFrom", StringUtils.isEmpty(sourceFrom) ? "FROM_MAINBOTTOM" : sourceFrom);
            intent.putExtra("flagVal", flagVal);
            startActivity(intent);
        }
    }

    @Override
    public String getPageName() {
        return "OrderListFragment";
    }

    /** One row per order: number, state, goods, receiver, amount and the "查看" button. */
    public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {

        public class Holder extends RecyclerView.ViewHolder {
            public TextView orderCodeText;
            public TextView stateText;
            public TextView goodsText;
            public TextView receiverText;
            public TextView priceText;
            public TextView lookButton;

            public Holder(View view) {
                super(view);
                orderCodeText = (TextView) view.findViewById(R.id.orderNumberTextView);
                stateText = (TextView) view.findViewById(R.id.orderState);
                goodsText = (TextView) view.findViewById(R.id.goodsTextView);
                receiverText = (TextView) view.findViewById(R.id.receiverTextView);
                priceText = (TextView) view.findViewById(R.id.totalOrderNeedPayPriceTextView);
                lookButton = (TextView) view.findViewById(R.id.lookButton);
                // The fragment handles every row's button and tells rows apart by the Order in the
                // tag.
                lookButton.setOnClickListener(OrderListFragment.this);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Order order = orders.get(position);
            holder.orderCodeText.setText(order.getAliasCode());
            holder.stateText.setText(order.getProcessStateInfo() != null ? order.getProcessStateInfo().getName() : "");
            StringBuilder goods = new StringBuilder();
            if (order.getItems() != null) {
                for (Item item : order.getItems()) {
                    // Goods are listed one per line, for example "Tea x2" then "Cup x1"; with no
                    // items the text is empty.
                    goods.append(goods.length() > 0 ? "\n" : "").append(item.getName()).append(" x").append(item.getAmount());
                }
            }
            holder.goodsText.setText(goods);
            // Name and mobile are joined by a space. An order without buyer info shows nothing.
            holder.receiverText.setText(order.getBuyerInfo() != null ? order.getBuyerInfo().getUserName() + " " + order.getBuyerInfo().getMobile() : "");
            holder.priceText.setText(StringUtils.getPriceSymbol() + order.getTotalOrderNeedPayPrice());
            holder.lookButton.setTag(order);
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's orders directly, so every change to them must be followed by
            // notifyDataSetChanged.
            return orders.size();
        }
    }

    /** What the list asks of its host. */
    public interface OnOrderActionListener {
        /** The housekeeper's "添加订单". */
        void onAddOrderClick(Object... objects);

        /** The list was loaded again by hand: the host refreshes what it shows beside it. */
        void onRetry(Object... objects);
    }
}
