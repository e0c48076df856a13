package com.renreren.merchant.bean.guoguang;

import java.io.Serializable;

/**
 * Response to binding or unbinding a supplier.
 */
public class BindSupplierData implements Serializable {

}
