package com.telmeno.core.debug.check;

/**
 * One result of the integration check: what was checked, its state code, and its value.
 * The state code is Integer.MIN_VALUE when the item is unknown to the system.
 */
public class g {

    public final String a;
    public final int b;
    public final String c;

    public g(String name, int state, String value) {
        this.a = name;
        this.b = state;
        this.c = value;
    }
}
