/*
 * Same constructors on raw TypedData, carrying an optional String, with TYPE_DEFAULT 0.
 */
package unnamed;

import com.telmeno.core.base.common.TypedData;

public class StringList extends TypedData {

	public static final int TYPE_DEFAULT = 0;

	public StringList() {
		super();
	}

	public StringList(int type) {
		super(type);
	}

	public StringList(int type, String data) {
		super(type, data);
	}

}
