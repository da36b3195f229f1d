/*
 * Groups the constants the web layer shares into nested interfaces. Three groups hold strings
 * built by StringDecoder.decode from two byte arrays, and one group holds small integer state
 * codes. Each string group is computed once, when its nested interface is first initialized.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    /**
     * These are not compile-time constants because each value comes from a method call, so readers
     * get the decoded result at run time rather than an inlined literal.
     */
    interface CommonStrings {
        String STRING_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * These are also decoded at run time, in declaration order, the first time any field of this
     * interface is read.
     */
    interface ScriptStrings {
        String STRING_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_5 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_6 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_7 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_8 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_9 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_10 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_11 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_12 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_13 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Plain int literals are compile-time constants and are inlined into every class that reads
     * them, so changing a value means recompiling all users.
     */
    interface StateCodes {
        int CODE_ONE = 1;

        int CODE_TWO = 2;

        int CODE_THREE = 3;

        int CODE_FOUR = 4;
    }

    /**
     * Like the other string groups, each value here is decoded once when the interface is
     * initialized.
     */
    interface HeaderStrings {
        String STRING_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});

        String STRING_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}
