package com.renreren.merchant.bean.order;

import java.io.Serializable;

/**
 * One tracking entry of a legacy express lookup; no caller reads its keys yet.
 */
public class LogisticsDetailsItem implements Serializable {
}
