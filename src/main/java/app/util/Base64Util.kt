/*
 * Converts between bytes and Base64 text with Android's Base64 and the DEFAULT flag, which wraps
 * encoded lines with LF. Inputs up to MAX_LENGTH go through a single library call. Larger ones are
 * read from a ByteArrayInputStream in fixed-size chunks, and each chunk's result is appended to a
 * ByteArrayOutputStream. Exceptions are printed and turned into an empty result instead of being
 * thrown.
 */
package app.util

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import charsets.AppCharsets

/**
 * encode turns bytes into Base64 text and decode turns Base64 text back into bytes. Both return
 * an empty result on null, empty or failing input.
 */
class Base64Util {
    companion object {
        /**
         * The limit is 2,097,152: bytes for encode, and characters with line breaks included for
         * decode. Only inputs strictly above it take the chunked path.
         */
        const val MAX_LENGTH = 2 * 1024 * 1024

        @JvmStatic
        fun encode(data: ByteArray?): String {
            if (data == null || data.isEmpty()) {
                return ""
            }

            var r: String
            if (data.size > MAX_LENGTH) {
                // Large inputs are encoded in chunks whose size is a multiple of 3
                val bis = ByteArrayInputStream(data)
                val bos = ByteArrayOutputStream()
                try {
                    // 3,072 bytes is 3 × 1,024, so each full chunk encodes to 4,096 characters
                    // with no padding. Only the final, shorter read can produce '=' padding.
                    val buf = ByteArray(3 * 1024)
                    var len = 0
                    // ByteArrayInputStream.read fills the whole buffer on every call but the last,
                    // which returns the remainder; then -1 ends the loop.
                    while ((bis.read(buf).also { len = it }) != -1) {
                        val tmpData = Base64.encode(buf, 0, len, Base64.DEFAULT)
                        if (tmpData != null) {
                            bos.write(tmpData, 0, tmpData.size)
                        }
                    }
                    bos.flush()

                    // Base64 output is pure ASCII, so each byte maps to exactly one character.
                    r = String(bos.toByteArray(), StandardCharsets.US_ASCII)

                } catch (e: Exception) {
                    r = ""
                    e.printStackTrace()
                } finally {
                    try {
                        bos.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        bis.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                r = Base64.encodeToString(data, Base64.DEFAULT)
            }

            return r
        }

        @JvmStatic
        fun decode(base64: String?): ByteArray {
            if (base64 == null || base64.isEmpty()) {
                return ByteArray(0)
            }

            var r = ByteArray(0)
            try {
                if (base64.length <= MAX_LENGTH) {
                    // Malformed text makes Base64.decode throw IllegalArgumentException, which the
                    // outer catch prints, so the empty array is returned.
                    r = Base64.decode(base64, Base64.DEFAULT)
                } else {
                    // Large inputs are decoded chunk by chunk, without the line breaks the encoder
                    // wraps with (LF or CRLF), so chunks start on group boundaries
                    val bytes = base64.replace("\r", "").replace("\n", "").toByteArray(AppCharsets.DEFAULT)
                    val bis = ByteArrayInputStream(bytes)
                    val bos = ByteArrayOutputStream()
                    try {
                        // 3,072 characters is 4 × 768, so each full chunk holds whole 4-character
                        // groups and decodes to 2,304 bytes. Padding can only fall in the last
                        // chunk.
                        val buf = ByteArray(3 * 1024)
                        var len = 0
                        while ((bis.read(buf).also { len = it }) != -1) {
                            val tmpData = Base64.decode(buf, 0, len, Base64.DEFAULT)
                            if (tmpData != null) {
                                bos.write(tmpData, 0, tmpData.size)
                            }
                        }
                        bos.flush()

                        r = bos.toByteArray()

                    } catch (e: Exception) {
                        // r is assigned only after the whole loop succeeds, so a failed chunk
                        // returns the empty array, never partial data.
                        e.printStackTrace()
                    } finally {
                        try {
                            bos.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        try {
                            bis.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return r
        }
    }
}
