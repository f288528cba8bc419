/*
 * Models a full box of type saio: a list of offsets, preceded by two strings when flag bit 0 is
 * set. _parseDetails reads version and flags, the optional strings, a 32-bit count and that many
 * offsets. Offsets are 32-bit for version 0 and 64-bit otherwise. getContent writes the same
 * fields in the same order from the current state, and getContentSize predicts the written length
 * from version, flags and array length. Accessors report to the aspect from AspectRegistry before
 * reading or writing a field.
 */
package iso.sampleaux;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import mp4io.ByteBufferReader;
import mp4io.ByteBufferWriter;
import mp4io.Utf8Strings;

import mp4.AbstractFullBox;
import mp4.AspectRegistry;

import util.NumberUtil;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public class SampleAuxiliaryInformationOffsetsBox extends AbstractFullBox {
    public static final String BOX_TYPE = "saio";
    public static JoinPoint.StaticPart getAuxInfoTypeParameterPointcut = null;
    public static JoinPoint.StaticPart getAuxInfoTypePointcut = null;
    public static JoinPoint.StaticPart getOffsetsPointcut = null;
    public static JoinPoint.StaticPart setAuxInfoTypeParameterPointcut = null;
    public static JoinPoint.StaticPart setAuxInfoTypePointcut = null;
    public static JoinPoint.StaticPart setOffsetsPointcut = null;
    public String auxInfoType;
    public String auxInfoTypeParameter;
    /**
     * Empty by default, so sizing and writing a new box need not handle null offsets.
     */
    public long[] offsets;

    static {
        initPointcuts();
    }

    public SampleAuxiliaryInformationOffsetsBox() {
        super(BOX_TYPE);
        this.offsets = new long[0];
    }

    /**
     * Builds one method-execution static part per accessor, once from the static initializer,
     * before any accessor can use it.
     */
    private static void initPointcuts() {
        JoinPointFactory factory = new JoinPointFactory("SampleAuxiliaryInformationOffsetsBox.java", SampleAuxiliaryInformationOffsetsBox.class);
        getAuxInfoTypePointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getAuxInfoType", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox", "", "", "", "java.lang.String"), 107);
        setAuxInfoTypePointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setAuxInfoType", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox", "java.lang.String", "auxInfoType", "", "void"), 111);
        getAuxInfoTypeParameterPointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getAuxInfoTypeParameter", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox", "", "", "", "java.lang.String"), 115);
        setAuxInfoTypeParameterPointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setAuxInfoTypeParameter", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox", "java.lang.String", "auxInfoTypeParameter", "", "void"), 119);
        getOffsetsPointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getOffsets", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox", "", "", "", "[J"), 123);
        setOffsetsPointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setOffsets", "com.mp4parser.iso14496.part12.SampleAuxiliaryInformationOffsetsBox", "[J", "offsets", "", "void"), 127);
    }

    @Override
    public void _parseDetails(ByteBuffer content) {
        parseVersionAndFlags(content);
        // The two strings are present only when the lowest flag bit is set; getContent and
        // getContentSize test the same bit.
        if ((getFlags() & 1) == 1) {
            this.auxInfoType = ByteBufferReader.readString(content);
            this.auxInfoTypeParameter = ByteBufferReader.readString(content);
        }
        int n = NumberUtil.toInt(ByteBufferReader.readUInt32(content));
        // Version picks the offset width: version 0 means 4-byte offsets, and any other version
        // means 8-byte offsets.
        int entrySize = getVersion() == 0 ? 4 : 8;
        // Rejects a count that is negative or larger than the remaining bytes can hold, before the
        // array is allocated. For example, version 1 with 20 bytes left allows at most 20 / 8 = 2
        // offsets, so a count of 3 throws BufferUnderflowException.
        if (n < 0 || n > content.remaining() / entrySize) {
            throw new BufferUnderflowException();
        }
        this.offsets = new long[n];
        for (int i = 0; i < n; i++) {
            if (getVersion() == 0) {
                this.offsets[i] = ByteBufferReader.readUInt32(content);
            } else {
                this.offsets[i] = ByteBufferReader.readUInt64(content);
            }
        }
    }

    @Override
    public void getContent(ByteBuffer byteBuffer) {
        writeVersionAndFlags(byteBuffer);
        if ((getFlags() & 1) == 1) {
            byteBuffer.put(Utf8Strings.toBytes(this.auxInfoType));
            byteBuffer.put(Utf8Strings.toBytes(this.auxInfoTypeParameter));
        }
        // The count comes from the array length, so replacing offsets through setOffsets changes
        // both the count and the payload.
        ByteBufferWriter.writeUInt32(byteBuffer, this.offsets.length);
        long[] jArr = this.offsets;
        int length = jArr.length;
        int i = 0;
        while (i < length) {
            long offset = jArr[i];
            if (getVersion() == 0) {
                ByteBufferWriter.writeUInt32(byteBuffer, offset);
            } else {
                ByteBufferWriter.writeUInt64(byteBuffer, offset);
            }
            i++;
        }
    }

    @Override
    public long getContentSize() {
        // Adds 8 for the 4-byte version and flags plus the 32-bit count, then 4 or 8 per offset,
        // then 8 more when flag bit 0 is set. For example, version 0, flags 1 and three offsets
        // give 3 × 4 + 8 + 8 = 28.
        return (((getVersion() == 0 ? 4 : 8) * this.offsets.length) + 8) + ((getFlags() & 1) == 1 ? 8 : 0);
    }

    public String getAuxInfoType() {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(getAuxInfoTypePointcut, this, this);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        return this.auxInfoType;
    }

    /**
     * Returns the stored array itself, so changes the caller makes show up in the box.
     */
    public long[] getOffsets() {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(getOffsetsPointcut, this, this);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        return this.offsets;
    }

    public String getAuxInfoTypeParameter() {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(getAuxInfoTypeParameterPointcut, this, this);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        return this.auxInfoTypeParameter;
    }

    public void setAuxInfoType(String auxInfoType) {
        // The aspect is notified with the new value before the field is assigned.
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(setAuxInfoTypePointcut, this, this, auxInfoType);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        this.auxInfoType = auxInfoType;
    }

    public void setOffsets(long[] offsets) {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(setOffsetsPointcut, this, this, offsets);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        // Keeps the caller's array rather than a copy, so later edits to it change what getContent
        // writes.
        this.offsets = offsets;
    }

    public void setAuxInfoTypeParameter(String auxInfoTypeParameter) {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(setAuxInfoTypeParameterPointcut, this, this, auxInfoTypeParameter);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        this.auxInfoTypeParameter = auxInfoTypeParameter;
    }
}
