/*
 * Serializable bean for the server's latest release answer, filled from the JSON "data" object by
 * field name. Some fields have setters, while others, such as updatelog, downurl, md5, filesize
 * and the popup colors, have only getters. The version codes are kept as strings and the flags as
 * ints, with no parsing or checking in this class.
 */
package com.jaltetor.commonlib.bean;

import java.io.Serializable;

/**
 * The update server's answer for the latest release (the "data" of its JSON), field names as sent.
 */
public class UpgradeResponse implements Serializable {

    /**
     * Fixed at 1, as in UnityUpdateResponse. Serialized instances, for example ones carried in
     * intents, stay readable only while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /** target version code */
    private String version;
    /** target version name */
    private String user_version;
    /**
     * Read-only here: it has a getter but no setter, so it is set only when the object is filled
     * or deserialized.
     */
    private String updatelog;
    /** 1 normal, 2 forced */
    private int update_level;
    /** comma-separated version codes that must update */
    private String need_update;
    private String downurl;
    private String md5;
    /**
     * A long, unlike the int fields, so a size past the int range is kept intact.
     */
    private long filesize;
    private int notice_type;
    private String notice_num;
    private int daily_popup_cnt;
    private int new_user_notice_num;
    private int notice_rank;
    private int can_cancel_rank;
    private int is_popup;
    private int is_download_return;
    /**
     * The only camelCase key besides onlyWifi; with names kept as sent, the JSON uses this exact
     * spelling.
     */
    private int networkUpdateMethod;
    private boolean onlyWifi;
    /**
     * Colors arrive as text and are returned unchanged; the four popup fields have no setters.
     */
    private String popup_background;
    private String popup_version_color;
    private String popup_control_color;
    private String popup_progress_bar_color;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUser_version() {
        return user_version;
    }

    public void setUser_version(String user_version) {
        this.user_version = user_version;
    }

    public String getUpdatelog() {
        return updatelog;
    }

    public int getUpdate_level() {
        return update_level;
    }

    public void setUpdate_level(int update_level) {
        this.update_level = update_level;
    }

    public String getNeed_update() {
        return need_update;
    }

    public void setNeed_update(String need_update) {
        this.need_update = need_update;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getMd5() {
        return md5;
    }

    public long getFilesize() {
        return filesize;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public String getNotice_num() {
        return notice_num;
    }

    public void setNotice_num(String notice_num) {
        this.notice_num = notice_num;
    }

    public int getDaily_popup_cnt() {
        return daily_popup_cnt;
    }

    public void setDaily_popup_cnt(int daily_popup_cnt) {
        this.daily_popup_cnt = daily_popup_cnt;
    }

    public int getNew_user_notice_num() {
        return new_user_notice_num;
    }

    public int getNotice_rank() {
        return notice_rank;
    }

    public void setNotice_rank(int notice_rank) {
        this.notice_rank = notice_rank;
    }

    public int getCan_cancel_rank() {
        return can_cancel_rank;
    }

    public void setCan_cancel_rank(int can_cancel_rank) {
        this.can_cancel_rank = can_cancel_rank;
    }

    public int getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(int is_popup) {
        this.is_popup = is_popup;
    }

    public int getIs_download_return() {
        return is_download_return;
    }

    public int getNetworkUpdateMethod() {
        return networkUpdateMethod;
    }

    public void setNetworkUpdateMethod(int networkUpdateMethod) {
        this.networkUpdateMethod = networkUpdateMethod;
    }

    public boolean isOnlyWifi() {
        return onlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        this.onlyWifi = onlyWifi;
    }

    public String getPopup_background() {
        return popup_background;
    }

    public String getPopup_version_color() {
        return popup_version_color;
    }

    public String getPopup_control_color() {
        return popup_control_color;
    }

    public String getPopup_progress_bar_color() {
        return popup_progress_bar_color;
    }
}
