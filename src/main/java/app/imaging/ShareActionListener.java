/*
 * Receives share results from ShareSDK platform callbacks and turns them into UI actions.
 * onComplete, onError and onCancel each pack the outcome into a MSG_ACTION_CCALLBACK message, with
 * arg1 set to 1, 2 or 3 and the action in arg2. They post it through UIHandler with this object as
 * the callback, so handleMessage runs the follow-up. A completion calls the registered
 * ShareResultCallback, an error shows a toast chosen by the throwable's class name, and a cancel
 * leads to no action. handleMessage also accepts toast and notification-cancel messages.
 */
package app.imaging;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.utils.UIHandler;
import com.renreren.merchant.R;

import java.util.HashMap;

import toast.ToastUtils;

public class ShareActionListener implements PlatformActionListener, Handler.Callback {
    public static final int MSG_TOAST = 1;
    public static final int MSG_ACTION_CCALLBACK = 2;
    public static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * Set through setCallback; when it stays null a completed share triggers nothing.
     */
    public ShareResultCallback callback;
    public Context context;
    public Resources resources;

    public ShareActionListener(Context context, Resources resources) {
        this.context = context;
        this.resources = resources;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_TOAST: {
                // String.valueOf turns a null obj into the text "null" instead of throwing.
                String text = String.valueOf(msg.obj);
                ToastUtils.show(context, text);
            }
            break;
            case MSG_ACTION_CCALLBACK: {
                // arg1 of 3, sent by onCancel, matches no case and is dropped.
                switch (msg.arg1) {
                    case 1: {
                        if (null != callback) {
                            // Called with no arguments; the platform and action carried in the
                            // message are not passed on.
                            callback.onResult();
                        }
                    } break;
                    case 2:
                        // msg.obj is the Throwable put there by onError, and matching is done on
                        // its simple class name as a string.
                        String expName = msg.obj.getClass().getSimpleName();
                        // These three WeChat failures share one text, so
                        // WechatTimelineNotSupportedException also shows the client-unavailable
                        // message.
                        if ("WechatClientNotExistException".equals(expName)
                                || "WechatTimelineNotSupportedException".equals(expName)
                                || "WechatFavoriteNotSupportedException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_wechat_client_inavailable));
                        } else if ("GooglePlusClientNotExistException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_google_plus_client_inavailable));
                        } else if ("QQClientNotExistException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_qq_client_inavailable));
                        } else if ("YixinClientNotExistException".equals(expName)
                                || "YixinTimelineNotSupportedException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_yixin_client_inavailable));
                        } else if ("KakaoTalkClientNotExistException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_kakaotalk_client_inavailable));
                        } else if ("KakaoStoryClientNotExistException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_kakaostory_client_inavailable));
                        } else if ("WhatsAppClientNotExistException".equals(expName)) {
                            ToastUtils.show(context, resources.getString(R.string.ssdk_whatsapp_client_inavailable));
                        } else {
                            // Any other error class falls back to the generic share-failed string.
                            ToastUtils.show(context, resources.getString(R.string.ssdk_oks_share_failed));
                        }
                        break;
                }
            }
            break;
            case MSG_CANCEL_NOTIFY: {
                // obj must be a NotificationManager, and arg1 carries the id of the notification
                // to cancel.
                NotificationManager nm = (NotificationManager) msg.obj;
                if (null != nm) {
                    nm.cancel(msg.arg1);
                }
            }
            break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards, as Handler.Callback
        // defines.
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        // The Throwable rather than the platform goes in obj, so handleMessage can choose the
        // toast from its class.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    public void setCallback(ShareResultCallback callback) {
        this.callback = callback;
    }

    public interface ShareResultCallback {
        public void onResult(Object... objects);
    }
}
