package ka;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renreren.merchant.R;

/**
 * Asks for a new amount of one item of the order form's cart; OK hands it on to onNumChanged, which
 * checks it and closes the dialog.
 */
public class GoodsNumDialog extends Dialog implements View.OnClickListener {

    public interface OnNumChangedListener {
        /** args: the cart id, the item id, the amount typed (an Integer, 0 when no number was typed). */
        void onNumChanged(View view, Object... args);
    }

    public String cartId;
    public String itemId;
    public OnNumChangedListener listener;
    public EditText numberEditText;

    public GoodsNumDialog(Context context, String cartId, String itemId, int num, OnNumChangedListener listener, int theme) {
        super(context, theme);
        this.cartId = cartId;
        this.itemId = itemId;
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_input, null);
        numberEditText = (EditText) view.findViewById(R.id.numberEditText);
        // The field starts with the current amount.
        numberEditText.setText(String.valueOf(num));
        numberEditText.setHint("购买数量");
        view.findViewById(R.id.cancelBtnTextView).setOnClickListener(this);
        view.findViewById(R.id.okBtnTextView).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // OK does not dismiss; onNumChanged closes the dialog once it accepts the amount.
        if (v.getId() == R.id.okBtnTextView) {
            String typed = numberEditText.getText().toString().trim();
            // Only 1 to 9 digits count, so valueOf cannot overflow (at most 999999999). Empty
            // text, a sign, "1.5" or ten digits all give 0; "12" gives 12.
            listener.onNumChanged(v, cartId, itemId, typed.matches("\\d{1,9}") ? Integer.valueOf(typed) : Integer.valueOf(0));
        } else {
            dismiss();
        }
    }
}
