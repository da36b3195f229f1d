/*
 * Item whose data is expected to be a JSON string, with sixteen numeric type constants; getCode
 * pulls a nested integer out of that string.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需要Json的item
 **/
public class JsonTypedItem extends TaggedValue {

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_13 = 13;
    public static final int TYPE_14 = 14;
    public static final int TYPE_15 = 15;
    public static final int TYPE_16 = 16;

    public JsonTypedItem() {
    }

    public JsonTypedItem(int type) {
        super(type);
    }

    public JsonTypedItem(int type, Object data) {
        super(type, data);
    }

    /**
     * Parses the data as a JSON object, takes the nested object under one decoded key and reads an
     * integer under another. A missing key, a non-integer value or malformed text throws
     * JSONException, which is logged and turns into a null result.
     */
    public Integer getCode() {
        try {
            JSONObject obj = new JSONObject((String) getData());
            obj = obj.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (obj == null) {
                return null;
            }
            return obj.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
