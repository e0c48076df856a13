/*
 * Lists OrderWareHouseItemData entries as single-choice rows scaled to the screen width. Each
 * bound row carries its warehouse id and name as tags on its root layout. Clicking the layout sets
 * the select flag on the warehouse whose id equals that tag and clears it on every other non-null
 * warehouse. It then passes the view to OnWareHouseClickListener. Only the data flags change here;
 * the adapter does not notify itself of the change.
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
import com.renreren.merchant.bean.order.OrderWareHouseItemData;

import java.util.List;

import util.StringUtils;

public class OrderWareHouseAdapter extends RecyclerView.Adapter<OrderWareHouseAdapter.OrderWareHouseViewHolder>
		implements View.OnClickListener {

	public Context context;

	public LayoutInflater inflater;
	/**
	 * Pixel width of the display, read in the constructor before any holder exists, since the
	 * inner holder sizes its rows from it.
	 */
	public int screenWidth;

	public List<OrderWareHouseItemData> wareHouses;

	public OnWareHouseClickListener listener;

	public OrderWareHouseAdapter(Context context, List<OrderWareHouseItemData> wareHouses, OnWareHouseClickListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.wareHouses = wareHouses;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(OrderWareHouseViewHolder holder, int position) {
		// Binding is skipped for a null warehouse or a position past the end, so the holder keeps
		// its earlier content.
		if(wareHouses!=null&&wareHouses.size()>0&&position<wareHouses.size()){
			OrderWareHouseItemData wareHouse = wareHouses.get(position);
			if(wareHouse!=null){
				holder.rootLayout.setOnClickListener(this);
				String id = wareHouse.getId();
				if(!StringUtils.isEmpty(id)){
					// An empty id clears the tag, so a recycled row does not keep an older one.
					holder.rootLayout.setTag(R.id.order_ware_house_out_id,id);
				}else{
					holder.rootLayout.setTag(R.id.order_ware_house_out_id,null);
				}
				String name = wareHouse.getName();
				if(!StringUtils.isEmpty(name)){
					holder.nameText.setText(name);
					holder.rootLayout.setTag(R.id.order_ware_house_name,name);
				}else{
					// Blanking both the text and the name tag stops a recycled row from carrying
					// over an older warehouse's name.
					holder.nameText.setText("");
					holder.rootLayout.setTag(R.id.order_ware_house_name,null);
				}
			}
		}
	}

	@Override
	public OrderWareHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_choose_order_ware_house_pop_v2,parent,false);
		OrderWareHouseViewHolder holder = new OrderWareHouseViewHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {
		if(wareHouses!=null&&wareHouses.size()>0){
			return wareHouses.size();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id){
			case R.id.chooseOrderWareHousePopRootRelativeLayout:
				String wareHouseId = (String)v.getTag(R.id.order_ware_house_out_id);
				// Without an id tag, or with the id "-1", the flags stay as they are and only the
				// listener is called.
				if(!StringUtils.isEmpty(wareHouseId)&&!"-1".equals(wareHouseId)){
					if(wareHouses!=null&&wareHouses.size()>0){
						for(int i=0;i<wareHouses.size();i++){
							OrderWareHouseItemData wareHouse = wareHouses.get(i);
							if(wareHouse!=null){
								String tempId = wareHouse.getId();
								// If several warehouses share the clicked id, all of them are
								// selected; an empty id always counts as a mismatch.
								if(!StringUtils.isEmpty(tempId)&&tempId.equals(wareHouseId)){
									wareHouse.setSelect(true);
								}else{
									wareHouse.setSelect(false);
								}
							}
						}
					}
				}
				listener.onWareHouseClick(v);
				break;
		}
	}

	public class OrderWareHouseViewHolder extends RecyclerView.ViewHolder{

		public RelativeLayout rootLayout;

		public TextView nameText;

		public OrderWareHouseViewHolder(View view){
			super(view);
			rootLayout = (RelativeLayout)view.findViewById(R.id.chooseOrderWareHousePopRootRelativeLayout);
			RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams)rootLayout.getLayoutParams();
			// On a 1080 px wide screen the row is 691 px by 108 px (1080*480/750 and 1080*75/750,
			// rounded down).
			rlp.width = screenWidth*480/750;
			rlp.height = screenWidth*75/750;
			rootLayout.setLayoutParams(rlp);

			nameText = (TextView)view.findViewById(R.id.orderWareHouseNameTextView);
			RelativeLayout.LayoutParams ntlp = (RelativeLayout.LayoutParams)nameText.getLayoutParams();
			ntlp.setMargins(screenWidth*20/750,0,screenWidth*20/750,0);
			nameText.setLayoutParams(ntlp);
		}
	}

	public interface OnWareHouseClickListener {
		public void onWareHouseClick(View view, Object... obj);
	}
}
