package unnamed;

/**
 * Strategy interface: Defines the contract for usage statistics timer behavior.
 * Implements: Strategy Pattern (Strategy interface)
 *
 * Declares the lifecycle methods (start2, cancel, resume, pause)
 * that concrete timer implementations must provide. The ReminderManager
 * selects the appropriate strategy (DefaultTimer, CountdownScheduler,
 * QuotaChecker) at runtime based on the current context.
 */
public interface TimerStrategy {
    void start2();
    void cancel();
    void resume();
    void pause();
}
