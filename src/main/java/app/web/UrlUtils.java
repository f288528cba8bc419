/*
 * Static helpers that build and take apart URL and Content-Disposition strings. They append
 * encoded query parameters, extract a file name, parse a query into a map and drop http/https
 * schemes.
 */
package app.web;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtils {

  /**
   * Example: 'a.com' with {k: 'v w'} gives 'a.com?k=v+w', and 'a.com?x=1' gives 'a.com?x=1&k=v+w';
   * a '?' or '&' at index 0 counts as absent.
   */
  public static String appendParams(String url, Map<String, String> params) {
    if (url == null) return null;

    if (params == null) return url;

    try {
      StringBuilder sb = new StringBuilder();
      sb.append(url);
      if (url.indexOf('&') <= 0
       && url.indexOf('?') <= 0) {
        sb.append("?");
      } else {
        sb.append("&");
      }

      for (Map.Entry<String, String> entry : params.entrySet()) {
        String value = entry.getValue();
        // Skips null values and any key for which '&key' or '?key' already appears anywhere in the
        // URL.
        if (value != null && !url.contains("&" + entry.getKey()) && !url.contains("?" + entry.getKey())) {
          String str = URLEncoder.encode(value, "UTF-8");
          sb.append(entry.getKey()).append("=").append(str).append("&");
        }
      }
      // Drops the trailing '&', or the lone separator when no pair was added, so an empty map
      // returns the URL unchanged.
      sb.deleteCharAt(sb.length() - 1);
      return sb.toString();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return url;
    }
  }

  /**
   * Example: "attachment; filename*=UTF-8''a.txt" loses 'filename*=UTF-8', splits on '; ' to
   * "''a.txt", then becomes 'a.txt'; input with no '; ' split returns null.
   */
  public static String getDispositionFileName(String disposition) {
    try {
      if (!TextUtils.isEmpty(disposition)) {
        String filename = disposition.replace("attachment;filename=", "").
         replace("filename*=utf-8", "").
         replace("filename*=UTF-8", "");
        String[] strArray = filename.split("; ");
        if (strArray != null && strArray.length > 1) {
          filename = strArray[1];
        } else {
          return null;
        }
        if (filename != null) {
          filename = filename.replace("filename=", "");
          if (!TextUtils.isEmpty(filename)) {
            filename = filename.replace("''", "");
          }
          if (!TextUtils.isEmpty(filename)) {
            return filename;
          } else {
            return null;
          }
        }
        return null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String getUrlFileName(String url) {
    if (url == null) {
      return "";
    } else {
      if (url.lastIndexOf("/") > 0) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        if (TextUtils.isEmpty(fileName)) {
          return "";
        } else {
          // Example: '.../f.png?v=1' yields 'v=1', the text after '?'; a '?' that is the last
          // character is kept.
          int dotIndex = fileName.lastIndexOf("?");
          if (fileName.contains("?") && dotIndex < fileName.length() - 1) {
            fileName = fileName.substring(dotIndex + 1);
          }
          return fileName;
        }
      } else {
        return url;
      }
    }
  }

  /**
   * Keys stay undecoded and only the text between the first and second '=' is kept, so 'a=b=c'
   * maps a to 'b'; later duplicates overwrite. A failed decode stops parsing but returns the
   * entries already added.
   */
  public static HashMap<String, String> parseQueryParams(String url) {
    HashMap<String, String> map = new HashMap<>();
    try {
      if (!TextUtils.isEmpty(url) && url.contains("?")) {
        String query = url.substring(url.indexOf('?') + 1);
        String[] pairs = query.split("&");
        for (String pair : pairs) {
          String[] keyValue = pair.split("=");
          if (keyValue.length > 1) {
            map.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
          } else if (keyValue.length == 1) {
            map.put(keyValue[0], "");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return map;
  }

  public static String stripScheme(String url) {
    if (TextUtils.isEmpty(url)) {
      return url;
    }
    // Removes every occurrence, not only a leading scheme.
    return url.replace("http://", "").replace("https://", "");
  }
}
