/*
 * Returns the MMKV instance that MmkvUtils.getMmkv gives for the passed id, unchanged. It prints
 * the elapsed time only when that exceeds a constant threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import com.tencent.mmkv.MMKV;

import java.io.PrintStream;

public class MmkvHelper {
    public static MMKV getMmkv(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        MMKV mmkv = com.telmeno.core.base.utils.MmkvUtils.getMmkv(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1679569561686L) {
            PrintStream printStream = System.out;
            printStream.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
}
