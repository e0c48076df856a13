/*
 * Lets a logged-in merchant search their products page by page and pick one, which is returned to
 * the calling screen as the result. Searches come from initData, pull-to-refresh, the search box,
 * scrolling to the end and resumes after the first load. All of them go through loadProducts,
 * which sends at most one request at a time, guarded by isLoading. The reply reaches onSuccess,
 * which parses it and passes the batch to showProducts; that batch replaces the list, or is
 * appended when isLoadingMore is set. page, isLoading and isLoadingMore are shared by every path,
 * and initData uses views that initView finds, so initView must run first.
 */
package com.renreren.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.SearchProductData;

import app.adapter.AssociatedGoodsAdapter;
import listener.LoadMoreScrollListener;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;
import callback.ResponseCallback;
import retrofit2.Response;
import util.ScreenHelper;
import util.StringUtils;
import toast.ToastUtils;
import json.GsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssociatedGoodsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback, SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener, LoadMoreScrollListener.LoadMoreListener, AssociatedGoodsAdapter.ItemClickListener {

    public ScreenHelper screenHelper;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView resultRecyclerView;
    public LinearLayout emptyTipLayout;
    public AssociatedGoodsAdapter productAdapter;
    public LinearLayoutManager layoutManager;
    public ImageView loadingImageView;

    /**
     * Screen width from ScreenHelper; it sizes the search bar and is passed to the adapter.
     */
    public int screenWidth;
    public int statusBarHeight;

    /**
     * Batch from the latest successful search reply; it is replaced on each reply.
     */
    public List<Product> products;
    /**
     * Every row shown, built up across pages; this list is given to the adapter when the adapter
     * is first created.
     */
    public List<Product> displayedProducts;
    public String merchantId;
    /**
     * Passed to the adapter together with the list.
     */
    public String productId;//已关联的商品id

    /**
     * True while a search request is outstanding; loadProducts sends nothing while it is set, and
     * showProducts, onFailure, onError and the error branches of onSuccess clear it.
     */
    public boolean isLoading = false;
    /**
     * 1-based page number sent with each search; onLoadMore advances it, and it is stepped back
     * when a next page fails or comes back empty.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Marks the pending request as a next-page load, so showProducts appends instead of replacing
     * and failures roll page back.
     */
    public boolean isLoadingMore = false;
    /**
     * Search text taken from the box when a search is submitted; it starts empty, so the first
     * load is unfiltered by keyword.
     */
    public String keyword = "";
    /**
     * Set false by the first loadProducts call and never set back by the code here, so from then
     * on onResume reloads.
     */
    public boolean needsRefresh = true;

    @Override
    public void initData() {
        super.initData();

        // titleTextView is found in initView, which must already have run.
        titleTextView.setText("关联商品");

        //商品id
        productId = getIntent().getStringExtra("productId");

        // Fetches page 1 when the screen opens.
        loadProducts();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_associated_goods_v2);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);

        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        // Submitting from the keyboard is handled in onEditorAction.
        searchEditText.setOnEditorActionListener(this);

        //商品列表
        resultRecyclerView = (RecyclerView) findViewById(R.id.resultRecyclerView);
        if(layoutManager!=null){
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(layoutManager);
        //滑动到底部时加载更多
        resultRecyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager,this));

        //下拉刷新
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        //设置下拉刷新按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        // Sizing needs the views found above, so it runs last.
        adjustLayoutSizes();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when the reply arrives.
        if(swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }

        // Clearing both flags makes loadProducts send a page-one request even if one is still
        // pending, and makes the reply replace the list.
        page = 1;
        isLoading = false;
        isLoadingMore = false;

        loadProducts();
    }

    @Override
    public void onLoadMore() {
        // Skipping while a request is pending keeps page from advancing twice for one fetch.
        if(isLoading)
            return;

        isLoadingMore = true;
        // Example: with page 1 shown, page becomes 2; it goes back to 1 if that page comes back
        // empty or the request fails.
        page++;

        loadProducts();
    }

    @Override
    public void onClick(View view) {
        int buttonId = view.getId();
        switch (buttonId) {
            case R.id.backImageView:
                goBack();
                break;
            case R.id.searchImageView:
                InputMethodManager searchImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                searchImm.toggleSoftInput(0, 2);
                // The current box text becomes the keyword, and the search restarts at page 1 with
                // a replacing load.
                keyword = searchEditText.getText().toString();
                page =1;
                isLoading = false;
                isLoadingMore = false;
                loadProducts();
                hideKeyboard(searchEditText);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Either the editor action or the key code tested here submits a search, in the same way
        // as the search button.
        if (actionId == 3 || (keyEvent != null && keyEvent.getKeyCode() == 84)) {
            InputMethodManager searchImm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            searchImm.toggleSoftInput(0, 2);
            keyword = searchEditText.getText().toString();
            page =1;
            isLoading = false;
            isLoadingMore = false;
            loadProducts();
            // Returning true consumes the action; any other action falls through with false.
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View view) {
        // The product fields are read from tags on the clicked view; only the product id is
        // required, and each other field is added only when present.
        String productId = (String) view.getTag(R.id.associated_product_id);
        if(!StringUtils.isEmpty(productId)) {
            Intent intent = new Intent(this, AddVideoActivityV2.class);
            intent.putExtra("productId", productId);

            String columnId = (String) view.getTag(R.id.associated_column_id);
            if(!StringUtils.isEmpty(columnId)) {
                intent.putExtra("columnId", columnId);
            }
            String productImg = (String) view.getTag(R.id.associated_product_img);
            if(!StringUtils.isEmpty(productImg)) {
                intent.putExtra("productImg", productImg);
            }
            String productName = (String) view.getTag(R.id.associated_product_name);
            if(!StringUtils.isEmpty(productName)) {
                intent.putExtra("productName", productName);
            }
            String productPrice = (String) view.getTag(R.id.associated_product_price);
            if(!StringUtils.isEmpty(productPrice)) {
                intent.putExtra("productPrice", productPrice);
            }
            // The caller receives the chosen product through the result intent, and the screen
            // closes only when a product id was found.
            setResult(RESULT_OK, intent);
            finish();
        }else{
            ToastUtils.showInfo(this,"关联商品失败");
        }
    }

    @Override
    public void onSuccess(int action, Response request, Object data) {
        // 10 is the tag that searchProducts passes with its request, so only search replies are
        // handled here.
        if (action == 10) {
            String requestStr = "";
            // The body is read through IsidUtils; an empty result takes the error branch below.
            requestStr = IsidUtils.readEncryptedBody((ResponseBody) data);

            if(!StringUtils.isEmpty(requestStr)){
                GsonHelper gsonHelper = new GsonHelper();
                SearchProductData searchProductData = gsonHelper.fromJson(requestStr, SearchProductData.class);

            	if(searchProductData!=null){
                String status = searchProductData.getCode();
                // A missing code is replaced by a non-zero one, so it takes the error path.
                if(StringUtils.isEmpty(status)){
                    status = "-1";
                }
                if ("0".equals(status)) {
                    if (products != null) {
                        // Clearing the old batch leaves displayedProducts intact, because
                        // ArrayList.addAll copied its elements.
                        products.clear();
                    }

                    products = searchProductData.getData();
                    showProducts(products);
                } else {
                    String errmsg = searchProductData.getMsg();
                    if(!StringUtils.isEmpty(errmsg)) {
                        ToastUtils.showError(this, errmsg);
                    }else{
                        ToastUtils.showError(this, "获取商品列表信息失败，请联系管理员");
                    }
                    // On a server error the list is hidden, the empty tip is shown, and both flags
                    // are cleared so that the next load can start.
                    resultRecyclerView.setVisibility(View.GONE);
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    isLoading = false;
                    isLoadingMore = false;
                }
            	}else{
                    ToastUtils.showError(this, "获取商品列表信息失败，请联系管理员");
                    resultRecyclerView.setVisibility(View.GONE);
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    isLoading = false;
                    isLoadingMore = false;
                }
            }else{
                ToastUtils.showError(this, "获取商品列表信息失败，请联系管理员");
                resultRecyclerView.setVisibility(View.GONE);
                emptyTipLayout.setVisibility(View.VISIBLE);
                isLoading = false;
                isLoadingMore = false;
            }
        }
    }

    @Override
    public void onFailure(int action) {
        if (action == 10) {
            // Undoes the increment from onLoadMore, for example page 3 back to 2, so the next
            // scroll asks for the same page again; a failed first-page load leaves page at 1.
            if(isLoadingMore && page > 1) page--;
            isLoadingMore = false;
            isLoading = false;
        }
    }

    @Override
    public void onError(int action, int errCode) {
        if(action == 10){
            // Same rollback as onFailure, for a request that returned an error code.
            if(isLoadingMore && page > 1) page--;
            isLoadingMore = false;
            isLoading = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        // Returns true for every item, so all menu selections count as handled, though only the
        // home item acts.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // needsRefresh is false once any load has run, so coming back to this screen reloads page
        // 1 with a replacing load.
        if(!needsRefresh){
            if(swipeRefreshLayout!=null && swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }

            page = 1;
            isLoading = false;
            isLoadingMore = false;

            loadProducts();
        }
    }

    public final void loadProducts(){
        // Cleared before the login check, so onResume reloads from now on even if this call sends
        // nothing.
        needsRefresh = false;
        Login merchant = getApp().loginUser;
        // Without a logged-in user or a merchant id, the screen warns and closes instead of
        // searching.
        if(merchant!=null) {
            merchantId = merchant.getMerchantId();
            if (!StringUtils.isEmpty(merchantId)) {
                // The request is sent only when none is pending, so a call made while one is
                // outstanding is dropped.
                if(!isLoading){
                    searchProducts();
                    isLoading = true;
                }
            } else {
                ToastUtils.showWarning(this, "请先登录");
                finish();
            }
        }else{
            ToastUtils.showWarning(this, "请先登录");
            finish();
        }
    }

    public final void goBack(){
        finish();
    }

    public final void adjustLayoutSizes() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();//屏幕宽度
        statusBarHeight = screenHelper.getStatusBarHeight();//statusBar高度

        // The status bar colour is set once, then set again with a different colour when
        // getStatusBarMode returns 0.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.getStatusBarMode(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams toolbarLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar below the status bar.
        toolbarLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLP);

        RelativeLayout.LayoutParams searchLayoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Sizes are scaled from a 750-unit-wide layout with integer division; e.g. with
        // screenWidth 1080 the search box is 1080*680/750 = 979 wide and 1080*85/750 = 122 high,
        // with side margins of 50.
        searchLayoutParams.width = screenWidth * 680 / 750;
        searchLayoutParams.height = screenWidth * 85 / 750;
        searchLayoutParams.setMargins(screenWidth * 35 / 750, 0, screenWidth * 35 / 750, 0);
        searchLayout.setLayoutParams(searchLayoutParams);

        RelativeLayout.LayoutParams searchEditParams = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        // The edit box takes 590 of the 680 units, which leaves room for the square 85-unit search
        // icon.
        searchEditParams.width = screenWidth * 590 / 750;
        searchEditParams.height = screenWidth * 85 / 750;
        searchEditText.setLayoutParams(searchEditParams);

        RelativeLayout.LayoutParams searchImgParams = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        searchImgParams.width = screenWidth * 85 / 750;
        searchImgParams.height = screenWidth * 85 / 750;
        // Padding uses the same units, so 15 becomes 21 when screenWidth is 1080.
        searchImageView.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750, screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImageView.setLayoutParams(searchImgParams);
    }

    /*
    * 搜索商品
    * */
    public void searchProducts(){
        Map<String, Object> ru = new HashMap<String, Object>();
        // merchantId is set by loadProducts just before it calls this method.
        ru.put("m", merchantId);
        ru.put("keyword", keyword);//商品关键字
        ru.put("publishState", "");
        ru.put("imageSize", "500X500");//商品封面图片规格
        ru.put("page", page);//第几页
        ru.put("page_size", pageSize);//每页条数

        String gsonTmp = new GsonHelper().toJson(ru);

        // Tag 10 identifies this request in onSuccess, onFailure and onError, and this activity
        // receives those callbacks.
        getApp().serviceHelper.request(10, "bServerApi",
                "handler/product/searchProduct.jsx", gsonTmp,
                this, null, null);
    }

    public final void showProducts(List<Product> products){
        // An empty or missing batch steps page back by one, undoing the increment from onLoadMore;
        // e.g. an empty page 3 becomes 2, while an empty first page goes from 1 to 0 and is
        // clamped back to 1.
        if(products == null || products.size() == 0) {
            page = page-1;
            if(page <= 0) page = 1;
        }
        if(displayedProducts == null) {
            displayedProducts = new ArrayList<Product>();
        }

        // Replacing loads (first page, refresh, search, resume) start from an empty list, while
        // next-page loads keep what is already shown.
        if (!isLoadingMore)
            displayedProducts.clear();

        // Number of rows added by this batch, used for the insert notification.
        int count = 0;
        if (products != null) {
            displayedProducts.addAll(products);
            count = products.size();
        }

        // Visibility depends on the total, so an empty next page leaves the existing rows on
        // screen.
        if (displayedProducts.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
        }
        //设置Adapter
        if(productAdapter == null){
            productAdapter = new AssociatedGoodsAdapter(AssociatedGoodsActivityV2.this, displayedProducts, productId, screenWidth);
            productAdapter.setItemClickListener(this);
            resultRecyclerView.setAdapter(productAdapter);
        }else {
            if (isLoadingMore) {
                if (count == 0) {
                    // An empty next page only shows a toast.
                    ToastUtils.showInfo(this, "没有更多商家信息");
                } else {
                    //刷新RecyclerView
                    productAdapter.notifyItemRangeInserted(displayedProducts.size() - count, count);
                }
                isLoadingMore = false;
            }else{
                productAdapter.notifyDataSetChanged();
            }
        }
        // Clearing this lets the next scroll, refresh or search send a request.
        isLoading = false;
    }
}
