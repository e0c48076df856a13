/*
 * Builds a read-only order report from the order list passed in the launching Intent under
 * "curOrderList". initData flattens that list into ReportData rows, one row per order item, and
 * calls fillOrderInfo to copy the order-level columns into each row. It then hands the rows and
 * the column titles from the right_title_name array to an HRecyclerView through a ReportAdapter.
 * initView must run before initData, because initData and applyStatusBarLayout use the views it
 * looks up. With no orders, the screen shows a toast and closes.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OwlDeliveryInfo;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderItemData;
import com.renreren.merchant.bean.order.OwlPriceInfo;
import com.renreren.merchant.bean.order.ReportData;
import com.renreren.merchant.table.HRecyclerView;

import app.adapter.ReportAdapter;
import app.base.AdapterListeners;
import app.imaging.StatusBarUtil;
import toast.ToastUtils;
import util.DateUtils;
import util.NumberUtil;
import util.ScreenHelper;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表显示
 */
public class ReportActivityV2 extends RenreRenBaseActivity implements View.OnClickListener {
    public ImageView backImage;//返回上一级
    public TextView titleText;//标题
    public RelativeLayout toolbarLayout;

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;


    public List<OwlOrderData> curOrderList;
    public List<ReportData> reportDataList;
    /**
     * The field has the same name as its type, and Java resolves such a name to the variable
     * first, so the HRecyclerView.setHeaderListData and HRecyclerView.setAdapter calls below act
     * on this instance.
     */
    public HRecyclerView HRecyclerView;
    public ReportAdapter reportAdapter;


    @Override
    public void initView() {
        this.setContentView(R.layout.activity_report_v2);
        toolbarLayout = (RelativeLayout) this.findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        // Back taps are routed to onClick, which finishes the activity.
        backImage.setOnClickListener(this);
        titleText = (TextView) this.findViewById(R.id.titleTextView);
        HRecyclerView = (HRecyclerView) this.findViewById(R.id.id_hrecyclerview);
    }

    @Override
    public void initData() {
        super.initData();
        titleText.setText("订单报表");
        //1.按钮区域适配处理
        applyStatusBarLayout();

        //2.获取订单信息
        curOrderList = (List<OwlOrderData>) this.getIntent().getSerializableExtra("curOrderList");
        if (curOrderList != null && curOrderList.size() > 0) {
            if (reportDataList != null) {
                reportDataList.clear();
            }
            // The row list is rebuilt from scratch on each call to initData.
            reportDataList = new ArrayList<ReportData>();
            for (int i = 0; i < curOrderList.size(); i++) {
                OwlOrderData owlOrderData = curOrderList.get(i);
                // A null entry in the order list is skipped and adds no row.
                if (owlOrderData != null) {
                    List<OwlOrderItemData> owlOrderItemDatas = owlOrderData.getItems();//商品集合
                    // An order with items yields one row per item, and each row repeats the
                    // order's columns: an order with 3 items gives 3 rows with the same order
                    // number, receiver and total price.
                    if (owlOrderItemDatas != null && owlOrderItemDatas.size() > 0) {
                        //有商品信息
                        for (int j = 0; j < owlOrderItemDatas.size(); j++) {
                            //每一条数据
                            ReportData reportData = new ReportData();
                            // Order columns are filled first, then the item columns are set on the
                            // same row.
                            fillOrderInfo(owlOrderData, reportData);
                            OwlOrderItemData owlOrderItemData = owlOrderItemDatas.get(j);

                            //商品名称
                            String goodsName = owlOrderItemData.getName();
                            // Each item field follows the same rule: a value that
                            // StringUtils.isEmpty accepts is replaced by "" so the cell shows
                            // blank.
                            if (!StringUtils.isEmpty(goodsName)) {
                                reportData.setGoodsName(goodsName);
                            } else {
                                reportData.setGoodsName("");
                            }
                            //商品数量
                            String goodsCount = owlOrderItemData.getAmount();
                            if (!StringUtils.isEmpty(goodsCount)) {
                                reportData.setGoodsCount(goodsCount);
                            } else {
                                reportData.setGoodsCount("");
                            }
                            //商品单价
                            String goodsPrice = owlOrderItemData.getUnit_price();
                            if (!StringUtils.isEmpty(goodsPrice)) {
                                reportData.setGoodsPrice(goodsPrice);
                            } else {
                                reportData.setGoodsPrice("");
                            }
                            reportDataList.add(reportData);
                        }

                    } else {
                        //没有商品信息
                        ReportData reportData = new ReportData();
                        // An order with no items still gets exactly one row, with a blank goods
                        // name, count and price.
                        fillOrderInfo(owlOrderData, reportData);
                        reportData.setGoodsName("");
                        reportData.setGoodsCount("");
                        reportData.setGoodsPrice("");
                        reportDataList.add(reportData);
                    }
                }
            }
            //右边标题
            String[] rightTs = getResources().getStringArray(R.array.right_title_name);
            // Column titles come from the right_title_name string array resource.
            HRecyclerView.setHeaderListData(rightTs);
            //3.报表显示
            reportAdapter = new ReportAdapter(ReportActivityV2.this, reportDataList, R.layout.item_layout_v2, new AdapterListeners.AdapterItemListener() {
                // Item taps and long presses are accepted but do nothing.
                @Override
                public void onItemClick(int position) {
                }

                @Override
                public void onItemLongClick(int position) {
                }
            });
            HRecyclerView.setAdapter(reportAdapter);
        } else {
            // Reached when the extra is missing or empty; the activity shows a toast and finishes
            // without building a report.
            ToastUtils.showToast(this, "暂无订单信息，无法生成报表");
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * 按钮区域适配处理
     */
    public final void applyStatusBarLayout() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        // The status bar is first tinted transparent white, then tinted again with transparent
        // black when applyDarkStatusBar returns 0.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        //设置浅色状态栏
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        //标题区
        RelativeLayout.LayoutParams toolLayoutLP = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The toolbar's top margin equals the status bar height, so the title bar starts just
        // below the status bar.
        toolLayoutLP.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolLayoutLP);
    }

