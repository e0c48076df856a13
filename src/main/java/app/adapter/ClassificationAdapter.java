/*
 * Shows Cat category rows in a RecyclerView and reports taps on them. The caller hands the list to
 * setItems, and onBindViewHolder then picks a top, middle or bottom marker image by position,
 * writes the name, and stores the id, parent id and name as tags on the row's root layout, which
 * is also the click target. A tap reaches onClick, which passes that root view to the
 * OnItemClickListener so it can read the tags. Marker and name sizes are scaled from designWidth
 * when each holder is created.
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
import com.renreren.merchant.bean.merchant.Cat;

import java.util.List;

import util.StringUtils;

/**
 * 类目选择
 */
public class ClassificationAdapter extends RecyclerView.Adapter<ClassificationAdapter.ClassificationViewHolder> implements View.OnClickListener {
    /**
     * Null until setItems is called, and getItemCount reports zero rows until then.
     */
    public List<Cat> items;
    public LayoutInflater inflater;
    public Context context;
    /**
     * May be null, in which case onClick ignores taps.
     */
    public OnItemClickListener listener;

    // 屏幕宽度，按 750 设计稿等比计算尺寸
    public int designWidth;

    public ClassificationAdapter(Context context,
                                 OnItemClickListener listener,
                                 int designWidth) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        this.designWidth = designWidth;
    }

    /**
     * Stores the reference only; rows on screen change once the adapter is notified, for example
     * through notifyDataSetChanged.
     */
    public void setItems(List<Cat> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(ClassificationViewHolder holder, int position) {
        if (items != null && items.size() > 0) {
            if (position < items.size()) {
                // First row gets the top marker, last row the bottom one, others the middle one:
                // with three items, positions 0, 1, 2 get top, middle, bottom; with one item,
                // position 0 is both first and last and the top branch wins.
                if (position == 0) {
                    holder.markImage.setImageResource(R.mipmap.classfication_top);
                } else if (position == (items.size() - 1)) {
                    holder.markImage.setImageResource(R.mipmap.classfication_bottom);
                } else {
                    holder.markImage.setImageResource(R.mipmap.classfication_middle);
                }
                Cat item = items.get(position);
                if (item != null) {
                    String id = item.getId();
                    // Tags are cleared when the value is empty, so a recycled row does not keep
                    // the id, parent id or name tag of an earlier item.
                    if (!StringUtils.isEmpty(id)) {
                        holder.rootLayout.setTag(R.id.choose_classification_val_id,
                                id);
                    } else {
                        holder.rootLayout.setTag(R.id.choose_classification_val_id, null);
                    }

                    String parentId = item.getParentId();
                    if (!StringUtils.isEmpty(parentId)) {
                        holder.rootLayout.setTag(R.id.choose_classification_val_parent_id,
                                parentId);
                    } else {
                        holder.rootLayout.setTag(R.id.choose_classification_val_parent_id, null);
                    }

                    // All rows share this adapter as listener, so onClick learns which item was
                    // tapped from the clicked view's tags, not from a position.
                    holder.rootLayout.setOnClickListener(this);

                    String catName = item.getName();
                    if (!StringUtils.isEmpty(catName)) {
                        holder.nameText.setText(catName);
                        holder.rootLayout.setTag(R.id.choose_classification_val_name,
                               catName);
                    } else {
                        holder.nameText.setText("");
                        holder.rootLayout.setTag(R.id.choose_classification_val_name, null);
                    }
                }
            }
        }
    }

    @Override
    public ClassificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_classification_val_v2, parent, false);
        return new ClassificationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only the root layout is passed, with no extra objects.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    /**
     * Non-static so it can read designWidth, which the constructor sets before any holder is
     * created.
     */
    public class ClassificationViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView markImage;
        public TextView nameText;

        public ClassificationViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.classificationValRootRelativeLayout);
            markImage = itemView.findViewById(R.id.markImageView);
            nameText = itemView.findViewById(R.id.classificationValNameTextView);

            // The cast requires the marker and name views to sit in a RelativeLayout in the row
            // layout, otherwise it throws ClassCastException.
            RelativeLayout.LayoutParams markLayoutParams = (RelativeLayout.LayoutParams)
                    markImage.getLayoutParams();
            // Multiplying before dividing keeps integer precision: with designWidth 1080 the
            // marker is 1080*80/750 = 115 px square (115.2 truncated) and its left margin
            // 1080*10/750 = 14.
            markLayoutParams.width = designWidth*80/750;
            markLayoutParams.height = designWidth*80/750;
            markLayoutParams.setMargins(designWidth*10/750, 0, 0, 0);
            markImage.setLayoutParams(markLayoutParams);

            RelativeLayout.LayoutParams nameLayoutParams = (RelativeLayout.LayoutParams)
                    nameText.getLayoutParams();
            // With designWidth 1080 the name is 1080*570/750 = 820 wide and 115 high, with a right
            // margin of 43.
            nameLayoutParams.width = designWidth*570/750;
            nameLayoutParams.height = designWidth*80/750;
            nameLayoutParams.setMargins(0, 0, designWidth*30/750, 0);
            nameText.setLayoutParams(nameLayoutParams);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object... objects);
    }
}
