/*
 * Shows the order-shipping prompt with two buttons, add package and OK, and builds it from a
 * layout as soon as the object is created. The constructor stores both listeners before calling
 * initView, so the buttons are wired the moment the dialog exists. Each button passes its clicked
 * view to its own listener, when one was given, and then dismisses the dialog. With a null
 * listener the button only closes it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 发货弹出框
 *
 */
public class OrderShippedDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView addPackageButton;
    public TextView okButton;
    public ShipListener shipListener;
    public AddPackageListener addPackageListener;

    /**
     * Either listener may be null, because onClick checks each one before calling it.
     */
    public OrderShippedDialog(Context context, AddPackageListener addPackageListener, ShipListener shipListener) {
        super(context);
        this.context = context;
        this.addPackageListener = addPackageListener;
        this.shipListener = shipListener;
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_order_shipped, null);
        addPackageButton = rootView.findViewById(R.id.addPackageBtnTextView);
        addPackageButton.setOnClickListener(this);
        okButton = rootView.findViewById(R.id.okBtnTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        // Dispatch goes by view id, so only the two buttons registered in initView reach a branch
        // that does anything.
        switch (v.getId()){
            case R.id.addPackageBtnTextView:
                if (addPackageListener!=null){
                    addPackageListener.onAddPackageClick(v);
                }
                dismiss();
                break;
            case R.id.okBtnTextView:
                if (shipListener!=null){
                    shipListener.onShipClick(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface AddPackageListener{
        void onAddPackageClick(View v);
    }

    public interface ShipListener{
        void onShipClick(View v);
    }
}
