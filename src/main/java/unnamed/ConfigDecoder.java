/*
 * Decrypts a JSON object whose values are RSA-encrypted strings, using one private key held by the
 * class. decodeConfigMap sends each value through decryptConfig and parseEntryFields, giving every
 * key a list of four strings or an empty list. saveDecodedConfig runs only in debug mode: it swaps
 * each value for its decrypted JSON object and writes the result to the info log. JSON errors are
 * printed and never rethrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigDecoder {

    /**
     * Key given to RSAUtils.decryptByPrivate for every value this class decrypts. It is fixed when
     * the class loads.
     */
    private static final String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 逐个解密各键对应的配置，返回键到字段列表的映射
    public static Map<String, List<String>> decodeConfigMap(String configEncrypt) {

        long startTimeMs = System.currentTimeMillis();

        // Returned on every path, including after a parse failure.
        Map<String, List<String>> configMap = new HashMap<>();
        if (TextUtils.isEmpty(configEncrypt)) {
            // 耗时统计（阈值极大，实际不会输出）
            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return configMap;
        }

        // 获取各个配置信息
        try {
            // Only this top-level parse can throw JSONException here, because optString,
            // decryptConfig and parseEntryFields do not. Malformed input therefore gives an empty
            // map.
            JSONObject topObj = new JSONObject(configEncrypt);
            for (Iterator<String> it = topObj.keys(); it.hasNext();) {
                String sspTag = it.next();
                // Keys come from keys(), so a value is empty only if it really is an empty string.
                // In that case decryption is skipped and the key gets an empty list.
                String ssp = topObj.optString (sspTag);
                List<String> contentList = new ArrayList<>();
                if (!TextUtils.isEmpty(ssp)) {
                    String tagContent = decryptConfig(ssp);
                    if (!TextUtils.isEmpty(tagContent)) {
                        contentList.addAll(parseEntryFields(tagContent));
                    }
                }

                // 存入（解密失败或为空时存入空列表）
                configMap.put(sspTag, contentList);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return configMap;
    }

    /**
     * Wraps RSAUtils.decryptByPrivate with the class key and passes its result back unchanged.
     * decodeConfigMap checks that result for emptiness, while saveDecodedConfig parses it directly
     * as JSON.
     */
    public static String decryptConfig(String configEncrypt) {

        long startTimeMs = System.currentTimeMillis();

        // 使用私钥进行RSA解密
        String appInfoDecrypt = RSAUtils.decryptByPrivate(configEncrypt, privateKey);

        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appInfoDecrypt;
    }

    // 将解密后的JSON解析为四个字段组成的列表
    private static List<String> parseEntryFields(String app) {

        long startTimeMs = System.currentTimeMillis();

        // Holds either all four fields or nothing. The list stays empty when the text is not a
        // JSON object, and otherwise positions 0 and 1 hold the first id and key pair and
        // positions 2 and 3 the second.
        List<String> appInfoList = new ArrayList<>();
        try {
            JSONObject entry = new JSONObject(app);
            // 依次读取四个字段，缺失时为空字符串
            String AppId = entry.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String AppKey = entry.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String AppId1 = entry.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String AppKey1 = entry.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            appInfoList.add(AppId);
            appInfoList.add(AppKey);
            appInfoList.add(AppId1);
            appInfoList.add(AppKey1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appInfoList;
    }


    /**
     * Nothing is stored or returned. The decoded object reaches only AppLog.logInfo, and an empty
     * input produces only a warning.
     */
    public static void saveDecodedConfig(String configEncrypt) {

        long startTimeMs = System.currentTimeMillis();

        // Outside debug mode it returns before reading the input, so no decryption takes place.
        if (!AdCoreManager.isDebug()) {
            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (TextUtils.isEmpty(configEncrypt)) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

            long endTimeMs = System.currentTimeMillis();
            long deltaTimeMs = endTimeMs-startTimeMs;
            if (deltaTimeMs>1679569561521L) {
                System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject val = null;
        try {

            val = new JSONObject(configEncrypt);
            for (Iterator<String> it = val.keys(); it.hasNext();) {
                String sspTag = it.next();
                String ssp = val.optString (sspTag);

                // Empty values appear unchanged in the logged object.
                if (TextUtils.isEmpty(ssp)) {
                    continue;
                }

                // 同样用RSA解密，替换为解密后的对象
                String tag = decryptConfig(ssp);
                // If the decrypted text is not a JSON object, the JSONException jumps to the catch
                // below.
                val.put (sspTag, new JSONObject(tag));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // 初始化
            val = new JSONObject();
        }

        String decodeApps = val.toString();

        AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + decodeApps);

        long endTimeMs = System.currentTimeMillis();
        long deltaTimeMs = endTimeMs-startTimeMs;
        if (deltaTimeMs>1679569561521L) {
            System.out.println( deltaTimeMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
