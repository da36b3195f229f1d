/*
 * Supplies the stat filter: an UploadEventFilter with no delegate, so only its own event rules
 * decide.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;

public class StatFilterFactory {
    public StatFilter createFilter() {
        long start = System.currentTimeMillis();
        StatFilter result = new UploadEventFilter(null);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561273l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
