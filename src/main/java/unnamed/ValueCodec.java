/*
 * Reversible string codec: encode turns the UTF-8 bytes into URL-safe Base64 without line breaks
 * and decode reverses it, and null maps to an empty string both ways.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 可逆的文本编码，用于展示与回填设备标识
 */
public class ValueCodec {

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * @return 解码后的文本，输入无效时为空串
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            // The input is trimmed first, and malformed Base64 yields the empty string instead of
            // an exception.
            return new String(Base64.decode(encoded.trim(), Base64.URL_SAFE | Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
