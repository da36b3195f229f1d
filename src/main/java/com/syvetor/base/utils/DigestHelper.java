/*
 * Computes hex-encoded digests of a file's contents or a string's bytes, using an algorithm whose
 * name comes from StringDecoder. digestFile memory-maps the file and formats the digest through
 * BigInteger, while digest2 renders each digest byte through bytesToHex and the shared hexDigits
 * table. Both print the stack trace of any exception and then return null.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class DigestHelper {
    /**
     * Holds sixteen entries, indexed by nibble values 0 to 15, which byteToHex uses to look up
     * each hex digit.
     */
    private static final String[] hexDigits = { StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}) };

    /**
     * 数字指纹：摘要算法
     */
    public static String digestFile(File f) {
        FileInputStream inputStream = null;
        String digest = null;
        try {
            inputStream = new FileInputStream(f);
            // Maps the range from 0 to f.length(), so a single update call hashes the whole file.
            MappedByteBuffer byteBuffer = inputStream.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, f.length());
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            messageDigest.update(byteBuffer);

            // Signum 1 reads the digest as non-negative, so a leading byte such as 0xF0 produces
            // no minus sign.
            BigInteger bi = new BigInteger(1, messageDigest.digest());

            // Uses a width of twice the digest length with zero padding, so leading zero bytes are
            // kept; a 16-byte digest gives the format "%032x".
            digest = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is still null only if opening the file threw.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return digest;
    }

    public static String digest2(String text) {
        String digest = null;
        try {
            digest = new String(text);
            // getBytes uses the platform default charset, so the same text can hash differently on
            // different platforms.
            digest = bytesToHex(MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .digest(digest.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String bytesToHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buf.append(byteToHex(b[i]));
        }
        return buf.toString();
    }

    private static String byteToHex(byte b) {
        int n = b;
        // Java bytes are signed, so adding 256 turns a value such as -1 into 255.
        if (n < 0) {
            n += 256;
        }
        // For n = 171, d1 = 10 and d2 = 11, which are the high and low nibbles.
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }
}
