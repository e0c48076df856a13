/*
 * Holds one merchant's section of a cart: its buy items, the delivery rules and payment options on
 * offer, and the totals. All amounts and counts are kept as strings. Most getters return their
 * stored field. The selected-payment, selected-delivery and has-product-selected getters work
 * differently: each time they are called, they scan paymentList, availableDeliveryRuleResults or
 * buyItems for entries whose checked or selected flag is set. Changing those flags on the list
 * entries therefore changes what these getters report, with no recalculation step.
 */
package com.renreren.merchant.bean.jinguanjia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartItemData implements Serializable {

	/**
	 * Both getSelectedDeliveryPointId and the getSelectedDeliveryRule* getters search this list
	 * for checked entries.
	 */
	private ArrayList<DeliveryRule> availableDeliveryRuleResults;

	/**
	 * isHasProductSeleclt reads this list and looks for any checked entry.
	 */
	private ArrayList<BuyItem> buyItems;

	private String cartId;

	private String cartProductNum;

	private String finalPayAmount;
	private boolean hasProductSeleclt;
	private String isCrossBorder;

	private String isCrossDirectMail;
	private String merchantId;
	private String merchantName;
	private ArrayList<Payment> paymentList;
	private String selectePaymentId;

	private String selectePaymentName;

	private String selectedDeliveryPointId;

	private String selectedDeliveryRuleDescription;

	private String selectedDeliveryRuleId;
	private String selectedDeliveryRuleName;
	private String selectedDeliveryRuleTotalPrice;
	private String totalDeliveryFee;
	private String totalOrderProductPrice;
	private String totalPayPrice;

	/**
	 * The loop never breaks, so when several payments are checked the last one wins: with A
	 * (checked), B and C (checked), the result is C's payInterfaceId. Null entries are skipped. A
	 * null or empty list, or a list with nothing checked, gives "".
	 */
	public String getSelectePaymentId() {
		ArrayList<Payment> paymentList = getPaymentList();
		String result = "";
		if (paymentList != null && paymentList.size() > 0) {
			for (int i = 0; i < paymentList.size(); i++) {
				Payment payment = paymentList.get(i);
				if (payment != null && payment.isChecked()) {
					result = payment.getPayInterfaceId();
				}
			}
		}
		return result;
	}

	/**
	 * Runs the same scan as getSelectePaymentId but returns payInterfaceName. Both therefore pick
	 * the same payment, provided the list is not changed between the two calls.
	 */
	public String getSelectePaymentName() {
		ArrayList<Payment> paymentList = getPaymentList();
		String result = "";
		if (paymentList != null && paymentList.size() > 0) {
			for (int i = 0; i < paymentList.size(); i++) {
				Payment payment = paymentList.get(i);
				if (payment != null && payment.isChecked()) {
					result = payment.getPayInterfaceName();
				}
			}
		}
		return result;
	}

	/**
	 * Searches two levels deep. Only rules that are both checked and isSupportDP() are searched,
	 * and inside them the id of a selected DeliveryPointData is taken. Neither loop breaks, so the
	 * last selected point across all qualifying rules wins: rule 1 with point x selected and rule
	 * 2 with point y selected gives y. A checked rule with a null or empty point list adds
	 * nothing, leaving "".
	 */
	public String getSelectedDeliveryPointId() {
		ArrayList<DeliveryRule> availableDeliveryRuleResults = getAvailableDeliveryRuleResults();
		String result = "";
		if (availableDeliveryRuleResults != null && availableDeliveryRuleResults.size() > 0) {
			for (int i = 0; i < availableDeliveryRuleResults.size(); i++) {
				DeliveryRule rule = availableDeliveryRuleResults.get(i);
				if (rule != null && rule.isChecked() && rule.isSupportDP()) {
					List<DeliveryPointData> availableDeliveryPoints = rule.getAvailableDeliveryPoints();
					if (availableDeliveryPoints != null && availableDeliveryPoints.size() > 0) {
						for (int j = 0; j < availableDeliveryPoints.size(); j++) {
							DeliveryPointData deliveryPointData = availableDeliveryPoints.get(j);
							if (deliveryPointData != null && deliveryPointData.isSelected()) {
								result = deliveryPointData.getId();
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the description of the last checked rule, or "" if there is none. The Id, Name and
	 * TotalPrice getters below use the identical scan, so all four describe the same rule.
	 */
	public String getSelectedDeliveryRuleDescription() {
		ArrayList<DeliveryRule> availableDeliveryRuleResults = getAvailableDeliveryRuleResults();
		String result = "";
		if (availableDeliveryRuleResults != null && availableDeliveryRuleResults.size() > 0) {
			for (int i = 0; i < availableDeliveryRuleResults.size(); i++) {
				DeliveryRule rule = availableDeliveryRuleResults.get(i);
				if (rule != null && rule.isChecked()) {
					result = rule.getDescription();
				}
			}
		}
		return result;
	}

	/**
	 * The last checked rule wins here too: if r1 and r2 are both checked, this returns r2's
	 * ruleId.
	 */
	public String getSelectedDeliveryRuleId() {
		ArrayList<DeliveryRule> availableDeliveryRuleResults = getAvailableDeliveryRuleResults();
		String result = "";
		if (availableDeliveryRuleResults != null && availableDeliveryRuleResults.size() > 0) {
			for (int i = 0; i < availableDeliveryRuleResults.size(); i++) {
				DeliveryRule rule = availableDeliveryRuleResults.get(i);
				if (rule != null && rule.isChecked()) {
					result = rule.getRuleId();
				}
			}
		}
		return result;
	}

	public String getSelectedDeliveryRuleName() {
		ArrayList<DeliveryRule> availableDeliveryRuleResults = getAvailableDeliveryRuleResults();
		String result = "";
		if (availableDeliveryRuleResults != null && availableDeliveryRuleResults.size() > 0) {
			for (int i = 0; i < availableDeliveryRuleResults.size(); i++) {
				DeliveryRule rule = availableDeliveryRuleResults.get(i);
				if (rule != null && rule.isChecked()) {
					result = rule.getName();
				}
			}
		}
		return result;
	}

	/**
	 * Returns the rule's totalPrice string unparsed. It is "" when no rule is checked, so callers
	 * that parse it as a number must handle that case.
	 */
	public String getSelectedDeliveryRuleTotalPrice() {
		ArrayList<DeliveryRule> availableDeliveryRuleResults = getAvailableDeliveryRuleResults();
		String result = "";
		if (availableDeliveryRuleResults != null && availableDeliveryRuleResults.size() > 0) {
			for (int i = 0; i < availableDeliveryRuleResults.size(); i++) {
				DeliveryRule rule = availableDeliveryRuleResults.get(i);
				if (rule != null && rule.isChecked()) {
					result = rule.getTotalPrice();
				}
			}
		}
		return result;
	}

	/**
	 * Unlike the other derived getters, this one stops at the first checked item, since one is
	 * enough. Null items are skipped, and a null or empty buyItems gives false.
	 */
	public boolean isHasProductSeleclt() {
		ArrayList<BuyItem> buyItems = getBuyItems();
		boolean result = false;
		if (buyItems != null && buyItems.size() > 0) {
			for (int i = 0; i < buyItems.size(); i++) {
				BuyItem buyItem = buyItems.get(i);
				if (buyItem != null && buyItem.isChecked()) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns the stored list itself, so changing its entries' checked flags through this
	 * reference affects the derived getters.
	 */
	public ArrayList<DeliveryRule> getAvailableDeliveryRuleResults() {
		return availableDeliveryRuleResults;
	}

	public ArrayList<BuyItem> getBuyItems() {
		return buyItems;
	}

	public String getCartId() {
		return cartId;
	}

	public String getCartProductNum() {
		return cartProductNum;
	}

	public String getFinalPayAmount() {
		return finalPayAmount;
	}

	public String getIsCrossBorder() {
		return isCrossBorder;
	}

	public String getIsCrossDirectMail() {
		return isCrossDirectMail;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public ArrayList<Payment> getPaymentList() {
		return paymentList;
	}

	public String getTotalDeliveryFee() {
		return totalDeliveryFee;
	}

	public String getTotalOrderProductPrice() {
		return totalOrderProductPrice;
	}

	public String getTotalPayPrice() {
		return totalPayPrice;
	}

	/**
	 * Replacing the list replaces the selection too, because selection is read from each entry's
	 * own flags.
	 */
	public void setAvailableDeliveryRuleResults(ArrayList<DeliveryRule> availableDeliveryRuleResults) {
		this.availableDeliveryRuleResults = availableDeliveryRuleResults;
	}

	public void setBuyItems(ArrayList<BuyItem> buyItems) {
		this.buyItems = buyItems;
	}

	public void setCartId(String cartId) {
		this.cartId = cartId;
	}

	public void setCartProductNum(String cartProductNum) {
		this.cartProductNum = cartProductNum;
	}

	public void setFinalPayAmount(String finalPayAmount) {
		this.finalPayAmount = finalPayAmount;
	}

	public void setHasProductSeleclt(boolean hasProductSeleclt) {
		this.hasProductSeleclt = hasProductSeleclt;
	}

	public void setIsCrossBorder(String isCrossBorder) {
		this.isCrossBorder = isCrossBorder;
	}

	public void setIsCrossDirectMail(String isCrossDirectMail) {
		this.isCrossDirectMail = isCrossDirectMail;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setPaymentList(ArrayList<Payment> paymentList) {
		this.paymentList = paymentList;
	}

	public void setSelectePaymentId(String selectePaymentId) {
		this.selectePaymentId = selectePaymentId;
	}

	public void setSelectePaymentName(String selectePaymentName) {
		this.selectePaymentName = selectePaymentName;
	}

	public void setSelectedDeliveryPointId(String selectedDeliveryPointId) {
		this.selectedDeliveryPointId = selectedDeliveryPointId;
	}

	public void setSelectedDeliveryRuleDescription(String selectedDeliveryRuleDescription) {
		this.selectedDeliveryRuleDescription = selectedDeliveryRuleDescription;
	}

	public void setSelectedDeliveryRuleId(String selectedDeliveryRuleId) {
		this.selectedDeliveryRuleId = selectedDeliveryRuleId;
	}

	public void setSelectedDeliveryRuleName(String selectedDeliveryRuleName) {
		this.selectedDeliveryRuleName = selectedDeliveryRuleName;
	}

	public void setSelectedDeliveryRuleTotalPrice(String selectedDeliveryRuleTotalPrice) {
		this.selectedDeliveryRuleTotalPrice = selectedDeliveryRuleTotalPrice;
	}

	public void setTotalDeliveryFee(String totalDeliveryFee) {
		this.totalDeliveryFee = totalDeliveryFee;
	}

	public void setTotalOrderProductPrice(String totalOrderProductPrice) {
		this.totalOrderProductPrice = totalOrderProductPrice;
	}

	public void setTotalPayPrice(String totalPayPrice) {
		this.totalPayPrice = totalPayPrice;
	}

}
