// Stand-in for React Native's com.facebook.react.bridge.CallbackImpl: instead of calling into JS it
// keeps the arguments of every invocation, in order.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class CallbackImpl implements Callback {
    private final List<Object[]> calls = new ArrayList<>();

    @Override
    public synchronized void invoke(Object... args) {
        calls.add(args == null ? new Object[0] : args.clone());
    }

    public synchronized int getCallCount() {
        return calls.size();
    }

    /** The arguments of the last invocation, or null if it was never invoked. */
    public synchronized Object[] getArgs() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }
}
