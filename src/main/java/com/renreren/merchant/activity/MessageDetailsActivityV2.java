/*
 * Shows one message fetched by its id. loadData checks the logged-in merchant and the "msgId"
 * extra, then requestMessageDetail sends request 64 through the session's service helper, with
 * this activity as the callback. onSuccess fills the header labels, the body and one inflated row
 * per reply, or shows a toast and closes on any bad response. The loaded messageDetail is kept so
 * the reply button can open SendMessageActivityV2 prefilled with the sender and title.
 * initLayoutParams scales sizes from a 750-unit-wide design to the real screen width.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.MessageDetailChildData;
import com.renreren.merchant.bean.letter.MessageDetailData;
import com.renreren.merchant.bean.letter.RepliesInfo;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;

import retrofit2.Response;

import java.util.List;

import util.DateUtils;
import util.ScreenHelper;
import util.StringUtils;

import app.imaging.StatusBarUtil;

import toast.ToastUtils;

public class MessageDetailsActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public RelativeLayout messageContentLayout;
    public ScrollView scrollView;

    public TextView msgTitleTextView ;
    public TextView timeTextView ;
    public TextView recipientTextView;
    public TextView senderTextView;
    public TextView line1TextView;
    public TextView contentTextView;
    public TextView line2TextView;
    public LinearLayout replyLinearLayout ;
    public TextView replyButtonTextView ;
    public ImageView loadingImageView;

    /**
     * Filled in initLayoutParams; every scaled size below is computed as designValue * screenWidth
     * / 750.
     */
    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;

    /**
     * Set only from a successful request-64 response and read by the reply button; it stays null
     * until then.
     */
    public MessageDetailChildData messageDetail;

    /**
     * Merchant id of the logged-in user; loadData shows a toast and finishes when it is empty.
     */
    public String merchantId;
    /** 数据 **/
    public String msgId;

    /**
     * Created in loadData before the request goes out, so it is ready when onSuccess inflates the
     * reply rows.
     */
    public LayoutInflater layoutInflater;

    @Override
    public void loadData() {
        super.loadData();
        layoutInflater = LayoutInflater.from(getApplicationContext());
        // 获取intent数据
        msgId = getIntent().getStringExtra("msgId");

        // Each failure branch below (no login, empty merchant id, empty message id) shows a toast
        // and finishes, so the screen does not stay open with nothing to request.
        Login login = getSession().loginUser;
        if(login != null){
            merchantId = login.getMerchantId();
            if(!StringUtils.isEmpty(merchantId)){
                // The request is sent only while requestInProgress is false; the two strings
                // become params[0] (merchant id) and params[1] (message id) in
                // requestMessageDetail.
                if(!StringUtils.isEmpty(msgId)){
                        //获取消息信息
                        if(!requestInProgress)
                            requestMessageDetail(64,merchantId,msgId);
                }else{
                    ToastUtils.show(this,"消息id为空，获取消息信息失败");
                    finish();
                }
            }else{
                ToastUtils.show(this,"请先登录");
                finish();
            }
        }else{
            ToastUtils.show(this,"请先登录");
            finish();
        }
    }

    @Override
    public void initView() {
        // 设置主界面
        setContentView(R.layout.activity_message_detail_v2);

        // The toolbar, the content layout and the reply button are resized in initLayoutParams, so
        // they must be looked up before it runs at the end of this method.
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);

        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("消息");
        messageContentLayout = (RelativeLayout) findViewById(R.id.messageContentRelativeLayout);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        msgTitleTextView = (TextView) findViewById(R.id.msgTitleTextView);
        timeTextView = (TextView) findViewById(R.id.timeTextView);
        recipientTextView = (TextView) findViewById(R.id.recipientTextView);
        senderTextView = (TextView) findViewById(R.id.senderTextView);
        line1TextView = (TextView) findViewById(R.id.line1TextView);
        contentTextView = (TextView) findViewById(R.id.contentTextView);
        line2TextView = (TextView) findViewById(R.id.line2TextView);
        replyLinearLayout = (LinearLayout) findViewById(R.id.replayLinearLayout);

        replyButtonTextView = (TextView) findViewById(R.id.replyBtnTextView);
        replyButtonTextView.setOnClickListener(this);

        // Its drawable is cast to AnimationDrawable in requestMessageDetail, so the drawable set
        // on loadingImg must be an animation drawable or that cast throws ClassCastException.
        loadingImageView = (ImageView)findViewById(R.id.loadingImg);

        // 屏幕适配
        initLayoutParams();
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.backImageView:
                goBack();
                break;
            case R.id.replyBtnTextView:
                Intent intent = new Intent(MessageDetailsActivityV2.this,SendMessageActivityV2.class);
                // Extras are added only once the detail has loaded; a tap before that opens the
                // reply screen with no receiver, name or title.
                if(messageDetail != null){
                    intent.putExtra("receiver",messageDetail.getFromObjId());
                    intent.putExtra("fromObjName",messageDetail.getFromObjName());
                    intent.putExtra("titleStr",messageDetail.getTitle());
                }
                // setFlags replaces any flags already on the intent, then addFlags adds
                // SINGLE_TOP. Together they mean an existing SendMessageActivityV2 in the task is
                // brought forward, with the activities above it cleared, and it receives this
                // intent instead of a new instance being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so that closing always goes through goBack; other keys fall
        // through to the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(int reqId, Response networkRequest, Object response){
        switch (reqId){
            case 64:
                MessageDetailData mess = (MessageDetailData)response;
                if(mess != null){
                    String errCode = mess.getCode();
                    // Only a non-empty code equal to "0" counts as success. A null body, any other
                    // code or a null message each end in the same toast and finish.
                    if(StringUtils.isEmpty(errCode) == false && "0".equals(errCode)){
                        messageDetail = mess.getMessage();
                        if(messageDetail  != null ){
                            // 标题
                            String title = messageDetail.getTitle();
                            // Every header field falls back to its bare label prefix when empty,
                            // so no field keeps text from an earlier load.
                            if(StringUtils.isEmpty(title) == false){
                                msgTitleTextView.setText("标题：" + title);
                            }  else {
                                msgTitleTextView.setText("标题：");
                            }
                            // 时间
                            String createTime = messageDetail.getCreateTime();
                            if(StringUtils.isEmpty(createTime) == false){
                                // A createTime that already matches the 24-hour or 12-hour
                                // "yyyy-MM-dd ... mm:ss" pattern is shown unchanged. Any other
                                // value is parsed as epoch milliseconds and formatted. A value
                                // that is neither a matching date nor a digit string makes
                                // Long.parseLong throw NumberFormatException.
                                if(DateUtils.matchesFormat(createTime,"yyyy-MM-dd HH:mm:ss")
                                        || DateUtils.matchesFormat(createTime,"yyyy-MM-dd hh:mm:ss")){
                                    timeTextView.setText("时间：" + createTime);
                                }else{
                                    timeTextView.setText("时间：" + DateUtils.format("yyyy-MM-dd HH:mm:ss", Long.parseLong(createTime)));
                                }
                            }  else {
                                timeTextView.setText("时间：");
                            }
                            // 收件人
                            String recipientMerchantName = messageDetail.getToObjName();
                            if(!StringUtils.isEmpty(recipientMerchantName)){
                                recipientTextView.setText("收件人：" + recipientMerchantName);
                            } else {
                                recipientTextView.setText("收件人：");
                            }
                            //发件人
                            String senderMerchantName = messageDetail.getFromObjName();
                            if(!StringUtils.isEmpty(senderMerchantName)){
                                senderTextView.setText("发件人：" + senderMerchantName);

                            }  else {
                                senderTextView.setText("发件人：");
                            }
                            // 消息内容
                            String content = messageDetail.getContent();
                            if(StringUtils.isEmpty(content) == false){
                                contentTextView.setText(content);
                            } else {
                                contentTextView.setText("");
                            }

                            // 回复
                            List<RepliesInfo> replies = messageDetail.getReplies();

                            // The container is emptied before rows are added, so a repeated
                            // success replaces the reply list instead of appending to it.
                            if(replies != null && replies.size() > 0 ) {
                                if (replyLinearLayout != null) {
                                    replyLinearLayout.removeAllViews();
                                    line2TextView.setVisibility(View.VISIBLE);
                                    replyLinearLayout.setVisibility(View.VISIBLE);
                                    for(int i = 0 ; i < replies.size() ; i ++){
                                        RepliesInfo repliesInfo = replies.get(i);
                                        // Null entries in the reply list are skipped, so the row
                                        // count can be smaller than replies.size().
                                        if(repliesInfo != null){
                                            // Inflating with the container as parent but
                                            // attachToRoot false gives the row the container's
                                            // layout params; the row is attached by addView only
                                            // after its three texts are set.
                                            View view =layoutInflater.inflate(R.layout.item_message_reply_v2, replyLinearLayout, false);

                                            TextView replyTimeTextView = (TextView)view.findViewById(R.id.replyTimeTextView) ;
                                            String replyTime = repliesInfo.getCreateTime();
                                            // Each of the three reply texts is set to "" when
                                            // empty, so a blank field never shows a stale value.
                                            if(StringUtils.isEmpty(replyTime) == false){
                                                replyTimeTextView.setText(replyTime);
                                            } else {
                                                replyTimeTextView.setText("");
                                            }

                                            TextView replyUserNameTextView = (TextView)view.findViewById(R.id.replyUserNameTextView) ;
                                            String createUserName = repliesInfo.getCreateUserName();
                                            if(StringUtils.isEmpty(createUserName) == false){
                                                replyUserNameTextView.setText(createUserName);
                                            } else {
                                                replyUserNameTextView.setText("");
                                            }

                                            TextView replyContentTextView = (TextView)view.findViewById(R.id.replyContentTextView) ;
                                            String replyContent = repliesInfo.getContent();
                                            if(StringUtils.isEmpty(replyContent) == false){
                                                replyContentTextView.setText(replyContent);
                                            } else {
                                                replyContentTextView.setText("");
                                            }

                                            replyLinearLayout.addView(view);
                                        }
                                    }
                                }
                            } else {
                                // With a null or empty reply list, both the divider and the reply
                                // container are hidden.
                                line2TextView.setVisibility(View.GONE);
                                replyLinearLayout.setVisibility(View.GONE);
                            }
                        }else {
                            ToastUtils.show(this,"获取消息失败!");
                            finish();
                        }

                    }else{
                        ToastUtils.show(this,"获取消息失败!");
                        finish();
                    }
                }else{
                    ToastUtils.show(this,"获取消息失败!");
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the back arrow and the back key; it only finishes the activity.
     */
    public final void goBack(){
        finish();
    }

    /**
     *布局适配
     */
    public final void initLayoutParams(){
        // Runs from initView after the views are found, because it casts and replaces their layout
        // params.
        screenHelper = new ScreenHelper(this);
        screenWidth =screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        //更改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);

        // 状态栏模式为0时改用黑色底色
        int statusBarYesOrNo = StatusBarUtil.getStatusBarMode(this);
        if(statusBarYesOrNo == 0){
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // The toolbar is offset from the top by statusBarHeight, so it starts below the status bar
        // area.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        params.setMargins(0,statusBarHeight,0,0);
        toolbarLayout.setLayoutParams(params);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) messageContentLayout.getLayoutParams();
        // 25 + 700 + 25 design units fill the 750-unit width. For example, a 1080 px screen gives
        // a width of 1008 and side margins of 36 (36 + 1008 + 36 = 1080).
        params3.width = screenWidth*700/750;
        params3.setMargins(25*screenWidth/750,25*screenWidth/750,25*screenWidth/750,0);
        messageContentLayout.setLayoutParams(params3);

        RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) replyButtonTextView.getLayoutParams();
        // Multiplying before dividing keeps the integer math from truncating; 500 / 750 alone
        // would be 0. At 1080 px the button is 720 x 122 (91800 / 750 = 122.4, truncated), with a
        // top margin of 43 and a bottom margin of 86.
        params5.width = screenWidth * 500 / 750;
        params5.height = screenWidth*85/750;
        params5.setMargins(0,screenWidth*30/750,0,screenWidth*60/750);
        replyButtonTextView.setLayoutParams(params5);
    }

    /**
     * Checked in loadData before sending; onError and onFailure set it back to false.
     */
    public boolean requestInProgress = false;

    /**
     * 根据消息id获取消息详情
     **/
    public void requestMessageDetail(int reqID, String ...params) {
        // Only request id 64 sends anything. params must hold at least two entries, or indexing
        // params[1] throws ArrayIndexOutOfBoundsException.
        switch (reqID){
            case 64:
                getSession().serviceHelper.getMessageDetail(reqID, params[0], params[1],this,loadingImageView,(AnimationDrawable)loadingImageView.getDrawable());
                break;
        }
    }


    /**
     * Neither onError nor onFailure shows a message or closes the screen; they only clear the
     * flag.
     */
    @Override
    public void onError(int reqId, int errId){
        requestInProgress = false;
    }
    @Override
    public void onFailure(int reqId){
        requestInProgress = false;
    }
}
