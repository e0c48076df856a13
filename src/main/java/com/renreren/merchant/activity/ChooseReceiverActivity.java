/*
 * Lets the merchant search a paged member list, check members, and return them to the caller. The
 * result Intent carries the IDs comma-joined under "receiver" and the User objects under
 * "selectedUsers". requestUsers chooses between two service searches using the stored
 * "isJinguanjia" flag. Successful responses go through handleUsersResponse into handleUsers, which
 * either replaces the list or appends a page. Search, the search key and pull-to-refresh reset to
 * page 1 and replace the list. Reaching the end of the list advances pageNumber and appends.
 * Failures and empty pages move pageNumber back, so the same page is asked for again on the next
 * load.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.letter.UsersData;

import util.PrefsHelper;
import f4.StatusBarHelper;
import util.StringUtils;

import app.adapter.UserAdapter;

import toast.ToastUtils;

import ma.EndlessScrollListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qa.StatusBarUtils;

public class ChooseReceiverActivity extends RenreRenBaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        EndlessScrollListener.OnLoadMoreListener, ResponseCallback, UserAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    public RelativeLayout toolbarLayout;

    public ImageView backImageView;
    public TextView titleTextView;
    public AutoCompleteTextView searchEditText;
    public RecyclerView receiverRecyclerView;
    public UserAdapter userAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Button ensureButton;
    public ImageView loadingImageView;
    public ImageView searchImageView;

    public StatusBarHelper systemBarHelper;
    public int statusBarHeight;

    public boolean isSelectionMode;
    /**
     * 1-based. onLoadMore increments it before the request; a timeout, an error or an empty page
     * during load-more decrements it again.
     */
    public int pageNumber = 1;//请求页码，用于分页加载
    /**
     * Chooses between appending rows with notifyItemRangeInserted and replacing the list with
     * notifyDataSetChanged. handleUsers and the failure callbacks reset it to false.
     */
    public boolean isLoadingMore = false;//是否是加载更多，如果为true则不清除原来已加载的数据
    public String selectedUserIds ;//选择的订单联系人
    /**
     * Only onLoadMore sets this, so the guard blocks overlapping load-more calls but not a search
     * or refresh. It is cleared in handleUsersResponse and on failures with codes 20 and 74.
     */
    public boolean isLoading = false;//是否正在加载，防止重复请求
    public boolean hasMore = true;//后面是否还有数据
    public boolean isFirstLoad = true;//是否是第一次加载
    /**
     * This same list instance is given to UserAdapter once and is then cleared and filled in
     * place, followed by notify calls, so do not replace it with a new list.
     */
    public List<User> users;
    public List<User> selectedUsers;

    public PrefsHelper sharedPreferences;// 存储工具类

    /**
     * 是否为金管家模式
     */
    public boolean jinguanjiaMode = false;

    @Override
    public void onItemClick(View view, String itemValue) {

    }

    /**
     * For example, on page 1 a scroll to the end sets pageNumber to 2 and requests that page for
     * appending.
     */
    @Override
    public void onLoadMore() {
        if(isLoading){
            return;
        }
        isLoadingMore = true;//正在加载更多
        isLoading = true;
        pageNumber += 1;
        requestUsers();
    }

    @Override
    public void onTimeout(int requestCode) {
        ToastUtils.showRes(this, R.string.conn_time_out); // 连接超时
        // Rolling back means the next scroll asks for the same page again; for example, a failed
        // move from page 2 to page 3 returns to 2.
        if(isLoadingMore){
            pageNumber -= 1;
            isLoadingMore = false;
        }
        switch (requestCode){
            case 20:
                hasMore = false;
                isLoading = false;
                break;
            case 74:
                hasMore = false;
                isLoading = false;
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object response) {
        switch (requestCode){
            case 20:
                    handleUsersResponse(response);
                break;
            case 74:
                handleUsersResponse(response);
                break;
        }
    }

    @Override
    public void initData() {
        // titleTextView and toolbarLayout are looked up in initView, which has to run before this.
        // The first page is requested straight after the status bar setup.
        super.initData();
        sharedPreferences = PrefsHelper.getInstance(this, "wushangmerchant");// 设置存储文件名称
        jinguanjiaMode = sharedPreferences.getBoolean("isJinguanjia", false);
        systemBarHelper = new StatusBarHelper(this);
        statusBarHeight = systemBarHelper.getStatusBarHeight();
        titleTextView.setText("选择会员");
        applyStatusBarPadding();
        requestUsers();
    }

    //请求数据（两种模式）
    public final void requestUsers(){
        // The mode is read once in initData, so changing the stored flag has no effect until the
        // screen is recreated.
        if(jinguanjiaMode) {
            sendRequest(74);//金管家请求
        }else {
            sendRequest(20);//原有请求
        }
    }

    @Override
    public void onError(int requestCode, int flag) {
        ToastUtils.showRes(this, R.string.get_data_error); // 数据异常
        if(isLoadingMore){
            pageNumber -= 1;
            isLoadingMore = false;
        }
        switch (requestCode){
            case 20:
                hasMore = false;
                isLoading = false;
                break;
            case 74:
                hasMore = false;
                isLoading = false;
                break;
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_choose_receiver);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        searchEditText = (AutoCompleteTextView) findViewById(R.id.searchEditText);
        searchEditText.setOnEditorActionListener(this);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        // 为下拉刷新线条设置颜色
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        receiverRecyclerView = (RecyclerView) findViewById(R.id.receiverRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        receiverRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is enabled only when a drag starts with the first item fully visible, so
        // a downward pull in the middle of the list scrolls instead of refreshing.
        receiverRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    int cur = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (cur == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });
        // Receives this activity as its OnLoadMoreListener, which is the path into onLoadMore.
        receiverRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
        ensureButton = (Button) findViewById(R.id.ensureButton);
        ensureButton.setOnClickListener(this);
    }

    /**
     * Same status bar handling as in CardVoucherDetailActivity: white first, black when
     * setLightStatusBar returns 0, then the toolbar gets a top margin of statusBarHeight.
     */
    public final void applyStatusBarPadding() {
        StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0xFF, 0xFF, 0xFF), statusBarHeight);
        if(StatusBarUtils.setLightStatusBar(this) == 0){
            StatusBarUtils.setStatusBarColor(this, this, 0xFF, Color.argb(0xFF, 0x00, 0x00, 0x00), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Replaces or appends rows depending on isLoadingMore; a replace also clears the previous
     * selection. An empty page moves pageNumber back by one, but never below 0. For example, an
     * empty page 3 during load-more leaves pageNumber at 2, so the next scroll requests page 3
     * again. When rows are appended, notifyItemRangeInserted starts at the old size: 20 existing
     * rows plus 20 new ones insert at position 20, count 20.
     */
    public final void handleUsers(List<User> usersData){
        if(usersData == null || usersData.size() == 0){
            if(pageNumber > 0) {
                pageNumber -= 1;
            }
        }
        if(users == null){
            users = new ArrayList<>();
        }
        if(selectedUsers == null){
            selectedUsers = new ArrayList<>();
        }
        if (!isLoadingMore) {//不是加载更多，清空
            users.clear();
            selectedUsers.clear();
        }
        int addSize = 0;
        if(usersData != null) {
            users.addAll(usersData);
            addSize = usersData.size();
        }
        if(users.size() == 0){
            receiverRecyclerView.setVisibility(View.GONE);
        }else {
            receiverRecyclerView.setVisibility(View.VISIBLE);
        }
        if(userAdapter == null){
            userAdapter = new UserAdapter(this, users, this);
            receiverRecyclerView.setAdapter(userAdapter);
        }else {
            // The "no more" toast and the isLoadingMore reset happen only once the adapter exists;
            // the first batch just creates it.
            if(isLoadingMore){
                if(addSize == 0){
                    ToastUtils.show(this, "没有更多订单");
                }else {
                    userAdapter.notifyItemRangeInserted((users.size() - addSize), addSize);
                }
                isLoadingMore = false;
            }else {
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    //处理数据
    public final void handleUsersResponse(Object response){
        UsersData responseData = (UsersData) response;
        // Cleared before the result is checked, so a failed or empty response also lets the next
        // load-more go ahead.
        isLoading = false;
        // Anything other than code "0" with at least one user clears the list and the selections,
        // except that during load-more a code "0" response goes to handleUsers, so an empty later
        // page reaches the empty-page handling there.
        if(responseData.getCode() != null && responseData.getCode().equals("0")
                && (isLoadingMore || (responseData.getUsers() != null && responseData.getUsers().size() > 0))) {
            handleUsers(responseData.getUsers());
        }else {
            if(users != null) {
                users.clear();
            }
            if(selectedUsers != null) {
                selectedUsers.clear();
            }
            if(userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both branches ask for page pageNumber with 20 rows, filtered by the current search text.
     */
    public void sendRequest(int flag) {
        switch (flag){
            case 20:
                getApp().serviceHelper.searchUsers(20, getApp().loginUser.getMerchantId(), searchEditText.getText().toString(), pageNumber, 20, this);
                break;
            case 74:
                getApp().serviceHelper.searchMembers(20, pageNumber, 20, searchEditText.getText().toString(), this, null, null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if(viewId == R.id.backImageView){
            finish();
        }else if(viewId == R.id.ensureButton){
            if(users == null){
                return;
            }
            if(selectedUsers == null){
                selectedUsers = new ArrayList<>();
            }
            selectedUserIds = "";
            for (int i = 0; i < users.size(); i++){
                if(users.get(i).isChecked()){
                    selectedUserIds += users.get(i).getUserId();
                    selectedUserIds += ",";
                    selectedUsers.add(users.get(i));
                }
            }
            if(!StringUtils.isEmpty(selectedUserIds)){
                selectedUserIds = selectedUserIds.substring(0, selectedUserIds.length() - 1);
                Intent resultData = new Intent();
                resultData.putExtra("receiver", selectedUserIds);
                resultData.putExtra("selectedUsers", (Serializable) selectedUsers);
                setResult(RESULT_OK, resultData);
            }
            finish();
        }else if(viewId == R.id.searchImageView){
            // Toggles the soft keyboard, then runs a fresh search from page 1 that replaces the
            // list.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            isLoadingMore = false;
            pageNumber = 1;
            requestUsers();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is the value of EditorInfo.IME_ACTION_SEARCH. Returning true consumes the key so the
        // editor does not handle it further.
        if (actionId == 3
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
            isLoadingMore = false;
            pageNumber = 1;
            requestUsers();
            return true;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, before any data arrives; the reload then replaces the
        // list from page 1.
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoadingMore = false;//不是加载更多
        pageNumber = 1;//第一页
        requestUsers();
    }
}
