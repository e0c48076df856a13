/*
 * Lists each brand name as a tappable text view. onBindViewHolder stores the brand's number and
 * name on that view and routes its click to this adapter, and onClick forwards the view alone to
 * the listener. A null list shows no rows.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.RecordBrandItemData;

import java.util.List;

/**
 * The brands of the merchant's user to pick one from: a tap hands the row, tagged with the brand's
 * number (R.id.record_brand_num) and name (R.id.record_brand_name), to the listener.
 */
public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.BrandViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<RecordBrandItemData> brands;
    public OnItemClickListener listener;

    public BrandsAdapter(Context context, List<RecordBrandItemData> brands, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.brands = brands;
        this.listener = listener;
    }

    @Override
    public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BrandViewHolder(inflater.inflate(R.layout.item_choose_brand_v2, parent, false));
    }

    @Override
    public void onBindViewHolder(BrandViewHolder holder, int position) {
        RecordBrandItemData brand = brands.get(position);
        holder.brandText.setText(brand.getBrandName());
        holder.brandText.setTag(R.id.record_brand_num, brand.getBrandNumber());
        holder.brandText.setTag(R.id.record_brand_name, brand.getBrandName());
        // Set on every bind, so a recycled text view reports to this adapter with the tags of its
        // current brand.
        holder.brandText.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the brands arrive.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (listener != null) {
            listener.onItemClick(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, Object... data);
    }

    public class BrandViewHolder extends RecyclerView.ViewHolder {

        public TextView brandText;

        public BrandViewHolder(View view) {
            super(view);
            // The brandValTextView of the row layout carries both the text and the click.
            brandText = (TextView) view.findViewById(R.id.brandValTextView);
        }
    }
}
