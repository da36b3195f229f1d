/*
 * Small file helpers: append UTF-8 text to a file, creating missing parent directories; report a
 * file's size; delete a file. Failures are logged as warnings instead of thrown.
 */
package com.telmeno.core.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 文件读写
 */
public final class FileHelper {

    private static final String TAG = "FileHelper";

    private FileHelper() {
    }

    /** 追加写入文本, 目录不存在时创建 */
    public static void writeToFile(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        // mkdirs returns false for a directory that already exists, so existence is checked first.
        // Only a real failure to create the directory skips the write.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.w(TAG, "cannot create " + parent);
            return;
        }
        // The true argument opens the file in append mode, so each call adds to the end.
        // try-with-resources closes the stream even when the write fails.
        try (OutputStream out = new FileOutputStream(file, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "write " + path + ": " + e.getMessage());
        }
    }

    public static long getFileSize(File file) {
        // Returns 0 for null, a missing path or a directory, so 0 does not tell these apart from
        // an empty file.
        return file != null && file.isFile() ? file.length() : 0;
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // A missing file is not an error; only a failed delete of an existing file is logged.
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "cannot delete " + path);
        }
    }
}
