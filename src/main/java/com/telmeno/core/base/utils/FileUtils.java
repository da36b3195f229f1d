/*
 * Makes a string usable as a file name, and makes sure a directory exists.
 */
package com.telmeno.core.base.utils;

import java.io.File;

/**
 * 文件名与目录
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** 去掉文件名里不能用的字符 */
    public static String formatFileName(String name) {
        if (name == null) {
            return null;
        }
        // Each backslash, slash, colon, asterisk, question mark, quote, angle bracket, pipe or
        // whitespace character becomes "_". For example, "a b/c" becomes "a_b_c".
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /** 目录不存在时创建 */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        // True when the directory already existed or was created; false when the path is a regular
        // file or creation failed.
        return dir.isDirectory() || dir.mkdirs();
    }
}
