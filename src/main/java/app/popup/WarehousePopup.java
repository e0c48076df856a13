/*
 * A popup that lists warehouse entries in a vertical RecyclerView. OrderWareHouseAdapter reports
 * clicks to this popup, which passes the view, itself and the click arguments to the
 * OnWarehouseClickListener. showPopup inflates the content and sets its size but does not display
 * it, so a show call must follow. The screen width captured in the constructor sets the popup
 * width.
 */
package app.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderWareHouseItemData;

import java.util.List;

import app.adapter.OrderWareHouseAdapter;

public class WarehousePopup extends PopupWindow implements OrderWareHouseAdapter.OnWareHouseClickListener {

    public Context context;
    public int screenWidth;
    public List<OrderWareHouseItemData> items;

    public OnWarehouseClickListener listener;

    public WarehousePopup(Context context, List<OrderWareHouseItemData> items, OnWarehouseClickListener listener){
        this.context = context;
        this.items = items;
        this.listener = listener;
        DisplayMetrics dm  = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    @Override
    public void onWareHouseClick(View view, Object... objects) {
        // With a null listener, clicks do nothing.
        if(null != listener){
            listener.onClick(view, this, objects);
        }
    }

    public void showPopup(){
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.popup_window_choose_order_ware_house_layout_v2, null);
        // A null or empty list leaves the recycler view with no adapter.
        if(null != items && items.size() > 0){
            RecyclerView recyclerView = (RecyclerView)contentView.findViewById(R.id.orderWareHousePopRecyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            OrderWareHouseAdapter adapter = new OrderWareHouseAdapter(context, items, (OrderWareHouseAdapter.OnWareHouseClickListener)this);
            recyclerView.setAdapter(adapter);
        }
        setContentView(contentView);

        // The width is 520/750 of the screen, multiplied before dividing so integer division
        // truncates only once: 1080 gives 748.
        setWidth(screenWidth * 520 / 750);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable, so the window takes input focus while it is shown.
        setFocusable(true);

        setAnimationStyle(R.style.AnimationPreview);
    }

    public interface OnWarehouseClickListener{
        void onClick(View view, WarehousePopup popup, Object... objects);
    }

}
