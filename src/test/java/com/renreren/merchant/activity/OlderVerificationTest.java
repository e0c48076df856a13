/*
 * Checks the older verification screens: coupon and gift-coupon write-off by scanned code and
 * their log, store-card redemption, and the two tabs of the verification screen, which verify a
 * pickup code and a card code. toast waits for a toast, returns it and clears the record, so each
 * call reads only the toast raised after the previous call. Camera permission is granted before
 * any scan. Stored orders that must be in another state are changed before the screen opens. The
 * last test runs the card-code tab as the housekeeper, after the card order is given to one of its
 * members.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import com.renreren.merchant.fragment.VerificationManageFragment;
import dialog.DeliveryDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older verification screens: pickup and card codes, coupons and gift coupons by QR with their log, store cards. */
@RunWith(RobolectricTestRunner.class)
public class OlderVerificationTest extends StandInTest {

    /** Waits for the toast the screen shows next. */
    static String toast() {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        // Clearing the record here keeps the next call from returning the same toast again.
        ShadowToast.reset();
        return text;
    }

    @Test
    public void couponsAndGiftCouponsAreWrittenOffOnceByQrAndLogged() throws Exception {
        MerchantHomeTest.logInShop01();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Clears any toast left from logging in, so the first toast call reads the write-off
        // result.
        ShadowToast.reset();
        CouponManageActivity coupons = OlderBigCodeTest.open(CouponManageActivity.class);
        // The same coupon is scanned twice: the first scan writes it off and the second is refused
        // as already used.
        for (String expected : new String[]{"核销成功", "该券已核销"}) {
            coupons.couponUseLayout.performClick();
            VerificationTest.scan(coupons, "DC202612000001");
            assertEquals(expected, toast());
        }
        // The stored coupon is marked used with "1".
        assertEquals("1", str(find(backend.table("dataCenterCoupons"), "coupon_no", "DC202612000001"), "used"));
        coupons.giftCouponUseLayout.performClick();
        VerificationTest.scan(coupons, "GO202612000001|c007");
        assertEquals("礼品券核销成功", toast());

        coupons.couponUseLogLayout.performClick();
        CouponUseLogActivity log = next(CouponUseLogActivity.class);
        waitFor(() -> log.adapter != null);
        // The log lists both kinds of write-off, each with its code.
        assertTrue(MerchantHomeTest.rows(log.recyclerView).containsAll(Arrays.asList("订单核销", "GO202612000001", "券核销", "DC202612000001")));
    }

    @Test
    public void aStoreCardOfAnActivityStoreIsRedeemedOnce() throws Exception {
        MerchantHomeTest.logInShop01();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ShadowToast.reset();
        WsCardUseActivity search = OlderBigCodeTest.open(WsCardUseActivity.class);
        search.scanImageView.performClick();
        // The scan fills the card number that the search button then looks up.
        VerificationTest.scan(search, "T202612000001");
        search.searchCardButton.performClick();

        WsCardUseDetailActivity card = next(WsCardUseDetailActivity.class);
        waitFor(() -> "未使用".equals(card.curStateTextView.getText().toString()));
        assertEquals(Arrays.asList("人人生鲜旗舰店", "50元代金券", "T202612000001", "50.00"), Arrays.asList(card.merchantNameTextView.getText().toString(),
                card.cardBatchNameTextView.getText().toString(), card.cardNumTextView.getText().toString(), card.amountTextView.getText().toString()));
        card.useButton.performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("核销成功", toast());
        waitFor(() -> "已使用".equals(card.curStateTextView.getText().toString()));
        assertEquals("used", str(find(backend.table("tickets"), "id", "T202612000001"), "state"));

        // a card of a store outside the activity is not opened
        search.cardNumberEditText.setText("T202612000002");
        search.searchCardButton.performClick();
        assertEquals("非活动店铺卡券", toast());
    }

    @Test
    public void theOlderTabsVerifyAPickupAndACardCodeAndGoBackToTheOlderHome() throws Exception {
        MerchantHomeTest.logInShop01();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // a pickup order still to be handed over at the point (the older detail confirms those)
        find(backend.table("orders"), "id", "o00006").addProperty("process_state", "undelivered");
        VerificationManageActivity verify = OlderBigCodeTest.open(VerificationManageActivity.class);
        VerificationManageFragment pickup = (VerificationManageFragment) verify.fragmentList.get(0);
        // The first tab is the pickup one, so its code label is the pickup-code label.
        assertEquals("自提码：", pickup.validateCodeLabel.getText().toString());
        pickup.orderNumberInput.setText("2026120600006");
        pickup.validateCodeInput.setText("800006");
        pickup.searchButton.performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor(() -> detail.operateButton.getVisibility() == View.VISIBLE);
        detail.operateButton.performClick();
        ((DeliveryDialog) dialog()).okButton.performClick();
        waitFor(() -> "signed".equals(str(find(backend.table("orders"), "id", "o00006"), "process_state")));

        verify.viewPager.setCurrentItem(1);
        VerificationManageFragment card = (VerificationManageFragment) verify.fragmentList.get(1);
        card.scanImage.performClick();
        // The scanned card code has three parts joined by hyphens; the tab puts the last part into
        // the code field.
        VerificationTest.scan(verify, "2026121000101-13800000007-660101");
        assertEquals("660101", card.validateCodeInput.getText().toString());
        card.searchButton.performClick();
        CardVoucherDetailActivity voucher = next(CardVoucherDetailActivity.class);
        assertTrue(texts(voucher.getWindow().getDecorView()).containsAll(Arrays.asList("人人生鲜旗舰店", "鲜果礼盒兑换券", "孙七", "660101", "使用验证码")));
        voucher.operateButton.performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码已使用".equals(voucher.operateButton.getText().toString()));
        // Using the code marks the first validate code of the card order with isUsed "1".
        assertEquals("1", str(find(backend.table("cardOrders"), "id", "o10001").getAsJsonArray("validateCodeList").get(0).getAsJsonObject(), "isUsed"));

        // Back on this screen opens the older home and finishes the verification screen.
        verify.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        next(MainActivity.class);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aHousekeeperUsesTheCardCodeOfAnOrderOfItsMember() throws Exception {
        // Set before login so the card order belongs to one of the housekeeper's members, which
        // lets the housekeeper use its code.
        find(backend.table("cardOrders"), "id", "o10001").addProperty("create_uid", "u3101");
        OlderHousekeeperOrdersTest.logIn();
        VerificationManageActivity verify = OlderBigCodeTest.open(VerificationManageActivity.class);
        verify.viewPager.setCurrentItem(1);
        VerificationManageFragment card = (VerificationManageFragment) verify.fragmentList.get(1);
        card.orderNumberInput.setText("2026121000101");
        card.validateCodeInput.setText("660101");
        card.searchButton.performClick();
        CardVoucherDetailActivity voucher = next(CardVoucherDetailActivity.class);
        waitFor(() -> "使用验证码".equals(voucher.operateButton.getText().toString()));
        voucher.operateButton.performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "验证码已使用".equals(voucher.operateButton.getText().toString()));
        assertEquals("1", str(find(backend.table("cardOrders"), "id", "o10001").getAsJsonArray("validateCodeList").get(0).getAsJsonObject(), "isUsed"));
    }
}
