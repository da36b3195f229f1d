/*
 * Callback with a single no-argument method that PendingCallbackHolder stores until it is taken.
 */
package unnamed;

public interface CloseListener {
    void onClose();
}
