/*
 * Shows standard attribute values as tiles in the same layout as the SKU name tiles, coloured by
 * each StandardValue's select flag. It runs in one of two modes, chosen by the constructor. With
 * an AttrValueClickListener, a tap flips the select flag of the value whose id matches the tile's
 * id tag and then notifies that listener. With an OnStandardValueClickListener, the tap is handed
 * over together with the value, its adapter position and the stored type and parentIndex, and that
 * listener changes the selection itself. In both modes the whole list is redrawn after the tap.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.StandardValue;

import java.util.List;

import util.StringUtils;

/**
 * 选择标准属性项值的Adapter类
 */
public class StandardValueAdapter extends RecyclerView.Adapter<StandardValueAdapter.AttrValueViewHolder> implements View.OnClickListener {

    //定义上下文对象
    public Context context;
    //定义属性值列表
    public List<StandardValue> values;
    //定义属性值点击监听器
    public AttrValueClickListener listener;
    //定义布局填充器
    public LayoutInflater inflater;
    //定义手机屏幕的宽度
    public int screenWidth;

    //所属属性的ID、分组下标和属性下标，及属性值点击监听器（选择属性页面用）
    public String attrId;
    /**
     * type and parentIndex are not used by the adapter itself; they are passed back unchanged in
     * every onStandardValueClick call.
     */
    public int type;
    public int parentIndex;
    public OnStandardValueClickListener valueClickListener;

    /**
     * 构造方法初始化变量
     */
    public StandardValueAdapter(Context context, List<StandardValue> values, AttrValueClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        //获取屏幕的宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Set before any holder exists, because AttrValueViewHolder sizes its tiles from it.
        screenWidth = dm.widthPixels;
        this.values = values;
        this.listener = listener;
    }

    /**
     * The attribute screen's form: a click is handed to valueClickListener, which updates the
     * selection itself.
     */
    public StandardValueAdapter(Context context, List<StandardValue> values, String attrId, int type,
                                int parentIndex, OnStandardValueClickListener valueClickListener) {
        // Delegates with no AttrValueClickListener; since valueClickListener is then set, every
        // tile tap takes the first branch of onClick.
        this(context, values, (AttrValueClickListener) null);
        this.attrId = attrId;
        this.type = type;
        this.parentIndex = parentIndex;
        this.valueClickListener = valueClickListener;
    }

    public String getAttrId() {
        return attrId;
    }

    /**
     * Returns the live list, not a copy, so select flags changed by a listener on these objects
     * show on the next redraw.
     */
    public List<StandardValue> getStandardValues() {
        return values;
    }

    /**
     * Only the reference is replaced; the caller must call a notify method afterwards for the
     * tiles to change.
     */
    public void setStandardValues(List<StandardValue> values) {
        this.values = values;
    }

