/*
 * A GridLayoutManager that can make a RecyclerView wrap all of its items. onMeasure measures every
 * adapter item in turn through measureChildAt, which binds a view from the recycler, measures it
 * with its margins into childSizes, and gives it back to the recycler. In vertical orientation,
 * the height adds up the first item of each row and the width is item 0's width; in horizontal
 * orientation the axes swap. A dimension with an EXACTLY spec keeps its given size, and
 * onLayoutChildren swallows IndexOutOfBoundsException from the normal layout.
 */
package com.renreren.merchant.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapGridLayoutManager extends GridLayoutManager {

    /**
     * Scratch pair {width, height} reused for each item; if an item is skipped or throws, the
     * previous item's values stay and are added again.
     */
    public int[] childSizes = new int[2];

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

    }

    public WrapGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }


    public final void measureChildAt(RecyclerView.Recycler recycler, RecyclerView.State state,
                                     int position, int parentWidthSpec, int parentHeightSpec, int[] sizes) {
        // With zero items in the state, the grid's default measure is used instead.
        if (state.getItemCount() > 0) {
            // Positions past the adapter count are skipped, and sizes keeps its old values.
            if (position < getItemCount()) {
                try {
                    View view = recycler.getViewForPosition(position);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        // Padding is taken off the parent spec, and getChildMeasureSpec resolves
                        // the item's MATCH_PARENT, WRAP_CONTENT or fixed width against it.
                        int childWidthSpec = ViewGroup.getChildMeasureSpec(parentWidthSpec,
                                getPaddingLeft() + getPaddingRight(), p.width);
                        int childHeightSpec = ViewGroup.getChildMeasureSpec(parentHeightSpec,
                                getPaddingTop() + getPaddingBottom(), p.height);

                        view.measure(childWidthSpec, childHeightSpec);
                        sizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        sizes[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        // The view goes back to the pool so the later layout pass can reuse it.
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
        int hMode = View.MeasureSpec.getMode(heightSpec);

        int sizeWidth = View.MeasureSpec.getSize(widthSpec);
        int sizeHeight = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        int count = getItemCount();
        int span = getSpanCount();//一行有多少列


        // Every item is bound and measured, so each measure pass costs one bind per adapter item.
        for (int i = 0; i < count; i++) {
            measureChildAt(recycler, state, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSizes);
            if (getOrientation() == GridLayoutManager.HORIZONTAL) {
                if (i % span == 0) {
                    //每列第一项时累加宽度
                    width = width + childSizes[0];
                }
                if (i == 0) {
                    height = childSizes[1];
                }
            } else {

                // Each row counts only its first item's height; with span 3 and 7 items, the
                // height is the sum of items 0, 3 and 6.
                if (i % span == 0) {
                    //每行第一项时累加高度
                    height = height + childSizes[1];
                }
                if (i == 0) {
                    width = childSizes[0];
                }
            }
        }

        // Only EXACTLY replaces the total; for AT_MOST and UNSPECIFIED the computed size is used
        // as it is.
        if (wMode == View.MeasureSpec.EXACTLY) {
            width = sizeWidth;
        }
        if (hMode == View.MeasureSpec.EXACTLY) {
            height = sizeHeight;
        }
        setMeasuredDimension(width, height);
    }
}
