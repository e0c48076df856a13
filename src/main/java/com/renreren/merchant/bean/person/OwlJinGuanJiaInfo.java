/*
 * Carries organization details for a user marked by isGuanjiaUser: the flag kept as text, a
 * company name, a description and an orgId. The accessors store and return values unchanged.
 */
package com.renreren.merchant.bean.person;

import java.io.Serializable;

public class OwlJinGuanJiaInfo  implements Serializable {
    /**
     * Because the flag is a String, an unset flag reads as null rather than false.
     */
    private String isGuanjiaUser;//是否是京官家用户 1：是 0:否
    private String name;//公司名称
    private String desc;//公司描述
    private String orgId;

    public String getIsGuanjiaUser() {
        return isGuanjiaUser;
    }

    public void setIsGuanjiaUser(String isGuanjiaUser) {
        this.isGuanjiaUser = isGuanjiaUser;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
