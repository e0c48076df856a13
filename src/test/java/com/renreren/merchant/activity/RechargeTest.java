/*
 * Recharges one purchaser's wallet from the recharge-management list and follows the new balance
 * into the list row, the backend and the purchaser's record screen. The steps run in order: a
 * search narrows the 15 listed purchasers to one, and the recharge dialog refuses a negative
 * amount. A valid amount then passes through a confirm dialog, and the result dialog and the
 * refreshed row show the new sum.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ka.ConfirmRechargeDialog;
import ka.RechargeDialog;
import ka.RechargeResultDialog;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;

/** Recharge management: a purchaser's wallet is recharged; its balance and its records follow. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends StandInTest {

    @Test
    public void theMerchantRechargesAPurchaserAndTheBalanceAndTheRecordsFollow() throws Exception {
        MerchantHomeTest.logInShop01();
        RechargeAdminManageActivity screen = Robolectric.buildActivity(RechargeAdminManageActivity.class,
                new Intent(app(), RechargeAdminManageActivity.class)).setup().get();
        waitFor(() -> rows(screen.userRecycler).size() == 15);
        screen.searchEditText.setText("王");
        // Setting the text alone is not what searches here; the editor's search action starts it,
        // after which one row of five texts remains.
        screen.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(screen.userRecycler).equals(Arrays.asList("王强", "13900000001", "工程一部", "余额：￥150.50", "充值")));

        screen.userRecycler.getChildAt(0).findViewById(R.id.rechargeTextView).performClick();
        RechargeDialog recharge = screen.rechargeDialog;
        recharge.moneyEditText.setText("-200");
        recharge.okButton.performClick();
        // A negative amount is refused with a toast and no confirm dialog, so the same dialog then
        // takes the corrected amount.
        assertEquals("账号金额为不足！", ShadowToast.getTextOfLatestToast());
        recharge.moneyEditText.setText("49.50");
        recharge.payTypeRadioGroup.check(R.id.transferRadioButton);
        recharge.okButton.performClick();
        ConfirmRechargeDialog confirm = screen.confirmDialog;
        assertEquals("确定账号王强充值49.50元？", confirm.contentTextView.getText().toString());
        confirm.okButton.performClick();
        // 150.50 before plus 49.50 recharged gives 200.00, which must reach the row, the result
        // dialog and entry 1 of the purchasers table.
        waitFor(() -> screen.resultDialog != null && rows(screen.userRecycler).contains("余额：￥200.00"));
        RechargeResultDialog result = screen.resultDialog;
        assertEquals("充值成功\n王强账户余额为200.00元", result.contentTextView.getText().toString());
        assertEquals("200.00", backend.table("purchasers").get(1).getAsJsonObject().get("cgWalletBalance").getAsString());

        screen.userRecycler.getChildAt(0).performClick();
        RechargeDetailActivity records = next(RechargeDetailActivity.class);
        waitFor(() -> rows(records.recyclerView).size() == 8);
        // The newest record comes first: its first three texts are the new credit, the transfer
        // pay type chosen above and the balance after it; the text at index 3 is skipped, and the
        // earlier 150.50 cash record fills indexes 4 to 7.
        assertEquals(Arrays.asList("+49.50", "转账", "余额：200.00"), rows(records.recyclerView).subList(0, 3));
        assertEquals(Arrays.asList("+150.50", "现金", "余额：150.50", "2026-11-28 10:10:00"), rows(records.recyclerView).subList(4, 8));
        assertEquals("王强", records.userNameTextView.getText().toString());
    }
}
