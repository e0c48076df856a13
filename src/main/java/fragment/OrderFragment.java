package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.AddOrderActivity;

import la.OrderListFragment;
import util.PrefsHelper;

/**
 * The orders tab of the older home: it holds the older order list, of the merchant's orders or of
 * the housekeeper's own.
 */
public class OrderFragment extends TabFragment implements OrderListFragment.OnOrderActionListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added only when absent, since a recreated child manager restores its own list and a
        // second add would stack two.
        if (getChildFragmentManager().findFragmentById(R.id.orderListFrameLayout) == null) {
            // The flag is read once, so the list keeps the housekeeper mode it was made with.
            boolean isJinguanjia = PrefsHelper.getInstance(getActivity(), "wushangmerchant").getBoolean("isJinguanjia", false);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.orderListFrameLayout, new OrderListFragment().setJinguanjia(isJinguanjia).setOrderActionListener(this)).commit();
        }
    }

    /** The housekeeper's "添加订单" opens the order form, as on MyOrderActivity. */
    @Override
    public void onAddOrderClick(Object... objects) {
        startActivity(new Intent(getActivity(), AddOrderActivity.class));
    }

    /** Nothing beside the list shows what it loads. */
    @Override
    public void onRetry(Object... objects) {
    }

    @Override
    public String getPageName() {
        return "OrderFragment";
    }
}
