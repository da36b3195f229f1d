/*
 * Callback contract that receives either a user info bean or a plain text message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface AccountListener {
    void onUserInfo(UserInfoBean data);
    void onMessage(String content);
}
