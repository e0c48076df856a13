/*
 * Dismiss callback handed to AttrSelectDialog from the dropdown path; it holds the
 * AttrSpinnerItemCallback that created it.
 */
package com.renreren.merchant.activity;

import ka.AttrSelectDialog;

/**
 * dialog消失回调
 * */
public class DialogDismissCallback implements AttrSelectDialog.Callback{


    public final AttrSpinnerItemCallback itemCallback;

    public DialogDismissCallback(AttrSpinnerItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void onDismiss(Object... args) {

    }
}
