/*
 * Holds three public string constants, each decoded from its byte arrays once, when the class is
 * loaded.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class ConfigStrings {
    public static final String stringA =
            StringDecoder.decode(new byte[]{-77}, new byte[]{-126, -6});

    public static final String stringB =
            StringDecoder.decode(new byte[]{-94}, new byte[]{-112, -38});

    public static final String stringC =
            StringDecoder.decode(new byte[]{-57}, new byte[]{});
}
