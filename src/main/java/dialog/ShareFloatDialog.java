/*
 * Shows a single-button sheet pinned to the bottom of the screen. Its width comes from the caller,
 * and a tap closes it before asking the listener to share.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renreren.merchant.R;

/**
 * 多图分享的提示浮窗：图片已存入相册、文字已复制，点按钮去微信发布。
 */
public class ShareFloatDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public int screenWidth;
    public OnShareListener listener;

    public TextView shareTextView;

    public ShareFloatDialog(Context context, int screenWidth, OnShareListener listener, int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.screenWidth = screenWidth;
        this.listener = listener;
        initView();
    }

    public final void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_float, null);
        shareTextView = (TextView) view.findViewById(R.id.shareTextView);
        shareTextView.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        // getWindow can be null, in which case gravity and size stay at the theme's defaults.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Width is the caller's screenWidth in pixels; height follows the content.
            window.setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // No parameters are passed; the listener must not be null, as it is called without a
        // check.
        listener.onShare();
    }

    public interface OnShareListener {
        void onShare(Object... params);
    }
}
