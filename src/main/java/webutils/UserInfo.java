package webutils;

/**
 * The signed-in user's uid for web pages; empty while nobody is signed in.
 */
public class UserInfo {

    private static volatile String uid = "";

    public static String getUid() {
        return uid;
    }

    public static void setUid(String newUid) {
        uid = newUid == null ? "" : newUid;
    }
}
