/*
 * Static entry point that sends each message at debug priority to every registered LogFilter whose
 * isLoggable accepts it; with none registered, nothing is printed. The list is copy-on-write, so a
 * filter added from one thread does not disturb a loop running in another.
 */
package unnamed;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 日志入口：交给已添加的各个 {@link LogFilter} 输出，未添加时不输出
 */
public class LogUtil {
    private static final List<LogFilter> adapters = new CopyOnWriteArrayList<>();

    public static void addLogAdapter(LogFilter adapter) {
        adapters.add(adapter);
    }

    public static void log(String tag, String message) {
        print(Log.DEBUG, tag, message);
    }

    public static void log(Object object) {
        // Logs a null object as the text null with no tag, so each filter uses its configured tag.
        print(Log.DEBUG, null, String.valueOf(object));
    }

    public static Printer withTag(String tag) {
        return new Printer(tag);
    }

    private static void print(int priority, String tag, String message) {
        for (LogFilter adapter : adapters) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    /**
     * Holds a fixed tag for repeated debug calls.
     */
    public static class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            print(Log.DEBUG, tag, message);
        }
    }
}
