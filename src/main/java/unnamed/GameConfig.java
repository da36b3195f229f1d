/*
 * Fields that fastjson fills from a game configuration JSON object, with each JSONField annotation
 * naming the JSON key. Keys missing from the JSON leave the Java defaults in place.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class GameConfig {

    @JSONField(name = "pageUrlArraignmentHead")
    public String pageUrlHead;

    @JSONField(name = "gamePageUrl")
    public String gamePageUrl;

    @JSONField(name = "isDelayLoad")
    public boolean delayLoad;

    @JSONField(name = "mainScreenSwitch")
    public boolean mainScreenSwitch;

    @JSONField(name = "isCloseAd")
    public boolean closeAd;

    @JSONField(name = "backAdInterval")
    public int backAdInterval;

    @JSONField(name = "callbackPopIntervalSec")
    public int callbackPopIntervalSec;

}
