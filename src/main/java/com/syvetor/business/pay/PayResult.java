/*
 * Splits a raw key/value payment result map into status, result and memo. Each key is compared
 * against a decoded name, and keys that match none of them are ignored. toString joins the three
 * values with decoded labels for display or logging.
 */
package com.syvetor.business.pay;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;

public class PayResult {
    private String result;
    private String status;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // With a null map, all three fields stay null, so every getter returns null.
        if (rawResult == null) {
            return;
        }
        // Each key is compared against the three names, so a field whose key is absent from the
        // map stays null.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(
                    key,
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))) {
                status = rawResult.get(key);
            } else if (TextUtils.equals(
                    key,
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))) {
                memo = rawResult.get(key);
            } else if (TextUtils.equals(
                    key,
                    StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}))) {
                result = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // The order is label, status, label, result, label, memo, closing text. StringBuilder
        // appends a null field as the text "null".
        return new StringBuilder(
            StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}))
                .append(status)
                .append(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}))
                .append(result)
                .append(StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}))
                .append(memo).append(
                        StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}))
                .toString();
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
