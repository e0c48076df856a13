package callback;

/**
 * The callback of the Retrofit-1 interface {@code RequestClient}: as its last parameter it makes a
 * call asynchronous, with the result or the error delivered to it.
 */
public interface RequestCallback<T> extends retrofit.Callback<T> {
}
