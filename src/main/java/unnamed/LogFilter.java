/*
 * Formats one log message and writes it to logcat. It picks the tag, prefixes the thread name when
 * the config asks for it, then appends methodCount stack frames starting methodOffset frames after
 * the first caller outside the logging classes.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出端：按 {@link LogConfig} 的格式写入 logcat，子类可用 isLoggable 过滤
 */
public class LogFilter {
    private final LogConfig config;

    public LogFilter(LogConfig config) {
        this.config = config;
    }

    /**
     * The default accepts every priority and tag; LogUtil checks this before calling log.
     */
    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        // A null or empty tag falls back to the configured tag.
        String logTag = TextUtils.isEmpty(tag) ? config.tag : tag;
        StringBuilder text = new StringBuilder();
        if (config.showThreadInfo) {
            text.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // Clamped, so a large offset or an unfound caller yields no frames instead of an
        // out-of-range index; e.g. caller at index 5, offset 1 and count 2 print frames 6 and 7.
        int start = Math.min(trace.length, firstCallerIndex(trace) + config.methodOffset);
        for (int i = start; i < trace.length && i < start + config.methodCount; i++) {
            StackTraceElement element = trace[i];
            text.append(element.getClassName()).append('.').append(element.getMethodName())
                    .append(" (").append(element.getFileName()).append(':')
                    .append(element.getLineNumber()).append(")\n");
        }
        text.append(message);
        Log.println(priority, logTag, text.toString());
    }

    // 调用栈里日志类之后第一个不属于日志类的位置
    private static int firstCallerIndex(StackTraceElement[] trace) {
        boolean pastLogger = false;
        for (int i = 0; i < trace.length; i++) {
            String className = trace[i].getClassName();
            // startsWith also matches nested classes such as LogUtil$Printer; frames before the
            // first logging frame are ignored, and after it Thread frames are skipped too.
            if (className.equals(LogFilter.class.getName()) || className.startsWith(LogUtil.class.getName())) {
                pastLogger = true;
            } else if (pastLogger && !className.equals(Thread.class.getName())) {
                return i;
            }
        }
        // No caller found, so log prints no frames.
        return trace.length;
    }
}
