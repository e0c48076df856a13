/*
 * Shows a paged, searchable list of users and hands the tapped user back to the calling screen as
 * its result. initView wires the views and scroll listeners, initData loads page 1 with an empty
 * keyword, and loadUsers sends request code 41 through the session's service helper, whose reply
 * arrives in onSuccess, onError or onTimeout. pageNumber, isLoadMore and isRequesting are shared
 * by search, refresh, load-more and those callbacks: a request only goes out while isRequesting is
 * false, and each handled reply for code 41 clears it again. showUsers either replaces the list
 * (first load, search, refresh) or appends to it (load-more), then tells the adapter which kind of
 * change happened.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.User;
import com.renreren.merchant.bean.letter.UsersData;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.UsersAdapter;

import toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

/**
 * The activity is its own network callback, click listener, refresh listener, load-more listener
 * and item listener, so every route into loading meets on the same paging fields.
 */
public class SearchUserActivity extends RenreRenBaseActivity implements  ResponseCallback,View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, EndlessScrollListener.OnLoadMoreListener,UsersAdapter.OnItemClickListener{

    // top views

    /**
     * loading progress bar
     */
    public ImageView loadingImageView;
    /**
     * toolbar layout
     */
    public RelativeLayout toolbarLayout;

    //title views
    /**
     * back icon
     */
    public ImageView backImageView;
    /**
     * the view for show title
     */
    public TextView titleTextView;
    /**
     * 搜索
     */
    public RelativeLayout keyWordLayout;
    /**
     * 搜索图标
     */
    public ImageView searchImageView;
    /**
     * 搜索关键词
     */
    public EditText searchEditText;

    /**
     * when data is empty
     */
    public LinearLayout emptyTipLayout;
    /**
     * the view for refresh users list
     */
    public SwipeRefreshLayout refreshLayout;
    /**
     * display users
     */
    public RecyclerView usersRecyclerView;
    /**
     * layout manager for ,usersRecyclerView
     */
    public LinearLayoutManager layoutManager;
    /**
     * ImageLoader instance for user
     */
    public ImageLoader imageLoader;
    /**
     * status bar helper
     */
    public StatusBarHelper statusBarHelper;
    /**
     * status bar height
     */
    public int statusBarHeight;
    /**
     * nav bar height(bottom height)
     */
    public int navBarHeight;

    /**
     * the page number for load data
     */
    public int pageNumber = 1;
    /**
     * the page size for load data
     */
    public int pageSize = 20;
    /**
     * is load more?
     */
    public boolean isLoadMore = false;
    /**
     * load data is requesting?
     */
    public boolean isRequesting = false;
    /**
     * the position of the first item
     */
    public int scrollOffset = 0;
    /**
     * the top value of the first item
     */
    public int scrollTop = 0;
    /**
     * 搜索关键词
     */
    public String keyword = "";


    /**
     * the adapter for usersRecyclerView
     */
    public UsersAdapter usersAdapter;
    /**
     * the users list
     */
    public ArrayList<User> users;

    /**
     * Called by the EndlessScrollListener. The page is advanced before the request, and each
     * failure path steps it back; for example, with page 1 shown it asks for page 2, and a timeout
     * returns pageNumber to 1.
     */
    @Override
    public void onLoadMore() {
        // Skipping while a request is out stops repeated scroll events from advancing pageNumber
        // several pages for one reply.
        if(!isRequesting){
            isLoadMore = true;
            pageNumber++;
            loadUsers(keyword);
        }
    }

    @Override
    public void onTimeout(int requestCode) {
        // The toast shows for any request code, before the check for this screen's code.
        ToastUtils.showToastRes(SearchUserActivity.this, R.string.conn_time_out);
        // Only request code 41 belongs to this screen; clearing isRequesting here is what lets the
        // next load go out after a timeout, and a failed load-more asks for the same page again.
        if (requestCode == 41) {
            if (isLoadMore) {
                pageNumber--;
                isLoadMore = false;
            }
            isRequesting = false;
        }
    }

