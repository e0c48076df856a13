/*
 * Draws divider drawables over a RecyclerView's children, either between the items of a list or
 * along the row and column edges of a grid. The four-argument constructor sets list mode with one
 * drawable; the five-argument one sets grid mode with a row drawable, a column drawable and a span
 * count. onDraw then picks drawList or drawGrid from the stored orientation. Each divider is
 * centred on a child's edge, with half its thickness to each side.
 */
package app.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int ORIENTATION_VERTICAL = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;
    public static final int GRID_VERTICAL = 2;
    public static final int GRID_HORIZONTAL = 3;

    public int orientation = -1;
    public int spanCount = 0;

    public Drawable divider = null;

    public Drawable rowDivider = null;
    public Drawable columnDivider = null;

    /**
     * The requested orientation is stored swapped: VERTICAL becomes HORIZONTAL and the reverse.
     * Any other value leaves -1, which onDraw ignores.
     */
    public DividerItemDecoration(Context context, int orientation, int drawableResId) {
        divider = context.getResources().getDrawable(drawableResId);
        if (orientation == ORIENTATION_VERTICAL) {
            this.orientation = ORIENTATION_HORIZONTAL;
        } else if (orientation == ORIENTATION_HORIZONTAL) {
            this.orientation = ORIENTATION_VERTICAL;
        }
    }

    public DividerItemDecoration(Context context, int orientation, int spanCount, int rowDrawableResId, int columnDrawableResId) {
        rowDivider = context.getResources().getDrawable(rowDrawableResId);
        columnDivider = context.getResources().getDrawable(columnDrawableResId);

        // The grid orientation is swapped the same way: VERTICAL becomes GRID_HORIZONTAL and
        // HORIZONTAL becomes GRID_VERTICAL. spanCount must not be zero, because drawGrid divides
        // by it.
        if (orientation == ORIENTATION_VERTICAL) {
            this.orientation = GRID_HORIZONTAL;
        } else if (orientation == ORIENTATION_HORIZONTAL) {
            this.orientation = GRID_VERTICAL;
        }
        this.spanCount = spanCount;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        switch (orientation) {
            case ORIENTATION_VERTICAL:
            case ORIENTATION_HORIZONTAL:
                drawList(c, parent);
                break;
            case GRID_HORIZONTAL:
            case GRID_VERTICAL:
                drawGrid(c, parent);
                break;
        }
    }

    public final void drawGrid(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        // This is the index of the last row, the ceiling of childCount over spanCount minus one.
        // For 7 children with span 3, 7/3 is 2, minus 1, plus 1 for the remainder, giving 2. With
        // zero children it is -1 and no loop runs.
        final int rowCount = childCount / spanCount - 1 + (childCount % spanCount == 0 ? 0 : 1);
        int rowDecorationSize = rowDivider.getIntrinsicHeight();

        View child = parent.getChildAt(0);
        if (orientation == GRID_HORIZONTAL) {
            int parentTop = parent.getTop();
            int parentBottom = parent.getBottom();
            // The bound is inclusive, so there is one column line at the right edge of the first
            // child of every row, each spanning the parent's height; 7 children with span 3 use
            // children 0, 3 and 6.
            for (int i = 0; i <= rowCount; i++) {
                View tempChild = parent.getChildAt(i * spanCount);
                int left = tempChild.getRight() - rowDecorationSize / 2;
                int right = tempChild.getRight() + rowDecorationSize / 2;
                columnDivider.setBounds(left, parentTop, right, parentBottom);
                columnDivider.draw(c);
            }

            int left = parent.getLeft();
            int right = parent.getRight();
            // One line below each of the first spanCount children, as many of them as are attached.
            for (int j = 0; j < spanCount && j < childCount; j++) {
                View tempChild = parent.getChildAt(j);
                int top = tempChild.getBottom() - rowDecorationSize / 2;
                int bottom = tempChild.getBottom() + rowDecorationSize / 2;
                rowDivider.setBounds(left, top, right, bottom);
                rowDivider.draw(c);
            }
        } else if (orientation == GRID_VERTICAL) {
            int left = parent.getLeft();
            int right = parent.getRight();
            // The bound is exclusive, which skips the last row, so lines fall only between rows:
            // children 0 and 3 for 7 children with span 3.
            for (int i = 0; i < rowCount; i++) {
                View tempChild = parent.getChildAt(i * spanCount);
                int top = tempChild.getBottom() - rowDecorationSize / 2;
                int bottom = tempChild.getBottom() + rowDecorationSize / 2;
                rowDivider.setBounds(left, top, right, bottom);
                rowDivider.draw(c);
            }
            int parentTop = parent.getTop();
            int parentBottom = parent.getBottom();
            // The loop stops before the last column, so only the gaps between columns get a line;
            // span 3 gives lines to the right of children 0 and 1.
            for (int j = 0; j < spanCount - 1 && j < childCount; j++) {
                View tempChild = parent.getChildAt(j);
                int paddingLeft = tempChild.getRight() - rowDecorationSize / 2;
                int paddingRight = tempChild.getRight() + rowDecorationSize / 2;
                columnDivider.setBounds(paddingLeft, parentTop, paddingRight, parentBottom);
                columnDivider.draw(c);

            }

        }

    }

    public final void drawList(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        View child = parent.getChildAt(0);
        int decorationSize = divider.getIntrinsicHeight();
        if (orientation == ORIENTATION_VERTICAL) {
            int left = parent.getLeft();
            int right = parent.getRight();
            // Starting at 1 and drawing for the previous child puts a line after every child but
            // the last: 3 children give 2 lines, and 0 or 1 children give none.
            for (int i = 1; i < childCount; i++) {
                // Halving truncates, so an odd thickness of 3 draws 1 pixel to each side of the
                // edge.
                int top = child.getBottom() - decorationSize / 2;
                int bottom = child.getBottom() + decorationSize / 2;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                child = parent.getChildAt(i);
            }
        } else if (orientation == ORIENTATION_HORIZONTAL && childCount > 0) {
            int top = child.getTop();
            int bottom = child.getBottom();
            for (int i = 1; i < childCount; i++) {
                int left = child.getRight() - decorationSize / 2;
                int right = child.getRight() + decorationSize / 2;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
                child = parent.getChildAt(i);
            }

        }

    }
}
