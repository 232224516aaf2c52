// Stand-in for SoulPermission (com.qw.soul.permission.SoulPermission), which no registry here
// serves. It asks Android (checkSelfPermission on the running application) whether each
// permission is granted and reports all granted or the ones refused. It shows no request
// dialog of its own: a permission not granted already is reported refused.
package com.qw.soul.permission;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        Application app = currentApplication();
        List<Permission> all = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (String name : permissions.getPermissionsString()) {
            boolean granted = ContextCompat.checkSelfPermission(app, name) == PackageManager.PERMISSION_GRANTED;
            Permission permission = new Permission(name, granted);
            all.add(permission);
            if (!granted) {
                refused.add(permission);
            }
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(all.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }

    /** The library finds the application by itself (the app never hands it one). */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }
}
