/*
 * Holds a context and a permission array and turns them into a granted/denied split for a
 * PrivacyResultCallback, saving outcomes through PermissionRecorder. startRequest first tries a
 * cached answer from PermissionStates, then requestPermissionsWithRationale, which pre-sorts with
 * PermissionChecker and may run a FollowUpPermissionRequest for the candidates. onResult sorts
 * system grant results for the builder classes, and the create methods build a
 * DefaultPermissionRequest, ActivityPermissionRequest or DirectPermissionRequest tied to this
 * requester and call onGranted on it at once. isAllGranted answers synchronously from the same
 * sources without asking the user.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import permission.callback.PrivacyResultCallback;
import permission.request.PermissionRequester;
import permission.util.PermissionDenialHandler;
import permission.util.PermissionLogger;
import permission.util.PermissionRecorder;
import permission.util.SystemCompat;
import permission.util.TaskRunner;

/**
 * 权限请求
 */
public class PermissionRequest extends PermissionRequester<DefaultPermissionRequest> {

    /**
     * Its order sets the order of results: onResult and handleCachedResult read entry i of their
     * result arrays as the state of permissions[i].
     */
    public String[] permissions;

    public PermissionRequest(Context context, String[] permissions) {
        super(context);
        this.permissions = permissions;
    }


