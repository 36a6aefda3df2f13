package cn.anke.common.core.exception;

/**
 * Wraps a failure (usually a network error) before it is handed to a listener.
 */
public class BaseException extends RuntimeException {

    public BaseException(Throwable cause) {
        super(cause);
    }
}
