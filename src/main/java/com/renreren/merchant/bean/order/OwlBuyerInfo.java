package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Buyer of a gateway order; no caller reads its keys yet.
 */
public class OwlBuyerInfo implements Serializable {
}
