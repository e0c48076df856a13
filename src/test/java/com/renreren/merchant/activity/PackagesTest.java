/*
 * Exercises warehouse upkeep, splitting an order into delivery packages, and tracking a package,
 * through Robolectric screens backed by the backend's tables. row finds a laid-out list item by
 * its text. fill completes the add-package screen with a delivery company found by name, a
 * waybill, the first offered product and a count. Tests check toasts, the texts lists show, and
 * row counts in the warehouses and deliveryPackages tables. The last test opens two add screens on
 * one order before either submits, to check the server's limit on what is left to ship.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.fragment.OrderPackageManagerFragment;
import dialog.DeliveryPackageDeleteDialog;
import dialog.SelectProductDialog;
import dialog.WareHouseAddDialog;
import dialog.WareHouseDeleteDialog;
import dialog.WareHouseUpdateDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10 and J11: warehouses, delivery packages of an order and the tracking of their waybills. */
@RunWith(RobolectricTestRunner.class)
public class PackagesTest extends StandInTest {

    /**
     * MerchantHomeTest.rows lays the list out and returns its texts; the tests here use it for
     * both.
     */
    static List<String> rows(RecyclerView list) {
        return MerchantHomeTest.rows(list);
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Called for its side effect: it lays the list out so that getChildCount and getChildAt
        // see bound rows.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists the texts that were shown, so a missing row is easy to read in the
        // failure.
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** Fills the new package: the delivery company the name finds, the waybill, the order's first product and its count. */
    static void fill(AddOrderPackageActivityV2 add, String company, String waybill, String count) {
        // The product options and the company adapter both load asynchronously; tapping before
        // they exist would find no rows.
        waitFor(() -> add.canSelectProducts != null && add.deliveryMerchantAdapter != null);
        // Typing filters the company list, and the first match is tapped, so the name given must
        // rank the wanted company first; for example "顺丰" is later shown as "顺丰速运" in the package
        // list.
        add.deliveryMerchantEdit.setText(company);
        rows(add.deliveryMerchantRecycler);
        add.deliveryMerchantRecycler.getChildAt(0).performClick();
        add.waybillNoEdit.setText(waybill);
        add.productInfoLayout.performClick();
        SelectProductDialog products = (SelectProductDialog) dialog();
        rows(products.recyclerView);
        // Takes the first product the dialog offers; its count field then appears as the first
        // child of productInfoContainer.
        products.recyclerView.getChildAt(0).performClick();
        products.okTextView.performClick();
        ((EditText) add.productInfoContainer.getChildAt(0).findViewById(R.id.countEditText)).setText(count);
    }

    /**
     * Reads back the count, which the screen may have lowered below what was typed.
     */
    static String count(AddOrderPackageActivityV2 add) {
        return ((EditText) add.productInfoContainer.getChildAt(0).findViewById(R.id.countEditText)).getText().toString();
    }

    @Test
    public void aMerchantAddsEditsSearchesAndDeletesAWarehouse() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.orderWareHouseRelativeLayout.performClick();
        OrderWareHouseActivityV2 warehouses = next(OrderWareHouseActivityV2.class);
        // The seeded list shows two warehouses; a third row in the table is not listed here, which
        // is why the table holds 3 rows at the end.
        waitFor(() -> rows(warehouses.resultRecyclerView).containsAll(Arrays.asList("北京朝阳仓", "上海浦东仓")));
        assertFalse(rows(warehouses.resultRecyclerView).contains("广州白云仓"));

        warehouses.addWarehouseTextView.performClick();
        WareHouseAddDialog add = (WareHouseAddDialog) dialog();
        add.contactNameEditText.setText("孙仓管");
        add.contactMobileEditText.setText("13900000009");
        // A missing name is refused on the device, and requesting stays false, so a later tap can
        // still submit.
        add.okButton.performClick();
        assertEquals("请填写仓库名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.requesting);
        add.wareHouseNameEditText.setText("深圳南山仓");
        add.okButton.performClick();
        waitFor(() -> rows(warehouses.resultRecyclerView).contains("深圳南山仓"));
        assertEquals("新增仓库信息成功", ShadowToast.getTextOfLatestToast());
        // Checks the stored row, not just the list, to show the contact name reached the server.
        assertEquals("孙仓管", str(find(backend.table("warehouses"), "name", "深圳南山仓"), "contactName"));

        row(warehouses.resultRecyclerView, "深圳南山仓").findViewById(R.id.editBtnTextView).performClick();
        // The edit dialog appears only after a wait, and it comes prefilled from the chosen row.
        waitFor(() -> dialog() instanceof WareHouseUpdateDialog);
        WareHouseUpdateDialog edit = (WareHouseUpdateDialog) dialog();
        assertEquals("13900000009", edit.contactMobileEditText.getText().toString());
        edit.wareHouseNameEditText.setText("深圳宝安仓");
        edit.okButton.performClick();
        waitFor(() -> rows(warehouses.resultRecyclerView).contains("深圳宝安仓"));
        assertFalse(rows(warehouses.resultRecyclerView).contains("深圳南山仓"));

        warehouses.searchEditText.setText("宝安");
        warehouses.searchImageView.performClick();
        // The search replaces the list with matches only.
        waitFor(() -> !rows(warehouses.resultRecyclerView).contains("北京朝阳仓"));
        row(warehouses.resultRecyclerView, "深圳宝安仓").findViewById(R.id.delBtnTextView).performClick();
        WareHouseDeleteDialog delete = (WareHouseDeleteDialog) dialog();
        assertEquals("确定要删除深圳宝安仓吗？", delete.nameTextView.getText().toString());
        delete.okButton.performClick();
        // Deleting the only match empties the search result, so the empty tip shows; the table is
        // back to its 3 seeded rows.
        waitFor(() -> warehouses.emptyTipLayout.getVisibility() == View.VISIBLE);
        assertEquals(3, backend.table("warehouses").size());
    }

    @Test
    public void aMerchantPacksAnOrderIntoTwoPackagesTracksOneAndDeletesTheOther() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.orderPackageRelativeLayout.performClick();
        OrderPackageActivityV2 packages = next(OrderPackageActivityV2.class);
        // Waits for the tab count before selecting, so the tab's fragment exists with its data.
        waitFor(() -> "待发货\n(4)".equals(String.valueOf(packages.tabLayout.getTabAt(1).getText())));
        packages.tabLayout.getTabAt(1).select();
        OrderPackageManagerFragment toShip = (OrderPackageManagerFragment) packages.fragments.get(1);
        waitFor(() -> toShip.orders != null && toShip.orders.size() == 4);
        // Searching by order code narrows the tab to the one order o00003.
        packages.searchEditText.setText("2026120300003");
        packages.searchImageView.performClick();
        waitFor(() -> toShip.orders != null && toShip.orders.size() == 1 && "o00003".equals(toShip.orders.get(0).getId()));

        // the first package: 2 of the 3 eggs, from a warehouse
        row(toShip.recyclerView, "土鸡蛋 30枚").findViewById(R.id.addOrderPackageBtn).performClick();
        // This package takes 2 of the order's 3 eggs, and a warehouse is chosen for it.
        AddOrderPackageActivityV2 first = next(AddOrderPackageActivityV2.class);
        waitFor(() -> first.warehouseList != null);
        // The warehouse chooser is a popup window; entry 0 is a placeholder, so index 1 is the
        // first real warehouse.
        first.warehouseSpinnerLayout.performClick();
        RecyclerView choices = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.orderWareHousePopRecyclerView);
        assertEquals(Arrays.asList("请选择", "北京朝阳仓", "上海浦东仓"), rows(choices));
        choices.getChildAt(1).performClick();
        assertEquals("北京朝阳仓", first.warehouseNameText.getText().toString());
        fill(first, "顺丰", "SF2000000001", "2");
        first.okButton.performClick();
        waitFor(first::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());

