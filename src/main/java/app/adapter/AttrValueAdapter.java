/*
 * Shows a list of StandardValue entries as fixed-size rows, sized from the screen width, and lets
 * the user pick one. Binding stores each entry's id, value and name as tags on the row's root
 * layout. A click on that layout marks the entry whose id matches the clicked tag as selected and
 * every other entry as not selected. It then hands the clicked view to OnAttrClickListener, which
 * can read the same tags back. The adapter changes the select flags in the list it was given and
 * does not redraw any rows itself.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.StandardValue;

import java.util.List;

import util.StringUtils;

public class AttrValueAdapter extends RecyclerView.Adapter<AttrValueAdapter.AttrViewHolder>
		implements View.OnClickListener {

	/**
	 * Width in pixels, read once in the constructor; the view holder scales every size against a
	 * 750-unit design width.
	 */
	public int screenWidth;
	public List<StandardValue> values;
	public Context context;
	public OnAttrClickListener listener;

	public LayoutInflater inflater;

	public AttrValueAdapter(Context context, List<StandardValue> values,
			OnAttrClickListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.values = values;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(AttrViewHolder holder, int position) {
		// The position must fall inside the list; otherwise the row keeps whatever it showed from
		// an earlier binding.
		if (values != null && values.size() > 0 && position < values.size()) {
			StandardValue value = values.get(position);
			if (value != null) {
				holder.rootLayout.setOnClickListener(this);
				String id = value.getId();
				if (!StringUtils.isEmpty(id)) {
					holder.rootLayout.setTag(R.id.attr_id, id);
				}
				String val = value.getValue();
				if (!StringUtils.isEmpty(val)) {
					holder.rootLayout.setTag(R.id.attr_value, val);
				}
				String name = value.getName();
				if (!StringUtils.isEmpty(name)) {
					holder.nameText.setText(name);
					holder.rootLayout.setTag(R.id.attr_name, name);
				} else {
					holder.nameText.setText("");
				}
			}
		}
	}

	@Override
	public AttrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_choose_attrs_pop, parent,
				false);
		AttrViewHolder holder = new AttrViewHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {
		if (values != null && values.size() > 0) {
			return values.size();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.chooseAttrsPopRootRelativeLayout:
			String attrId = (String) v.getTag(R.id.attr_id);
			// A missing tag or an id of "-1" leaves every select flag as it was, but the listener
			// below is still called.
			if (!StringUtils.isEmpty(attrId) && !"-1".equals(attrId)) {
				if (values != null && values.size() > 0) {
					for (int i = 0; i < values.size(); i++) {
						StandardValue value = values.get(i);
						if (value != null) {
							String tempId = value.getId();
							// An entry with no id, or with the id "-1", can never be the chosen
							// one, so its flag is cleared.
							if(!StringUtils.isEmpty(tempId)&&!"-1".equals(tempId)){
								if (tempId.equals(attrId)) {
									value.setSelect(true);
								}else{
									value.setSelect(false);
								}
							}else{
								value.setSelect(false);
							}
						}
					}
				}
			}
			listener.onAttrClick(v);
			break;
		}
	}

	public class AttrViewHolder extends RecyclerView.ViewHolder {

		public RelativeLayout rootLayout;
		public TextView nameText;

		public AttrViewHolder(View view) {
			super(view);
			rootLayout = (RelativeLayout) view
					.findViewById(R.id.chooseAttrsPopRootRelativeLayout);
			// This cast needs the RelativeLayout to be the inflated root, whose layout params were
			// made by the RecyclerView parent.
			RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) rootLayout
					.getLayoutParams();
			// On a 1080 px wide screen this gives 1080*575/750 = 828 px wide and 1080*75/750 = 108
			// px high; integer division drops any remainder.
			rlp.width = screenWidth * 575 / 750;
			rlp.height = screenWidth * 75 / 750;
			rootLayout.setLayoutParams(rlp);

			nameText = (TextView) view.findViewById(R.id.attrsNameTextView);
			RelativeLayout.LayoutParams ntlp = (RelativeLayout.LayoutParams) nameText
					.getLayoutParams();
			// Side margins work out to 1080*20/750 = 28 px on a 1080 px screen, with the remainder
			// dropped.
			ntlp.setMargins(screenWidth * 20 / 750, 0, screenWidth * 20 / 750,
					0);
			nameText.setLayoutParams(ntlp);
		}

	}

	public interface OnAttrClickListener {
		public void onAttrClick(View view, Object... obj);
	}
}
