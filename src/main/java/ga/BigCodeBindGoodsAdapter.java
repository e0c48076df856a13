/*
 * Binds the products tied to a big code, each row with an image, name, price and stock and an
 * unbind button. onBindViewHolder loads the logo through the given ImageLoader and writes the bind
 * id, product name and code number as tags. It also sets new row and button listeners on each
 * bind, so a recycled view reports its current item. Both callbacks go to the one
 * GoodsItemListener.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BigCodeBindGoodsData;

import java.util.List;

import b4.ImageLoader;

/**
 * The products bound to a big code. A tapped row goes to onGoodsItemClick carrying its bind id,
 * product name and code number as tags; its "解绑" button to onUnbindClick with the bind id, the
 * product id and the code number.
 */
public class BigCodeBindGoodsAdapter extends RecyclerView.Adapter<BigCodeBindGoodsAdapter.GoodsViewHolder> {

    public LayoutInflater inflater;
    public List<BigCodeBindGoodsData> goods;
    public ImageLoader imageLoader;
    public GoodsItemListener listener;

    public interface GoodsItemListener {
        void onGoodsItemClick(View view, Object... ob);

        void onUnbindClick(View view, Object... ob);
    }

    public BigCodeBindGoodsAdapter(Context context, List<BigCodeBindGoodsData> goods, ImageLoader imageLoader, GoodsItemListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.goods = goods;
        this.imageLoader = imageLoader;
        this.listener = listener;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(inflater.inflate(R.layout.item_big_code_bind_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsViewHolder holder, int position) {
        BigCodeBindGoodsData item = goods.get(position);
        holder.nameTextView.setText(item.getProductName());
        // Price and stock are joined as text; for example, member price 12.5 and stock 3 give
        // "¥12.5  库存3".
        holder.infoTextView.setText("¥" + item.getMemberPrice() + "  库存" + item.getSellAbleCount());
        imageLoader.display(item.getLogoUrl(), holder.goodsImageView);
        holder.itemView.setTag(R.id.big_code_bind_goods_id, item.getId());
        holder.itemView.setTag(R.id.big_code_bind_goods_name, item.getProductName());
        holder.itemView.setTag(R.id.big_code_number, item.getGoodsNumber());
        // The row click passes no arguments, so the receiver reads the tags; each bind replaces
        // the previous lambda.
        holder.itemView.setOnClickListener(v -> listener.onGoodsItemClick(v));
        // The unbind button passes its values directly, taken from this position's item, because
        // the view it reports is the button, which carries none of the row's tags.
        holder.unbindTextView.setOnClickListener(v -> listener.onUnbindClick(v, item.getId(), item.getProductId(), item.getGoodsNumber()));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView goodsImageView;
        public TextView nameTextView;
        public TextView infoTextView;
        public TextView unbindTextView;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            goodsImageView = (ImageView) itemView.findViewById(R.id.goodsImageView);
            nameTextView = (TextView) itemView.findViewById(R.id.goodsNameTextView);
            infoTextView = (TextView) itemView.findViewById(R.id.goodsInfoTextView);
            unbindTextView = (TextView) itemView.findViewById(R.id.unbindTextView);
        }
    }
}
