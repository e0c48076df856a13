/*
 * Lists delivery companies in a RecyclerView inside a popup and passes each tapped row to
 * OnDeliveryMerchantSelectListener. The constructor only stores its arguments and reads the screen
 * width. init must run before the popup is shown, because it inflates the layout, attaches the
 * adapter with this popup as its click listener, and sets size, focus and animation. A tap reaches
 * onMerchantClick, which hands the row's objects on unchanged together with this popup.
 */
package ra;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderDeliveryMerchantData;

import java.util.List;

import app.adapter.OrderDeliveryMerchantAdapter2;

/**
 * The delivery-company drop-down of a new package (AddOrderPackageActivity), as app.popup.WarehousePopup
 * is the warehouses': a tapped row, which carries the company's id and name as tags, goes to the
 * listener with this drop-down.
 */
public class DeliveryMerchantDropdown extends PopupWindow implements OrderDeliveryMerchantAdapter2.OnMerchantClickListener {

    public Context context;
    public List<OrderDeliveryMerchantData> merchants;
    public OnDeliveryMerchantSelectListener listener;
    /**
     * Screen width in pixels, read once in the constructor; init sizes the popup from it.
     */
    public int screenWidth;

    public DeliveryMerchantDropdown(Context context, List<OrderDeliveryMerchantData> merchants, OnDeliveryMerchantSelectListener listener) {
        this.context = context;
        this.merchants = merchants;
        this.listener = listener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    /** Builds and sizes the content; the caller shows it. */
    public void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_choose_order_delivery_merchant_layout, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.orderDeliveryMerchantPopRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new OrderDeliveryMerchantAdapter2(context, merchants, this));
        setContentView(contentView);
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives 1080 * 520 =
        // 561600, and 561600 / 750 = 748 px wide.
        setWidth(screenWidth * 520 / 750);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimationPreview);
    }

    @Override
    public void onMerchantClick(View view, Object... objects) {
        // With no listener a tap does nothing, and the popup stays open, because nothing here
        // dismisses it.
        if (listener != null) {
            listener.onDeliveryMerchantSelected(view, this, objects);
        }
    }

    public interface OnDeliveryMerchantSelectListener {
        void onDeliveryMerchantSelected(View view, DeliveryMerchantDropdown dropdown, Object... objects);
    }
}
