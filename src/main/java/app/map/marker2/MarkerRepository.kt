/*
 * Supplies map marker icons for places, falling back to default icons until a place's marker has
 * been loaded into an in-memory cache. loadMarkers collects marker keys that are not yet cached,
 * reuses icon files already on disk or has the marker creator render a bitmap pair and save it,
 * then stores the resulting MarkerIcons by key. The icon getters only read that cache.
 */
package app.map.marker2

import android.content.Context
import android.graphics.Bitmap
import geomap.app.GeoMapApp
import app.map.marker.MarkerKey as Marker
import app.map.marker.MarkerCreator
import app.map.marker.MarkerFileProvider
import app.map.marker.MarkerStorage
import geomap.view.GeoMapPlaceItem
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.HashMap

class MarkerRepository(private val context: Context) {

    private val store: MarkerStorage =
        GeoMapApp
            .requireInstance()
            .markersDirectoryComputer
            .invoke()

    private val markerCreator: MarkerCreator = MarkerCreator(
        context,
        GeoMapApp
            .requireInstance()
            .markerLoaderComputer
            .invoke()
    )

    /**
     * Filled only by loadMarkers, and keys that fail to load are never added, so they are tried
     * again on the next call.
     */
    private val markerCache: MutableMap<Marker?, MarkerIcons> = HashMap()

    private val defaultMarker: BitmapDescriptor
    private val defaultMarkerSmall: BitmapDescriptor

    /**
     * Both default icon files are obtained from the file provider during construction, so defaults
     * exist before any lookup.
     */
    init {
        val markerProvider = MarkerFileProvider(this.store, markerCreator)

        val defaultMarkerFile: File = markerProvider.ensureDefaultMarkerFile()
        this.defaultMarker = BitmapDescriptorFactory.fromPath(defaultMarkerFile.path)

        val defaultMarkerSmallFile: File = markerProvider.ensureDefaultSmallMarkerFile()
        this.defaultMarkerSmall = BitmapDescriptorFactory.fromPath(defaultMarkerSmallFile.path)
    }

    private fun describe(marker: Marker): Single<MarkerIcons> {

        val smallMarkerFile = store.getSmallMarkerFile(marker)
        val markerFile = store.getMarkerFile(marker)
        // Rendering is skipped only when both sizes are already on disk; if either is missing, the
        // pair is rendered and both files are written again.
        if (markerFile.exists() && smallMarkerFile.exists()) {
            return Single.just(MarkerIcons(marker, smallMarkerFile, markerFile))
        } else {
            return markerCreator.loadMarkerPair(context, marker)
                .map {
                    val bmp: Bitmap = it.first
                    val smallBmp = it.second

                    val smallMarkerFile = store.saveSmallMarker(marker, bmp)
                    val markerFile = store.saveMarker(marker, smallBmp)

                    MarkerIcons(marker, smallMarkerFile, markerFile)
                }
        }
    }

    fun getMarkerIcon(place: GeoMapPlaceItem): BitmapDescriptor {
        // A place with no marker, or one whose marker is not loaded yet, gets the default icon,
        // since null keys are never stored.
        val descriptor = markerCache[place.marker]?.descriptor
        if (descriptor != null)
            return descriptor
        return defaultMarker
    }

    fun getMarkerIconSmall(place: GeoMapPlaceItem): BitmapDescriptor {
        val descriptor = markerCache[place.marker]?.smallDescriptor
        if (descriptor != null)
            return descriptor
        return defaultMarkerSmall
    }

    fun loadMarkers(places: List<GeoMapPlaceItem>): Single<Boolean> {

        // For example, markers A, B and null with A cached leave just B; a key repeated in the
        // list is described once for each occurrence but stored once.
        val markersToLoad = places
            .mapNotNull { it.marker }//take markers only
            .filterNotNull()
            .filter { markerCache.containsKey(it).not() }//skip cached

        if (markersToLoad.isEmpty())
            return Single.just(false)
        else {
            return Observable.fromIterable(markersToLoad)
                .flatMapMaybe { describe(it).toMaybe().onErrorComplete() }
                .map { it.marker to it }
                .toList()
                .map { it.toMap() }
                .doOnSuccess(markerCache::putAll)
                .map { it.isNotEmpty() }
        }
    }
}
