/*
 * Binds message Record objects into RecyclerView rows built from item_message_v2, each showing a
 * title, a counterpart name, a read-state icon and the creation time. The showReceiver flag picks
 * between two views of a message. With it, the row names the recipient and shows read or unread;
 * without it, the row names the sender and uses the read icon for every non-null record. The
 * adapter itself listens for taps on each row's root layout, whose tag holds the record id, and
 * passes them to the OnItemClickListener set through setOnItemClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.Record;

import java.util.List;

import util.DateUtils;
import util.StringUtils;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> implements View.OnClickListener{

    public LayoutInflater inflater;
    public OnItemClickListener listener;
    public List<Record> records;
    public boolean showReceiver;

    // Stored from the constructor; not read by this adapter.
    public boolean enabledFlag;

    /**
     * The list is kept by reference, so the item count and bound data follow the caller's list.
     */
    public MessageListAdapter(List<Record> list, Context context, boolean showR, boolean b) {

        records = list;
        inflater = LayoutInflater.from(context);
        showReceiver = showR;
        enabledFlag = b;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View mItemView = inflater.inflate(R.layout.item_message_v2,viewGroup,false);
        return new MessageViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int i) {

        Record record = records.get(i);

        // The last item has no divider line.
        if(i==records.size()-1){
            holder.lineText.setVisibility(View.GONE);
        }else{
            holder.lineText.setVisibility(View.VISIBLE);
        }

        // The divider is settled before this return, so it is right even for a null record.
        if(record == null)
            return;

        String id = record.getId();
        // The id goes into the root's tag so the item listener can read which message was tapped;
        // the listener is attached only when an id exists.
        if(!StringUtils.isEmpty(id)){

            holder.itemRootLayout.setOnClickListener(this);
            holder.itemRootLayout.setTag(id);
        }

        String title = record.getTitle();
        // An empty title still shows the label, with a placeholder in place of the text.
        if(!StringUtils.isEmpty(title))
            holder.titleText.setText("标题："+title);
        else
            holder.titleText.setText("标题："+"无");

        if(showReceiver){

            holder.receiverText.setText("收件人："+record.getToObjName());

            String status = record.getReadState();
            int resId = R.mipmap.msg_read;
            // Only "0" means unread; a null state counts as read.
            if("0".equals(status))
                resId = R.mipmap.msg_un_read;

            holder.statusImage.setImageResource(resId);
        }else {

            holder.receiverText.setText("发件人："+record.getFromObjName());

            holder.statusImage.setImageResource(R.mipmap.msg_read);
        }

        // The create time is either a formatted date or a millisecond timestamp.
        String sendTime = record.getCreateTime();
        if(StringUtils.isEmpty(sendTime)){

            holder.timeText.setText("");
        }else{
            // Text matching either the 24-hour or the 12-hour date pattern is shown as is;
            // anything else must parse as a decimal long of milliseconds, or Long.parseLong throws
            // NumberFormatException.
            if(DateUtils.matchesFormat(sendTime,"yyyy-MM-dd HH:mm:ss")||DateUtils.matchesFormat(sendTime,"yyyy-MM-dd hh:mm:ss"))
                holder.timeText.setText("时间："+sendTime);
            else {

                long timeStamp = Long.parseLong(sendTime);
                // Timestamps are rendered with the 24-hour pattern.
                holder.timeText.setText("时间："+DateUtils.formatTime("yyyy-MM-dd HH:mm:ss",timeStamp));
            }
        }
    }

    @Override
    public int getItemCount() {

        return records.size();
    }

    /**
     * Only taps on the row root are forwarded; the listener reads the record id from the view's
     * tag, and with no listener set the tap is dropped.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.msgItemRelativeLayout:

                if(listener!=null)
                    listener.onItemClick(view);

                break;

            default:
                break;
        }
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder{

        public RelativeLayout itemRootLayout;
        public ImageView statusImage;
        public TextView titleText;
        public TextView receiverText;
        public TextView timeText;
        public TextView lineText;

        public MessageViewHolder(View itemView) {

            super(itemView);
            itemRootLayout = itemView.findViewById(R.id.msgItemRelativeLayout);
            statusImage = itemView.findViewById(R.id.statusImageView);
            titleText = itemView.findViewById(R.id.titleTextView);
            receiverText = itemView.findViewById(R.id.receiverTextView);
            timeText = itemView.findViewById(R.id.timeTextView);
            lineText = itemView.findViewById(R.id.lineTextView);
        }
    }

    /**
     * The field is read at tap time, so the listener can be set or replaced after rows are bound;
     * null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener l){

        listener = l;
    }

    public interface OnItemClickListener{

        void onItemClick(View view);
    }
}
