/*
 * Binds each recharge user to a row of name, mobile, department and wallet balance. Both the whole
 * row and its recharge button carry the same three tags, user id, name and balance, so the user
 * listener and the recharge listener read the data with the same keys from whichever view was
 * tapped. Each bind installs new click handlers that pass only the view on. A null list shows no
 * rows.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.RechargeItemData;

import java.util.List;

import util.StringUtils;

/**
 * 充值管理的用户列表：姓名、手机、部门、余额和充值按钮。行和按钮都带着用户的 id、姓名和余额（tag）。
 */
public class RechargeUserAdapter extends RecyclerView.Adapter<RechargeUserAdapter.UserViewHolder> {

    public Context context;
    public List<RechargeItemData> users;
    public OnRechargeClickListener rechargeClickListener;
    public OnUserClickListener userClickListener;

    public RechargeUserAdapter(Context context, List<RechargeItemData> users, OnRechargeClickListener rechargeClickListener,
                               OnUserClickListener userClickListener) {
        this.context = context;
        this.users = users;
        this.rechargeClickListener = rechargeClickListener;
        this.userClickListener = userClickListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        RechargeItemData user = users.get(position);
        holder.userNameTextView.setText(user.getUserName());
        holder.mobileTextView.setText(user.getMobile());
        holder.departmentTextView.setText(user.getDepartmentName());
        // The balance follows the label and the currency symbol from StringUtils with no
        // formatting of its own, e.g. a balance of 12.5 shows as "余额：" plus the symbol plus
        // "12.5".
        holder.balanceTextView.setText("余额：" + StringUtils.getCurrencySymbol() + user.getCgWalletBalance());
        // The loop keeps both views' tags identical; a tag added for one listener has to be added
        // here to reach the other too.
        for (View view : new View[]{holder.itemView, holder.rechargeTextView}) {
            view.setTag(R.id.recharge_user_id, user.getUserId());
            view.setTag(R.id.recharge_user_name, user.getUserName());
            view.setTag(R.id.recharge_cg_wallet_balance, user.getCgWalletBalance());
        }
        // A tap on the row outside the button goes to the user listener; the button's own click
        // handler takes its taps instead.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userClickListener.onUserClick(v);
            }
        });
        holder.rechargeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are called without a null check, so the constructor needs both.
                rechargeClickListener.onRechargeClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return users == null ? 0 : users.size();
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {
        public TextView userNameTextView, mobileTextView, departmentTextView, balanceTextView, rechargeTextView;

        public UserViewHolder(View view) {
            super(view);
            userNameTextView = (TextView) view.findViewById(R.id.userNameTextView);
            mobileTextView = (TextView) view.findViewById(R.id.mobileTextView);
            departmentTextView = (TextView) view.findViewById(R.id.departmentTextView);
            balanceTextView = (TextView) view.findViewById(R.id.balanceTextView);
            rechargeTextView = (TextView) view.findViewById(R.id.rechargeTextView);
        }
    }

    public interface OnRechargeClickListener {
        void onRechargeClick(View view, Object... obj);
    }

    public interface OnUserClickListener {
        void onUserClick(View view, Object... obj);
    }
}
