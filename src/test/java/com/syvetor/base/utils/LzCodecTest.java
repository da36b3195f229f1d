/*
 * Round-trip tests for LzCodec under Robolectric, covering compressible JSON sent through Base64,
 * data too short to shrink, and empty input.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The bridge's saveDateForCompress and the signed requests pack JSON this way; the Alipay auth unpacks it. */
@RunWith(RobolectricTestRunner.class)
public class LzCodecTest {

    @Test
    public void compressedJsonComesBackThroughBase64() {
        // Fifty near-identical entries give the repetition needed for compression to shrink the
        // data.
        StringBuilder json = new StringBuilder("{\"list\":[");
        for (int i = 0; i < 50; i++) {
            json.append("{\"id\":").append(i).append(",\"name\":\"item\"},");
        }
        json.append("{}],\"timestamp\":1700000000000}");
        byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);

        byte[] packed = LzCodec.compress(plain, 3);
        assertTrue(packed.length < plain.length);
        // The packed form records the original length, which can be read without decompressing.
        assertEquals(plain.length, LzCodec.readUncompressedLength(packed));

        // Decoding with default flags still accepts the NO_WRAP encoding, as a receiver would see
        // it.
        byte[] sent = Base64.decode(Base64.encodeToString(packed, Base64.NO_WRAP), 0);
        assertArrayEquals(plain, LzCodec.decompress(sent));
    }

    @Test
    public void dataThatDoesNotShrinkIsStoredAndStillComesBack() {
        byte[] plain = "a1b2c3".getBytes(StandardCharsets.UTF_8);
        // Six distinct bytes leave no repeats to compress, yet decompress must still return them
        // exactly.
        assertArrayEquals(plain, LzCodec.decompress(LzCodec.compress(plain, 1)));
    }

    @Test
    public void emptyDataComesBackEmpty() {
        assertArrayEquals(new byte[0], LzCodec.decompress(LzCodec.compress(new byte[0], 3)));
    }
}
