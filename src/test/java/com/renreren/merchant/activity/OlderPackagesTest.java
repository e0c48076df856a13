/*
 * Tests the older warehouse and delivery-package screens against the backend tables the live
 * screens use. open() starts any activity with the given intent retargeted at it. answeredAtOnce()
 * times waitForAnswers() and requires less than a second. The first test adds, edits and deletes a
 * warehouse through its dialogs. The second packs an order from the to-ship tab, searches the
 * shipped tab, opens an order's packages, tracks one waybill and deletes that package.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import dialog.DeliveryPackageDeleteDialog;
import dialog.SelectProductDialog;
import dialog.WareHouseAddDialog;
import dialog.WareHouseDeleteDialog;
import dialog.WareHouseUpdateDialog;
import fragment.OrderPackageFragment;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static com.renreren.merchant.activity.PackagesTest.row;
import static com.renreren.merchant.activity.PackagesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens of warehouses, delivery packages and waybills, on the live screens' data. */
@RunWith(RobolectricTestRunner.class)
public class OlderPackagesTest extends StandInTest {

    /**
     * setClass retargets the intent passed in, so callers can hand over a plain new Intent or one
     * already carrying extras.
     */
    static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
    }

    /** Waits for the dialog's answer: its success path does not hold the main thread for a second. */
    static void answeredAtOnce() throws ReflectiveOperationException {
        // The limit is 1_000_000_000 nanoseconds, which is one second. An answer slower than that
        // fails even though it does arrive.
        long start = System.nanoTime();
        waitForAnswers();
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
    }

    @Test
    public void theOlderWarehouseScreenAddsEditsAndDeletesAWarehouse() throws Exception {
        MerchantHomeTest.logInShop01();
        OrderWareHouseActivity warehouses = open(OrderWareHouseActivity.class, new Intent());
        waitFor(() -> rows(warehouses.resultRecyclerView).containsAll(Arrays.asList("北京朝阳仓", "上海浦东仓")));

        warehouses.addWareHouseTextView.performClick();
        WareHouseAddDialog add = (WareHouseAddDialog) dialog();
        add.wareHouseNameEditText.setText("深圳南山仓");
        add.contactNameEditText.setText("孙仓管");
        add.contactMobileEditText.setText("13900000009");
        add.okButton.performClick();
        // Each dialog's ok is followed by the timing check, and only then is the list awaited.
        answeredAtOnce();
        waitFor(() -> rows(warehouses.resultRecyclerView).contains("深圳南山仓"));

        // The row is found by its name. The edit dialog opens pre-filled, as the contact name
        // entered at add shows.
        row(warehouses.resultRecyclerView, "深圳南山仓").findViewById(R.id.editBtnTextView).performClick();
        waitFor(() -> dialog() instanceof WareHouseUpdateDialog);
        WareHouseUpdateDialog edit = (WareHouseUpdateDialog) dialog();
        assertEquals("孙仓管", edit.contactNameEditText.getText().toString());
        edit.wareHouseNameEditText.setText("深圳宝安仓");
        edit.okButton.performClick();
        answeredAtOnce();
        waitFor(() -> rows(warehouses.resultRecyclerView).contains("深圳宝安仓"));
        // Only the name was changed, and the renamed backend row keeps the phone entered when the
        // warehouse was added.
        assertEquals("13900000009", str(find(backend.table("warehouses"), "name", "深圳宝安仓"), "contactMobile"));

        row(warehouses.resultRecyclerView, "深圳宝安仓").findViewById(R.id.delBtnTextView).performClick();
        ((WareHouseDeleteDialog) dialog()).okButton.performClick();
        answeredAtOnce();
        waitFor(() -> !rows(warehouses.resultRecyclerView).contains("深圳宝安仓"));
        // Deleting removes the warehouse both from the list and from the warehouses table.
        assertNull(find(backend.table("warehouses"), "name", "深圳宝安仓"));
    }

    @Test
    public void theOlderPackageScreensPackAnOrderListAnOrdersPackagesTrackOneAndDeleteIt() throws Exception {
        MerchantHomeTest.logInShop01();
        OrderPackageActivity packages = open(OrderPackageActivity.class, new Intent());
        // Tab 2's title carries its count on a second line: three orders awaiting receipt. Tab 1
        // lists the four orders to ship.
        waitFor(() -> "待收货\n(3)".equals(String.valueOf(packages.tabLayout.getTabAt(2).getText())));
        packages.tabLayout.getTabAt(1).select();
        OrderPackageFragment toShip = (OrderPackageFragment) packages.fragments.get(1);
        waitFor(() -> toShip.orders != null && toShip.orders.size() == 4);
        row(toShip.recyclerView, "2026120400004").findViewById(R.id.addOrderPackageBtn).performClick();
        AddOrderPackageActivity add = next(AddOrderPackageActivity.class);
        // The add screen is used only once its three lists have arrived: warehouses, delivery
        // companies and products that can be packed.
        waitFor(() -> add.wareHouseList != null && add.deliveryMerchantList != null && add.canSelectProductList != null);
        add.wareHouseSpinnerLayout.performClick();
        RecyclerView choices = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.orderWareHousePopRecyclerView);
        // The warehouse popup puts a placeholder first, then the two warehouses. Row 1 therefore
        // picks the first warehouse.
        assertEquals(Arrays.asList("请选择", "北京朝阳仓", "上海浦东仓"), rows(choices));
        choices.getChildAt(1).performClick();
        add.delMerchantSpinnerLayout.performClick();
        RecyclerView companies = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.orderDeliveryMerchantPopRecyclerView);
        rows(companies);
        // Index 2 of the company popup is the company the next assert expects. The result of
        // rows() on the popup is not used.
        companies.getChildAt(2).performClick();
        assertEquals("中通快递", add.delMerchantNameText.getText().toString());
        add.waybillNoEdit.setText("ZT3000000009");
        add.productInfoLayout.performClick();
        SelectProductDialog products = (SelectProductDialog) dialog();
        rows(products.recyclerView);
        products.recyclerView.getChildAt(0).performClick();
        products.okTextView.performClick();
        add.okButtonText.performClick();
        waitFor(add::isFinishing);
        // The saved package is found by its waybill number and must name the packed order, the
        // chosen warehouse and the chosen company.
        JsonObject pack = find(backend.table("deliveryPackages"), "billNo", "ZT3000000009");
        assertEquals(Arrays.asList("o00004", "北京朝阳仓", "中通快递"),
                Arrays.asList(str(pack, "order_id"), str(pack, "warehouse_name"), str(pack, "deliveryCompany_name")));

        packages.tabLayout.getTabAt(2).select();
        OrderPackageFragment shipped = (OrderPackageFragment) packages.fragments.get(2);
        waitFor(() -> shipped.orders != null && shipped.orders.size() == 3);
        // The screen's search narrows the shipped tab from three orders to the single one whose
        // product matches the keyword.
        packages.searchEditText.setText("苹果");
        packages.searchImageView.performClick();
        waitFor(() -> shipped.orders.size() == 1 && "o00005".equals(shipped.orders.get(0).getId()));

        row(shipped.recyclerView, "有机苹果 5斤装").findViewById(R.id.orderPackageListBtn).performClick();
        OrderPackageListActivity list = next(OrderPackageListActivity.class);
        waitFor(() -> rows(list.orderPackageRecyclerView).contains("SF1000000001"));
        row(list.orderPackageRecyclerView, "SF1000000001").findViewById(R.id.orderLogisticDetailBtn).performClick();
        LogisticsV2Activity tracking = next(LogisticsV2Activity.class);
        // The tracking screen shows the waybill's pickup step among its texts.
        waitFor(() -> texts(tracking.logisticsInfoLayout).contains("顺丰速运已揽收，北京朝阳营业点"));

        // Deleting this package leaves the list empty and removes DP000001 from the
        // deliveryPackages table.
        row(list.orderPackageRecyclerView, "SF1000000001").findViewById(R.id.delOrderPackageBtn).performClick();
        ((DeliveryPackageDeleteDialog) dialog()).okBtnTextView.performClick();
        waitFor(() -> list.emptyTipLayout.getVisibility() == View.VISIBLE);
        assertNull(find(backend.table("deliveryPackages"), "id", "DP000001"));
    }
}
