package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.constant.PermissionConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for utilcode's PermissionUtils (see Utils): permissions already granted are answered at once; the rest
 * are asked for from a UtilsTransActivity, whose result is split into granted / denied / denied forever.
 */
public final class PermissionUtils {
    private static PermissionUtils current;

    private final String[] requested;
    private OnRationaleListener rationaleListener;
    private FullCallback fullCallback;
    private SimpleCallback simpleCallback;
    private ThemeCallback themeCallback;

    private final List<String> permissions = new ArrayList<>();
    private final List<String> toRequest = new ArrayList<>();
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    private final List<String> deniedForever = new ArrayList<>();

    private PermissionUtils(String... permissions) {
        this.requested = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            for (String p : PermissionConstants.getPermissions(permission)) {
                // This stub judges each permission by checkSelfPermission alone, while utilcode
                // counts every permission as granted below Android 6.0.
                if (Utils.getApp().checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public PermissionUtils rationale(OnRationaleListener listener) {
        this.rationaleListener = listener;
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        this.fullCallback = callback;
        return this;
    }

    public PermissionUtils callback(SimpleCallback callback) {
        this.simpleCallback = callback;
        return this;
    }

    public PermissionUtils theme(ThemeCallback callback) {
        this.themeCallback = callback;
        return this;
    }

    public void request() {
        Set<String> all = new LinkedHashSet<>();
        if (requested != null) {
            for (String permission : requested) {
                Collections.addAll(all, PermissionConstants.getPermissions(permission));
            }
        }
        permissions.clear();
        permissions.addAll(all);
        granted.clear();
        toRequest.clear();
        for (String p : permissions) {
            if (Utils.getApp().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                toRequest.add(p);
            }
        }
        if (toRequest.isEmpty()) {
            requestCallback();
            return;
        }
        current = this;
        Intent intent = new Intent(Utils.getApp(), UtilsTransActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    /** Called by UtilsTransActivity when it is created. */
    static void onTransActivityCreate(final UtilsTransActivity activity) {
        final PermissionUtils self = current;
        if (self == null) {
            activity.finish();
            return;
        }
        if (self.themeCallback != null) {
            self.themeCallback.onActivityCreate(activity);
        }
        if (self.rationaleListener != null) {
            boolean show = false;
            for (String p : self.toRequest) {
                if (activity.shouldShowRequestPermissionRationale(p)) {
                    show = true;
                    break;
                }
            }
            if (show) {
                self.rationaleListener.rationale(activity, again -> {
                    if (again) {
                        activity.requestPermissions(self.toRequest.toArray(new String[0]), 1);
                    } else {
                        activity.finish();
                        self.onRequestPermissionsResult(activity);
                    }
                });
                return;
            }
        }
        activity.requestPermissions(self.toRequest.toArray(new String[0]), 1);
    }

    /** Called by UtilsTransActivity with the answer. */
    static void onTransActivityResult(UtilsTransActivity activity) {
        PermissionUtils self = current;
        activity.finish();
        if (self != null) {
            self.onRequestPermissionsResult(activity);
        }
    }

    private void onRequestPermissionsResult(Activity activity) {
        current = null;
        for (String p : toRequest) {
            if (Utils.getApp().checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) {
                granted.add(p);
            } else {
                denied.add(p);
                if (!activity.shouldShowRequestPermissionRationale(p)) {
                    deniedForever.add(p);
                }
            }
        }
        requestCallback();
    }

    private void requestCallback() {
        if (simpleCallback != null) {
            if (denied.isEmpty()) {
                simpleCallback.onGranted();
            } else {
                simpleCallback.onDenied();
            }
        }
        if (fullCallback != null) {
            if (denied.isEmpty()) {
                fullCallback.onGranted(granted);
            } else {
                fullCallback.onDenied(deniedForever, denied);
            }
        }
    }

    public interface OnRationaleListener {
        void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest);

        interface ShouldRequest {
            void again(boolean again);
        }
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }

    public interface ThemeCallback {
        void onActivityCreate(Activity activity);
    }
}
