/*
 * Pairs a failure category with the throwable behind it; both fields are final and public, and the
 * getters return those same values.
 */
package app.imageloader;

public class LoadError {

    public enum LoadErrorType {
        IO_ERROR,
        DECODING_ERROR,
        NETWORK_DENIED,
        OUT_OF_MEMORY,
        UNKNOWN
    }

    public final LoadErrorType type;
    public final Throwable cause;

    public LoadError(LoadErrorType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }
    public Throwable getCause() {
        return cause;
    }
    public LoadErrorType getType() {
        return type;
    }

}
