/*
 * Encodes a string as UTF-8 bytes; a null string throws NullPointerException.
 */
package mp4io;

import java.nio.charset.StandardCharsets;

public final class Utf8Strings {
    private Utf8Strings() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
