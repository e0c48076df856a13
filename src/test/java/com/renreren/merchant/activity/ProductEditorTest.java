/*
 * Drives the product editor through its picture popup and the category, brand, sku attribute and
 * sku screens to the publish request, then inspects the product saved in the backend's products
 * table. Pictures are real PNG temp files: the album picker returns the paths listed in the
 * IMAGES_SETTING system property, and the camera is simulated by copying a file to the editor's
 * camera target. Each child screen is finished and its result handed to the editor with
 * receiveResult through back. Uploaded bytes are compared with the files to show which picture
 * each saved URL serves.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.template.OwlSkuAttrData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.StandInBackend;
import dialog.BrandChooseDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: a merchant publishes a product with pictures, category, brand and skus, and edits one. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditorTest extends StandInTest {

    /**
     * The default picture, made before each test: the album returns it and the camera copy uses
     * it; one test deletes it to make the upload fail.
     */
    File picture;

    @Before
    public void pictureOnTheDevice() throws Exception {
        // Storage is reported mounted and the storage and camera permissions granted, so the
        // picking paths meet no refusal.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        picture = picture("apple", 0);
        // By default the album returns just this one picture.
        System.setProperty(ImageSelectorActivity.IMAGES_SETTING, picture.getPath());
    }

    /** A picture on the device; its colour tells it from the others. */
    static File picture(String name, int rgb) throws IOException {
        // A 40 by 30 black image with only its top-left pixel set to rgb, so pictures of different
        // colours differ in their bytes.
        File picture = File.createTempFile(name, ".png");
        // deleteOnExit removes the file when the JVM exits.
        picture.deleteOnExit();
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "png", picture);
        return picture;
    }

    /** Sets the pictures the album picker returns, in the order picked. */
    static void inAlbum(File... pictures) {
        // Several paths are joined with commas, in the order they should come back.
        System.setProperty(ImageSelectorActivity.IMAGES_SETTING, Arrays.stream(pictures).map(File::getPath).collect(Collectors.joining(",")));
    }

    /** The names of the pictures whose bytes the object storage serves under the URLs, in their order. */
    static List<String> served(StandInBackend backend, List<String> urls, File... pictures) throws IOException {
        List<String> names = new ArrayList<>();
        for (String url : urls) {
            // Each URL must lie under the merchant folder of the object storage.
            assertTrue(url, url.startsWith("http://127.0.0.1:18080/merchant-images/merchant/"));
            for (File picture : pictures) {
                // Cuts the host prefix to get the key in backend.files and compares its bytes with
                // each picture; a URL matching none adds nothing, so the list comes out short and
                // the assertion fails.
                if (Arrays.equals(Files.readAllBytes(picture.toPath()), backend.files.get(url.substring("http://127.0.0.1:18080".length())))) {
                    names.add(picture.getName());
                }
            }
        }
        return names;
    }

    static List<String> names(File... pictures) {
        return Arrays.stream(pictures).map(File::getName).collect(Collectors.toList());
    }

    static List<String> urls(JsonArray images) {
        List<String> urls = new ArrayList<>();
        // Each image entry is an object whose url field is read.
        images.forEach(image -> urls.add(image.getAsJsonObject().get("url").getAsString()));
        return urls;
    }

    /** The merchant's home, then its add-goods tile. */
    static OwlAddGoodsActivity openEditor() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.addGoodsRelativeLayout.performClick();
        return next(OwlAddGoodsActivity.class);
    }

    /** The editor as the goods list's edit opens it. */
    static OwlAddGoodsActivity openEditor(String productId) throws Exception {
        MerchantHomeTest.logInShop01();
        // curTab "1" and updateProductId open the editor on an existing product.
        Intent edit = new Intent(app(), OwlAddGoodsActivity.class).putExtra("curTab", "1").putExtra("updateProductId", productId);
        OwlAddGoodsActivity editor = Robolectric.buildActivity(OwlAddGoodsActivity.class, edit).setup().get();
        // The test waits for uploading to be false before reading the prefilled fields.
        waitFor(() -> !editor.uploading);
        return editor;
    }

    /** Hands the finished child's result back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        // A result can only be handed back once the child has called finish.
        assertTrue(child.isFinishing());
        // Delivers the child's start intent, result code and result data to the parent as its
        // activity result.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Taps the row of a laid-out list that shows the text. */
    static void tap(RecyclerView list, String text) {
        MerchantHomeTest.rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    static void fill(View row, int id, String text) {
        ((EditText) row.findViewById(id)).setText(text);
    }

    /** Opens the picture popup of a slot and picks from the album (the picker's setting). */
    static void pickFromAlbum(OwlAddGoodsActivity editor, View slot) throws Exception {
        // The popup is editor.imagePicker; its album row starts ImageSelectorActivity, which
        // returns the paths of the system property.
        slot.performClick();
        editor.imagePicker.getContentView().findViewById(R.id.selectFromPhotoRelativeLayout).performClick();
        back(editor, next(ImageSelectorActivity.class));
    }

    /** Opens the picture popup of a slot and takes a photo: the camera writes where the app asked. */
    void takePhoto(OwlAddGoodsActivity editor, View slot) throws Exception {
        slot.performClick();
        editor.imagePicker.getContentView().findViewById(R.id.selectFromCameraRelativeLayout).performClick();
        // The camera intent is captured, not run; the test writes the photo itself.
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo goes to the file the editor asked the camera to write; Files.copy throws if
        // that file already exists.
        Files.copy(picture.toPath(), editor.cameraPhotoFile.toPath());
        // RESULT_OK with null data stands for a camera that wrote to the requested output file.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The attribute values of the sku rows. */
    static List<String> skuRows(SKUSActivity skus) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < skus.skusDetailLinearLayout.getChildCount(); i++) {
            // Each row shows its combination as name:value pairs, such as "颜色:红,规格:5斤".
            rows.add(((TextView) skus.skusDetailLinearLayout.getChildAt(i).findViewById(R.id.attraNameTextView)).getText().toString());
        }
        return rows;
    }

    /** Picks the values in the attribute blocks of the sku screen, in order. */
    static void pickValues(SKUSActivity skus, String... values) {
        for (String value : values) {
            for (int i = 0; i < skus.skuAttrLinearLayout.getChildCount(); i++) {
                RecyclerView list = skus.skuAttrLinearLayout.getChildAt(i).findViewById(R.id.skuAttrNameRecyclerView);
                // Taps the value in the first block whose list shows it, then stops, so each value
                // is picked exactly once.
                if (MerchantHomeTest.rows(list).contains(value)) {
                    tap(list, value);
                    break;
                }
            }
        }
    }

    JsonObject savedProduct(String name) {
        for (JsonElement e : backend.table("products")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // Null when no product has the name; the failure tests use this to show nothing was saved.
        return null;
    }

    @Test
    public void aMerchantPublishesAProductWithCategoryBrandFivePicturesAndFourSkus() throws Exception {
        OwlAddGoodsActivity editor = openEditor();
        assertEquals("发布商品", editor.titleText.getText().toString());

        // Four distinctly coloured pictures are picked together into the first main slot;
        // mainImagePaths keeps the order picked.
        File[] main = {picture("pear", 0xff0000), picture("plum", 0x00ff00), picture("peach", 0x0000ff), picture("fig", 0xffff00)};
        inAlbum(main);
        pickFromAlbum(editor, editor.mainImage1);
        assertEquals(Arrays.stream(main).map(File::getPath).collect(Collectors.toList()), editor.mainImagePaths);
        // The camera photo becomes the cover and is tagged as the default image with the value 1.
        takePhoto(editor, editor.coverImageView);
        assertEquals(1, editor.coverImageView.getTag(R.id.add_goods_is_default_image));

        editor.descriptionEditText.setText("冰糖心苹果");

        editor.categoryPanel.performClick();
        ChooseClassificationActivityV2 categories = next(ChooseClassificationActivityV2.class);
        // the screen loads the top level twice on its first start (initData and onResume): a late
        // second answer would replace the level tapped after the first
        waitForAnswers();
        // Each tap loads the next level, so the loop waits for the request to end and the level to
        // be shown.
        for (String level : new String[]{"食品饮料", "生鲜果蔬", "水果"}) {
            waitFor(() -> !categories.requesting && categories.resultAdapter != null
                    && MerchantHomeTest.rows(categories.resultRecyclerView).contains(level));
            tap(categories.resultRecyclerView, level);
        }
        // Tapping the leaf category finishes the screen.
        waitFor(categories::isFinishing);
        back(editor, categories);
        // The path is shown with the levels joined by ">".
        assertEquals("食品饮料>生鲜果蔬>水果", editor.categoryText.getText().toString());

        editor.brandPanel.performClick();
        waitFor(() -> dialog() instanceof BrandChooseDialog);
        tap(((BrandChooseDialog) dialog()).brandRecyclerView, "田园鲜");
        assertEquals("田园鲜", editor.brandText.getText().toString());

        editor.specAttrPanel.performClick();
        SkuAttrActivity attrs = next(SkuAttrActivity.class);
        // The screen starts with one attribute block and this tap adds a second, which is why
        // children 0 and 1 are filled.
        attrs.addSkuAttrText.performClick();
        // The first value list uses a full-width comma and the second an ASCII comma; the saved
        // attr_choice "红,青" shows the full-width one read the same way.
        String[][] typed = {{"颜色", "红，青"}, {"规格", "5斤,10斤"}};
        for (int i = 0; i < 2; i++) {
            fill(attrs.skuAttrRootLayout.getChildAt(i), R.id.specAttrNameEditText, typed[i][0]);
            fill(attrs.skuAttrRootLayout.getChildAt(i), R.id.skuChooseNameEditText, typed[i][1]);
        }
        attrs.saveBtnText.performClick();
        back(editor, attrs);
        assertEquals(2, editor.skuAttrContainer.getChildCount());

        editor.sizePanel.performClick();
        SKUSActivity skus = next(SKUSActivity.class);
        pickValues(skus, "红", "青", "5斤", "10斤");
        // a combination joins the list as soon as each attribute has a value picked
        assertEquals(Arrays.asList("颜色:红,规格:5斤", "颜色:青,规格:5斤", "颜色:红,规格:10斤", "颜色:青,规格:10斤"), skuRows(skus));
        for (int i = 0; i < 4; i++) {
            View row = skus.skusDetailLinearLayout.getChildAt(i);
            fill(row, R.id.minSafeSalePriceEditText, "20");
            // Row i gets market price 40+i, sale price 30+i and stock 10*(i+1); row 3 therefore
            // has sale price 33 and stock 40, as asserted below.
            fill(row, R.id.marketPriceEditText, String.valueOf(40 + i));
            fill(row, R.id.salePriceEditText, String.valueOf(30 + i));
            fill(row, R.id.saleCountEditText, String.valueOf(10 * (i + 1)));
        }
        skus.saveBtnTextView.performClick();
        back(editor, skus);

        editor.bottomPanel.performClick();
        // Publishing uploads the pictures and then saves, and the editor finishes only after both
        // succeed.
        waitFor(editor::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = savedProduct("冰糖心苹果");
        // The saved product carries shop01's organisation, the chosen brand's id and the leaf
        // category's id.
        assertEquals("m1001", saved.get("_orgId").getAsString());
        assertEquals("b002", saved.get("brandId").getAsString());
        assertEquals("c111", saved.getAsJsonArray("platform_category").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(2, saved.getAsJsonArray("sku_attrs").size());
        assertEquals("红,青", saved.getAsJsonArray("sku_attrs").get(0).getAsJsonObject().get("attr_choice").getAsString());
        assertEquals(4, saved.getAsJsonArray("skuDatas").size());
        JsonObject lastSku = saved.getAsJsonArray("skuDatas").get(3).getAsJsonObject();
        assertEquals("33", lastSku.getAsJsonObject("price_info").get("sell_price").getAsString());
        assertEquals(40, lastSku.get("real_inventory").getAsInt());
        // every picture went to the object storage: the saved URLs serve the picked bytes, in the order picked
        JsonObject images = saved.getAsJsonObject("images_info");
        // The main pictures come back in the order picked; the preview image is the camera photo,
        // the default picture.
        assertEquals(names(main), served(backend, urls(images.getAsJsonArray("main_images")), main));
        assertEquals(names(picture), served(backend, urls(images.getAsJsonArray("preview_images")), picture));
    }

    @Test
    public void theMerchantReopensAProductChangesASkuPriceAndSaves() throws Exception {
        OwlAddGoodsActivity editor = openEditor("p1002");
        // In edit mode the title, name, category, brand, main picture URL, attributes and skus
        // come prefilled from the stored product.
        assertEquals("修改商品", editor.titleText.getText().toString());
        assertEquals("黄油曲奇饼干", editor.descriptionEditText.getText().toString());
        assertEquals("食品饮料>休闲零食>饼干糕点", editor.categoryText.getText().toString());
        assertEquals("麦香坊", editor.brandText.getText().toString());
        assertEquals("http://127.0.0.1:18080/merchant-images/seed/p1002-main-1.jpg", editor.mainImage1.getTag(R.id.add_goods_imgurl_data));
        assertEquals(2, editor.skuAttrContainer.getChildCount());
        assertEquals(2, editor.skuList.size());

        editor.sizePanel.performClick();
        SKUSActivity skus = next(SKUSActivity.class);
        assertEquals(2, skuRows(skus).size());
        // The row is found by its combination text rather than by position, since row order is not
        // asserted.
        int row = skuRows(skus).indexOf("口味:抹茶,包装:袋装");
        View matcha = skus.skusDetailLinearLayout.getChildAt(row);
        assertEquals("19.90", ((EditText) matcha.findViewById(R.id.salePriceEditText)).getText().toString());
        fill(matcha, R.id.salePriceEditText, "21.50");
        skus.saveBtnTextView.performClick();
        back(editor, skus);

        editor.bottomPanel.performClick();
        waitFor(editor::isFinishing);
        JsonObject saved = savedProduct("黄油曲奇饼干");
        assertEquals("p1002", saved.get("id").getAsString());
        assertEquals(2, saved.getAsJsonArray("skuDatas").size());
        for (JsonElement e : saved.getAsJsonArray("skuDatas")) {
            JsonObject sku = e.getAsJsonObject();
            String price = sku.getAsJsonObject("price_info").get("sell_price").getAsString();
            // Only the edited sku, s100202, carries the new price; the other keeps 28.00.
            assertEquals(sku.get("id").getAsString().equals("s100202") ? "21.50" : "28.00", price);
        }
        // the locked stock, which the editor does not show, is kept
        assertEquals(2, StandInBackend.find(saved.getAsJsonArray("skuDatas"), "id", "s100201").get("lock_number").getAsInt());
    }

    @Test
    public void theSkusAreTheCombinationsOfThePickedValuesAndKeepWhatWasTyped() throws Exception {
        // The sku screen is started directly with two attributes of two values each.
        ArrayList<OwlSkuAttrData> attrs = new Gson().fromJson("[{attr_id:'a1',attr_name:'颜色',attr_choice:'红,青'},"
                + "{attr_id:'a2',attr_name:'规格',attr_choice:'5斤,10斤'}]", new TypeToken<ArrayList<OwlSkuAttrData>>() {}.getType());
        SKUSActivity skus = Robolectric.buildActivity(SKUSActivity.class,
                new Intent(app(), SKUSActivity.class).putExtra("sku_attrs", attrs)).setup().get();
        pickValues(skus, "红");
        // With only the first attribute picked there is no full combination, so no rows.
        assertEquals(0, skuRows(skus).size());
        pickValues(skus, "5斤", "青", "10斤");
        // Rows are ordered with the first attribute varying fastest: both colours at 5斤, then both
        // at 10斤.
        assertEquals(Arrays.asList("颜色:红,规格:5斤", "颜色:青,规格:5斤", "颜色:红,规格:10斤", "颜色:青,规格:10斤"), skuRows(skus));
        // Row 1 is 青 at 5斤; its typed price must survive the rows being rebuilt.
        fill(skus.skusDetailLinearLayout.getChildAt(1), R.id.salePriceEditText, "30");
        // Tapping 红 again unpicks it, dropping its two rows; 青 at 5斤 moves to row 0 and keeps the
        // 30 typed earlier.
        pickValues(skus, "红");
        assertEquals(Arrays.asList("颜色:青,规格:5斤", "颜色:青,规格:10斤"), skuRows(skus));
        View kept = skus.skusDetailLinearLayout.getChildAt(0);
        assertEquals("30", ((EditText) kept.findViewById(R.id.salePriceEditText)).getText().toString());
    }

    @Test
    public void aSaveWithAnEmptyNameIsRefused() throws Exception {
        OwlAddGoodsActivity editor = openEditor("p1001");
        editor.descriptionEditText.setText("");
        // The empty name is refused before any upload: a toast, the editor stays open, uploading
        // stays false and the stored name is unchanged.
        editor.bottomPanel.performClick();
        assertEquals("请填写商品标题", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertFalse(editor.uploading);
        assertEquals("红富士苹果", savedProduct("红富士苹果").get("name").getAsString());
    }

    @Test
    public void aFailedUploadStopsThePublishingAndChangesNothing() throws Exception {
        OwlAddGoodsActivity editor = openEditor("p1001");
        // Picks the default picture into the third main slot, then deletes the file so reading it
        // during publishing fails.
        pickFromAlbum(editor, editor.mainImage3);
        editor.descriptionEditText.setText("红富士苹果（新图）");
        assertTrue(picture.delete());

        editor.bottomPanel.performClick();
        // The failed upload shows a toast, clears uploading, hides the loading image and leaves
        // the editor open; nothing is saved under the new name.
        waitFor(() -> "选择商品图片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.uploading);
        assertEquals(View.GONE, editor.loadingImage.getVisibility());
        assertFalse(editor.isFinishing());
        assertNull(savedProduct("红富士苹果（新图）"));
    }
}
