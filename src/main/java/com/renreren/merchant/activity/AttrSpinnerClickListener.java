/*
 * Opens a dropdown of an attribute's standard values when the row's spinner box is tapped. Each
 * tap builds a new AttrPopup over options and passes it an AttrSpinnerItemCallback that points
 * back at this listener, so the callback can reach the activity, the attribute id, the option list
 * and the text view showing the choice.
 */
package com.renreren.merchant.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.bean.template.StandardValue;

import java.util.List;

import app.popup.AttrPopup;

public class AttrSpinnerClickListener implements View.OnClickListener {

    public final SpecAttrActivityV2 activity;

    public final List<StandardValue> options;

    public final String attrId;

    public final TextView textView;

    public final RelativeLayout anchorLayout;

    public AttrSpinnerClickListener(final SpecAttrActivityV2 activity, List<StandardValue> options, String attrId, TextView textView, RelativeLayout anchorLayout) {
        this.activity = activity;
        this.options = options;
        this.attrId = attrId;
        this.textView = textView;
        this.anchorLayout = anchorLayout;
    }

    @Override
    public void onClick(View v) {
        // A null or empty option list makes the tap do nothing.
        if (options != null && options.size() > 0) {
            AttrPopup attrSpinnerPopup = new AttrPopup(activity, options, new AttrSpinnerItemCallback(this));
            attrSpinnerPopup.showPopup();
            if (!attrSpinnerPopup.isShowing()) {
                attrSpinnerPopup.showAsDropDown(anchorLayout, 0, 0);
            }
        }

    }
}
