/*
 * Robolectric tests that drive AddGoodsActivityV2 through its sub-screens and then check the
 * backend tables. The first test fills in OtherAttrActivityV2 and hands its result back with
 * receiveResult. It then picks specs in SpecAttrActivityV2, including a custom value made in
 * AttrSelectDialog, saves them back, and finally sets a title, brand and album picture and saves
 * the product. The second test shows OtherAttrActivityV2 refusing a sellable count with decimals.
 * Each step waits for the screen's asynchronous loads, starting with newProductId, before
 * clicking.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.template.Sku;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import dialog.BrandChooseDialog;
import ka.AttrSelectDialog;

import static backend.StandInBackend.find;
import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The V2 editor's old pickers: other parameters with the default spec; attributes and specs, with a spec value of the product's own; then the save, with its main picture. */
@RunWith(RobolectricTestRunner.class)
public class AttrPickersTest extends StandInTest {

    @Test
    public void theEditorGetsTheOtherParametersAndTheSpecsPicked() throws Exception {
        // The shop has to be logged in before the editor is built below.
        MerchantHomeTest.logInShop01();
        // 包装 is a single choice here, so it is picked from the drop-down
        for (com.google.gson.JsonElement attr : find(backend.table("attrTemplates"), "catId", "c1").getAsJsonArray("groups")
                .get(0).getAsJsonObject().getAsJsonArray("attrs")) {
            // The c1 attribute template is changed in the backend before the editor opens, so a103
            // arrives flagged singleSelection and is offered as a drop-down.
            if ("a103".equals(attr.getAsJsonObject().get("id").getAsString())) {
                attr.getAsJsonObject().addProperty("singleSelection", true);
            }
        }
        // setup() runs create, start and resume, but the product id arrives asynchronously, hence
        // the wait.
        AddGoodsActivityV2 editor = Robolectric.buildActivity(AddGoodsActivityV2.class, new Intent(app(), AddGoodsActivityV2.class)).setup().get();
        waitFor(() -> editor.newProductId != null);

        editor.findViewById(R.id.otherParamRelativeLayout).performClick();
        OtherAttrActivityV2 other = next(OtherAttrActivityV2.class);
        other.goodsUnitEditText.setText("箱");
        // Tapping the verification view is what makes validateCodeProduct read "1" in the
        // assertion below.
        other.isVerficationTextView.performClick();
        other.salePriceEditText.setText("59.00");
        other.saleCountEditText.setText("30");
        other.saveBtnTextView.performClick();
        // Robolectric does not pass an activity result back on its own, so the child's result code
        // and intent are fed to the editor by hand. Without this, the editor's fields would keep
        // their old values.
        shadowOf(editor).receiveResult(other.getIntent(), shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        assertEquals(Arrays.asList("箱", "1", "59.00", "30"), Arrays.asList(editor.goodsUnit, editor.validateCodeProduct,
                editor.defaultSku.getMemberPrice(), editor.defaultSku.getSellableCount()));

        // The category is set directly to c11, so the spec screen loads that category's spec
        // attributes; two inventory rows are expected.
        editor.categoryId = "c11";
        editor.findViewById(R.id.speAttributeRelativeLayout).performClick();
        SpecAttrActivityV2 specs = next(SpecAttrActivityV2.class);
        waitFor(() -> specs.inventoryLayout.getChildCount() == 2);
        ((android.widget.EditText) specs.unInventoryLayout.getChildAt(0).findViewById(R.id.specAttrNameEditText)).setText("山东烟台");

        RecyclerView sizes = specs.inventoryLayout.getChildAt(0).findViewById(R.id.specAttrNameRecyclerView);
        // Row 0 is the custom entry and the template values follow it. Tapping row 0 opens
        // AttrSelectDialog.
        assertEquals(Arrays.asList("+自定义规格", "500g", "1kg", "2kg"), rows(sizes));
        sizes.getChildAt(0).performClick();
        AttrSelectDialog custom = (AttrSelectDialog) dialog();
        custom.valueEditText.setText("5kg");
        custom.okButton.performClick();
        waitFor(() -> !custom.isShowing());
        // The custom 5kg is appended at index 4, and that row is tapped next to select it.
        assertEquals(Arrays.asList("+自定义规格", "500g", "1kg", "2kg", "5kg"), rows(sizes));
        sizes.getChildAt(4).performClick();

        specs.inventoryLayout.getChildAt(1).findViewById(R.id.specAttrSpinnerRelativeLayout).performClick();
        // The single-choice attribute opens a PopupWindow, taken as the latest one the application
        // shadow saw. Index 2 is 盒装, because the custom entry sits at 0.
        PopupWindow packing = shadowOf(app()).getLatestPopupWindow();
        RecyclerView packings = packing.getContentView().findViewById(R.id.attrsPopRecyclerView);
        assertEquals(Arrays.asList("+自定义规格", "袋装", "盒装"), rows(packings));
        packings.getChildAt(2).performClick();
        assertEquals("盒装", ((android.widget.TextView) specs.inventoryLayout.getChildAt(1).findViewById(R.id.spinnerValTextView)).getText().toString());

        // One value picked from each of the two attributes gives exactly 1 × 1 = 1 sku, named from
        // both picks.
        assertEquals(1, specs.skuList.size());
        assertEquals("规格:5kg,包装:盒装", specs.skuList.get(0).getAttrNames());
        specs.saveBtnTextView.performClick();
        // The first save is refused with a toast because the sku has no sellable count yet. Once
        // price and count are filled in, the second save goes through.
        assertEquals("请填写属性规格:5kg,包装:盒装的可卖数！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) specs.inventoryDetailLayout.getChildAt(0).findViewById(R.id.salePriceEditText)).setText("88.00");
        ((android.widget.EditText) specs.inventoryDetailLayout.getChildAt(0).findViewById(R.id.saleCountEditText)).setText("12");
        specs.saveBtnTextView.performClick();
        shadowOf(editor).receiveResult(specs.getIntent(), shadowOf(specs).getResultCode(), shadowOf(specs).getResultIntent());
        List<Sku> skus = editor.originalSkuList;
        // The sku list handed back keeps the attribute names, price and count entered on the spec
        // screen.
        assertEquals(Arrays.asList("规格:5kg,包装:盒装", "88.00", "12"), Arrays.asList(skus.get(0).getAttrNames(),
                skus.get(0).getMemberPrice(), skus.get(0).getSellableCount()));
        // Saving the specs also stored 5kg as a value of the product's own, tied to newProductId
        // and to attribute a102.
        JsonObject own = backend.table("customStandards").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(editor.newProductId, "a102", "5kg"), Arrays.asList(own.get("productId").getAsString(),
                own.get("attrId").getAsString(), own.get("name").getAsString()));

        // then saved through its own button, with a title, a brand and a main picture from the album
        editor.goodsTitleEditText.setText("烟台苹果");
        // The brand dialog is shown asynchronously, so the wait comes before the tap on 田园鲜.
        editor.findViewById(R.id.brandRelativeLayout).performClick();
        waitFor(() -> dialog() instanceof BrandChooseDialog);
        ProductEditorTest.tap(((BrandChooseDialog) dialog()).brandRecyclerView, "田园鲜");
        new ProductEditorTest().pictureOnTheDevice();
        editor.firstImage.performClick();
        editor.imagePickerPopup.getContentView().findViewById(R.id.selectFromPhotoRelativeLayout).performClick();
        ProductEditorTest.back(editor, next(ImageSelectorActivity.class));
        editor.findViewById(R.id.btnRelativeLayout).performClick();
        // isRequesting clears when the save request ends. If no product is saved, the assertion
        // fails with the latest toast as its message.
        waitFor(() -> !editor.isRequesting);
        JsonObject saved = find(backend.table("products"), "id", editor.newProductId);
        assertNotNull(ShadowToast.getTextOfLatestToast(), saved);
        assertEquals("田园鲜", saved.get("brandName").getAsString());
        JsonObject images = saved.getAsJsonObject("images_info");
        // No detail pictures were picked, so that list stays empty.
        assertEquals(0, images.getAsJsonArray("mobile_content_images").size());
        String url = images.getAsJsonArray("main_images").get(0).getAsJsonObject().get("url").getAsString();
        // Cutting the server prefix off the main picture's URL gives the key under which
        // backend.files stored the upload.
        assertTrue(backend.files.containsKey(url.substring("http://127.0.0.1:18080".length())));
    }

    @Test
    public void aSellableCountWithDecimalsIsRefusedAndTheOtherParametersStayOpen() throws Exception {
        MerchantHomeTest.logInShop01();
        AddGoodsActivityV2 editor = Robolectric.buildActivity(AddGoodsActivityV2.class, new Intent(app(), AddGoodsActivityV2.class)).setup().get();
        waitFor(() -> editor.newProductId != null);
        editor.findViewById(R.id.otherParamRelativeLayout).performClick();
        OtherAttrActivityV2 other = next(OtherAttrActivityV2.class);
        other.salePriceEditText.setText("59.00");
        // 2.5 is not a whole number, so the save is refused with a toast and the screen is left
        // open.
        other.saleCountEditText.setText("2.5");
        other.saveBtnTextView.performClick();
        assertEquals("请填写默认规格可卖数且必须为数字", ShadowToast.getTextOfLatestToast());
        assertTrue(!other.isFinishing());
    }
}
