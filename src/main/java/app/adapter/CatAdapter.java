/*
 * Lists Cat entries as rows whose text view is sized from a screen width passed in by the caller.
 * Binding writes each entry's id, parent id and name as tags on the row layout, clearing any tag
 * whose value is empty. A click forwards the row layout to OnCatClickListener so it can read those
 * tags. The list starts null and is set through setCats; until then the adapter reports no rows.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;

import java.util.List;

import util.StringUtils;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.CatViewHolder>
		implements View.OnClickListener {

	public Context context;
	public LayoutInflater inflater;

	public int screenWidth;

	public List<Cat> cats;

	public OnCatClickListener listener;

	public CatAdapter(Context context, OnCatClickListener listener,
			int screenWidth) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.listener = listener;
		// This must be set before any holder is created, since the inner view holder reads it
		// while sizing its text view.
		this.screenWidth = screenWidth;
	}

	@Override
	public void onBindViewHolder(CatViewHolder holder, int position) {
		if (cats != null && cats.size() > 0 && position < cats.size()) {
			Cat cat = cats.get(position);
			if (cat != null) {
				String id = cat.getId();
				if (!StringUtils.isEmpty(id)) {
					// Empty id or parent id clears the tag on a recycled row.
					holder.rootLayout.setTag(R.id.choose_classification_val_id, id);
				} else {
					holder.rootLayout.setTag(R.id.choose_classification_val_id, null);
				}
				String parentId = cat.getParentId();
				if (!StringUtils.isEmpty(parentId)) {
					holder.rootLayout.setTag(R.id.choose_classification_val_parent_id, parentId);
				} else {
					holder.rootLayout.setTag(R.id.choose_classification_val_parent_id, null);
				}
				holder.rootLayout.setOnClickListener(this);
				String name = cat.getName();
				if (!StringUtils.isEmpty(name)) {
					holder.nameText.setText(name);
					holder.rootLayout.setTag(R.id.choose_classification_val_name, name);
				} else {
					// Clearing both the text and the tag keeps a recycled row from showing or
					// reporting the previous entry's name.
					holder.nameText.setText("");
					holder.rootLayout.setTag(R.id.choose_classification_val_name, null);
				}
			}
		}
	}

	@Override
	public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_choose_classification_v2,
				parent, false);
		CatViewHolder holder = new CatViewHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {
		if (cats != null && cats.size() > 0) {
			return cats.size();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		// With a null listener, clicks do nothing; this adapter keeps no selection state of its
		// own.
		if (listener != null) {
			listener.onCatClick(v);
		}
	}

	public void setCats(List<Cat> cats) {
		// This replaces the reference without notifying the adapter, so the caller has to trigger
		// the redraw.
		this.cats = cats;
	}

	public class CatViewHolder extends RecyclerView.ViewHolder {

		public RelativeLayout rootLayout;
		public TextView nameText;

		public CatViewHolder(View view) {
			super(view);
			rootLayout = (RelativeLayout) view
					.findViewById(R.id.classificationRelativeLayout);

			nameText = (TextView) view
					.findViewById(R.id.classificationNameTextView);
			RelativeLayout.LayoutParams tlp = (RelativeLayout.LayoutParams) nameText
					.getLayoutParams();
			// On a 1080 px screen the text view is 1080*570/750 = 820 px wide and 1080*45/750 = 64
			// px high. Its side margins are 1080*90/750 = 129 px and its top and bottom margins
			// are 1080*13/750 = 18 px, each rounded down by integer division.
			tlp.width = screenWidth * 570 / 750;
			tlp.height = screenWidth * 45 / 750;
			tlp.setMargins(screenWidth * 90 / 750, screenWidth * 13 / 750,
					screenWidth * 90 / 750, screenWidth * 13 / 750);
			nameText.setLayoutParams(tlp);
		}
	}

	public interface OnCatClickListener {
		public void onCatClick(View view, Object... obj);
	}

}
