/*
 * Builds a GameAccountRegisterRequest from the caller's account fields, serializes it to JSON with
 * fastjson and passes it to the inherited requestData, which posts it to ApiUrls.accountBindUrl
 * using the AdCoreManager context; the outcome reaches the caller only through responseHandler.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

public class AccountRegisterRequest extends PublicKeyJsonRequest<Object> {

    public void register(String account, String password, String realName, String authCode, ResponseCallback<Object> responseHandler) {
        long t=System.currentTimeMillis();
        GameAccountRegisterRequest params = new GameAccountRegisterRequest();
        // The authCode argument is stored in the ID card field rather than in a field of its own.
        params.setIdcard(authCode);
        params.setPassword(password);
        params.setRealname(realName);
        params.setUserName(account);

        String param = JSON.toJSONString(params);
        requestData(AdCoreManager.getContext(),ApiUrls.accountBindUrl, param, responseHandler);
        t=System.currentTimeMillis()-t;
        if (t>1679569561298L){
            System.out.println(t+com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
