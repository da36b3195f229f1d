/*
 * Error message strings, each decoded once by StringDecoder.decode when the interface is first
 * initialized; classes implementing it can use them unqualified.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ErrorMessages {
    /**
     * Interface fields are implicitly public static final.
     */
    public static final String errorA           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorB           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorC           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorD           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String errorE           = StringDecoder.decode(new byte[]{}, new byte[]{});
}
