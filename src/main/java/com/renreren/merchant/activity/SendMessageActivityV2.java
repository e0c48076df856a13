/*
 * Lets the merchant compose and send a message. initData fills the recipient label and a reply
 * title from the launching intent. A tap on the recipient row opens ChooseReceiverActivityV2 for a
 * result under request code 7, and onActivityResult then replaces the receiver and the shown names
 * with the picked users. The reply button checks receiver, title and content, then sends under
 * request code 23 through the app's serviceHelper, using the housekeeper or the merchant form
 * according to the isJinguanjia preference. The requesting flag blocks a second send until
 * onSuccess, onError or onTimeout clears it, and a reply with code "0" closes the screen.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.Response;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.person.Login;

import callback.ResponseCallback;


import java.util.List;

import util.PrefsHelper;
import util.ScreenHelper;
import util.StringUtils;

import toast.ToastUtils;

import app.imaging.StatusBarUtil;

/**
 * Acts as its own click listener and as the ResponseCallback passed to each send, so results for
 * request code 23 come back to onSuccess here.
 */
public class SendMessageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, ResponseCallback {

    public ScreenHelper screenHelper;
    public int screenWidth;
    public int statusBarHeight;

    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;

    public RelativeLayout messageContentLayout;
    public ScrollView scrollView;

    public RelativeLayout recipientLayout;
    public TextView recipientLabel;
    public TextView recipientValue;
    public ImageView leftImage;

    public TextView line1Text;

    public RelativeLayout msgTitleLayout;
    public TextView msgTitleDesText;
    public EditText msgTitleEdit;

    public TextView line2Text;

    public RelativeLayout msgContentLayout;
    public TextView msgContentDesText;
    public EditText msgContentEdit;

    public TextView replyButton;
    public ImageView loadingImage;

    public String fromObjName;                     //消息发送人名称
    public String merchantId;                      //商家id
    public String titleStr;                        //消息标题
    public String receiver;                        //消息接收人
    public String receiverNames;                   //消息接收人名称，多个接收人以分号隔开
    public List<User> selectedUsers;               //选择的收件人
    /**
     * True from the moment a send is dispatched until a callback resets it; while it is true, a
     * further reply tap only shows a wait toast.
     */
    public boolean requesting = false;

    /**
     * Reads the sender name and original title from the intent, and the merchant id from the
     * logged-in user. It writes into recipientValue and msgTitleEdit, so initView must have bound
     * those views first. Without a login user the screen closes at once.
     */
    @Override
    public void initData() {
        super.initData();
        // This receiver is what gets sent when the user replies without opening the picker.
        receiver = getIntent().getStringExtra("receiver");          //接收方
        fromObjName = getIntent().getStringExtra("fromObjName");    //消息发送人名称，可能为null
        if (!StringUtils.isEmpty(fromObjName)) {
            recipientValue.setText(fromObjName);
        } else {
            recipientValue.setText("");
        }
        titleStr = getIntent().getStringExtra("titleStr");          //消息标题，可能为null
        if (!StringUtils.isEmpty(titleStr)) {
            // A non-empty title gets the reply marker in front; for example, titleStr "Order"
            // gives "【回复】Order", which the user can still edit.
            msgTitleEdit.setText("【回复】" + titleStr);
        } else {
            msgTitleEdit.setText("");
        }
        Login dataHelper = getApp().loginUser;
        if (dataHelper != null) {
            merchantId = dataHelper.getMerchantId();
        } else {
            ToastUtils.show(this, "请先登录");
            goBack();
        }
    }

