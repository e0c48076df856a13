/*
 * Base for lists that load one page at a time. A subclass builds its view with createList and
 * implements load to ask for the current page. It then passes the answer to showPage, or a refusal
 * to showRefusal, and network errors arrive through onError. The shared page counter and isLoading
 * flag stop scrolling from sending a second request while one is out. Every outcome clears
 * isLoading again.
 */
package fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renreren.merchant.R;

import java.util.ArrayList;
import java.util.List;

import app.fragment.BaseFragment;
import callback.ResponseCallback;
import listener.LoadMoreScrollListener;
import toast.ToastUtils;

/**
 * A list of the older screens that loads page by page (pages count from 1): pull to refresh, the
 * next page at the end of the list, and a tip when there is nothing to show.
 */
public abstract class PagedListFragment<T> extends BaseFragment implements ResponseCallback,
        SwipeRefreshLayout.OnRefreshListener, LoadMoreScrollListener.LoadMoreListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView listRecyclerView;
    public TextView emptyTipTextView;
    /**
     * Kept across pages. The adapter given to createList must read from this same list.
     */
    public List<T> rows = new ArrayList<>();
    public int page = 1;
    public boolean isLoading;

    /** Asks for the rows of {@link #page}; the answer goes to {@link #showPage}. */
    public abstract void load();

    /** The list's view: the adapter shows {@link #rows}, the tip says there are none. */
    public View createList(LayoutInflater inflater, ViewGroup container, RecyclerView.Adapter<?> adapter, String emptyTip) {
        View view = inflater.inflate(R.layout.fragment_paged_list, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
        emptyTipTextView = view.findViewById(R.id.emptyTipTextView);
        emptyTipTextView.setText(emptyTip);
        listRecyclerView = view.findViewById(R.id.listRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listRecyclerView.setLayoutManager(layoutManager);
        // Reaching the end of the list calls onLoadMore on this fragment.
        listRecyclerView.addOnScrollListener(new LoadMoreScrollListener(layoutManager, this));
        listRecyclerView.setAdapter(adapter);
        return view;
    }

    /** Loads the first page again; before the view is made there is nothing to show it in yet. */
    public void refresh() {
        if (swipeRefreshLayout != null) {
            page = 1;
            isLoading = true;
            load();
        }
    }

    @Override
    public void onRefresh() {
        // The pull spinner is dropped at once; the fragment shows no further refresh progress
        // itself.
        swipeRefreshLayout.setRefreshing(false);
        refresh();
    }

    @Override
    public void onLoadMore() {
        // Skipped while a request is out, so fast scrolling moves page forward at most once per
        // answer.
        if (!isLoading) {
            page++;
            isLoading = true;
            load();
        }
    }

    /** Shows an answered page: the first replaces the rows, a later one is added below them. */
    public void showPage(List<T> pageRows) {
        isLoading = false;
        // After refresh, page is 1, so an empty first page leaves rows empty and shows the tip.
        if (page == 1) {
            rows.clear();
        } else if (pageRows == null || pageRows.isEmpty()) {
            // nothing more: the next scroll asks for this page again
            page--;
        }
        if (pageRows != null) {
            rows.addAll(pageRows);
        }
        // The adapter comes from the list view, so this needs createList to have run.
        listRecyclerView.getAdapter().notifyDataSetChanged();
        emptyTipTextView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The backend refused: says why, and the list stays as it is. */
    public void showRefusal(String msg) {
        // A refused later page is undone: a failed page 3 goes back to 2, so the next scroll asks
        // for 3 again. Page 1 is never lowered.
        if (isLoading && page > 1) {
            page--;
        }
        isLoading = false;
        ToastUtils.showToast(getActivity(), msg);
    }

    @Override
    public void onError(int requestCode, int errorCode) {
        if (isLoading && page > 1) {
            page--;
        }
        isLoading = false;
        // A toast needs an attached activity. The counters above are reset whether or not one is
        // shown.
        if (isAdded()) {
            ToastUtils.showToastRes(getActivity(), R.string.conn_time_failure);
        }
    }
}
