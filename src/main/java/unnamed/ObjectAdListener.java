/*
 * Extends the core IAdListener with one extra callback that delivers a result as an untyped
 * Object.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

public interface ObjectAdListener extends IAdListener {
    void onResult(Object result);
}
