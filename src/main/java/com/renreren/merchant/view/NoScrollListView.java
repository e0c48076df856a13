/*
 * A ListView that measures tall enough for all its rows, so it can sit inside another scrolling
 * container.
 */
package com.renreren.merchant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView{
	public NoScrollListView(Context context) {
		super(context);
	}

    public NoScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public NoScrollListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
/**
 * 自适应高度
 */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size lets the list report its full content height; the shift keeps
        // the size within the bits a MeasureSpec leaves for size, since the top two bits hold the
        // mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
    }
}
