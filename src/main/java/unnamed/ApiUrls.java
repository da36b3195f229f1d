/*
 * Holds the login and binding endpoint URLs as package-visible constants. Each is the server base
 * URL followed by two decoded path segments.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.ServerConfig;

public class ApiUrls {
    /**
     * Read once, when the class is initialised, so later changes to the server config do not reach
     * these URLs.
     */
    private static final String baseUrl = ServerConfig.getBaseUrl();

    static final String accountLoginUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String gameAccountLoginUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String accountBindUrl = baseUrl + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
}
