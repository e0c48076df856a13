/*
 * Shows one after-sale return order to a merchant and lets the merchant act on it. initViews binds
 * the views and sizes the action buttons. initData reads the order identifiers from the launching
 * Intent and sends the detail request, whose response arrives in onSuccess as request id 8;
 * onSuccess fills every section and uses the order's close state to choose which action bar is
 * visible. Action buttons open confirmation dialogs, and their listener callbacks send one of four
 * action requests (ids 14, 9, 15, 22); a successful action reloads the detail. Pull-to-refresh
 * reloads the detail too.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import okhttp3.ResponseBody;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.GetReturnOrderData;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.ReturnItem;
import com.renreren.merchant.bean.order.ReturnOrder;
import com.renreren.merchant.bean.order.ReturnPayRecsData;

import app.api.ServerUrls;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import dialog.CertifyPassDialog;
import dialog.CertifyRejectDialog;
import dialog.NoReturnGoodsDialog;
import dialog.ReturnOrderGenDialog;
import dialog.WarehousingDialog;

import b4.ImageLoader;
import callback.ResponseCallback;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DateUtils;
import util.NumberUtil;
import util.ScreenHelper;
import util.SharedPrefs;
import util.StringUtils;

import toast.ToastUtils;

/**
 * 退货单详情
 */
