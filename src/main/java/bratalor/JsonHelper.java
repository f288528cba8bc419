/*
 * Turns JSON text into an object of the requested class through a single static Gson held by the
 * nested GsonHolder. Empty or malformed input yields null instead of an exception.
 */
package bratalor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Json 工具类.
 */
public final class JsonHelper {

  @NotNull
  public static final JsonHelper INSTANCE = new JsonHelper();

  /**
   * 根据字符串生成对象.
   */
  @Nullable
  public static <T> T fromJson(@Nullable String json, @Nullable Class<T> clazz) {
    // Both null and zero-length strings count as empty, so they return null without ever reaching
    // Gson.
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    try {
      // Malformed text throws JsonSyntaxException; it is printed and control falls through to the
      // final null.
      return GsonHolder.INSTANCE.getGson().fromJson(json, clazz);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }

    return null;
  }


  /**
   * 单例模式
   */
  public static final class GsonHolder {

    @NotNull
    public static final GsonHolder INSTANCE = new GsonHolder();

    @NotNull
    public static final Gson gson = new Gson();

    @NotNull
    public final Gson getGson() {
      return gson;
    }
  }
}
