/*
 * Groups integer result codes into two nested interfaces, whose fields are implicitly public,
 * static and final.
 */
package unnamed;

public class ResultCodes {

    /**
     * Both interfaces reuse names such as CODE_1, so callers must qualify them, as in
     * ResponseCode.CODE_1 versus ErrorCode.CODE_1.
     */
    public interface ResponseCode {

        /**
         * These are compile-time constants inlined into callers, so changing a value requires
         * recompiling every user.
         */
        int CODE_1 = 9999;
        int CODE_2 = 8888;
        int CODE_3 = 8887;
        int CODE_4 = 3838;
        int CODE_5 = 7777;

        int CODE_6 = 1000;
        int CODE_7 = 1001;
        int CODE_8 = 1002;
        int CODE_9 = 1003;
        int CODE_10 = 1008;

        int CODE_11 = 2001;
        int CODE_12 = 2002;
        int CODE_13 = 2003;
        int CODE_14 = 2004;
        int CODE_15 = 2005;
        int CODE_16 = 2006;
        int CODE_17 = 2007;
        int CODE_18 = 2014;
        int CODE_19 = 2015;

        int CODE_20 = 3001;
        int CODE_21 = 3002;
    }

    public interface ErrorCode {

        int CODE_1 = 40102;

        int CODE_2 = 40001;

        int CODE_3 = 40103;

        int CODE_4 = 40201;

        int CODE_5 = 40301;

        int CODE_6 = 40302;

        int CODE_7 = 40303;

        int CODE_8 = 40304;

        int CODE_9 = 40305;

        int CODE_10 = 40306;

        int CODE_11 = 40210;

        int CODE_12 = 40313;

        int CODE_13 = 45000;

        int CODE_14 = 45001;

        int CODE_15 = 44001;
    }
}
