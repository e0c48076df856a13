/*
 * Shows a merchant's goods in two swipeable pages and lets the merchant search them, add new goods
 * and take down or put up several goods at once. initViews binds the views and sizes them, and
 * initTitle then builds the two GoodsManageFragment pages: index 0 has publish state "1" and index
 * 1 has "0". Clicks, search and page changes all work on the fragments list by those fixed
 * indices, so nothing that reads the list may run before setupTabs. Batch mode shows a bottom bar
 * for the current page, and its buttons call the matching fragment. The add-goods screen is
 * started with request code 1005 and returns the tab index to reselect.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.renreren.merchant.R;

import java.util.ArrayList;

import app.adapter.TabPagerAdapter;
import app.fragment.GoodsManageFragment;
import app.imaging.StatusBarUtil;
import util.ScreenHelper;
import util.StringUtils;

public class GoodManageActivityV2 extends RenreRenBaseActivity implements View.OnClickListener, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
    public RelativeLayout toolbarLayout;
    public ImageView backImage;
    public TextView titleText, batchOperateText;

    public RelativeLayout searchLayout;
    public ImageView searchImage;
    public EditText searchEdit;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView addGoodsButton;

    public LinearLayout bottomLayout;

    public RelativeLayout removeBatchLayout;
    public ImageView removeAllChooseImage;
    public TextView removeAllChooseText, removeCancelText, removeText;

    public RelativeLayout upBatchLayout;
    public ImageView upAllChooseImage;
    public TextView upAllChooseText, upCancelText, upText;

    /**
     * Tab captions, in the same order as fragments, so caption i labels fragment i in the adapter.
     */
    public String[] tabTitles;
    public ArrayList<Fragment> fragments;

    public ScreenHelper screenHelper;

    /**
     * Last submitted search text, sent to both fragments together.
     */
    public String searchKeyword = "";
    public int statusBarHeight;
    public int screenWidth;
    /**
     * Mirrors the ViewPager position and is updated only in onPageSelected. It decides which batch
     * bar and which select-all icon are used.
     */
    public int currentTab = 0;
    /**
     * True while the bottom batch bar is shown. The batchOperateText click reads it to choose
     * between entering and leaving batch mode.
     */
    public boolean batchMode = false;
    /**
     * One flag shared by both select-all icons. Each icon click flips it and pushes the new value
     * to that icon's fragment.
     */
    public boolean allSelected = false;

    /**
     * Tab index taken from the add-goods result. It stays set between results, so a result without
     * a usable index reselects the previous one.
     */
    public int selectedTab = 0;

    @Override
    public void initTitle() {
        super.initTitle();
        // setupTabs needs tabLayout and viewPager, so this method must run after initViews has
        // bound them.
        titleText.setText("商品管理");
        batchOperateText.setText("批量操作");
        setupTabs();
    }

    @Override
    public void initViews() {
        // The content view must be set before any findViewById below, or every lookup returns
        // null.
        setContentView(R.layout.activity_goods_manage_v2);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImage = (ImageView) findViewById(R.id.backImageView);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleTextView);
        // This view toggles batch mode; its text switches between the two batch captions.
        batchOperateText = (TextView) findViewById(R.id.editTextView);
        batchOperateText.setOnClickListener(this);

        searchLayout = (RelativeLayout) findViewById(R.id.searchLayout);
        searchImage = (ImageView) findViewById(R.id.searchImageView);
        searchImage.setOnClickListener(this);
        searchEdit = (EditText) findViewById(R.id.searchEditText);
        searchEdit.setOnEditorActionListener(this);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        addGoodsButton = (TextView) findViewById(R.id.addGoodsBtn);
        addGoodsButton.setOnClickListener(this);

        bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);

        removeBatchLayout = (RelativeLayout) findViewById(R.id.batchManageToRemoveLinearLayout);
        removeAllChooseImage = (ImageView) findViewById(R.id.allChooseToRemoveImageView);
        removeAllChooseImage.setOnClickListener(this);
        removeAllChooseText = (TextView) findViewById(R.id.allChooseToRemoveTextView);
        removeCancelText = (TextView) findViewById(R.id.removeCancleTextView);
        removeCancelText.setOnClickListener(this);
        removeText = (TextView) findViewById(R.id.removeTextView);
        removeText.setOnClickListener(this);

        upBatchLayout = (RelativeLayout) findViewById(R.id.batchManageToUpLinearLayout);
        upAllChooseImage = (ImageView) findViewById(R.id.allChooseToUpImageView);
        upAllChooseImage.setOnClickListener(this);
        upAllChooseText = (TextView) findViewById(R.id.allChooseToUpTextView);
        upCancelText = (TextView) findViewById(R.id.upCancleTextView);
        upCancelText.setOnClickListener(this);
        upText = (TextView) findViewById(R.id.upTextView);
        upText.setOnClickListener(this);

        // Runs last because it resizes every view bound above.
        adjustLayoutSizes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @NonNull Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 1005 is the request code used when the add-goods screen is started from onClick.
            if (requestCode == 1005) {
                String curTab = data.getStringExtra("curTab");
                if (!StringUtils.isEmpty(curTab)) {
                    // Only a value whose StringUtils.parseInt result is zero or more replaces
                    // selectedTab. For example, curTab "1" sets selectedTab to 1 and the second
                    // tab is selected.
                    if (StringUtils.parseInt(curTab) > -1) {
                        selectedTab = Integer.valueOf(curTab);
                    }
                }
                // Runs even when curTab is missing, so the last stored selectedTab is reselected.
                selectTab(selectedTab);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                exit();
                break;
            case R.id.addGoodsBtn: {
                // Passes the selected tab position as a string, so the result can carry back a
                // curTab string that onActivityResult parses.
                Intent intent = new Intent(this, OwlAddGoodsActivity.class);
                intent.putExtra("curTab", tabLayout.getSelectedTabPosition() + "");
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the add screen instead
                // of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 1005);
                break;
            }
            case R.id.editTextView:
                if (!batchMode) {
                    enterBatchMode();
                } else {
                    resetBatchMode();
                }
                break;
            // The take-down action always targets fragment 0 and the put-up action always targets
            // fragment 1, whatever currentTab is.
            case R.id.removeTextView:
                ((GoodsManageFragment) fragments.get(0)).takeDownSelected();
                break;
            case R.id.upTextView:
                ((GoodsManageFragment) fragments.get(1)).putOnShelfSelected();
                break;
            // Flips the shared allSelected flag, swaps this icon, then tells fragment 0 to check
            // or uncheck all of its items.
            case R.id.allChooseToRemoveImageView:
                if (!allSelected) {
                    allSelected = true;
                    removeAllChooseImage.setImageResource(R.mipmap.circle_select);
                } else {
                    allSelected = false;
                    removeAllChooseImage.setImageResource(R.mipmap.circle_unselect);
                }
                ((GoodsManageFragment) fragments.get(0)).setAllChecked(allSelected);
                break;
            // Same toggle as the remove bar, but it applies to fragment 1 and the put-up icon.
            case R.id.allChooseToUpImageView:
                if (!allSelected) {
                    allSelected = true;
                    upAllChooseImage.setImageResource(R.mipmap.circle_select);
                } else {
                    allSelected = false;
                    upAllChooseImage.setImageResource(R.mipmap.circle_unselect);
                }
                ((GoodsManageFragment) fragments.get(1)).setAllChecked(allSelected);
                break;
            case R.id.removeCancleTextView:
            case R.id.upCancleTextView:
                resetBatchMode();
                break;
            // Toggles the soft keyboard, runs the search on both pages, then hides the keyboard
            // from the search field.
            case R.id.searchImageView:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                applySearch();
                hideKeyboard(searchEdit);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionID, KeyEvent keyEvent) {
        // Reacts both to the IME search action, where keyEvent can be null, and to a hardware
        // search key. Returning true consumes the event; other actions fall through to the default
        // handling.
        if (actionID == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            applySearch();
            return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item closes the screen. True is returned for every item, so no menu
        // selection reaches other handlers.
        if (item.getItemId() == android.R.id.home) {
            exit();
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping to another page always leaves batch mode, so the bar shown never belongs to the
        // page that was left.
        currentTab = position;
        resetBatchMode();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final void exit() {
        finish();
    }

    /**
     * Restores the normal view: the bar is hidden, search is clickable again, both fragments leave
     * checkbox mode, both icons are cleared and the add button is visible. It reads fragments, so
     * it needs setupTabs to have run.
     */
    public void resetBatchMode() {
        batchOperateText.setText("批量操作");
        batchMode = false;
        bottomLayout.setVisibility(View.GONE);
        removeBatchLayout.setVisibility(View.GONE);
        upBatchLayout.setVisibility(View.GONE);
        searchImage.setClickable(true);
        ((GoodsManageFragment) fragments.get(0)).setCheckboxMode(false);
        ((GoodsManageFragment) fragments.get(1)).setCheckboxMode(false);
        removeAllChooseImage.setImageResource(R.mipmap.circle_unselect);
        upAllChooseImage.setImageResource(R.mipmap.circle_unselect);
        addGoodsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the screen width and status bar height once, sets the status bar colour, then sizes
     * the views from those values.
     */
    public final void adjustLayoutSizes() {
        screenHelper = new ScreenHelper(this);
        screenWidth = screenHelper.getScreenWidth();
        statusBarHeight = screenHelper.getStatusBarHeight();
        // First sets a fully transparent white-based colour. If applyDarkStatusBar returns 0, the
        // colour is set again with a transparent black base.
        StatusBarUtil.setStatusBarColor(this, this, 0xff, Color.argb(0, 0xff, 0xff, 0xff), statusBarHeight);
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 0xff, Color.argb(0, 0, 0, 0), statusBarHeight);
        }

        // Sizes below are scaled from a 750px-wide design.
        RelativeLayout.LayoutParams relativeParams;
        LinearLayout.LayoutParams linearParams;

        relativeParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // Pushes the toolbar down by the status bar height so it starts below the status bar.
        relativeParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) searchLayout.getLayoutParams();
        // Each size is multiplied by the screen width before dividing by 750, which keeps integer
        // precision. For screenWidth 1080, 680 * 1080 / 750 = 979.2, truncated to 979 px.
        relativeParams.width = 680 * screenWidth / 750;
        relativeParams.height = 85 * screenWidth / 750;
        relativeParams.setMargins(35 * screenWidth / 750, 0, 35 * screenWidth / 750, 0);
        searchLayout.setLayoutParams(relativeParams);
        relativeParams = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
        relativeParams.width = 590 * screenWidth / 750;
        relativeParams.height = 85 * screenWidth / 750;
        searchEdit.setLayoutParams(relativeParams);
        relativeParams = (RelativeLayout.LayoutParams) searchImage.getLayoutParams();
        relativeParams.width = 85 * screenWidth / 750;
        relativeParams.height = 85 * screenWidth / 750;
        searchImage.setPadding(15 * screenWidth / 750, 15 * screenWidth / 750, 20 * screenWidth / 750, 15 * screenWidth / 750);
        searchImage.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) addGoodsButton.getLayoutParams();
        relativeParams.width = 500 * screenWidth / 750;
        relativeParams.height = 90 * screenWidth / 750;
        relativeParams.setMargins(0, 30 * screenWidth / 750, 0, 60 * screenWidth / 750);
        addGoodsButton.setLayoutParams(relativeParams);

        // The cast needs bottomLayout's parent in the layout file to be a RelativeLayout. A
        // different parent type throws ClassCastException here.
        relativeParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        relativeParams.width = screenWidth;
        relativeParams.height = 105 * screenWidth / 750;
        relativeParams.setMargins(0, 15 * screenWidth / 750, 0, 50 * screenWidth / 750);
        bottomLayout.setLayoutParams(relativeParams);

        // Unlike the views above, this bar lives inside a LinearLayout (bottomLayout), so it needs
        // LinearLayout params.
        linearParams = (LinearLayout.LayoutParams) removeBatchLayout.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = 105 * screenWidth / 750;
        removeBatchLayout.setLayoutParams(linearParams);

        // The padding leaves the visible icon in the middle of a larger 120x105 design-unit touch
        // area.
        relativeParams = (RelativeLayout.LayoutParams) removeAllChooseImage.getLayoutParams();
        relativeParams.width = 120 * screenWidth / 750;
        relativeParams.height = 105 * screenWidth / 750;
        removeAllChooseImage.setPadding(50 * screenWidth / 750, 35 * screenWidth / 750, 45 * screenWidth / 750, 45 * screenWidth / 750);
        removeAllChooseImage.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) removeAllChooseText.getLayoutParams();
        relativeParams.width = 75 * screenWidth / 750;
        relativeParams.height = 105 * screenWidth / 750;
        removeAllChooseText.setPadding(0, 25 * screenWidth / 750, 0, 40 * screenWidth / 750);
        removeAllChooseText.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) removeCancelText.getLayoutParams();
        relativeParams.width = 120 * screenWidth / 750;
        relativeParams.height = 50 * screenWidth / 750;
        relativeParams.setMargins(20 * screenWidth / 750, 20 * screenWidth / 750, 10 * screenWidth / 750, 35 * screenWidth / 750);
        removeCancelText.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) removeText.getLayoutParams();
        relativeParams.width = 120 * screenWidth / 750;
        relativeParams.height = 50 * screenWidth / 750;
        relativeParams.setMargins(10 * screenWidth / 750, 20 * screenWidth / 750, 35 * screenWidth / 750, 35 * screenWidth / 750);
        removeText.setLayoutParams(relativeParams);

        // The put-up bar gets the same sizes as the remove bar, because only one of the two is
        // shown at a time in the same bottom area.
        linearParams = (LinearLayout.LayoutParams) upBatchLayout.getLayoutParams();
        linearParams.width = screenWidth;
        linearParams.height = 105 * screenWidth / 750;
        upBatchLayout.setLayoutParams(linearParams);

        relativeParams = (RelativeLayout.LayoutParams) upAllChooseImage.getLayoutParams();
        relativeParams.width = 120 * screenWidth / 750;
        relativeParams.height = 105 * screenWidth / 750;
        upAllChooseImage.setPadding(50 * screenWidth / 750, 35 * screenWidth / 750, 45 * screenWidth / 750, 45 * screenWidth / 750);
        upAllChooseImage.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) upAllChooseText.getLayoutParams();
        relativeParams.width = 75 * screenWidth / 750;
        relativeParams.height = 105 * screenWidth / 750;
        upAllChooseText.setPadding(0, 25 * screenWidth / 750, 0, 40 * screenWidth / 750);
        upAllChooseText.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) upCancelText.getLayoutParams();
        relativeParams.width = 120 * screenWidth / 750;
        relativeParams.height = 50 * screenWidth / 750;
        relativeParams.setMargins(20 * screenWidth / 750, 20 * screenWidth / 750, 10 * screenWidth / 750, 35 * screenWidth / 750);
        upCancelText.setLayoutParams(relativeParams);

        relativeParams = (RelativeLayout.LayoutParams) upText.getLayoutParams();
        relativeParams.width = 120 * screenWidth / 750;
        relativeParams.height = 50 * screenWidth / 750;
        relativeParams.setMargins(10 * screenWidth / 750, 20 * screenWidth / 750, 35 * screenWidth / 750, 35 * screenWidth / 750);
        upText.setLayoutParams(relativeParams);
    }

    public final void setupTabs() {
        // Swaps each tab's text for a trimmed copy carrying a whole-text StyleSpan, bold when
        // selected and normal when unselected. Re-setting the text is what applies the style.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are skipped, so a null caption never reaches toString.
                if (tab != null && tab.getText() != null) {
                    String text = tab.getText().toString().trim();
                    SpannableString spannableString = new SpannableString(text);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String text = tab.getText().toString().trim();
                    SpannableString spannableString = new SpannableString(text);
                    StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                    spannableString.setSpan(styleSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(spannableString);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabTitles = new String[]{"出售中", "待上架"};
        fragments = new ArrayList<>();
        // Index 0 uses publish state "1" and index 1 uses "0". The remove and put-up handlers rely
        // on this order.
        fragments.add(new GoodsManageFragment().setPublishState("1").setActivity(this));
        fragments.add(new GoodsManageFragment().setPublishState("0").setActivity(this));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages retained, so calls made to either fragment through
        // fragments reach a live page.
        viewPager.setOffscreenPageLimit(2);
        // Creates one tab per adapter page, labelled from tabTitles, and links tab selection with
        // paging.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Takes the raw field text, even when empty. The same keyword is set on both fragments and
     * each runs its own search.
     */
    public final void applySearch() {
        searchKeyword = searchEdit.getText().toString();
        ((GoodsManageFragment) fragments.get(0)).setKeyword(searchKeyword).searchProducts();
        ((GoodsManageFragment) fragments.get(1)).setKeyword(searchKeyword).searchProducts();
    }

    /**
     * Changes only the icon on the bar for currentTab; true shows the selected image. It does not
     * change allSelected.
     */
    public void updateSelectAllImage(boolean decider) {
        if (decider) {
            if (currentTab == 0) {
                removeAllChooseImage.setImageResource(R.mipmap.circle_select);
            } else {
                upAllChooseImage.setImageResource(R.mipmap.circle_select);
            }
        } else {
            if (currentTab == 0) {
                removeAllChooseImage.setImageResource(R.mipmap.circle_unselect);
            } else {
                upAllChooseImage.setImageResource(R.mipmap.circle_unselect);
            }
        }
    }

    /**
     * 进入批量操作模式
     */
    public void enterBatchMode() {
        // Shows only the bar matching currentTab, since the remove bar belongs to page 0 and the
        // put-up bar to page 1. Search is made unclickable while batch mode lasts.
        batchOperateText.setText("完成操作");
        batchMode = true;
        bottomLayout.setVisibility(View.VISIBLE);
        searchImage.setClickable(false);
        if (currentTab == 0) {
            removeBatchLayout.setVisibility(View.VISIBLE);
            upBatchLayout.setVisibility(View.GONE);
        } else {
            removeBatchLayout.setVisibility(View.GONE);
            upBatchLayout.setVisibility(View.VISIBLE);
        }
        ((GoodsManageFragment) fragments.get(0)).setCheckboxMode(true);
        ((GoodsManageFragment) fragments.get(1)).setCheckboxMode(true);
        removeAllChooseImage.setImageResource(R.mipmap.circle_unselect);
        upAllChooseImage.setImageResource(R.mipmap.circle_unselect);
        // INVISIBLE rather than GONE keeps the button's space in the layout. The current
        // fragment's syncSelectAllState then runs after both icons were reset, so any icon it sets
        // is not overwritten.
        addGoodsButton.setVisibility(View.INVISIBLE);

        ((GoodsManageFragment) fragments.get(currentTab)).syncSelectAllState();
    }

    public void selectTab(int id) {
        // id must be a valid tab index (0 or 1). getTabAt returns null otherwise, and select()
        // would then throw.
        TabLayout.Tab tab = tabLayout.getTabAt(id);
        tab.select();
    }
}
