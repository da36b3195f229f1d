/*
 * Callback contract for frequency control: checkLimit returns an int verdict for a request,
 * updateRecord reports an ad outcome, and onAdStatus receives status notices.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface FrequencyCallback {
    /**
     * Interface fields are implicitly public static final, so this decoded value is computed once,
     * when the interface is initialized.
     */
    String label= StringDecoder.decode(new byte[]{}, new byte[]{});
    int checkLimit(String kw, String type, String tag, boolean isLocked, boolean enable);
    void updateRecord(String kw, String type, String tag, int targetAd, String adId);
    void onAdStatus(String source, String type, String tag);
}
