/*
 * Opens a WeChat mini program through the WeChat OpenSDK, targeting its release build. Both
 * methods create an API object with AppConfig.wxAppId, address the mini program by
 * AppConfig.miniProgramUserName and send a launch request. launchMiniProgram takes the page path
 * from the caller, while launchLiveList opens pages/liveList/liveList.
 */
package app.imaging;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.AppConfig;

public class MiniProgramLauncher {

    public static void launchMiniProgram(Context context, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AppConfig.miniProgramUserName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The request is sent without checking the returned result.
        api.sendReq(req);
    }

    public static void launchLiveList(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AppConfig.miniProgramUserName;
        req.path = "pages/liveList/liveList";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
