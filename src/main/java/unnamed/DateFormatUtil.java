/*
 * Turns Date objects and millisecond timestamps into text with SimpleDateFormat, and checks
 * moments against a reference moment parsed from a decoded string. Every format and compare path
 * gets its formatter from getCachedFormat, which keeps one ThreadLocal per pattern-plus-locale key
 * so that each thread reuses its own formatter. The format methods replace an empty pattern with
 * DEFAULT_PATTERN. They return an empty string instead of throwing when no formatter exists or
 * formatting fails. Each method times itself and prints the elapsed milliseconds only when they
 * exceed a fixed threshold constant.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateFormatUtil {

    public static final String FALLBACK_TEXT = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used whenever a caller passes a null or empty pattern, and by both reference comparisons to
     * parse the decoded reference moment.
     */
    public static final String DEFAULT_PATTERN = StringDecoder.decode(new byte[]{}, new byte[]{});

    // one thread-local formatter per pattern and locale
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    /**
     * Synchronized on the class so the plain HashMap is read and written by one thread at a time.
     * The key is the pattern followed by the locale's toString(): pattern p with Locale.US gives
     * the key pen_US. A null locale gives a separate key ending in null, even though its formatter
     * uses the default locale.
     */
    private static synchronized SimpleDateFormat getCachedFormat(final String pattern, final Locale locale) {
        long startTime = System.currentTimeMillis();
        ThreadLocal<SimpleDateFormat> tl = formatCache.get(pattern + locale);
        if (tl == null) {
            // initialValue runs once per thread for each ThreadLocal, so every thread builds its
            // own SimpleDateFormat for the same key.
            tl = new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat tSimpleDateFormat = createFormat();
                    long loadTime = System.currentTimeMillis() - startTime;
                    if(loadTime>1679569561765L) {
                        System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return tSimpleDateFormat;
                }

                // Resolves a null locale to the default locale at creation time. It swallows
                // constructor exceptions, such as an invalid pattern, and returns null instead.
                protected SimpleDateFormat createFormat() {
                    long startTime = System.currentTimeMillis();
                    SimpleDateFormat format = null;
                    try {
                        if (locale == null) {
                            format = new SimpleDateFormat(pattern, Locale.getDefault());
                        } else {
                            format = new SimpleDateFormat(pattern, locale);
                        }
                    } catch (Exception e) {
                    }
                    long loadTime = System.currentTimeMillis() - startTime;
                    if(loadTime>1679569561765L) {
                        System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return format;
                }
            };
            // This get runs initialValue on the calling thread. The ThreadLocal is cached only
            // when a formatter was created, so a failing pattern is tried again on the next call,
            // and this call returns null.
            if (tl.get() != null) {
                formatCache.put(pattern + locale, tl);
            }
        }
        SimpleDateFormat result = tl.get();
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String formatTimestamp(long timestamp, String pattern) {
        long startTime = System.currentTimeMillis();
        // TextUtils.isEmpty is true for null and for a zero-length pattern, and both fall back to
        // DEFAULT_PATTERN.
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;
        SimpleDateFormat format = getCachedFormat(pattern, Locale.getDefault());

        String result = "";
        if (format == null) {
            long loadTime = System.currentTimeMillis() - startTime;
            if(loadTime>1679569561765L) {
                System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        try {
            // The long is boxed, and DateFormat formats a Number as milliseconds since the epoch;
            // an IllegalArgumentException leaves result empty.
            result = format.format(timestamp);
        } catch (IllegalArgumentException ignore) {
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Delegates through formatDateWithPattern to formatDateWithPatternAndLocale with
     * DEFAULT_PATTERN and the default locale.
     */
    public static String formatDate(Date date) {
        long startTime = System.currentTimeMillis();
        String tString = formatDateWithPattern(date, DEFAULT_PATTERN);
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tString;
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        long startTime = System.currentTimeMillis();
        String tString = formatDateWithPatternAndLocale(date, pattern, Locale.getDefault());
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tString;
    }

    public static String formatDateInLocale(Date date, Locale locale) {
        long startTime = System.currentTimeMillis();
        String tString = formatDateWithPatternAndLocale(date, DEFAULT_PATTERN, locale);
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return tString;
    }

    /**
     * Shared end point of the Date formatters: a null locale is passed to getCachedFormat and
     * resolved to the default locale when the formatter is built.
     */
    public static String formatDateWithPatternAndLocale(Date date, String pattern, Locale locale) {
        long startTime = System.currentTimeMillis();
        pattern = TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern;

        // Despite its name this holds the formatted text on success; it stays empty when no
        // formatter exists or formatting throws IllegalArgumentException.
        String failResult = "";
        SimpleDateFormat format = getCachedFormat(pattern, locale);
        if (format == null) {
            long loadTime = System.currentTimeMillis() - startTime;
            if(loadTime>1679569561765L) {
                System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return failResult;
        }

        try {
            failResult = format.format(date);
        } catch (IllegalArgumentException ignore) {
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return failResult;
    }

    /**
     * Parses the decoded reference string with DEFAULT_PATTERN on every call and reports whether
     * date is strictly later. An equal moment gives false, and so does a ParseException.
     */
    public static boolean isAfterReference(Date date) {
        long startTime = System.currentTimeMillis();
        try {
            boolean tBoolean = date.after(getCachedFormat(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
            long loadTime = System.currentTimeMillis() - startTime;
            if(loadTime>1679569561765L) {
                System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tBoolean;
        } catch (ParseException e) {
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * True only when the parsed reference moment is strictly earlier than timestamp: a reference
     * at 1000 ms gives false for 1000 and true for 1001. A null parse result or a ParseException
     * gives false.
     */
    public static boolean isBeforeTimestamp(long timestamp) {
        long startTime = System.currentTimeMillis();
        try {
            Date date = getCachedFormat(DEFAULT_PATTERN, Locale.getDefault())
                    .parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (date == null) {
                long loadTime = System.currentTimeMillis() - startTime;
                if(loadTime>1679569561765L) {
                    System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }

            boolean tBoolean = date.getTime() < timestamp;
            long loadTime = System.currentTimeMillis() - startTime;
            if(loadTime>1679569561765L) {
                System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tBoolean;
        } catch (ParseException e) {
        }
        long loadTime = System.currentTimeMillis() - startTime;
        if(loadTime>1679569561765L) {
            System.out.println(loadTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

}
