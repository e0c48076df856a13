/*
 * Lists OrderDeliveryMerchantData entries as single-choice rows sized from the screen width.
 * Binding tags each row layout with the merchant's id and name. A click on the layout marks the
 * merchant whose id equals the clicked tag as selected and clears the flag on every other non-null
 * merchant. The clicked view then goes to OnMerchantClickListener, which reads the tags; the
 * adapter itself never redraws rows after changing the flags.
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
import com.renreren.merchant.bean.order.OrderDeliveryMerchantData;

import java.util.List;

import util.StringUtils;

public class OrderDeliveryMerchantAdapter2 extends RecyclerView.Adapter<OrderDeliveryMerchantAdapter2.OrderDeliveryMerchantViewHolder>
		implements View.OnClickListener {

	public Context context;

	public LayoutInflater inflater;
	/**
	 * Screen width in pixels from the display metrics, used by the view holder against a 750-unit
	 * design width.
	 */
	public int screenWidth;

	public List<OrderDeliveryMerchantData> merchants;

	public OnMerchantClickListener listener;

	public OrderDeliveryMerchantAdapter2(Context context, List<OrderDeliveryMerchantData> merchants, OnMerchantClickListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		this.merchants = merchants;
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(OrderDeliveryMerchantViewHolder holder, int position) {
		// An empty list or an out-of-range position leaves the holder untouched.
		if(merchants!=null&&merchants.size()>0&&position<merchants.size()){
			OrderDeliveryMerchantData merchant = merchants.get(position);
			if(merchant!=null){
				holder.rootLayout.setOnClickListener(this);
				String id = merchant.getId();
				if(!StringUtils.isEmpty(id)){
					// An empty id clears the tag, so a recycled row does not keep an older one.
					holder.rootLayout.setTag(R.id.order_delivery_merchant_id,id);
				}else{
					holder.rootLayout.setTag(R.id.order_delivery_merchant_id,null);
				}
				String name = merchant.getName();
				if(!StringUtils.isEmpty(name)){
					holder.nameText.setText(name);
					holder.rootLayout.setTag(R.id.order_delivery_merchant_name,name);
				}else{
					// An empty name blanks the text and drops the name tag, so a reused row
					// neither shows nor reports a previous merchant.
					holder.nameText.setText("");
					holder.rootLayout.setTag(R.id.order_delivery_merchant_name,null);
				}
			}
		}
	}

	@Override
	public OrderDeliveryMerchantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_choose_order_delivery_merchant_pop_v2,parent,false);
		OrderDeliveryMerchantViewHolder holder = new OrderDeliveryMerchantViewHolder(view);
		return holder;
	}

	@Override
	public int getItemCount() {
		if(merchants!=null&&merchants.size()>0){
			return merchants.size();
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id){
			case R.id.chooseOrderDeliveryMerchantPopRootRelativeLayout:
				String merchantId = (String)v.getTag(R.id.order_delivery_merchant_id);
				// A click with no id tag, or with the id "-1", keeps every select flag as it was
				// but still reaches the listener.
				if(!StringUtils.isEmpty(merchantId)&&!"-1".equals(merchantId)){
					if(merchants!=null&&merchants.size()>0){
						for(int i=0;i<merchants.size();i++){
							OrderDeliveryMerchantData merchant = merchants.get(i);
							if(merchant!=null){
								String tempId = merchant.getId();
								// Merchants with an empty id fall to the else branch and are
								// cleared, so only merchants sharing the clicked id end up
								// selected.
								if(!StringUtils.isEmpty(tempId)&&tempId.equals(merchantId)){
									merchant.setSelect(true);
								}else{
									merchant.setSelect(false);
								}
							}
						}
					}
				}
				listener.onMerchantClick(v);
				break;
		}
	}

	public class OrderDeliveryMerchantViewHolder extends RecyclerView.ViewHolder{

		public RelativeLayout rootLayout;

		public TextView nameText;

		public OrderDeliveryMerchantViewHolder(View view){
			super(view);
			rootLayout = (RelativeLayout)view.findViewById(R.id.chooseOrderDeliveryMerchantPopRootRelativeLayout);
			// This cast only holds when the RelativeLayout is the inflated root, whose layout
			// params come from the RecyclerView.
			RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams)rootLayout.getLayoutParams();
			// On a 1080 px screen the row is 1080*480/750 = 691 px wide and 1080*75/750 = 108 px
			// high, and the name below gets 28 px side margins.
			rlp.width = screenWidth*480/750;
			rlp.height = screenWidth*75/750;
			rootLayout.setLayoutParams(rlp);

			nameText = (TextView)view.findViewById(R.id.orderDeliveryMerchantNameTextView);
			RelativeLayout.LayoutParams ntlp = (RelativeLayout.LayoutParams)nameText.getLayoutParams();
			ntlp.setMargins(screenWidth*20/750,0,screenWidth*20/750,0);
			nameText.setLayoutParams(ntlp);
		}
	}

	public interface OnMerchantClickListener {
		public void onMerchantClick(View view, Object... obj);
	}
}
