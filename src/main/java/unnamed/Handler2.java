/*
 * Contract for one link in a handler chain: handle the data or pass it on, with links set and read
 * through setNext and getNext.
 */
package unnamed;

import android.content.Context;

public interface Handler2 {
    boolean handle(Context context, String data);

    void setNext(Handler2 next);

    Handler2 getNext();
}
