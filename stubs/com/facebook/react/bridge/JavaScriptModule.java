// Stand-in for React Native's com.facebook.react.bridge.JavaScriptModule (marker type).
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
