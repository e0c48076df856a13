/*
 * A horizontal image carousel built on a relative layout: a custom pager fills the view and a row
 * of dot views sits at its bottom edge to mark the current page. Data, URL or view lists go
 * through setViewPagerAdapter, which rebuilds the page list and the dots and can start a timer. In
 * loop mode, the page list gets a copy of the last image in front and a copy of the first at the
 * end. Page callbacks then map pager positions to dot indexes and jump silently off those copies.
 * The constructors read XML attributes before initView, so the banner height and wrap mode are
 * settled before any page view is made.
 */
package com.renreren.merchant.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Data;

import b4.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.facebook.drawee.drawable.ScalingUtils;

import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import app.adapter.ViewPagerAdapter;

import app.api.ServerUrls;

/**
 * 轮播图
 *
 */
public class BannerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Used when maxCount is still 0 at the time a list is set.
     */
    public static final int DEFAULT_MAX = 10;
    public static final int DEFAULT_DELAY = 5000;
    public Context context;
    public CustomViewPager viewPager;
    public List<View> views;
    public List<TextView> dots;
    public PagerAdapter adapter;
    /**
     * Pager position of the selected page, which in loop mode includes the two copy pages.
     */
    public int currentPosition;
    /**
     * Index into dots for the selected page, which excludes the copy pages.
     */
    public int currentIndex;
    public int maxCount;

    /**
     * Indexes both scaleTypes and frescoScaleTypes, which list their types in the same order.
     */
    public int scaleTypeIndex;
    public boolean loop;
    public boolean autoPlay;
    public int delay;

    public Timer timer;
    public TimerTask timerTask;
    public LinearLayout container;

    public int unselectedResId = R.drawable.shape_solid_color_gray_radius_200dp;  // 未选中的小圆点的背景
    public int selectedResId = R.drawable.shape_solid_color_home_title_radius_200dp;      // 选中小圆点的背景
    public int ruleId = RelativeLayout.ALIGN_PARENT_BOTTOM;
    public int gravity = 0;                                         // 小圆点的位置（左中右）
    public int paddingLeft = 10;                                    // 小圆点的位置距离左边
    public int paddingTop = 10;                                     // 小圆点的位置距离顶部
    public int paddingRight = 10;                                   // 小圆点的位置距离右边
    public int paddingBottom = 10;                                  // 小圆点的位置距离底部
    public int circleMarginLeft = 4;                                // 点的左外边距
    public int circleMarginTop = 4;                                 // 点的上外边距
    public int circleMarginRight = 4;                               // 点的右外边距
    public int circleMarginBottom = 4;                              // 点的下外边距
    public int circleWidth = 15;                                    // 点的宽度
    public int circleHeight = 15;                                   // 点的高度

    public int height;  // 轮播图的高度，根据图片的宽比确定
    /**
     * When true, pages are plain ImageViews sized by their content; when false, they are drawee
     * views fixed at screenWidth by height.
     */
    public boolean wrapContent;
    public int screenWidth;
    public ImageLoader imageLoader;


    /**
     * 自定义设置上下滑动时的事件监听
     */
    public void setSwipeRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout) {
        // Turns off pull-to-refresh for the length of a touch so a horizontal swipe on the banner
        // is not taken as a refresh gesture.
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            swipeRefreshLayout.setEnabled(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            swipeRefreshLayout.setEnabled(true);
                            break;
                        default:
                            break;
                    }
                }
                // Returning false leaves the event for the pager itself, so swiping still works.
                return false;
            }
        });
    }

    /**
     * ViewPager适配器
     */
    private void setViewPagerAdapter(List<View> views) {
        // Loop is dropped when there is at most one page. In loop mode the list already holds the
        // two copies, so one real item still counts as three pages here.
        loop = loop && views.size() > 1;
        // Any running timer is cancelled first so that setting a new list does not leave an old
        // timer running.
        stopAutoPlay();

        // The same list instance given to the adapter is cleared and refilled in place rather than
        // replaced.
        if (this.views == null) {
            this.views = new ArrayList<>();
        }
        if (this.dots == null) {
            this.dots = new ArrayList<>();
        }
        this.views.clear();
        this.dots.clear();
        container.removeAllViews();

        for (int i = 0; i < views.size(); i++) {
            this.views.add(views.get(i));
            // In loop mode the first and last pages are copies and get no dot, so there is exactly
            // one dot per real item.
            if (!loop || (i != 0 && i != (views.size() - 1))) {
                TextView tTextView = new TextView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(circleWidth, circleHeight);
                lp.setMargins(circleMarginLeft, circleMarginTop, circleMarginRight, circleMarginBottom);
                tTextView.setLayoutParams(lp);
                tTextView.setBackgroundResource(unselectedResId);
                container.addView(tTextView);
                this.dots.add(tTextView);
            }
        }

        // The adapter is built once, with the click listener set at that time; later calls only
        // notify it of the changed list.
        if (adapter == null) {
            adapter = new ViewPagerAdapter(this.views, itemClickListener);
            viewPager.setAdapter((ViewPagerAdapter) adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        if (!dots.isEmpty()) {
            dots.get(0).setBackgroundResource(selectedResId);
        }
        // Set before moving to page 1 so that onPageSelected unselects dot 0 and selects dot 0
        // again, with no stale index.
        currentIndex = 0;
        if (loop) {
            viewPager.setCurrentItem(1);
        } else {
            currentIndex = 0;
        }

        // The size checked here is that of the list passed in, copies included.
        if (autoPlay && views.size() > 1) {
            startAutoPlay();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Once a swipe settles on a copy page, the pager jumps without animation to the real page
        // that shows the same image, so the loop looks endless.
        if (state == ViewPager.SCROLL_STATE_IDLE && loop) {
            // The last page is the copy of the first item, which lives at position 1.
            if (this.currentPosition == (views.size() - 1)) {
                viewPager.setCurrentItem(1, false);
                return;
            }
            // Page 0 is the copy of the last item, which lives at position size - 2.
            if (currentPosition == 0) {
                viewPager.setCurrentItem(views.size() - 2, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The old dot is unselected before currentIndex is recomputed for the new position.
        this.currentPosition = position;
        if (currentIndex != -1) {
            dots.get(this.currentIndex).setBackgroundResource(unselectedResId);
        }

        // With 3 items the pager holds 5 pages: position 0 maps to dot 2 (size - 3), position 4
        // maps to dot 0, and position 2 maps to dot 1.
        if (loop) {
            if (position == 0) {
                currentIndex = views.size() - 3;
            } else if (position == views.size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex = position - 1;
            }
        } else {
            currentIndex = position;
        }
        dots.get(currentIndex).setBackgroundResource(selectedResId);
    }

    /**
     * Builds the pager and the dot row. ruleId, gravity and padding are read here once, so a later
     * setRuleId has no effect on an existing container.
     */
    public final void initView(Context context) {
        this.context = context;
        viewPager = new CustomViewPager(context);
        viewPager.setIsWrap(wrapContent);
        viewPager.setHeight(height);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);
        container = new LinearLayout(this.context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ruleId);
        container.setLayoutParams(params);
        container.setGravity(Gravity.CENTER);
        // This call replaces the CENTER gravity set on the line above.
        container.setGravity(gravity);
        container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    /**
     * The default scaleTypeIndex is length - 1, which picks CENTER_INSIDE.
     */
    public static final ImageView.ScaleType[] scaleTypes = new ImageView.ScaleType[]{
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    public static final ScalingUtils.ScaleType[] frescoScaleTypes = new ScalingUtils.ScaleType[]{
            ScalingUtils.ScaleType.FIT_XY,
            ScalingUtils.ScaleType.FIT_START,
            ScalingUtils.ScaleType.FIT_CENTER,
            ScalingUtils.ScaleType.FIT_END,
            ScalingUtils.ScaleType.CENTER,
            ScalingUtils.ScaleType.CENTER_CROP,
            ScalingUtils.ScaleType.CENTER_INSIDE
    };

    public final void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        // Attributes are read by position within the BannerView styleable.
        loop = a.getBoolean(1, false);                            // 是否循环
        autoPlay = a.getBoolean(0, false);                        // 是否自动播放
        scaleTypeIndex = a.getInt(3, scaleTypes.length - 1);      // 图片缩放类型
        float aspectRatio = a.getFloat(2, 0);                     // 宽高比
        a.recycle();

        final DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        // With an aspect ratio of 0 the banner wraps its content. With -1 it takes the full screen
        // height. Any other value gives a height of screenWidth / ratio; for example, 1080 / 2.0
        // gives 540.
        if (aspectRatio == 0) {
            wrapContent = true;
        } else if (aspectRatio == -1) {
            wrapContent = false;
            height = dm.heightPixels;
        } else {
            wrapContent = false;
            height = (int) ((float) screenWidth / aspectRatio);
        }
    }

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
        initView(context);
    }

    public final ImageView getImageView(Data data) {
        // Which kind of view is built depends on wrapContent, which onMeasure may change, so views
        // made before and after the first measure can differ.
        if (wrapContent) {
            return createImageView(data.getImgUrl());
        }
        return createDraweeView(data.getImgUrl());
    }

    public final ImageView createImageView(String url) {
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(scaleTypes[scaleTypeIndex]);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // imageLoader must be set through setImageLoader before any wrap-content page is created.
        // The URL is resized to the screen width and the current height.
        imageLoader.load(ServerUrls.resizeImageUrl(url, screenWidth, height), imageView);
        return imageView;
    }

    public final SimpleDraweeView createDraweeView(String url) {
        // The fade duration is set to zero so images appear at once, with no transition while
        // pages are swiped.
        GenericDraweeHierarchy draweeHierarchy = new GenericDraweeHierarchyBuilder(getResources())
                .setFadeDuration(0)
                .setActualImageScaleType(frescoScaleTypes[scaleTypeIndex])
                .build();

        SimpleDraweeView draweeView = new SimpleDraweeView(context, draweeHierarchy);
        draweeView.setAdjustViewBounds(true);
        // Fixed size: full screen width by the computed banner height.
        draweeView.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth, height));
        draweeView.setImageURI(Uri.parse(ServerUrls.resizeImageUrl(url, screenWidth, height)));
        return draweeView;
    }

    public final View createView(String url) {
        if (wrapContent) {
            return createImageView(url);
        }
        return createDraweeView(url);
    }

    public final void startAutoPlay() {
        timer = new Timer();
        // Timer tasks run off the UI thread, so the page change is posted back to the view.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Moves one page ahead. In loop mode the page for dot i is i + 1, so the
                        // next page is i + 2. For example, with 3 items and dot 2, index 4 is the
                        // copy of the first item, and the idle callback then jumps back to
                        // position 1. Without loop, the modulo wraps from the last page to 0.
                        int index = loop ? currentIndex + 2 : currentIndex + 1;
                        index %= views.size();
                        viewPager.setCurrentItem(index);
                    }
                });
            }
        };

        // A delay of 0 falls back to 5000 ms and is stored, so it sticks for later starts.
        if (delay == 0) {
            delay = DEFAULT_DELAY;
        }
        // The first tick comes after one full delay, then repeats every delay.
        timer.scheduleAtFixedRate(timerTask, delay, delay);
    }

    public void stopAutoPlay() {
        // Both fields are nulled because a cancelled Timer cannot be scheduled again;
        // startAutoPlay always makes a new one.
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //重新计算出来的高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A non-zero measured height overrides the height from the attributes and turns off wrap
        // mode. This affects only page views created after this measure pass.
        if (height != 0) {
            this.height = height;
            this.wrapContent = false;
        }
    }

    public int getBannerHeight() {
        return this.height;
    }

    public void setGravityId(int gravityId) {
        if (container != null) {
            // 0 and any unknown value centre the dots; 1 to 4 give left, top, right and bottom.
            if (gravityId == 0) {
                container.setGravity(Gravity.CENTER);
            } else if (gravityId == 1) {
                container.setGravity(Gravity.LEFT);// 左
            } else if (gravityId == 2) {
                container.setGravity(Gravity.TOP);// 上
            } else if (gravityId == 3) {
                container.setGravity(Gravity.RIGHT);// 右
            } else if (gravityId == 4) {
                container.setGravity(Gravity.BOTTOM);// 下
            } else {
                container.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * The new dot backgrounds apply only to dots created by the next list that is set.
     */
    public void setSelcectResourceId(int selcectResourceId) {
        this.selectedResId = selcectResourceId;
    }

    public void setUnSelcectResourceId(int unSelcectResourceId) {
        this.unselectedResId = unSelcectResourceId;
    }

    public void setLayoutLeft(int left) {
        this.paddingLeft = left;
        if (container != null) {
            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setLayoutTop(int top) {
        this.paddingTop = top;
        if (container != null) {
            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setLayoutRight(int right) {
        this.paddingRight = right;
        if (container != null) {
            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setLayoutBottom(int bottom) {
        this.paddingBottom = bottom;
        if (container != null) {
            container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        }
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * 设置一个点布局距离左边距离
     */
    public void setCircleLayoutLeft(int left) {
        // Dot margins and sizes are read only when dots are built, so changes take effect on the
        // next list that is set.
        this.circleMarginLeft = left;
    }

    /**
     * 设置一个点布局距离上边距离
     */
    public void setCircleLayoutTop(int top) {
        this.circleMarginTop = top;
    }

    /**
     * 设置一个点布局距离右边距离
     */
    public void setCircleLayoutRight(int right) {
        this.circleMarginRight = right;
    }

    /**
     * 设置一个点布局距离下边距离
     */
    public void setCircleLayoutBottom(int bottom) {
        this.circleMarginBottom = bottom;
    }

    /**
     * 设置一个小圆点的宽度
     */
    public void setCircleWidth(int width) {
        this.circleWidth = width;
    }

    /**
     * 设置一个小圆点的高度
     */
    public void setCircleHeight(int height) {
        this.circleHeight = height;
    }

    /**
     * 设置要显示的数据列表
     */
    public void setResourceWithDataList(List<Data> resourceList) {
        // A max of 0 means no limit has been set, and the default of 10 is applied.
        if (this.maxCount == 0) {
            this.maxCount = DEFAULT_MAX;
        }

        // Only the first maxCount items are shown; the rest are ignored.
        int length = resourceList.size() > maxCount ? maxCount : resourceList.size();
        ArrayList<View> views = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Loop adds a copy of the last item in front. Its tag is views.size() - 1 taken on the
            // still-empty list, which is -1.
            if (loop && i == 0) {
                View view = getImageView(resourceList.get(length - 1));
                view.setTag(views.size() - 1);
                views.add(view);
            }

            View view = getImageView(resourceList.get(i));
            // In loop mode real items are tagged from 1, matching their pager positions.
            view.setTag(loop ? i + 1 : i);
            views.add(view);

            // After the last real item, a copy of the first is appended with tag 0. For example,
            // A, B, C become C, A, B, C, A.
            if (loop && i == length - 1) {
                View view0 = getImageView(resourceList.get(0));
                view0.setTag(0);
                views.add(view0);
            }
        }
        // In loop mode the list reaching setViewPagerAdapter holds length + 2 views.
        setViewPagerAdapter(views);
    }

    /**
     * 设置要显示的资源图片路径
     */
    public void setResourceWithUrlList(List<String> urlList) {
        // Same steps as setResourceWithDataList, but the views are built directly from URLs
        // through createView.
        if (this.maxCount == 0) {
            this.maxCount = DEFAULT_MAX;
        }

        int length = urlList.size() > maxCount ? maxCount : urlList.size();
        ArrayList<View> views = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            if (loop && i == 0) {
                View view = createView(urlList.get(length - 1));
                view.setTag(views.size() - 1);
                views.add(view);
            }

            View view = createView(urlList.get(i));
            view.setTag(loop ? i + 1 : i);
            views.add(view);

            if (loop && i == length - 1) {
                View view0 = createView(urlList.get(0));
                view0.setTag(0);
                views.add(view0);
            }
        }
        setViewPagerAdapter(views);
    }

    public void setResourceWithViewList(List<View> list) {
        // Caller-supplied views get no copy pages, so loop is forced off and each view gets its
        // own dot.
        this.loop = false;
        setViewPagerAdapter(list);
    }

    public CustomViewPager getViewPager() {
        return this.viewPager;
    }

    public void setCurrentItem(int position, boolean b) {
        viewPager.setCurrentItem(position, b);
    }

    /**
     * 条目点击事件监听
     */
    public ViewPagerAdapter.OnItemClickListener itemClickListener;

    /**
     * The listener is passed to the adapter only when it is first built, so it must be set before
     * the first list is shown.
     */
    public void setOnViewPagerItemClickListener(ViewPagerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The limit is read when a list is set, so it must be called before that.
     */
    public void setMax(int max) {
        this.maxCount = max;
    }

    /**
     * The delay is read in startAutoPlay, so the new value applies from the next list set.
     */
    public void setDelay(int delayTime) {
        delay = delayTime;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
