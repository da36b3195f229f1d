package com.telmeno.core.base.services;

/** ServiceLocator under its obfuscated name. */
public final class a {

    private a() {
    }

    public static <T> T a(Class<T> type) {
        return ServiceLocator.getService(type);
    }
}
