/*
 * Shows a paged, pull-to-refresh list of bookings for the logged-in user's organization, and lets
 * the user mark a booking handled or cancelled after a confirm dialog. requestBookings checks the
 * login, then requestBookingList posts the filter fields and page number as JSON under request id
 * 97. onSuccess decodes the reply, and showBookings replaces or appends to bookingList, which the
 * adapter displays. Status changes go through showConfirmDialog, onConfirm and updateBookStatus
 * under id 98, and a reply that carries a code reloads page 1. The loading and operating flags
 * stop requestBookings and onConfirm from starting a second list or status request while one is
 * pending. onSuccess, onFailure or onError clear those flags.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.jinguanjia.OwlBookingData;
import com.renreren.merchant.bean.jinguanjia.OwlBookingItemData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.person.OwlJinGuanJiaInfo;


import app.adapter.BookingListAdapter;
import dialog.ParamConfirmDialog;

import callback.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.StringUtils;

import toast.ToastUtils;

import json.GsonHelper;

import listener.LoadMoreScrollListener;

import app.imaging.IsidUtils;

public class BookingManagerFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollListener.LoadMoreListener,
		ResponseCallback, BookingListAdapter.OnTelClickListener, BookingListAdapter.OnHandlerClickListener,
		BookingListAdapter.OnCancelClickListener, ParamConfirmDialog.OnParamConfirmListener {
	
	/**
	 * Receives the phone-number clicks forwarded from the adapter by onTelClick; set it through
	 * setItemClickListener.
	 */
	public interface ItemClickListener {
		public void onItemClick(View view, Object... args);
	}
	
	public LinearLayout emptyTip;
	
	public SwipeRefreshLayout refreshLayout;
	public RecyclerView recyclerView;
	public LinearLayoutManager layoutManager;
	public BookingListAdapter adapter;

	public ImageView loadingImg;

	public String orgId;
	public String status;
	public String source;
	public String keyword;
	public String beginTime;
	public String endTime;
	
	public ParamConfirmDialog actionDialog;
	
	/**
	 * The list the adapter shows; showBookings clears it or appends to it in place, so the adapter
	 * keeps the same list object.
	 */
	public List<OwlBookingItemData> bookingList;
	/**
	 * The data list of the last successful list reply; it is cleared before the next reply
	 * replaces it.
	 */
	public List<OwlBookingItemData> responseList;
	/**
	 * One-based page number sent with each list request; onRefresh and onResume reset it to 1, and
	 * onLoadMore increments it.
	 */
	public int page = 1;
	public int pageSize = 10;
	public boolean firstLoad = true;
	/**
	 * True means the next list reply is appended (set by onLoadMore); false means it replaces the
	 * list. showBookings resets it after an append.
	 */
	public boolean refreshing = false;
	public boolean loading = false;
	/**
	 * First visible row and its top offset, recorded on scroll-state changes and used to restore
	 * the position when a new adapter is attached.
	 */
	public int scrollPosition = 0;
	public int scrollOffset = 0;
	public boolean empty = false;
	/**
	 * Set while a status update is pending; cleared in every branch of the 98 reply and by
	 * onFailure and onError.
	 */
	public boolean operating = false;
	public ItemClickListener itemClickListener;
	/**
	 * Mirrors the last setUserVisibleHint value; onActivityCreated uses it to decide whether to
	 * load at once.
	 */
	public boolean visible;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only the first load, and only if already visible; otherwise setUserVisibleHint starts the load once the
		// page turns visible.
		if (firstLoad && visible) {
			requestBookings();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_booking_manager_v2,
				container, false);
		
		loadingImg = (ImageView) view.findViewById(R.id.loadingImg);
		emptyTip = (LinearLayout) view.findViewById(R.id.tipForNothing);

		refreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

		recyclerView = (RecyclerView) view
				.findViewById(R.id.bookingRecyclerView);
		// A LinearLayoutManager belongs to a single RecyclerView, so a new one is made for every
		// new view; an existing adapter is reattached so its data survives view re-creation.
		if (layoutManager != null) {
			layoutManager = null;
		}
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		if (adapter != null) {
			recyclerView.setAdapter(adapter);
		}

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Pull-to-refresh is allowed only when the drag starts with the first item
				// visible, so an upward drag in the middle of the list scrolls it instead of
				// refreshing.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					if (layoutManager.findFirstVisibleItemPosition() == 0) {
						refreshLayout.setEnabled(true);
					} else {
						refreshLayout.setEnabled(false);
					}
				}
				// remember the first child's offset and position to restore them later
				View v = layoutManager.getChildAt(0);
				if (v != null) {
					scrollOffset = v.getTop();
					scrollPosition = layoutManager.getPosition(v);
				}
			}
		});
		// Reports to onLoadMore through the LoadMoreListener interface this class implements.
		recyclerView.addOnScrollListener(new LoadMoreScrollListener(
				layoutManager, this));
		
		return view;
	}

	@Override
	public void onRefresh() {
		// Stops the spinner at once instead of waiting for the reply, then reloads page 1 in
		// replace mode.
		if (refreshLayout != null && refreshLayout.isRefreshing()) {
			refreshLayout.setRefreshing(false);
		}
		refreshing = false;
		page = 1;
		requestBookings();
	}
	
	public final void showConfirmDialog(String msg, String bookId, String status) {
		// Any previous dialog is dismissed and dropped so only one confirm dialog exists. The
		// booking id and status given here are what onConfirm reads back as args[0] and args[1].
		if (actionDialog != null) {
			if (actionDialog.isShowing()) {
				actionDialog.dismiss();
			}
			actionDialog = null;
		}
		actionDialog = new ParamConfirmDialog(context,
				BookingManagerFragment.this, msg, bookId, status,
				R.style.chooseDialog);
		if (!actionDialog.isShowing())
			actionDialog.show();
	}

	public final void requestBookings() {
		Application app = getApp();
		Login loginUser = app.loginUser;
		// The three checks below show the same toast and return without setting loading, so no
		// request starts without an organization id. On success, orgId is kept for later use by
		// onConfirm.
		if (loginUser == null) {
			ToastUtils.show(context, "未登录账号，请先登录");
			return;
		}
		
		OwlJinGuanJiaInfo jgjInfo = loginUser.getGuanjia_info();
		if (jgjInfo == null) {
			ToastUtils.show(context, "未登录账号，请先登录");
			return;
		}
		
		orgId = jgjInfo.getOrgId();
		if (StringUtils.isEmpty(orgId)) {
			ToastUtils.show(context, "未登录账号，请先登录");
			return;
		}

		// The loading flag blocks overlapping list requests; it is cleared when the list reply,
		// failure or error arrives.
		if (!loading) {
			loading = true;
			requestBookingList(orgId);
		}
	}
	
	public final void requestBookingList(String orgId) {
		Map<String, Object> reqMap = new HashMap<>();
		// The filter fields are sent as they are, null or not; the setters change them only for
		// the next request.
		reqMap.put("m", orgId);
		reqMap.put("status", status);
		reqMap.put("source", source);
		reqMap.put("keyword", keyword);
		reqMap.put("beginCreateTime", beginTime);
		reqMap.put("endCreateTime", endTime);
		reqMap.put("userId", "");
		reqMap.put("page", page);
		reqMap.put("page_size", pageSize);
		
		GsonHelper gHelper = new GsonHelper();
		String reqJson = gHelper.toJson(reqMap);
		
		Application app = getApp();
		// Request id 97 marks the list call; onSuccess, onFailure and onError switch on it to
		// clear loading.
		app.serviceHelper.request(97, "bServerApi", "guanjia/bookingActivity/getBookList.jsx", reqJson, this, null, null);
	}

	public final void updateBookStatus(String orgId, String bookId, String status) {
		Map<String, Object> reqMap = new HashMap<>();
		reqMap.put("m", orgId);
		reqMap.put("bookId", bookId);
		reqMap.put("status", status);
		
		GsonHelper gHelper = new GsonHelper();
		String reqJson = gHelper.toJson(reqMap);
		
		Application app = getApp();
		// Request id 98 marks the status update and is matched the same way to clear operating.
		app.serviceHelper.request(98, "bServerApi", "guanjia/bookingActivity/updateBookStatus.jsx", reqJson, this, null, null);
	}
	
	public final void showBookings(List<OwlBookingItemData> response) {
		// An empty or missing page steps page back, so the next onLoadMore asks for the same page
		// again. For example, page 3 empty gives page 2, and the next load-more makes it 3 again.
		if (response == null || response.size() == 0) {
			page -= 1;
		}
		if (bookingList == null) {
			bookingList = new ArrayList<>();
		}
		// Replace mode (refreshing false) empties the list before adding the new page; append mode
		// keeps the earlier rows.
		if (!refreshing) {
			bookingList.clear();
		}
		// old holds the number of rows just received, not the earlier count.
		int old = 0;
		if (response != null) {
			old = response.size();
			bookingList.addAll(response);
		}
		if (bookingList.size() == 0) {
			emptyTip.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			empty = true;
		} else {
			emptyTip.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
			empty = false;
		}
		// The first time, a new adapter is built over bookingList and the saved scroll position is
		// restored. Later replies only notify the adapter of the change.
		if (adapter == null) {
			adapter = new BookingListAdapter(context,
					bookingList, this, this, this);
			recyclerView.setAdapter(adapter);
			if (layoutManager != null) {
				layoutManager.scrollToPositionWithOffset(scrollPosition,
						scrollOffset);
			}
		} else {
			if (refreshing) {
				if (old == 0) {
					ToastUtils.show(context, "没有更多信息");
				} else {
					// Only the new rows are announced. With 10 rows shown and 10 received, the
					// list has 20 and rows 10 to 19 are reported as inserted.
					adapter.notifyItemRangeInserted(bookingList.size() - old,
							old);
				}
				refreshing = false;
			} else {
				adapter.notifyDataSetChanged();
			}
		}
		// Clearing firstLoad stops setUserVisibleHint from starting another first load.
		firstLoad = false;
		loading = false;
	}
	
	@Override
	public void onSuccess(int whichRequest, retrofit2.Response request, Object netResponse) {
		switch (whichRequest) {
		case 97:
			// loading is cleared before parsing, so a later request is not blocked even if the
			// reply turns out to be unusable.
			loading = false;
			// The response body is read and decoded by IsidUtils before it is parsed as JSON.
			String json = IsidUtils.readEncryptedBody((ResponseBody) netResponse);
			if (!StringUtils.isEmpty(json)) {
				GsonHelper gHelper = new GsonHelper();
				OwlBookingData response = gHelper.fromJson(json, OwlBookingData.class);
				if (response != null) {
					String code = response.getCode();
					if (!StringUtils.isEmpty(code)) {
						// Code "0" means success. Any other result on page 1 shows the empty tip;
						// on later pages the list is left as it is.
						if ("0".equals(code)) {
							if (responseList != null) {
								responseList.clear();
							}
							// Clearing the old responseList does not touch bookingList, which
							// received its own copies of the references through addAll.
							showBookings(responseList = response.getData());
						} else {
							if (page == 1) {
								emptyTip.setVisibility(View.VISIBLE);
								recyclerView.setVisibility(View.GONE);
								empty = true;
							}
						}
					} else if (page == 1) {
						emptyTip.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
						empty = true;
					}
				} else if (page == 1) {
					emptyTip.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
					empty = true;
				}
			} else if (page == 1) {
				emptyTip.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
				empty = true;
			}
			break;
		case 98:
			String json3 = IsidUtils.readEncryptedBody((ResponseBody) netResponse);
			if (!StringUtils.isEmpty(json3)) {
				GsonHelper gHelper = new GsonHelper();
				Response response = gHelper.fromJson(json3,
						Response.class);
				if (response != null) {
					String code = response.getCode();
					String msg;
					// Whatever the code, the server message is shown if present, and the list is
					// then reloaded from page 1. Only a reply with no code, or none at all, shows
					// the failure text instead.
					if (!StringUtils.isEmpty(code)) {
						msg = response.getMsg();
						if ("0".equals(code)) {
							if (!StringUtils.isEmpty(msg)) {
								ToastUtils.showMessage(context, msg);
							} else {
								ToastUtils.showMessage(context, "操作成功！");
							}
						} else {
							if (!StringUtils.isEmpty(msg)) {
								ToastUtils.showMessage(context, msg);
							}
						}
						refreshing = false;
						page = 1;
						requestBookings();
					} else {
						msg = response.getMsg();
						if (!StringUtils.isEmpty(msg)) {
							ToastUtils.showMessage(context, msg);
						} else {
							ToastUtils.showMessage(context, "操作失败！");
						}
					}
				} else {
					ToastUtils.showMessage(context, "操作失败！");
				}
			} else {
				ToastUtils.showMessage(context, "操作失败！");
			}
			operating = false;
			break;
		}
	}

	@Override
	public void onFailure(int whichRequest) {
		switch (whichRequest) {
		case 97:
			loading = false;
			break;
		case 98:
			operating = false;
			break;
		}
	}

	@Override
	public String getPageName() {
		return "BookingManagerFragment";
	}
	
	@Override
	public void onError(int whichRequest, int httpStatusCode) {
		switch (whichRequest) {
		case 97:
			loading = false;
			break;
		case 98:
			operating = false;
			break;
		}
	}
	
	@Override
	public void onLoadMore() {
		if (!loading) {
			refreshing = true;
			page++;
			requestBookings();
		}
	}

	@Override
	public void onTelClick(View view, Object... args) {
		if (itemClickListener != null) {
			itemClickListener.onItemClick(view, args);
		}
	}
	
	public BookingManagerFragment setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		return this;
	}
	

	@Override
	public void onHandle(View view, Object... args) {
		// The booking id and user name are read from tags the adapter stores on the clicked view.
		String bookId = (String) view.getTag(R.id.booking_id);
		String name = (String) view.getTag(R.id.booking_username);
		// The status string passed here is what updateBookStatus later sends.
		showConfirmDialog("确定处理"+ name + "的预约吗？", bookId, "102");
	}

	@Override
	public void onCancel(View view, Object... args) {
		String bookId = (String) view.getTag(R.id.booking_id);
		String name = (String) view.getTag(R.id.booking_username);
		showConfirmDialog("确定取消"+ name + "的预约吗？", bookId, "103");
	}

	@Override
	public void onConfirm(View view, Object... args) {
		String bookId = (String) args[0];
		String status = (String) args[1];
		// orgId is set only by a successful login check in requestBookings, so a confirm before
		// any list load does nothing.
		if (StringUtils.isEmpty(orgId) || StringUtils.isEmpty(bookId)
				|| StringUtils.isEmpty(status)) {
			return;
		}
		if (!operating) {
			operating = true;
			updateBookStatus(orgId, bookId, status);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshing = false;
		page = 1;
		requestBookings();
	}
	
	@Override
	public void setUserVisibleHint(boolean visibility) {
		super.setUserVisibleHint(visibility);
		visible = visibility;
		if (visible) {// current visible
			// refreshLayout being non-null means the view exists; before that onActivityCreated handles the first
			// load.
			if (firstLoad && refreshLayout != null) {
				requestBookings();
			}
		}
	}
	
	/**
	 * The filter setters return this for chaining and take effect on the next list request.
	 */
	public BookingManagerFragment setSource(String source) {
		this.source = source;
		return this;
	}
	
	public BookingManagerFragment setKeyword(String keyword) {
		this.keyword = keyword;
		return this;
	}
	
	public BookingManagerFragment setBeginTime(String beginTime) {
		this.beginTime = beginTime;
		return this;
	}
	
	public BookingManagerFragment setEndTime(String endTime) {
		this.endTime = endTime;
		return this;
	}
	
	public BookingManagerFragment setStatus(String status) {
		this.status = status;
		return this;
	}
	
	/**
	 * True after the last list result or error reply left the list empty.
	 */
	public boolean isEmpty() {
		return empty;
	}

}