    @Override
    public void initView() {

        // Pan mode moves the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_send_message_v2);

        toolbarLayout = findViewById(R.id.toolbarRelativeLayout);
        backImage = findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = findViewById(R.id.titleTextView);
        titleText.setText("消息");

        messageContentLayout = findViewById(R.id.messageContentRelativeLayout);
        scrollView = findViewById(R.id.scrollView);

        recipientLayout = findViewById(R.id.recipientRelativeLayout);
        recipientLayout.setOnClickListener(this);
        recipientLabel = findViewById(R.id.recipientTextView);
        recipientValue = findViewById(R.id.recipientValTextView);
        leftImage = findViewById(R.id.leftImageView);

        line1Text = findViewById(R.id.line1TextView);

        msgTitleLayout = findViewById(R.id.msgTitleRelativeLayout);
        msgTitleDesText = findViewById(R.id.msgTitleDesTextView);
        msgTitleEdit = findViewById(R.id.msgTitleEditText);

        line2Text = findViewById(R.id.line2TextView);

        msgContentLayout = findViewById(R.id.msgContentRelativeLayout);
        msgContentDesText = findViewById(R.id.msgContentDesTextView);
        msgContentEdit = findViewById(R.id.msgContentEditText);

        replyButton = findViewById(R.id.replyBtnTextView);
        replyButton.setOnClickListener(this);
        loadingImage = findViewById(R.id.loadingImg);
        // Runs after all views are found, because it changes the layout params of toolbarLayout,
        // messageContentLayout and replyButton.
        adjustStatusBarLayout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the picker launched with code 7 is handled; a cancelled
        // pick keeps the previous receiver and names.
        if (requestCode == 7 && resultCode == RESULT_OK) {
            // The picker's receiver string replaces the one from the launching intent, and the
            // shown names are rebuilt from an empty string.
            receiver = data.getStringExtra("receiver");
            selectedUsers = (List<User>) data.getSerializableExtra("selectedUsers");
            receiverNames = "";
            if (selectedUsers != null) {
                // Each user contributes the first non-empty value of real name, nick name, login
                // id and mobile, and a ";" follows that value unless the user is at the last
                // index. For example, a user with real name "Li" followed by a user with only the
                // nick "Bo" gives "Li;Bo". A null user, or one with all four values empty, adds
                // nothing.
                for (int i = 0; i < selectedUsers.size(); i++) {
                    User user = selectedUsers.get(i);
                    if (user != null) {
                        //优先获取收件人真实姓名
                        String realName = user.getRealName();
                        if (!StringUtils.isEmpty(realName)) {
                            this.receiverNames += realName;
                            if (i < selectedUsers.size() - 1) {
                                this.receiverNames += ";";
                            }
                        } else {
                            String nick = user.getNickName();
                            if (!StringUtils.isEmpty(nick)) {
                                //其次获取昵称
                                this.receiverNames += nick;
                                if (i < selectedUsers.size() - 1) {
                                    this.receiverNames += ";";
                                }
                            } else {
                                String loginId = user.getLoginId();
                                if (!StringUtils.isEmpty(loginId)) {
                                    //获取登陆账号
                                    this.receiverNames += loginId;
                                    if (i < selectedUsers.size() - 1) {
                                        this.receiverNames += ";";
                                    }
                                } else {
                                    String mobile = user.getMobile();
                                    if (!StringUtils.isEmpty(mobile)) {
                                        this.receiverNames += mobile;
                                        if (i < selectedUsers.size() - 1) {
                                            this.receiverNames += ";";
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The joined names replace the sender name that initData showed; a null user list
            // leaves the label empty.
            recipientValue.setText(receiverNames);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView://返回
                goBack();
                break;
            case R.id.replyBtnTextView://回复
                // The trimmed values are checked in the order receiver, title, content, and the
                // first empty one ends the tap with its own toast.
                final String title = msgTitleEdit.getText().toString().trim();
                final String content = msgContentEdit.getText().toString().trim();
                if (StringUtils.isEmpty(receiver)) {
                    ToastUtils.show(SendMessageActivityV2.this, "请选择收件人");
                    return;
                }
                if (StringUtils.isEmpty(title)) {
                    ToastUtils.show(SendMessageActivityV2.this, "请填写标题");
                    return;
                }
                if (StringUtils.isEmpty(content)) {
                    ToastUtils.show(SendMessageActivityV2.this, "请填写内容");
                    return;
                }
                // An empty merchantId means initData found no login user, so the screen closes
                // instead of sending.
                if (!StringUtils.isEmpty(merchantId)) {
                    if (!requesting) {
                        requesting = true;
                        // 23 is the request code that onSuccess checks to recognise this send.
                        // A housekeeper's letter goes by its own form, as MessageDetailsActivity
                        // chooses its detail request by the isJinguanjia preference.
                        if (PrefsHelper.getInstance(this, "wushangmerchant").getBoolean("isJinguanjia", false)) {
                            getApp().serviceHelper.sendHousekeeperMessage(23, title, content, receiver, this);
                        } else {
                            // The merchant form also carries merchantId, while the housekeeper
                            // form is sent without it.
                            getApp().serviceHelper.sendMessage(23, merchantId, title, content, receiver, this);
                        }
                    } else {
                        ToastUtils.show(SendMessageActivityV2.this, "正在请求，请稍后......");
                    }
                } else {
                    ToastUtils.show(SendMessageActivityV2.this, "请先登录");
                    goBack();
                }
                break;
            case R.id.recipientRelativeLayout:
                Intent intent = new Intent(this, ChooseReceiverActivityV2.class);
                // CLEAR_TOP together with SINGLE_TOP lets an existing picker instance in the task
                // be brought forward and reused rather than a second one being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 7);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same goBack path as the toolbar back image and is reported as
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets the status bar colours, pushes the toolbar below the status bar, and scales the content
     * card and reply button to the screen width.
     */
    public final void adjustStatusBarLayout() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();

        StatusBarUtil.setStatusBar(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        // When getStatusBarMode returns 0, the status bar is set again with a transparent black
        // colour in place of transparent white.
        if (StatusBarUtil.getStatusBarMode(this) == 0) {
            StatusBarUtil.setStatusBar(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        RelativeLayout.LayoutParams rtimageParam = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The top margin equals the status bar height, so the toolbar starts just below the status
        // bar.
        rtimageParam.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(rtimageParam);

        // 按750宽度的设计稿等比计算尺寸
        RelativeLayout.LayoutParams rlImageParam = (RelativeLayout.LayoutParams) messageContentLayout.getLayoutParams();
        // Multiplying before dividing keeps integer precision: on a 1080-pixel screen the card is
        // 700*1080/750 = 1008 wide, with 36-pixel side and top margins.
        rlImageParam.width = 700 * screenWidth / 750;
        rlImageParam.setMargins(25 * screenWidth / 750, 25 * screenWidth / 750, 25 * screenWidth / 750, 0);
        messageContentLayout.setLayoutParams(rlImageParam);

        RelativeLayout.LayoutParams btnparam = (RelativeLayout.LayoutParams) replyButton.getLayoutParams();
        // On the same 1080-pixel screen the button is 720 wide and 122 high (91800/750 truncated),
        // with margins of 43 above and 86 below.
        btnparam.width = 500 * screenWidth / 750;
        btnparam.height = 85 * screenWidth / 750;
        btnparam.setMargins(0, 30 * screenWidth / 750, 0, 60 * screenWidth / 750);
        replyButton.setLayoutParams(btnparam);
    }

    public final void goBack() {
        finish();
    }

    @Override
    public void onTimeout(int requestCode) {
        // Timeouts and errors only release the send lock so that reply can be tapped again; no
        // toast is shown for them.
        requesting = false;
    }

    @Override
    public void onError(int requestCode, int resultCode) {
        requesting = false;
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response request, Object data) {
        // Only the send with code 23 is handled here. Each branch below clears requesting, and
        // only a response code of "0" closes the screen.
        if (requestCode == 23) {
            Response response = (Response) data;
            if (response != null) {
                String code = response.getCode();
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    ToastUtils.show(SendMessageActivityV2.this,"发送成功");
                    requesting = false;
                    goBack();
                } else {
                    // When the server sends a message, it is shown in place of the generic failure
                    // text.
                    String msg = response.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(SendMessageActivityV2.this, msg);
                    } else {
                        ToastUtils.show(SendMessageActivityV2.this, "发送失败");
                    }
                    requesting = false;
                }
            } else {
                ToastUtils.show(SendMessageActivityV2.this,"发送失败");
                requesting = false;
            }
        }
    }
}
