/*
 * Robolectric tests of AliyunChatsListActivity for room r1001. rows flattens each chat into four
 * texts (sender, time, message, then the ban or unban label), so 20 entries mean five chats.
 * Senders are banned from a chat row, and unbanned through BanDialog and its CantSentDialog
 * confirmation. onRefresh reloads the list before labels are checked again. Each test tears the
 * activity down in finally, whether or not an assertion failed.
 */
package com.renreren.merchant.activity;

import android.content.Intent;

import com.renreren.merchant.R;
import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ka.BanDialog;
import ka.CantSentDialog;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;
import static org.junit.Assert.assertEquals;

/** A live room's chats: listed newest first, a sender banned, a banned one let speak again. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatsTest extends StandInTest {

    @Test
    public void theMerchantListsTheChatsBansASenderAndUnbansAnother() throws Exception {
        MerchantHomeTest.logInShop01();
        ActivityController<AliyunChatsListActivity> controller = Robolectric.buildActivity(AliyunChatsListActivity.class,
                new Intent(app(), AliyunChatsListActivity.class).putExtra("roomId", "r1001")).setup();
        AliyunChatsListActivity room = controller.get();
        try {
            // The chats load asynchronously. A size of 20 is five chats of four texts each.
            waitFor(() -> rows(room.chatsList).size() == 20);
            // The first eight entries are the first two chats: 张三 can be banned, while 广告号 is
            // already banned and shows the unban label.
            assertEquals(Arrays.asList("张三", "2026-12-10 20:05:58", "已下单，期待", "禁言", "广告号", "2026-12-10 20:04:30", "低价代购点我主页", "解除禁言"),
                    rows(room.chatsList).subList(0, 8));
            // Entries 12 to 15 are the fourth chat, and its 禁言 label shows that this sender can
            // still be banned.
            assertEquals(Arrays.asList("刷屏小号", "2026-12-10 20:02:40", "加微信领红包！！！", "禁言"), rows(room.chatsList).subList(12, 16));

            // Child 3 is the fourth chat, so after the ban and refresh its label at entry 15
            // should read 解除禁言.
            room.chatsList.getChildAt(3).findViewById(R.id.banTextView).performClick();
            waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
            room.onRefresh();
            waitFor(() -> rows(room.chatsList).size() == 20 && "解除禁言".equals(rows(room.chatsList).get(15)));

            room.rightImage.performClick();
            waitFor(() -> room.banDialog != null && room.banDialog.isShowing());
            BanDialog banned = room.banDialog;
            // The ban dialog shows two texts per banned user, the name and the unban button, in
            // the order they were banned.
            assertEquals(Arrays.asList("广告号", "解除禁言", "刷屏小号", "解除禁言"), texts(banned.banLinearLayout));
            banned.banLinearLayout.getChildAt(0).findViewById(R.id.cantSentTextView).performClick();
            CantSentDialog confirm = (CantSentDialog) dialog();
            assertEquals("确定解除广告号的禁言吗？", confirm.contentTextView.getText().toString());
            confirm.okButton.performClick();
            // After the confirmation, the unbanned user disappears from the open dialog while the
            // other one stays.
            waitFor(() -> texts(banned.banLinearLayout).equals(Arrays.asList("刷屏小号", "解除禁言")));
            assertEquals("解除禁言成功", ShadowToast.getTextOfLatestToast());
            room.onRefresh();
            // Entry 7 is the second chat's label, back to 禁言 for 广告号.
            waitFor(() -> rows(room.chatsList).size() == 20 && "禁言".equals(rows(room.chatsList).get(7)));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void afterTheLastBannedUserIsLetSpeakTheBanListOpensAgainForTheNextBan() throws Exception {
        MerchantHomeTest.logInShop01();
        ActivityController<AliyunChatsListActivity> controller = Robolectric.buildActivity(AliyunChatsListActivity.class,
                new Intent(app(), AliyunChatsListActivity.class).putExtra("roomId", "r1001")).setup();
        AliyunChatsListActivity room = controller.get();
        try {
            waitFor(() -> rows(room.chatsList).size() == 20);
            room.rightImage.performClick();
            waitFor(() -> room.banDialog != null && room.banDialog.isShowing());
            BanDialog first = room.banDialog;
            assertEquals(Arrays.asList("广告号", "解除禁言"), texts(first.banLinearLayout));
            first.banLinearLayout.getChildAt(0).findViewById(R.id.cantSentTextView).performClick();
            ((CantSentDialog) dialog()).okButton.performClick();
            // Unbanning the only banned user leaves nobody to list, which this toast reports.
            waitFor(() -> "暂无禁言用户信息".equals(ShadowToast.getTextOfLatestToast()));
            first.closeTextView.performClick();

            room.chatsList.getChildAt(3).findViewById(R.id.banTextView).performClick();
            waitFor(() -> "禁言成功".equals(ShadowToast.getTextOfLatestToast()));
            room.rightImage.performClick();
            // After the empty list was closed, the ban button must build a new dialog showing the
            // newly banned sender, not reuse the first one.
            waitFor(() -> room.banDialog != first && room.banDialog.isShowing());
            assertEquals(Arrays.asList("刷屏小号", "解除禁言"), texts(room.banDialog.banLinearLayout));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
