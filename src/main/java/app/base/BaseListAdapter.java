package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * List adapter that inflates one row layout for every item and lets the subclass fill the row
 * from its item in {@link #bindData}.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<AdapterListeners> {

    public Context context;
    public List<T> datas;
    public int layoutId;

    public BaseListAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    public abstract void bindData(AdapterListeners holder, T data);

    @Override
    public AdapterListeners onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params; RecyclerView attaches the
        // row itself.
        return new AdapterListeners(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(AdapterListeners holder, int position) {
        // position is always below getItemCount(), so datas must not change without a matching
        // notify call.
        bindData(holder, datas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound against it.
        return datas == null ? 0 : datas.size();
    }
}
