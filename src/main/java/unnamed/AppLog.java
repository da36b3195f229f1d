/*
 * Puts a switch and a tag filter in front of Android's Log. Each level method first calls
 * isLoggable, which passes only when the shared debugEnabled flag is on and LogFilter does not
 * filter the tag; buildTag then normalises the tag before it reaches Log. Info, debug and verbose
 * messages longer than MAX_CHUNK_LENGTH are emitted in successive pieces, and the error and info
 * paths can also append a line to PathConfig.LOG_FILE_PATH. Because the flag starts false,
 * setDebugEnabled(true) must be called before any of these methods produce output.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.FileHelper;

import android.text.TextUtils;
import android.util.Log;

public class AppLog {

    /**
     * Compared against by buildTag so that a tag which already starts with this string is not
     * prefixed again.
     */
    private static final String LOG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Largest piece passed to one Log call by the chunking loops; for example, a 9000-char message
     * goes out as 4000, 4000 and then 1000 characters.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * Static and shared by every method; while it is false, isLoggable returns false and every
     * logging method does nothing.
     */
    private static boolean debugEnabled = false;

    /**
     * Sets the one switch that isLoggable checks first, so this call governs every logging method
     * here; isDebugEnabled reads the same value back.
     */
    public static void setDebugEnabled(boolean enabled) {
        long j = System.currentTimeMillis() ;
        // The time elapsed since j is compared with a fixed constant and printed only when it is
        // larger; the same pattern closes most methods in these files.
        debugEnabled = enabled; long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 判断Log开关是否打开
     */
    public static boolean isDebugEnabled() {
        long j = System.currentTimeMillis() ;
        boolean b = debugEnabled;

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return b;
    }

    /**
     * Returns false as soon as the flag is off, without consulting LogFilter; otherwise the result
     * is true only when LogFilter does not report the raw, un-prefixed tag as filtered.
     */
    private static boolean isLoggable(String tag) {
        long j = System.currentTimeMillis() ;
        if (debugEnabled) {
            boolean b = !com.telmeno.core.base.log.LogFilter.getInstance().isFiltered(tag);
            long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return b;
        }
        else {
            long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return false;
        }
    }

    /**
     * A null message sends the stack trace to standard error through printStackTrace rather than
     * to Log, so buildTag plays no part there; a non-null message goes through logError, which
     * runs isLoggable again with the same tag.
     */
    public static void logException(String tag, Throwable e) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            String errorMsg = e.getMessage();
            if (errorMsg == null) {
                e.printStackTrace();
            } else {
                logError(tag, errorMsg);
            }
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Messages are not chunked, so a long message reaches Log.e in one call; a null message
     * returns after the tag is built, and nothing is logged or written.
     */
    public static void logErrorToFile(String tag, String message, boolean eventLog) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long j2 = System.currentTimeMillis() ;
                long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
            Log.e(tag, message);
            if (eventLog) {

                // The appended line is a fixed string, the already-built tag, another fixed
                // string, the message and then CRLF.
                FileHelper.writeToFile(com.telmeno.core.base.common.config.PathConfig.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\r' + '\n');
            }
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public static void logError(String tag, String message) {
        long j = System.currentTimeMillis() ;
        // Same as logErrorToFile with the file write turned off.
        logErrorToFile(tag, message, false); long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public static void logInfoToFile(String tag, String message, boolean eventLogOpen) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long j2 = System.currentTimeMillis() ;
                long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
            // Example: for a 9000-char message the loop logs two 4000-char pieces and leaves 1000
            // characters for the final Log.i; a message of exactly 4000 characters skips the loop
            // and is logged once.
            if (message.length() > MAX_CHUNK_LENGTH) {
                while (message.length() > MAX_CHUNK_LENGTH) {
                    String logContent = message.substring(0, MAX_CHUNK_LENGTH);
                    Log.i(tag, logContent);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.i(tag, message);
            // This uses message after the loop has trimmed it, so for a long message the file
            // receives only the last piece (at most 4000 characters), not the whole text.
            if (eventLogOpen) {
                FileHelper.writeToFile(com.telmeno.core.base.common.config.PathConfig.LOG_FILE_PATH, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + message + '\r' + '\n');
            }
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    public static void logInfo(String tag, String message) {
        long j = System.currentTimeMillis() ;
        // Same as logInfoToFile with the file write turned off.
        logInfoToFile(tag, message, false); long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Uses the same chunking as logInfoToFile, at debug level, and never writes to the file.
     */
    public static void logDebug(String tag, String message) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long j2 = System.currentTimeMillis() ;
                long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
            if (message.length() > MAX_CHUNK_LENGTH) {
                while (message.length() > MAX_CHUNK_LENGTH) {
                    final String logContent = message.substring(0, MAX_CHUNK_LENGTH);
                    Log.d(tag, logContent);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }
            }

            Log.d(tag, message);
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * The throwable travels with the message in a single unchunked Log.d call; a null message
     * drops the throwable as well.
     */
    public static void logDebugWithThrowable(String tag, String message, Throwable throwable) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long j2 = System.currentTimeMillis() ;
                long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
            Log.d(tag, message, throwable);
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Unchunked, so a message longer than MAX_CHUNK_LENGTH goes to Log.w in one call.
     */
    public static void logWarn(String tag, String message) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long j2 = System.currentTimeMillis() ;
                long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }
            Log.w(tag, message);
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * Uses the same chunking as logDebug, at verbose level.
     */
    public static void logVerbose(String tag, String message) {
        long j = System.currentTimeMillis() ;
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if (message == null) {
                long j2 = System.currentTimeMillis() ;
                long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return; }

            if (message.length() > MAX_CHUNK_LENGTH) {
                while (message.length() > MAX_CHUNK_LENGTH) {
                    String logContent = message.substring(0, MAX_CHUNK_LENGTH);
                    Log.v(tag, logContent);
                    message = message.substring(MAX_CHUNK_LENGTH);
                }
            }
            Log.v(tag, message);
        }

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));}

    /**
     * A null or empty tag becomes a fixed string. A tag already starting with LOG_PREFIX is
     * returned unchanged, so passing a built tag again does not add a second prefix. Any other tag
     * gets a fixed string put in front.
     */
    private static String buildTag(String tag) {
        long j = System.currentTimeMillis() ;
        if (TextUtils.isEmpty(tag)) {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{});
            long j2 = System.currentTimeMillis() ;
            long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return s;}
        if (tag.startsWith(LOG_PREFIX)) {
            long j2 = System.currentTimeMillis() ;
            long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{})); return tag;}

        else {
            String s = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;

        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return s;
        }
    }

    /**
     * Returns a new instance on every call; two loggers made with the same tag write to the same
     * file name.
     */
    public static FileLogger createFileLogger(String tag){
        long j = System.currentTimeMillis() ;
        FileLogger l = new FileLogger(tag);
        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return l;
    }
}
