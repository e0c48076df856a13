/*
 * Binds each web photo to a grid cell showing the photo, loaded through the image loader or
 * replaced by the default picture, and a circle for whether it is selected. The cell stores its
 * position as a tag and routes its click to this adapter, which forwards the cell alone to the
 * listener. Selection lives in each item's select flag, so after the listener toggles it the cell
 * shows the change only once it is bound again.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.MyWebPhotoesItemData;

import java.util.List;

import app.api.ServerUrls;
import b4.ImageLoader;
import util.StringUtils;

/**
 * The grid of the web photo library: each photo with its chosen mark. A tap hands the tapped view,
 * tagged with the photo's position, to the listener, which toggles the choice.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> implements View.OnClickListener {

	public interface OnPhotoClickListener {
		void onPhotoClick(View view, Object... args);
	}

	public LayoutInflater inflater;
	public List<MyWebPhotoesItemData> photos;
	public ImageLoader imageLoader;
	public OnPhotoClickListener listener;

	public PhotoAdapter(Context context, List<MyWebPhotoesItemData> photos, ImageLoader imageLoader, OnPhotoClickListener listener) {
		this.inflater = LayoutInflater.from(context);
		this.photos = photos;
		this.imageLoader = imageLoader;
		this.listener = listener;
	}

	/**
	 * Replaces the list without notifying; the caller refreshes the grid afterwards.
	 */
	public void setData(List<MyWebPhotoesItemData> photos) {
		this.photos = photos;
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PhotoViewHolder(inflater.inflate(R.layout.item_my_web_photo, parent, false));
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, int position) {
		MyWebPhotoesItemData photo = photos.get(position);
		// The default picture covers both an empty url and a missing image loader, so a recycled
		// cell does not keep an earlier photo.
		if (!StringUtils.isEmpty(photo.getFileUrl()) && imageLoader != null) {
			// The url goes through ServerUrls.resizeImageUrl with -1 for both dimensions before
			// loading.
			imageLoader.display(ServerUrls.resizeImageUrl(photo.getFileUrl(), -1, -1), holder.photoImageView);
		} else {
			holder.photoImageView.setImageResource(R.mipmap.image_default);
		}
		holder.selectImageView.setImageResource(photo.isSelect() ? R.mipmap.circle_select : R.mipmap.circle_unselect);
		holder.itemView.setTag(R.id.my_web_photoes_curposition, position);
		holder.itemView.setOnClickListener(this);
	}

	@Override
	public int getItemCount() {
		return photos == null ? 0 : photos.size();
	}

	@Override
	public void onClick(View view) {
		if (listener != null) {
			listener.onPhotoClick(view);
		}
	}

	public static class PhotoViewHolder extends RecyclerView.ViewHolder {
		public ImageView photoImageView;
		public ImageView selectImageView;

		public PhotoViewHolder(View view) {
			super(view);
			photoImageView = (ImageView) view.findViewById(R.id.photoImageView);
			selectImageView = (ImageView) view.findViewById(R.id.selectImageView);
		}
	}
}
