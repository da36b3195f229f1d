/*
 * Supplies the router's JSON serialization service by delegating to fastjson; json2Object funnels
 * into parseObject with the Class as a Type, and init needs no setup.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class FastJsonSerializer implements SerializationService {

    @Override public void init(Context context) {

    }

    @Override public <T> T json2Object(String text, Class<T> clazz) {
        return parseObject(text, clazz);
    }

    @Override public String object2Json(Object instance) {
        return JSON.toJSONString(instance);
    }

    @Override public <T> T parseObject(String input, Type clazz) {
        return JSON.parseObject(input, clazz);
    }
}
