/*
 * Checks the older order and return screens for the housekeeper account, which places orders for
 * members of its organisation. logIn goes through the older login screen. post calls the backend's
 * form handlers directly with the housekeeper's session, and placePaidOrder uses post to save a
 * member's address, fill her cart and place an order, then marks the stored order as paid. The
 * tests find that order on the home's order tab, in the counted list, and through a verification
 * search with its pickup code, and one test stores a return a member sent back. post needs a
 * housekeeper session, so every test that places an order logs in first.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.StandInBackend.Session;
import dialog.CouponDialog;
import dialog.DeliveryDialog;
import dialog.ReturnStorageDialog;
import la.OrderListFragment;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static com.renreren.merchant.activity.OlderOrdersTest.codes;
import static com.renreren.merchant.activity.OlderPackagesTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The housekeeper's older order and return screens, on the orders it placed for its organisation's members. */
@RunWith(RobolectricTestRunner.class)
public class OlderHousekeeperOrdersTest extends StandInTest {

    /** The housekeeper logged in on the older chain: its older home. */
    static MainActivity logIn() throws Exception {
        app().init();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OlderStartTest.logIn(login, login.jinguanjiaLoginButtonTextView, "gj01", "gj123");
        return next(MainActivity.class);
    }

    JsonObject post(String path, String... namesAndValues) {
        // Takes the first session whose type is the housekeeper's; if logIn has not run, get
        // throws NoSuchElementException.
        Session session = backend.sessions.values().stream().filter(s -> "guanjia".equals(s.type())).findFirst().get();
        Map<String, String> fields = new HashMap<>();
        // Arguments come as name and value pairs, so ("buyerUserId", "u3101", "buyAmount", "2")
        // gives two fields; an odd count throws on the missing value.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            fields.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        // The path is appended to the housekeeper form prefix; an unknown path gets no handler,
        // and the call then throws a NullPointerException.
        return backend.forms.get("/bServerApi/guanjia/" + path).handle(session, fields);
    }

    /**
     * An order for the member 赵敏 with the forms AddOrderActivity posts (MemberOrderTest walks its
     * screens): her address, two apples in her cart, the order by the delivery rule; then she pays.
     */
    JsonObject placePaidOrder(String ruleId) {
        // The address id from the save response is what the order form below refers to.
        String address = str(post("saveAddress.jsx", "buyerUserId", "u3101", "regionId", "r110105", "address", "建国路1号",
                "userName", "赵敏", "mobile", "13700000001"), "addressId");
        post("cart/addToCart.jsx", "buyerUserId", "u3101", "productId", "p1001", "skuId", "s100101", "buyAmount", "2");
        // A code of "0" means the order was placed; the rule JSON names the merchant, the delivery
        // rule passed in, the pay interface and the pickup point.
        assertEquals("0", str(post("cart/addOrder.jsx", "buyerUserId", "u3101", "addressId", address, "selectedPayAndDeliveryRule",
                "[{\"merchantId\":\"m1001\",\"selectedDeliveryRuleId\":\"" + ruleId + "\",\"selectedPayInterfaceId\":\"wxpay\",\"selectedDeliveryPointId\":\"dp1\"}]"), "code"));
        // The found object is the stored order row itself, which is why later asserts on it see
        // the state the screens write.
        JsonObject order = find(backend.table("orders"), "create_uid", "u3101");
        order.addProperty("pay_state", "paid");
        order.addProperty("process_state", "paid");
        return order;
    }

