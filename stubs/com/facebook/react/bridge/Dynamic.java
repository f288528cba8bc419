// Stand-in for React Native's com.facebook.react.bridge.Dynamic (a value of any JS type).
package com.facebook.react.bridge;

public interface Dynamic {
    boolean isNull();

    String asString();
}
