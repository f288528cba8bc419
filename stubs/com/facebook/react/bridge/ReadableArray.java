// Stand-in for React Native's com.facebook.react.bridge.ReadableArray (type only here).
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();
}
