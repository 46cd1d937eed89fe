/*
 * Turns a Google API client connection failure into an error on the location Single, carrying the
 * failure's error message in a RuntimeException.
 */
package app.location

import android.location.Location
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import io.reactivex.SingleEmitter

internal class LocationFailureListener(private val emitter: SingleEmitter<Location>) : GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(result: ConnectionResult) {
        emitter.onError(RuntimeException(result.errorMessage))
    }
}
