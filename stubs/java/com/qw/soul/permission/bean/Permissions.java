// Stand-in for SoulPermission (com.qw.soul.permission.bean.Permissions), which no registry here
// serves: the permission names to check.
package com.qw.soul.permission.bean;

public class Permissions {

    private final String[] names;

    private Permissions(String[] names) {
        this.names = names;
    }

    public static Permissions build(String... names) {
        return new Permissions(names);
    }

    public String[] getPermissionsString() {
        return names;
    }
}
