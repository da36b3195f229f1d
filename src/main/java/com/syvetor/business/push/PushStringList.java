/*
 * Specialises TaggedValue to String elements, with constructors that pass straight through to the
 * base class.
 */
package com.syvetor.business.push;

import unnamed.TaggedValue;

public class PushStringList extends TaggedValue<String> {

    public static final int INITIAL_SIZE = 1;

    public PushStringList() {
    }

    public PushStringList(int size) {
        super(size);
    }
}
