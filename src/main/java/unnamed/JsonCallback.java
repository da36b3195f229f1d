package unnamed;

import org.json.JSONObject;

/**
 * json 解析 callback
 */
public interface JsonCallback {
    void onData(JSONObject jsonObject);
}
