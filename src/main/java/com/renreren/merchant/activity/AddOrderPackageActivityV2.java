/*
 * Lets a merchant add a delivery package to an existing order by picking a shipping warehouse,
 * picking a delivery company from a filterable list, entering a waybill number and choosing
 * products with counts, then submitting. initData checks the session and order id and fires three
 * lookups (ids 162, 169, 170). onSuccess fills warehouseList, deliveryMerchantList and
 * canSelectProducts from them, while onError and onFailure only clear the matching in-flight flag.
 * Product choice flows from SelectProductDialog through refreshSelectedProducts and
 * renderSelectedProducts, whose rows write counts back into the shared item objects. The OK button
 * validates the form, builds the item list and sends request 171, which finishes the screen on
 * success.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OrderDeliveryMerchantAdapter;
import app.api.ServerUrls;
import qa.DialogUtils;
import app.imaging.IsidUtils;
import app.imaging.StatusBarUtil;

import okhttp3.ResponseBody;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.order.OrderCanSelectProductData;
import com.renreren.merchant.bean.order.OrderCanSelectProductItemData;
import com.renreren.merchant.bean.order.OrderDeliveryMerchantData;
import com.renreren.merchant.bean.order.OrderMerchantLogisticsData;
import com.renreren.merchant.bean.order.OrderSelectProductData;
import com.renreren.merchant.bean.order.OrderWareHouseData;
import com.renreren.merchant.bean.order.OrderWareHouseItemData;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.person.Login;

import dialog.DeleteProductDialog;
import dialog.SelectProductDialog;

import b4.ImageLoader;
import callback.ResponseCallback;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;
import com.google.gson.Gson;

import app.popup.WarehousePopup;

/**
 * 新增订单包裹
 */

