package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One payment record of a legacy order: payment name and pay state ("0" unpaid, "1" paid).
 */
public class PayRec implements Serializable {
    /**
     * state is text: compare it with "1" as a string to test for paid.
     */
    public String name;
    public String state;
}
