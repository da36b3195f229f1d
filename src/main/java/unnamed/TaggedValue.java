/*
 * Generic container that pairs a mutable integer type tag with a mutable payload; subclasses add
 * named tag constants.
 */
package unnamed;

/**
 * 带类型标识的数据项
 *
 * @param <T> 数据类型
 */
public class TaggedValue<T> {
    protected int type;
    protected T data;

    public TaggedValue() {
    }

    public TaggedValue(int type) {
        // The data is null when only a type is given.
        this(type, null);
    }

    public TaggedValue(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
