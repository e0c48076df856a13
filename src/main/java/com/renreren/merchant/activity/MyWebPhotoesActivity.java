/*
 * Lets the user pick photos from a server-side gallery, fetched 18 at a time into a three-column
 * grid, and returns the picks to the caller. Every gallery request uses code 35; onSuccess passes
 * the list to showPhotoes, which either replaces or appends to photoList depending on isLoadMore.
 * isLoading blocks overlapping requests: it is set when a request starts and cleared on success,
 * timeout or error. Selection is stored on the item objects themselves and counted by scanning the
 * list, and the done button returns the selected items as "curChooseList" with isConver echoed
 * back.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import b4.ImageLoader;
import callback.ResponseCallback;

import com.renreren.merchant.Application;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.MyWebPhotoesData;
import com.renreren.merchant.bean.jinguanjia.MyWebPhotoesItemData;
import com.renreren.merchant.view.WrapGridLayoutManager;

import f4.StatusBarHelper;
import util.StringUtils;

import ga.PhotoAdapter;

import toast.ToastUtils;

import ma.EndlessScrollListener;

import qa.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyWebPhotoesActivity extends RenreRenBaseActivity implements ResponseCallback,
        EndlessScrollListener.OnLoadMoreListener, View.OnClickListener, PhotoAdapter.OnPhotoClickListener {

    public RelativeLayout toolbarLayout;
    public StatusBarHelper metrics;
    public ImageView backImageView;
    public TextView titleTextView;
    public RecyclerView photoesRecyclerView;
    public int statusBarHeight;
    public PhotoAdapter photoAdapter;
    public ArrayList<MyWebPhotoesItemData> photoList;
    public ImageLoader imageLoader;

    /**
     * One-based page index; onLoadMore advances it and an empty page steps it back.
     */
    public int pageNo = 1;
    public int pageSize = 18;
    /**
     * True while a next-page request is pending; decides whether results append to or replace the
     * list.
     */
    public boolean isLoadMore = false;
    public boolean isLoading = false;
    public ImageView loadingImg;
    public int screenHeight;
    public TextView uploadTextView;

    /**
     * With the default -1 nothing can be selected, since a count of 0 is never below -1.
     */
    public int maxNum = -1; //最多还可以选择几张图片
    /**
     * Read from the intent and returned unchanged with the selection.
     */
    public boolean isConver = false;

    @Override
    public void onTimeout(int reqcode) {
        // Clearing isLoading for code 35 lets the next scroll send a new request.
        ToastUtils.showResToast(this, R.string.conn_time_out);

        switch (reqcode) {
            case 35:
                isLoading = false;
                break;
        }
    }

    @Override
    public void onError(int reqcode, int failureCode) {
        ToastUtils.showResToast(this, R.string.conn_time_failure);

        switch (reqcode) {
            case 35:
                isLoading = false;
                break;
        }
    }

    @Override
    public void onSuccess(int reqcode, retrofit2.Response rawResponse, Object entity) {
        switch (reqcode) {
            case 35:
                MyWebPhotoesData myWebPhotoesData = (MyWebPhotoesData) entity;
                isLoading = false;
                if (myWebPhotoesData != null) {
                    String code = myWebPhotoesData.getCode();
                    if (!StringUtils.isEmpty(code)) {
                        // Only code "0" is shown; other codes are ignored, and isLoading has
                        // already been cleared above so later pages can still be requested.
                        if ("0".equals(code)) {
                            showPhotoes(myWebPhotoesData.getRecordList());
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        imageLoader = ((Application) getApplicationContext()).cacheHelper;
        metrics = new StatusBarHelper(this);
        statusBarHeight = metrics.getStatusBarHeight();
        screenHeight = metrics.getScreenHeight();

        maxNum = getIntent().getIntExtra("maxNum", -1);
        isConver = getIntent().getBooleanExtra("isConver", false);

        // The label shows selected over maximum, starting at "完成(0/" + maxNum + ")", or "完成(0/0)"
        // when no maximum was passed.
        if (maxNum > -1) {
            uploadTextView.setText("完成(0/" + maxNum + ")");
        } else {
            uploadTextView.setText("完成(0/0)");
        }
        setStatusBarTransparent();
        // First page load, made after the toolbar is positioned.
        loadPhotoes();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_web_photoes);
        loadingImg = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("网络图片库");
        uploadTextView = (TextView) findViewById(R.id.uploadTextView);
        uploadTextView.setOnClickListener(this);

        photoesRecyclerView = (RecyclerView) findViewById(R.id.myWebPhotoesRecyclerView);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) photoesRecyclerView.getItemAnimator();
        // Turning off change animations stops the cross-fade on items each time a tap refreshes
        // the whole grid.
        itemAnimator.setSupportsChangeAnimations(false);
        WrapGridLayoutManager linearLayoutManager = new WrapGridLayoutManager(this, 3);
        photoesRecyclerView.setLayoutManager(linearLayoutManager);
        // The scroll listener calls onLoadMore on this activity when the grid nears its end.
        photoesRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager, this));
    }

    public final void loadPhotoes() {
        if (!isLoading) {
            // Page number and size go out as strings, along with the loading image and its
            // animation.
            getApp().serviceHelper.requestWebPhotoes(35, pageNo + "", pageSize + "", this, loadingImg, (AnimationDrawable) loadingImg.getDrawable());
            isLoading = true;
        }
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1, a scroll sets isLoadMore, moves pageNo to 2 and requests it;
        // while a request is pending, scrolls are ignored.
        if (!isLoading) {
            isLoadMore = true;
            pageNo += 1;
            loadPhotoes();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public final void setStatusBarTransparent() {
        StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
        if (StatusBarUtils.getLightModeType(this) == 0) {
            StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams toolbarLayoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        toolbarLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(toolbarLayoutParams);
    }

    public final void showPhotoes(List<MyWebPhotoesItemData> imageHeadItemDatas) {
        // An empty page steps pageNo back, so the next scroll asks for the same page again; if
        // page 3 comes back empty, pageNo returns to 2 and the next scroll requests 3.
        if (imageHeadItemDatas == null || imageHeadItemDatas.size() == 0) {
            if (pageNo > 0)
                pageNo -= 1;
        }

        if (photoList == null)
            photoList = new ArrayList<>();

        // A first load or refresh replaces the list instead of appending.
        if (!isLoadMore)
            photoList.clear();

        int dataListSize = 0;
        if (imageHeadItemDatas != null) {
            photoList.addAll(imageHeadItemDatas);
            dataListSize = imageHeadItemDatas.size();
        }

        if (photoList.size() == 0) {
            photoesRecyclerView.setVisibility(View.GONE);
        } else {
            photoesRecyclerView.setVisibility(View.VISIBLE);
        }
        // The first result creates the adapter over photoList itself, so later changes to that
        // list only need a notify.
        if (photoAdapter == null) {
            photoAdapter = new PhotoAdapter(this, photoList, imageLoader, this);
            photoesRecyclerView.setAdapter(photoAdapter);
        } else {
            if (isLoadMore) {
                if (dataListSize == 0) {
                    ToastUtils.showToast(this, "没有更多图片");
                } else {
                    // 通知新加入数据
                    photoAdapter.notifyItemRangeInserted(photoList.size() - dataListSize, dataListSize);
                }
                // Reset so the next result counts as a fresh load unless onLoadMore sets it again.
                isLoadMore = false;
            } else {
                photoAdapter.notifyDataSetChanged();
            }
        }

        isLoading = false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.backImageView) {
            finish();
        } else if (id == R.id.uploadTextView) {
            ArrayList<MyWebPhotoesItemData> chooseList = getSelectedPhotoes();
            // Only a non-empty selection returns RESULT_OK and closes the screen; otherwise a
            // toast is shown and the screen stays open.
            if (chooseList != null && chooseList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("isConver", isConver);
                Bundle bundle = new Bundle();//创建Bundle对象
                bundle.putSerializable("curChooseList", chooseList);
                intent.putExtras(bundle);//装入intent

                setResult(RESULT_OK, intent);

                finish();
            } else {
                ToastUtils.showToast(this, "当前未选择任何图片");
            }
        }
    }

    @Override
    public void onPhotoClick(View view, Object... objects) {
        // The adapter stores each item's position as a view tag, which is unboxed here; positions
        // outside the list are ignored.
        int curposition = (int) view.getTag(R.id.my_web_photoes_curposition);
        if (photoList != null && photoList.size() > 0 && curposition < photoList.size()) {
            MyWebPhotoesItemData data = photoList.get(curposition);
            // Deselecting is always allowed; selecting needs the count to be below maxNum, so with
            // maxNum 3 and three items picked, a fourth tap shows the limit toast.
            if (data.isSelect()) {
                data.setSelect(false);
                if (photoAdapter != null) {
                    photoAdapter.setData(photoList);
                    photoAdapter.notifyDataSetChanged();
                    uploadTextView.setText("完成(" + countSelected() + "/" + maxNum + ")");
                }
            } else {
                if (countSelected() < maxNum) {
                    data.setSelect(true);
                    if (photoAdapter != null) {
                        photoAdapter.setData(photoList);
                        photoAdapter.notifyDataSetChanged();
                        uploadTextView.setText("完成(" + countSelected() + "/" + maxNum + ")");
                    }
                } else {
                    ToastUtils.showToast(this, "不能选择更多图片了！");
                }
            }
        }
    }

    /**
     * Scans the whole list on each call, since selection lives only on the items.
     */
    public final int countSelected() {
        int count = 0;
        if (photoList != null && photoList.size() > 0) {
            for (int i = 0; i < photoList.size(); i++) {
                if (photoList.get(i).isSelect())
                    count++;
            }
        }
        return count;
    }

    /**
     * Returns the picked items in grid order, and an empty list when none are picked.
     */
    public final ArrayList<MyWebPhotoesItemData> getSelectedPhotoes() {
        ArrayList<MyWebPhotoesItemData> chooseList = new ArrayList<>();
        if (photoList != null && photoList.size() > 0) {
            MyWebPhotoesItemData data;
            for (int i = 0; i < photoList.size(); i++) {
                data = photoList.get(i);
                if (data.isSelect()) {
                    chooseList.add(data);
                }
            }
        }
        return chooseList;
    }
}
