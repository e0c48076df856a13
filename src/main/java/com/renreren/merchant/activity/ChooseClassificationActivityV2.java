/*
 * Lets the merchant pick a category by drilling down a category tree, then returns the chosen path
 * to the calling activity. Each level is fetched by loadCategories with request flag 31. onSuccess
 * decrypts and parses the response into the lower list. Tapping an entry there (onCatClick)
 * fetches its children and appends the entry to selectedCategories, which the upper list shows as
 * a path. Tapping a path entry (onItemClick) fetches that entry's level again and cuts the path
 * back. The requesting flag lets only one fetch run at a time, and once a fetch after the first
 * brings back no children or no readable body, showEmptyCategories hands the path back and closes
 * the page.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CatAdapter;
import app.adapter.ClassificationAdapter;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.merchant.Categories;
import com.renreren.merchant.bean.person.Login;

import config.AppConfig;

import okhttp3.ResponseBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.GsonHelper;

import retrofit2.Response;

import toast.ToastUtils;

import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import util.ScreenHelper;
import util.StringUtils;

/**
 * 分类选择
 */

public class ChooseClassificationActivityV2 extends RenreRenBaseActivity
        implements View.OnClickListener, ResponseCallback, SwipeRefreshLayout.OnRefreshListener, CatAdapter.OnCatClickListener, ClassificationAdapter.OnItemClickListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public TextView desTextView;
    public RecyclerView classificationRecyclerView;
    public ClassificationAdapter classificationAdapter;
    /**
     * Path of categories picked so far, from the top level down. It backs the upper list and is
     * the result returned by showEmptyCategories. It is created only in onCatClick, when a
     * top-level entry is tapped.
     */
    public List<Cat> selectedCategories;
    public TextView lineTextView;
    public RecyclerView resultRecyclerView;
    public CatAdapter resultAdapter;
    public LinearLayout emptyTipLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayoutManager classificationLayoutManager;
    public LinearLayoutManager resultLayoutManager;
    public ScreenHelper screenHelper;

    public int screenWidth;
    public int statusBarHeight;

    /**
     * True while a category fetch is pending; both click handlers refuse taps while it is set.
     * onSuccess, onFailure, onError, onRefresh and onResume clear it.
     */
    public boolean requesting = false;
    /**
     * Starts true and is cleared by the first reloadCategories call; onResume reloads only after
     * that has happened.
     */
    public boolean needsReload = true;

    /**
     * Taken from the logged-in user in reloadCategories; the click handlers fetch children only
     * when it is non-empty.
     */
    public String merchantId;
    /**
     * True until the first flag-31 response, failure or error. The first response always gets a
     * fresh adapter and treats an empty list as nothing to show. Later responses update the
     * adapter and treat an empty list as reaching a leaf.
     */
    public boolean firstPage = true;

    /**
     * Sets the title and starts the top-level fetch; it reads titleTextView, so initView must
     * already have bound the views.
     */
    @Override
    public void initData() {
        super.initData();
        titleTextView.setText("分类选择");
        reloadCategories();//获取分类列表
    }

    /**
     * Binds the views and wires the listeners. applyLayoutSizes runs last because it resizes
     * toolbarLayout, desTextView and lineTextView, which are found here.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_classification_v2);

        toolbarLayout = this.findViewById(R.id.toolbarRelativeLayout);
        backImageView = this.findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = this.findViewById(R.id.titleTextView);

        desTextView = this.findViewById(R.id.chooseClassificationDesTextView);

        classificationRecyclerView = this.findViewById(R.id.classificationValRecyclerView);
        if (classificationLayoutManager != null) {
            classificationLayoutManager = null;
        }
        classificationLayoutManager = new LinearLayoutManager(this);
        classificationRecyclerView.setLayoutManager(classificationLayoutManager);

        lineTextView = this.findViewById(R.id.lineTextView);

        resultRecyclerView = this.findViewById(R.id.resultRecyclerView);
        if (resultLayoutManager != null) {
            resultLayoutManager = null;
        }
        resultLayoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(resultLayoutManager);

        swipeRefreshLayout = this.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        emptyTipLayout = this.findViewById(R.id.tipForNothing);

        applyLayoutSizes();
    }

    /**
     * Only the back image is registered with this listener here; it closes the page without
     * setting a result.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.backImageView) {
            goBack();
        }
    }

    /**
     * 设置窗口大小
     */
    public final void applyLayoutSizes(){
        // Sizes are scaled from a 750-unit design width, multiplying before dividing so integer
        // division truncates only once. On a 1080-pixel-wide screen desTextView becomes
        // 1080*570/750 = 820 pixels wide (820.8 truncated) and 1080*45/750 = 64 high, with
        // 129-pixel side margins.
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getWidth();

        statusBarHeight = screenHelper.getStatusBarHeight();
        // The status bar colour is first set to fully transparent white, then to fully transparent
        // black when applyDarkStatusBar returns 0. The toolbar below then gets a top margin equal
        // to the status bar height.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        int mode = StatusBarUtil.applyDarkStatusBar(this);//param1:Activity对象
        if (mode == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) desTextView.getLayoutParams();
        layoutParams.width = screenWidth * 570 / 750;
        layoutParams.height = screenWidth * 45 / 750;
        layoutParams.setMargins(screenWidth * 90 / 750, screenWidth * 10 / 750, screenWidth * 90 / 750, screenWidth * 10 / 750);
        desTextView.setLayoutParams(layoutParams);

        // The divider uses the same scale: 70 design units is 100 pixels on a 1080-pixel screen
        // (100.8 truncated).
        layoutParams = (RelativeLayout.LayoutParams) lineTextView.getLayoutParams();
        layoutParams.setMargins(screenWidth * 70 / 750, screenWidth * 10 / 750, screenWidth * 70 / 750, screenWidth * 10 / 750);
        lineTextView.setLayoutParams(layoutParams);
    }

    /**
     * Once the first reloadCategories call has run, every resume fetches the top level again. It
     * first stops any refresh spinner and clears requesting, so a stale flag cannot block the
     * fetch. The response replaces the lower list, while selectedCategories keeps its entries.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!needsReload) {
            if (swipeRefreshLayout != null) {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
            requesting = false;
            reloadCategories();
        }
    }

    /**
     * The back key is consumed and closes the page through goBack, so no result is set and the
     * caller sees RESULT_CANCELED.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles only flag 31. The body is read with IsidUtils.readEncryptedBody and parsed into
     * Categories; a non-empty data list under code "0" fills the lower list. On the first response
     * anything else shows the empty tip and a toast with the server message, or a default text. On
     * later responses a non-"0" code does the same, while an empty list, a null parse or an empty
     * body ends selection through showEmptyCategories.
     */
    @Override
    public void onSuccess(int requestFlag, Response requestObject, Object resultDate) {
        if(requestFlag == 31){
            if(firstPage){
                String responseContent = IsidUtils.readEncryptedBody((ResponseBody) resultDate);
                if(!StringUtils.isEmpty(responseContent)){
                    GsonHelper gsonHelper = new GsonHelper();
                    Categories categories = gsonHelper.fromJson(responseContent, Categories.class);
                    if(categories != null){
                        String code = categories.getCode();
                        if(!StringUtils.isEmpty(code) && "0".equals(code)){
                            List<Cat> cats = categories.getData();
                            if(cats != null && cats.size() > 0){

                                emptyTipLayout.setVisibility(View.GONE);
                                resultRecyclerView.setVisibility(View.VISIBLE);

                                // The first response always builds a new adapter, replacing any
                                // earlier one.
                                resultAdapter = new CatAdapter(this, this, screenWidth);
                                resultAdapter.setCats(cats);
                                resultRecyclerView.setAdapter(resultAdapter);
                            }else{
                                emptyTipLayout.setVisibility(View.VISIBLE);
                                resultRecyclerView.setVisibility(View.GONE);

                                String msg = categories.getMsg();
                                if(!StringUtils.isEmpty(msg)){
                                    ToastUtils.show(this, msg);
                                }else{
                                    ToastUtils.show(this, "获取分类信息失败");
                                }
                            }
                        }else{
                            emptyTipLayout.setVisibility(View.VISIBLE);
                            resultRecyclerView.setVisibility(View.GONE);

                            String msg = categories.getMsg();
                            if(!StringUtils.isEmpty(msg)){
                                ToastUtils.show(this, msg);
                            }else{
                                ToastUtils.show(this, "获取分类信息失败");
                            }
                        }
                    }else{
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        resultRecyclerView.setVisibility(View.GONE);
                        ToastUtils.show(this, "获取分类信息失败");
                    }
                }else{
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    resultRecyclerView.setVisibility(View.GONE);
                    ToastUtils.show(this, "获取分类信息失败");
                }
                // Cleared after the first response whatever its outcome, so later responses take
                // the update path below.
                firstPage = false;
            }else{
                String responseContent = IsidUtils.readEncryptedBody((ResponseBody) resultDate);
                if(!StringUtils.isEmpty(responseContent)){
                    GsonHelper gsonHelper = new GsonHelper();
                    Categories categories = gsonHelper.fromJson(responseContent, Categories.class);
                    if(categories != null){
                        String code = categories.getCode();
                        if(!StringUtils.isEmpty(code) && "0".equals(code)){
                            List<Cat> cats = categories.getData();
                            if(cats != null && cats.size() > 0){

                                emptyTipLayout.setVisibility(View.GONE);
                                resultRecyclerView.setVisibility(View.VISIBLE);

                                // The adapter is missing here when the first response had no data,
                                // so it is built on demand.
                                if(resultAdapter == null){
                                    resultAdapter = new CatAdapter(this, this, screenWidth);
                                    resultAdapter.setCats(cats);
                                    resultRecyclerView.setAdapter(resultAdapter);
                                }else{
                                    resultAdapter.setCats(cats);
                                    resultAdapter.notifyDataSetChanged();
                                }
                            }else{
                                // An empty child list under a success code means the tapped
                                // category is a leaf, so the collected path is returned and the
                                // page closes.
                                showEmptyCategories();
                            }
                        }else{
                            emptyTipLayout.setVisibility(View.VISIBLE);
                            resultRecyclerView.setVisibility(View.GONE);

                            String msg = categories.getMsg();
                            if(!StringUtils.isEmpty(msg)){
                                ToastUtils.show(this, msg);
                            }else{
                                ToastUtils.show(this, "获取分类信息失败");
                            }
                        }
                    }else{
                        showEmptyCategories();
                    }
                }else{
                    showEmptyCategories();
                }
            }
            // Cleared on every flag-31 response so the next tap can fetch again.
            requesting = false;
        }
    }

    /**
     * A failed fetch only clears the two flags; the lists keep their content and no message is
     * shown.
     */
    @Override
    public void onFailure(int requestFlag) {
        if(requestFlag == 31){
            firstPage = false;//提交失败也需要改回
            requesting = false;
        }
    }

    /**
     * Same handling as onFailure for flag 31.
     */
    @Override
    public void onError(int requestFlag, int errorCode) {
        if(requestFlag == 31){
            firstPage = false;//提交失败也需要改回
            requesting = false;
        }
    }

    /**
     * The spinner is stopped at once rather than when the response arrives. requesting is cleared
     * so a pull always issues a new top-level fetch, even while one is pending; selectedCategories
     * is left as it is.
     */
    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        requesting = false;
        reloadCategories();
    }

    @Override
    public void onCatClick(View view, Object... objects) {
        String parentCatId = (String) view.getTag(R.id.choose_classification_val_parent_id);
        String catId = (String) view.getTag(R.id.choose_classification_val_id);
        String catName = (String) view.getTag(R.id.choose_classification_val_name);

        if(!StringUtils.isEmpty(parentCatId)){
            if(AppConfig.ROOT_PARENT_ID.equals(parentCatId)){
                if(selectedCategories == null){
                    selectedCategories = new ArrayList<Cat>();
                }
                if(selectedCategories != null && selectedCategories.size() > 0){
                    selectedCategories.clear();
                }
            }
        }

        if(!StringUtils.isEmpty(catId) && !StringUtils.isEmpty(catName)){

            if(!requesting){
                requesting = true;

                // The fetch needs merchantId, which reloadCategories sets from the login.
                if(!StringUtils.isEmpty(merchantId)){
                    loadCategories(catId);
                }

                Cat obj = new Cat();
                obj.setParentId(parentCatId);
                obj.setId(catId);
                obj.setName(catName);
                // selectedCategories is non-null here only if a top-level category was tapped
                // first; the top level comes first in the flow.
                // A sibling of the last entry replaces it, as the list still shows that level.
                int lastIndex = selectedCategories.size() - 1;
                // For example, with path [A, B] where B's parent is A, tapping B2 whose parent is
                // also A gives [A, B2]. Tapping C whose parent is B gives [A, B, C].
                if(lastIndex >= 0 && parentCatId != null && parentCatId.equals(selectedCategories.get(lastIndex).getParentId())){
                    selectedCategories.remove(lastIndex);
                }
                selectedCategories.add(obj);

                refreshCategoryList();
            }else{
                ToastUtils.show(this, "正在请求，请稍后再点!");
            }
        }

    }

    /**
     * Handles a tap on a path entry. It requests the children of that entry's parent, so the lower
     * list shows the tapped entry with its siblings. It also cuts the path back to the entries
     * before the tapped one; a top-level entry clears the whole path.
     */
    @Override
    public void onItemClick(View view, Object... objects) {
        String parentCatId = (String) view.getTag(R.id.choose_classification_val_parent_id);
        String catId = (String) view.getTag(R.id.choose_classification_val_id);
        String catName = (String) view.getTag(R.id.choose_classification_val_name);

        if(!StringUtils.isEmpty(parentCatId)){

            if(!requesting){
                requesting = true;

                if(!StringUtils.isEmpty(merchantId)){
                    loadCategories(parentCatId);
                }

                if(AppConfig.ROOT_PARENT_ID.equals(parentCatId)){
                    selectedCategories.clear();
                }

                if(selectedCategories != null && selectedCategories.size() > 0){
                    // Keeps only the entries before the tapped one: with path [A, B, C], tapping C
                    // (index 2) leaves [A, B] and tapping B leaves [A]. When the id is not found
                    // (index -1) or is the first entry, nothing is kept, and the size check below
                    // leaves the path unchanged.
                    int cardIndex = indexOfCategoryId(selectedCategories, catId);
                    List<Cat> cats = new ArrayList<>();
                    for(int i = 0; i < selectedCategories.size(); i++){
                        if(cardIndex > i){
                            cats.add(selectedCategories.get(i));
                        }
                    }
                    if(cats.size() > 0){
                        selectedCategories.clear();
                        selectedCategories.addAll(cats);
                    }
                }

                refreshCategoryList();

            }else{
                ToastUtils.show(this, "正在请求，请稍后再点!");
            }
        }
    }

    /**
     * 返回已选分类并关闭页面
     */
    public final void showEmptyCategories(){
        // Returns the path as the "chooseCatValList" extra, passed as Serializable, with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("chooseCatValList", (Serializable) selectedCategories);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts a fetch with an empty parentId for the logged-in merchant. Without a logged-in user
     * it shows a toast and closes the page. With no merchant id, or while a fetch is pending, it
     * does nothing beyond clearing needsReload.
     */
    public final void reloadCategories(){
        needsReload = false;

        Login login = getApp().loginUser;
        if(login != null){
            merchantId = login.getMerchantId();
            if(!StringUtils.isEmpty(merchantId)){
                if(!requesting){
                    String parentId = "";
                    loadCategories(parentId);
                    requesting = true;
                }
            }
        }else{
            ToastUtils.show(this, "请先登录");
            finish();
        }
    }

    /**
     * Sends {"parentId": parentId} as JSON to product/loadCategories.jsx on mobileServerApi with
     * flag 31, and this activity receives the callbacks. It does not touch requesting; its callers
     * set it.
     */
    public final void loadCategories(String parentId){
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);

        GsonHelper gsonHelper = new GsonHelper();
        String requestContent = gsonHelper.toJson(params);

        getApp().serviceHelper.request(31, "mobileServerApi", "product/loadCategories.jsx", requestContent, this, null, null);
    }

    /**
     * Shows the path list, description and divider only while the path has entries. The adapter is
     * created once and then refreshed with setItems and notifyDataSetChanged. An empty path hides
     * these views and drops the adapter, so the next non-empty path builds a new one.
     */
    public final void refreshCategoryList(){
        if(selectedCategories != null && selectedCategories.size() > 0){

            desTextView.setVisibility(View.VISIBLE);
            classificationRecyclerView.setVisibility(View.VISIBLE);
            lineTextView.setVisibility(View.VISIBLE);

            if(classificationAdapter == null){
                classificationAdapter = new ClassificationAdapter(this, this, screenWidth);
                classificationAdapter.setItems(selectedCategories);
                classificationRecyclerView.setAdapter(classificationAdapter);
            }else{
                classificationAdapter.setItems(selectedCategories);
                classificationAdapter.notifyDataSetChanged();
            }
        }else{

            desTextView.setVisibility(View.GONE);
            classificationAdapter = null;
            classificationRecyclerView.setVisibility(View.GONE);
            lineTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 判断分类Id在集合中的索引值
     */
    public final int indexOfCategoryId(List<Cat> cats, String cardId){
        // Linear scan that returns the first matching position, or -1 for a null or empty list, an
        // empty id, or no match. Null entries and entries with an empty id are skipped.
        int index = -1;

        if(cats != null && cats.size() > 0){
            for(int i = 0; i < cats.size(); i++){
                Cat cat = cats.get(i);
                if(cat != null){
                    String _cardId = cat.getId();
                    if(!StringUtils.isEmpty(_cardId) && !StringUtils.isEmpty(cardId)){
                        if(_cardId.equals(cardId)){
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        return index;
    }

    public final void goBack(){
        finish();
    }
}
