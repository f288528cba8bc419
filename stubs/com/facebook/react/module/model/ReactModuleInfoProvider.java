// Stand-in for React Native's com.facebook.react.module.model.ReactModuleInfoProvider.
package com.facebook.react.module.model;

import java.util.Map;

public interface ReactModuleInfoProvider {
    Map<String, ReactModuleInfo> getReactModuleInfos();
}
