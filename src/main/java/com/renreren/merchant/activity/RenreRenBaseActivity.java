package com.renreren.merchant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.renreren.merchant.Application;

/**
 * Base of the app's screens: runs the view hook, then the data hooks, from onCreate, and gives
 * subclasses the Application and a few view and keyboard helpers.
 */
public class RenreRenBaseActivity extends AppCompatActivity {

    /**
     * Subclasses call setContentView in their view hook (initView or initViews) and read their
     * views in the data hooks, so the view hooks run first. loadData runs before initData, because
     * the screens that override both call one from the other.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the AppCompat delegate and restored state exist before any hook touches
        // views.
        super.onCreate(savedInstanceState);
        // Both view hooks always run, initView first; a subclass sets its content view in one of
        // them.
        initView();
        initViews();
        initTitle();
        initValues();
        onInitData();
        onLoadData();
        // Runs before loadData and initData, after every other setup hook.
        refreshUserInfo();
        loadData();
        initData();
    }

    /** Sets the content view and looks up the views. */
    public void initView() {
    }

    /** Sets the content view and looks up the views. */
    public void initViews() {
    }

    /** Fills the title bar; runs after the view hooks. */
    public void initTitle() {
    }

    /** Reads the values the screen starts with; runs after the view hooks. */
    public void initValues() {
    }

    /** Reads the launching intent and loads the screen's data; runs after the view hooks. */
    public void onInitData() {
    }

    /** Reads the launching intent and loads the screen's data; runs after the view hooks. */
    public void onLoadData() {
    }

    /** Shows the logged-in user; runs after the view hooks. */
    public void refreshUserInfo() {
    }

    /** Loads the screen's data; runs after the view hooks. */
    public void loadData() {
    }

    /** Fills the views with the screen's data; runs last. */
    public void initData() {
    }

    public Application getApp() {
        // Throws ClassCastException unless the app's application class is
        // com.renreren.merchant.Application.
        return (Application) getApplication();
    }

    /**
     * From here on, every Application getter returns the same object as getApp(); only the names
     * differ.
     */
    public Application getAppData() {
        return (Application) getApplication();
    }

    public Application getSession() {
        return (Application) getApplication();
    }

    public Application getRequestManager() {
        return (Application) getApplication();
    }

    public Application getMyApplication() {
        return (Application) getApplication();
    }

    public Application getGlobal() {
        return (Application) getApplication();
    }

    public Application getPersonInfo() {
        return (Application) getApplication();
    }

    public Application getAppManager() {
        return (Application) getApplication();
    }

    public Application getMerchantApp() {
        return (Application) getApplication();
    }

    public Application getAppHelper() {
        return (Application) getApplication();
    }

    public Application getAppConfig() {
        return (Application) getApplication();
    }

    public Application getContext() {
        return (Application) getApplication();
    }

    public Application getAppState() {
        return (Application) getApplication();
    }

    public Application getAppHolder() {
        return (Application) getApplication();
    }

    public Application getRenreRenApplication() {
        return (Application) getApplication();
    }

    public Application getNetManager() {
        return (Application) getApplication();
    }

    public Application getApiManager() {
        return (Application) getApplication();
    }

    public Application getLoginHolder() {
        return (Application) getApplication();
    }

    public Application getNetworkManager() {
        return (Application) getApplication();
    }

    /** Starts the given screen for a result, with the extras if there are any. */
    public void openActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        // Null extras start the screen with none.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    /** Starts the given screen for a result, with the extras if there are any. */
    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        // Takes a Class, not an Intent, so this overloads the framework's startActivityForResult
        // rather than overriding it.
        openActivityForResult(cls, extras, requestCode);
    }

    /** Starts the given screen for a result, with the extras if there are any. */
    public void launchActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        openActivityForResult(cls, extras, requestCode);
    }

    /** Hides the soft keyboard shown for the given field. */
    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A field that is not attached to a window has no token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Hides the soft keyboard shown for the given field. */
    public void hideSoftInput(EditText editText) {
        hideKeyboard(editText);
    }

    /** Hides the soft keyboard shown for the given field. */
    public void hideSoftKeyboard(EditText editText) {
        hideKeyboard(editText);
    }

    /** Converts density-independent pixels to pixels, rounded. */
    public int dp2px(float dp) {
        // Example: 3dp at density 2.75 is 8.25, which rounds to 8px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Converts density-independent pixels to pixels, rounded. */
    public int dpToPx(float dp) {
        return dp2px(dp);
    }

    public void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hideView(View view) {
        // GONE also gives up the view's layout space; INVISIBLE would keep it.
        view.setVisibility(View.GONE);
    }

    public Application getRequestHelper() {
        return (Application) getApplication();
    }
}
