package com.telmeno.core.base.common;

/**
 * 消息: 类型 + 数据
 */
public class BaseMessage<T> {

    private final int what;
    private final T data;

    public BaseMessage() {
        this(0, null);
    }

    public BaseMessage(int what) {
        this(what, null);
    }

    public BaseMessage(int what, T data) {
        this.what = what;
        this.data = data;
    }
}