public class ReturnsDetailActivityV2 extends RenreRenBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
		View.OnClickListener, ResponseCallback, CertifyRejectDialog.OnCertifyRejectListener,
		CertifyPassDialog.OnCertifyPassListener, WarehousingDialog.WarehousingListener,
		NoReturnGoodsDialog.NoReturnGoodsListener, ReturnOrderGenDialog.ReturnOrderGenListener {

	/** app的session store */
	public SharedPrefs m_sessionStore;
	/** 图片下载工具 */
	public ImageLoader imageLoader;
	/** 状态栏辅助工具类 */
	public ScreenHelper statusBarHelper;
	/**
	 * Width reported by ScreenHelper, filled in adjustButtonLayouts. It is the base for sizing the
	 * action buttons against a 750-unit design width.
	 */
	public int screenWidth;
	/**
	 * Status bar height from ScreenHelper. It becomes the toolbar's top margin so the toolbar
	 * starts below the status bar.
	 */
	public int statusBarHeight;

	/**
	 * Created once in initViews and reused to inflate one row per returned item and one row per
	 * payment record on every detail load.
	 */
	public LayoutInflater layoutInflater;

	/**
	 * Toolbar container. adjustButtonLayouts pushes its top margin down by statusBarHeight.
	 */
	public RelativeLayout toolbarRelativeLayout;
	public ImageView backImageView;
	public TextView titleTextView;
	/**
	 * Passed, with its drawable cast to AnimationDrawable, to every serviceHelper request. The
	 * layout must give this view an AnimationDrawable or each request method throws
	 * ClassCastException before sending. It is assigned in initViews, so initViews must run before
	 * any request.
	 */
	public ImageView loadingImg;
	/**
	 * Pull-to-refresh container; onRefresh is registered on it in initViews.
	 */
	public SwipeRefreshLayout swipeRefreshLayout;

	/** 操作人 */
	public String operationCode;
	/** 退货单ID */
	public String returnOrderId;
	/** 退货单别名又称为退货单号 */
	public String returnOrderAliasCode;
	/** 退货单号 */
	public TextView returnOrderNumValTextView;
	/** 订单号 */
	public TextView orderNumValTextView;
	/**父单号布局*/
	public RelativeLayout parentOrderRelativeLayout;
	/**父单号*/
	public TextView parentOrderValTextView;
	/** 售后原因 */
	public TextView reasonValTextView;
	/**
	 * Reason name kept from the most recent detail response; an empty or missing value is stored
	 * as received.
	 */
	public String reasonName;
	/** 申请人 */
	public TextView applicantUserIdValTextView;
	/** 申请时间 */
	public TextView applicantTimeValTextView;
	/** 商品列表父布局 */
	public LinearLayout goodsLinearLayout;
	/** 退款信息标题 */
	public TextView payInfoHeaderTextView;
	/** 支付状态顶部标题 */
	public LinearLayout payStateTitleLinearLayout;
	/** 付款信息列表 */
	public LinearLayout payDetailInfoLinearLayout;
	/** 商品退款金额布局 */
	public RelativeLayout goodsReturnMoneyRelativeLayout;
	/** 商品退款金额 */
	public TextView goodsReturnMoneyValTextView;
	/** 运费退款金额布局 */
	public RelativeLayout freightReturnMoneyRelativeLayout;
	/** 运费退款金额 */
	public TextView freightReturnMoneyValTextView;
	/** 商品退款总额 */
	public RelativeLayout allReturnMoneyRelativeLayout;
	/** 商品退款总额 */
	public TextView allReturnMoneyValTextView;
	/** 实际退款总额 */
	public RelativeLayout factReturnMoneyRelativeLayout;
	/** 实际退款总额 */
	public TextView factReturnMoneyValTextView;
	/** 凭证图片 */
	public TextView returnImageHeaderTextView;
	/** 凭证图片父布局 */
	public RelativeLayout returnImageRelativeLayout;
	/** 图片1 */
	public ImageView returnImage1;
	/** 图片2 */
	public ImageView returnImage2;
	/** 图片3 */
	public ImageView returnImage3;
	/** 图片地址列表 */
	public ArrayList<String> imageUrls;
	/** 客户备注说明前面的提示信息布局 */
	public TextView customerRemarksDesTextView;
	/** 客户备注说明 */
	public TextView customerRemarksValTextView;
	/** 快递名称父布局 */
	public RelativeLayout expressNameRelativeLayout;
	/** 快递名称 */
	public TextView expressNameValTextView;
	/** 快递编号父布局 */
	public RelativeLayout expressNumRelativeLayout;
	/** 快递编号 */
	public TextView expressNumValTextView;
	/** 退货人 */
	public RelativeLayout contactRelativeLayout;
	/** 退货人 */
	public TextView contactValTextView;
	/** 退货人电话布局 */
	public RelativeLayout contactTelRelativeLayout;
	/** 退货人电话 */
	public TextView contactTelValTextView;
	/** 审核状态布局 */
	public RelativeLayout certifyStatusRelativeLayout;
	/** 审核状态 */
	public TextView certifyStatusValTextView;
	/** 退款状态布局 */
	public RelativeLayout refundStatusRelativeLayout;
	/** 退款状态 */
	public TextView refundStatusValTextView;
	/**是否需要退货的布局*/
	public RelativeLayout needReturnGoodsRelativeLayout;
	/**是否需要退货*/
	public TextView needReturnGoodsValTextView;
	/** 货物状态 */
	public RelativeLayout goodReceivedRelativeLayout;
	/** 货物状态 */
	public TextView goodReceivedValTextView;
	/** 关闭状态布局 */
	public RelativeLayout closeStateRelativeLayout;
	/** 关闭状态 */
	public TextView closeStateValTextView;
	/**审核布局*/
	public RelativeLayout certifyRelativeLayout;
	/**驳回按钮*/
	public TextView certifyRejectTextView;
	/**通过按钮*/
	public TextView certifyPassTextView;
	/**是否收到货布局*/
	public RelativeLayout goodsStateRelativeLayout;
	/**无需退货*/
	public TextView noNeedReturnGoodsTextView;
	/**入库*/
	public TextView storageTextView;
	/**生成退款单*/
	public TextView genRefundOrderTextView;

	/**
	 * Routes every registered click. Image taps open the viewer at the tapped slot's index. Action
	 * taps build a fresh dialog with this activity as both context and listener, so the dialog's
	 * confirmation comes back through onReject, onPass, onNoReturnGoodsConfirm,
	 * onWarehousingConfirm or onReturnOrderGenConfirm.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backImageView:
			this.finish();
			break;
		case R.id.returnImage1:
			// Each slot checks the list size against its own index, because onSuccess fills slots
			// in list order. With two URLs, tapping slot 3 does nothing, while slots 1 and 2 open
			// the viewer at index 0 or 1.
			if(imageUrls != null && imageUrls.size() > 0){
				this.openBigImageViewer(imageUrls, 0);
			}
			break;
		case R.id.returnImage2:
			if(imageUrls != null && imageUrls.size() > 1){
				this.openBigImageViewer(imageUrls, 1);
			}
			break;
		case R.id.returnImage3:
			if(imageUrls != null && imageUrls.size() > 2){
				this.openBigImageViewer(imageUrls, 2);
			}
			break;
		case R.id.certifyRejectTextView:
			// The dialog is a new instance on every tap, so isShowing is checked on an object that
			// was just created. The written reason comes back through onReject.
			CertifyRejectDialog certifyRejectDialog = new CertifyRejectDialog(this, this, R.style.chooseDialog);
			if (!certifyRejectDialog.isShowing()) {
				certifyRejectDialog.show();
			}
			break;
		case R.id.certifyPassTextView:
			CertifyPassDialog certifyPassDialog = new CertifyPassDialog(this, this, R.style.chooseDialog);
			if (!certifyPassDialog.isShowing()) {
				certifyPassDialog.show();
			}
			break;
		case R.id.noNeedReturnGoodsTextView:
			// Used for orders whose close state is pass or returning, since onSuccess shows the
			// goods state bar only then. Confirmation calls requestNotNeedReturnGoods.
			NoReturnGoodsDialog noReturnGoodsDialog = new NoReturnGoodsDialog(this, this, R.style.chooseDialog);
			if (!noReturnGoodsDialog.isShowing()) {
				noReturnGoodsDialog.show();
			}
			break;
		case R.id.storageTextView:
			// Shares the goods state bar with the no-return button. Confirmation arrives in
			// onWarehousingConfirm.
			WarehousingDialog warehousingDialog = new WarehousingDialog(this, this, R.style.chooseDialog);
			if (!warehousingDialog.isShowing()) {
				warehousingDialog.show();
			}
			break;
		case R.id.genRefundOrderTextView:
			// Visible only when the close state is waitrefund. Confirmation sends request id 22.
			ReturnOrderGenDialog returnOrderGenDialog = new ReturnOrderGenDialog(this, this, R.style.chooseDialog);
			if (!returnOrderGenDialog.isShowing()) {
				returnOrderGenDialog.show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The first argument from the reject dialog is cast to String as the written reason. An empty
	 * or null reason shows a toast asking for one and sends nothing, so "reject" only reaches the
	 * server with a non-empty reason.
	 */
	@Override
	public void onReject(View view, Object... objs) {
		String reason = (String)objs[0];
		if(!StringUtils.isEmpty(reason)){
			this.requestCertify("reject", reason);
		}
		else{
			ToastUtils.show(this, "请填写不通过原因");
		}
	}

	/**
	 * Sends "pass" with an empty reason string, so the reason key is still present in the request
	 * JSON, just as it is for a reject.
	 */
	@Override
	public void onPass(View view, Object... objs) {
		this.requestCertify("pass", "");
	}
	
	/**
	 * Any dialog arguments are ignored. Confirming only triggers the warehousing request, whose
	 * result is handled under case 9.
	 */
	@Override
	public void onWarehousingConfirm(View view, Object... objs) {
		this.requestWarehousing();
	}
	
	/**
	 * Confirmation triggers request id 15; the dialog arguments are not read.
	 */
	@Override
	public void onNoReturnGoodsConfirm(View view, Object... objs) {
		this.requestNotNeedReturnGoods();
	}
	
	/**
	 * Confirmation triggers request id 22; the dialog arguments are not read.
	 */
	@Override
	public void onReturnOrderGenConfirm(View view, Object... objs) {
		this.requestGenRefundOrder();
	}

	@Override
	public void onFailure(int index) {
		
	}

	@Override
	public void onError(int w, int h) {
		
	}

	/**
	 * promptId is the id each request method passes to serviceHelper.request, so it selects the
	 * parser. Id 8 is the detail load and fills the whole screen. Ids 14, 9, 15 and 22 are the
	 * actions and share one generic result handler. Any other id is ignored.
	 */
	@Override
	public void onSuccess(int promptId, retrofit2.Response req, Object respData) {
		switch (promptId) {
		// 退货单详情
		case 8:
			// The body is decoded with IsidUtils.readEncryptedBody and then parsed by Gson. An
			// empty body, a null parse, a code other than "0" or null data each show a toast and
			// finish the activity, so the screen never stays open without an order.
			String returnOrderDetailJson = IsidUtils.readEncryptedBody((ResponseBody)respData);
			if(!StringUtils.isEmpty(returnOrderDetailJson)){
				Gson gh = new Gson();
				GetReturnOrderData returnOrderData = gh.fromJson(returnOrderDetailJson,
						GetReturnOrderData.class);
				if(returnOrderData != null){
					String errcode = returnOrderData.getCode();
					// Only the exact string "0" counts as success. For example, "1" or "00" falls
					// into the message branch and closes the screen.
					if(!StringUtils.isEmpty(errcode) && "0".equals(errcode)){
						ReturnOrder returnOrder = returnOrderData.getData();
						if(returnOrder != null){
							// 退货单号
							String returnOrderCode = returnOrder.getReturn_order_code();
							if(!StringUtils.isEmpty(returnOrderCode)){
								// Every text field is overwritten on each load, with "" when the
								// value is missing. Reloads after actions reuse the same views, so
								// skipping the blank write would leave stale values from the
								// previous load.
								returnOrderNumValTextView.setText(returnOrderCode);
							}
							else{
								returnOrderNumValTextView.setText("");
							}
							// 订单号
							String orderCode = returnOrder.getOrder_code();
							if(!StringUtils.isEmpty(orderCode)){
								orderNumValTextView.setText(orderCode);
							}
							else{
								orderNumValTextView.setText("");
							}
							// 父单号
							String parentOrderCode = returnOrder.getParent_order_code();
							// The parent order row is hidden entirely when there is no parent
							// code, instead of showing an empty value.
							if(!StringUtils.isEmpty(parentOrderCode)){
								parentOrderRelativeLayout.setVisibility(View.VISIBLE);
								parentOrderValTextView.setText(parentOrderCode);
							}
							else{
								parentOrderRelativeLayout.setVisibility(View.GONE);
								parentOrderValTextView.setText("");
							}
							// 原因
							reasonName = returnOrder.getReason_name();
							if(!StringUtils.isEmpty(reasonName)){
								reasonValTextView.setText(reasonName);
							}
							else{
								reasonValTextView.setText("");
							}
							// 申请人
							String userCode = returnOrder.getUser_id();
							if(!StringUtils.isEmpty(userCode)){
								applicantUserIdValTextView.setText(userCode);
							}
							else{
								applicantUserIdValTextView.setText("");
							}
							// 申请时间
							String returnTime = returnOrder.getOwl_createTime();
							if(!StringUtils.isEmpty(returnTime)){
								// The raw creation time string is formatted by
								// DateUtils.formatDate before display.
								applicantTimeValTextView.setText(DateUtils.formatDate(returnTime));
							}
							else{
								applicantTimeValTextView.setText("");
							}
							// 展示商品
							List<ReturnItem> returnItems = returnOrder.getItems();
							// 有商品
							if(returnItems != null && returnItems.size() > 0){
								goodsLinearLayout.setVisibility(View.VISIBLE);
								if(goodsLinearLayout != null){
									goodsLinearLayout.removeAllViews();
								}
								for(int i = 0; i < returnItems.size(); i++){
									ReturnItem returnItem = returnItems.get(i);
									if(returnItem != null){
										// Inflating with a null parent means the root layout
										// parameters from the row XML are not resolved against
										// goodsLinearLayout; addView then supplies default
										// parameters.
										View goodView = layoutInflater.inflate(R.layout.item_return_details_v2, null);
										// 商品图片
										SimpleDraweeView productImageView = (SimpleDraweeView)goodView.findViewById(R.id.productImageView);
										List<OwlImageInfo> imageInfos = returnItem.getIcon();
										if(imageInfos != null && imageInfos.size() > 0){
											OwlImageInfo imageInfo = imageInfos.get(0);
											if(imageInfo != null){
												final String imageUrl =  imageInfo.getThumbUrl();
												if(!StringUtils.isEmpty(imageUrl)){
													productImageView.setImageURI(Uri.parse(ServerUrls.resizeImageUrl(imageUrl, -1, -1)));
												}
												else{
													productImageView.setImageURI(Uri.parse("res://"+ 
															this.getPackageName() +"/2131558427"));
												}
											}
											else{
												productImageView.setImageURI(Uri.parse("res://"+ 
														this.getPackageName() +"/2131558427"));
											}
										}
										else{
											productImageView.setImageURI(Uri.parse("res://"+ 
													this.getPackageName() +"/2131558427"));
										}
										// 商品名称
										TextView productNameTextView = (TextView)goodView.findViewById(R.id.productNameTextView);
										String productName = returnItem.getName();
										if(!StringUtils.isEmpty(productName)){
											productNameTextView.setText(productName);
										}
										else{
											productNameTextView.setText("");
										}
										// 规格名称
										TextView skuNameTextView = (TextView)goodView.findViewById(R.id.skuNameTextView);
										String skuName = returnItem.getSkuName();
										if(!StringUtils.isEmpty(skuName)){
											skuNameTextView.setText(skuName);
										}
										else{
											skuNameTextView.setText("");
										}
										// 商品价格 × 个数
										TextView productCountTextView = (TextView)goodView.findViewById(R.id.productCountTextView);
										// Builds the "price X count" line. A numeric price is
										// formatted by NumberUtil.formatPrice after the currency
										// symbol, and a non-numeric price is shown raw after the
										// symbol. A missing price drops the symbol and price
										// entirely, and a missing count prints 0. For example,
										// price "12.5" and amount "3" give the symbol, then
										// formatPrice(12.5), then "X3"; no price and no amount
										// give "X0".
										String productPriceStr = returnItem.getUnit_price();
										String productCountStr = returnItem.getAmount();
										if(!StringUtils.isEmpty(productPriceStr)){
											if(StringUtils.isNumeric(productPriceStr)){
												if(!StringUtils.isEmpty(productCountStr)){
													productCountTextView.setText(StringUtils.getCurrencySymbol() 
															+ NumberUtil.formatPrice(Double.valueOf(productPriceStr)) 
															+ "X" + productCountStr);
												}
												else{
													productCountTextView.setText(StringUtils.getCurrencySymbol() 
															+ NumberUtil.formatPrice(Double.valueOf(productPriceStr)) 
															+ "X" + "0");
												}
											}
											else{
												if(!StringUtils.isEmpty(productCountStr)){
													productCountTextView.setText(StringUtils.getCurrencySymbol() + productPriceStr 
															+ "X" + productCountStr);
												}
												else{
													productCountTextView.setText(StringUtils.getCurrencySymbol() + productPriceStr 
															+ "X" + "0");
												}
											}
										}
										else{
											if(!StringUtils.isEmpty(productCountStr)){
												productCountTextView.setText("X" + productCountStr);
											}
											else{
												productCountTextView.setText("X" + "0");
											}
										}
										// 售后数量
										TextView afterSaleNumValTextView = (TextView)goodView.findViewById(R.id.afterSaleNumValTextView);
										// Reads the same amount field as the count line above, and
										// shows "0" when it is empty.
										String afterSaleNum = returnItem.getAmount();
										if(!StringUtils.isEmpty(afterSaleNum)){
											afterSaleNumValTextView.setText(afterSaleNum);
										}
										else{
											afterSaleNumValTextView.setText("0");
										}
										// 售后价格
										TextView afterSalePriceValTextView = (TextView)goodView.findViewById(R.id.afterSalePriceValTextView);
										// Numeric totals are formatted like the unit price, and
										// non-numeric ones are shown raw after the symbol. A
										// missing total shows a fixed no-price text instead of a
										// currency value.
										String afterSalePriceStr = returnItem.getTotal_price();
										if(!StringUtils.isEmpty(afterSalePriceStr)){
											if(StringUtils.isNumeric(afterSalePriceStr)){
												afterSalePriceValTextView.setText(StringUtils.getCurrencySymbol() 
														+ NumberUtil.formatPrice(Double.valueOf(afterSalePriceStr)));
											}
											else{
												afterSalePriceValTextView.setText(StringUtils.getCurrencySymbol() + afterSalePriceStr);
											}
										}
										else{
											afterSalePriceValTextView.setText("暂无价格");
										}
										// Rows are appended in list order; null entries are
										// skipped without leaving a gap.
										goodsLinearLayout.addView(goodView);
									}
								}
							}
							else{
								goodsLinearLayout.setVisibility(View.GONE);
							}
							// 支付信息
							List<ReturnPayRecsData> payDatas = returnOrder.getReturn_pay_recs();
							// The payment header, the column title row and the record list are
							// shown or hidden together. The list is emptied before refilling, so
							// repeated loads do not stack records.
							if(payDatas != null && payDatas.size() > 0){
								payInfoHeaderTextView.setVisibility(View.VISIBLE);
								payStateTitleLinearLayout.setVisibility(View.VISIBLE);
								payDetailInfoLinearLayout.setVisibility(View.VISIBLE);
								if(payDetailInfoLinearLayout != null){
									payDetailInfoLinearLayout.removeAllViews();
								}
								for(int i = 0; i < payDatas.size(); i++){
									ReturnPayRecsData returnPayRecsData = payDatas.get(i);
									if(returnPayRecsData != null){
										View payView = layoutInflater.inflate(R.layout.item_refund_details_v2, null);
										// 收取货款
										TextView payMoneyTextView = (TextView)payView.findViewById(R.id.payMoneyTextView);
										// The amount is shown exactly as received, without the
										// currency symbol or the formatPrice call used for item
										// prices.
										String payMoney = returnPayRecsData.getAmount();
										if(!StringUtils.isEmpty(payMoney)){
											payMoneyTextView.setText(payMoney);
										}
										else{
											payMoneyTextView.setText("");
										}
										// 支付类型
										TextView payStyleTextView = (TextView)payView.findViewById(R.id.payStyleTextView);
										String payStyle = returnPayRecsData.getInterfaceName();
										if(!StringUtils.isEmpty(payStyle)){
											payStyleTextView.setText(payStyle);
										}
										else{
											payStyleTextView.setText("");
										}
										// 支付状态
										TextView payStatuTextView = (TextView)payView.findViewById(R.id.payStatuTextView);
										String payStatu = returnPayRecsData.getPayState();
										if(!StringUtils.isEmpty(payStatu)){
											// Only the state "paid" gets a label. Any other
											// non-empty state shows blank, just like a missing
											// one.
											if("paid".equals(payStatu)){
												payStatuTextView.setText("已支付");
											}
											else{
												payStatuTextView.setText("");
											}
										}
										else{
											payStatuTextView.setText("");
										}
										payDetailInfoLinearLayout.addView(payView);
									}
								}
							}
							else{
								payInfoHeaderTextView.setVisibility(View.GONE);
								payStateTitleLinearLayout.setVisibility(View.GONE);
								payDetailInfoLinearLayout.setVisibility(View.GONE);
							}
							// 商品退款金额
							String goodsReturnMoney = returnOrder.getProduct_refund_price();
							if(!StringUtils.isEmpty(goodsReturnMoney)){
								goodsReturnMoneyRelativeLayout.setVisibility(View.VISIBLE);
								goodsReturnMoneyValTextView.setText(goodsReturnMoney);
							}
							else{
								goodsReturnMoneyRelativeLayout.setVisibility(View.GONE);
								goodsReturnMoneyValTextView.setText("");
							}
							// 运费退款金额
							String freightReturnMoney = returnOrder.getDelivery_refund_price();
							if(!StringUtils.isEmpty(freightReturnMoney)){
								freightReturnMoneyRelativeLayout.setVisibility(View.VISIBLE);
								freightReturnMoneyValTextView.setText(freightReturnMoney);
							}
							else{
								freightReturnMoneyRelativeLayout.setVisibility(View.GONE);
								freightReturnMoneyValTextView.setText("");
							}
							// 商品退款总额
							String allReturnMoney = returnOrder.getTotal_refund_price();
							if(!StringUtils.isEmpty(allReturnMoney)){
								allReturnMoneyRelativeLayout.setVisibility(View.VISIBLE);
								allReturnMoneyValTextView.setText(allReturnMoney);
							}
							else{
								allReturnMoneyRelativeLayout.setVisibility(View.GONE);
								allReturnMoneyValTextView.setText("");
							}
							// 实际退款总额
							String factReturnMoney = returnOrder.getFact_refund_price();
							if(!StringUtils.isEmpty(factReturnMoney)){
								factReturnMoneyRelativeLayout.setVisibility(View.VISIBLE);
								factReturnMoneyValTextView.setText(factReturnMoney);
							}
							else{
								factReturnMoneyRelativeLayout.setVisibility(View.GONE);
								factReturnMoneyValTextView.setText("");
							}
							// 凭证图片
							if(imageUrls != null && imageUrls.size() > 0){
								// The image URL list is rebuilt from scratch on every load, so
								// onClick always works with the URLs of the latest response.
								imageUrls.clear();
								imageUrls = null;
							}
							imageUrls = new ArrayList<String>();
							List<OwlImageInfo>descImages = returnOrder.getDesc_images();
							if(descImages != null && descImages.size() > 0){
								// Only non-empty thumbnail URLs are kept, so the list has no gaps
								// and index i maps to image slot i+1. Every URL is kept, but only
								// the first three have slots; the viewer opened from onClick still
								// receives the whole list.
								for(int i = 0; i < descImages.size(); i++){
									OwlImageInfo descImageInfo = descImages.get(i);
									if(descImageInfo != null){
										String url = descImageInfo.getThumbUrl();
										if(!StringUtils.isEmpty(url)){
											imageUrls.add(url);
										}
									}
								}
							}
							// The header and the image row appear only when at least one usable
							// URL was collected. Slots 2 and 3 are checked against the list size
							// before their index is read.
							if(imageUrls != null && imageUrls.size() > 0){
								returnImageHeaderTextView.setVisibility(View.VISIBLE);
								returnImageRelativeLayout.setVisibility(View.VISIBLE);
								// 1
								String url1 = imageUrls.get(0);
								if(!StringUtils.isEmpty(url1)){
									returnImage1.setVisibility(View.VISIBLE);
									// Images load through imageLoader, the application's
									// cacheHelper, using the same resizeImageUrl call with -1, -1
									// as the product thumbnails.
									imageLoader.displayImage(ServerUrls.resizeImageUrl(url1, -1, -1), returnImage1);
								}
								else{
									returnImage1.setVisibility(View.INVISIBLE);
								}
								// 2
								if(imageUrls.size() > 1){
									String url2 = imageUrls.get(1);
									if(!StringUtils.isEmpty(url2)){
										returnImage2.setVisibility(View.VISIBLE);
										imageLoader.displayImage(ServerUrls.resizeImageUrl(url2, -1, -1), returnImage2);
									}
									else{
										returnImage2.setVisibility(View.INVISIBLE);
									}
								}
								// 3
								if(imageUrls.size() > 2){
									String url3 = imageUrls.get(2);
									if(!StringUtils.isEmpty(url3)){
										returnImage3.setVisibility(View.VISIBLE);
										imageLoader.displayImage(ServerUrls.resizeImageUrl(url3, -1, -1), returnImage3);
									}
									else{
										returnImage3.setVisibility(View.INVISIBLE);
									}
								}
							}
							else{
								returnImageHeaderTextView.setVisibility(View.GONE);
								returnImageRelativeLayout.setVisibility(View.GONE);
							}
							// 备注
							String memo = returnOrder.getMemo();
							// Only the label view's visibility is toggled. The value view keeps
							// its visibility and just receives an empty string when there is no
							// memo.
							if(!StringUtils.isEmpty(memo)){
								customerRemarksDesTextView.setVisibility(View.VISIBLE);
								customerRemarksValTextView.setText(memo);
							}
							else{
								customerRemarksDesTextView.setVisibility(View.GONE);
								customerRemarksValTextView.setText("");
							}
							// 快递名称
							String companyName = returnOrder.getCompany_name();
							// Courier name, waybill number, contact name and contact phone each
							// follow the same rule: hide the row when the value is empty,
							// otherwise show the value as received.
							if(!StringUtils.isEmpty(companyName)){
								expressNameRelativeLayout.setVisibility(View.VISIBLE);
								expressNameValTextView.setText(companyName);
							}
							else{
								expressNameRelativeLayout.setVisibility(View.GONE);
								expressNameValTextView.setText("");
							}
							// 快递编号
							String expressCode = returnOrder.getWaybill_no();
							if(!StringUtils.isEmpty(expressCode)){
								expressNumRelativeLayout.setVisibility(View.VISIBLE);
								expressNumValTextView.setText(expressCode);
							}
							else{
								expressNumRelativeLayout.setVisibility(View.GONE);
								expressNumValTextView.setText("");
							}
							// 退货人
							String userName = returnOrder.getUser_name();
							if(!StringUtils.isEmpty(userName)){
								contactRelativeLayout.setVisibility(View.VISIBLE);
								contactValTextView.setText(userName);
							}
							else{
								contactRelativeLayout.setVisibility(View.GONE);
								contactValTextView.setText("");
							}
							// 退货人电话
							String mobile = returnOrder.getUser_mobile();
							if(!StringUtils.isEmpty(mobile)){
								contactTelRelativeLayout.setVisibility(View.VISIBLE);
								contactTelValTextView.setText(mobile);
							}
							else{
								contactTelRelativeLayout.setVisibility(View.GONE);
								contactTelValTextView.setText("");
							}
							// 审核状态
							String certifyStatus = returnOrder.getCertify_status();
							// The known certify codes notyet, pass and reject map to fixed labels;
							// any other code is shown raw so a new status still appears.
							if(!StringUtils.isEmpty(certifyStatus)){
								certifyStatusRelativeLayout.setVisibility(View.VISIBLE);
								if("notyet".equals(certifyStatus)){
									certifyStatusValTextView.setText("待审批");
								}
								else if("pass".equals(certifyStatus)){
									certifyStatusValTextView.setText("通过");
								}
								else if("reject".equals(certifyStatus)){
									certifyStatusValTextView.setText("拒绝");
								}
								else{
									certifyStatusValTextView.setText(certifyStatus);
								}
							}
							else{
								certifyStatusRelativeLayout.setVisibility(View.GONE);
								certifyStatusValTextView.setText("");
							}
							// 退款状态
							String refundStatus = returnOrder.getRefund_status();
							// Only notyet and refunded have labels; other codes are shown raw, and
							// an empty code hides the row.
							if(!StringUtils.isEmpty(refundStatus)){
								refundStatusRelativeLayout.setVisibility(View.VISIBLE);
								if("notyet".equals(refundStatus)){
									refundStatusValTextView.setText("未退款");
								}
								else if("refunded".equals(refundStatus)){
									refundStatusValTextView.setText("已退款");
								}
								else{
									refundStatusValTextView.setText(refundStatus);
								}
							}
							else{
								refundStatusRelativeLayout.setVisibility(View.GONE);
								refundStatusValTextView.setText("");
							}
							// 是否需要退货
							String needReturnGoods = returnOrder.getNeed_return_goods();
							// The received-goods row is shown only when a return is needed ("y").
							// The row then shows "y" or "n" as labels and any other value raw. For
							// "n", any other value or an empty flag, the received row is hidden
							// and cleared so an earlier load cannot leave it showing.
							if(!StringUtils.isEmpty(needReturnGoods)){
								needReturnGoodsRelativeLayout.setVisibility(View.VISIBLE);
								if("y".equals(needReturnGoods)){
									needReturnGoodsValTextView.setText("需要退货");
									// 是否收到货
									String goodReceived = returnOrder.getGoods_received();
									if(!StringUtils.isEmpty(goodReceived)){
										goodReceivedRelativeLayout.setVisibility(View.VISIBLE);
										if("y".equals(goodReceived)){
											goodReceivedValTextView.setText("已收到货");
										}
										else if("n".equals(goodReceived)){
											goodReceivedValTextView.setText("未收到货");
										}
										else{
											goodReceivedValTextView.setText(goodReceived);
										}
									}
									else{
										goodReceivedRelativeLayout.setVisibility(View.GONE);
										goodReceivedValTextView.setText("");
									}
								}
								else if("n".equals(needReturnGoods)){
									needReturnGoodsValTextView.setText("无需退货");
									goodReceivedRelativeLayout.setVisibility(View.GONE);
									goodReceivedValTextView.setText("");
								}
								else{
									needReturnGoodsValTextView.setText(needReturnGoods);
									goodReceivedRelativeLayout.setVisibility(View.GONE);
									goodReceivedValTextView.setText("");
								}
							}
							else{
								needReturnGoodsRelativeLayout.setVisibility(View.GONE);
								needReturnGoodsValTextView.setText("");
								goodReceivedRelativeLayout.setVisibility(View.GONE);
								goodReceivedValTextView.setText("");
							}
							// 退货单关闭状态
							String closeState = returnOrder.getClose_state();
							// The close state decides which action bar is visible, and at most one
							// shows at a time. notyet shows reject/pass. pass and returning show
							// no-return/warehousing. waitrefund shows the generate refund button.
							// refunding, completed, closed, any unknown code and an empty value
							// show none. For example, after a successful pass the reload brings
							// pass, which hides the certify bar and shows the goods bar.
							if(!StringUtils.isEmpty(closeState)){
								closeStateRelativeLayout.setVisibility(View.VISIBLE);
								if("notyet".equals(closeState)){
									closeStateValTextView.setText("待审批");
									certifyRelativeLayout.setVisibility(View.VISIBLE);
									goodsStateRelativeLayout.setVisibility(View.GONE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
								else if("pass".equals(closeState)){
									closeStateValTextView.setText("审批通过");
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.VISIBLE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
								else if("returning".equals(closeState)){
									closeStateValTextView.setText("退货中");
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.VISIBLE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
								else if("waitrefund".equals(closeState)){
									closeStateValTextView.setText("待退款");
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.GONE);
									genRefundOrderTextView.setVisibility(View.VISIBLE);
								}
								else if("refunding".equals(closeState)){
									closeStateValTextView.setText("退款中");
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.GONE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
								else if("completed".equals(closeState)){
									closeStateValTextView.setText("已完成");
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.GONE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
								else if("closed".equals(closeState)){
									closeStateValTextView.setText("已取消");
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.GONE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
								else{
									closeStateValTextView.setText(closeState);
									certifyRelativeLayout.setVisibility(View.GONE);
									goodsStateRelativeLayout.setVisibility(View.GONE);
									genRefundOrderTextView.setVisibility(View.GONE);
								}
							}
							else{
								closeStateRelativeLayout.setVisibility(View.GONE);
								closeStateValTextView.setText("");
								certifyRelativeLayout.setVisibility(View.GONE);
								goodsStateRelativeLayout.setVisibility(View.GONE);
								genRefundOrderTextView.setVisibility(View.GONE);
							}
						}
						else{
							// A success code with no data object is treated like a failed load:
							// toast and close the screen.
							ToastUtils.show(this, "暂无退货单详情！");
							this.finish();
						}
					}
					else{
						// On a non-"0" code the server's message is toasted when it has one,
						// otherwise a generic text; the activity finishes either way.
						String message = returnOrderData.getMsg();
						if(!StringUtils.isEmpty(message)){
							ToastUtils.show(this, message);
						}
						else{
							ToastUtils.show(this, "暂无退货单详情！");
						}
						this.finish();
					}
				}
				else{
					ToastUtils.show(this, "暂无退货单详情！");
					this.finish();
				}
			}
			else{
				ToastUtils.show(this, "暂无退货单详情！");
				this.finish();
			}
			break;
		// 审核
		case 14:
		// 入库
		case 9:
		//无需退货
		case 15:
		//生成退款单
		case 22:
			// The four action results share this handler. Code "0" toasts success and reloads the
			// detail, which redraws the status rows and switches the action bar to the new close
			// state. Any failure only toasts the server message or a generic failure text and
			// keeps the screen as it was, with no reload.
			String resultJson = IsidUtils.readEncryptedBody((ResponseBody)respData);
			if(!StringUtils.isEmpty(resultJson)){
				Gson gh = new Gson();
				Response response = gh.fromJson(resultJson, Response.class);
				if(response != null){
					String errcode = response.getCode();
					if(!StringUtils.isEmpty(errcode) && "0".equals(errcode)){
						ToastUtils.show(this, "操作成功");
						this.requestReturnOrderDetail();
					}
					else{
						String message = response.getMsg();
						if(!StringUtils.isEmpty(message)){
							ToastUtils.show(this, message);
						}
						else{
							ToastUtils.show(this, "操作失败");
						}
					}
				}
				else{
					ToastUtils.show(this, "操作失败");
				}
			}
			else{
				ToastUtils.show(this, "操作失败");
			}
			break;
		default:
			break;
		}
	}	

	@Override
	public void onRefresh() {
		// The swipe spinner is stopped right away, before the request goes out; progress during
		// the reload is shown by loadingImg, which is passed to the request.
		if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()){
			swipeRefreshLayout.setRefreshing(false);
		}
		this.requestReturnOrderDetail();
	}

	@Override
	public void initData() {
		super.initData();
		// Opens the named preferences store through SharedPrefs.getInstance; nothing else in this
		// class reads it.
		m_sessionStore = SharedPrefs.getInstance(this, "wushangmerchant");
		// The application context is cast to Application to reach its cacheHelper, so the app must
		// run with that Application class or this line throws ClassCastException.
		imageLoader = ((Application)this.getApplicationContext()).cacheHelper;
		// Extras "m", "returnOrderId" and "returnOrderAliasCode" are copied into fields that every
		// request method sends. An extra missing from the Intent leaves its field null.
		this.operationCode = this.getIntent().getStringExtra("m");
		this.returnOrderId = this.getIntent().getStringExtra("returnOrderId");
		this.returnOrderAliasCode = this.getIntent().getStringExtra("returnOrderAliasCode");
		this.requestReturnOrderDetail();
	}

	@Override
	public void initViews() {
		this.setContentView(R.layout.activity_returns_detail_v2);
		layoutInflater = LayoutInflater.from(this);
		toolbarRelativeLayout = (RelativeLayout)this.findViewById(R.id.toolbarRelativeLayout);
		backImageView = (ImageView)this.findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);
		titleTextView = (TextView)this.findViewById(R.id.titleTextView);
		titleTextView.setText("售后管理");
		loadingImg = (ImageView)this.findViewById(R.id.loadingImg);
		swipeRefreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setOnRefreshListener(this);
		// Sets the four system holo colors the spinner cycles through while refreshing.
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, 
				android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		returnOrderNumValTextView = (TextView)this.findViewById(R.id.returnOrderNumValTextView);
		orderNumValTextView = (TextView)this.findViewById(R.id.orderNumValTextView);
		parentOrderRelativeLayout = (RelativeLayout)this.findViewById(R.id.parentOrderRelativeLayout);
		parentOrderValTextView = (TextView)this.findViewById(R.id.parentOrderValTextView);
		reasonValTextView = (TextView)this.findViewById(R.id.reasonValTextView);
		applicantUserIdValTextView = (TextView)this.findViewById(R.id.applicantUserIdValTextView);
		applicantTimeValTextView = (TextView)this.findViewById(R.id.applicantTimeValTextView);
		goodsLinearLayout = (LinearLayout)this.findViewById(R.id.goodsLinearLayout);
		payInfoHeaderTextView = (TextView)this.findViewById(R.id.payInfoHeaderTextView);
		payStateTitleLinearLayout = (LinearLayout)this.findViewById(R.id.payStateTitleLinearLayout);
		payDetailInfoLinearLayout = (LinearLayout)this.findViewById(R.id.payDetailInfoLinearLayout);
		goodsReturnMoneyRelativeLayout = (RelativeLayout)this.findViewById(R.id.goodsReturnMoneyRelativeLayout);
		goodsReturnMoneyValTextView = (TextView)this.findViewById(R.id.goodsReturnMoneyValTextView);
		freightReturnMoneyRelativeLayout = (RelativeLayout)this.findViewById(R.id.freightReturnMoneyRelativeLayout);
		freightReturnMoneyValTextView = (TextView)this.findViewById(R.id.freightReturnMoneyValTextView);
		allReturnMoneyRelativeLayout = (RelativeLayout)this.findViewById(R.id.allReturnMoneyRelativeLayout);
		allReturnMoneyValTextView = (TextView)this.findViewById(R.id.allReturnMoneyValTextView);
		factReturnMoneyRelativeLayout = (RelativeLayout)this.findViewById(R.id.factReturnMoneyRelativeLayout);
		factReturnMoneyValTextView = (TextView)this.findViewById(R.id.factReturnMoneyValTextView);
		returnImageHeaderTextView = (TextView)this.findViewById(R.id.returnImageHeaderTextView);
		returnImageRelativeLayout = (RelativeLayout)this.findViewById(R.id.returnImageRelativeLayout);
		returnImage1 = (ImageView)this.findViewById(R.id.returnImage1);
		// The three image slots and all action buttons register this activity, so every tap goes
		// through the single onClick switch.
		returnImage1.setOnClickListener(this);
		returnImage2 = (ImageView)this.findViewById(R.id.returnImage2);
		returnImage2.setOnClickListener(this);
		returnImage3 = (ImageView)this.findViewById(R.id.returnImage3);
		returnImage3.setOnClickListener(this);
		customerRemarksDesTextView = (TextView)this.findViewById(R.id.customerRemarksDesTextView);
		customerRemarksValTextView = (TextView)this.findViewById(R.id.customerRemarksValTextView);
		expressNameRelativeLayout = (RelativeLayout)this.findViewById(R.id.expressNameRelativeLayout);
		expressNameValTextView = (TextView)this.findViewById(R.id.expressNameValTextView);
		expressNumRelativeLayout = (RelativeLayout)this.findViewById(R.id.expressNumRelativeLayout);
		expressNumValTextView = (TextView)this.findViewById(R.id.expressNumValTextView);
		contactRelativeLayout = (RelativeLayout)this.findViewById(R.id.contactRelativeLayout);
		contactValTextView = (TextView)this.findViewById(R.id.contactValTextView);
		contactTelRelativeLayout = (RelativeLayout)this.findViewById(R.id.contactTelRelativeLayout);
		contactTelValTextView = (TextView)this.findViewById(R.id.contactTelValTextView);
		certifyStatusRelativeLayout = (RelativeLayout)this.findViewById(R.id.certifyStatusRelativeLayout);
		certifyStatusValTextView = (TextView)this.findViewById(R.id.certifyStatusValTextView);
		refundStatusRelativeLayout = (RelativeLayout)this.findViewById(R.id.refundStatusRelativeLayout);
		refundStatusValTextView = (TextView)this.findViewById(R.id.refundStatusValTextView);
		needReturnGoodsRelativeLayout = (RelativeLayout)this.findViewById(R.id.needReturnGoodsRelativeLayout);
		needReturnGoodsValTextView = (TextView)this.findViewById(R.id.needReturnGoodsValTextView);
		goodReceivedRelativeLayout = (RelativeLayout)this.findViewById(R.id.goodReceivedRelativeLayout);
		goodReceivedValTextView = (TextView)this.findViewById(R.id.goodReceivedValTextView);
		closeStateRelativeLayout = (RelativeLayout)this.findViewById(R.id.closeStateRelativeLayout);
		closeStateValTextView = (TextView)this.findViewById(R.id.closeStateValTextView);
		certifyRelativeLayout = (RelativeLayout)this.findViewById(R.id.certifyRelativeLayout);
		certifyRejectTextView = (TextView)this.findViewById(R.id.certifyRejectTextView);
		certifyRejectTextView.setOnClickListener(this);
		certifyPassTextView = (TextView)this.findViewById(R.id.certifyPassTextView);
		certifyPassTextView.setOnClickListener(this);
		goodsStateRelativeLayout = (RelativeLayout)this.findViewById(R.id.goodsStateRelativeLayout);
		noNeedReturnGoodsTextView = (TextView)this.findViewById(R.id.noNeedReturnGoodsTextView);
		noNeedReturnGoodsTextView.setOnClickListener(this);
		storageTextView = (TextView)this.findViewById(R.id.storageTextView);
		storageTextView.setOnClickListener(this);
		genRefundOrderTextView = (TextView)this.findViewById(R.id.genRefundOrderTextView);
		genRefundOrderTextView.setOnClickListener(this);
		adjustButtonLayouts();
	}
	
	/**
	 * 打开大图预览
	 * 
	 * @param images 图片Urls集合
	 * @param pos 所预览图片的索引
	 */
	public final void openBigImageViewer(ArrayList<String> images, int pos) {
		// A null or empty list starts nothing. The whole list goes to BigBannerViewActivityV2
		// under "imgurls", and an out-of-range position is sent as curpage -1; for example, two
		// images with pos 2 send -1.
		if (images != null && images.size() > 0) {
			Intent intent = new Intent(this, BigBannerViewActivityV2.class);
			intent.putStringArrayListExtra("imgurls", images);
			if (pos >= 0 && pos < images.size()) {
				intent.putExtra("curpage", pos);
			}
			else {
				intent.putExtra("curpage", -1);
			}
			this.startActivity(intent);
		}
	}
	
	/**
	 * 设置状态栏，并按屏幕宽度调整标题栏与操作按钮的尺寸
	 */
	public final void adjustButtonLayouts(){
		// Sizes are given in a 750-unit design width and scaled by screenWidth. Multiplying before
		// dividing keeps integer precision: at width 1080, the 300-unit width becomes 432, the
		// 85-unit height becomes 122 (from 122.4), and the 30-unit top margin becomes 43.
		statusBarHelper = new ScreenHelper(this);
		screenWidth = statusBarHelper.getScreenWidth();
		statusBarHeight = statusBarHelper.getStatusBarHeight();
		// The status bar is first colored transparent white. When setStatusBarLightMode returns 0
		// it is recolored transparent black, so the second call only happens for that return
		// value.
		StatusBarUtil.setStatusBarColor(this, this, 
				255, Color.argb(0, 255, 255, 255), statusBarHeight);
		if(StatusBarUtil.setStatusBarLightMode(this) == 0){
			StatusBarUtil.setStatusBarColor(this, this, 
					255, Color.argb(0, 0, 0, 0), statusBarHeight);
		}
		// Casting to RelativeLayout.LayoutParams requires the toolbar and each button to sit
		// directly inside a RelativeLayout in the layout XML.
		RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams)toolbarRelativeLayout.getLayoutParams();
		toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
		toolbarRelativeLayout.setLayoutParams(toolbarLayoutParams);
		// The two certify buttons mirror each other: 50 units on the outer side and 25 on the
		// inner side. The 25 + 25 gap between them equals each outer margin. At width 1080 that is
		// 72 pixels outside and 36 + 36 between.
		RelativeLayout.LayoutParams certifyRejectLayoutParams = (RelativeLayout.LayoutParams)certifyRejectTextView.getLayoutParams();
		certifyRejectLayoutParams.width = (300 * screenWidth / 750);
		certifyRejectLayoutParams.height = (85 * screenWidth / 750);	
		certifyRejectLayoutParams.setMargins((50 * screenWidth / 750), (30 * screenWidth / 750), 
				(25 * screenWidth / 750), (60 * screenWidth / 750));
		certifyRejectTextView.setLayoutParams(certifyRejectLayoutParams);
		RelativeLayout.LayoutParams certifyPassLayoutParams = (RelativeLayout.LayoutParams)certifyPassTextView.getLayoutParams();
		certifyPassLayoutParams.width = (300 * screenWidth / 750);
		certifyPassLayoutParams.height = (85 * screenWidth / 750);	
		certifyPassLayoutParams.setMargins((25 * screenWidth / 750), (30 * screenWidth / 750), 
				(50 * screenWidth / 750), (60 * screenWidth / 750));
		certifyPassTextView.setLayoutParams(certifyPassLayoutParams);
		// The no-return and warehousing buttons reuse the certify buttons' sizes and mirrored
		// margins, since they occupy the same kind of two-button bar.
		RelativeLayout.LayoutParams noNeedReturnGoodsLayoutParams = (RelativeLayout.LayoutParams)noNeedReturnGoodsTextView.getLayoutParams();
		noNeedReturnGoodsLayoutParams.width = (300 * screenWidth / 750);
		noNeedReturnGoodsLayoutParams.height = (85 * screenWidth / 750);	
		noNeedReturnGoodsLayoutParams.setMargins((50 * screenWidth / 750), (30 * screenWidth / 750), 
				(25 * screenWidth / 750), (60 * screenWidth / 750));
		noNeedReturnGoodsTextView.setLayoutParams(noNeedReturnGoodsLayoutParams);
		RelativeLayout.LayoutParams storageLayoutParams = (RelativeLayout.LayoutParams)storageTextView.getLayoutParams();
		storageLayoutParams.width = (300 * screenWidth / 750);
		storageLayoutParams.height = (85 * screenWidth / 750);	
		storageLayoutParams.setMargins((25 * screenWidth / 750), (30 * screenWidth / 750), 
				(50 * screenWidth / 750), (60 * screenWidth / 750));
		storageTextView.setLayoutParams(storageLayoutParams);
		RelativeLayout.LayoutParams genRefundOrderLayoutParams = (RelativeLayout.LayoutParams)genRefundOrderTextView.getLayoutParams();
		// The single refund button is wider at 500 units (720 at width 1080) and has no horizontal
		// margins; it keeps the same height and vertical margins as the paired buttons.
		genRefundOrderLayoutParams.width = (500 * screenWidth / 750);
		genRefundOrderLayoutParams.height = (85 * screenWidth / 750);	
		genRefundOrderLayoutParams.setMargins(0, (30 * screenWidth / 750), 
				0, (60 * screenWidth / 750));
		genRefundOrderTextView.setLayoutParams(genRefundOrderLayoutParams);
	}
	
	/**
	 * 获取退货单详情
	 */
	public final void requestReturnOrderDetail(){
		// Serializes the three identifier fields into a JSON object. Note that the key
		// "returnOrderCode" carries the alias code field. Request id 8 routes the response to the
		// detail branch of onSuccess, and each action's success calls back into this method.
		Map<String, String>params = new HashMap<String, String>();
		params.put("m", operationCode);
		params.put("returnOrderId", returnOrderId);
		params.put("returnOrderCode", returnOrderAliasCode);
		Gson gh = new Gson();
		final String jsonParam = gh.toJson(params);	
		this.getApp().serviceHelper.request(8, 
				"bServerApi", "handler/afterSale/returnOrderDetail.jsx", 
				jsonParam, this, loadingImg, (AnimationDrawable)loadingImg.getDrawable());
	}
	
	/**
	 * 入库
	 */
	public final void requestWarehousing(){
		// Same three identifier fields as the detail request. Id 9 routes the result to the shared
		// action handler, which reloads the detail on success.
		Map<String, String>params = new HashMap<String, String>();
		params.put("m", operationCode);
		params.put("returnOrderId", returnOrderId);
		params.put("returnOrderCode", returnOrderAliasCode);
		Gson gh = new Gson();
		final String jsonParam = gh.toJson(params);	
		this.getApp().serviceHelper.request(9, 
				"bServerApi", "handler/afterSale/Warehousing.jsx", 
				jsonParam, this, loadingImg, (AnimationDrawable)loadingImg.getDrawable());
	}
	
	/**
	 * 无需退货
	 */
	public final void requestNotNeedReturnGoods(){
		// Id 15 routes the result to the shared action handler; the body has the same three
		// identifier fields.
		Map<String, String>params = new HashMap<String, String>();
		params.put("m", operationCode);
		params.put("returnOrderId", returnOrderId);
		params.put("returnOrderCode", returnOrderAliasCode);
		Gson gh = new Gson();
		final String jsonParam = gh.toJson(params);	
		this.getApp().serviceHelper.request(15, 
				"bServerApi", "handler/afterSale/updateToNotNeedReturnGoods.jsx", 
				jsonParam, this, loadingImg, (AnimationDrawable)loadingImg.getDrawable());
	}
	
	/**
	 * 生成退款单
	 */
	public final void requestGenRefundOrder(){
		// Id 22 routes the result to the shared action handler; it is reached only from the button
		// shown in the waitrefund state.
		Map<String, String>params = new HashMap<String, String>();
		params.put("m", operationCode);
		params.put("returnOrderId", returnOrderId);
		params.put("returnOrderCode", returnOrderAliasCode);
		Gson gh = new Gson();
		final String jsonParam = gh.toJson(params);	
		this.getApp().serviceHelper.request(22, 
				"bServerApi", "handler/afterSale/GenRefundOrder.jsx", 
				jsonParam, this, loadingImg, (AnimationDrawable)loadingImg.getDrawable());
	}
	
	/**
	 * 审核
	 */
	public final void requestCertify(String state, String reason){
		// Adds state and reason to the three identifier fields. The callbacks send "pass" with an
		// empty reason, or "reject" with a reason already checked to be non-empty. Id 14 routes
		// the result to the shared action handler.
		Map<String, String>params = new HashMap<String, String>();
		params.put("m", operationCode);
		params.put("returnOrderId", returnOrderId);
		params.put("returnOrderCode", returnOrderAliasCode);
		params.put("state", state);
		params.put("reason", reason);
		Gson gh = new Gson();
		final String jsonParam = gh.toJson(params);	
		this.getApp().serviceHelper.request(14, 
				"bServerApi", "handler/afterSale/Certify.jsx", 
				jsonParam, this, loadingImg, (AnimationDrawable)loadingImg.getDrawable());
	}
}
