/*
 * Backs an AdapterView with a list of Cat entries and shows only each entry's name in
 * item_category's categoryNameTextView. The caller's list is held by reference, so the adapter
 * reflects changes to it once it is notified.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.merchant.Cat;

import java.util.List;

/**
 * One column of the older category picker: the names of the categories of one level.
 */
public class CategoryAdapter extends BaseAdapter {

    public Context context;
    public List<Cat> categories;

    public CategoryAdapter(Context context, List<Cat> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list without this check.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is given. The name is set on every
            // call, so a reused row shows its new category.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_category, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.categoryNameTextView)).setText(categories.get(position).getName());
        return convertView;
    }
}
