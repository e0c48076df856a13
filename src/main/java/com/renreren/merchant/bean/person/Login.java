/*
 * Stores the outcome of a merchant login as a mutable bean: a status code and message, the
 * merchant, department and user identity, the role, several platform-membership flags, profile
 * counters and an optional list of merchants. No accessor parses, validates or derives anything.
 * Numeric-looking values therefore stay text, and any field that is not set reads as null, except
 * isJingGuanJia, which starts false. Implementing Serializable lets Java serialization write the
 * object, but that also requires every object it holds to be serializable.
 */
package com.renreren.merchant.bean.person;

import com.renreren.merchant.bean.bigcustomers.BCMerchantInfoImpData;

import java.io.Serializable;
import java.util.List;

public class Login implements Serializable {

    /**
     * Raw status code and message of the reply. This class does not decide what counts as success,
     * so callers must check code themselves.
     */
    private String code;
    private String msg;

    private String merchantId;// 商户主键
    private String merchantName;
    private String logoUrl;
    private String departmentId;
    private String departmentName;
    private String userId;// 商户用户Id
    private String loginId;// 登陆账号ID
    private String userType;// 1：商户管理员 2：子账号

    /**
     * Display name for userType, set on its own and never derived from it, so the two only agree
     * if whoever fills the object sets both.
     */
    private String userTypeName;

    /**
     * The accessors are isJingGuanJia and setJingGuanJia, so bean-style tools see a property named
     * jingGuanJia rather than the field name.
     */
    private boolean isJingGuanJia = false;//标示 京官家 需要切换登录商家
    /**
     * Details for the switching case. It is null until setGuanjia_info is called, and the
     * underscore carries into the accessor names.
     */
    private OwlJinGuanJiaInfo guanjia_info;

    // 金管家用户信息（金管家登录和 getGuanJiaInfo 返回）
    private UserInfo userInfo;

//    0:表示不统购产品绑定 1：表示统购产品绑定
    private String isGuoguangProductBind;

    //0:表示非统购产品绑定附加信息  1：表示统购产品绑定登陆
    private String isGuoguangAdditional;

    /**
     * These counters are held as strings, so parse them and handle null or non-numeric text before
     * doing arithmetic or sorting.
     */
    private String fansAmount;// 粉丝
    private String praiseAmount;// 点赞
    private String softArticleAmount;// 软文
    private String formatCreateTime;

    // 中化用户标识(0=不是,1=是)
    private String isCscecUser;

    //        是否是石矿城用户(0是石矿城用户)
    private String isCsckcUser;

    //        是否是中国土地城市(0是)
    private String isCsclandUser;

//是否是团购平台用户 1是    0否
    private String isGroupPurchaseUser;

    /**
     * The membership flags are returned as raw strings and no shared convention is enforced, so
     * check each field's own meaning before comparing against "0" or "1".
     */
    public String getIsGroupPurchaseUser() {
        return isGroupPurchaseUser;
    }

    public void setIsGroupPurchaseUser(String isGroupPurchaseUser) {
        this.isGroupPurchaseUser = isGroupPurchaseUser;
    }

    public String getIsCscecUser() {
        return isCscecUser;
    }

    public void setIsCscecUser(String isCscecUser) {
        this.isCscecUser = isCscecUser;
    }

    public String getIsCsckcUser() {
        return isCsckcUser;
    }

    public void setIsCsckcUser(String isCsckcUser) {
        this.isCsckcUser = isCsckcUser;
    }

    public String getIsCsclandUser() {
        return isCsclandUser;
    }

    public void setIsCsclandUser(String isCsclandUser) {
        this.isCsclandUser = isCsclandUser;
    }

    public String getMsg() {
        return msg;
    }

    public String getCode() {
        return code;
    }

    /**
     * 是否为京官家.用于切换账号回调
     */
    public boolean isJingGuanJia() {
        return isJingGuanJia;
    }

    public void setJingGuanJia(boolean jingGuanJia) {
        isJingGuanJia = jingGuanJia;
    }

    public OwlJinGuanJiaInfo getGuanjia_info() {
        return guanjia_info;
    }

    public void setGuanjia_info(OwlJinGuanJiaInfo guanjia_info) {
        this.guanjia_info = guanjia_info;
    }

    /**
     * userInfo has only this getter and nothing in the class assigns it, so it stays null unless
     * it is filled through reflection.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }


    public String getIsGuoguangProductBind() {
        return isGuoguangProductBind;
    }

    public void setIsGuoguangProductBind(String isGuoguangProductBind) {
        this.isGuoguangProductBind = isGuoguangProductBind;
    }

    public String getIsGuoguangAdditional() {
        return isGuoguangAdditional;
    }

    public void setIsGuoguangAdditional(String isGuoguangAdditional) {
        this.isGuoguangAdditional = isGuoguangAdditional;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Declared among the accessors. setMerchantList keeps the caller's list reference, so later
     * changes to that list show through getMerchantList.
     */
    private List<BCMerchantInfoImpData> merchantList;

    public List<BCMerchantInfoImpData> getMerchantList() {
        return merchantList;
    }

    public void setMerchantList(List<BCMerchantInfoImpData> merchantList) {
        this.merchantList = merchantList;
    }

    /**
     * merchantId keys the merchant, while userId and loginId identify the signed-in user and
     * account. They are separate fields, and nothing checks that they belong together.
     */
    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }


    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getFansAmount() {
        return fansAmount;
    }

    public void setFansAmount(String fansAmount) {
        this.fansAmount = fansAmount;
    }

    public String getPraiseAmount() {
        return praiseAmount;
    }

    public void setPraiseAmount(String praiseAmount) {
        this.praiseAmount = praiseAmount;
    }

    public String getSoftArticleAmount() {
        return softArticleAmount;
    }

    public void setSoftArticleAmount(String softArticleAmount) {
        this.softArticleAmount = softArticleAmount;
    }

    public String getFormatCreateTime() {
        return formatCreateTime;
    }

    public void setFormatCreateTime(String formatCreateTime) {
        this.formatCreateTime = formatCreateTime;
    }


}
