/*
 * Reports whether an operation succeeded, with accompanying text.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(boolean success, String info);
}
