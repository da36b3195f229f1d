/*
 * Converts a string by passing it unchanged to PayloadCodec.decodeText and returning that result,
 * with no handling of its own.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringConverter {
  public static String convert(String b64) {
    long currentTimeMillis = System.currentTimeMillis();
    String converted = PayloadCodec.decodeText(b64);
    long l = System.currentTimeMillis() - currentTimeMillis;
    if (l > 1679569561277L) {
      System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return converted;
  }
}
