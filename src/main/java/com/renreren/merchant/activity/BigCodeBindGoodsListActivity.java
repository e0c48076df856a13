/*
 * Shows a paged, searchable list of products that can be bound to the code passed in through the
 * intent extras, and lets the user check products and bind them in one request. initData reads the
 * login and extras and calls loadData, which sends request 118. A successful reply goes to
 * showProducts, which either replaces or appends to the shared products list and clears
 * requesting; a failed or timed-out reply goes to endFailedPageRequest. The flags pageIndex,
 * loadingMore, requesting and reloadPending are shared by scroll, search, refresh and reply
 * handling, so each of these paths must leave them consistent. The bind button serialises the
 * checked products and sends request 119, and a successful reply opens BindGoodsDialog with the
 * checked ids.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.google.gson.Gson;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BigCodeAndGoodsData;
import com.renreren.merchant.bean.guoguang.BigCodeCouldBindGoodsData;
import com.renreren.merchant.bean.guoguang.BindGoodsData;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Product;

import ma.EndlessScrollListener;

import f4.StatusBarHelper;
import util.StringUtils;

import adapter.GoodsAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.BindGoodsDialog;

import qa.StatusBarUtils;

public class BigCodeBindGoodsListActivity extends RenreRenBaseActivity
		implements ResponseCallback, View.OnClickListener,
		TextView.OnEditorActionListener, SwipeRefreshLayout.OnRefreshListener,
		EndlessScrollListener.OnLoadMoreListener,
		GoodsAdapter.GoodsItemListener, BindGoodsDialog.BindDialogListener {

	public ImageView backImageView;

	public RelativeLayout toolbarLayout;

	public TextView titleTextView;

	public ImageView searchImageView;

	public EditText searchEditText;

	public RecyclerView goodsRecyclerView;

	public LinearLayoutManager layoutManager;

	public GoodsAdapter goodsAdapter;

	public LinearLayout emptyTipLayout;

	/**
	 * One-based page number sent with request 118. onLoadMore increments it, search and refresh
	 * reset it to 1, and a failed or empty load-more page takes the increment back.
	 */
	public int pageIndex = 1;

	public int pageSize = 10;

	public int statusBarHeight;

	public StatusBarHelper statusBarHelper;

	public ImageLoader imageCache;

	public Login login;
	public String merchantId;
	public String searchKeyword;

	/**
	 * Backing list handed to GoodsAdapter, and the only place checked state lives;
	 * bindableProducts only refers to the most recent page.
	 */
	public List<Product> products;
	public List<Product> bindableProducts;

	public String brandName;
	public String cabinetName;
	public String bigCodeNum;
	public String bigCodeName;

	/**
	 * loadingMore selects append versus replace in showProducts; requesting blocks overlapping
	 * fetches; reloadPending marks a search or refresh that arrived during a fetch.
	 */
	public boolean loadingMore = false;
	public boolean requesting = false;
	private boolean reloadPending = false;

	/**
	 * Written by the scroll listener and reapplied only when the adapter is first created in
	 * showProducts.
	 */
	public int firstVisiblePosition = 0;
	public int firstItemTop = 0;

	/**
	 * Blocks a second bind request while one is in flight; every 119 branch of onSuccess, onError
	 * and onTimeout clears it.
	 */
	public boolean bindingInProgress = false;

	public SwipeRefreshLayout refreshLayout;

	public TextView bindGoodsTextView;

	public ImageView loadingImageView;

	@Override
	public void onLoadMore() {
		// Ignored during a fetch, so a scroll that happens mid-request cannot skip a page;
		// otherwise page 2 becomes page 3 and is appended.
		if (!requesting) {
			loadingMore = true;
			pageIndex++;
			loadData();
		}
	}

	@Override
	public void onError(int methodID, int errorCode) {
		ToastUtils.showToastRes(this, R.string.conn_time_failure);
		switch (methodID) {
			// A failed list fetch rolls back the page and clears requesting, while a failed bind
			// only re-enables the bind button.
			case 118:
				endFailedPageRequest();
				break;
			case 119:
				bindingInProgress = false;
				break;
			default:
				break;
		}
	}

	@Override
	public void onTimeout(int methodID) {
		ToastUtils.showToastRes(this, R.string.conn_time_out);
		switch (methodID) {
			case 118:
				endFailedPageRequest();
				break;
			case 119:
				bindingInProgress = false;
				break;
			default:
				break;
		}
	}

	@Override
	public void onSuccess(int methodID, retrofit2.Response rawResponse, Object response) {
		switch (methodID) {
			// 查询可绑定商品
			case 118:
				// A search or refresh came in while this fetch ran, so this page is dropped and
				// the fetch is repeated with the current keyword and pageIndex; requesting is
				// cleared first so loadData can send.
				if (reloadPending) {
					reloadPending = false;
					loadingMore = false;
					requesting = false;
					loadData();
					break;
				}
				BigCodeCouldBindGoodsData couldBindGoodsData = (BigCodeCouldBindGoodsData) response;
				if (couldBindGoodsData != null) {
					final String code = couldBindGoodsData.getCode();
					if (
							!StringUtils.isEmpty(code)
									&& "0".equals(code)
							) {
						if (bindableProducts != null) {
							bindableProducts.clear();
						}
						// showProducts copies the page into products with addAll, so clearing the
						// old page list leaves the shown list intact.
						bindableProducts = couldBindGoodsData.getProducts();
						showProducts(bindableProducts);
					} else {
						final String message = couldBindGoodsData.getMsg();
						if (!StringUtils.isEmpty(message)) {
							ToastUtils.showMessage(this, message);
						} else {
							ToastUtils.showMessage(this, "获取可绑定商品失败！");
						}
						endFailedPageRequest();
					}
				} else {
					ToastUtils.showMessage(this, "获取可绑定商品失败！");
					endFailedPageRequest();
				}
				break;
			// 绑定商品
			case 119:
				BindGoodsData bindGoodsData = (BindGoodsData) response;
				if (bindGoodsData != null) {
					final String code = bindGoodsData.getCode();
					if (
							!StringUtils.isEmpty(code)
									&& "0".equals(code)
							) {
						// The dialog gets the checked ids joined by commas, for example "12,7",
						// together with the code and names taken from the intent.
						String goodsInfo = getCheckedProductIds();
						BindGoodsDialog dialog = new BindGoodsDialog(
								this,
								this,
								goodsInfo,
								bigCodeNum,
								bigCodeName,
								brandName,
								cabinetName,
								R.style.chooseDialog
						);
						if (!dialog.isShowing()) {
							dialog.show();
						}
						bindingInProgress = false;
					} else {
						final String message = bindGoodsData.getMsg();
						if (!StringUtils.isEmpty(message)) {
							ToastUtils.showToast(this, message);
						} else {
							ToastUtils.showToast(this, "绑定失败");
						}
						bindingInProgress = false;
					}
				} else {
					ToastUtils.showToast(this, "绑定失败");
					bindingInProgress = false;
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void initData() {
		super.initData();

		login = getAppData().loginUser;
		// Without a logged-in user the screen closes before any request is sent.
		if (login == null) {
			ToastUtils.showToast(this, "请先登录");
			finish();
			return;
		}

		merchantId = login.getMerchantId();

		imageCache = ((Application) getApplicationContext()).cacheHelper;

		statusBarHelper = new StatusBarHelper(this);
		statusBarHeight = statusBarHelper.getStatusBarHeight();

		// Relies on initView having already looked up the views; setupStatusBar below also needs
		// toolbarLayout.
		titleTextView.setText("商品列表");

		cabinetName = getIntent().getStringExtra("cabinetName");
		brandName = getIntent().getStringExtra("brandName");
		bigCodeNum = getIntent().getStringExtra("bigCodeNum");
		bigCodeName = getIntent().getStringExtra("bigCodeName");

		setupStatusBar();

		loadData();

	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_big_code_bind_goods_list);

		loadingImageView = findViewById(R.id.loadingImg);

		toolbarLayout = findViewById(R.id.toolbarRelativeLayout);

		backImageView = findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);

		titleTextView = findViewById(R.id.titleTextView);

		bindGoodsTextView = findViewById(R.id.bindGoodsTextView);
		bindGoodsTextView.setOnClickListener(this);

		searchImageView = findViewById(R.id.searchImageView);
		searchImageView.setOnClickListener(this);

		searchEditText = findViewById(R.id.searchEditText);
		searchEditText.setOnEditorActionListener(this);

		goodsRecyclerView = findViewById(R.id.goodsRecyclerView);
		if (layoutManager != null) {
			layoutManager = null;
		}
		layoutManager = new LinearLayoutManager(this);
		goodsRecyclerView.setLayoutManager(layoutManager);
		goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				// Pull-to-refresh is enabled only when a drag starts while the first item is
				// visible, so dragging inside the list does not trigger a refresh.
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					if (layoutManager.findFirstVisibleItemPosition() == 0) {
						refreshLayout.setEnabled(true);
					} else {
						refreshLayout.setEnabled(false);
					}
				}

				// 记录首个可见项的位置与偏移
				View topView = layoutManager.getChildAt(0);
				if (topView != null) {
					firstItemTop = topView.getTop();
					firstVisiblePosition = layoutManager.getPosition(topView);
				}
			}
		});
		// Calls onLoadMore when the list scrolls near its end.
		goodsRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));

		emptyTipLayout = findViewById(R.id.tipForNothing);

		refreshLayout = findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

	}

	/**
	 * Builds a JSON array with one object per checked product that has a non-empty id, each paired
	 * with bigCodeNum. For example, two checked products give a two-element array. When none
	 * qualify it returns "", which onClick treats as nothing selected.
	 */
	public final String getCheckedBindJson() {
		String result = "";
		ArrayList<BigCodeAndGoodsData> goodsDataArrayList = new ArrayList<>();
		if (products != null && products.size() > 0) {
			Product item;
			for (int i = 0; i < products.size(); i++) {
				item = products.get(i);
				if (item.isChecked()) {
					String id = item.getProductId();
					if (!StringUtils.isEmpty(id)) {
						BigCodeAndGoodsData goodsData = new BigCodeAndGoodsData();
						goodsData.setGoodsNumber(bigCodeNum);
						goodsData.setProductId(id);
						goodsDataArrayList.add(goodsData);
					}
				}
			}
		}
		if (goodsDataArrayList.size() > 0) {
			Gson gson = new Gson();
			result = gson.toJson(goodsDataArrayList);
		}
		return result;
	}

	/**
	 * Joins checked, non-empty ids with commas and no trailing separator: checked ids "12", "" and
	 * "7" give "12,7".
	 */
	public final String getCheckedProductIds() {
		String result = "";
		ArrayList<String> ids = new ArrayList<>();
		if (products != null && products.size() > 0) {
			Product item;
			for (int i = 0; i < products.size(); i++) {
				item = products.get(i);
				if (item.isChecked()) {
					String id = item.getProductId();
					if (!StringUtils.isEmpty(id)) {
						if (StringUtils.isEmpty(result)) {
							result += id;
						} else {
							result += ("," + id);
						}
					}
				}
			}
		}
		return result;
	}

	public final void loadData() {
		// No request is sent without a merchant id, and none while another fetch is running. If a
		// search or refresh arrives during a fetch, it is sent once that fetch ends.
		if (!StringUtils.isEmpty(merchantId) && !requesting) {
			requesting = true;
			sendRequest(118);
		} else if (requesting) {
			reloadPending = true;
		}
	}

	/**
	 * Undoes the increment only for a load-more that is not being superseded. For example, a
	 * failed fetch of page 3 goes back to 2. When a reload is pending, search or refresh has
	 * already set pageIndex to 1, so it is left alone and the pending fetch is sent.
	 */
	private void endFailedPageRequest() {
		if (loadingMore && !reloadPending) {
			pageIndex--;
		}
		loadingMore = false;
		requesting = false;
		if (reloadPending) {
			reloadPending = false;
			loadData();
		}
	}

	public final void setupStatusBar() {
		// The bar is coloured white first; when setLightStatusBar returns 0 it is recoloured
		// black. The toolbar is then pushed down by the status bar height.
		StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
		if (StatusBarUtils.setLightStatusBar(this) == 0) {
			StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0x0, 0x0, 0x0), statusBarHeight);
		}

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
		params.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImageView:
				onNavigateBack(v);
				break;
			case R.id.searchImageView:
				// Toggles the soft keyboard, then starts a new search from page 1 with the typed
				// keyword.
				InputMethodManager manager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				manager2.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,
						InputMethodManager.HIDE_NOT_ALWAYS);

				searchKeyword = searchEditText.getText().toString();
				pageIndex = 1;
				loadData();
				break;
			case R.id.bindGoodsTextView:
				String json = getCheckedBindJson();
				if (StringUtils.isEmpty(json)) {
					ToastUtils.showToast(this, "请选择要绑定的商品！");
				} else {
					// Extra taps while a bind is in flight, or with no merchant id, are ignored
					// without a message.
					if (!StringUtils.isEmpty(merchantId) && !bindingInProgress) {
						bindingInProgress = true;
						sendRequest(119, json);
					}
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Request 118 uses the current keyword, pageIndex and pageSize; request 119 expects the bind
	 * JSON as params[0]. Both cast the loading image's drawable to AnimationDrawable, so that view
	 * must hold one.
	 */
	public void sendRequest(int methodID, Object... params) {
		switch (methodID) {
			case 118:
				getAppData().serviceHelper.searchCouldBindGoods(methodID, merchantId, searchKeyword, "",
						pageIndex, pageSize, this,
						loadingImageView, (AnimationDrawable) loadingImageView.getDrawable()
				);
				break;
			case 119:
				getAppData().serviceHelper.bindGoods(methodID, merchantId, (String) params[0],
						this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
				break;
			default:
				break;
		}

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Responds to the keyboard's search action or the hardware search key; returning true
		// consumes the event.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
			InputMethodManager manager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			manager2.toggleSoftInput(InputMethodManager.RESULT_UNCHANGED_SHOWN,
					InputMethodManager.HIDE_NOT_ALWAYS);
			searchKeyword = searchEditText.getText().toString();
			pageIndex = 1;
			loadData();
			return true;
		}
		return false;
	}

	public final void showProducts(List<Product> fetchedProducts) {
		// An empty page takes back the increment that onLoadMore made, so the next scroll asks for
		// the same page again. On a first load this moves pageIndex from 1 to 0.
		if (fetchedProducts == null || fetchedProducts.size() == 0) {
			pageIndex--;
		}
		if (products == null) {
			products = new ArrayList<>();
		}
		// A first load, search or refresh replaces the list; a load-more appends to it.
		if (!loadingMore) {
			products.clear();
		}
		int size = 0;
		if (fetchedProducts != null) {
			products.addAll(fetchedProducts);
			size = fetchedProducts.size();
		}

		if (products.size() == 0) {
			emptyTipLayout.setVisibility(View.VISIBLE);
			goodsRecyclerView.setVisibility(View.GONE);
		} else {
			emptyTipLayout.setVisibility(View.GONE);
			goodsRecyclerView.setVisibility(View.VISIBLE);
		}

		if (goodsAdapter == null) {
			goodsAdapter = new GoodsAdapter(this, products, imageCache, this);
			goodsRecyclerView.setAdapter(goodsAdapter);

			if (layoutManager != null) {
				// Restores the position last recorded by the scroll listener; both values are 0 if
				// no scroll has happened.
				layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstItemTop);
			}
		} else {
			if (loadingMore) {
				if (size == 0) {
					ToastUtils.showMessage(this, "没有更多信息");
				} else {
					// Notifies only the new rows: with 10 items already shown and 10 fetched, the
					// insert starts at index 10 and covers 10 rows.
					goodsAdapter.notifyItemRangeInserted(products.size() - size, size);
				}
				loadingMore = false;
			} else {
				goodsAdapter.notifyDataSetChanged();
			}

		}
		// Ends the fetch so that loadData and onLoadMore accept new requests.
		requesting = false;
	}

	@Override
	public void onRefresh() {
		// The spinner is hidden at once rather than when the reply arrives.
		if (refreshLayout != null) {
			if (refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			}
		}
		loadingMore = false;
		pageIndex = 1;
		loadData();
	}

	@Override
	public void onNavigateBack(View params, Object... objs) {
		finish();
	}

	@Override
	public void onProductCheckToggle(View params, Object... objs) {
		// Reads the row position stored in the view's tag; out-of-range positions are ignored. The
		// flip changes the shared Product, so getCheckedBindJson sees it, and then the whole list
		// is rebound.
		int position = (int) params.getTag(R.id.could_bind_goods_position);
		if (position >= 0
				&& products != null
				&& products.size() > 0
				&& position < products.size()
				) {
			Product item = products.get(position);
			if (item != null) {
				if (item.isChecked()) {
					item.setChecked(false);
				} else {
					item.setChecked(true);
				}
				if (goodsAdapter != null) {
					goodsAdapter.setProducts(products);
					goodsAdapter.notifyDataSetChanged();
				}
			}
		}
	}

}
