/*
 * Fans each ad impression and each count event out to a fixed list of six reporters, running every
 * reporter as a separate CachedThreadExecutor task. Each value a reporter returns is forwarded to
 * DeviceActivateManager with that reporter's getAdType code. The singleton is created lazily
 * through a holder class, and its constructor builds the reporters, so their stored state is
 * restored on first use.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.deviceActivate.DeviceActivateManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description AD Ecpm 报备
 */
public class ReportManager implements Dispatcher {
    // need to report on multiple points
    private final List<AdReporter> reporters = new ArrayList<AdReporter>();

    /**
     * The holder class is initialized only on the first getInstance call, which gives lazy,
     * thread-safe creation without explicit locking.
     */
    private static class InstanceHolder {
        private static final ReportManager instance = new ReportManager();
    }

    private ReportManager() {
        // This order only sets the submission order; because each reporter runs in its own task,
        // completion order is not fixed.
        reporters.add(RevenueTracker.getInstance());
        reporters.add(new AccumulativeEcpmReporter());
        reporters.add(new DirectReporter());
        reporters.add(new EcpmReporter());
        reporters.add(new AdShowCounter());
        reporters.add(new CountingReporter());
    }

    public static ReportManager getInstance() {
        return InstanceHolder.instance;
    }
    
    /**
     * dispatch ad ecpm reporting on background thread.
     */
    @Override
    public void dispatch(final AdLoader loader) {
        if (loader == null) {
            return;
        }
        for (final AdReporter r : reporters) {
            // One task per reporter, so a slow conversion in one reporter does not hold up the
            // others.
            CachedThreadExecutor.runAsync(() -> dispatchEcpm(r, loader));
        }
    }

    private void dispatchEcpm(final AdReporter r, final AdLoader adLoader) {
        r.reportEcpm(adLoader,  new AdReporter.Callback2() {

            @Override
            public void onResult( String value) {
                // The callback captures r, so each value is tagged with its own reporter's code,
                // for example 10029 for accumulated ARPU.
                DeviceActivateManager.getInstance().report(r.getAdType(), value);
            }
        });
    }

    /**
     * dispatch counting events on background thread.
     */
    @Override
    public void reportCounts() {
        for (AdReporter r : reporters) {
            CachedThreadExecutor.runAsync(() -> dispatchCounts(r));
        }
    }

    private void dispatchCounts(final AdReporter r) {
        r.reportCount(new AdReporter.Callback2() {

            @Override
            public void onResult( String newCount) {
                // Counts use the same route as eCPM values; only reporters that implement
                // reportCount ever call back here.
                DeviceActivateManager.getInstance().report(r.getAdType(), newCount);
            }
        });
    }

}
