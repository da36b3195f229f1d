/*
 * Event that carries only an int kind, passed to BaseEvent; KIND_A to KIND_C supply the values 1
 * to 3.
 */
package unnamed;

import com.telmeno.core.base.common.BaseEvent;

public class StatusCode extends BaseEvent {
    public static final int KIND_A = 1;
    public static final int KIND_B = 2;
    public static final int KIND_C = 3;

    public StatusCode(int kind) {
        super(kind);
    }
}
