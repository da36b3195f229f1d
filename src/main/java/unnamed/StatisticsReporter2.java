/*
 * Static forwarding layer that passes ad-event calls to the RuleManager singleton with the
 * arguments unchanged. reportBatch passes the three counts and the rule list to configure,
 * recordEventResult returns check's integer result as is, reportEvent forwards a status event to
 * onAdStatus, and reportEventWithCode passes the event with its code and message to removePending.
 * It holds no state of its own, so its behaviour depends on RuleManager.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class StatisticsReporter2 {

    public static void reportBatch(int daily, int content, int minute, List<String> rules) {
        long currentTimeMillis = System.currentTimeMillis();
        RuleManager.getInstance().configure(daily, content, minute, rules);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The returned int comes straight from RuleManager.check and is defined there; this method
     * adds no mapping or default of its own.
     */
    public static int recordEventResult(String event, String source, String adId, boolean impressionCost,
                                        boolean clickCost) {
        long currentTimeMillis = System.currentTimeMillis();
        int rst = RuleManager.getInstance().check(event, source, adId, impressionCost, clickCost);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return rst;
    }

    public static void reportEvent(String event, String source, String adId) {
        long currentTimeMillis = System.currentTimeMillis();
        RuleManager.getInstance().onAdStatus(event, source, adId);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * By the code, this method only calls removePending with the code and message and reports
     * nothing itself.
     */
    public static void reportEventWithCode(String event, String source, String adId, int code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        RuleManager.getInstance().removePending(event, source, adId, code, msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1679569561524L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
