/*
 * Robolectric tests of the older big-customer redemption screens. Each screen is opened directly
 * with an Intent whose result extra holds the text the scanner read. logIn goes through the live
 * login first, and scanned passes a text through CaptureActivity to obtain that extra. Redemptions
 * change the shared chances row, so the live home afterwards refuses the same ticket through
 * BigCustomerTest.redeem. A scanned text that is not a code makes each older screen finish during
 * setup.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.zxing.CaptureActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import dialog.BigCustomerCancelDialog;
import dialog.BigCustomerUsedDialog;
import dialog.UseConfirmDialog;
import dialog.VerifySuccessDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 on the older big-customer screens: a code redeemed there is redeemed for the live home too. */
@RunWith(RobolectricTestRunner.class)
public class OlderBigCustomerTest extends StandInTest {

    /** Logs the big customer in on the live login, which keeps the password the older screens read. */
    static MainBigCustomersActivity logIn() throws Exception {
        // Accepts the first-start prompt, then logs in as the big customer, and returns the home
        // that opens next.
        launch();
        StartTest.click(R.id.okTextView);
        StartTest.logIn(next(LoginActivityV2.class), R.id.bigCustomersImageView, "餐饮大客户", "bc123");
        return next(MainBigCustomersActivity.class);
    }

    /** What the scanner stand-in reads from a QR image of the text. */
    static String scanned(String text) throws Exception {
        // showScanner sets what the scanner reads. Building and setting up CaptureActivity
        // produces its result intent, and the result extra of that intent is returned.
        VerificationTest.showScanner(text);
        return shadowOf(Robolectric.buildActivity(CaptureActivity.class).setup().get()).getResultIntent().getStringExtra("result");
    }

    @Test
    public void theScannedCustomersCodeIsRedeemedOnceOnTheOlderScreen() throws Exception {
        MainBigCustomersActivity home = logIn();
        // as BigCustomersMainActivity opens it with what the scanner read
        Intent intent = new Intent(app(), BigCustomersUseV2Activity.class).putExtra("result", scanned(BigCustomerTest.CODE));
        BigCustomersUseV2Activity use = Robolectric.buildActivity(BigCustomersUseV2Activity.class, intent).setup().get();
        // codeAdapter is set once the codes have loaded. Each row flattens to event name, ticket
        // key and action label.
        waitFor(() -> use.codeAdapter != null);
        assertEquals(Arrays.asList("年度团餐", "T20260001", "核销"), MerchantHomeTest.rows(use.codeRecyclerView));
        assertEquals("未使用(1)", use.noUsedTextView.getText().toString());

        use.codeRecyclerView.getChildAt(0).findViewById(R.id.verifyBtnTextView).performClick();
        BigCustomerUsedDialog confirm = (BigCustomerUsedDialog) dialog();
        assertEquals("确定要核销券码T20260001的卡券吗？", confirm.contentView.getText().toString());
        // Confirming redeems T20260001 on the backend, and the success dialog follows
        // asynchronously.
        confirm.okButton.performClick();
        waitFor(() -> dialog() instanceof VerifySuccessDialog);
        assertEquals("used", str(find(backend.table("chances"), "ticketKey", "T20260001"), "status"));
        ((VerifySuccessDialog) dialog()).okButton.performClick();
        // After the success dialog is closed, the screen reloads and the code moves to the used
        // count of 1, with its label changed.
        waitFor(() -> "已使用(1)".equals(use.hasUsedTextView.getText().toString()));
        assertEquals(Arrays.asList("年度团餐", "T20260001", "已核销"), MerchantHomeTest.rows(use.codeRecyclerView));

        // the live home refuses it now
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        // The home logged in at the start is refused when it redeems the same ticket again.
        BigCustomerCancelDialog again = BigCustomerTest.redeem(home);
        assertTrue(again.contentView.getText().toString().contains("不能重复核销"));
    }

    @Test
    public void aScannedTextThatIsNoCodeClosesTheOlderScreensForARescan() throws Exception {
        logIn();
        // Plain text instead of the JSON code. Each of the three screens must finish during setup.
        String text = scanned("人人商家");
        for (Class<? extends Activity> screen : Arrays.asList(BigCustomersUseActivity.class,
                BigCustomersUseActivityV2.class, BigCustomersUseV2Activity.class)) {
            Activity use = Robolectric.buildActivity(screen, new Intent(app(), screen).putExtra("result", text)).setup().get();
            assertTrue(screen.getSimpleName(), use.isFinishing());
        }
    }

    @Test
    public void theOtherOlderScreensRedeemByNumberAndByCode() throws Exception {
        logIn();
        // A second ticket, T20260002 for another uid, so this redemption leaves T20260001 free for
        // byCode below.
        String second = scanned("{\"eid\":\"e5001\",\"uid\":\"u9002\",\"ticket_key\":\"T20260002\"}");
        BigCustomersUseActivity byNumber = Robolectric.buildActivity(BigCustomersUseActivity.class,
                new Intent(app(), BigCustomersUseActivity.class).putExtra("result", second)).setup().get();
        // The use button becomes visible once the counts have loaded: 0 used, 1 remaining, one
        // event, and 1 to use.
        waitFor(() -> byNumber.useBtnTextView.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("0", "1", "年度团餐", "1"), Arrays.asList(byNumber.usedValTextView.getText().toString(),
                byNumber.remainValTextView.getText().toString(), texts(byNumber.canUseEventNameLayout).get(0), byNumber.useNumValTextView.getText().toString()));
        byNumber.useBtnTextView.performClick();
        assertEquals("确定要核销1张卡券吗？", ((UseConfirmDialog) dialog()).contentView.getText().toString());
        dialog().findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> "1".equals(byNumber.usedValTextView.getText().toString()));
        assertEquals("used", str(find(backend.table("chances"), "ticketKey", "T20260002"), "status"));
        // With nothing left to redeem, the use button is hidden.
        assertEquals(View.GONE, byNumber.useBtnTextView.getVisibility());

        BigCustomersUseActivityV2 byCode = Robolectric.buildActivity(BigCustomersUseActivityV2.class,
                new Intent(app(), BigCustomersUseActivityV2.class).putExtra("result", scanned(BigCustomerTest.CODE))).setup().get();
        waitFor(() -> byCode.adapter != null);
        MerchantHomeTest.rows(byCode.bcCodeRecyclerView);
        byCode.bcCodeRecyclerView.getChildAt(0).performClick();
        // The confirmation's OK button is found by its id, and the answer then arrives as a
        // BigCustomerCancelDialog.
        dialog().findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> dialog() instanceof BigCustomerCancelDialog);
        assertEquals("核销成功", ((BigCustomerCancelDialog) dialog()).contentView.getText().toString());
        assertEquals("used", str(find(backend.table("chances"), "ticketKey", "T20260001"), "status"));
        ((BigCustomerCancelDialog) dialog()).okButton.performClick();
        // The wait covers both the used count and isRequesting clearing, so the list is read only
        // after the reload.
        waitFor(() -> "已使用(1)".equals(byCode.hasUsedTextView.getText().toString()) && !byCode.isRequesting);
        assertTrue(MerchantHomeTest.rows(byCode.bcCodeRecyclerView).containsAll(Arrays.asList("T20260001", "人人生鲜旗舰店")));
    }
}
