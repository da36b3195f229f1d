/*
 * Groups two default strings under a nested interface, each decoded once from a byte-array pair
 * when Defaults initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class Constants2 {
    public interface Defaults {
        public static final String defaultA          = StringDecoder.decode(new byte[]{-73, 127}, new byte[]{-10, 78});
        public static final String defaultB          = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
