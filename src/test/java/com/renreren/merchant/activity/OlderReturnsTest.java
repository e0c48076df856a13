package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import dialog.ReturnStorageDialog;

import static backend.StandInBackend.find;
import static backend.StandInBackend.str;
import static com.renreren.merchant.activity.OlderPackagesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older after-sales screens, on the live screens' returns. */
@RunWith(RobolectricTestRunner.class)
public class OlderReturnsTest extends StandInTest {

    @Test
    public void theOlderAfterSalesScreensFindAReturnAndStoreItsGoods() throws Exception {
        MerchantHomeTest.logInShop01();
        ReturnsManageActivity list = open(ReturnsManageActivity.class, new Intent().putExtra("m", "m1001"));
        // The first page holds ten returns; the search then narrows it to one.
        waitFor(() -> list.displayedOrders != null && list.displayedOrders.size() == 10);
        list.searchEditText.setText("R20261211003");
        list.searchImageView.performClick();
        waitFor(() -> list.displayedOrders.size() == 1);
        // Lays out the rows so that child 0 and its look button exist.
        MerchantHomeTest.rows(list.orderRecyclerView);
        list.orderRecyclerView.getChildAt(0).findViewById(R.id.lookButton).performClick();

        ReturnsDetailActivity detail = next(ReturnsDetailActivity.class);
        waitFor(() -> "R20261211003".equals(detail.returnOrderNumTextView.getText().toString()));
        assertEquals("2026120400004", detail.orderNumTextView.getText().toString());
        assertEquals(View.VISIBLE, detail.storageTextView.getVisibility());
        detail.storageTextView.performClick();
        ((ReturnStorageDialog) dialog()).okButton.performClick();
        waitFor(() -> detail.storageTextView.getVisibility() == View.GONE);
        // Storing the goods moves the return r0003 to waitrefund in the backend.
        assertEquals("waitrefund", str(find(backend.table("returnOrders"), "id", "r0003"), "close_state"));
    }

    @Test
    public void aSearchAfterTheNextPageFindsTheReturnOnItsFirstPage() throws Exception {
        MerchantHomeTest.logInShop01();
        ReturnsManageActivity list = open(ReturnsManageActivity.class, new Intent().putExtra("m", "m1001"));
        waitFor(() -> list.displayedOrders != null && list.displayedOrders.size() == 10);
        // Called directly, so the next page is appended and the list grows past ten.
        list.onLoadMore();
        waitFor(() -> list.displayedOrders.size() > 10);
        list.searchEditText.setText("R20261211003");
        list.searchImageView.performClick();
        // One result even after paging shows that the search starts again from the first page, not
        // from the page reached.
        waitFor(() -> list.displayedOrders.size() == 1);
        assertEquals("R20261211003", list.displayedOrders.get(0).getReturnOrderAliasCode());
    }

    @Test
    public void theFullScreenPicturesOpenAtThePageAskedAndCloseOnATap() throws Exception {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://127.0.0.1:18080/upload/returns/r0001-1.png",
                "http://127.0.0.1:18080/upload/returns/r0001-2.png"));
        // Nothing logs in here, so the app is set up by hand before the viewer opens.
        app().init();
        // as RecordDetailActivity opens them
        BigBannerViewActivity pictures = open(BigBannerViewActivity.class, new Intent().putStringArrayListExtra("imgurls", urls).putExtra("curpage", 1));
        assertEquals(2, pictures.bannerView.getViewPager().getAdapter().getCount());
        // The page index counts from zero, so curpage 1 opens the second of the two pictures.
        assertEquals(1, pictures.bannerView.getViewPager().getCurrentItem());
        pictures.bannerView.views.get(1).performClick();
        // A tap on the shown picture finishes the viewer.
        assertTrue(pictures.isFinishing());
    }
}
