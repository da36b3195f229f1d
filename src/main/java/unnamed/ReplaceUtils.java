/*
 * Substitutes app-specific values into text: a channel id for one placeholder pattern, and the app
 * label for a package-name pattern, both applied as regular expressions through replaceAll.
 * getChannelId works out the channel id from the SDK's configured channel, its current channel and
 * decoded defaults, then keeps it in cachedChannelId for later calls. The app label is kept in
 * cachedPackageName after the first lookup. mapCodeToValue and isInRange14000 sort numeric channel
 * codes into fixed ranges.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;

public class ReplaceUtils {
    /**
     * Public and mutable, so outside code can preset or clear it; a null or empty value makes the
     * next getChannelId call work it out again.
     */
    public static String cachedChannelId;
    /**
     * Used as a regular expression by replaceAll, not as literal text.
     */
    public static final String placeholderPattern = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Holds the app label returned by AppUtils2.getAppLabel, not the package name.
     */
    private static String cachedPackageName;
    public static final String packageNamePattern = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Result strings that mapCodeToValue returns for the code ranges their names refer to;
     * valueLow covers -1 to 1499.
     */
    public static String value15100 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value14000 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value15000 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String valueLow = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String value17400 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void replaceInTextView(TextView textView) {
        long nanoTime = System.currentTimeMillis();
        if (textView == null) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561686L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        CharSequence cs = textView.getText();
        // Only a plain String is rewritten; any other CharSequence, such as a Spanned, is left as
        // it is.
        if (cs instanceof String) {
            textView.setText(((String) cs).replaceAll(placeholderPattern, getChannelId()));
        }
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561686L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String replaceInString(String source) {
        long nanoTime = System.currentTimeMillis();
        // Null or empty input comes back exactly as given.
        if (TextUtils.isEmpty(source)) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561686L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
        String replaceResult = source.replaceAll(placeholderPattern, getChannelId());
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561686L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceResult;
    }

    public static String getChannelId() {
        long nanoTime = System.currentTimeMillis();
        // Once a non-empty id is stored, the SDK is not asked again unless the field is reset.
        if (!TextUtils.isEmpty(cachedChannelId)) {
            String result = cachedChannelId;
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561686L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        String channelId = com.telmeno.core.adcore.core.AdCoreSdk.getCurrentChannel();
        // Precedence: a non-empty id from the SDK instance wins; otherwise, if the current channel
        // equals one decoded value, a second decoded value is used; otherwise this decoded default
        // stays.
        String defaultChannelId = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        String configChannelId;
        // getInstance() can return null, and the config id then counts as empty.
        if (com.telmeno.core.adcore.core.AdCoreSdk.getInstance() != null) {
            configChannelId = com.telmeno.core.adcore.core.AdCoreSdk.getInstance().getChannelId();
        } else {
            configChannelId = "";
        }
        if (!TextUtils.isEmpty(configChannelId)) {
            defaultChannelId = configChannelId;
        } else if (com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelId)) {
            defaultChannelId = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // If the chosen value is non-empty, later calls return it even after the SDK instance or
        // its channel changes.
        cachedChannelId = defaultChannelId;
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561686L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return defaultChannelId;
    }

    public static String replacePackageName(Context context, String source) {
        long nanoTime = System.currentTimeMillis();
        // A null context or empty source returns source unchanged and leaves the label cache
        // unfilled.
        if (context == null || TextUtils.isEmpty(source)) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561686L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }
        // The label is looked up once; if the lookup yields an empty label, it is repeated on the
        // next call.
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = AppUtils2.getAppLabel(context, context.getPackageName());
        }
        String replaceResult = source.replaceAll(packageNamePattern, cachedPackageName);
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561686L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return replaceResult;
    }

    /**
     * Examples: "14230" becomes value14000, "15050" becomes value15000 and "0" becomes valueLow.
     * "16000" comes back unchanged, and so does "abc", after its NumberFormatException is printed.
     * Null or blank input is also returned unchanged.
     */
    public static String mapCodeToValue(String code) {
        long nanoTime = System.currentTimeMillis();
        if (!StringUtils.isTrimEmpty(code)) {
            try {
                // parseInt does not trim, so " 15000 " passes the isTrimEmpty check but fails to
                // parse and is returned unchanged.
                int codeInt = Integer.parseInt(code);
                // The ranges do not overlap, so their order does not change the result; codes in
                // the gaps, such as 1500 to 13999 or 14500 to 14999, keep their original text.
                if (14000 <= codeInt && codeInt <= 14499) {
                    code = value14000;
                } else if (15100 <= codeInt && codeInt <= 15999) {
                    code = value15100;
                } else if (-1 <= codeInt && codeInt <= 1499) {
                    code = valueLow;
                } else if (15000 <= codeInt && codeInt <= 15099) {
                    code = value15000;
                } else if (17400 <= codeInt && codeInt <= 17499) {
                    code = value17400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561686L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * Reads the current channel on every call, without the cachedChannelId used by getChannelId,
     * and tests it against the same 14000 to 14499 range as mapCodeToValue.
     */
    public static boolean isInRange14000() {
        long nanoTime = System.currentTimeMillis();
        int channelId;
        try {
            // Integer.valueOf throws NumberFormatException for a null or non-numeric channel, and
            // the method then returns false.
            channelId = Integer.valueOf(com.telmeno.core.adcore.core.AdCoreSdk.getCurrentChannel());
        } catch (NumberFormatException e) {
            long waste = System.currentTimeMillis() - nanoTime;
            if (waste > 1679569561686L) {
                System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        boolean value = 14000 <= channelId && channelId <= 14499;
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561686L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
