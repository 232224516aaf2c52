// Stand-in for SoulPermission (com.qw.soul.permission.callbcak, spelled as the library spells
// it), which no registry here serves.
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {

    /** Some permission is not granted; the ones not granted. */
    void onPermissionDenied(Permission... refused);

    /** Every permission is granted. */
    void onAllPermissionOk(Permission... all);
}
