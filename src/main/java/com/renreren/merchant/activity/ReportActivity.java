/*
 * Builds an order report screen: reads a serialized list of orders from the launching intent,
 * flattens them into ReportData rows, and shows those rows in an HRecyclerView table through a
 * ReportAdapter. initView inflates the layout and binds the toolbar, back button, title and table.
 * initData uses those bound views, so they must be found before it runs. processOrder copies the
 * order-level fields into every row, and initData adds the per-item goods fields. With no orders,
 * the screen shows a toast and closes.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.R.ViewIds;
import com.renreren.merchant.bean.order.Buyer;
import com.renreren.merchant.bean.order.Item;
import com.renreren.merchant.bean.order.Order;
import com.renreren.merchant.bean.order.ReportData;
import com.renreren.merchant.table.HRecyclerView;

import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.ReportAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.AdapterListeners;
import qa.StatusBarUtils;

public class ReportActivity extends RenreRenBaseActivity implements View.OnClickListener {

    /**
     * Filled from StatusBarHelper in initData before applyStatusBarStyle reads it, both for the
     * status bar color calls and as the toolbar's top margin.
     */
    public int statusBarHeight;
    public StatusBarHelper statusBarHelper;

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    public HRecyclerView hRecyclerView;
    public ReportAdapter reportAdapter;

    @Override
    public void initData() {
        super.initData();

        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleTextView.setText("订单报表");

        //沉浸式状态栏
        applyStatusBarStyle();


        // The extra comes back as a Serializable, so the cast is unchecked; if the extra is absent
        // the list is null and the else branch closes the screen.
        @SuppressWarnings("unchecked")
        List<Order> orderList = (List<Order> )getIntent().getSerializableExtra("curOrderList");
        orders = orderList;
        if(orderList != null && orderList.size() > 0){

            // Rows are rebuilt from scratch on each call instead of being appended to earlier
            // results.
            if(reportRows != null){
                reportRows.clear();
            }
            reportRows = new ArrayList<>();

            for (int i = 0; i < orderList.size(); i++) {
                //先获取一条完整订单
                Order order = orderList.get(i);
                // Null orders are skipped and add no row.
                if(order != null){
                    //遍历该订单下面是否有多条商品数据集合
                    List<Item> items = order.getItems();
                    // One row is produced per item, and each repeats the order's fields; for
                    // example, an order with 3 items gives 3 rows with the same order number and
                    // buyer but different goods.
                    if(items != null && items.size() > 0){
                        //循环遍历订单商品数据项
                        for (int j = 0; j < items.size(); j++) {
                            //新建一条报表数据
                            ReportData reportData = new ReportData();
                            //先保存基础订单数据
                            processOrder(order,reportData);

                            //然后在保存有多条的商品数据
                            Item orderItem = items.get(j);
                            String itemName = orderItem.getName();
                            // Any value that StringUtils.isEmpty treats as empty is stored as an
                            // empty string, so the adapter gets a defined text for every goods
                            // column.
                            if (!StringUtils.isEmpty(itemName)){
                                reportData.setGoodsName(itemName);
                            }else{
                                reportData.setGoodsName("");
                            }

                            String amount = orderItem.getAmount();
                            if (!StringUtils.isEmpty(amount)){
                                reportData.setGoodsCount(amount);
                            }else{
                                reportData.setGoodsCount("");
                            }

                            String unitPrice = orderItem.getUnitPrice();
                            if (!StringUtils.isEmpty(unitPrice)){
                                reportData.setGoodsPrice(unitPrice);
                            }else{
                                reportData.setGoodsPrice("");
                            }

                            //每保存一次，添加一次报表数据
                            reportRows.add(reportData);
                        }

                    }else{
                        //该条订单下面不包含商品条目
                        //新建一条报表数据
                        ReportData reportData = new ReportData();
                        //先保存基础订单数据
                        processOrder(order,reportData);

                        //商品数据置空
                        reportData.setGoodsName("");

                        // An order without items still produces exactly one row, with all three
                        // goods columns blank.
                        reportData.setGoodsCount("");

                        reportData.setGoodsPrice("");
                        //最后添加一次报表数据
                        reportRows.add(reportData);
                    }
                }
            }

            //设置标题
            String[] headerTitles = getResources().getStringArray(R.array.right_title_name);
            // The header titles come from the string array and must match the column order that
            // item_layout_v2 fills from ReportData.
            hRecyclerView.setHeaderListData(headerTitles);

            // The adapter binds reportRows into item_layout_v2; the click and long-click callbacks
            // are empty, so tapping a row does nothing.
            reportAdapter = new ReportAdapter(ReportActivity.this
                    , reportRows, R.layout.item_layout_v2, new AdapterListeners.AdapterItemListener() {
                @Override
                public void onItemClick(int position) {
                }

                @Override
                public void onItemLongClick(int position) {

                }
            });
            hRecyclerView.setAdapter(reportAdapter);


        }else{
            // Reached when the extra is missing or the list is empty; the screen closes right
            // after the toast.
            ToastUtils.show(this,"暂无订单信息，无法生成报表");
            finish();
        }
    }

    public int pageFlag;
    public List<Order> orders;
    public List<ReportData> reportRows;
    @Override
    public void initView() {
        setContentView(R.layout.activity_report);

        toolbarLayout = (RelativeLayout)findViewById(ViewIds.toolbarRelativeLayout);

        backImageView = (ImageView)findViewById(ViewIds.backImageView);
        backImageView.setOnClickListener(this);

        titleTextView = (TextView)findViewById(ViewIds.titleTextView);

        hRecyclerView = (HRecyclerView)findViewById(ViewIds.id_hrecyclerview);
    }

    /**
     * First paints the status bar opaque white, then repaints it black when the status bar mode is
     * 0, so only one of the two colors remains in effect.
     */
    public final void applyStatusBarStyle(){
        StatusBarUtils.setStatusBarColor(this
                ,this
                ,255
                ,Color.argb(255,255, 255,255)
                ,statusBarHeight);

        //状态栏模式为0时改用黑色
        int mode = StatusBarUtils.getStatusBarMode(this);
        // For example, mode 0 gives a black bar, while any other mode keeps the white one set
        // above.
        if(mode == 0){
            StatusBarUtils.setStatusBarColor(this
                    ,this
                    ,255
                    ,Color.argb(255,0, 0,0)
                    ,statusBarHeight);
        }

        //动态设置toolbar
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it starts below the bar instead of
        // under it; this assumes the toolbar's parent is a RelativeLayout, or the cast above
        // fails.
        lp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the back image is handled, and it closes the screen; other clicks fall through
            // to default and are ignored.
            case ViewIds.backImageView:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 处理订单数据
     */
    public final void processOrder(Order order,ReportData reportData){
        //处理订单基础信息
        //订单编号
        String aliasCode = order.getAliasCode();
        // Each field is written either with its source value or with an empty string, so every row
        // gets all order-level columns set whatever the input holds.
        if(!StringUtils.isEmpty(aliasCode)){
            reportData.setOrderNo(aliasCode);
        }else{
            reportData.setOrderNo("");
        }
        //下单日期
        String formatCreateTime = order.getFormatCreateTime();
        if(!StringUtils.isEmpty(formatCreateTime)){
            reportData.setOrderCreatTime(formatCreateTime);
        }else{
            reportData.setOrderCreatTime("");
        }
        //收货人
        Buyer buyerInfo = order.getBuyerInfo();
        // A missing buyer blanks both the receiver name and phone instead of leaving them unset.
        if(buyerInfo != null){
            String userName = buyerInfo.getUserName();
            if(!StringUtils.isEmpty(userName)){
                reportData.setReceiveName(userName);
            }else{
                reportData.setReceiveName("");
            }
            String mobile = buyerInfo.getMobile();
            if(!StringUtils.isEmpty(mobile)){
                reportData.setReceivePhone(mobile);
            }else{
                reportData.setReceivePhone("");
            }
        }else{
            reportData.setReceiveName("");
            reportData.setReceivePhone("");
        }
        //是否是自提点
        String isDeliveryPoint = order.getIsDeliveryPoint();
        if(!StringUtils.isEmpty(isDeliveryPoint)){
            // The flag becomes display text: "1" gives "是", "0" gives "否", and any other value,
            // such as "2", gives an empty string.
            if ("1".equals(isDeliveryPoint)) {
                reportData.setIsDeliveryPoint("是");
            }else if ("0".equals(isDeliveryPoint)) {
                reportData.setIsDeliveryPoint("否");
            }else{
                reportData.setIsDeliveryPoint("");
            }
        }else{
            reportData.setIsDeliveryPoint("");
        }

        //总价
        String totalOrderNeedPayPrice = order.getTotalOrderNeedPayPrice();
        if(!StringUtils.isEmpty(totalOrderNeedPayPrice)){
            reportData.setTotalPrice(totalOrderNeedPayPrice);
        }else{
            reportData.setTotalPrice("");
        }

        // The shipping name and time follow the same rule: the value is copied as-is, or becomes
        // an empty string when empty.
        String shippedUserName = order.getShippedUserName();
        if(!StringUtils.isEmpty(shippedUserName)){
            reportData.setShippedUseName(shippedUserName);
        }else{
            reportData.setShippedUseName("");
        }

        String shippedTime = order.getShippedTime();
        if(!StringUtils.isEmpty(shippedTime)){
            reportData.setShippedTime(shippedTime);
        }else{
            reportData.setShippedTime("");
        }

    }


}
