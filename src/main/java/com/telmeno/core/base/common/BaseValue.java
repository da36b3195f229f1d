package com.telmeno.core.base.common;

/**
 * 一个值
 */
public class BaseValue<T> {

    private final T value;

    public BaseValue(T value) {
        this.value = value;
    }
}
