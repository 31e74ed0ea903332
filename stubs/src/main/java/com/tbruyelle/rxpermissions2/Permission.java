// Stand-in for RxPermissions' Permission: one permission's answer (a = name, b = granted, c = should show rationale, as the callers name them).
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String a;
    public final boolean b;
    public final boolean c;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.a = name;
        this.b = granted;
        this.c = shouldShowRequestPermissionRationale;
    }

    @Override
    public String toString() {
        return "Permission{name='" + a + "', granted=" + b + ", shouldShowRequestPermissionRationale=" + c + '}';
    }
}
