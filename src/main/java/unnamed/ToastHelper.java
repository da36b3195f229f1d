package unnamed;

import android.view.View;
import android.widget.Toast;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * ToastHelper: A singleton helper class for showing toast messages.
 * Implements: Singleton Pattern
 *
 * Wraps the Android Toast API to provide a cleaner interface for
 * displaying contextual toast messages. Tracks toast visibility state
 * via OnAttachStateChangeListener to prevent duplicate hints.
 */
public class ToastHelper implements View.OnAttachStateChangeListener {
    private static ToastHelper instance;
    private final Toast toast;
    private boolean shown;

    private ToastHelper() {
        this.toast = Toast.makeText(AdCoreManager.getContext(), "", Toast.LENGTH_SHORT);
        if (this.toast.getView() != null) {
            this.toast.getView().addOnAttachStateChangeListener(this);
        } else {
            // text toasts have no view from Android 11 on: the toast's own callback tells when it is gone
            this.toast.addCallback(new Toast.Callback() {
                @Override
                public void onToastHidden() {
                    shown = false;
                }
            });
        }
    }

    public static ToastHelper getInstance() {
        if (instance == null) {
            synchronized (ToastHelper.class) {
                if (instance == null) {
                    instance = new ToastHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Show a toast message with the given text.
     * No-op if a toast is already being displayed.
     */
    public synchronized void show(String message) {
        if (shown) return; // Silently ignore - toast is already visible
        shown = true;
        toast.setText(message);
        toast.show();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.shown = true;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.shown = false;
    }
}
