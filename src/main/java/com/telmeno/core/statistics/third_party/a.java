package com.telmeno.core.statistics.third_party;

/** ThirdPartyStats under its obfuscated name. */
public final class a {

    private a() {
    }

    public static ThirdPartyStats a() {
        return ThirdPartyStats.getInstance();
    }
}
