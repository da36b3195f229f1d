/*
 * Callback receiving a result as an integer and string pair.
 */
package unnamed;

import android.util.Pair;

public interface ResultCallback {
    void onResult(Pair<Integer, String> result);
}
