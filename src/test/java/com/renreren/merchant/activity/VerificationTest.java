/*
 * Exercises order, card and coupon verification from the merchant home, with QR codes fed to the
 * scanner as real images. scan renders the text to a PNG with ZXing, names the file in the system
 * property CaptureActivity.IMAGE_SETTING, builds the scanner from the caller's request and hands
 * its result back to the caller. later advances the main looper one second before each start so
 * that the screens' 500 ms guard does not drop it. Each test checks the screen's outcome, then the
 * matching backend table.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import dialog.CardUseDialog;
import dialog.MessageConfirmDialog;
import dialog.OrderSignedDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13, J14, J15: verify pickup and card-code orders, redeem a site card, write off data-center coupons. */
@RunWith(RobolectricTestRunner.class)
public class VerificationTest extends StandInTest {

    /** Shows the scanner a QR code of the text: the caller gets what the scanner reads. */
    static void scan(Activity caller, String text) throws Exception {
        // The caller has already started the scanner, so its queued intent is taken here, and the
        // scanner is built from it only once the image is in place.
        showScanner(text);
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
        ShadowActivity scanner = shadowOf(Robolectric.buildActivity(CaptureActivity.class, request).setup().get());
        // Robolectric does not route a started activity's result back by itself, so the scanner's
        // result code and intent are delivered to the caller through receiveResult.
        shadowOf(caller).receiveResult(request, scanner.getResultCode(), scanner.getResultIntent());
    }

    /** Puts a QR code of the text before the scanner stand-in. */
    static void showScanner(String text) throws Exception {
        // 240 by 240 is the requested size; the image takes the matrix's own width and height, and
        // each set bit is painted black (0) and each clear one white (0xFFFFFF).
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        // The file is temporary and is deleted when the JVM exits; only its path is passed on.
        File png = File.createTempFile("scan", ".png");
        png.deleteOnExit();
        ImageIO.write(image, "png", png);
        System.setProperty(CaptureActivity.IMAGE_SETTING, png.getPath());
    }

