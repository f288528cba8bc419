// Stand-in for React Native's com.facebook.react.bridge.Promise; PromiseImpl keeps what it was
// given.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(Throwable throwable);

    void reject(String code, String message);
}
