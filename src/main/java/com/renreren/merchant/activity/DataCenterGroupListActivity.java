/*
 * Lets the user pick a group from a tree that is loaded one level at a time. Each level is an
 * inflated panel with a search box, a pull-to-refresh list and endless scrolling, and the panels
 * are stacked in groupLayout. Per-level state lives in parallel lists indexed by level, plus a map
 * of loaded records, and currentLevel tells onSuccess which level a response belongs to. Every
 * fetch goes through requestGroupList, and the requesting flag lets only one request run at a
 * time; the flag is cleared when a response is handled or fails. Tapping an item that has children
 * drops all deeper levels and requests the children, while tapping an item flagged "Y" returns it
 * to the caller as the activity result.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renreren.merchant.bean.guoguang.DataCenterGroupData;
import com.renreren.merchant.bean.guoguang.GuoGuangTemplate;
import com.renreren.merchant.bean.person.Login;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.DataCenterGroupAdapter;

import toast.ToastUtils;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the network callback, click listener, editor listener and item listener for every
 * level at once, so each handler reads its level from the data_center_group_level view tag.
 */
public class DataCenterGroupListActivity extends RenreRenBaseActivity implements ResponseCallback, View.OnClickListener, TextView.OnEditorActionListener, DataCenterGroupAdapter.OnGroupItemListener {

    public StatusBarHelper displayHelper;
    public int statusBarHeight;
    public Login login;
    /**
     * requestGroupList sends nothing while this is empty.
     */
    public String merchantId;

    //中间变量
    public int currentLevel = 0;
    /**
     * Set by search and refresh so onSuccess reuses the level's existing panel and bindGroupList
     * replaces its rows; bindGroupList clears it.
     */
    public boolean searching = false;
    /**
     * Set by endless scrolling so bindGroupList appends the new page instead of replacing the
     * rows.
     */
    public boolean loadingMore = false;
    /**
     * True from the moment requestGroupList sends until the reply is handled or fails. While it is
     * true, new requests are dropped and user input does not move currentLevel.
     */
    public boolean requesting = false;
    /**
     * Number of rows asked for per page.
     */
    public int pageSize = 30;

    //控件
    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;

    /**
     * Holds one inflated panel per level, in level order.
     */
    public LinearLayout groupLayout;

    public LayoutInflater inflater;
    /**
     * Per-level widgets: index i belongs to level i, which holds only while panels are appended
     * and truncated together with these lists.
     */
    public ArrayList<View> itemViews;
    public ArrayList<ImageView> searchImageViews;
    public ArrayList<EditText> searchEditTexts;
    public ArrayList<SwipeRefreshLayout> swipeRefreshLayouts;
    public ArrayList<RecyclerView> recyclerViews;
    public ArrayList<DataCenterGroupAdapter> adapters;

    /**
     * Page last requested for each level.
     */
    public ArrayList<Integer> pageNumbers;
    /**
     * Parent group code for each level, sent with every request for that level; level 0 uses an
     * empty code.
     */
    public ArrayList<String> groupCodes;
    /**
     * Search text for each level, kept so that scrolling and refresh reuse the active filter.
     */
    public ArrayList<String> searchNames;
    /**
     * Records shown at each level, keyed by level; the same list object is handed to that level's
     * adapter.
     */
    public Map<Integer, List<DataCenterGroupData>> dataByLevel;

