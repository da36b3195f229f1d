/*
 * Event that carries an int kind plus a String code, both handed to BaseEvent<String>.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class TaggedCode extends BaseEvent<String> {
    public static final int KIND_A = 1;

    public TaggedCode(int kind, String code) {
        super(kind, code);
    }
}
