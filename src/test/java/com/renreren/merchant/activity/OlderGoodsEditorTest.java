/*
 * Robolectric tests of the older AddGoodsActivity and the screens around it: the merchant and
 * category pickers, ChooseAttributeActivity, and the older goods management list.
 * pictureOnTheDevice runs before each test. It mounts external storage, grants storage and camera
 * permissions, and writes a PNG whose path ImageSelectorActivity reads, so the album returns that
 * picture. The helpers open the editor the way the category list does, tap attribute values, pick
 * categories column by column, and look products up by name. Results are checked in the backend
 * tables as well as on screen.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;
import com.renreren.merchant.bean.merchant.Cat;
import com.renreren.merchant.bean.merchant.Logistics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import backend.StandInBackend;
import dialog.BrandChooseDialog;
import fragment.GoodsListFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older goods editor: pick a merchant, add a product with a brand, pictures, attributes and skus, edit it. */
@RunWith(RobolectricTestRunner.class)
public class OlderGoodsEditorTest extends StandInTest {

    /**
     * The temporary PNG that the album picker hands back. It is made anew before every test.
     */
    File picture;

    @Before
    public void pictureOnTheDevice() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture = File.createTempFile("pear", ".png");
        picture.deleteOnExit();
        // An all-black 40 by 30 RGB image, which is enough for an upload. deleteOnExit removes the
        // file when the JVM ends.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        // ImageSelectorActivity reads the picture path from this system property.
        System.setProperty(ImageSelectorActivity.IMAGES_SETTING, picture.getPath());
    }

    /** The editor as the category list opens it for a category, or for one of the merchant's products. */
    static AddGoodsActivity openEditor(String productId) {
        // columnId c111 and sortName 水果 are always set. A productId, when given, makes the editor
        // load that product for editing instead of adding a new one.
        Intent intent = new Intent(app(), AddGoodsActivity.class).putExtra("columnId", "c111").putExtra("sortName", "水果");
        if (productId != null) {
            intent.putExtra("productId", productId);
        }
        return Robolectric.buildActivity(AddGoodsActivity.class, intent).setup().get();
    }

    /**
     * Taps the value in the first attribute row whose list holds it. A value found in no row fails
     * with an AssertionError carrying the value.
     */
    static void tapValue(ChooseAttributeActivity attrs, String value) {
        for (int i = 0; i < attrs.inventoryPropertyLayout.getChildCount(); i++) {
            RecyclerView list = attrs.inventoryPropertyLayout.getChildAt(i).findViewById(R.id.inventoryPropertyNameRecyclerView);
            if (MerchantHomeTest.rows(list).contains(value)) {
                ProductEditorTest.tap(list, value);
                return;
            }
        }
        throw new AssertionError(value);
    }

    /**
     * Linear scan of the products table. The first exact name match wins, and null means no
     * product has that name.
     */
    JsonObject product(String name) {
        for (JsonElement e : backend.table("products")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aMerchantAddsAProductWithPicturesAndAttributeSkusThenEditsIt() throws Exception {
        MerchantHomeTest.logInShop01();
        AddGoodsActivity editor = openEditor(null);
        // productId becomes non-empty once the editor has obtained an id for the new product.
        waitFor(() -> !editor.productId.isEmpty());
        assertEquals("上传商品", editor.titleTextView.getText().toString());
        assertEquals("水果", editor.goodsClassification.getText().toString());

        editor.chooseGoodsBrandRelativeLayout.performClick();
        ProductEditorTest.tap(((BrandChooseDialog) dialog()).brandRecyclerView, "田园鲜");
        assertEquals("田园鲜", editor.goodsBrandValTextView.getText().toString());

        // a picture from the album into the first main slot
        editor.mainPic1.performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 of the slot's dialog opened the album picker, and its picture goes back to the
        // first main slot.
        ProductEditorTest.back(editor, next(ImageSelectorActivity.class));
        // The slot keeps the local file path as a view tag until the save uploads it.
        assertEquals(picture.getPath(), editor.mainPic1.getTag(R.id.add_goods_imgurl_data));

        editor.findViewById(R.id.chooseAttributeTextView).performClick();
        ChooseAttributeActivity attrs = next(ChooseAttributeActivity.class);
        // There are two attribute rows. Picking 500g and 1kg from one and 袋装 from the other gives
        // 2 × 1 = 2 sku rows.
        waitFor(() -> attrs.inventoryPropertyLayout.getChildCount() == 2);
        tapValue(attrs, "500g");
        tapValue(attrs, "1kg");
        tapValue(attrs, "袋装");
        assertEquals(2, attrs.skuDetailLayout.getChildCount());
        // The two skus get sellable counts of 10 and 11.
        for (int i = 0; i < 2; i++) {
            ((EditText) attrs.skuDetailLayout.getChildAt(i).findViewById(R.id.saleCountEditText)).setText(String.valueOf(10 + i));
        }
        attrs.findViewById(R.id.uploadTextView).performClick();
        ProductEditorTest.back(editor, attrs);
        // The editor shows the two skus it received, and the second is given its own price, 25.
        assertEquals(2, editor.attributeLinearLayout.getChildCount());
        View second = editor.attributeLinearLayout.getChildAt(1);
        ((EditText) second.findViewById(R.id.salePriceEditText)).setText("25");

        editor.goodsTitleEditText.setText("库尔勒香梨");
        editor.marketPriceEditText.setText("30");
        editor.salePriceEditText.setText("19.9");
        editor.saleCountEditText.setText("50");
        editor.uploadTextView.performClick();
        // A successful save finishes the editor.
        waitFor(editor::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = product("库尔勒香梨");
        assertEquals("m1001", saved.get("_orgId").getAsString());
        assertEquals("田园鲜", saved.get("brandName").getAsString());
        // The new product is saved with publish_state 0, so it is not yet on sale.
        assertEquals("0", saved.get("publish_state").getAsString());
        JsonArray skus = saved.getAsJsonArray("skuDatas");
        // Three skus are saved: the default one plus the two attribute skus. The product price is
        // the default 19.9, and index 2 holds the sku priced 25.
        assertEquals(3, skus.size());
        assertEquals("19.9", saved.getAsJsonObject("price_info").get("sell_price").getAsString());
        assertEquals("25", skus.get(2).getAsJsonObject().getAsJsonObject("price_info").get("sell_price").getAsString());
        assertEquals("规格", saved.getAsJsonArray("sku_attrs").get(0).getAsJsonObject().get("attr_name").getAsString());
        // the uploaded picture (the app saves it again as a JPEG) is the product's, served back
        String url = saved.getAsJsonObject("images_info").getAsJsonArray("main_images").get(0).getAsJsonObject().get("url").getAsString();
        // Cutting the server prefix off the URL gives the key of the stored file, which must be
        // non-empty.
        assertTrue(backend.files.get(url.substring("http://127.0.0.1:18080".length())).length > 0);

        // the live goods list shows it among the goods awaiting listing
        GoodManageActivityV2 goods = GoodsManageTest.openGoods();
        // Tab 1 of the live list holds the goods awaiting listing, which matches publish_state 0.
        assertTrue(GoodsManageTest.names(GoodsManageTest.tab(goods, 1)).contains("库尔勒香梨"));

        // edited on the older editor: a new default price and stock
        String id = saved.get("id").getAsString();
        AddGoodsActivity edit = openEditor(id);
        waitFor(() -> "库尔勒香梨".equals(edit.goodsTitleEditText.getText().toString()));
        assertEquals("修改商品", edit.titleTextView.getText().toString());
        assertEquals("田园鲜", edit.goodsBrandValTextView.getText().toString());
        assertEquals(2, edit.attributeLinearLayout.getChildCount());
        edit.salePriceEditText.setText("18.8");
        edit.saleCountEditText.setText("60");
        edit.uploadTextView.performClick();
        waitFor(edit::isFinishing);
        // The head sku (is_head 1) carries the default price and stock. The count stays at 3, so
        // the edit changed skus without adding any.
        JsonObject head = StandInBackend.find(product("库尔勒香梨").getAsJsonArray("skuDatas"), "is_head", "1");
        assertEquals("18.8", head.getAsJsonObject("price_info").get("sell_price").getAsString());
        assertEquals(60, head.get("real_inventory").getAsInt());
        assertEquals(3, product("库尔勒香梨").getAsJsonArray("skuDatas").size());
    }

    @Test
    public void aSaveRefusedForAnEmptyTitleKeepsTheProductsPicturesForTheNextSave() throws Exception {
        MerchantHomeTest.logInShop01();
        AddGoodsActivity edit = openEditor("p1003");
        // p1003 is an existing product, and the wait is for its title to load.
        waitFor(() -> "有机菠菜".equals(edit.goodsTitleEditText.getText().toString()));
        edit.goodsTitleEditText.setText("");
        edit.uploadTextView.performClick();
        // The empty title is refused with a toast, and the screen stays open for the next save.
        assertEquals("请填写商品标题", ShadowToast.getTextOfLatestToast());
        edit.goodsTitleEditText.setText("有机菠菜");
        edit.salePriceEditText.setText("7.9");
        edit.saleCountEditText.setText("30");
        edit.uploadTextView.performClick();
        waitFor(edit::isFinishing);
        // The refused save must not have lost the product's single main picture.
        assertEquals(1, product("有机菠菜").getAsJsonObject("images_info").getAsJsonArray("main_images").size());
    }

    /** The names a column of the category picker lists. */
    static List<String> column(GoodsSortListActivity sort, int index) {
        // The cast relies on each column ListView carrying its list of Cat as its tag.
        List<String> names = new ArrayList<>();
        List<Cat> cats = (List<Cat>) sort.columnViews.get(index).getTag();
        for (Cat cat : cats) {
            names.add(cat.getName());
        }
        return names;
    }

    /** Taps the category of a column of the picker, once the column is there. */
    static void tapCategory(GoodsSortListActivity sort, int index, String name) {
        // A column appears only after a category in the previous one has been tapped, hence the
        // wait.
        waitFor(() -> sort.columnViews.size() > index);
        ListView list = sort.columnViews.get(index);
        // The click position is the name's index in the column's Cat list. A name that is absent
        // gives -1.
        list.performItemClick(null, column(sort, index).indexOf(name), 0);
    }

    /** Picks the fruit category: its top category, the fresh food under it, the fruit. */
    static void tapFruits(GoodsSortListActivity sort) {
        // Three taps, one per level, each waiting for its column to appear.
        tapCategory(sort, 0, "食品饮料");
        tapCategory(sort, 1, "生鲜果蔬");
        tapCategory(sort, 2, "水果");
    }

    @Test
    public void theCategoryPickerListsACategoryLevelByLevelAndThenTheGoodsOfTheOneChosen() throws Exception {
        HousekeeperTest.logInHousekeeper();
        // as a housekeeper's article picks the goods of a category
        GoodsSortListActivity sort = Robolectric.buildActivity(GoodsSortListActivity.class,
                new Intent(app(), GoodsSortListActivity.class).putExtra("fromNum", 1)).setup().get();
        // Only the top column exists before anything is tapped.
        waitFor(() -> sort.columnViews.size() == 1);
        assertEquals(Arrays.asList("食品饮料", "日用百货"), column(sort, 0));
        tapCategory(sort, 0, "食品饮料");
        tapCategory(sort, 1, "生鲜果蔬");
        waitFor(() -> sort.columnViews.size() == 3);
        assertEquals(Arrays.asList("水果", "蔬菜"), column(sort, 2));
        tapCategory(sort, 2, "水果");

        GoodsListActivity goods = next(GoodsListActivity.class);
        // Tapping a bottom-level category opens the goods list and finishes the picker.
        assertTrue(sort.isFinishing());
        waitFor(() -> goods.adapter != null);
        // on sale only: the spinach of the vegetables is not, and the apples are not vegetables
        assertEquals(Arrays.asList("红富士苹果", "¥39.90", "人人生鲜旗舰店"), MerchantHomeTest.rows(goods.goodsRecyclerView));
        ProductEditorTest.tap(goods.goodsRecyclerView, "红富士苹果");
        goods.uploadTextView.performClick();
        List<AdvertorialCateProductChildData> chosen = (List<AdvertorialCateProductChildData>)
                shadowOf(goods).getResultIntent().getSerializableExtra("curChooseProductList");
        assertEquals("p1001", chosen.get(0).getProductId());
    }

    @Test
    public void theOlderGoodsManageListsSearchesAndPutsUpGoodsAndPicksTheCategoryOfANewOne() throws Exception {
        MerchantHomeTest.logInShop01();
        GoodsManageActivity goods = Robolectric.buildActivity(GoodsManageActivity.class, new Intent(app(), GoodsManageActivity.class)).setup().get();
        // Fragment 0 holds the goods on sale and fragment 1 the goods awaiting listing, each
        // loading its own adapter.
        GoodsListFragment onSale = (GoodsListFragment) goods.fragments.get(0), pending = (GoodsListFragment) goods.fragments.get(1);
        waitFor(() -> onSale.productAdapter != null && pending.productAdapter != null);
        assertEquals(Arrays.asList("红富士苹果", "黄油曲奇饼干"), GoodsManageTest.names(onSale));
        assertEquals(Arrays.asList("有机菠菜"), GoodsManageTest.names(pending));

        // the pending tab, in batch: all of it put up
        goods.viewPager.setCurrentItem(1);
        // The pending tab is shown before batch mode, so the batch put-up applies to the pending
        // goods.
        goods.batchManageButton.performClick();
        assertEquals(View.VISIBLE, goods.batchUpLayout.getVisibility());
        goods.allChooseUpCheckBox.setChecked(true);
        goods.upTextView.performClick();
        // Putting all pending goods up sets p1003's publish_state to 1 in the backend.
        waitFor(() -> "1".equals(StandInBackend.find(backend.table("products"), "id", "p1003").get("publish_state").getAsString()));
        goods.upCancelTextView.performClick();
        // searched among the goods on sale
        goods.searchEditText.setText("菠菜");
        // The search runs on the IME search action, not on text changes.
        goods.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // p1003 is on sale now, so the search finds it in the on-sale list.
        waitFor(() -> GoodsManageTest.names(onSale).equals(Arrays.asList("有机菠菜")));

        // a new product: its category first, then the editor
        goods.uploadGoodButton.performClick();
        // A new product starts with the category picker, and picking 水果 hands c111 on to the
        // editor.
        GoodsSortListActivity sort = next(GoodsSortListActivity.class);
        tapFruits(sort);
        AddGoodsActivity editor = next(AddGoodsActivity.class);
        assertEquals("c111", editor.getIntent().getStringExtra("columnId"));

        // back goes to the home
        goods.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on this screen starts MainActivity and finishes the goods list.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(goods.isFinishing());
    }

    @Test
    public void theMerchantPickerHandsTheTappedMerchantOfTheHousekeepersOrganisationToTheEditor() throws Exception {
        // The housekeeper login is what makes the picker list the merchants of its organisation.
        OlderHousekeeperOrdersTest.logIn();
        AddGoodsActivity editor = openEditor(null);
        editor.chooseMerchantTextView.performClick();
        AddGoodsSelecltMerchantActivity picker = next(AddGoodsSelecltMerchantActivity.class);
        waitFor(() -> picker.merchantAdapter != null);
        // Each merchant row gives its id, its name and the 进入 label.
        assertEquals(Arrays.asList("m1001", "人人生鲜旗舰店", "进入", "m1002", "人人水果铺", "进入"), MerchantHomeTest.rows(picker.resultList));
        ProductEditorTest.tap(picker.resultList, "人人水果铺");
        assertEquals("m1002", ((Logistics) shadowOf(picker).getResultIntent().getSerializableExtra("merchantData")).getId());
        ProductEditorTest.back(editor, picker);
        assertEquals("人人水果铺", editor.chooseMerchantTextView.getText().toString());
        // The picker's merchant is copied into both the label and merchantId, and a new product id
        // is then requested for that merchant.
        assertEquals("m1002", editor.merchantId);
        // a new product id for the merchant chosen
        waitFor(() -> !editor.productId.isEmpty());
    }
}
