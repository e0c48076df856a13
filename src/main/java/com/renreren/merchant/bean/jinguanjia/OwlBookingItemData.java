/*
 * One booking record whose times, ids, status and contact fields are all kept as strings, exactly
 * as set, with no parsing or validation. The time fields have no format defined here, so comparing
 * bookBeginTime with bookEndTime means parsing them first.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

public class OwlBookingItemData implements Serializable {

	private String bookBeginTime;
	private String bookEndTime;
	/**
	 * cancelTime and cancelUserId stay null until set, and nothing here ties them to status.
	 */
	private String cancelTime;
	private String cancelUserId;
	private String content;
	private String createUserId;
	private String id;
	/**
	 * lastModifyTime is separate from owl_modifyTime; setting one does not change the other.
	 */
	private String lastModifyTime;
	private String mobile;
	/**
	 * owl_createTime, owl_modifyTime and _orgId keep their underscores in both field and accessor
	 * names, such as getOwl_createTime and get_orgId. Bean tools that map by accessor name
	 * therefore see exactly these names.
	 */
	private String owl_createTime;
	private String owl_modifyTime;
	private String source;
	/**
	 * A free string; no set of allowed values is enforced here.
	 */
	private String status;
	private String userId;
	private String userName;
	private String _orgId;

	public String getBookBeginTime() {
		return bookBeginTime;
	}

	public String getBookEndTime() {
		return bookEndTime;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public String getCancelUserId() {
		return cancelUserId;
	}

	public String getContent() {
		return content;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public String getId() {
		return id;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOwl_createTime() {
		return owl_createTime;
	}

	public String getOwl_modifyTime() {
		return owl_modifyTime;
	}

	public String getSource() {
		return source;
	}

	public String getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String get_orgId() {
		return _orgId;
	}

	public void setBookBeginTime(String bookBeginTime) {
		this.bookBeginTime = bookBeginTime;
	}

	public void setBookEndTime(String bookEndTime) {
		this.bookEndTime = bookEndTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public void setCancelUserId(String cancelUserId) {
		this.cancelUserId = cancelUserId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOwl_createTime(String owl_createTime) {
		this.owl_createTime = owl_createTime;
	}

	public void setOwl_modifyTime(String owl_modifyTime) {
		this.owl_modifyTime = owl_modifyTime;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void set_orgId(String _orgId) {
		this._orgId = _orgId;
	}

}
