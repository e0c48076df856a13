/*
 * Loads a paged, keyword-filtered product list for one category and hands the products the user
 * checks back to the screen that opened it. The intent extras curNum and curItemNum pick the mode.
 * If both are -1, the user checks several products and confirms with the upload button; otherwise
 * the screen returns as soon as an item is tapped. Every list request uses code 37 and shares
 * pageNum, isLoadingMore, isRequesting and pendingReload with the response callbacks. Those
 * callbacks either render the page through showProducts or roll the page back and replay a queued
 * query. Because initData touches views, initView has to run before it.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductData;

import f4.StatusBarHelper;
import util.StringUtils;

import adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

import ma.EndlessScrollListener;

import toast.ToastUtils;

/**
 * 素材中选择商品的商品列表Activity
 */
public class GoodsListActivity extends RenreRenBaseActivity implements ResponseCallback,
		View.OnClickListener,SwipeRefreshLayout.OnRefreshListener,EndlessScrollListener.OnLoadMoreListener,
		ProductListAdapter.AdapterClickListener {

	/**
	 * Page to fetch next, starting at 1. Load-more increments it before the request, and a failure
	 * or an empty page decrements it again.
	 */
	public int pageNum = 1;
	public int pageSize = 20;
	/**
	 * isLoadingMore tells showProducts to append rather than replace. isRequesting lets only one
	 * list request run at a time.
	 */
	public boolean isLoadingMore = false;
	public boolean isRequesting = false;
	// 请求进行中时收到的新查询，待当前请求结束后重新发起
	private boolean pendingReload = false;

	public LinearLayoutManager layoutManager;
	/**
	 * Adapter position and top pixel offset of the first visible row. They are captured on each
	 * scroll state change and applied when the adapter is first attached.
	 */
	public int firstVisiblePosition = 0;
	public int firstVisibleTop = 0;

	// 选中此商品的素材所在的组的position
	public int selectedNum = -1;
	// 素材中，选择商品的item在的position
	public int selectedItemNum = -1;
	public ProductListAdapter adapter;
	public ArrayList<AdvertorialCateProductChildData> productList;
	public ImageView backImageView;
	public TextView titleTextView;
	public TextView uploadTextView;
	public EditText searchEditText;
	public RelativeLayout toolbarLayout;
	public RelativeLayout keyWordLayout;
	public ImageView searchImageView;
	public LinearLayout emptyTipLayout;
	public SwipeRefreshLayout swipeRefreshLayout;
	public RecyclerView goodsRecyclerView;
	public ImageLoader imageLoader;
	public StatusBarHelper displayHelper;
	public int statusBarHeight;
	public int screenWidth;
	public ImageView loadingImageView;
	// 查询条件
	public String selectCatId;
	public String keyword = "";

	@Override
	public void initData() {
		super.initData();
		// 接收外面的参数
		selectCatId = getIntent().getStringExtra("selectCatId");
		selectedNum = getIntent().getIntExtra("curNum", -1);
		selectedItemNum = getIntent().getIntExtra("curItemNum", -1);
		if (selectedNum == -1 && selectedItemNum == -1) {
			// 点击“确定”返回所有选中的商品
			uploadTextView.setVisibility(View.VISIBLE);
		} else {
			// 点击商品即返回
			uploadTextView.setVisibility(View.GONE);
		}
		// 加载图片imageloader
		imageLoader = ((Application) getApplicationContext()).cacheHelper;

		displayHelper = new StatusBarHelper(this);
		statusBarHeight = displayHelper.getStatusBarHeight();
		screenWidth = displayHelper.getScreenWidth();

		// Runs after statusBarHeight is read, because the toolbar margin uses it.
		setupStatusBar();
		keyword = "";
		// 加载数据
		requestGoodsList("");
	}

	/**
	 * The toast is shown for any request code, but only code 37 belongs to the list, so only its
	 * failures reset the request state.
	 */
	@Override
	public void onError(int requestCode, int errorCode) {
		ToastUtils.showShort(this, R.string.conn_time_failure);
		if(requestCode == 37){
			endFailedRequest();
		}
	}

	// 请求失败时恢复页码，并发起等待中的查询
	private void endFailedRequest() {
		// Example: load-more moved pageNum from 2 to 3 and the request failed, so pageNum goes
		// back to 2 and the next scroll retries page 3. A query queued while this request ran is
		// then sent with the current keyword field.
		isRequesting = false;
		if (isLoadingMore) {
			isLoadingMore = false;
			pageNum--;
		}
		if (pendingReload) {
			pendingReload = false;
			requestGoodsList(keyword);
		}
	}

	@Override
	public void onTimeout(int requestCode) {
		ToastUtils.showShort(this, R.string.conn_time_out);
		if(requestCode == 37){
			endFailedRequest();
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_goods_list);

		loadingImageView = (ImageView) findViewById(R.id.loadingImg);
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		titleTextView.setText("商品列表");
		uploadTextView = (TextView) findViewById(R.id.uploadTextView);
		uploadTextView.setText("确定");
		uploadTextView.setOnClickListener(this);
		keyWordLayout = (RelativeLayout) findViewById(R.id.keyWordRelativeLayout);
		searchImageView = (ImageView) findViewById(R.id.searchImageView);
		searchImageView.setOnClickListener(this);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
					return true;
				}
				return false;
			}
		});

		emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		goodsRecyclerView = (RecyclerView) findViewById(R.id.goodsRecyclerView);

		if (layoutManager != null) {
			layoutManager = null;
		}
		layoutManager = new LinearLayoutManager(GoodsListActivity.this);
		goodsRecyclerView.setLayoutManager(layoutManager);

		goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,
					int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 开始拖动时，只有第一条在顶部才允许下拉刷新
				if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					// Refresh is enabled at drag start only when item 0 is fully visible, so a
					// drag in the middle of the list scrolls it instead of reloading.
					if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
						swipeRefreshLayout.setEnabled(true);
					} else {
						swipeRefreshLayout.setEnabled(false);
					}
				}
				// 记录第一个子View的位置，用于恢复滚动位置
				View topView = layoutManager.getChildAt(0);
				// getChildAt(0) is null while no rows are laid out, so the saved position changes
				// only when a row exists.
				if (topView != null) {
					firstVisibleTop = topView.getTop();
					firstVisiblePosition = layoutManager
							.getPosition(topView);
				}
			}
		});
		// EndlessScrollListener calls back into onLoadMore and shares the same layout manager set
		// above.
		goodsRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager,
				this));
	}

	/**
	 * Echoes curNum and curItemNum back unchanged. RESULT_OK is always set, but the
	 * curChooseProductList extra is added only when at least one product is checked, so the caller
	 * may find it missing.
	 */
	public final void returnResult(){
		Intent intent = new Intent();
		intent.putExtra("curNum", selectedNum);
		intent.putExtra("curItemNum", selectedItemNum);
		// 返回选择的商品
		ArrayList<AdvertorialCateProductChildData> list = getCheckedProducts();
		if(list != null && list.size() > 0) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("curChooseProductList", list);
			intent.putExtras(bundle);
		}
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.backImageView){
			finish();
		}else if(id == R.id.searchImageView){
			search();
		}else if(id == R.id.uploadTextView){
			returnResult();
		}
	}

	public final void setupStatusBar() {
		// 先设为白色，状态栏模式为0时改为黑色
		StatusBarUtils.setStatusBarColor(this, this, 255,
				Color.argb(255, 255, 255, 255), statusBarHeight);
		if (StatusBarUtils.getStatusBarMode(this) == 0) {
			StatusBarUtils.setStatusBarColor(this, this, 255,
					Color.argb(255, 0, 0, 0), statusBarHeight);
		}
		// The cast needs the toolbar's parent to be a RelativeLayout. The top margin equals the
		// status bar height, so the toolbar starts below the bar.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout
				.getLayoutParams();
		layoutParams.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(layoutParams);
	}

	/**
	 * Resets to page 1 in replace mode and requests with the trimmed text. If a request is still
	 * running, requestGoodsList only queues a reload, which later reads this keyword field.
	 */
	public final void search(){
		keyword = searchEditText.getText().toString().trim();
		if (swipeRefreshLayout != null) {
			if (swipeRefreshLayout.isRefreshing()) {
				swipeRefreshLayout.setRefreshing(false);
			}
		}
		isLoadingMore = false;
		pageNum = 1;
		requestGoodsList(keyword);
	}
	/**
	 * Also clears the keyword, so pull-to-refresh always reloads the unfiltered first page. The
	 * swipe spinner is stopped at once; the request itself is given loadingImageView.
	 */
	@Override
	public void onRefresh() {
		if (swipeRefreshLayout != null) {
			if (swipeRefreshLayout.isRefreshing()) {
				swipeRefreshLayout.setRefreshing(false);
			}
		}
		isLoadingMore = false;
		pageNum = 1;
		keyword = "";
		requestGoodsList("");

	}

	@Override
	public void onLoadMore() {
		// A call during a running request is ignored rather than queued, so a scroll during a
		// reload does not advance the page.
		if (!isRequesting) {
			isLoadingMore = true;
			pageNum++;
			requestGoodsList(keyword);
		}
	}

	/**
	 * The parameter shadows the keyword field, and a queued reload replays the field, which search
	 * and onRefresh set before calling. The cast requires loadingImageView's drawable to be an
	 * AnimationDrawable.
	 */
	public final void requestGoodsList(String keyword) {
		if (!isRequesting) {
			getApiManager().serviceHelper.findAdvertorialCateProducts(37, selectCatId, keyword,
					pageNum, pageSize, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
			isRequesting = true;
		} else {
			// Only one pending reload is remembered. Several queries during one request collapse
			// into a single replay with the latest keyword.
			pendingReload = true;
		}
	}

	@Override
	public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object data) {
		if (requestCode == 37) {
			isRequesting = false;
			// This response belongs to a superseded query, so it is dropped and the queued one is
			// sent instead.
			if (pendingReload) {
				pendingReload = false;
				requestGoodsList(keyword);
				return;
			}
			AdvertorialCateProductData response = (AdvertorialCateProductData) data;
			if (response != null) {
				String code = response.getCode();
				// Only code "0" is rendered. Other codes and a null response leave the list
				// untouched.
				if (!StringUtils.isEmpty(code) && "0".equals(code)) {
					List<AdvertorialCateProductChildData> recordList = response.getRecordList();
					showProducts(recordList);
				}
			}
		}
	}

	public final void showProducts(List<AdvertorialCateProductChildData> list){
		// An empty page undoes the increment. Example: load-more from page 2 asked for page 3, got
		// nothing, and pageNum returns to 2.
		if(list == null || list.size() == 0){
			pageNum--;
		}

		if (productList == null) {
			productList = new ArrayList<AdvertorialCateProductChildData>();
		}
		if (!isLoadingMore) {
			productList.clear();
		}
		int size = 0;
		if (list != null) {
			productList.addAll(list);
			size = list.size();
		}
		if (productList.size() == 0) {
			emptyTipLayout.setVisibility(View.VISIBLE);
			swipeRefreshLayout.setVisibility(View.GONE);
		} else {
			emptyTipLayout.setVisibility(View.GONE);
			swipeRefreshLayout.setVisibility(View.VISIBLE);
		}

		// The adapter is built once around the same productList instance, so later changes to that
		// list only need notify calls. The boolean selects multi-select rows when both positions
		// are -1.
		if(adapter == null){
			if (selectedNum == -1 && selectedItemNum == -1) {
				adapter = new ProductListAdapter(GoodsListActivity.this, productList, imageLoader, true,
						GoodsListActivity.this);
			} else {
				adapter = new ProductListAdapter(GoodsListActivity.this, productList, imageLoader, false,
						GoodsListActivity.this);
			}
			goodsRecyclerView.setAdapter(adapter);
			if (layoutManager != null) {
				layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleTop);
			}
		}else{
			if (isLoadingMore) {
				if (size == 0) {
					ToastUtils.showMessage(GoodsListActivity.this, "没有更多商品");
				} else {
					// Example: 20 rows before and 20 received gives a list size of 40, so 20 rows
					// are inserted starting at index 20.
					adapter.notifyItemRangeInserted(productList.size() - size, size);
				}
				isLoadingMore = false;
			}else{
				adapter.notifyDataSetChanged();
			}
		}
		isRequesting = false;
	}

	@Override
	public void onItemClick(View parent, Object... args) {
		// The row position comes from the view tag good_list_curposition. The bounds check skips
		// taps whose tag points past the current list.
		int pos = (int) parent.getTag(R.id.good_list_curposition);
		if(productList != null && productList.size() > 0 && pos < productList.size()){
			AdvertorialCateProductChildData product = productList.get(pos);
			if(product.isChecked()){
				product.setChecked(false);
			}else{
				product.setChecked(true);
			}

			// In single-select mode the tap returns at once. returnResult sends every checked
			// product, which includes this one when the tap checked it.
			if (selectedNum == -1 && selectedItemNum == -1) {
				// 不往外部返回
				if (adapter != null) {
					adapter.setProductList(productList);
					adapter.notifyDataSetChanged();
				}
			} else {
				// 往外部返回
				returnResult();
			}
		}
	}

	/**
	 * Returns a new list, empty rather than null when nothing is checked or no page has loaded.
	 */
	public final ArrayList<AdvertorialCateProductChildData> getCheckedProducts(){
		ArrayList<AdvertorialCateProductChildData> cheked = new ArrayList<AdvertorialCateProductChildData>();
		if(productList != null && productList.size() > 0){
			for(int i=0;i<productList.size();i++){
				AdvertorialCateProductChildData product = productList.get(i);
				if(product.isChecked()){
					// 选择的商品
					cheked.add(product);
				}
			}
		}
		return cheked;
	}
}
