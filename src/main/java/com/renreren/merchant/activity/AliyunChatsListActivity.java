/*
 * Shows a paged list of chat messages for the live room named in the "roomId" extra, and lets the
 * merchant ban or unban senders. Every network call goes through sendRequest under a request code:
 * 82 for the chat list, 83 for ban, 84 for unban and 85 for ban info. Each result comes back to
 * onSuccess, onFailure or onError under the same code. A Timer reloads page 1 every 10 seconds;
 * dragging the list stops it and an idle list restarts it. Swipe-to-refresh and reaching the end
 * of the list request pages directly. The flags requesting and banInfoRequesting stop a second
 * chat-list or ban-info request from starting while one is pending, except where onRefresh clears
 * requesting.
 */
package com.renreren.merchant.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.alivc.AlivcBannerUsers;
import com.renreren.merchant.bean.alivc.AlivcRoomChatsData;
import com.renreren.merchant.bean.alivc.AlivcRoomChatsItemData;
import com.renreren.merchant.bean.alivc.AlivcTempData;
import com.renreren.merchant.view.WrapLinearLayoutManager;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.ChatsAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import ka.BanDialog;
import ka.CantSentDialog;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

public class AliyunChatsListActivity extends RenreRenBaseActivity
        implements ResponseCallback, View.OnClickListener,
        ChatsAdapter.OnItemListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener, CantSentDialog.OnCantSentListener, BanDialog.OnBanListChangedListener, BanDialog.OnBanActionListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImage, rightImage;
    public TextView titleView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView chatsList;
    public LinearLayout tipLayout;

    public String roomId;

    public int statusBarHeight;
    public int navBarHeight;
    public StatusBarHelper screenMetrics;


    /**
     * Last chat page requested, counting from 1. It is reset to 1 on every full reload and moved
     * back by one when a page comes back empty.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * True while the pending chat request is for a further page, so appendChats appends to the
     * list instead of replacing it.
     */
    public boolean loadingMore = false;
    /**
     * Guards requestInteractList. It is set when a chat-list request is sent and cleared on that
     * request's success, failure or error.
     */
    public boolean requesting = false;
    public boolean banInfoRequesting = false;
    /**
     * Set when a scroll ends so that the next polling tick is skipped.
     */
    public boolean refreshing = false;
    /**
     * Tells the ban-info result to update the BanDialog that is already open instead of creating a
     * new one.
     */
    public boolean reloadBanList = false;
    /**
     * Set before an unban from CantSentDialog so that the ban list is reloaded once the unban
     * reply arrives.
     */
    public boolean reloadAfterUnban = false;

    public ChatsAdapter adapter;
    /**
     * Backing list given to the adapter; appendChats changes it in place.
     */
    public ArrayList<AlivcRoomChatsItemData> chats;

    public Timer pollTimer;
    public TimerTask pollTask;
    public BanDialog banDialog;

    @Override
    public void onLoadMore() {
        // Ignored while any chat request is pending, so one scroll cannot advance page twice. For
        // example, with page 1 loaded, reaching the end makes page 2 and requests it.
        if (!requesting) {
            loadingMore = true;
            page++;
            requestInteractList();
        }

    }

    @Override
    public void onFailure(int requestCode) {
        // Only the chat list and ban info reset their guard here. A failed chat load also restarts
        // polling, so page 1 is retried.
        switch (requestCode) {
            // chat list
            case 82:
                requesting = false;
                startPolling();
                break;
            // ban info
            case 85:
                banInfoRequesting = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void onBanListChanged() {
        // Marked as a reload so the result refreshes the dialog already open rather than stacking
        // a second one. If a ban-info request is already pending, only the flag is set and that
        // pending reply does the refresh.
        reloadBanList = true;
        requestBanList();
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        switch (requestCode) {
            // chat list
            case 82:
                AlivcRoomChatsData data = (AlivcRoomChatsData) response;
                if (data != null) {
                    String state = data.getState();
                    // Chats are applied only when the reply's state is the string "true";
                    // otherwise the shown list is left unchanged.
                    if (!StringUtils.isEmpty(state) && "true".equals(state)) {
                        appendChats(data.getChats());
                    }
                }
                // Cleared even when the reply is rejected, so polling and load-more can send the
                // next request.
                this.requesting = false;
                break;
            // ban
            case 83:
                AlivcTempData banData = (AlivcTempData) response;
                if (banData != null) {
                    String info = banData.getInfo();
                    // The server's info text is shown when present; otherwise a fixed failure
                    // message is shown.
                    if (!StringUtils.isEmpty(info)) {
                        ToastUtils.show(this, info);
                    } else {
                        ToastUtils.show(this, "禁言失败");
                    }
                } else {
                    ToastUtils.show(this, "禁言失败");
                }
                break;
            // unban
            case 84:
                AlivcTempData unBanData = (AlivcTempData) response;
                if (unBanData != null) {
                    String info = unBanData.getInfo();
                    if (!StringUtils.isEmpty(info)) {
                        ToastUtils.show(this, info);
                    } else {
                        ToastUtils.show(this, "解除禁言失败");
                    }
                } else {
                    ToastUtils.show(this, "解除禁言失败");
                }
                // Only an unban started from CantSentDialog reloads the ban list. The flag is
                // cleared so it applies to this reply only.
                if (reloadAfterUnban) {
                    reloadBanList = true;
                    requestBanList();
                    reloadAfterUnban = false;
                }

                break;
            // ban info
            case 85:
                AlivcBannerUsers bannerUsers = (AlivcBannerUsers) response;
                if (bannerUsers != null) {
                    List<AlivcRoomChatsItemData> users = bannerUsers.getBanlist();
                    if (users != null && users.size() > 0) {
                        // A reload updates the dialog already open. Otherwise a new dialog is
                        // created and shown. The flag is cleared whether or not the list is
                        // empty.
                        if (reloadBanList) {
                            if (banDialog != null) {
                                banDialog.updateBanList(users);
                                banDialog.refresh();
                            }
                            reloadBanList = false;
                        } else {
                            banDialog = new BanDialog(this, users, this, this, R.style.chooseDialog);
                            if (!banDialog.isShowing()) {
                                banDialog.show();
                            }
                        }
                    } else {
                        reloadBanList = false;
                        ToastUtils.show(this, "暂无禁言用户信息");
                    }
                }
                // Cleared even when the reply is null, so the menu button can ask again.
                banInfoRequesting = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Null if the extra is missing, in which case every request passes a null room id.
        roomId = getIntent().getStringExtra("roomId");
        screenMetrics = new StatusBarHelper(this);
        statusBarHeight = screenMetrics.getStatusBarHeight();
        navBarHeight = screenMetrics.getNavBarHeight();

        // Uses toolbarLayout, so initView must have run before this.
        applyStatusBarStyle();

        // The first polling tick runs immediately and performs the initial page-1 load.
        startPolling();
    }

    @Override
    public void onError(int requestCode, int state) {
        switch (requestCode) {
            // chat list
            case 82:
                requesting = false;
                startPolling();
                break;
            // ban info
            case 85:
                banInfoRequesting = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_aliyun_chatlist);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.titleTextView);
        titleView.setText("留言列表");
        rightImage = (ImageView) findViewById(R.id.rightImageView);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.ic_dots_horizontal_grey600_24dp);
        rightImage.setOnClickListener(this);
        tipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        chatsList = (RecyclerView) findViewById(R.id.chatsRecyclerView);
        WrapLinearLayoutManager manager = new WrapLinearLayoutManager(this, 1, false);
        chatsList.setLayoutManager(manager);
        chatsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging pauses polling so a reload cannot replace the list during the drag.
                // When scrolling stops, refreshing turns the immediate first tick of the restarted
                // timer into a no-op, so the next reload comes 10 seconds later.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    stopPolling();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshing = true;
                    startPolling();
                }
            }
        });
        chatsList.addOnScrollListener(new EndlessScrollListener(manager, this));
    }


    @Override
    public void onItemClick(View view, Object... params) {
        // params are read as room id, uid and state, in that order, by handleBanAction.
        handleBanAction(params);
    }

    @Override
    public void onItemAction(View view, Object... params) {
        // Only the cant-sent button opens the dialog. Its uid, username and state come from view
        // tags, and nothing opens if any of them is empty.
        if (view.getId() == R.id.cantSentTextView) {
            String uid = (String) view.getTag(R.id.alivc_chat_uid);
            String username = (String) view.getTag(R.id.alivc_chat_username);
            String state = (String) view.getTag(R.id.alivc_chat_state);
            if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty(username) && !StringUtils.isEmpty(state)) {
                CantSentDialog dialog = new CantSentDialog(this, uid, username, state, this, R.style.chooseDialog);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }

    }

    @Override
    public void onCantSent(View view, Object... params) {
        // Set before the request so the unban reply (code 84) reloads the ban list; a ban reply
        // does not read this flag.
        reloadAfterUnban = true;
        handleBanAction(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.rightImageView) {
            // The ban list opens once the ban-info reply arrives; a tap while that request is
            // pending sends nothing.
            requestBanList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Timer thread keeps running after the activity is gone unless it is cancelled here.
        stopPolling();
    }

    public final void handleBanAction(Object... params) {
        // params must hold at least three Strings. A shorter array throws
        // ArrayIndexOutOfBoundsException, and a non-String element throws ClassCastException.
        String roomId = (String) params[0];
        String uid = (String) params[1];
        String state = (String) params[2];

        if (!StringUtils.isEmpty(state) && !StringUtils.isEmpty(uid) && !StringUtils.isEmpty(roomId)) {
            // State "0" bans (code 83) and "1" unbans (code 84); any other state sends nothing.
            // The item's room id and uid are passed to sendRequest as its two extra arguments.
            if ("0".equals(state)) {
                sendRequest(83, roomId, uid);
            } else if ("1".equals(state)) {
                sendRequest(84, roomId, uid);
            }
        }
    }

    public final void requestBanList() {
        if (!banInfoRequesting) {
            banInfoRequesting = true;
            sendRequest(85);
        }
    }

    public final void requestInteractList() {
        if (!requesting) {
            requesting = true;
            sendRequest(82);
        }
    }


    public final void applyStatusBarStyle() {
        int alpha = 255;
        int themeColor = Color.argb(255, 255, 255, 255);
        StatusBarUtils.setStatusBarColor(this, this, alpha, themeColor, statusBarHeight);
        // A second call replaces the white colour with opaque black when getStatusBarMode returns
        // 0.
        if (StatusBarUtils.getStatusBarMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, alpha, Color.argb(alpha, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the measured status bar height.
        params.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(params);
    }

    @Override
    public void onRefresh() {
        // The spinner is dismissed at once rather than when data arrives.
        if (swipeRefresh != null) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }

        if (adapter != null) {
            // Dropping the adapter makes appendChats build a new one instead of notifying the old
            // one.
            adapter = null;
        }

        page = 1;
        loadingMore = false;
        // Forced to false so the reload is sent even if an earlier chat request is still pending;
        // that earlier reply is applied too when it arrives.
        requesting = false;
        requestInteractList();
    }

    public final void appendChats(List<AlivcRoomChatsItemData> newChats) {
        int itemCount = 0;
        // An empty page undoes the increment from onLoadMore, so the next load-more asks for the
        // same page again. For example, if page 3 returns nothing, page goes back to 2.
        if (newChats == null || newChats.size() == 0) {
            --page;
        }
        if (chats == null) {
            chats = new ArrayList<>();
        }
        // A page-1 load replaces the contents, while a load-more appends to them.
        if (!loadingMore) {
            chats.clear();
        }
        if (newChats != null) {
            itemCount = newChats.size();
            chats.addAll(newChats);
        }
        // When no chats are held, the empty-state tip replaces the swipe layout, which also hides
        // the pull-to-refresh area.
        if (chats.size() == 0) {
            tipLayout.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        if (adapter == null) {
            adapter = new ChatsAdapter(this, chats, this);
            chatsList.setAdapter(adapter);
        } else {
            if (loadingMore) {
                if (itemCount == 0) {
                    ToastUtils.showLong(this, "没有更多留言");
                } else {
                    // New rows sit at the end. With 10 rows held and 10 arriving, size becomes 20
                    // and rows 10 to 19 are announced.
                    adapter.notifyItemRangeInserted(chats.size() - itemCount, itemCount);

                }
                loadingMore = false;
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void sendRequest(int requestCode, Object... params) {
        switch (requestCode) {
            // chat list
            case 82:
                // Sends the current page and pageSize, with the fixed "desc" argument, on the
                // interactlist action.
                getApp().serviceHelper.requestRoomChats(requestCode, "interactlist", roomId, "desc", page, pageSize, this, null, null);
                break;
            // ban info
            case 85:
                getApp().serviceHelper.requestBanInfo(requestCode, "getbaninfo", roomId, this, null, null);
                break;
            // ban
            case 83:
                // params[0] and params[1] are the item's room id and uid from handleBanAction,
                // sent along with the activity's roomId.
                getApp().serviceHelper.requestBanAction(requestCode, "ban", roomId, (String) params[0], (String) params[1], this, null, null);
                break;
            // unban
            case 84:
                getApp().serviceHelper.requestBanAction(requestCode, "unban", roomId, (String) params[0], (String) params[1], this, null, null);
                break;
            default:
                break;
        }
    }

    public final void startPolling() {
        // a running timer would otherwise be lost and keep polling
        stopPolling();
        pollTimer = new Timer();
        pollTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A tick right after scrolling stops is used up here and requests nothing.
                        if (refreshing) {
                            refreshing = false;
                            return;
                        }
                        // A tick that comes while a request is pending is skipped, not queued.
                        if (!requesting) {
                            if (adapter != null) {
                                adapter = null;
                            }
                            page = 1;
                            loadingMore = false;
                            requesting = false;
                            requestInteractList();
                        }
                    }
                });
            }
        };
        // Runs first at once, then every 10000 ms on the Timer thread. The work is posted to the
        // UI thread because it touches views and shared fields.
        pollTimer.schedule(pollTask, 0, 10000);
    }

    public final void stopPolling() {
        // The null checks let this run when polling is already stopped, as startPolling does each
        // time it is called.
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        if (pollTimer != null) {
            pollTimer.purge();
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
