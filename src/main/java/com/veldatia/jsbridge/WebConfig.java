/*
 * Holds the display and request options for a web page screen: status bar mode and color, title
 * bar visibility and text, long-press handling, common-parameter appending and a request header. A
 * config is built with chained setters, from a JSON object whose keys match the field names, or
 * from a Parcel. writeToParcel and the Parcel constructor must keep the same field order. The
 * static isX helpers read one field each and treat a null config as true.
 */
package com.veldatia.jsbridge;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldatia.annotation.NotProguard;

import com.google.gson.JsonObject;
import com.velrobex.pro.MainApplication;

@NotProguard
public class WebConfig implements Parcelable {
    //设置状态栏模式
    public boolean immersiveStatusBar = true;
    //设置状态栏颜色
    public String statusBarColor = "#ffffff";
    //是否需要设置状态栏字体颜色
    public boolean statusBarFontDark = false;
    //不参与序列化与JSON解析
    public boolean fitsSystemWindows = false;
    //设置标题栏是否显示
    public boolean showTitleBar = false;
    //标题栏title
    public String title = "";
    //自动从WebView上取title
    public boolean autoTitle = false;
    //禁用长按普通功能
    public boolean forbidSysLongClick = true;
    //是否需要添加公共参数
    public boolean appendCommonParams = true;
    //WebView加请求头
    public String header;

    /**
     * Each setter assigns one field and returns this so calls can chain, for example
     * defaultConfig().setTitle("Help").setShowTitleBar(true).setAutoTitle(false).
     */
    public WebConfig setAppendCommonParams(boolean appendCommonParams) {
        this.appendCommonParams = appendCommonParams;
        return this;
    }

    public WebConfig setAutoTitle(boolean autoTitle) {
        this.autoTitle = autoTitle;
        return this;
    }

    public WebConfig setForbidSysLongClick(boolean forbidSysLongClick) {
        this.forbidSysLongClick = forbidSysLongClick;
        return this;
    }

    public WebConfig setStatusBarFontDark(boolean statusBarFontDark) {
        this.statusBarFontDark = statusBarFontDark;
        return this;
    }

    public WebConfig setHeader(String header) {
        this.header = header;
        return this;
    }

    public WebConfig setImmersiveStatusBar(boolean immersiveStatusBar) {
        this.immersiveStatusBar = immersiveStatusBar;
        return this;
    }

    public WebConfig setFitsSystemWindows(boolean fitsSystemWindows) {
        this.fitsSystemWindows = fitsSystemWindows;
        return this;
    }

    public WebConfig setShowTitleBar(boolean showTitleBar) {
        this.showTitleBar = showTitleBar;
        return this;
    }

    public WebConfig setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
        return this;
    }

    /**
     * Resolves the id through the application context returned by MainApplication.getContext(), so
     * that context must already exist. The text is fixed at call time and does not follow later
     * locale changes. An id with no string resource makes getString throw
     * Resources.NotFoundException.
     */
    public WebConfig setTitleRes(int titleRes) {
        this.title = MainApplication.getContext().getString(titleRes);
        return this;
    }

    public WebConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Leaves every field at its initializer value, the same state defaultConfig returns.
     */
    public WebConfig() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: one byte per boolean, where any
     * nonzero byte means true, and strings through readString, which may return null.
     * fitsSystemWindows is not in the parcel, so an unparcelled config always has it false.
     */
    public WebConfig(Parcel in) {
        immersiveStatusBar = in.readByte() != 0;
        statusBarColor = in.readString();
        statusBarFontDark = in.readByte() != 0;
        showTitleBar = in.readByte() != 0;
        title = in.readString();
        autoTitle = in.readByte() != 0;
        forbidSysLongClick = in.readByte() != 0;
        appendCommonParams = in.readByte() != 0;
        header = in.readString();
    }

    /**
     * A null object leaves every field at its initializer default. Each field is set only when
     * has returns true for its key, so missing keys keep their defaults. fitsSystemWindows is
     * never read here.
     */
    public WebConfig(JsonObject jsonObj) {
        if (jsonObj == null) return;
        if (jsonObj.has("immersiveStatusBar")) {
            immersiveStatusBar = jsonObj.get("immersiveStatusBar").getAsBoolean();
        }
        if (jsonObj.has("statusBarColor")) {
            statusBarColor = jsonObj.get("statusBarColor").getAsString();
        }
        if (jsonObj.has("statusBarFontDark")) {
            statusBarFontDark = jsonObj.get("statusBarFontDark").getAsBoolean();
        }
        if (jsonObj.has("showTitleBar")) {
            showTitleBar = jsonObj.get("showTitleBar").getAsBoolean();
        }
        if (jsonObj.has("title")) {
            title = jsonObj.get("title").getAsString();
        }
        if (jsonObj.has("autoTitle")) {
            autoTitle = jsonObj.get("autoTitle").getAsBoolean();
        }
        if (jsonObj.has("forbidSysLongClick")) {
            forbidSysLongClick = jsonObj.get("forbidSysLongClick").getAsBoolean();
        }
        if (jsonObj.has("appendCommonParams")) {
            appendCommonParams = jsonObj.get("appendCommonParams").getAsBoolean();
        }
        if (jsonObj.has("header")) {
            header = jsonObj.get("header").getAsString();
        }
    }

    /**
     * Returns a fresh instance on each call, so a caller can change it without affecting any other
     * config.
     */
    public static WebConfig defaultConfig() {
        return new WebConfig();
    }

    /**
     * A null config counts as true in all three helpers. For example, isFitsSystemWindows(null) is
     * true, while isFitsSystemWindows(new WebConfig()) is false.
     */
    public static boolean isImmersiveStatusBar(WebConfig config) {
        return config == null || config.immersiveStatusBar;
    }

    public static boolean isFitsSystemWindows(WebConfig config) {
        return config == null || config.fitsSystemWindows;
    }

    public static boolean isStatusBarFontDark(WebConfig config) {
        return config == null || config.statusBarFontDark;
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel, delegating single objects to the
     * Parcel constructor.
     */
    public static final Creator<WebConfig> CREATOR = new Creator<WebConfig>() {
        @Override
        public WebConfig createFromParcel(Parcel in) {
            return new WebConfig(in);
        }

        @Override
        public WebConfig[] newArray(int size) {
            return new WebConfig[size];
        }
    };

    /**
     * No file descriptors are written to the parcel, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "WebConfig{" +
                "immersiveStatusBar=" + immersiveStatusBar +
                ", statusBarColor=" + statusBarColor +
                ", statusBarFontDark=" + statusBarFontDark +
                ", showTitleBar=" + showTitleBar +
                ", title='" + title + '\'' +
                ", forbidSysLongClick=" + forbidSysLongClick +
                ", addCommonParams=" + appendCommonParams +
                ", header=" + header +
                '}';
    }

    /**
     * Booleans are written as single bytes, 1 or 0, and strings as nullable strings. Any field
     * added here must take the same position in the Parcel constructor, or every later field is
     * read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (immersiveStatusBar ? 1 : 0));
        dest.writeString(statusBarColor);
        dest.writeByte((byte) (statusBarFontDark ? 1 : 0));
        dest.writeByte((byte) (showTitleBar ? 1 : 0));
        dest.writeString(title);
        dest.writeByte((byte) (autoTitle ? 1 : 0));
        dest.writeByte((byte) (forbidSysLongClick ? 1 : 0));
        dest.writeByte((byte) (appendCommonParams ? 1 : 0));
        dest.writeString(header);
    }
}
