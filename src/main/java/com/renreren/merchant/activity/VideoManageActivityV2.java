/*
 * Lists the device's local .mp4 videos in a swipe-to-refresh list and lets the user pick a main
 * video or a description video, each pick going to AddVideoActivityV2. The four path and name
 * fields hold both selections. They are first filled from the launching intent and later from
 * onNewIntent. Each pick sends all four values, so choosing one kind keeps the other. Every
 * refresh runs a media-store query and builds a new VideoListAdapter from it. An empty result
 * shows the tip layout instead of the list.
 */
package com.renreren.merchant.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.LocalVideoData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.VideoListAdapter;
import app.imaging.StatusBarUtil;
import util.ScreenHelper;
import util.StringUtils;
import toast.ToastUtils;

public class VideoManageActivityV2 extends RenreRenBaseActivity
        implements
        SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        VideoListAdapter.OnMainVideoClickListener,
        VideoListAdapter.OnDescVideoClickListener {


    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyTipLayout;
    public RecyclerView videoRecyclerView;

    public LinearLayoutManager layoutManager;
    public VideoListAdapter videoAdapter;

    public ScreenHelper statusBarHelper;
    public int statusBarHeight;
    public int statusBarOffset;

    /**
     * The selection state shared by both chooser callbacks. A null value means that kind has not
     * been chosen yet or was not passed in.
     */
    public String mainVideoPath;
    public String mainVideoName;
    public String desVideoPath;
    public String desVideoName;


    /**
     * Expects args[0] to be the video path and args[1] its display name, both Strings, as passed
     * by VideoListAdapter.
     */
    @Override
    public void onDescVideoChosen(View view, Object... args) {
        String videoPath = (String) args[0];
        String videoName = (String) args[1];
        // An empty path only shows a failure toast; the stored selection and the screen stay as
        // they were.
        if(StringUtils.isEmpty(videoPath)){
            ToastUtils.showToast(VideoManageActivityV2.this, "选择详描视频失败");
        }else{
            desVideoPath = videoPath;
            desVideoName = videoName;
            // CLEAR_TOP with SINGLE_TOP means that if AddVideoActivityV2 is already in the task,
            // the activities above it, this one included, are finished. The existing instance then
            // receives this intent through onNewIntent instead of a new instance being created.
            Intent intent = new Intent(this, AddVideoActivityV2.class);
            intent.putExtra("mainVideoPath", mainVideoPath);
            intent.putExtra("mainVideoName", mainVideoName);
            intent.putExtra("desVideoPath", desVideoPath);
            intent.putExtra("desVideoName", desVideoName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onMainVideoChosen(View view, Object... args) {
        String videoPath = (String) args[0];
        String videoName = (String) args[1];
        if(StringUtils.isEmpty(videoPath)){
           ToastUtils.showToast(VideoManageActivityV2.this, "选择主图视频失败");
        }else{
            mainVideoPath = videoPath;
            mainVideoName = videoName;
            Intent intent = new Intent(this, AddVideoActivityV2.class);
            intent.putExtra("mainVideoPath", mainVideoPath);
            intent.putExtra("mainVideoName", mainVideoName);
            // The description values are passed through unchanged, so an earlier description
            // choice survives a new main-video choice.
            intent.putExtra("desVideoPath", desVideoPath);
            intent.putExtra("desVideoName", desVideoName);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void loadData() {
        // Extras are read before the list is built. refreshVideoList uses emptyTipLayout and
        // videoRecyclerView, so initViews must already have run.
        super.loadData();
        readIntentExtras(getIntent());
        refreshVideoList();
    }

    /**
     * 从intent取出传递的参数
     */
    public final void readIntentExtras(Intent intent) {
        // Missing extras come back as null, which leaves that selection unset.
        mainVideoPath = intent.getStringExtra("mainVideoPath");
        mainVideoName = intent.getStringExtra("mainVideoName");
        desVideoPath = intent.getStringExtra("desVideoPath");
        desVideoName = intent.getStringExtra("desVideoName");
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_video_manage_v2);

        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("短视频管理");
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        emptyTipLayout = (LinearLayout)findViewById(R.id.tipForNothing);

        videoRecyclerView = (RecyclerView)findViewById(R.id.videoRecyclerView);
        if(layoutManager != null){
            layoutManager = null;
        }
        layoutManager = new LinearLayoutManager(this);
        videoRecyclerView.setLayoutManager(layoutManager);

        // Must come after toolbarLayout is looked up, because setupStatusBar changes its layout
        // params.
        setupStatusBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backImageView: {
                finish();
            }
            break;
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once because the query below runs synchronously on this
        // thread.
        if(refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        refreshVideoList();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the selection fields are updated; the list is not reloaded. getIntent() still
        // returns the original intent because setIntent is not called.
        readIntentExtras(intent);
    }

    /**
     * Queries every column of the external video table, newest first by date_added. A row is kept
     * only if its file still exists and its display name ends in ".mp4"; the check is
     * case-sensitive, so ".MP4" is skipped. For example, existing a.mp4, existing b.mov and
     * deleted c.mp4 give [a.mp4]. Any exception stops the scan and the rows gathered so far are
     * returned.
     */
    public List<LocalVideoData> queryLocalVideos(){
        List<LocalVideoData> list = new ArrayList<>();
        Cursor cursor = null;
        try{
            cursor = getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    "date_added DESC"
            );
            if(cursor != null) {
                while (cursor.moveToNext()) {
                    // 视频的物理路径
                    String filePath = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    File file = new File(filePath);
                    // The media store can list files that were deleted later, so a file missing on
                    // disk is skipped before the other columns are read.
                    if(!file.exists()){
                        continue;
                    }

                    // 视频Id
                    int videoId = cursor.getInt(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                    // 视频名称
                    String videoName = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                    // 视频分辨率
                    String videoResolution = cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION)
                    );

                    // 视频大小
                    long fileSize = cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    // 视频时长
                    long duration = cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                    // 视频修改时间
                    long dateModify = cursor.getLong(
                            cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

                    if(!StringUtils.isEmpty(videoName) && videoName.endsWith(".mp4")) {
                        LocalVideoData localVideoData = new LocalVideoData(videoId, filePath,
                                videoName, videoResolution, fileSize, dateModify, duration);
                        list.add(localVideoData);
                    }

                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The cursor is closed on both the normal and the exception path.
            if(cursor != null){
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Applies a fully transparent status bar colour (alpha 0), white RGB first. When
     * applyDarkStatusBar returns 0, the colour is applied again with black RGB. The toolbar then
     * gets a top margin equal to the status bar offset so it sits below the bar.
     */
    public final void setupStatusBar() {
        statusBarHelper = new ScreenHelper(this);
        statusBarHeight = statusBarHelper.getStatusBarHeight();
        statusBarOffset = statusBarHelper.getStatusBarOffset();
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarOffset);
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarOffset);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarOffset, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }

    public final void refreshVideoList(){
        List<LocalVideoData> list = queryLocalVideos();
        // A non-empty list gets a fresh adapter, with this activity as both the main and the
        // description click listener. Otherwise the list is hidden and the empty tip is shown.
        if(list != null && list.size() > 0){
            emptyTipLayout.setVisibility(View.GONE);
            videoRecyclerView.setVisibility(View.VISIBLE);
            if(videoAdapter != null){
                videoAdapter = null;
            }
            videoAdapter = new VideoListAdapter(this, list, this, this);
            videoRecyclerView.setAdapter(videoAdapter);
        }else{
            emptyTipLayout.setVisibility(View.VISIBLE);
            videoRecyclerView.setVisibility(View.GONE);
        }
    }

}
