/*
 * Lets a merchant pick attribute values for a product, edit the price and stock of each resulting
 * value combination, and hand the edited combinations back to the calling screen. initData reads
 * the attribute groups and any existing combinations from the intent. renderSkuAttrs then builds
 * one value grid per attribute, flags the values those combinations already use and fills
 * selectedSkuList, the working list that every other method shares. When a value adapter reports a
 * selection, regenerateSkus rebuilds the product of all selected values, keeps existing entries
 * that still fit, appends new ones and redraws the detail rows through renderSkuDetails. Text
 * watchers on those rows write edits into the list entries by index, and the save button checks
 * prices and stock before returning the list under the "owlSkuList" key.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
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
import com.renreren.merchant.bean.template.OwlSku;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.bean.template.OwlSkuAttrItemData;
import com.renreren.merchant.view.WrapGridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import util.ScreenHelper;
import util.StringUtils;

import app.adapter.SkuAttrNameAdapter;

import dialog.SkuAttrDeleteDialog;

import app.imaging.StatusBarUtil;

import toast.ToastUtils;

/**
 * 选择商品的Sku：规格属性。
 */
public class SKUSActivity extends RenreRenBaseActivity implements View.OnClickListener,
        SkuAttrDeleteDialog.OnSkuAttrDeleteListener {

    /**
     * Bound once in initView; the layout code below resizes these views from screenWidth rather
     * than from fixed sizes in the layout file.
     */
    public RelativeLayout toolbarRelativeLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    /**
     * Only one of the empty tip and the scroll view is shown at a time: initData shows the tip for
     * an empty attribute list, and renderSkuAttrs shows the scroll view.
     */
    public LinearLayout tipForNothingLayout;
    public ScrollView scrollView;
    /**
     * Containers whose children are thrown away and rebuilt on every render: attribute blocks go
     * in skuAttrLinearLayout and one detail row per combination goes in skusDetailLinearLayout.
     */
    public LinearLayout skuAttrLinearLayout;
    public LinearLayout skusDetailLinearLayout;
    public TextView saveBtnTextView;
    public ImageView loadingImageView;

    /**
     * Filled by adjustLayoutForStatusBar; screenWidth is the base for every size in this class,
     * which scales values drawn against a 750-unit design width.
     */
    public ScreenHelper screenHelper;
    public int statusBarHeight;
    public int screenWidth;
    /**
     * Created from the application context in initData, so every inflate call in the render
     * methods needs initData to have run first.
     */
    public LayoutInflater inflater; // 布局填充器

    public String attrText;
    /**
     * 属性
     */
    public ArrayList<OwlSkuAttrData> skuAttrDataList; // 属性组
    /**
     * 属性组合列表
     */
    public List<OwlSku> originalSkuList; // 传入的sku属性组合列表
    /**
     * The working list of combinations: renderSkuAttrs and regenerateSkus rebuild it, the detail
     * text watchers edit its entries in place by index, onConfirm removes from it, and save puts
     * it in the result. It stays null until a render touches it.
     */
    public List<OwlSku> selectedSkuList; // sku的属性组合列表

    /**
     * Needs initView to have run first, because it touches tipForNothingLayout and scrollView, and
     * renderSkuAttrs uses the other bound views. When the "owlSkuList" extra is missing,
     * originalSkuList is null, and renderSkuAttrs treats that like an empty list.
     */
    @Override
    public void initData() {
        super.initData();
        inflater = LayoutInflater.from(getApplicationContext());
        Intent intent = getIntent();
        skuAttrDataList = (ArrayList<OwlSkuAttrData>) intent.getSerializableExtra("sku_attrs");
        originalSkuList = (List<OwlSku>) intent.getSerializableExtra("owlSkuList");
        // An empty or null attribute list never builds grids, so selectedSkuList stays null and
        // pressing save only shows the prompt to pick attributes.
        if (skuAttrDataList != null && skuAttrDataList.size() > 0) { // 属性组不为空
            renderSkuAttrs(originalSkuList); // 渲染每条属性的名字及其属性值
        } else { // 属性组为空
            tipForNothingLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds views and wires clicks; the back arrow and the save button both reach onClick because
     * this activity is their listener.
     */
    @Override
    public void initView() {
        // ADJUST_PAN shifts the window to keep the focused price or stock field visible when the
        // keyboard opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_skus);
        // title
        toolbarRelativeLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("规格属性");

        // 属性布局
        tipForNothingLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        skuAttrLinearLayout = (LinearLayout) findViewById(R.id.skuAttrLinearLayout);
        skusDetailLinearLayout = (LinearLayout) findViewById(R.id.skusDetailLinearLayout);
        // 确认btn
        saveBtnTextView = (TextView) findViewById(R.id.saveBtnTextView);
        saveBtnTextView.setOnClickListener(this);
        // 加载img
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);

        // Runs last because it reads the layout params of toolbarRelativeLayout and
        // saveBtnTextView, which are bound above.
        adjustLayoutForStatusBar(); // 适配状态栏
    }

    /**
     * 调整布局以适配不同尺寸的屏幕以及状态栏
     */
    public final void adjustLayoutForStatusBar() {
        // Screen width and status bar height are read once here and reused by every later size
        // calculation in this class.
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        /* ---------------------------------- 设置透明状态栏 --------------------------------- */
        int statusBarAlpha = 255;
        // First paints the status bar fully transparent white. When applyDarkStatusBar then
        // returns 0, the color is set again as fully transparent black.
        StatusBarUtil.setStatusBarColor(this, SKUSActivity.this,
                statusBarAlpha, Color.argb(0, 255, 255, 255), statusBarHeight); // 设置全透明
        int flag = StatusBarUtil.applyDarkStatusBar(this);
        if (flag == 0) {
            // 重新设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, SKUSActivity.this,
                    statusBarAlpha, Color.argb(0, 0, 0, 0), statusBarHeight); // 设置全透明
        }
        /* --------------------------------------------------------------------------------- */

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarRelativeLayout.getLayoutParams();
        // Moves the toolbar down by the status bar height so that it starts below the bar area.
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbarRelativeLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams saveLayoutParams = (RelativeLayout.LayoutParams) saveBtnTextView.getLayoutParams();
        // Multiplication comes before integer division so that precision is kept. On a
        // 1080-pixel-wide screen the button is 500*1080/750 = 720 px wide and 85*1080/750 = 122 px
        // high, with margins of 43 px above and 86 px below.
        saveLayoutParams.width = 500 * screenWidth / 750;
        saveLayoutParams.height = 85 * screenWidth / 750;
        saveLayoutParams.setMargins(0, 30 * screenWidth / 750, 0, 60 * screenWidth / 750);
        saveBtnTextView.setLayoutParams(saveLayoutParams);
    }


    /**
     * 渲染相应规格属性
     */
    public final void renderSkuAttrs(List<OwlSku> skuList) {
        // Assumes skuAttrDataList is non-null, as initData checks before the first call, because
        // the loop below calls size() on it directly.
        tipForNothingLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // 清空布局
        if (skuAttrLinearLayout != null) {
            // Each call discards every attribute block and rebuilds it, so repeated calls from
            // onConfirm do not stack duplicate grids.
            skuAttrLinearLayout.removeAllViews();
        }
        // Builds one block per non-null attribute, with a header holding the name and a toggle
        // icon, and a grid of its values below. Null entries add no block.
        for (int i = 0; i < skuAttrDataList.size(); i++) {
            final OwlSkuAttrData attrRes = skuAttrDataList.get(i); // 属性名称
            if (attrRes != null) {
                attrRes.initSkuAttrValueList(); // 先初始化为空
                // Inflated with the container as parent but attachToRoot false, so its
                // RelativeLayout params resolve against the parent while the block itself is
                // attached later by addView at the end of this loop body.
                View itemInventorySpace = inflater.inflate(R.layout.item_skus_sku_attr, skuAttrLinearLayout, false);
                // 头部 (名牌和打开/收缩动作)
                RelativeLayout skuAttrNameDesRelativeLayout = (RelativeLayout) itemInventorySpace.findViewById(R.id.skuAttrNameDesRelativeLayout);
                ImageView hideOrShowImageView = (ImageView) itemInventorySpace.findViewById(R.id.hideOrShowImageView);
                RelativeLayout.LayoutParams hideOrShowLayoutLayoutParams = (RelativeLayout.LayoutParams) hideOrShowImageView.getLayoutParams();
                // The toggle icon is a square of 25/750 of the screen width, which is 36 px on a
                // 1080-pixel-wide screen.
                hideOrShowLayoutLayoutParams.width = 25 * screenWidth / 750;
                hideOrShowLayoutLayoutParams.height = 25 * screenWidth / 750;
                hideOrShowLayoutLayoutParams.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 10 * screenWidth / 750, 30 * screenWidth / 750);
                hideOrShowImageView.setLayoutParams(hideOrShowLayoutLayoutParams);

                TextView skuAttrNameTextView = (TextView) itemInventorySpace.findViewById(R.id.skuAttrNameTextView);
                RelativeLayout.LayoutParams skuAttrNameLayoutParams = (RelativeLayout.LayoutParams) skuAttrNameTextView.getLayoutParams();
                // The name field takes 600/750 of the width, which is 864 px on a 1080-pixel-wide
                // screen, leaving room for the icon and margins.
                skuAttrNameLayoutParams.width = 600 * screenWidth / 750;
                skuAttrNameLayoutParams.height = 45 * screenWidth / 750;
                skuAttrNameLayoutParams.setMargins(0, 0, 60 * screenWidth / 750, 30 * screenWidth / 750);
                skuAttrNameTextView.setLayoutParams(skuAttrNameLayoutParams);

                RecyclerView skuAttrNameRecyclerView = (RecyclerView) itemInventorySpace.findViewById(R.id.skuAttrNameRecyclerView); // 属性值列表
                RelativeLayout.LayoutParams recyclerViewLayoutParams = (RelativeLayout.LayoutParams) skuAttrNameRecyclerView.getLayoutParams();
                recyclerViewLayoutParams.setMargins(35 * screenWidth / 750, 0, 55 * screenWidth / 750, 30 * screenWidth / 750);
                skuAttrNameRecyclerView.setLayoutParams(recyclerViewLayoutParams);

                // Stores an open state on the header as a view tag under the spec_open_state key;
                // every block starts as true.
                skuAttrNameDesRelativeLayout.setTag(R.id.spec_open_state, true);
                final String attrId = attrRes.getAttr_id();
                skuAttrNameTextView.setText(attrRes.getAttr_name());
                final String attr_choice = attrRes.getAttr_choice(); // 属性值（字符串）
                // An attribute with an empty choice string gets only its header: no grid adapter
                // is set, and selectedSkuList is left as it was.
                if (!StringUtils.isEmpty(attr_choice)) {
                    // This same list object goes to markSelectedChoices, back onto attrRes and
                    // into the adapter, so flags set here are on the objects the grid shows and
                    // that allAttrsSelected and regenerateSkus later read.
                    final List<OwlSkuAttrItemData> skuAttrValueList = attrRes.getSkuAttrValueList();
                    if (selectedSkuList == null) {
                        selectedSkuList = new ArrayList<OwlSku>();
                    }
                    // Emptying and refilling from skuList happens once for each attribute that has
                    // choices, so after the loop selectedSkuList holds exactly the entries of
                    // skuList. Passing selectedSkuList itself as skuList would empty it before the
                    // copy, which is why onConfirm passes a separate list.
                    if (selectedSkuList != null && selectedSkuList.size() > 0) {
                        selectedSkuList.removeAll(selectedSkuList);
                    }
                    if (skuList != null && skuList.size() > 0) { // 传入的sku属性组合列表
                        selectedSkuList.addAll(skuList); // 添加进已选属性（带默认价格等信息）
                        // Detail rows are drawn before markSelectedChoices runs; that method only
                        // changes value flags and not the list, so the rows already match skuList.
                        renderSkuDetails(); // 渲染sku属性组合详情列表
                        markSelectedChoices(attrId, skuAttrValueList, skuList); // 标记相应的属性值（将OwlSkuAttrItemData的字段select置为true）
                    } else {
                        // With no incoming combinations the emptied list renders as no detail
                        // rows.
                        renderSkuDetails();
                    }
                    // Without values there is no adapter, so this attribute can never get a
                    // selected value and allAttrsSelected stays false for the whole screen.
                    if (skuAttrValueList != null && skuAttrValueList.size() > 0) {
                        attrRes.setSkuAttrValueList(skuAttrValueList); // 更新属性值集合
                        SkuAttrNameAdapter skuAttrNameAdapter =
                                new SkuAttrNameAdapter(SKUSActivity.this,
                                        skuAttrValueList, new SkuAttrNameAdapter.AttrClickListener() {

                                    @Override
                                    public void onAttrSelected(View view, Object... param) {
                                        // The callback parameters are ignored; the whole
                                        // combination list is worked out again from the selection
                                        // flags of every attribute.
                                        regenerateSkus(); // 每选中一个属性值就进行一次检测，进而生成/更新sku属性组合列表
                                    }
                                });
                        // Values are laid out four per row, and vertical scrolling is turned off
                        // so that the grid does not scroll on its own inside the outer ScrollView.
                        skuAttrNameRecyclerView.setLayoutManager(
                                new WrapGridLayoutManager(getApplicationContext(), 4) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                        skuAttrNameRecyclerView.setAdapter(skuAttrNameAdapter);
                    }
                }
                // Added at the end of the loop body, so blocks appear in skuAttrDataList order.
                skuAttrLinearLayout.addView(itemInventorySpace);
            }
        }
    }

    /**
     * Compares two combination strings without regard to the order of their comma-separated parts.
     * When both have commas, the part counts must be equal and every non-empty part of attrs1 must
     * equal some part of attrs2: "1:Red,2:S" matches "2:S,1:Red" but not "1:Red,2:M". When either
     * has no comma, the strings must be exactly equal. Empty or null input on either side gives
     * false.
     */
    public final boolean attrsMatch(String attrs1, String attrs2) {
        boolean match = false;
        // 规格attrs1或者attrs2任意一个为空就返回false
        if (StringUtils.isEmpty(attrs1) || StringUtils.isEmpty(attrs2)) return match;
        if (attrs1.contains(",") && attrs2.contains(",")) { // 两条属性都是由两个或以上的若干子属性组合而成
            String[] attrsArr1 = attrs1.split(",");
            String[] attrsArr2 = attrs2.split(",");
            // Combinations with different numbers of parts never match; "1:Red,2:S" against
            // "1:Red,2:S,3:X" fails here with lengths 2 and 3.
            if (attrsArr1 != null && attrsArr1.length > 0 && attrsArr2 != null && attrsArr2.length > 0 && attrsArr1.length == attrsArr2.length) {
                int count = 0;
                for (int i = 0; i < attrsArr1.length; i++) {
                    String attr1 = attrsArr1[i];
                    if (!StringUtils.isEmpty(attr1)) {
                        for (int j = 0; j < attrsArr2.length; j++) {
                            String attr2 = attrsArr2[j];
                            if (!StringUtils.isEmpty(attr2)) {
                                if (attr1.equals(attr2)) {
                                    count++;
                                    // Stops at the first equal part, so each part of attrs1 adds
                                    // at most one to count.
                                    break;
                                }
                            }
                        }
                    }
                }
                // Empty parts of attrs1 are never counted, so "a,,b", which splits into three
                // parts, reaches a count of at most 2 and cannot match.
                if (count == attrsArr1.length) {
                    match = true;
                }
            }
        } else { // 至少一条不含多个子属性时直接比较
            if (attrs1.equals(attrs2)) {
                match = true;
            }
        }
        return match;
    }


    /**
     * 判断是否每个属性都至少选中了一个属性值
     */
    public final boolean allAttrsSelected() {
        // Counts the non-null attributes and, separately, the attributes with at least one
        // selected value, and returns true only when the two counts are equal. With two attributes
        // where only the first has a selected value the counts are 2 and 1, giving false. A null
        // or empty skuAttrDataList gives 0 and 0, so the result is true.
        boolean all = false;
        int attrSize = 0; // 属性个数
        int selectedAttrSize = 0; // 已选属性个数
        if (skuAttrDataList != null && skuAttrDataList.size() > 0) {
            for (int i = 0; i < skuAttrDataList.size(); i++) {
                OwlSkuAttrData skuAttrData = skuAttrDataList.get(i);
                if (skuAttrData != null) {
                    attrSize++; // 属性个数加1
                    List<OwlSkuAttrItemData> skuAttrValueList = skuAttrData.getSkuAttrValueList();
                    if (skuAttrValueList != null && skuAttrValueList.size() > 0) {
                        for (int j = 0; j < skuAttrValueList.size(); j++) {
                            OwlSkuAttrItemData skuAttrItemData = skuAttrValueList.get(j);
                            if (skuAttrItemData != null) {
                                if (skuAttrItemData.isSelect()) {
                                    selectedAttrSize++; // 已选属性规个数加1
                                    // Breaks after the first selected value, so an attribute with
                                    // three selected values still adds only one.
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (attrSize == selectedAttrSize) { // 每个属性都已选
            all = true;
        }
        return all;
    }


    /**
     * 判断skuList中是否存在与subAttrs匹配的属性组合
     */
    public final boolean containsSkuAttrs(String subAttrs, List<OwlSku> skuList) {
        // Linear scan with attrsMatch, so part order does not matter. Null entries are skipped,
        // and a null or empty list gives false, which makes regenerateSkus add the combination.
        boolean have = false;
        if (skuList != null && skuList.size() > 0) {
            for (int i = 0; i < skuList.size(); i++) {
                OwlSku sku = skuList.get(i);
                if (sku != null) {
                    String attrs = sku.getAttrs();
                    if (attrsMatch(subAttrs, attrs)) {
                        have = true;
                        break;
                    }
                }
            }
        }
        return have;
    }


    /**
     * Back finishes without a result. Save walks every entry of selectedSkuList and stops at the
     * first failed check with a toast naming that entry's attribute names, so nothing is returned
     * until all entries pass.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backImageView) {
            goBack();
        } else if (view.getId() == R.id.saveBtnTextView) { // 保存
            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                for (int i = 0; i < selectedSkuList.size(); i++) {
                    OwlSku sku = selectedSkuList.get(i);
                    if (sku != null) {
                        String attrNames = sku.getAttrNames(); // 属性组合的名字
                        String marketPrice = sku.getMarketPrice(); // 市场价
                        String memberPrice = sku.getMemberPrice(); // 会员价
                        String safePrice = sku.getMin_price(); // 最低售价
                        try {
                            // Each price rule is skipped when either of its two values is empty.
                            // Market "8" against lowest "10" fails, while an empty market price
                            // against lowest "10" passes.
                            if (!StringUtils.isEmpty(marketPrice) && !StringUtils.isEmpty(safePrice)) {
                                if (Double.valueOf(marketPrice) < Double.valueOf(safePrice)) { // 市场价小于最低售价
                                    ToastUtils.show(this, "属性" + attrNames + "市场价不能低于最低售价！");
                                    return;
                                }
                            }
                            if (!StringUtils.isEmpty(memberPrice) && !StringUtils.isEmpty(safePrice)) {
                                if (Double.valueOf(memberPrice) < Double.valueOf(safePrice)) { // 会员价小于最低售价
                                    ToastUtils.show(this, "属性" + attrNames + "售价不能低于最低售价！");
                                    return;
                                }
                            }
                        } catch (NumberFormatException e) {
                            // Any price that Double.valueOf cannot parse, such as "12a", ends the
                            // save here without checking later entries.
                            ToastUtils.show(this, "属性" + attrNames + "价格格式不正确！");
                            return;
                        }
                        String realInventory = sku.getReal_inventory(); // 总库存
                        String lockCount = sku.getLock_number(); // 锁定库存
                        // Sellable count is worked out as in renderSkuDetails. Total "10" with
                        // locked "3" gives 7 and passes; total "3" with locked "3" gives 0 and
                        // fails; an empty or non-numeric total gives 0 and fails.
                        int saleCount = 0; // 可售数 = 总库存 - 锁库数
                        if (!StringUtils.isEmpty(realInventory) && StringUtils.isNumeric(realInventory)) {
                            if (!StringUtils.isEmpty(lockCount) && StringUtils.isNumeric(lockCount)) {
                                saleCount = Integer.valueOf(realInventory) -
                                        Integer.valueOf(lockCount);
                            } else {
                                saleCount = Integer.valueOf(realInventory);
                            }
                        }
                        if (saleCount <= 0) { // 可售库存小于或者等于0
                            ToastUtils.show(this, "属性" + attrNames + "可售数必须大于0！");
                            return;
                        }
                    }
                }
                // Uses the same key as the incoming extra, so the caller reads the edited list
                // back under the name it used to pass it in.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (selectedSkuList != null && selectedSkuList.size() > 0) {
                    // The cast to Serializable holds because selectedSkuList is always an
                    // ArrayList created in this class.
                    bundle.putSerializable("owlSkuList", (Serializable) selectedSkuList); // sku的属性组合列表
                }
                intent.putExtras(bundle);
                // Sets RESULT_OK only on this path; every other way out of the screen finishes
                // without a result.
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // Reached when no combination exists, for example while any attribute still has no
                // selected value, because regenerateSkus then clears the list.
                ToastUtils.show(this, "请选择属性！");
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key and routes it through goBack, which finishes without
        // setResult, so the caller gets the default canceled result and any edits are dropped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据已选的属性组合重新渲染sku详情
     */
    public final void renderSkuDetails() {
        // Rebuilds every detail row from selectedSkuList. It is called after each change to that
        // list, so row positions and list indices agree.
        if (skusDetailLinearLayout != null) {
            skusDetailLinearLayout.removeAllViews();
        }
        if (selectedSkuList != null && selectedSkuList.size() > 0) {
            for (int i = 0; i < selectedSkuList.size(); i++) {
                final OwlSku sku = selectedSkuList.get(i);
                if (sku != null) {
                    // Captured index that the delete click and the text watchers use to find this
                    // row's entry. It holds only until the list changes, and every change in this
                    // class is followed by a new render.
                    final int position = i;
                    View itemSkuDetailView = inflater.inflate(R.layout.item_inventory_simple_property_v2, skusDetailLinearLayout, false);
                    RelativeLayout topRelativeLayout = (RelativeLayout) itemSkuDetailView.findViewById(R.id.topRelativeLayout);
                    RelativeLayout.LayoutParams topRelativeLayoutParams = (RelativeLayout.LayoutParams) topRelativeLayout.getLayoutParams();
                    // Rows span the full screen width, and their heights scale from the 750-unit
                    // design; a 45-unit header is 64 px on a 1080-pixel-wide screen.
                    topRelativeLayoutParams.width = screenWidth;
                    topRelativeLayoutParams.height = 45 * screenWidth / 750;
                    topRelativeLayoutParams.setMargins(40 * screenWidth / 750, 0, 60 * screenWidth / 750, 0);
                    topRelativeLayout.setLayoutParams(topRelativeLayoutParams);
                    // Stores the row index as a view tag under add_goods_choose_sku_position, next
                    // to the index the click handler captures.
                    topRelativeLayout.setTag(R.id.add_goods_choose_sku_position, position);
                    topRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        /**
                         * 弹出删除该sku的对话框
                         */
                        @Override
                        public void onClick(View view) {
                            // The position check guards against a click that arrives after the
                            // list has shrunk. The dialog gets the sku itself and this activity as
                            // listener, so a confirm reaches onConfirm with that sku.
                            if (selectedSkuList != null && position < selectedSkuList.size()) {
                                Dialog skuAttrRenameDialog
                                        = new SkuAttrDeleteDialog(SKUSActivity.this, SKUSActivity.this, sku, R.style.chooseDialog);
                                if (!skuAttrRenameDialog.isShowing()) {
                                    skuAttrRenameDialog.show();
                                }
                            }
                        }
                    });
                    TextView categoryTextView = (TextView) itemSkuDetailView.findViewById(R.id.categoryTextView);
                    RelativeLayout.LayoutParams categoryTextViewLayoutParams = (RelativeLayout.LayoutParams) categoryTextView.getLayoutParams();
                    categoryTextViewLayoutParams.width = 300 * screenWidth / 750;
                    categoryTextViewLayoutParams.height = 45 * screenWidth / 750;
                    categoryTextView.setLayoutParams(categoryTextViewLayoutParams);
                    TextView deleteTextView = (TextView) itemSkuDetailView.findViewById(R.id.deleteTextView);
                    RelativeLayout.LayoutParams deleteTextViewLayoutParams = (RelativeLayout.LayoutParams) deleteTextView.getLayoutParams();
                    deleteTextViewLayoutParams.width = 100 * screenWidth / 750;
                    deleteTextViewLayoutParams.height = 45 * screenWidth / 750;
                    deleteTextView.setLayoutParams(deleteTextViewLayoutParams);
                    RelativeLayout attraNameRelativeLayout = (RelativeLayout) itemSkuDetailView.findViewById(R.id.attraNameRelativeLayout);
                    RelativeLayout.LayoutParams attraNameRelativeLayoutParams = (RelativeLayout.LayoutParams) attraNameRelativeLayout.getLayoutParams();
                    attraNameRelativeLayoutParams.width = screenWidth;
                    attraNameRelativeLayoutParams.height = 40 * screenWidth / 750;
                    attraNameRelativeLayoutParams.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                    attraNameRelativeLayout.setLayoutParams(attraNameRelativeLayoutParams);
                    TextView attraNameDesTextView = (TextView) itemSkuDetailView.findViewById(R.id.attraNameDesTextView);
                    RelativeLayout.LayoutParams attraNameDesTextViewLayoutParams = (RelativeLayout.LayoutParams) attraNameDesTextView.getLayoutParams();
                    attraNameDesTextViewLayoutParams.width = 150 * screenWidth / 750;
                    attraNameDesTextViewLayoutParams.height = 40 * screenWidth / 750;
                    attraNameDesTextView.setLayoutParams(attraNameDesTextViewLayoutParams);
                    TextView attraNameTextView = (TextView) itemSkuDetailView.findViewById(R.id.attraNameTextView);
                    RelativeLayout.LayoutParams attraNameTextViewLayoutParams = (RelativeLayout.LayoutParams) attraNameTextView.getLayoutParams();
                    attraNameTextViewLayoutParams.width = 500 * screenWidth / 750;
                    attraNameTextViewLayoutParams.height = 40 * screenWidth / 750;
                    attraNameTextView.setLayoutParams(attraNameTextViewLayoutParams);
                    String attrNames = sku.getAttrNames(); // sku属性的子属性名字
                    // A null or empty attrNames clears the label rather than leaving text from the
                    // layout.
                    if (!StringUtils.isEmpty(attrNames)) {
                        attraNameTextView.setText(attrNames);
                    } else {
                        attraNameTextView.setText("");
                    }
                    RelativeLayout minSafeSalePriceRelativeLayout = (RelativeLayout) itemSkuDetailView.findViewById(R.id.minSafeSalePriceRelativeLayout);
                    RelativeLayout.LayoutParams minSafeSalePriceRelativeLayoutParams = (RelativeLayout.LayoutParams) minSafeSalePriceRelativeLayout.getLayoutParams();
                    minSafeSalePriceRelativeLayoutParams.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                    minSafeSalePriceRelativeLayout.setLayoutParams(minSafeSalePriceRelativeLayoutParams);
                    TextView minSafeSalePriceDesTextView = (TextView) itemSkuDetailView.findViewById(R.id.minSafeSalePriceDesTextView);
                    RelativeLayout.LayoutParams minSafeSalePriceDesTextViewLayoutParams = (RelativeLayout.LayoutParams) minSafeSalePriceDesTextView.getLayoutParams();
                    minSafeSalePriceDesTextViewLayoutParams.width = 150 * screenWidth / 750;
                    minSafeSalePriceDesTextViewLayoutParams.height = 75 * screenWidth / 750;
                    minSafeSalePriceDesTextView.setLayoutParams(minSafeSalePriceDesTextViewLayoutParams);
                    minSafeSalePriceDesTextView.setText("最低售价");
                    EditText minSafeSalePriceEditText = (EditText) itemSkuDetailView.findViewById(R.id.minSafeSalePriceEditText);
                    RelativeLayout.LayoutParams minSafeSalePriceEditTextLayoutParams = (RelativeLayout.LayoutParams) minSafeSalePriceEditText.getLayoutParams();
                    minSafeSalePriceEditTextLayoutParams.width = 500 * screenWidth / 750;
                    minSafeSalePriceEditTextLayoutParams.height = 75 * screenWidth / 750;
                    minSafeSalePriceEditText.setLayoutParams(minSafeSalePriceEditTextLayoutParams);
                    String safeSalePrice = sku.getMin_price(); // 每个sku属性的最底售价
                    // An empty lowest price shows "0", but the entry keeps its empty value until
                    // the field is edited, because the text is set before the watcher is added.
                    if (!StringUtils.isEmpty(safeSalePrice)) {
                        minSafeSalePriceEditText.setText(safeSalePrice);
                    } else {
                        minSafeSalePriceEditText.setText("0");
                    }
                    // Only afterTextChanged does work; the other two callbacks are required by the
                    // interface.
                    minSafeSalePriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                                // 根据position锁定未编辑之前的对象
                                if (position < selectedSkuList.size()) {
                                    // Reads the entry by index instead of using the captured sku,
                                    // so it writes to whatever entry now sits at that position.
                                    OwlSku sku = selectedSkuList.get(position);
                                    String text = editable.toString();
                                    if (!StringUtils.isEmpty(text)) {
                                        sku.setMin_price(text); // 设置最底售价
                                    } else {
                                        // A cleared field stores an empty string, which save
                                        // treats as no lowest-price rule for this entry.
                                        sku.setMin_price(""); // 设置为空
                                    }
                                }
                            }
                        }
                    });
                    RelativeLayout marketPriceRelativeLayout = (RelativeLayout) itemSkuDetailView.findViewById(R.id.marketPriceRelativeLayout);
                    RelativeLayout.LayoutParams marketPriceRelativeLayoutParams = (RelativeLayout.LayoutParams) marketPriceRelativeLayout.getLayoutParams();
                    marketPriceRelativeLayoutParams.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                    marketPriceRelativeLayout.setLayoutParams(marketPriceRelativeLayoutParams);
                    TextView marketPriceDesTextView = (TextView) itemSkuDetailView.findViewById(R.id.marketPriceDesTextView);
                    RelativeLayout.LayoutParams marketPriceDesTextViewLayoutParams = (RelativeLayout.LayoutParams) marketPriceDesTextView.getLayoutParams();
                    marketPriceDesTextViewLayoutParams.width = 150 * screenWidth / 750;
                    marketPriceDesTextViewLayoutParams.height = 75 * screenWidth / 750;
                    marketPriceDesTextView.setLayoutParams(marketPriceDesTextViewLayoutParams);
                    EditText marketPriceEditText = (EditText) itemSkuDetailView.findViewById(R.id.marketPriceEditText);
                    RelativeLayout.LayoutParams marketPriceEditTextLayoutParams = (RelativeLayout.LayoutParams) marketPriceEditText.getLayoutParams();
                    marketPriceEditTextLayoutParams.width = 500 * screenWidth / 750;
                    marketPriceEditTextLayoutParams.height = 75 * screenWidth / 750;
                    marketPriceEditText.setLayoutParams(marketPriceEditTextLayoutParams);
                    String marketPrice = sku.getMarketPrice(); // 每个sku属性的市场价
                    // Same pattern as the lowest price: an empty stored value shows "0", but "0"
                    // is not written back unless the user edits the field.
                    if (!StringUtils.isEmpty(marketPrice)) {
                        marketPriceEditText.setText(marketPrice);
                    } else {
                        marketPriceEditText.setText("0");
                    }
                    marketPriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                                // 根据position锁定未编辑之前的对象
                                if (position < selectedSkuList.size()) {
                                    OwlSku sku = selectedSkuList.get(position);
                                    String text = editable.toString();
                                    if (!StringUtils.isEmpty(text)) {
                                        // Stores the raw text without parsing; the number format
                                        // is only checked when save runs Double.valueOf on it.
                                        sku.setMarketPrice(text);
                                    } else { // 没有值就设置为空
                                        sku.setMarketPrice("");
                                    }
                                }
                            }
                        }
                    });
                    RelativeLayout salePriceRelativeLayout = (RelativeLayout) itemSkuDetailView.findViewById(R.id.salePriceRelativeLayout);
                    RelativeLayout.LayoutParams salePriceRelativeLayoutParams = (RelativeLayout.LayoutParams) salePriceRelativeLayout.getLayoutParams();
                    salePriceRelativeLayoutParams.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 10 * screenWidth / 750);
                    salePriceRelativeLayout.setLayoutParams(salePriceRelativeLayoutParams);
                    TextView salePriceDesTextView = (TextView) itemSkuDetailView.findViewById(R.id.salePriceDesTextView);
                    RelativeLayout.LayoutParams salePriceDesTextViewLayoutParams = (RelativeLayout.LayoutParams) salePriceDesTextView.getLayoutParams();
                    salePriceDesTextViewLayoutParams.width = 150 * screenWidth / 750;
                    salePriceDesTextViewLayoutParams.height = 75 * screenWidth / 750;
                    salePriceDesTextView.setLayoutParams(salePriceDesTextViewLayoutParams);
                    EditText salePriceEditText = (EditText) itemSkuDetailView.findViewById(R.id.salePriceEditText);
                    RelativeLayout.LayoutParams salePriceEditTextLayoutParams = (RelativeLayout.LayoutParams) salePriceEditText.getLayoutParams();
                    salePriceEditTextLayoutParams.width = 500 * screenWidth / 750;
                    salePriceEditTextLayoutParams.height = 75 * screenWidth / 750;
                    salePriceEditText.setLayoutParams(salePriceEditTextLayoutParams);
                    String memberPrice = sku.getMemberPrice();
                    // The sale price field shows and edits the member price, which save checks
                    // against the lowest price.
                    if (!StringUtils.isEmpty(memberPrice)) { // 每个sku属性的会员价
                        salePriceEditText.setText(memberPrice);
                    } else {
                        salePriceEditText.setText("0");
                    }
                    salePriceEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                                // 根据position锁定未编辑之前的对象
                                if (position < selectedSkuList.size()) {
                                    OwlSku sku = selectedSkuList.get(position);
                                    String text = editable.toString();
                                    if (!StringUtils.isEmpty(text)) {
                                        // Stored unparsed, like the other prices; bad text such as
                                        // "1.2.3" is only caught by the NumberFormatException
                                        // check on save.
                                        sku.setMemberPrice(text);
                                    } else { // 如果为空，就清空原有的价格
                                        sku.setMemberPrice("");
                                    }
                                }
                            }
                        }
                    });
                    RelativeLayout saleCountRelativeLayout = (RelativeLayout) itemSkuDetailView.findViewById(R.id.saleCountRelativeLayout);
                    RelativeLayout.LayoutParams saleCountRelativeLayoutParams = (RelativeLayout.LayoutParams) saleCountRelativeLayout.getLayoutParams();
                    // The last block of each row gets a larger bottom margin, 30 units instead of
                    // 10, which separates one combination's row from the next.
                    saleCountRelativeLayoutParams.setMargins(40 * screenWidth / 750, 10 * screenWidth / 750, 60 * screenWidth / 750, 30 * screenWidth / 750);
                    saleCountRelativeLayout.setLayoutParams(saleCountRelativeLayoutParams);
                    TextView redMarkTextView5 = (TextView) itemSkuDetailView.findViewById(R.id.redMarkTextView5);
                    RelativeLayout.LayoutParams redMarkTextView5LayoutParams = (RelativeLayout.LayoutParams) redMarkTextView5.getLayoutParams();
                    redMarkTextView5LayoutParams.width = 20 * screenWidth / 750;
                    redMarkTextView5LayoutParams.height = 75 * screenWidth / 750;
                    redMarkTextView5.setLayoutParams(redMarkTextView5LayoutParams);
                    TextView saleCountDesTextView = (TextView) itemSkuDetailView.findViewById(R.id.saleCountDesTextView);
                    RelativeLayout.LayoutParams saleCountDesTextViewLayoutParams = (RelativeLayout.LayoutParams) saleCountDesTextView.getLayoutParams();
                    saleCountDesTextViewLayoutParams.width = 130 * screenWidth / 750;
                    saleCountDesTextViewLayoutParams.height = 75 * screenWidth / 750;
                    saleCountDesTextView.setLayoutParams(saleCountDesTextViewLayoutParams);
                    saleCountDesTextView.setText("可售数");
                    EditText saleCountEditText = (EditText) itemSkuDetailView.findViewById(R.id.saleCountEditText);
                    RelativeLayout.LayoutParams saleCountEditTextLayoutParams = (RelativeLayout.LayoutParams) saleCountEditText.getLayoutParams();
                    saleCountEditTextLayoutParams.width = 500 * screenWidth / 750;
                    saleCountEditTextLayoutParams.height = 75 * screenWidth / 750;
                    saleCountEditText.setLayoutParams(saleCountEditTextLayoutParams);
                    String count = sku.getReal_inventory(); // 每个sku属性的总库存
                    String lockedCount = sku.getLock_number(); // 每个sku属性的锁定库存
                    // The shown count is derived and not stored. Total "10" with locked "3" shows
                    // "7"; a numeric total with an empty or non-numeric locked count shows the
                    // total; an empty or non-numeric total shows "0".
                    int saleCount = 0;
                    if (!StringUtils.isEmpty(count) && StringUtils.isNumeric(count)) {
                        if (!StringUtils.isEmpty(lockedCount) && StringUtils.isNumeric(lockedCount)) {
                            saleCount = Integer.valueOf(count) - Integer.valueOf(lockedCount); // 可售库存 = 总库存 - 锁定库存
                        } else {
                            saleCount = Integer.valueOf(count);
                        }
                    }
                    // The entry keeps only the total and locked counts, so the watcher below turns
                    // the edited sellable count back into a total.
                    saleCountEditText.setText("" + saleCount);
                    // 修改可售数时同步更新总库存
                    saleCountEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                                // 根据position锁定未编辑之前的对象
                                if (position < selectedSkuList.size()) {
                                    OwlSku sku = selectedSkuList.get(position);
                                    // The locked count is read fresh from the entry on each edit,
                                    // so the stored total always equals the typed count plus the
                                    // locked count.
                                    String lockedCountBackup = sku.getLock_number(); // 锁定库存
                                    // 可售库存value
                                    String text = editable.toString();
                                    int realInventoryValue = 0;
                                    if (!StringUtils.isEmpty(text) && StringUtils.isNumeric(text)) { // 可售库存
                                        if (!StringUtils.isEmpty(lockedCountBackup) && StringUtils.isNumeric(lockedCountBackup)) {
                                            // Typing "7" with locked "3" stores a total of "10",
                                            // which renders as 7 again and passes save.
                                            realInventoryValue = Integer.valueOf(text) + Integer.valueOf(lockedCountBackup); // 总库存 = 可售库存 + 锁定库存
                                        } else { // 锁定库存为空时总库存即可售库存
                                            realInventoryValue = Integer.valueOf(text);
                                        }
                                    }
                                    // Clearing the field or typing non-digits stores "0", so save
                                    // then rejects this entry for a sellable count that is not
                                    // above zero.
                                    sku.setReal_inventory(String.valueOf(realInventoryValue));
                                }
                            }
                        }
                    });
                    skusDetailLinearLayout.addView(itemSkuDetailView);
                }
            }
        }
    }

    /**
     * 所有属性都已选时重新生成sku属性组合列表，否则清空，然后重新渲染sku详情
     */
    public final void regenerateSkus() {
        // When any attribute lacks a selection the else branch empties the list, so detail rows
        // only exist once every attribute has a value.
        if (allAttrsSelected()) { // 所有属性都选好了
            // 重新生成sku属性组合列表
            List<List<String>> skuList = new ArrayList<List<String>>(); // sku列表
            List<List<String>> skuNameList = new ArrayList<List<String>>(); // sku的name列表
            if (skuAttrDataList != null && skuAttrDataList.size() > 0) {
                for (int j = 0; j < skuAttrDataList.size(); j++) {
                    OwlSkuAttrData skuAttrData = skuAttrDataList.get(j);
                    if (skuAttrData != null) {
                        List<String> sku = new ArrayList<String>(); // 单个sku
                        List<String> skuName = new ArrayList<String>(); // 单个sku的name
                        String attrId = skuAttrData.getAttr_id(); // 属性id
                        String attrName = skuAttrData.getAttr_name(); // 属性name
                        List<OwlSkuAttrItemData> itemTemplates = skuAttrData.getSkuAttrValueList(); // 属性值列表
                        if (itemTemplates != null && itemTemplates.size() > 0) {
                            for (int k = 0; k < itemTemplates.size(); k++) {
                                OwlSkuAttrItemData attrItemData = itemTemplates.get(k);
                                if (attrItemData != null) {
                                    String sku_choice_name = attrItemData.getSku_choice_name();
                                    boolean select = attrItemData.isSelect();
                                    if (select) { // 属性是否被选中
                                        // The key uses the value's name, not an id, which is what
                                        // markChoiceSelected compares when selections are restored
                                        // from incoming combinations.
                                        sku.add(attrId + ":" + sku_choice_name);
                                        skuName.add(attrName + ":" + sku_choice_name);
                                    }
                                }
                            }
                        }
                        if (sku.size() > 0) {
                            skuList.add(sku);
                        }
                        if (skuName.size() > 0) {
                            skuNameList.add(skuName);
                        }
                    }
                }
            }
            // With Color (id 1) holding Red and Blue, and Size (id 2) holding S, this gives
            // "1:Red,2:S" and "1:Blue,2:S", and the names list gives "Color:Red,Size:S" and
            // "Color:Blue,Size:S" in the same order.
            List<String> skuStringList = new ArrayList<String>(); // sku拼接字符串（属性）
            if (skuList.size() > 0) {
                // Starts at -1 because buildSkuCombinations increments the index before using it.
                int index = -1;
                String join = "";
                buildSkuCombinations(index, join, skuStringList, skuList);
            }

            List<String> skuNameStringList = new ArrayList<String>(); // sku拼接名字（字符串）
            if (skuNameList.size() > 0) {
                int index = -1;
                String join = "";
                buildSkuCombinations(index, join, skuNameStringList, skuNameList);
            }
            if (selectedSkuList == null) {
                selectedSkuList = new ArrayList<OwlSku>();
            }
            // 是否还包含skuStringList中的某个属性组合，如果不包含就删除
            for (int i = selectedSkuList.size() - 1; i >= 0; i--) { // 倒序循环来删除,从后往前面删除
                OwlSku existSku = selectedSkuList.get(i); // 验证已存在的sku是否属于本次最新生成的组合
                // Entries that still fit a generated combination keep their prices and stock, so
                // adding one more value keeps existing rows and only appends the new combinations.
                if (!attrsInList(existSku.getAttrs(), skuStringList)) { // 该属性组合被删除了
                    selectedSkuList.remove(i); // 删除该对象
                }
            }
            if (skuStringList.size() > 0 && skuNameStringList.size() > 0) {
                for (int i = 0; i < skuStringList.size(); i++) {
                    String attrs = skuStringList.get(i);
                    // The i-th name string belongs to the i-th key string because both lists were
                    // combined in the same order from the same selections.
                    String attrsName = skuNameStringList.get(i);
                    if (!StringUtils.isEmpty(attrs) && !StringUtils.isEmpty(attrsName)) {
                        // Only missing combinations are created, and only attrs and attrNames are
                        // set on the new entry; existing entries are matched without regard to
                        // part order.
                        if (!containsSkuAttrs(attrs, selectedSkuList)) { // selectedSkuList不包含attrs，那么则把attrs新添加到集合中
                            OwlSku catOwlSkuBrandTosOwlSkuSkue = new OwlSku();
                            catOwlSkuBrandTosOwlSkuSkue.setAttrs(attrs); // 设置属性
                            catOwlSkuBrandTosOwlSkuSkue.setAttrNames(attrsName); // 设置属性名字
                            selectedSkuList.add(catOwlSkuBrandTosOwlSkuSkue); // 添加sku属性组合列表对象
                        }
                    }
                }
            }
        } else { // 有至少一条属性未选
            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                selectedSkuList.clear(); // 清空原有的所有子属性
            }
        }
        // Runs on both branches, so the rows always show the list as it stands after this pass.
        renderSkuDetails(); // 重新渲染已选属性组合的详情
    }


    /**
     * @param index     针对sku列表
     * @param tempSku   临时sku(属性字符串）
     * @param skuResult sku结果（属性字符串列表）
     * @param skuList   sku列表（用于数据源）
     */
    public static void buildSkuCombinations(int index, String tempSku, List<String> skuResult, List<List<String>> skuList) {
        // Recursive product of the inner lists. Each call moves to the next inner list and adds
        // one of its values to the prefix, joined with commas except after the last list, and a
        // string goes into skuResult only at the last list. Tracing [[a,b],[x]] gives "a,x" then
        // "b,x". An empty inner list gives no results at all, because its loop never runs.
        index++;
        // Ends the recursion once the index has passed the last list; each call made from the last
        // level returns here at once.
        if (index + 1 > skuList.size()) {
            return;
        }
        for (String s : skuList.get(index)) {
            String tempTempSku = "";
            if (index + 1 == skuList.size()) {
                tempTempSku = tempSku + s;
            } else {
                tempTempSku = tempSku + s + ",";
            }
            // Holds only when index is the last list, so only complete combinations are added.
            if (skuList.size() <= index + 1) {
                skuResult.add(tempTempSku);
            }
            buildSkuCombinations(index, tempTempSku, skuResult, skuList);
        }
    }


    /**
     * 判断目的子属性是否存在于sku列表中
     */
    public final boolean attrsInList(String atttrs, List<String> skuList) {
        // Scans with attrsMatch, so part order is ignored. A null or empty list gives false, which
        // makes regenerateSkus drop every existing entry when no combination was produced.
        boolean in = false;
        if (skuList != null && skuList.size() > 0) {
            for (int i = 0; i < skuList.size(); i++) {
                String sku = skuList.get(i);
                if (attrsMatch(atttrs, sku)) {
                    in = true;
                    break;
                }
            }
        }
        return in;
    }


    /**
     * 标记已选择过的属性（从初始化的所有属性中去对比相应的属性，并标记为已选）
     *
     * @param attrId              当前属性id
     * @param skuAttrItemDataList 当前属性的所有属性值
     * @param skuList             sku列表
     */
    public final void markSelectedChoices(final String attrId, final List<OwlSkuAttrItemData> skuAttrItemDataList, List<OwlSku> skuList) {
        // Called once per attribute from renderSkuAttrs. It splits each incoming combination's
        // attrs and attrNames by comma and passes each pair at the same index to
        // markChoiceSelected, which skips parts whose id is not attrId. For "1:Red,2:S" with names
        // "Color:Red,Size:S" and attrId "2", only "2:S" and "Size:S" mark a value.
        if (skuList != null && skuList.size() > 0) {
            for (int i = 0; i < skuList.size(); i++) {
                OwlSku sku = skuList.get(i);
                if (sku != null) {
                    String attrs = sku.getAttrs(); // 属性组合
                    String attrNames = sku.getAttrNames(); // 属性名字组合
                    if (!StringUtils.isEmpty(attrs)) {
                        if (attrs.contains(",")) { // 一个属性组合里面还有多个子属性
                            String[] attrArray = attrs.split(","); // 逗号分离attrs多个子属性
                            String[] attrNameArray = null;
                            // When attrs has several parts but attrNames has no comma, every part
                            // gets an empty name, and nothing is marked for that combination.
                            if (!StringUtils.isEmpty(attrNames) && attrNames.contains(",")) { // 属性名字也存在多个子属性名字
                                attrNameArray = attrNames.split(",");
                            }
                            if (attrArray != null && attrArray.length > 0) {
                                String attrName = "";
                                for (int j = 0; j < attrArray.length; j++) {
                                    // Names are paired with parts by position, so a names string
                                    // with fewer parts leaves the later parts with an empty name.
                                    if (attrNameArray != null && attrNameArray.length > 0 && j < attrNameArray.length) {
                                        attrName = attrNameArray[j];
                                    } else {
                                        attrName = "";
                                    }
                                    String attr = attrArray[j]; // 如 1:1
                                    markChoiceSelected(attrId, skuAttrItemDataList, attr, attrName);
                                }
                            }
                        } else { // 只有一个子属性值
                            // A single-part combination is passed whole, for example "1:Red" with
                            // "Color:Red".
                            markChoiceSelected(attrId, skuAttrItemDataList, attrs, attrNames);
                        }
                    }
                }
            }
        }
    }

    /**
     * 属性item里标记已选过的子属性
     *
     * @param attrId              当前属性id
     * @param skuAttrItemDataList 当前属性的所有item
     * @param attr                当前正在正在遍历的属性值（格式：attrId:itemId）
     * @param attrName            当前正在遍历的属性值（格式：attrName:itemName）
     */
    public final void markChoiceSelected(String attrId, List<OwlSkuAttrItemData> skuAttrItemDataList, String attr, String attrName) {
        // Parts that are empty or have no colon are skipped.
        if (StringUtils.isEmpty(attr) || !attr.contains(":")) {
            return;
        }
        String[] attrNameValues = null;
        if (!StringUtils.isEmpty(attrName) && attrName.contains(":")) {
            attrNameValues = attrName.split(":");
        }
        // Only the id before the colon is compared with attrId; the value actually matched is the
        // text after the colon in attrName. For "1:Red", "Color:Red" and attrId "1", every value
        // named "Red" gets flagged.
        String[] strArr = attr.split(":");
        if (strArr != null && strArr.length > 0) {
            String itemAttrId = strArr[0]; // 属性名id
            if (!StringUtils.isEmpty(itemAttrId) && !StringUtils.isEmpty(attrId)) {
                if (attrId.equals(itemAttrId) && strArr.length > 1) {
                    String val;
                    if (attrNameValues != null && attrNameValues.length > 1) {
                        val = attrNameValues[1]; // 属性值名字
                    } else {
                        val = "";
                    }
                    // An empty value name, for example from an attrName without a colon, marks
                    // nothing.
                    if (!StringUtils.isEmpty(val)) { // 属性值
                        if (skuAttrItemDataList != null && skuAttrItemDataList.size() > 0) {
                            for (int i = 0; i < skuAttrItemDataList.size(); i++) {
                                OwlSkuAttrItemData skuAttrItemData = skuAttrItemDataList.get(i);
                                if (skuAttrItemData != null) {
                                    String sku_choice_name = skuAttrItemData.getSku_choice_name(); // 当前正在遍历的子属性值
                                    if (!StringUtils.isEmpty(sku_choice_name)) {
                                        if (sku_choice_name.equals(val)) {
                                            // Only ever sets flags to true; nothing here clears a
                                            // selection.
                                            skuAttrItemData.setSelect(true);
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


    /**
     * 删除对话框确认后，移除该sku并重新渲染属性
     */
    @Override
    public void onConfirm(Object... params) {
        // params[0] is the sku handed to SkuAttrDeleteDialog in renderSkuDetails. A different type
        // throws ClassCastException, and an empty array throws before the null check.
        final OwlSku sku = (OwlSku) params[0];
        if (sku != null) {
            // A separate copy is needed because renderSkuAttrs empties selectedSkuList before
            // refilling it from its argument.
            List<OwlSku> tempSkuList = new ArrayList<>();
            if (selectedSkuList != null && selectedSkuList.size() > 0) {
                if (tempSkuList.size() > 0) {
                    tempSkuList.clear();
                }
                tempSkuList.addAll(selectedSkuList);
            }
            if (tempSkuList.size() > 0) {
                // remove uses equals and drops only the first equal entry, so the list keeps the
                // order of the remaining combinations.
                tempSkuList.remove(sku);
            }
            // Rebuilding from the reduced copy redraws the grids and detail rows, and
            // selectedSkuList again equals the copy whenever some attribute has choices.
            renderSkuAttrs(tempSkuList);
        }
    }

    /**
     * 返回
     */
    public final void goBack() {
        // Finishes without setting a result, so the caller sees the default canceled result.
        finish();
    }
}
