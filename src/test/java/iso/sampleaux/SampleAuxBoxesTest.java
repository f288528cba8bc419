/*
 * Builds raw ISO base media boxes by hand and checks that the btrt, saio and saiz box classes read
 * their fields and write back identical bytes. Parsing is lazy: parse leaves isParsed false, and
 * the first getter reads the content. The last case gives saio an entry count larger than its
 * data, and the error is expected only when the offsets are read.
 */
package iso.sampleaux;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.junit.Test;

public class SampleAuxBoxesTest {

    private static byte[] box(String type, byte[] content) {
        // The size field counts the 8-byte header: a 12-byte btrt body gives 20. The 4-character
        // ASCII type follows, then the body.
        return ByteBuffer.allocate(8 + content.length).putInt(8 + content.length).put(type.getBytes()).put(content).array();
    }

    /** The btrt, saio and saiz boxes parse on first access and write back the same bytes; a count past the end is refused. */
    @Test
    public void parseAndWriteBack() {
        // The btrt body is bufferSizeDB, maxBitrate and avgBitrate as three 32-bit fields.
        // 0xF0000000 has its top bit set, so it must read back as the unsigned long 4026531840
        // rather than a negative int.
        byte[] btrt = box("btrt", ByteBuffer.allocate(12).putInt(4096).putInt(0xF0000000).putInt(128000).array());
        BitRateBox bitRate = new BitRateBox();
        bitRate.parse(ByteBuffer.wrap(btrt));
        // Still false right after parse, because the content is only read on first access.
        assertFalse(bitRate.isParsed());
        assertEquals(0xF0000000L, bitRate.getMaxBitrate());
        assertEquals(128000, bitRate.getAvgBitrate());
        assertArrayEquals(btrt, bitRate.getBox());

        // The first int is version 1 with flags 1; flag bit 1 adds a 4-byte aux info type and a
        // 4-byte parameter. An entry count of 2 follows, and version 1 makes the offsets 64-bit,
        // so 1 << 40 fits: 4 + 8 + 4 + 16 = 32 bytes.
        byte[] saio = box("saio", ByteBuffer.allocate(32).putInt(0x01000001).put("cencabcd".getBytes())
                .putInt(2).putLong(1L << 40).putLong(77).array());
        SampleAuxiliaryInformationOffsetsBox offsets = new SampleAuxiliaryInformationOffsetsBox();
        offsets.parse(ByteBuffer.wrap(saio));
        assertArrayEquals(new long[] {1L << 40, 77}, offsets.getOffsets());
        assertEquals("cenc", offsets.getAuxInfoType());
        assertArrayEquals(saio, offsets.getBox());

        // Version and flags 0 mean no type fields. A default sample size of 0 means a per-sample
        // size byte follows for each of the 3 samples: 4 + 1 + 4 + 3 = 12 bytes. (byte) 200 is
        // stored as -56, so getSize(2) returning 200 shows the size is read unsigned.
        byte[] saiz = box("saiz", ByteBuffer.allocate(12).putInt(0).put((byte) 0).putInt(3).put(new byte[] {8, 16, (byte) 200}).array());
        SampleAuxiliaryInformationSizesBox sizes = new SampleAuxiliaryInformationSizesBox();
        sizes.parse(ByteBuffer.wrap(saiz));
        assertEquals(3, sizes.getSampleCount());
        assertEquals(200, sizes.getSize(2));
        assertArrayEquals(saiz, sizes.getBox());

        // Version 0 with an entry count of 3 but only two 32-bit offsets: 4 + 4 + 4 + 4 = 16
        // bytes. Reading the third offset runs past the end, which shows up at getOffsets because
        // parse defers the read.
        byte[] shortSaio = box("saio", ByteBuffer.allocate(16).putInt(0).putInt(3).putInt(1).putInt(2).array());
        SampleAuxiliaryInformationOffsetsBox truncated = new SampleAuxiliaryInformationOffsetsBox();
        truncated.parse(ByteBuffer.wrap(shortSaio));
        assertThrows(BufferUnderflowException.class, truncated::getOffsets);
    }
}
