/*
 * Entry points for reporting one ad impression and for reporting counts.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

public interface Dispatcher {

    public void dispatch(AdLoader adLoader);

    public void reportCounts();
}
