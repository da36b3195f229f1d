/*
 * Compresses strings to bytes and back in two formats: a single-entry zip archive (zip and unzip)
 * and raw Deflater and Inflater data (deflate and inflate). Every string is encoded and decoded
 * with the shared charset constant, so a round trip works only when both sides use it. Empty or
 * null input returns null, and IO or format failures are printed and turned into null.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip压缩/解压缩 工具类
 **/
public class ZipUtils {
    /**
     * Charset name used for every string-to-byte conversion in this class.
     */
    public static final String charset = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 压缩
     */
    public static byte[] zip(String base64) {

        if (TextUtils.isEmpty(base64)) {
            return null;
        }

        byte[] data = null;
        ByteArrayOutputStream baos = null;
        ZipOutputStream zos = null;
        try {
            baos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(baos);
            // The archive holds exactly one entry, named by StringDecoder; unzip ignores the name
            // and reads the first entry.
            zos.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
            zos.write(base64.getBytes(charset));
            zos.closeEntry();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (zos != null) {
                try {
                    // Closing finishes the archive, which is why toByteArray is read only after
                    // this finally block.
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when no IOException occurred, because the catch returns early.
        data = baos.toByteArray();
        return data;
    }

    /**
     * 解压缩
     */
    public static String unzip(byte[] data) {

        if (data == null) {
            return null;
        }

        String base64Data = null;
        ByteArrayOutputStream baos = null;
        ByteArrayInputStream bais = null;
        ZipInputStream zis = null;
        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(data);
            zis = new ZipInputStream(bais);
            // Positions the stream at the first entry; any later entries are never read.
            zis.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            // Copies the entry in 1024-byte chunks until read returns -1.
            while ((offset = zis.read(buffer)) != -1) {
                baos.write(buffer, 0, offset);
            }
            // base64Data stays null if an IOException occurred before this line.
            base64Data = baos.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64Data;
    }

    /**
     * 压缩字节
     *
     * @param compressionLevel 用于指定生成的压缩数据的压缩级别
     *                         Deflater.NO_COMPRESSION：0 (存储模式，也就是不压缩)
     *                         Deflater.BEST_SPEED：1(压缩最快，但数据量最大)
     *                         Deflater.DEFAULT_COMPRESSION：-1(默认方式)
     *                         Deflater.BEST_COMPRESSION：9(压缩率最高，速度最慢)
     * @param nowrap           如果 nowrap 为 ture，则不使用 ZLIB compatibility header 和 compressed data 的 checksum 的压缩格式。
     *                         这样做是为了支持 Deflater 和 Inflater 类实现的兼容压缩
     */
    public static byte[] deflate(String content, int compressionLevel, boolean nowrap) {

        if (TextUtils.isEmpty(content)) {
            return null;
        }

        byte[] result = null;
        try {
            // An unsupported charset name throws UnsupportedEncodingException, which is an
            // IOException and is caught below.
            int inputLen = content.getBytes(charset).length;
            // The buffer size is the input length plus 10 plus a quarter of the input rounded up;
            // for example, 100 input bytes give 135.
            int outputLen = inputLen + 10 + new Double(Math.ceil(inputLen * 0.25F)).intValue();
            byte[] output = new byte[outputLen];
            Deflater compresser = new Deflater(compressionLevel, nowrap);
            compresser.setInput(content.getBytes(charset));
            // finish marks the input as complete, so the single deflate call below can end the
            // stream.
            compresser.finish();
            int totalOut = compresser.deflate(output);
            compresser.end();
            // Trims the buffer to the number of bytes actually written.
            result = Arrays.copyOf(output, totalOut);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 解压缩
     *
     * @param compressionLevel 未使用
     * @param nowrap           如果 nowrap 为 ture，则不使用 ZLIB compatibility header 和 compressed data 的 checksum 的压缩格式。
     *                         这样做是为了支持 Deflater 和 Inflater 类实现的兼容压缩
     */
    public static String inflate(byte[] content, int compressionLevel, boolean nowrap) {

        if (content == null) {
            return null;
        }

        String result = null;
        try {
            // nowrap must match the value used when deflating; otherwise inflate throws, the
            // exception is caught, and the result is null.
            Inflater decompresser = new Inflater(nowrap);
            decompresser.setInput(content);
            byte[] output = new byte[2955];
            ByteArrayOutputStream inflated = new ByteArrayOutputStream();
            int totalInflate;
            // Reads in 2955-byte chunks. inflate returns 0 once the stream is finished or needs
            // more input, which ends the loop.
            while ((totalInflate = decompresser.inflate(output)) > 0) {
                inflated.write(output, 0, totalInflate);
            }
            // Releases the inflater's native resources.
            decompresser.end();
            result = new String(inflated.toByteArray(), charset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
