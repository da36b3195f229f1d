/*
 * Holds sixty-four public string constants, each produced during class initialization by passing
 * two byte arrays to StringDecoder.decode and keeping whatever it returns. The static initializer
 * runs these calls top to bottom in declaration order, the first time code reads one of the fields
 * or otherwise initializes the class. Each result is then shared by every reader for as long as
 * the class stays loaded. Because each value comes from a method call rather than a literal, none
 * of them is a compile-time constant: other classes read them at run time instead of inlining
 * them, and they cannot serve as switch case labels or annotation values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * Encoded string constants, decoded once when the class is loaded.
 */
public class AppStrings {

    /**
     * Every field here is set up the same way, so an exception thrown by StringDecoder.decode for
     * any one of them aborts the whole static initializer: the first access then throws
     * ExceptionInInitializerError, later accesses throw NoClassDefFoundError, and none of the
     * values becomes available.
     */
    public static final String STRING_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Each call gets its own freshly created array instances, so no two fields share the arrays
     * handed to decode.
     */
    public static final String STRING_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_17 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_18 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_19 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_21 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_22 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_23 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_25 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_26 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_27 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_28 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_29 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_30 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_31 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_32 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_33 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_34 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_35 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_36 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_37 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_38 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_39 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_40 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_41 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_42 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_43 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_44 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_45 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_46 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_47 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_48 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_49 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_50 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_51 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_52 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_53 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_54 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_55 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_56 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_57 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_58 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_59 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_60 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The annotation only makes javac warn wherever STRING_61 is used outside deprecated code; the
     * decode call still runs and the value is available like its neighbours.
     */
    @Deprecated
    public static final String STRING_61 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_62 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_63 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * This is the last decode call in the initializer; once it returns the class is fully
     * initialized, and because every field is final none of the values can be reassigned
     * afterwards.
     */
    public static final String STRING_64 = StringDecoder.decode(new byte[]{}, new byte[]{});

}
