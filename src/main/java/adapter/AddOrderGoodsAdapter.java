package adapter;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AdvertorialCateProductChildData;

import java.util.List;

import b4.ImageLoader;

/**
 * The products of a category to put into a member's cart (AddOrderChooseGoodsActivity): the rows of
 * ProductListAdapter; a tapped row carries its product as the tag add_order_goods_data to
 * onAddToCartClick.
 */
public class AddOrderGoodsAdapter extends ProductListAdapter {

    public interface OnAddClickListener {
        void onAddToCartClick(View view, Object... params);
    }

    public AddOrderGoodsAdapter(Context context, List<AdvertorialCateProductChildData> goods, ImageLoader imageLoader,
                                final OnAddClickListener listener) {
        // Single pick (multiple is false), so the check marks of ProductListAdapter stay hidden on
        // these rows.
        super(context, goods, imageLoader, false, new AdapterClickListener() {
            @Override
            public void onItemClick(View parent, Object... args) {
                // Only the tapped row goes on, not args; the listener reads the product from the
                // row's add_order_goods_data tag.
                listener.onAddToCartClick(parent);
            }
        });
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after super, which has already tagged the position. Both tags are rewritten on
        // every bind because rows are recycled.
        holder.itemView.setTag(R.id.add_order_goods_data, productList.get(position));
    }
}
