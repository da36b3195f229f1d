/*
 * Groups string constants in nested interfaces, each exposing one VALUE that is decoded when its
 * interface is initialised.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {
    interface Keys{
        String VALUE =StringDecoder.decode(new byte[]{}, new byte[]{});

        interface KeysInner {
            String VALUE =StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    interface Tags{
        String VALUE =StringDecoder.decode(new byte[]{}, new byte[]{});

        interface TagsInner {
            String VALUE =StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
