package mp4io;

import o000o00O.ByteBufferWriter;

/**
 * The same writer as o000o00O.ByteBufferWriter, under the name the saiz box uses.
 */
public final class BufferWriter extends ByteBufferWriter {
    private BufferWriter() {
    }
}
