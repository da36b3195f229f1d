package com.telmeno.core.debug.check;

/**
 * One result of the integration check: what was checked, its state code, and its value.
 * The state code is Integer.MIN_VALUE when the item is unknown to the system.
 */
public class CheckItem {

    public final String name;
    public final int state;
    public final String value;

    public CheckItem(String name, int state, String value) {
        this.name = name;
        this.state = state;
        this.value = value;
    }
}
