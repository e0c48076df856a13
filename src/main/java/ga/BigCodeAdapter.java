/*
 * Binds a list of big codes to rows and reports taps to one listener. onCreateViewHolder makes the
 * adapter the click listener of each row. onBindViewHolder stores the code's number, name, brand
 * and cabinet names as keyed tags on the row, so onClick passes only the view and the listener
 * reads the tags back. The list is held by reference, so the owner's changes show once the adapter
 * is notified.
 */
package ga;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.guoguang.BigCodeData;

import java.util.List;

/**
 * The big codes of a brand and supplier. A tapped row goes to onBigCodeItemClick carrying its code's
 * number and name and its brand and cabinet names as tags.
 */
public class BigCodeAdapter extends RecyclerView.Adapter<BigCodeAdapter.CodeViewHolder> implements View.OnClickListener {

    public LayoutInflater inflater;
    public List<BigCodeData> codes;
    public GoodsItemListener listener;

    public interface GoodsItemListener {
        void onBigCodeItemClick(View view, Object... ob);
    }

    public BigCodeAdapter(Context context, List<BigCodeData> codes, GoodsItemListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.codes = codes;
        this.listener = listener;
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_big_code, parent, false);
        // Set once per row view at creation; the data reported comes from tags that are rewritten
        // on each bind.
        view.setOnClickListener(this);
        return new CodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {
        BigCodeData code = codes.get(position);
        holder.numberTextView.setText(code.getGoodsNumber());
        holder.nameTextView.setText(code.getGoodsName());
        // Brand, cabinet and category are joined with two spaces; the category is shown but not
        // stored as a tag.
        holder.infoTextView.setText(code.getBrandName() + "  " + code.getCabinetName() + "  " + code.getCategoryName());
        holder.itemView.setTag(R.id.big_code_number, code.getGoodsNumber());
        holder.itemView.setTag(R.id.big_code_name, code.getGoodsName());
        holder.itemView.setTag(R.id.brand_name, code.getBrandName());
        holder.itemView.setTag(R.id.cabinet_name, code.getCabinetName());
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    @Override
    public void onClick(View view) {
        // No extra arguments are passed; the receiver reads the row's tags, for example
        // view.getTag(R.id.big_code_number).
        listener.onBigCodeItemClick(view);
    }

    /**
     * Public and static, so BigCodeAdapter2 also builds it over the same item layout.
     */
    public static class CodeViewHolder extends RecyclerView.ViewHolder {
        public TextView numberTextView;
        public TextView nameTextView;
        public TextView infoTextView;

        public CodeViewHolder(View itemView) {
            super(itemView);
            numberTextView = (TextView) itemView.findViewById(R.id.bigCodeNumberTextView);
            nameTextView = (TextView) itemView.findViewById(R.id.bigCodeNameTextView);
            infoTextView = (TextView) itemView.findViewById(R.id.bigCodeInfoTextView);
        }
    }
}
