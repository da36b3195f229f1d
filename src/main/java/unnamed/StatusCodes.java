/*
 * Holds shared error codes; ErrorCodes.ERROR_CODE is the only value, 10005.
 */
package unnamed;

public interface StatusCodes {
    /**
     * 错误码
     *
     */
    interface ErrorCodes {
        int ERROR_CODE = 10005;
    }
}
