/*
 * A LinearLayoutManager that can make a RecyclerView wrap all of its items. onMeasure measures
 * each adapter item through measureChildAt, which binds the view, measures it with its margins
 * into childSizes, and recycles it. Along the orientation the sizes add up, and across it item 0's
 * size is used; a dimension with an EXACTLY spec keeps its given size. onLayoutChildren swallows
 * IndexOutOfBoundsException from the normal layout.
 */
package com.renreren.merchant.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch pair {width, height} written by measureChildAt and read right after for the same
     * item.
     */
    public int[] childSizes = new int[2];

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int wMode = View.MeasureSpec.getMode(widthSpec);
        int hMode = View.MeasureSpec.getMode(heightSpec);
        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        // The item count is read again on each pass, and every item is bound once.
        for (int i = 0; i < getItemCount(); i++) {
            measureChildAt(recycler, state, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // In horizontal orientation, three items 100, 120 and 80 wide give a width of 300,
                // and the height is item 0's height.
                width = width + childSizes[0];
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {
                // In vertical orientation the heights add up, and the width is item 0's width.
                height = height + childSizes[1];
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }
        // Only EXACTLY replaces the total; other modes keep the summed size.
        if (wMode == View.MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (hMode == View.MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }

        setMeasuredDimension(width, height);
    }

    public final void measureChildAt(RecyclerView.Recycler recycler, RecyclerView.State state,
                                     int position, int parentWidthSpec, int parentHeightSpec, int[] sizes) {
        // With an empty state nothing is measured, and sizes keeps its earlier values.
        if (state.getItemCount() > 0) {
            if (position < getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(position);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height);

                        view.measure(childWidthSpec, childHeightSpec);
                        // Margins are included so that the sums in onMeasure match the space each
                        // item takes.
                        sizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        sizes[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                super.onMeasure(recycler, state, parentWidthSpec, parentHeightSpec);
            }

        }
    }
}