public class AddOrderPackageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback,
		WarehousePopup.OnWarehouseClickListener, SelectProductDialog.OnSelectListener, DeleteProductDialog.OnDeleteProductListener
		,OrderDeliveryMerchantAdapter.MerchantSelectListener {

	// 1、调整layout的各个部分的高宽
	// 2、调仓库接口,发货仓库默认为请选择
	public RelativeLayout toolbarLayout;
	public ImageView backImage;
	public TextView titleText;

	public RelativeLayout warehouseSpinnerLayout;
	public TextView warehouseNameText;

	public RelativeLayout deliveryMerchantLayout;
	public EditText deliveryMerchantEdit;
	public RecyclerView deliveryMerchantRecycler;

	public EditText waybillNoEdit;

	public RelativeLayout productInfoLayout;
	public LinearLayout productInfoContainer;

	public TextView okButton;
	public ImageView loadingImage;

	/**
	 * Screen metrics filled by adjustLayoutWidths; later used to size the field layouts and the
	 * product selection dialog.
	 */
	public ScreenHelper screenHelper;
	public int statusBarHeight;
	public int screenWidth;
	public int screenHeight;

	public Login login;
	/**
	 * Both ids are set once in initData and sent in the request bodies; an empty value of either
	 * closes the screen before any request.
	 */
	public String merchantId;
	public String orderId;

	public LayoutInflater inflater;

	/**
	 * Image loader taken from the Application's cacheHelper and handed to SelectProductDialog.
	 */
	public ImageLoader sharedData;

	/**
	 * Warehouses from request 162; when non-empty, a "请选择" placeholder with id "-1" is inserted at
	 * index 0.
	 */
	public List<OrderWareHouseItemData> warehouseList;
	/**
	 * In-flight guard for request 162: set right after the request call and cleared in every
	 * callback path for that id.
	 */
	public boolean warehouseRequesting = false;

	/**
	 * Full delivery company list from request 169; the adapter is built on it only when it is
	 * non-empty.
	 */
	public List<OrderDeliveryMerchantData> deliveryMerchantList;
	public OrderDeliveryMerchantAdapter deliveryMerchantAdapter;
	/**
	 * Rebuilt on every edit of the delivery company field to hold the names containing the typed
	 * text.
	 */
	public List<OrderDeliveryMerchantData> filteredDeliveryMerchants;
	public boolean deliveryRequesting = false;

	/**
	 * Products from request 170; their select flag and hasSelectAmount are changed in place by the
	 * dialog and by the rendered rows.
	 */
	public List<OrderCanSelectProductItemData> canSelectProducts;
	/**
	 * Holds the same item objects as canSelectProducts whose select flag is set, so count edits on
	 * a row reach both lists.
	 */
	public List<OrderCanSelectProductItemData> selectedProducts;
	public boolean productRequesting = false;

	/**
	 * Guards request 171 so a second tap on OK while a submit is pending only shows a toast.
	 */
	public boolean submitting = false;

	/**
	 * Taken from the tag of the chosen warehouse popup row; it is null until a row is picked and
	 * is passed to the submit as is.
	 */
	public String warehouseId;
	public String warehouseName;
	/**
	 * Mirrors whether deliveryMerchantRecycler is visible; the text watcher, the field click and
	 * onMerchantSelected all flip it.
	 */
	public boolean deliveryListShowing = false;
	/**
	 * Set only by onMerchantSelected; the OK handler refuses to submit while it is empty or "-1".
	 */
	public String deliveryCompanyId;
	public String deliveryCompanyName;

	@Override
	public void initData() {
		super.initData();
		// titleText is assigned in initView, so this call needs initView to have run first.
		titleText.setText("新增包裹");

		// Used by renderSelectedProducts to inflate each product row.
		inflater = LayoutInflater.from(getApplicationContext());
		sharedData = ((Application) getApplicationContext()).cacheHelper;

		orderId = this.getIntent().getStringExtra("orderId");
		login = getSession().loginUser;
		// Without a login, merchantId or orderId the screen shows a toast and finishes before
		// sending any request.
		if (login != null) {
			merchantId = login.getMerchantId();
			if (StringUtils.isEmpty(merchantId)) {
				ToastUtils.showLong(this, "请先登录!");
				this.finish();
			} else {
				if (StringUtils.isEmpty(orderId)) {
					ToastUtils.showLong(this, "订单id为空!");
					this.finish();
				} else {
					// Each flag is false on first entry, so each lookup is sent once; the flag is
					// raised after the call returns.
					if (!warehouseRequesting) {
						// 请求发货仓库
						requestWarehouseList(merchantId, "");
						warehouseRequesting = true;
					}
					if (!deliveryRequesting) {
						// 请求配送商
						requestDeliveryCompanies(merchantId, orderId);
						deliveryRequesting = true;
					}

					if (!productRequesting) {
						// 请求可选商品列表
						requestCanSelectProducts(merchantId, orderId);
						productRequesting = true;
					}
				}
			}
		} else {
			ToastUtils.showLong(this, "请先登录!");
			this.finish();
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.activity_order_package_add_v2);

		// Toolbar layout
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		backImage = (ImageView) findViewById(R.id.backImageView);
		backImage.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.titleTextView);

		warehouseSpinnerLayout = (RelativeLayout) findViewById(R.id
				.wareHouseNameSpinnerRelativeLayout);
		warehouseSpinnerLayout.setOnClickListener(this);
		warehouseNameText = (TextView) findViewById(R.id
				.wareHouseNameSpinnerValTextView);

		deliveryMerchantLayout = (RelativeLayout) findViewById(R.id
				.delMerchantNameEditRelativeLayout);
		deliveryMerchantLayout.setOnClickListener(this);
		deliveryMerchantEdit = (EditText) findViewById(R.id
				.delMerchantNameEdittext);

		deliveryMerchantRecycler = (RecyclerView) findViewById(R.id
				.orderDeliveryMerchantPopRecyclerView);
		// The delivery company dropdown is a RecyclerView in the layout, shown and hidden by
		// visibility rather than as a popup.
		deliveryMerchantRecycler.setLayoutManager(new LinearLayoutManager(this));

		deliveryMerchantEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit, including the setText in onMerchantSelected, opens the dropdown.
				if (!deliveryListShowing) {
					deliveryListShowing = true;
					deliveryMerchantRecycler.setVisibility(View.VISIBLE);
				}
				if (filteredDeliveryMerchants != null && filteredDeliveryMerchants.size() > 0) {
					filteredDeliveryMerchants.clear();
					filteredDeliveryMerchants = null;
				}
				// A fresh list on every edit, so earlier matches never carry over.
				filteredDeliveryMerchants = new ArrayList<>();
				String keyword = s.toString().trim();
				if (deliveryMerchantList != null && deliveryMerchantList.size() > 0) {
					// Matching uses String.contains, so it is case-sensitive; for names "AB
					// Express" and "CD Post", the keyword "Post" leaves only "CD Post". A blank
					// keyword restores the full list.
					if (!StringUtils.isEmpty(keyword)) {
						for (int i = 0; i < deliveryMerchantList.size(); i++) {
							OrderDeliveryMerchantData data = deliveryMerchantList.get(i);
							if (data != null) {
								String name = data.getName();
								if (!StringUtils.isEmpty(name)) {
									if (name.contains(keyword)) {
										filteredDeliveryMerchants.add(data);
									}
								}
							}
						}
						// The adapter exists only after request 169 returned a non-empty list;
						// before that, typing filters nothing.
						if (deliveryMerchantAdapter != null) {
							deliveryMerchantAdapter.setMerchants(filteredDeliveryMerchants);
							deliveryMerchantAdapter.notifyDataSetChanged();
						}
					} else {
						if (deliveryMerchantAdapter != null) {
							deliveryMerchantAdapter.setMerchants(deliveryMerchantList);
							deliveryMerchantAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});

		waybillNoEdit = (EditText) findViewById(R.id.waybillNoValEditText);

		productInfoLayout = (RelativeLayout) findViewById(R.id
				.productInfoDesRelativeLayout);
		productInfoLayout.setOnClickListener(this);
		productInfoContainer = (LinearLayout) findViewById(R.id.productInfoLinearLayout);

		okButton = (TextView) findViewById(R.id.okBtnTextView);
		okButton.setOnClickListener(this);
		loadingImage = (ImageView) findViewById(R.id.loadingImg);

		// Must follow the findViewById calls above, since it reads and changes those views' layout
		// params.
		adjustLayoutWidths();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backImageView:
				this.goBack();
				break;
			case R.id
					.wareHouseNameSpinnerRelativeLayout:
				if (warehouseList != null && warehouseList.size() > 0) {
					// The popup calls back into onClick(View, WarehousePopup, ...) of this
					// activity when a row is tapped.
					final WarehousePopup warehouseSelectPopup = new WarehousePopup(this, warehouseList, this);
					warehouseSelectPopup.showPopup();
					// Falls back to anchoring the popup 10px below the warehouse field if
					// showPopup did not display it.
					if (!warehouseSelectPopup.isShowing()) {
						warehouseSelectPopup.showAsDropDown(warehouseSpinnerLayout, 0, 10);
					}
				} else {
					ToastUtils.show(this, "暂无发货仓库信息");
				}
				break;
			case R.id.delMerchantNameEditRelativeLayout:
				// 是否可以弹出配送商列表
				if (deliveryListShowing) {
					deliveryListShowing = false;
					deliveryMerchantRecycler.setVisibility(View.GONE);
				} else {
					deliveryListShowing = true;
					deliveryMerchantRecycler.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.productInfoDesRelativeLayout:
				if (canSelectProducts != null && canSelectProducts.size() > 0) {
					Dialog dialog = new SelectProductDialog(this, canSelectProducts, sharedData, this, R.style.chooseDialog);
					// The dialog takes 7/8 of the screen width and 3/4 of the height; on a
					// 1080x1920 screen that is 945x1440.
					DialogUtils.setSize(this, dialog, screenWidth * 7 / 8, screenHeight * 3 / 4);
					if (!dialog.isShowing()) {
						dialog.show();
					}
				} else {
					ToastUtils.show(this, "暂无可选商品");
				}
				break;
			case R.id.okBtnTextView:
				// The waybill text is sent untrimmed; only an empty string is rejected below.
				String waybiVal = waybillNoEdit.getText().toString();
				// "-1" is rejected as well as empty, so a placeholder id never counts as a chosen
				// company.
				if (StringUtils.isEmpty(deliveryCompanyId) || (!StringUtils.isEmpty(deliveryCompanyId) && "-1".equals(deliveryCompanyId))) {
					ToastUtils.show(this, "请选择配送商");
				} else {
					if (StringUtils.isEmpty(waybiVal)) {
						ToastUtils.show(this, "请填写运单号");
					} else {
						if (selectedProducts == null || (selectedProducts != null && selectedProducts.size() == 0)) {
							ToastUtils.show(this, "请选择要新增的商品");
						} else {
							// One entry per selected product, carrying its itemId and chosen
							// count.
							List<OrderSelectProductData> selectProductList = buildSelectProductList();
							if (selectProductList != null && selectProductList.size() > 0) {
								if (!submitting) {
									// The flag is raised after the call, and onSuccess, onError
									// and onFailure for 171 all lower it.
									submitAddPackage(merchantId, orderId, selectProductList, warehouseId, deliveryCompanyId, waybiVal);
									submitting = true;	
								} else {
									ToastUtils.show(this, "正在请求中，请稍后......");
								}
							} else {
								ToastUtils.show(this, "获取选择商品信息失败");
							}
						}
					}
				}
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and routed through goBack, which finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public final void adjustLayoutWidths() {
		screenHelper = new ScreenHelper(this);
		screenWidth = screenHelper.getScreenWidth();
		screenHeight = screenHelper.getScreenHeight();
		statusBarHeight = screenHelper.getStatusBarHeight();

		// Sets the status bar, then sets it again with a different color argument when
		// getStatusBarType reports type 0.
		StatusBarUtil.setStatusBar(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
		if (StatusBarUtil.getStatusBarType(AddOrderPackageActivityV2.this) == 0) {
			StatusBarUtil.setStatusBar(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
		}

		RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
		// A top margin equal to the status bar height keeps the toolbar below the status bar.
		tlp.setMargins(0, statusBarHeight, 0, 0);
		toolbarLayout.setLayoutParams(tlp);

		RelativeLayout.LayoutParams warehouseParams = (RelativeLayout.LayoutParams) warehouseSpinnerLayout.getLayoutParams();
		// Each field is 520/750 of the screen width; with integer math a 1080px screen gives
		// 1080*520/750 = 748.
		warehouseParams.width = screenWidth * 520 / 750;
		warehouseSpinnerLayout.setLayoutParams(warehouseParams);

		RelativeLayout.LayoutParams deliveryMerchantParams = (RelativeLayout.LayoutParams) deliveryMerchantLayout.getLayoutParams();
		deliveryMerchantParams.width = screenWidth * 520 / 750;
		deliveryMerchantLayout.setLayoutParams(deliveryMerchantParams);

		RelativeLayout.LayoutParams deliveryMerchantRecyclerParams = (RelativeLayout.LayoutParams) deliveryMerchantRecycler.getLayoutParams();
		deliveryMerchantRecyclerParams.width = screenWidth * 520 / 750;
		deliveryMerchantRecycler.setLayoutParams(deliveryMerchantRecyclerParams);

		RelativeLayout.LayoutParams waybillParams = (RelativeLayout.LayoutParams) waybillNoEdit.getLayoutParams();
		waybillParams.width = screenWidth * 520 / 750;
		waybillNoEdit.setLayoutParams(waybillParams);
	}

	// 调取发货仓库接口
	public final void requestWarehouseList(String merchantId, String keyword) {
		// The body is JSON {m, keyword}; id 162 routes the reply to the matching case in
		// onSuccess, and no loading image is passed.
		Map<String ,Object> params=new HashMap<>();
		params.put("m",merchantId);
		params.put("keyword",keyword);
		Gson gson=new Gson();
		String bodyReq= gson.toJson(params);
		getSession().serviceHelper.request(162,"bServerApi","handler/warehouse/WarehouseList.jsx",bodyReq,this,null,null);
	}

	// 调取配送商接口
	public final void requestDeliveryCompanies(String merchantId, String orderId) {
		// The body holds an empty keyword, page 1 and page_size 1000, so the whole company list
		// comes back in one page; the method's arguments are not put into the body.
		Map<String ,Object> params=new HashMap<>();
		params.put("keyword","");
		params.put("page",1);
		params.put("page_size",1000);
		Gson gson=new Gson();
		String bodyReq= gson.toJson(params);
		// The cast requires loadingImage's drawable to be an AnimationDrawable, otherwise a
		// ClassCastException is thrown here.
		getSession().serviceHelper.request(169,"mobileServerApi","common/searchDeliveryCompany.jsx",bodyReq,this,loadingImage,(AnimationDrawable) loadingImage.getDrawable());
	}

	// 获取可选商品列表
	public final void requestCanSelectProducts(String merchantId, String orderId) {
		// The body is JSON {m, orderId}; the reply arrives in onSuccess case 170.
		Map<String ,Object> params=new HashMap<>();
		params.put("m",merchantId);
		params.put("orderId",orderId);
		Gson gson=new Gson();
		String bodyReq= gson.toJson(params);
		getSession().serviceHelper.request(170,"bServerApi","handler/order/getCanSelectProducts.jsx",bodyReq,this,loadingImage,(AnimationDrawable) loadingImage.getDrawable());
	}

	// 提交新增
	public final void submitAddPackage(String merchantId, String orderId, List<OrderSelectProductData> selectProductList, String warehouseId, String deliveryCompanyId, String waybiVal) {
		// Gson serializes items as a JSON array of OrderSelectProductData objects inside the same
		// body as the ids and waybill number.
		Map<String ,Object> params=new HashMap<>();
		params.put("m",merchantId);
		params.put("orderId",orderId);
		params.put("items",selectProductList);
		params.put("warehouseId",warehouseId);
		params.put("deliveryCompanyId",deliveryCompanyId);
		params.put("waybillNo",waybiVal);
		Gson gson=new Gson();
		String bodyReq= gson.toJson(params);
		getSession().serviceHelper.request(171,"bServerApi","handler/order/DeliveryPackageAdd.jsx",bodyReq,this,loadingImage,(AnimationDrawable) loadingImage.getDrawable());
	}

	@Override
	public void onSuccess(int reqId, retrofit2.Response nw, Object data) {
		// Every case decrypts the body with IsidUtils.readEncryptedBody, parses it with Gson and
		// treats code "0" as success.
		String bodyString;
		Gson gson;
		switch (reqId) {
			case 162:
				bodyString = IsidUtils.readEncryptedBody((ResponseBody) data);
				if (!StringUtils.isEmpty(bodyString)) {
					gson = new Gson();
					OrderWareHouseData orderWareHouseData = gson.fromJson(bodyString, OrderWareHouseData.class);
					if (orderWareHouseData != null) {
						String code = orderWareHouseData.getCode();
						if (!StringUtils.isEmpty(code) && "0".equals(code)) {
							warehouseList = orderWareHouseData.getData();
							if (warehouseList != null && warehouseList.size() > 0) {
								// For a reply [A, B] the list becomes [请选择(-1), A, B]; a non-"0"
								// code leaves the previous list in place.
								OrderWareHouseItemData itemData = new OrderWareHouseItemData();
								itemData.setId("-1");
								itemData.setName("请选择");
								warehouseList.add(0, itemData);
							}
						}
					}
				}
				// Cleared only after parsing, so an exception while parsing would leave the
				// warehouse flag raised.
				warehouseRequesting = false;
				break;
			case 169:
				// Cleared before parsing, unlike case 162.
				deliveryRequesting = false;
				// 处理响应结果
				bodyString = IsidUtils.readEncryptedBody((ResponseBody) data);
				if (!StringUtils.isEmpty(bodyString)) {
					gson = new Gson();
					OrderMerchantLogisticsData merchantData = gson.fromJson(bodyString, OrderMerchantLogisticsData.class);
					if (merchantData != null) {
						String code = merchantData.getCode();
						if (!StringUtils.isEmpty(code)) {
							if ("0".equals(code)) {
								// 成功
								deliveryMerchantList = merchantData.getData();
								if (deliveryMerchantList != null && deliveryMerchantList.size() > 0) {
									// A new adapter is built on every successful reply; the text
									// watcher then swaps its list as the user types.
									deliveryMerchantAdapter = new OrderDeliveryMerchantAdapter(this, deliveryMerchantList, this);
									deliveryMerchantRecycler.setAdapter
											(deliveryMerchantAdapter);
								}
							}
						}
					}
				}
				break;
			case 170:
				productRequesting = false;
				bodyString = IsidUtils.readEncryptedBody((ResponseBody) data);
				if (!StringUtils.isEmpty(bodyString)) {
					gson = new Gson();
					OrderCanSelectProductData canSelectData = gson.fromJson(bodyString, OrderCanSelectProductData.class);
					if (canSelectData != null) {
						String code = canSelectData.getCode();
						if (!StringUtils.isEmpty(code)) {
							if ("0".equals(code)) {
								// 成功
								canSelectProducts = canSelectData.getData();
							}
						}
					}
				}
				break;
			case 171:
				// Cleared first so the OK button can submit again after any outcome below.
				submitting=false;
				bodyString=IsidUtils.readEncryptedBody((ResponseBody)data);
				if (!StringUtils.isEmpty(bodyString)) {
					gson=new Gson();
					Response response=gson.fromJson(bodyString,Response.class);
					if (response!=null) {
						String code=response.getCode();
						if (!StringUtils.isEmpty(code) && "0".equals(code)) {
							ToastUtils.show(AddOrderPackageActivityV2.this,"新增成功");
							// On success the screen closes; on any other code the server message
							// is shown, or "新增失败" when it is empty.
							AddOrderPackageActivityV2.this.finish();
						}else {
							String msg=response.getMsg();
							if (StringUtils.isEmpty(msg)) {
								ToastUtils.show(AddOrderPackageActivityV2.this, "新增失败");
							}else {
								ToastUtils.show(AddOrderPackageActivityV2.this, msg);
							}
						}
					}else {
						ToastUtils.show(AddOrderPackageActivityV2.this,"新增失败");
					}
				}else {
					ToastUtils.show(AddOrderPackageActivityV2.this,"新增失败");
				}
				break;
		}
	}

	@Override
	public void onError(int reqId, int error) {
		// Failures only lower the flag, with no toast; the lookups are not re-sent automatically,
		// but a failed submit can be retried from OK.
		switch (reqId) {
			case 162:
				warehouseRequesting = false;
				break;
			case 169:
				deliveryRequesting = false;
				break;
			case 170:
				productRequesting = false;
				break;
			case 171:
				submitting=false;
				break;
		}
	}

	@Override
	public void onFailure(int reqId) {
		// Same handling as onError: only the flag for that request id is lowered.
		switch (reqId) {
			case 162:
				warehouseRequesting = false;
				break;
			case 169:
				deliveryRequesting = false;
				break;
			case 170:
				productRequesting = false;
				break;
			case 171:
				submitting=false;
				break;
		}
	}

	@Override
	public void onClick(View view, WarehousePopup popup, Object... objs) {
		// -1,"请选择"
		warehouseId = (String) view.getTag(R.id.order_ware_house_out_id);
		warehouseName = (String) view.getTag(R.id.order_ware_house_name);
		// The label keeps its old text when the name is empty, though warehouseId is still
		// overwritten.
		if (!StringUtils.isEmpty(warehouseName)) {
			warehouseNameText.setText(warehouseName);
		}
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}

	@Override
	public void onMerchantSelected(OrderDeliveryMerchantData data) {
		if (data != null) {
			// This is the only place deliveryCompanyId is set, so typing a name without tapping a
			// list row leaves it unset.
			deliveryCompanyId = data.getId();
			deliveryCompanyName = data.getName();
			deliveryMerchantEdit.setText(deliveryCompanyName);
			// Places the cursor after the inserted name.
			deliveryMerchantEdit.setSelection(deliveryCompanyName.length());
			// 收起弹出
			deliveryListShowing = false;
			deliveryMerchantRecycler.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConfirm(View view, Object... objs) {
		// 刷新数据
		refreshSelectedProducts();
		renderSelectedProducts();
	}

	// 刷新数据
	public final List<OrderCanSelectProductItemData> refreshSelectedProducts() {
		// The same list object is reused when it has items, otherwise a new one is created; either
		// way it is refilled from the select flags.
		if (selectedProducts != null && selectedProducts.size() > 0) {
			selectedProducts.clear();
		} else {
			selectedProducts = new ArrayList<>();
		}
		if (canSelectProducts != null && canSelectProducts.size() > 0) {
			for (int i = 0; i < canSelectProducts.size(); i++) {
				OrderCanSelectProductItemData data = canSelectProducts.get(i);
				if (data != null) {
					boolean isSelect = data.isSelect();
					if (isSelect) {
						selectedProducts.add(data);
					}
				}
			}
		}
		return selectedProducts;
	}

	public final void renderSelectedProducts() {
		if (productInfoContainer != null) {
			// Rows are rebuilt from scratch on every call, so each listener below closes over the
			// current item only.
			productInfoContainer.removeAllViews();
		}
		if (selectedProducts != null && selectedProducts.size() > 0) {
			for (int i = 0; i < selectedProducts.size(); i++) {
				final OrderCanSelectProductItemData item = selectedProducts.get(i);
				if (item != null) {
					// Inflated against the container for layout params but not attached, since
					// addView at the end attaches it.
					View view = inflater.inflate(R.layout.item_order_package_select_product_v2, productInfoContainer, false);
					SimpleDraweeView img = (SimpleDraweeView) view.findViewById(R.id.productImageView);
					// 显示
					List<OwlImageInfo> infos = item.getIcon();
					// Shows the first icon's thumbnail, else its full url, else a packaged
					// resource URI.
					if (infos != null && infos.size() > 0) {
						OwlImageInfo info = infos.get(0);
						if (info != null) {
							String thumbUrl = info.getThumbUrl();
							if (StringUtils.isEmpty(thumbUrl)) {
								thumbUrl = info.getUrl();
							}
							if (!StringUtils.isEmpty(thumbUrl)) {
								img.setImageURI(Uri.parse(ServerUrls.resizeImageUrl(thumbUrl, -1, -1)));
							} else {
								img.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558427"));
							}
						} else {
							img.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558427"));
						}
					} else {
						img.setImageURI(Uri.parse("res://" + getPackageName() + "/2131558427"));
					}


					TextView productNameTextView = (TextView) view.findViewById(R.id.productNameTextView);
					final String name = item.getName();
					if (!StringUtils.isEmpty(name)) {
						productNameTextView.setText(name);
					} else {
						productNameTextView.setText("");
					}

					TextView productIdTextView = (TextView) view.findViewById(R.id.productIdTextView);
					final String product_id = item.getProduct_id();
					if (!StringUtils.isEmpty(product_id)) {
						productIdTextView.setText(product_id);
					} else {
						productIdTextView.setText("");
					}

					TextView realSkuIdTextView = (TextView) view.findViewById(R.id.realSkuIdTextView);
					final String sku_id = item.getSku_id();
					if (!StringUtils.isEmpty(sku_id)) {
						realSkuIdTextView.setText(sku_id);
					} else {
						realSkuIdTextView.setText("");
					}

					TextView attrsValueTextView = (TextView) view.findViewById(R.id.attrsValueTextView);
					String skuName = item.getSkuName();
					if (!StringUtils.isEmpty(skuName)) {
						attrsValueTextView.setText(skuName);
					} else {
						attrsValueTextView.setText("");
					}

					final TextView minTextView = (TextView) view.findViewById(R.id.minTextView);
					final EditText countEdit = (EditText) view.findViewById(R.id.countEditText);
					final TextView addTextView = (TextView) view.findViewById(R.id.addTextView);
					// amount is the item's maximum count and the upper bound for the row's
					// controls.
					final String amount = item.getAmount();
					final String chosenAmount = item.getHasSelectAmount();
					if (!StringUtils.isEmpty(chosenAmount)) {
						// A count chosen before this render is kept when the rows are rebuilt.
						countEdit.setText(chosenAmount);
					} else if (!StringUtils.isEmpty(amount)) {
						// On first render the count defaults to the maximum and is stored so a
						// submit without edits sends it.
						countEdit.setText(amount);
						item.setHasSelectAmount(amount);
					}
					minTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String countVal = countEdit.getText().toString().trim();
							// Decrements down to 1; at 1 it only shows a toast. Blank or
							// non-numeric text is ignored.
							if (!StringUtils.isEmpty(countVal) && StringUtils.isNumber(countVal)) {
								int currentAmount = Integer.valueOf(countVal);
								if (currentAmount > 1) {
									currentAmount = currentAmount - 1;
									countEdit.setText("" + currentAmount);
									item.setHasSelectAmount("" + currentAmount);
								} else {
									ToastUtils.show(AddOrderPackageActivityV2.this, "至少选择1件");
								}
							}
						}
					});

					// Clamps typed input to [1, amount]; with amount "5", typing "8" shows a
					// toast, sets the text to "5" and stores "5". The setText here re-enters this
					// watcher with an in-range value, which then just stores it.
					countEdit.addTextChangedListener(new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {

						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {

						}

						@Override
						public void afterTextChanged(Editable s) {
							String val = s.toString();
							// Blank or non-numeric text stores nothing, so hasSelectAmount keeps
							// its last valid value; a non-numeric amount also stores nothing.
							if (!StringUtils.isEmpty(val) && StringUtils.isNumber(val)) {
								int valInt = Integer.valueOf(val);
								if (!StringUtils.isEmpty(amount) && StringUtils.isNumber(amount)) {
									int amountInt = Integer.valueOf(amount);
									if (valInt < 1) {
										ToastUtils.show(AddOrderPackageActivityV2.this, "至少选择1件");
										countEdit.setText("1");
										countEdit.setSelection(1);
										item.setHasSelectAmount("1");
									} else if (valInt > amountInt) {
										ToastUtils.show(AddOrderPackageActivityV2.this, "最多只能选择" + amount + "件");
										countEdit.setText(amount);
										countEdit.setSelection(amount.length());
										item.setHasSelectAmount(amount);
									} else {
										item.setHasSelectAmount(val);
									}
								}
							}
						}
					});

					addTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String countVal = countEdit.getText().toString().trim();
							if (!StringUtils.isEmpty(countVal) && StringUtils.isNumber(countVal)) {
								int currentAmount = Integer.valueOf(countVal);
								if (!StringUtils.isEmpty(amount) && StringUtils.isNumber(amount)) {
									int amountInt = Integer.valueOf(amount);
									// Increments until amount is reached; the setText also passes
									// through the watcher above, which stores the same value
									// again.
									if (currentAmount < amountInt) {
										currentAmount = currentAmount + 1;
										countEdit.setText("" + currentAmount);
										item.setHasSelectAmount("" + currentAmount);
									} else {
										ToastUtils.show(AddOrderPackageActivityV2.this, "最多只能选择" + amount + "件");
									}
								}
							}
						}
					});

					ImageView deleteImageView = (ImageView) view.findViewById(R.id
							.deleteImageView);
					deleteImageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Rows with an empty product id or name get no delete dialog; the
							// dialog reports back through onDelete.
							if (!StringUtils.isEmpty(product_id) && !StringUtils.isEmpty(name)) {
								Dialog dialog = new DeleteProductDialog(AddOrderPackageActivityV2
										.this, AddOrderPackageActivityV2.this, product_id, name,
										R.style.chooseDialog);
								if (!dialog.isShowing()) {
									dialog.show();
								}
							}
						}
					});
					productInfoContainer.addView(view);
				}
			}
		}
	}

	// 删除已选商品
	public final void removeSelectedProduct(String id) {
		// Matches on product_id, so every selected SKU sharing that id is removed; for [P1, P2,
		// P1] removing P1 leaves [P2].
		if (selectedProducts != null && selectedProducts.size() > 0) {
			for (int i = 0; i < selectedProducts.size(); i++) {
				OrderCanSelectProductItemData data = selectedProducts.get(i);
				if (data != null) {
					String product_id = data.getProduct_id();
					if (!StringUtils.isEmpty(product_id) && !StringUtils.isEmpty(id)) {
						if (product_id.equals(id)) {
							// Clearing the flag on the shared item keeps refreshSelectedProducts
							// from adding it back.
							data.setSelect(false);
							selectedProducts.remove(data);
							// Steps back because remove shifts the following items down one index.
							i--;
						}
					}
				}
			}
		}
	}

	@Override
	public void onDelete(View view, Object... objs) {
		// The dialog passes the product id as the first extra argument; a missing argument would
		// throw here.
		String id = (String) objs[0];
		if (!StringUtils.isEmpty(id)) {
			// 删除数据
			removeSelectedProduct(id);
			// 刷新数据
			refreshSelectedProducts();
			// The refresh rebuilds the list from the cleared flags and the render redraws the
			// remaining rows.
			renderSelectedProducts();
		}
	}

	// 构建提交入参
	public final List<OrderSelectProductData> buildSelectProductList() {
		// Never returns null; the list is empty when nothing is selected, and each entry takes its
		// count as the string in hasSelectAmount.
		List<OrderSelectProductData> dataList = new ArrayList<>();
		if (selectedProducts != null && selectedProducts.size() > 0) {
			for (int i = 0; i < selectedProducts.size(); i++) {
				OrderCanSelectProductItemData data = selectedProducts.get(i);
				String itemId = data.getItemId();
				String amount = data.getHasSelectAmount();
				OrderSelectProductData orderSelectProductData = new OrderSelectProductData();
				orderSelectProductData.setItemId(itemId);
				orderSelectProductData.setNum(amount);
				dataList.add(orderSelectProductData);
			}
		}
		return dataList;
	}

	public final void goBack(){
		this.finish();
	}
}
