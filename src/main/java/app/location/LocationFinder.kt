/*
 * Finds the device's current location as a single-value Rx result, first asking the fused location
 * service for its last known fix through a Google API client. Each subscription registers its own
 * connection callbacks on the shared client. Once the client connects, a cached fix is emitted at
 * once. Otherwise a platform location listener waits for a fresh fix, or, when GPS is off, a
 * dialog lets the user open location settings or give up. locate() starts connecting before
 * anything subscribes, and only disconnect() shuts the client down, so callers pair the two.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.res.StringIds
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import io.reactivex.Single

class LocationFinder(private val context: Context) {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Built once per finder and shared by every locate() call, so each subscription hears about
     * connection results only through the callbacks it registers.
     */
    private val apiClient: GoogleApiClient = GoogleApiClient.Builder(context)
        .addApi(LocationServices.API)
        .build()

    private fun findBestProvider(): String {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val criteria = Criteria()
        criteria.powerRequirement = Criteria.POWER_LOW
        criteria.accuracy = Criteria.ACCURACY_FINE
        criteria.isSpeedRequired = true
        criteria.isAltitudeRequired = false
        criteria.isBearingRequired = false
        criteria.isCostAllowed = false
        // Passing true limits the choice to enabled providers that meet the criteria above; when
        // none qualifies, a fixed placeholder name is returned instead of null.
        return locationManager.getBestProvider(criteria, true) ?: "no-provider"
    }

    private fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        context.startActivity(intent)
    }

    fun locate() : Single<Location> {
        // Connection starts when locate() is called, not when the returned Single is subscribed.
        apiClient.connect()

        // The callbacks, listener and cleanup are created per subscriber, so each subscription
        // works with its own emitter.
        return Single.create<Location> { emitter ->
            var locationListener: LocationListener? = null
            val apiClientConnectionCbk : GoogleApiClient.ConnectionCallbacks = object : GoogleApiClient.ConnectionCallbacks {
                override fun onConnectionSuspended(cause: Int) {

                }

                @SuppressLint("MissingPermission")
                override fun onConnected(connectionHint: Bundle?) {
                    // Null means the fused service has no cached fix, so a fresh one must be
                    // requested.
                    val fusedLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient)
                    if (fusedLocation == null) {
                        if (LocationUtils.instance.isGpsEnabled(context)) {
                            // A 24-hour minimum interval and 1000 m minimum distance mean the
                            // listener in practice serves a single first fix; it is removed once
                            // the Single ends or is disposed.
                            locationManager.requestLocationUpdates(
                                findBestProvider(),
                                1000 * 60 * 60 * 24L,
                                1000f,
                                object : LocationListener {
                                    // Only the first fix ends the Single; later calls reach an
                                    // emitter that has already terminated.
                                    override fun onLocationChanged(location: Location) {
                                        emitter.onSuccess(location)
                                    }

                                    override fun onStatusChanged(
                                        provider: String,
                                        status: Int,
                                        extras: Bundle
                                    ) {
                                    }

                                    override fun onProviderEnabled(provider: String) {}

                                    override fun onProviderDisabled(provider: String) {
                                        // A provider switched off while waiting fails the Single;
                                        // the disposed check avoids signalling a subscriber that
                                        // is already gone.
                                        if (!emitter.isDisposed) {
                                            emitter.onError(RuntimeException("Proivider $provider is disable during location defining"))
                                        }
                                    }
                                }.also { locationListener = it })
                        } else {
                            // Shown only when there is neither a cached fix nor GPS; the outcome
                            // depends on which button the user presses.
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(StringIds.component_map_gps_disabled_dialog_alert_title)
                            builder.setMessage(StringIds.component_map_gps_disabled_dialog_alert_message)
                            builder.setNegativeButton(android.R.string.no,
                                DialogInterface.OnClickListener { dialogInterface, i ->
                                    if (!emitter.isDisposed) {
                                        emitter.onError(RuntimeException("User canceled gps defining"))
                                    }
                                })
                            builder.setPositiveButton(android.R.string.ok, object :
                                DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    // Only opens the settings screen and emits nothing, so the
                                    // Single stays pending until disposal or some other event ends
                                    // it.
                                    openLocationSettings()
                                }
                            })
                            // Non-cancelable, so the dialog can only be closed with one of its two
                            // buttons.
                            builder.setCancelable(false)
                            builder.show()
                        }
                    } else {
                        emitter.onSuccess(fusedLocation)
                    }
                }
            }

            apiClient.registerConnectionCallbacks(apiClientConnectionCbk)

            val connectionFailureListener = LocationFailureListener(emitter)
            apiClient.registerConnectionFailedListener(connectionFailureListener)

            // Unregistering keeps the shared client from invoking this subscriber's callbacks on
            // later connections after it has ended.
            emitter.setCancellable {
                apiClient.unregisterConnectionCallbacks(apiClientConnectionCbk)
                apiClient.unregisterConnectionFailedListener(connectionFailureListener)
                locationListener?.let { locationManager.removeUpdates(it) }
            }
        }
    }

    /**
     * The client stays connected across locate() calls until this is called.
     */
    fun disconnect() {
        apiClient.disconnect()
    }
}
