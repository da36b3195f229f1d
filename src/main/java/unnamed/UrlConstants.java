/*
 * Five URL strings and one default type value, each decoded once by StringDecoder.decode when the
 * interface first initializes and fixed for the rest of the process.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface UrlConstants {
    public static final String urlA           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String urlB           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String urlC           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String urlD           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String urlE           = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultType    = StringDecoder.decode(new byte[]{}, new byte[]{});
}
