// Stand-in for Google Play services maps (no Play services on this machine): holds the map state, draws no tiles.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
