/*
 * Feeds an AdapterView with waybill tracking events, one item_logistics row each, showing the
 * event's time and its text from getContext. Rows are recycled through convertView and refilled on
 * every call.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.LogisticsDetailsItem;

import java.util.List;

/**
 * The events of a waybill for LogisticsActivity's list, newest first as the tracking gives them:
 * the time and what happened.
 */
public class LogisticsAdapter extends BaseAdapter {

    public Context context;
    public List<LogisticsDetailsItem> items;

    public LogisticsAdapter(Context context, List<LogisticsDetailsItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list without this check and
        // rely on being asked only for positions below the count.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false);
        LogisticsDetailsItem item = items.get(position);
        ((TextView) view.findViewById(R.id.logisticsTimeTextView)).setText(item.getTime());
        ((TextView) view.findViewById(R.id.logisticsContentTextView)).setText(item.getContext());
        return view;
    }
}
