/*
 * A StaggeredGridLayoutManager that can make a RecyclerView wrap all of its items. onMeasure
 * measures every item through measureChildAt, then adds each item's main-axis size to whichever
 * span has the smallest running total in spanTotals. The largest total becomes the height in
 * vertical orientation and the width in horizontal. The cross-axis size stays 0 unless its spec is
 * EXACTLY, in which case it and any EXACTLY main axis take the given size. onLayoutChildren
 * swallows IndexOutOfBoundsException.
 */
package com.renreren.merchant.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class WrapStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Running main-axis total per span; it is reallocated on each measure pass, so every pass
     * starts from zero.
     */
    public int[] spanTotals;
    /**
     * Scratch pair {width, height} for the item just measured.
     */
    public int[] childSize = new int[2];

    public WrapStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /**
     * Reads array[0] first, so an empty array throws ArrayIndexOutOfBoundsException.
     */
    public final int maxValue(int[] array) {
        int max = array[0];
        for (int i : array) {
            if (i > max) {
                max = i;
            }
        }
        return max;
    }

    public final int indexOfMin(int[] array) {
        int min = array[0];
        int index = 0;
        for (int i = 0; i < array.length; i++) {
            // The strict < means ties go to the lowest index, so the spans fill from the left when
            // totals are equal.
            if (array[i] < min) {
                min = array[i];
                index = i;
            }
        }
        return index;
    }

    public final void measureChildAt(RecyclerView.Recycler recycler, RecyclerView.State state,
                                     int position, int parentWidthSpec, int parentHeightSpec, int[] sizes) {
        // With zero items in the state, the default staggered measure is used.
        if (state.getItemCount() > 0) {
            if (position < getItemCount()) {
                try {
                    // The bound view is measured, its margins are added to its size, and it is
                    // recycled so layout can reuse it.
                    View view = recycler.getViewForPosition(position);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height);

                        view.measure(childWidthSpec, childHeightSpec);
                        sizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        sizes[1] = view.getMeasuredHeight() + p.topMargin + p.bottomMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            super.onMeasure(recycler, state, parentWidthSpec, parentHeightSpec);
        }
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
        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int hMode = View.MeasureSpec.getMode(heightSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);

        int count = getItemCount();
        spanTotals = new int[getSpanCount()];


        for (int i = 0; i < count; i++) {
            measureChildAt(recycler, state, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                // With 2 spans and item heights 100, 50 and 80, the totals go [100,0], then
                // [100,50], then [150,50]. The third item joins span 1 because 50 < 100, giving a
                // height of 150.
                spanTotals[indexOfMin(spanTotals)] += childSize[1];

            } else {
                spanTotals[indexOfMin(spanTotals)] += childSize[0];
            }
        }

        int width = 0;
        int height = 0;
        // Only the main axis is filled in; the cross axis stays 0 unless the EXACTLY check below
        // replaces it.
        if (getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            height = maxValue(spanTotals);
        } else {
            width = maxValue(spanTotals);
        }
        // Only EXACTLY replaces the computed value; AT_MOST and UNSPECIFIED keep it.
        if (wMode == View.MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (hMode == View.MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }
        setMeasuredDimension(width, height);
    }
}
