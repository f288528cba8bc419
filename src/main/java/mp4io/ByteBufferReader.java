package mp4io;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the big-endian fields of ISO base media boxes at the buffer's position.
 */
public final class ByteBufferReader {
    private ByteBufferReader() {
    }

    public static int readUInt8(ByteBuffer bb) {
        return bb.get() & 0xFF;
    }

    public static int readUInt24(ByteBuffer bb) {
        return (readUInt8(bb) << 16) | (readUInt8(bb) << 8) | readUInt8(bb);
    }

    public static long readUInt32(ByteBuffer bb) {
        return bb.getInt() & 0xFFFFFFFFL;
    }

    public static long readUInt64(ByteBuffer bb) {
        return bb.getLong();
    }

    /**
     * A four-character code, such as a box type.
     */
    public static String readString(ByteBuffer bb) {
        byte[] code = new byte[4];
        bb.get(code);
        return new String(code, StandardCharsets.UTF_8);
    }
}
