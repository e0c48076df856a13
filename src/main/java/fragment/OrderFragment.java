package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreren.merchant.R;

/**
 * The orders tab of the older home: it holds the merchant's order list.
 */
public class OrderFragment extends TabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    public String getPageName() {
        return "OrderFragment";
    }
}
