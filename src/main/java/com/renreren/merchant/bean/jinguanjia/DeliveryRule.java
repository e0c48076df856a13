/*
 * Describes one delivery option for a cart, with its price as a string and an optional list of
 * delivery points. CartItemData reads the rule whose isChecked flag is set. It looks into
 * availableDeliveryPoints only when supportDP is also true.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.List;

public class DeliveryRule implements Serializable {

	/**
	 * CartItemData searches this list only when this rule is checked and supportDP is true.
	 */
	private List<DeliveryPointData> availableDeliveryPoints;
	private String deliveryWayId;
	private String description;
	private boolean enableCOD;
	/**
	 * Starts false, so a new rule counts as unselected until setChecked(true) is called.
	 */
	private boolean isChecked=false;
	private String name;

	private String ruleId;
	private boolean supportDP;
	private String totalPrice;

	public List<DeliveryPointData> getAvailableDeliveryPoints() {
		return availableDeliveryPoints;
	}

	public String getDeliveryWayId() {
		return deliveryWayId;
	}

	public String getDescription() {
		return description;
	}

	public String getName() {
		return name;
	}

	public String getRuleId() {
		return ruleId;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public boolean isEnableCOD() {
		return enableCOD;
	}

	public boolean isSupportDP() {
		return supportDP;
	}

	public void setAvailableDeliveryPoints(List<DeliveryPointData> availableDeliveryPoints) {
		this.availableDeliveryPoints = availableDeliveryPoints;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setDeliveryWayId(String deliveryWayId) {
		this.deliveryWayId = deliveryWayId;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEnableCOD(boolean enableCOD) {
		this.enableCOD = enableCOD;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRuleId(String ruleId) {
		this.ruleId = ruleId;
	}

	public void setSupportDP(boolean supportDP) {
		this.supportDP = supportDP;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

}
