/*
 * Lists local videos (LocalVideoData) as rows with a thumbnail, name, duration and capture date.
 * Each row has two choose buttons: one routed to OnMainVideoClickListener and one to
 * OnDescVideoClickListener. Binding stores the file path and name on both buttons as keyed tags,
 * and onClick reads them back from the tapped button. It passes path and name to the matching
 * listener, or shows a toast when the path is missing. The holder sizes every child view as a
 * share of the screen width, in 750 width units, taken at construction.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.LocalVideoData;
import com.renreren.merchant.view.ECornerImageView;

import java.io.File;
import java.util.List;

import b4.ImageLoader;
import toast.ToastUtils;
import util.DateUtils;
import util.StringUtils;

/**
 * 视频选择适配器
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> implements View.OnClickListener {
    public Context context;
    /**
     * Read once from the display metrics at construction. Each holder's constructor scales its
     * views from this value.
     */
    public int screenWidth;
    public LayoutInflater inflater;
    /**
     * Either listener may be null. A tap with a valid path is then dropped with no toast.
     */
    public OnMainVideoClickListener mainVideoListener;
    public OnDescVideoClickListener descVideoListener;

    /**
     * Held by reference. getItemCount reads its size directly, so it must not be null when
     * RecyclerView queries the count.
     */
    public List<LocalVideoData> videoList;


    public VideoListAdapter(Context context, List<LocalVideoData> videoList, OnMainVideoClickListener mainVideoListener, OnDescVideoClickListener descVideoListener){
        this.context = context;
        this.videoList = videoList;
        this.mainVideoListener = mainVideoListener;
        this.descVideoListener = descVideoListener;
        inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Binds nothing when the list is null or empty, the position is past its end, or the item
        // is null.
        if(videoList != null && videoList.size() > 0 && position < videoList.size()) {
            LocalVideoData item = videoList.get(position);
            if (item != null) {
                String path = item.getPath();
                // With an empty path the buttons get a null path tag, so a tap reports a failure
                // rather than an earlier item's video.
                if(!StringUtils.isEmpty(path)){
                    // The path is wrapped as a file Uri and loaded into the thumbnail through
                    // ImageLoader. The empty-path branch sets the default image instead, so a
                    // reused row does not keep an earlier thumbnail.
                    Uri uri = Uri.fromFile(new File(path));
                    ImageLoader.with(context)
                            .load(uri)
                            .into(VideoViewHolder.getVideoImageView(holder));
                    VideoViewHolder.getChooseMainVideoButton(holder).setTag(R.id.choose_video_path, path);
                    VideoViewHolder.getChooseMainVideoButton(holder).setOnClickListener(this);
                    VideoViewHolder.getChooseDesVideoButton(holder).setTag(R.id.choose_video_path, path);
                    VideoViewHolder.getChooseDesVideoButton(holder).setOnClickListener(this);
                }else{
                    VideoViewHolder.getVideoImageView(holder).setImageResource(R.mipmap.image_default);
                    VideoViewHolder.getChooseMainVideoButton(holder).setTag(R.id.choose_video_path, null);
                    VideoViewHolder.getChooseMainVideoButton(holder).setOnClickListener(this);
                    VideoViewHolder.getChooseDesVideoButton(holder).setTag(R.id.choose_video_path, null);
                    VideoViewHolder.getChooseDesVideoButton(holder).setOnClickListener(this);
                }
                String name = item.getName();
                if(!StringUtils.isEmpty(name)) {
                    VideoViewHolder.getVideoTitleTextView(holder).setText(name);
                    // The name tag is written only when the name is non-empty. onClick passes it
                    // on as read, so listeners may receive null or a value left on the button by
                    // an earlier binding.
                    VideoViewHolder.getChooseMainVideoButton(holder).setTag(R.id.choose_video_name, name);
                    VideoViewHolder.getChooseDesVideoButton(holder).setTag(R.id.choose_video_name, name);
                }else{
                    VideoViewHolder.getVideoTitleTextView(holder).setText("");
                }
                // The duration is taken as milliseconds and must fit an int, otherwise parseInt
                // throws. For example, 3,725,000 ms gives 3725 s, then 3725/3600 = 1 hour,
                // 3725/60%60 = 2 minutes and 3725%60 = 5 seconds, shown as "1时2分5秒". Hours do not
                // wrap at 24.
                int totalSecond = Integer.parseInt(String.valueOf(item.getDuration()))/1000;
                int hours = totalSecond/60/60;
                int minutes = totalSecond/60%60;
                int seconds = totalSecond%60;
                String length = hours+"时"+minutes+"分"+seconds+"秒";
                VideoViewHolder.getVideoLengthTextView(holder).setText(length);
                long date = item.getDate();
                // The date is taken as seconds and multiplied by 1000 on a long before formatting
                // to "yyyy-MM-dd HH:mm:ss".
                String videoTime = DateUtils.format("yyyy-MM-dd HH:mm:ss", date*1000);
                VideoViewHolder.getVideoTimeTextView(holder).setText(videoTime);
            }
        }
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_video_list_recycleview_v2, parent, false);
        VideoViewHolder viewHolder = new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ECornerImageView videoImageView;
        public TextView videoTitleTextView;
        public TextView videoLengthTextView;
        public TextView videoTimeTextView;
        public TextView chooseMainVideoButton;
        public TextView chooseDesVideoButton;

        public VideoViewHolder(View itemView){
            super(itemView);
            videoImageView = (ECornerImageView) itemView.findViewById(R.id.videoImageView);
            // All sizes multiply before dividing by 750, so each truncates once. On a 1080 px
            // screen the thumbnail is 1080*230/750 = 331 px square, with left, top, right and
            // bottom margins of 79, 50, 36 and 50. Each cast requires the view's parent to be a
            // RelativeLayout.
            RelativeLayout.LayoutParams imageViewParams = (RelativeLayout.LayoutParams)videoImageView.getLayoutParams();
            imageViewParams.width = (getScreenWidth(VideoListAdapter.this) * 230 / 750);
            imageViewParams.height = (getScreenWidth(VideoListAdapter.this) * 230 / 750);
            imageViewParams.setMargins(getScreenWidth(VideoListAdapter.this) * 55 / 750, getScreenWidth(VideoListAdapter.this) * 35 / 750, getScreenWidth(VideoListAdapter.this) * 25 / 750, getScreenWidth(VideoListAdapter.this) * 35 / 750);
            videoImageView.setLayoutParams(imageViewParams);

            videoTitleTextView = (TextView)itemView.findViewById(R.id.videoTitleTextView);
            RelativeLayout.LayoutParams videoTitleTextViewParams = (RelativeLayout.LayoutParams)videoTitleTextView.getLayoutParams();
            // The three text views share a 385/750 width, 554 px on a 1080 px screen, with a 79 px
            // right margin. The title is 122 px tall. The length and time lines are 57 px tall,
            // and the time line has a 7 px top margin.
            videoTitleTextViewParams.width = (getScreenWidth(VideoListAdapter.this) * 385 / 750);
            videoTitleTextViewParams.height = (getScreenWidth(VideoListAdapter.this) * 85 / 750);
            videoTitleTextViewParams.setMargins(0, 0, getScreenWidth(VideoListAdapter.this) * 55 / 750, 0);
            videoTitleTextView.setLayoutParams(videoTitleTextViewParams);

            videoLengthTextView = (TextView)itemView.findViewById(R.id.videoLengthTextView);
            RelativeLayout.LayoutParams videoLengthTextViewParams = (RelativeLayout.LayoutParams)videoLengthTextView.getLayoutParams();
            videoLengthTextViewParams.width = (getScreenWidth(VideoListAdapter.this) * 385 / 750);
            videoLengthTextViewParams.height = (getScreenWidth(VideoListAdapter.this) * 40 / 750);
            videoLengthTextViewParams.setMargins(0, 0, getScreenWidth(VideoListAdapter.this) * 55 / 750, 0);
            videoLengthTextView.setLayoutParams(videoLengthTextViewParams);

            videoTimeTextView = (TextView)itemView.findViewById(R.id.videoTimeTextView);
            RelativeLayout.LayoutParams videoTimeTextViewParams = (RelativeLayout.LayoutParams)videoTimeTextView.getLayoutParams();
            videoTimeTextViewParams.width = (getScreenWidth(VideoListAdapter.this) * 385 / 750);
            videoTimeTextViewParams.height = (getScreenWidth(VideoListAdapter.this) * 40 / 750);
            videoTimeTextViewParams.setMargins(0, getScreenWidth(VideoListAdapter.this) * 5 / 750, getScreenWidth(VideoListAdapter.this) * 55 / 750, 0);
            videoTimeTextView.setLayoutParams(videoTimeTextViewParams);

            chooseMainVideoButton = (TextView)itemView.findViewById(R.id.chooseMainVideoBtnTextView);
            RelativeLayout.LayoutParams chooseMainVideoButtonParams = (RelativeLayout.LayoutParams)chooseMainVideoButton.getLayoutParams();
            // Both buttons are 216 by 72 px on a 1080 px screen, with a 14 px top margin. The
            // second button also gets a 28 px left margin, which keeps it apart from the first.
            chooseMainVideoButtonParams.width = (getScreenWidth(VideoListAdapter.this) * 150 / 750);
            chooseMainVideoButtonParams.height = (getScreenWidth(VideoListAdapter.this) * 50 / 750);
            chooseMainVideoButtonParams.setMargins(0, getScreenWidth(VideoListAdapter.this) * 10 / 750, 0, 0);
            chooseMainVideoButton.setLayoutParams(chooseMainVideoButtonParams);

            chooseDesVideoButton = (TextView)itemView.findViewById(R.id.chooseDesVideoBtnTextView);
            RelativeLayout.LayoutParams chooseDesVideoButtonParams = (RelativeLayout.LayoutParams)chooseDesVideoButton.getLayoutParams();
            chooseDesVideoButtonParams.width = (getScreenWidth(VideoListAdapter.this) * 150 / 750);
            chooseDesVideoButtonParams.height = (getScreenWidth(VideoListAdapter.this) * 50 / 750);
            chooseDesVideoButtonParams.setMargins(getScreenWidth(VideoListAdapter.this) * 20 / 750, getScreenWidth(VideoListAdapter.this) * 10 / 750, 0, 0);
            chooseDesVideoButton.setLayoutParams(chooseDesVideoButtonParams);
        }

        public static TextView getChooseDesVideoButton(VideoViewHolder holder) {
            return holder.chooseDesVideoButton;
        }

        public static TextView getChooseMainVideoButton(VideoViewHolder holder) {
            return holder.chooseMainVideoButton;
        }

        public static ECornerImageView getVideoImageView(VideoViewHolder holder) {
            return holder.videoImageView;
        }

        public static TextView getVideoLengthTextView(VideoViewHolder holder) {
            return holder.videoLengthTextView;
        }

        public static TextView getVideoTimeTextView(VideoViewHolder holder) {
            return holder.videoTimeTextView;
        }

        public static TextView getVideoTitleTextView(VideoViewHolder holder) {
            return holder.videoTitleTextView;
        }
    }

    @Override
    public void onClick(View view) {
        // The two buttons are told apart by view id. Both read the path and name tags set during
        // binding. An empty or null path shows that button's own failure toast instead of a
        // callback.
        switch (view.getId()){
            case R.id.chooseMainVideoBtnTextView:
                String mainPath = (String) view.getTag(R.id.choose_video_path);
                String mainName = (String) view.getTag(R.id.choose_video_name);
                if(!StringUtils.isEmpty(mainPath)) {
                    if(mainVideoListener != null){
                        mainVideoListener.onMainVideoChosen(view, mainPath, mainName);
                    }
                }else{
                    ToastUtils.show(context, "选择主图视频失败，请联系管理员");
                }
                break;
            case R.id.chooseDesVideoBtnTextView:
                String descPath = (String) view.getTag(R.id.choose_video_path);
                String desName = (String) view.getTag(R.id.choose_video_name);
                if(!StringUtils.isEmpty(descPath)) {
                    if(descVideoListener != null){
                        descVideoListener.onDescVideoChosen(view, descPath, desName);
                    }
                }else{
                    ToastUtils.show(context, "选择详描视频失败，请联系管理员");
                }
                break;
        }
    }

    /**
     * 主图视频选择接口
     */
    public interface OnMainVideoClickListener {
        /**
         * Receives the tapped view, then the path and the name as the two varargs, in that order.
         */
        public void onMainVideoChosen(View view, Object... args);
    }

    /**
     * 详描视频选择接口
     */
    public interface OnDescVideoClickListener {
        /**
         * Receives the tapped view, then the path and the name as the two varargs, in that order.
         */
        public void onDescVideoChosen(View view, Object... args);
    }

    /**
     * Static accessor the inner holder uses, through VideoListAdapter.this, to reach the enclosing
     * adapter's width.
     */
    public static int getScreenWidth(VideoListAdapter adapter) {
        return adapter.screenWidth;
    }

}
