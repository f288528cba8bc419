/*
 * Groups shared string constants: a scheme placeholder, four agreement page URLs, an app prefix
 * and activity route paths.
 */
package com.veldatia.utils;

public class Constants {
    public static final String SHORT_PLAY_SCHEME ="{shortplay_2345}";

    /**
     * Fields declared in an interface are implicitly public static final, so they are read as
     * Constants.ProtocolUrl.PRIVACY.
     */
    public interface ProtocolUrl{
        String USER_PROTOCOL = "https://agreements.example/agreement/p_28/agree_348.html";
        String PRIVACY = "https://agreements.example/agreement/p_28/agree_347.html";
        String PRIVACY_SUMMARY = "https://agreements.example/agreement/p_28/agree_350.html";
        String TEENAGER_PROTOCOL = "https://agreements.example/agreement/p_28/agree_349.html";
    }

    public static final String APP_PREFIX = "app";

    public interface Activity{
        String MAIN_PAGE = "/activity/main";
        String RN = "/activity/rn";
        String TEST = "/activity/test";
    }

}
