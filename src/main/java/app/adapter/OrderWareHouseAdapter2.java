/*
 * Shows a list of warehouse records in a RecyclerView and passes taps on each row's edit and
 * delete buttons to listeners supplied by the caller. onCreateViewHolder inflates a row, and the
 * ViewHolder looks up its child views once. onBindViewHolder copies one item's fields into those
 * views and stores the record id as a tag on both buttons, plus the name on the delete button. The
 * adapter is itself the click listener for every button, and onClick routes each tap by view id.
 * The constructor stores the caller's list reference, so the rows reflect whatever that list holds
 * when the adapter rebinds.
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

import util.DateUtils;
import util.StringUtils;

/**
 * A single adapter instance listens to the buttons of every row, so the clicked view's id tells
 * which action was tapped and its tags tell which record.
 */
public class OrderWareHouseAdapter2 extends RecyclerView.Adapter<OrderWareHouseAdapter2.ViewHolder> implements View.OnClickListener{

    public Context context;
    public LayoutInflater inflater;
    public List<OrderWareHouseItemData> items;
    public OnEditClickListener editListener;
    public OnDeleteClickListener deleteListener;
    public int mode;

    public OrderWareHouseAdapter2(Context context,List<OrderWareHouseItemData> items,
                                  OnEditClickListener editListener,
                                  OnDeleteClickListener deleteListener,int mode){
        this.context = context;
        this.items = items;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
        // Created once from the constructor's context so that every onCreateViewHolder call reuses
        // the same inflater.
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row root's layout params are resolved against it.
        View contactView = inflater.inflate(R.layout.item_order_ware_house_v2,parent,false);
        ViewHolder holder = new ViewHolder(contactView);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With a null or empty list, or a position at or past the end, nothing is written, so a
        // recycled holder keeps the previous item's content.
        if(items != null && items.size() > 0){
            if(position < items.size()){
                OrderWareHouseItemData data = items.get(position);
                // A null item is skipped in the same way, leaving the holder's old values in
                // place.
                if(data != null){
                    String id = data.getId();
                    if(!StringUtils.isEmpty(id)){
                        ViewHolder.getIdText(holder).setText(id);
                        // The edit button carries the id as its plain tag, while the delete button
                        // uses a keyed tag, so a listener must read each one differently: getTag()
                        // for edit and getTag(R.id.order_ware_house_out_id) for delete.
                        ViewHolder.getEditButton(holder).setTag(id);
                        ViewHolder.getEditButton(holder).setOnClickListener(this);

                        ViewHolder.getDeleteButton(holder).setTag(R.id.order_ware_house_out_id,id);
                        ViewHolder.getDeleteButton(holder).setOnClickListener(this);
                    } else{
                        ViewHolder.getIdText(holder).setText("");
                        ViewHolder.getEditButton(holder).setTag(null);
                        ViewHolder.getDeleteButton(holder).setTag(R.id.order_ware_house_out_id,null);
                    }

                    String wareHouseName = data.getName();
                    if(!StringUtils.isEmpty(wareHouseName)){
                        ViewHolder.getNameText(holder).setText(wareHouseName);
                        // The name is stored under a second key on the delete button, so the
                        // delete callback can read both the id and the name from the one view it
                        // receives.
                        ViewHolder.getDeleteButton(holder).setTag(R.id.order_ware_house_name,wareHouseName);
                    } else{
                        ViewHolder.getNameText(holder).setText("");
                        ViewHolder.getDeleteButton(holder).setTag(R.id.order_ware_house_name,null);
                    }

                    String contactName = data.getContactName();
                    if(!StringUtils.isEmpty(contactName)){
                        ViewHolder.getContactNameText(holder).setText(contactName);
                    } else{
                        ViewHolder.getContactNameText(holder).setText("");
                    }

                    String contactMobile = data.getContactMobile();
                    if(!StringUtils.isEmpty(contactMobile)){
                        ViewHolder.getContactMobileText(holder).setText(contactMobile);
                    } else{
                        ViewHolder.getContactMobileText(holder).setText("");
                    }

                    // The creator and time rows are hidden with GONE when their value is empty,
                    // whereas the other fields only clear their text and keep their space.
                    String createUserName = data.getCreateUserName();
                    if(!StringUtils.isEmpty(createUserName)){
                        ViewHolder.getCreateUserLayout(holder).setVisibility(View.VISIBLE);
                        ViewHolder.getCreateUserNameText(holder).setText(createUserName);
                    } else{
                        ViewHolder.getCreateUserLayout(holder).setVisibility(View.GONE);
                        ViewHolder.getCreateUserNameText(holder).setText("");
                    }

                    String createTime = data.getCreateTime();
                    if(!StringUtils.isEmpty(createTime)){
                        ViewHolder.getCreateTimeLayout(holder).setVisibility(View.VISIBLE);
                        // createTime must be a decimal number string, for example "1500000000000",
                        // which Long.parseLong turns into a long for DateUtils.formatTime; any
                        // non-numeric text throws NumberFormatException out of onBindViewHolder.
                        ViewHolder.getCreateTimeText(holder).setText(DateUtils.formatTime("yyyy-MM-dd HH:mm:ss",Long.parseLong(createTime)));
                    } else {
                        ViewHolder.getCreateTimeLayout(holder).setVisibility(View.GONE);
                        ViewHolder.getCreateTimeText(holder).setText("");
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so RecyclerView never binds a position when no list has
        // been supplied.
        if(items != null && items.size() > 0)
            return items.size();
        else
            return 0;
    }


    /**
     * Keeps the views of one inflated row so that binding does not repeat findViewById on every
     * scroll.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView idText;
        public TextView nameText;
        public TextView contactNameText;
        public TextView contactMobileText;
        public RelativeLayout createUserLayout;
        public TextView createUserNameText;
        public RelativeLayout createTimeLayout;
        public TextView createTimeText;
        public TextView editButton;
        public TextView deleteButton;


        public ViewHolder(View itemView) {
            super(itemView);
            idText = (TextView) itemView.findViewById(R.id.wareHouseIdValTextView);
            nameText = (TextView) itemView.findViewById(R.id.wareHouseNameValTextView);
            contactNameText = (TextView) itemView.findViewById(R.id.contactNameValTextView);
            contactMobileText = (TextView) itemView.findViewById(R.id.contactMobileValTextView);
            createUserLayout = (RelativeLayout) itemView.findViewById(R.id.createUserNameRelativeLayout);
            createUserNameText = (TextView) itemView.findViewById(R.id.createUserNameValTextView);
            createTimeLayout = (RelativeLayout) itemView.findViewById(R.id.createTimeRelativeLayout);
            createTimeText  = (TextView) itemView.findViewById(R.id.createUserTimeValTextView);
            editButton = (TextView) itemView.findViewById(R.id.editBtnTextView);
            deleteButton = (TextView) itemView.findViewById(R.id.delBtnTextView);
        }


        public static TextView getIdText(ViewHolder holder){
            return holder.idText;
        }

        public static TextView getNameText(ViewHolder holder){
            return holder.nameText;
        }

        public static TextView getContactNameText(ViewHolder holder){
            return holder.contactNameText;
        }

        public static TextView getContactMobileText(ViewHolder holder){
            return holder.contactMobileText;
        }

        public static RelativeLayout getCreateUserLayout(ViewHolder holder){
            return holder.createUserLayout;
        }

        public static TextView getCreateUserNameText(ViewHolder holder){
            return holder.createUserNameText;
        }

        public static RelativeLayout getCreateTimeLayout(ViewHolder holder){
            return holder.createTimeLayout;
        }

        public static TextView getCreateTimeText(ViewHolder holder){
            return holder.createTimeText;
        }

        public static TextView getEditButton(ViewHolder holder){
            return holder.editButton;
        }

        public static TextView getDeleteButton(ViewHolder holder){
            return holder.deleteButton;
        }
    }


    @Override
    public void onClick(View v) {
        // Both buttons in every row share these two ids, so the id selects the callback; clicks
        // from views with any other id are ignored.
        int id = v.getId();
        switch (id){
            case R.id.editBtnTextView:
                if(editListener != null){
                    // The callbacks receive only the clicked view, with an empty param array, so
                    // they must read the record id and name from its tags.
                    editListener.onEdit(v);
                }
                break;
            case R.id.delBtnTextView:
                if(deleteListener != null){
                    deleteListener.onDelete(v);
                }
                break;
        }
    }

    /**
     * The varargs parameter lets callers pass extra data, but this adapter's onClick never
     * supplies any.
     */
    public interface OnEditClickListener{
        public void onEdit(View v,Object... param);
    }

    public interface OnDeleteClickListener{
        public void onDelete(View v,Object... param);
    }
}
