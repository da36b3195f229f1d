/*
 * Message subclass with an Object payload. Its constructors hand a type and optional extra to
 * BaseMessage, and it defines state constants 0 to 2 for idle, running and finished.
 */
package unnamed;

import com.telmeno.core.base.common.BaseMessage;

public class TypedMessage extends BaseMessage<Object> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISHED = 2;

    public TypedMessage(int type) {
        super(type);
    }

    public TypedMessage(int type, Object extra) {
        super(type, extra);
    }
}