    @Test
    public void theOrderPlacedForAMemberIsFirstOnTheOlderOrderTabAndIsShippedFromThere() throws Exception {
        MainActivity main = logIn();
        JsonObject order = placePaidOrder("dr1001");
        main.tabLayout1.performClick();
        // The order tab is ready only when its fragment is added and holds its single child list.
        waitFor(() -> main.orderFragment.isAdded() && main.orderFragment.getChildFragmentManager().getFragments().size() == 1);
        OrderListFragment list = (OrderListFragment) main.orderFragment.getChildFragmentManager().getFragments().get(0);
        // its members' orders, newest first, and no other
        waitFor(() -> codes(list).equals(Arrays.asList(str(order, "order_code"), "2026121030001")));
        // Only checks that the add button starts AddOrderActivity; the test then goes on with the
        // list.
        list.addOrderTextView.performClick();
        next(AddOrderActivity.class);
        MerchantHomeTest.rows(list.recyclerView);
        list.recyclerView.getChildAt(0).findViewById(R.id.lookButton).performClick();

        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE && detail.merchantLogisticsList != null);
        assertEquals("待出库", detail.orderStateText.getText().toString());
        detail.operateButton.performClick();
        CouponDialog ship = (CouponDialog) dialog();
        // The scan button needs camera permission, so it is granted just before the tap.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ship.findViewById(R.id.scanTextView).performClick();
        // Scanning the order's own number makes the ship dialog report a match, which allows
        // shipping.
        VerificationTest.scan(detail, str(order, "order_code"));
        assertEquals("订单号一致", ship.scanResultTextView.getText().toString());
        ship.okButton.performClick();
        // Waits for both the new state and the shipper's name, which may arrive after the state.
        waitFor(() -> "已出库".equals(detail.orderStateText.getText().toString()) && detail.shippedUserText.getText().length() > 0);
        assertEquals("outbound", str(order, "process_state"));
        assertEquals("gj01", detail.shippedUserText.getText().toString());
    }

    @Test
    public void theOlderOrderListCountsTheHousekeepersOrdersByState() throws Exception {
        logIn();
        JsonObject order = placePaidOrder("dr1001");
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        // The new paid order is the one waiting to ship and the member's earlier order is done, so
        // the totals are 1 + 0 + 1 = 2.
        waitFor(() -> OlderOrdersTest.tabs(orders).equals(Arrays.asList("全部(2)", "待发货(1)", "待收货(0)", "已完成(1)")));
        // Tab index 1 is the list of orders waiting to ship.
        OrderListFragment toShip = (OrderListFragment) orders.fragments.get(1);
        waitFor(() -> codes(toShip).equals(Arrays.asList(str(order, "order_code"))));
    }

    @Test
    public void aMembersPickupOrderFoundByItsNumberIsHandedOverOnItsPickupCode() throws Exception {
        logIn();
        // The second delivery rule makes a pickup order, whose stored pickup point carries the
        // validate code read below.
        JsonObject order = placePaidOrder("dr1002");
        String number = str(order, "order_code");
        String code = str(order.getAsJsonObject("deliverypoint_info"), "validate_code");
        // as VerificationManageFragment opens the housekeeper's orders its search finds
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent().putExtra("sourceFrom", "FROM_VERIFICATION")
                .putExtra("orderId", number).putExtra("flagVal", "2").putExtra("mobile", ""));
        OrderListFragment found = (OrderListFragment) orders.fragments.get(0);
        waitFor(() -> codes(found).equals(Arrays.asList(number)));

        // and the order its pickup code check finds
        OrderDetailActivity wrong = OlderOrdersTest.detail(number, "1", "000000");
        waitFor(wrong::isFinishing);
        OrderDetailActivity detail = OlderOrdersTest.detail(number, "1", code);
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE);
        assertEquals("待出库", detail.orderStateText.getText().toString());
        detail.operateButton.performClick();
        ((DeliveryDialog) dialog()).okButton.performClick();
        waitFor(() -> "已自提".equals(detail.orderStateText.getText().toString()));
        // Handing over at pickup stores the order as signed.
        assertEquals("signed", str(order, "process_state"));
    }

    @Test
    public void theHousekeeperStoresTheGoodsAMemberSentBack() throws Exception {
        logIn();
        // as for a housekeeper: no merchant named; its members' returns only
        ReturnsManageActivity list = open(ReturnsManageActivity.class, new Intent());
        // Exactly one return belongs to the housekeeper's members.
        waitFor(() -> list.displayedOrders != null && list.displayedOrders.size() == 1);
        MerchantHomeTest.rows(list.orderRecyclerView);
        list.orderRecyclerView.getChildAt(0).findViewById(R.id.lookButton).performClick();

        ReturnsDetailActivity detail = next(ReturnsDetailActivity.class);
        waitFor(() -> "R20261212301".equals(detail.returnOrderNumTextView.getText().toString()));
        assertEquals("2026121030001", detail.orderNumTextView.getText().toString());
        detail.storageTextView.performClick();
        ((ReturnStorageDialog) dialog()).okButton.performClick();
        // Confirming storage hides the button, and the stored return moves to waiting for refund.
        waitFor(() -> detail.storageTextView.getVisibility() == View.GONE);
        assertEquals("waitrefund", str(find(backend.table("returnOrders"), "id", "r3001"), "close_state"));
    }
}
