package hr.fenlevik.mobile.smap.error;

/**
 * Failure while writing or reading a JSON-RPC message, or while opening its transport streams.
 * The transport gives a code for the step that failed; the JSON streams give none (0).
 */
public final class RpcStreamException extends Exception {
    private final int errorCode;

    public RpcStreamException(String message) {
        this(0, message, null);
    }

    public RpcStreamException(String message, Throwable cause) {
        this(0, message, cause);
    }

    public RpcStreamException(int errorCode, String message) {
        this(errorCode, message, null);
    }

    public RpcStreamException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return errorCode;
    }
}
