package unnamed;

/**
 * 登录回调接口
 */
public interface LoginCallback2 {

    /**
     * 登陆成功回调
     *
     * @param userInfo
     */
    void onSuccess(UserSession userInfo);

    /**
     * 登陆失败回调
     *
     * @param errMsg
     */
    void onFailure(String errMsg);
}
