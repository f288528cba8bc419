package webutils;

import com.usercenter2345.UserCenterSDK;
import com.usercenter2345.library1.model.User;

/**
 * The signed-in user's uid for web pages, as the sign-in SDK holds it; empty while nobody is signed
 * in.
 */
public class UserInfo {

    public static String getUid() {
        User user = UserCenterSDK.getInstance().getUser();
        return user == null || user.uid == null ? "" : user.uid;
    }
}
