package app.wave

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * Reads WAV header fields: chunk ids as big-endian ints, numbers little-endian. A stream that ends
 * inside a field throws EOFException.
 */
object WaveIo {
    @JvmStatic
    @Throws(IOException::class)
    fun readChunkId(stream: InputStream): Int {
        val b = readBytes(stream, 4)
        return (u(b[0]) shl 24) or (u(b[1]) shl 16) or (u(b[2]) shl 8) or u(b[3])
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readInt(stream: InputStream): Int {
        val b = readBytes(stream, 4)
        return u(b[0]) or (u(b[1]) shl 8) or (u(b[2]) shl 16) or (u(b[3]) shl 24)
    }

    /** An unsigned 16-bit field. */
    @JvmStatic
    @Throws(IOException::class)
    fun readShort(stream: InputStream): Int {
        val b = readBytes(stream, 2)
        return u(b[0]) or (u(b[1]) shl 8)
    }

    /** A signed 16-bit sample from its low and high byte. */
    @JvmStatic
    fun bytesToShort(low: Byte, high: Byte): Short {
        return (u(low) or (high.toInt() shl 8)).toShort()
    }

    private fun u(b: Byte): Int = b.toInt() and 0xff

    private fun readBytes(stream: InputStream, n: Int): ByteArray {
        val b = ByteArray(n)
        var off = 0
        while (off < n) {
            val r = stream.read(b, off, n - off)
            if (r < 0) throw EOFException("WAVE header ends early")
            off += r
        }
        return b
    }
}
