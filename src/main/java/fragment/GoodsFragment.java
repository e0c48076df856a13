package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renreren.merchant.R;

/**
 * The goods tab of the older home: it holds the older goods list, of the merchant's goods on sale.
 */
public class GoodsFragment extends TabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added only when absent. After a recreation the child manager restores the list itself,
        // and a second add would stack two lists.
        if (getChildFragmentManager().findFragmentById(R.id.goodsListFrameLayout) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.goodsListFrameLayout, new GoodsListFragment().setStatus("1")).commit();
        }
    }

    @Override
    public String getPageName() {
        return "GoodsFragment";
    }
}
