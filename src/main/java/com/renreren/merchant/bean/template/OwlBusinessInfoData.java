package com.renreren.merchant.bean.template;

import java.io.Serializable;

/**
 * One business setting of the Owl backend: its value in args_value and, where the setting has
 * a second line, extra1.
 */
public class OwlBusinessInfoData implements Serializable {

    /**
     * The underscore name matches the key args_value; renaming the field loses the value.
     */
    private String args_value;
    private String extra1;

    public String getArgs_value() {
        return args_value;
    }

    public String getExtra1() {
        return extra1;
    }
}
