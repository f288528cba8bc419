// Stand-in for the Meizu push SDK's com.meizu.cloud.pushsdk.notification.model.styleenum.InnerStyleLayout
// (outside SDK, not served): the inner layout code of a picture message.
package com.meizu.cloud.pushsdk.notification.model.styleenum;

public enum InnerStyleLayout {
    BANNER(0),
    EXPANDABLE_PIC(1);

    private final int code;

    InnerStyleLayout(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
