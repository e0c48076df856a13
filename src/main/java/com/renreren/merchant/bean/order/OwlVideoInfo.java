package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One video of a product or advert as the gateway sends it; no caller reads its keys yet.
 */
public class OwlVideoInfo implements Serializable {
}
