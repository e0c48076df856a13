/*
 * Lists the merchant's members page by page so several can be checked as message receivers, then
 * returns the checked ones to the caller. loadUsers asks serviceHelper for one page of pageSize
 * users with flag 20, filtered by keyword. onSuccess passes the page to showUsers, which either
 * replaces users or, after onLoadMore, appends to it, then updates the adapter. page, loading and
 * loadMore are shared by all of these: loading blocks overlapping requests, and a failed load-more
 * steps page back. Search, pull to refresh and the scroll listener all start requests, and the OK
 * button gathers the checked users into the result.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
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

import app.adapter.UserAdapter;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.letter.UsersData;
import com.renreren.merchant.bean.person.Login;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import listener.LoadMoreScrollListener;

import retrofit2.Response;

import toast.ToastUtils;

import app.imaging.StatusBarUtil;

import util.ScreenHelper;
import util.StringUtils;

/**
 * 选择接收站内信的会员
 */

public class ChooseReceiverActivityV2 extends RenreRenBaseActivity
        implements View.OnClickListener, TextView.OnEditorActionListener, LoadMoreScrollListener.LoadMoreListener, ResponseCallback, SwipeRefreshLayout.OnRefreshListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public RelativeLayout searchLayout;
    public ImageView searchImageView;
    public EditText searchEditText;
    public RecyclerView resultRecyclerView;
    public UserAdapter userAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyTipLayout;
    public LinearLayoutManager layoutManager;
    public TextView okBtnTextView;
    public ScreenHelper screenHelper;

    public int screenWidth;
    public int statusBarHeight;

    /**
     * users holds every row shown across the loaded pages and backs the adapter; allUsers is only
     * the latest page from the server.
     */
    public List<User> users;
    public List<User> allUsers;
    public List<User> selectedUsers;
    public String merchantId;
    public String keyword = "";
    /**
     * One-based page index; it is advanced before a load-more request and never allowed below 1.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * True while the pending request is a load-more, so its results are appended rather than
     * replacing the list.
     */
    public boolean loadMore = false;

    /**
     * True while a user request is pending; loadUsers sends nothing while it is set.
     */
    public boolean loading = false;

    /**
     * Comma-separated ids of the checked users, rebuilt each time OK is tapped.
     */
    public String selectedIds;

    /**
     * Loads the first page with the initial keyword; titleTextView must already be bound by
     * initView.
     */
    @Override
    public void initData() {
        super.initData();
        titleTextView.setText("选择会员");
        loadUsers();
    }

    /**
     * The scroll listener shares the list's layout manager and calls back into onLoadMore through
     * the LoadMoreListener interface.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_receiver_v2);

        toolbarLayout = this.findViewById(R.id.toolbarRelativeLayout);
        backImageView = this.findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = this.findViewById(R.id.titleTextView);

        searchLayout = this.findViewById(R.id.searchLayout);
        searchImageView = this.findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = this.findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);

        resultRecyclerView = this.findViewById(R.id.resultRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        resultRecyclerView.setLayoutManager(layoutManager);
        resultRecyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));

        swipeRefreshLayout = this.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        emptyTipLayout = this.findViewById(R.id.tipForNothing);

        okBtnTextView = this.findViewById(R.id.okBtnTextView);
        okBtnTextView.setOnClickListener(this);

        applyLayoutSizes();
    }

    @Override
    public void onLoadMore() {
        if(!loading){
            loadMore = true;
            // The page is advanced before the request. A failed request steps it back through
            // revertLoadMorePage.
            page += 1;
            loadUsers();
        }
    }

    /**
     * OK collects the checked users from users, which holds the rows loaded so far, and joins
     * their ids with commas; checked ids 7 and 9 give "7,9". The result is set only when
     * selectedIds ends up non-empty; otherwise the page closes with RESULT_CANCELED.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.backImageView) {
            goBack();
        }else if (id == R.id.okBtnTextView) {
            if(selectedUsers == null){
                selectedUsers = new ArrayList<User>();
            }
            selectedIds = "";
            if(users != null && users.size() > 0){
                for(int i = 0; i < users.size(); i++){
                    User user = users.get(i);
                    if(user != null){
                        if(user.isChecked()){
                            // The separator goes before every id except the first.
                            if(!StringUtils.isEmpty(selectedIds)){
                                selectedIds += ",";
                            }
                            selectedIds += user.getUserId();
                            selectedUsers.add(user);
                        }
                    }
                }
            }
            if(!StringUtils.isEmpty(selectedIds)){
                Intent intent = new Intent();
                intent.putExtra("receiver", selectedIds);
                intent.putExtra("selectedUsers", (Serializable) selectedUsers);
                setResult(Activity.RESULT_OK, intent);
            }

            finish();
        }
    }

    /**
     * Runs a search on the keyboard's search action or the search key. Returning true consumes the
     * event; any other action falls through.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)){
            // A new search starts at page 1 and resets both flags so its results replace the list.
            page = 1;
            // Clearing loading lets the search go out even while an earlier request is still
            // pending.
            loading = false;
            loadMore = false;

            // Toggles the soft keyboard, which is showing while the search is typed, before the
            // keyword is read.
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            keyword = searchEditText.getText().toString();
            loadUsers();
            return true;
        }
        return false;
    }

    /**
     * 设置窗口大小
     */
    public final void applyLayoutSizes(){
        // Scaled from a 750-unit design width. On a 1080-pixel screen the search bar is
        // 1080*680/750 = 979 pixels wide (979.2 truncated) and 122 high. The edit text is 849 wide
        // and the square search icon is 122.
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getWidth();

        statusBarHeight = screenHelper.getStatusBarHeight();
        // The status bar colour is set to fully transparent white, then to fully transparent black
        // when applyDarkStatusBar returns 0.
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        int mode = StatusBarUtil.applyDarkStatusBar(this);//param1:Activity对象
        if (mode == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        layoutParams.width = screenWidth * 680 / 750;
        layoutParams.height = screenWidth * 85 / 750;
        layoutParams.setMargins(screenWidth * 35 / 750, 0, screenWidth * 35 / 750, 0);
        searchLayout.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) searchEditText.getLayoutParams();
        layoutParams.width = screenWidth * 590 / 750;
        layoutParams.height = screenWidth * 85 / 750;
        searchEditText.setLayoutParams(layoutParams);

        layoutParams = (RelativeLayout.LayoutParams) searchImageView.getLayoutParams();
        layoutParams.width = screenWidth * 85 / 750;
        layoutParams.height = screenWidth * 85 / 750;
        searchImageView.setPadding(screenWidth * 15 / 750, screenWidth * 15 / 750, screenWidth * 20 / 750, screenWidth * 15 / 750);
        searchImageView.setLayoutParams(layoutParams);

        // The OK button is 720 by 122 pixels on a 1080-pixel screen, with 43 pixels above and 86
        // below.
        layoutParams = (RelativeLayout.LayoutParams) okBtnTextView.getLayoutParams();
        layoutParams.width = screenWidth * 500 / 750;
        layoutParams.height = screenWidth * 85 / 750;
        layoutParams.setMargins(0, screenWidth * 30 / 750, 0, screenWidth * 60 / 750);
        okBtnTextView.setLayoutParams(layoutParams);
    }

    /**
     * Back is consumed and closes the page without a result, unlike OK.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles only flag 20, whose result arrives already parsed as UsersData. Code "0" passes the
     * page to showUsers, which clears loading. A null result, an empty code or any other code
     * shows an error toast and the empty tip, hides the list even if earlier pages were loaded,
     * and rolls back a load-more page.
     */
    @Override
    public void onSuccess(int requestFlag, Response requestObject, Object resultDate) {
        if(requestFlag == 20){
            UsersData usersData = (UsersData) resultDate;
            if(usersData != null){
                String code = usersData.getCode();
                if(!StringUtils.isEmpty(code)){
                    if("0".equals(code)){
                        // Clearing the previous page list does not empty users, because showUsers
                        // copied its references into users with addAll.
                        if(allUsers != null){
                            allUsers.clear();
                        }
                        allUsers = usersData.getUsers();

                        showUsers(allUsers);
                    }else{
                        ToastUtils.showError(this, "获取商家列表信息失败，请联系管理员");

                        resultRecyclerView.setVisibility(View.GONE);
                        emptyTipLayout.setVisibility(View.VISIBLE);

                        loading = false;
                        revertLoadMorePage();
                    }
                }else{
                    ToastUtils.showError(this, "获取商家列表信息失败，请联系管理员");

                    resultRecyclerView.setVisibility(View.GONE);
                    emptyTipLayout.setVisibility(View.VISIBLE);

                    loading = false;
                    revertLoadMorePage();
                }
            }else{
                ToastUtils.showError(this, "获取会员列表信息失败，请联系管理员");

                resultRecyclerView.setVisibility(View.GONE);
                emptyTipLayout.setVisibility(View.VISIBLE);

                loading = false;
                revertLoadMorePage();
            }
        }
    }

    /**
     * Unlike onSuccess, failure and error do not check the flag. They clear loading and undo a
     * load-more page step without showing a message.
     */
    @Override
    public void onFailure(int requestFlag) {
        loading = false;
        revertLoadMorePage();
    }

    @Override
    public void onError(int requestFlag, int errorCode) {
        loading = false;
        revertLoadMorePage();
    }

    /**
     * Steps page back only when the failed request was a load-more; a failed load of page 3 leaves
     * page at 2, so the next scroll asks for page 3 again. page never goes below 1, and loadMore
     * is cleared.
     */
    private void revertLoadMorePage(){
        if(loadMore){
            page -= 1;
            if(page <= 0){
                page = 1;
            }
            loadMore = false;
        }
    }

    /**
     * Stops the spinner at once, then reloads page 1 with the current keyword, replacing the list.
     * Clearing loading lets the request go out even while another is pending.
     */
    @Override
    public void onRefresh() {
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        page = 1;
        loading = false;
        loadMore = false;
        loadUsers();
    }

    /**
     * Without a logged-in user or merchant id it shows an error toast and closes the page. loading
     * is set once the request is handed to serviceHelper, and it blocks further loads until a
     * callback clears it.
     */
    public final void loadUsers(){
        Login login = getApp().loginUser;
        if(login != null){
            merchantId = login.getMerchantId();
            if(!StringUtils.isEmpty(merchantId)){
                if(!loading){
                    getApp().serviceHelper.requestUsers(20, merchantId, keyword, page, pageSize, this);
                    loading = true;
                }
            }else{
                ToastUtils.showError(this, "请先登录");
                finish();
            }
        }else{
            ToastUtils.showError(this, "请先登录");
            finish();
        }
    }

    /**
     * An empty page steps page back, to no less than 1, so the next load-more asks for the same
     * page again.
     */
    public final void showUsers(List<User> refreshData){
        if(refreshData == null || refreshData.size() == 0){
            page -= 1;
            if(page <= 0){
                page = 1;
            }
        }
        if(users == null){
            users = new ArrayList<User>();
        }
        // A fresh load, search or refresh replaces the rows; a load-more appends to them.
        if(!loadMore){
            users.clear();
        }
        int currentAddCount = 0;
        if(refreshData != null){
            users.addAll(refreshData);
            currentAddCount = refreshData.size();
        }

        if(users.size() == 0){
            emptyTipLayout.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
        }else{
            emptyTipLayout.setVisibility(View.GONE);
            resultRecyclerView.setVisibility(View.VISIBLE);
        }

        // The first result creates the adapter over users; later results only notify it.
        if(userAdapter == null){
            userAdapter = new UserAdapter(this, users);
            resultRecyclerView.setAdapter(userAdapter);
        }else{
            if(loadMore){
                if(currentAddCount == 0){
                    ToastUtils.show(this, "没有更多商家信息");
                }else{
                    // Only the new tail is announced: with 20 rows shown and 20 more appended,
                    // users has 40 rows and the range starts at 40 - 20 = 20 with count 20.
                    userAdapter.notifyItemRangeInserted(users.size() - currentAddCount, currentAddCount);
                }
                loadMore = false;
            }else{
                userAdapter.notifyDataSetChanged();
            }
        }

        loading = false;
    }

    public final void goBack(){
        finish();
    }
}
