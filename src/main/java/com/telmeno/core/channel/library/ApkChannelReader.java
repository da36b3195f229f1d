/*
 * Finds the end-of-central-directory record by scanning backwards from the end of the APK, and
 * returns that record's comment as trimmed UTF-8. A missing APK, an I/O error or no matching
 * record each give an empty string.
 */
package com.telmeno.core.channel.library;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/** The SDK's channel reader: the channel written as the comment of the installed APK's zip. */
public final class ApkChannelReader {

    private static final String TAG = "ChannelLibrary";
    /** zip 结尾记录: 签名 (4) ... 注释长度 (2) 在偏移 20, 注释在偏移 22 */
    private static final int END_OF_CENTRAL_DIR_SIGNATURE = 0x06054b50;
    private static final int END_OF_CENTRAL_DIR_SIZE = 22;
    /**
     * 22 is the fixed record size and 65535 the largest comment, so the record can start no
     * earlier than length minus 22 minus 65535.
     */
    private static final int MAX_COMMENT_LENGTH = 0xffff;

    private ApkChannelReader() {
    }

    public static String readChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (TextUtils.isEmpty(apkPath) || !new File(apkPath).isFile()) {
            return "";
        }
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            return readZipComment(apk).trim();
        } catch (IOException e) {
            Log.w(TAG, "read channel: " + e.getMessage());
            return "";
        }
    }

    private static String readZipComment(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        // The lower bound is clamped to 0 for files smaller than that window.
        long lowest = Math.max(0, length - END_OF_CENTRAL_DIR_SIZE - MAX_COMMENT_LENGTH);
        // Scanning starts at the latest possible record start and moves backwards, so the record
        // closest to the end is checked first.
        for (long offset = length - END_OF_CENTRAL_DIR_SIZE; offset >= lowest; offset--) {
            apk.seek(offset);
            // Zip fields are little-endian while RandomAccessFile reads big-endian, hence the
            // reverseBytes calls.
            if (Integer.reverseBytes(apk.readInt()) != END_OF_CENTRAL_DIR_SIGNATURE) {
                continue;
            }
            apk.seek(offset + 20);
            // Masking with 0xffff keeps the length unsigned, so lengths above 32767 do not turn
            // negative.
            int commentLength = Short.reverseBytes(apk.readShort()) & 0xffff;
            // A match counts only when its comment ends exactly at the end of the file; stray
            // signature bytes elsewhere fail this. Example: a 1000-byte file with a 10-byte
            // comment has its record at offset 968.
            if (offset + END_OF_CENTRAL_DIR_SIZE + commentLength != length) {
                continue;
            }
            byte[] comment = new byte[commentLength];
            // readShort left the file pointer at offset + 22, which is where the comment starts.
            apk.readFully(comment);
            return new String(comment, StandardCharsets.UTF_8);
        }
        return "";
    }
}
