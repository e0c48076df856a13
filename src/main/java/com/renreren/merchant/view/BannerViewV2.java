/*
 * Shows a swipeable image banner: a list of image URLs, Data items or ready views becomes the
 * pages of a CustomViewPager, and a row of dot TextViews laid over it in a LinearLayout marks the
 * current page. In loop mode the page list is padded with a copy of the last item at the front and
 * a copy of the first item at the end. When scrolling stops on one of those copies,
 * onPageScrollStateChanged silently jumps to the real page. onPageSelected turns the page index
 * into a dot index kept in currentIndex, which the Timer-driven auto play also reads to choose the
 * next page. Attributes must be read before initView, because the pager takes wrapContent and
 * height when it is created.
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

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Data;

import app.adapter.ViewPagerAdapter;
import app.api.ServerUrls;

import b4.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;


/**
 * Banner页面的ViewPager自定义
 */
public class BannerViewV2 extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Auto-play period in milliseconds, used when delay is still 0 at the time startAutoPlay runs.
     */
    public static final int DEFAULT_DELAY = 5000;
    public static final int DEFAULT_PADDING = 10; //默认的padding


    public ViewPagerAdapter adapter; //数据适配器
    public boolean autoPlay; //是否自动播放
    public int delay; //自动播到的延迟时间
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Index into both SCALE_TYPES and IMAGE_SCALE_TYPES, which list the same modes in the same
     * order, so one index picks matching modes for plain and Drawee images; the XML default of 6
     * selects CENTER_INSIDE.
     */
    public int scaleTypeIndex = 0;
    public List<TextView> circles;
    public Context context;
    /**
     * This is a dot index, not a page index: in loop mode page 1 is dot 0.
     */
    public int currentIndex;//当前图片在显示的图片列表中的下标位置
    public ViewPagerAdapter.OnItemClickListener onItemClickListener;
    /**
     * Last page index passed to onPageSelected, read by onPageScrollStateChanged when scrolling
     * settles.
     */
    public int position;
    /**
     * Dot backgrounds; the setters replace these ids, and the new ids take effect at the next dot
     * update.
     */
    public int unselectedResId = R.drawable.shape_solid_color_gray_radius_200dp;
    public int selectedResId = R.drawable.shape_solid_color_home_title_radius_200dp;
    public int ruleId = 12;//圆点布局在RelativeLayout中的对齐规则

    public int gravity = 0;//圆点布局的对齐方式


    /**
     * Set when the aspect-ratio attribute is 0, and cleared by onMeasure once it gets a non-zero
     * height; chooses a plain ImageView over a Drawee view for new pages.
     */
    public boolean wrapContent; //是否自适应内容的高度
    public int height; //ViewPager的固定高度
    /**
     * Forced off by setViewPagerAdapter when it gets one view or fewer, and by
     * setResourceWithViewList.
     */
    public boolean loop; //true表示ViewPager是无限循环模式的

    public int paddingLeft = DEFAULT_PADDING;
    public int paddingTop = DEFAULT_PADDING;
    public int paddingRight = DEFAULT_PADDING;
    public int paddingBottom = DEFAULT_PADDING;


    /**
     * Dot margins and size in pixels; they are read only when setViewPagerAdapter builds dots, so
     * changes reach the next data set.
     */
    public int circleLeft = 4;
    public int circleTop = 4;
    public int circleRight = 4;
    public int circleBottom = 4;
    public int circleWidth = 15;
    public int circleHeight = 15;

    /**
     * 0 means unset; the setResource methods then use 10.
     */
    public int maxItems; //最大显示项

    public ImageLoader imageLoader; //图片加载器，为了加载远端图片

    public int screenWidth; //屏幕宽度

    public CustomViewPager viewPager;
    /**
     * Same list instance the adapter holds; setViewPagerAdapter refills it in place and notifies
     * the adapter.
     */
    public List<View> views;
    public LinearLayout circleLayout;

    public static final ImageView.ScaleType[] SCALE_TYPES =
            {ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE};

    public static final ScalingUtils.ScaleType[] IMAGE_SCALE_TYPES =
            {ScalingUtils.ScaleType.FIT_XY, ScalingUtils.ScaleType.FIT_START, ScalingUtils.ScaleType.FIT_CENTER, ScalingUtils.ScaleType.FIT_END, ScalingUtils.ScaleType.CENTER, ScalingUtils.ScaleType.CENTER_CROP, ScalingUtils.ScaleType.CENTER_INSIDE};

    /**
     * Rebuilds pages and dots, restarts auto play and selects the first real page. At least one
     * view is required, because dot 0 is read unconditionally. The adapter is created only on the
     * first call, so a click listener set after that is not passed on.
     */
    private void setViewPagerAdapter(List<View> views) {
        loop = loop && (views.size() > 1); //如果只有一个对象，则不支持无限循环

        //停掉旧的计时器
        stopAutoPlay();

        //清空旧的对象
        if (this.views == null) {
            this.views = new ArrayList<>();
        }
        if (this.circles == null) {
            this.circles = new ArrayList<>();
        }
        this.views.clear();
        this.circles.clear();
        circleLayout.removeAllViews();

        // 添加视图
        for (int i = 0; i < views.size(); i++) {
            this.views.add(views.get(i));
            // In loop mode the first and last entries are padding copies and get no dot, so n real
            // items give n dots over n + 2 pages.
            if (loop && ((i == 0) || (i == (views.size() - 1)))) {
                continue;
            }
            TextView dot = new TextView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(circleWidth, circleHeight);
            lp.setMargins(circleLeft, circleTop, circleRight, circleBottom);
            dot.setLayoutParams(lp);
            // This local shadows the field, so each new dot starts with the unselected background;
            // dot 0 gets the field's selected id below.
            int selectedResId = unselectedResId;
            dot.setBackgroundResource(selectedResId);
            circleLayout.addView(dot);
            this.circles.add(dot);
        }

        currentIndex = 0;

        if (adapter == null) {
            adapter = new ViewPagerAdapter(this.views, onItemClickListener);
            // The adapter wraps this.views itself, so later calls only refill that list and call
            // notifyDataSetChanged.
            viewPager.setAdapter((ViewPagerAdapter) adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // 更新点的状态
        this.circles.get(0).setBackgroundResource(selectedResId);

        // 更新数据
        if (loop) {
            // 无限轮播模式，则默认显示第二页，真正的第一页
            viewPager.setCurrentItem(1);
        } else {
            currentIndex = 0;
        }

        // 启动自动播放
        if (autoPlay && (views.size() > 1)) {
            // The check uses the padded list size, so in loop mode even one item (three pages)
            // starts auto play.
            startAutoPlay();
        }
    }

    /**
     * Skips initAttrs, so loop, autoPlay and wrapContent stay false and screenWidth stays 0;
     * height stays 0 until onMeasure sets it.
     */
    public BannerViewV2(Context context) {
        super(context);
        initView(context);
    }

    public BannerViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initAttrs runs first because initView hands wrapContent and height to the pager when it
        // creates it.
        initAttrs(context, attrs);
        initView(context);
    }

    public BannerViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(context, attrs);
        initView(context);
    }

    /**
     * 获取Banner显示的高度
     */
    public int getBannerHeight() {
        // Height derived from the aspect ratio in initAttrs, or the measured height once onMeasure
        // has seen a non-zero size.
        return height;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 监听ViewPager的状态变化，如果是空闲状态，则检查当前页面，切换到真实的数据页签
        if ((state == ViewPager.SCROLL_STATE_IDLE) && loop) {
            // Example with items A, B, C: the pages are C, A, B, C, A. Settling on page 4 (copy of
            // A) jumps to page 1, and settling on page 0 (copy of C) jumps to page 3, both without
            // animation.
            if (position == (views.size() - 1)) {
                // 如果是最后一页，则跳转到第二页，真正的第一页
                viewPager.setCurrentItem(1, false);
            } else if (position == 0) {
                // 如果是第一页，则跳转到倒数第二页，真正的最后一页
                viewPager.setCurrentItem(views.size() - 2, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        // Clears the previously marked dot before the new index is computed.
        if (currentIndex != -1) {
            int selectedResId = unselectedResId;
            circles.get(currentIndex).setBackgroundResource(selectedResId);
        }

        // 编号与圆形点的位于list中的位置进行转换
        if (loop) {
            if (position == 0) {
                // Page 0 is the copy of the last item; n items give n + 2 pages, so size - 3 = n -
                // 1 is the last dot. Example with n = 3: page 0 gives dot 2, page 4 gives dot 0
                // and page 2 gives dot 1.
                currentIndex = views.size() - 3;
            } else if (position == (views.size() - 1)) {
                currentIndex = 0;
            } else {
                currentIndex = position - 1;
            }
        } else {
            currentIndex = position;
        }
        circles.get(currentIndex).setBackgroundResource(selectedResId);
    }

    /**
     * 初始化View
     */
    public final void initView(Context context) {
        this.context = context;
        // 初始化ViewPager
        viewPager = new CustomViewPager(context);
        // The pager keeps the values from this moment; later changes made by onMeasure reach only
        // images created afterwards.
        viewPager.setIsWrap(wrapContent);
        viewPager.setHeight(height);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager);

        // 初始化圆形点的父视图
        circleLayout = new LinearLayout(context);
        LayoutParams physicalPointPrtLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // ruleId is read only here, during construction, so setRuleId afterwards does not move the
        // existing dot row.
        physicalPointPrtLayoutParams.addRule(ruleId);
        circleLayout.setLayoutParams(physicalPointPrtLayoutParams);
        circleLayout.setGravity(Gravity.CENTER);
        circleLayout.setGravity(gravity);
        circleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        circleLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager, so the dot row is drawn on top of the images.
        addView(circleLayout);
    }

    /**
     * 初始化Attr属性信息
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        // Positional indices used below: 0 autoPlay, 1 loop, 2 aspect ratio, 3 scale type.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);

        // 默认为非循环模式
        loop = a.getBoolean(1, false);
        // 默认为不自动播放
        autoPlay = a.getBoolean(0, false);
        // 图片的显示规则，默认为CENTER_INSIDE
        scaleTypeIndex = a.getInt(3, 6);
        // 默认的宽高比为0，表示自适应宽高
        float aspectRatio = a.getFloat(2, 0);

        a.recycle();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels; //先计算屏幕宽度

        if (aspectRatio == 0.0) {
            // 如果是自适应宽高，即宽高比为0，则需要等到内容填充完成时统一调整高度
            wrapContent = true;
        } else if (aspectRatio == -1.0f) {
            // 如果是全屏显示，则宽高比为-1
            wrapContent = false;
            // A ratio of -1 makes the banner as tall as the screen.
            height = displayMetrics.heightPixels;
        } else {
            // Width over height: a 1080 px wide screen with a ratio of 2.0 gives a height of 540.
            wrapContent = false;
            // 根据屏幕宽度及宽高比，计算高度
            height = (int) (screenWidth / aspectRatio);
        }
    }

    /**
     * A plain ImageView when the height should follow the image, otherwise a Drawee view sized
     * screenWidth by height.
     */
    public final ImageView createImageView(Data data) {
        if (wrapContent) {
            return createPlainImageView(data.getImgUrl());
        } else {
            return createDraweeView(data.getImgUrl());
        }
    }

    /**
     * 根据图片地址生成普通的ImageView，为了实现自适应高度，并且支持非固定宽高比
     */
    public final ImageView createPlainImageView(String url) {
        // 初始化ImageView对象
        ImageView imageView = new ImageView(context);
        // adjustViewBounds lets the view resize to the bitmap's aspect ratio, which lets
        // wrapContent mode follow each image's own height.
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(SCALE_TYPES[scaleTypeIndex]);

        // 设置布局参数
        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Loading goes through the imageLoader field, so setImageLoader must be called before
        // content is set in wrapContent mode.
        imageLoader.display(ServerUrls.resizeImageUrl(url, screenWidth, height), imageView);

        return imageView;
    }

    /**
     * 根据图片地址生成Drawee的View，支持固定宽高比
     */
    public final SimpleDraweeView createDraweeView(String url) {
        // 构建Drawee的显示层级
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getResources());
        // A fade of 0 shows the image at once; the scale mode comes from the same index the
        // plain-view path uses.
        GenericDraweeHierarchy hierarchy = builder.setFadeDuration(0)
                .setActualImageScaleType(
                        IMAGE_SCALE_TYPES[scaleTypeIndex])
                .build();
        SimpleDraweeView draweeView = new SimpleDraweeView(context, hierarchy);
        draweeView.setAdjustViewBounds(true);
        // Fixed size of screenWidth by height, which keeps the configured aspect ratio.
        draweeView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        draweeView.setImageURI(Uri.parse(ServerUrls.resizeImageUrl(url, screenWidth, height)));
        return draweeView;
    }

    /**
     * 开始自动播放
     */
    public final void startAutoPlay() {
        // Creates a fresh timer without cancelling an existing one, which is why
        // setViewPagerAdapter calls stopAutoPlay first.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the page change is posted to
                // the UI thread, where view changes must happen.
                BannerViewV2.this.post(new Runnable() {
                    @Override
                    public void run() {
                        // In loop mode currentIndex + 1 is the current page, so + 2 is the next
                        // one. With 3 items (5 pages), dot 2 gives page 4, the copy of the first
                        // item, which the idle handler swaps for page 1; without loop, dot 2 gives
                        // 3 % 3 = 0 and wraps to the start.
                        int nextIndex = loop ? currentIndex + 2 : currentIndex + 1;
                        nextIndex = nextIndex % views.size();
                        viewPager.setCurrentItem(nextIndex);
                    }
                });
            }
        };
        if (delay == 0) {
            delay = DEFAULT_DELAY;
        }
        // The first tick and the period both use delay, so the first slide change comes one full
        // interval after start.
        timer.scheduleAtFixedRate(timerTask, delay, delay);
    }

    /**
     * 暂停自动播放
     */
    public void stopAutoPlay() {
        // Nulls both fields so repeated calls do nothing more and startAutoPlay can build new
        // ones.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 获取自定义的ViewPager
     */
    public CustomViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //修改ViewPager的高度
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // A zero size keeps the attribute-based height; a real size makes later images fixed-size
        // Drawee views of that height.
        if (specHeight != 0) {
            height = specHeight;
            wrapContent = false;
        }

    }

    /**
     * 设置圆圈布局的大小
     */
    public void setCircleHeight(int circleHeight) {
        // Only stored; existing dots keep their size until the next data set rebuilds them.
        this.circleHeight = circleHeight;
    }

    public void setCircleLayoutBottom(int margin) {
        this.circleBottom = margin;
    }

    public void setCircleLayoutLeft(int margin) {
        this.circleLeft = margin;
    }

    public void setCircleLayoutRight(int margin) {
        this.circleRight = margin;
    }

    public void setCircleLayoutTop(int margin) {
        this.circleTop = margin;
    }

    /**
     * 设置圆圈布局的大小
     */
    public void setCircleWidth(int circleWidth) {
        this.circleWidth = circleWidth;
    }

    /**
     * 设置圆圈对齐方式
     */

    public void setGravityId(int id) {
        // circleLayout exists once any constructor has run. Ids 0 to 4 map to center, left, top,
        // right and bottom; any other id maps to center.
        if (circleLayout != null) {
            if (id == 0) {
                circleLayout.setGravity(Gravity.CENTER);
            } else if (id == 1) {
                circleLayout.setGravity(Gravity.LEFT);
            } else if (id == 2) {
                circleLayout.setGravity(Gravity.TOP);
            } else if (id == 3) {
                circleLayout.setGravity(Gravity.RIGHT);
            } else if (id == 4) {
                circleLayout.setGravity(Gravity.BOTTOM);
            } else {
                circleLayout.setGravity(Gravity.CENTER);
            }
        }
    }

    public void setLayoutBottom(int bottom) {
        this.paddingBottom = bottom;
        if (circleLayout != null) {
            // The padding setters apply at once, unlike the dot size and margin setters.
            circleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setLayoutLeft(int left) {
        this.paddingLeft = left;
        if (circleLayout != null) {
            circleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setLayoutRight(int right) {
        this.paddingRight = right;
        if (circleLayout != null) {
            circleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setLayoutTop(int top) {
        this.paddingTop = top;
        if (circleLayout != null) {
            circleLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * 获取设置的data
     */
    public void setResourceWithDataList(List<Data> listData) {
        // Example: 15 items with maxItems at 0 show the first 10, and in loop mode those 10 become
        // 12 pages.
        if (maxItems == 0) {
            // 默认最大项为10
            maxItems = 10;
        }
        // 计算显示项
        int length = listData.size() <= maxItems ? listData.size() : maxItems;
        List<View> views = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            // Builds last, item 0 … item n-1, first in loop mode; with items A, B, C this gives C,
            // A, B, C, A.
            if (loop && (i == 0)) {
                // 如果是无限循环模式的话，则加入最后一页
                ImageView imageView = createImageView(listData.get(length - 1));
                imageView.setTag(views.size() - 1);
                views.add(imageView);
            }
            // 加入正常视图
            ImageView imageView = createImageView(listData.get(i));
            imageView.setTag(loop ? i + 1 : i); //  tag中保存了点的位置
            views.add(imageView);

            if (loop && (i == (length - 1))) {
                // 如果是无限循环模式的话，则加入第一页
                ImageView imageView2 = createImageView(listData.get(0));
                imageView2.setTag(0); //  tag中保存了点的位置
                views.add(imageView2);
            }
        }

        setViewPagerAdapter(views);
    }

    /**
     * 获取设置的URL
     */
    public void setResourceWithUrlList(List<String> listUrl) {
        // Same limit and padding as setResourceWithDataList, but takes plain URLs and builds the
        // views through createView.
        if (maxItems == 0) {
            // 默认最大项为10
            maxItems = 10;
        }
        // 计算显示项
        int length = listUrl.size() <= maxItems ? listUrl.size() : maxItems;
        List<View> views = new ArrayList<>(length);
        for (int i = 0; i < length; i++) {
            if (loop && (i == 0)) {
                // 如果是无限循环模式的话，则加入最后一页
                View imageView = createView(listUrl.get(length - 1));
                imageView.setTag(views.size() - 1);
                views.add(imageView);
            }
            // 加入正常视图
            View imageView = createView(listUrl.get(i));
            imageView.setTag(loop ? i + 1 : i); //  tag中保存了点的位置
            views.add(imageView);

            if (loop && (i == (length - 1))) {
                // 如果是无限循环模式的话，则加入第一页
                View imageView2 = createView(listUrl.get(0));
                imageView2.setTag(0); //  tag中保存了点的位置
                views.add(imageView2);
            }
        }

        setViewPagerAdapter(views);
    }

    /**
     * 统一创建实际的View对象
     */
    public final View createView(String url) {
        // Same choice as createImageView, but takes the URL directly.
        return wrapContent ? createPlainImageView(url) : createDraweeView(url);
    }

    /**
     * 设置ImageView列表
     */
    public void setResourceWithViewList(List<View> views) {
        // Caller-supplied views have no padding copies, so loop mode is turned off here and stays
        // off for later setResource calls.
        loop = false;
        setViewPagerAdapter(views);
    }

    public void setCurrentItem3(int item, boolean smoothScroll) {
        // Raw page index: in loop mode page 0 and the last page are padding copies, so real item k
        // is page k + 1.
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /**
     * 设置ImageLoader
     */
    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * 设置控件上下文
     */
    public void setContext(Context context) {
        // Dots and images created after this call use the new context.
        this.context = context;
    }

    /**
     * 设置自动播放的间隔时间
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * 设置可显示的最大数量
     */
    public void setMax(int max) {
        maxItems = max;
    }

    public void setOnViewPagerItemClickListener(ViewPagerAdapter.OnItemClickListener onItemClickListener) {
        // Read only when setViewPagerAdapter first creates the adapter, so it must be set before
        // the first data set.
        this.onItemClickListener = onItemClickListener;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setSelcectResourceId(int id) {
        // Takes effect the next time a dot is selected.
        selectedResId = id;
    }

    public void setSwipeRefreshLayout(final SwipeRefreshLayout refreshLayout) {
        // 防止下拉刷新与轮播冲突
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(false);
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            refreshLayout.setEnabled(true);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            refreshLayout.setEnabled(true);
                            break;
                    }
                }
                // Returning false leaves the event to the pager, so swiping still works.
                return false;
            }
        });
    }

    public void setUnSelcectResourceId(int id) {
        unselectedResId = id;
    }
}
