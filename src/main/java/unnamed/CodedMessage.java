/*
 * Message subclass that passes an optional code and extra payload straight to BaseMessage and
 * defines mode constants 1 to 3.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

public class CodedMessage extends BaseMessage {

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    public CodedMessage() {
        super();
    }

    public CodedMessage(int code) {
        super(code);
    }

    public CodedMessage(int code, Object extra) {
        super(code, extra);
    }
}
