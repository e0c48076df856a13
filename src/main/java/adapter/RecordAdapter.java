/*
 * Binds sales records into item_sales_record rows, putting in blanks for missing text and a
 * default picture when there is no usable image. The adapter is the click listener of every row.
 * Each bind writes the record's id to the row's tag, and that tag is how the listener, given only
 * the view, learns which record was tapped.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.RecordItemData;

import java.util.List;

import app.api.ServerUrls;
import b4.ImageLoader;
import util.StringUtils;

/**
 * The store's sales records: amount, brand, who recorded it and when, and its first picture. A tap
 * hands the row, tagged with the record's id, to the listener.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.RecordViewHolder> implements View.OnClickListener {

	public interface OnItemClickListener {
		void onItemClick(View view, Object... args);
	}

	public LayoutInflater inflater;
	public List<RecordItemData> records;
	public ImageLoader imageLoader;
	public OnItemClickListener listener;

	public RecordAdapter(Context context, List<RecordItemData> records, ImageLoader imageLoader, OnItemClickListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.records = records;
		this.imageLoader = imageLoader;
		this.listener = listener;
	}

	@Override
	public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecordViewHolder(inflater.inflate(R.layout.item_sales_record, parent, false));
	}

	@Override
	public void onBindViewHolder(RecordViewHolder holder, int position) {
		RecordItemData record = records.get(position);
		// An empty amount shows as 0元; an amount of "12.5" shows as 12.5元.
		holder.amountTextView.setText((StringUtils.isEmpty(record.getAmount()) ? "0" : record.getAmount()) + "元");
		holder.brandTextView.setText(StringUtils.isEmpty(record.getBrandName()) ? "" : record.getBrandName());
		holder.userNameTextView.setText(StringUtils.isEmpty(record.getCreateUserName()) ? "" : record.getCreateUserName());
		holder.timeTextView.setText(StringUtils.isEmpty(record.getCreateTime()) ? "" : record.getCreateTime());
		// The picture is loaded only when there is a first image with a non-empty URL and an
		// ImageLoader. That URL goes through ServerUrls.resizeImageUrl with -1 and -1 before it is
		// displayed.
		if (record.getImages() != null && record.getImages().size() > 0
				&& !StringUtils.isEmpty(record.getImages().get(0).getFileUrl()) && imageLoader != null) {
			imageLoader.display(ServerUrls.resizeImageUrl(record.getImages().get(0).getFileUrl(), -1, -1), holder.picImageView);
		} else {
			// Setting the default image in every other case also replaces any picture a recycled
			// row still holds.
			holder.picImageView.setImageResource(R.mipmap.image_default);
		}
		// The tag is rewritten on each bind, so a recycled row never carries an earlier record's
		// id.
		holder.itemView.setTag(record.getId());
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public int getItemCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public void onClick(View view) {
		// With a null listener, taps do nothing.
		if (listener != null) {
			listener.onItemClick(view);
		}
	}

	public static class RecordViewHolder extends RecyclerView.ViewHolder {
		public ImageView picImageView;
		public TextView amountTextView;
		public TextView brandTextView;
		public TextView userNameTextView;
		public TextView timeTextView;

		public RecordViewHolder(View view) {
			super(view);
			picImageView = (ImageView) view.findViewById(R.id.picImageView);
			amountTextView = (TextView) view.findViewById(R.id.amountTextView);
			brandTextView = (TextView) view.findViewById(R.id.brandTextView);
			userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
			timeTextView = (TextView) view.findViewById(R.id.timeTextView);
		}
	}
}
