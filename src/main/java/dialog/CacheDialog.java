package dialog;

import android.content.Context;
import android.view.View;

import com.renreren.merchant.R;
import com.renreren.merchant.activity.SettingActivity;

/**
 * The older settings screen's confirmation for clearing the cache: the live one's
 * (CacheClearDialog), which then shows the older screen the size left.
 */
public class CacheDialog extends CacheClearDialog {

    public SettingActivity setting;

    public CacheDialog(Context context, SettingActivity setting, int themeResId) {
        // Passes null as the parent's second argument. The size refresh comes from the override
        // below.
        super(context, null, themeResId);
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the cancelPopButton click reloads the size, after the parent has handled it.
        if (v.getId() == R.id.cancelPopButton) {
            setting.loadCacheSize();
        }
    }
}
