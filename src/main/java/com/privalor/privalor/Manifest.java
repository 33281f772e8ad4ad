/*
 * Holds the map-receive permission name as one string constant.
 */
package com.privalor.privalor;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.android.privalor.permission.MAPS_RECEIVE";
    }
}
