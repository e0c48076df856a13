package com.renreren.merchant.activity;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dialog.CertifyPassDialog;
import dialog.CertifyRejectDialog;
import dialog.NoReturnGoodsDialog;
import dialog.ReturnOrderGenDialog;
import dialog.WarehousingDialog;
import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: after-sales — find a return, see its photos, and take returns through their states. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest extends StandInTest {

    /** Logs shop01 in and opens the after-sales tile of its home, with the list loaded. */
    static ReturnsManageActivityV2 openReturns() throws Exception {
        MerchantHomeTest.logInShop01().aftersalesManageRelativeLayout.performClick();
        ReturnsManageActivityV2 list = next(ReturnsManageActivityV2.class);
        // The first page arrives asynchronously, so returnOrders stays empty until requestGoing
        // drops; reading it earlier would see no orders.
        waitFor(() -> !list.requestGoing);
        return list;
    }

    /** The return codes the list holds after searching for the keyword. */
    static List<String> search(ReturnsManageActivityV2 list, String keyword) {
        list.searchEdit.setText(keyword);
        list.searchImage.performClick();
        waitFor(() -> !list.requestGoing);
        // Reads the adapter's data rather than the rows on screen, so orders that are not laid out
        // still count.
        return codes(list);
    }

    /**
     * Collects each loaded order's return code in list order; an empty list gives an empty result.
     */
    static List<String> codes(ReturnsManageActivityV2 list) {
        List<String> codes = new ArrayList<>();
        list.returnOrders.forEach(r -> codes.add(r.getReturn_order_code()));
        return codes;
    }

    /** Searches the order code and opens the one return found, with its details loaded. */
    static ReturnsDetailActivityV2 open(ReturnsManageActivityV2 list, String orderCode) throws Exception {
        // The order code must match exactly one return, so the row at adapter position 0 below is
        // that return.
        assertEquals(1, search(list, orderCode).size());
        // Laying out the rows also makes the view holder at position 0 exist for the tap that
        // follows.
        assertTrue(MerchantHomeTest.rows(list.returnOrderRecylerView).contains(orderCode));
        list.returnOrderRecylerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lookButton).performClick();
        ReturnsDetailActivityV2 detail = next(ReturnsDetailActivityV2.class);
        // A non-empty close state is the sign that the detail request has answered and filled the
        // screen.
        waitFor(() -> text(detail.closeStateValTextView).length() > 0);
        return detail;
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** Taps the action button, confirms its dialog and waits for the state the return moves to. */
    static void act(ReturnsDetailActivityV2 detail, View button, Class<?> dialogType, int confirmId, String state) {
        button.performClick();
        // The button must open a dialog of the expected type; otherwise the confirm id could hit a
        // different dialog's view.
        assertTrue(dialogType.isInstance(dialog()));
        dialog().findViewById(confirmId).performClick();
        // Passes only once the backend has answered and the screen shows the expected state text.
        waitFor(() -> text(detail.closeStateValTextView).equals(state));
    }

    JsonObject stored(String id) {
        // Looks up the row in the backend's returnOrders table by id, so tests check what the
        // server kept, not only the screen.
        return StandInBackend.find(backend.table("returnOrders"), "id", id);
    }

    /** Scrolls the list to its last row, as a finger would, and waits for what that loads. */
    static void scrollToEnd(ReturnsManageActivityV2 list) {
        // The rows are laid out first, so the recycler has children to scroll through.
        MerchantHomeTest.rows(list.returnOrderRecylerView);
        list.returnOrderRecylerView.smoothScrollToPosition(list.returnOrders.size() - 1);
        // Idling the main looper for two seconds lets the smooth scroll finish, so the list's
        // end-of-list handling can start the next page request before the wait below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> !list.requestGoing);
    }

    @Test
    public void aReturnIsFoundItsPhotosSeenAndItIsApprovedWarehousedAndRefunded() throws Exception {
        ReturnsDetailActivityV2 detail = open(openReturns(), "2026120700007");
        assertEquals("R20261211001", text(detail.returnOrderNumValTextView));
        assertEquals("待审批", text(detail.closeStateValTextView));
        assertTrue(texts(detail.goodsLinearLayout).contains("土鸡蛋 30枚"));
        // This return has two photos, so the third slot is hidden but keeps its space.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.INVISIBLE), Arrays.asList(detail.returnImage1.getVisibility(),
                detail.returnImage2.getVisibility(), detail.returnImage3.getVisibility()));

        detail.returnImage2.performClick();
        BigBannerViewActivityV2 photos = next(BigBannerViewActivityV2.class);
        // Tapping the second photo opens the viewer on index 1 (zero-based) of the two images.
        assertEquals(2, photos.bannerView.views.size());
        assertEquals(1, photos.bannerView.getViewPager().getCurrentItem());
        assertEquals("http://127.0.0.1:18080/upload/returns/r0001-2.png", photos.imageUrls.get(1));
        photos.backImageView.performClick();

        act(detail, detail.certifyPassTextView, CertifyPassDialog.class, R.id.passButton, "审批通过");
        // After approval the goods-state section appears, which is what offers warehousing.
        assertEquals(View.VISIBLE, detail.goodsStateRelativeLayout.getVisibility());
        act(detail, detail.storageTextView, WarehousingDialog.class, R.id.okButton, "待退款");
        assertEquals("已收到货", text(detail.goodReceivedValTextView));
        act(detail, detail.genRefundOrderTextView, ReturnOrderGenDialog.class, R.id.okButton, "退款中");
        assertEquals(Arrays.asList("45.50", "原路退回"), texts(detail.payDetailInfoLinearLayout));
        assertEquals(View.GONE, detail.genRefundOrderTextView.getVisibility());
        // The approve, warehouse and refund steps move the stored state to refunding, not only the
        // screen's text.
        assertEquals("refunding", stored("r0001").get("close_state").getAsString());
    }

    @Test
    public void aReturnIsRejectedWithAReasonAndAnotherNeedsNoGoodsBack() throws Exception {
        ReturnsManageActivityV2 list = openReturns();
        // A rejection with a typed reason cancels the return, hides the approval section and
        // stores the reason.
        ReturnsDetailActivityV2 rejected = open(list, "2026120800008");
        rejected.certifyRejectTextView.performClick();
        CertifyRejectDialog reject = (CertifyRejectDialog) dialog();
        reject.rejectReasonEditText.setText("包装已拆，影响二次销售");
        reject.rejectButton.performClick();
        waitFor(() -> text(rejected.closeStateValTextView).equals("已取消"));
        assertEquals("拒绝", text(rejected.certifyStatusValTextView));
        assertEquals(View.GONE, rejected.certifyRelativeLayout.getVisibility());
        assertEquals("包装已拆，影响二次销售", stored("r0002").get("certify_reason").getAsString());

        ReturnsDetailActivityV2 waived = open(list, "2026120400004");
        // Waiving the goods skips warehousing: the return goes straight to waiting for refund and
        // the refund button shows.
        act(waived, waived.noNeedReturnGoodsTextView, NoReturnGoodsDialog.class, R.id.okButton, "待退款");
        assertEquals("无需退货", text(waived.needReturnGoodsValTextView));
        assertEquals(View.VISIBLE, waived.genRefundOrderTextView.getVisibility());
    }

    @Test
    public void aStepTheReturnsStateNoLongerAllowsIsRefused() throws Exception {
        ReturnsManageActivityV2 list = openReturns();
        // Both detail screens below show return r0003, which starts approved.
        ReturnsDetailActivityV2 first = open(list, "2026120400004");
        // The list still holds only the searched return, so its first row opens a second detail
        // screen for it while the first stays open.
        list.returnOrderRecylerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lookButton).performClick();
        ReturnsDetailActivityV2 stale = next(ReturnsDetailActivityV2.class);
        waitFor(() -> text(stale.closeStateValTextView).equals("审批通过"));

        // The first screen waives the goods and moves the return on, leaving the second screen's
        // approved state out of date.
        act(first, first.noNeedReturnGoodsTextView, NoReturnGoodsDialog.class, R.id.okButton, "待退款");
        // the second screen still offers warehousing; the backend refuses it
        stale.storageTextView.performClick();
        dialog().findViewById(R.id.okButton).performClick();
        waitFor(() -> "退货单当前状态不能入库".equals(ShadowToast.getTextOfLatestToast()));
        // The refused warehousing changes nothing: goods stay not received and the state stays
        // what the waiver set.
        assertEquals("n", stored("r0003").get("goods_received").getAsString());
        assertEquals("waitrefund", stored("r0003").get("close_state").getAsString());
    }

    @Test
    public void theListPagesTheMerchantsReturnsNewestFirstAndSearches() throws Exception {
        ReturnsManageActivityV2 list = openReturns();
        // m1001 has 11 returns (m1002's is not among them); a page holds 10
        assertEquals(10, list.returnOrders.size());
        assertEquals("R20261211001", list.returnOrders.get(0).getReturn_order_code());
        // The first scroll to the end loads the 11th; the second finds nothing more, shows the
        // toast and leaves 11 rows.
        scrollToEnd(list);
        assertEquals("R20261207011", list.returnOrders.get(10).getReturn_order_code());
        assertEquals(11, list.returnOrders.size());
        scrollToEnd(list);
        assertEquals("没有更多订单", ShadowToast.getTextOfLatestToast());
        assertEquals(11, list.returnOrders.size());

        // The keyword matches three of the merchant's returns, listed newest first.
        assertEquals(Arrays.asList("R20261211001", "R20261209007", "R20261208009"), search(list, "王五"));
        assertTrue(search(list, "不存在的单号").isEmpty());
        // A search with no hits shows the empty tip instead of rows.
        assertEquals(View.VISIBLE, list.emptyTip.getVisibility());

        // a list request the backend refuses does not stop the next search
        StandInBackend.Gateway searchReturns = backend.gateway.remove("bServerApi/handler/afterSale/searchReturnOrder.jsx");
        // The three earlier results are not kept when the request fails; the list ends up empty.
        assertTrue(search(list, "王五").isEmpty());
        // nor does one it answers with a refusal
        backend.gateway.put("bServerApi/handler/afterSale/searchReturnOrder.jsx", call -> StandInBackend.refuse("1", "查询失败"));
        assertTrue(search(list, "王五").isEmpty());
        backend.gateway.put("bServerApi/handler/afterSale/searchReturnOrder.jsx", searchReturns);
        // With the handler restored the same search returns the three codes again, so neither
        // failure left the list stuck.
        assertEquals(Arrays.asList("R20261211001", "R20261209007", "R20261208009"), search(list, "王五"));
    }
}
