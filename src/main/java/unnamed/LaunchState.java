/*
 * Keeps one process-wide launch state: a login flag seeded from whether the account service's
 * token is non-empty, and a flag recording that the device IMEI has been sent to StatReporter.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.business.statistics.StatReporter;
import com.syvetor.business.utils.AppDialogHelper;
import com.syvetor.business.utils.DeviceInfoUtils;

public class LaunchState {

    private boolean hasLogin;

    private boolean reported;

    private LaunchState() {
        // TextUtils.isEmpty is true for both null and "", so a missing token counts as not logged
        // in.
        hasLogin = !TextUtils.isEmpty(ServiceRouter.getInstance().getAccountService().getToken());
        reported = false;
    }


    /**
     * INSTANCE is built on the first getInstance call, and JVM class initialization guarantees a
     * single construction.
     */
    private static class Holder {
        private static final LaunchState INSTANCE = new LaunchState();
    }

    public static LaunchState getInstance() {
        return LaunchState.Holder.INSTANCE;
    }

    public void markLoggedIn() {
        hasLogin = true;
    }

    public void reportStatistics() {
        // The flag is set before the report call, so it stays true even if reportText throws.
        reported = true;
        StatReporter.reportText(DeviceInfoUtils.getImei(AppDialogHelper.getApplication()));
    }

    public boolean isReported() {
        return reported;
    }
}
