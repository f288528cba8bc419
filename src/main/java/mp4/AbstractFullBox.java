/*
 * Adds the version and flags header of full boxes; subclasses read it with parseVersionAndFlags
 * and write it back with writeVersionAndFlags.
 */
package mp4;

import java.nio.ByteBuffer;

import mp4io.ByteBufferReader;
import mp4io.ByteBufferWriter;

/**
 * A box whose content starts with an 8-bit version and 24 bits of flags.
 */
public abstract class AbstractFullBox extends AbstractBox {
    private int version;
    private int flags;

    protected AbstractFullBox(String type) {
        super(type);
    }

    public int getVersion() {
        // Parses kept content first, so a lazily read box reports its real version.
        parseDetails();
        return version;
    }

    public int getFlags() {
        parseDetails();
        return flags;
    }

    protected final long parseVersionAndFlags(ByteBuffer content) {
        version = ByteBufferReader.readUInt8(content);
        flags = ByteBufferReader.readUInt24(content);
        // The four bytes just read: one for version, three for flags.
        return 4;
    }

    protected final void writeVersionAndFlags(ByteBuffer bb) {
        ByteBufferWriter.writeUInt8(bb, version);
        ByteBufferWriter.writeUInt24(bb, flags);
    }
}
