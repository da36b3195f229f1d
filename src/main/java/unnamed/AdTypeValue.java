/*
 * Integer-valued wrapper over BaseValue with two named type codes, 1 and 2.
 */
package unnamed;

import com.telmeno.core.base.common.BaseValue;

public class AdTypeValue extends BaseValue<Integer> {

    public static final int TYPE_ONE = 1;


    public static final int TYPE_TWO = 2;

    public AdTypeValue(int type) {
        super(type);
    }

}
