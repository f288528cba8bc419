/*
 * Parses the header of a PCM WAVE file and then streams its 16-bit samples. readHeader must run
 * first: it opens the buffered stream on file, checks the chunk IDs in a fixed order, and stores
 * format, channel count, bit depth and data size, leaving the stream at the first sample byte.
 * readMono or readStereo then read consecutive blocks from that same stream, and close releases
 * it. Before readHeader, channels is 0, so both read methods return -1.
 */
package app.wave

import com.naman14.androidlame.InvalidWaveException
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class WaveReader {
    private var stream: BufferedInputStream? = null

    private var file: File? = null
    private var channels = 0
    private var audioFormat = 0
    private var riffSize = 0

    private var bitsPerSample = 0
    private var dataSize = 0

    constructor(path: String, name: String) {
        file = File(path + File.separator + name)
    }

    constructor(file: File) {
        this.file = file
    }

    companion object {
        private var riffId = 1380533830

        private var waveId = 1463899717

        private var fmtId = 1718449184

        private var dataId = 1684108385

        private var bufferSize = 4096
    }

    /**
     * count is in samples, two bytes each: count 512 reads up to 1024 bytes. A short read gives
     * fewer samples, and end of stream gives 0. Returns -1 unless channels is 1.
     */
    @Throws(IOException::class)
    fun readMono(dst: ShortArray, count: Int): Int {
        if (channels != 1) {
            return -1
        }
        var i = 0
        val wbuf = count * 2
        val buf = ByteArray(wbuf)
        val read = stream!!.read(buf, 0, wbuf)

        var j = 0
        while (j < read) {
            dst[i] = WaveIo.bytesToShort(buf[j], buf[j + 1])
            ++i
            j += 2
        }
        return i
    }

    @Throws(IOException::class)
    fun readStereo(left: ShortArray, right: ShortArray, count: Int): Int {
        if (channels != 2) {
            return -1
        }
        var i = 0
        // count is in frames of four bytes, a left sample and then a right sample, so count 256
        // asks for up to 1024 bytes and yields at most 256 pairs.
        val wbuf = count * 4
        val buf = ByteArray(wbuf)
        val read = stream!!.read(buf, 0, wbuf)

        var j = 0
        while (j < read) {
            val sample = WaveIo.bytesToShort(buf[j], buf[j + 1])
            // Byte offsets 0, 4, 8 and so on start a frame and fill left. The second half of the
            // frame fills right at the same index and then advances i, so the result counts
            // completed pairs.
            if (j % 4 == 0) {
                left[i] = sample
            } else {
                right[i] = sample
                ++i
            }
            j += 2
        }
        return i
    }

    @Throws(IOException::class)
    fun close() {
        if (stream != null) stream!!.close()
    }

    fun getAudioFormat(): Int {
        return audioFormat
    }

    fun getChannels(): Int {
        return channels
    }

    fun getDataSize(): Int {
        return dataSize
    }

    fun getFileSize(): Int {
        // The RIFF size field leaves out the 8 bytes of the ID and of the size field itself, so
        // adding them back gives the whole file length.
        return riffSize + 8
    }

    fun getBitsPerSample(): Int {
        return bitsPerSample
    }

    fun getFrames(): Int {
        // Bytes per sample round up, so 24 bits gives 3. Stereo 24-bit audio with dataSize 6000
        // yields 6000 / (2 * 3) = 1000 frames. The zero checks keep an unread header from dividing
        // by zero.
        return if (channels == 0 || (bitsPerSample + 7) / 8 == 0) 0 else dataSize / (channels * ((bitsPerSample + 7) / 8))
    }

    @Throws(FileNotFoundException::class, InvalidWaveException::class, IOException::class)
    fun readHeader() {
        stream = BufferedInputStream(FileInputStream(file!!), bufferSize)

        val chunkId = WaveIo.readChunkId(stream!!)
        if (chunkId != riffId) {
            throw InvalidWaveException(String.format("Invalid WAVE header chunk ID: %d", chunkId))
        }
        riffSize = WaveIo.readInt(stream!!)
        if (WaveIo.readChunkId(stream!!) != waveId) {
            throw InvalidWaveException("Invalid WAVE format")
        }
        // Read format chunk
        if (WaveIo.readChunkId(stream!!) != fmtId) {
            throw InvalidWaveException("Invalid WAVE format chunk ID")
        }
        // Skip format chunk size
        WaveIo.readInt(stream!!)
        audioFormat = WaveIo.readShort(stream!!)
        if (audioFormat != 1) {
            throw InvalidWaveException("Not PCM WAVE format")
        }
        channels = WaveIo.readShort(stream!!)

        // Skipping sample rate, bytes rate, block align values
        WaveIo.readInt(stream!!)
        WaveIo.readInt(stream!!)
        WaveIo.readShort(stream!!)
        bitsPerSample = WaveIo.readShort(stream!!)

        // Read data chunk header
        if (WaveIo.readChunkId(stream!!) != dataId) {
            throw InvalidWaveException("Invalid WAVE data chunk ID")
        }
        dataSize = WaveIo.readInt(stream!!)
    }
}
