/*
 * Logs in as a merchant account through the login screen and checks the merchant home. The first
 * test reads its four order counts, its name and login id, three feature rows shown for this
 * merchant, and the advertisement dialog whose image opens the linked page. The second test goes
 * through the merchant picker, searches it and enters another merchant, whose home shows zero
 * counts and hides a feature row. rows() lays out a RecyclerView at phone size before reading its
 * texts, and the other test classes reuse it.
 */
package com.renreren.merchant.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import dialog.PromptDialog;

import static org.junit.Assert.assertEquals;

/** J4 and J3: the merchant's home with its counts, and switching to another merchant. */
@RunWith(RobolectricTestRunner.class)
public class MerchantHomeTest extends StandInTest {

    /**
     * Same steps as the housekeeper login, but with the merchant image button and the shop01
     * account.
     */
    static MainMerchantActivity logInShop01() throws Exception {
        app().init();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class).setup().get();
        StartTest.logIn(login, R.id.merchatImageView, "shop01", "shop123");
        return next(MainMerchantActivity.class);
    }

    /**
     * The four counts in a fixed order, so a test can compare them with one list.
     */
    static List<String> counts(MainMerchantActivity home) {
        return Arrays.asList(home.allOrderNumTextView.getText().toString(), home.stockNumTextView.getText().toString(),
                home.outboundNumTextView.getText().toString(), home.haveSignNumTextView.getText().toString());
    }

    @Test
    public void homeShowsTheMerchantTheLoginIdTheOrderCountsAndTheAdvertisement() throws Exception {
        // The advertisement gets its link and image before login, so the home's first load already
        // sees them.
        JsonObject advertise = backend.data.getAsJsonObject("advertise");
        advertise.addProperty("linkTo", "http://127.0.0.1:18080/news.html");
        advertise.getAsJsonArray("images").add(JsonParser.parseString("{\"thumbUrl\":\"http://127.0.0.1:18080/ad.png\"}"));
        MainMerchantActivity home = logInShop01();
        waitFor(() -> counts(home).equals(Arrays.asList("12", "4", "3", "2")));
        assertEquals("人人生鲜旗舰店", home.merchantNameTextView.getText().toString());
        assertEquals("登录账号：shop01", home.usernameTextView.getText().toString());
        // m1001 may bind big codes, use data-center coupons and is on the store-card list
        waitFor(() -> home.renrerenCardRelativeLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, home.bigCodeBindRelativeLayout.getVisibility());
        assertEquals(View.VISIBLE, home.dataCenterCardRelativeLayout.getVisibility());

        // The dialog must belong to this home, and its image opens the link in the web view
        // screen.
        waitFor(() -> dialog() instanceof PromptDialog && ((PromptDialog) dialog()).context == home);
        dialog().findViewById(R.id.floatImageView).performClick();
        assertEquals("http://127.0.0.1:18080/news.html", next(WebViewActivityV2.class).url);
    }

    @Test
    public void aMerchantAccountSearchesAndSwitchesMerchant() throws Exception {
        MainMerchantActivity home = logInShop01();
        home.selectMerchantImageView.performClick();
        SelectMerchantActivityV2 select = next(SelectMerchantActivityV2.class);
        // Each merchant row shows three texts, as the search result below shows, so twelve texts
        // means four merchants.
        waitFor(() -> rows(select.resultList).size() == 12);
        // the first start loads the list twice (initData, then onResume): let the second answer land
        Thread.sleep(300);
        // Waiting for the loading flag keeps the late answer from overwriting the search result.
        waitFor(() -> !select.loading);

        select.searchEdit.setText("烘焙");
        select.searchImage.performClick();
        waitFor(() -> rows(select.resultList).equals(Arrays.asList("m1003", "人人烘焙坊", "进入")));
        // Tapping the single result enters that merchant, and a new home opens.
        select.resultList.getChildAt(0).performClick();

        MainMerchantActivity switched = next(MainMerchantActivity.class);
        assertEquals("人人烘焙坊", switched.merchantNameTextView.getText().toString());
        waitFor(() -> counts(switched).equals(Arrays.asList("0", "0", "0", "0")));
        assertEquals(View.GONE, switched.bigCodeBindRelativeLayout.getVisibility());
    }

    /** The texts the list shows, laid out as on a phone screen. */
    static List<String> rows(RecyclerView list) {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create the rows that fit
        // that height. Rows below it are not read, which is why the paging test scrolls first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return texts(list);
    }
}
