/*
 * Binds a list of order records into RecyclerView rows, each showing the order number, delivery
 * type, creation time, state, a stack of product rows, a totals line and two optional remark
 * blocks. onCreateViewHolder inflates a row, and the holder finds its views and takes the clicks
 * of its two buttons itself, forwarding them to the adapter's listeners. onBindViewHolder fetches
 * the order through getOrder, rewrites every field on each bind and builds product rows with
 * createItemView. Both buttons are tagged with the bound order, so a listener can read the clicked
 * order from the view it receives. The orders list is stored as passed in, not copied.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerUrls;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OwlDeliveryInfo;
import com.renreren.merchant.bean.order.OwlImageInfo;
import com.renreren.merchant.bean.order.OwlOrderData;
import com.renreren.merchant.bean.order.OwlOrderItemData;
import com.renreren.merchant.bean.order.OwlPriceInfo;

import java.util.Collections;
import java.util.List;

import util.DateUtils;
import util.NumberUtil;
import util.StringUtils;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder>
{
	/**
	 * Used to inflate product rows, to read colors for the delivery label and to build the
	 * placeholder image URI from the package name.
	 */
	public Context context;
	/**
	 * 加包按钮
	 */
	public OnAddPackageClickListener deliveryListener;
	/**
	 * 包裹列表按钮
	 */
	public OnOrderPackageListClickListener packageListListener;
	/**
	 * Created once from the context in the constructor and used to inflate whole order rows.
	 */
	public LayoutInflater inflater;
	/**
	 * May be null. getOrder and getItemCount both treat null as an empty list.
	 */
	public List<OwlOrderData> orders;

	public OrderAdapter(Context context, List<OwlOrderData> orders, OnAddPackageClickListener deliveryListener,
			OnOrderPackageListClickListener packageListListener)
	{
		this.context = context;
		this.deliveryListener = deliveryListener;
		this.packageListListener = packageListListener;
		this.orders = orders;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns null when the list is null or empty, or when position is at or past its end.
	 * onBindViewHolder then skips the row.
	 */
	public OwlOrderData getOrder(int position)
	{
		if (orders != null && orders.size() > 0 && position < orders.size())
		{
			return orders.get(position);
		}
		return null;
	}

	/**
	 * The holder is its own click listener for both buttons. It finds out which order was clicked
	 * only from the tag that binding puts on the button.
	 */
	public class OrderViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener
	{
		// 订单状态
		public TextView orderStateText;
		// 配送方式
		public TextView deliveryTypeText;
		// 订单编号
		public TextView orderNumberText;
		// 下单时间
		public TextView timeText;
		// 商品列表父容器
		public LinearLayout itemsLayout;
		// 应付金额
		public TextView totalPayText;
		// 订单客户留言
		public RelativeLayout customerRemarkLayout;
		// 订单客户留言内容
		public TextView customerRemarkText;
		// 订单客服备注
		public RelativeLayout kefuRemarkLayout;
		// 订单客服备注内容
		public TextView kefuRemarkText;
		// 加包按钮
		public TextView addPackageBtn;
		// 包裹列表按钮
		public TextView packageListBtn;

		public OrderViewHolder(View itemView)
		{
			super(itemView);
			orderStateText = (TextView) itemView.findViewById(R.id.orderState);
			deliveryTypeText = (TextView) itemView.findViewById(R.id.isDeliveryPointStr);
			orderNumberText = (TextView) itemView.findViewById(R.id.orderNumberTextView);
			itemsLayout = (LinearLayout) itemView.findViewById(R.id.orderDetailsItemLayout);
			totalPayText = (TextView) itemView.findViewById(R.id.totalOrderNeedPayPriceTextView);
			customerRemarkLayout = (RelativeLayout) itemView.findViewById(R.id.customerRemarkRelativeLayout);
			customerRemarkText = (TextView) itemView.findViewById(R.id.customerRemarkValTextView);
			kefuRemarkLayout = (RelativeLayout) itemView.findViewById(R.id.kefuRemarkRelativeLayout);
			kefuRemarkText = (TextView) itemView.findViewById(R.id.kufuRemarkValTextView);
			addPackageBtn = (TextView) itemView.findViewById(R.id.addOrderPackageBtn);
			// Registered once, when the holder is created. Binding later changes only the button's
			// tag, not its listener.
			addPackageBtn.setOnClickListener(this);
			packageListBtn = (TextView) itemView.findViewById(R.id.orderPackageListBtn);
			packageListBtn.setOnClickListener(this);
			timeText = (TextView) itemView.findViewById(R.id.timeTextView);
		}

		public TextView getOrderStateText()
		{
			return orderStateText;
		}

		public TextView getDeliveryTypeText()
		{
			return deliveryTypeText;
		}

		public TextView getOrderNumberText()
		{
			return orderNumberText;
		}

		public TextView getTimeText()
		{
			return timeText;
		}

		public LinearLayout getItemsLayout()
		{
			return itemsLayout;
		}

		public TextView getTotalPayText()
		{
			return totalPayText;
		}

		public RelativeLayout getCustomerRemarkLayout()
		{
			return customerRemarkLayout;
		}

		public TextView getCustomerRemarkText()
		{
			return customerRemarkText;
		}

		public RelativeLayout getKefuRemarkLayout()
		{
			return kefuRemarkLayout;
		}

		public TextView getKefuRemarkText()
		{
			return kefuRemarkText;
		}

		public TextView getAddPackageBtn()
		{
			return addPackageBtn;
		}

		public TextView getPackageListBtn()
		{
			return packageListBtn;
		}

		/**
		 * Dispatches by view id. A null listener makes the click a no-op. Only the view is
		 * forwarded, and the order is carried as its tag.
		 */
		@Override
		public void onClick(View view)
		{
			int id = view.getId();
			if (id == R.id.addOrderPackageBtn)
			{
				if (deliveryListener != null)
					deliveryListener.onAddPackageClick(view);
			}
			else if (id == R.id.orderPackageListBtn)
			{
				if (packageListListener != null)
					packageListListener.onPackageListClick(view);
			}
		}

	}

	public View createItemView(OwlOrderItemData data)
	{
		View child = LayoutInflater.from(context).inflate(R.layout.item_order_details_v2, null);
		final SimpleDraweeView productImage = (SimpleDraweeView) child.findViewById(R.id.productImageView);
		TextView productNum = (TextView) child.findViewById(R.id.productCountTextView);
		TextView productMoney = (TextView) child.findViewById(R.id.productAmountTextView);
		TextView productName = (TextView) child.findViewById(R.id.productNameTextView);
		TextView productAttr = (TextView) child.findViewById(R.id.productAttrTextView);
		TextView productPrice = (TextView) child.findViewById(R.id.productPriceTextView);
		TextView productMark = (TextView) child.findViewById(R.id.productCountMarkTextView);
		// Only the first picture is used, and any further entries are ignored.
		List<OwlImageInfo> pictures = data.getIcon();
		if (pictures != null && pictures.size() > 0)
		{
			OwlImageInfo info = pictures.get(0);
			if (null != info)
			{
				String thumbUrl = info.getThumbUrl();
				if (!StringUtils.isEmpty(thumbUrl))
					productImage.setImageURI(Uri.parse(buildThumbUrl(thumbUrl)));
				else
					productImage.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131558427"));
			}
			else
			{
				productImage.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131558427"));
			}
		}
		else
		{
			productImage.setImageURI(Uri.parse("res://" + context.getPackageName() + "/2131558427"));
		}
		productNum.setText(data.getAmount());
		String totalPrice = data.getTotal_price();
		if (!StringUtils.isEmpty(totalPrice))
		{
			// Only strings that pass isNumeric reach Double.valueOf and NumberUtil.formatPrice.
			// Any other non-empty value is shown raw after the price symbol, and an empty value
			// shows the no-price text.
			if (StringUtils.isNumeric(totalPrice))
				productMoney.setText(StringUtils.getPriceSymbol() + NumberUtil.formatPrice(Double.valueOf(totalPrice)));
			else
				productMoney.setText(StringUtils.getPriceSymbol() + totalPrice);
		}
		else
		{
			productMoney.setText(StringUtils.getPriceSymbol() + "暂无价格");
		}
		String price = data.getUnit_price();
		if (!StringUtils.isEmpty(price))
		{
			// The unit price follows the same three cases as the total price above.
			if (StringUtils.isNumeric(price))
				productPrice.setText(StringUtils.getPriceSymbol() + NumberUtil.formatPrice(Double.valueOf(price)));
			else
				productPrice.setText(StringUtils.getPriceSymbol() + price);
		}
		else
		{
			productPrice.setText(StringUtils.getPriceSymbol() + "暂无价格");
		}

		productAttr.setText(data.getSkuName());
		// The count mark is made visible on every row, whatever the data.
		productMark.setVisibility(View.VISIBLE);
		productName.setText(data.getName());
		return child;
	}

	/**
	 * Each branch below sets or clears its views, so a recycled holder shows nothing from the
	 * order it held before.
	 */
	@Override
	public void onBindViewHolder(final OrderViewHolder holder, int position)
	{
		OwlOrderData data = getOrder(position);
		if (data == null)
		{
			return;
		}
		String id = data.getOrder_code();
		holder.getOrderNumberText().setText(id);
		// If getAllToShop is exactly "true", the row shows the self-pickup label in blue. Any
		// other non-empty value, such as "false", shows the express label in the state color.
		// Missing delivery info or an empty value clears the text and uses the state color.
		OwlDeliveryInfo deliveryInfo = data.getDelivery_info();
		if (deliveryInfo != null)
		{
			String del = deliveryInfo.getAllToShop();
			if (!StringUtils.isEmpty(del))
			{
				if ("true".equals(del))
				{
					holder.getDeliveryTypeText().setText("自提");
					holder.getDeliveryTypeText().setTextColor(
							context.getResources().getColor(R.color.jinguanjia_booking_blue));
				}
				else
				{
					holder.getDeliveryTypeText().setText("快递");
					holder.getDeliveryTypeText().setTextColor(
							context.getResources().getColor(R.color.jinguanjia_booking_state));
				}
			}
			else
			{
				holder.getDeliveryTypeText().setText("");
				holder.getDeliveryTypeText().setTextColor(
						context.getResources().getColor(R.color.jinguanjia_booking_state));
			}
		}
		else
		{
			holder.getDeliveryTypeText().setText("");
			holder.getDeliveryTypeText().setTextColor(context.getResources().getColor(R.color.jinguanjia_booking_state));
		}
		holder.getTimeText().setText(DateUtils.formatDate(data.getOwl_createTime()));
		String state = data.getCurState();
		// A non-numeric state is shown as text. Adding a package is allowed only for the two
		// listed states. Numeric states clear the state text, and
		// the package list stays visible in every case.
		if (!StringUtils.isNumeric(state))
		{
			holder.getOrderStateText().setText(state);
			if ("已支付".equals(state) || "备货中".equals(state))
			{
				holder.getAddPackageBtn().setVisibility(View.VISIBLE);
				holder.getPackageListBtn().setVisibility(View.VISIBLE);
			}
			else
			{
				holder.getAddPackageBtn().setVisibility(View.INVISIBLE);
				holder.getPackageListBtn().setVisibility(View.VISIBLE);
			}
		}
		else
		{
			holder.getOrderStateText().setText("");
			holder.getAddPackageBtn().setVisibility(View.INVISIBLE);
			holder.getPackageListBtn().setVisibility(View.VISIBLE);
		}
		// Both buttons carry the whole order object, which is what the click listeners receive
		// through the view.
		holder.getAddPackageBtn().setTag(data);
		holder.getPackageListBtn().setTag(data);
		// Product rows are removed before rebuilding, or a recycled row would keep those of its
		// previous order.
		holder.getItemsLayout().removeAllViews();
		List<OwlOrderItemData> items = data.getItems();
		if (items == null)
			items = Collections.emptyList();
		int totalAmount = 0;
		// A missing items list is treated as empty here and in the size test below. Amounts
		// that fail to parse or are negative are left out of the total, but their rows are still
		// added. For example, "2", "x" and "3" give a total of 5 with three rows.
		for (OwlOrderItemData item : items)
		{
			try
			{
				String amount = item.getAmount();
				if (!StringUtils.isEmpty(amount))
				{
					// StringUtils.toInt only decides whether the amount counts. The number
					// actually added comes from Integer.parseInt, and a parse failure is swallowed
					// by the empty catch.
					if (StringUtils.toInt(amount) > -1)
					{
						totalAmount += Integer.parseInt(amount);
					}
				}
			}
			catch (Exception e)
			{
			}
			// The cast requires the product row layout to have a FrameLayout root, otherwise it
			// throws ClassCastException.
			FrameLayout child = (FrameLayout) createItemView(item);
			// Each product row is tagged with its own item data.
			child.setTag(item);
			holder.getItemsLayout().addView(child);
		}
		// The total line is written only when there are items and a pay amount. Otherwise the
		// line is cleared.
		String payAmount = "";
		OwlPriceInfo priceInfo = data.getPrice_info();
		if (priceInfo != null)
		{
			payAmount = priceInfo.getTotal_deal_price();
		}
		// The line is cleared first, so any path that sets nothing leaves it empty.
		holder.getTotalPayText().setText("");
		if (items.size() > 0)
		{
			if (!StringUtils.isEmpty(payAmount))
			{
				// A pay state of exactly "paid" selects the actually-paid wording, and any other
				// or empty pay state selects the amount-due wording. For example, three items
				// counting 3 with a paid state and payAmount "10" give "共3件商品，实际付款" plus
				// formatPrice(10.0) plus "元".
				String payState = data.getPay_state();
				if (!StringUtils.isEmpty(payState))
				{
					if ("paid".equals(payState))
					{
						if (StringUtils.isNumeric(payAmount))
							holder.getTotalPayText().setText(
									"共" + totalAmount + "件商品，实际付款"
											+ NumberUtil.formatPrice(Double.valueOf(payAmount)) + "元");
						else
							holder.getTotalPayText().setText("共" + totalAmount + "件商品，实际付款" + payAmount + "元");
					}
					else
					{
						if (StringUtils.isNumeric(payAmount))
							holder.getTotalPayText().setText(
									"共" + totalAmount + "件商品，应付金额"
											+ NumberUtil.formatPrice(Double.valueOf(payAmount)) + "元");
						else
							holder.getTotalPayText().setText("共" + totalAmount + "件商品，应付金额" + payAmount + "元");
					}
				}
				else
				{
					if (StringUtils.isNumeric(payAmount))
						holder.getTotalPayText().setText(
								"共" + totalAmount + "件商品，应付金额"
										+ NumberUtil.formatPrice(Double.valueOf(payAmount)) + "元");
					else
						holder.getTotalPayText().setText("共" + totalAmount + "件商品，应付金额" + payAmount + "元");
				}
			}
		}

		// The customer remark block is shown only with non-empty text. Otherwise it is set to GONE
		// and its text is cleared.
		String customerRemark = data.getRemark();
		if (!StringUtils.isEmpty(customerRemark))
		{
			holder.getCustomerRemarkLayout().setVisibility(View.VISIBLE);
			holder.getCustomerRemarkText().setText(customerRemark);
		}
		else
		{
			holder.getCustomerRemarkLayout().setVisibility(View.GONE);
			holder.getCustomerRemarkText().setText("");
		}

		// The merchant memo fills the service-remark block under the same show-or-hide rule as the
		// customer remark.
		String kefuRemark = data.getMerchant_momo();
		if (!StringUtils.isEmpty(kefuRemark))
		{
			holder.getKefuRemarkLayout().setVisibility(View.VISIBLE);
			holder.getKefuRemarkText().setText(kefuRemark);
		}
		else
		{
			holder.getKefuRemarkLayout().setVisibility(View.GONE);
			holder.getKefuRemarkText().setText("");
		}
	}

	/**
	 * Inflates against the parent with attachToRoot false, so the RecyclerView attaches the row
	 * itself and the layout params still come from the parent.
	 */
	@Override
	public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.item_order_package_manage_v2, parent, false);
		return new OrderViewHolder(view);
	}

	/**
	 * Returns 0 for a null list, the same case in which getOrder returns null.
	 */
	@Override
	public int getItemCount()
	{
		if (orders != null && orders.size() > 0)
			return orders.size();
		else
			return 0;
	}

	/**
	 * Accepts extra varargs, but the holder passes only the clicked view.
	 */
	public static interface OnAddPackageClickListener
	{
		public void onAddPackageClick(View view, Object... params);
	}

	public static interface OnOrderPackageListClickListener
	{
		public void onPackageListClick(View view, Object... params);
	}

	/**
	 * Delegates to ServerUrls.resizeImageUrl with both size arguments set to -1, and the result is
	 * parsed into the image URI.
	 */
	public final String buildThumbUrl(String imgUrl)
	{
		return ServerUrls.resizeImageUrl(imgUrl, -1, -1);
	}
}
