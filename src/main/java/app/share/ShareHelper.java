/*
 * Static entry point that sets up a MiniShareMenuPopup from the given strings and callback and
 * shows it at the bottom centre of the window holding root. The order of calls matters: SDK setup
 * first, then the listener and mini-program fields, then the share content, then the view, then
 * display.
 */
package app.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.framework.PlatformActionListener;

import com.mob.MobSDK;

/**
 * 分享工具类
 */
public class ShareHelper {

    public static void showShareMenu(MiniShareMenuPopup sharePopup,
                                     PlatformActionListener mCallback,
                                     View root,
                                     Context context, String title, String url,
                                     String iconUrl, String msg, String thumb,
                                     String miniProgramUserName,
                                     String miniProgramPath,
                                     String miniProgramThumbUrl, boolean supportsImageUrl) {

        // Runs on every call, before the popup is configured or shown.
        MobSDK.init(context);
        sharePopup.setListener(mCallback);
        sharePopup.setMiniProgramUserName(title);
        sharePopup.setMiniProgramPath(url);
        sharePopup.setMiniProgramThumbUrl(thumb);
        ShareContent content = new ShareContent();
        content.setImageUrl(thumb);
        content.setText(msg);
        content.setTitle(title);
        content.setUrl(miniProgramUserName);
        // Must come before the popup is shown, because its copy-link action reads the shareParams
        // built here and they stay null otherwise.
        sharePopup.applyContent(content);
        sharePopup.setUpContentView();
        // setUpContentView sets the content view; showAtLocation only displays what is already set.
        sharePopup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
