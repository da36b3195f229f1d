/*
 * Passes a type code and an optional KeyValue through to TypedData; TYPE_DEFAULT is 0.
 */
package unnamed;

import com.telmeno.core.base.common.TypedData;

public class KeyValueList extends TypedData<KeyValue> {

	public static final int TYPE_DEFAULT = 0;

	public KeyValueList() {
		super();
	}

	public KeyValueList(int type) {
		super(type);
	}

	public KeyValueList(int type, KeyValue data) {
		super(type, data);
	}

}
