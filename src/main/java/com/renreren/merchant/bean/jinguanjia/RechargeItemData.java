package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One record of the recharge administration list.
 */
public class RechargeItemData implements Serializable {

}
