/*
 * Models a box of type btrt holding three unsigned 32-bit values: buffer size, maximum bitrate and
 * average bitrate. _parseDetails reads them from the box content and getContent writes them back
 * in the same order, so the payload is 12 bytes. Each public getter and setter first builds an
 * AspectJ JoinPoint from a static part prepared once in the static initializer. It passes that
 * JoinPoint to the aspect from AspectRegistry before touching the field.
 */
package iso.sampleaux;

import java.nio.ByteBuffer;

import mp4io.ByteBufferReader;
import mp4io.ByteBufferWriter;

import mp4.AbstractBox;
import mp4.AspectRegistry;

import conversion.ValueBoxer;

import joinpoint.JoinPointFactory;

import org.aspectj.lang.JoinPoint;

public final class BitRateBox extends AbstractBox {
    public static final String BOX_TYPE = "btrt";
    public static JoinPoint.StaticPart getAvgBitratePointcut = null;
    public static JoinPoint.StaticPart getBufferSizeDbPointcut = null;
    public static JoinPoint.StaticPart getMaxBitratePointcut = null;
    /**
     * Values are held in long so the full unsigned 32-bit range fits; for example, 0xFFFFFFFF
     * reads as 4294967295, not -1.
     */
    public long avgBitrate;
    public long bufferSizeDb;
    public long maxBitrate;
    public static JoinPoint.StaticPart setAvgBitratePointcut = null;
    public static JoinPoint.StaticPart setBufferSizeDbPointcut = null;
    public static JoinPoint.StaticPart setMaxBitratePointcut = null;

    static {
        // The static parts must exist before any accessor runs, since each accessor passes them to
        // createJoinPoint.
        initPointcuts();
    }

    public BitRateBox() {
        super(BOX_TYPE);
    }

    /**
     * Builds one method-execution static part per accessor, describing its name, parameter type
     * and name, and return type.
     */
    private static void initPointcuts() {
        JoinPointFactory factory = new JoinPointFactory("BitRateBox.java", BitRateBox.class);
        getBufferSizeDbPointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getBufferSizeDb", "com.mp4parser.iso14496.part12.BitRateBox", "", "", "", "long"), 74);
        setBufferSizeDbPointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setBufferSizeDb", "com.mp4parser.iso14496.part12.BitRateBox", "long", "bufferSizeDb", "", "void"), 82);
        getMaxBitratePointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getMaxBitrate", "com.mp4parser.iso14496.part12.BitRateBox", "", "", "", "long"), 90);
        setMaxBitratePointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setMaxBitrate", "com.mp4parser.iso14496.part12.BitRateBox", "long", "maxBitrate", "", "void"), 98);
        getAvgBitratePointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "getAvgBitrate", "com.mp4parser.iso14496.part12.BitRateBox", "", "", "", "long"), 106);
        setAvgBitratePointcut = factory.createStaticPart("method-execution", factory.createMethodSignature("1", "setAvgBitrate", "com.mp4parser.iso14496.part12.BitRateBox", "long", "avgBitrate", "", "void"), 114);
    }

    @Override
    public void _parseDetails(ByteBuffer content) {
        // Field order here must match getContent: buffer size, max bitrate, average bitrate, four
        // bytes each.
        this.bufferSizeDb = ByteBufferReader.readUInt32(content);
        this.maxBitrate = ByteBufferReader.readUInt32(content);
        this.avgBitrate = ByteBufferReader.readUInt32(content);
    }

    @Override
    public void getContent(ByteBuffer byteBuffer) {
        // Writes in the same order parsing reads, so a parse followed by a write restores each
        // field to its place.
        ByteBufferWriter.writeUInt32(byteBuffer, this.bufferSizeDb);
        ByteBufferWriter.writeUInt32(byteBuffer, this.maxBitrate);
        ByteBufferWriter.writeUInt32(byteBuffer, this.avgBitrate);
    }

    @Override
    public long getContentSize() {
        // Three 32-bit fields give 3 × 4 = 12 bytes; keep this in step with getContent if the
        // fields change.
        return 12;
    }

    public long getAvgBitrate() {
        // The aspect sees the call before the value is read.
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(getAvgBitratePointcut, this, this);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        return this.avgBitrate;
    }

    public long getBufferSizeDb() {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(getBufferSizeDbPointcut, this, this);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        return this.bufferSizeDb;
    }

    public long getMaxBitrate() {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(getMaxBitratePointcut, this, this);
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        return this.maxBitrate;
    }

    public void setBufferSizeDb(long bufferSizeDb) {
        // The new value is boxed into the join point's arguments, and the aspect is told before
        // the field changes.
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(setBufferSizeDbPointcut, this, this, ValueBoxer.box(bufferSizeDb));
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        this.bufferSizeDb = bufferSizeDb;
    }

    public void setAvgBitrate(long avgBitrate) {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(setAvgBitratePointcut, this, this, ValueBoxer.box(avgBitrate));
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        this.avgBitrate = avgBitrate;
    }

    public void setMaxBitrate(long maxBitrate) {
        JoinPoint makeJP = JoinPointFactory.createJoinPoint(setMaxBitratePointcut, this, this, ValueBoxer.box(maxBitrate));
        AspectRegistry.getAspect().onJoinPoint(makeJP);
        this.maxBitrate = maxBitrate;
    }
}
