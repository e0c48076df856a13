/*
 * Sets up an Android WebView for the app's hosted pages and connects page scripts to native code.
 * The constructor runs init() and then initCookie(), but skips both in a layout editor. init()
 * turns on JavaScript, DOM storage, an 8 MB app cache and pinch zoom with hidden controls. It also
 * prefixes the user agent and sends link clicks through a client that opens some schemes
 * externally. Page scripts reach this object under two JavaScript names, and login() passes the
 * event to the JsCallback set through setWebViewJsCallback.
 */
package com.renreren.merchant.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.renreren.merchant.Application;

import log.Logger;

import cookie.CookieStore;

import java.net.HttpCookie;

import util.StringUtils;

public class WebView extends android.webkit.WebView {

    /**
     * Kept so that contextOf() can start activities from the anonymous WebViewClient, which has no
     * Context of its own.
     */
    private Context context;
    private JsCallback callback;

    /**
     * These codes are what JsCallback.onResult receives; in the code here, only login() sends one,
     * LOGIN_CALLBACK.
     */
    public static final int ALIPAY_CALLBACK = 1;
    public static final int LOGIN_CALLBACK = 2;
    public static final int MERCHANT_SALE_IS_NULL = 3;//本级商家id没有分销商品

    public interface JsCallback {
        void onResult(int code, Object data);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // In a layout preview isInEditMode() is true, so the preview skips the settings, the
        // Application cast and the cookie copy.
        if (!isInEditMode()) {
            init();
            initCookie(context);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setSavePassword(false);
        // 默认隐藏缩放控件
        getSettings().setDisplayZoomControls(false);
        // 默认设置页面字体大小
        getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // The application context must be the app's Application subclass, or this cast throws
        // ClassCastException.
        String appCachePath = ((Application) context.getApplicationContext()).cachePath;
        getSettings().setAppCachePath(appCachePath);//设置缓存路径
        getSettings().setAppCacheEnabled(true);//开启缓存功能

        String ua = getSettings().getUserAgentString();
        // The default agent keeps its text with "Android/" in front, so "Mozilla/5.0 ..." becomes
        // "Android/Mozilla/5.0 ...".
        getSettings().setUserAgentString("Android/" + ua);

        // The same object is registered under two names, so a page calling either native.login()
        // or android.login() reaches login().
        addJavascriptInterface(this, "native");
        addJavascriptInterface(this, "android");

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                Logger.d("urlLoading:" + url);
                try {
                    // Links with this scheme go to the system as an ACTION_VIEW intent; if nothing
                    // can open it, the empty catch below drops the exception.
                    if (url.startsWith("upwrp://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        contextOf(WebView.this).startActivity(intent);


                    } else {

                        // The marker is added only once, for the app's own site. For example,
                        // ".../item" loads as ".../item#source=app", and a URL that already has it
                        // stays as it is.
                        if (!StringUtils.isEmpty(url) && !url.contains("#source=app") && url.contains("https://www.shop.example")) {
                            url = url + "#source=app";
                        }
                        view.loadUrl(url);

                    }

                } catch (Exception e) {
                }
                // Returning true tells WebView that the load was handled here, so every URL goes
                // through this method.
                return true;
            }
        });

        // 禁止通过 file 协议跨域访问
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    public void initCookie(Context context) {
        CookieStore cookieStore = CookieStore.getInstance();
        // When the store is empty, the WebView's existing cookies are left as they are.
        if (cookieStore.hasCookies()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Old cookies are cleared first so that the WebView holds exactly the store's cookies.
            cookieManager.removeAllCookie();//移除
            for (HttpCookie cookie : cookieStore.getCookies()) {
                // A cookie sid=1 with domain d and path / becomes "sid=1; domain=d; path=/" and is
                // set for URL d.
                String cookieString = cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain() + "; path=" + cookie.getPath();
                cookieManager.setCookie(cookie.getDomain(), cookieString);
            }
            // createInstance must run before getInstance can return the sync manager.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        }
    }

    @JavascriptInterface
    public void login() {
        // Page scripts call this on a WebView background thread, not the UI thread; before a
        // listener is set, the call does nothing.
        if (callback != null) {
            callback.onResult(LOGIN_CALLBACK, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getSettings().getBuiltInZoomControls()) {
            try {
                // Masking removes the pointer index, so a second finger's event matches
                // ACTION_POINTER_DOWN.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // A second finger asks the parents not to intercept, so a pinch zooms the
                        // page and doesn't scroll an enclosing list; the next down or pointer-up
                        // event gives interception back.
                        requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        requestDisallowInterceptTouchEvent(false);
                        break;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return super.onTouchEvent(event);
    }

    public static Context contextOf(WebView webView) {
        return webView.context;
    }

    public void setWebViewJsCallback(JsCallback listener) {
        callback = listener;
    }
}
