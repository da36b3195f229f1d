/*
 * Holds a global config bean given at construction and answers whether ad frequency control is on.
 * The reference is set once, but the bean's fields are read again on every check.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class ConfigHolder {
    private final GlobalConfigBean config;

    public ConfigHolder(GlobalConfigBean globalConfigBean) {
        this.config = globalConfigBean;
    }

    public GlobalConfigBean getConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean globalConfig = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return globalConfig;
    }

    public boolean isFrequencyControlled() {
        long startTime = System.currentTimeMillis();
        // True only when the config and its frequency section are both present and frequencySwitch
        // is exactly 1. A missing config or section gives false instead of throwing, and values
        // such as 0 or 2 count as off.
        boolean controlled = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.frequencySwitch == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1679569561667L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return controlled;
    }
}
