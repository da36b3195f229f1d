/*
 * Constants grouped into nested interfaces: three integer status codes and ten preference key
 * strings. The keys are decoded by StringDecoder once, when PrefKeys is initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface GiftKeys {

    /**
     * Status codes with the values 0, 1 and 2.
     */
    interface StatusCodes {

        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;

    }

    /**
     * Each key is computed when the interface is initialised, and after that it is a constant
     * string.
     */
    interface PrefKeys {

        String KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

}
