/*
 * One file record holding ids, a url and a creation time as strings, plus an isSelect flag.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;

public class MyWebPhotoesItemData implements Serializable {
	private String columnId;
	private String createTime;
	private String fileId;
	private String fileUrl;
	private String merchantId;
	private String pigeonFileId;
	/**
	 * Defaults to false, so a record counts as unselected until setSelect(true) is called. The
	 * accessor is isSelect() and the setter is setSelect().
	 */
	private boolean isSelect=false;

	public String getColumnId() {
		return columnId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getFileId() {
		return fileId;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getPigeonFileId() {
		return pigeonFileId;
	}

	public boolean isSelect() {
		return isSelect;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setPigeonFileId(String pigeonFileId) {
		this.pigeonFileId = pigeonFileId;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

}
