/*
 * A popup that lists StandardValue items in a vertical RecyclerView through AttrValueAdapter. The
 * popup registers itself as the adapter's click listener and passes each reported click, together
 * with itself, on to the OnAttrClickListener given at construction. showPopup only builds the
 * content and sets its size, so the caller still has to show the window.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.StandardValue;

import java.util.List;

import app.adapter.AttrValueAdapter;

public class AttrPopup extends PopupWindow implements AttrValueAdapter.OnAttrClickListener{

    public Context context;
    public int screenWidth;
    public List<StandardValue> items;

    public OnAttrClickListener listener;

    public AttrPopup(Context context, List<StandardValue> items, OnAttrClickListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
        // The width is read once here, so showPopup uses the screen width from construction time.
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onAttrClick(View view, Object... objects) {
        if(null != listener){
            listener.onClick(view, this, objects);
        }
    }

    public void showPopup(){
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_choose_attr_layout, null);
        // With a null or empty list, the recycler view gets no adapter and shows nothing.
        if(null != items && items.size() > 0){
            RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.attrsPopRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            AttrValueAdapter adapter = new AttrValueAdapter(context, items, this);
            recyclerView.setAdapter(adapter);
        }
        setContentView(contentView);

        // The width is 650/750 of the screen; a 1080-pixel screen gives 936.
        setWidth(screenWidth * 650 / 750);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPreview);
    }

    public interface OnAttrClickListener{
        void onClick(View view, AttrPopup popup, Object... objects);
    }
}
