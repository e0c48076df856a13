/*
 * Checks the three supplier tabs of the merchant's supplier screen and a name search across them.
 * The fragments are taken from the pager's adapter, and each row reads as name, number and binding
 * state. Tab 1 lists only bound suppliers and tab 2 only unbound ones. A search for 果 leaves one
 * bound supplier on the first tab and empties the unbound tab, which then shows its empty tip.
 */
package com.renreren.merchant.activity;

import android.content.Intent;

import com.renreren.merchant.StandInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.adapter.TabPagerAdapter;
import fragment.SupplierListFragment;

import static com.renreren.merchant.activity.MerchantHomeTest.rows;

/** The merchant's data-center suppliers: all, bound and not bound, searched by name. */
@RunWith(RobolectricTestRunner.class)
public class SupplierTest extends StandInTest {

    @Test
    public void theTabsListTheBoundAndUnboundSuppliersAndASearchFiltersEachTab() throws Exception {
        MerchantHomeTest.logInShop01();
        SupplierManageActivity suppliers = Robolectric.buildActivity(SupplierManageActivity.class, new Intent(app(), SupplierManageActivity.class)).setup().get();
        TabPagerAdapter tabs = (TabPagerAdapter) suppliers.viewPager.getAdapter();
        SupplierListFragment all = (SupplierListFragment) tabs.getItem(0);
        SupplierListFragment bound = (SupplierListFragment) tabs.getItem(1);
        SupplierListFragment unbound = (SupplierListFragment) tabs.getItem(2);
        // The fragments load separately, so each tab is waited for on its own.
        waitFor(() -> rows(all.listRecyclerView).equals(Arrays.asList("绿源蔬菜合作社", "编号：SUP001", "已绑定",
                "金谷粮油厂", "编号：SUP002", "未绑定", "鲜果园果业", "编号：SUP003", "已绑定")));
        waitFor(() -> rows(bound.listRecyclerView).equals(Arrays.asList("绿源蔬菜合作社", "编号：SUP001", "已绑定",
                "鲜果园果业", "编号：SUP003", "已绑定")));
        waitFor(() -> rows(unbound.listRecyclerView).equals(Arrays.asList("金谷粮油厂", "编号：SUP002", "未绑定")));

        suppliers.searchEditText.setText("果");
        // The search is started by the search image's click once the text is set.
        suppliers.searchImageView.performClick();
        waitFor(() -> rows(all.listRecyclerView).equals(Arrays.asList("鲜果园果业", "编号：SUP003", "已绑定")));
        waitFor(() -> rows(unbound.listRecyclerView).isEmpty() && unbound.emptyTipTextView.getVisibility() == android.view.View.VISIBLE);
    }
}
