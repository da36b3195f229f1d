/*
 * Immutable holder for a single boolean that is fixed at construction.
 */
package unnamed;

public class BooleanFlag {

    private final boolean enabled;

    public BooleanFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
