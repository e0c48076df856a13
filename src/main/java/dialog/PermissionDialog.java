/*
 * Tells the user that a permission must be granted to get a new version, and offers one OK button.
 * The three-argument constructor applies the given theme, makes the dialog non-cancelable and
 * builds the view. The one-argument constructor does neither of the last two. OK passes the click
 * to the listener's onRequestPermission and then dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 打开权限弹出框
 *
 */
public class PermissionDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public TextView okButton;
    public PermissionListener listener;
    public TextView permissionTitle;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_permission, null);
        permissionTitle = (TextView) rootView.findViewById(R.id.permissionlTitle);
        permissionTitle.setText("需要打开权限获取新版本！");
        okButton = (TextView) rootView.findViewById(R.id.okTextView);
        okButton.setOnClickListener(this);
        setContentView(rootView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.okTextView:
                if (listener!=null){
                    listener.onRequestPermission(v);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * setCancelable(false) stops the back key from closing the dialog, so the user has to press OK
     * to leave it.
     */
    public PermissionDialog(Context context, PermissionListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.setCancelable(false);
        initView();
    }

    public interface PermissionListener{
        /**
         * Callers always receive an empty args array from this dialog, because onClick passes only
         * the view.
         */
        void onRequestPermission(View v, Object ...args);
    }
}
