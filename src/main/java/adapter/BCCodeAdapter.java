/*
 * Lists a customer's redeemed codes by reusing CustomerCodeAdapter's row holder and its
 * item_customer_code layout. Each bind fills in the event name, the ticket key, and one line that
 * joins the merchant name and the update time with two spaces.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.bigcustomers.BCCodeInfoData;

import java.util.ArrayList;

/** A scanned customer's redeemed codes: the event, the code, and where and when it was redeemed. */
public class BCCodeAdapter extends RecyclerView.Adapter<CustomerCodeAdapter.CodeViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<BCCodeInfoData> codes;

    public BCCodeAdapter(Context context, ArrayList<BCCodeInfoData> codes) {
        this.inflater = LayoutInflater.from(context);
        this.codes = codes;
    }

    @Override
    public CustomerCodeAdapter.CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomerCodeAdapter.CodeViewHolder holder = new CustomerCodeAdapter.CodeViewHolder(
                inflater.inflate(R.layout.item_customer_code, parent, false));
        // This adapter never shows the redeem button. Hiding it once when the holder is made keeps
        // it hidden through every recycle, because onBindViewHolder never touches it.
        holder.verifyBtnTextView.setVisibility(View.GONE);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomerCodeAdapter.CodeViewHolder holder, int position) {
        // Rows are read by position straight from the list the caller passed in, which is held by
        // reference and not copied.
        BCCodeInfoData code = codes.get(position);
        holder.eventNameTextView.setText(code.getEventName());
        holder.ticketKeyTextView.setText(code.getTicket_key());
        holder.usedInfoTextView.setText(code.getMerchantName() + "  " + code.getUpdatetime());
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }
}
