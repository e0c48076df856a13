/*
 * Lists the merchant's inbox or outbox messages in a paged RecyclerView, with pull-to-refresh,
 * load-more on scroll, tab switching, a write-message button, and item taps that open the message
 * details. Each load goes through loadMessages, which sends request tag 21 for the current boxType
 * and pageNo only while isLoading is false, and then sets isLoading. onSuccess hands the page to
 * showMessages, which replaces or appends to the shared messages list depending on isLoadingMore
 * and clears isLoading at the end. The error paths clear both flags and undo the page increment of
 * a load-more. onResume, onRefresh and the tab taps restart at page 1.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MessageListAdapter;
import app.api.ApiClient;
import listener.LoadMoreScrollListener;
import app.imaging.StatusBarUtil;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.Record;
import com.renreren.merchant.bean.letter.RecordData;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

/**
 * Acts as its own click, scroll load-more, pull-refresh and list-item listener, and as the
 * ResponseCallback for the message list request.
 */
public class MessageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener,
        ResponseCallback, LoadMoreScrollListener.LoadMoreListener, SwipeRefreshLayout.OnRefreshListener,
        MessageListAdapter.OnItemClickListener {

    //Toolbar相关
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    //内容布局
    public RelativeLayout messageContentLayout;

    //消息收件箱、发件箱
    public TextView inboxTextView;
    public TextView outboxTextView;

    //下拉刷新组件
    public SwipeRefreshLayout swipeRefreshLayout;

    //空值提示
    public LinearLayout emptyTipLayout;

    //列表
    public RecyclerView messageRecyclerView;
    public LinearLayoutManager layoutManager;

    //写信按钮
    public TextView writeMsgTextView;

    //loading控件
    public ImageView loadingImage;

    //adapter相关
    public List<Record> fetchedRecords;
    /**
     * messages collects the pages shown so far and is passed to the MessageListAdapter
     * constructor; fetchedRecords holds only the page received last.
     */
    public List<Record> messages;
    public MessageListAdapter adapter;

    //是否正在加载消息展示数据
    //为什么要有这个东西呢？因为需要在上拉加载的时候判断是否需要继续往下走
    public boolean isLoading = false;

    //分页信息
    public int pageNo = 1;
    /**
     * This page size of 20 is sent with each request.
     */
    public int pageSize = 20;

    /**
     * Refreshed from the login user on each loadMessages call.
     */
    public String merchantId;

    public ScreenHelper screenHelper;

    //state bar's height
    public int statusBarHeight;

    //screen width
    public int screenWidth;

    /**
     * Either "inBox" or "outBox". It picks the box in the request, the adapter's constructor flags
     * and which tab label is drawn in black.
     */
    public String boxType = "inBox";

    //上拉加载，没有更多消息的时候，给提示信息
    public boolean isLoadingMore = false;

    @Override
    public void initViews() {
        // adjustLayout at the end reads the layout params of the views bound here, so it must stay
        // last.
        setContentView(R.layout.activity_message_v2);

        toolbarLayout = (RelativeLayout)findViewById(R.id.toolbarRelativeLayout);
        //返回按钮
        backImageView = (ImageView)findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        //标题
        titleTextView = (TextView)findViewById(R.id.titleTextView);
        titleTextView.setText("消息");

        messageContentLayout = (RelativeLayout)findViewById(R.id.messageContentRelativeLayout);
        //inboxTextView和outboxTextView
        inboxTextView = (TextView)findViewById(R.id.inboxTextView);
        inboxTextView.setOnClickListener(this);
        outboxTextView = (TextView)findViewById(R.id.outboxTextView);
        outboxTextView.setOnClickListener(this);

        //下拉刷新控件
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The pull-to-refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        //空消息提示
        emptyTipLayout = (LinearLayout)findViewById(R.id.tipForNothing);
        //消息列表、列表LayoutManager，并为列表添加上拉加载监听
        messageRecyclerView = (RecyclerView)findViewById(R.id.messageRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        messageRecyclerView.setLayoutManager(layoutManager);
        // The load-more scroll listener drives paging: it receives the layout manager and this
        // activity as LoadMoreListener.
        messageRecyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager,this));

        //写信按钮
        writeMsgTextView = (TextView)findViewById(R.id.writeMsgBtnTextView);
        writeMsgTextView.setOnClickListener(this);

        //loading图片
        loadingImage = (ImageView)findViewById(R.id.loadingImg);

        //控件视图编排
        adjustLayout();
    }

    /**
     * 视图布局调整
     */
    public final void adjustLayout(){

        //获取屏幕信息
        screenHelper = new ScreenHelper(this);
        // Sizes use the same screenWidth/750 units as the other screens, multiplied before
        // dividing. The content container is 700 units wide with 25-unit margins on both sides,
        // which makes 750, and the two tabs are 350 units each, so together they fill the
        // container's 700.
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        //顶部状态栏设置为透明
        StatusBarUtil.setStatusBarColor(this,this,255,
                Color.argb(0,255,255,255),statusBarHeight);

        //设置为黑色状态栏文字
        int codeSet = StatusBarUtil.applyDarkStatusBar(this);
        if(0 == codeSet){
            StatusBarUtil.setStatusBarColor(this,this,255,
                    Color.argb(0,0,0,0),statusBarHeight);
        }

        //设置Toolbar
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams)toolbarLayout.getLayoutParams();
        toolbarParams.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(toolbarParams);

        //设置内容容器的尺寸
        RelativeLayout.LayoutParams containerLayoutParams = (RelativeLayout.LayoutParams)messageContentLayout.getLayoutParams();
        // Example: on a 1080 px wide screen the container is 700*1080/750 = 1008 px.
        containerLayoutParams.width = 700*screenWidth/750;
        containerLayoutParams.setMargins(25*screenWidth/750,
                25*screenWidth/750,25*screenWidth/750,0);
        messageContentLayout.setLayoutParams(containerLayoutParams);

        //设置收件箱、发件箱的尺寸
        RelativeLayout.LayoutParams inboxLayoutParams = (RelativeLayout.LayoutParams)inboxTextView.getLayoutParams();
        inboxLayoutParams.width = 350*screenWidth/750;
        inboxLayoutParams.height = 100*screenWidth/750;
        inboxTextView.setLayoutParams(inboxLayoutParams);
        RelativeLayout.LayoutParams outboxLayoutParams = (RelativeLayout.LayoutParams)outboxTextView.getLayoutParams();
        outboxLayoutParams.width = 350*screenWidth/750;
        outboxLayoutParams.height = 100*screenWidth/750;
        outboxTextView.setLayoutParams(outboxLayoutParams);

        //设置写信按钮的尺寸
        RelativeLayout.LayoutParams writeLayoutParams = (RelativeLayout.LayoutParams)writeMsgTextView.getLayoutParams();
        writeLayoutParams.width = 500*screenWidth/750;
        writeLayoutParams.height = 85*screenWidth/750;
        // The write button gets a 30-unit gap above it and a 60-unit gap below it.
        writeLayoutParams.setMargins(0,30*screenWidth/750,0,60*screenWidth/750);
        writeMsgTextView.setLayoutParams(writeLayoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backImageView:
                goBack();
                break;

            case R.id.inboxTextView:
                // A tab tap while a request is in flight does nothing, so boxType cannot change
                // under a running request.
                if(isLoading){
                    break;
                }
                boxType = "inBox";

                // Stops the pull-to-refresh spinner if it is still showing before the new box
                // loads.
                if(swipeRefreshLayout != null){
                    if(swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                if(adapter != null){
                    // Dropping the adapter makes showMessages build a new one with the constructor
                    // flags for the newly chosen box, instead of reusing the one built for the
                    // other box.
                    adapter = null;
                }
                // Switching tabs restarts at page 1; a tab tap during an in-flight request is
                // ignored.
                pageNo = 1;
                loadMessages();
                break;

            case R.id.outboxTextView:
                if(isLoading){
                    break;
                }
                boxType = "outBox";

                if(swipeRefreshLayout != null){
                    if(swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

                if(adapter != null){
                    adapter = null;
                }
                pageNo = 1;
                loadMessages();
                break;

            case R.id.writeMsgBtnTextView:
                Intent sendMsgIntent = new Intent(this,SendMessageActivityV2.class);
                sendMsgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                sendMsgIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(sendMsgIntent);
                break;

            default:break;
        }
    }

    @Override
    public void onItemClick(View view) {
        // The tapped view's tag is read as the message id and sent as the "msgId" extra; a view
        // with an empty tag opens nothing.
        String tag = (String)view.getTag();
        if(!StringUtils.isEmpty(tag)){
            Intent gotoMsgDetailedIntent = new Intent(this,MessageDetailsActivityV2.class);
            gotoMsgDetailedIntent.putExtra("msgId",tag);
            gotoMsgDetailedIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            gotoMsgDetailedIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(gotoMsgDetailedIntent);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped right away, and both flags are reset even if a request is in
        // flight, so a pull always sends a fresh page-1 request.
        if(swipeRefreshLayout != null){
            if(swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        pageNo = 1;
        isLoading = false;
        isLoadingMore = false;
        loadMessages();
    }

    @Override
    public void onLoadMore() {
        // pageNo is raised before the request: on page 1 a scroll asks for page 2. A failed
        // request moves it back through the error handlers, and an empty page moves it back
        // through showMessages.
        if(!isLoading){
            isLoadingMore = true;
            pageNo ++;
            loadMessages();
        }
    }

    @Override
    public void onError(int tag, int statusCode) {
        // Resetting both flags lets the user retry; pageNo steps back after a failed
        // load-more.
        if(isLoadingMore){ pageNo--; }
        isLoading = false;
        isLoadingMore = false;
    }

    @Override
    public void onFailure(int tag) {
        // Same recovery as onError for a request that got no response at all.
        if(isLoadingMore){ pageNo--; }
        isLoading = false;
        isLoadingMore = false;
    }

    @Override
    public void onSuccess(int tag, Response req, Object resultObject) {
        // 21 is the tag that loadMessages passes to loadMessageList.
        if(tag == 21){
            RecordData getRet = (RecordData)resultObject;
            // A null result hides the list and shows the empty tip, even when earlier pages are
            // still held in messages.
            if(null == getRet){
                ToastUtils.showErrorToast(this,"获取消息列表信息失败，请联系管理员");
                messageRecyclerView.setVisibility(View.GONE);
                emptyTipLayout.setVisibility(View.VISIBLE);

                if(isLoadingMore){ pageNo--; }
                isLoading = false;
                isLoadingMore = false;
                return;
            }

            String retCode = getRet.getCode();
            if((!StringUtils.isEmpty(retCode)) && ("0".equals(retCode))){
                // Clearing the previous page list does not affect messages, which received its
                // elements through addAll.
                if(null != fetchedRecords){
                    fetchedRecords.clear();
                }
                fetchedRecords = getRet.getRecordList();
                //展示在视图中
                showMessages(fetchedRecords);
            }else{
                // A non-"0" or empty code is treated like a failure: a load-more page number is
                // rolled back and the empty tip is shown.
                if(isLoadingMore){ pageNo--; }
                ToastUtils.showErrorToast(this,"获取消息列表信息失败，请联系管理员");
                messageRecyclerView.setVisibility(View.GONE);
                emptyTipLayout.setVisibility(View.VISIBLE);

                isLoading = false;
                isLoadingMore = false;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode,KeyEvent keyEvent){
        switch(keyCode){
            // The hardware back key goes through goBack, like the toolbar back icon.
            case KeyEvent.KEYCODE_BACK:
                goBack();
                return true;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    /**
     * 返回上一个页面
     */
    public final void goBack(){
        finish();
    }

    @Override
    public void onResume(){
        // Runs on each return to this screen, for example after the write or detail screens, and
        // reloads page 1 of the current box. The adapter is kept, so the existing one is reused
        // and refreshed with notifyDataSetChanged.
        super.onResume();

        if(swipeRefreshLayout != null){
            if(swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        pageNo = 1;
        isLoading = false;
        isLoadingMore = false;
        loadMessages();
    }

    @Override
    public void refreshUserInfo() {
        super.refreshUserInfo();
    }

    //获取并展示消息
    public final void loadMessages(){
        // A missing login user or an empty merchant id shows a toast and finishes the screen
        // without sending a request.
        Login logRet = getSession().loginUser;
        if(null != logRet){
            merchantId = logRet.getMerchantId();
            if(!StringUtils.isEmpty(merchantId)) {
                //列表是否处于可刷新状态
                if(!isLoading){
                    ApiClient apiClient = getSession().serviceHelper;
                    apiClient.loadMessageList(21, merchantId, boxType, pageNo, pageSize,
                            this, loadingImage, (AnimationDrawable) loadingImage.getDrawable());
                    // This flag is cleared again only by showMessages or by the error paths in
                    // onError, onFailure and onSuccess.
                    isLoading = true;

                    // The selected tab is drawn in guanjia_black and the other in
                    // guanjia_light_gray.
                    if(boxType.equals("inBox")) {
                        inboxTextView.setTextColor(getResources().getColor(R.color.guanjia_black));
                        outboxTextView.setTextColor(getResources().getColor(R.color.guanjia_light_gray));
                    }else{
                        inboxTextView.setTextColor(getResources().getColor(R.color.guanjia_light_gray));
                        outboxTextView.setTextColor(getResources().getColor(R.color.guanjia_black));
                    }
                }
            }else{
                ToastUtils.showToast(this,"请先登录");
                finish();
            }
        }else{
            ToastUtils.showToast(this,"请先登录");
            finish();
        }
    }

    /**
     * 展示消息列表
     * 当前页没有数据时页码回退一页
     * 通知适配器当前数据发生了变化
     */
    public final void showMessages(List<Record> getMessages){
        //当前页没有获取到任何消息数据
        if((getMessages == null) || (getMessages.size() == 0)){
            // An empty page steps pageNo back so the next scroll asks for the same page again.
            // Example: a load-more for page 3 returns nothing, pageNo drops to 2, and the next
            // scroll requests page 3 again. An empty page 1 stays at 1 because of the clamp.
            pageNo = pageNo -1;
            if(pageNo <= 0){
                pageNo = 1;
            }
        }

        int appendPageSize ;
        if(messages == null){
            messages = new ArrayList<Record>();
        }

        //列表没有处于加载更多状态，则清除原来的数据
        if(!isLoadingMore){
            // Only a load-more keeps the earlier pages; page-1 loads from refresh, resume or a tab
            // switch replace the list.
            messages.clear();
        }

        //获取本页面数据长度
        appendPageSize = 0;
        //如果有数据则加入到messages中
        if(getMessages != null) {
            messages.addAll(getMessages);
            // appendPageSize stays 0 for a null or empty page, which is the case that produces the
            // "no more" toast below.
            appendPageSize = getMessages.size();
        }

        //如果messages的长度为0，那么就展示为空提示
        if (messages.size() == 0){
            emptyTipLayout.setVisibility(View.VISIBLE);
            messageRecyclerView.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            messageRecyclerView.setVisibility(View.VISIBLE);
        }

        if (adapter == null) {
            if(boxType.equals("inBox")) {
                // The two boolean arguments are swapped between the inbox and outbox adapters.
                adapter = new MessageListAdapter(messages, this, false, true);
            }else{
                adapter = new MessageListAdapter(messages, this, true, false);
            }
            adapter.setOnItemClickListener(this);
            messageRecyclerView.setAdapter(adapter);
        }else{
            //如果列表处于加载更多状态，那么插入数据后Adapter需要刷新视图
            //否则清空原来数据，插入新数据，Adapter也需要刷新视图
            if(isLoadingMore){
                if(appendPageSize == 0) {
                    // A load-more that brought back no records only shows a toast; the list itself
                    // is not redrawn.
                    ToastUtils.showToast(this,"没有更多消息信息");
                }else {
                    // Inserted items are the last appendPageSize entries. Example: 20 messages
                    // plus a 20-record page gives size 40, so the adapter is told about 20 items
                    // inserted from position 20.
                    adapter.notifyItemRangeInserted(messages.size() - appendPageSize, appendPageSize);
                }
                isLoadingMore = false;
            }else {
                adapter.notifyDataSetChanged();
            }
        }

        // Clearing isLoading here allows the next scroll, refresh or tab tap to start a request.
        isLoading = false;
    }
}
