/*
 * Groups string constants computed by StringDecoder.decode when each interface is initialised: two
 * at the top level, 28 in StatKeys and one in ExtraKeys. They are not compile-time constants, so
 * they cannot serve as switch case labels, and the decode cost is paid when a field is first used.
 * Each nested interface initialises on its own, so reading a top-level key does not decode the
 * StatKeys or ExtraKeys values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PrefKeys3 {
    String keyA = StringDecoder.decode(new byte[] {}, new byte[] {});

    String keyB = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Its 28 keys are decoded together the first time any one of them is read.
     */
    interface StatKeys {
        String keyA = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyB = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyC = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyD = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyE = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyF = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyG = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyH = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyI = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyJ = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyK = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyL = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyM = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyN = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyO = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyP = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyQ = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyR = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyS = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyT = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyU = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyV = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyW = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyX = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyY = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyZ = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyAa = StringDecoder.decode(new byte[] {}, new byte[] {});

        String keyBb = StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Single key, initialised apart from the others on first use.
     */
    interface ExtraKeys {
        String key = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
