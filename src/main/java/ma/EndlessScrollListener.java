package ma;

import androidx.recyclerview.widget.LinearLayoutManager;

import listener.LoadMoreScrollListener;

/**
 * RecyclerView scroll listener for paged lists: when a scroll comes to rest with the last item on
 * screen, it asks the listener for the next page.
 */
public class EndlessScrollListener extends LoadMoreScrollListener {

    /**
     * Adds nothing to LoadMoreListener. The constructor accepts only this type, and the scrolling
     * behaviour is inherited unchanged.
     */
    public interface OnLoadMoreListener extends LoadMoreScrollListener.LoadMoreListener {
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener) {
        super(layoutManager, listener);
    }
}
