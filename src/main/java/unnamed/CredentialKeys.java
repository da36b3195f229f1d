/*
 * Groups four string constants under the nested ResourceKeys interface. As interface fields they
 * are implicitly public, static and final, and are set once at class initialization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface CredentialKeys {

    interface ResourceKeys {
        String firstKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String secondKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String thirdKey = StringDecoder.decode(new byte[] {}, new byte[] {});
        String fourthKey = StringDecoder.decode(new byte[] {}, new byte[] {});
    }
}
