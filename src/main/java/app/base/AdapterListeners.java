package app.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of a {@link BaseListAdapter}: sets the texts of the row's views by id and passes taps
 * on the row to an {@link AdapterItemListener} with the row's position.
 */
public class AdapterListeners extends RecyclerView.ViewHolder {

    /** Taps and long taps on a row, by its position in the list. */
    public interface AdapterItemListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public AdapterListeners(View itemView) {
        super(itemView);
    }

    /**
     * The view with viewId must be a TextView inside this row; any other view type fails the cast.
     */
    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }

    public void setItemListener(final AdapterItemListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is RecyclerView.NO_POSITION (-1) while the row is being removed or
                // a data change is not yet laid out, so listeners must check it before indexing.
                listener.onItemClick(getAdapterPosition());
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(getAdapterPosition());
                // Returning true consumes the long tap, so no click follows it.
                return true;
            }
        });
    }
}
