/*
 * Base link of a chain of responsibility over a context and a string. handle first asks the
 * subclass's canHandle and returns true if it accepts. Otherwise it forwards the same arguments to
 * the next link, and returns false when there is no next link. Subclasses only decide whether to
 * accept; setNext and getNext build and read the links.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

public abstract class BaseHandler implements Handler2 {
    /**
     * Next link in the chain; null marks the end.
     */
    protected Handler2 next;

    /**
     * Returning true stops the chain, so later links never see this data.
     */
    public abstract boolean canHandle(Context context, String data);

    @Override
    public boolean handle(Context context, String data) {
        long startTime = System.currentTimeMillis();
        boolean val;
        if (canHandle(context, data)) {
            val = true;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561668L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return val;
        }
        // Local copy, so the null check and the call use the same reference.
        Handler2 next = this.next;
        if (next != null) {
            // The rest of the chain's answer is returned unchanged, so the head reports true if
            // any link accepted.
            boolean handled = next.handle(context, data);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1679569561668L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return handled;
        }
        val = false;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return val;
    }

    @Override
    public void setNext(Handler2 next) {
        long startTime = System.currentTimeMillis();
        // Replaces any earlier link rather than appending, so whatever followed before is dropped
        // from the chain.
        this.next = next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public Handler2 getNext() {
        long startTime = System.currentTimeMillis();
        Handler2 next = this.next;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561668L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return next;
    }
}
