/*
 * Contract for starting a login from a Context and a from string, reporting through a
 * LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.syvetor.business.router.account.other.LoginCallback;

public interface CallbackLoginService {

    void loginWithCallback(String from, Context context,
                           LoginCallback loginCallback);

}
