/*
 * Wraps another AdListener and passes each callback and its argument through unchanged. A null
 * delegate is accepted; every callback checks for it and then does nothing. This makes the class
 * usable as a base where only some callbacks need extra behaviour.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;

public class ForwardingAdListener implements AdListener{
    /**
     * Set once in the constructor and never replaced; it may be null.
     */
    private final AdListener delegate;
    /**
     * The listener reference is stored as given, so callbacks reach that exact object.
     */
    public ForwardingAdListener(AdListener listener) {
        delegate = listener;
    }

    /**
     * The same wrapper instance is handed on; it is not copied or re-wrapped.
     */
    @Override
    public void onAdLoaded(HudongAdWrapper hudongAdWrapper) {
        long tempTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdLoaded(hudongAdWrapper);
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null message is forwarded as null.
     */
    @Override
    public void onAdFailed(String message) {
        long tempTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdFailed(message);
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long tempTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClosed();
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long tempTime = System.currentTimeMillis();
        if (delegate != null) {
            delegate.onAdClicked();
        }
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
