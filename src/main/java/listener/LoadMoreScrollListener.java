package listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Load-more trigger for a RecyclerView: when a scroll comes to rest with the last item on
 * screen, it asks the listener for the next page.
 */
public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public final LinearLayoutManager layoutManager;
    public final LoadMoreListener listener;

    public LoadMoreScrollListener(LinearLayoutManager layoutManager, LoadMoreListener listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int itemCount = layoutManager.getItemCount();
        // Fires only once a scroll settles, not on every frame. itemCount > 0 matters: on an empty
        // list findLastVisibleItemPosition returns -1, and itemCount - 1 is also -1, so the test
        // would match.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > 0
                && layoutManager.findLastVisibleItemPosition() == itemCount - 1) {
            listener.onLoadMore();
        }
    }
}
