package fragment;

import android.app.Activity;

import app.fragment.GoodsManageFragment;

/**
 * The older goods screens' list of the merchant's products in one publish state: the live goods list
 * (GoodsManageFragment: paging, search, batch put up and take down) under the names they call.
 */
public class GoodsListFragment extends GoodsManageFragment {

    public GoodsListFragment setStatus(String status) {
        // The status is handed on as the publish state.
        setPublishState(status);
        return this;
    }

    public GoodsListFragment setActivity(Activity activity) {
        return this;
    }

    @Override
    public GoodsListFragment setKeyword(String keyword) {
        super.setKeyword(keyword);
        return this;
    }

    /** Loads the first page again with the keyword set. */
    public void requestList(int requestCode) {
        // Back to page 1 before loading, so the first page is asked for. The request code is not
        // used.
        pageNumber = 1;
        loadProducts();
    }

    public void batchManage(boolean on) {
        // On shows the checkboxes for batch put up and take down.
        setCheckboxMode(on);
    }

    public void selectAll(boolean checked) {
        setAllChecked(checked);
    }

    public void putUpSelected() {
        putOnShelfSelected();
    }
}
