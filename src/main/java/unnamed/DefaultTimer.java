package unnamed;

/**
 * Default no-op timer strategy.
 * Implements: Strategy Pattern (concrete DefaultTimer strategy)
 *
 * Used when no active reminder is needed (e.g., user is not authenticated
 * or dialog is disabled). Provides empty implementations so the
 * ReminderManager can use it as a safe default.
 */
public class DefaultTimer extends RepeatingTimer {

    /**
     * Default no-op: Does nothing.
     */
    @Override
    public void run() {
        // Default timer does nothing
    }

    @Override
    public void start2() {
        // No-op - by design, the default timer is inactive
    }

    @Override
    public void resume() {
        // No-op - by design, the default timer is inactive
    }

    @Override
    public void pause() {
        // No-op - by design, the default timer is inactive
    }
}
