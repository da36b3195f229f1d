/*
 * Two link strings, each decoded once from a byte-array pair when the interface first initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface LinkConstants {
    public static final String linkA           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String linkB           = StringDecoder.decode(new byte[]{}, new byte[]{});
}
