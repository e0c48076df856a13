/*
 * Shows SKU attribute names as small tiles whose look follows each item's select flag: blue with
 * white text when selected, white with dark text otherwise. A tap flips the select flag of every
 * item whose sku_choice_name equals the tile's tagged name, requests a redraw of the whole list,
 * then passes the tapped view to the AttrClickListener. Selection state thus lives in the
 * OwlSkuAttrItemData objects, shared with whoever holds the list, not in the views. Tile sizes
 * scale from the display width against a 750-unit design width.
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
import com.renreren.merchant.bean.template.OwlSkuAttrItemData;

import java.util.List;

import util.StringUtils;

/**
 * 选择规格属性项名称的Adapter类
 */
public class SkuAttrNameAdapter extends RecyclerView.Adapter<SkuAttrNameAdapter.AttrNameViewHolder> implements View.OnClickListener {

    //定义上下文对象
    public Context context;
    //定义属性信息列表
    public List<OwlSkuAttrItemData> attrs;
    //定义属性点击监听器
    public AttrClickListener listener;
    //定义布局填充器
    public LayoutInflater inflater;
    //定义手机屏幕的宽度
    public int screenWidth;

    /**
     * 构造方法初始化变量
     */
    public SkuAttrNameAdapter(Context context, List<OwlSkuAttrItemData> attrs, AttrClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        //获取屏幕的宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Set before any holder exists, because AttrNameViewHolder sizes its tiles from it.
        screenWidth = dm.widthPixels;
        this.attrs = attrs;
        this.listener = listener;
    }

    /**
     * 切换与所点击属性项名称相同的属性项的选中状态
     */
    public final void toggleAttrSelection(View v) {
        //获取属性项中的属性项名称
        String specName = (String) v.getTag(R.id.attr_name);
        // The name comes from the tag set in onBindViewHolder; a view without a name tag changes
        // nothing.
        if(!StringUtils.isEmpty(specName)) {
            if(attrs != null && attrs.size() > 0) {
                // The loop does not stop at the first match, so with duplicate names every
                // matching item is flipped, each from its own current state.
                for(int i = 0; i < attrs.size(); i++) {
                    OwlSkuAttrItemData itemData = attrs.get(i);
                    if(itemData != null) {
                        String skuChoiceName = itemData.getSku_choice_name();
                        if(!StringUtils.isEmpty(skuChoiceName)) {
                            if(skuChoiceName.equals(specName)) {
                                if(itemData.isSelect()) {
                                    itemData.setSelect(false);
                                } else {
                                    itemData.setSelect(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public SkuAttrNameAdapter.AttrNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = inflater.inflate(R.layout.item_spec_attr_name, parent, false);
        AttrNameViewHolder holder = new AttrNameViewHolder(contentView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SkuAttrNameAdapter.AttrNameViewHolder holder, int position) {
        if(attrs != null && attrs.size() > 0) {
            if(position < attrs.size()) {
                final OwlSkuAttrItemData attrItem = attrs.get(position);
                if(attrItem != null) {
                    // Background and text colour are both set in each branch so a recycled tile
                    // never keeps the other state's look.
                    if(attrItem.isSelect()) {
                        AttrNameViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_solid_color_jinguanjia_booking_blue_radius_5dp);
                        AttrNameViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        AttrNameViewHolder.getRootLayout(holder).setBackgroundResource(R.drawable.shape_solid_color_white_radius_5dp);
                        AttrNameViewHolder.getNameView(holder).setTextColor(context.getResources().getColor(R.color.guanjia_black));
                    }
                    // One listener, the adapter itself, serves every tile; tiles are told apart by
                    // their attr_name tag.
                    AttrNameViewHolder.getRootLayout(holder).setOnClickListener(this);
                    //设置属性项的名称
                    String specName = attrItem.getSku_choice_name();
                    if(!StringUtils.isEmpty(specName)) {
                        AttrNameViewHolder.getNameView(holder).setText(specName);
                        // This tag is the key toggleAttrSelection compares with sku_choice_name.
                        AttrNameViewHolder.getRootLayout(holder).setTag(R.id.attr_name, specName);
                    } else {
                        AttrNameViewHolder.getNameView(holder).setText("");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if(attrs != null && attrs.size() > 0) {
            return attrs.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the tile root, the view this adapter registers, are handled.
        if(v.getId() == R.id.specAttrNameRootRelativeLayout) {
            //切换属性项的选中状态
            toggleAttrSelection(v);
            // The toggle only changes data objects, so notifyDataSetChanged is what makes the
            // tiles pick up the new flags; the listener is called after the change and sees the
            // updated flags.
            notifyDataSetChanged();
            listener.onAttrSelected(v);
        }
    }

    /**
     * 定义属性项布局的ViewHolder类
     */
    public class AttrNameViewHolder extends RecyclerView.ViewHolder {
        //定义根布局
        public RelativeLayout rootLayout;
        //定义属性项的名称
        public TextView nameView;

        public AttrNameViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.specAttrNameRootRelativeLayout);
            RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams) rootLayout.getLayoutParams();
            // For screenWidth 1080 a tile is 1080*155/750 = 223 px by 1080*75/750 = 108 px, with
            // 1080*5/750 = 7 px margins on every side, fixed when the holder is created.
            rootLp.width = screenWidth * 155 / 750;
            rootLp.height = screenWidth * 75 / 750;
            int margin = screenWidth * 5 / 750;
            rootLp.setMargins(margin, margin, margin, margin);
            rootLayout.setLayoutParams(rootLp);
            nameView = (TextView) itemView.findViewById(R.id.specAttrNameTextView);
        }

        public static RelativeLayout getRootLayout(AttrNameViewHolder holder) {
            return holder.rootLayout;
        }

        public static TextView getNameView(AttrNameViewHolder holder) {
            return holder.nameView;
        }
    }

    /**
     * 定义属性项内容的点击监听器
     */
    public interface AttrClickListener {
        //这里的View为属性项名称布局的View对象
        public void onAttrSelected(View v, Object... args);
    }

}
