/*
 * Lets a merchant choose specification attributes for a product category and derives one SKU per
 * combination of selected inventory values. loadIntentData requests the category template;
 * onSuccess stores its groups and renderAttrGroups builds one row per attribute, restoring earlier
 * choices, in an inventory or a non-inventory section. Each selection change calls refreshSkuList,
 * which forms the Cartesian product of selected inventory values with combine, keeps matching
 * SKUs, appends new ones and redraws price and stock rows. Selections and typed values live in the
 * Attr and StandardValue objects held by groups, which saving returns with skuList.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Goods.Template;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.Attr;
import com.renreren.merchant.bean.template.GetCatAttrTemplateResponse;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.bean.template.StandardValue;
import com.renreren.merchant.view.WrapGridLayoutManager;

import callback.ResponseCallback;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.AttrValueAdapter;

import toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ka.AttrSelectDialog;

import qa.DialogUtils;
import qa.StatusBarUtils;

/**
 * initView must have run before any rendering, because renderAttrGroups and renderSkuList write
 * into the layouts it looks up; groups and attrAdapters are created only in onSuccess, just before
 * renderAttrGroups uses them.
 */
public class SpecAttrActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,ResponseCallback {

    /**
     * Created from the application context in initData; inflates every attribute row and every SKU
     * row.
     */
    public LayoutInflater inflater;

    /**
     * Template groups from the last successful response. The Attr and StandardValue objects here
     * are the ones rendered and edited, so selection flags, custom entries and typed values
     * accumulate in them. Stays null until a response with at least one group arrives, which
     * onResume uses to decide whether to load.
     */
    public List<Group> groups;

    /**
     * Groups passed in through the intent; renderAttrGroups matches them to the template by group
     * index, attribute index and attribute id, and copies their typed value and selections across.
     */
    public List<Group> afterSelectGroups;

    //商家Id
    public String merchantId;

    //当前选中的类目id
    public String chooseCatId;

    //新增商品的id
    public String newProductId;


    /**--------title部分-------**/
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    /**---------来判断当前是拿那种规格数据------**/
    public boolean updateGoods = false;


    /**
     * One Sku per combination of selected inventory values; its attrs string is the combination
     * key, e.g. "5:51,6:60". Row position in inventoryDetailLayout equals list index, which the
     * row text watchers use to write prices and counts back.
     */
    public List<Sku> skuList;


    /**--------无数据时-------**/
    public LinearLayout emptyTipLayout;

    public ScrollView scrollView;

    /**--------属性列表-------**/

    //不作为库存属性标题
    public TextView unInventoryDesTextView;

    //不作为库存属性
    public LinearLayout unInventoryLayout;

    //作为库存属性标题
    public TextView inventoryDesTextView;

    //作为库存属性
    public LinearLayout inventoryLayout;

    /**--------库存列表-------**/
    public LinearLayout inventoryDetailLayout;


    /** ------- 保存按钮 ------- **/
    public TextView saveBtnTextView;

    //屏幕宽度
    public int screenWidth;
    //状态栏高度
    public int statusBarHeight;

    //状态栏工具类
    public StatusBarHelper statusBarHelper;

    /**
     * SKUs passed in through the intent. In edit mode their attrs mark standard values selected,
     * and when non-empty they replace skuList at the end of renderAttrGroups, keeping their stored
     * prices and counts.
     */
    public List<Sku> selectedSkus;

    //加载中显示部分
    public ImageView loadingImage;

    //编辑过的属性值
    public String editAttrIds;

    //适配器列表
    public Map<String,AttrValueAdapter> attrAdapters;

    //是否正在加载数据
    public boolean requesting = false;


    /**
     * Set when any rendered attribute is an inventory property; only renderAttrGroups sets it and
     * nothing in this class clears it. It switches on the SKU checks in the save handler.
     */
    public boolean hasInventory = false;

    /**
     * 初始化数据。
     */
    @Override
    public void initData() {
        // Extras read here stay fixed for the activity's lifetime; edit values, passed SKUs and
        // passed groups are read later in loadIntentData, on each load attempt.
        super.initData();
        //初始化布局解析器
        this.inflater = LayoutInflater.from(getApplicationContext());
        //获取当前选中的商品类目id
        this.chooseCatId = getIntent().getStringExtra("curChooseCatId");
        //获取新增商品的id
        this.newProductId = getIntent().getStringExtra("newProductId");
        //是否是修改商品
        this.updateGoods = getIntent().getBooleanExtra("isUpdateGoods",false);
    }

    /**
     * 初始化View。
     */
    @Override
    public void initView() {
        //输入法弹出时平移页面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The content view must be set before the findViewById calls below, or every lookup
        // returns null.
        setContentView(R.layout.activity_spec_attr_v2);
        //toolbar标题部分
        this.toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        this.backImageView = (ImageView) findViewById(R.id.backImageView);
        // The back arrow and the save button both route to this activity's onClick, which tells
        // them apart by view id.
        this.backImageView.setOnClickListener(this);
        this.titleTextView = (TextView) findViewById(R.id.titleTextView);
        this.titleTextView.setText("规格属性");

        this.emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);

        this.scrollView = (ScrollView) findViewById(R.id.scrollView);

        //不作为库存属性标题
        this.unInventoryDesTextView = (TextView) findViewById(R.id.unInventoryPropertyDesTextView);

        //不作为库存属性
        this.unInventoryLayout = (LinearLayout) findViewById(R.id.unInventoryPropertyLinearLayout);

        //作为库存属性标题
        this.inventoryDesTextView = (TextView) findViewById(R.id.inventoryPropertyDesTextView);

        //作为库存属性
        this.inventoryLayout = (LinearLayout) findViewById(R.id.inventoryPropertyLinearLayout);

        //作为库存属性的详细信息
        this.inventoryDetailLayout = (LinearLayout) findViewById(R.id.inventoryPropertyDetailLinearLayout);

        /**
         * 保存按钮
         */
        this.saveBtnTextView = (TextView) findViewById(R.id.saveBtnTextView);
        this.saveBtnTextView.setOnClickListener(this);

        // adjustLayoutSizes, called right after, reads the layout params of the toolbar, both
        // section titles and the save button, so it must stay after these lookups.
        this.loadingImage = (ImageView) findViewById(R.id.loadingImg);

        //调整尺寸
        adjustLayoutSizes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                // Leaving without setResult means the caller receives a cancelled result and none
                // of the edits made here.
                closeActivity();
                break;
            case R.id.saveBtnTextView:
                //点击保存，进行验证
                if(hasInventory){ //有库存属性
                    // With inventory attributes present, a null or empty skuList stops the save
                    // with a toast; a non-empty one falls through to the per-SKU checks.
                    if(skuList!=null && skuList.size()>0){

                    }else{
                        ToastUtils.show(this, "请选择库存属性！");
                        return;
                    }
                    //对skuList里的验证
                    for(int i=0;i<skuList.size();i++){
                        // Checks run SKU by SKU; the first failure shows a toast naming that SKU's
                        // attrNames and returns, so nothing goes back to the caller.
                        Sku sku = skuList.get(i);
                        if(sku!=null){
                            String attrNames = sku.getAttrNames();
                            //市场价
                            String marketPrice = sku.getMarketPrice();
                            //售价
                            String memberPrice = sku.getMemberPrice();
                            //最低安全售价
                            String securityPrice = sku.getSecurityPrice();

                            // Price comparisons run only when both strings are non-empty, so a
                            // blank price skips the check. Example: market "8" and security "10"
                            // gives 8.0 < 10.0 and blocks the save; equal values pass.
                            if (!StringUtils.isEmpty(marketPrice) && !StringUtils.isEmpty(securityPrice)) {
                                //市场价低于最低安全售价
                                if (Double.valueOf(marketPrice) < Double.valueOf(securityPrice)) {
                                    ToastUtils.show(this, "属性" + attrNames + "市场价不能低于最低安全售价！");
                                    return;
                                }
                            }

                            // Same rule for the selling price: it may equal the security price but
                            // not fall below it.
                            if (!StringUtils.isEmpty(memberPrice) && !StringUtils.isEmpty(securityPrice)) {
                                //售价低于最低安全售价
                                if (Double.valueOf(memberPrice) < Double.valueOf(securityPrice)) {
                                    ToastUtils.show(this, "属性" + attrNames + "售价不能低于最低安全售价！");
                                    return;
                                }
                            }
                            // Any count of zero or less blocks the save, including the 0 the stock
                            // watcher stores when its field is cleared.
                            int sellableCount = StringUtils.parseInt(sku.getSellableCount());
                            if(sellableCount <=0 ){
                                ToastUtils.show(this, "请填写属性" + attrNames + "的可卖数！");
                                return;
                            }
                        }
                    }
                }
                //对各个属性和skuList的验证完毕后再提交答案
                Intent curIntent = new Intent();
                Bundle curBundle = new Bundle();
                //skuList
                if(skuList!=null && skuList.size()>0){
                    // Lists are put only when non-empty, so an empty list leaves the key absent
                    // instead of sending an empty one.
                    curBundle.putSerializable("skuList",(Serializable)skuList);
                }
                //groups
                if(groups!=null && groups.size() >0){
                    // groups carries the current selection flags, added custom entries and typed
                    // values, because rendering and editing change these same objects.
                    curBundle.putSerializable("curGroups",(Serializable)groups);
                }

