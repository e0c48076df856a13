/*
 * Binds each reply of a letter to a row of three text views, creator name, creation time and
 * content, with no click handling; a null list shows no rows.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.RepliesInfo;

import java.util.List;

/**
 * The replies of a letter: who replied, when, and what.
 */
public class RepliesAdapter extends RecyclerView.Adapter<RepliesAdapter.ReplyViewHolder> {

    public LayoutInflater inflater;
    public List<RepliesInfo> replies;

    public RepliesAdapter(Context context, List<RepliesInfo> replies) {
        this.inflater = LayoutInflater.from(context);
        this.replies = replies;
    }

    @Override
    public ReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(inflater.inflate(R.layout.item_message_reply_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(ReplyViewHolder holder, int position) {
        RepliesInfo reply = replies.get(position);
        holder.userNameText.setText(reply.getCreateUserName());
        // The creation time is shown as the string the reply carries, without formatting.
        holder.timeText.setText(reply.getCreateTime());
        holder.contentText.setText(reply.getContent());
    }

    @Override
    public int getItemCount() {
        // Null counts as empty, so the adapter can be set before the replies load.
        return replies == null ? 0 : replies.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; it only looks up the three
     * text views of item_message_reply_v2.
     */
    public class ReplyViewHolder extends RecyclerView.ViewHolder {

        public TextView userNameText;
        public TextView timeText;
        public TextView contentText;

        public ReplyViewHolder(View view) {
            super(view);
            userNameText = (TextView) view.findViewById(R.id.replyUserNameTextView);
            timeText = (TextView) view.findViewById(R.id.replyTimeTextView);
            contentText = (TextView) view.findViewById(R.id.replyContentTextView);
        }
    }
}
