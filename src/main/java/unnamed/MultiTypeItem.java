/*
 * TaggedValue variant with two named type tags, 0 and 1; its constructors simply forward to the
 * base class.
 */
package unnamed;

public class MultiTypeItem extends TaggedValue {
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;

    public MultiTypeItem() {
    }

    public MultiTypeItem(int type) {
        super(type);
    }

    public MultiTypeItem(int type, Object data) {
        super(type, data);
    }
}
