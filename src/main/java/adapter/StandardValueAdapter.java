package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renreren.merchant.R;
import com.renreren.merchant.bean.template.StandardValue;

import java.util.List;

/**
 * The values of one attribute of the older attribute picker, each a checkable chip showing whether
 * it is picked. A tap hands the chip, the value and where it sits (the attribute's group and place,
 * the value's position) to the listener, which toggles it.
 */
public class StandardValueAdapter extends RecyclerView.Adapter<StandardValueAdapter.ValueViewHolder> {

    public Context context;
    public List<StandardValue> standardValues;
    public String attrId;
    public int type;
    public int parentIndex;
    public OnStandardValueClickListener listener;

    public StandardValueAdapter(Context context, List<StandardValue> standardValues, String attrId, int type,
                                int parentIndex, OnStandardValueClickListener listener) {
        this.context = context;
        this.standardValues = standardValues;
        this.attrId = attrId;
        this.type = type;
        this.parentIndex = parentIndex;
        this.listener = listener;
    }

    public String getAttrId() {
        return attrId;
    }

    public List<StandardValue> getStandardValues() {
        return standardValues;
    }

    public void setStandardValues(List<StandardValue> standardValues) {
        this.standardValues = standardValues;
    }

    @Override
    public ValueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueViewHolder(LayoutInflater.from(context).inflate(R.layout.item_standard_value, parent, false));
    }

    @Override
    public void onBindViewHolder(ValueViewHolder holder, final int position) {
        final StandardValue value = standardValues.get(position);
        holder.valueView.setText(value.getName());
        holder.valueView.setChecked(value.isSelect());
        holder.valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStandardValueClick(v, value.getName(), type, parentIndex, position, value);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return standardValues == null ? 0 : standardValues.size();
    }

    public static class ValueViewHolder extends RecyclerView.ViewHolder {
        public CheckedTextView valueView;

        public ValueViewHolder(View itemView) {
            super(itemView);
            valueView = (CheckedTextView) itemView.findViewById(R.id.standardValueTextView);
        }
    }

    public interface OnStandardValueClickListener {
        void onStandardValueClick(View v, String msg, int type, int parentIndex, int position, StandardValue data);
    }
}