    /**
     * 填充订单信息
     */
    public final void fillOrderInfo(OwlOrderData owlOrderData, ReportData reportData) {
        //订单号
        String orderNo = owlOrderData.getOrder_code();
        if (!StringUtils.isEmpty(orderNo)) {
            reportData.setOrderNo(orderNo);
        } else {
            reportData.setOrderNo("");
        }
        //下单时间
        String orderCreateTime = DateUtils.formatTime(owlOrderData.getOwl_createTime());
        // The creation time goes straight through DateUtils.formatTime with no empty check, unlike
        // the other fields here.
        reportData.setOrderCreatTime(orderCreateTime);
        OwlDeliveryInfo owlDeliveryInfo = owlOrderData.getDelivery_info();
        // Without delivery info, the receiver name, phone and to-shop cells are all blank.
        if (owlDeliveryInfo != null) {
            //收货人姓名
            String receiverName = owlDeliveryInfo.getUser_name();
            if (!StringUtils.isEmpty(receiverName)) {
                reportData.setReceiveName(receiverName);
            } else {
                reportData.setReceiveName("");
            }


            //收货人电话
            String receiverPhone = owlDeliveryInfo.getMobile();
            if (!StringUtils.isEmpty(receiverPhone)) {
                reportData.setReceivePhone(receiverPhone);
            } else {
                reportData.setReceivePhone("");
            }
            //是否全部到店
            String isDeliveryPoint = owlDeliveryInfo.getAllToShop();
            if (!StringUtils.isEmpty(isDeliveryPoint)) {
                // allToShop is a text flag: exactly "true" shows 是, exactly "false" shows 否, and
                // any other text, such as "TRUE" or "1", leaves the cell blank.
                if ("true".equals(isDeliveryPoint)) {
                    reportData.setIsDeliveryPoint("是");
                } else if ("false".equals(isDeliveryPoint)) {
                    reportData.setIsDeliveryPoint("否");
                } else {
                    reportData.setIsDeliveryPoint("");
                }
            } else {
                reportData.setIsDeliveryPoint("");
            }
        } else {
            reportData.setReceiveName("");
            reportData.setReceivePhone("");
            reportData.setIsDeliveryPoint("");
        }
        OwlPriceInfo owlPriceInfo = owlOrderData.getPrice_info();
        if (owlPriceInfo != null) {
            String totalPrice = owlPriceInfo.getTotal_deal_price();
            if (!StringUtils.isEmpty(totalPrice)) {
                //总价格
                if (StringUtils.isNumber(totalPrice)) {
                    // A numeric total is parsed with Double.valueOf and reformatted by
                    // NumberUtil.formatDecimal; a non-numeric total is shown as received.
                    reportData.setTotalPrice(NumberUtil.formatDecimal(Double.valueOf(totalPrice)));
                } else {
                    reportData.setTotalPrice(totalPrice);
                }
            } else {
                reportData.setTotalPrice("");
            }
        } else {
            reportData.setTotalPrice("");
        }
        //出货人姓名
        String shippedName = owlOrderData.getUserReceiveAdminUserName();
        if (!StringUtils.isEmpty(shippedName)) {
            reportData.setShippedUseName(shippedName);
        } else {
            reportData.setShippedUseName("");
        }
        //出货时间
        String shippedTime = owlOrderData.getDelivery_time();
        if (!StringUtils.isEmpty(shippedTime)) {
            // Shipping time is formatted with DateUtils.formatDate, whereas creation time uses
            // formatTime.
            reportData.setShippedTime(DateUtils.formatDate(shippedTime));
        } else {
            reportData.setShippedTime("");
        }
    }
}
