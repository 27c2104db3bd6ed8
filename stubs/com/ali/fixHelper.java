/*
 * Stand-in for the packer's runtime that bound the app's method bodies at run time. The bodies
 * are plain Java in this build, so this binds nothing, decodes nothing and loads nothing.
 */
package com.ali;

public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
