/*
 * Shows each bound sku as a row of product name, attribute names with cabinet number, and logo,
 * using the view holder of BigCodeBindGoodsAdapter. onCreateViewHolder wires each holder's unbind
 * button to this adapter once. onBindViewHolder refreshes that button's tags for the row now
 * shown. onClick forwards the tapped button alone, so the listener reads the sku from the tags
 * rather than from arguments.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeBindGoodsData;

import java.util.List;

import b4.ImageLoader;

/**
 * The skus bound to a data-center big code. A row's "解绑" button goes to onUnbindClick carrying the
 * sku id and the product name as tags.
 */
public class BindGoodsAdapter extends RecyclerView.Adapter<BigCodeBindGoodsAdapter.GoodsViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataCenterBigCodeBindGoodsData> goods;
    public ImageLoader imageLoader;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onUnbindClick(View view, Object... objects);
    }

    public BindGoodsAdapter(Context context, List<DataCenterBigCodeBindGoodsData> goods, ImageLoader imageLoader, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public BigCodeBindGoodsAdapter.GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BigCodeBindGoodsAdapter.GoodsViewHolder holder = new BigCodeBindGoodsAdapter.GoodsViewHolder(
                inflater.inflate(R.layout.item_big_code_bind_goods, parent, false));
        // Set once per holder, not per bind: recycled holders keep this listener and only get new
        // tags.
        holder.unbindTextView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BigCodeBindGoodsAdapter.GoodsViewHolder holder, int position) {
        DataCenterBigCodeBindGoodsData item = goods.get(position);
        holder.nameTextView.setText(item.getProductName());
        // Two spaces separate the attributes from the cabinet label, e.g. attributes "Red L" and
        // cabinet "12" give "Red L  柜组12".
        holder.infoTextView.setText(item.getAttrNames() + "  柜组" + item.getCabinetNumber());
        imageLoader.display(item.getLogoUrl(), holder.goodsImageView);
        holder.unbindTextView.setTag(R.id.big_code_bind_goods_sku_id, item.getSkuId());
        holder.unbindTextView.setTag(R.id.big_code_bind_goods_name, item.getProductName());
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onClick(View view) {
        // No objects are passed; the tags set in onBindViewHolder are the only data the listener
        // gets.
        listener.onUnbindClick(view);
    }
}
