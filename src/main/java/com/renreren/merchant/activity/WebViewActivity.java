/*
 * Shows a web page, or inline HTML when no url extra is given, inside a WebView with a custom
 * toolbar pushed below the status bar. initViews binds the layout and attaches chromeClient, which
 * shows the animated loading image during loading and copies the page title into the toolbar.
 * initData then normalises the url extra and loads it, so it relies on initViews having set
 * webView first. The back key and the home menu item step back through WebView history and, once
 * none is left, close with RESULT_OK, while the toolbar back button just finishes. onResume calls
 * initCookie on the WebView each time the screen resumes, and onDestroy destroys it.
 */
package com.renreren.merchant.activity;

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

import log.Logger;

import f4.StatusBarHelper;
import util.StringUtils;

import qa.StatusBarUtils;

/**
 * 当WebView不需要载入url时，可在bundle中直接传html参数
 */
public class WebViewActivity extends RenreRenBaseActivity implements WebView.JsCallback, View.OnClickListener {

	public ImageView loadingImage;
	
	public ImageView backImageView;
	public TextView titleTextView;
	
	/**
	 * Last title reported by the page, stored even when it is null or empty; in that case the
	 * toolbar keeps its previous text.
	 */
	public String pageTitle = "";
	public WebView webView;
	
	public String url;
	
	public RelativeLayout toolbarLayout;
	
	public int statusBarHeight;
	public StatusBarHelper statusBarHelper;
	
	@Override
	public void initData() {
		super.initData();		
		
		statusBarHelper = new StatusBarHelper(this);
		statusBarHeight = statusBarHelper.getStatusBarHeight();
		applyStatusBarMargin();
		
        // The url is trimmed before the host checks, so leading spaces cannot stop the https
        // rewrite or the marker append below.
        url = getIntent().getStringExtra("url");
        if (!StringUtils.isEmpty(url)) {
        	url = url.trim();
        }
        
        if (!StringUtils.isEmpty(url) && url.contains("http://www.mall.example")) {
        	url = url.replace("http://www.mall.example", "https://www.mall.example");        	
        }
        
		if (!StringUtils.isEmpty(url) && !url.contains("#source=app") && url.contains("https://www.mall.example")) {
			url += "#source=app";
		}
		
		if (!StringUtils.isEmpty(url)) {
			Logger.debug("webView.loadUrl:" + url);
			webView.loadUrl(url);
		} else {
			// Used only when there is no url; with a null base URL the HTML is loaded as UTF-8,
			// and if both extras are empty nothing is loaded.
			String html = getIntent().getStringExtra("html");
			if (!StringUtils.isEmpty(html)) {
				webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
			}
		}
	}

	@Override
	public void initViews() {
		setContentView(R.layout.activity_webview);
		
		loadingImage = (ImageView) findViewById(R.id.loadingImg);		
		
		toolbarLayout = (RelativeLayout) findViewById(R.id.toolbarRelativeLayout);
		
		backImageView = (ImageView) findViewById(R.id.backImageView);
		backImageView.setOnClickListener(this);
		
		titleTextView = (TextView) findViewById(R.id.titleTextView);
		
		webView = (WebView) findViewById(R.id.webView);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewJsCallback(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backImageView) {
			finish();
		}
	}

	@Override
	public void onDestroy() {
		if(webView != null) {
			webView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * Reports RESULT_OK to the caller no matter what happened on the page; it is shared by the
	 * back key and the home item.
	 */
	public final void closeWithResult() {
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed in both branches, so the system never handles it and the result
		// is always set through closeWithResult.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if(webView.canGoBack()) {
				webView.goBack();
			} else {
				closeWithResult();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				closeWithResult();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Any progress below 100 shows the loading image and starts its frame animation only if it is
	 * not already running, so repeated callbacks do not restart it; 100 hides it. The cast expects
	 * the image's drawable to be an AnimationDrawable.
	 */
	public WebChromeClient chromeClient = new WebChromeClient() {
		@Override
		public void onProgressChanged(android.webkit.WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if(newProgress == 100) {
				if(loadingImage != null) {
					loadingImage.setVisibility(View.GONE);
				}
			} else {
				if(loadingImage != null) {
					loadingImage.setVisibility(View.VISIBLE);
					AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
					if (drawable != null && !drawable.isRunning()) {
						drawable.start();
					}
				}
			}
		}
		
		@Override
		public void onReceivedTitle(android.webkit.WebView view, String title) {
			super.onReceivedTitle(view, title);
			pageTitle = title;
			if(!StringUtils.isEmpty(title)) {
				titleTextView.setText(title);
			}
		}
	};

	@Override
	public void onResult(int actionType, Object data) {
	
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		// Runs on every resume, not only at creation, so it is applied again each time the screen
		// returns to the foreground.
		webView.initCookie(this);
	}

	/**
	 * Paints the status bar white, repaints it black when getStatusBarMode returns 0, then moves
	 * the toolbar down by statusBarHeight so it sits below the status bar; statusBarHeight and
	 * toolbarLayout must already be set, and the toolbar's parent must be a RelativeLayout for the
	 * cast.
	 */
	public final void applyStatusBarMargin() {
				
		StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 255, 255, 255), statusBarHeight);
		
		int shouldChangeTopBarLight = StatusBarUtils.getStatusBarMode(this);
		if (0 == shouldChangeTopBarLight) {
			StatusBarUtils.setStatusBarColor(this, this, 255, Color.argb(255, 0, 0, 0), statusBarHeight);
		}
		
		//标题栏顶部留出状态栏高度
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolbarLayout.getLayoutParams();				
		layoutParams.setMargins(0, statusBarHeight, 0, 0);			
		toolbarLayout.setLayoutParams(layoutParams);
	}
}
