// Local stand-in for the Tongdun SDK's cn.tongdun.android.shell.exception.FMException (not served).
package cn.tongdun.android.shell.exception;

/**
 * Thrown when the fingerprint SDK cannot start.
 */
public class FMException extends Exception {

    public FMException(String message) {
        super(message);
    }
}
