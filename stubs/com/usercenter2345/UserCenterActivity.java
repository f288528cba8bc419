// Stand-in for the sign-in SDK's screens (com.usercenter2345, not served): one plain screen per
// kind. The login screen takes phone and code and has the agreement links; the other screens have
// a "Done" button that completes them.
package com.usercenter2345;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.usercenter2345.callback.ILoginCallBack;
import com.usercenter2345.func.LoginListener;
import com.usercenter2345.func.UserCenterSDKApi;
import com.usercenter2345.library1.model.User;

public class UserCenterActivity extends Activity {
    private static final String[] TITLES = {"Sign in", "Bind phone", "Bind email", "Change password",
            "Change avatar", "Change nickname", "Cancel account", "Accounts"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int screen = getIntent().getIntExtra("screen", UserCenterSDK.SCREEN_LOGIN);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(TITLES[screen]);
        root.addView(title);
        final ILoginCallBack callBack = UserCenterSDK.getInstance().getLoginCallBack();
        if (screen == UserCenterSDK.SCREEN_LOGIN) {
            final EditText phone = add(root, new EditText(this), "phone", "Phone");
            final EditText code = add(root, new EditText(this), "code", "Code");
            add(root, new Button(this), "login", "Sign in").setOnClickListener(v ->
                    UserCenterSDKApi.get().loginByPhone(phone.getText().toString(), code.getText().toString(),
                            new LoginListener() {
                                @Override
                                public void onLoginSuccess(String cookie, String sid, String syncId, String ticket,
                                        User user, int createTime) {
                                    if (callBack != null) {
                                        callBack.onLoginSuccessV4(cookie, sid, syncId, ticket, user, createTime);
                                    }
                                    finish();
                                }

                                @Override
                                public void onLoginFailed(int errorCode, String msg) {
                                    Toast.makeText(UserCenterActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }));
            add(root, new TextView(this), "privacy", "Privacy policy").setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onPrivacyClick("Privacy policy");
                }
            });
            add(root, new TextView(this), "protocol", "User agreement").setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onProtocolClick("User agreement");
                }
            });
        } else {
            add(root, new Button(this), "done", "Done").setOnClickListener(v -> {
                UserCenterSDK.getInstance().screenCompleted(screen);
                finish();
            });
        }
        setContentView(root);
    }

    private <V extends TextView> V add(LinearLayout root, V view, String tag, String text) {
        view.setTag(tag);
        if (view instanceof EditText) {
            view.setHint(text);
        } else {
            view.setText(text);
        }
        root.addView(view);
        return view;
    }
}
