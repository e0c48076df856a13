/*
 * Lists the purchasing orders of one approval status for the logged-in merchant, a page at a time.
 * Hosts set the filters through chained setters. The first load runs in onActivityCreated;
 * loadData restarts at page 1 and request sends the query. The loading flag keeps at most one
 * request out, and reloadPending defers a restart asked for while one is out. Answers replace or
 * extend orders and switch the empty tip, and tapping a row opens PurchasingDetailActivity for
 * that order.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.PurchasingDetailActivity;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.SearchOrderData;
import com.renreren.merchant.bean.person.Login;

import java.util.ArrayList;
import java.util.List;

import app.fragment.BaseFragment;
import callback.ResponseCallback;
import ma.EndlessScrollListener;
import toast.ToastUtils;
import util.StringUtils;

/**
 * 集采订单列表的一页：一个审核状态（"all" 为全部）下的订单，按部门、关键字、下单时间筛选，分页加载；
 * 点击订单打开详情。
 */
public class PurchasingFragment extends BaseFragment implements ResponseCallback,
        SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener {

    /**
     * The request code passed to the service. The callbacks here do not check it.
     */
    public static final int REQUEST_ORDERS = 106;

    /**
     * "all" is sent as an empty status; any other value is sent as given.
     */
    public String status;
    public String keyword = "";
    /**
     * startTime and endTime go to the server exactly as set, with no formatting here.
     */
    public String startTime = "";
    public String endTime = "";
    public String departmentId = "";

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout emptyTip;
    public ImageView loadingImg;
    public OrderListAdapter adapter;
    public List<Order> orders = new ArrayList<>();

    public int page = 1;
    public int pageSize = 10;
    /**
     * loading covers any request that is out.
     */
    public boolean loading = false;
    /**
     * loadingMore marks the request as a next page, so success appends and failure rolls page
     * back.
     */
    public boolean loadingMore = false;
    // 加载中又改了筛选条件：本次结果作废，结束后按新条件重新加载
    public boolean reloadPending = false;

    /**
     * The setters only store values. A host calls loadData afterwards for them to apply.
     */
    public PurchasingFragment setStatus(String status) {
        this.status = status;
        return this;
    }

    public PurchasingFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PurchasingFragment setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public PurchasingFragment setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public PurchasingFragment setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
        return this;
    }

    @Override
    public String getPageName() {
        return "PurchasingFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_purchasing, container, false);
        loadingImg = (ImageView) view.findViewById(R.id.loadingImg);
        emptyTip = (LinearLayout) view.findViewById(R.id.tipForNothing);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.purchasingRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OrderListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }

    /** Loads the first page with the current filters; before the view is made, onActivityCreated does. */
    public void loadData() {
        // Resets to page 1 before sending, so a restart deferred by reloadPending also begins from
        // the first page.
        page = 1;
        loadingMore = false;
        request();
    }

    public final void request() {
        // Before the view exists or after detaching, nothing is sent. onActivityCreated makes the
        // first call.
        if (recyclerView == null || getActivity() == null) {
            return;
        }
        // A request made while one is out is not sent. It is replayed as a fresh loadData when the
        // answer arrives.
        if (loading) {
            reloadPending = true;
            return;
        }
        Login login = getApp().loginUser;
        // Without a merchant id nothing is sent and loading stays false.
        if (login == null || StringUtils.isEmpty(login.getMerchantId())) {
            ToastUtils.show(getActivity(), "请先登录");
            return;
        }
        loading = true;
        getApp().serviceHelper.getPurchasingOrderList(REQUEST_ORDERS, login.getMerchantId(), keyword, departmentId,
                startTime, endTime, "all".equals(status) ? "" : status, page, pageSize,
                this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is out. loadingMore is set before request so that the answer is
        // appended.
        if (!loading) {
            loadingMore = true;
            page++;
            request();
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response request, Object response) {
        loading = false;
        // The filters changed while this answer was pending, so it is dropped unread and the first
        // page is asked for again.
        if (reloadPending) {
            reloadPending = false;
            loadData();
            return;
        }
        SearchOrderData data = (SearchOrderData) response;
        // A code other than "0" counts as a refusal. A pending next page is undone and the current
        // rows stay on screen.
        if (data == null || !"0".equals(data.getCode())) {
            if (loadingMore) {
                page--;
            }
            loadingMore = false;
            ToastUtils.show(getActivity(), data == null || StringUtils.isEmpty(data.getMsg()) ? "获取订单失败" : data.getMsg());
            return;
        }
        List<Order> found = data.getOrders() == null ? new ArrayList<Order>() : data.getOrders();
        if (!loadingMore) {
            orders.clear();
        } else if (found.isEmpty()) {
            page--;
            ToastUtils.show(getActivity(), "没有更多订单");
        }
        orders.addAll(found);
        loadingMore = false;
        adapter.notifyDataSetChanged();
        emptyTip.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        // The refresh layout holds the list, so hiding it when there are no orders leaves only the
        // tip.
        refreshLayout.setVisibility(orders.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        loading = false;
        // The counters are rolled back before any deferred restart, so that restart starts from a
        // clean state.
        if (loadingMore) {
            page--;
        }
        loadingMore = false;
        if (reloadPending) {
            // With a restart pending, the failure toast is skipped and the first page is asked for
            // at once.
            reloadPending = false;
            loadData();
            return;
        }
        ToastUtils.show(getActivity(), "连接失败");
    }

    /** The orders, one row each: number, approval state, purchaser, time, amount. */
    public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchasing_order, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            // final so that the click listener below opens the order bound at this moment.
            final Order order = orders.get(position);
            holder.aliasCodeTextView.setText("订单号：" + order.getAliasCode());
            holder.stateTextView.setText(order.getProcessState() == null ? "" : order.getProcessState().getName());
            holder.buyerTextView.setText("下单人：" + (order.getBuyerInfo() == null ? "" : order.getBuyerInfo().getUserName()));
            holder.timeTextView.setText(order.getFormatCreateTime());
            holder.priceTextView.setText(StringUtils.getCurrencySymbol() + order.getTotalOrderNeedPayPrice());
            // A new listener on each bind replaces the one left from a recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), PurchasingDetailActivity.class);
                    intent.putExtra("orderId", order.getOrderId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public TextView aliasCodeTextView, stateTextView, buyerTextView, timeTextView, priceTextView;

            public Holder(View view) {
                super(view);
                aliasCodeTextView = (TextView) view.findViewById(R.id.aliasCodeTextView);
                stateTextView = (TextView) view.findViewById(R.id.stateTextView);
                buyerTextView = (TextView) view.findViewById(R.id.buyerTextView);
                timeTextView = (TextView) view.findViewById(R.id.timeTextView);
                priceTextView = (TextView) view.findViewById(R.id.priceTextView);
            }
        }
    }
}
