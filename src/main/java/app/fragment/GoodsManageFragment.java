/*
 * Shows a merchant's products for one publish state as a paged, pull-to-refresh list, and handles
 * the actions on it: putting products on or off the shelf, batch SKU edits, checkbox selection and
 * sharing. Every server call goes through getApp().serviceHelper.request with this fragment as
 * callback; onSuccess then routes each reply by its request code. A list search builds its
 * parameters from merchantId, keyword, publishState and pageNumber, and bindProductList merges
 * each returned page into productList. The loadingMore and pageNumber fields carry the paging
 * state shared by these methods. Any shelf or SKU change that succeeds reloads the list from page
 * 1.
 */
package app.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.ResponseBody;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renreren.merchant.R;
import com.renreren.merchant.activity.GoodManageActivityV2;
import com.renreren.merchant.activity.OwlAddGoodsActivity;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Product;
import com.renreren.merchant.bean.template.ProductImageDetail;
import com.renreren.merchant.bean.template.SearchProductData;

import callback.ResponseCallback;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qrcode.QrCodeUtils;

import executor.ThreadPoolManager;

import config.AppConfig;

import util.StringUtils;

import app.adapter.ProductListAdapter;

import toast.ToastUtils;

import json.GsonHelper;

import dialog.QrCodeShareDialog;
import dialog.UpdateSkuDialog;

import listener.LoadMoreScrollListener;

import app.share.MiniShareMenuPopup;
import app.share.ShareHelper;

import app.imaging.PermissionHelper;

import content.PermissionCheckUtils;

import app.imaging.IsidUtils;
import app.imaging.ShareActionListener;
import app.imaging.ShareImageUtil;
import utils.ThumbnailUtils;

/**
 * Fragment that is also the callback for the network helper, the list adapter, the SKU dialog, the
 * share popup and the QR dialog. Each interface hands its events back into the shared list and
 * paging fields below.
 */
