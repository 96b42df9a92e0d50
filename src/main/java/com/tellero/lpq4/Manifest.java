/*
 * Holds the custom permission name as a constant for code to reference.
 */
package com.tellero.lpq4;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN = "com.tellero.lpq4.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
