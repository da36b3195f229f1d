/*
 * Pulls a substring out of text by locating a start flag and an end flag, with a fallback end flag
 * and an open-ended case when no end is usable. It returns null when the start flag is absent.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class TextExtractUtils {
    /**
     * Content always begins 6 characters after where the start flag begins, whatever the flag's
     * length; e.g. a start at 10 and end at 40 return substring(16, 40). A null input throws.
     */
    public static String extractContent(String original) {
        // 查找起始标志
        String startFlag = StringDecoder.decode(new byte[]{}, new byte[]{});

        // 找到起始标志的位置
        int startIndex = original.indexOf(startFlag);

        // 判断起始标志是否存在
        if (startIndex != -1) {
            // 查找结束标志
            String endFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Searched from the beginning of the text, not after the start flag, so an end flag
            // that appears earlier sends control to the fallback.
            int endIndex = original.indexOf(endFlag);
            // 判断结束标志是否存在
            if (endIndex != -1) {
                // 判断起始标志是否在结束标志之前（内容从起始位置后第6个字符开始）
                if (startIndex + 6 < endIndex) {
                    // 截取两个标志之间的内容
                    return original.substring(startIndex + 6, endIndex);
                } else {
                    // 找到最后一个备用结束标志的位置
                    String fallbackFlag = StringDecoder.decode(new byte[]{}, new byte[]{});
                    // The last occurrence is used, so the widest span after the start is taken; it
                    // must also lie beyond start plus 6.
                    int lastFallbackIndex = original.lastIndexOf(fallbackFlag);
                    // 截取起始标志到最后一个备用结束标志之间的内容
                    if (lastFallbackIndex != -1 && startIndex + 6 < lastFallbackIndex) {
                        return original.substring(startIndex + 6, lastFallbackIndex);
                    }
                }
            }
            // 截取从起始标志到结尾的内容
            return original.substring(startIndex + 6);
        }

        return null;
    }
}
