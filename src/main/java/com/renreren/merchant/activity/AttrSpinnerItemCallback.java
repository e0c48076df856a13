/*
 * Handles a tap on one entry of the attribute dropdown, reading the attribute id and name from
 * tags on the tapped view. The custom entry, id "-1", opens an AttrSelectDialog for this
 * attribute; any other entry writes its name into the spinner text. Either way the popup closes
 * and the activity rebuilds its SKU list.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.view.View;

import com.renreren.merchant.R;

import util.StringUtils;

import ka.AttrSelectDialog;

import qa.DialogUtils;

import app.popup.AttrPopup;

public class AttrSpinnerItemCallback implements AttrPopup.OnAttrClickListener {

    public final AttrSpinnerClickListener clickListener;

    public AttrSpinnerItemCallback(final AttrSpinnerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view, AttrPopup attrSpinnerPopup, Object... args) {
        String attrId = (String) view.getTag(R.id.attr_id);
        //标准值选中value
        String attrValue = (String) view.getTag(R.id.attr_value);
        //标准值名称
        String attrName = (String) view.getTag(R.id.attr_name);
        if(!StringUtils.isEmpty(attrId) && "-1".equals(attrId)){
            //弹出自定义规格内容部分
            Dialog dialog = new AttrSelectDialog(clickListener.activity, new DialogDismissCallback(this), clickListener.activity, clickListener.activity.merchantId, clickListener.activity.newProductId, clickListener.attrId, clickListener.options,R.style.chooseDialog);
            // The dialog is 660 by 370 units of a 750-unit screen width, e.g. 950 by 532 px when
            // screenWidth is 1080.
            DialogUtils.setDialogSize(clickListener.activity, dialog,660 * clickListener.activity.screenWidth / 750, 370 * clickListener.activity.screenWidth / 750);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }else{
            //记录选中态
            if(!StringUtils.isEmpty(attrName)){
                clickListener.textView.setText(attrName);
            }else{
                // A nameless entry shows the prompt text instead of an empty field.
                clickListener.textView.setText("请选择");
            }
        }
        if (attrSpinnerPopup != null && attrSpinnerPopup.isShowing()) {
            attrSpinnerPopup.dismiss();
        }
        //刷新sku列表
        clickListener.activity.refreshSkuList();
    }
}
