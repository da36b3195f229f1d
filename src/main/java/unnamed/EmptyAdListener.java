/*
 * An AdListener whose callbacks all ignore their arguments and return. It can be passed wherever a
 * listener is required but no reaction is wanted.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.hudong_ad.data.HudongAdWrapper;

public class EmptyAdListener implements AdListener {
    /**
     * The wrapper is neither stored nor used, so an ad delivered here is dropped.
     */
    @Override
    public void onAdLoaded(HudongAdWrapper hudongAdWrapper) {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The failure message is discarded; the caller gets no other signal that the request failed.
     */
    @Override
    public void onAdFailed(String message) {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Close and click events are ignored in the same way.
     */
    @Override
    public void onAdClosed() {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long tempTime = System.currentTimeMillis();
        long totalTime = System.currentTimeMillis() - tempTime;
        if(totalTime>1679569561485L){
            System.out.println(totalTime +StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
