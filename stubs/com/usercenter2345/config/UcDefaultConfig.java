// Stand-in for the sign-in SDK (com.usercenter2345, not served): the SDK's set-up: app key and login-screen look.
package com.usercenter2345.config;

public class UcDefaultConfig {
    private String appKey;
    private UiOption uiOption = new UiOption();

    public UcDefaultConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppKey() {
        return appKey;
    }

    public UcDefaultConfig setUiOption(UiOption uiOption) {
        this.uiOption = uiOption;
        return this;
    }

    public UiOption getUiOption() {
        return uiOption;
    }

    public static class UiOption {
        public int buttonResId;
        public int buttonTextColor;
        public boolean needLoginBackIcon;
        public boolean titleAlignLeft;

        public UiOption setButtonResId(int buttonResId) {
            this.buttonResId = buttonResId;
            return this;
        }

        public UiOption setButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public UiOption setNeedLoginBackIcon(boolean needLoginBackIcon) {
            this.needLoginBackIcon = needLoginBackIcon;
            return this;
        }

        public UiOption setTitleAlignLeft(boolean titleAlignLeft) {
            this.titleAlignLeft = titleAlignLeft;
            return this;
        }
    }
}
