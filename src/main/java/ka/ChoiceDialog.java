package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * The choosers of the order form (AddOrderActivity's delivery rule and payment): a title, rows to
 * tap (the chosen one marked "✓"), and "确定", which closes the chooser and hands the choice on.
 */
public abstract class ChoiceDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView titleTextView;
    public LinearLayout listLayout;

    public ChoiceDialog(Context context, String title, int theme) {
        super(context, theme);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_order_choice, null);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        listLayout = (LinearLayout) view.findViewById(R.id.listLayout);
        view.findViewById(R.id.okTextView).setOnClickListener(this);
        setContentView(view);
    }

    /** Adds a row to the list: the text, marked when chosen, the item as its tag. */
    public static TextView addRow(Context context, LinearLayout list, String text, boolean chosen, Object item,
                                  View.OnClickListener listener) {
        // The item is stored as the row's plain tag, which onClick passes to choose.
        TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_code_choose, list, false);
        row.setText(chosen ? "✓ " + text : text);
        row.setSelected(chosen);
        row.setTag(item);
        row.setOnClickListener(listener);
        list.addView(row);
        return row;
    }

    /** Shows the rows (again, after a choice). */
    public abstract void showRows();

    /** Makes the item of the tapped row the choice. */
    public abstract void choose(Object item);

    /** Hands the choice on. */
    public abstract void onConfirm(View view);

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.okTextView) {
            // Closes first, then hands on; onConfirm receives the OK view.
            dismiss();
            onConfirm(view);
        } else {
            // Any click other than OK is a row. Its tag is the item, and the rows are rebuilt so
            // the mark moves.
            choose(view.getTag());
            showRows();
        }
    }
}
