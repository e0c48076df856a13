/*
 * Holds a reply carrying a category attribute template: a status code, a message, and a Template
 * from the Goods package, referred to by its full package name. All three are stored as given, so
 * template is null when the reply has none.
 */
package com.renreren.merchant.bean.template;

import java.io.Serializable;

public class GetCatAttrTemplateResponse implements Serializable {
    private String code;
    private String msg;
    private com.renreren.merchant.bean.Goods.Template template;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public com.renreren.merchant.bean.Goods.Template getTemplate() {
        return template;
    }

    public void setTemplate(com.renreren.merchant.bean.Goods.Template template) {
        this.template = template;
    }
}
