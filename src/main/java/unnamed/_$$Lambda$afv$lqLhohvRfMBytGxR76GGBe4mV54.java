/*
 * Runnable that captures twelve values at construction. When run, it passes them unchanged and in
 * the same order to CoinRepository's static _lambda$lqLhohvRfMBytGxR76GGBe4mV54 method. The call
 * can therefore be handed to a thread or queue and executed later with the values already fixed.
 */
package unnamed;

import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;

public final class _$$Lambda$afv$lqLhohvRfMBytGxR76GGBe4mV54 implements Runnable {
    public final CoinRepository f$0;
    public final String f$1;
    public final int f$2;
    public final Double f$3;
    public final String f$4;
    public final double f$5;
    public final String f$6;
    public final String f$7;
    public final String f$8;
    public final String f$9;
    public final CallBackErrorListener f$10;
    public final CallBackListener f$11;

    /**
     * The fields are public and final. The boxed Double may be null and is forwarded as is, unlike
     * the primitive double held in f$5.
     */
    public _$$Lambda$afv$lqLhohvRfMBytGxR76GGBe4mV54(CoinRepository coinRepository, String str, int i, Double d, String str2, double d2, String str3, String str4, String str5, String str6, CallBackErrorListener callBackErrorListener, CallBackListener callBackListener) {
        this.f$0 = coinRepository;
        this.f$1 = str;
        this.f$2 = i;
        this.f$3 = d;
        this.f$4 = str2;
        this.f$5 = d2;
        this.f$6 = str3;
        this.f$7 = str4;
        this.f$8 = str5;
        this.f$9 = str6;
        this.f$10 = callBackErrorListener;
        this.f$11 = callBackListener;
    }

    @Override
    public final void run() {
        CoinRepository._lambda$lqLhohvRfMBytGxR76GGBe4mV54(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11);
    }
}
