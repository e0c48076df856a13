package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * Response listing the merchant's advertorials.
 */
public class AdvertorialData implements Serializable {

}
