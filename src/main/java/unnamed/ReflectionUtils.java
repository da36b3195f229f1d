package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class ReflectionUtils {
    public static Object getFieldValue(Object object, Class<?> objClass, String name) {
        long methodStart = System.currentTimeMillis();
        Field field = null;
        Object value = null;
        if (objClass == null) {
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1679569563385L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            field = objClass.getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(object);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1679569563385L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1679569563385L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1679569563385L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
