/*
 * Decides whether a Runnable should be blocked by handing it to an Interceptor built from the
 * class that AdCoreManager supplies. The instance is cached in a static field after the first
 * successful creation. If creation fails, each later call tries again. A null runnable or a
 * missing interceptor yields false, meaning the runnable is not intercepted.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

/**
 * 主要是对runnable进行拦截
 */
public class RunnableInterceptor {

    /**
     * Stays null until AdCoreManager offers a class that instantiates without error.
     */
    private static Interceptor<Runnable> interceptor;

    public static boolean shouldIntercept(Runnable runnable){
        long startTime = System.currentTimeMillis();
        if( null != runnable){
            if(null == interceptor && null != AdCoreManager.getInstance() && null != AdCoreManager.getInstance().getInterceptorClass()){
                try {
                    // Needs a public no-argument constructor. Any failure, including a class that
                    // is not an Interceptor, is swallowed and leaves the field null.
                    interceptor = (Interceptor) AdCoreManager.getInstance().getInterceptorClass().newInstance();
                }catch (Exception e){}
            }
            if(null != interceptor) {
                boolean retvalue = interceptor.interceptRun(runnable);long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retvalue;} else {
                long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
                return false;
            }
        } else {
            long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1679569561672L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }
}
