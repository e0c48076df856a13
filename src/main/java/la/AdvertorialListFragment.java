/*
 * Loads a page of articles for its status from the service helper, appends it to the list behind
 * the adapter and swaps the empty tip and the list. onResume restarts from page 1, the endless
 * scroll listener asks for the next page, and the loading flag lets load start no request while
 * one is running. onSuccess clears the list on page 1 and steps page back when a later page is
 * empty. Row taps come back to onClick with the article id as the view's tag.
 */
package la;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.AdvertorialDetailActivity;
import com.renreren.merchant.activity.AdvertorialManageActivity;
import com.renreren.merchant.bean.jinguanjia.AdvertorialData;
import com.renreren.merchant.bean.jinguanjia.AdvertorialItemData;

import java.util.ArrayList;
import java.util.List;

import app.api.ServerUrls;
import app.fragment.BaseFragment;
import callback.ResponseCallback;
import ma.EndlessScrollListener;
import toast.ToastUtils;
import util.StringUtils;

/**
 * One tab of the article screen: the housekeeper's articles of one publish state ("Y" published,
 * "N" not), newest first, a page at a time. A tap opens the article; the screen's background tells
 * whether the visible list is empty.
 */
public class AdvertorialListFragment extends BaseFragment implements ResponseCallback, EndlessScrollListener.OnLoadMoreListener,
		View.OnClickListener {

	public String status;
	/**
	 * Optional; when set, the visible tab reports whether its list has rows.
	 */
	public AdvertorialManageActivity callback;

	public RecyclerView recyclerView;
	public LinearLayout emptyTip;
	public ImageView loadingImg;
	public ArticleAdapter adapter;
	/**
	 * Holds every page loaded so far; the adapter reads it directly.
	 */
	public List<AdvertorialItemData> articles = new ArrayList<>();
	/**
	 * Number of the last page asked for, starting at 1.
	 */
	public int page = 1;
	public int pageLimit = 10;
	/**
	 * Set while a request runs; onSuccess, onError and onTimeout each clear it.
	 */
	public boolean loading = false;

	/**
	 * Returns this, so a new fragment can be set up in one chain.
	 */
	public AdvertorialListFragment withStatus(String status) {
		this.status = status;
		return this;
	}

	public AdvertorialListFragment setCallback(AdvertorialManageActivity callback) {
		this.callback = callback;
		return this;
	}

	public boolean isEmptyList() {
		return articles.isEmpty();
	}

	@Override
	public String getPageName() {
		return "AdvertorialListFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_advertorial_list, container, false);
		loadingImg = (ImageView) view.findViewById(R.id.loadingImg);
		emptyTip = (LinearLayout) view.findViewById(R.id.tipForNothing);
		recyclerView = (RecyclerView) view.findViewById(R.id.advertorialRecyclerView);
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager, this));
		adapter = new ArticleAdapter();
		recyclerView.setAdapter(adapter);
		return view;
	}

	/** Back on the screen (after an article was added too), the list starts again from its first page. */
	@Override
	public void onResume() {
		super.onResume();
		// Resetting page makes onSuccess replace the rows rather than append to them.
		page = 1;
		load();
	}

	@Override
	public void onLoadMore() {
		// Page is only raised when no request is running, so fast scrolling can't skip a page.
		if (!loading) {
			page++;
			load();
		}
	}

	public final void load() {
		if (!loading) {
			loading = true;
			// Page and limit go as strings, e.g. "2" and "10".
			getApp().serviceHelper.getMyAdvertorialList(41, status, String.valueOf(page), String.valueOf(pageLimit), this, loadingImg, null);
		}
	}

	@Override
	public void onSuccess(int requestCode, retrofit2.Response rawResponse, Object result) {
		// Cleared before the checks, so a failed reply doesn't block later loads.
		loading = false;
		AdvertorialData data = (AdvertorialData) result;
		// Any code other than "0" counts as failure: the server's message is shown, or a fixed
		// text when it has none, and the list is left alone.
		if (data == null || !"0".equals(data.getCode())) {
			ToastUtils.show(context, data != null && !StringUtils.isEmpty(data.getMsg()) ? data.getMsg() : "获取软文失败");
			return;
		}
		// A missing record list is treated as an empty page.
		List<AdvertorialItemData> rows = data.getRecordList() == null ? new ArrayList<AdvertorialItemData>() : data.getRecordList();
		// On page 1 the old rows are dropped so a reload doesn't double them; on a later empty
		// page, e.g. page 3, page falls back to 2.
		if (page == 1) {
			articles.clear();
		} else if (rows.isEmpty()) {
			// nothing more: the next load-more asks for the same page again
			page--;
		}
		articles.addAll(rows);
		adapter.notifyDataSetChanged();
		// Tip and list are swapped on every reply, so the tip shows only when no page loaded has
		// any rows.
		emptyTip.setVisibility(articles.isEmpty() ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(articles.isEmpty() ? View.GONE : View.VISIBLE);
		// Only the tab the user sees reports, so a hidden tab's reply can't change the screen's
		// background.
		if (callback != null && getUserVisibleHint()) {
			callback.setRootBackground(!articles.isEmpty());
		}
	}

	@Override
	public void onError(int requestCode, int errorCode) {
		loading = false;
		ToastUtils.showToastRes(context, R.string.conn_time_failure);
	}

	@Override
	public void onTimeout(int requestCode) {
		loading = false;
		ToastUtils.showToastRes(context, R.string.conn_time_out);
	}

	@Override
	public void onClick(View view) {
		// The tag is the article id set in onBindViewHolder.
		Intent intent = new Intent(context, AdvertorialDetailActivity.class);
		intent.putExtra("advertorialId", (String) view.getTag());
		startActivity(intent);
	}

	/** An article: its cover and title. */
	public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder> {

		@Override
		public ArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ArticleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_advertorial_list, parent, false));
		}

		@Override
		public void onBindViewHolder(ArticleViewHolder holder, int position) {
			AdvertorialItemData article = articles.get(position);
			// A null or empty title shows as blank text.
			holder.titleTextView.setText(StringUtils.isEmpty(article.getTitle()) ? "" : article.getTitle());
			if (!StringUtils.isEmpty(article.getCoverUrl())) {
				getApp().cacheHelper.display(ServerUrls.resizeImageUrl(article.getCoverUrl(), -1, -1), holder.coverImageView);
			} else {
				// Set explicitly because holders are reused: without it a recycled row would keep
				// the previous article's cover.
				holder.coverImageView.setImageResource(R.mipmap.image_default);
			}
			// The id tag and the shared listener let one click handler serve every row.
			holder.itemView.setTag(article.getId());
			holder.itemView.setOnClickListener(AdvertorialListFragment.this);
		}

		@Override
		public int getItemCount() {
			return articles.size();
		}

		public class ArticleViewHolder extends RecyclerView.ViewHolder {
			public ImageView coverImageView;
			public TextView titleTextView;

			public ArticleViewHolder(View view) {
				super(view);
				coverImageView = (ImageView) view.findViewById(R.id.coverImageView);
				titleTextView = (TextView) view.findViewById(R.id.titleTextView);
			}
		}
	}
}
