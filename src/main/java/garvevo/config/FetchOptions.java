/*
 * Parses a bridge options map into typed request settings, applying defaults first and then
 * overriding each with any key the caller supplied; fields are public and read directly after
 * construction.
 */
package garvevo.config;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class FetchOptions {
    public Boolean auto;
    public String path;
    public String key;
    public String appendExt;
    public Boolean wifiOnly;
    public Boolean trusty;
    public Boolean increment;
    public Boolean followRedirect;
    public Boolean fileCache;
    public Boolean overwrite;
    public long timeout;
    public String contentType;
    public ReadableMap addAndroidDownloads;
    public ReadableArray binaryContentTypes;

    /**
     * Defaults are assigned before the null check, so a null map still yields wifiOnly false,
     * overwrite true, a 60000 timeout, no increment and redirects followed, while the other fields
     * stay null.
     */
    public FetchOptions(ReadableMap options) {
        wifiOnly = false;
        overwrite = true;
        timeout = 1000 * 60;
        increment = false;
        // default to true
        followRedirect = true;
        binaryContentTypes = null;

        if (options == null) {
            return;
        }
        // Each boolean read relies on hasKey short-circuiting, so an absent key gives false rather
        // than throwing.
        fileCache = options.hasKey("fileCache") && options.getBoolean("fileCache");
        path = options.hasKey("path") ? options.getString("path") : null;
        appendExt = options.hasKey("appendExt") ? options.getString("appendExt") : "";
        trusty = options.hasKey("trusty") && options.getBoolean("trusty");
        wifiOnly = options.hasKey("wifiOnly") && options.getBoolean("wifiOnly");
        if (options.hasKey("addAndroidDownloads")) {
            addAndroidDownloads = options.getMap("addAndroidDownloads");
        }
        // 存放二进制的类型集合
        if (options.hasKey("binaryContentTypes")) {
            binaryContentTypes = options.getArray("binaryContentTypes");
        }

        // overwrite is set to `false` when the target path has the
        // param ?append=true, unless an "overwrite" option is given
        if (path != null && path.toLowerCase().contains("?append=true")) {
            overwrite = false;
        }
        if (options.hasKey("overwrite")) {
            overwrite = options.getBoolean("overwrite");
        }

        if (options.hasKey("followRedirect")) {
            followRedirect = options.getBoolean("followRedirect");
        }

        key = options.hasKey("key") ? options.getString("key") : null;
        contentType = options.hasKey("contentType") ? options.getString("contentType") : null;
        increment = options.hasKey("increment") && options.getBoolean("increment");
        auto = options.hasKey("auto") && options.getBoolean("auto");
        if (options.hasKey("timeout")) {
            // Read as an int and widened to the long field.
            timeout = options.getInt("timeout");
        }
    }
}
