/*
 * Grid adapter for the three-entry menu shown by MiniShareMenuPopup. A cell's position is what
 * selectItem there branches on.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renreren.merchant.R;

public class MiniShareAdapter extends BaseAdapter {

    /**
     * The order here fixes the meaning of each position in MiniShareMenuPopup.selectItem: 0, 1 and
     * 2. icons must match this in length and order.
     */
    public static String[] labels = new String[] {"复制链接", "二维码","小程序"};


    public int[] icons = new int[] {
            R.drawable.ssdk_oks_classic_copylink,
            R.drawable.ssdk_oks_classic_qrcode,
            R.drawable.ssdk_small_program
    };

    public LayoutInflater inflater;

    public MiniShareAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return labels.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when none is recycled, and the icon and title are set on
        // every call.
        if(convertView == null) {
            convertView = this.inflater.inflate(R.layout.share_item, (ViewGroup)null);
        }

        ImageView iv = (ImageView) convertView.findViewById(R.id.share_icon);
        TextView tv = (TextView) convertView.findViewById(R.id.share_title);
        iv.setImageResource(this.icons[position]);
        tv.setText(labels[position]);
        return convertView;
    }
}
