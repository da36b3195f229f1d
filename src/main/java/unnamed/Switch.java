package unnamed;

/**
 * An on/off switch. setEnabled reports whether storing the new state succeeded.
 */
public interface Switch {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
