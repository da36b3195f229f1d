/*
 * Resizes the first child of the activity's content FrameLayout so it fits above the soft
 * keyboard. The constructor registers a global layout listener on that child. Every layout pass
 * then calls adjustContentHeight, which reads the visible window height from computeVisibleHeight
 * and rewrites the child's layout height. The listener stays on the child's view tree until
 * removeLayoutListener detaches it.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvetor.vipgift.StringDecoder;

import java.io.PrintStream;

public class KeyboardHeightResizer {
    private final FrameLayout contentView;
    private View childView;
    private FrameLayout.LayoutParams contentLayoutParams;
    /**
     * Visible height seen at the last adjustment. It starts at 0, so the first layout pass always
     * adjusts.
     */
    private int lastVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public KeyboardHeightResizer(Activity activity) {
        // The view with this id must be a FrameLayout holding at least one child, or the cast or
        // the child calls below fail.
        this.contentView = (FrameLayout) activity.findViewById(16908290);
        this.childView = this.contentView.getChildAt(0);
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long currentTimeMillis = System.currentTimeMillis();
                KeyboardHeightResizer.this.adjustContentHeight();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1679569561684L) {
                    PrintStream printStream = System.out;
                    printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.childView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        // The child's params must be FrameLayout.LayoutParams, because adjustContentHeight writes
        // their height field directly.
        this.contentLayoutParams = (FrameLayout.LayoutParams) this.childView.getLayoutParams();
    }

    // Shrinks the content to the visible area while the soft keyboard takes more than a quarter of the screen
    private void adjustContentHeight() {
        int i;
        long currentTimeMillis = System.currentTimeMillis();
        int computeVisibleHeight = computeVisibleHeight();
        // Skipping an unchanged height stops the requestLayout below from retriggering an endless
        // series of adjustments.
        if (computeVisibleHeight != this.lastVisibleHeight) {
            int measuredHeight = this.contentView.getMeasuredHeight();
            int i2 = measuredHeight - computeVisibleHeight;
            // With measured 1920 and visible 1000, 920 px are hidden, which is above 480, so the
            // height becomes 1000, plus the status bar height on API 19 and up. With visible 1850
            // only 70 px are hidden, so the child gets the full 1920.
            if (i2 > measuredHeight / 4) {
                if (Build.VERSION.SDK_INT >= 19) {
                    i = measuredHeight - i2;
                    i += StatusBarUtils2.getStatusBarHeight(this.contentView.getResources());
                } else {
                    i = measuredHeight - i2;
                }
                this.contentLayoutParams.height = i;
            } else {
                this.contentLayoutParams.height = measuredHeight;
            }
            this.childView.requestLayout();
            // Stored after requesting layout, so the next pass with the same visible height does
            // nothing.
            this.lastVisibleHeight = computeVisibleHeight;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private int computeVisibleHeight() {
        long currentTimeMillis = System.currentTimeMillis();
        Rect rect = new Rect();
        this.childView.getWindowVisibleDisplayFrame(rect);
        // The visible display frame excludes areas covered by system windows such as the keyboard,
        // so this height shrinks while the keyboard shows.
        int i = rect.bottom - rect.top;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    public void removeLayoutListener() {
        long currentTimeMillis = System.currentTimeMillis();
        // Nulling the listener makes a second call a no-op.
        if (!(this.layoutListener == null || this.childView == null)) {
            this.childView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.layoutListener = null;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561685L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
