package callback;

import app.api.ResultCodes;
import retrofit2.Response;

/**
 * What the network client calls back with for each request, tagged with the caller's request code:
 * the response on success, otherwise an error, a refusal (failure) or a time-out.
 */
public interface ResponseCallback {

    /** The backend answered; {@code response} is the body (a ResponseBody, or the bean of a typed call). */
    void onSuccess(int requestCode, Response request, Object response);

    /** The request could not be completed; {@code errorCode} is one of ResultCodes. */
    void onError(int requestCode, int errorCode);

    /** The backend refused the request (an HTTP status other than 2xx). */
    default void onFailure(int requestCode) {
        // By default a refusal ends as an error with CODE_100.
        onError(requestCode, ResultCodes.CODE_100);
    }

    /** The backend did not answer in time. */
    default void onTimeout(int requestCode) {
        // By default a time-out goes through onFailure, so it ends as onError with CODE_100 unless
        // either is overridden.
        onFailure(requestCode);
    }
}
