/*
 * Asks the user to confirm clearing the cache. One button only dismisses. The other calls
 * CacheUtils.clearCache and uses its boolean result to choose between a success toast and a
 * failure toast. On success it first asks the settings screen, if one was given, to refresh its
 * cache size. The dialog closes after either outcome.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.SettingActivityV2;

import util.CacheUtils;
import toast.ToastUtils;

public class CacheClearDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * May be null; in that case a successful clear only shows the toast.
     */
    public SettingActivityV2 settingActivity;

    public TextView titleTextView;

    public Button notCancelPopButton;
    public Button cancelPopButton;

    public CacheClearDialog(Context context,SettingActivityV2 settingActivity,int themeResId) {
        super(context,themeResId);
        this.context = context;
        this.settingActivity = settingActivity;
        initViews();
    }

    public final void initViews(){
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_choose,
                null);
        titleTextView = (TextView)view.findViewById(R.id.cancelTitle);
        // The title is set in code, so the text is fixed no matter what the shared layout holds.
        titleTextView.setText("确定清除缓存吗");
        notCancelPopButton = (Button) view.findViewById(R.id.notCancelPopButton);
        notCancelPopButton.setOnClickListener(this);
        cancelPopButton = (Button) view.findViewById(R.id.cancelPopButton);
        cancelPopButton.setOnClickListener(this);
        this.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the dialog without touching the cache.
            case R.id.notCancelPopButton:
                this.dismiss();
                break;
            case R.id.cancelPopButton:
                // The refresh runs only after a successful clear, so the settings screen never
                // shows a size that was not actually cleared.
                if(CacheUtils.clearCache(context)){
                    //刷新设置数据
                    if(settingActivity != null){
                        settingActivity.refreshCacheSize();
                    }
                    ToastUtils.show(context,"缓存已清除");
                }else {
                    ToastUtils.show(context,"缓存清除失败");
                }
                // Dismisses after both success and failure, once the toast has been shown.
                this.dismiss();
                break;
        }
    }

}
