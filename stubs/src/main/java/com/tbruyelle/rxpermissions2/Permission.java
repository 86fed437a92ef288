/* Stand-in for RxPermissions 2's Permission: the system's answer for one runtime permission. */
package com.tbruyelle.rxpermissions2;

/**
 * One permission and whether the system granted it.
 */
public class Permission {
    public final String name;
    /**
     * The library's Permission also carries shouldShowRequestPermissionRationale. This stub has
     * only the name and the grant.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
