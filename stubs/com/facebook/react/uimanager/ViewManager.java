// Stand-in for React Native's com.facebook.react.uimanager.ViewManager (type only: no package here
// returns view managers).
package com.facebook.react.uimanager;

public abstract class ViewManager<T, C> {
}
