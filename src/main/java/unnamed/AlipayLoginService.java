/*
 * Contract for Alipay login and unbinding, each reporting its result through an
 * AlipayAuthCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

public interface AlipayLoginService {

    void loginWithAlipay(Context context, AlipayAuthCallback listener);

    void unbindAlipay(Context context, AlipayAuthCallback listener);

}
