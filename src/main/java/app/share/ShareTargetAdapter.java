/*
 * Grid adapter for ShareMenuPopup's six cells. Position i shows icons[i] with labels[i], and
 * ShareMenuPopup.selectItem gives each position its action.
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

public class ShareTargetAdapter extends BaseAdapter {
    /**
     * Must match icons in length and order. getCount uses this length, and selectItem relies on
     * this order.
     */
    public static String[] labels = new String[] {"QQ空间", "微信好友", "微信朋友圈", "QQ", "二维码","复制链接"};

    /**
     * A shorter array would throw in getView for the last positions, because the count comes from
     * labels.
     */
    public int[] icons = new int[] {
            R.drawable.ssdk_oks_classic_qzone,
            R.drawable.ssdk_oks_classic_wechat,
            R.drawable.ssdk_oks_classic_wechatmoments,
            R.drawable.ssdk_oks_classic_qq,
            R.drawable.ssdk_oks_classic_qrcode,
            R.drawable.ssdk_oks_classic_copylink
    };

    public LayoutInflater inflater;

    public ShareTargetAdapter(Context context) {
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
        // A recycled row is reused, and both its icon and its title are overwritten for the new
        // position.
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
