package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/** Asks before redeeming a number of a customer's codes; OK hands the number on to onConfirmUse. */
public class UseConfirmDialog extends Dialog implements View.OnClickListener {

    public interface UseConfirmListener {
        /** object[0] is the number of codes to redeem (an Integer). */
        void onConfirmUse(View v, Object... object);
    }

    public UseConfirmListener listener;
    public int count;
    public TextView contentView;

    public UseConfirmDialog(Context context, UseConfirmListener listener, int count, int theme) {
        super(context, theme);
        this.listener = listener;
        this.count = count;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_bigcustomer_used_v2, null);
        contentView = (TextView) view.findViewById(R.id.contentTextView);
        // The text is fixed at construction, e.g. count 3 -> "确定要核销3张卡券吗？".
        contentView.setText("确定要核销" + count + "张卡券吗？");
        view.findViewById(R.id.cancelBtnTextView).setOnClickListener(this);
        view.findViewById(R.id.okBtnTextView).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Closes for either button. Only OK calls the listener.
        dismiss();
        if (v.getId() == R.id.okBtnTextView) {
            // The same count as in the text, boxed to an Integer as object[0].
            listener.onConfirmUse(v, count);
        }
    }
}
