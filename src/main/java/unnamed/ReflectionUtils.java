/*
 * Reads fields and finds declared methods through reflection. A missing field or denied access
 * prints the stack trace and yields null, while method lookup throws NoSuchMethodException when
 * nothing matches.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public class ReflectionUtils {
    /**
     * Only fields declared directly on objClass are found, not inherited ones, which is why the
     * class is passed apart from the object. A null result may mean a failed lookup or a field
     * that holds null.
     */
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
            // object may be null only for a static field. For an instance field, a null or
            // non-matching object makes Field.get throw an unchecked exception that is not caught
            // here.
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

    /** 按名字找类中声明的方法; 名字为空 (隐藏的名字) 时按参数类型找 */
    public static Method findDeclaredMethod(Class<?> objClass, String name, Class<?>... types) throws NoSuchMethodException {
        // A null name throws NullPointerException here. A non-empty name needs an exact parameter
        // match, or getDeclaredMethod throws NoSuchMethodException.
        if (!name.isEmpty()) {
            return objClass.getDeclaredMethod(name, types);
        }
        // getDeclaredMethods has no fixed order, so when several methods share these parameter
        // types, which one is returned is not predictable. The types must be the same classes in
        // the same order, and an empty array matches methods with no parameters.
        for (Method method : objClass.getDeclaredMethods()) {
            if (Arrays.equals(method.getParameterTypes(), types)) {
                return method;
            }
        }
        // The message is the class name followed by the types, for example Foo[class
        // java.lang.String].
        throw new NoSuchMethodException(objClass.getName() + Arrays.toString(types));
    }
}
