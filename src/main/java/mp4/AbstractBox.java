package mp4;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import mp4io.ByteBufferReader;
import mp4io.ByteBufferWriter;
import mp4io.Utf8Strings;

/**
 * An ISO base media box: a 32-bit size, a four-character type, then the content. A box read by
 * parse() keeps its content bytes and parses them when an accessor first asks (AspectRegistry);
 * until then getBox() writes those bytes back unchanged.
 */
public abstract class AbstractBox {
    public final String type;
    private ByteBuffer content;
    private boolean isParsed = true;

    protected AbstractBox(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    protected abstract void _parseDetails(ByteBuffer content);

    protected abstract void getContent(ByteBuffer byteBuffer);

    protected abstract long getContentSize();

    /**
     * Reads one whole box of this type from the buffer's position.
     */
    public synchronized void parse(ByteBuffer box) {
        long size = ByteBufferReader.readUInt32(box);
        String found = ByteBufferReader.readString(box);
        if (!type.equals(found)) {
            throw new IllegalArgumentException("Expected a " + type + " box but found " + found);
        }
        if (size < 8 || size - 8 > box.remaining()) {
            throw new BufferUnderflowException();
        }
        content = box.slice();
        content.limit((int) size - 8);
        box.position(box.position() + (int) size - 8);
        isParsed = false;
    }

    public synchronized boolean isParsed() {
        return isParsed;
    }

    /**
     * Parses the kept content once; marked parsed first, since parsing reads version and flags.
     */
    public final synchronized void parseDetails() {
        if (!isParsed) {
            isParsed = true;
            _parseDetails(content.duplicate());
            content = null;
        }
    }

    public synchronized long getSize() {
        return 8 + (isParsed ? getContentSize() : content.limit());
    }

    /**
     * The whole box: size, type and content.
     */
    public synchronized byte[] getBox() {
        ByteBuffer out = ByteBuffer.allocate((int) getSize());
        ByteBufferWriter.writeUInt32(out, getSize());
        out.put(Utf8Strings.toBytes(type));
        if (isParsed) {
            getContent(out);
        } else {
            out.put(content.duplicate());
        }
        return out.array();
    }
}
