// Stand-in for SoulPermission (com.qw.soul.permission.bean.Permission), which no registry here
// serves: one permission's name and whether Android has granted it.
package com.qw.soul.permission.bean;

public class Permission {

    public final String permissionName;
    public final boolean granted;

    public Permission(String permissionName, boolean granted) {
        this.permissionName = permissionName;
        this.granted = granted;
    }
}
