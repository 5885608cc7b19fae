// Stand-in for RxPermissions 3 (Permission): only the members this app calls.
package com.tbruyelle.rxpermissions3;

/** The answer for one permission. */
public class Permission {

    public final String name;
    public final boolean granted;
    /** Denied, and Android would show the user why before asking again. */
    public final boolean shouldShowRequestPermissionRationale;

    Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
