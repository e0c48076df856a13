/*
 * Lets a merchant pick attribute values for a product and edit the resulting SKU rows, then hands
 * both back to the calling screen. initData requests an attribute template, and its success
 * callback stores the groups and calls buildAttrViews. That method draws one row per attribute and
 * then calls restoreSelectedFromSkus, which marks the values used by SKUs passed in the launching
 * intent. Each chip tap goes through onStandardValueSelected, which toggles the model and feeds
 * selectedValuesByAttr; rebuildSkuList forms every combination from that map and refreshSkuList
 * draws one editable row per SKU. Custom values take a second chain: dialog confirm, add request,
 * list request, then the new value is appended to its attribute's adapter.
 */
package com.renreren.merchant.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Goods.Template;
import com.renreren.merchant.bean.person.Login;
import com.renreren.merchant.bean.template.AddProductResponse;
import com.renreren.merchant.bean.template.Attr;
import com.renreren.merchant.bean.template.GetCatAttrTemplateResponse;
import com.renreren.merchant.bean.template.Group;
import com.renreren.merchant.bean.template.Sku;
import com.renreren.merchant.bean.template.StandardValue;
import com.renreren.merchant.view.WrapGridLayoutManager;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.StandardValueAdapter;

import toast.ToastUtils;

import callback.ResponseCallback;

import dialog.CustomAttrDialog;

import qa.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description: 商品属性选择模板
 */
