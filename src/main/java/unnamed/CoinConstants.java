/*
 * Groups seven string constants in a nested interface, so each one is implicitly public, static
 * and final and is decoded once, when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

interface CoinConstants {
    interface CoinKeys {
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
