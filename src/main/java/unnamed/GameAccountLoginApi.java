/*
 * Game-account login calls that serialise a GameAccountLoginRequest with fastjson and post it to
 * the game login URL. The request text is encrypted by the public-key request class, and the reply
 * is parsed into GameAccountLoginResponse without decryption.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class GameAccountLoginApi extends PublicKeyJsonRequest<GameAccountLoginResponse> {
    /**
     * Fills the request as (userId, token, null), with the third slot left empty.
     */
    public void loginWithAccount(String userId, String token, RequestCallback<GameAccountLoginResponse> listener) {
        long _st = System.currentTimeMillis();
        GameAccountLoginRequest request = new GameAccountLoginRequest(userId, token, null);
        String content = JSON.toJSONString(request);
        requestData(AdCoreManager.getContext(), ApiUrls.gameAccountLoginUrl, content, listener);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561297L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Here the token takes the first slot, the slot that holds userId in loginWithAccount, and
     * openId takes the third.
     */
    public void loginWithToken(String token, String openId, RequestCallback<GameAccountLoginResponse> listener) {
        long _st = System.currentTimeMillis();
        GameAccountLoginRequest request = new GameAccountLoginRequest(token, null, openId);
        String content = JSON.toJSONString(request);
        requestData(AdCoreManager.getContext(), ApiUrls.gameAccountLoginUrl, content, listener);
        long _et = System.currentTimeMillis() - _st;
        if (_et > 1679569561297L) {
            System.out.println(_et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
