/*
 * Lists brands as text rows. A row shows only when its brand is non-null and has a non-empty id;
 * otherwise its text view is hidden. A click on a visible row passes that row's text view, id and
 * name to OnBrandClickListener through onBrandClicked.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.Brand;

import java.util.List;

import util.StringUtils;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

	public LayoutInflater inflater;
	public OnBrandClickListener listener;

	public int screenWidth;

	public List<Brand> brands;

	public BrandAdapter(Context context, List<Brand> brands,
			OnBrandClickListener listener) {
		this.brands = brands;
		inflater = LayoutInflater.from(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(BrandViewHolder holder, int position) {
		Brand brand = brands.get(position);
		if (brand != null) {
			String id = brand.getId();
			if (!StringUtils.isEmpty(id)) {
				holder.brandText.setVisibility(View.VISIBLE);
				String name = brand.getName();
				holder.brandText.setText(name);
				// The lambda captures this binding's id and name, so a click reports the brand
				// shown now, even if the holder showed another position before.
				holder.brandText.setOnClickListener(v -> onBrandClicked(id, name, v));
			} else {
				holder.brandText.setVisibility(View.GONE);
			}
		} else {
			holder.brandText.setVisibility(View.GONE);
		}
	}

	@Override
	public BrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_choose_brand_v2, parent,
				false);
		BrandViewHolder holder = new BrandViewHolder(view);
		return holder;
	}

	private void onBrandClicked(String brandId, String brandName, View view) {
		// The cast holds because brandText is the only view given this click handler.
		listener.onBrandSelected((TextView) view, brandId, brandName);
	}

	public void setBrands(List<Brand> brands) {
		// This only swaps the list reference; rows change once the caller notifies the adapter.
		// The list must be non-null because getItemCount calls size on it.
		this.brands = brands;
	}

	@Override
	public int getItemCount() {
		return brands.size();
	}

	public class BrandViewHolder extends RecyclerView.ViewHolder {

		public TextView brandText;

		public BrandViewHolder(View view) {
			super(view);
			brandText = (TextView) view.findViewById(R.id.brandValTextView);
		}

	}

	public interface OnBrandClickListener {
		public void onBrandSelected(TextView view, String brandId, String brandName);
	}
}
