// Stand-in for the analytics SDK's privacy-dialog settings (com.statistic2345, not served): holds
// what the app sets.
package com.statistic2345.internal.bean;

public final class BeanPrivacy {
    public final boolean userFromUpdateShow;
    public final boolean forceShow;

    private BeanPrivacy(Builder builder) {
        userFromUpdateShow = builder.userFromUpdateShow;
        forceShow = builder.forceShow;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean userFromUpdateShow;
        private boolean forceShow;

        public Builder setUserFromUpdateShow(boolean show) {
            userFromUpdateShow = show;
            return this;
        }

        public Builder setForceShow(boolean show) {
            forceShow = show;
            return this;
        }

        public BeanPrivacy build() {
            return new BeanPrivacy(this);
        }
    }
}
