/*
 * Shows data-center big codes in the item_big_code layout, reusing BigCodeAdapter's view holder.
 * Each row gets this adapter as its click listener when created. Each bind writes the code and
 * name as tags under the same keys BigCodeAdapter uses for number and name.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.DataCenterBigCodeData;

import java.util.List;

/** The data-center big codes. A tapped row goes to onItemClick carrying its code and name as tags. */
public class BigCodeAdapter2 extends RecyclerView.Adapter<BigCodeAdapter.CodeViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<DataCenterBigCodeData> codes;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, Object... objects);
    }

    public BigCodeAdapter2(Context context, List<DataCenterBigCodeData> codes, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.codes = codes;
        this.listener = listener;
    }

    @Override
    public BigCodeAdapter.CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_big_code, parent, false);
        view.setOnClickListener(this);
        return new BigCodeAdapter.CodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BigCodeAdapter.CodeViewHolder holder, int position) {
        DataCenterBigCodeData code = codes.get(position);
        holder.numberTextView.setText(code.getCode());
        holder.nameTextView.setText(code.getName());
        // Barcode, spec and item group fill the third line in that order, joined by two spaces.
        holder.infoTextView.setText(code.getBarcode() + "  " + code.getSpec() + "  " + code.getItem_group());
        // Only the number and name tags are written, so asking these rows for a brand or cabinet
        // tag returns null.
        holder.itemView.setTag(R.id.big_code_number, code.getCode());
        holder.itemView.setTag(R.id.big_code_name, code.getName());
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    @Override
    public void onClick(View view) {
        // Only the view is passed; the code and name come from its tags.
        listener.onItemClick(view);
    }
}
