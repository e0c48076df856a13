/*
 * Shows users as checkable rows with a name line and a phone line, and toggles a user's checked
 * flag when its row is clicked. A click looks up the user by the id tagged on the row and flips
 * that user's flag with toggleUser. It then rebinds every row so the check icons match, and
 * reports the id to an optional OnItemClickListener. Rows for users without an id get no click
 * handler, so they cannot be toggled.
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
import com.renreren.merchant.bean.letter.User;

import java.util.List;

import util.StringUtils;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder>
		implements View.OnClickListener {

	public Context context;
	public LayoutInflater inflater;

	public List<User> users;
	public boolean checkEnabled = true;
	public OnItemClickListener listener;

	public UserAdapter(Context context, List<User> users) {
		this.context = context;
		this.users = users;
		inflater = LayoutInflater.from(context);
	}

	/** The older receiver picker's form: the listener hears of each toggled user. */
	public UserAdapter(Context context, List<User> users, OnItemClickListener listener) {
		this(context, users);
		this.listener = listener;
	}

	/** Flips the checked state of the first user whose id matches. */
	public final void toggleUser(List<User> datas, String userId) {
		// A null or empty list, or an empty userId, changes nothing. Because of the break, later
		// users that share the same id keep their state.
		if (datas != null && datas.size() > 0) {
			for (int i = 0; i < datas.size(); i++) {
				User temp = datas.get(i);
				if (temp != null) {
					String id = temp.getUserId();
					if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(userId)
							&& id.equals(userId)) {
						boolean checked = temp.isChecked();
						if (checked) {
							temp.setChecked(false);
						} else {
							temp.setChecked(true);
						}
						break;
					}
				}
			}
		}
	}

	@Override
	public void onBindViewHolder(UserViewHolder holder, int position) {
		// The position is used as it comes, so it must be below users.size().
		if (users != null && users.size() > 0) {
			User data = users.get(position);
			if (data != null) {
				String userId = data.getUserId();
				if (!StringUtils.isEmpty(userId)) {
					holder.rootLayout.setTag(userId);
					holder.rootLayout.setOnClickListener(this);
				} else {
					// Clearing both the tag and the listener keeps a reused row from toggling the
					// user it showed before.
					holder.rootLayout.setTag(null);
					holder.rootLayout.setOnClickListener(null);
				}
				boolean checked = data.isChecked();
				if (checked) {
					holder.checkImage.setImageResource(
							R.mipmap.circle_select);
				} else {
					holder.checkImage.setImageResource(
							R.mipmap.circle_unselect_blue);
				}
				// The name line falls back in this order: real name, nickname, login id, mobile,
				// and finally just the label. For example, a user with no real name or nickname
				// but with a login id shows the login id.
				String name = data.getRealName();
				if (!StringUtils.isEmpty(name)) {
					holder.nameText.setText("姓名：" + name);
				} else {
					name = data.getNickName();
					if (!StringUtils.isEmpty(name)) {
						holder.nameText.setText("姓名：" + name);
					} else {
						name = data.getLoginId();
						if (!StringUtils.isEmpty(name)) {
							holder.nameText.setText("姓名：" + name);
						} else {
							name = data.getMobile();
							if (!StringUtils.isEmpty(name)) {
								holder.nameText.setText("姓名：" + name);
							} else {
								holder.nameText.setText("姓名：");
							}
						}
					}
				}
				// The phone line always uses the mobile, so a user whose name fell back to the
				// mobile shows it on both lines.
				name = data.getMobile();
				if (!StringUtils.isEmpty(name)) {
					holder.phoneText.setText("手机：" + name);
				} else {
					holder.phoneText.setText("手机：");
				}
			}
		}
	}

	@Override
	public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_choose_receiver_v2, parent,
				false);
		UserViewHolder holder = new UserViewHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {
		if (users != null && users.size() > 0) {
			return users.size();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.chooseReceiverRootRelativeLayout:
			String userId = (String) v.getTag();
			if (!StringUtils.isEmpty(userId)) {
				toggleUser(users, userId);
				// The whole list is rebound because toggleUser changes only the model; the check
				// icon switches on the next bind.
				notifyDataSetChanged();
				if (listener != null) {
					// The listener gets the id after the flag has been flipped, so it can read the
					// new checked state from the list.
					listener.onItemClick(v, userId);
				}
			}
			break;
		default:
			break;
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, String itemValue);
	}

	public class UserViewHolder extends RecyclerView.ViewHolder {

		public RelativeLayout rootLayout;
		public ImageView checkImage;
		public TextView nameText;
		public TextView phoneText;

		public UserViewHolder(View view) {
			super(view);
			rootLayout = (RelativeLayout) view
					.findViewById(R.id.chooseReceiverRootRelativeLayout);
			checkImage = (ImageView) view.findViewById(R.id.checkImageView);
			nameText = (TextView) view.findViewById(R.id.nameTextView);
			phoneText = (TextView) view.findViewById(R.id.phoneTextView);
		}
	}
}
