/*
 * Returns the last known location from the first enabled provider, in the order network, GPS,
 * passive, without requesting a new fix, so the result can be stale or null.
 */
package com.veldelia.hkang.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/**
 * 获取位置信息工具类.
 *
 */

public class LocationUtils {

    public static Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; for example with only GPS on, the GPS
        // branch is taken.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider;
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)){
            locationProvider = LocationManager.PASSIVE_PROVIDER;
        }else{
            // With no enabled provider there is no fix to ask for.
            return null;
        }
        // getLastKnownLocation needs a location permission granted beforehand or it throws
        // SecurityException; the annotation only silences the lint check.
        @SuppressWarnings("ResourceType") Location location = locationManager.
                getLastKnownLocation(locationProvider);
        return location;
    }

}
