/*
 * Reports whether a debug mode is on by reading a decoded key from PropertyStore, with a decoded
 * fallback, and comparing it to a decoded expected value.
 */
package com.syvetor.main.debug;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;

import java.util.Objects;

public class DebugFlags {

    public static boolean isDebugFlagOn() {
        return Objects.equals(PropertyStore.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
