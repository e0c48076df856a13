package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.letter.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens' letters and member pickers. */
@RunWith(RobolectricTestRunner.class)
public class OlderMessageTest extends StandInTest {

    @Test
    public void aHousekeeperSearchesItsMembersAndPicksOne() throws Exception {
        HousekeeperTest.logInHousekeeper();
        // as the housekeeper's order form opens it
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, new Intent(app(), SearchUserActivity.class)).setup().get();
        waitFor(() -> rows(search.usersRecyclerView).equals(Arrays.asList("姓名：赵敏", "手机：13700000001", "姓名：阿华", "手机：13700000002")));
        search.searchEditText.setText("13700000002");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search.usersRecyclerView).equals(Arrays.asList("姓名：阿华", "手机：13700000002")));

        search.usersRecyclerView.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        assertEquals("u3102", ((User) shadowOf(search).getResultIntent().getSerializableExtra("userInfoChildData")).getUserId());
    }
}
