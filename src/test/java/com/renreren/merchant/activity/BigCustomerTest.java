/*
 * Robolectric test of the big-customer home. The first start saves a login, the next start logs in
 * again from it, and the home redeems a scanned code. redeem and CODE are shared with
 * OlderBigCustomerTest, which relies on a second redemption of the same ticket being refused. The
 * test checks the backend chance row, the result screen, the refusal of a repeated code and the
 * report URL.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dialog.BigCustomerCancelDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20, J21: the big customer redeems a customer's code once, sees the result, and opens the report. */
@RunWith(RobolectricTestRunner.class)
public class BigCustomerTest extends StandInTest {

    /**
     * The JSON a customer's code carries. Its ticket_key is the value the chances table is
     * searched by.
     */
    static final String CODE = "{\"eid\":\"e5001\",\"uid\":\"u9001\",\"ticket_key\":\"T20260001\"}";

    /** Scans the code on the home and returns the dialog with the redemption's answer. */
    static BigCustomerCancelDialog redeem(MainBigCustomersActivity home) throws Exception {
        // Clicks the scan image, feeds CODE through VerificationTest.scan, and waits because the
        // answer dialog appears asynchronously. The camera permission must already be granted.
        home.bcUseImageView.performClick();
        VerificationTest.scan(home, CODE);
        waitFor(() -> dialog() instanceof BigCustomerCancelDialog);
        return (BigCustomerCancelDialog) dialog();
    }

    @Test
    public void theNextStartRedeemsAScannedCodeOnceShowsTheResultAndOpensTheReport() throws Exception {
        launch();
        StartTest.click(R.id.okTextView);
        StartTest.logIn(next(LoginActivityV2.class), R.id.bigCustomersImageView, "餐饮大客户", "bc123");
        next(MainBigCustomersActivity.class);
        // the next start logs in again with what the login saved, and the home redeems with it
        launch();
        MainBigCustomersActivity home = next(MainBigCustomersActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);

        BigCustomerCancelDialog answer = redeem(home);
        assertEquals("核销成功", answer.contentView.getText().toString());
        // The redemption marks the ticket's chance row as used in the backend.
        assertEquals("used", str(find(backend.table("chances"), "ticketKey", "T20260001"), "status"));
        answer.okButton.performClick();
        BigCustomerUseResultActivityV2 result = next(BigCustomerUseResultActivityV2.class);
        assertTrue(texts(result.getWindow().getDecorView()).containsAll(java.util.Arrays.asList(
                "年度团餐", "核销商家：人人生鲜旗舰店", "核销码：T20260001")));
        // Only the prefix and the four-digit year are checked, since the time is set when the
        // redemption happens.
        assertTrue(result.updateTimeTextView.getText().toString().matches("核销时间：2\\d{3}-.+"));

        // The first dialog is dismissed, so the check below is made on the new dialog that redeem
        // returns.
        answer.dismiss();
        BigCustomerCancelDialog again = redeem(home);
        assertTrue(again.contentView.getText().toString().contains("不能重复核销"));
        // For a repeated code the OK button is hidden, so the result screen cannot be opened again
        // from it.
        assertEquals(View.GONE, again.okButton.getVisibility());

        home.bcReportImageView.performClick();
        WebViewActivityV2 report = next(WebViewActivityV2.class);
        // The report URL must end with the URL-encoded merchant name, and the web view must have
        // loaded exactly that URL.
        assertTrue(report.url, report.url.startsWith("http://report.portal.example/") && report.url.endsWith("&merchantName=%E4%BA%BA%E4%BA%BA%E7%94%9F%E9%B2%9C%E6%97%97%E8%88%B0%E5%BA%97"));
        assertEquals(report.url, shadowOf(report.webView).getLastLoadedUrl());
    }
}
