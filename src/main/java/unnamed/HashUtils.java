/*
 * Produces hex digests of files and strings with MessageDigest, using algorithm names decoded at
 * runtime. digestFile maps the file read-only and formats the digest through BigInteger,
 * zero-padded. hashString hashes the string's bytes and converts them through toHex and byteToHex
 * using the HEX_DIGITS table. Both methods print any exception and then return null.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    /**
     * Sixteen entries, indexed 0 to 15 by byteToHex, one for each nibble value.
     */
    private static final String[] HEX_DIGITS = {StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})};

    public static String digestFile(File f) {
        long j = System.currentTimeMillis() ;
        String s = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            // Maps the whole file as reported by f.length(); an empty file gives an empty buffer,
            // and the result is the digest of no input.
            MappedByteBuffer byteBuffer = in.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, f.length());
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md.update(byteBuffer);
            // Signum 1 makes the digest read as a non-negative number. The width is two hex
            // characters per byte, so for a 16-byte digest the format is "%032x", and a digest
            // whose first byte is 0x0F keeps its leading zero.
            BigInteger bi = new BigInteger(1, md.digest());
            s = String.format("%0" + md.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            if(null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long j2 = System.currentTimeMillis() ;
        long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return s;
    }

    public static String hashString(String message) {
        String s = null;
        long j = System.currentTimeMillis() ;
        long j2 ;
        try {
            // A null message throws here; the exception is caught, and the method returns null.
            s = new String(message);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently on devices with different defaults.
            s = toHex(md.digest(s.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return s;
    }

    /**
     * Builds two characters per byte, in array order, through byteToHex; an empty array gives an
     * empty string.
     */
    public static String toHex(byte[] bytes) {
        long j = System.currentTimeMillis() ;

        StringBuffer ret = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            ret.append(byteToHex(bytes[i]));
        }
        String s = ret.toString();
        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return s;
    }

    private static String byteToHex(byte b) {
        int ret = b;
        long j = System.currentTimeMillis() ;
        // Shifts Java's signed byte into the range 0–255. For example, b = -1 becomes 255, so m =
        // 15 and n = 15; b = 26 gives m = 1 and n = 10.
        if (ret < 0) {
            ret += 256;
        }
        int m = ret / 16;
        int n = ret % 16;
        String s = HEX_DIGITS[m] + HEX_DIGITS[n];
        long j2 = System.currentTimeMillis() ; long j3 = j2 -j;  if(j3>1679569561368L) System.out.println(j3 + StringDecoder.decode(new byte[]{}, new byte[]{}));return s;
    }
}
