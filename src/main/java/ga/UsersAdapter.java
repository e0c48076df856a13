package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.letter.User;

import java.util.List;

import b4.ImageLoader;
import util.StringUtils;

/**
 * Members to pick one from: each row shows the name and the mobile number, and a tap hands the row,
 * tagged with its position (R.id.user_list_curposition), to the listener.
 */
public class UsersAdapter extends RecyclerView.Adapter<UsersAdapter.UserViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<User> users;
    public OnItemClickListener listener;

    public UsersAdapter(Context context, List<User> users, ImageLoader imageLoader, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.users = users;
        this.listener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflater.inflate(R.layout.item_choose_receiver_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        User user = users.get(position);
        // the name shown is the first of real name, nickname, login id and mobile that is set
        String name = user.getRealName();
        // A candidate is taken only while name is still empty, so the order sets the precedence.
        // For example, an empty real name and a nickname of "Amy" give "Amy", and the login id and
        // mobile are never looked at.
        for (String other : new String[]{user.getNickName(), user.getLoginId(), user.getMobile()}) {
            if (StringUtils.isEmpty(name)) {
                name = other;
            }
        }
        // If every candidate is empty, the row shows a bare label instead of "null".
        holder.nameText.setText("姓名：" + (StringUtils.isEmpty(name) ? "" : name));
        // The mobile is shown on its own line even when it was also used as the name.
        holder.phoneText.setText("手机：" + (StringUtils.isEmpty(user.getMobile()) ? "" : user.getMobile()));
        // The tag is the position at bind time, and the listener maps it back into users. The list
        // must not change without a notify.
        holder.rootLayout.setTag(R.id.user_list_curposition, position);
        // Taps are taken on rootLayout, not on itemView.
        holder.rootLayout.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object... data);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rootLayout;
        public TextView nameText;
        public TextView phoneText;

        public UserViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) view.findViewById(R.id.chooseReceiverRootRelativeLayout);
            // one member is picked by a tap: the row has no tick
            ((ImageView) view.findViewById(R.id.checkImageView)).setVisibility(View.GONE);
            nameText = (TextView) view.findViewById(R.id.nameTextView);
            phoneText = (TextView) view.findViewById(R.id.phoneTextView);
        }
    }
}
