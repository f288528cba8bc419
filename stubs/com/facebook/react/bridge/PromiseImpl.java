// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl: instead of settling a JS
// promise it keeps the value or error it was settled with.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private boolean resolved;
    private boolean rejected;
    private Object value;
    private Throwable error;
    private String code;

    /**
     * Each later resolve or reject overwrites what was kept, whereas React Native's PromiseImpl
     * ignores every call after the first.
     */
    @Override
    public synchronized void resolve(Object value) {
        this.value = value;
        resolved = true;
        notifyAll();
    }

    @Override
    public synchronized void reject(Throwable throwable) {
        error = throwable;
        rejected = true;
        notifyAll();
    }

    @Override
    public synchronized void reject(String code, String message) {
        this.code = code;
        reject(new Exception(message));
    }

    public synchronized boolean isSettled() {
        return resolved || rejected;
    }

    public synchronized boolean isResolved() {
        return resolved;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized Throwable getError() {
        return error;
    }

    public synchronized String getCode() {
        return code;
    }
}
