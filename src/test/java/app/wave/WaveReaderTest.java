/*
 * Builds small 16-bit PCM WAV files and checks that WaveReader parses their header and returns the
 * samples through readMono and readStereo. Each case calls readHeader before any getter or read.
 * The helper writes a 44-byte header, so every expected number follows from the sample count and
 * channel count.
 */
package app.wave;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.naman14.androidlame.InvalidWaveException;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

import org.junit.Test;

public class WaveReaderTest {

    /**
     * Header order, all little-endian: the riff tag, chunk size 36 plus data bytes, "WAVEfmt ",
     * fmt size 16, format 1, channel count, 8000 Hz, byte rate 8000 × 2 × channels, block align 2
     * × channels, 16 bits, then "data" and its byte length.
     */
    private static File wave(String riff, short channels, short[] samples) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(44 + samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put(riff.getBytes()).putInt(36 + samples.length * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort(channels).putInt(8000).putInt(8000 * 2 * channels)
                .putShort((short) (2 * channels)).putShort((short) 16)
                .put("data".getBytes()).putInt(samples.length * 2);
        for (short s : samples) {
            b.putShort(s);
        }
        File f = File.createTempFile("wave", ".wav");
        Files.write(f.toPath(), b.array());
        return f;
    }

    /** A generated mono WAV's header and samples read back; a non-RIFF file is refused. */
    @Test
    public void readsHeaderAndSamples() throws Exception {
        // Both extremes of short are included to check sign handling at the ends of the range.
        short[] samples = {0, 1000, -1000, Short.MAX_VALUE, Short.MIN_VALUE};
        WaveReader reader = new WaveReader(wave("RIFF", (short) 1, samples));
        reader.readHeader();
        assertEquals(1, reader.getAudioFormat());
        assertEquals(1, reader.getChannels());
        assertEquals(16, reader.getBitsPerSample());
        // Five samples × 2 bytes give 10 data bytes and 5 frames on one channel; the file size 54
        // is the 44-byte header plus those 10 bytes.
        assertEquals(10, reader.getDataSize());
        assertEquals(5, reader.getFrames());
        assertEquals(54, reader.getFileSize());
        short[] left = new short[5];
        // readStereo on a mono file gives -1 and is expected to consume nothing, since the
        // following readMono still gets all five samples.
        assertEquals(-1, reader.readStereo(left, new short[5], 5));
        assertEquals(5, reader.readMono(left, 5));
        assertArrayEquals(samples, left);
        // Once the data is used up, readMono returns 0.
        assertEquals(0, reader.readMono(left, 5));
        reader.close();

        // Interleaved stereo: left 1 and 2, right -1 and -2, so 4 samples make 2 frames.
        WaveReader stereo = new WaveReader(wave("RIFF", (short) 2, new short[]{1, -1, 2, -2}));
        stereo.readHeader();
        assertEquals(1, stereo.getAudioFormat());
        assertEquals(2, stereo.getChannels());
        assertEquals(2, stereo.getFrames());
        short[] right = new short[2];
        assertEquals(2, stereo.readStereo(left, right, 2));
        assertArrayEquals(new short[]{-1, -2}, right);
        stereo.close();

        // Only the leading tag differs from the good file, and "RIFX" makes readHeader throw
        // InvalidWaveException.
        assertThrows(InvalidWaveException.class, () -> new WaveReader(wave("RIFX", (short) 1, samples)).readHeader());
    }
}