    /**
     * 切换与所点击属性值ID相同的属性值的选中状态
     */
    public final void toggleAttrValueSelection(View v) {
        //获取属性值项中的属性值ID
        String attrId = (String) v.getTag(R.id.attr_id);
        // The local attrId read from the tag is a value id and shadows the field of the same name;
        // the field plays no part in the toggle.
        if(!StringUtils.isEmpty(attrId)) {
            // A tag of "-1" is left out of toggling entirely.
            if(!"-1".equals(attrId)) {
                if(values != null && values.size() > 0) {
                    // Every value whose id equals the tag is flipped, so duplicate ids toggle
                    // together.
                    for(int i = 0; i < values.size(); i++) {
                        StandardValue attrValue = values.get(i);
                        if(attrValue != null) {
                            String attrValueId = attrValue.getId();
                            if(!StringUtils.isEmpty(attrValueId)) {
                                if(attrValueId.equals(attrId)) {
                                    if(attrValue.isSelect()) {
                                        attrValue.setSelect(false);
                                    } else {
                                        attrValue.setSelect(true);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public StandardValueAdapter.AttrValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_spec_attr_name, parent, false);
        AttrValueViewHolder holder = new AttrValueViewHolder(contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final StandardValueAdapter.AttrValueViewHolder holder, int position) {
        if(values != null && values.size() > 0) {
            if(position < values.size()) {
                final StandardValue attrValue = values.get(position);
                if(attrValue != null) {
                    // Background and text colour are both set in each branch so a recycled tile
                    // never keeps the other state's look.
                    if(attrValue.isSelect()) {
                        AttrValueViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_solid_color_jinguanjia_booking_blue_radius_5dp);
                        AttrValueViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        AttrValueViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_solid_color_white_radius_5dp);
                        AttrValueViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.guanjia_black));
                    }
                    AttrValueViewHolder.getRootLayout(holder).setOnClickListener(this);
                    //设置属性值ID
                    String attrValueId = attrValue.getId();
                    // The id, value and name tags are set only when non-empty; the id tag drives
                    // toggleAttrValueSelection and the name tag becomes the msg argument of
                    // onStandardValueClick.
                    if(!StringUtils.isEmpty(attrValueId)) {
                        AttrValueViewHolder.getRootLayout(holder).setTag(R.id.attr_id, attrValueId);
                    }
                    //设置属性值
                    String value = attrValue.getValue();
                    if(!StringUtils.isEmpty(value)) {
                        AttrValueViewHolder.getRootLayout(holder).setTag(R.id.attr_value, value);
                    }
                    //设置属性项值的名称
                    String attrValueName = attrValue.getName();
                    if(!StringUtils.isEmpty(attrValueName)) {
                        AttrValueViewHolder.getNameView(holder).setText(attrValueName);
                        AttrValueViewHolder.getRootLayout(holder).setTag(R.id.attr_name, attrValueName);
                    } else {
                        AttrValueViewHolder.getNameView(holder).setText("");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if(values != null && values.size() > 0) {
            return values.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.specAttrNameRootRelativeLayout && valueClickListener != null) {
            // The tile root is the item view itself, since its layout params are
            // RecyclerView.LayoutParams, so its parent is the RecyclerView and
            // getChildAdapterPosition gives the tapped value's index; NO_POSITION, returned for a
            // view not bound to a position, ends the click.
            int position = ((RecyclerView) v.getParent()).getChildAdapterPosition(v);
            if(position == RecyclerView.NO_POSITION) {
                return;
            }
            // For a tap on the third tile, position is 2 and data is values.get(2); v is the name
            // TextView inside the tapped tile.
            valueClickListener.onStandardValueClick(v.findViewById(R.id.specAttrNameTextView),
                    (String) v.getTag(R.id.attr_name), type, parentIndex, position, values.get(position));
            // The adapter does not toggle in this mode; the redraw shows whatever select flags the
            // listener changed, and the return keeps the toggle branch below from also running.
            notifyDataSetChanged();
            return;
        }
        // Reached only when no valueClickListener is set, that is, in the first constructor's
        // mode.
        if(v.getId() == R.id.specAttrNameRootRelativeLayout) {
            //切换属性项的选中状态
            toggleAttrValueSelection(v);
            notifyDataSetChanged();
            // Called after the toggle and the redraw request, so the listener sees the flipped
            // flag.
            listener.onAttrValueClicked(v);
        }
    }

    /**
     * 定义标准属性项值布局的ViewHolder类
     */
    public class AttrValueViewHolder extends RecyclerView.ViewHolder {
        //定义根布局
        public RelativeLayout rootLayout;
        //定义属性值的名称
        public TextView nameView;

        public AttrValueViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.specAttrNameRootRelativeLayout);
            RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            // Same sizing as the SKU name tiles: 223 by 108 px with 7 px margins at screenWidth
            // 1080, fixed when the holder is created.
            rootLp.width = screenWidth * 155 / 750;
            rootLp.height = screenWidth * 75 / 750;
            int margin = screenWidth * 5 / 750;
            rootLp.setMargins(margin, margin, margin, margin);
            rootLayout.setLayoutParams(rootLp);
            nameView = (TextView) itemView.findViewById(R.id.specAttrNameTextView);
        }

        public static RelativeLayout getRootLayout(AttrValueViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getNameView(AttrValueViewHolder holder) {
            return holder.nameView;
        }
    }

    /**
     * 定义属性项内容的点击监听器
     */
    public interface AttrValueClickListener {
        //这里的View为属性项名称布局的View对象
        public void onAttrValueClicked(View v, Object... args);
    }

    /**
     * 属性值点击监听器：v为属性值名称的CheckedTextView，data为所点击的属性值
     */
    public interface OnStandardValueClickListener {
        void onStandardValueClick(View v, String msg, int type, int parentIndex, int position, StandardValue data);
    }

}
