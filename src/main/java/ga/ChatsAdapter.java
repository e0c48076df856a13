/*
 * Binds each chat message of a live room to a row and turns the message's state into the ban
 * button's label and color. Each bind installs a fresh click handler that captures that row's
 * message, so the listener receives uid, nickname and state as arguments rather than as tags. A
 * null list shows no rows.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.alivc.AlivcRoomChatsItemData;

import java.util.ArrayList;

/**
 * 直播间留言列表：昵称、时间、留言内容和禁言按钮（已禁言的用户为解除禁言）。
 * 点按钮把用户 uid、昵称和禁言状态交给监听者。
 */
public class ChatsAdapter extends RecyclerView.Adapter<ChatsAdapter.ChatViewHolder> {

    public Context context;
    public ArrayList<AlivcRoomChatsItemData> chats;
    public OnItemListener listener;

    public ChatsAdapter(Context context, ArrayList<AlivcRoomChatsItemData> chats, OnItemListener listener) {
        this.context = context;
        this.chats = chats;
        this.listener = listener;
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_aliyun_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // Declared final so the anonymous click handler below can capture this row's message.
        final AlivcRoomChatsItemData chat = chats.get(position);
        holder.nicknameTextView.setText(chat.getNickname());
        holder.timeTextView.setText(chat.getTime());
        holder.contentTextView.setText(chat.getContent());
        // Only the state "1" counts as banned; any other value, null included, shows the ban
        // action.
        boolean banned = "1".equals(chat.getState());
        holder.banTextView.setText(banned ? "解除禁言" : "禁言");
        // Banned users get the secondary text color for the lift action; others get the good_price
        // color for the ban action.
        holder.banTextView.setTextColor(context.getResources().getColor(banned ? R.color.text_secondary : R.color.good_price));
        holder.banTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is passed as it is, so the listener decides between ban and lift from
                // "1" the same way this row did.
                listener.onItemClick(v, chat.getUid(), chat.getNickname(), chat.getState());
            }
        });
    }

    @Override
    public int getItemCount() {
        return chats == null ? 0 : chats.size();
    }

    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView nicknameTextView, timeTextView, contentTextView, banTextView;

        public ChatViewHolder(View view) {
            super(view);
            nicknameTextView = (TextView) view.findViewById(R.id.nicknameTextView);
            timeTextView = (TextView) view.findViewById(R.id.timeTextView);
            contentTextView = (TextView) view.findViewById(R.id.contentTextView);
            banTextView = (TextView) view.findViewById(R.id.banTextView);
        }
    }

    public interface OnItemListener {
        void onItemClick(View view, Object... params);
    }
}
