/*
 * Drives the merchant letter screens through Robolectric: one shop picks two members as receivers
 * and sends a letter, then a second merchant account logs in to read the letter and answer it. The
 * first test goes from the home screen through the inbox, the receiver chooser, the send screen
 * and the outbox. It then checks what the reply form prefills and the record stored last in the
 * backend's letters table. The second test opens the send screen directly with one input missing
 * at a time and checks each refusal.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.google.gson.JsonObject;
import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: in-site letters between a merchant and its members. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends StandInTest {

    @Test
    public void aMerchantWritesToTwoMembersAndAReceiverReadsAndReplies() throws Exception {
        MainMerchantActivity home = MerchantHomeTest.logInShop01();
        home.messageRelativeLayout.performClick();
        MessageActivityV2 box = next(MessageActivityV2.class);
        waitFor(() -> rows(box.messageRecyclerView).contains("发件人：人人便利店"));
        box.writeMsgTextView.performClick();
        SendMessageActivityV2 send = next(SendMessageActivityV2.class);

        send.recipientLayout.performClick();
        ChooseReceiverActivityV2 choose = next(ChooseReceiverActivityV2.class);
        // The chooser first lists ten texts; the search narrows it to the two matching members,
        // each shown as a name row and a phone row, so four texts are left.
        waitFor(() -> rows(choose.resultRecyclerView).size() == 10);
        choose.searchEditText.setText("李");
        choose.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(choose.resultRecyclerView).equals(Arrays.asList("姓名：李明", "手机：13800000002", "姓名：李娜", "手机：13800000003")));
        // Tapping the first two laid-out rows selects both matches; the send screen joins the
        // chosen names with a semicolon, as the assertion below expects.
        choose.resultRecyclerView.getChildAt(0).performClick();
        choose.resultRecyclerView.getChildAt(1).performClick();
        choose.okBtnTextView.performClick();
        // Robolectric does not route activity results on its own, so the finished chooser's result
        // code and intent are handed to the send screen here; without this step the receiver field
        // stays empty.
        shadowOf(send).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("李明;李娜", send.recipientValue.getText().toString());

        send.msgTitleEdit.setText("春节营业时间");
        send.msgContentEdit.setText("除夕至初三照常营业。");
        send.replyButton.performClick();
        waitFor(send::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        box.outboxTextView.performClick();
        // Nine outbox texts are the two new letters plus an earlier one, each shown as title,
        // receiver and time; withoutTimes drops the three time rows, leaving the six compared
        // below.
        waitFor(() -> rows(box.messageRecyclerView).size() == 9);
        assertEquals(Arrays.asList("标题：春节营业时间", "收件人：李娜", "标题：春节营业时间", "收件人：李明", "标题：会员日活动通知", "收件人：王强"),
                withoutTimes(rows(box.messageRecyclerView)));

        // A second account logs in to see the letter from the receiving side; its inbox holds the
        // letter addressed to the first chosen receiver.
        StartTest.logIn(Robolectric.buildActivity(LoginActivityV2.class).setup().get(), R.id.merchatImageView, "shop02", "shop456");
        next(MainMerchantActivity.class).messageRelativeLayout.performClick();
        MessageActivityV2 inbox = next(MessageActivityV2.class);
        waitFor(() -> withoutTimes(rows(inbox.messageRecyclerView)).equals(Arrays.asList("标题：春节营业时间", "发件人：人人生鲜旗舰店")));
        inbox.messageRecyclerView.getChildAt(0).performClick();
        MessageDetailsActivityV2 letter = next(MessageDetailsActivityV2.class);
        waitFor(() -> "除夕至初三照常营业。".equals(letter.contentTextView.getText().toString()));
        assertEquals(Arrays.asList("标题：春节营业时间", "收件人：李明", "发件人：人人生鲜旗舰店"), Arrays.asList(letter.msgTitleTextView.getText().toString(),
                letter.recipientTextView.getText().toString(), letter.senderTextView.getText().toString()));

        // The reply screen prefills the receiver with the original sender's name and the title
        // with a reply marker before the original title.
        letter.replyButtonTextView.performClick();
        SendMessageActivityV2 reply = next(SendMessageActivityV2.class);
        assertEquals("人人生鲜旗舰店", reply.recipientValue.getText().toString());
        assertEquals("【回复】春节营业时间", reply.msgTitleEdit.getText().toString());
        reply.msgContentEdit.setText("收到，谢谢。");
        reply.replyButton.performClick();
        waitFor(reply::isFinishing);
        // lastLetter reads the newest stored record, so the reply must be the last letter written
        // before this check.
        JsonObject answer = lastLetter();
        assertEquals(Arrays.asList("u1002", "人人便利店", "u1001", "张伟", "【回复】春节营业时间", "收到，谢谢。"), Arrays.asList(answer.get("fromObjId").getAsString(),
                answer.get("fromObjName").getAsString(), answer.get("toObjId").getAsString(), answer.get("toObjName").getAsString(),
                answer.get("title").getAsString(), answer.get("content").getAsString()));
    }

    @Test
    public void sendingWithoutReceiverTitleOrContentIsRefused() throws Exception {
        MerchantHomeTest.logInShop01();
        // Counted before the attempts so the final assertion proves that no refused send stored a
        // letter.
        int letters = backend.table("letters").size();
        // Each case leaves out one input: no receiver extra, a title of only a space, or an empty
        // content. The blank-title case shows that a whitespace-only title counts as missing.
        String[][] cases = {{null, "标题", "内容", "请选择收件人"}, {"u1002", " ", "内容", "请填写标题"}, {"u1002", "标题", "", "请填写内容"}};
        for (String[] refused : cases) {
            // The receiver comes in as an extra, so the chooser is skipped; a null extra means no
            // receiver is set.
            Intent intent = new Intent(app(), SendMessageActivityV2.class).putExtra("receiver", refused[0]);
            SendMessageActivityV2 send = Robolectric.buildActivity(SendMessageActivityV2.class, intent).setup().get();
            send.msgTitleEdit.setText(refused[1]);
            send.msgContentEdit.setText(refused[2]);
            send.replyButton.performClick();
            idle();
            assertEquals(refused[3], ShadowToast.getTextOfLatestToast());
            // A refused send keeps the screen open, so the user can fix the input.
            assertTrue(!send.isFinishing());
        }
        assertEquals(letters, backend.table("letters").size());
    }

    JsonObject lastLetter() {
        // Takes the record at the end of the letters table as the newest; on an empty table the
        // index would be -1 and the get would throw.
        return backend.table("letters").get(backend.table("letters").size() - 1).getAsJsonObject();
    }

    /** The rows' texts less the send times, which change from run to run. */
    static List<String> withoutTimes(List<String> rows) {
        // Copies the list first so the caller's list stays unchanged; with the outbox's nine
        // texts, three start with the time label and six are kept.
        List<String> kept = new ArrayList<>(rows);
        kept.removeIf(text -> text.startsWith("时间："));
        return kept;
    }
}
