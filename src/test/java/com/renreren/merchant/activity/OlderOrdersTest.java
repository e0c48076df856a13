/*
 * Checks the older order list and detail screens against the orders the backend already holds for
 * the first shop account. state reads an order's stored process state. detail opens the detail
 * screen with the extras that VerificationManageFragment passes, and codes and tabs read a list's
 * order numbers and the tab titles. The tests hand over a pickup order, ship an order found by its
 * number, track a shipped order's waybill, and use the list's counts, search, report, state filter
 * and date range with its reset. Where a test needs an order in another state, it changes the
 * stored row before opening the screen.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.renreren.merchant.bean.order.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.CouponDialog;
import dialog.DateRangePickerDialog;
import dialog.DeliveryDialog;
import la.OrderListFragment;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static com.renreren.merchant.activity.OlderPackagesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older order screens, on the live screens' orders. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrdersTest extends StandInTest {

    String state(String orderId) {
        // Finds the order row by id and reads its process state.
        return str(find(backend.table("orders"), "id", orderId), "process_state");
    }

    /** The detail as VerificationManageFragment opens it. */
    static OrderDetailActivity detail(String orderNumber, String flag, String code) {
        // Pickup checks pass flag "1" with the order's code; other lookups pass "2", with a null
        // code where none is needed.
        return open(OrderDetailActivity.class, new Intent().putExtra("sourceFrom", "FROM_VERIFICATION")
                .putExtra("orderId", orderNumber).putExtra("flagVal", flag).putExtra("mobile", "").putExtra("code", code));
    }

    @Test
    public void aPickupOrderWhoseCodeIsVerifiedIsHandedOver() throws Exception {
        MerchantHomeTest.logInShop01();
        // Set before opening so the detail loads the order as still to be handed over and offers
        // the button.
        find(backend.table("orders"), "id", "o00012").addProperty("process_state", "undelivered");
        OrderDetailActivity detail = detail("2026120300012", "1", "800012");
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE);
        assertEquals("待出库", detail.orderStateText.getText().toString());
        assertEquals("800012", detail.verificationText.getText().toString());

        detail.operateButton.performClick();
        ((DeliveryDialog) dialog()).okButton.performClick();
        waitFor(() -> "已自提".equals(detail.orderStateText.getText().toString()));
        assertEquals("signed", state("o00012"));
        // After hand-over the order offers no further operation.
        assertEquals(View.GONE, detail.operateButton.getVisibility());
    }

    @Test
    public void anOrderFoundFromVerificationIsShippedAndAShippedOrdersWaybillIsTracked() throws Exception {
        MerchantHomeTest.logInShop01();
        // as VerificationManageFragment opens the orders its search finds
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("sourceFrom", "FROM_VERIFICATION")
                .putExtra("orderId", "2026120200011").putExtra("flagVal", "2").putExtra("mobile", ""));
        OrderListFragment list = (OrderListFragment) orders.fragments.get(0);
        waitFor(() -> codes(list).equals(Arrays.asList("2026120200011")));
        MerchantHomeTest.rows(list.recyclerView);
        list.recyclerView.getChildAt(0).findViewById(R.id.lookButton).performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE && detail.merchantLogisticsList != null);
        detail.operateButton.performClick();
        CouponDialog ship = (CouponDialog) dialog();
        // The ship dialog shows its line of carriers before shipping.
        assertTrue(texts(ship.getWindow().getDecorView()).contains("配送商：顺丰速运、中通快递、圆通速递、韵达快递、京东物流、邮政EMS"));
        ship.okButton.performClick();
        waitFor(() -> "已出库".equals(detail.orderStateText.getText().toString()) && detail.shippedUserText.getText().length() > 0);
        assertEquals("outbound", state("o00011"));
        assertEquals("shop01", detail.shippedUserText.getText().toString());
        // Reloads the list so the shipped state shows in its row.
        list.onRefresh();
        waitFor(() -> MerchantHomeTest.rows(list.recyclerView).contains("已出库"));

        // Opens a shipped order by its id with flag "2" and no code.
        OrderDetailActivity shipped = detail("o00005", "2", null);
        waitFor(() -> shipped.logisticsButton.getVisibility() == View.VISIBLE);
        shipped.logisticsButton.performClick();
        LogisticsActivity tracking = next(LogisticsActivity.class);
        // The waybill has four tracking steps.
        waitFor(() -> tracking.listView.getAdapter() != null && tracking.listView.getAdapter().getCount() == 4);
        assertEquals("在途中", tracking.stateTextView.getText().toString());
        assertEquals("SF1000000001", tracking.logisticsNumberTextView.getText().toString());
    }

    /**
     * Keeps the fragment's order, so comparisons also check the sort.
     */
    static List<String> codes(OrderListFragment list) {
        List<String> codes = new ArrayList<>();
        for (Order order : list.orders) {
            codes.add(order.getAliasCode());
        }
        return codes;
    }

    static List<String> tabs(MyOrderActivity orders) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < orders.tabLayout.getTabCount(); i++) {
            // String.valueOf turns a tab without text into the string "null" rather than throwing.
            titles.add(String.valueOf(orders.tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    @Test
    public void theOlderOrderListCountsSearchesFiltersAndReports() throws Exception {
        MerchantHomeTest.logInShop01();
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        // Twelve orders in all, of which 4 + 3 + 2 = 9 are in the three state tabs; the other
        // three are in none of them.
        waitFor(() -> tabs(orders).equals(Arrays.asList("全部(12)", "待发货(4)", "待收货(3)", "已完成(2)")));
        OrderListFragment all = (OrderListFragment) orders.fragments.get(0);
        // The first load shows ten of the twelve orders.
        waitFor(() -> codes(all).size() == 10);
        orders.searchEditText.setText("土鸡蛋");
        orders.searchImageView.performClick();
        waitFor(() -> codes(all).equals(Arrays.asList("2026120200011", "2026120700007", "2026120300003")));

        // The report gets a copy of the current search result, and its first nine cells are the
        // first order's row.
        ReportActivity report = open(ReportActivity.class, new Intent().putExtra("curOrderList", new ArrayList<>(all.orders)));
        List<String> row = MerchantHomeTest.rows(report.hRecyclerView.recyclerView);
        assertEquals(Arrays.asList("2026120200011", "2026-12-11 09:10:00", "王五", "13800000003", "否", "土鸡蛋 30枚", "2", "45.50", "91.00"), row.subList(0, 9));

        orders.rightImageView.performClick();
        // Selects the fourth state option; confirming leaves only the one matching order.
        orders.filterPopup.stateLayout.getChildAt(3).performClick();
        orders.filterPopup.getContentView().findViewById(R.id.okTextView).performClick();
        waitFor(() -> codes(all).equals(Arrays.asList("2026120700007")));

        orders.rightImageView.performClick();
        orders.filterPopup.dateTextView.performClick();
        DateRangePickerDialog dates = (DateRangePickerDialog) dialog();
        // DatePicker months count from zero, so 11 is the twelfth month.
        dates.startDatePicker.updateDate(2026, 11, 8);
        dates.endDatePicker.updateDate(2026, 11, 31);
        dates.okButton.performClick();
        // No order matches both the state filter and this range, so the empty layout shows.
        waitFor(() -> all.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("2026-12-08 至 2026-12-31", orders.filterPopup.dateTextView.getText().toString());

        // 重置 clears the range and the state, and the next 确定 applies neither
        orders.filterPopup.dateTextView.performClick();
        ((DateRangePickerDialog) dialog()).resetButton.performClick();
        List<String> eggs = Arrays.asList("2026120200011", "2026120700007", "2026120300003");
        waitFor(() -> codes(all).equals(eggs));
        orders.rightImageView.performClick();
        assertEquals("选择时间", orders.filterPopup.dateTextView.getText().toString());
        // Emptying the list first proves that the next confirm reloads it rather than leaving the
        // old rows.
        all.orders.clear();
        orders.filterPopup.getContentView().findViewById(R.id.okTextView).performClick();
        waitFor(() -> codes(all).equals(eggs));
    }
}
