/*
 * fastjson-mapped record holding a first day, a first time and a last letter value.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class LetterRecord {

    @JSONField(name = "firstDay")
    public Integer firstDay;

    @JSONField(name = "firstTime")
    public Integer firstTime;

    @JSONField(name = "lastLetter")
    public String lastLetter;
}
