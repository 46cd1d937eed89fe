/*
 * Map view holder that wraps a MapView and fills it with place clusters. The constructor asks for
 * the map asynchronously. When the map arrives, a single cluster controller is built, listeners
 * are wired and map and controller are stored together. Place data from setData and the map can
 * arrive in either order: both paths call renderIfReady, which renders only when both exist. Until
 * the map is ready, every camera, zoom, favourite and location call does nothing. Lifecycle events
 * are forwarded to the MapView.
 */
package app.map.view;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ids.Layouts;
import app.ids.ViewIds;
import app.map.cluster.BasePlaceMapController;
import app.map.cluster.PlaceClusterController;
import app.ui.base.ViewBinder;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import geomap.view.GeoMapPlaceItem;
import geomap.view.GeoMapView;
import geomap.view.GeoMapViewData;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GoogleMapView extends GeoMapView {
   /**
    * The binder handed to the presenter's superclass to inflate and bind this view.
    */
   public static final GoogleMapView.Factory Companion = new GoogleMapView.Factory(null);
   private final MapView mapView;
   /**
    * Null until the map callback runs; methods that need the map or controller read this and skip
    * their work while it is null.
    */
   private GoogleMapState mapState;
   /**
    * Latest data from setData, kept so it can be rendered when the map arrives after the data.
    */
   private MapViewData pendingData;
   /**
    * Starts true and is cleared on the first map callback, so any later callback builds no second
    * controller.
    */
   private boolean setup;

   public GoogleMapView(View root, MapView mapView) {
      super(root);
      Intrinsics.checkNotNullParameter(root, "root");
      Intrinsics.checkNotNullParameter(mapView, "mapView");
      this.mapView = mapView;
      this.setup = true;

      // Function reference that routes the map-ready callback to the private onMapObtained through
      // the static dispatchMapObtained.
      final class MapObtainedReference extends FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
         MapObtainedReference(GoogleMapView view) {
            super(1, view, GoogleMapView.class, "onMapObtained", "onMapObtained(Lcom/google/android/gms/maps/GoogleMap;)V", 0);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((GoogleMap) value);
            return Unit.INSTANCE;
         }

         public final void invoke(GoogleMap map) {
            Intrinsics.checkNotNullParameter(map, "map");
            GoogleMapView.dispatchMapObtained((GoogleMapView) this.receiver, map);
         }
      }

      MapObtainedReference reference = new MapObtainedReference(this);
      // The map is delivered later through MapReadyAdapter, so mapState stays null until then.
      mapView.getMapAsync(new MapReadyAdapter(reference));
   }

   /**
    * Static bridge used by MapObtainedReference to reach the private onMapObtained on the given
    * view.
    */
   public static final void dispatchMapObtained(GoogleMapView view, GoogleMap googleMap) {
      view.onMapObtained(googleMap);
   }

   /**
    * Builds a one-step zoom around the current camera target, clamped to the range 2 to 21. For
    * example, zoom 20.5 going in becomes min(21.5, 21) = 21, and 2.5 going out becomes max(1.5, 2)
    * = 2. Returns null when there is no map or camera position.
    */
   private final CameraUpdate buildZoomUpdate(boolean zoomIn) {
      GoogleMapState state = this.mapState;
      CameraUpdate update = null;
      GoogleMap googleMap;
      if (state != null) {
         googleMap = state.getGoogleMap();
      } else {
         googleMap = null;
      }

      CameraPosition position;
      if (googleMap != null) {
         position = googleMap.getCameraPosition();
      } else {
         position = null;
      }

      if (position != null) {
         float zoom;
         if (zoomIn) {
            zoom = Math.min(position.zoom + 1.0F, 21.0F);
         } else {
            zoom = Math.max(position.zoom - 1.0F, 2.0F);
         }

         update = CameraUpdateFactory.newLatLngZoom(position.target, zoom);
      }

      return update;
   }

   /**
    * Applies the data to the controller right away, then asks the renderer to check favourites.
    * When that finishes, RenderConsumer loads the data again and selects the initial place. UI
    * settings from the options are applied straight after subscribing, not after the check.
    */
   private final void renderClusters(GoogleMapState state, MapViewData data) {
      PlaceClusterController viewMode = state.getViewMode();
      // Selection on the map is enabled only when the options mark it selectable.
      viewMode.setEnabled(data.getGoogleMapOptions().getSelectable());
      GeoMapViewData geoMapViewData = data.getGeoMapViewData();
      // First load happens immediately; RenderConsumer repeats onDataLoaded with the same data
      // once the favourites check emits.
      viewMode.onDataLoaded(data);
      // Results are delivered on the thread from io.reactivex.android.schedulers.AndroidSchedulers.mainThread(); render failures only reach the
      // error logger.
      Single single = viewMode.getRenderer().checkFavorites(geoMapViewData.getPlaces()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      RenderConsumer<?> renderConsumer = new RenderConsumer<>(viewMode, data, geoMapViewData);
      io.reactivex.disposables.Disposable disposable = single.subscribe(renderConsumer, new ActionConsumer(ErrorLogger.INSTANCE));
      Intrinsics.checkNotNullExpressionValue(disposable, "viewMode.clusterRenderer\u2026  }\n        }, Timber::e)");
      // The subscription is registered under the key "icons" with the view's subscription
      // handling.
      this.addSubscription(disposable, "icons");
      MapOptions options = data.getGoogleMapOptions();
      GoogleMap googleMap = state.getViewMode().getMap();
      UiSettings uiSettings = googleMap.getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "it");
      uiSettings.setMapToolbarEnabled(options.getMapToolbarEnabled());
      uiSettings.setMyLocationButtonEnabled(options.getMyLocationButtonEnabled());
      uiSettings.setScrollGesturesEnabled(options.getScrollGesturesEnabled());
      uiSettings.setZoomGesturesEnabled(options.getZoomGesturesEnabled());
      googleMap.setBuildingsEnabled(options.getBuildingsEnabled());
   }

   // renders only once both the map and the data are present
   private final void renderIfReady() {
      GoogleMapState state = this.mapState;
      MapViewData data = this.pendingData;
      if (state != null && data != null) {
         this.renderClusters(state, data);
      }

   }

   /**
    * Runs its body only on the first callback. It builds the controller, wires the map listeners,
    * stores the state and finally renders any data that arrived first.
    */
   private final void onMapObtained(GoogleMap googleMap) {
      if (this.setup) {
         final class PlaceClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
            PlaceClickHandler() {
               super(1);
            }

            public final void invoke(GeoMapPlaceItem it) {
               Intrinsics.checkNotNullParameter(it, "it");
               // The handler is read at click time, so it is whatever onPlaceClick holds then, not
               // when the map was obtained.
               GoogleMapView.this.getOnPlaceClick().invoke(it);
            }

            @Override
            public Object invoke(Object value) {
               this.invoke((GeoMapPlaceItem) value);
               return Unit.INSTANCE;
            }
         }

         final class PlaceInfoClickHandler extends Lambda implements kotlin.jvm.functions.Function1 {
            PlaceInfoClickHandler() {
               super(1);
            }

            public final void invoke(GeoMapPlaceItem it) {
               Intrinsics.checkNotNullParameter(it, "it");
               GoogleMapView.this.getOnPlaceInfoClick().invoke(it);
            }

            @Override
            public Object invoke(Object value) {
               this.invoke((GeoMapPlaceItem) value);
               return Unit.INSTANCE;
            }
         }

         final class LocateClickHandler extends Lambda implements kotlin.jvm.functions.Function0 {
            LocateClickHandler() {
               super(0);
            }

            public final void invokeLocate() {
               // Forwards the controller's locate request to the onLocateClick handler current at
               // call time.
               GoogleMapView.this.getOnLocateClick().invoke();
            }

            @Override
            public Object invoke() {
               this.invokeLocate();
               return Unit.INSTANCE;
            }
         }

         PlaceClusterController viewMode = new PlaceClusterController(this.getContext(), googleMap, new PlaceClickHandler(), new PlaceInfoClickHandler(), new LocateClickHandler());
         this.setup = false;
         // Tapping anywhere on the map clears the controller's selection.
         googleMap.setOnMapClickListener(new MapClickListener(viewMode));
         googleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public final void onCameraMove() {
               // Every camera movement invokes the onFilterClick handler.
               GoogleMapView.this.getOnFilterClick().invoke();
            }
         });
         // Must be set before renderIfReady below, which renders only when mapState is non-null.
         this.mapState = new GoogleMapState(googleMap, viewMode);
         // Fires the onListClick handler once the map is ready.
         this.getOnListClick().invoke();
         this.renderIfReady();
      }

   }

   private final void zoomBy(boolean zoomIn) {
      CameraUpdate update = this.buildZoomUpdate(zoomIn);
      GoogleMapState state = this.mapState;
      if (state != null) {
         GoogleMap googleMap = state.getGoogleMap();
         if (googleMap != null) {
            // Animates over 425 ms with no completion callback; with no map stored this call is
            // skipped.
            googleMap.animateCamera(update, 425, null);
         }
      }

   }

   @Override
   public void hideLoading() {
      // Zooms the camera out by one level, stopping at 2.
      this.zoomBy(false);
   }

   // true while the camera can still zoom in
   @Override
   public boolean isGpsAvailable() {
      // Defaults to true when there is no map or camera position; for example, zoom 21 returns
      // false and 20.5 returns true.
      boolean available = true;
      GoogleMapState state = this.mapState;
      if (state != null) {
         GoogleMap googleMap = state.getGoogleMap();
         if (googleMap != null) {
            CameraPosition position = googleMap.getCameraPosition();
            if (position != null && !(position.zoom < 21.0F)) {
               available = false;
            }
         }
      }

      return available;
   }

   // true while the camera can still zoom out
   @Override
   public boolean isNetworkAvailable() {
      // Defaults to true when there is no map or camera position; for example, zoom 2 returns
      // false and 2.5 returns true.
      boolean available = true;
      GoogleMapState state = this.mapState;
      if (state != null) {
         GoogleMap googleMap = state.getGoogleMap();
         if (googleMap != null) {
            CameraPosition position = googleMap.getCameraPosition();
            if (position != null && !(position.zoom > 2.0F)) {
               available = false;
            }
         }
      }

      return available;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The MapView gets the same bundle the view received.
      this.mapView.onCreate(bundle);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // After the MapView is destroyed, the map loaded callback and the map click and marker click
      // listeners are cleared when a map was obtained.
      this.mapView.onDestroy();
      GoogleMapState state = this.mapState;
      GoogleMap googleMap;
      if (state != null) {
         googleMap = state.getGoogleMap();
      } else {
         googleMap = null;
      }

      if (googleMap != null) {
         googleMap.setOnMapLoadedCallback(null);
      }

      if (state != null) {
         googleMap = state.getGoogleMap();
         if (googleMap != null) {
            googleMap.setOnMapClickListener(null);
         }
      }

      if (state != null) {
         googleMap = state.getGoogleMap();
         if (googleMap != null) {
            googleMap.setOnMarkerClickListener(null);
         }
      }

   }

   @Override
   public void onLocationUpdated(Location location) {
      Intrinsics.checkNotNullParameter(location, "location");
      GoogleMapState state = this.mapState;
      // Used only when there is no camera position. Otherwise the current zoom is kept, so a
      // location update recentres without changing zoom.
      float zoom = 16.0F;
      GoogleMap googleMap;
      if (state != null) {
         googleMap = state.getGoogleMap();
      } else {
         googleMap = null;
      }

      if (googleMap != null) {
         CameraPosition position = googleMap.getCameraPosition();
         if (position != null) {
            zoom = position.zoom;
         }
      }

      CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoom);
      GoogleMapState currentState = this.mapState;
      // With no map stored, the built update is discarded.
      if (currentState != null) {
         googleMap = currentState.getGoogleMap();
         if (googleMap != null) {
            googleMap.animateCamera(update, 425, null);
         }
      }

   }

   @Override
   public void onPause() {
      this.mapView.onPause();
   }

   @Override
   public void onResume() {
      this.mapView.onResume();
   }

   @Override
   public void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      // The MapView writes its state into the same bundle passed in.
      this.mapView.onSaveInstanceState(bundle);
   }

   @Override
   public void onStart() {
      this.mapView.onStart();
   }

   public final void setData(MapViewData data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.pendingData = data;
      // If the map is not ready yet, the data stays in pendingData and onMapObtained renders it.
      this.renderIfReady();
   }

   @Override
   public void showGpsState(boolean enabled) {
      GoogleMapState state = this.mapState;
      GoogleMap googleMap;
      if (state != null) {
         googleMap = state.getGoogleMap();
      } else {
         googleMap = null;
      }

      if (googleMap != null) {
         // Only reaches the map once it is obtained; earlier calls are dropped, not remembered.
         googleMap.setMyLocationEnabled(enabled);
      }

   }

   @Override
   public void showLoading() {
      this.zoomBy(true);
   }

   @Override
   public void updateFavorite(int placeId, boolean favorite) {
      GoogleMapState state = this.mapState;
      PlaceClusterController viewMode;
      if (state != null) {
         viewMode = state.getViewMode();
      } else {
         viewMode = null;
      }

      if (viewMode != null) {
         // Before the map is ready the favourite change is not queued and is lost.
         viewMode.updateFavorite(placeId, favorite);
      }

   }

   /**
    * Returns the controller's deselect result, which means calling this also performs the
    * deselect; false before the map is ready.
    */
   public final boolean hasSelection() {
      BasePlaceMapController controller = null;
      GoogleMapState state = this.mapState;
      boolean deselected;
      if (state != null) {
         controller = state.getViewMode();
      }

      if (controller != null) {
         deselected = controller.deselect();
      } else {
         deselected = false;
      }

      return deselected;
   }

   public final MapView getMapView() {
      return this.mapView;
   }

   /**
    * Inflates the map layout and binds a GoogleMapView to its MapView.
    */
   public static final class Factory extends ViewBinder<GoogleMapView> {
      private Factory() {
      }

      /**
       * Constructor used to create the Companion instance, passing null as the marker.
       */
      public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }

      @Override
      public View inflateView(Context ctx, ViewGroup parent) {
         Intrinsics.checkNotNullParameter(ctx, "ctx");
         // Passing false for attachToRoot means the parent supplies layout parameters only, and
         // the caller attaches the view.
         View view = LayoutInflater.from(ctx).inflate(Layouts.view_google_map, parent, false);
         Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(ctx)…oogle_map, parent, false)");
         return view;
      }

      @Override
      public GoogleMapView holderFromView(View v) {
         Intrinsics.checkNotNullParameter(v, "v");
         // The layout must contain a MapView with this id, or the cast or null check fails.
         MapView mapView = (MapView) v.findViewById(ViewIds.map_view);
         Intrinsics.checkNotNullExpressionValue(mapView, "v.map_view");
         return new GoogleMapView(v, mapView);
      }
   }
}
