/*
 * Drives the goods-manage screens end to end. Each test logs in as shop01, moves through screens
 * by tapping, waits on the main looper for the client's answers, and then checks both what the
 * lists show and what the backend's tables now hold. The WeChat factory is shadowed so that share
 * requests are captured rather than sent. openGoods, tab, names, row and state are the shared
 * steps; names and row read the fragment afresh on each call, which lets them sit inside waitFor
 * conditions.
 */
package com.renreren.merchant.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import app.fragment.GoodsManageFragment;
import backend.StandInBackend;
import config.AppConfig;
import dialog.UpdateSkuDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6, J7, J8: goods manage (lists, put up / take down, stock, edit), sharing a product, binding a big code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoodsManageTest.WeChat.class)
public class GoodsManageTest extends StandInTest {

    /** The WeChat SDK's entry (there is no WeChat app here): its API keeps the requests the app sends. */
    @Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
    public static class WeChat {
        /**
         * Static and shared by every test in the class, so a test that reads it clears it first.
         */
        static final List<BaseReq> sent = new ArrayList<>();

        @Implementation
        public static IWXAPI createWXAPI(Context context, String appId) {
            // Every IWXAPI call goes to this handler: sendReq is recorded, methods returning
            // boolean get false, and all others get null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (api, method, args) -> {
                if (method.getName().equals("sendReq")) {
                    sent.add((BaseReq) args[0]);
                }
                return method.getReturnType() == boolean.class ? false : null;
            });
        }
    }

    /** The merchant's goods manage, from the home's tile, with both lists loaded. */
    static GoodManageActivityV2 openGoods() throws Exception {
        MerchantHomeTest.logInShop01().goodsManageRelativeLayout.performClick();
        GoodManageActivityV2 goods = next(GoodManageActivityV2.class);
        // Both tabs load separately; waiting for both adapters keeps later steps from reading a
        // list that has not arrived yet.
        waitFor(() -> tab(goods, 0).productAdapter != null && tab(goods, 1).productAdapter != null);
        return goods;
    }

    /**
     * Tab 0 is the on-sale list and tab 1 the pending one, as the first test's seeded names and
     * state checks show.
     */
    static GoodsManageFragment tab(GoodManageActivityV2 goods, int index) {
        return (GoodsManageFragment) goods.fragments.get(index);
    }

    /** The names of a list's products as it shows them. */
    static List<String> names(GoodsManageFragment list) {
        List<String> names = new ArrayList<>();
        // Reads the fragment's data list rather than its views, so products scrolled out of sight
        // still count.
        for (int i = 0; i < list.productList.size(); i++) {
            names.add(list.productList.get(i).getName());
        }
        return names;
    }

    /** The laid-out row of the list that shows the product. */
    static View row(GoodsManageFragment list, String name) {
        RecyclerView view = list.goodsRecyclerView;
        MerchantHomeTest.rows(view);
        for (int i = 0; i < view.getChildCount(); i++) {
            if (texts(view.getChildAt(i)).contains(name)) {
                return view.getChildAt(i);
            }
        }
        // Fails with the texts that are shown, so a missing row reports what the list held
        // instead.
        throw new AssertionError(name + " not in " + texts(view));
    }

    String state(String productId) {
        // publish_state is "1" for a product on sale and "0" once it is taken down, as the tests
        // below check.
        return StandInBackend.find(backend.table("products"), "id", productId).get("publish_state").getAsString();
    }

    @Test
    public void aMerchantChangesStockOpensAnEditTakesOneDownAndPutsTwoUp() throws Exception {
        GoodManageActivityV2 goods = openGoods();
        GoodsManageFragment onSale = tab(goods, 0), pending = tab(goods, 1);
        // Seeded data: two products on sale and one pending.
        assertEquals(Arrays.asList("红富士苹果", "黄油曲奇饼干"), names(onSale));
        assertEquals(Arrays.asList("有机菠菜"), names(pending));
        assertTrue(texts(row(onSale, "黄油曲奇饼干")).containsAll(Arrays.asList("可卖数：98", "下架")));

        // the stock of the first sku: 70 sellable, its 2 locked kept on top
        row(onSale, "黄油曲奇饼干").findViewById(R.id.editSellingCountBtn).performClick();
        // The dialog shows 58 for the first sku; raising it to 70 adds 12, so the product's
        // sellable count goes from 98 to 110 and the sku's stored inventory becomes 72.
        UpdateSkuDialog stock = onSale.sellingCountDialog;
        assertEquals("58", stock.skuCountViews.get(0).getText().toString());
        stock.skuCountViews.get(0).setText("70");
        stock.updateButton.performClick();
        // Waits for the success toast and for the dialog to close, since the update's answer
        // arrives on the main looper.
        waitFor(() -> "修改成功!".equals(ShadowToast.getTextOfLatestToast()) && !stock.isShowing());
        JsonObject sku = StandInBackend.find(backend.table("products"), "id", "p1002").getAsJsonArray("skuDatas").get(0).getAsJsonObject();
        assertEquals(72, sku.get("real_inventory").getAsInt());
        // row is called inside the condition, so each check reads the row as it is at that moment.
        waitFor(() -> texts(row(onSale, "黄油曲奇饼干")).contains("可卖数：110"));

        row(onSale, "黄油曲奇饼干").findViewById(R.id.updateGoodsBtn).performClick();
        // The edit button opens the editor with the product's id in the updateProductId extra.
        assertEquals("p1002", next(OwlAddGoodsActivity.class).getIntent().getStringExtra("updateProductId"));

        // A single take-down moves the apple from on-sale to pending, both in the list and in the
        // backend.
        row(onSale, "红富士苹果").findViewById(R.id.operateBtn).performClick();
        waitFor(() -> names(onSale).equals(Arrays.asList("黄油曲奇饼干")));
        assertEquals("0", state("p1001"));

        goods.viewPager.setCurrentItem(1);
        // The pending list is refreshed by hand so it picks up the product just taken down, giving
        // two rows.
        pending.onRefresh();
        waitFor(() -> names(pending).size() == 2);
        // Batch mode shows the put-up bar; choosing all and putting up moves both pending products
        // back on sale.
        goods.batchOperateText.performClick();
        assertEquals(View.VISIBLE, goods.upBatchLayout.getVisibility());
        goods.upAllChooseImage.performClick();
        goods.upText.performClick();
        waitFor(() -> names(pending).isEmpty());
        assertEquals("1", state("p1001"));
        assertEquals("1", state("p1003"));

        goods.batchOperateText.performClick();
        // The search action is fired straight through onEditorAction, after which the on-sale list
        // holds only the matching product, now back on sale.
        goods.searchEdit.setText("苹果");
        goods.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(onSale).equals(Arrays.asList("红富士苹果")));
    }

    @Test
    public void theOnSaleListPagesByTwentyAndABatchNeedsAProductChecked() throws Exception {
        // Adds 21 copies of p1001 (ids p200 to p2020) to the 2 seeded on-sale products, 23 in all.
        for (int i = 0; i < 21; i++) {
            JsonObject copy = StandInBackend.find(backend.table("products"), "id", "p1001").deepCopy();
            copy.addProperty("id", "p20" + i);
            copy.addProperty("name", "苹果礼盒" + i);
            backend.table("products").add(copy);
        }
        GoodManageActivityV2 goods = openGoods();
        GoodsManageFragment onSale = tab(goods, 0);
        // The first page holds 20; the next load brings the remaining 3, and a third load finds
        // none, leaving pageNumber at 2.
        assertEquals(20, onSale.productList.size());
        onSale.onLoadMore();
        waitFor(() -> onSale.productList.size() == 23);
        onSale.onLoadMore();
        waitFor(() -> "没有更多商品".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(23, onSale.productList.size());
        assertEquals(2, onSale.pageNumber);

        goods.batchOperateText.performClick();
        // With nothing checked, the take-down is refused with a toast, and p1001 stays on sale in
        // the backend.
        goods.removeText.performClick();
        assertEquals("请选择要下架的商品！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", state("p1001"));
    }

    @Test
    public void aProductIsSharedAsAMiniProgramCardAndAsASavedQrCode() throws Exception {
        // Storage is reported as mounted so the QR save can write to the public pictures folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // An 800 x 600 JPEG is served at the seeded preview path so the share has a picture to
        // fetch.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        backend.files.put("/merchant-images/seed/p1001-preview.jpg", picture.toByteArray());
        WeChat.sent.clear();
        GoodsManageFragment onSale = tab(openGoods(), 0);

        row(onSale, "红富士苹果").findViewById(R.id.shareImageView).performClick();
        GridView menu = onSale.shareDialog.getContentView().findViewById(R.id.share_gridview);
        // The share menu has three entries: position 2 sends the mini-program card, and position
        // 1, used below, opens the QR code dialog.
        assertEquals(3, menu.getAdapter().getCount());
        menu.performItemClick(null, 2, 2);
        waitFor(() -> !WeChat.sent.isEmpty());
        SendMessageToWX.Req card = (SendMessageToWX.Req) WeChat.sent.get(0);
        WXMiniProgramObject page = (WXMiniProgramObject) card.message.mediaObject;
        // The card goes to a chat session, is titled with the product name, and opens the goods
        // detail page for p1001.
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        assertEquals("红富士苹果", card.message.title);
        assertEquals("pages/goodsDetail/goodsDetail?goodsId=p1001", page.path);
        assertEquals(AppConfig.WX_MINI_USER_NAME, page.userName);
        // The thumbnail must be non-empty and within 128 KB, the same bound as
        // ThumbnailUtils.MAX_BYTES.
        assertTrue(card.message.thumbData.length > 0 && card.message.thumbData.length <= 128 * 1024);

        row(onSale, "红富士苹果").findViewById(R.id.shareImageView).performClick();
        ((GridView) onSale.shareDialog.getContentView().findViewById(R.id.share_gridview)).performItemClick(null, 1, 1);
        assertTrue(onSale.qrCodeDialog.isShowing());
        onSale.qrCodeDialog.saveButton.performClick();
        // storage is asked for on the first save; once allowed, that save goes ahead
        ShadowActivity.PermissionsRequest asked = shadowOf(onSale.getActivity()).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked.requestedPermissions));
        // The permission is granted, and the result is then delivered to the activity by hand so
        // that the pending save goes ahead.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        onSale.getActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("二维码已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is written; it is read back and its QR code decoded with ZXing to check
        // the encoded product link.
        assertEquals(1, saved.length);
        BufferedImage image = ImageIO.read(saved[0]);
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
        assertEquals("https://m.shop.example/product?pid=p1001", new QRCodeReader().decode(bits).getText());
    }

    @Test
    public void afterSavingAProductTheMerchantBindsABigCodeToOneOfItsSkus() throws Exception {
        GoodsManageFragment onSale = tab(openGoods(), 0);
        row(onSale, "红富士苹果").findViewById(R.id.updateGoodsBtn).performClick();
        OwlAddGoodsActivity editor = next(OwlAddGoodsActivity.class);
        // Saves only once the editor is no longer uploading and its sku list is loaded.
        waitFor(() -> !editor.uploading && editor.skuList != null);
        editor.bottomPanel.performClick();
        // Saving finishes the editor, which then starts the bind screen for the saved product.
        waitFor(editor::isFinishing);

        BindBigCodeActivityV2 bind = next(BindBigCodeActivityV2.class);
        waitFor(() -> bind.skuInfoLayout.getChildCount() == 2);
        // Each sku of p1001 gets a row showing its id and spec; tapping the second row fills the
        // sku id field.
        assertEquals(Arrays.asList("s100101:规格:5斤装", "s100102:规格:10斤装"), texts(bind.skuInfoLayout));
        bind.skuInfoLayout.getChildAt(1).performClick();
        assertEquals("s100102", bind.skuIdEditText.getText().toString());
        bind.merchantIdEditText.setText("m1001");
        bind.productBigCodeEditText.setText("BC-8801");
        bind.counterUnitNumEditText.setText("G-03");
        bind.bindBtnTextView.performClick();
        waitFor(bind::isFinishing);

        // Exactly one binding is stored, carrying the five typed or chosen values; joining them
        // lets one assertion report every field.
        assertEquals(1, backend.table("skuBinds").size());
        JsonObject binding = backend.table("skuBinds").get(0).getAsJsonObject();
        assertEquals("m1001|s100102|p1001|BC-8801|G-03", String.join("|", binding.get("merchantId").getAsString(),
                binding.get("skuId").getAsString(), binding.get("productId").getAsString(),
                binding.get("bigId").getAsString(), binding.get("cabinetNumber").getAsString()));
    }

    @Test
    public void aBindNeedsEveryFieldAndASkuOfTheMerchant() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.bigCodeBindRelativeLayout.performClick();
        BindBigCodeActivityV2 bind = next(BindBigCodeActivityV2.class);
        // the home's tile names no product, so there is no sku list to pick from
        assertEquals(0, bind.skuInfoLayout.getChildCount());
        bind.merchantIdEditText.setText("m1001");
        bind.skuIdEditText.setText("s100101");
        bind.counterUnitNumEditText.setText("G-03");
        // With the big code empty, the bind is refused with a toast at once, so no wait is needed.
        bind.bindBtnTextView.performClick();
        assertEquals("请填写商品大码", ShadowToast.getTextOfLatestToast());

        bind.productBigCodeEditText.setText("BC-8801");
        // An sku id the merchant does not have passes the form check, but the server refuses it;
        // the screen stays open and nothing is stored.
        bind.skuIdEditText.setText("s999");
        bind.bindBtnTextView.performClick();
        waitFor(() -> "SKU不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals(0, backend.table("skuBinds").size());
    }
}