    /**
     * 是否应该显示请求权限说明, Activity 无法获取时通过反射 PackageManager 获取
     *
     * @param context    上下文
     * @param permission 权限
     * @return True 需要显示请求权限说明
     */
    public static boolean shouldShowRationale(Context context, String permission) {
        if (context == null || permission == null) {
            return false;
        }
        // An Activity is asked directly; if that call throws, the code falls through to the
        // reflective lookup below.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                return activity.shouldShowRequestPermissionRationale(permission);
            } catch (Throwable e) {
                // Ignore
            }
        }
        try {
            PackageManager pm = context.getPackageManager();
            // The method is looked up on the runtime PackageManager class; a missing method, a
            // failed invoke or a null result that cannot be unboxed all end in false.
            Method method = pm.getClass().getMethod("shouldShowRequestPermissionRationale",
                    new Class[]{String.class});
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
            return (Boolean) method.invoke(pm, permission);
        } catch (Throwable e) {
            // Ignore
            return false;
        }
    }

    /**
     * 开始请求权限
     */
    @Override
    public void startRequest(final PrivacyResultCallback callback) {
        // Null inputs return without ever calling the callback.
        if (context == null || permissions == null || callback == null) {
            return;
        }

        // handleCachedResult returns true once it has answered from cached state, so no request is
        // made in that case.
        if (handleCachedResult(callback)) {
            return;
        }
        requestPermissionsWithRationale(new PrivacyResultCallback() {
            @Override
            public void onAllGranted(List<String> grantedList) {
                PermissionRecorder.recordGrantedList(context, grantedList);
                if (callback != null) {
                    callback.onAllGranted(grantedList);
                }
            }

            @Override
            public void onPartialResult(final List<String> deniedList, final List<String> grantedList) {

                final List<String> unknownList = new ArrayList<>();

                // 已拒绝但系统显示已授予的权限
                if (SystemCompat.shouldRecheckDenied()) {
                    for (String permission : deniedList) {
                        if (TextUtils.isEmpty(permission)) {
                            continue;
                        }
                        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                            unknownList.add(permission);
                        }
                    }
                }

                if (!unknownList.isEmpty()) {
                    // The follow-up request covers only the collected permissions, and its outcome
                    // is merged into the first callback's lists, which are changed in place.
                    new FollowUpPermissionRequest(PermissionRequest.this).setPermissions(unknownList.toArray(new String[0])).setCallback(new PrivacyResultCallback() {
                        @Override
                        public void onAllGranted(List<String> grantedList2) {
                            // Example: denied {A,B}, granted {C}, recheck list {B}; after the
                            // merge granted is {C,B} and denied is {A}, so onPartialResult is
                            // sent.
                            grantedList.addAll(unknownList);
                            deniedList.removeAll(unknownList);
                            PermissionRecorder.recordDeniedList(context, deniedList);
                            PermissionRecorder.recordGrantedList(context, grantedList);
                            if (deniedList.isEmpty()) {
                                callback.onAllGranted(grantedList);
                            } else {
                                callback.onPartialResult(deniedList, grantedList);
                            }
                        }

                        @Override
                        public void onPartialResult(List<String> deniedList2, List<String> grantedList2) {
                            // Only the permissions the follow-up actually granted move from denied
                            // to granted; the rest stay denied.
                            grantedList.addAll(grantedList2);
                            deniedList.removeAll(grantedList2);
                            PermissionRecorder.recordDeniedList(context, deniedList);
                            PermissionRecorder.recordGrantedList(context, grantedList);
                            if (deniedList.isEmpty()) {
                                callback.onAllGranted(grantedList);
                            } else {
                                callback.onPartialResult(deniedList, grantedList);
                            }
                        }
                    }).onGranted();
                } else {
                    // With nothing to recheck, the lists are saved and forwarded unchanged.
                    PermissionRecorder.recordDeniedList(context, deniedList);
                    PermissionRecorder.recordGrantedList(context, grantedList);
                    if (callback != null) {
                        callback.onPartialResult(deniedList, grantedList);
                    }
                }
            }
        });
    }

    /**
     * 处理权限回调结果
     *
     * @param grantResults 结果
     * @param callback     回调
     */
    @Override
    public void onResult(int[] grantResults, PrivacyResultCallback callback) {
        // Like startRequest, null inputs return without calling the callback.
        if (context == null || permissions == null || callback == null) {
            return;
        }

        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();

        for (int i = 0; i < permissions.length; i++) {

            PermissionRecorder.recordRequest(context, permissions[i]);
            // A permission failing hasPermissions counts as denied without reading grantResults.
            // One passing it is placed in a list only when grantResults matches permissions in
            // length; otherwise it lands in neither list. Example: two permissions that both pass,
            // with one result, give onAllGranted with an empty list.
            if (PermissionChecker.hasPermissions(context, permissions[i])) {
                if (grantResults != null && permissions.length == grantResults.length) {
                    // An explicit denial also notifies PermissionDenialHandler and is logged,
                    // unlike the other denied cases.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        PermissionRecorder.recordDenied(context, permissions[i]);
                        //权限请求被拒绝
                        PermissionDenialHandler.onDenied(context);
                        PermissionLogger.log("onPermissionResultFailed:" + permissions[i]);
                        deniedList.add(permissions[i]);
                    } else {
                        // A non-denied result still has to pass isPermissionGranted; otherwise it
                        // counts as denied.
                        if (PermissionChecker.isPermissionGranted(context, permissions[i])) {
                            PermissionRecorder.recordGranted(context, permissions[i]);
                            grantedList.add(permissions[i]);
                        } else {
                            //权限被拒绝
                            PermissionRecorder.recordDenied(context, permissions[i]);
                            deniedList.add(permissions[i]);
                        }
                    }
                }
            } else {
                //权限被拒绝
                PermissionRecorder.recordDenied(context, permissions[i]);
                deniedList.add(permissions[i]);
            }

        }

        //返回对应的结果
        if (deniedList.isEmpty()) {
            //授权请求被允许
            callback.onAllGranted(grantedList);
        } else {
            //权限请求被拒绝
            callback.onPartialResult(deniedList, grantedList);
        }
    }

    @Override
    public void requestPermissions(Activity activity, int requestCode) {
        // Only the activity and request code are passed on.
        PermissionLauncher.launch(activity, requestCode);
    }

    /**
     * A true return means "answered, stop"; null inputs also return true, even though the callback
     * is not called.
     */
    public final boolean handleCachedResult(PrivacyResultCallback callback) {
        if (context == null || permissions == null || callback == null) {
            return true;
        }
        boolean[] results = PermissionStates.query(context, permissions);
        // A null result means PermissionStates holds nothing cached, so the caller goes on to
        // request.
        if (results == null) {
            return false;
        }
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();

        // results[i] is taken as the state of permissions[i].
        for (int i = 0; i < results.length; i++) {
            if (results[i]) {
                grantedList.add(permissions[i]);
            } else {
                deniedList.add(permissions[i]);
            }
        }

        if (deniedList.isEmpty()) {
            callback.onAllGranted(grantedList);
        } else {
            callback.onPartialResult(deniedList, grantedList);
        }
        return true;
    }

    /**
     * 检查并请求权限
     */
    public final void requestPermissionsWithRationale(final PrivacyResultCallback callback) {
        if (context == null || permissions == null || callback == null) {
            return;
        }
        final List<String> deniedList = new ArrayList<>();
        final List<String> grantedList = new ArrayList<>();
        // Each permission is recorded as requested; those passing hasPermissions become candidates
        // in grantedList and the rest go straight to deniedList.
        for (final String permission : permissions) {
            PermissionRecorder.recordRequest(context, permission);
            if (PermissionChecker.hasPermissions(context, permission)) {
                grantedList.add(permission);
            } else {
                deniedList.add(permission);
            }
        }


        // With no candidates, every permission is reported as denied on a posted task and nothing
        // is requested.
        if (grantedList.isEmpty()) {
            // 没有已授权的权限
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onPartialResult(deniedList, grantedList);
                }
            });
            return;
        }

        // When PermissionRules.needsRequest is false, no request is made; each candidate is
        // checked again with isPermissionGranted on a posted task, and those failing join
        // deniedList.
        if (!PermissionRules.needsRequest(permissions)) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    // 再次校验权限是否已授予
                    List<String> checkedGrantedList = new ArrayList<>();
                    for (String p : grantedList) {
                        if (TextUtils.isEmpty(p)) {
                            continue;
                        }
                        if (!PermissionChecker.isPermissionGranted(context, p)) {
                            deniedList.add(p);
                            continue;
                        }
                        checkedGrantedList.add(p);
                    }

                    if (deniedList.isEmpty()) {
                        callback.onAllGranted(checkedGrantedList);
                    } else {
                        callback.onPartialResult(deniedList, checkedGrantedList);
                    }
                }
            });
            return;
        }

        // Otherwise only the candidates are requested. Permissions denied in the pre-sort stay
        // denied: with A failing hasPermissions and candidate B granted, the result is
        // onPartialResult([A],[B]).
        new FollowUpPermissionRequest(this).setPermissions(grantedList.toArray(new String[0])).setCallback(new PrivacyResultCallback() {
            @Override
            public void onPartialResult(List<String> deniedList2, List<String> grantedList2) {
                deniedList.addAll(deniedList2);
                callback.onPartialResult(deniedList, grantedList2);
            }

            @Override
            public void onAllGranted(List<String> grantedList2) {
                if (deniedList.isEmpty()) {
                    callback.onAllGranted(grantedList2);
                } else {
                    callback.onPartialResult(deniedList, grantedList2);
                }
            }
        }).onGranted();
    }

    @Override
    public DefaultPermissionRequest createRequest(PrivacyResultCallback callback) {
        // Each factory sets the callback and permissions and then calls onGranted, so the request
        // or rationale may already be under way before the builder is returned.
        DefaultPermissionRequest request = new DefaultPermissionRequest(this);
        request.setCallback(callback);
        request.setPermissions(permissions);
        request.onGranted();
        return request;
    }

    public boolean isAllGranted(){
        if (context == null || permissions == null) {
            return false;
        }

        // Cached states win when present: the result is true only if every cached entry is true.
        boolean[] results = PermissionStates.query(context, permissions);
        if (results != null) {
            for (boolean result : results) {
                if (!result) {
                    return false;
                }
            }
            return true;
        }

        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();

        // Without cached states, each permission's request and outcome is also recorded, so this
        // check has side effects on PermissionRecorder.
        for (String permission : permissions) {
            PermissionRecorder.recordRequest(context, permission);
            if (PermissionChecker.hasPermissions(context, permission) ) {
                PermissionRecorder.recordGranted(context, permission);
                grantedList.add(permission);
            } else {
                //权限被拒绝
                PermissionRecorder.recordDenied(context, permission);
                deniedList.add(permission);
            }
        }

        // Candidates that fail isPermissionGranted are added to deniedList; only deniedList
        // decides the return value.
        if (!grantedList.isEmpty() && !PermissionRules.needsRequest(permissions)) {
            List<String> checkedGrantedList = new ArrayList<>();
            for (String p : grantedList) {
                if (!PermissionChecker.isPermissionGranted(context, p)) {
                    deniedList.add(p);
                    continue;
                }
                checkedGrantedList.add(p);
            }
            if (checkedGrantedList.size() > 0) {
                grantedList.removeAll(checkedGrantedList);
            }
        }

        if (!deniedList.isEmpty()) {
            List<String> unknownList = new ArrayList<>();

            // 系统显示已授予的权限
            if (SystemCompat.shouldRecheckAll()) {
                for (String permission : permissions) {
                    if (TextUtils.isEmpty(permission)) {
                        continue;
                    }
                    if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
                        unknownList.add(permission);
                    }
                }
            }

            if (!unknownList.isEmpty()) {
                deniedList.removeAll(unknownList);
                grantedList.addAll(unknownList);
            }
        }

        return deniedList.isEmpty();
    }

    public ActivityPermissionRequest createActivityRequest(PrivacyResultCallback callback) {
        ActivityPermissionRequest request = new ActivityPermissionRequest(this);
        request.setCallback(callback);
        request.setPermissions(permissions);
        request.onGranted();
        return request;
    }

    public DirectPermissionRequest createDirectRequest(PrivacyResultCallback callback) {
        DirectPermissionRequest request = new DirectPermissionRequest(this);
        request.setPermissions(permissions)
                .setCallback(callback)
                .onGranted();
        return request;
    }

    public boolean shouldShowAnyRationale() {
        // A null array counts as needing rationale.
        if (permissions == null){
            return true;
        }
        for (String permission : permissions) {
            // The result is true as soon as one permission has no rationale to show, including
            // when context is null; it is false only when every permission reports a rationale.
            // Example: {A,B} with A false returns true.
            if (!PermissionRequest.shouldShowRationale(context, permission)) {
                return true;
            }
        }
        return false;
    }

}