public class GoodsManageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,LoadMoreScrollListener.LoadMoreListener,UpdateSkuDialog.OnSkuUpdateListener,
        ResponseCallback,ProductListAdapter.OnProductActionListener,View.OnClickListener, MiniShareMenuPopup.MiniProgramListener,
        MiniShareMenuPopup.MiniQrCodeListener, QrCodeShareDialog.OnSaveQrCodeListener,
        ShareActionListener.ShareResultCallback{

    /**
     * Request codes passed to serviceHelper.request and handed back to onSuccess, onError and
     * onTimeout, so each reply can be matched to the call that made it.
     */
    private static final int GET_PRODUCT_LIST_INTF = 10;
    private static final int PUBLISH_PRODUCT_UP_INTF = 11;
    private static final int PUBLISH_PRODUCT_DOWN_INTF = 12;
    private static final int MODIFY_SKU_INTF = 32;

    /**
     * Server name and handler paths passed with every request; each handler pairs with one request
     * code above.
     */
    private static final String SERVER_NAME = "bServerApi";
    private static final String PRODUCT_PUBLISH_UP_HANDLER = "handler/product/productPublishUp.jsx";
    private static final String PRODUCT_PUBLISH_DOWN_HANDLER = "handler/product/productPublishDown.jsx";
    private static final String SEARCH_PRODUCT_HANDLER = "handler/product/searchProduct.jsx";
    private static final String MODIFY_SKU_TYPE_HANDLER = "handler/product/skuBatchUpdate.jsx";

    public GoodManageActivityV2 activity;
    public View rootView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyTipLayout;
    public RecyclerView goodsRecyclerView;
    public ImageView loadingImageView;
    /**
     * Page most recently returned by the search handler; productList keeps the accumulated items
     * shown in the list.
     */
    public List<Product> searchResultList;
    public String keyword;
    /**
     * Shelf state this tab shows; onProductAction treats "1" as listed (the action button takes
     * products down) and "0" as unlisted (the button puts them up).
     */
    public String publishState;
    public boolean showCheckbox;
    /**
     * One-based page requested by searchProducts; onLoadMore raises it before the request, and the
     * failure and empty-page paths lower it again.
     */
    public int pageNumber = 1;
    /**
     * True while a request is appending the next page; bindProductList then keeps the existing
     * items instead of clearing them.
     */
    public boolean loadingMore = false;
    public boolean noMoreData = false;
    /**
     * Checked only in onActivityCreated to decide whether to run the first load.
     */
    public boolean hasMore = true;

    public int screenWidth;
    /**
     * Last value passed to setUserVisibleHint; an initial load in onActivityCreated only happens
     * once the tab has been shown.
     */
    public boolean visibleToUser;

    public List<Product> productList;
    public ProductListAdapter productAdapter;
    public String merchantId;
    /**
     * Comma-separated product ids for the next shelf-up or shelf-down request, filled either by a
     * single row action or by the batch methods.
     */
    public String selectedProductIds = "";

    public UpdateSkuDialog sellingCountDialog;

    // 修改sku信息时使用
    public String refreshSkuIds = "";

    public QrCodeShareDialog qrCodeDialog;
    /**
     * Product chosen in the last share action; onQrCode and saveProductQrImage build the product
     * page link from this id.
     */
    public String currentProductId = ""; // 当前分享的商品id
    public Product currentProduct;
    public MiniShareMenuPopup shareDialog;

    /**
     * Fluent setters meant to be chained when the fragment is created, before any load reads these
     * fields.
     */
    public GoodsManageFragment setActivity(GoodManageActivityV2 activity) {
        this.activity = activity;
        return this;
    }

    public GoodsManageFragment setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public GoodsManageFragment setPublishState(String publishState) {
        this.publishState = publishState;
        return this;
    }

    @Override
    public String getPageName() {
        return "GoodsManageFragmentV2";
    }

    /**
     * Inflates the layout and wires pull-to-refresh, the list manager and two scroll listeners.
     * The second listener calls onLoadMore when the list nears its end. The screen width is stored
     * for the adapter and for QR code sizing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_goods_manage_v2, container, false);
        loadingImageView = (ImageView) rootView.findViewById(R.id.loadingImg);

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);// 刷新监听。
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        emptyTipLayout = (LinearLayout) rootView.findViewById(R.id.tipForNothing);
        goodsRecyclerView = (RecyclerView)rootView.findViewById(R.id.goodsRecyclerView);

        //创建默认的线性LayoutManager
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        goodsRecyclerView.setLayoutManager(layoutManager);
        // 解决swiperefreshLayout与RecyclerView滑动冲突
        goodsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a drag starts, pull-to-refresh is enabled only if the first row is fully
                // visible, so an upward drag in the middle of the list scrolls it instead of
                // starting a refresh.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });

        // 上拉加载更多
        goodsRecyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        // Pixel width of the display, passed to the adapter and used as the QR bitmap size.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loads only when the tab is already visible; otherwise setUserVisibleHint starts the load
        // later.
        if(hasMore && visibleToUser) {
            loadProducts();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the result of the product editor, which is started with request code 1005. Its
        // "curTab" extra picks the tab to select: "1" selects tab 1, while an empty, negative or
        // unparsable value falls back to tab 0.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1005:
                    String curTab = data.getStringExtra("curTab");
                    int curTabIndex = 0;
                    if(!StringUtils.isEmpty(curTab) && StringUtils.parseInt(curTab) > -1) {
                        curTabIndex = Integer.valueOf(curTab);
                    }

                    if(activity != null) {
                        activity.selectTab(curTabIndex);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 重新搜索数据
     */
    public final void loadProducts() {
        // 查询参数的准备
        merchantId = getApp().loginUser.getMerchantId();
        // The merchant id is read again from the logged-in user on each load; when it is empty, no
        // request is made and the empty tip replaces the list.
        if (StringUtils.isEmpty(merchantId)) {
            ToastUtils.showToast(context, "无法获取商家信息，请联系管理员");
            emptyTipLayout.setVisibility(View.VISIBLE);
            goodsRecyclerView.setVisibility(View.GONE);
        } else {
            searchProducts();
        }
    }

    /**
     * 加载商品
     */
    public void searchProducts() {
        // 调用列表请求
        Map<String, Object> param = new HashMap<String, Object>();
        // Request body for one page of at most 20 products filtered by keyword and publish state,
        // with images asked for at the size the list uses.
        param.put("m", merchantId);
        param.put("keyword", keyword);
        param.put("publishState", publishState);
        param.put("imageSize", "500X500"); // 指定上下架页面用到的图片的大小
        param.put("page", pageNumber);
        param.put("page_size", 20);

        // refreshSkuIds is sent only once: it is cleared right after being added, so later pages
        // and refreshes don't repeat it.
        if(!StringUtils.isEmpty(refreshSkuIds)) {
            param.put("refreshSkuIds", refreshSkuIds);
            refreshSkuIds = "";
        }

        //根据Map 创建请求
        String requestJsonBody = new GsonHelper().toJson(param);
        // No loading view is passed, so list loads show no spinner; only the pull-to-refresh
        // indicator appears, and onRefresh stops it at once.
        getApp().serviceHelper.request(GET_PRODUCT_LIST_INTF, SERVER_NAME, SEARCH_PRODUCT_HANDLER, requestJsonBody, this, null, null);
    }

    /**
     * Stops the refresh spinner right away, then restarts paging at page 1 with loadingMore false,
     * so the reply replaces the list rather than appending to it.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        loadingMore = false;
        pageNumber = 1;
        loadProducts();
    }

    /**
     * For a failed list request during load-more, undoes the page increment from onLoadMore: a
     * failed request for page 3 leaves pageNumber at 2, so the next scroll asks for page 3 again.
     */
    @Override
    public void onError(int requestCode, int errCode) {
        ToastUtils.showToast(context, R.string.get_data_error);
        if(requestCode == GET_PRODUCT_LIST_INTF) {
            if(loadingMore) {
                pageNumber -= 1;
                loadingMore = false;
            }
            hasMore = false;
            noMoreData = false;
        }
    }

    /**
     * Same rollback as onError, after a timeout toast instead of an error toast.
     */
    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showToast(context, R.string.conn_time_out);
        if(requestCode == GET_PRODUCT_LIST_INTF) {
            if(loadingMore) {
                pageNumber -= 1;
                loadingMore = false;
            }
            hasMore = false;
            noMoreData = false;
        }
    }

    /**
     * Every reply body is read through IsidUtils.readEncryptedBody and parsed with Gson. A code of
     * exactly "0" means success; a missing or other code is treated as failure.
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response request, Object response) {
        switch (requestCode) {
            case GET_PRODUCT_LIST_INTF:
                // Clears the list from the previous reply; productList copied its items with
                // addAll, so the shown list is not affected.
                if(searchResultList != null){
                    //每次返回数据前清空该集合
                    searchResultList.clear();
                }
                ResponseBody body = (ResponseBody)response;
                String result = IsidUtils.readEncryptedBody(body);
                if(!StringUtils.isEmpty(result)){
                    GsonHelper gson = new GsonHelper();
                    SearchProductData searchProductData = gson.fromJson(result, SearchProductData.class);
                    if(searchProductData != null) {
                        String code = searchProductData.getCode();
                        String msg = searchProductData.getMsg();

                        // A failed search code shows the empty tip and hides the list even during
                        // load-more, and it resets loadingMore without rolling back pageNumber.
                        if(StringUtils.isEmpty(code) || !"0".equals(code)) {
                            // 数据为空或者不正常，显示空提示
                            emptyTipLayout.setVisibility(View.VISIBLE);
                            goodsRecyclerView.setVisibility(View.GONE);
                            noMoreData = false;
                            loadingMore = false;
                            return;
                        }

                        searchResultList = searchProductData.getData();
                        if(searchResultList != null) {
                            bindProductList(searchResultList);
                        }else {
                            // 数据为空，显示空提示
                            emptyTipLayout.setVisibility(View.VISIBLE);
                            goodsRecyclerView.setVisibility(View.GONE);
                            noMoreData = false;
                            loadingMore = false;
                        }
                    } else {
                        // 数据为空，显示空提示
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        goodsRecyclerView.setVisibility(View.GONE);
                        noMoreData = false;
                        loadingMore = false;
                    }
                } else {
                    // 数据为空，显示空提示
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    goodsRecyclerView.setVisibility(View.GONE);
                    noMoreData = false;
                    loadingMore = false;
                }
                break;
            // On a successful shelf-up, the list reloads from page 1 so the moved products leave
            // this tab; on failure the server message, if any, is shown.
            case PUBLISH_PRODUCT_UP_INTF:
                ResponseBody bodyUp = (ResponseBody)response;
                String resultUp = IsidUtils.readEncryptedBody(bodyUp);
                if(!StringUtils.isEmpty(resultUp)){
                    GsonHelper gsonUp = new GsonHelper();
                    Response responseUp = gsonUp.fromJson(resultUp, Response.class);
                    if(responseUp != null) {
                        // 提示错误信息
                        String code = responseUp.getCode();
                        String msg = responseUp.getMsg();

                        if(StringUtils.isEmpty(code) || !"0".equals(code)) {
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showToast(context, msg);
                            } else {
                                ToastUtils.showToast(context, "操作失败");
                            }

                            return;
                        } else {
                            // 处理批量上架的商品的返回码
                            // 执行成功，从第一页刷新列表
                            ToastUtils.showToast(context, "操作成功");
                            loadingMore = false;
                            pageNumber = 1;
                            loadProducts();
                        }
                    }else {
                        // 数据为空，提示信息解析出错
                        ToastUtils.showToast(context, "操作失败");
                    }
                }else {
                    ToastUtils.showToast(context, "操作失败");
                }
                break;
            // Shelf-down reply, handled the same way as shelf-up: success reloads from page 1,
            // failure shows the server message or a generic toast.
            case PUBLISH_PRODUCT_DOWN_INTF:
                // 处理批量下架的商品的返回码
                ResponseBody bodyDown = (ResponseBody)response;
                String resultDown = IsidUtils.readEncryptedBody(bodyDown);

                if(!StringUtils.isEmpty(resultDown)){
                    GsonHelper gsonDown = new GsonHelper();
                    Response responseDown = gsonDown.fromJson(resultDown, Response.class);
                    if(responseDown != null) {
                        // 提示错误信息
                        String code = responseDown.getCode();
                        String msg = responseDown.getMsg();

                        if(StringUtils.isEmpty(code) || !"0".equals(code)) {
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showToast(context, msg);
                            } else {
                                ToastUtils.showToast(context, "操作失败");
                            }

                            return;
                        } else {
                            // 执行成功，从第一页刷新列表
                            ToastUtils.showToast(context, "操作成功");
                            loadingMore = false;
                            pageNumber = 1;
                            loadProducts();
                        }
                    } else {
                        // 数据为空，提示信息解析出错
                        ToastUtils.showToast(context, "操作失败");
                    }
                } else {
                    ToastUtils.showToast(context, "操作失败");
                }
                break;
            // On success the list reloads from page 1; refreshSkuIds, set by onUpdate, goes out
            // with that search. The SKU dialog is dismissed only on success, so after a failure it
            // stays open for another try.
            case MODIFY_SKU_INTF:
                ResponseBody sBody = (ResponseBody)response;
                String sResult = IsidUtils.readEncryptedBody(sBody);
                if(!StringUtils.isEmpty(sResult)) {
                    GsonHelper gsonUp = new GsonHelper();
                    Response responseUp = gsonUp.fromJson(sResult, Response.class);

                    if(responseUp != null) {
                        String code = responseUp.getCode();
                        if (StringUtils.isEmpty(code) || !"0".equals(code)) {
                            String msg = responseUp.getMsg();
                            if (!StringUtils.isEmpty(msg)) {
                                ToastUtils.showToast(context, msg);
                            } else {
                                ToastUtils.showToast(context, "修改失败!");
                            }
                        } else {
                            ToastUtils.showToast(context, "修改成功!");
                            loadingMore = false;
                            pageNumber = 1;
                            loadProducts();
                            if(sellingCountDialog != null && sellingCountDialog.isShowing()) {
                                sellingCountDialog.dismiss();
                            }
                        }
                    } else {
                        ToastUtils.showToast(context, "修改失败!");
                    }
                } else {
                    ToastUtils.showToast(context, "修改失败!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Merges one page into productList and updates the adapter. An empty page lowers pageNumber:
     * if page 2 comes back empty, pageNumber returns to 1, and the next scroll asks for page 2
     * again.
     */
    public void bindProductList(List<Product> searchResultList) {
        int loadDataLenth = 0;

        if(searchResultList ==null || searchResultList.size() == 0){
            if(pageNumber > 0) {
                pageNumber -= 1;
            }
        }

        if(productList == null) {
            productList = new ArrayList<Product>();
        }

        // A refresh, reload or first load replaces the list; only a load-more reply keeps the
        // earlier pages.
        if(!loadingMore){
            // 如果是系统刷新，例如从编辑页面返回，则清空数据；如果是通过上拉加载事件触发，则不清空数据
            productList.clear();
        }
        if(searchResultList != null) {
            productList.addAll(searchResultList);
            // Applies the current checkbox mode to every item, including pages loaded before, so
            // new rows match the batch-edit state.
            for (int i = 0; i < productList.size(); i++) {
                productList.get(i).setShowCheckbox(showCheckbox);
            }

            loadDataLenth = searchResultList.size();
        }

        if(productList.size() == 0) {
            goodsRecyclerView.setVisibility(View.GONE);
            emptyTipLayout.setVisibility(View.VISIBLE);
        } else {
            goodsRecyclerView.setVisibility(View.VISIBLE);
            emptyTipLayout.setVisibility(View.GONE);
        }

        // 商品列表Adapter
        if(productAdapter == null){
            productAdapter = new ProductListAdapter(context, productList, this, publishState, screenWidth);
            goodsRecyclerView.setAdapter(productAdapter);
        }else {
            if (loadingMore) {
                if(loadDataLenth == 0) {
                    ToastUtils.showToast(context, "没有更多商品");
                } else {
                    // Only the new rows are announced: 20 items already shown plus a page of 20
                    // gives notifyItemRangeInserted(20, 20).
                    productAdapter.notifyItemRangeInserted(productList.size() - loadDataLenth, loadDataLenth);
                }
                loadingMore = false;
            }else {
                productAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Raises the page before requesting; the failure and empty-page paths lower it again, so a
     * lost request doesn't skip a page.
     */
    @Override
    public void onLoadMore() {
        if (noMoreData) {
            return;
        }

        loadingMore = true;
        pageNumber = pageNumber + 1;
        loadProducts();
    }

    /**
     * Row actions from the adapter, chosen by the clicked view's id. Each view's tag carries the
     * data: a Product for edit and share, an Integer position for the checkbox, a SKU list for the
     * selling-count editor. The tips string holds the ids for the shelf button. Most actions first
     * leave batch mode in the host activity.
     */
    @Override
    public void onProductAction(View view, String tips) {
        switch(view.getId()){
            case R.id.updateGoodsBtn:
                // 如果正在批量编辑,则重置
                if(activity != null) {
                    activity.resetBatchMode();
                }
                Product updateProduct = (Product)view.getTag();
                if(updateProduct != null) {
                    String productId = updateProduct.getProductId();
                    if(!StringUtils.isEmpty(productId)) {
                        // The editor is told which tab to return to ("1" when this tab shows state
                        // "0", otherwise "0"). onActivityResult receives that value back under
                        // request code 1005.
                        Intent openIntfOwlIntent = new Intent(context, OwlAddGoodsActivity.class);
                        if(!StringUtils.isEmpty(publishState)) {
                            if("0".equals(publishState)) {
                                openIntfOwlIntent.putExtra("curTab", "1");
                            } else {
                                openIntfOwlIntent.putExtra("curTab", "0");
                            }
                        } else {
                            openIntfOwlIntent.putExtra("curTab", "0");
                        }
                        openIntfOwlIntent.putExtra("updateProductId", productId);
                        startActivityForResult(openIntfOwlIntent, 1005);
                    } else {
                        ToastUtils.showErrorToast(context, "商品信息为空");
                    }
                } else {
                    ToastUtils.showErrorToast(context, "商品信息为空");
                }

                break;
            case R.id.operateBtn:
                // 如果正在批量编辑,则重置
                if(activity != null) {
                    activity.resetBatchMode();
                }
                // State "1" takes the tapped product down and "0" puts it up; any other state does
                // nothing.
                if(publishState.equals("1")){
                    // 商品下架
                    selectedProductIds = tips;
                    requestProductDown();
                }else if(publishState.equals("0")){
                    // 商品上架
                    selectedProductIds = tips;
                    requestProductUp();
                }

                break;
            case R.id.checkImageView:
                toggleProductChecked((Integer)view.getTag());
                break;
            case R.id.editSellingCountBtn:
                // 如果正在批量编辑,则重置
                if(activity != null) {
                    activity.resetBatchMode();
                }

                ArrayList skus = (ArrayList) view.getTag();
                if(skus != null && skus.size() > 0) {
                    // One SKU dialog is created on first use and reused afterwards; updateSkus
                    // swaps in the tapped product's SKUs each time.
                    if (sellingCountDialog == null) {
                        sellingCountDialog = new UpdateSkuDialog(context, skus, this, R.style.chooseDialog);
                    }
                    sellingCountDialog.updateSkus(skus);

                    if(!sellingCountDialog.isShowing()) {
                        sellingCountDialog.show();
                    }
                }
                break;
            case R.id.shareImageView:

                // 分享的时候，则不显示批量操作的效果
                // 如果正在批量编辑,则重置
                if(activity != null) {
                    activity.resetBatchMode();
                }
                // Builds the share content from the tapped product: name as title and description,
                // mini-program page path and product page links built from its id.
                Product sharedProduct = (Product)view.getTag();
                if(sharedProduct != null) {
                    String shareTitle = sharedProduct.getName();
                    String shareMiniProgramPath = "pages/goodsDetail/goodsDetail?goodsId=" + sharedProduct.getProductId();
                    String shareWebUrl = "https://m.shop.example/product?pid=" + sharedProduct.getProductId();
                    String shareDescription = sharedProduct.getName();

                    // A default thumbnail address is replaced by the first preview image's relUrl
                    // when that is present and not empty.
                    String shareThumbImg = "https://img1.shop.example/img/apks/logo.png"; // 默认的图片
                    List<ProductImageDetail> productImageDetailList = sharedProduct.getPreview_images();
                    if(productImageDetailList != null && productImageDetailList.size() > 0) {
                        ProductImageDetail targetImageDetail = productImageDetailList.get(0);
                        if(targetImageDetail != null && !StringUtils.isEmpty(targetImageDetail.getRelUrl())) {
                            shareThumbImg = targetImageDetail.getRelUrl();
                        }
                    }

                    // Stored so the QR code and save callbacks, which get no product argument,
                    // know which product to encode.
                    currentProductId = sharedProduct.getProductId();
                    currentProduct = sharedProduct;
                    String shareProductUrl = "https://m.shop.example/product?pid=" + sharedProduct.getProductId();
                    String siteName = GoodsManageFragment.this.getString(R.string.app_name);

                    // A new popup is built on each share, with this fragment as the listener for
                    // mini-program and QR code choices.
                    shareDialog = new MiniShareMenuPopup(getContext());
                    shareDialog.setMiniProgramListener(GoodsManageFragment.this); // 分享到微信小程序
                    shareDialog.setQrCodeListener(GoodsManageFragment.this); // 生成二维码然后分享

                    ShareActionListener shareActionListener = new ShareActionListener(getContext(), getResources());
                    shareActionListener.setCallback(this);
                    ShareHelper.showShareMenu(shareDialog, shareActionListener, rootView.findViewById(R.id.goodsRecyclerView), getContext(), shareTitle, shareMiniProgramPath,
                            shareWebUrl, shareDescription, shareThumbImg, shareProductUrl, siteName, shareProductUrl, true);
                }

                break;

            default:
                break;
        }
    }

    /**
     * 批量下架选中的商品
     * */
    public void takeDownSelected() {
        if(productList == null || productList.size() <= 0) {
            ToastUtils.showToast(context, "请选择要下架的商品！");
            return;
        }

        // Joins the ids of checked products, each followed by a comma, then removes the final
        // comma: ids 101 and 205 give "101,205," and then "101,205". With none checked, a toast is
        // shown and no request is sent.
        selectedProductIds = "";
        for(int i = 0; i < productList.size(); i++) {
            if(productList.get(i).isChecked()) {
                selectedProductIds += productList.get(i).getProductId();
                selectedProductIds += ",";
            }
        }

        if(StringUtils.isEmpty(selectedProductIds)) {
            ToastUtils.showToast(context, "请选择要下架的商品！");
            return;
        }

        // 去除末尾的逗号
        selectedProductIds = selectedProductIds.substring(0, selectedProductIds.length() - 1);

        // 调用接口
        requestProductDown();
    }

    /**
     * 批量上架选中的商品
     * */
    public void putOnShelfSelected() {
        if(productList == null || productList.size() <= 0) {
            ToastUtils.showToast(context, "请选择要上架的商品！");
            return;
        }

        // Same id joining as takeDownSelected, followed by the shelf-up request.
        selectedProductIds = "";
        for(int i = 0; i < productList.size(); i++) {
            if(productList.get(i).isChecked()) {
                selectedProductIds += productList.get(i).getProductId();
                selectedProductIds += ",";
            }
        }

        if(StringUtils.isEmpty(selectedProductIds)) {
            ToastUtils.showToast(context, "请选择要上架的商品！");
            return;
        }

        // 去除末尾的逗号
        selectedProductIds = selectedProductIds.substring(0, selectedProductIds.length() - 1);

        // 调用接口
        requestProductUp();
    }

    /**
     * Uses the merchantId stored by the last loadProducts. The loading image's drawable must be an
     * AnimationDrawable, because it is cast here and handed over so the helper can animate it
     * during the request.
     */
    public final void requestProductUp() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("m", merchantId);
        param.put("productIds", selectedProductIds);
        //根据Map 创建请求
        String requestJsonBody = new GsonHelper().toJson(param);
        getApp().serviceHelper.request(PUBLISH_PRODUCT_UP_INTF, SERVER_NAME, PRODUCT_PUBLISH_UP_HANDLER, requestJsonBody, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
    }

    public final void requestProductDown() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("m", merchantId);
        param.put("productIds", selectedProductIds);
        //根据Map 创建请求
        String requestJsonBody = new GsonHelper().toJson(param);
        getApp().serviceHelper.request(PUBLISH_PRODUCT_DOWN_INTF, SERVER_NAME, PRODUCT_PUBLISH_DOWN_HANDLER, requestJsonBody, this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
    }

    /**
     * 批量修改Sku信息
     */
    public final void updateSkuBatch(int requestCode, String merchantId, String skuSetUpdateArr) {
        // The request code is passed through so onSuccess routes the reply; skuSetUpdateArr is
        // sent unchanged as the "skus" value.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("m", merchantId);
        param.put("skus", skuSetUpdateArr);

        //根据Map 创建请求
        String requestJsonBody = new GsonHelper().toJson(param);
        getApp().serviceHelper.request(requestCode, SERVER_NAME, MODIFY_SKU_TYPE_HANDLER, requestJsonBody, this, null, null);
    }

    /**
     * 设置商品全选状态
     */
    public void setAllChecked(boolean bool) {
        // Sets every loaded product's checked flag and redraws; with no adapter yet, only the
        // flags change.
        if(productList != null && productList.size() > 0) {
            for (int i = 0; i < productList.size(); i++) {
                productList.get(i).setChecked(bool);
            }
        }

        if(productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 统计选中了多少商品
     */
    public int countCheckedProducts() {
        // Null entries are skipped, so the count can be lower than the list size even when every
        // real item is checked.
        int count = 0;
        if(productList == null || productList.size() <= 0) {
            return count;
        }

        for(int i = 0; i < productList.size(); i++) {
            Product item = productList.get(i);
            if(item != null && item.isChecked()) {
                count++;
            }
        }

        return count;
    }

    /**
     * 将某个位置商品选中与否切换
     */
    public void toggleProductChecked(int position) {
        // Positions at or past the end are ignored; a negative position matches no index, so
        // nothing changes.
        if(productList == null || productList.size() <= 0 || position >= productList.size()) {
            return;
        }

        for(int i = 0; i < productList.size(); i++) {
            if(i == position) {
                Product item = productList.get(i);
                if(item != null) {
                    if(item.isChecked()) {
                        item.setChecked(false);
                    } else {
                        item.setChecked(true);
                    }
                }
            }
        }

        // 刷新选中框
        if(productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }

        // After each toggle, the host's select-all image is updated to match.
        syncSelectAllState();
    }

    /**
     * Shows select-all as on only when every loaded product is checked; with an empty or missing
     * list the image is left as it was.
     */
    public void syncSelectAllState() {
        if(productList != null && productList.size() > 0) {
            int count = countCheckedProducts();
            if(count == productList.size()) {
                // 此处联动控制全选框的显示状态
                if(activity != null) {
                    activity.updateSelectAllImage(true);
                }
            } else {
                // 此处联动控制全选框的显示状态
                if(activity != null) {
                    activity.updateSelectAllImage(false);
                }
            }
        }
    }

    /**
     * 设置显示或者隐藏复选框
     */
    public void setCheckboxMode(boolean bool) {
        // 将每个商品的showCheckbox属性置成bool
        if(productList != null && productList.size() > 0) {
            // Existing items are updated here; the stored flag below covers pages loaded later
            // through bindProductList.
            for(int i = 0; i < productList.size(); i++) {
                productList.get(i).setShowCheckbox(bool);
            }
        }

        showCheckbox = bool;
        if(productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        } else {
            // With no adapter yet the list has never been bound, so a load is started, and it
            // binds with the new mode.
            loadProducts();
        }
    }

    /**
     * Called by the SKU dialog, whose view tags carry the update payload and the affected SKU ids.
     * The ids are stored before the checks, so the next list search sends them even if this update
     * is rejected.
     */
    @Override
    public void onUpdate(View view){
        String updateData = (String) view.getTag(R.id.sku_update_data);
        refreshSkuIds = (String) view.getTag(R.id.sku_update_ids);
        if(!StringUtils.isEmpty(updateData)) {
            Login login = getApp().loginUser;

            String merchantId = null;
            if (login != null) {
                merchantId = login.getMerchantId();
            }

            if(!StringUtils.isEmpty(merchantId)) {
                updateSkuBatch(MODIFY_SKU_INTF, merchantId, updateData);
            } else {
                ToastUtils.showToast(context, "修改失败！");
            }
        } else {
            ToastUtils.showToast(context, "修改失败！");
        }
    }

    /**
     * Each resume reloads from page 1, which also drops pages added by load-more.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * A null refreshLayout means the view doesn't exist yet; the load is then left to
     * onActivityCreated, which checks visibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if(refreshLayout != null) {
                loadingMore = false;
                pageNumber = 1;
                loadProducts();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Encodes the current product's page link as a square QR bitmap as wide as the screen, with
     * the launcher icon in its center. It shows the result in a new dialog each time. Any failure
     * is logged, and an open dialog is dismissed.
     */
    @Override
    public void onQrCode(Object... args) {
        // 生成二维码然后分享
        String url = "https://m.shop.example/product?pid=" + currentProductId;

        try {
            // 产生一个的二维码
            Bitmap qrCodeBitmap = null;
            // 商品的二维码中间的图标，都使用这个图标
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            qrCodeBitmap = QrCodeUtils.createQrCode(url, screenWidth, iconBitmap);

            if(qrCodeDialog != null) {
                qrCodeDialog = null;
            }

            qrCodeDialog = new QrCodeShareDialog(context, qrCodeBitmap, screenWidth * 2,GoodsManageFragment.this, R.style.homeFloatDialogStyle);

            if(!qrCodeDialog.isShowing()) {
                qrCodeDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if(qrCodeDialog != null && qrCodeDialog.isShowing()) {
                qrCodeDialog.dismiss();
            }
        }
    }

    @Override
    public void onSave(Object... args) {
        saveProductQrImage();
    }

    /**
     * Request code matched in onRequestPermissionsResult to resume saving the QR image.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 102;

    /**
     * If the system says a rationale should be shown, a dialog explains the need first and asks
     * only when its positive button is tapped; otherwise the permission is requested at once.
     */
    public final void requestPermissionWithRationale(String permission, String rationale, int requestCode) {
        if (PermissionHelper.shouldShowRationale(this.getActivity(), permission)) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GoodsManageFragment.this.requestPermissions(new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create()
                    .show();
        } else {
            requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * Saving needs write-storage permission. Without it, a request is made, and the grant callback
     * calls this method again. With it, the same product link QR code is generated and saved
     * through ShareImageUtil.
     */
    public final void saveProductQrImage() {
        // 没有存储权限时先申请权限
        if(PermissionCheckUtils.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissionWithRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale_write_storage), REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
        } else {
            // 保存商品二维码
            String url = "https://m.shop.example/product?pid=" + currentProductId;
            Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            ShareImageUtil.generateQrCode(context, url, screenWidth, iconBitmap);
        }
    }

    /**
     * Retries the save only when the first result is granted; a denial ends silently.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_WRITE_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveProductQrImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void onPosterShare(Object... args) {

    }

    /**
     * Work runs on a pool thread because reading the thumbnail bytes may be slow. The message is a
     * released-type WeChat mini-program card that opens the given page path and is sent to a chat
     * session.
     */
    @Override
    public void onMiniProgramShare(String shareMiniProgramTitle, String shareMiniProgramPath, String shareMiniProgramThumb) {
        // 在子线程中执行耗时操作
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String targetWXAppId = AppConfig.WX_APP_ID;
                IWXAPI api = WXAPIFactory.createWXAPI(context, targetWXAppId);

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.shop.example";
                miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE; // 正式版:0，测试版:1，体验版:2
                miniProgramObj.userName = AppConfig.WX_MINI_USER_NAME; // 小程序原始id
                miniProgramObj.path = shareMiniProgramPath; // 小程序页面路径

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = shareMiniProgramTitle;
                msg.description = "";

                // 设置缩略图
                msg.thumbData = ThumbnailUtils.readThumbnailBytes(shareMiniProgramThumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction tag is "miniProgram" followed by the current time in
                // milliseconds, which tells one send request from another.
                req.transaction = buildTransaction("miniProgram");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;

                // 调用api接口发送数据到微信
                api.sendReq(req);
            }
        });
    }

    @Override
    public void onResult(Object... args) {

    }

    /**
     * With a null type the tag is only the millisecond time; otherwise the type comes first,
     * followed by the time digits.
     */
    public final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
