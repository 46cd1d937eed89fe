// Stand-in for Google Play services' fused location provider (play-services-location; a device service).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/** The fused location of the device. */
public interface FusedLocationProviderApi {
    /** The newest fix the device holds, or null when it has none. */
    Location getLastLocation(GoogleApiClient client);
}
