/*
 * Inflates a layout with a map container, adds a MapView built in code, and keeps it in mapView so
 * the owner can forward lifecycle calls and saved state to it. Before createView runs, mapView is
 * null and those forwarded calls do nothing. The marker and camera are set only once the map is
 * ready. showRoute narrows the coordinates to floats before passing them to AppUtils.
 */
package biz.i20.alridor.component.part

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import biz.alridor.ids.LayoutIds
import biz.i20.alridor.binding.FabBinding
import biz.i20.alridor.component.ViewComponentBase
import biz.i20.alridor.util.AppUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The place on a small map, with a button that hands the route there to a maps app. Shown only
 * when the place has coordinates; the map view follows the screen's lifecycle.
 */
class GeoMapItem(parent: ViewComponentBase, private val location: LatLng?) : AbstractPart(parent) {

    private var mapView: MapView? = null

    override fun createView(androidContext: Context, inflater: LayoutInflater, parent: ViewGroup?): View {
        val binding: FabBinding = DataBindingUtil.inflate(inflater, LayoutIds.partial_geo_map_mini2, parent, false)
        binding.setFabModel(this)
        val map = MapView(androidContext)
        binding.mapContainer.addView(map)
        // onCreate has to come before getMapAsync and the other lifecycle calls. It gets null, so
        // state saved through onSaveInstanceState is not restored here.
        map.onCreate(null)
        map.getMapAsync { googleMap ->
            googleMap.uiSettings.setAllGesturesEnabled(false)
            location?.let {
                googleMap.addMarker(MarkerOptions().position(it))
                // Centres the camera on the marker at zoom level 15.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
            }
        }
        mapView = map
        return binding.root
    }

    override fun shouldShow(): Boolean = location != null

    fun showRoute() {
        location?.let { AppUtils.INSTANCE.openMap(activity, it.latitude.toFloat(), it.longitude.toFloat()) }
    }

    fun onStart() {
        mapView?.onStart()
    }

    fun onResume() {
        mapView?.onResume()
    }

    fun onPause() {
        mapView?.onPause()
    }

    fun onStop() {
        mapView?.onStop()
    }

    fun onDestroy() {
        mapView?.onDestroy()
    }

    fun onSaveInstanceState(outState: Bundle) {
        mapView?.onSaveInstanceState(outState)
    }
}
