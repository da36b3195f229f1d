/*
 * Compresses a byte array into a self-describing block and restores it with an LZ-style scheme
 * that has two variants, chosen by algo 1 or 3. compress writes a 9-byte header, then tokens in
 * groups of up to 31. Each group is preceded by a 4-byte little-endian control word whose bits
 * mark every token as a back-reference or a literal byte. decompress reads the header through
 * headerSize and readUncompressedLength, then walks the same control words, so both sides must
 * keep the same hash, table size and tail bound. Empty or poorly compressing input is stored raw,
 * with bit 0 of the first byte cleared.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

public class LzCodec {

    public static final int MODE_STORED = 0;
    public static final int MODE_DEFAULT = 0;
    /**
     * Value of algo that selects the single-slot hash variant; the only other value accepted is
     * the literal 3, which selects the 16-slot chain variant.
     */
    public static final int MODE_FAST = 1;
    public static final int MODE_LEVEL = 5;
    public static final int FLAG_NONE = 0;

    /**
     * 哈希表大小
     */
    private static final int WINDOW_SIZE = 1 << 12;
    private static final int MIN_MATCH = 2;
    private static final int MAX_MATCH_SHORT = 6;
    private static final int LEN_FIELD_SMALL = 4;
    private static final int LEN_FIELD_LARGE = 4;
    /**
     * Size of the header that compress always writes: one flag byte, then the total block length
     * and the original length as 4-byte little-endian values.
     */
    private static final int HEADER_LARGE = 9;
    /**
     * HEADER_SMALL + 2 gives the 3-byte header form, whose two length fields are one byte each;
     * compress never writes it, but the readers accept it.
     */
    private static final int HEADER_SMALL = 1;
    /**
     * 最大hash链长度
     */
    private static final int MAX_CHAIN = 16;

    static int headerSize(byte[] buff) {
        // Bit 1 of the first byte selects the header form: set gives 9 bytes, clear gives 3.
        return (((buff[0] & 2) == 2) ? HEADER_LARGE : HEADER_SMALL + 2);
    }

    /**
     * 读取头部中记录的原始数据长度
     */
    public static long readUncompressedLength(byte[] buff) {
        // The original length sits at bytes 5 to 8 in the 9-byte form and in byte 2 in the 3-byte
        // form.
        int headerSize = headerSize(buff);
        if (headerSize == HEADER_LARGE) {
            return readLittleEndian(buff, 5, 4);
        }
        return readLittleEndian(buff, 2, 1);
    }

    /**
     * 读取头部中记录的数据总长度（包括头部）
     */
    public static long readCompressedLength(byte[] buff) {
        // The total length, header included, sits at bytes 1 to 4 in the 9-byte form and in byte 1
        // in the 3-byte form.
        int headerSize = headerSize(buff);
        if (headerSize == HEADER_LARGE) {
            return readLittleEndian(buff, HEADER_SMALL, 4);
        }
        return readLittleEndian(buff, 1, 1);
    }

    /**
     * Always writes the 9-byte form; prelim true marks token data, and false marks raw bytes that
     * follow the header unchanged.
     */
    private static void writeHeader(byte[] buff, int algo, boolean prelim, int unsize, int csize) {
        //最低位表示数据是否已压缩，第二位表示使用9字节头部
        buff[0] = (byte) ((prelim ? 1 : 0) | 2);
        //直接将算法类型放入
        buff[0] |= algo << 2;
        // algo takes bits 2 and 3, which decompress masks with 0x3; bit 6 is always set, and the
        // readers here look only at bits 0 to 3.
        buff[0] |= 1 << 6;
        buff[0] |= 0 << 4;
        //数据总长度
        writeLittleEndian(buff, 1, csize, 4);
        //未解压缩时数据长度
        writeLittleEndian(buff, 5, unsize, 4);
    }

    /**
     * 压缩数据，algo 只支持 1 或 3；压缩效果不佳时按原样存储
     */
    public static byte[] compress(byte[] in, int algo) {
        // Scratch output of the input length plus 400 bytes; the result is trimmed to outPos at
        // the end.
        byte[] out = new byte[in.length + 400];
        // In the fast variant, cache holds the last 3-byte value seen for each hash and counters
        // marks a slot as used; for algo 3, counters counts the insertions into each chain.
        int[] cache = new int[WINDOW_SIZE];
        byte[] counters = new byte[WINDOW_SIZE];

        int[][] table;

        // Matching stops 11 bytes before the end, which keeps the reads a few bytes ahead of inPos
        // inside the array; the tail loop sends the remaining bytes as literals, and decompress
        // uses the same bound.
        int inPosMax = in.length - 6 - 4 - 1;
        //检查算法类型
        switch (algo) {
            case MODE_FAST:
                // Fast variant: one remembered position per hash.
                table = new int[WINDOW_SIZE][1];
                break;
            case 3:
                // algo 3: a ring of the 16 most recent positions per hash.
                table = new int[WINDOW_SIZE][MAX_CHAIN];
                break;
            default:
                // Any other algo throws here, before the empty check, so even empty input is
                // rejected.
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (in.length == 0) {
            // Empty input becomes a raw 9-byte block with original length 0 and total length 9.
            byte[] empty = new byte[HEADER_LARGE];
            writeHeader(empty, algo, false, 0, HEADER_LARGE);
            return empty;
        }
        // The first control word is reserved at bytes 9 to 12, so tokens start at 13; controlPos
        // always points at the word still being filled.
        int controlPos = HEADER_LARGE;
        int outPos = HEADER_LARGE + 4;

        int inPos = 0;
        int baseControl = 0;
        // The mask starts with a single sentinel bit at bit 31. Each token shifts it right by one;
        // a match also sets bit 31, while a literal leaves it clear. After 31 tokens the sentinel
        // reaches bit 0.
        long controlMask = 0x80000000L;

        if (inPos <= inPosMax) {
            baseControl = (int) readLittleEndian(in, inPos, 3);
        }

        int nolzCount = 0;

        while (inPos <= inPosMax) {
            if ((controlMask & 1L) == 1) {
                // 压缩效果不佳时直接存储原始数据
                if (inPos > (in.length / 4) * 3 && outPos > inPos - (inPos / 32)) {
                    // Taken once more than three quarters of the input is consumed and the output
                    // exceeds the consumed count minus 1/32 of it; for 1000 input bytes at inPos
                    // 800, that means outPos above 775.
                    byte[] buff1 = new byte[in.length + HEADER_LARGE];
                    writeHeader(buff1, algo, false, in.length, in.length + HEADER_LARGE);
                    System.arraycopy(in, 0, buff1, HEADER_LARGE, in.length);
                    return buff1;
                }
                // Flushes the full word, shifted so the first token's flag is bit 0, with bit 31
                // set as the end marker decompress waits for; then 4 bytes are reserved for the
                // next word.
                writeLittleEndian(out, controlPos, controlMask >>> 1 | 0x80000000L, 4);
                controlMask = 0x80000000L;
                controlPos = outPos;
                outPos += 4;
            }
            if (algo == MODE_FAST) {
                // baseControl holds the 3 bytes at inPos as a 24-bit little-endian value, folded
                // to 12 bits; e.g. 0x123456 gives (0x123456 ^ 0x123) & 0xfff = 0x575.
                int hash = (baseControl ^ (baseControl >>> 12)) & 0xfff;
                //取出已缓存的数据
                int lastInPos = table[hash][0];
                // Zero only when the same 3 bytes were last hashed into this slot, so a hit is
                // exact and not just a hash collision.
                int lastBaseControl = baseControl ^ cache[hash];
                //更新hash表
                cache[hash] = baseControl;
                // The current position replaces the old one before the test; decompress inserts a
                // match start only after resolving its hash, so both sides resolve it to the same
                // earlier position.
                table[hash][0] = inPos;

                // counters excludes the all-zero starting cache value. The earlier copy must lie
                // at least 3 bytes back, or exactly 1 byte back inside a run: after at least three
                // literals, where the three bytes before and the two after inPos equal in[inPos].
                if (lastBaseControl == 0 && counters[hash] != 0 &&
                        (inPos - lastInPos > 2 || (inPos == lastInPos + 1 && nolzCount >= 3 && inPos > 3
                                && in[inPos] == in[inPos - 3] && in[inPos] == in[inPos - 2]
                                && in[inPos] == in[inPos - 1] && in[inPos] == in[inPos + 1]
                                && in[inPos] == in[inPos + 2]))) {
                    controlMask = (controlMask >>> 1) | 0x80000000L;
                    int matchEnd = inPos + 3;
                    // Bytes 0 to 2 are known to be equal from the cache, so byte 3 alone decides
                    // between length 3 and a longer match.
                    if (in[lastInPos + 3] != in[matchEnd]) {
                        // 匹配长度为3，用两个字节记录
                        int code = (hash << 4) | 1;
                        out[outPos + 0] = (byte) (code >>> 0);
                        out[outPos + 1] = (byte) (code >>> 8);
                        outPos += 2;
                    } else {
                        // Caps the length at in.length - 4 - inPos and at 255, the largest value
                        // of the one-byte length in the long form.
                        int mMax = in.length - 4 - inPos + 1 - 1;
                        if (mMax > 0xff) {
                            mMax = 0xff;
                        }
                        // Byte 3 already matched, so extension resumes at byte 4.
                        matchEnd = inPos + 4;
                        if (in[lastInPos + matchEnd - inPos] == in[matchEnd]) {
                            matchEnd++;
                            if (in[lastInPos + matchEnd - inPos] == in[matchEnd]) {
                                matchEnd++;
                                while (in[lastInPos + matchEnd - inPos] == in[matchEnd] && matchEnd - inPos < mMax) {
                                    matchEnd++;
                                }
                            }
                        }
                        //匹配到的数据长度
                        int len = matchEnd - inPos;
                        // Lengths 4 to 17 fit the nibble as length minus 2, that is 2 to 15;
                        // nibble 0 is kept for the long form.
                        if (len < 18) {
                            int code = (len - 2) | (hash << 4);
                            out[outPos + 0] = (byte) (code >>> 0);
                            out[outPos + 1] = (byte) (code >>> 8);
                            outPos += 2;
                        } else {
                            // Long form: nibble 0, the hash in bits 4 to 15 and the raw length in
                            // the third byte; e.g. length 40 puts 40 in that byte.
                            writeLittleEndian(out, outPos, len << 16 | (hash << 4), 3);
                            outPos += 3;
                        }
                    }

                    // Positions inside the match are not hashed, and decompress skips them too.
                    baseControl = (int) readLittleEndian(in, matchEnd, 3);
                    inPos = matchEnd;
                    // nolzCount counts consecutive literals; it gates the distance-1 run case.
                    nolzCount = 0;
                    continue;
                }
                nolzCount++;
                // Marks the slot as used so later lookups can trust cache[hash].
                counters[hash] = 1;
                out[outPos++] = in[inPos++];
                // Rolls the 3-byte window forward without rereading: drops the low byte and adds
                // in[inPos + 2] as the top byte.
                baseControl = ((baseControl >>> 8) & 0xffff) | ((in[inPos + 2] & 0xff) << 16);
                controlMask >>>= 1;
            } else {
                // algo 3 rereads the 3 bytes at every step instead of rolling them.
                baseControl = (int) readLittleEndian(in, inPos, 3);
                int mMax = in.length - 4 - inPos + 1 - 1;
                if (mMax > 0xff) {
                    mMax = 0xff;
                }
                int hash = (baseControl ^ (baseControl >>> 12)) & 0xfff;
                int counter = counters[hash];
                int bestLen = 0;
                int bestPos = 0;
                for (int i = 0; i < MAX_CHAIN; i++) {
                    // Stops at the first unfilled slot while the count is non-negative; once the
                    // byte count passes 127 it reads as negative, and all 16 slots are scanned.
                    if ((counter <= i) && (counter >= 0)) {
                        break;
                    }
                    int lastInPos = table[hash][i];
                    // A candidate must have the same first 3 bytes and lie at least 3 bytes back.
                    if ((byte) (baseControl) != in[lastInPos] ||
                            (byte) (baseControl >>> 8) != in[lastInPos + 1] ||
                            (byte) (baseControl >>> 16) != in[lastInPos + 2] ||
                            lastInPos >= inPos - 2) {
                        continue;
                    }
                    int len = 3;
                    while (in[lastInPos + len] == in[inPos + len] && len < mMax) {
                        len++;
                    }
                    if (len > bestLen) {
                        bestLen = len;
                        bestPos = lastInPos;
                    } else if (len == bestLen) {
                        // prefer nearer matches
                        if (lastInPos > bestPos) {
                            bestLen = len;
                            bestPos = lastInPos;
                        }
                    }
                }
                // The count modulo 16 picks the slot, so the 17th insertion overwrites the oldest
                // entry.
                table[hash][counter & (MAX_CHAIN - 1)] = inPos;
                counters[hash] = (byte) (counter + 1);
                if (bestLen >= 3) {
                    int dist = inPos - bestPos;

                    // Offsets must stay below 131071, within 17 bits; a farther match falls
                    // through to a literal.
                    if (dist < (1 << 17) - 1) {
                        // Every position inside the match is also added to its chain, unlike in
                        // the fast variant; this variant sends explicit offsets, so decompress
                        // keeps no table for it.
                        for (int i = 1; i < bestLen; i++) {
                            baseControl = (int) readLittleEndian(in, inPos + i, 3);
                            int hash2 = (baseControl ^ (baseControl >>> 12)) & 0xfff;
                            byte count = counters[hash2]++;
                            table[hash2][count & (MAX_CHAIN - 1)] = inPos + i;
                        }
                        inPos += bestLen;
                        controlMask = (controlMask >>> 1) | 0x80000000L;
                        // The low 2 bits tag the form that decompress decodes; e.g. length 3 at
                        // distance 40 is the single byte 40 << 2 = 160.
                        if (bestLen == 3 && dist <= 63) { // 6bit offset
                            writeLittleEndian(out, outPos, (dist) << 2, 1);
                            outPos += 1;
                        } else if (bestLen == 3 && dist <= 16383) { // 14bit offset
                            writeLittleEndian(out, outPos, ((dist) << 2) | 1, 2);
                            outPos += 2;
                        } else if (bestLen <= 18 && dist <= 1023) { // 10bit offset, 4bit length
                            bestLen -= 3;
                            writeLittleEndian(out, outPos, ((dist) << 6) | (bestLen << 2) | 2, 2);
                            outPos += 2;
                        } else if (bestLen <= 33) { // 17bit offset, 5bit length
                            bestLen -= 2;
                            writeLittleEndian(out, outPos, ((dist) << 7) | (bestLen << 2) | 3, 3);
                            outPos += 3;
                        } else { // 17bit offset, 8bit length
                            bestLen -= 3;
                            writeLittleEndian(out, outPos, ((dist) << 15) | (bestLen << 7) | 3, 4);
                            outPos += 4;
                        }
                        continue;
                    }
                }

                // literal
                out[outPos++] = in[inPos++];
                // A literal shifts in a zero flag.
                controlMask = (controlMask >>> 1);
            }
        }

        // 剩余数据按原样写入
        while (inPos <= in.length - 1) {
            // Same control-word flush as in the main loop, without the raw-storage check.
            if ((controlMask & 1L) == 1) {
                writeLittleEndian(out, controlPos, controlMask >>> 1 | 0x80000000L, 4);
                controlPos = outPos;
                controlMask = 0x80000000L;
                outPos += 4;
            }
            out[outPos++] = in[inPos++];
            controlMask >>>= 1;
        }

        // Shifts the last, partly filled word until the sentinel reaches bit 0, so its flags start
        // at bit 0 like a full word; the unused flags read as literals.
        for (; (controlMask & 1L) != 1; controlMask >>>= 1) {
        }
        writeLittleEndian(out, controlPos, controlMask >>> 1 | 0x80000000L, 4);
        // The header is written last: the total length is outPos, header included, and bit 0 set
        // marks token data.
        writeHeader(out, algo, true, in.length, outPos);

        byte[] buff = new byte[outPos];
        System.arraycopy(out, 0, buff, 0, outPos);
        return buff;
    }

    static long readLittleEndian(byte[] buff, int pos, int len) {
        // Builds an unsigned value from len bytes at pos, lowest first; e.g. 0x56 0x34 0x12 gives
        // 0x123456.
        long x = 0;
        for (int i = 0; i < len; i++) {
            x |= (buff[pos + i] & 0xFFL) << (i * 8);
        }
        return x;
    }

    static void writeLittleEndian(byte[] buff, int pos, long x, int len) {
        // Writes the low len bytes of x, lowest first; higher bytes of x are dropped.
        for (int i = 0; i < len; i++) {
            buff[pos + i] = (byte) (x >>> (i * 8));
        }
    }

    /**
     * 解压由 compress 生成的数据
     */
    public static byte[] decompress(byte[] in) {
        // csize holds the original length read from the header and sizes the output.
        int csize = (int) readUncompressedLength(in);
        int inPos = headerSize(in);

        byte[] out = new byte[csize];
        int[] cache = new int[WINDOW_SIZE];
        byte[] counters = new byte[WINDOW_SIZE];

        // The same 11-byte tail bound as in compress, measured on output positions.
        int inPosMax = csize - 6 - 4 - 1;

        int outPos = 0;

        // The algorithm check runs before the raw-data branch, so a raw block must also carry 1 or
        // 3 in bits 2 and 3.
        int algo = (in[0] >>> 2) & 0x3;
        if (algo != MODE_FAST && algo != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 最低位为0表示数据未压缩，直接复制
        if ((in[0] & 0x1) != 1) {
            byte[] buff = new byte[csize];
            System.arraycopy(in, headerSize(in), buff, 0, csize);
            return buff;
        }

        // Starting at 1 forces a control-word read on the first pass; later, 1 means only the end
        // marker is left.
        long controlMask = 1;
        int lastHashed = -1;
        int baseControl = 0;

        while (true) {
            if (controlMask == 1) {
                controlMask = readLittleEndian(in, inPos, 4);
                inPos += 4;
                if (outPos <= inPosMax) {
                    // Preloads the next token bytes: 3 for the fast variant, 4 for algo 3, whose
                    // longest form is 4 bytes.
                    baseControl = (int) (algo == MODE_FAST ? readLittleEndian(in, inPos, 3) : readLittleEndian(in, inPos, 4));
                }
            }
            if ((controlMask & 1L) == 1) {
                controlMask >>>= 1;
                int logCpyStart, logCpyLen;
                if (algo == MODE_FAST) {
                    // Bits 4 to 15 are the hash, and cache maps it to the output position last
                    // hashed there, mirroring the table compress used.
                    int hash = baseControl >>> 4 & 0xfff; // get the hash code from the control word
                    logCpyStart = cache[hash]; // get the log window offset from the hash
                    logCpyLen = baseControl & 0xf; // get the match length from the control word
                    if (logCpyLen != 0) { // two byte control word
                        logCpyLen += 2;
                        inPos += 2;
                    } else {
                        // the length is stored outside the control word, in the next byte
                        logCpyLen = (in[inPos + 2]) & 0xff;
                        inPos += 3;
                    }
                } else {
                    int offset;
                    if ((baseControl & 0x3) == 0) { // 00: length=3, 6bit offset
                        offset = (baseControl & 0xff) >>> 2;
                        inPos += 1;
                        logCpyLen = 3;
                    } else if ((baseControl & 0x2) != 0) {
                        if ((baseControl & 0x1) == 0) { // 10: 4bit length, 10bit offset
                            offset = (baseControl & 0xffff) >>> 6;
                            logCpyLen = (baseControl >>> 2 & 0xf) + 3;
                            inPos += 2;
                        } else if ((baseControl & 0x7f) != 0x3) { // 11: 5bit length, 17bit offset
                            offset = baseControl >>> 7 & 0x1ffff;
                            logCpyLen = (baseControl >>> 2 & 0x1f) + 2;
                            inPos += 3;
                        } else { // 8bit length, 17bit offset
                            offset = baseControl >>> 15;
                            logCpyLen = (baseControl >>> 7 & 0xff) + 3;
                            inPos += 4;
                        }
                    } else { // 01: length=3, 14bit offset
                        offset = (baseControl & 0xffff) >>> 2;
                        inPos += 2;
                        logCpyLen = 3;
                    }
                    // Offsets count back from the current output position.
                    logCpyStart = outPos - offset;
                }
                // A forward byte-by-byte copy, so a source that overlaps the destination repeats
                // bytes, as in a distance-1 run; every length is at least 3.
                out[outPos + 0] = out[logCpyStart + 0];
                out[outPos + 1] = out[logCpyStart + 1];
                out[outPos + 2] = out[logCpyStart + 2];
                for (int i = 3; i < logCpyLen; i++) {
                    out[outPos + i] = out[logCpyStart + i];
                }
                outPos += logCpyLen;
                if (algo == MODE_FAST) {
                    // 更新已输出数据的hash表
                    int next = (int) readLittleEndian(out, lastHashed + 1, 3);
                    while (lastHashed < outPos - logCpyLen) {
                        lastHashed++;
                        int hash = (next ^ (next >>> 12)) & 0xfff;
                        cache[hash] = lastHashed; // store the log window offset
                        counters[hash] = 1;
                        next = ((next >>> 8) & 0xffff) | ((out[lastHashed + 3] & 0xff) << 16);
                    }
                    baseControl = (int) readLittleEndian(in, inPos, 3);
                } else {
                    baseControl = (int) readLittleEndian(in, inPos, 4);
                }
                // Positions inside the copied match stay unhashed, as in compress.
                lastHashed = outPos - 1;
            } else {
                // Past the tail bound compress sent only literals, so the rest is copied without
                // reading flags; each time the mask runs out, the next 4-byte control word is
                // skipped.
                if (outPos > inPosMax) {
                    // 剩余数据均为原样存储
                    while (outPos <= csize - 1) {
                        if (controlMask == 1) {
                            inPos += 4;
                            controlMask = 0x80000000L;
                        }
                        out[outPos] = in[inPos];
                        outPos += 1;
                        inPos += 1;
                        controlMask >>>= 1;
                    }
                    return out;
                }
                out[outPos] = in[inPos];
                outPos++;
                inPos++;
                controlMask >>>= 1;
                if (algo == MODE_FAST) {
                    // A literal's position is hashed only once all 3 of its bytes are in the
                    // output.
                    while (lastHashed < outPos - 3) {
                        lastHashed++;
                        int next = (int) readLittleEndian(out, lastHashed, 3);
                        int hash = (next ^ (next >>> 12)) & 0xfff;
                        cache[hash] = lastHashed; // store the log window offset
                        counters[hash] = 1;
                    }
                    // Rolls the preloaded token bytes forward by one input byte; the value is
                    // reloaded anyway when a new control word is read.
                    baseControl = 0xffff & (baseControl >> 8) | (in[inPos + 2] & 0xff) << 16;
                } else {
                    baseControl = 0xffff & (baseControl >> 8) | (in[inPos + 2] & 0xff) << 16
                            | (in[inPos + 3] & 0xff) << 24;
                }
            }
        }
    }
}
