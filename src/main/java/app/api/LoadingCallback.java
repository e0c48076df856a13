/*
 * Turns each Retrofit outcome into one call on a ResponseCallback (onSuccess, onFailure, onTimeout
 * or onError), passing the caller's requestCode, and then hides whatever loading UI the chosen
 * constructor supplied. The constructors differ only in which optional views they set: dialog,
 * refresh layout, empty-state stub, animated image. hideLoading skips any view left null. The
 * fields are public and read when the call completes, so a view assigned after construction is
 * hidden too.
 */
package app.api;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import callback.ResponseCallback;
import retrofit2.Response;

/**
 * Implements the raw Callback type, so response.body() reaches onSuccess as an Object that the
 * receiver has to cast.
 */
public class LoadingCallback implements retrofit2.Callback {

    /**
     * Handed back unchanged with every result, so one ResponseCallback can tell several requests
     * apart.
     */
    public int requestCode;

    public ResponseCallback responseView;

    public Dialog loadingDialog;

    public SwipeRefreshLayout refreshLayout;

    public ViewStub emptyStub;

    public ImageView loadingImage;

    public AnimationDrawable loadingAnimation;

    public LoadingCallback(ResponseCallback responseView, int requestCode) {

        this.responseView = responseView;

        this.requestCode = requestCode;
    }

    public LoadingCallback(ResponseCallback responseView, int requestCode, Dialog dialog) {

        this.responseView = responseView;

        this.requestCode = requestCode;

        this.loadingDialog = dialog;
    }

    public LoadingCallback(ResponseCallback responseView, int requestCode, SwipeRefreshLayout swipeRefreshLayout) {

        this.responseView = responseView;

        this.requestCode = requestCode;

        this.refreshLayout = swipeRefreshLayout;
    }

    public LoadingCallback(ResponseCallback responseView, int requestCode, SwipeRefreshLayout swipeRefreshLayout, ViewStub emptyStub) {

        this.responseView = responseView;

        this.requestCode = requestCode;

        this.refreshLayout = swipeRefreshLayout;

        this.emptyStub = emptyStub;
    }


    public LoadingCallback(ResponseCallback responseView, int requestCode, ViewStub emptyStub) {

        this.responseView = responseView;

        this.requestCode = requestCode;

        this.emptyStub = emptyStub;
    }

    public LoadingCallback(ResponseCallback responseView, int requestCode, ImageView loadingImg, AnimationDrawable loadingAnim) {

        this.responseView = responseView;

        this.requestCode = requestCode;

        this.loadingImage = loadingImg;

        this.loadingAnimation = loadingAnim;
    }

    public LoadingCallback(ResponseCallback responseView, int requestCode, SwipeRefreshLayout swipeRefreshLayout, ViewStub emptyStub, ImageView loadingImg, AnimationDrawable loadingAnim) {

        this.responseView = responseView;

        this.requestCode = requestCode;

        this.refreshLayout = swipeRefreshLayout;

        this.emptyStub = emptyStub;

        this.loadingImage = loadingImg;

        this.loadingAnimation = loadingAnim;
    }

    /**
     * Retrofit calls this for any HTTP reply. isSuccessful (status 200 to 299) separates onSuccess
     * from onFailure, so a 404, for example, goes to onFailure with no body.
     */
    @Override
    public void onResponse(retrofit2.Call call, Response response) {

        if (response != null && response.isSuccessful()) {

            // The whole Response goes along with the body, so the receiver can also read the
            // status or headers.
            responseView.onSuccess(requestCode, response, response.body());
        } else if (response != null) {
            // the backend refused the request (an HTTP status other than 2xx)
            responseView.onFailure(requestCode);
        } else {
            // Reports ResultCodes.CODE_100, the same code onFailure uses for errors that are not
            // timeouts.
            responseView.onError(requestCode, ResultCodes.CODE_100);
        }


        // Runs after the ResponseCallback method in every branch, so the loading UI is still
        // showing while the receiver handles the result.
        hideLoading();
    }

    @Override
    public void onFailure(retrofit2.Call call, Throwable tr) {

        // A null message is logged as the text null.
        Log.d("retrofit_failure", tr.getMessage() + "");

        // Looks one level down the cause chain, so a timeout wrapped once is still recognised; a
        // timeout nested deeper falls through to onError.
        Throwable cause = tr.getCause() != null ? tr.getCause() : tr;

        if (cause != null) {

            // Matching the exact class name means subclasses of these exceptions do not count as
            // timeouts.
            String name = cause.getClass().getName();

            if (name.equals("java.net.SocketTimeoutException")) {
                responseView.onTimeout(requestCode);
                hideLoading();
                // Returning here keeps the generic onError below from being sent as well.
                return;
            } else if (name.equals("org.apache.http.conn.ConnectTimeoutException")) {
                responseView.onTimeout(requestCode);
                hideLoading();
                return;
            }
        }
        responseView.onError(requestCode, ResultCodes.CODE_100);

        hideLoading();
    }

    /**
     * Also callable by owners directly. Each view is touched only if it was supplied.
     */
    public final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // This runs after the ResponseCallback method, so a stub made visible inside onSuccess is
        // hidden again here.
        if (emptyStub != null) {
            emptyStub.setVisibility(View.GONE);
        }
        if (loadingImage != null) {
            // Stops the animation only while it is running; the image is hidden even when no
            // animation was given.
            if (loadingAnimation != null && loadingAnimation.isRunning()) {
                loadingAnimation.stop();
            }
            loadingImage.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns null; the Response reaches the receiver only through onSuccess.
     */
    public Response getResponse() {
        return null;
    }

}
