package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * One entry of a booking's handling log.
 */
public class BookingDisposeLogData implements Serializable {

}
