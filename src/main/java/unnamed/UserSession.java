/*
 * User data passed to LoginCallback2.onSuccess; fastjson maps each public field to the JSON key in
 * its JSONField annotation, with ctime as a long.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class UserSession {
    @JSONField(name = "userId")
    public String userId;

    @JSONField(name = "phoneId")
    public String phoneId;

    @JSONField(name = "prdId")
    public String prdId;

    @JSONField(name = "accessToken")
    public String accessToken;

    @JSONField(name = "headImgUrl")
    public String headImgUrl;

    @JSONField(name = "ctime")
    public long ctime;

}
