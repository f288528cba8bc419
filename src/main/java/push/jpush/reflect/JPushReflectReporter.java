/*
 * Reports a notification-opened event to JPushInterface through reflection, so the class has no
 * compile-time reference to it. Any Throwable, such as a missing class or method, is printed and
 * swallowed.
 */
package push.jpush.reflect;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 极光sdk反射调用类
 */
public class JPushReflectReporter {

    public static void reportNotificationOpened(Context context, String msgId) {
        try {
            Class<?> jPushInterfaceClass = Class.forName("cn.jpush.android.api.JPushInterface");
            Method reportNotificationOpened = jPushInterfaceClass.getMethod("reportNotificationOpened",
                    Context.class, String.class);
            // The target method is static, so invoke receives null as its receiver.
            reportNotificationOpened.invoke(null, context, msgId);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportNotificationOpenedWithType(Context context, String msgId, byte type) {
        try {
            Class<?> jPushInterfaceClass = Class.forName("cn.jpush.android.api.JPushInterface");
            Method reportNotificationOpenedWithType = jPushInterfaceClass.getMethod("reportNotificationOpened",
                    Context.class, String.class, byte.class);
            // The byte is boxed and matched against the primitive byte parameter looked up above.
            reportNotificationOpenedWithType.invoke(null, context, msgId, type);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
