/*
 * Checked exception with an optional detail message and no extra state.
 */
package torsadex.common.exceptions;

public final class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(String detailMessage) {
        super(detailMessage);
    }
}
