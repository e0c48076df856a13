/*
 * Lists the merchant's recharge users in a paged RecyclerView, lets an admin add to or deduct from
 * a user's balance, and opens a user's detail page. Request 104 loads one page of records. Refresh
 * and search reset the page to 1, and EndlessScrollListener raises the page for load-more.
 * showRecords then replaces or appends the displayed list. Request 105 submits a recharge. It
 * passes through RechargeDialog and then ConfirmRechargeDialog, and a success shows a result
 * dialog and reloads page 1. isRequesting and isSubmitting stop duplicate calls. isLoadingMore
 * tells the callbacks whether to roll pageNumber back after a failed or empty load-more.
 */
package com.renreren.merchant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.RechargeData;
import com.renreren.merchant.bean.jinguanjia.RechargeItemData;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.RechargeUserAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ka.ConfirmRechargeDialog;
import ka.RechargeDialog;
import ka.RechargeResultDialog;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * 充值管理
 */
public class RechargeAdminManageActivity extends RenreRenBaseActivity implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener,
        TextView.OnEditorActionListener, ResponseCallback, RechargeUserAdapter.OnRechargeClickListener,
        RechargeUserAdapter.OnUserClickListener, RechargeDialog.OnRechargeConfirmListener,
        ConfirmRechargeDialog.OnConfirmListener {
    // 是否为上拉加载更多
    public boolean isLoadingMore = false;
    // 是否正在请求
    public boolean isRequesting = false;
    // 记录当前第一个可见项的位置
    public int firstVisiblePosition = 0;
    // 记录当前第一个可见项顶部到 RecyclerView 顶部的距离
    public int firstItemOffset = 0;
    /**
     * Set while request 105 is outstanding so a second confirm cannot submit the same recharge
     * twice; every 105 callback path clears it.
     */
    public boolean isSubmitting = false;
    // 错误页
    public ImageView loadingImage;
    // 空提示
    public LinearLayout emptyTip;
    /**
     * Its spinner is stopped at once in onRefresh; progress is tracked by isRequesting, not by the
     * spinner.
     */
    public SwipeRefreshLayout refreshLayout;

    public StatusBarHelper statusBarHelper;
    public int statusBarHeight;

    // 页面标题组件
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText;
    // 搜索栏相关组件
    public ImageView searchImage;
    public EditText searchEditText;
    public LinearLayout searchToolbar;

    public RecyclerView userRecycler;
    public LinearLayoutManager layoutManager;
    public RechargeUserAdapter userAdapter;
    // 当前页码
    public int pageNumber = 1;
    // 每页请求条数
    public int pageSize = 10;

    // 充值提示
    public RechargeDialog rechargeDialog;
    public ConfirmRechargeDialog confirmDialog;
    public RechargeResultDialog resultDialog;

    // 用户信息
    public Login loginUser;
    // 商家ID
    public String merchantId;
    // 充值记录
    public List<RechargeItemData> rechargeRecords;
    // 显示数据
    public List<RechargeItemData> displayedRecords;
    // 搜索栏中输入的搜索内容
    public String keyword;

    @Override
    public void initData() {
        super.initData();
        // 初始化信息
        loginUser = getApp().loginUser;

        if (loginUser == null) {
            ToastUtils.show(this, "请先登录");
            finish();
            return;
        }

        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();

        titleText.setText("充值管理");
        applyStatusBarPadding();
        keyword = "";
        // merchantId may be empty, in which case loadRecharges sends no request.
        merchantId = loginUser.getMerchantId();
        loadRecharges();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_recharge_user_manage);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        // 标题
        titleText = (TextView) findViewById(R.id.titleTextView);
        // 搜索图片
        searchImage = (ImageView) findViewById(R.id.searchImageView);
        searchImage.setOnClickListener(this);
        // 搜索框
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        // 搜索栏
        searchToolbar = (LinearLayout) findViewById(R.id.searchToolbar);

        //错误页
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        //空提示
        emptyTip = (LinearLayout) findViewById(R.id.tipForNothing);
        // 刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        userRecycler = (RecyclerView) findViewById(R.id.userRecyclerView);
        // Any earlier manager is dropped so the RecyclerView and the EndlessScrollListener below
        // share this new instance.
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        userRecycler.setLayoutManager(layoutManager);

        userRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is allowed only when a drag starts with position 0 at
                // the top, so scrolling up in a list does not trigger a refresh.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (layoutManager.findFirstVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
                // Saves the top child's position and pixel offset after each scroll state change;
                // showRecords uses them to restore the position when the adapter is first created.
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    firstItemOffset = topView.getTop();
                    firstVisiblePosition = layoutManager.getPosition(topView);
                }
            }
        });

        // Calls onLoadMore when the list is scrolled near its end; onLoadMore itself ignores the
        // call while a request is running.
        userRecycler.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
    }

    public final void applyStatusBarPadding() {
        StatusBarUtils.setStatusBarColor(this,
                this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        // The first call paints the bar white. When setLightMode returns 0, it is repainted black.
        if (StatusBarUtils.setLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this,
                    this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // Here the toolbar's parent must be a RelativeLayout for this cast to succeed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchImageView:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                keyword = searchEditText.getText().toString();
                // A new search starts again from page 1 and replaces the list.
                isLoadingMore = false;
                pageNumber = 1;
                loadRecharges();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        //键盘 搜索键关闭键盘
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            //隐藏输入法
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            //搜索的关键字
            keyword = searchEditText.getText().toString();
            isLoadingMore = false;
            pageNumber = 1;
            loadRecharges();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            // Stops the pull spinner right away; the reload below runs whether or not it was
            // spinning.
            refreshLayout.setRefreshing(false);
        }

        // Clearing isLoadingMore makes showRecords replace the list instead of appending. If a
        // request is already running, loadRecharges skips this reload.
        isLoadingMore = false;
        pageNumber = 1;

        loadRecharges();
    }

    @Override
    public void onRechargeClick(View view, Object... obj) {
        // 获取点击的是哪一个项
        String cgWalletBalance = (String) view.getTag(R.id.recharge_cg_wallet_balance);
        String userId = (String) view.getTag(R.id.recharge_user_id);
        String userName = (String) view.getTag(R.id.recharge_user_name);

        // The dialog opens only when the row's tags hold a balance, a user id and a name;
        // otherwise the click does nothing.
        if (!StringUtils.isEmpty(cgWalletBalance)) {
            if (!StringUtils.isEmpty(userId)) {
                if (!StringUtils.isEmpty(userName)) {
                    // 提示框
                    if (rechargeDialog != null) {
                        if (rechargeDialog.isShowing()) {
                            rechargeDialog.dismiss();
                        }
                        rechargeDialog = null;
                    }
                    rechargeDialog = new RechargeDialog(this, this, cgWalletBalance,
                            userId, userName, R.style.chooseDialog);
                    if (!rechargeDialog.isShowing()) {
                        rechargeDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public void onUserClick(View view, Object... obj) {
        // 获取点击的是哪一个项
        String userId = (String) view.getTag(R.id.recharge_user_id);
        String userName = (String) view.getTag(R.id.recharge_user_name);
        // Both id and name are needed by the detail page, which receives them as the "userId" and
        // "userName" extras.
        if (!StringUtils.isEmpty(userId)) {
            if (!StringUtils.isEmpty(userName)) {
                Intent intent = new Intent(this, RechargeDetailActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", userName);
                startActivity(intent);
            } else {
                ToastUtils.show(this, "获取用户信息失败");
            }
        } else {
            ToastUtils.show(this, "获取用户信息失败");
        }
    }

    @Override
    public void onRechargeConfirm(View view, String cgWalletBalance, String userId,
                                  String userName, String rechargeMoney, String rechargePayType) {
        if (!StringUtils.isEmpty(cgWalletBalance)) {
            if (!StringUtils.isEmpty(userId)) {
                if (!StringUtils.isEmpty(userName)) {
                    if (!StringUtils.isEmpty(rechargeMoney)) {
                        String msg = "确定账号" + userName + "充值" + rechargeMoney + "元？";
                        // 提示框
                        double balance = 0.00;
                        // A balance that is not numeric is treated as 0.00, so any deduction for
                        // that user is refused below.
                        if (StringUtils.isNumber(cgWalletBalance)) {
                            balance = Double.valueOf(cgWalletBalance);
                        }
                        // Any amount containing "-" is a deduction. It is refused if the balance
                        // is 0 or less, or if it would leave the balance below zero. For example,
                        // balance 30 and "-50" give 30 + (-50) = -20 < 0, so the user sees the
                        // "insufficient" warning and nothing is submitted.
                        if (rechargeMoney.contains("-") && balance <= 0.00) {
                            ToastUtils.showWarning(this, "账号金额为0，无法扣减！");
                            return;
                        } else if (rechargeMoney.contains("-") && (balance + Double.valueOf(rechargeMoney)) < 0) {
                            ToastUtils.showWarning(this, "账号金额为不足！");
                            return;
                        }

                        // The entry dialog is closed before the confirmation opens, so only one of
                        // them is visible.
                        if(rechargeDialog!=null && rechargeDialog.isShowing()){
                            rechargeDialog.dismiss();
                        }

                        if (confirmDialog != null) {
                            if (confirmDialog.isShowing()) {
                                confirmDialog.dismiss();
                            }
                            confirmDialog = null;
                        }
                        confirmDialog = new ConfirmRechargeDialog(this, this, msg, userName,
                                userId, rechargeMoney, rechargePayType, R.style.chooseDialog);
                        if (!confirmDialog.isShowing()) {
                            confirmDialog.show();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onConfirm(View view, Object... obj) {
        // Reads the values by position: name, id, amount, pay type. The name is not checked or
        // used after this.
        String userName = (String) obj[0];
        String userId = (String) obj[1];
        String rechargeMoney = (String) obj[2];
        String payType = (String) obj[3];

        if (!StringUtils.isEmpty(userId)) {
            if (!StringUtils.isEmpty(rechargeMoney)) {
                if (!StringUtils.isEmpty(payType)) {
                    submitRecharge(userId, rechargeMoney, payType);
                }
            }
        }
    }

    @Override
    public void onTimeout(int reqCode) {
        ToastUtils.showHint(this, "连接超时");
        // Only a list load (104) rolls back the page raised by onLoadMore and releases the request
        // lock; a recharge (105) only releases the submit lock.
        if (reqCode == 104) {
            if (isLoadingMore) {
                pageNumber--;
            }
            isLoadingMore = false;
            isRequesting = false;
        } else if (reqCode == 105) {
            isSubmitting = false;
        }
    }

    @Override
    public void onSuccess(int reqCode, retrofit2.Response rawResponse, Object obj) {
        if (reqCode == 104) {
            RechargeData data = (RechargeData) obj;
            if (data != null) {
                String code = data.getCode();
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    if (rechargeRecords != null) {
                        rechargeRecords.clear();
                    }
                    // Replaces the field with the new page. showRecords then decides whether to
                    // append this page or replace the list.
                    rechargeRecords = data.getRecordList();
                    showRecords(rechargeRecords);
                } else {
                    String msg = data.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(this, msg);
                    } else {
                        ToastUtils.show(this, "获取充值信息失败");
                    }
                    isRequesting = false;
                    // On a server error during load-more, the page is rolled back so the next
                    // scroll asks for the same page again.
                    if (isLoadingMore) {
                        pageNumber--;
                    }
                    isLoadingMore = false;
                }
            } else {
                ToastUtils.show(this, "获取充值信息失败！");
                isRequesting = false;
                if (isLoadingMore) {
                    pageNumber--;
                }
                isLoadingMore = false;
            }
        } else if (reqCode == 105) {
            RechargeData data = (RechargeData) obj;
            if (data != null) {
                String code = data.getCode();
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    String userName = data.getUserName();
                    String cgWalletBalance = data.getCgWalletBalance();
                    String message = "";
                    if (!StringUtils.isEmpty(userName)) {
                        if (!StringUtils.isEmpty(cgWalletBalance)) {
                            // The success text includes the new balance only when the response
                            // carries both the user name and the balance.
                            message = "充值成功" + "\n" + userName + "账户余额为" + cgWalletBalance + "元";
                        } else {
                            message = "充值成功";
                        }
                    } else {
                        message = "充值成功";
                    }
                    if (resultDialog != null) {
                        if (resultDialog.isShowing()) {
                            resultDialog.dismiss();
                        }
                        resultDialog = null;
                    }
                    resultDialog = new RechargeResultDialog(this, message,
                            R.style.chooseDialog);
                    if (!resultDialog.isShowing()) {
                        resultDialog.show();
                    }
                    // Reloads page 1 so the list shows the changed balance.
                    onRefresh();
                } else {
                    String msg = data.getMsg();
                    if (!StringUtils.isEmpty(msg)) {
                        ToastUtils.show(this, msg);
                    } else {
                        ToastUtils.show(this, "充值失败！");
                    }
                }
            } else {
                ToastUtils.show(this, "充值失败！");
            }
            isSubmitting = false;
        }
    }

    @Override
    public void onError(int reqCode, int err) {
        ToastUtils.showHint(this, "连接失败");
        if (reqCode == 104) {
            if (isLoadingMore) {
                pageNumber--;
            }
            isLoadingMore = false;
            isRequesting = false;
        } else if (reqCode == 105) {
            isSubmitting = false;
        }
    }

    @Override
    public void onLoadMore() {
        // Ignored while a request is running. Otherwise the page is raised before loading, for
        // example from 2 to 3, and failures or an empty page lower it again.
        if (!isRequesting) {
            isLoadingMore = true;
            pageNumber++;
            loadRecharges();
        }
    }

    /**
     * 获取充值信息
     */
    public void loadRecharges() {
        // Sends nothing without a merchant id or while a request is already running; isRequesting
        // is cleared by the callbacks or by showRecords.
        if (!StringUtils.isEmpty(merchantId)) {
            if (!isRequesting) {
                getApp().serviceHelper.getRechargeList(104,
                        merchantId, "0", "", keyword, pageNumber, pageSize,
                        this, null, null);
                isRequesting = true;
            }
        }
    }

    /**
     * 提交充值
     */
    public void submitRecharge(String userId, String rechargeMoney, String payType) {
        // Only one recharge is submitted at a time, and only with a merchant id.
        if (!StringUtils.isEmpty(merchantId)) {
            if (!isSubmitting) {
                getApp().serviceHelper.adminUserRecharge(105,
                        merchantId, userId, rechargeMoney, payType, this, null, null);
                isSubmitting = true;
            }
        }
    }

    /**
     * 显示信息
     */
    public final void showRecords(List<RechargeItemData> rechargeRecords) {
        int length = 0;
        //查询数据是否为空
        if (rechargeRecords == null || rechargeRecords.size() == 0) {
            // An empty page lowers pageNumber. For example, if load-more asks for page 3 and gets
            // nothing, the value goes back to 2, so the next load-more asks for 3 again.
            pageNumber--;
        }
        if (displayedRecords == null) {
            displayedRecords = new ArrayList<>();
        }
        //是否加载
        if (!isLoadingMore) {
            // Refresh and search replace the whole list. Load-more keeps earlier rows and appends
            // the new page.
            displayedRecords.clear();
        }
        if (rechargeRecords != null) {
            displayedRecords.addAll(rechargeRecords);
            length = rechargeRecords.size();
        }

        //判断显示图片还是添加界面
        if (displayedRecords.size() == 0) {
            emptyTip.setVisibility(View.VISIBLE);
            userRecycler.setVisibility(View.GONE);
        } else {
            emptyTip.setVisibility(View.GONE);
            userRecycler.setVisibility(View.VISIBLE);
        }
        //创建recycleViewAdapter
        if (userAdapter == null) {
            userAdapter = new RechargeUserAdapter(this,
                    displayedRecords, this, this);
            userRecycler.setAdapter(userAdapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, firstItemOffset);
            }
        } else {
            if (isLoadingMore) {
                if (length == 0) {
                    ToastUtils.showHint(this, "没有更多信息");
                } else {
                    // New rows are appended at the end. For example, 10 old rows plus 10 new ones
                    // make size 20, so 10 rows are inserted starting at index 10.
                    userAdapter.notifyItemRangeInserted(displayedRecords.size() - length, length);
                }
                isLoadingMore = false;
            } else {
                userAdapter.notifyDataSetChanged();
            }
        }
        // The request lock is released only after the list is updated, so a load-more cannot start
        // in the middle of this update.
        isRequesting = false;
    }
}
