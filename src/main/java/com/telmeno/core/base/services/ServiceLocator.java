/*
 * A process-wide registry that maps an interface class to its implementation. Registering null
 * removes the entry, and a lookup returns null when nothing is registered.
 */
package com.telmeno.core.base.services;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SDK 各模块的服务: 模块初始化时按接口类型登记实现, 使用处按接口类型取
 */
public final class ServiceLocator {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceLocator() {
    }

    public static <T> void register(Class<T> type, T impl) {
        if (impl == null) {
            SERVICES.remove(type);
        } else {
            SERVICES.put(type, impl);
        }
    }

    public static <T> T getService(Class<T> type) {
        // type.cast returns a typed result, and register's generic signature ensures that only
        // values of the key's type are stored.
        return type.cast(SERVICES.get(type));
    }
}
