/*
 * Maps the system font scale onto three fixed levels and forces a chosen scale into a Resources
 * object's configuration. A holder-class singleton reads the system scale only once, on the first
 * call that receives Resources, and caches the target level together with a two-decimal copy of
 * it. Later changes to the system setting are not read again.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.webkit.WebView;

import java.math.BigDecimal;

public class FontScaleManager {

    /**
     * -1 in either field means the value has not been computed yet.
     */
    private float targetScale = -1;
    private float systemFontScale = -1;
    private double scale;

    private FontScaleManager() {
    }

    public static FontScaleManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final FontScaleManager INSTANCE = new FontScaleManager();
    }

    private void initScale(Resources resources) {
        if (systemFontScale == -1) {
            systemFontScale = resources.getConfiguration().fontScale;
            if (targetScale == -1) {
                // Bands: up to 1.04 maps to 1, up to 1.29 maps to 1.15, and anything above maps to
                // 1.3. For example, a system scale of 1.2 gives 1.15 and 2.0 gives 1.3.
                if (systemFontScale <= 1.04) {
                    targetScale = 1;
                } else if (systemFontScale <= 1.29) {
                    targetScale = 1.15f;
                } else {
                    targetScale = 1.3f;
                }
                // Rounds the float to two places: 1.15f is stored as about 1.1499999 and reads
                // back as 1.15.
                scale = new BigDecimal(targetScale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            }
        }
    }

    public Resources applyFontScale(Resources resources, float scale) {
        initScale(resources);
        // The configuration is updated only when the current scale differs, and the same Resources
        // object is returned either way.
        if (resources.getConfiguration().fontScale != scale) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public Resources applyTargetScale(Resources resources) {
        return applyFontScale(resources, targetScale);
    }

    public Resources applyNormalScale(Resources resources) {
        return applyFontScale(resources, 1f);
    }

    public double getScale(Resources resources) {
        initScale(resources);
        return scale;
    }

    public void resetWebTextZoom(WebView webView, String url) {
        // Pins WebView text zoom at 100 percent.
        webView.getSettings().setTextZoom(100);
    }

    public void reset() {

    }
}
