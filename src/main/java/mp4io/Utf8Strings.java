package mp4io;

import java.nio.charset.StandardCharsets;

public class Utf8Strings {
    protected Utf8Strings() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
