package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One record of an account log.
 */
public class AccountLogItemData implements Serializable {

}
