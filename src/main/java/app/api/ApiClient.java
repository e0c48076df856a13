package app.api;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.imaging.IsidUtils;
import callback.ResponseCallback;
import config.AppConfig;
import cookie.CookieStore;
import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's client for its one backend (AppConfig.apiBaseUrl). Gateway calls go as one JSON envelope
 * to POST /api and come back encrypted (IsidUtils.readEncryptedBody); the /dkhApi and letter calls are
 * form posts answered with plain JSON. Every call reports to the caller's ResponseCallback through
 * LoadingCallback, which also hides the loading indicator shown here.
 */
public class ApiClient {

    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final MerchantApi merchantApi;
    public final boolean debugMode;

    public ApiClient(MerchantApi merchantApi, boolean debugMode) {
        this.merchantApi = merchantApi;
        this.debugMode = debugMode;
    }

    public static ApiClient create(Context context, File cacheDir, boolean debugMode) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cookieJar(CookieStore.getInstance())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (cacheDir != null) {
            builder.cache(new Cache(new File(cacheDir, "http"), 10 * 1024 * 1024));
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.apiBaseUrl)
                .client(builder.build())
                // the callbacks touch the screens' views: deliver them on the main thread
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return new ApiClient(retrofit.create(MerchantApi.class), debugMode);
    }

    /**
     * Calls {@code path} of the backend server {@code serverName} with the JSON parameters; the
     * callback gets the encrypted ResponseBody.
     */
    public void request(int requestCode, String serverName, String path, String json,
                        ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("serverName", serverName);
        envelope.addProperty("path", path);
        envelope.addProperty("isid", IsidUtils.generateIsid());
        envelope.addProperty("param", json);
        enqueue(merchantApi.postRequest(RequestBody.create(JSON, envelope.toString())),
                requestCode, callback, loadingImg, loadingAnim);
    }

    /** Big-customer login: the callback gets the Login bean. */
    public void requestWithParams(int requestCode, String merchantName, String key,
                                  ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.encryptMerchantInfo(merchantName, key), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Big-customer redemption of a customer's ticket: the callback gets the BCResponse bean. */
    public void requestApiWithParams(int requestCode, String eid, String key, String uid, String ticketKey,
                                     ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.upgradeChancesKey(eid, key, uid, ticketKey), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One page of the merchant's inbox or outbox: the callback gets the RecordData bean. */
    public void loadMessageList(int requestCode, String merchantId, String listType, int page, int pageSize,
                                ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.listLetters(merchantId, listType, page, pageSize), requestCode, callback, loadingImg, loadingAnim);
    }

    /** One letter with its replies: the callback gets the MessageDetailData bean. */
    public void getMessageDetail(int requestCode, String merchantId, String messId,
                                 ResponseCallback callback, ImageView loadingImg, AnimationDrawable loadingAnim) {
        enqueue(merchantApi.getLetterDetail(merchantId, messId), requestCode, callback, loadingImg, loadingAnim);
    }

    /** Sends one letter to the users whose ids {@code userIds} lists: the callback gets the Response bean. */
    public void sendMessage(int requestCode, String merchantId, String title, String content, String userIds,
                            ResponseCallback callback) {
        enqueue(merchantApi.addLetterToUsers(merchantId, title, content, userIds), requestCode, callback, null, null);
    }

    /** One page of the members whose name matches {@code keyword}: the callback gets the UsersData bean. */
    public void requestUsers(int requestCode, String merchantId, String keyword, int page, int pageSize,
                             ResponseCallback callback) {
        enqueue(merchantApi.searchUsers(merchantId, keyword, page, pageSize), requestCode, callback, null, null);
    }

    public void enqueue(Call<?> call, int requestCode, ResponseCallback callback,
                        ImageView loadingImg, AnimationDrawable loadingAnim) {
        if (loadingImg != null) {
            loadingImg.setVisibility(View.VISIBLE);
            if (loadingAnim != null) {
                loadingAnim.start();
            }
        }
        call.enqueue(new LoadingCallback(callback, requestCode, loadingImg, loadingAnim));
    }
}
