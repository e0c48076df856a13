/*
 * Shows either a URL or raw HTML from the intent in the app's WebView, with the toolbar title
 * taken from the page. Before loading, loadData rewrites the URL for one fixed site: it upgrades
 * http to https and adds a "#source=app" marker once. The chrome client shows an animated loading
 * image until progress reaches 100 and copies page titles into the toolbar. Back first walks the
 * web history, then finishes with RESULT_OK. Cookies are set up again on every resume.
 */
package com.renreren.merchant.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renreren.merchant.R;
import com.renreren.merchant.view.WebView;

import app.imaging.StatusBarUtil;
import log.Logger;
import util.ScreenHelper;
import util.StringUtils;

/**
 * 公共网页展示
 */
public class WebViewActivityV2 extends RenreRenBaseActivity implements WebView.JsCallback, View.OnClickListener {

    public RelativeLayout toolbarLayout;
    public ImageView backImageView;
    public TextView titleTextView;
    public WebView webView;
    public ImageView loadingImage;

    public ScreenHelper statusBarHelper;
    public int statusBarHeight;

    public String url;

    @Override
    public void loadData() {
        super.loadData();
        // A null or empty url falls through to the "html" extra further down.
        this.url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(this.url)) {
            this.url = this.url.trim();
        }
        if (!StringUtils.isEmpty(this.url) && this.url.contains("http://www.renreren.com")) {
            // Every occurrence of the http site prefix becomes https. The https check on the next
            // condition then matches, so the upgraded URL also gets the marker.
            this.url = this.url.replace("http://www.renreren.com", "https://www.renreren.com");
        }
        // The contains check keeps "#source=app" from being appended twice when the URL already
        // carries it.
        if (!StringUtils.isEmpty(this.url) && !this.url.contains("#source=app") && this.url.contains("https://www.renreren.com")) {
            this.url = this.url + "#source=app";
        }
        if (!StringUtils.isEmpty(this.url)) {
            Logger.debug("webView.loadUrl:" + this.url);
            webView.loadUrl(this.url);
        } else {
            String html = getIntent().getStringExtra("html");
            if (!StringUtils.isEmpty(html)) {
                // Raw HTML loads with no base URL as UTF-8 text/html. If both extras are empty,
                // nothing is loaded.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_webview_v2);
        loadingImage = (ImageView) findViewById(R.id.loadingImg);
        toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        webView = (WebView) findViewById(R.id.webView);
        // chromeClient is a field initializer, so it already exists when initViews runs.
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewJsCallback(this);
        setupStatusBar();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView: {
                finish();
            }
            break;
        }
    }

    @Override
    public void onResult(int type, Object param) {

    }

    public String pageTitle = "";

    public WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the loading image is hidden. Below 100 it is shown and its animation is
            // started if it is not running, which requires its drawable to be an
            // AnimationDrawable.
            if (100 == newProgress) {
                if (loadingImage != null) {
                    loadingImage.setVisibility(View.GONE);
                }
            } else {
                if (loadingImage != null) {
                    loadingImage.setVisibility(View.VISIBLE);
                    AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
                    if (animationDrawable != null && !animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                }
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
            pageTitle = title;
            // The license page always shows a fixed title whatever the page reports. An empty
            // title from any other page leaves the previous text.
            if (!StringUtils.isEmpty(url) && url.contains("htmlName=memberCenter/license")) {
                titleTextView.setText("证照信息");
            } else {
                if (!StringUtils.isEmpty(title)) {
                    titleTextView.setText(title);
                }
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both branches. Web history is popped while it exists, and only then
        // does the activity finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishWithResult();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The action bar home button finishes the same way as back on the first page, with
        // RESULT_OK.
        if (id == android.R.id.home) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the superclass tears the activity down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so cookies are applied again after returning from another screen.
        webView.initCookie(this);
    }

    public final void setupStatusBar() {
        statusBarHelper = new ScreenHelper(this);
        // statusBarHeight holds the status bar offset here. That value is used as the transparent
        // bar's offset and as the toolbar's top margin.
        statusBarHeight = statusBarHelper.getStatusBarOffset();
        StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 255, 255, 255), statusBarHeight);
        if (StatusBarUtil.applyDarkStatusBar(this) == 0) {
            StatusBarUtil.setStatusBarColor(this, this, 255, Color.argb(0, 0, 0, 0), statusBarHeight);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbarLayout.setLayoutParams(layoutParams);
    }
}
