/*
 * Lets the user edit a list of SKU attributes, where each row shows an id plus a name field and a
 * choice field, and returns the edited list to the calling screen. initView binds the views, wires
 * the clicks and sizes the layout; initData reads the incoming list under the key "sku_attrs" and
 * builds one row per entry, or one blank row when none arrive. Each row's view lives in
 * skuAttrRootLayout while its SkuAttrEditData lives in skuAttrEditList, and adding or deleting a
 * row updates both so they stay in step. Saving runs validateSkuAttrs, then collectSkuAttrs, and
 * sends the result back under the same key.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.OwlSkuAttrData;
import com.renreren.merchant.bean.template.SkuAttrEditData;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import app.imaging.StatusBarUtil;

/**
 * 编辑SKu属性的页面；
 */
public class SkuAttrActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener {

    public RelativeLayout toolbarLayout;           //最上方工具栏
    public ImageView backImage;                    //返回键
    public TextView titleText;                     //标题
    public LinearLayout skuAttrRootLayout;         //sku属性的最大的布局；
    public TextView addSkuAttrText;                //添加下一个SKU属性的文本
    public TextView saveBtnText;                   //保存信息文本；
    public ImageView loadingImage;                 //加载动画；


    /**
     * Set in initData and used by both row builders, so it must be assigned before any row is
     * added.
     */
    public LayoutInflater layoutInflater;

    /**
     * Holds the list received from the intent, and after a successful save it holds the list
     * collected from the rows.
     */
    public ArrayList<OwlSkuAttrData> skuAttrList;


    /**
     * Screen width in pixels; initLayoutSizes scales sizes from a 750-unit design width against
     * it.
     */
    public int screenWidth;

    public ScreenHelper screenHelper;

    public int statusBarHeight;

    /**
     * One entry per visible row, holding the row id and its two EditTexts; validation and
     * collection read only this list, not the layout.
     */
    public List<SkuAttrEditData> skuAttrEditList;

