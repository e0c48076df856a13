/*
 * Builds a table wider than the screen. One vertical LinearLayout holds a header row above a
 * RecyclerView, and it is the scroll view's only child, so header and rows scroll sideways
 * together. setHeaderListData builds the header cells, and setAdapter supplies the rows, which
 * scroll vertically inside the RecyclerView.
 */
package com.renreren.merchant.table;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;

/**
 * A table wider than the screen: a header row of column titles over a list of rows, scrolled
 * sideways together. Each column is COLUMN_WIDTH_DP wide, as the row layouts' cells are.
 */
public class HRecyclerView extends HorizontalScrollView {

    /**
     * Header cells turn this into pixels by screen density. Row cells need the same width, or the
     * columns drift out of line with the titles.
     */
    public static final int COLUMN_WIDTH_DP = 110;
    public static final int CELL_PADDING_DP = 8;

    public LinearLayout headerLayout;
    public RecyclerView recyclerView;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.divider));
        // The WRAP_CONTENT width lets the header grow past the screen width, which is what gives
        // the outer scroll view room to scroll.
        content.addView(headerLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        content.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** The column titles, left to right. */
    public void setHeaderListData(String[] titles) {
        // Clearing first makes a second call replace the titles instead of adding more.
        headerLayout.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // For example, at density 2.0 each column is 220 px wide with 16 px of padding.
        int width = Math.round(COLUMN_WIDTH_DP * density);
        int padding = Math.round(CELL_PADDING_DP * density);
        for (String title : titles) {
            TextView cell = new TextView(getContext());
            cell.setText(title);
            cell.setGravity(Gravity.CENTER);
            cell.setTypeface(Typeface.DEFAULT_BOLD);
            cell.setTextColor(getResources().getColor(R.color.text_primary));
            cell.setPadding(padding, padding, padding, padding);
            headerLayout.addView(cell, new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
    }

    /** The rows under the header. */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
