/*
 * Exercises the two older code-binding flows through Robolectric and checks every bind and unbind
 * against the backend's tables. The static helpers open a screen with a bare intent, tap the list
 * row that contains a text, pick from a CodeChooseDialog, and pass a finished screen's result back
 * to its caller. The first test goes from the brand form to a brand's code list, binds a product
 * to one code, then reloads the bound list and unbinds the product. The second test searches the
 * data-center codes, picks a counter group from a two-level tree and one sku, binds them, and then
 * unbinds through a confirm dialog. Other tests reuse open and the other helpers.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import dialog.BindGoodsDialog;
import dialog.ParamConfirmDialog;
import ka.CodeChooseDialog;
import ka.SkuDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older big-code screens: bind products to a brand's big code, and skus to a data-center code with its counter group. */
@RunWith(RobolectricTestRunner.class)
public class OlderBigCodeTest extends StandInTest {

    /** Starts the screen as the older home would, with no extras, for the merchant logged in. */
    static <T extends Activity> T open(Class<T> type) {
        // A bare intent carries no extras, so the screen must load everything for the account
        // already logged in.
        return Robolectric.buildActivity(type, new Intent(app(), type)).setup().get();
    }

    /** Taps the laid-out row of the list that shows the text. */
    static void tap(RecyclerView list, String text) {
        // Waits until some row shows the text, since only children already laid out can be
        // clicked; the loop then clicks the first child whose texts contain it and stops there.
        waitFor(() -> MerchantHomeTest.rows(list).stream().anyMatch(t -> t.contains(text)));
        for (int i = 0; i < list.getChildCount(); i++) {
            // The match is by contains, so a short text such as a code number picks the first row
            // holding it anywhere, not only an exact row.
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** Opens the chooser of the view and taps its row that shows the text. */
    static void choose(View choice, String text) {
        choice.performClick();
        // The click shows the chooser dialog; the row is then tapped in that dialog's code list.
        tap(((CodeChooseDialog) dialog()).codeRecyclerView, text);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Activity done) {
        // Fails at once if the finished screen did not finish, since its result is only meant for
        // the caller after finish.
        assertTrue(done.isFinishing());
        // Robolectric does not deliver the result by itself, so this passes the finished screen's
        // code and intent into the caller's result handling.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void aBrandsBigCodeIsBoundToAProductAndUnboundAgain() throws Exception {
        MerchantHomeTest.logInShop01();
        BindCodeActivity bindCode = open(BindCodeActivity.class);
        choose(bindCode.brandTextView, "鲜果坊");
        choose(bindCode.supplierTextView, "华南果业");
        choose(bindCode.categoryTextView, "水果");
        // The counter group was never chosen, so it keeps its prompt text; the bind button still
        // opens the code list without it.
        assertEquals(Arrays.asList("鲜果坊", "华南果业", "请选择柜组", "水果"), Arrays.asList(bindCode.brandTextView.getText().toString(),
                bindCode.supplierTextView.getText().toString(), bindCode.cabinetTextView.getText().toString(), bindCode.categoryTextView.getText().toString()));
        bindCode.bindTextView.performClick();

        BigCodeActivity codes = next(BigCodeActivity.class);
        // The adapter is set only after the codes load, so the rows are read after that point.
        waitFor(() -> codes.bigCodeAdapter != null);
        // Each code shows three texts: its number, its name, and brand, counter and category
        // joined by two spaces; two codes give six texts.
        assertEquals(Arrays.asList("880001", "进口水果", "鲜果坊  生鲜专柜  水果", "880002", "国产水果", "鲜果坊  食品专柜  水果"),
                MerchantHomeTest.rows(codes.bigCodeRecyclerView));
        tap(codes.bigCodeRecyclerView, "880001");

        BigCodeBindGoodsActivity bound = next(BigCodeBindGoodsActivity.class);
        assertEquals("880001(进口水果)", bound.codeNumTextView.getText().toString());
        // The empty-state tip shows because no product is bound to this code yet.
        waitFor(() -> bound.tipForNothingLayout.getVisibility() == View.VISIBLE);
        bound.bindGoodsTextView.performClick();

        BigCodeBindGoodsListActivity products = next(BigCodeBindGoodsListActivity.class);
        tap(products.goodsRecyclerView, "红富士苹果");
        products.bindGoodsTextView.performClick();
        waitFor(() -> dialog() instanceof BindGoodsDialog);
        // The dialog reports the product, the code with its name, the brand and the counter on
        // separate lines, and the stored bind row for the product carries the code number.
        assertEquals("商品p1001已绑定大码880001(进口水果)\n品牌：鲜果坊\n专柜：生鲜专柜", ((BindGoodsDialog) dialog()).contentTextView.getText().toString());
        assertEquals("880001", str(find(backend.table("guoguangBinds"), "productId", "p1001"), "goodsNumber"));
        // Confirming the dialog closes the product list screen, as the next line checks.
        dialog().findViewById(com.renreren.merchant.R.id.okBtnTextView).performClick();
        assertTrue(products.isFinishing());

        // onRefresh is called directly to reload the bound products after the bind.
        bound.onRefresh();
        waitFor(() -> bound.goodsRecyclerView.getVisibility() == View.VISIBLE);
        assertEquals("红富士苹果", MerchantHomeTest.rows(bound.goodsRecyclerView).get(0));
        bound.goodsRecyclerView.getChildAt(0).findViewById(com.renreren.merchant.R.id.unbindTextView).performClick();
        // Unbinding the only product brings back the empty tip, and the bind row for the product
        // is gone.
        waitFor(() -> bound.tipForNothingLayout.getVisibility() == View.VISIBLE);
        assertNull(find(backend.table("guoguangBinds"), "productId", "p1001"));
    }

    @Test
    public void aDataCenterCodeIsBoundToASkuWithACounterGroupOfTheTreeAsTheLiveBindDoes() throws Exception {
        MerchantHomeTest.logInShop01();
        DataCenterBigCodeActivity codes = open(DataCenterBigCodeActivity.class);
        waitFor(() -> codes.adapter != null);
        // Each data-center code shows its number, its name, and a line of barcode, weight and
        // group code.
        assertEquals(Arrays.asList("100001", "散装苹果", "6901000000011  500g  G0101", "100002", "黄油曲奇", "6901000000028  200g  G0201"),
                MerchantHomeTest.rows(codes.bigCodeRecyclerView));
        codes.searchEditText.setText("苹果");
        codes.searchImageView.performClick();
        // The search leaves one code, which gives three texts.
        waitFor(() -> MerchantHomeTest.rows(codes.bigCodeRecyclerView).size() == 3);
        tap(codes.bigCodeRecyclerView, "100001");

        DataCenterBigCodeBindGoodsActivity bound = next(DataCenterBigCodeBindGoodsActivity.class);
        // The tip shows because no sku is bound to this code yet.
        waitFor(() -> bound.tipLayout.getVisibility() == View.VISIBLE);
        bound.bindGoodsTextView.performClick();
        DataCenterBigCodeBindGoodsListActivity products = next(DataCenterBigCodeBindGoodsListActivity.class);
        assertEquals("100001(散装苹果)", products.bigCodeTextView.getText().toString());

        products.chooseCabinetTextView.performClick();
        DataCenterGroupListActivity groups = next(DataCenterGroupListActivity.class);
        // The group screen keeps one list per tree level; the first list holds the top-level
        // groups.
        waitFor(() -> groups.recyclerViews.size() == 1);
        assertEquals(Arrays.asList("生鲜部  >", "食品部  >"), MerchantHomeTest.rows(groups.recyclerViews.get(0)));
        tap(groups.recyclerViews.get(0), "生鲜部");
        // Tapping a top-level group adds a second list with the counter groups under it.
        waitFor(() -> groups.recyclerViews.size() == 2);
        assertEquals(Arrays.asList("水果柜", "蔬菜柜"), MerchantHomeTest.rows(groups.recyclerViews.get(1)));
        tap(groups.recyclerViews.get(1), "水果柜");
        // Picking a counter finishes the group screen; its result sets the counter text as
        // code(name).
        returnResult(products, groups);
        assertEquals("G0101(水果柜)", products.chooseCabinetTextView.getText().toString());

        tap(products.goodsRecyclerView, "红富士苹果");
        // Tapping a product opens its sku dialog; choosing the first sku and confirming marks one
        // sku as selected on the product's row.
        SkuDialog skus = (SkuDialog) dialog();
        skus.skuListLayout.getChildAt(0).performClick();
        skus.findViewById(com.renreren.merchant.R.id.okTextView).performClick();
        assertTrue(MerchantHomeTest.rows(products.goodsRecyclerView).contains("已选1个SKU"));
        products.bindGoodsTextView.performClick();
        waitFor(products::isFinishing);
        // The stored bind, found by the code id, carries the chosen counter number and the sku id.
        assertEquals("G0101", str(find(backend.table("skuBinds"), "bigId", "100001"), "cabinetNumber"));
        assertEquals("s100101", str(find(backend.table("skuBinds"), "bigId", "100001"), "skuId"));
        // Passes the list screen's result back so the bound screen shows the new sku.
        returnResult(bound, products);

        waitFor(() -> bound.goodsRecyclerView.getVisibility() == View.VISIBLE);
        // The returned texts are not used; the call only comes before a child of the list is read.
        MerchantHomeTest.rows(bound.goodsRecyclerView);
        bound.goodsRecyclerView.getChildAt(0).findViewById(com.renreren.merchant.R.id.unbindTextView).performClick();
        // Unlike the first flow, unbinding here asks for confirmation before the bind row is
        // deleted.
        assertTrue(dialog() instanceof ParamConfirmDialog);
        dialog().findViewById(com.renreren.merchant.R.id.okBtnTextView).performClick();
        waitFor(() -> bound.tipLayout.getVisibility() == View.VISIBLE);
        assertNull(find(backend.table("skuBinds"), "bigId", "100001"));
    }
}
