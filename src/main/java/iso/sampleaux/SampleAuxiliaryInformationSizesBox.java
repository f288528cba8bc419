/*
 * Reads and writes a full box that gives the size of each sample's auxiliary information, either
 * as one default size shared by all samples or as a list of one-byte sizes. _parseDetails,
 * getContent and getContentSize follow the same layout rule. Bit 0 of the flags adds two strings,
 * and a default size of zero means per-sample sizes follow the count. Each getter, setter and
 * toString first reports a join point to the aspect from AspectRegistry. It uses static
 * descriptors that the static initializer builds once when the class loads.
 */
package iso.sampleaux;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import mp4io.ByteBufferReader;
import mp4io.ByteBufferWriter;
import mp4io.Utf8Strings;

import mp4.AbstractFullBox;
import mp4.AspectRegistry;

import util.Casts;

import conversion.ValueBoxer;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class SampleAuxiliaryInformationSizesBox extends AbstractFullBox {
    /**
     * Passed to the superclass constructor as this box's type.
     */
    public static final String TYPE = "saiz";
    // Join point descriptors passed to the aspect before each accessor runs
    public static JoinPoint.StaticPart getSizePart;
    public static JoinPoint.StaticPart getAuxInfoTypePart;
    public static JoinPoint.StaticPart setSampleCountPart;
    public static JoinPoint.StaticPart toStringPart;
    public static JoinPoint.StaticPart setAuxInfoTypePart;
    public static JoinPoint.StaticPart getAuxInfoTypeParameterPart;
    public static JoinPoint.StaticPart setAuxInfoTypeParameterPart;
    public static JoinPoint.StaticPart getDefaultSampleInfoSizePart;
    public static JoinPoint.StaticPart setDefaultSampleInfoSizePart;
    public static JoinPoint.StaticPart getSampleInfoSizesPart;
    public static JoinPoint.StaticPart setSampleInfoSizesPart;
    public static JoinPoint.StaticPart getSampleCountPart;
    public String auxInfoType;
    public String auxInfoTypeParameter;
    /**
     * Zero means sizes are stored per sample in sampleInfoSizes; any other value applies to every
     * sample, and the array is then neither read nor written.
     */
    public short defaultSampleInfoSize;
    /**
     * Written out only when defaultSampleInfoSize is nonzero; otherwise getContent writes the
     * array length in its place.
     */
    public int sampleCount;
    /**
     * Starts empty so that getContent and getContentSize work on a box that was never parsed or
     * given sizes; parsing with a nonzero default leaves it unchanged.
     */
    public short[] sampleInfoSizes = new short[0];

    static {
        // Fills the descriptor fields when the class loads, before any accessor can pass them to
        // the aspect.
        initJoinPoints();
    }

    public SampleAuxiliaryInformationSizesBox() {
        super(TYPE);
    }

    /**
     * Builds one method-execution descriptor per accessor from the method name, declaring class
     * name, parameter type and name, and return type.
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SampleAuxiliaryInformationSizesBox.java", SampleAuxiliaryInformationSizesBox.class);
        getSizePart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getSize", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "int", "index", "", "short"), 57);
        getAuxInfoTypePart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getAuxInfoType", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "", "", "", "java.lang.String"), 107);
        setSampleCountPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setSampleCount", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "int", "sampleCount", "", "void"), 144);
        toStringPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "toString", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "", "", "", "java.lang.String"), 149);
        setAuxInfoTypePart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setAuxInfoType", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "java.lang.String", "auxInfoType", "", "void"), 111);
        getAuxInfoTypeParameterPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getAuxInfoTypeParameter", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "", "", "", "java.lang.String"), 115);
        setAuxInfoTypeParameterPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setAuxInfoTypeParameter", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "java.lang.String", "auxInfoTypeParameter", "", "void"), 119);
        getDefaultSampleInfoSizePart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getDefaultSampleInfoSize", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "", "", "", "int"), 123);
        setDefaultSampleInfoSizePart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setDefaultSampleInfoSize", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "int", "defaultSampleInfoSize", "", "void"), 127);
        getSampleInfoSizesPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getSampleInfoSizes", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "", "", "", "[S"), 132);
        setSampleInfoSizesPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setSampleInfoSizes", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "[S", "sampleInfoSizes", "", "void"), 136);
        getSampleCountPart = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getSampleCount", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationSizesBox", "", "", "", "int"), 140);
    }

    @Override
    public void _parseDetails(ByteBuffer content) {
        // Version and flags must be read first because bit 0 of the flags decides whether the two
        // type strings follow.
        parseVersionAndFlags(content);
        if ((getFlags() & 1) == 1) {
            // Present only when flag bit 0 is set; otherwise both fields keep their previous
            // values, which are null on a new box.
            this.auxInfoType = ByteBufferReader.readString(content);
            this.auxInfoTypeParameter = ByteBufferReader.readString(content);
        }
        // An unsigned byte, 0 to 255, kept in a short so that values above 127 stay positive.
        short defaultSize = (short) ByteBufferReader.readUInt8(content);
        this.defaultSampleInfoSize = defaultSize;
        // The count is stored even when no per-sample sizes follow, because with a nonzero default
        // it is the only record of the sample total.
        int count = Casts.longToInt(ByteBufferReader.readUInt32(content));
        this.sampleCount = count;
        // Per-sample sizes are only stored when no default size is set
        if (defaultSize == 0) {
            // Each size takes one byte, so a negative count, or one larger than the bytes left,
            // cannot be met; throwing here stops the array from being allocated at that size.
            // Example: count 10 with 6 bytes remaining throws before any size is read.
            if (count < 0 || count > content.remaining()) {
                throw new BufferUnderflowException();
            }
            this.sampleInfoSizes = new short[count];
            for (int i = 0; i < this.sampleCount; i++) {
                this.sampleInfoSizes[i] = (short) ByteBufferReader.readUInt8(content);
            }
        }
    }

    @Override
    public void getContent(ByteBuffer byteBuffer) {
        // Writes in the same order that _parseDetails reads: version and flags, optional strings,
        // default size, then count and sizes.
        writeVersionAndFlags(byteBuffer);
        if ((getFlags() & 1) == 1) {
            // Written only under the same flag bit 0 as in parsing; getContentSize counts eight
            // bytes for these two strings, so the sizing holds only if each converts to four
            // bytes.
            byteBuffer.put(Utf8Strings.toBytes(this.auxInfoType));
            byteBuffer.put(Utf8Strings.toBytes(this.auxInfoTypeParameter));
        }
        ByteBufferWriter.writeUInt8(byteBuffer, this.defaultSampleInfoSize);
        if (this.defaultSampleInfoSize == 0) {
            // The count written here is the array length, not sampleCount, so the count and the
            // sizes that follow agree. Example: sizes {3, 5} write the byte 0, then the count 2,
            // then the bytes 3 and 5.
            ByteBufferWriter.writeUInt32(byteBuffer, this.sampleInfoSizes.length);
            for (short s : this.sampleInfoSizes) {
                ByteBufferWriter.writeUInt8(byteBuffer, s);
            }
            // Returns early so the sampleCount field is not written a second time.
            return;
        }
        ByteBufferWriter.writeUInt32(byteBuffer, this.sampleCount);
    }

    @Override
    public long getContentSize() {
        int size;
        // 4 bytes of version and flags, plus 8 for the two strings when flag bit 0 is set.
        if ((getFlags() & 1) == 1) {
            size = 12;
        } else {
            size = 4;
        }
        // one byte default size and four bytes sample count
        int length = size + 5;
        int i = this.defaultSampleInfoSize;
        // Adds one byte per entry only when the default is zero, matching getContent. Example:
        // flags clear, default 0 and 10 sizes give 4 + 5 + 10 = 19; flag set and default 8 give 12
        // + 5 = 17.
        return length + (i == 0 ? this.sampleInfoSizes.length : 0);
    }

    public String getAuxInfoType() {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(getAuxInfoTypePart, this, this));
        return this.auxInfoType;
    }

    public int getDefaultSampleInfoSize() {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(getDefaultSampleInfoSizePart, this, this));
        return this.defaultSampleInfoSize;
    }

    public String getAuxInfoTypeParameter() {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(getAuxInfoTypeParameterPart, this, this));
        return this.auxInfoTypeParameter;
    }

    public int getSampleCount() {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(getSampleCountPart, this, this));
        return this.sampleCount;
    }

    public void setDefaultSampleInfoSize(int defaultSampleInfoSize2) {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(setDefaultSampleInfoSizePart, this, this, ValueBoxer.box(defaultSampleInfoSize2)));
        // Narrowed to short, so only values within short range are kept as given.
        this.defaultSampleInfoSize = (short) defaultSampleInfoSize2;
    }

    public short getSize(int index) {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(getSizePart, this, this, ValueBoxer.box(index)));
        // Calls getDefaultSampleInfoSize, so the aspect sees two join points per call. With a zero
        // default the index must lie within sampleInfoSizes or the array access throws; with a
        // nonzero default any index returns that default.
        return getDefaultSampleInfoSize() == 0 ? this.sampleInfoSizes[index] : this.defaultSampleInfoSize;
    }

    public short[] getSampleInfoSizes() {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(getSampleInfoSizesPart, this, this));
        short[] sArr = this.sampleInfoSizes;
        // Returns a copy, so callers cannot change the stored sizes.
        return Arrays.copyOf(sArr, sArr.length);
    }

    public void setAuxInfoType(String auxInfoType2) {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(setAuxInfoTypePart, this, this, auxInfoType2));
        this.auxInfoType = auxInfoType2;
    }

    public void setAuxInfoTypeParameter(String auxInfoTypeParameter2) {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(setAuxInfoTypeParameterPart, this, this, auxInfoTypeParameter2));
        this.auxInfoTypeParameter = auxInfoTypeParameter2;
    }

    public void setSampleInfoSizes(short[] sampleInfoSizes2) {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(setSampleInfoSizesPart, this, this, sampleInfoSizes2));
        // Stores a copy; a null argument throws from Arrays.copyOf after the join point has
        // already been reported.
        this.sampleInfoSizes = Arrays.copyOf(sampleInfoSizes2, sampleInfoSizes2.length);
    }

    public void setSampleCount(int sampleCount2) {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(setSampleCountPart, this, this, ValueBoxer.box(sampleCount2)));
        // Changing the count does not resize sampleInfoSizes, and with a zero default getContent
        // writes the array length instead of this value.
        this.sampleCount = sampleCount2;
    }

    @Override
    public String toString() {
        AspectRegistry.getAspect().onJoinPoint(JoinPointFactory.createJoinPoint(toStringPart, this, this));
        // Leaves out sampleInfoSizes, so per-sample sizes do not appear in the text.
        return "SampleAuxiliaryInformationSizesBox{defaultSampleInfoSize=" + this.defaultSampleInfoSize + ", sampleCount=" + this.sampleCount + ", auxInfoType='" + this.auxInfoType + '\'' + ", auxInfoTypeParameter='" + this.auxInfoTypeParameter + '\'' + '}';
    }
}
