/*
 * Shared string constants naming bridge events, custom URI prefixes, encoding names and map keys,
 * plus one progress interval in milliseconds.
 */
package garvevo.config;

public class Events {
    public static final String PROGRESS_EVENT = "GarveVoProgress";
    public static final String UPLOAD_PROGRESS_EVENT = "GarveVoProgress-upload";
    public static final String STATE_EVENT = "GarveVoState";
    public static final String MESSAGE_EVENT = "GarveVoMessage";

    public static final String FILE_URI_PREFIX= "GarveVo-file://";
    public static final String CONTENT_URI_PREFIX = "GarveVo-content://";
    public static final String ASSET_URI_PREFIX = "bundle-assets://";
    /**
     * Unlike the two prefixes above, this is the platform's standard content scheme, without the
     * custom GarveVo marker.
     */
    public static final String CONTENT_PREFIX = "content://";

    public static final Integer PROGRESS_INTERVAL_MS = 99900;
    public static final String BASE64_ENCODING = "base64";
    public static final String UTF8_ENCODING = "utf8";
    public static final String PATH_KEY = "path";
    public static final String URI_KEY = "uri";
}
