// Stand-in for React Native's com.facebook.react.bridge.Callback (a JS function handed to native
// code); CallbackImpl keeps what it was given.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
