/*
 * A fastjson PropertyFilter that keeps a property only when a field of that name is declared on
 * the given type or on one of its superclasses below Object.
 */
package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/**
 * 序列化统计事件时只输出类 (及其父类) 声明的字段, 不输出由 getter 算出的属性
 */
public class JsonFieldFilter implements PropertyFilter {

    private final Class<?> type;

    public JsonFieldFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        // Walks up the hierarchy on every call, so a name declared only on a parent still passes,
        // while getter-only names return false.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