public class ChooseAttributeActivity extends RenreRenBaseActivity
        implements ResponseCallback, View.OnClickListener, CustomAttrDialog.OnCustomAttrConfirmListener {

    public static final String TAG = "kestrel";

    /**
     * Spinner image whose drawable is cast to AnimationDrawable and passed, with the view, to the
     * custom-value requests, so its drawable must be an animation.
     */
    public ImageView            loadingImageView;
    /**
     * Toolbar container; initStatusBar pushes it down by the status bar height.
     */
    public RelativeLayout       toolbarLayout;
    public TextView             titleTextView;
    /**
     * Built from the application context in initData and used for every attribute row and SKU row,
     * so initData must run before any row is built.
     */
    public LayoutInflater       layoutInflater;
    /**
     * 无库存属性与有库存属性容器
     */
    public LinearLayout         unInventoryPropertyLayout, inventoryPropertyLayout;
    public TextView             inventoryPropertyDesTextView, unInventoryLineView, inventoryLineView;// 有库存属性描述文字、有/无库存属性分隔线
    /**
     * Holds one row per entry in skus; refreshSkuList empties and refills it on every redraw.
     */
    public LinearLayout         skuDetailLayout;
    /**
     * Template groups from the last successful template response. Their Attr and StandardValue
     * objects are changed in place by chip taps, typed text and restores, and the list is returned
     * to the caller under curGroup on save.
     */
    public List<Group>          groups;
    /**
     * Current SKU rows. It starts as the skuList extra of the launching intent, is pruned and
     * extended by rebuildSkuList, and is edited by the sellable-count watchers and row deletes. It
     * is returned under skuList on save and may be null until a restore or rebuild sets it.
     */
    public List<Sku>            skus;
    /**
     * merchantId comes from the logged-in user, or from the curChooseMerchantId extra when
     * isJinguanjia is set. currentAttrId is the attribute whose custom-value button was tapped
     * last; the add call, the query call and the adapter update all target it.
     */
    public String               merchantId, productId, currentAttrId;
    /**
     * One adapter per attribute that has values, in the order buildAttrViews drew them; it is
     * searched by attribute id to redraw after a single-select change or to append a custom value.
     */
    public List<StandardValueAdapter> standardAdapters;
    /**
     * Read from preferences in initData; it picks which of two service calls, and which request
     * code, every request uses.
     */
    public boolean              isJinguanjia  = false;

    /**
     * Selected values of inventory attributes only, keyed by "attrId,attrName". rebuildSkuList
     * turns each entry into one dimension of the SKU combination, so an entry with an empty list
     * yields no SKUs at all.
     */
    public final Map<String, List<StandardValue>> selectedValuesByAttr = new HashMap<>();

    /**
     * Chip click handler shared by every StandardValueAdapter that buildAttrViews creates.
     */
    public StandardValueAdapter.OnStandardValueClickListener valueClickListener =
            new StandardValueAdapter.OnStandardValueClickListener() {
                @Override
                public void onStandardValueClick(View v, String msg, int type, int parentIndex, int position, StandardValue data) {
                    CheckedTextView ctvPlanet = (CheckedTextView) v;
                    boolean currentState = ctvPlanet.isChecked();// 获取当前的状态
                    // The view is flipped right away and the model is toggled separately below, so
                    // a chip whose value has no id changes only on screen.
                    ctvPlanet.setChecked(!currentState);// 状态取反
                    if (data != null) {
                        String id = data.getId();
                        if (!StringUtils.isEmpty(id)) {
                            // The value is looked up by id across all groups, and the SKU list is
                            // rebuilt from the result.
                            onStandardValueSelected(id, parentIndex);
                        }
                    }
                }
            };

    /**
     * Finds the value whose id matches standardId across every group and attribute, toggles it,
     * and keeps Attr.selectStandardValues and selectedValuesByAttr in step. The adapter to redraw
     * is found in standardAdapters by attribute id. That list only has entries for attributes that have values,
     * added in the order buildAttrViews met them. The SKU list is always rebuilt afterwards, even
     * if no id matched.
     */
    public final void onStandardValueSelected(String standardId, int parentType) {
        if (groups != null && groups.size() > 0) {
            for (int g = 0; g < groups.size(); g++) {
                Group group = groups.get(g);
                if (group != null) {
                    List<Attr> attrs = group.getAttrs();
                    if (attrs != null && attrs.size() > 0) {
                        for (int a = 0; a < attrs.size(); a++) {
                            Attr attr = attrs.get(a);
                            if (attr != null) {
                                String attrId = attr.getId();
                                String attrName = attr.getName();
                                boolean isSingleSale = attr.isSingleSelection();// 是否单选
                                List<StandardValue> standardValues = attr.getStandardValues();
                                List<StandardValue> selectStandardValues = attr.getSelectStandardValues();
                                // A null selection list is replaced by a local empty list; it
                                // reaches the Attr only through setSelectStandardValues after the
                                // value loop.
                                if (selectStandardValues == null) {
                                    selectStandardValues = new ArrayList<>();
                                }
                                if (standardValues != null && standardValues.size() > 0) {
                                    for (int s = 0; s < standardValues.size(); s++) {
                                        // The first pass over any inventory attribute with values
                                        // registers its selection list, even if that list is
                                        // empty. Example: with Color and Size both inventory
                                        // attributes, picking only Red leaves Size mapped to an
                                        // empty list, so rebuildSkuList produces no combination
                                        // until a Size value is picked too.
                                        if (selectedValuesByAttr.get(attrId + "," + attrName) == null
                                                && attr.isInventoryProperty()) {
                                            selectedValuesByAttr.put(attrId + "," + attrName, selectStandardValues);
                                        }
                                        StandardValue standardValue = standardValues.get(s);
                                        if (standardValue != null) {
                                            String valueId = standardValue.getId();
                                            if (!StringUtils.isEmpty(valueId)) {
                                                // Ids are compared as strings, and the search goes
                                                // on after a hit, so every value anywhere with this
                                                // id is toggled.
                                                if (valueId.equals(standardId)) {
                                                    // A second tap on a selected value unselects it and
                                                    // drops it from the list, for single- and
                                                    // multi-select alike, which can leave the attribute
                                                    // with no selection.
                                                    if (standardValue.isSelect()) {// 已选择 再次点击
                                                        standardValue.setSelect(false);
                                                        if (selectStandardValues.size() > 0) {
                                                            if (selectStandardValues.contains(standardValue)) {
                                                                selectStandardValues.remove(standardValue);
                                                            }
                                                        }
                                                    } else {
                                                        standardValue.setSelect(true);
                                                        // 如果已经选择过 则遍历已选中的 将不一样的去掉显示
                                                        if (selectStandardValues.size() > 0) {
                                                            // Single-select with an earlier pick: the list is
                                                            // emptied, every other value of this attribute is
                                                            // unselected and its adapter is redrawn so the old
                                                            // chip unchecks; the new value is then added just
                                                            // below.
                                                            if (isSingleSale) {
                                                                selectStandardValues.clear();
                                                                for (StandardValue data : standardValues) {
                                                                    if (!valueId.equals(data.getId())) {
                                                                        data.setSelect(false);
                                                                    }
                                                                }
                                                                // Only the first adapter whose attribute id matches
                                                                // is redrawn.
                                                                for (StandardValueAdapter adapter : standardAdapters) {
                                                                    if (attrId != null && attrId.equals(adapter.getAttrId())) {
                                                                        adapter.setStandardValues(standardValues);
                                                                        adapter.notifyDataSetChanged();
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            // The contains check keeps a value from being listed
                                                            // twice in multi-select mode.
                                                            if (!selectStandardValues.contains(standardValue)) {
                                                                selectStandardValues.add(standardValue);
                                                            }
                                                        } else {//未选择过
                                                            // With no earlier pick, a new list replaces the one
                                                            // registered above; both the map and the Attr get
                                                            // the new list through the writes that follow.
                                                            selectStandardValues = new ArrayList<>();
                                                            selectStandardValues.add(standardValue);
                                                        }
                                                    }
                                                    // Non-inventory attributes keep their choice on the
                                                    // Attr only and never affect the SKU list.
                                                    if (attr.isInventoryProperty()) {
                                                        selectedValuesByAttr.put(attrId + "," + attrName, selectStandardValues);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Runs for every attribute with values, matched or not, so an
                                    // attribute whose selection list was null ends up with an
                                    // empty one.
                                    attr.setSelectStandardValues(selectStandardValues);
                                }
                            }
                        }
                    }
                }
            }
        }

        rebuildSkuList();
    }

    @Override
    public void initData() {
        super.initData();
        // The flag lives in the wushangmerchant preferences file and chooses between the two
        // request paths below.
        isJinguanjia = PrefsHelper.getInstance(this, "wushangmerchant").getBoolean("isJinguanjia", false);
        // Uses titleTextView, so initView must have run before this method.
        titleTextView.setText("选择属性");
        layoutInflater = LayoutInflater.from(getApplicationContext());
        Login login = getApp().loginUser;
        if (login != null) {
            merchantId = login.getMerchantId();
        }

        // Both columnId and productId are required; if either is missing, no template is requested
        // and the screen stays empty.
        String columnId = getIntent().getStringExtra("columnId");
        productId = getIntent().getStringExtra("productId");
        if (!(StringUtils.isEmpty(columnId) || StringUtils.isEmpty(productId))) {
            if (isJinguanjia) {

                // In this mode the merchant id from the intent replaces the logged-in one, and the
                // custom-value calls later send this id too.
                merchantId = getIntent().getStringExtra("curChooseMerchantId");
                // Request 75 sends no merchant id; its response comes back through onSuccess on
                // the same handler as request 24.
                getApp().serviceHelper.getTemplateAttrs(75,
                        columnId, productId, this);
            } else {

                // Without a logged-in merchant id nothing is requested.
                if (!StringUtils.isEmpty(merchantId)) {
                    getApp().serviceHelper.getCatAttrTemplate(24,
                            columnId, merchantId, productId, ChooseAttributeActivity.this);
                }
            }
        }

    }

    @Override
    public void initView() {
        // Must run before initData and initStatusBar, which use the views found here.
        setContentView(R.layout.activity_choose_attribute);
        // A translucent status bar lets the window draw under the status bar; initStatusBar
        // offsets the toolbar to make up for it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        loadingImageView = findViewById(R.id.loadingImg);
        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        ImageView backImageView = findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = findViewById(R.id.titleTextView);
        // The top-right text acts as the save button; its clicks land in onClick under
        // uploadTextView.
        TextView uploadTextView = findViewById(R.id.uploadTextView);
        uploadTextView.setOnClickListener(this);
        uploadTextView.setText("保存");

        // The two attribute containers are cleared and filled by buildAttrViews, the SKU container
        // by refreshSkuList.
        unInventoryPropertyLayout = findViewById(R.id.unInventoryPropertyLinearLayout);
        unInventoryLineView = findViewById(R.id.line1);
        inventoryPropertyDesTextView = findViewById(R.id.inventoryPropertyDesTextView);
        inventoryLineView = findViewById(R.id.line2);
        inventoryPropertyLayout = findViewById(R.id.inventoryPropertyLinearLayout);
        skuDetailLayout = findViewById(R.id.inventoryPropertyDetailLinearLayout);

        initStatusBar();
    }

    public final void initStatusBar() {
        // 设置状态栏当状态栏为白色时需要设置字体为黑色
        StatusBarHelper statusBarHelper = new StatusBarHelper(this);
        // The height is reused both for the status bar color and for the toolbar margin below.
        int statusHeight = statusBarHelper.getStatusBarHeight();
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusHeight);
        // A white bar is set first; when the light-mode call returns 0, the bar is repainted
        // black.
        int lightMode = StatusBarUtils.setStatusBarLightMode(this);
        if (lightMode == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusHeight);
        }
        // The toolbar's params must be RelativeLayout.LayoutParams; the top margin equals the
        // status bar height so the toolbar sits below the translucent bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setMargins(0, statusHeight, 0, 0);
        toolbarLayout.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        // Handles back, save, SKU-row taps and custom-value buttons; the last two are wired up by
        // refreshSkuList and buildAttrViews.
        switch (v.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.uploadTextView:
                // Save is blocked when there are no SKUs, or when any non-null SKU has a sellable
                // count of 0 or less after StringUtils.parseInt; the first failing SKU ends the
                // check.
                if (skus != null && skus.size() > 0) {
                    for (int i = 0; i < skus.size(); i++) {
                        Sku sku = skus.get(i);
                        if (sku != null && StringUtils.parseInt(sku.getSellableCount()) <= 0) {
                            ToastUtils.showText(this, "请填写可卖数！");
                            return;
                        }
                    }
                } else {
                    ToastUtils.showText(this, "请选择库存属性！");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (skus != null && skus.size() > 0) {
                    // The lists go in as Serializable casts; groups is added only when non-empty.
                    bundle.putSerializable("skuList", (Serializable) skus);
                }
                if (groups != null && groups.size() > 0) {
                    bundle.putSerializable("curGroup", (Serializable) groups);
                }
                intent.putExtras(bundle);
                // RESULT_OK plus these extras is how the caller gets the edited SKUs and the
                // groups with their selection flags and typed text.
                ChooseAttributeActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.topRelativeLayout:
                // refreshSkuList stored the row's index under add_goods_choose_sku_position; it is
                // checked against the current list size before use.
                int curPosition = (Integer) v.getTag(R.id.add_goods_choose_sku_position);
                if (skus != null && skus.size() > 0 && curPosition < skus.size() && curPosition >= 0) {
                    Sku sku = skus.get(curPosition);
                    String skuId = sku.getSkuId();
                    // A SKU without a skuId is removed at once; one with a skuId is removed only
                    // after the dialog is confirmed.
                    if (StringUtils.isEmpty(skuId)) {
                        skus.remove(curPosition);
                    } else {
                        new AlertDialog.Builder(this)
                                .setTitle("提示")
                                .setMessage("检测到当前商品规格已有skuId，确认删除?")
                                .setPositiveButton("确认", (dialog, which) -> {
                                    // The index captured at click time is used when the dialog is
                                    // confirmed.
                                    skus.remove(curPosition);
                                    refreshSkuList();
                                })
                                .setNegativeButton("取消", ChooseAttributeActivity.this::dismissDialog).create().show();
                    }
                    // Redraws right away. After a direct removal this shows the shorter list; in
                    // the dialog path it runs before the answer and redraws the unchanged list. A
                    // removed row comes back on the next rebuildSkuList, which re-adds every
                    // missing combination of the current selection.
                    refreshSkuList();
                }
                break;
            case R.id.addCustomAttrButton:
                // The button tag holds the attribute id set by buildAttrViews; it is kept for the
                // add and query calls and for the adapter update.
                currentAttrId = (String) v.getTag();
                // The dialog reports the entered value through onCustomAttrConfirm on this
                // activity.
                CustomAttrDialog dialog = new CustomAttrDialog(ChooseAttributeActivity.this,
                        ChooseAttributeActivity.this);
                dialog.setTitle("自定义属性值");
                dialog.show();
                break;
        }
    }

    @Override
    public void onCustomAttrConfirm(CustomAttrDialog customAttrDialog, String attrValue) {
        // All three ids are needed by the add request; each missing one shows its own toast and
        // stops here.
        if (StringUtils.isEmpty(merchantId)) {
            ToastUtils.showText(this, "商家id为空");
            return;
        }
        if (StringUtils.isEmpty(productId)) {
            ToastUtils.showText(this, "新商品id为空");
            return;
        }
        if (StringUtils.isEmpty(currentAttrId)) {
            ToastUtils.showText(this, "当前属性id为空");
            return;
        }
        // Request code 135 or 134 follows the same isJinguanjia branch used to load the template;
        // a success is handled by onAddProductResponse.
        if (isJinguanjia) {
            getApp().serviceHelper.addCustomTemplateStandard(135, merchantId, productId,
                    currentAttrId, attrValue, ChooseAttributeActivity.this,
                    loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        } else {
            getApp().serviceHelper.addCustomStandard(134, merchantId, productId,
                    currentAttrId, attrValue, ChooseAttributeActivity.this,
                    loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
        }
    }

    /**
     * Negative-button handler: closes the dialog and leaves skus untouched.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    public final void buildAttrViews(List<Group> groups) {
        // Both containers are emptied first, so a repeated template response does not stack rows.
        if (unInventoryPropertyLayout != null) {
            unInventoryPropertyLayout.removeAllViews();
        }
        if (inventoryPropertyLayout != null) {
            inventoryPropertyLayout.removeAllViews();
        }
        if (groups != null && groups.size() > 0) {
            // Adapters are recreated along with the views; the old list stays when groups is null
            // or empty.
            standardAdapters = new ArrayList<>();
            for (int g = 0; g < groups.size(); g++) {
                Group group = groups.get(g);
                if (group != null) {
                    List<Attr> attrs = group.getAttrs();
                    if (attrs != null && attrs.size() > 0) {
                        for (int a = 0; a < attrs.size(); a++) {
                            Attr attr = attrs.get(a);
                            if (attr != null) {
                                String attrId = attr.getId();
                                String attrName = attr.getName();
                                // Attributes with these two names get no row, no adapter and no
                                // chip handling.
                                if ("主图视频".equals(attrName) || "详描视频".equals(attrName)) {
                                    continue;
                                }
                                // Inventory attributes feed SKU combinations; the other branch
                                // draws non-inventory attributes. Section headers and lines are
                                // only ever made visible here, never hidden.
                                if (attr.isInventoryProperty()) {
                                    inventoryPropertyDesTextView.setVisibility(View.VISIBLE);
                                    inventoryLineView.setVisibility(View.VISIBLE);
                                    inventoryPropertyLayout.setVisibility(View.VISIBLE);
                                    View invInventoryItemView =
                                            layoutInflater.inflate(R.layout.item_inventoryproperty,
                                                    inventoryPropertyLayout, false);
                                    TextView attrNameTV = invInventoryItemView.findViewById(
                                            R.id.inventoryPropertyNameTextView);
                                    if (!StringUtils.isEmpty(attrName)) {
                                        attrNameTV.setVisibility(View.VISIBLE);
                                        attrNameTV.setText(attrName + (attr.isSingleSelection() ? " (单选)" : ""));
                                    } else {
                                        attrNameTV.setVisibility(View.GONE);
                                        attrNameTV.setText("");
                                    }
                                    RecyclerView attrRecyclerView = invInventoryItemView.findViewById(
                                            R.id.inventoryPropertyNameRecyclerView);
                                    List<StandardValue> standardValues = attr.getStandardValues();
                                    if (standardValues != null && standardValues.size() > 0) {
                                        attrRecyclerView.setVisibility(View.VISIBLE);
                                        // The adapter gets the attribute's value list plus the
                                        // group and attribute indexes; chip taps come back through
                                        // valueClickListener.
                                        StandardValueAdapter longStandardValueAdapter = new StandardValueAdapter(
                                                getApplicationContext(), standardValues, attrId, g, a,
                                                valueClickListener);
                                        standardAdapters.add(longStandardValueAdapter);
                                        attrRecyclerView.setAdapter(longStandardValueAdapter);
                                        // Five columns with vertical scrolling turned off, so the
                                        // grid does not scroll on its own inside the page.
                                        attrRecyclerView.setLayoutManager(
                                                new WrapGridLayoutManager(getApplicationContext(), 5) {
                                                    @Override
                                                    public boolean canScrollVertically() {
                                                        return false;
                                                    }
                                                });
                                    } else {
                                        attrRecyclerView.setVisibility(View.GONE);
                                    }

                                    Button button = invInventoryItemView.findViewById(
                                            R.id.addCustomAttrButton);
                                    // The attribute id travels in the tag to onClick, which stores
                                    // it as currentAttrId.
                                    button.setTag(attrId);
                                    button.setOnClickListener(ChooseAttributeActivity.this);

                                    inventoryPropertyLayout.addView(invInventoryItemView);
                                } else {
                                    unInventoryPropertyLayout.setVisibility(View.VISIBLE);
                                    unInventoryLineView.setVisibility(View.VISIBLE);
                                    View unInvInventoryItemView = layoutInflater.inflate(
                                            R.layout.item_uninventoryproperty,
                                            unInventoryPropertyLayout, false);

                                    TextView attrNameTV = unInvInventoryItemView.findViewById(
                                            R.id.unInventoryPropertyNameTextView);
                                    if (!StringUtils.isEmpty(attrName)) {
                                        attrNameTV.setVisibility(View.VISIBLE);
                                        // Non-inventory attributes marked as same-style get a "
                                        // (同款属性)" suffix after the name.
                                        attrNameTV.setText(attrName + (attr.isSameStyleProperty() ?
                                                " (同款属性)" : ""));
                                    } else {
                                        attrNameTV.setVisibility(View.GONE);
                                        attrNameTV.setText("");
                                    }

                                    EditText editText = unInvInventoryItemView.findViewById(
                                            R.id.unInventoryPropertyNameEditText);
                                    // The text box starts with the attribute's stored free-text
                                    // value.
                                    String editValue = attr.getEditAttrVal();
                                    if (!StringUtils.isEmpty(editValue)) {
                                        editText.setText(editValue);
                                    } else {
                                        editText.setText("");
                                    }

                                    // Every edit is written straight back to the Attr, so the
                                    // groups returned on save carry the typed text.
                                    editText.addTextChangedListener(new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start,
                                                                      int count, int after) {

                                        }

                                        @Override
                                        public void onTextChanged(CharSequence s, int start,
                                                                  int before, int count) {

                                        }

                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            attr.setEditAttrVal(s.toString());
                                        }
                                    });

                                    RecyclerView attrRecyclerView = unInvInventoryItemView.findViewById(
                                            R.id.unInventoryPropertyNameRecyclerView);
                                    List<StandardValue> standardValues = attr.getStandardValues();
                                    // An attribute with values shows chips and hides the text box;
                                    // one without values shows only the text box. The watcher
                                    // stays attached either way.
                                    if (standardValues != null && standardValues.size() > 0) {
                                        editText.setVisibility(View.GONE);
                                        attrRecyclerView.setVisibility(View.VISIBLE);
                                        StandardValueAdapter gridStandardValueAdapter = new StandardValueAdapter(
                                                getApplicationContext(), standardValues, attrId, g, a,
                                                valueClickListener);
                                        standardAdapters.add(gridStandardValueAdapter);
                                        attrRecyclerView.setAdapter(gridStandardValueAdapter);
                                        attrRecyclerView.setLayoutManager(
                                                new WrapGridLayoutManager(getApplicationContext(), 5) {
                                                    @Override
                                                    public boolean canScrollVertically() {
                                                        return false;
                                                    }
                                                });
                                    } else {
                                        editText.setVisibility(View.VISIBLE);
                                        attrRecyclerView.setVisibility(View.GONE);
                                    }

                                    Button button = unInvInventoryItemView.findViewById(
                                            R.id.addCustomAttrButton);
                                    button.setTag(attrId);
                                    button.setOnClickListener(ChooseAttributeActivity.this);

                                    unInventoryPropertyLayout.addView(unInvInventoryItemView);
                                }
                            }
                        }
                    }
                }
            }
            // Rows can be missing even with groups, when every attribute is null, sits in a null
            // or empty group, or has one of the two skipped names.
            if (inventoryPropertyLayout.getChildCount() == 0 &&
                    unInventoryPropertyLayout.getChildCount() == 0) {
                ToastUtils.showText(this, "无属性可选");
            }
        } else {
            ToastUtils.showText(this, "无属性可选");
        }

        // Runs even when nothing was drawn; it reads the launching intent's SKUs and marks their
        // values as selected.
        restoreSelectedFromSkus();
    }

    // 从 skuList 中恢复属性选择状态
    public final void restoreSelectedFromSkus() {
        // skus is replaced by the intent's list on each call, discarding rows built so far; with
        // no extra it becomes null and nothing else happens.
        skus = (List<Sku>) getIntent().getSerializableExtra("skuList");
        if (skus != null && skus.size() > 0) {
            List<String[]> stringSpecs = new ArrayList<>();
            for (Sku sku : skus) {
                // Each SKU's attrs string is read as comma-separated "specId:valueId" pairs, the
                // same form that combineAttrValues builds.
                stringSpecs.add(sku.getAttrs().split(","));
            }
            List<String> specValueList = new ArrayList<>();
            for (String[] strings : stringSpecs) {
                for (String string : strings) {
                    // Pairs shared by several SKUs are kept once. Example: "10:1,20:5" and
                    // "10:2,20:5" give 10:1, 20:5 and 10:2.
                    if (!specValueList.contains(string)) specValueList.add(string);
                }
            }
            for (String specId_ValueId : specValueList) {
                String[] specId_ValueIds = specId_ValueId.split(":");
                String specId = specId_ValueIds[0];
                String valueId = specId_ValueIds[1];
                // isPreStop ends the search at the first attribute that has the matching id and
                // holds the value; an attribute with the id but without the value lets the search
                // go on.
                boolean isPreStop = false;
                for (Group group : groups) {
                    if (group != null && !isPreStop) {
                        List<Attr> attrs = group.getAttrs();
                        for (Attr attr : attrs) {
                            if (attr != null && specId.equals(attr.getId()) && !isPreStop) {
                                List<StandardValue> standardValues = attr.getStandardValues();
                                for (StandardValue standardValue : standardValues) {
                                    if (standardValue != null && valueId.equals(standardValue.getId())) {
                                        List<StandardValue> selectStandardValues = attr.getSelectStandardValues();
                                        standardValue.setSelect(true);
                                        if (selectStandardValues == null) {
                                            selectStandardValues = new ArrayList<>();
                                        }
                                        // Values accumulate: continuing the example, attribute 10
                                        // ends with values 1 and 2, and attribute 20 with value 5.
                                        selectStandardValues.add(standardValue);
                                        attr.setSelectStandardValues(selectStandardValues);
                                        // Only attributes named in some SKU enter the map here;
                                        // other inventory attributes are registered on the first
                                        // chip tap.
                                        selectedValuesByAttr.put(specId + "," + attr.getName(), selectStandardValues);
                                        isPreStop = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The incoming SKUs are drawn as they are, not rebuilt, so their skuIds and sellable
            // counts last until the next value toggle.
            refreshSkuList();
        }
    }

    public final void rebuildSkuList() {
        // Two parallel lists with one dimension per map entry: ids as "specId:valueId" and labels
        // as "attrName:valueName".
        List<List<String>> standAttrValues = new ArrayList<>();
        List<List<String>> standAttrNames = new ArrayList<>();
        if (selectedValuesByAttr.size() > 0) {
            // Both lists are filled in the same pass, so their products line up index for index
            // below. Dimension order follows HashMap iteration and fixes the order of pairs in
            // each SKU's attrs string.
            Iterator iterator = selectedValuesByAttr.entrySet().iterator();//有库存属性选中值
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = entry.getKey().toString();//属性id,属性名
                List<String> standValues = new ArrayList<>();//属性id:属性值id
                List<String> standNames = new ArrayList<>();//属性名:属性值名
                String attrName = "";//有库存属性名
                String specId = "";//有库存属性id
                // The key was built as "attrId,attrName"; the part before the first comma is the
                // id and the part after it is the name.
                if (key.contains(",")) {
                    specId = key.split(",")[0];
                    attrName = key.split(",")[1];
                }
                List<StandardValue> valueList = (List<StandardValue>) entry.getValue();
                if (valueList != null && valueList.size() > 0) {
                    for (int p = 0; p < valueList.size(); p++) {
                        StandardValue value = valueList.get(p);
                        if (value != null) {
                            String valueId = value.getId();
                            String valueName = value.getName();
                            standValues.add(specId + ":" + valueId);
                            standNames.add(attrName + ":" + valueName);
                        }
                    }
                }
                // An empty selection still adds an empty dimension, which makes the whole product
                // empty.
                standAttrValues.add(standValues);
                standAttrNames.add(standNames);
            }
        }

        List<String> attrValues = new ArrayList<>();//拼凑表之后的list attrValues存放属性id:属性值id,
        if (standAttrValues.size() > 0) {
            // Example: dimensions {1:a, 1:b} and {2:x} give "1:a,2:x" and "1:b,2:x".
            combineAttrValues(-1, "", attrValues, standAttrValues);
        }

        List<String> attrNames = new ArrayList<>();//拼凑表之后的list attrNames存放属性名:属性值名,
        if (standAttrNames.size() > 0) {
            combineAttrValues(-1, "", attrNames, standAttrNames);
        }

        // Created here when no SKUs came in, so the loops below and refreshSkuList have a list.
        if (skus == null) skus = new ArrayList<>();

        // Walks backwards so removals don't shift indexes not yet visited. A SKU stays only if its
        // attrs string equals one combination exactly, so an empty product removes every SKU.
        for (int s = skus.size() - 1; s >= 0; s--) {
            Sku sku = skus.get(s);
            boolean isContain = false;
            for (String attrValueName : attrValues) {
                if (attrValueName.equals(sku.getAttrs())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) skus.remove(s);
        }

        // Combinations that no SKU has yet become new SKUs with no skuId, head set to false and
        // the sellable count left unset, appended after the kept ones in combination order.
        if (attrValues.size() > 0 && attrNames.size() > 0) {
            for (int r = 0; r < attrValues.size(); r++) {
                String attrValue = attrValues.get(r);
                // The name at the same index labels the id combination; this relies on the
                // parallel build above.
                String attrName = attrNames.get(r);
                if (!StringUtils.isEmpty(attrValue) && !StringUtils.isEmpty(attrName)) {
                    boolean isContain = false;
                    for (Sku sku : skus) {
                        if (attrValue.equals(sku.getAttrs())) {
                            isContain = true;
                            break;
                        }
                    }
                    if (!isContain) {
                        Sku sku = new Sku();
                        sku.setHead(false);
                        sku.setAttrs(attrValue);
                        sku.setAttrNames(attrName);
                        skus.add(sku);
                    }
                }
            }
        }
        refreshSkuList();
    }

    /**
     * Builds the cartesian product of the lists recursively. pos is the index of the last list
     * already joined into line, so callers start with -1 and "". Each call appends every entry of
     * list pos+1, adds a trailing comma unless that list is the last, and adds the finished string
     * to result only at the last list. An empty inner list ends its branch, so it yields nothing.
     */
    public static void combineAttrValues(int pos, String line, List<String> result, List<List<String>> attrValuesList) {
        // Trace with lists [["1:a","1:b"],["2:x"]]: pos -1 takes list 0 and builds "1:a,"; pos 0
        // takes list 1, the last one, builds "1:a,2:x" and adds it; pos 1 fails this check and
        // returns.
        if (pos + 2 <= attrValuesList.size()) {
            List<String> attrValues = attrValuesList.get(pos + 1);
            for (String attrValue : attrValues) {
                String attrResult;
                if ((pos + 2) == attrValuesList.size()) {
                    attrResult = line + attrValue;
                } else {
                    attrResult = line + attrValue + ",";
                }
                // True only at the last list, matching the no-comma branch above.
                if (attrValuesList.size() <= (pos + 2)) result.add(attrResult);
                combineAttrValues(pos + 1, attrResult, result, attrValuesList);
            }
        }
    }

    public final void refreshSkuList() {
        // Full redraw: every row is inflated again with fresh watchers on the new views. skus must
        // be non-null here.
        if (skuDetailLayout != null) skuDetailLayout.removeAllViews();
        for (int s = 0; s < skus.size(); s++) {
            Sku sku = skus.get(s);
            if (sku != null) {
                View skuItemView = this.layoutInflater.inflate(R.layout.item_inventory_simple_property, skuDetailLayout,
                        false);
                RelativeLayout relativeLayout = skuItemView.findViewById(R.id.topRelativeLayout);
                // The row index is stored for onClick's delete path and stays valid until the next
                // redraw.
                relativeLayout.setTag(R.id.add_goods_choose_sku_position, s);
                relativeLayout.setOnClickListener(this);

                TextView attrValueName = skuItemView.findViewById(R.id.applyPhase);
                String skuAttrNames = sku.getAttrNames();// 防止空指针
                if (!StringUtils.isEmpty(skuAttrNames)) {
                    attrValueName.setText(skuAttrNames);
                } else {
                    attrValueName.setText("");
                }

                TextView saleCountDesTextView = skuItemView.findViewById(R.id.saleCountDesTextView);
                saleCountDesTextView.setText("可卖数\n(库存)");

                EditText saleCountEditText = skuItemView.findViewById(R.id.saleCountEditText);
                // Counts that parse to 0 or less are shown as "0".
                int saleCount = StringUtils.parseInt(sku.getSellableCount());
                if (saleCount > 0) {
                    saleCountEditText.setText(saleCount + "");
                } else {
                    saleCountEditText.setText("0");
                }

                // The loop index is copied into a final variable for the watcher.
                final int position = s;
                saleCountEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The captured index is checked against the current list size before
                        // writing.
                        if (skus != null && skus.size() > 0 && position <
                                ChooseAttributeActivity.this.skus.size()) {
                            Sku sku = skus.get(position);
                            String saleText = s.toString();
                            // Typed text is stored as an int through Integer.parseInt; clearing
                            // the box stores 0, which save then rejects.
                            if (!StringUtils.isEmpty(saleText)) {
                                sku.setSellableCount(Integer.parseInt(saleText));
                            } else {
                                sku.setSellableCount(0);
                            }
                        }
                    }
                });

                skuDetailLayout.addView(skuItemView);
            }
        }
    }

    /**
     * 网络请求回调
     *
     * @param requestCode 24/75-获取属性模板，134/135-添加自定义属性，142/143-获取自定义属性列表
     * @param response    返回结果
     */
    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        // Each pair of codes shares a handler, the two codes matching the two isJinguanjia
        // branches; any other code is ignored.
        switch (requestCode) {
            case 75:
            case 24:
                onAttrTemplateResponse(response);
                break;
            case 135:
            case 134:
                onAddProductResponse(response);
                break;
            case 143:
            case 142:
                onCustomStandardsResponse(response);
                break;

                default:
                    break;
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        // Same toast for every request code.
        ToastUtils.showRes(this, R.string.conn_time_out);
    }

    @Override
    public void onError(int requestCode, int resultCode) {
        // Same toast for every request code; unlike the failure paths in onAttrTemplateResponse,
        // this one does not close the screen.
        ToastUtils.showRes(this, R.string.get_data_error);
    }

    public final void onAttrTemplateResponse(Object response) {
        // Both template requests, 24 and 75, are read as this response type.
        GetCatAttrTemplateResponse attrResponse = (GetCatAttrTemplateResponse) response;
        if (attrResponse != null) {
            String code = attrResponse.getCode();
            // Success means code "0"; any other code shows the server message or a default text
            // and closes the screen.
            if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                Template template = attrResponse.getTemplate();
                if (template != null) {
                    List<Group> groups = template.getGroups();
                    if (groups != null && groups.size() > 0) {
                        // The old list is cleared and a new copy is stored; the copy and the list
                        // passed to buildAttrViews share the same Group objects.
                        if (this.groups != null) {
                            this.groups.clear();
                        }
                        this.groups = new ArrayList<>();
                        this.groups.addAll(groups);
                        buildAttrViews(groups);
                    } else {
                        ToastUtils.showText(this, "无属性可选");
                        // An empty template closes the screen without setting a result.
                        finish();
                    }
                } else {
                    ToastUtils.showText(this, "无属性可选");
                    finish();
                }
            } else {
                String message = attrResponse.getMsg();
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.showText(this, message);
                } else {
                    ToastUtils.showText(this, "获取属性失败");
                }
                finish();
            }
        } else {
            ToastUtils.showText(this, "获取属性失败");
            finish();
        }
    }

    public final void onAddProductResponse(Object response) {
        if (response != null) {
            // The add requests, 134 and 135, answer with an AddProductResponse.
            AddProductResponse addProductResponse = (AddProductResponse) response;
            String code = addProductResponse.getCode();
            // On success, the attribute's value list is fetched again with request 143 or 142, by
            // the same flag, to learn the new value's id; currentAttrId must still be the
            // attribute the dialog was opened for.
            if ("0".equals(code)) {/*添加成功*/
                ToastUtils.showText(this, "添加成功");
                if (isJinguanjia) {
                    getApp().serviceHelper.queryCustomTemplateStandards(143,
                            merchantId, productId, currentAttrId, ChooseAttributeActivity.this,
                            loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                } else {
                    getApp().serviceHelper.queryCustomStandards(142,
                            merchantId, productId, currentAttrId,
                            ChooseAttributeActivity.this,
                            loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
                }
            } else {/*添加失败*/
                String message = addProductResponse.getMsg();
                ToastUtils.showText(this, StringUtils.isEmpty(message) ? "添加自定义属性失败" : message);
            }
        } else {
            ToastUtils.showText(this, "添加自定义属性失败");
        }
    }

    public final void onCustomStandardsResponse(Object response) {
        if (response != null) {
            AddProductResponse addProductResponse = (AddProductResponse) response;
            // The returned list is read as the custom values for currentAttrId, and its ids are
            // collected before the code is checked.
            List<StandardValue> standards = addProductResponse.getCustomStandards();
            List<String> newStandardIds = new ArrayList<>();
            for (StandardValue data : standards) {
                newStandardIds.add(data.getId());
            }
            String code = addProductResponse.getCode();
            if ("0".equals(code)) {/*成功*/
                if (standards.size() > 0) {/*成功*/
                    for (StandardValueAdapter adapter : standardAdapters) {
                        // Only the first adapter for currentAttrId is updated; if none matches,
                        // the fetched list is dropped.
                        if (currentAttrId.equals(adapter.getAttrId())) {//找出对应属性
                            List<String> curStandardIds = new ArrayList<>();
                            List<StandardValue> values = adapter.getStandardValues();//现有的全部属性值
                            for (StandardValue value : values) {//现有的存到curStandardIds
                                curStandardIds.add(value.getId());
                            }
                            // Ids found both in the adapter and in the response are removed from
                            // the response ids, leaving only new ones. Example: adapter a, b and
                            // response a, b, c leave c.
                            curStandardIds.retainAll(newStandardIds);//现有的id与新数组取交集
                            // 如果存在则新数组应去除
                            newStandardIds.removeAll(curStandardIds);//新数组里去除现有已存在的id
                            // Only the first new id is added; any further new ids are not shown.
                            if (newStandardIds.size() > 0) {//剩下的即为新增的属性值，取第一个
                                String newId = newStandardIds.get(0);
                                for (int n = 0; n < standards.size(); n++) {
                                    StandardValue part = standards.get(n);
                                    String partId = part.getId();
                                    if (partId.equals(newId)) {
                                        // Added unselected to the list adapter.getStandardValues()
                                        // returned, then the adapter is redrawn; selection and
                                        // SKUs change only when the chip is tapped.
                                        values.add(part);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            break;
                        }
                    }
                } else {/*成功但是返回列表为空*/
                    // A success with an empty list leaves the adapters unchanged.
                    ToastUtils.showText(this, "获取自定义属性列表为空");
                }
            } else {/*失败*/
                String message = addProductResponse.getMsg();
                ToastUtils.showText(this, StringUtils.isEmpty(message) ? "添加自定义属性失败" : message);
            }
        } else {
            ToastUtils.showText(this, "获取自定义属性列表失败");
        }
    }
}