    @Override
    public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object data) {
        if (requestCode == 41) { // 查询用户信息
            // The cast expects the service helper to deliver a UsersData for code 41.
            UsersData usersData = (UsersData) data;
            if (usersData != null) {
                String code = usersData.getCode();
                // Only code "0" counts as success; any other code or a null body releases the
                // request flags and steps a load-more's page back, and the list keeps what it
                // already shows.
                if (!StringUtils.isEmpty(code) && "0".equals(code)) {
                    // showUsers clears isRequesting itself, so returning here skips the reset
                    // below.
                    showUsers(usersData.getUsers());
                    return;
                }
            }
            if (isLoadMore) {
                pageNumber--;
            }
            isRequesting = false;
            isLoadMore = false;
        }
    }

    @Override
    public void initView() {
        // The layout must be set first, since every findViewById below reads from it.
        setContentView(R.layout.activity_search_user);
        loadingImageView = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView.setOnClickListener(this);
        titleTextView.setText("选择会员");
        keyWordLayout = (RelativeLayout) findViewById(R.id.keyWordRelativeLayout);
        searchImageView = (ImageView) findViewById(R.id.searchImageView);
        searchImageView.setOnClickListener(this);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        // The keyboard's search key runs the same search as the search icon; returning true
        // consumes that action, and any other action falls through to default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SearchUserActivity.this.search();
                    return true;
                }
                return false;
            }
        });
        emptyTipLayout = (LinearLayout) findViewById(R.id.tipForNothing);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        usersRecyclerView = (RecyclerView) findViewById(R.id.usersRecyclerView);
        if (layoutManager != null) {
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(SearchUserActivity.this);
        usersRecyclerView.setLayoutManager(layoutManager);
        // At the start of a drag, pull-to-refresh is enabled only when item 0 is fully visible, so
        // a downward swipe in mid-list scrolls instead of refreshing.
        usersRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                }
                // On every scroll state change the first attached child's adapter position and top
                // pixel offset are saved; showUsers restores them when it first creates the
                // adapter, for example scrollToPositionWithOffset(5, -30) if item 5 sat 30 px
                // above the top.
                View topView = layoutManager.getChildAt(0);
                if (topView != null) {
                    scrollTop = topView.getTop();
                    scrollOffset = layoutManager.getPosition(topView);
                }
            }
        });
        // Load-more is driven by this second listener, which reports back through onLoadMore.
        usersRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
    }

    @Override
    public void initData() {
        super.initData();
        // The image loader is taken from the application object, so the application context must
        // be the app's Application class or this cast fails.
        imageLoader = ((Application) this.getApplicationContext()).cacheHelper;
        statusBarHelper = new StatusBarHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        navBarHeight = statusBarHelper.getNavigationBarHeight();
        // This needs statusBarHeight from the lines above and toolbarLayout found in initView, so
        // initView must have run before initData.
        applyStatusBarStyle();
        keyword = "";
        // The first load asks for page 1 with no keyword, which lists users unfiltered.
        loadUsers(keyword);
    }

    @Override
    public void onError(int requestCode, int responseCode) {
        // Handles a failed request the same way as onTimeout, with a different toast.
        ToastUtils.showToastRes(SearchUserActivity.this, R.string.conn_time_failure);
        if (requestCode == 41) {
            if (isLoadMore) {
                pageNumber--;
                isLoadMore = false;
            }
            isRequesting = false;
        }
    }

    /**
     * when click item
     *
     * @param v    click views
     * @param data data for param
     */
    @Override
    public void onItemClick(View v, Object... data) {
        // The list position comes from the view's tag; the bounds check below ignores a tag that
        // points past the current list.
        int itemCurPosition = (int) v.getTag(R.id.user_list_curposition);
        if (users != null && users.size() > 0) {
            if (itemCurPosition < users.size()) {
                User user = (User) (users.get(itemCurPosition));
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The caller reads the chosen User back as a Serializable under
                // "userInfoChildData", and RESULT_OK plus finish returns it.
                bundle.putSerializable("userInfoChildData", user);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /***
     * 加载用户信息
     */
    public final void loadUsers(String searchKey) {
        // The loading image view and its drawable are passed on for the helper to show progress,
        // so that drawable must be an AnimationDrawable.
        if (!isRequesting) {
            // 显示加载进度
            getSession().serviceHelper.queryUsers(41, pageNumber, pageSize, searchKey, SearchUserActivity.this, loadingImageView, (AnimationDrawable) loadingImageView.getDrawable());
            // Set once the request is sent, this makes load-more, search and refresh wait until a
            // callback for code 41 clears it.
            isRequesting = true;

        }

    }

    /**
     * The status bar is first painted white and repainted black when getStatusBarMode returns 0.
     * The toolbar then gets a top margin equal to the status bar height, for example 72 px, so it
     * sits below the bar.
     */
    public final void applyStatusBarStyle() {
        // 设置状态栏的颜色
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getStatusBarMode(SearchUserActivity.this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        rParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(rParams);
    }

    /**
     * 搜索
     */
    public final void search(){
        // While a page is still loading the search does nothing and leaves the paging state alone.
        if (isRequesting) {
            return;
        }
        // Trimming keeps leading and trailing spaces out of the query; an empty box searches with
        // "" just like the first load.
        keyword = searchEditText.getText().toString().trim();
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        // A new search restarts at page 1 and replaces the list rather than appending.
        isLoadMore = false;
        pageNumber = 1;
        loadUsers(keyword);
    }
    @Override
    public void onClick(View v) {
        // The back icon closes with no result set; the search icon runs the same search as the
        // keyboard.
        int clickId = v.getId();
        switch (clickId) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchImageView: // 搜索
                search();
                break;
            default:
                break;
        }
    }
    /**
     * 显示数据
     *
     * @param usersList
     */
    public final void showUsers(List<User> usersList) {
        // An empty page steps pageNumber back so the next load-more asks for that page again; for
        // example, an empty reply to page 3 leaves pageNumber at 2, and the next scroll requests
        // page 3 once more.
        if (usersList == null || usersList.size() == 0) { // 如果没有更多数据，则恢复pageNum
            pageNumber = pageNumber - 1;
        }
        if (this.users == null) {
            this.users = new ArrayList<User>();
        }
        // Only load-more keeps the earlier items; every other load starts from an empty list.
        if (!isLoadMore) {
            this.users.clear();
        }
        int oldSize = 0;
        if (usersList != null) {
            // oldSize holds the number of items just received, not the list's earlier size.
            oldSize = usersList.size();
            this.users.addAll(usersList);
        }
        // With nothing to show, the empty tip replaces the whole refresh layout.
        if (this.users.size() == 0) {
            emptyTipLayout.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            emptyTipLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is created on the first reply, using this.users and this as item listener,
        // and the saved scroll position is restored at that time.
        if (usersAdapter == null) {
            usersAdapter = new UsersAdapter(SearchUserActivity.this, this.users, imageLoader,this);
            usersRecyclerView.setAdapter(usersAdapter);
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(scrollOffset, scrollTop);
            }
        } else {
            if (isLoadMore) { // 如果是加载更多
                if (oldSize == 0) {
                    ToastUtils.showToast(SearchUserActivity.this, "没有更多会员信息");
                } else {
                    // The new items sit at the end, so for 20 shown and 20 received users.size()
                    // is 40 and the range inserted starts at 20 with length 20.
                    usersAdapter.notifyItemRangeInserted(this.users.size() - oldSize, oldSize);
                }
                isLoadMore = false;
            } else { // 如果是刷新
                // A search or refresh replaced the contents, so the whole data set is reported as
                // changed.
                usersAdapter.notifyDataSetChanged();
            }
        }
        // Releasing the flag here lets the next search, refresh or load-more go out.
        isRequesting = false;
    }

    /**
     * The swipe spinner is stopped at once, leaving the loading image as the only progress shown.
     */
    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        }
        // While a page is still loading the refresh does nothing and leaves the paging state alone.
        if (isRequesting) {
            return;
        }
        isLoadMore = false;
        pageNumber = 1;
        // Refresh clears the keyword, so it reloads the unfiltered list from page 1 while the text
        // in the search box stays as typed.
        keyword = "";
        loadUsers(keyword);
    }

}
