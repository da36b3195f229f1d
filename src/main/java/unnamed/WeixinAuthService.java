/*
 * Contract for Weixin login and logout, each reporting outcomes through a PageCallback.
 */
package unnamed;

import android.content.Context;

public interface WeixinAuthService {

    void loginWithWeixin(Context context, PageCallback pageCallback);

    void logoutWeixin(Context context, PageCallback pageCallback);

}
