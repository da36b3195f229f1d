/*
 * Stores one JSON object in a PreferenceStore as its string form and rebuilds it on read. Writes
 * serialize with toString, and reads parse the stored text back.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json对象缓存
 */
public class JsonCache {

    private final PreferenceStore cache = new PreferenceStore(AdCoreManager.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public JSONObject getCachedJson() {
        long time = System.currentTimeMillis();
        String jsonStr = this.cache.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject result = null;
        // An empty or missing stored string yields a new empty JSONObject rather than null.
        if (TextUtils.isEmpty(jsonStr)) {
            result = new JSONObject();
        } else {
            try {
                result = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561765L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    public void setCachedJson(JSONObject value) {
        long time = System.currentTimeMillis();
        // value must be non-null, since toString is called on it; a null argument throws
        // NullPointerException.
        this.cache.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value.toString());
        long elapsed=System.currentTimeMillis()-time;if(elapsed>1679569561765L){System.out.println(elapsed+StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
