package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renreren.merchant.R;


/**
 * Asks for a number of codes, starting from the current one (at most the codes left, shown as the
 * hint); OK hands what was typed on to onNumberInput, which checks it.
 */
public class NumberInputDialog extends Dialog implements View.OnClickListener {

    public interface NumberInputListener {
        /** object[0] is the number typed (an Integer, 0 when nothing was). */
        void onNumberInput(View v, Object... object);
    }

    public NumberInputListener listener;
    public EditText numberEditText;

    public NumberInputDialog(Context context, NumberInputListener listener, int current, int max, int theme) {
        super(context, theme);
        this.listener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_input, null);
        numberEditText = (EditText) view.findViewById(R.id.numberEditText);
        numberEditText.setText(String.valueOf(current));
        numberEditText.setHint("1-" + max);
        view.findViewById(R.id.cancelBtnTextView).setOnClickListener(this);
        view.findViewById(R.id.okBtnTextView).setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Closes first, for either button, so the listener runs with the dialog already gone.
        dismiss();
        if (v.getId() == R.id.okBtnTextView) {
            String typed = numberEditText.getText().toString().trim();
            // Only 1 to 9 digits parse, which keeps Integer.parseInt inside int range; anything
            // else arrives as 0, e.g. "12" -> 12, "" -> 0, "-3" -> 0, "1234567890" -> 0.
            listener.onNumberInput(v, typed.matches("\\d{1,9}") ? Integer.parseInt(typed) : 0);
        }
    }
}
