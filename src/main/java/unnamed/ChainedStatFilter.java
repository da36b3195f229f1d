/*
 * Wraps another StatFilter and forwards each filter call to it, answering false when no delegate
 * was given.
 */
package unnamed;

import com.telmeno.core.statistics.support.StatFilter;

import org.json.JSONObject;

class ChainedStatFilter implements StatFilter {

    private final StatFilter delegate;

    ChainedStatFilter(StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean filter(String event, JSONObject outBundle) {
        long start = System.currentTimeMillis();
        // A null delegate means the event is not filtered; the short-circuit keeps the delegate
        // call from running on null.
        boolean result = delegate != null && delegate.filter(event, outBundle);
        long elapsed = System.currentTimeMillis() - start;
        if(elapsed > 1679569561273l) System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
