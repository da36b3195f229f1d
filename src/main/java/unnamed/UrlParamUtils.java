/*
 * Edits URL query strings. appendOrReplaceParams splits the given parameters into two groups: keys
 * the URL already has with a non-empty value are rewritten in place by replaceQueryParam's regex,
 * and all others are appended with Uri.Builder afterwards. fillPlaceholder is a separate, literal
 * text substitution.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {
    public static String appendOrReplaceParams(String url, Map<String, String> params) {
        long nanoTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> toAppendParams = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // A key that is present with an empty value counts as missing, so it is appended again
            // instead of replaced, and the URL then has two entries for it.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                toAppendParams.put(key, entry.getValue());
            } else {
                // url is reassigned on each pass, so later replacements work on the already
                // rewritten string.
                url = replaceQueryParam(url, key, entry.getValue());
            }
        }
        // The URL is parsed again because the replacements above may have changed it.
        if (toAppendParams.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            // A HashMap has no fixed order, so the appended parameters may appear in any order.
            for (Map.Entry<String, String> entry : toAppendParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.toString();
        }
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    private static String replaceQueryParam(String url, String param, String value) {
        long nanoTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param)) {
            // Pattern.quote and Matcher.quoteReplacement make regex characters in the key and
            // value count literally; every match in the URL is replaced.
            url = url.replaceAll(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + Pattern.quote(param) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Matcher.quoteReplacement(param) + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + Matcher.quoteReplacement(value));
        }
        long waste = System.currentTimeMillis() - nanoTime;
        if (waste > 1679569561687L) {
            System.out.println(waste + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    /** 把地址里的占位符换成值; 占位符为空 (隐藏) 时地址不变 */
    public static String fillPlaceholder(String url, String placeholder, String value) {
        // String.replace is literal and changes every occurrence; with a non-empty placeholder, a
        // null url or value throws NullPointerException.
        return TextUtils.isEmpty(placeholder) ? url : url.replace(placeholder, value);
    }
}
