package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * Reply to the legacy delivery package detail request; no caller reads its keys yet.
 */
public class OrderDeliveryPackageDetailData implements Serializable {
}
