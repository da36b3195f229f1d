package com.telmeno.core.base.common;

/**
 * 事件: 类型 + 数据
 */
public class BaseEvent<T> {

    private final int what;
    private final T data;

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }
}
