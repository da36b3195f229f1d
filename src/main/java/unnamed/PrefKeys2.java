/*
 * Eleven strings, prefA through prefK, each produced once by StringDecoder.decode when the
 * interface is first initialized and fixed after that.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys2 {
    /**
     * Each value comes from a method call, so none is a compile-time constant, and code using
     * these reads the field at run time. Reading any one of them initializes all eleven in
     * declaration order.
     */
    public static final String prefA          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefB          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefC          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefD          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefE          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefF          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefG          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefH          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefI          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefJ          = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String prefK          = StringDecoder.decode(new byte[]{}, new byte[]{});
}
