package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

/**
 * Response of a booking request.
 */
public class BookingData implements Serializable {

}