    /**
     * 删除一个SKU属性；
     */
    public final void removeSkuAttrById(String skuAttrId) {
        // Stops after the first match, so only one entry is removed when two rows share an id; an
        // empty id on either side never matches.
        if (skuAttrEditList != null && skuAttrEditList.size() > 0) {
            for (int i = 0; i < skuAttrEditList.size(); i++) {
                SkuAttrEditData skuAttrEditData = skuAttrEditList.get(i);
                if (skuAttrEditData != null) {
                    String id = skuAttrEditData.getSkuAttrId();
                    if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(skuAttrId)) {
                        if (skuAttrId.equals(id)) {
                            // The break right after remove keeps the loop from reading indexes
                            // that shifted during removal.
                            skuAttrEditList.remove(skuAttrEditData);
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int code) {

    }

    @Override
    public void onError(int code, int total) {

    }

    @Override
    public void onSuccess(int code, Response request, Object response) {

    }

    @Override
    public void initData() {
        super.initData();
        layoutInflater = LayoutInflater.from(this);
        // The same key is used when the result is sent back from the save button, so a returned
        // list can be passed in again unchanged.
        skuAttrList = (ArrayList<OwlSkuAttrData>) getIntent().getSerializableExtra("sku_attrs");
        // Drops any earlier edit entries so that a repeated initData does not leave entries for
        // rows that no longer exist.
        if (skuAttrEditList != null && skuAttrEditList.size() > 0) {
            skuAttrEditList.clear();
            skuAttrEditList = null;
        }
        skuAttrEditList = new ArrayList<>();
        // Clears old rows to match the fresh edit list; the null check covers the case where
        // initView has not yet bound the layout.
        if (skuAttrRootLayout != null) {
            skuAttrRootLayout.removeAllViews();
        }
        if (skuAttrList != null && skuAttrList.size() > 0) {
            for (int i = 0; i < skuAttrList.size(); i++) {
                OwlSkuAttrData owlSkuAttrData = skuAttrList.get(i);
                if (owlSkuAttrData != null) {
                    addSkuAttrFromData(owlSkuAttrData);
                }
            }
        } else {
            // With no incoming attributes, the user starts with a single blank row.
            addEmptySkuAttr();
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sku_attr);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);
        titleText.setText("sku属性");
        skuAttrRootLayout = (LinearLayout) findViewById(R.id.skuAttrRootLinearLayout);
        addSkuAttrText = (TextView) findViewById(R.id.addOneSkuAttrTextView);
        addSkuAttrText.setOnClickListener(this);
        saveBtnText = (TextView) findViewById(R.id.saveBtnTextView);
        saveBtnText.setOnClickListener(this);
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        // Sizing must run after every view is bound, because it reads the layout params of the
        // toolbar and of both buttons.
        initLayoutSizes();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                // Back leaves without calling setResult, so the caller gets Activity's default
                // cancelled result.
                finish();
                break;
            case R.id.addOneSkuAttrTextView:
                addEmptySkuAttr();
                break;
            case R.id.saveBtnTextView:
                if (validateSkuAttrs()) {
                    skuAttrList = collectSkuAttrs();
                    // Validation already requires at least one filled row, so this check only
                    // guards against a list that holds nothing but null entries.
                    if (skuAttrList != null && skuAttrList.size() > 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("sku_attrs", skuAttrList);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 添加空的SKU属性；
     */
    public final void addEmptySkuAttr() {
        // New rows get a generated id with the "SKU" prefix; rows built from data keep their own
        // attr_id instead.
        final String skuAttrId = "SKU" + StringUtils.createId();
        final SkuAttrEditData skuAttrEditData = new SkuAttrEditData();
        skuAttrEditData.setSkuAttrId(skuAttrId);
        // Inflated with no parent and added later with addView; skuAttrRootLayout must already be
        // set by initView, since addView is called on it without a null check.
        final View itemView = layoutInflater.inflate(R.layout.item_sku_attr, null);
        TextView skuIdText = (TextView) itemView.findViewById(R.id.skuIdTextView);
        skuIdText.setText(skuAttrId);
        EditText specAttrNameEditText = (EditText) itemView.findViewById(R.id.specAttrNameEditText);
        skuAttrEditData.setSpecAttrNameEditText(specAttrNameEditText);
        EditText skuChooseNameEditText = (EditText) itemView.findViewById(R.id.skuChooseNameEditText);
        skuAttrEditData.setSkuChooseNameEditText(skuChooseNameEditText);
        // The entry is registered before the view is added, so the delete handler can always find
        // it by id.
        skuAttrEditList.add(skuAttrEditData);
        TextView delBtn = (TextView) itemView.findViewById(R.id.delSkuAttrBtn);
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's view and id, removing both the view and its
                // edit entry so that later validation and collection skip it.
                if (skuAttrRootLayout != null && itemView != null) {
                    skuAttrRootLayout.removeView(itemView);
                    removeSkuAttrById(skuAttrId);
                }
            }
        });
        skuAttrRootLayout.addView(itemView);
    }

    /**
     * 根据已有数据添加一个SKU属性；
     */
    public final void addSkuAttrFromData(OwlSkuAttrData data) {
        // Builds the same row as addEmptySkuAttr but pre-fills both fields; a null argument adds
        // nothing.
        if (data != null) {
            final String skuAttrId = data.getAttr_id();
            final SkuAttrEditData skuAttrEditData = new SkuAttrEditData();
            skuAttrEditData.setSkuAttrId(skuAttrId);
            final View itemView = layoutInflater.inflate(R.layout.item_sku_attr, null);
            TextView skuIdText = (TextView) itemView.findViewById(R.id.skuIdTextView);
            skuIdText.setText(skuAttrId);
            EditText specAttrNameEditText = (EditText) itemView.findViewById(R.id.specAttrNameEditText);
            specAttrNameEditText.setText(data.getAttr_name());
            skuAttrEditData.setSpecAttrNameEditText(specAttrNameEditText);
            EditText skuChooseNameEditText = (EditText) itemView.findViewById(R.id.skuChooseNameEditText);
            skuChooseNameEditText.setText(data.getAttr_choice());
            skuAttrEditData.setSkuChooseNameEditText(skuChooseNameEditText);
            skuAttrEditList.add(skuAttrEditData);
            TextView delBtn = (TextView) itemView.findViewById(R.id.delSkuAttrBtn);
            delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (skuAttrRootLayout != null && itemView != null) {
                        skuAttrRootLayout.removeView(itemView);
                        removeSkuAttrById(skuAttrId);
                    }
                }
            });
            skuAttrRootLayout.addView(itemView);
        }
    }


