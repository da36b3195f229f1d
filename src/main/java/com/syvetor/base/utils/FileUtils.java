/*
 * Reads text files into strings and extracts file names from paths. It also saves a bitmap to
 * disk, registers the image with the media store, asks the media scanner to index it, and can show
 * a toast with the outcome.
 */
package com.syvetor.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 文件读取与图片保存到相册
 */
public class FileUtils {

    public static String readFileToString(String filePath) {
        File file = new File(filePath);
        // Missing paths and directories yield null rather than an empty string.
        if (!file.isFile()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are rejoined with single newlines, so trailing newlines and CRLF endings
                // are lost; for example "a\r\nb\n" comes back as "a\nb". Bytes are decoded with
                // the platform default charset.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any read error discards the partial text and returns null.
            return null;
        }
        return builder.toString();
    }

    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        return new File(filePath).getName();
    }

    /**
     * 保存图片到 filePath 并加入系统相册
     */
    public static void saveImageToGallery(Context context, Bitmap bitmap, boolean showToast, String filePath,
                                          String fileName, Bitmap.CompressFormat format) {
        // Gallery registration runs only when the write succeeded; a failed save goes straight to
        // the toast.
        boolean success = FileUtils2.saveBitmap(bitmap, filePath, format);
        if (success) {
            try {
                ContentResolver resolver = context.getContentResolver();
                MediaStore.Images.Media.insertImage(resolver, filePath, fileName, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        }
        if (showToast) {
            // The toast text depends on the save result, not on whether the media-store insert
            // succeeded.
            ToastUtils.showToast(context, success ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
