/*
 * Checks a 15- or 18-character code through a fixed sequence of tests and returns the result of
 * the first one that fails. validate builds a body string, acode, from the input. It then runs, in
 * order, a pattern match on that body, a birth-date pattern match, a range test against the
 * current date, month and day bounds, a lookup of the first two characters in a freshly built
 * table, and a weighted-sum check character. Each failure returns one of the public result
 * constants, and full success returns nullValue. Every method times itself and prints only above a
 * fixed threshold; no mutable state is shared between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class BirthDateParser {
    /**
     * Success result of validate. Because it is null, callers should test the return with == null,
     * since calling equals on it throws NullPointerException.
     */
    public static final String nullValue = null;

    // validate() 的各项检查未通过时返回的结果
    public static final String lengthError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned when acode does not wholly match the pattern used by matchesFormat; this is tested
     * before any date handling.
     */
    public static final String formatError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned when the date string rebuilt from acode fails isValidBirthDate.
     */
    public static final String birthDateError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned when the year is more than 150 below the current year, or when the parsed date lies
     * after the current time.
     */
    public static final String dateRangeError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned for a month of 00 or above 12.
     */
    public static final String monthError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned for a day of 00 or above 31.
     */
    public static final String dayError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned when the first two characters of acode are not a key of the table from areaCodes().
     */
    public static final String areaCodeError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returned when the computed check character does not reproduce the upper-cased 18-character
     * input.
     */
    public static final String checkCodeError = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 验证15位或18位号码。
     *
     * @param code 待验证的号码
     * @return nullValue 则验证通过，反之返回未通过的那一项检查对应的结果（隐藏的结果在本构建中都为空串）。
     */
    public static String validate(String code) throws ParseException {
        // Every return path below repeats the same end-time and threshold print, so any new exit
        // needs that block to stay consistent with the others.
        long startTime = System.currentTimeMillis();

        // Length is tested first: a null code throws NullPointerException here, and lengths such
        // as 16 or 17 end with lengthError before any parsing happens.
        if (code.length() != 15 && code.length() != 18) {
            String returnValue = lengthError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            // Prints the elapsed milliseconds plus a decoded suffix only when they exceed this
            // threshold; the returned result is the same either way.
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        // acode is the body read by every later check, and it never includes the final character
        // of an 18-character input.
        String acode = "";
        // For 18 characters, the last one is dropped here, because checkCode recomputes it and
        // compares it against the input.
        if (code.length() == 18)
            acode = code.substring(0, 17);
        else if (code.length() == 15) {
            // For 15 characters, a decoded segment goes after the first six characters, followed
            // by the remaining nine. Later steps read year, month and day at indexes 6–10, 10–12
            // and 12–14 of acode for both lengths.
            acode = code.substring(0, 6) + StringDecoder.decode(new byte[]{}, new byte[]{}) + code.substring(6, 15);
        }

        // The pattern runs on acode, not on code, so the last character of an 18-character input
        // is judged only by checkCode.
        if (!matchesFormat(acode)) {
            String returnValue = formatError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        // 验证出生日期
        String birthday = acode.substring(6, 10) + StringDecoder.decode(new byte[]{}, new byte[]{}) + acode.substring(10, 12) + StringDecoder.decode(new byte[]{}, new byte[]{}) + acode.substring(12, 14);
        // The date is rebuilt from acode with decoded separators between year, month and day, so
        // isValidBirthDate receives the same layout for both input lengths.
        if (!isValidBirthDate(birthday)) {
            String returnValue = birthDateError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        // Current date and time: the upper bound for the parsed date and the base year for the
        // 150-year limit.
        GregorianCalendar curDay = new GregorianCalendar();
        // A new SimpleDateFormat per call keeps validate free of shared mutable state, since
        // SimpleDateFormat instances are not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 解析失败时不拦截，继续后面的检查
        try {
            // Either condition rejects. A year 151 below the current year gives 151 > 150, and a
            // date one day ahead of now makes the millisecond difference negative. The 150 limit
            // compares calendar years only, so month and day do not affect it.
            if (curDay.get(Calendar.YEAR) - Integer.parseInt(acode.substring(6, 10)) > 150
                    || (curDay.getTime().getTime()
                    - format.parse(acode.substring(6, 10) + StringDecoder.decode(new byte[]{}, new byte[]{}) + acode.substring(10, 12) + StringDecoder.decode(new byte[]{}, new byte[]{}) + acode.substring(12, 14)).getTime()) < 0) {
                String returnValue = dateRangeError;
                long endTime = System.currentTimeMillis();
                long minus = endTime - startTime;
                if (minus > 1679569561299L) {
                    System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnValue;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 验证月份
        if (Integer.parseInt(acode.substring(10, 12)) > 12 || Integer.parseInt(acode.substring(10, 12)) == 0) {
            // Month 00 or anything above 12, such as 13, ends here. The Integer.parseInt calls
            // above are not inside the try, so a non-numeric month throws NumberFormatException
            // out of validate.
            String returnValue = monthError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        // 验证日
        if (Integer.parseInt(acode.substring(12, 14)) > 31 || Integer.parseInt(acode.substring(12, 14)) == 0) {
            // The bound is 1 to 31 for every month, so 00 and 32 both return dayError whatever the
            // month is.
            String returnValue = dayError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        // 验证前两位地区码
        if (areaCodes().get(acode.substring(0, 2)) == null) {
            // Only the presence of the key matters; the mapped value is not read, and areaCodes()
            // rebuilds its whole table for this one lookup.
            String returnValue = areaCodeError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        // 效验最末位
        if (!checkCode(acode, code.toUpperCase())){
            // code is passed upper-cased, so the computed character must equal the upper-case form
            // of the input's last character.
            String returnValue = checkCodeError;
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }

        long endTime = System.currentTimeMillis();
        long minus = endTime - startTime;
        if (minus > 1679569561299L) {
            System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reaching this point means every check passed in order, and the caller receives null.
        return nullValue;
    }

    /**
     * Returns whether acode followed by its computed check character equals code. The first 17
     * characters of acode are each multiplied by the weight at the same index in Wi and summed,
     * and the sum modulo 11 selects one of the eleven checkCode entries. For 15-character input
     * the sum is still computed, but no comparison is made and the result is true. acode needs at
     * least 17 characters, all decimal digits.
     */
    private static boolean checkCode(String acode, String code) {
        long startTime = System.currentTimeMillis();

        // Eleven entries, one per remainder 0 to 10, so checkCode[Y] is always in bounds.
        String[] checkCode = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{}),
                               StringDecoder.decode(new byte[]{}, new byte[]{})};

        // Seventeen weights, one per position of acode; each is parsed inside the loop, so a
        // non-numeric entry throws NumberFormatException.
        String[] Wi = {StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})};

        // 前17位加权求和，模11取校验位
        int S = 0;
        int Y;
        for (int i = 0; i < 17; i++) {
            // A non-digit character at any of the 17 positions throws NumberFormatException out of
            // checkCode and validate. For example, a 7 weighted by 3 adds 21 to S.
            int Ai = Integer.parseInt(String.valueOf(acode.charAt(i)));
            int wi = Integer.parseInt(Wi[i]);
            S += Ai * wi;
        }
        // S is non-negative, so Y lies in 0..10. For example, S = 123 gives Y = 2, which selects
        // checkCode[2].
        Y = S % 11;
        String M = checkCode[Y];// 判断校验位
        String JYM = acode + M;
        // Only 18-character input is compared; 15-character input skips this branch and returns
        // true.
        if (code.length() == 18) {
            if (!JYM.equals(code)) {
                long endTime = System.currentTimeMillis();
                long minus = endTime - startTime;
                if (minus > 1679569561299L) {
                    System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long endTime = System.currentTimeMillis();
        long minus = endTime - startTime;
        if (minus > 1679569561299L) {
            System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Builds a new table with decoded keys and values on each call. Hashtable keeps one value per
     * key, so a repeated key replaces the earlier entry, and it throws NullPointerException on a
     * null key or value.
     */
    private static Hashtable<String, String> areaCodes() {
        long startTime = System.currentTimeMillis();

        Hashtable<String, String> h = new Hashtable<String, String>();
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        h.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long endTime = System.currentTimeMillis();
        long minus = endTime - startTime;
        if (minus > 1679569561299L) {
            System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return h;
    }

    /**
     * Returns true only when the whole of code matches the decoded pattern, because matches()
     * requires the entire input to fit, not just a prefix.
     */
    private static boolean matchesFormat(String code) {
        long startTime = System.currentTimeMillis();

        final String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The pattern is compiled again on every call, so no Pattern state carries over between
        // validations.
        if (Pattern.compile(regex).matcher(code).matches()) {
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long endTime = System.currentTimeMillis();
        long minus = endTime - startTime;
        if (minus > 1679569561299L) {
            System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Public check that validate applies to the separator-joined date. It returns true only if the
     * whole string matches the decoded pattern, so other callers must pass the same separated
     * layout.
     */
    public static boolean isValidBirthDate(String birthDate) {
        long startTime = System.currentTimeMillis();

        final String regex = StringDecoder.decode(new byte[]{},
                new byte[]{});
        if (Pattern.compile(regex).matcher(birthDate).matches()) {
            long endTime = System.currentTimeMillis();
            long minus = endTime - startTime;
            if (minus > 1679569561299L) {
                System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long endTime = System.currentTimeMillis();
        long minus = endTime - startTime;
        if (minus > 1679569561299L) {
            System.out.println(minus + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
