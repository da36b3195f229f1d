/*
 * Four string constants, each decoded once when the Keys interface is first initialized, then
 * shared as fixed keys.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    interface Keys {
        String FIRST = StringDecoder.decode(new byte[]{},new byte[]{});
        String SECOND = StringDecoder.decode(new byte[]{},new byte[]{});
        String THIRD = StringDecoder.decode(new byte[]{},new byte[]{});
        String FOURTH = StringDecoder.decode(new byte[]{},new byte[]{});
    }

}
