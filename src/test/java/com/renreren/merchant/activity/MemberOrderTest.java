package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.imageselectlib.ImageSelectorActivity;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.jinguanjia.AddressInfo;
import com.renreren.merchant.bean.letter.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import dialog.AddCartDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static com.renreren.merchant.activity.OlderGoodsEditorTest.tapCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A housekeeper's order for a member on the older screens, and the ID card of the member's address. */
@RunWith(RobolectricTestRunner.class)
public class MemberOrderTest extends StandInTest {

    /** Taps the row of a list of rows that shows the text (a "✓ " mark before it counts). */
    static void tapRow(LinearLayout list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().replace("✓ ", "").startsWith(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The rows of the list, once it has them. */
    static LinearLayout rows(LinearLayout list) {
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void aHousekeeperOrdersForAMemberWithAnAddressADeliveryRuleAnAmountAndAnInvoice() throws Exception {
        HousekeeperTest.logInHousekeeper();
        // as the housekeeper's order list opens it
        AddOrderActivity form = Robolectric.buildActivity(AddOrderActivity.class, new Intent(app(), AddOrderActivity.class)).setup().get();
        waitFor(() -> form.addressPickerDialog != null);

        form.addUserLayout.performClick();
        SearchUserActivity search = next(SearchUserActivity.class);
        waitFor(() -> MerchantHomeTest.rows(search.usersRecyclerView).contains("姓名：赵敏"));
        search.usersRecyclerView.getChildAt(0).performClick();
        ProductEditorTest.back(form, search);
        assertTrue(form.addUserNameTextView.getText().toString().contains("赵敏"));

        // a new address: a province, its city, its district, the receiver
        form.addressValLayout.performClick();
        ka.AddressPickerDialog picker = form.addressPickerDialog;
        tapRow(picker.addressListLayout, "使用其他地址");
        tapRow(rows(picker.provinceListLayout), "北京市");
        tapRow(rows(picker.cityListLayout), "北京城区");
        tapRow(rows(picker.districtListLayout), "朝阳区");
        picker.addressEditText.setText("建国路1号");
        picker.userNameEditText.setText("赵敏");
        picker.mobileEditText.setText("13700000001");
        picker.findViewById(R.id.submitTextView).performClick();
        waitFor(() -> form.currentAddress != null);
        assertEquals("北京市北京城区朝阳区建国路1号赵敏(13700000001)", form.addressValTextView.getText().toString());

        // the apples of the fruit category, two of the 5斤 ones, into the member's cart
        form.addGoodsBtnLayout.performClick();
        GoodsSortListActivity sort = next(GoodsSortListActivity.class);
        tapCategory(sort, 0, "食品饮料");
        tapCategory(sort, 1, "生鲜果蔬");
        tapCategory(sort, 2, "水果");
        AddOrderChooseGoodsActivity goods = next(AddOrderChooseGoodsActivity.class);
        waitFor(() -> goods.goodsAdapter != null);
        ProductEditorTest.tap(goods.goodsRecycler, "红富士苹果");
        AddCartDialog cart = goods.addToCartDialog;
        tapRow(rows(cart.skuListLayout), "规格:5斤装");
        cart.amountEditText.setText("2");
        cart.findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> !cart.isShowing());
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        goods.finishText.performClick();
        // the result passes the category picker on to the form
        shadowOf(form).receiveResult(sort.getIntent(), shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        waitFor(() -> form.cartItems != null && form.goodListLayout.getChildCount() == 1);
        View shop = form.goodListLayout.getChildAt(0);

        // three of them
        shop.findViewById(R.id.goodsNumRelativeLayout).performClick();
        form.goodsNumDialog.numberEditText.setText("3");
        form.goodsNumDialog.findViewById(R.id.okBtnTextView).performClick();
        waitFor(() -> "3".equals(((TextView) form.goodListLayout.getChildAt(0).findViewById(R.id.goodsNumTextView)).getText().toString()));
        assertEquals("￥80.70", form.orderPriceValTextView.getText().toString());

        // delivery by courier, paid by WeChat
        shop = form.goodListLayout.getChildAt(0);
        shop.findViewById(R.id.disPromptRelativeLayout).performClick();
        tapRow(form.deliveryRuleDialog.listLayout, "快递配送");
        form.deliveryRuleDialog.findViewById(R.id.okTextView).performClick();
        shop = form.goodListLayout.getChildAt(0);
        assertEquals("快递配送：10.00(顺丰速运)", ((TextView) shop.findViewById(R.id.disPromptTextView)).getText().toString());
        shop.findViewById(R.id.payPromptRelativeLayout).performClick();
        tapRow(form.paymentDialog.listLayout, "微信支付");
        form.paymentDialog.findViewById(R.id.okTextView).performClick();

        // a personal invoice, added and then chosen
        form.invoiceValTextView.performClick();
        ka.InvoiceDialog invoices = form.invoiceDialog2;
        invoices.findViewById(R.id.addInvoiceTextView).performClick();
        invoices.userNameEditText.setText("赵敏");
        invoices.findViewById(R.id.saveInvoiceTextView).performClick();
        waitFor(() -> !invoices.isShowing() && form.invoiceList != null && form.invoiceList.size() == 1);
        form.invoiceValTextView.performClick();
        tapRow(invoices.invoiceListLayout, "普通发票 个人 赵敏");
        invoices.findViewById(R.id.okTextView).performClick();
        waitFor(() -> "普通发票 个人 赵敏".equals(form.invoiceValTextView.getText().toString()));

        form.memoEditText.setText("工作日送达");
        form.addOrderBtnTextView.performClick();
        waitFor(form::isFinishing);
        assertEquals("下单成功，共1张订单", ShadowToast.getTextOfLatestToast());

        JsonObject order = find(backend.table("orders"), "create_uid", "u3101");
        assertEquals("m1001", str(order, "_orgId"));
        assertEquals("北京市北京城区朝阳区建国路1号", str(order.getAsJsonObject("delivery_info"), "addressDetail"));
        assertEquals("快递配送", str(order.getAsJsonObject("delivery_info"), "deliveryRuleName"));
        assertEquals("3", str(order.getAsJsonArray("items").get(0).getAsJsonObject(), "amount"));
        assertEquals("90.70", str(order.getAsJsonObject("price_info"), "total_deal_price"));
        assertEquals("赵敏", str(order.getAsJsonObject("invoice_info"), "invoice_title"));
        assertEquals("工作日送达", str(order, "remark"));
        // the ordered items left the cart
        assertEquals(0, backend.table("carts").size());

        // the merchant's live order list shows it first
        MyOrderActivityV2 orders = OrdersTest.openOrders();
        waitFor(() -> !OrdersTest.codes(OrdersTest.page(orders, 0)).isEmpty());
        assertEquals(str(order, "order_code"), OrdersTest.codes(OrdersTest.page(orders, 0)).get(0));
    }

    /** Opens the picture chooser of a side, picks from the album and waits for the upload. */
    static void pickSide(UpdateAddOrderIdCardInfoActivity screen, View side) throws Exception {
        side.performClick();
        ((AlertDialog) dialog()).getListView().performItemClick(null, 1, 1);
        ProductEditorTest.back(screen, next(ImageSelectorActivity.class));
        waitFor(() -> !screen.isUploadingImages);
    }

    @Test
    public void theIdCardOfAMembersAddressIsSavedWithItsTwoPictures() throws Exception {
        new OlderGoodsEditorTest().pictureOnTheDevice();
        HousekeeperTest.logInHousekeeper();
        JsonObject member = find(backend.table("members"), "userId", "u3101");
        JsonObject address = new JsonObject();
        for (String[] field : new String[][]{{"id", "ad77"}, {"regionId", "r110105"}, {"regionName", "北京市北京城区朝阳区"},
                {"address", "建国路1号"}, {"userName", "赵敏"}, {"mobile", "13700000001"}}) {
            address.addProperty(field[0], field[1]);
        }
        JsonArray addrs = new JsonArray();
        addrs.add(address);
        member.add("addrs", addrs);
        // as the order form opens it for the member's address chosen
        Intent intent = new Intent(app(), UpdateAddOrderIdCardInfoActivity.class)
                .putExtra("curChooseAddressInfo", new Gson().fromJson(address, AddressInfo.class))
                .putExtra("curChooseUserInfo", new Gson().fromJson(member, User.class));
        UpdateAddOrderIdCardInfoActivity screen = Robolectric.buildActivity(UpdateAddOrderIdCardInfoActivity.class, intent).setup().get();
        assertEquals("北京市北京城区朝阳区建国路1号", screen.addressTextView.getText().toString());
        assertEquals("赵敏", screen.idCardNameEditText.getText().toString());
        screen.idCardNumEditText.setText("110105199001011234");

        pickSide(screen, screen.idCardFrontImageView);
        screen.uploadTextView.performClick();
        assertEquals("请上传身份证反面图片", ShadowToast.getTextOfLatestToast());
        pickSide(screen, screen.idCardBackImageView);
        screen.uploadTextView.performClick();
        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        assertEquals("110105199001011234", str(address, "idCardNum"));
        assertEquals(screen.frontPicFileId, str(address, "idCardFrontPic"));
        assertEquals(screen.backPicFileId, str(address, "idCardBackPic"));
        assertTrue(!screen.frontPicFileId.equals(screen.backPicFileId));
        String url = str(address, "idCardBackPicUrl");
        assertTrue(backend.files.get(url.substring("http://127.0.0.1:18080".length())).length > 0);
    }
}
