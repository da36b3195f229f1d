/*
 * Helpers that switch a view between VISIBLE and GONE and detach it from its parent, and return
 * without doing anything for a null view or, when detaching, for a view with no parent.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    public static void show(View view) {
        long nanoTime = System.currentTimeMillis();
        if (view == null) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Visibility is set only when it differs; for example, an INVISIBLE view becomes VISIBLE
        // and a VISIBLE one is left alone.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View view) {
        long nanoTime = System.currentTimeMillis();
        if (view == null) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // GONE, unlike INVISIBLE, also gives up the view's layout space; VISIBLE and INVISIBLE
        // views both end up GONE.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View view) {
        long nanoTime = System.currentTimeMillis();
        // The cast below needs the parent to be a ViewGroup, which holds for a view placed inside
        // a layout.
        if (view == null || view.getParent() == null) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561687L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ((ViewGroup)view.getParent()).removeView(view);
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
