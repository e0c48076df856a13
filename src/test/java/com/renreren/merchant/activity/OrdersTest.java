/*
 * Drives the merchant's order screens through Robolectric and checks both what the screens show
 * and what the backend's orders table holds afterwards. The static helpers read tab titles, the
 * page fragment behind a tab and the order codes it lists. Tests reach the order list by logging
 * in and tapping the home tile, or open the detail screen directly by intent. Every check on
 * loaded data goes through waitFor, because answers arrive asynchronously. One test edits the
 * table behind the screen's back to simulate a change made elsewhere.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.order.OwlOrderData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.fragment.OrderManagerFragment;
import dialog.FilterDialog;
import dialog.OrderShippedDialog;
import dialog.OrderSignedDialog;
import dialog.SuborderPayDetailDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J9: the merchant's orders: tabs with counts, search, filter, detail, ship, confirm a pickup, report. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends StandInTest {

    /**
     * Each title holds the label, a newline and the count in parentheses, which is why the tests
     * compare against strings such as "全部\n(12)".
     */
    static List<String> tabs(MyOrderActivityV2 orders) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < orders.tabLayout.getTabCount(); i++) {
            // String.valueOf turns a null title into the text "null" instead of throwing, so a tab
            // whose text is not set yet just fails the comparison and waitFor keeps polling.
            titles.add(String.valueOf(orders.tabLayout.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * The index follows tab order: 0 is the all tab, 1 awaiting shipment and 2 awaiting receipt,
     * as the titles asserted below show.
     */
    static OrderManagerFragment page(MyOrderActivityV2 orders, int tab) {
        return (OrderManagerFragment) orders.pageFragments.get(tab);
    }

    /** The order numbers the tab lists. */
    static List<String> codes(OrderManagerFragment page) {
        List<String> codes = new ArrayList<>();
        // orders stays null until the first answer arrives; returning an empty list here lets
        // waitFor keep polling instead of failing on a NullPointerException.
        if (page.orders != null) {
            for (OwlOrderData order : page.orders) {
                codes.add(order.getOrder_code());
            }
        }
        return codes;
    }

    /**
     * Reads process_state from the backend's row for the id, so assertions check what the server
     * stored rather than what a screen shows.
     */
    String state(String orderId) {
        return str(find(backend.table("orders"), "id", orderId), "process_state");
    }

    static OrderDetailActivityV2 detail(String orderId, boolean manager) {
        // setup() runs create, start and resume, so the detail's load request is already in flight
        // when this returns.
        Intent intent = new Intent(app(), OrderDetailActivityV2.class).putExtra("orderId", orderId).putExtra("isShowManageButton", manager);
        return Robolectric.buildActivity(OrderDetailActivityV2.class, intent).setup().get();
    }

    static MyOrderActivityV2 openOrders() throws Exception {
        // Orders need a logged-in shop01; next picks up the activity that the tile click started.
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.orderRelativeLayout.performClick();
        return next(MyOrderActivityV2.class);
    }

    @Test
    public void aMerchantSearchesFiltersShipsAnOrderAndReportsTheList() throws Exception {
        MyOrderActivityV2 orders = openOrders();
        // The all tab counts 12 while its page first holds 10 codes, so the list is paged in tens;
        // the load-more test relies on the same numbers.
        waitFor(() -> tabs(orders).equals(Arrays.asList("全部\n(12)", "待发货\n(4)", "待收货\n(3)", "已完成\n(2)")));
        waitFor(() -> codes(page(orders, 0)).size() == 10);
        assertEquals("2026120300012", codes(page(orders, 0)).get(0));

        orders.tabLayout.getTabAt(1).select();
        OrderManagerFragment toShip = page(orders, 1);
        waitFor(() -> codes(toShip).equals(Arrays.asList("2026120200011", "2026120400004", "2026120300003", "2026120200002")));

        // The search narrows the selected tab's list to orders whose products match, keeping the
        // tab.
        orders.searchEditText.setText("土鸡蛋");
        orders.searchImageView.performClick();
        waitFor(() -> codes(toShip).equals(Arrays.asList("2026120200011", "2026120300003")));

        orders.rightImageView.performClick();
        FilterDialog filter = (FilterDialog) dialog();
        filter.receiveNameEditText.setText("王五");
        // Each bound is picked by opening its picker, setting the date and confirming; okTextView
        // then applies the name and both bounds together, leaving a single order.
        filter.startTimeValTextView.performClick();
        filter.startDatePicker.updateDate(2026, 11, 10);
        filter.startOkTextView.performClick();
        filter.endTimeValTextView.performClick();
        filter.endDatePicker.updateDate(2026, 11, 31);
        filter.endOkTextView.performClick();
        filter.okTextView.performClick();
        waitFor(() -> codes(toShip).equals(Arrays.asList("2026120200011")));

        // Lays out the list first; without it getChildAt(0) would return null.
        MerchantHomeTest.rows(toShip.recyclerView);
        toShip.recyclerView.getChildAt(0).findViewById(R.id.lookButton).performClick();
        OrderDetailActivityV2 detail = next(OrderDetailActivityV2.class);
        waitFor(() -> "备货中".equals(detail.mOrderStateTextView.getText().toString()));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("土鸡蛋 30枚", "王五", "13800000003", "订单号码：2026120200011", "出库")));
        // The payment dialog is closed through its own button so that the next dialog() call
        // returns the shipping confirmation.
        detail.mPamentRelativeLayout.performClick();
        assertTrue(dialog() instanceof SuborderPayDetailDialog);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("微信支付"));
        dialog().findViewById(R.id.okTextView).performClick();

        // The operate button only opens a confirmation; the ship request is sent by its ok button.
        detail.mOperateButton.performClick();
        assertTrue(dialog() instanceof OrderShippedDialog);
        dialog().findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> "已出库".equals(detail.mOrderStateTextView.getText().toString()));
        assertEquals("outbound", state("o00011"));
        assertEquals("shop01", detail.mShippedUserNameTextView.getText().toString());
        String shippedOn = detail.mShippedTimeTextView.getText().toString();
        // The shipped time is shown as a date only; it is kept to compare with the report row
        // later.
        assertTrue(shippedOn, shippedOn.matches("\\d{4}-\\d\\d-\\d\\d"));
        // The list does not reload itself when the detail closes, hence the explicit onRefresh
        // below.
        detail.finish();

        toShip.onRefresh();
        // Shipping moves one order from awaiting shipment to awaiting receipt: 4 becomes 3 and 3
        // becomes 4, while the total stays 12.
        waitFor(() -> tabs(orders).equals(Arrays.asList("全部\n(12)", "待发货\n(3)", "待收货\n(4)", "已完成\n(2)")));
        waitFor(() -> codes(toShip).isEmpty());
        orders.tabLayout.getTabAt(2).select();
        OrderManagerFragment shipped = page(orders, 2);
        waitFor(() -> codes(shipped).equals(Arrays.asList("2026120200011")));

        orders.reportImageView.performClick();
        ReportActivityV2 report = next(ReportActivityV2.class);
        // The report has 11 columns; column 0 is the code and subList(2, 11) compares the
        // remaining nine, skipping column 1.
        assertEquals(11, report.HRecyclerView.headerLayout.getChildCount());
        List<String> row = MerchantHomeTest.rows(report.HRecyclerView.recyclerView);
        assertEquals("2026120200011", row.get(0));
        assertEquals(Arrays.asList("王五", "13800000003", "否", "土鸡蛋 30枚", "2", "45.50", "91.00", "shop01", shippedOn), row.subList(2, 11));
    }

    @Test
    public void theVerificationScreensDetailConfirmsASelfPickup() throws Exception {
        MerchantHomeTest.logInShop01();
        // the detail as the self-pickup verification screen opens it, with the manager's button
        OrderDetailActivityV2 detail = detail("o00006", true);
        // A self-pickup order shows a pickup label in place of the address, its verification code,
        // and a confirm-pickup button.
        waitFor(() -> "待自提".equals(detail.mOrderStateTextView.getText().toString()));
        assertEquals("自提点：", detail.mAddress.getText().toString());
        assertEquals("800006", detail.mVerificationTv.getText().toString());
        assertEquals("确认自提", detail.mOperateButton.getText().toString());

        detail.mOperateButton.performClick();
        assertTrue(dialog() instanceof OrderSignedDialog);
        dialog().findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> "已自提".equals(detail.mOrderStateTextView.getText().toString()));
        assertEquals("signed", state("o00006"));
    }

    @Test
    public void anOrderShippedMeanwhileIsRefusedAndKeepsItsState() throws Exception {
        MerchantHomeTest.logInShop01();
        OrderDetailActivityV2 detail = detail("o00002", false);
        waitFor(() -> "出库".equals(detail.mOperateButton.getText().toString()));
        // Changes the stored state after the screen has loaded, so the screen still offers
        // shipping while the server holds signed.
        JsonObject order = find(backend.table("orders"), "id", "o00002");
        order.addProperty("process_state", "signed");

        detail.mOperateButton.performClick();
        dialog().findViewById(R.id.okBtnTextView).performClick();
        // The server refuses the request; the screen keeps its loaded state and its button, and
        // the table keeps signed.
        waitFor(() -> "该订单当前状态不能出库".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("signed", state("o00002"));
        assertEquals("备货中", detail.mOrderStateTextView.getText().toString());
        assertEquals(View.VISIBLE, detail.mOperateButton.getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndAnEmptyPageIsAskedForAgain() throws Exception {
        MyOrderActivityV2 orders = openOrders();
        OrderManagerFragment all = page(orders, 0);
        waitFor(() -> codes(all).size() == 10);

        // Loads the next page, appending the last two orders after the first ten.
        all.onLoadMore();
        waitFor(() -> codes(all).size() == 12);
        assertEquals("2026120100001", codes(all).get(11));

        // The following page comes back empty: only a toast appears, the list keeps 12 codes and
        // page stays 2, so an empty answer does not advance the counter and that page is asked for
        // again.
        all.onLoadMore();
        waitFor(() -> "没有更多订单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, codes(all).size());
        assertEquals(2, all.page);
    }
}
