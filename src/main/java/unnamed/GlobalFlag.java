/*
 * Holds one process-wide enabled switch in a static field that stays false until setEnabled
 * changes it.
 */
package unnamed;

/**
 * 全局标志
 */
public class GlobalFlag {

    private static boolean enabled = false;

    /**
     * 是否启用
     */
    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * 设置启用
     */
    public static void setEnabled(boolean enabled) {
        GlobalFlag.enabled = enabled;
    }

}