    /**
     * Handles responses for request id 129 only. A null body, an empty code or any code other than
     * "0" shows the server message, or a default text, and closes the screen. Code "0" picks or
     * builds the level's panel, binds the records and re-arms pull-to-refresh.
     */
    @Override
    public void onSuccess(int requestId, retrofit2.Response rawResponse, Object respObject) {
        if (requestId == 129) {
            GuoGuangTemplate template = (GuoGuangTemplate) respObject;
            if (template != null) {
                String code = template.getCode();
                if (StringUtils.isEmpty(code)) {
                    String message = template.getMsg();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.showToast(this, message);
                    } else {
                        ToastUtils.showToast(this, "暂无柜组信息");
                    }
                    requesting = false;
                    finish();
                    return;
                }
                if ("0".equals(code)) {
                    View itemView;
                    // Search and load-more reuse the panel at currentLevel. A drill-down arrives
                    // with currentLevel still at the tapped level: with panels cut back to just
                    // panel 0, currentLevel 0 gives 0 + 1 < 1 false, so a new panel is inflated
                    // and currentLevel becomes 1.
                    if (itemViews != null && itemViews.size() > 0) {
                        if (loadingMore || searching) {
                            // Shows an error toast and binds nothing when currentLevel has no
                            // panel.
                            if (currentLevel >= itemViews.size()) {
                                ToastUtils.showToast(this, "发生未知错误");
                                return;
                            }
                            itemView = itemViews.get(currentLevel);
                        } else {
                            if (currentLevel + 1 < itemViews.size()) {
                                itemView = itemViews.get(currentLevel);
                            } else {
                                itemView = inflater.inflate(R.layout.item_data_center_group_list, null);
                                groupLayout.addView(itemView);
                                itemViews.add(itemView);
                                currentLevel = itemViews.size() - 1;
                            }
                        }
                    } else {
                        // The first response builds panel 0.
                        itemView = inflater.inflate(R.layout.item_data_center_group_list, null);
                        groupLayout.addView(itemView);
                        itemViews.add(itemView);
                        currentLevel = itemViews.size() - 1;
                    }

                    ImageView searchImageView;
                    EditText searchEditText;
                    RecyclerView recyclerView = null;
                    SwipeRefreshLayout swipeRefreshLayout;
                    // Existing panels already have their widgets and listeners; bindGroupList
                    // needs only the RecyclerView taken from the list at currentLevel.
                    if (searching || loadingMore) {
                        if (searchImageViews != null && searchImageViews.size() > 0 && currentLevel < searchImageViews.size()) {
                            searchImageView = searchImageViews.get(currentLevel);
                        }
                        if (searchEditTexts != null && searchEditTexts.size() > 0 && currentLevel < searchEditTexts.size()) {
                            searchEditText = searchEditTexts.get(currentLevel);
                        }
                        if (recyclerViews != null && recyclerViews.size() > 0 && currentLevel < recyclerViews.size()) {
                            recyclerView = recyclerViews.get(currentLevel);
                        }
                        if (swipeRefreshLayouts != null && swipeRefreshLayouts.size() > 0 && currentLevel < swipeRefreshLayouts.size()) {
                            swipeRefreshLayout = swipeRefreshLayouts.get(currentLevel);
                        }
                    } else {
                        // A new panel. Each widget is tagged with its level so the shared
                        // listeners know which level fired, and it is appended so that its index
                        // equals the level.
                        searchImageView = (ImageView) itemView.findViewById(R.id.searchImageView);
                        searchImageView.setTag(R.id.data_center_group_level, currentLevel);
                        searchImageView.setOnClickListener(this);
                        searchImageViews.add(searchImageView);

                        searchEditText = (EditText) itemView.findViewById(R.id.searchEditText);
                        searchEditText.setTag(R.id.data_center_group_level, currentLevel);
                        searchEditText.setOnEditorActionListener(this);
                        searchEditTexts.add(searchEditText);

                        recyclerView = (RecyclerView) itemView.findViewById(R.id.groupRecyclerView);
                        recyclerViews.add(recyclerView);

                        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setTag(R.id.data_center_group_level, currentLevel);
                        final RecyclerView listView = recyclerView;
                        // Endless scrolling. When the end is reached and no request is running,
                        // this bumps the level's page and requests it with the level's stored code
                        // and search text; for example, page 1 becomes 2 after the first 30 rows.
                        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, new EndlessScrollListener.OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                int level = (int) listView.getTag(R.id.data_center_group_level);
                                if (!requesting) {
                                    currentLevel = level;
                                    searching = false;
                                    loadingMore = true;
                                    if (pageNumbers != null && pageNumbers.size() > 0 && currentLevel < pageNumbers.size()) {
                                        int pageNumber = pageNumbers.get(currentLevel);
                                        pageNumber++;
                                        pageNumbers.set(currentLevel, pageNumber);
                                        String groupCode = "";
                                        String searchName = "";
                                        if (groupCodes != null && groupCodes.size() > 0 && currentLevel < groupCodes.size()) {
                                            groupCode = groupCodes.get(currentLevel);
                                        }
                                        if (searchNames != null && searchNames.size() > 0 && currentLevel < searchNames.size()) {
                                            searchName = searchNames.get(currentLevel);
                                        }
                                        requestGroupList(searchName, groupCode, pageNumber);
                                    }
                                }
                            }
                        }));
                    }
                    // Runs after the panel's lists are in place, since bindGroupList looks up
                    // adapters and pages by currentLevel.
                    bindGroupList(template.getRecordList(), recyclerView);

                    //下拉刷新
                    swipeRefreshLayout = (SwipeRefreshLayout) itemView.findViewById(R.id.swipeRefreshLayout);
                    // The tag and listener are set again on every success, so the refresh handler
                    // always reads the panel's current level.
                    swipeRefreshLayout.setTag(R.id.data_center_group_level, currentLevel);
                    final SwipeRefreshLayout refreshLayout = swipeRefreshLayout;
                    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // The spinner is stopped at once, so a refresh shows no progress while
                            // the request runs.
                            if (refreshLayout != null) {
                                if (refreshLayout.isRefreshing()) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                            // A refresh reloads page 1 of the level with its current code and
                            // search text, and the rows are replaced because loadingMore is false.
                            if (!requesting) {
                                int level = (int) refreshLayout.getTag(R.id.data_center_group_level);
                                currentLevel = level;
                                searching = true;
                                loadingMore = false;
                                if (pageNumbers != null && pageNumbers.size() > 0 && currentLevel < pageNumbers.size()) {
                                    pageNumbers.set(currentLevel, 1);
                                }
                                String groupCode = "";
                                String searchName = "";
                                if (groupCodes != null && groupCodes.size() > 0 && currentLevel < groupCodes.size()) {
                                    groupCode = groupCodes.get(currentLevel);
                                }
                                if (searchNames != null && searchNames.size() > 0 && currentLevel < searchNames.size()) {
                                    searchName = searchNames.get(currentLevel);
                                }
                                requestGroupList(searchName, groupCode, 1);
                            }
                        }
                    });
                    swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
                } else {
                    String message = template.getMsg();
                    if (!StringUtils.isEmpty(message)) {
                        ToastUtils.showToast(this, message);
                    } else {
                        ToastUtils.showToast(this, "暂无柜组信息");
                    }
                    requesting = false;
                    finish();
                }
            } else {
                ToastUtils.showToast(this, "暂无柜组信息");
                requesting = false;
                finish();
            }
        }
    }

    /**
     * Clears requesting so the next search, scroll or tap can send again; searching and
     * loadingMore keep their values.
     */
    @Override
    public void onTimeout(int requestId) {
        ToastUtils.showToastRes(this, R.string.conn_time_out);
        requesting = false;
    }

    @Override
    public void onError(int requestId, int errorCode) {
        ToastUtils.showToastRes(this, R.string.get_data_error);
        requesting = false;
    }

    /**
     * Resets all per-level state so each run starts from level 0. It uses titleTextView and
     * toolbarLayout, so initView must have run first. Without a logged-in user the screen closes
     * before any request is sent; otherwise level 0 is seeded and fetched.
     */
    @Override
    public void initData() {
        super.initData();
        inflater = LayoutInflater.from(this);

        if (itemViews == null) {
            itemViews = new ArrayList<>();
        } else {
            itemViews.clear();
        }
        if (searchImageViews == null) {
            searchImageViews = new ArrayList<>();
        } else {
            searchImageViews.clear();
        }
        if (searchEditTexts == null) {
            searchEditTexts = new ArrayList<>();
        } else {
            searchEditTexts.clear();
        }
        if (pageNumbers == null) {
            pageNumbers = new ArrayList<>();
        } else {
            pageNumbers.clear();
        }
        if (groupCodes == null) {
            groupCodes = new ArrayList<>();
        } else {
            groupCodes.clear();
        }
        if (searchNames == null) {
            searchNames = new ArrayList<>();
        } else {
            searchNames.clear();
        }
        if (swipeRefreshLayouts == null) {
            swipeRefreshLayouts = new ArrayList<>();
        } else {
            swipeRefreshLayouts.clear();
        }
        if (recyclerViews == null) {
            recyclerViews = new ArrayList<>();
        } else {
            recyclerViews.clear();
        }
        if (adapters == null) {
            adapters = new ArrayList<>();
        } else {
            adapters.clear();
        }
        if (dataByLevel == null) {
            dataByLevel = new HashMap<>();
        } else {
            dataByLevel.clear();
        }

        login = getAppData().loginUser;
        if (login == null) {
            ToastUtils.showToast(this, "请先登录");
            finish();
            return;
        }
        merchantId = login.getMerchantId();

        displayHelper = new StatusBarHelper(this);
        statusBarHeight = displayHelper.getStatusBarHeight();

        titleTextView.setText("选择柜组");
        setupStatusBar();

        // Seeds index 0 of the parallel lists with page 1, an empty code and an empty search text;
        // onSuccess and the listeners look these up by level.
        pageNumbers.add(1);
        groupCodes.add("");
        searchNames.add("");
        requestGroupList("", "", 1);
    }

    /**
     * Inflates the layout and finds the fixed views; the per-level panels are added later by
     * onSuccess.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_data_center_group_list);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView.setOnClickListener(this);

        groupLayout = (LinearLayout) findViewById(R.id.groupLinearLayout);
    }

    /**
     * The search icon starts a search for its tagged level, using the trimmed text of that level's
     * EditText.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.backImageView:
                finish();
                break;
            case R.id.searchImageView:
                int level = (int) view.getTag(R.id.data_center_group_level);
                // currentLevel is moved only when no request is running, so a response still on
                // its way binds to the level that sent it.
                if (!requesting) {
                    currentLevel = level;
                }
                if (searchEditTexts != null && searchEditTexts.size() > 0 && level < searchEditTexts.size()) {
                    EditText editText = searchEditTexts.get(level);
                    String editStr = editText.getText().toString().trim();
                    searchGroups(level, editStr);
                }
                break;
        }
    }

    /**
     * Any editor action on a level's search box searches that level. Returning false leaves the
     * event unconsumed, so the default handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int level = (int) v.getTag(R.id.data_center_group_level);
        if (!requesting) {
            currentLevel = level;
        }
        String editStr = v.getText().toString().trim();
        searchGroups(level, editStr);
        return false;
    }

    /**
     * Sends request 129 for page pageNumber, with pageSize rows, filtered by name and parent code.
     * Nothing is sent while another request is running, and requesting stays true until a handler
     * clears it.
     */
    public final void requestGroupList(String name, String code, int pageNumber) {
        if (!StringUtils.isEmpty(merchantId)) {
            if (!requesting) {
                requesting = true;
                getAppData().serviceHelper.getDataCenterGroupList(129, merchantId, "", name, code, pageNumber, pageSize, this, null, null);
            }
        }
    }

    public final void setupStatusBar() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);

        // fall back to a dark status bar when light mode could not be applied
        if (StatusBarUtils.setStatusBarLightMode(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        // Pushes the toolbar down by the status bar height so it is not drawn under the bar.
        RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        tlp.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(tlp);
    }

    /**
     * Does nothing while a request is running. It resets the page of currentLevel to 1, stores the
     * search text at the given level and requests page 1 under that level's parent code. The
     * searching flag makes onSuccess reuse the panel and bindGroupList replace its rows.
     */
    public final void searchGroups(int level, String searchStr) {
        if (requesting) {
            return;
        }
        searching = true;
        loadingMore = false;
        String groupCode = "";
        if (pageNumbers != null && pageNumbers.size() > 0 && currentLevel < pageNumbers.size()) {
            pageNumbers.set(currentLevel, 1);
        }
        if (groupCodes != null && groupCodes.size() > 0 && currentLevel < groupCodes.size()) {
            groupCode = groupCodes.get(currentLevel);
        }
        if (searchNames != null && searchNames.size() > 0 && level < searchNames.size()) {
            searchNames.set(level, searchStr);
        }
        requestGroupList(searchStr, groupCode, 1);
    }

    /**
     * Merges a page into the level's records and updates the level's adapter, then clears
     * searching and requesting.
     */
    public final void bindGroupList(List<DataCenterGroupData> list, RecyclerView recyclerView) {
        int pageNumber = 1;
        if (pageNumbers != null && pageNumbers.size() > 0 && currentLevel < pageNumbers.size()) {
            pageNumber = pageNumbers.get(currentLevel);
        }
        // An empty page rolls the page counter back so that the next scroll asks for the same page
        // again. For example, after load-more raised it from 2 to 3, an empty reply sets it back
        // to 2.
        if (list == null || list.size() == 0) {
            pageNumbers.set(currentLevel, pageNumber - 1);
        }
        List<DataCenterGroupData> dataList = null;
        // Keys are consecutive levels starting at 0, so the map size bounds currentLevel.
        if (dataByLevel != null && dataByLevel.size() > 0 && currentLevel < dataByLevel.size()) {
            dataList = dataByLevel.get(currentLevel);
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        int newSize = 0;
        // Load-more appends; search, refresh and the first load replace the rows.
        if (!loadingMore) {
            dataList.clear();
        }
        if (list != null) {
            dataList.addAll(list);
            newSize = list.size();
        }
        dataByLevel.put(currentLevel, dataList);

        DataCenterGroupAdapter adapter = null;
        if (adapters != null && adapters.size() > 0 && currentLevel < adapters.size()) {
            adapter = adapters.get(currentLevel);
        }
        // The first bind of a level creates its adapter, with this activity as the item listener,
        // and attaches it to the RecyclerView.
        if (adapter == null) {
            adapter = new DataCenterGroupAdapter(this, this);
            adapter.setLevel(currentLevel);
            adapter.setData(dataList);
            recyclerView.setAdapter(adapter);
        } else {
            if (loadingMore) {
                if (newSize == 0) {
                    ToastUtils.showHint(this, "没有更多信息");
                } else {
                    adapter.setLevel(currentLevel);
                    adapter.setData(dataList);
                    // Only the appended rows are announced. With 30 rows plus 30 new ones the size
                    // is 60, so the range starts at 60 - 30 = 30 and holds 30 items.
                    adapter.notifyItemRangeInserted(dataList.size() - newSize, newSize);
                }
                loadingMore = false;
            } else {
                adapter.setLevel(currentLevel);
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
            }
        }
        // Stores the adapter at its level's index, appending it for a new level.
        if (adapters != null && adapters.size() > 0 && currentLevel < adapters.size()) {
            adapters.set(currentLevel, adapter);
        } else {
            adapters.add(adapter);
        }
        if (searching) {
            searching = false;
        }

        // Clearing requesting last lets the next search, scroll or tap send a request.
        requesting = false;
    }

    @Override
    public void onGroupItemClick(View view, Object... objects) {
        int level = (int) view.getTag(R.id.data_center_group_level);
        String lastFlag = (String) view.getTag(R.id.data_center_group_last_flag);
        String code = (String) view.getTag(R.id.data_center_group_code);
        String name = (String) view.getTag(R.id.data_center_group_name);
        if (!StringUtils.isEmpty(lastFlag)) {
            // An item flagged "Y" ends the picking. It goes back to the caller as a
            // DataCenterGroupData under "dataCenterGroupData", with RESULT_OK.
            if ("Y".equals(lastFlag)) {
                DataCenterGroupData groupData = new DataCenterGroupData();
                if (!StringUtils.isEmpty(code)) {
                    groupData.setCode(code);
                }
                if (!StringUtils.isEmpty(name)) {
                    groupData.setName(name);
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("dataCenterGroupData", groupData);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Otherwise this drills down, first dropping every panel and per-level entry above
                // the tapped level. With panels 0 to 2 and a tap at level 0, removeViews(1, 2)
                // removes two panels and each list is cut to one entry.
                if (itemViews != null && itemViews.size() > 0) {
                    if (groupLayout != null) {
                        groupLayout.removeViews(level + 1, itemViews.size() - (level + 1));
                    }
                    if (level < itemViews.size()) {
                        itemViews.subList(level + 1, itemViews.size()).clear();
                    }
                }
                if (searchImageViews != null && searchImageViews.size() > 0 && level < searchImageViews.size()) {
                    searchImageViews.subList(level + 1, searchImageViews.size()).clear();
                }
                if (searchEditTexts != null && searchEditTexts.size() > 0 && level < searchEditTexts.size()) {
                    searchEditTexts.subList(level + 1, searchEditTexts.size()).clear();
                }
                if (pageNumbers != null && pageNumbers.size() > 0 && level < pageNumbers.size()) {
                    pageNumbers.subList(level + 1, pageNumbers.size()).clear();
                }
                if (groupCodes != null && groupCodes.size() > 0 && level < groupCodes.size()) {
                    groupCodes.subList(level + 1, groupCodes.size()).clear();
                }
                if (searchNames != null && searchNames.size() > 0 && level < searchNames.size()) {
                    searchNames.subList(level + 1, searchNames.size()).clear();
                }
                if (adapters != null && adapters.size() > 0 && level < adapters.size()) {
                    adapters.subList(level + 1, adapters.size()).clear();
                }
                if (recyclerViews != null && recyclerViews.size() > 0 && level < recyclerViews.size()) {
                    recyclerViews.subList(level + 1, recyclerViews.size()).clear();
                }
                if (swipeRefreshLayouts != null && swipeRefreshLayouts.size() > 0 && level < swipeRefreshLayouts.size()) {
                    swipeRefreshLayouts.subList(level + 1, swipeRefreshLayouts.size()).clear();
                }
                // Removing through the iterator avoids changing the key set while looping over it;
                // only keys above the tapped level are removed.
                if (dataByLevel != null && dataByLevel.size() > 0) {
                    Iterator<Integer> iterator = dataByLevel.keySet().iterator();
                    while (iterator.hasNext()) {
                        int keyVal = iterator.next();
                        System.out.println("keyVal:" + keyVal);
                        if (level < keyVal) {
                            iterator.remove();
                        }
                    }
                }
                searching = false;
                loadingMore = false;
                // Seeds the next level with page 1, the tapped code as its parent and no search
                // text.
                int newLevel = level + 1;
                if (pageNumbers != null && pageNumbers.size() > 0) {
                    if (newLevel < pageNumbers.size()) {
                        pageNumbers.set(newLevel, 1);
                    } else {
                        pageNumbers.add(1);
                    }
                }
                if (groupCodes != null && groupCodes.size() > 0) {
                    if (newLevel < groupCodes.size()) {
                        groupCodes.set(newLevel, code);
                    } else {
                        groupCodes.add(code);
                    }
                }
                String searchName = "";
                if (searchNames != null && searchNames.size() > 0) {
                    if (newLevel < searchNames.size()) {
                        searchNames.set(newLevel, searchName);
                    } else {
                        searchNames.add(searchName);
                    }
                }
                // currentLevel stays at the tapped level, so onSuccess finds no panel at level + 1
                // and inflates a new one.
                if (!requesting) {
                    currentLevel = level;
                }
                requestGroupList(searchName, code, 1);
            }
        }
    }
}
