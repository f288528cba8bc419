package mp4io;

import java.nio.ByteBuffer;

/**
 * Writes the big-endian fields of ISO base media boxes, the counterpart of ByteBufferReader.
 */
public final class ByteBufferWriter {
    private ByteBufferWriter() {
    }

    public static void writeUInt8(ByteBuffer bb, int value) {
        bb.put((byte) (value & 0xFF));
    }

    public static void writeUInt24(ByteBuffer bb, int value) {
        writeUInt8(bb, value >> 16);
        writeUInt8(bb, value >> 8);
        writeUInt8(bb, value);
    }

    public static void writeUInt32(ByteBuffer bb, long value) {
        bb.putInt((int) value);
    }

    public static void writeUInt64(ByteBuffer bb, long value) {
        bb.putLong(value);
    }
}
