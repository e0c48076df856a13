/*
 * Binds delivery package records into RecyclerView rows showing package id, creation time,
 * creator, warehouse, delivery company, waybill number and product rows built inline during
 * binding. The adapter itself handles clicks for the delete and logistics buttons.
 * onBindViewHolder stores the values a listener needs as keyed tags on those buttons, and onClick
 * forwards the clicked view to the matching listener, which reads them back. Each text, tag and
 * listener is set or cleared on every bind, so a recycled holder does not keep an earlier
 * package's data. The packages list is stored as passed in, not copied.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerUrls;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renreren.merchant.R;
import com.renreren.merchant.bean.order.OrderDeliveryPackageData;
import com.renreren.merchant.bean.order.OrderDeliveryPackageItemData;
import com.renreren.merchant.bean.order.OwlImageInfo;

import b4.ImageLoader;
import util.DateUtils;
import util.StringUtils;

import java.util.List;

public class OrderPackageAdapter extends RecyclerView.Adapter<OrderPackageAdapter.OrderPackageViewHolder> implements
		View.OnClickListener
{
	/**
	 * Used for the placeholder image URI, which is built from this app's package name.
	 */
	public Context context;
	public OnDelOrderPackageClickListener delListener;
	public OnOrderLogisticDetailClickListener logisticListener;
	public LayoutInflater inflater;
	/**
	 * May be null, and getItemCount reports 0 in that case.
	 */
	public List<OrderDeliveryPackageData> packages;
	public ImageLoader itemListener;

	public OrderPackageAdapter(Context context, OnDelOrderPackageClickListener delListener,
			OnOrderLogisticDetailClickListener logisticListener, List<OrderDeliveryPackageData> packages,
			ImageLoader itemListener)
	{
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.delListener = delListener;
		this.logisticListener = logisticListener;
		this.packages = packages;
		this.itemListener = itemListener;
	}

	/**
	 * Binds only when the list has an entry at this position. A null entry or an out-of-range
	 * position returns without touching the holder.
	 */
	@Override
	public void onBindViewHolder(final OrderPackageViewHolder holder, int position)
	{
		if (packages != null && packages.size() > 0 && position < packages.size())
		{
			OrderDeliveryPackageData data = packages.get(position);
			if (null != data)
			{

				// The listener is attached only when the value exists. Otherwise the tag and
				// listener are cleared, so a recycled holder drops those of the previous package.
				String id = data.getId();
				if (!StringUtils.isEmpty(id))
				{
					// The delete button carries the package id under two keys, this one and
					// order_delivery_package_no below, and both are filled from getId.
					holder.getDelOrderPackageBtn().setTag(R.id.order_delivery_package_id, id);
					holder.getDelOrderPackageBtn().setOnClickListener(this);
				}
				else
				{
					holder.getDelOrderPackageBtn().setTag(R.id.order_delivery_package_id, null);
					holder.getDelOrderPackageBtn().setOnClickListener(null);
				}
				// The order code is tagged on the logistics button even when no listener is
				// attached to it.
				String orderId = data.getOrder_code();
				if (!StringUtils.isEmpty(orderId))
				{
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_del_order_id, orderId);
				}
				else
				{
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_del_order_id, null);
				}
				String merchantId = data.getDeliveryCompany_id();
				// Without a delivery company id the logistics button has no listener, so a click
				// does nothing.
				if (!StringUtils.isEmpty(merchantId))
				{
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_del_merchant_id, merchantId);
					holder.getLogisticDetailBtn().setOnClickListener(this);
				}
				else
				{
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_del_merchant_id, null);
					holder.getLogisticDetailBtn().setOnClickListener(null);
				}

				// This reads getId again, so the displayed number and both delete-button tags come
				// from one value.
				String orderNo = data.getId();
				if (!StringUtils.isEmpty(orderNo))
				{
					holder.getOrderNumberText().setText(orderNo);
					holder.getDelOrderPackageBtn().setTag(R.id.order_delivery_package_no, orderNo);
				}
				else
				{
					holder.getOrderNumberText().setText("");
					holder.getDelOrderPackageBtn().setTag(R.id.order_delivery_package_no, null);
				}

				String createTime = data.getCreateTime();
				if (!StringUtils.isEmpty(createTime))
				{
					holder.getCreateTimeText().setText(DateUtils.formatDate(createTime));
				}
				else
				{
					holder.getCreateTimeText().setText("");
				}

				String createUserName = data.getUname();
				if (!StringUtils.isEmpty(createUserName))
				{
					holder.getCreateUserNameText().setText(createUserName);
				}
				else
				{
					holder.getCreateUserNameText().setText("");
				}

				String warehouseName = data.getWarehouse_name();
				if (!StringUtils.isEmpty(warehouseName))
				{
					holder.getWarehouseNameText().setText(warehouseName);
				}
				else
				{
					holder.getWarehouseNameText().setText("");
				}

				// The company name becomes a fourth tag on the logistics button, alongside order
				// code, company id and waybill number.
				String delMerchantName = data.getDeliveryCompany_name();
				if (!StringUtils.isEmpty(delMerchantName))
				{
					holder.getDelMerchantNameText().setText(delMerchantName);
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_del_merchant_name, delMerchantName);
				}
				else
				{
					holder.getDelMerchantNameText().setText("");
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_del_merchant_name, null);
				}

				// A missing waybill clears both the text and its tag, so the listener sees null
				// rather than a previous package's number.
				String waybillNo = data.getBillNo();
				if (!StringUtils.isEmpty(waybillNo))
				{
					holder.getWaybillNoText().setText(waybillNo);
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_waybill_no_id, waybillNo);
				}
				else
				{
					holder.getWaybillNoText().setText("");
					holder.getLogisticDetailBtn().setTag(R.id.order_delivery_package_waybill_no_id, null);
				}

				// Old product rows are removed before rebuilding, so rows don't pile up when a
				// holder is reused.
				if (null != holder.getItemLayout())
				{
					holder.getItemLayout().removeAllViews();
				}
				List<OrderDeliveryPackageItemData> items = data.getItems();
				// Null entries in the item list are skipped and get no row.
				if (items != null && items.size() > 0)
				{
					for (int item = 0; item < items.size(); item++)
					{
						OrderDeliveryPackageItemData sub = items.get(item);
						if (sub != null)
						{
							// Inflated with a null root and then added to the item layout at the
							// end of this iteration.
							View child = inflater.inflate(R.layout.item_order_package_list_child_v2, null);
							final SimpleDraweeView productImageView = (SimpleDraweeView) child
									.findViewById(R.id.productImageView);
							TextView productNameTextView = (TextView) child.findViewById(R.id.productNameTextView);
							TextView productId = (TextView) child.findViewById(R.id.productIdTextView);
							TextView skuId = (TextView) child.findViewById(R.id.skuIdTextView);
							RelativeLayout attrsValueRelativeLayout = (RelativeLayout) child
									.findViewById(R.id.attrsValueRelativeLayout);
							TextView attrsValue = (TextView) child.findViewById(R.id.attrsValueTextView);
							TextView productCountTextView = (TextView) child.findViewById(R.id.productCountTextView);

							// 设置商品图片
							List<OwlImageInfo> pictures = sub.getIcon();
							if (pictures != null && pictures.size() > 0)
							{
								OwlImageInfo info = pictures.get(0);
								if (info != null)
								{
									// The thumbnail URL is tried first, then the full URL, then
									// the placeholder. For example, an empty thumbnail with a url
									// of "a.jpg" loads the resized "a.jpg".
									String thumbUrl = info.getThumbUrl();
									if (StringUtils.isEmpty(thumbUrl))
									{
										thumbUrl = info.getUrl();
									}
									if (!StringUtils.isEmpty(thumbUrl))
									{
										// Uses the same resize call with -1 for both size
										// arguments as OrderAdapter.buildThumbUrl.
										productImageView.setImageURI(Uri.parse(ServerUrls.resizeImageUrl(thumbUrl, -1, -1)));
									}
									else
									{
										productImageView.setImageURI(Uri.parse("res://" + context.getPackageName()
												+ "/2131558427"));
									}
								}
								else
								{
									productImageView.setImageURI(Uri.parse("res://" + context.getPackageName()
											+ "/2131558427"));
								}
							}
							else
							{
								productImageView.setImageURI(Uri.parse("res://" + context.getPackageName()
										+ "/2131558427"));
							}
							String name = sub.getName();
							if (!StringUtils.isEmpty(name))
							{
								productNameTextView.setText(name);
							}
							else
							{
								productNameTextView.setText("");
							}

							String pId = sub.getProductId();
							if (!StringUtils.isEmpty(pId))
							{
								productId.setText(pId);
							}
							else
							{
								productId.setText("");
							}

							String sId = sub.getSkuId();
							if (!StringUtils.isEmpty(sId))
							{
								skuId.setText(sId);
							}
							else
							{
								skuId.setText("");
							}

							// The attribute row is hidden entirely (GONE) when the SKU name is
							// empty, instead of showing a blank value.
							String skuName = sub.getSkuName();
							if (!StringUtils.isEmpty(skuName))
							{
								attrsValueRelativeLayout.setVisibility(View.VISIBLE);
								attrsValue.setText(skuName);
							}
							else
							{
								attrsValueRelativeLayout.setVisibility(View.GONE);
								attrsValue.setText("");
							}

							// A count of "2" is shown as "X2", and an empty count clears the text.
							String amount = sub.getNum();
							if (!StringUtils.isEmpty(amount))
							{
								productCountTextView.setText("X" + amount);
							}
							else
							{
								productCountTextView.setText("");
							}
							holder.getItemLayout().addView(child);
						}
					}
				}
			}
		}
	}

	/**
	 * Inflates against the parent without attaching, and the RecyclerView attaches the row itself.
	 */
	@Override
	public OrderPackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.item_order_package_list_v2, parent, false);
		return new OrderPackageViewHolder(view);
	}

	@Override
	public int getItemCount()
	{
		if (packages != null && packages.size() > 0)
			return packages.size();
		else
			return 0;
	}

	/**
	 * Only finds the views. Click listeners are attached during binding, depending on whether the
	 * data has the needed ids.
	 */
	public class OrderPackageViewHolder extends RecyclerView.ViewHolder
	{
		// 包裹编号
		public TextView orderNumberText;
		// 创建时间
		public TextView createTimeText;
		// 创建人
		public TextView createUserNameText;
		// 仓库名称
		public TextView warehouseNameText;
		// 配送商
		public TextView delMerchantNameText;
		// 运单号
		public TextView waybillNoText;
		// 包裹商品
		public LinearLayout itemLayout;
		// 删除按钮
		public TextView delOrderPackageBtn;
		// 物流详情按钮
		public TextView logisticDetailBtn;

		public OrderPackageViewHolder(View itemView)
		{
			super(itemView);
			orderNumberText = (TextView) itemView.findViewById(R.id.orderPackageNumberTextView);
			createTimeText = (TextView) itemView.findViewById(R.id.createTimeTextView);
			createUserNameText = (TextView) itemView.findViewById(R.id.createUserNameTextView);
			warehouseNameText = (TextView) itemView.findViewById(R.id.warehouseNameTextView);
			delMerchantNameText = (TextView) itemView.findViewById(R.id.delMerchantNameTextView);
			waybillNoText = (TextView) itemView.findViewById(R.id.waybillNoTextView);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.orderDetailsItemLayout);
			delOrderPackageBtn = (TextView) itemView.findViewById(R.id.delOrderPackageBtn);
			logisticDetailBtn = (TextView) itemView.findViewById(R.id.orderLogisticDetailBtn);
		}

		public TextView getOrderNumberText()
		{
			return orderNumberText;
		}

		public TextView getCreateTimeText()
		{
			return createTimeText;
		}

		public TextView getCreateUserNameText()
		{
			return createUserNameText;
		}

		public TextView getWarehouseNameText()
		{
			return warehouseNameText;
		}

		public TextView getDelMerchantNameText()
		{
			return delMerchantNameText;
		}

		public TextView getWaybillNoText()
		{
			return waybillNoText;
		}

		public LinearLayout getItemLayout()
		{
			return itemLayout;
		}

		public TextView getDelOrderPackageBtn()
		{
			return delOrderPackageBtn;
		}

		public TextView getLogisticDetailBtn()
		{
			return logisticDetailBtn;
		}

	}

	/**
	 * The implementation receives the clicked delete button and reads the package id from its
	 * keyed tags.
	 */
	public static interface OnDelOrderPackageClickListener
	{
		public void onDelOrderPackageClick(View view);
	}

	/**
	 * The implementation receives the clicked logistics button, which carries order code, company
	 * id, company name and waybill number as keyed tags.
	 */
	public static interface OnOrderLogisticDetailClickListener
	{
		public void onOrderLogisticDetailClick(View view);
	}

	/**
	 * Dispatches by the clicked view's id. A null listener makes the click a no-op.
	 */
	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		if (id == R.id.delOrderPackageBtn)
		{
			if (delListener != null)
				delListener.onDelOrderPackageClick(view);
		}
		else if (id == R.id.orderLogisticDetailBtn)
		{
			if (logisticListener != null)
				logisticListener.onOrderLogisticDetailClick(view);
		}
	}

}