    /** Lets time pass, as between a person's taps (the screens ignore a second start within 500 ms). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static VerificationManageActivityV2 open(View tile) throws Exception {
        later();
        tile.performClick();
        VerificationManageActivityV2 verify = next(VerificationManageActivityV2.class);
        // Waits until the screen reports no request in flight, so the form is filled on a settled
        // screen.
        waitFor(() -> !verify.requesting);
        return verify;
    }

    static void search(VerificationManageActivityV2 verify, String order, String phone, String code) {
        verify.orderNumberEditText.setText(order);
        verify.phoneEditText.setText(phone);
        verify.validateCodeEditText.setText(code);
        // A pause before the search tap keeps it clear of the previous start, which the screens
        // would otherwise ignore within 500 ms.
        later();
        verify.searchButton.performClick();
    }

    void confirmPickup(OrderDetailActivityV2 detail, String orderId) {
        waitFor(() -> "确认自提".equals(detail.mOperateButton.getText().toString()));
        detail.mOperateButton.performClick();
        assertTrue(dialog() instanceof OrderSignedDialog);
        dialog().findViewById(R.id.okBtnTextView).performClick();
        // The dialog's OK is the step that signs the order; the test waits until the backend order
        // with this id reaches process_state signed.
        waitFor(() -> "signed".equals(str(find(backend.table("orders"), "id", orderId), "process_state")));
    }

    JsonObject cardCode() {
        // The first validate code of card order o10001; the tests read its isUsed flag and also
        // set it directly.
        return find(backend.table("cardOrders"), "id", "o10001").getAsJsonArray("validateCodeList").get(0).getAsJsonObject();
    }

    @Test
    public void aMerchantVerifiesPickupCodesByHandAndByQrAndUsesACardCode() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        // Granting the camera up front lets the scan button go straight to the scanner without a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        VerificationManageActivityV2 pickup = open(home.selfLiftingOrderRelativeLayout);
        assertEquals("自提订单", pickup.titleTextView.getText().toString());

        // With the phone left empty, the order number and the code alone find the order.
        search(pickup, "2026120600006", "", "800006");
        confirmPickup(next(OrderDetailActivityV2.class), "o00006");

        pickup.scanImageView.performClick();
        // The QR text is split on dashes: its first three parts fill the order number, phone and
        // code fields, as the asserts below show.
        scan(pickup, "2026120300012-13800000004-800012-order");
        assertEquals("2026120300012", pickup.orderNumberEditText.getText().toString());
        assertEquals("13800000004", pickup.phoneEditText.getText().toString());
        assertEquals("800012", pickup.validateCodeEditText.getText().toString());
        later();
        pickup.searchButton.performClick();
        confirmPickup(next(OrderDetailActivityV2.class), "o00012");

        VerificationManageActivityV2 card = open(home.cardOrderRelativeLayout);
        search(card, "2026121000101", "13800000007", "660101");
        CardVoucherDetailActivityV2 detail = next(CardVoucherDetailActivityV2.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("人人生鲜旗舰店", "鲜果礼盒兑换券", "孙七", "660101", "节日送礼", "使用验证码")));
        detail.operateButton.performClick();
        assertTrue(dialog() instanceof MessageConfirmDialog);
        dialog().findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> "验证码已使用".equals(detail.operateButton.getText().toString()));
        // The backend marks the code used with the string 1, and the button stops taking clicks.
        assertEquals("1", str(cardCode(), "isUsed"));
        assertFalse(detail.operateButton.isClickable());
    }

    @Test
    public void aMerchantRedeemsAStoreCardAfterThePin() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        // The card tile shows only after the home has loaded, so it is waited for before opening.
        waitFor(() -> home.renrerenCardRelativeLayout.getVisibility() == View.VISIBLE);
        VerificationManageActivityV2 verify = open(home.renrerenCardRelativeLayout);
        verify.passwordEditText.setText("0929");
        verify.searchButton.performClick();
        // The right pin reveals the order-number field; the second search tap then looks up the
        // ticket.
        assertEquals(View.VISIBLE, verify.orderNumberLayout.getVisibility());
        verify.orderNumberEditText.setText("T202612000001");
        verify.searchButton.performClick();

        WsCardUseDetailActivityV2 card = next(WsCardUseDetailActivityV2.class);
        waitFor(() -> card.useButton.getVisibility() == View.VISIBLE);
        List<String> shown = texts(card.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("人人生鲜旗舰店", "T202612000001", "50元代金券", "50.00", "未使用")));
        card.useButton.performClick();
        assertTrue(dialog() instanceof CardUseDialog);
        dialog().findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> "已使用".equals(card.stateTextView.getText().toString()));
        assertEquals(View.GONE, card.useButton.getVisibility());
        assertEquals("used", str(find(backend.table("tickets"), "id", "T202612000001"), "state"));
    }

    @Test
    public void aMerchantWritesOffACouponAndAGiftCouponByQrAndSeesBothInTheLog() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.dataCenterCardRelativeLayout.performClick();
        DataCenterCardActivityV2 coupons = next(DataCenterCardActivityV2.class);

        // the first scan asks for the camera; once granted, the coupon scan goes on
        coupons.couponUseTextView.performClick();
        // The camera is not granted in this test, so the first tap starts the system permission
        // request instead of the scanner.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not deliver the permission result by itself, so request code 1 is
        // answered with a granted result, which lets the coupon scan go on.
        coupons.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        scan(coupons, "DC202612000001");
        waitFor(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()));

        coupons.giftCouponUseTextView.performClick();
        scan(coupons, "GO202612000001|c007");
        waitFor(() -> "礼品券核销成功".equals(ShadowToast.getTextOfLatestToast()));

        coupons.couponUseLogTextView.performClick();
        CouponUseLogActivityV2 log = next(CouponUseLogActivityV2.class);
        waitFor(() -> log.adapter != null);
        List<String> rows = MerchantHomeTest.rows(log.recyclerView);
        // The later gift write-off is listed first with eight texts; the text at index 8 is
        // skipped, and the coupon write-off follows from index 9.
        assertEquals(Arrays.asList("订单核销", "订单号：", "GO202612000001", "礼品名称：", "新春果篮礼盒", "数量：", "2", "人人生鲜旗舰店"), rows.subList(0, 8));
        assertEquals(Arrays.asList("券核销", "券号：", "DC202612000001", "券名称：", "满50减10元券"), rows.subList(9, 14));
    }

    @Test
    public void aUsedCodeAWrongCodeAWrongPinAndAnotherStoresCardAreRefused() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);

        VerificationManageActivityV2 pickup = open(home.selfLiftingOrderRelativeLayout);
        search(pickup, "2026120600006", "", "800007");
        // 800007 is not the code of order 2026120600006 (800006 above), so a toast refuses it and
        // no detail screen starts.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app()).getNextStartedActivity());

        // a card code already used shows as used, and cannot be used, when it is looked up again
        VerificationManageActivityV2 card = open(home.cardOrderRelativeLayout);
        // The code is marked used in the backend before the lookup, with the same flag the first
        // test sets through the screen.
        cardCode().addProperty("isUsed", "1");
        search(card, "2026121000101", "", "660101");
        CardVoucherDetailActivityV2 used = next(CardVoucherDetailActivityV2.class);
        assertEquals("验证码已使用", used.operateButton.getText().toString());
        assertFalse(used.operateButton.isClickable());

        VerificationManageActivityV2 site = open(home.renrerenCardRelativeLayout);
        site.passwordEditText.setText("1234");
        site.searchButton.performClick();
        // A wrong pin is refused at once with a toast; the right pin 0929 then opens the ticket
        // search.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        site.passwordEditText.setText("0929");
        site.searchButton.performClick();
        site.orderNumberEditText.setText("T202612000002");
        site.searchButton.performClick();
        // T202612000002 is refused with a toast, while T202612000001 was accepted in the test
        // above.
        waitFor(() -> "非活动店铺卡券".equals(ShadowToast.getTextOfLatestToast()));

        home.dataCenterCardRelativeLayout.performClick();
        DataCenterCardActivityV2 coupons = next(DataCenterCardActivityV2.class);
        // The same coupon is scanned twice: the first write-off succeeds, the second is refused,
        // and only one log entry results.
        for (String toast : new String[]{"核销成功", "该券已核销"}) {
            coupons.couponUseTextView.performClick();
            scan(coupons, "DC202612000002");
            waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals(1, backend.table("couponUseLog").size());
    }
}
