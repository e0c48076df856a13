/*
 * Drives the central-purchasing screen through filtering its orders and rejecting one of them,
 * checking what each tab lists and what the backend stores. The helper codes reads the orders a
 * tab fragment has loaded, so every wait compares order codes tab by tab after each filter step.
 * The department filter narrows tabs 0, 1 and 3, and the date range then narrows them further. The
 * single order left on tab 1 is then opened and rejected.
 */
package com.renreren.merchant.activity;

import android.content.Intent;

import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.order.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.DateRangePickerDialog;
import ka.OperationDialog;
import la.PurchasingFragment;

import static backend.StandInBackend.find;
import static org.junit.Assert.assertEquals;

/** Central purchasing: the merchant's purchase orders by approval state, department and time; one is rejected. */
@RunWith(RobolectricTestRunner.class)
public class PurchasingTest extends StandInTest {

    /**
     * Reads the order codes from the fragment's orders list rather than from its views, so a tab
     * counts its loaded data even where no rows are laid out; the cast expects each entry of
     * screen.fragments to be a PurchasingFragment.
     */
    static List<String> codes(PurchasingActivity screen, int tab) {
        List<String> codes = new ArrayList<>();
        for (Order order : ((PurchasingFragment) screen.fragments.get(tab)).orders) {
            codes.add(order.getAliasCode());
        }
        return codes;
    }

    @Test
    public void theMerchantFiltersPurchasesByDepartmentAndTimeAndRejectsOne() throws Exception {
        MerchantHomeTest.logInShop01();
        PurchasingActivity screen = Robolectric.buildActivity(PurchasingActivity.class,
                new Intent(app(), PurchasingActivity.class)).setup().get();
        // Waits for the first lists (5 orders on tab 0, 3 on tab 1) and for the department list,
        // since the department dialog below must offer the loaded departments.
        waitFor(() -> codes(screen, 0).size() == 5 && codes(screen, 1).size() == 3 && !screen.isLoadingDepartments);

        screen.rightImage.performClick();
        screen.filterPopup.departmentTextView.performClick();
        assertEquals(Arrays.asList("全部", "工程一部", "物资部"), texts(screen.departmentDialog.departmentLinearLayout));
        // Child 2 is the third entry of the list just asserted; it is only picked here and applied
        // by okTextView.
        screen.departmentDialog.departmentLinearLayout.getChildAt(2).performClick();
        screen.departmentDialog.okTextView.performClick();
        waitFor(() -> codes(screen, 0).equals(Arrays.asList("CG2026120500003", "CG2026112600005"))
                && codes(screen, 1).equals(Arrays.asList("CG2026120500003")) && codes(screen, 3).equals(Arrays.asList("CG2026112600005")));

        screen.rightImage.performClick();
        screen.filterPopup.chooseTextView.performClick();
        DateRangePickerDialog dates = (DateRangePickerDialog) dialog();
        // DatePicker months count from zero, so 11 is December: the range runs from the 2nd to the
        // 31st of December 2026, which keeps only CG2026120500003 on tab 0 and leaves tab 3 empty.
        dates.startDatePicker.updateDate(2026, 11, 2);
        dates.endDatePicker.updateDate(2026, 11, 31);
        dates.okButton.performClick();
        waitFor(() -> codes(screen, 0).equals(Arrays.asList("CG2026120500003")) && codes(screen, 3).isEmpty());

        PurchasingFragment pending = (PurchasingFragment) screen.fragments.get(1);
        MerchantHomeTest.rows(pending.recyclerView);
        pending.recyclerView.getChildAt(0).performClick();
        PurchasingDetailActivity detail = next(PurchasingDetailActivity.class);
        // The detail fills in only after its load, so the state text is waited for before the
        // other fields are read.
        waitFor(() -> "待审核".equals(detail.orderStateTextView.getText().toString()));
        assertEquals(Arrays.asList("陈静", "劳保手套 10双", "140.00"), Arrays.asList(detail.orderPersonTextView.getText().toString(),
                ((android.widget.TextView) detail.goodsLinearLayout.getChildAt(0).findViewById(com.renreren.merchant.R.id.productNameTextView)).getText().toString(),
                detail.needPayPriceTextView.getText().toString()));

        detail.cancelButtonTextView.performClick();
        OperationDialog reject = detail.operationDialog;
        // Confirming with no reason entered must be refused with a toast, leaving the same dialog
        // open for the second attempt.
        reject.okButton.performClick();
        assertEquals("请填写不通过原因", ShadowToast.getTextOfLatestToast());
        reject.reasonEditText.setText("数量不对");
        reject.remarkEditText.setText("请按月用量下单");
        reject.okButton.performClick();
        waitFor(() -> "未通过".equals(detail.orderStateTextView.getText().toString()));
        // After the rejection the state line shows the reason and the remark on two lines, the
        // backend order po0003 holds processState.state p111, and the bottom buttons are hidden so
        // the order cannot be acted on again.
        assertEquals("原因：数量不对\n说明：请按月用量下单", detail.orderStateMoreTextView.getText().toString());
        assertEquals("p111", find(backend.table("purchaseOrders"), "orderId", "po0003").getAsJsonObject("processState").get("state").getAsString());
        assertEquals(android.view.View.GONE, detail.bottomButtonLayout.getVisibility());
    }
}