                curIntent.putExtras(curBundle);

                // The result is set before finish so the caller receives RESULT_OK together with
                // the extras.
                setResult(Activity.RESULT_OK,curIntent);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        // Only request code 24, the template request made by loadIntentData, is handled here;
        // other codes pass through untouched.
        if( requestCode ==  24 ){ //规格属性模板
            GetCatAttrTemplateResponse get = (GetCatAttrTemplateResponse)response;
            if(get!=null){
                String code = get.getCode();
                // Only a code of exactly "0" counts as success; anything else shows the backend
                // message or a fallback toast.
                if(!StringUtils.isEmpty(code)  && "0".equals(code)){
                    Template template = get.getTemplate();
                    if(template!=null){
                        List<Group> groupList = template.getGroups();
                        if(groupList!=null && groupList.size()>0){
                            // groups is reused rather than replaced: cleared, then filled with
                            // groupList's elements, so it holds the same Attr objects
                            // renderAttrGroups is about to render.
                            if(groups == null){
                                groups = new ArrayList<Group>();
                            }
                            if(groups!=null && groups.size() > 0){
                                groups.clear();
                            }
                            groups.addAll(groupList);
                            //把适配器Map生成
                            if(attrAdapters == null){
                                // attrAdapters must exist before renderAttrGroups, which stores
                                // multi-select adapters in it without a null check; clearing drops
                                // adapters from an earlier render.
                                attrAdapters =  new HashMap<String,AttrValueAdapter>();
                            }
                            if(attrAdapters!=null && attrAdapters.size()>0){
                                //清空之前的适配器
                                attrAdapters.clear();
                            }
                            //渲染groups
                            renderAttrGroups(groupList);
                        }else{
                            // No groups, no template, a failed code and a null response all end
                            // the same way: a toast, the empty tip shown and the scroll view
                            // hidden.
                            ToastUtils.show(this, "无属性可选");
                            emptyTipLayout.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.GONE);
                        }
                    }else{
                        ToastUtils.show(this, "无属性可选");
                        emptyTipLayout.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.GONE);
                    }
                }else{
                    //后端报错信息
                    String errorMsg = get.getMsg();
                    if (!StringUtils.isEmpty(errorMsg)) {
                        ToastUtils.show(this, errorMsg);
                    } else {
                        ToastUtils.show(this, "获取属性失败");
                    }
                    emptyTipLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                }
            }else{
                ToastUtils.show(this, "获取属性失败");
                emptyTipLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
            // Clearing this flag lets the next onResume request the template again while none
            // has loaded.
            requesting = false;
        }
    }

    //请求失败时重置加载状态
    @Override
    public void onFailure(int requestCode) {
        // Request codes 24, 134 and 142 reset the in-flight flag on failure so a later load
        // attempt is not blocked; other codes leave it alone.
        if (requestCode == 24 || requestCode == 134 || requestCode == 142) {
            requesting = false;
        }
    }

    //请求出错时重置加载状态
    @Override
    public void onError(int requestCode, int errorCode) {
        // Errors reset the flag for the same request codes as failures do.
        if (requestCode == 24 || requestCode == 134 || requestCode == 142) {
            requesting = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //加载数据（已加载过模板时保留当前编辑内容）
        if(groups == null){
            // groups stays null after a failed, empty or unfinished load, so each resume retries;
            // the requesting flag inside loadIntentData stops a second call while one is pending.
            loadIntentData();
        }
    }

    /**
     * 加载Intent数据
     */
    public final void loadIntentData(){
        //已编辑的属性值
        this.editAttrIds = getIntent().getStringExtra("curEditAttrIds");
        //临时skuLst
        this.selectedSkus = (List<Sku>) getIntent().getSerializableExtra("selectSkuList");
        //groups
        this.afterSelectGroups = (List<Group>) getIntent().getSerializableExtra("afterSelectGroups");
        //商家Id
        Login login = getAppData().loginUser;
        // Edit values, passed SKUs and passed groups are re-read from the intent on every attempt.
        // With no logged-in user the page closes; an empty merchant id or category id returns
        // quietly without requesting or showing anything.
        if(login!=null){
            this.merchantId = login.getMerchantId();
            if(StringUtils.isEmpty(this.merchantId)){
                return;
            }
            if(StringUtils.isEmpty(this.chooseCatId)){
               return;
            }
            // requesting is set once the call is issued and cleared by the callbacks, so repeated
            // resumes during one request send it only once.
            if(!requesting){
                //商品规格
                getAppData().serviceHelper.getCatAttrTemplate(24,this.chooseCatId,this.merchantId,this.newProductId,this);
                requesting = true;
            }
        }else{
            ToastUtils.show(this, "请先登录");
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back is consumed here and closes the page through the same path as the back
        // arrow, without a result.
        switch( keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeActivity();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public final void closeActivity(){
        finish();
    }

    //加载页面尺寸自适应
    public final void adjustLayoutSizes() {
        // Every size in this class uses a 750-unit design width: px = units * screenWidth / 750
        // with integer division. With screenWidth 1080, 500 units gives 720 px and 45 units gives
        // 64 px, 64.8 truncated.
        this.statusBarHelper = new StatusBarHelper(SpecAttrActivityV2.this);
        this.screenWidth = statusBarHelper.getScreenWidth();
        this.statusBarHeight = statusBarHelper.getStatusBarHeight();
        // The status bar is first coloured with white channels at alpha 0; when getStatusBarMode
        // returns 0 it is coloured again with black channels at alpha 0.
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255,255), statusBarHeight);
        int modeResult = StatusBarUtils.getStatusBarMode(this);
        if (modeResult == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        /** --------标题部分-------- **/

        //标题栏下移状态栏高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.toolbarLayout.getLayoutParams();
        // A top margin of statusBarHeight starts the toolbar below the status bar area.
        params.setMargins(0, statusBarHeight, 0, 0);
        this.toolbarLayout.setLayoutParams(params);

        /** --------不作为库存属性标题-------- **/

        RelativeLayout.LayoutParams unInventoryDesParames = (RelativeLayout.LayoutParams) this.unInventoryDesTextView.getLayoutParams();
        // Both section titles get the same box: 500 by 45 units, with 40-unit side margins and
        // 30-unit top and bottom margins.
        unInventoryDesParames.width = 500 * screenWidth / 750;
        unInventoryDesParames.height = 45 * screenWidth / 750;
        unInventoryDesParames.setMargins(40 * screenWidth / 750, 30 * screenWidth / 750, 40 * screenWidth / 750, 30 * screenWidth / 750);
        this.unInventoryDesTextView.setLayoutParams(unInventoryDesParames);

        /** --------作为库存属性标题-------- **/

        RelativeLayout.LayoutParams inventoryDesParames = (RelativeLayout.LayoutParams) this.inventoryDesTextView.getLayoutParams();
        inventoryDesParames.width = 500 * screenWidth / 750;
        inventoryDesParames.height = 45 * screenWidth / 750;
        inventoryDesParames.setMargins(40 * screenWidth / 750, 30 * screenWidth / 750, 40 * screenWidth / 750, 30 * screenWidth / 750);
        this.inventoryDesTextView.setLayoutParams(inventoryDesParames);

        /** --------保存-------- **/
        RelativeLayout.LayoutParams saveBtnParames = (RelativeLayout.LayoutParams) this.saveBtnTextView.getLayoutParams();
        saveBtnParames.width = 500 * screenWidth / 750;
        saveBtnParames.height = 85 * screenWidth / 750;
        // The save button is 500 by 85 units, e.g. 720 by 122 px at screenWidth 1080, with 30
        // units above it and 60 below.
        saveBtnParames.setMargins(0, 30 * screenWidth / 750, 0, 60 * screenWidth / 750);
        this.saveBtnTextView.setLayoutParams(saveBtnParames);
    }

    /**
     * Builds one row per attribute of groups and, when selectedSkus is non-empty, fills skuList
     * from it. Per attribute it first marks selections (edit values and SKUs in edit mode, then
     * the passed groups), then picks the input: spinner for single-select, grid for multi-select,
     * or free text when the template has no standard values. Inventory attributes gain a custom
     * entry and go into the inventory section.
     */
    public final void renderAttrGroups(List<Group> groups){
        if(this.unInventoryLayout!=null){
            // Old rows are removed first so a second render does not stack duplicates.
            this.unInventoryLayout.removeAllViews();
        }
        if(this.inventoryLayout!=null){
            this.inventoryLayout.removeAllViews();
        }
        // Loop indexes i and j are also the positions used to match afterSelectGroups.
        for(int i=0;i<groups.size();i++) {
            //group
            Group group = groups.get(i);
            if(group!=null){
                List<Attr> attrs = group.getAttrs();
                if(attrs!=null && attrs.size() > 0){
                    for(int j=0;j<attrs.size();j++){
                        final Attr attr = attrs.get(j);
                        if(attr!=null){
                            //属性id
                            final String attrId = attr.getId();
                            //属性名称
                            String attrName = attr.getName();
                            // Attributes named 主图视频 or 详描视频 get no row; they are skipped only
                            // here, so refreshSkuList, isAllInventorySelected and the returned
                            // groups still include them.
                            if("主图视频".equals(attrName)){
                                continue;
                            }
                            if("详描视频".equals(attrName)){
                                continue;
                            }
                            //是否作为库存
                            boolean inventoryAttr =  attr.isInventoryProperty();
                            //是否为重要属性
                            boolean importantAttr = attr.isImportant();
                            //是否单选
                            boolean singleAttr = attr.isSingleSelection();
                            //是否作为同款属性
                            boolean sameAttr = attr.isSameStyleProperty();
                            //标准值列表
                            final List<StandardValue> standardValues = attr.getStandardValues();
                            //处理编辑状态
                            if(updateGoods){
                                // Edit mode: editAttrIds marks standard values by id, then
                                // selectedSkus mark theirs and may append values the template
                                // lacks. Both only add selections, never clear them.
                                applyAttrValues(attrId,standardValues,editAttrIds);

                                applySkuAttrs(attrId,standardValues,selectedSkus);
                            }

                            if(afterSelectGroups!=null && afterSelectGroups.size() > 0){
                                // Matching is positional: the passed group at index i and its
                                // attribute at index j are used only when their ids also match, so
                                // any shift in order skips the restore for that attribute.
                                if(i < afterSelectGroups.size()){
                                    Group backGroup = afterSelectGroups.get(i);
                                    if(backGroup!=null){
                                        List<Attr> backAttrs = backGroup.getAttrs();
                                        if(backAttrs!=null && backAttrs.size() > 0){
                                            if(j < backAttrs.size()){
                                                Attr backAtr = backAttrs.get(j);
                                                if(backAtr!=null){
                                                    //属性Id
                                                    String backAttrId = backAtr.getId();
                                                    if(!StringUtils.isEmpty(backAttrId) && backAttrId.equals(attrId)){
                                                        String backEditAttrValue = backAtr.getEditAttrVal();
                                                        // A blank passed value never overwrites the
                                                        // attribute's current one.
                                                        if(!StringUtils.isEmpty(backEditAttrValue)){
                                                            //设置下
                                                            attr.setEditAttrVal(backEditAttrValue);
                                                        }
                                                        //标准值
                                                        List<StandardValue> backStandardValues = backAtr.getStandardValues();
                                                        if(backStandardValues!=null && backStandardValues.size() > 0){
                                                            // Restoring needs both lists non-empty; a template
                                                            // attribute without standard values gets no merged
                                                            // entries.
                                                            if(standardValues!=null && standardValues.size() > 0){
                                                                //先合并下
                                                                mergeStandardValues(standardValues,backStandardValues);
                                                                //从后台过来的标准值比较
                                                                for(int s=0;s<standardValues.size();s++){
                                                                    // After merging, each current value is selected if
                                                                    // any selected passed value has the same id;
                                                                    // merged-in entries are the passed objects
                                                                    // themselves and keep their own flag. Nothing is
                                                                    // deselected here.
                                                                    StandardValue backStandardValue = standardValues.get(s);
                                                                    if(backStandardValue!=null){
                                                                        //标准值Id
                                                                        String backStandardId = backStandardValue.getId();
                                                                        for(int m=0;m<backStandardValues.size();m++){
                                                                            //从后台过来的
                                                                            StandardValue selectStandardValue = backStandardValues.get(m);
                                                                            if(selectStandardValue!=null && selectStandardValue.isSelect()){
                                                                                //标准值Id
                                                                                String selectStandardId = selectStandardValue.getId();
                                                                                if(!StringUtils.isEmpty(selectStandardId) && selectStandardId.equals(backStandardId)){
                                                                                    //设置选中
                                                                                    backStandardValue.setSelect(true);
                                                                                    // One matching selected value is enough for this
                                                                                    // entry.
                                                                                    break;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            //填充属性
                            View view = inflater.inflate(R.layout.item_spec_attr, inventoryLayout, false);
                            /**------- 规格名称部分 --------**/
                            //规格名称部分
                            RelativeLayout specAttrNameDesRelativeLayout = (RelativeLayout) view.findViewById(R.id.specAttrNameDesRelativeLayout);
                            ImageView hideOrShowImageView =  (ImageView) view.findViewById(R.id.hideOrShowImageView);
                            TextView specAttrNameTextView = (TextView) view.findViewById(R.id.specAttrNameTextView);
                            EditText specAttrNameEditText = (EditText) view.findViewById(R.id.specAttrNameEditText);
                            RelativeLayout specAttrSpinnerRelativeLayout = (RelativeLayout) view.findViewById(R.id.specAttrSpinnerRelativeLayout);
                            final TextView spinnerValTextView = (TextView) view.findViewById(R.id.spinnerValTextView);
                            ImageView downImageView = (ImageView) view.findViewById(R.id.downImageView);
                            RecyclerView specAttrNameRecyclerView = (RecyclerView) view.findViewById(R.id.specAttrNameRecyclerView);
                            // 调整尺寸
                            RelativeLayout.LayoutParams hideOrShowImageViewParames = (RelativeLayout.LayoutParams) hideOrShowImageView.getLayoutParams();
                            // Row widgets use the same 750-unit scale; the arrow is 25 units
                            // square, 36 px at screenWidth 1080.
                            hideOrShowImageViewParames.width = 25 * screenWidth / 750;
                            hideOrShowImageViewParames.height =25 * screenWidth / 750;
                            hideOrShowImageViewParames.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 10 * screenWidth / 750, 30 * screenWidth / 750);
                            hideOrShowImageView.setLayoutParams(hideOrShowImageViewParames);
                            // 调整尺寸
                            RelativeLayout.LayoutParams specAttrNameTextViewParames = (RelativeLayout.LayoutParams) specAttrNameTextView.getLayoutParams();
                            specAttrNameTextViewParames.width = 600 * screenWidth / 750;
                            specAttrNameTextViewParames.height = 45 * screenWidth / 750;
                            specAttrNameTextViewParames.setMargins(0, 0, 60 * screenWidth / 750, 30 * screenWidth / 750);
                            specAttrNameTextView.setLayoutParams(specAttrNameTextViewParames);
                            RelativeLayout.LayoutParams specAttrNameEditTextParames = (RelativeLayout.LayoutParams) specAttrNameEditText.getLayoutParams();
                            // The text field and the spinner box share one size, 650 by 75 units,
                            // with the same margins.
                            specAttrNameEditTextParames.width = 650 * screenWidth / 750;
                            specAttrNameEditTextParames.height = 75 * screenWidth / 750;
                            specAttrNameEditTextParames.setMargins(40 * screenWidth / 750, 0, 60 * screenWidth / 750, 30 * screenWidth / 750);
                            specAttrNameEditText.setLayoutParams(specAttrNameEditTextParames);
                            RelativeLayout.LayoutParams specAttrSpinnerRelativeLayoutParames = (RelativeLayout.LayoutParams) specAttrSpinnerRelativeLayout.getLayoutParams();
                            specAttrSpinnerRelativeLayoutParames.width = 650 * screenWidth / 750;
                            specAttrSpinnerRelativeLayoutParames.height = 75 * screenWidth / 750;
                            specAttrSpinnerRelativeLayoutParames.setMargins(40 * screenWidth / 750, 0, 60 * screenWidth / 750, 30 * screenWidth / 750);
                            specAttrSpinnerRelativeLayout.setLayoutParams(specAttrSpinnerRelativeLayoutParames);
                            RelativeLayout.LayoutParams spinnerValTextViewParames = (RelativeLayout.LayoutParams) spinnerValTextView.getLayoutParams();
                            spinnerValTextViewParames.width = 575 * screenWidth / 750;
                            spinnerValTextViewParames.height = 75 * screenWidth / 750;
                            spinnerValTextViewParames.setMargins(20 * screenWidth / 750, 10 * screenWidth / 750, 20 * screenWidth / 750, 10 * screenWidth / 750);
                            spinnerValTextView.setLayoutParams(spinnerValTextViewParames);
                            RelativeLayout.LayoutParams downImageViewParames = (RelativeLayout.LayoutParams) downImageView.getLayoutParams();
                            downImageViewParames.width = 75 * screenWidth / 750;
                            downImageViewParames.height = 75 * screenWidth / 750;
                            // A 25-unit padding on every side of the 75-unit arrow icon leaves a
                            // 25-unit drawing area.
                            downImageView.setPadding(25 * screenWidth / 750,25 * screenWidth / 750,25 * screenWidth / 750,25 * screenWidth / 750);
                            downImageView.setLayoutParams(downImageViewParames);
                            RelativeLayout.LayoutParams specAttrNameRecyclerViewParames = (RelativeLayout.LayoutParams) specAttrNameRecyclerView.getLayoutParams();
                            specAttrNameRecyclerViewParames.setMargins(35 * screenWidth / 750, 0, 55 * screenWidth / 750, 30 * screenWidth / 750);
                            specAttrNameRecyclerView.setLayoutParams(specAttrNameRecyclerViewParames);

                            // curLayout is the header layout itself, found again by the same id in
                            // this row; its spec_open_state tag true means the row is expanded.
                            RelativeLayout curLayout =  (RelativeLayout)view.findViewById(R.id.specAttrNameDesRelativeLayout);
                            curLayout.setTag(R.id.spec_open_state,true);

                            //处理显示情况
                            if(standardValues!=null && standardValues.size() > 0){ //有标准值
                                //文本框隐藏
                                specAttrNameEditText.setVisibility(View.GONE);
                                // Single-select with standard values shows the spinner; the three
                                // attr_*_show tags record which widget is the row's input for the
                                // collapse toggle below.
                                if(singleAttr){ //单选
                                    specAttrSpinnerRelativeLayout.setVisibility(View.VISIBLE);
                                    specAttrNameRecyclerView.setVisibility(View.GONE);
                                    //编辑框显示情况
                                    curLayout.setTag(R.id.attr_edittext_show,false);
                                    curLayout.setTag(R.id.attr_spinner_show,true);
                                    curLayout.setTag(R.id.attr_recycle_show,false);
                                    if(standardValues!=null && standardValues.size()>0){
                                        // The loop does not stop at the first hit, so with several
                                        // selected values the last selected name is shown; with
                                        // none selected the spinner keeps the layout's text.
                                        for(int s=0;s<standardValues.size();s++){
                                            StandardValue standardValue = standardValues.get(s);
                                            if(standardValue!=null){
                                                //选中态
                                                if(standardValue.isSelect()){
                                                    //标准值Name
                                                    String standardName = standardValue.getName();
                                                    if(!StringUtils.isEmpty(standardName)){
                                                        spinnerValTextView.setText(standardName);
                                                    }else{
                                                        spinnerValTextView.setText("请选择");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }else{ //多选
                                    // Multi-select with standard values shows the value grid
                                    // instead.
                                    specAttrSpinnerRelativeLayout.setVisibility(View.GONE);
                                    specAttrNameRecyclerView.setVisibility(View.VISIBLE);
                                    //编辑框显示情况
                                    curLayout.setTag(R.id.attr_edittext_show,false);
                                    curLayout.setTag(R.id.attr_spinner_show,false);
                                    curLayout.setTag(R.id.attr_recycle_show,true);
                                }
                            }else{ //没标准值
                                //编辑框显示
                                specAttrNameEditText.setVisibility(View.VISIBLE);
                                // Without standard values the row becomes a free-text field.
                                specAttrSpinnerRelativeLayout.setVisibility(View.GONE);
                                specAttrNameRecyclerView.setVisibility(View.GONE);
                                //编辑框显示情况
                                curLayout.setTag(R.id.attr_edittext_show,true);
                                curLayout.setTag(R.id.attr_spinner_show,false);
                                curLayout.setTag(R.id.attr_recycle_show,false);
                                //属性类型
                                String attrType = attr.getType();
                                //处理小数类型
                                if(!StringUtils.isEmpty(attrType)){
                                    // Only the type "attrtype_decimal" changes the keyboard, to
                                    // numbers with a decimal point; other types keep the layout's
                                    // input type.
                                    if("attrtype_decimal".equals(attrType)){
                                        specAttrNameEditText.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
                                    }
                                }
                                //处理编辑态
                                if(updateGoods){
                                    // Edit-mode prefill: editAttrIds holds "attrId:value" entries
                                    // joined by "|", and fillEditAttrValue writes the one whose id
                                    // matches this attribute into both the attribute and the
                                    // field.
                                    if(!StringUtils.isEmpty(editAttrIds)){
                                        if(editAttrIds.contains("|")){
                                            // The pipe is escaped because String.split takes a
                                            // regular expression, in which a bare "|" matches the
                                            // empty string.
                                            String[] curAttrs = editAttrIds.split("\\|");
                                            if(curAttrs!=null && curAttrs.length > 0){
                                                for(int s=0;s<curAttrs.length;s++){
                                                    //填充下
                                                    fillEditAttrValue(curAttrs[s],specAttrNameEditText,attrId,attr);
                                                }
                                            }
                                        }else{
                                            //填充下
                                            fillEditAttrValue(editAttrIds,specAttrNameEditText,attrId,attr);
                                        }
                                    }
                                }
                                //编辑态
                                String specAttrNameTextViewVal = attr.getEditAttrVal();
                                // The attribute's stored value is applied last. In edit mode
                                // fillEditAttrValue has already overwritten any value restored
                                // from afterSelectGroups, so the editAttrIds value wins when both
                                // exist. setText runs before the watcher below is added, so the
                                // prefill does not trigger it.
                                if(!StringUtils.isEmpty(specAttrNameTextViewVal)){
                                    //设置默认值
                                    specAttrNameEditText.setText(specAttrNameTextViewVal);
                                }
                            }

                            //记录各控件的显示情况
                            final  boolean  editShow = (boolean)curLayout.getTag(R.id.attr_edittext_show);
                            // Each branch above set all three tags, so these casts always find a
                            // Boolean. The flags are copied onto the attribute and captured for
                            // the header's toggle listener.
                            attr.setEditTextShow(editShow);
                            final  boolean specShow = (boolean)curLayout.getTag(R.id.attr_spinner_show);
                            attr.setSpinnerShow(specShow);
                            final  boolean recyShow = (boolean)curLayout.getTag(R.id.attr_recycle_show);
                            attr.setRecycleShow(recyShow);

                            if (!StringUtils.isEmpty(attrName)) {
                                specAttrNameTextView.setText(attrName);
                            } else {
                                specAttrNameTextView.setText("");
                            }
                            //监听规格名称栏点击
                            final RelativeLayout specAttrNameDesRelativeLayoutTem = specAttrNameDesRelativeLayout;
                            final  String attrIdTem = attrId;
                            // Tapping the header toggles the row: collapsing hides all three
                            // inputs and shows the open icon; expanding shows only the input
                            // recorded in editShow, specShow or recyShow.
                            specAttrNameDesRelativeLayoutTem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boolean isSelect = (boolean)specAttrNameDesRelativeLayoutTem.getTag(R.id.spec_open_state);
                                    if(isSelect){ //打开状态
                                        specAttrNameDesRelativeLayoutTem.setTag(R.id.spec_open_state,false);
                                        hideOrShowImageView.setImageResource(R.mipmap.open);
                                        specAttrNameEditText.setVisibility(View.GONE);
                                        specAttrSpinnerRelativeLayout.setVisibility(View.GONE);
                                        specAttrNameRecyclerView.setVisibility(View.GONE);
                                    }else{ //关闭状态
                                        specAttrNameDesRelativeLayoutTem.setTag(R.id.spec_open_state,true);
                                        hideOrShowImageView.setImageResource(R.mipmap.hide);
                                        if(editShow){
                                            specAttrNameEditText.setVisibility(View.VISIBLE);
                                            specAttrSpinnerRelativeLayout.setVisibility(View.GONE);
                                            specAttrNameRecyclerView.setVisibility(View.GONE);
                                        }else if(specShow){
                                            specAttrNameEditText.setVisibility(View.GONE);
                                            specAttrSpinnerRelativeLayout.setVisibility(View.VISIBLE);
                                            specAttrNameRecyclerView.setVisibility(View.GONE);
                                        }else if(recyShow){
                                            specAttrNameEditText.setVisibility(View.GONE);
                                            specAttrSpinnerRelativeLayout.setVisibility(View.GONE);
                                            specAttrNameRecyclerView.setVisibility(View.VISIBLE);
                                        }else{
                                            specAttrNameEditText.setVisibility(View.GONE);
                                            specAttrSpinnerRelativeLayout.setVisibility(View.GONE);
                                            specAttrNameRecyclerView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                            //编辑框值设置
                            final Attr attrTemp = attr;
                            // Every edit is written straight into the attribute's editAttrVal,
                            // which is how typed values reach the returned groups.
                            specAttrNameEditText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                   //放入到属性中
                                   String edit = s.toString();
                                   attrTemp.setEditAttrVal(edit);
                                }
                            });
                            // Any inventory attribute turns on SKU validation and gains a custom
                            // entry at the front of its value list.
                            if(inventoryAttr){ //是否是库存属性
                                hasInventory = true;
                                //初始化一个自定义规格的信息
                                StandardValue defineStandardVal = new StandardValue();
                                // "-1" is the marker both tap handlers check to open
                                // AttrSelectDialog; mergeStandardValues skips it, so restored
                                // lists do not receive a second custom entry.
                                defineStandardVal.setId("-1");
                                defineStandardVal.setValue("+自定义规格");
                                defineStandardVal.setName("+自定义规格");
                                // The entry is added after the input mode was chosen, so an
                                // inventory attribute with no template values stays a text field
                                // although its list now holds this entry; a null list gets no
                                // entry.
                                if(standardValues!=null && standardValues.size() >0){
                                    standardValues.add(0,defineStandardVal);
                                }else if(standardValues!=null){
                                    List<StandardValue> defineStandardValues = new ArrayList<StandardValue>();
                                    defineStandardValues.add(defineStandardVal);
                                    standardValues.addAll(defineStandardValues);
                                }
                            }
                            //弹出下拉框
                            RelativeLayout specAttrSpinnerRelativeLayoutTem = specAttrSpinnerRelativeLayout;
                            // Every row gets the dropdown listener, though the spinner box is
                            // visible only on single-select rows; it does nothing when
                            // standardValues is null or empty.
                            specAttrSpinnerRelativeLayoutTem.setOnClickListener(new AttrSpinnerClickListener(this,standardValues,attrId,spinnerValTextView,specAttrSpinnerRelativeLayoutTem));
                            if(recyShow){ //多值类型
                                // The grid's click callback changes no flags itself: it opens the
                                // custom dialog for the "-1" cell and then always calls
                                // refreshSkuList, which reads the selected flags in
                                // standardValues.
                                AttrValueAdapter adbpter = new AttrValueAdapter(this, standardValues, new AttrValueAdapter.OnAttrClickListener() {
                                    @Override
                                    public void onAttrClick(View view, Object... args) {
                                        String attrId = (String) view.getTag(R.id.attr_id);
                                        //标准值选中value
                                        String attrValue = (String) view.getTag(R.id.attr_value);
                                        //标准值名称
                                        String attrName = (String) view.getTag(R.id.attr_name);
                                        // The custom cell is recognised by the attr_id tag on the
                                        // tapped view, the same tag the dropdown path reads.
                                        if(!StringUtils.isEmpty(attrId) && "-1".equals(attrId)){
                                            //弹出自定义规格内容部分
                                            Dialog dialog = new AttrSelectDialog(SpecAttrActivityV2.this, new AttrSelectDialog.Callback() {
                                                @Override
                                                public void onDismiss(Object... args) {
                                                    // On dismiss, the adapter cached under this
                                                    // attribute's id is redrawn from standardValues, the
                                                    // same list the dialog was given.
                                                    if(!StringUtils.isEmpty(attrIdTem) && attrAdapters!=null && attrAdapters.size() > 0){
                                                        AttrValueAdapter adb = attrAdapters.get(attrIdTem);
                                                        if(adb!=null){
                                                            //刷新适配器
                                                            adb.notifyDataSetChanged();
                                                        }
                                                    }
                                                }
                                            }, SpecAttrActivityV2.this, merchantId, newProductId, attrIdTem, standardValues,R.style.chooseDialog);
                                            // Same 660 by 370 unit dialog size as the dropdown
                                            // path, 950 by 532 px at screenWidth 1080.
                                            DialogUtils.setDialogSize(SpecAttrActivityV2.this, dialog,660 * screenWidth / 750, 370 * screenWidth / 750);
                                            if (!dialog.isShowing()) {
                                                dialog.show();
                                            }
                                        }
                                        //刷新sku列表
                                        refreshSkuList();
                                    }
                                });
                                // Four columns; vertical scrolling is turned off so the grid
                                // itself does not scroll inside the page's ScrollView.
                                specAttrNameRecyclerView.setLayoutManager(new WrapGridLayoutManager(getApplicationContext(), 4) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                specAttrNameRecyclerView.setAdapter(adbpter);
                                //缓存attr对应的适配器
                                if(!StringUtils.isEmpty(attrIdTem)){
                                    // Adapters are cached by attribute id for the dismiss refresh;
                                    // an attribute with an empty id gets no entry.
                                    attrAdapters.put(attrIdTem,adbpter);
                                }
                            }

                            // The row goes into the inventory section or the other one, and that
                            // section and its title are made visible.
                            if(inventoryAttr){
                                this.inventoryDesTextView.setVisibility(View.VISIBLE);
                                this.inventoryLayout.setVisibility(View.VISIBLE);
                                this.inventoryLayout.addView(view);
                            }else{
                                this.unInventoryDesTextView.setVisibility(View.VISIBLE);
                                this.unInventoryLayout.setVisibility(View.VISIBLE);
                                this.unInventoryLayout.addView(view);
                            }
                        }
                    }
                }
            }
        }

        // Passed SKUs, when present, replace skuList wholesale, keeping their stored prices and
        // counts; otherwise skuList and its rows are left as they were.
        if(selectedSkus!=null && selectedSkus.size() > 0){
            if(skuList == null){
                skuList = new ArrayList<Sku>();
            }
            if(skuList!=null && skuList.size()>0){
                // removeAll with the list itself as argument empties it.
                skuList.removeAll(skuList);
            }
            skuList.addAll(selectedSkus);
            renderSkuList();
        }
        // No rows at all, e.g. every attribute null or named as one of the skipped names, shows
        // the empty tip.
        if(this.inventoryLayout.getChildCount() == 0 && this.unInventoryLayout.getChildCount() ==0){
            ToastUtils.show(this, "无属性可选");
            emptyTipLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }


    //编辑态处理属性
    public final void fillEditAttrValue(String curAttrs,EditText specAttrNameEditText,String targetAttrId,Attr attr){
        // The entry format is "attrId:value". Example: "12:3.5" with targetAttrId "12" writes
        // "3.5"; other ids are ignored. Only kv[1] is used, so "12:1:2" yields "1".
        if(!StringUtils.isEmpty(curAttrs) && curAttrs.contains(":")){
            String[] kv = curAttrs.split(":");
            if(kv!=null && kv.length > 0){
                String attrId = kv[0];
                if(!StringUtils.isEmpty(attrId) && !StringUtils.isEmpty(targetAttrId) && targetAttrId.equals(attrId)){
                    if(kv.length > 1){
                        String attrVal = kv[1];
                        if(!StringUtils.isEmpty(attrVal)){
                            if(attr!=null){
                                attr.setEditAttrVal(attrVal);
                            }
                            //填充下
                            specAttrNameEditText.setText(attrVal);
                        }
                    }
                }
            }
        }
    }

    //处理编辑态的属性值
    public final void applyAttrValues(String attrId,List<StandardValue> standardValues,String curEditAttrIds){
        // Marks values from "attrId:standardId" entries, several joined by "|". Example:
        // "7:70|8:81" for attrId "8" selects the value with id "81"; the "7" entry is ignored.
        if(!StringUtils.isEmpty(curEditAttrIds)){
            if(curEditAttrIds.contains("|")){ //多个
                String[] curAttrs = curEditAttrIds.split("\\|");
                if(curAttrs!=null && curAttrs.length > 0){
                    for(int a=0;a<curAttrs.length;a++){
                        //判断是否选中
                        selectStandardValue(attrId,standardValues,curAttrs[a]);
                    }
                }
            }else{
                selectStandardValue(attrId,standardValues,curEditAttrIds);
            }
        }
    }

    //选中标准值
    public final void selectStandardValue(String attrId,List<StandardValue> standardValues,String value){
        // Every value whose id equals the entry's standard id is selected; existing selections are
        // never cleared, and an entry without ":" is ignored.
        if(!StringUtils.isEmpty(value) && value.contains(":")){
            String[] kv = value.split(":");
            if(kv!=null && kv.length > 0){
                String attrIdTemp = kv[0];
                if(!StringUtils.isEmpty(attrIdTemp) && !StringUtils.isEmpty(attrId) && attrId.equals(attrIdTemp)){
                    if(kv.length > 1){
                        String standardIdTemp = kv[1];
                        if(!StringUtils.isEmpty(standardIdTemp)){
                            if(standardValues!=null && standardValues.size() > 0){
                                for(int m=0;m<standardValues.size();m++){
                                    StandardValue  standardValue = standardValues.get(m);
                                    if(standardValue!=null){
                                        String standardId = standardValue.getId();
                                        if(!StringUtils.isEmpty(standardId) && standardId.equals(standardIdTemp)){
                                            standardValue.setSelect(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    //处理编辑态的时候设置标准值部分
    public final void applySkuAttrs(String attrId,List<StandardValue> standardValues,List<Sku> skuList){
        // Each SKU's attrs ("attrId:valueId" pairs joined by ",") and attrNames ("name:valueName"
        // pairs) are walked in parallel, and applyInventoryValue applies the pairs belonging to
        // attrId.
        if(skuList!=null && skuList.size() > 0){
            for(int s=0;s<skuList.size();s++){
                Sku sku = skuList.get(s);
                if(sku!=null){
                    //attrIds
                    String attrIds = sku.getAttrs();
                    //attrNames
                    String attrNames = sku.getAttrNames();
                    if(!StringUtils.isEmpty(attrIds)){
                        if(attrIds.contains(",")){ //属性值超过1个
                            //attrIdsArray
                            String[] attrIdArrs = attrIds.split(",");
                            String[] attrNameArrs = null;
                            // Names pair with ids by index; if attrNames has no comma,
                            // attrNameArrs stays null and every pair gets an empty name.
                            if(attrNames.contains(",")){
                                attrNameArrs = attrNames.split(",");
                            }
                            //attrIdArrs
                            if(attrIdArrs!=null && attrIdArrs.length > 0){
                                for(int n=0;n<attrIdArrs.length;n++){
                                    //获取attrName
                                    String attrNameTem = "";
                                    if(attrNameArrs!=null && attrNameArrs.length > 0){
                                        if(n < attrNameArrs.length){
                                            attrNameTem =   attrNameArrs[n];
                                        }
                                    }
                                    //属性值
                                    String attrIdTem = attrIdArrs[n];
                                    //处理标准值
                                    applyInventoryValue(attrId,standardValues,attrIdTem,attrNameTem);
                                }
                            }
                        }else{ //属性值等于1个
                            // A single pair is passed on with the whole attrNames string as its
                            // name.
                            applyInventoryValue(attrId,standardValues,attrIds,attrNames);
                        }
                    }
                }
            }
        }
    }


    /**
     * 处理库存值
     * @param attrId
     * @param standardValues
     * @param attrIdTem
     * @param attrNameTem
     */
    public final void applyInventoryValue(String attrId,List<StandardValue> standardValues,String attrIdTem,String attrNameTem){
        // Example: attrId "5", pair "5:51", name "Color:Red". If no value has id "51", a new
        // selected value named "Red" with pos 100 is appended; then every value with id "51" is
        // selected. Pairs for other attributes change nothing.
        if(!StringUtils.isEmpty(attrIdTem) && attrIdTem.contains(":")){
            String attrNameVal = "";
            // The name part after the first colon is used; a name without ":" gives an empty name.
            if(!StringUtils.isEmpty(attrNameTem) && attrNameTem.contains(":")){
                String[] attrNameVals = attrNameTem.split(":");
                if(attrNameVals!=null && attrNameVals.length > 1){
                    attrNameVal  = attrNameVals[1];
                }
            }
            String attrVal = "";
            String[] attrVals = attrIdTem.split(":");
            if(attrVals!=null && attrVals.length >0){
                String attrIdTemTemp = attrVals[0];
                if(!StringUtils.isEmpty(attrIdTemTemp) && !StringUtils.isEmpty(attrId) && attrId.equals(attrIdTemTemp)){
                    if(attrVals.length > 1){
                        attrVal = attrVals[1];
                        if(!StringUtils.isEmpty(attrVal)){
                            // Values are added or marked only when the list already has entries; a
                            // null or empty list is left unchanged.
                            if(standardValues!=null && standardValues.size() > 0){
                                if(!containsId(standardValues,attrVal)){ //不存在则新增
                                    //新增StandardValue
                                    StandardValue standardValue = new StandardValue();
                                    standardValue.setSelect(true);
                                    standardValue.setId(attrVal);
                                    standardValue.setValue(attrNameVal);
                                    standardValue.setName(attrNameVal);
                                    standardValue.setPos(100);
                                    standardValues.add(standardValue);
                                }
                                for(int g=0;g<standardValues.size();g++){
                                    StandardValue standardValueTem = standardValues.get(g);
                                    if(standardValueTem!=null){
                                        String valueTemId = standardValueTem.getId();
                                        //判断标准值是否存在
                                        if(!StringUtils.isEmpty(valueTemId)){
                                            if(valueTemId.equals(attrVal)){
                                                standardValueTem.setSelect(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //判断是否包含了标准值
    public final boolean containsId(List<StandardValue> standardValueList,String id){
        // Linear search by id; null entries and entries with an empty id never match, and a null
        // or empty list returns false.
        boolean flag = false;
        if(standardValueList!=null && standardValueList.size()>0){
            for(int s=0;s<standardValueList.size();s++){
                StandardValue standardValue = standardValueList.get(s);
                if(standardValue!=null){
                    String standardId = standardValue.getId();
                    if(!StringUtils.isEmpty(standardId)){
                        if(standardId.equals(id)){
                            flag = true;
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }

    //属性可选值放入到属性部分
    public final void mergeStandardValues(List<StandardValue> standardValues,List<StandardValue> selectStandardValus){
        // Appends each passed value whose id is absent from standardValues, skipping empty ids and
        // the "-1" custom entry. The passed object itself is added, so later flag changes show in
        // both lists.
        if(selectStandardValus!=null && selectStandardValus.size() > 0){
            for(int h=0;h<selectStandardValus.size();h++){
                StandardValue selectStandardValue = selectStandardValus.get(h);
                if(selectStandardValue!=null){
                    String selectId = selectStandardValue.getId();
                    if(!StringUtils.isEmpty(selectId) && !"-1".equals(selectId)){ //去掉自定义规格的Value
                        if(!containsValue(selectId,standardValues)){
                           if(standardValues == null){
                               standardValues = new ArrayList<StandardValue>();
                           }
                           standardValues.add(selectStandardValue);
                        }
                    }
                }
            }
        }
    }

    /**
     * 标准值是否存在
     * @param standardId
     * @param standardValueList
     * @return
     */
    public final boolean containsValue(String standardId , List<StandardValue> standardValueList){
        // Same search as containsId with the arguments swapped.
        boolean flag = false;
        if(standardValueList!=null && standardValueList.size()>0){
            for(int s=0;s<standardValueList.size();s++){
                StandardValue standardValue = standardValueList.get(s);
                if(standardValue!=null){
                    String standardValueId = standardValue.getId();
                    if(!StringUtils.isEmpty(standardValueId)){
                        if(standardValueId.equals(standardId)){
                            flag = true;
                            break;
                        }
                    }
                }
            }
        }
        return flag;
    }

    /**
     * 排列组合导出二维数组
     * @param indexNumber
     * @param init
     * @param res
     * @param arr
     */
    public static void combine(int indexNumber, String init, List<String> res, List<List<String>> arr) {
        // Builds the Cartesian product of arr, one item per inner list in order, joined by ",";
        // start with indexNumber -1 and init "". Example: lists {1:a, 1:b} and {2:x} give
        // "1:a,2:x" and "1:b,2:x". Recursion depth equals arr.size().
        indexNumber = indexNumber +1;
        int nextIndex = indexNumber+1;
        // Past the last list the call stops; an empty arr returns at once and res is unchanged.
        if (nextIndex > arr.size()) {
            return;
        }
        List<String> inner = arr.get(indexNumber);
        String temp = "";
        for (int i=0;i<inner.size();i++) {
            // Items from the last list get no trailing comma.
            if(nextIndex == arr.size()){
                temp = init+inner.get(i);
            }else{
                temp = init+inner.get(i)+",";
            }
            // Only complete strings, built at the last list, are added to res; partial prefixes
            // only feed the recursion.
            if (arr.size() <= nextIndex) {
                res.add(temp);
            }
            // The result count is the product of the list sizes, e.g. 3 colours by 2 sizes gives 6
            // strings.
            combine(indexNumber, temp, res, arr);
        }
    }

    /**
     * 刷新库存列表
     */
    public final void refreshSkuList(){
        //开头判断
        if(!isAllInventorySelected()){
            // Until every inventory attribute has a selection no SKU exists: the list is emptied
            // and its rows removed. A null skuList stays null and nothing is drawn.
            if(skuList!=null){
                skuList.clear();
                renderSkuList();
            }
            return;
        }
        /**
         * 把标准值放入到二维对象中
         */
        List<List<String>> twoResultList = new ArrayList<List<String>>();
        // Ids and names are collected in lockstep, one inner list per inventory attribute with
        // selections, so combine yields matching strings at equal indexes.
        List<List<String>> twoResultListName = new ArrayList<List<String>>();
        if(groups!=null && groups.size()>0){
            for (int i=0;i<groups.size();i++) {
                Group group = groups.get(i);
                if(group!=null){
                    List<Attr> attrs = group.getAttrs();
                    if(attrs!=null && attrs.size()>0){
                        for(int n=0;n<attrs.size();n++){
                            Attr attr = attrs.get(n);
                            if(attr!=null){
                                //属性
                                List<String> attr_value = new ArrayList<String>();
                                //名称
                                List<String> attr_name = new ArrayList<String>();
                                //获取属性Id
                                String attrId = attr.getId();
                                //获取属性名称
                                String attrName = attr.getName();
                                boolean isInventory = attr.isInventoryProperty(); //是否为库存属性
                                if(isInventory){ //是库存属性
                                    List<StandardValue> standardValues = attr.getStandardValues();
                                    if(standardValues!=null && standardValues.size()>0){
                                        for(int m=0;m<standardValues.size();m++){
                                            StandardValue standardValue = standardValues.get(m);
                                            if(standardValue!=null){
                                                //获取standardId
                                                String standardId = standardValue.getId();
                                                //获取standardName
                                                String standardName = standardValue.getName();
                                                //获取standardvVal
                                                String standardVal = standardValue.getValue();
                                                // 是否选中
                                                boolean select = standardValue.isSelect();
                                                if(select){ //选中状态
                                                    // Entries take the "attrId:standardId" and
                                                    // "attrName:standardName" forms that applySkuAttrs
                                                    // parses back in edit mode.
                                                    attr_value.add(attrId + ":" +standardId);
                                                    attr_name.add(attrName + ":" +standardName);

                                                }
                                            }
                                        }
                                    }
                                    // An attribute with no selected value adds no list;
                                    // isAllInventorySelected has already ensured every inventory
                                    // attribute has one.
                                    if(attr_value.size()>0){
                                        twoResultList.add(attr_value);
                                    }
                                    if(attr_name.size()>0){
                                        twoResultListName.add(attr_name);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        /**
         * 计算排列组合
         */
        List<String> res = new ArrayList<String>();
        // With no inventory attribute both lists stay empty, res stays empty and the pruning loop
        // below removes every SKU.
        if(twoResultList.size()>0){
            combine(-1, "", res, twoResultList);
        }
        List<String> twoResultName = new ArrayList<String>();
        if(twoResultListName.size()>0){
            combine(-1, "", twoResultName, twoResultListName);
        }
        /**
         * 放入到skuList中
         */
        if(skuList == null){
            skuList = new ArrayList<Sku>();
        }
        /**
         * 去除skuList里面多余的
         */
        for(int a=skuList.size()-1;a>=0;a--){
            // Iterating backwards keeps index removal from skipping entries. A SKU survives only
            // if its attrs string equals a current combination, so surviving SKUs keep their
            // prices and counts.
            Sku skuValue = skuList.get(a);
            boolean flag = false;
            for(String item:res){
                if(item.equals(skuValue.getAttrs())){
                    flag = true;
                    break;
                }
            }
            if(!flag){
                skuList.remove(a);
            }
        }

        //处理属性值
        if(res!=null && res.size() >0 && twoResultName!=null && twoResultName.size()>0){
            // res and twoResultName were built in the same order, so index n pairs a combination's
            // ids with its names.
            for(int n=0;n<res.size();n++){
                //属性值
                String curSkuAttrVal = res.get(n);
                //属性名称
                String curSkuAttrName = twoResultName.get(n);
                if(!StringUtils.isEmpty(curSkuAttrVal) && !StringUtils.isEmpty(curSkuAttrName)){
                    boolean isContainAdd = false;
                    for(Sku curSkuTemp:skuList){
                        if(curSkuAttrVal.equals(curSkuTemp.getAttrs())){
                            isContainAdd = true;
                            break;
                        }
                    }
                    // Only new combinations are created, appended at the end without prices;
                    // existing SKUs keep their positions.
                    if(!isContainAdd){ //需要新增
                        Sku resultSku = new Sku();
                        //是否头部选中
                        resultSku.setHead(false);
                        //属性
                        resultSku.setAttrs(curSkuAttrVal);
                        //属性名称
                        resultSku.setAttrNames(curSkuAttrName);
                        skuList.add(resultSku);
                    }
                }
            }
        }

        // Rows are always rebuilt from the updated list so row positions match list indexes again.
        renderSkuList();
    }

    //当前所有的库存属性是否都选中
    public final boolean isAllInventorySelected( ){
        //规格属性显示个数
        int specSize = 0;
        //规格属性选中个数
        int selectSpecSize = 0;
        // Counts inventory attributes and those with at least one selected value, then reports
        // whether the two counts are equal. With no inventory attributes both are 0 and the result
        // is true.
        if(groups!=null && groups.size()>0){
            for (int i=0;i<groups.size();i++) {
                Group group = groups.get(i);
                if(group!=null){
                    List<Attr> attrs = group.getAttrs();
                    if(attrs!=null && attrs.size()>0){
                        for(int n=0;n<attrs.size();n++){
                            Attr attr = attrs.get(n);
                            if(attr!=null){
                                boolean isInventory = attr.isInventoryProperty(); //是否为库存属性
                                if(isInventory){ //是库存属性
                                    //规格属性显示个数
                                    specSize  = specSize+1;
                                    List<StandardValue> standardValues = attr.getStandardValues();
                                    boolean isSelect = false;
                                    if(standardValues!=null && standardValues.size()>0){
                                        for(int m=0;m<standardValues.size();m++){
                                            StandardValue standardValue = standardValues.get(m);
                                            if(standardValue!=null){
                                                // 是否选中
                                                boolean select = standardValue.isSelect();
                                                if(select){ //选中状态
                                                    //判断下是否选中
                                                    isSelect = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if(isSelect){
                                        selectSpecSize = selectSpecSize+ 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return specSize == selectSpecSize? true: false;
    }


    /**
     * Redraws one row per SKU from skuList, which must be non-null. Each row shows the SKU's names
     * and four editable fields, and each field's watcher writes back into the SKU at the row's
     * index.
     */
    public final void renderSkuList(){
        if(this.inventoryDetailLayout!=null){
            this.inventoryDetailLayout.removeAllViews();
        }
        for(int i=0;i<skuList.size();i++){
            //sku属性部分
            Sku sku = skuList.get(i);
            if(sku!=null){
                //填充属性
                View view = inflater.inflate(R.layout.item_inventory_simple_property_v2, inventoryDetailLayout, false);
                //顶部部分
                RelativeLayout topRelativeLayout = (RelativeLayout) view.findViewById(R.id.topRelativeLayout);
                //调整尺寸
                RelativeLayout.LayoutParams topRelativeLayoutParames = (RelativeLayout.LayoutParams) topRelativeLayout.getLayoutParams();
                // Header and name rows span the full screen width; the other sizes use the
                // 750-unit scale.
                topRelativeLayoutParames.width = screenWidth;
                topRelativeLayoutParames.height = 45 * screenWidth / 750;
                topRelativeLayoutParames.setMargins(40 * screenWidth / 750, 0, 60 * screenWidth / 750, 0);
                topRelativeLayout.setLayoutParams(topRelativeLayoutParames);
                //设置tag
                topRelativeLayout.setTag(R.id.add_goods_choose_sku_position,i);
                //类目
                TextView categoryTextView = (TextView) view.findViewById(R.id.categoryTextView);
                //调整尺寸
                RelativeLayout.LayoutParams categoryTextViewParames = (RelativeLayout.LayoutParams) categoryTextView.getLayoutParams();
                categoryTextViewParames.width = 300 * screenWidth / 750;
                categoryTextViewParames.height = 45 * screenWidth / 750;
                categoryTextView.setLayoutParams(categoryTextViewParames);
                //删除
                TextView deleteTextView = (TextView) view.findViewById(R.id.deleteTextView);
                //调整尺寸
                RelativeLayout.LayoutParams deleteTextViewParames = (RelativeLayout.LayoutParams) deleteTextView.getLayoutParams();
                deleteTextViewParames.width = 100 * screenWidth / 750;
                deleteTextViewParames.height = 45 * screenWidth / 750;
                deleteTextView.setLayoutParams(deleteTextViewParames);
                //规格名称部分
                RelativeLayout attraNameRelativeLayout = (RelativeLayout) view.findViewById(R.id.attraNameRelativeLayout);
                //调整尺寸
                RelativeLayout.LayoutParams attraNameRelativeLayoutParames = (RelativeLayout.LayoutParams) attraNameRelativeLayout.getLayoutParams();
                attraNameRelativeLayoutParames.width = screenWidth;
                attraNameRelativeLayoutParames.height = 40 * screenWidth / 750;
                attraNameRelativeLayoutParames.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                attraNameRelativeLayout.setLayoutParams(attraNameRelativeLayoutParames);
                //规格名称
                TextView attraNameDesTextView = (TextView) view.findViewById(R.id.attraNameDesTextView);
                //调整尺寸
                RelativeLayout.LayoutParams attraNameDesTextViewParames = (RelativeLayout.LayoutParams) attraNameDesTextView.getLayoutParams();
                attraNameDesTextViewParames.width = 150 * screenWidth / 750;
                attraNameDesTextViewParames.height = 40 * screenWidth / 750;
                attraNameDesTextView.setLayoutParams(attraNameDesTextViewParames);
                TextView attraNameTextView = (TextView) view.findViewById(R.id.attraNameTextView);
                //调整尺寸
                RelativeLayout.LayoutParams attraNameTextViewParames = (RelativeLayout.LayoutParams) attraNameTextView.getLayoutParams();
                attraNameTextViewParames.width = 500 * screenWidth / 750;
                attraNameTextViewParames.height = 40 * screenWidth / 750;
                attraNameTextView.setLayoutParams(attraNameTextViewParames);
                //属性名称
                String attraNameTextViewVal = sku.getAttrNames();
                if (!StringUtils.isEmpty(attraNameTextViewVal)) {
                    attraNameTextView.setText(attraNameTextViewVal);
                } else {
                    attraNameTextView.setText("");
                }
                //最低安全价部分
                RelativeLayout minSafeSalePriceRelativeLayout =  (RelativeLayout) view.findViewById(R.id.minSafeSalePriceRelativeLayout);
                //调整尺寸
                RelativeLayout.LayoutParams minSafeSalePriceRelativeLayoutParames = (RelativeLayout.LayoutParams) minSafeSalePriceRelativeLayout.getLayoutParams();
                minSafeSalePriceRelativeLayoutParames.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                minSafeSalePriceRelativeLayout.setLayoutParams(minSafeSalePriceRelativeLayoutParames);
                //最低安全售价描述
                TextView minSafeSalePriceDesTextView = (TextView) view.findViewById(R.id.minSafeSalePriceDesTextView);
                //调整尺寸
                RelativeLayout.LayoutParams minSafeSalePriceDesTextViewParames = (RelativeLayout.LayoutParams) minSafeSalePriceDesTextView.getLayoutParams();
                minSafeSalePriceDesTextViewParames.width = 150 * screenWidth / 750;
                minSafeSalePriceDesTextViewParames.height = 75 * screenWidth / 750;
                minSafeSalePriceDesTextView.setLayoutParams(minSafeSalePriceDesTextViewParames);
                minSafeSalePriceDesTextView.setText("最低安全\n售价" );
                //最低安全售价
                EditText minSafeSalePriceEditText = (EditText) view.findViewById(R.id.minSafeSalePriceEditText);
                //调整尺寸
                RelativeLayout.LayoutParams minSafeSalePriceEditTextParames = (RelativeLayout.LayoutParams) minSafeSalePriceEditText.getLayoutParams();
                minSafeSalePriceEditTextParames.width = 500 * screenWidth / 750;
                minSafeSalePriceEditTextParames.height = 75 * screenWidth / 750;
                minSafeSalePriceEditText.setLayoutParams(minSafeSalePriceEditTextParames);
                //最低安全售价
                String minSafeSalePriceEditTextVal = sku.getSecurityPrice();
                // A blank price shows "0", but the watcher is added after setText, so the SKU
                // keeps its blank value until the field is edited; at save a blank price skips the
                // price checks.
                if (!StringUtils.isEmpty(minSafeSalePriceEditTextVal)) {
                    minSafeSalePriceEditText.setText(minSafeSalePriceEditTextVal);
                } else {
                    minSafeSalePriceEditText.setText("0");
                }
                //位置
                final int securityPos = i;
                minSafeSalePriceEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(skuList!=null && skuList.size() >0){
                            // The captured index is checked against the current size in case the
                            // list has shrunk; each re-render replaces these rows, so the index
                            // matches while the row is on screen.
                            if(securityPos < skuList.size()){
                                Sku curSku = skuList.get(securityPos);
                                String editVal = s.toString();
                                if(!StringUtils.isEmpty(editVal)){
                                    // A cleared field stores an empty string rather than 0.
                                    curSku.setSecurityPrice(editVal);
                                }else{
                                    curSku.setSecurityPrice("");
                                }
                            }
                        }
                    }
                });


                //市场价部分
                RelativeLayout marketPriceRelativeLayout = (RelativeLayout) view.findViewById(R.id.marketPriceRelativeLayout);
                //调整尺寸
                RelativeLayout.LayoutParams marketPriceRelativeLayoutParames = (RelativeLayout.LayoutParams) marketPriceRelativeLayout.getLayoutParams();
                marketPriceRelativeLayoutParames.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                marketPriceRelativeLayout.setLayoutParams(marketPriceRelativeLayoutParames);
                //市场价描述
                TextView marketPriceDesTextView = (TextView) view.findViewById(R.id.marketPriceDesTextView);
                //调整尺寸
                RelativeLayout.LayoutParams marketPriceDesTextViewParames = (RelativeLayout.LayoutParams) marketPriceDesTextView.getLayoutParams();
                marketPriceDesTextViewParames.width = 150 * screenWidth / 750;
                marketPriceDesTextViewParames.height = 75 * screenWidth / 750;
                marketPriceDesTextView.setLayoutParams(marketPriceDesTextViewParames);
                //市场价
                EditText marketPriceEditText = (EditText) view.findViewById(R.id.marketPriceEditText);
                //调整尺寸
                RelativeLayout.LayoutParams marketPriceEditTextParames = (RelativeLayout.LayoutParams) marketPriceEditText.getLayoutParams();
                marketPriceEditTextParames.width = 500 * screenWidth / 750;
                marketPriceEditTextParames.height = 75 * screenWidth / 750;
                marketPriceEditText.setLayoutParams(marketPriceEditTextParames);
                //市场价
                String   marketPriceEditTextVal = sku.getMarketPrice();
                if (!StringUtils.isEmpty(marketPriceEditTextVal)) {
                    marketPriceEditText.setText(marketPriceEditTextVal);
                } else {
                    marketPriceEditText.setText("0");
                }

                final int marketPricePos = i;
                // Same write-back as the security price, into marketPrice.
                marketPriceEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(skuList!=null && skuList.size() >0){
                            if(marketPricePos < skuList.size()){
                                Sku curSku = skuList.get(marketPricePos);
                                String editVal = s.toString();
                                if(!StringUtils.isEmpty(editVal)){
                                    curSku.setMarketPrice(editVal);
                                }else{
                                    curSku.setMarketPrice("");
                                }
                            }
                        }
                    }
                });
                //售价
                RelativeLayout salePriceRelativeLayout = (RelativeLayout) view.findViewById(R.id.salePriceRelativeLayout);
                //调整尺寸
                RelativeLayout.LayoutParams salePriceRelativeLayoutParames = (RelativeLayout.LayoutParams) salePriceRelativeLayout.getLayoutParams();
                salePriceRelativeLayoutParames.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                salePriceRelativeLayout.setLayoutParams(salePriceRelativeLayoutParames);
                //售价描述
                TextView salePriceDesTextView = (TextView) view.findViewById(R.id.salePriceDesTextView);
                //调整尺寸
                RelativeLayout.LayoutParams salePriceDesTextViewParames = (RelativeLayout.LayoutParams) salePriceDesTextView.getLayoutParams();
                salePriceDesTextViewParames.width = 150 * screenWidth / 750;
                salePriceDesTextViewParames.height = 75 * screenWidth / 750;
                salePriceDesTextView.setLayoutParams(salePriceDesTextViewParames);
                //售价
                EditText salePriceEditText = (EditText) view.findViewById(R.id.salePriceEditText);
                //调整尺寸
                RelativeLayout.LayoutParams salePriceEditTextParames = (RelativeLayout.LayoutParams) salePriceEditText.getLayoutParams();
                salePriceEditTextParames.width = 500 * screenWidth / 750;
                salePriceEditTextParames.height = 75 * screenWidth / 750;
                salePriceEditText.setLayoutParams(salePriceEditTextParames);
                //售价
                String salePriceEditTextVal = sku.getMemberPrice();
                if (!StringUtils.isEmpty(salePriceEditTextVal)) {
                    salePriceEditText.setText(salePriceEditTextVal);
                } else {
                    salePriceEditText.setText("0");
                }

                final int memberPricePos = i;
                // Same write-back, into memberPrice, which the save handler checks as the selling
                // price.
                salePriceEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(skuList!=null && skuList.size() >0){
                            if(memberPricePos < skuList.size()){
                                Sku curSku = skuList.get(memberPricePos);
                                String editVal = s.toString();
                                if(!StringUtils.isEmpty(editVal)){
                                    curSku.setMemberPrice(editVal);
                                }else{
                                    curSku.setMemberPrice("");
                                }
                            }
                        }
                    }
                });

                //可卖数（库存）部分
                RelativeLayout saleCountRelativeLayout =  (RelativeLayout) view.findViewById(R.id.saleCountRelativeLayout);
                //调整尺寸
                RelativeLayout.LayoutParams saleCountRelativeLayoutParames = (RelativeLayout.LayoutParams) saleCountRelativeLayout.getLayoutParams();
                saleCountRelativeLayoutParames.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 30 * screenWidth / 750);
                saleCountRelativeLayout.setLayoutParams(saleCountRelativeLayoutParames);
                TextView saleCountRedMarkTextView = (TextView) view.findViewById(R.id.redMarkTextView5);
                //调整尺寸
                RelativeLayout.LayoutParams saleCountRedMarkTextViewParames = (RelativeLayout.LayoutParams) saleCountRedMarkTextView.getLayoutParams();
                saleCountRedMarkTextViewParames.width = 20 * screenWidth / 750;
                saleCountRedMarkTextViewParames.height = 75 * screenWidth / 750;
                saleCountRedMarkTextView.setLayoutParams(saleCountRedMarkTextViewParames);
                //可卖数（库存）描述
                TextView saleCountDesTextView = (TextView) view.findViewById(R.id.saleCountDesTextView);
                //调整尺寸
                RelativeLayout.LayoutParams saleCountDesTextViewParames = (RelativeLayout.LayoutParams) saleCountDesTextView.getLayoutParams();
                saleCountDesTextViewParames.width = 130 * screenWidth / 750;
                saleCountDesTextViewParames.height = 75 * screenWidth / 750;
                saleCountDesTextView.setLayoutParams(saleCountDesTextViewParames);
                saleCountDesTextView.setText("可卖数\n(库存)");
                //可卖数（库存）
                EditText saleCountEditText = (EditText) view.findViewById(R.id.saleCountEditText);
                //调整尺寸
                RelativeLayout.LayoutParams saleCountEditTextParames = (RelativeLayout.LayoutParams) saleCountEditText.getLayoutParams();
                saleCountEditTextParames.width = 500 * screenWidth / 750;
                saleCountEditTextParames.height = 75 * screenWidth / 750;
                saleCountEditText.setLayoutParams(saleCountEditTextParames);
                //可卖数（库存）
                int saleCountEditTextVal = StringUtils.parseInt(sku.getSellableCount());
                // Counts of zero or less are shown as "0".
                if (saleCountEditTextVal > 0) {
                    saleCountEditText.setText(""+saleCountEditTextVal);
                } else {
                    saleCountEditText.setText("0");
                }
                //位置
                final int canSellPos = i;
                saleCountEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if(skuList!=null && skuList.size() >0){
                            if(canSellPos < skuList.size()){
                                Sku curSku = skuList.get(canSellPos);
                                String editVal = s.toString();
                                if(!StringUtils.isEmpty(editVal)){
                                    // The text is stored as an int; a cleared field stores 0,
                                    // which the save handler rejects.
                                    curSku.setSellableCount(Integer.parseInt(editVal));
                                }else{
                                    curSku.setSellableCount(0);
                                }
                            }
                        }
                    }
                });
                // Rows are appended in list order, keeping row position equal to list index.
                this.inventoryDetailLayout.addView(view);
            }
        }
    }
}
