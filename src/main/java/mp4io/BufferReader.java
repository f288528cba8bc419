package mp4io;

import o000o00O.ByteBufferReader;

/**
 * The same reader as o000o00O.ByteBufferReader, under the name the saiz box uses.
 */
public final class BufferReader extends ByteBufferReader {
    private BufferReader() {
    }
}