    /**
     * 收集输入的SKU属性；
     */
    public final ArrayList<OwlSkuAttrData> collectSkuAttrs() {
        ArrayList<OwlSkuAttrData> skuAttrDataArrayList = new ArrayList<>();
        if (skuAttrEditList != null && skuAttrEditList.size() > 0) {
            for (int i = 0; i < skuAttrEditList.size(); i++) {
                OwlSkuAttrData owlSkuAttrData = new OwlSkuAttrData();
                SkuAttrEditData skuAttrEditData = skuAttrEditList.get(i);
                if (skuAttrEditData != null) {
                    owlSkuAttrData.setAttr_id(skuAttrEditData.getSkuAttrId());
                    // The name is trimmed; blank entries are caught earlier by validateSkuAttrs on
                    // the save path.
                    owlSkuAttrData.setAttr_name(skuAttrEditData.getSpecAttrNameEditText().getText().toString().trim());
                    String attrChoice = skuAttrEditData.getSkuChooseNameEditText().getText().toString().trim();
                    //中文逗号替换为英文逗号
                    if (!StringUtils.isEmpty(attrChoice)) {
                        // A full-width comma becomes an ASCII comma, so the choice "红，蓝" is stored
                        // as "红,蓝".
                        if (attrChoice.contains("，")) {
                            attrChoice = attrChoice.replace("，", ",");
                        }
                    }
                    owlSkuAttrData.setAttr_choice(attrChoice);
                    // Null edit entries are skipped, so the returned list can be shorter than
                    // skuAttrEditList.
                    skuAttrDataArrayList.add(owlSkuAttrData);
                }
            }
        }
        return skuAttrDataArrayList;
    }

    /**
     * 验证SKu的属性；
     */
    public final boolean validateSkuAttrs() {
        boolean isSuccess = false;
        // An empty or null list fails validation, so saving requires at least one row.
        if (skuAttrEditList != null && skuAttrEditList.size() > 0) {
            int successCount = 0;
            for (int i = 0; i < skuAttrEditList.size(); i++) {
                SkuAttrEditData skuAttrEditData = skuAttrEditList.get(i);
                if (skuAttrEditData != null) {
                    String skuAttrId = skuAttrEditData.getSkuAttrId();
                    String attrName = skuAttrEditData.getSpecAttrNameEditText().getText().toString().trim();
                    String attrChoice = skuAttrEditData.getSkuChooseNameEditText().getText().toString().trim();
                    if (StringUtils.isEmpty(attrName)) {
                        ToastUtils.showToast(SkuAttrActivity.this, "请填写" + skuAttrId + "的名称");
                        // Only the first failing row gets a toast naming its id, and the loop
                        // stops there.
                        break;
                    }
                    if (StringUtils.isEmpty(attrChoice)) {
                        ToastUtils.showToast(SkuAttrActivity.this, "请填写" + skuAttrId + "的属性选择");
                        break;
                    }
                    successCount = successCount + 1;
                }
            }
            // For example, with three rows where the second lacks a choice, successCount stops at
            // 1 and 1 != 3 gives false; a null entry is never counted, so it also causes failure.
            if (successCount == skuAttrEditList.size()) {
                isSuccess = true;
            }
        }
        return isSuccess;
    }



    /**
     * 初始化几个布局的大小；
     */
    public final void initLayoutSizes() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        // The status bar color is first set to transparent white and, when applyDarkStatusBar
        // returns 0, set again to transparent black.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // A top margin equal to the status bar height pushes the toolbar below the status bar.
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);

        //添加SKU属性的文本
        RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) addSkuAttrText.getLayoutParams();
        // Multiplying before the integer division keeps precision: on a 1080-pixel screen the
        // width is 300*1080/750 = 432 and the height 85*1080/750 = 122.
        textLayoutParams.width = 300 * screenWidth / 750;
        textLayoutParams.height = 85 * screenWidth / 750;
        // These margins mirror those of the save button (left 50 and right 25 units here, reversed
        // there), so the two buttons sit side by side with a 50-unit gap between them.
        textLayoutParams.setMargins(50 * screenWidth / 750, 30 * screenWidth / 750, 25 * screenWidth / 750, 60 * screenWidth / 750);
        addSkuAttrText.setLayoutParams(textLayoutParams);

        //保存按钮
        RelativeLayout.LayoutParams saveLayoutParams = (RelativeLayout.LayoutParams) saveBtnText.getLayoutParams();
        saveLayoutParams.width = 300 * screenWidth / 750;
        saveLayoutParams.height = 85 * screenWidth / 750;
        saveLayoutParams.setMargins(25 * screenWidth / 750, 30 * screenWidth / 750, 50 * screenWidth / 750, 60 * screenWidth / 750);
        saveBtnText.setLayoutParams(saveLayoutParams);
    }


}