        // the second offers only the egg that is left
        row(toShip.recyclerView, "土鸡蛋 30枚").findViewById(R.id.addOrderPackageBtn).performClick();
        AddOrderPackageActivityV2 second = next(AddOrderPackageActivityV2.class);
        // Typing 2 when only 1 is left is refused with a toast and the field is lowered to 1, so
        // the screen knows what earlier packages took.
        fill(second, "中通", "ZT3000000002", "2");
        assertEquals("最多只能选择1件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count(second));
        second.okButton.performClick();
        waitFor(second::isFinishing);

        // the order's packages, from its detail
        OrderDetailActivityV2 detail = OrdersTest.detail("o00003", false);
        // The package-list button shows once the detail has loaded an order that has packages.
        waitFor(() -> detail.mPackageListButton.getVisibility() == View.VISIBLE);
        detail.mPackageListButton.performClick();
        OrderPackageListActivityV2 list = next(OrderPackageListActivityV2.class);
        waitFor(() -> rows(list.packageRecyclerView).contains("ZT3000000002"));
        List<String> shown = rows(list.packageRecyclerView);
        // Both packages are listed, with their package numbers, the full company names and counts
        // X2 and X1.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("DP000002", "shop01", "北京朝阳仓", "顺丰速运", "SF2000000001", "X2",
                "DP000003", "中通快递", "X1")));

        row(list.packageRecyclerView, "SF2000000001").findViewById(R.id.orderLogisticDetailBtn).performClick();
        LogisticsActivityV2 tracking = next(LogisticsActivityV2.class);
        // One tracking entry is expected, the shipment from the chosen warehouse to the company.
        waitFor(() -> tracking.logisticsInfoLayout.getChildCount() == 1);
        assertEquals("顺丰速运", tracking.logisticsNameTextView.getText().toString());
        assertEquals("物流编号：SF2000000001", tracking.logisticsNumberTextView.getText().toString());
        assertTrue(texts(tracking.logisticsInfoLayout).contains("商家已发货，包裹由北京朝阳仓交给顺丰速运"));

        row(list.packageRecyclerView, "ZT3000000002").findViewById(R.id.delOrderPackageBtn).performClick();
        DeliveryPackageDeleteDialog delete = (DeliveryPackageDeleteDialog) dialog();
        // The confirmation names the package by its package number, not by its waybill.
        assertEquals("确定要删除包裹单号：DP000003的包裹单吗？", delete.titleTextView.getText().toString());
        delete.okBtnTextView.performClick();
        waitFor(() -> !rows(list.packageRecyclerView).contains("ZT3000000002"));
        assertEquals("删除包裹单信息成功", ShadowToast.getTextOfLatestToast());
        // Only the deleted package disappears; the first one stays listed.
        assertTrue(rows(list.packageRecyclerView).contains("SF2000000001"));
    }

    @Test
    public void packingMoreThanIsLeftIsRefusedAndTheScreenStaysOpen() throws Exception {
        MerchantHomeTest.logInShop01();
        // Both screens are built on the same order before either submits, so each still sees 3
        // eggs left and accepts 2 locally.
        Intent intent = new Intent(app(), AddOrderPackageActivityV2.class).putExtra("orderId", "o00003");
        AddOrderPackageActivityV2 first = Robolectric.buildActivity(AddOrderPackageActivityV2.class, intent).setup().get();
        AddOrderPackageActivityV2 stale = Robolectric.buildActivity(AddOrderPackageActivityV2.class, intent).setup().get();
        fill(first, "顺丰", "SF2000000001", "2");
        fill(stale, "中通", "ZT3000000002", "2");
        first.okButton.performClick();
        waitFor(first::isFinishing);

        stale.okButton.performClick();
        // The server checks what is left when it receives the second request and refuses it,
        // naming the product and the single egg left.
        waitFor(() -> "土鸡蛋 30枚最多还能发1件".equals(ShadowToast.getTextOfLatestToast()));
        // The refused screen stays open and submitting is reset, so the merchant can correct the
        // count and resend.
        assertFalse(stale.isFinishing());
        assertFalse(stale.submitting);
        // One row was in the table beforehand, so 2 rows means only the first package was stored.
        assertEquals(2, backend.table("deliveryPackages").size());
    }
}
