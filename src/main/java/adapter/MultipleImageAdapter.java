/*
 * Displays share images and caches each image's bitmap on its MultipleImageData, so the list also
 * serves as the store of loaded images. On bind, a cached bitmap is shown directly. Otherwise a QR
 * item is encoded from its URL text right away, and any other item is fetched asynchronously, with
 * the result written back to the item when it arrives. The adapter never changes a check itself:
 * the check mark changes only after the caller updates the item and calls refresh.
 */
package adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.zxing.WriterException;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.MultipleImageData;

import java.util.ArrayList;

import b4.ImageLoader;
import qrcode.QrCodeUtils;

/**
 * 多图分享的图片：三列，点选勾选。普通图片按 URL 加载，二维码项把它的 URL 画成二维码；
 * 加载好的图片记在各项上（分享前须全部加载好）。每项根布局的 tag 为位置。
 */
public class MultipleImageAdapter extends RecyclerView.Adapter<MultipleImageAdapter.ImageViewHolder> {

    /**
     * Passed as the size argument to QrCodeUtils.createQrCode for every QR item.
     */
    public static final int QR_CODE_SIZE = 400;

    public Context context;
    public ArrayList<MultipleImageData> images;
    public OnItemClickListener listener;

    public MultipleImageAdapter(Context context, boolean isGoodsShare, ArrayList<MultipleImageData> images,
                                ImageLoader imageLoader, OnItemClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
    }

    /**
     * setData only replaces the list; call refresh afterwards to redraw.
     */
    public void setData(ArrayList<MultipleImageData> images) {
        this.images = images;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_multiple_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        final MultipleImageData image = images.get(position);
        holder.rootLayout.setTag(position);
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the position from the tag set just above. A new click
                // listener is made on every bind.
                listener.onItemClick(v);
            }
        });
        holder.checkImageView.setImageResource(image.isChecked() ? R.mipmap.circle_select : R.mipmap.circle_unselect);
        if (image.getImgBitmap() != null) {
            holder.imageView.setImageBitmap(image.getImgBitmap());
        } else if (image.isQrCode()) {
            try {
                // The QR bitmap is made on the main thread during bind and kept on the item, so a
                // QR item is encoded only once, provided encoding succeeds.
                image.setImgBitmap(QrCodeUtils.createQrCode(image.getImgurl(), QR_CODE_SIZE, null));
            } catch (WriterException | IllegalArgumentException e) {
                // a text that can't be encoded shows no code
            }
            // When encoding fails, the item's bitmap stays null, so the next bind of that item
            // tries again.
            holder.imageView.setImageBitmap(image.getImgBitmap());
        } else {
            ImageLoader.with(context).asBitmap().load(image.getImgurl()).into(new BitmapImageViewTarget(holder.imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    super.setResource(bitmap);
                    // Storing the bitmap on the item lets later binds of this position skip the
                    // network load.
                    image.setImgBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView imageView;
        public ImageView checkImageView;

        public ImageViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.multipleRootRelativeLayout);
            imageView = (ImageView) view.findViewById(R.id.multipleImageView);
            checkImageView = (ImageView) view.findViewById(R.id.multipleCheckImageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object... params);
    }
}
