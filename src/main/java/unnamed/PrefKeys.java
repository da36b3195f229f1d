/*
 * Groups eight preference key strings, each decoded once when the interface is first initialized;
 * code refers to them by constant name.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys {

    String PREF_KEY_A = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_B = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_C = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_D = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_E = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_F = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_G = StringDecoder.decode(new byte[]{}, new byte[]{});

    String PREF_KEY_H = StringDecoder.decode(new byte[]{}, new byte[]{});

}
