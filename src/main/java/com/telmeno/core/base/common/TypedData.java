package com.telmeno.core.base.common;

/**
 * 带类型的数据
 */
public class TypedData<T> {

    private final int type;
    private final T data;

    public TypedData() {
        this(0, null);
    }

    public TypedData(int type) {
        this(type, null);
    }

    public TypedData(int type, T data) {
        this.type = type;
        this.data = data;
    }
}
