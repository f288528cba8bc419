/*
 * Keeps one process-wide holder for the ad result listener and the ad-enabled switch, created
 * lazily by getInstance. Callers set or clear the listener and the switch, and other code reads
 * them through the getters.
 */
package push.jpush.api;

import com.mobile2345.push.thirdjguang.ad.IJPushAdListener;

/**
 * IJPushAdListener对外全局持有类
 */
public class AdListenerHolder {
    /**
     * 设置的接收广告结果的监听器
     */
    public IJPushAdListener adListener;
    /**
     * 是否开启广告功能，默认不开启
     */
    public boolean adEnabled = false;
    
    public static volatile AdListenerHolder instance = null;
    
    public static AdListenerHolder getInstance() {
        // Double-checked locking: the volatile field plus the second null check under the class
        // lock let only one instance be created, even when threads race.
        if (instance == null) {
            synchronized (AdListenerHolder.class) {
                if (instance == null) {
                    instance = new AdListenerHolder();
                }
            }
        }
        return instance;
    }
    
    public IJPushAdListener getAdListener() {
        return adListener;
    }
    
    public boolean getAdEnabled() {
        return adEnabled;
    }
    
    public void setAdListener(IJPushAdListener listener) {
        adListener = listener;
    }
    
    public void clearAdListener() {
        // After clearing, getAdListener returns null until a new listener is set.
        adListener = null;
    }
    
    public void setAdEnabled(boolean pEnabled) {
        this.adEnabled = pEnabled;
    }
}
