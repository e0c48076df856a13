package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialog.CouponDialog;
import dialog.DeliveryDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static com.renreren.merchant.activity.OlderPackagesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older order screens, on the live screens' orders. */
@RunWith(RobolectricTestRunner.class)
public class OlderOrdersTest extends StandInTest {

    String state(String orderId) {
        return str(find(backend.table("orders"), "id", orderId), "process_state");
    }

    /** The detail as VerificationManageFragment opens it. */
    static OrderDetailActivity detail(String orderNumber, String flag, String code) {
        return open(OrderDetailActivity.class, new Intent().putExtra("sourceFrom", "FROM_VERIFICATION")
                .putExtra("orderId", orderNumber).putExtra("flagVal", flag).putExtra("mobile", "").putExtra("code", code));
    }

    @Test
    public void aPickupOrderWhoseCodeIsVerifiedIsHandedOver() throws Exception {
        MerchantHomeTest.logInShop01();
        find(backend.table("orders"), "id", "o00012").addProperty("process_state", "undelivered");
        OrderDetailActivity detail = detail("2026120300012", "1", "800012");
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE);
        assertEquals("待出库", detail.orderStateText.getText().toString());
        assertEquals("800012", detail.verificationText.getText().toString());

        detail.operateButton.performClick();
        ((DeliveryDialog) dialog()).okButton.performClick();
        waitFor(() -> "已自提".equals(detail.orderStateText.getText().toString()));
        assertEquals("signed", state("o00012"));
        assertEquals(View.GONE, detail.operateButton.getVisibility());
    }

    @Test
    public void anOrderIsShippedAndAShippedOrdersWaybillIsTracked() throws Exception {
        MerchantHomeTest.logInShop01();
        // as the order list opens it for an order searched from verification
        OrderDetailActivity detail = detail("o00011", "2", null);
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE && detail.merchantLogisticsList != null);
        detail.operateButton.performClick();
        CouponDialog ship = (CouponDialog) dialog();
        assertTrue(texts(ship.getWindow().getDecorView()).contains("配送商：顺丰速运、中通快递、圆通速递、韵达快递、京东物流、邮政EMS"));
        ship.okButton.performClick();
        waitFor(() -> "已出库".equals(detail.orderStateText.getText().toString()) && detail.shippedUserText.getText().length() > 0);
        assertEquals("outbound", state("o00011"));
        assertEquals("shop01", detail.shippedUserText.getText().toString());

        OrderDetailActivity shipped = detail("o00005", "2", null);
        waitFor(() -> shipped.logisticsButton.getVisibility() == View.VISIBLE);
        shipped.logisticsButton.performClick();
        LogisticsActivity tracking = next(LogisticsActivity.class);
        waitFor(() -> tracking.listView.getAdapter() != null && tracking.listView.getAdapter().getCount() == 4);
        assertEquals("在途中", tracking.stateTextView.getText().toString());
        assertEquals("SF1000000001", tracking.logisticsNumberTextView.getText().toString());
    }
}
