/*
 * Lets a horizontal scroll view keep drags that are mostly sideways. The touch-down point is
 * stored, and on each move the larger displacement decides whether the view intercepts the gesture
 * and stops its parents from intercepting it.
 */
package com.renreren.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

public class MyHorizontalScrollView extends HorizontalScrollView {
    /**
     * Position of the last ACTION_DOWN, the origin for both displacements.
     */
    public float downX, downY;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = super.onInterceptTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(ev.getX() - downX);  //移动的水平距离
                float moveY = Math.abs(ev.getY() - downY);  //移动的竖直距离
                boolean isHVScroll = false;
                // Example: moving 30 px across and 10 px down counts as horizontal, while 10
                // across and 30 down keeps the default result; with no movement nothing changes.
                if (moveX > 0 || moveY > 0) //表示已经移动了
                    if (moveX >= moveY) isHVScroll = true; //水平方向的滑动
                if (isHVScroll) {
                    // Keeps ancestors, such as a vertical scroller, from taking the rest of the
                    // gesture.
                    requestDisallowInterceptTouchEvent(true);   //不允许父控件拦截事件
                    intercept = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercept = false;
                break;
        }
        return intercept;
    }
}
