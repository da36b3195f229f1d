/*
 * Callback for loading a position configuration: it receives either the loaded PositionConfigBean
 * or an error code and a message.
 */
package unnamed;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

public interface PositionAdListener {
    void onConfigLoaded(PositionConfigBean config);
    void onError(int errorCode, String message);
}
