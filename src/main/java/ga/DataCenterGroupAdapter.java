/*
 * Shows one level of counter groups. setLevel and setData replace the level and the list without
 * notifying the RecyclerView, so the caller refreshes it after them. Every row then carries that
 * single level plus its own group's last flag, code and name as tags. Each row view is itself the
 * name text and is wired to this adapter when created; onClick passes only the view to
 * onGroupItemClick, which reads those tags.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.DataCenterGroupData;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the counter-group tree. A tapped group goes to onGroupItemClick carrying its level,
 * last flag ("Y": no groups below it), code and name as tags.
 */
public class DataCenterGroupAdapter extends RecyclerView.Adapter<DataCenterGroupAdapter.GroupViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public OnGroupItemListener listener;
    public int level;
    /**
     * Starts empty so getItemCount is 0 before setData; setData needs a non-null list, since
     * getItemCount reads its size unchecked.
     */
    public List<DataCenterGroupData> groups = new ArrayList<>();

    public interface OnGroupItemListener {
        void onGroupItemClick(View view, Object... objects);
    }

    public DataCenterGroupAdapter(Context context, OnGroupItemListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setData(List<DataCenterGroupData> groups) {
        this.groups = groups;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_code_choose, parent, false);
        view.setOnClickListener(this);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        DataCenterGroupData group = groups.get(position);
        // Groups with further levels get a "  >" suffix: name "Shoes" with flag "N" shows "Shoes
        // >", with "Y" just "Shoes".
        holder.nameTextView.setText(group.getName() + ("Y".equals(group.getLastflag()) ? "" : "  >"));
        // The level is the adapter's, not the group's, so all rows shown at once report the same
        // level.
        holder.itemView.setTag(R.id.data_center_group_level, level);
        holder.itemView.setTag(R.id.data_center_group_last_flag, group.getLastflag());
        holder.itemView.setTag(R.id.data_center_group_code, group.getCode());
        holder.itemView.setTag(R.id.data_center_group_name, group.getName());
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onClick(View view) {
        listener.onGroupItemClick(view);
    }

    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            // The cast relies on item_code_choose having a TextView as its root.
            nameTextView = (TextView) itemView;
        }
    }
}
