package unnamed;

import com.telmeno.core.support.login.dialogs.BaseAntiDialog;

/**
 * Callback interface for dialog trigger events.
 *
 * Defines the contract for handling different reminder threshold events
 * (pre-threshold, threshold reached, limit reached, nighttime)
 * that may trigger anti-addiction dialogs or other notifications.
 */
public interface DialogCallback {
    void onPrepare();
    void onThreshold();
    void onLimitReached();
    void onNightTime();
    BaseAntiDialog getDialog();
}
