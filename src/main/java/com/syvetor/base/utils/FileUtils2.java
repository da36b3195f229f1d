/*
 * Reads and writes text, bytes and bitmaps as files, reads app assets and possibly gzip-compressed
 * byte arrays as text, and creates or recursively empties and deletes files and directories. The
 * readers build one string by joining lines with no separators. The writers call ensureFile before
 * opening a stream, so missing parent directories are created first. Every stream is closed in a
 * finally block through closeQuietly, and errors are printed rather than thrown, so callers get
 * null, false or partial text instead of an exception.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils2 {

    /**
     * Returns null for an empty path or a missing file; otherwise lines are concatenated without
     * separators, so a file holding "a\nb" yields "ab", and a read error yields whatever text was
     * read before it.
     */
    public static String readFile(String filePath) {
        StringBuilder stringBuffer = new StringBuilder();
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            inputReader = new InputStreamReader(new FileInputStream(file));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append(line);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }finally {
            closeQuietly(inputReader);
            closeQuietly(bufReader);
        }
        return stringBuffer.toString();
    }

    /**
     * Null context or empty name gives null, but a missing asset throws inside the try and yields
     * an empty string instead.
     */
    public static String readAsset(Context context, String fileName) {
        if (context == null || (TextUtils.isEmpty(fileName))) {
            return null;
        }
        StringBuilder stringBuffer = new StringBuilder();// 构造一个StringBuilder对象
        String line; // 用来保存每行读取的内容
        InputStreamReader inputReader = null;
        BufferedReader buffReader = null;
        try {
            AssetManager am = context.getResources().getAssets();
            // The asset stream is closed through the wrapping readers in the finally block.
            InputStream is = am.open(fileName);
            inputReader = new InputStreamReader(is);
            buffReader = new BufferedReader(inputReader);
            while ((line = buffReader.readLine()) != null) {
                stringBuffer.append(line);// 将读取的字符串累加存放在缓存中
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(inputReader);
            closeQuietly(buffReader);
        }
        return stringBuffer.toString();
    }

    //gzip 压缩格式的text读取
    public static String readGzipText(byte[] buf) {
        // These lines run before the try block, so a null array or one shorter than two bytes
        // throws to the caller.
        byte[] head = new byte[2];
        head[0] = buf[0];
        head[1] = buf[1];
        // For the gzip magic bytes 0x1f,0x8b: 0x1f<<8 = 0x1f00, OR 0x8b gives 0x1f8b; a negative
        // first byte sign-extends to a negative int and never matches.
        int headInt = ((head[0] << 8) | (head[1] & 0xFF));
        boolean isGzip = (headInt == 0x1f8b);
        StringBuilder stringBuffer = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = new ByteArrayInputStream(buf);
            // Without the gzip header the bytes are read directly as plain text.
            if (isGzip) {
                inputStream = new GZIPInputStream(inputStream);
            }
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream), 1000);
            String line = null;
            while ((line = br.readLine()) != null) {
                stringBuffer.append(line);
            }
            inputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Covers the exception path, where the close inside the try was never reached.
            closeQuietly(inputStream);
        }

        return stringBuffer.toString();
    }

    /**
     * Returns false for an empty path or empty text; isAppend chooses between appending to and
     * overwriting the file.
     */
    public static boolean writeText(String filePath, String text, boolean isAppend) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(text)) {
            return false;
        }

        boolean success = false;
        FileWriter fw = null;
        try {
            // The returned File is not checked here; if creation failed, opening the FileWriter
            // throws and the result stays false.
            ensureFile(filePath);
            fw = new FileWriter(filePath, isAppend);
            fw.write((text));
            success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fw);
        }
        return success;
    }

    /**
     * An empty array passes the check, so the file is created and true returned with nothing
     * written.
     */
    public static boolean writeBytes(byte[] buf, String filePath, boolean isAppend) {
        if (buf == null || TextUtils.isEmpty(filePath)) {
            return false;
        }

        boolean success = false;
        FileOutputStream fos = null;
        try {
            // A null result from ensureFile makes the FileOutputStream constructor throw, which is
            // caught and returns false.
            File file = FileUtils2.ensureFile(filePath);
            fos = new FileOutputStream(file, isAppend);
            fos.write(buf);
            fos.flush();
            success = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return success;
    }

    /**
     * Always overwrites the file; the result is compress's own success flag.
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }

        boolean success = false;
        FileOutputStream fos = null;
        try {
            ensureFile(filePath);
            fos = new FileOutputStream(filePath);
            // Quality 100 is the highest setting for lossy formats.
            success = bitmap.compress(format, 100, fos);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return success;
    }

    /**
     * 创建目录及文件
     * 目录不存在 先创建
     * 文件不存在 再创建文件
     */
    public static File ensureFile(String filePath) {
        // The result stays null unless both creation steps complete without an exception.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = null;
        try {
            File file1 = new File(filePath);
            File parentFile = file1.getParentFile();
            // A path with no parent, such as "a.txt", makes getParentFile return null; the
            // resulting exception is caught and null is returned.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file1.exists()) {
                // createNewFile's result is not checked, so the File is returned even when
                // creation reports false.
                file1.createNewFile();
            }
            file = file1;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return file;
    }

    /**
     * Accepts null and swallows close errors, so finally blocks never throw from closing.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        // Contents are cleared first because File.delete only removes empty directories; for a
        // plain file clearDirectory returns false and the delete still runs.
        try {
            clearDirectory(filePath);
            File myFilePath = new File(filePath);
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false when the path is missing or not a directory; true only when at least one
     * subdirectory was removed, so a directory holding only files is emptied yet still reports
     * false.
     */
    public static boolean clearDirectory(String filepath) {
        int nDeleteCount = 0;
        File file = new File(filepath);
        if (!file.exists()) {
            return false;
        } else {
            if (!file.isDirectory()) {
                return false;
            } else {
                // list can return null on an I/O error; the loop then throws to the caller.
                String[] tempList = file.list();
                File temp = null;

                for (int i = 0; i < tempList.length; ++i) {
                    // Joins child names with exactly one separator: "/d/" + "a" and "/d" + "/" +
                    // "a" both give "/d/a".
                    if (filepath.endsWith(File.separator)) {
                        temp = new File(filepath + tempList[i]);
                    } else {
                        temp = new File(filepath + File.separator + tempList[i]);
                    }

                    if (temp.isFile()) {
                        temp.delete();
                    }

                    if (temp.isDirectory()) {
                        // Each subdirectory is emptied recursively and then removed; the path
                        // joins the base and child name around a StringDecoder.decode result
                        // instead of the separator logic above.
                        clearDirectory(filepath + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                        deleteFile(filepath + StringDecoder.decode(new byte[]{}, new byte[]{}) + tempList[i]);
                        // Only subdirectories are counted; deleted files do not change the return
                        // value.
                        nDeleteCount = nDeleteCount + 1;
                    }
                }
                return nDeleteCount > 0;
            }
        }
    }
}
