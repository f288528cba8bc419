package mp4io;

import o000o00O.Utf8Strings;

/**
 * The same conversion as o000o00O.Utf8Strings, under the name the saiz box uses.
 */
public final class StringBytes extends Utf8Strings {
    private StringBytes() {
    }
}
