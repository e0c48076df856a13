package com.renreren.merchant.view;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The banners' pager: either as tall as its tallest page (wrap mode) or of a fixed height.
 */
public class CustomViewPager extends ViewPager {

    public boolean isWrap;
    public int height;

    public CustomViewPager(Context context) {
        super(context);
    }

    /** True: the pager takes the height of its tallest page. */
    public void setIsWrap(boolean isWrap) {
        this.isWrap = isWrap;
    }

    /** The fixed height in pixels, used when not in wrap mode; 0 leaves the height to the parent. */
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isWrap) {
            int tallest = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each page report its full natural height, not one
                // capped by the pager's own spec.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                tallest = Math.max(tallest, child.getMeasuredHeight());
            }
            // With no pages, or only zero-height ones, the parent's spec stands.
            if (tallest > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(tallest, MeasureSpec.EXACTLY);
            }
        } else if (height > 0) {
            // The fixed height is in pixels. A height of 0 or less leaves the parent's spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
