/*
 * TaggedValue subtype with one named tag, TYPE_ONE, and a constructor that takes only a type.
 */
package unnamed;

public class TypedItem extends TaggedValue {
    public static final int TYPE_ONE = 1;
    public TypedItem(int type) {
        super(type);
    }
}
