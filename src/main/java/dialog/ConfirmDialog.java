/*
 * Routes both labels' taps through one onClick by view id. Neither branch dismisses, and back or
 * an outside tap cannot close it, so the dialog stays on screen until a listener closes it. A null
 * listener makes its label do nothing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * Asks the user to confirm leaving the app after declining the agreement: confirm and cancel each
 * notify their listener, which decides whether to dismiss.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public OnConfirmClickListener confirmListener;
    public OnCancelClickListener cancelListener;

    public TextView confirmTextView;
    public TextView cancelTextView;

    public ConfirmDialog(Context context, OnConfirmClickListener confirmListener,
                         OnCancelClickListener cancelListener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        initViews();
    }

    /**
     * Final, so no subclass can replace this step, which runs inside the constructor.
     */
    public final void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        confirmTextView = (TextView) view.findViewById(R.id.confirmTextView);
        confirmTextView.setOnClickListener(this);
        cancelTextView = (TextView) view.findViewById(R.id.cancelTextView);
        cancelTextView.setOnClickListener(this);
        setContentView(view);
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.confirmTextView) {
            if (confirmListener != null) {
                // Only the view is passed, so objs arrives empty.
                confirmListener.onConfirmClick(view);
            }
        } else if (id == R.id.cancelTextView) {
            if (cancelListener != null) {
                cancelListener.onCancelClick(view);
            }
        }
    }

    /**
     * Both callbacks take a varargs tail that this dialog never fills.
     */
    public interface OnConfirmClickListener {
        void onConfirmClick(View view, Object... objs);
    }

    public interface OnCancelClickListener {
        void onCancelClick(View view, Object... objs);
    }
}
