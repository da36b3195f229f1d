/*
 * Holds a single shared string constant, decoded once when the interface is initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigConstants {

    String CONFIG_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

}
