/*
 * Supplies a list of Logistics entries to a spinner, showing each entry's name. The closed spinner
 * uses the platform's simple_spinner_item layout, and the open dropdown uses
 * simple_list_item_single_choice, whose CheckedTextView can mark the selected row. Both view
 * methods inflate a row only when no recycled view is given, keep a holder in the view's tag, and
 * then fill its text from getItem.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.renreren.merchant.bean.merchant.Logistics;

import java.util.List;

public class LogisticsSpinnerAdapter extends BaseAdapter {

    public Context context;
    /**
     * Held by reference, not copied, so getCount and getItem reflect later changes to the caller's
     * list.
     */
    public List<Logistics> logisticsList;

    public LogisticsSpinnerAdapter(Context mContext, List<Logistics> list) {

        logisticsList = list;
        context = mContext;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        DropDownHolder mHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice,
                    parent, false);
            mHolder = new DropDownHolder();
            mHolder.checkedText = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(mHolder);
        } else {

            // A recycled view is assumed to have come from this method, since its tag is cast to
            // DropDownHolder; getView uses a separate SpinnerHolder type.
            mHolder = (DropDownHolder) convertView.getTag();
        }

        Logistics item = getItem(position);

        mHolder.checkedText.setText(item.getName());

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SpinnerHolder mHolder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
            mHolder = new SpinnerHolder();
            mHolder.text = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(mHolder);
        } else {

            mHolder = (SpinnerHolder) convertView.getTag();
        }

        Logistics item = getItem(position);

        mHolder.text.setText(item.getName());

        return convertView;
    }

    @Override
    public Logistics getItem(int position) {

        return logisticsList.get(position);
    }

    @Override
    public int getCount() {

        return logisticsList.size();
    }

    /**
     * The position doubles as the id, so ids follow list order rather than identifying an entry.
     */
    @Override
    public long getItemId(int position) {

        return position;
    }

    public class DropDownHolder {

        public CheckedTextView checkedText;
    }

    public class SpinnerHolder {

        public TextView text;
    }
}
