/*
 * Shows account log entries in item_recharge_record rows: the money and the pay type as the server
 * sent them, the balance after the operation, and the creation time. The adapter keeps the
 * caller's list and only reads it. It has no click handling.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.jinguanjia.AccountLogItemData;

import java.util.List;

/**
 * 充值明细：每条记录的金额（扣减为负）、支付方式、操作后余额和时间。
 */
public class RecordListAdapter extends RecyclerView.Adapter<RecordListAdapter.RecordViewHolder> {

    public Context context;
    public List<AccountLogItemData> records;

    public RecordListAdapter(Context context, List<AccountLogItemData> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        AccountLogItemData record = records.get(position);
        holder.moneyTextView.setText(record.getMoney());
        holder.payTypeTextView.setText(record.getPayType());
        // Only the balance gets a label. The money text is shown unchanged, so any sign comes from
        // the data itself.
        holder.balanceTextView.setText("余额：" + record.getBalance());
        holder.timeTextView.setText(record.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return records == null ? 0 : records.size();
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        /**
         * The four views are looked up once per holder and reused on every bind.
         */
        public TextView moneyTextView, payTypeTextView, balanceTextView, timeTextView;

        public RecordViewHolder(View view) {
            super(view);
            moneyTextView = (TextView) view.findViewById(R.id.moneyTextView);
            payTypeTextView = (TextView) view.findViewById(R.id.payTypeTextView);
            balanceTextView = (TextView) view.findViewById(R.id.balanceTextView);
            timeTextView = (TextView) view.findViewById(R.id.timeTextView);
        }
    }
}
