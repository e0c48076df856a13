/*
 * Hosts floating hearts: each addHeart call builds a new HonorHeartView, tints it, and passes it
 * with this layout to the current HeartAnimator. The animator is built in initialize from the
 * HeartLayout styled attributes. It can be replaced later through setAnimator, which first clears
 * and removes every child.
 */
package com.renreren.merchant.alivcroom.heart;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.renreren.merchant.R;

public class HeartHonorLayout extends RelativeLayout {

    /**
     * Public and non-final, so callers may reassign it directly and skip the child cleanup that
     * setAnimator does.
     */
    public HeartAnimator animator;

    public HeartHonorLayout(Context context) {
        super(context);
        initialize(null, 0);
    }

    public HeartHonorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs, 0);
    }

    public HeartHonorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs, defStyle);
    }

    public void addHeart(int color) {
        HonorHeartView heartView = new HonorHeartView(getContext());
        heartView.setColor(color);

        animator.animate(heartView, this);
    }

    public void addHeartWithResources(int color, int heartRes, int borderRes) {
        HonorHeartView heartView = new HonorHeartView(getContext());
        heartView.setHeartStyle(color, heartRes, borderRes);

        animator.animate(heartView, this);
    }

    public final void initialize(AttributeSet attrs, int defStyle) {
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HeartLayout, defStyle, 0);

        this.animator = new HeartAnimatorImpl(HeartAnimator.HeartStyleParser.parse(array));

        // Recycling must come after parse, because the parser reads from the array and a recycled
        // TypedArray cannot be read again.
        array.recycle();
    }

    @Override
    public void clearAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.clearAnimation();
        }

        removeAllViews();
    }

    public void setAnimator(HeartAnimator animator) {
        clearAnimation();

        this.animator = animator;
    }

    public HeartAnimator getAnimator() {
        return animator;
    }

}
