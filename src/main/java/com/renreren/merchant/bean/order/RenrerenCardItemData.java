/*
 * Wraps one list of Data items; the getter returns the very list the setter stored, so changes
 * made through it show here.
 */
package com.renreren.merchant.bean.order;

import com.renreren.merchant.bean.template.Data;

import java.io.Serializable;
import java.util.List;

public class RenrerenCardItemData implements Serializable {
   private List<Data> textLinkList1;

    public List<Data> getTextLinkList1() {
        return textLinkList1;
    }

    public void setTextLinkList1(List<Data> textLinkList1) {
        this.textLinkList1 = textLinkList1;
    }
}
