/*
 * Tests the older letter screens and member pickers against the backend's forms and letters table.
 * In the first test a housekeeper searches its members in SearchUserActivity, including a next
 * page whose form is removed and restored. In the second a merchant reads an inbox letter, replies
 * to it, and writes to two members chosen in ChooseReceiverActivity. In the third a housekeeper
 * replies to a member's letter. lastLetter() and fields() read back the newest letters row for the
 * asserts.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.renreren.merchant.StandInTest;
import com.renreren.merchant.bean.letter.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.TabPagerAdapter;
import backend.StandInBackend;
import fragment.MessageListFragment;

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
        // The first page lists two members, each shown as a name row followed by a phone row.
        waitFor(() -> rows(search.usersRecyclerView).equals(Arrays.asList("姓名：赵敏", "手机：13700000001", "姓名：阿华", "手机：13700000002")));
        // a next page that found no server is asked for again; a search tapped while it loads leaves the list as it is
        StandInBackend.Form members = backend.forms.remove("/bServerApi/guanjia/UserSearch.jsx");
        search.onLoadMore();
        waitFor(() -> !search.isRequesting);
        backend.forms.put("/bServerApi/guanjia/UserSearch.jsx", members);
        search.onLoadMore();
        search.searchEditText.setText("13700000002");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !search.isRequesting);
        // After the second load and the search tapped during it, the page counter still reads 1
        // and the first page's four rows remain.
        assertEquals(1, search.pageNumber);
        assertEquals(4, rows(search.usersRecyclerView).size());

        // Tapped again with nothing loading, the same phone keyword narrows the list to the one
        // member whose phone matches.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search.usersRecyclerView).equals(Arrays.asList("姓名：阿华", "手机：13700000002")));

        search.usersRecyclerView.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        // Picking a row finishes the screen and puts the member in the result under
        // userInfoChildData. That member is u3102, the one whose phone was searched.
        assertEquals("u3102", ((User) shadowOf(search).getResultIntent().getSerializableExtra("userInfoChildData")).getUserId());
    }

    @Test
    public void aMerchantReadsALetterOfItsInboxRepliesAndWritesToTwoMembers() throws Exception {
        app().init();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        OlderStartTest.logIn(login, login.loginButtonTextView, "shop01", "shop123");
        MainActivity main = next(MainActivity.class);
        waitFor(() -> main.homeFragment.messageTextView != null);
        main.homeFragment.messageTextView.performClick();
        MessageActivity box = next(MessageActivity.class);
        MessageListFragment inbox = (MessageListFragment) ((TabPagerAdapter) box.viewPager.getAdapter()).getItem(0);
        waitFor(() -> MessageTest.withoutTimes(rows(inbox.listRecyclerView)).equals(Arrays.asList("标题：进货咨询", "发件人：人人便利店")));

        inbox.listRecyclerView.getChildAt(0).performClick();
        MessageDetailsActivity letter = next(MessageDetailsActivity.class);
        waitFor(() -> "请问下周还有鸡蛋供应吗？".equals(letter.contentText.getText().toString()));
        // The letter's reply thread appears as three rows: the sender, the time and the text.
        assertEquals(Arrays.asList("张伟", "2026-01-10 10:05:00", "有的，周一到货。"), rows(letter.replyRecyclerView));
        letter.replyButton.performClick();
        SendMessageActivityV2 reply = next(SendMessageActivityV2.class);
        reply.msgContentEdit.setText("好的，谢谢。");
        reply.replyButton.performClick();
        waitFor(reply::isFinishing);
        // The reply goes to the letter's sender (u1002), and its title is the original one with
        // the reply marker in front.
        assertEquals(Arrays.asList("u1002", "【回复】进货咨询", "好的，谢谢。"), fields(lastLetter(), "toObjId", "title", "content"));

        box.writeMessageButton.performClick();
        SendMessageActivityV2 send = next(SendMessageActivityV2.class);
        send.recipientLayout.performClick();
        // The intent started by the recipient row is kept, so the picker's result can be handed to
        // the sending screen with receiveResult below.
        Intent request = shadowOf(app()).getNextStartedActivity();
        // the older receiver picker answers in place of the live one
        ChooseReceiverActivity choose = Robolectric.buildActivity(ChooseReceiverActivity.class, new Intent(app(), ChooseReceiverActivity.class)).setup().get();
        // Ten rows are five members, since each member shows a name row and a phone row.
        waitFor(() -> rows(choose.receiverRecyclerView).size() == 10);
        choose.searchEditText.setText("陈");
        choose.searchImageView.performClick();
        waitFor(() -> rows(choose.receiverRecyclerView).equals(Arrays.asList("姓名：小陈", "手机：13900000002", "姓名：陈静", "手机：13900000003")));
        // Both matches are ticked. The result joins their ids with a comma, while the sending
        // screen joins their names with a semicolon.
        choose.receiverRecyclerView.getChildAt(0).performClick();
        choose.receiverRecyclerView.getChildAt(1).performClick();
        choose.ensureButton.performClick();
        assertEquals("u2002,u2003", shadowOf(choose).getResultIntent().getStringExtra("receiver"));
        shadowOf(send).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("小陈;陈静", send.recipientValue.getText().toString());
        send.msgTitleEdit.setText("到货通知");
        send.msgContentEdit.setText("新米已到。");
        send.replyButton.performClick();
        waitFor(send::isFinishing);
        // Only the letters table's last row is checked. It is addressed to u2003, the second
        // member picked.
        assertEquals(Arrays.asList("u2003", "到货通知"), fields(lastLetter(), "toObjId", "title"));
    }

    @Test
    public void aHousekeeperRepliesToAMembersLetter() throws Exception {
        // A copy of the first letter is readdressed from member u3101 to the housekeeper u3001
        // under a new id. The housekeeper's inbox then shows one row.
        JsonObject asked = backend.table("letters").get(0).getAsJsonObject().deepCopy();
        asked.addProperty("id", "L9");
        asked.addProperty("fromObjId", "u3101");
        asked.addProperty("toObjId", "u3001");
        backend.table("letters").add(asked);
        MainActivity main = OlderHousekeeperOrdersTest.logIn();
        waitFor(() -> main.homeFragment.messageTextView != null);
        main.homeFragment.messageTextView.performClick();
        MessageListFragment inbox = (MessageListFragment) ((TabPagerAdapter) next(MessageActivity.class).viewPager.getAdapter()).getItem(0);
        waitFor(() -> inbox.listRecyclerView.getChildCount() == 1);
        inbox.listRecyclerView.getChildAt(0).performClick();
        MessageDetailsActivity letter = next(MessageDetailsActivity.class);
        waitFor(() -> "请问下周还有鸡蛋供应吗？".equals(letter.contentText.getText().toString()));
        letter.replyButton.performClick();
        SendMessageActivityV2 reply = next(SendMessageActivityV2.class);
        reply.msgContentEdit.setText("有的。");
        reply.replyButton.performClick();
        waitFor(reply::isFinishing);
        // The reply reverses the copy's direction: from the housekeeper back to the member.
        assertEquals(Arrays.asList("u3001", "u3101", "有的。"), fields(lastLetter(), "fromObjId", "toObjId", "content"));
    }

    /**
     * Reads the letters table's last row, where the asserts expect the letter just sent.
     */
    JsonObject lastLetter() {
        return backend.table("letters").get(backend.table("letters").size() - 1).getAsJsonObject();
    }

    /**
     * Collects each key's value as a string in the order the keys are given, so the values can be
     * compared with one list. A missing key makes row.get return null, and getAsString then
     * throws.
     */
    static List<String> fields(JsonObject row, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            values.add(row.get(key).getAsString());
        }
        return values;
    }
}
