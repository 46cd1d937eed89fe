/*
 * Feeds the place list into a map-utils cluster manager and a custom renderer, and turns cluster
 * and item clicks into zooms and selections. onDataLoaded replaces all items, re-clusters and then
 * uses the initial place to keep, drop or zoom to a selection. updateFavorite rebuilds the same
 * items after changing one place's favorite flag. Selection is held twice, as a place in the base
 * class and as an item in the renderer, and selectClusterItem and clearSelectedPlace keep the two
 * in step.
 */
package app.map.cluster;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.map.view.MapViewData;
import geomap.view.GeoMapPlaceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlaceClusterController extends BasePlaceMapController {

  private final com.google.maps.android.clustering.ClusterManager<PlaceClusterItem> clusterManager;

  private final Context context;

  /**
   * Mirror of the items last given to the cluster manager, searched by updateFavorite.
   */
  private final List<PlaceClusterItem> items;

  private final Function1<GeoMapPlaceItem, Unit> onPlaceClick;

  private final PlaceClusterRenderer renderer;

  public PlaceClusterController(Context ctx,
                                 GoogleMap map, Function1<? super GeoMapPlaceItem, Unit> onPlaceClick,
                                 Function1<? super GeoMapPlaceItem, Unit> onPlaceSelected,
                                 Function0<Unit> onNoPlaceSelected) {
    super(map, onPlaceSelected, onNoPlaceSelected);
    this.context = ctx;
    this.onPlaceClick = (Function1<GeoMapPlaceItem, Unit>) onPlaceClick;
    // The renderer needs the cluster manager, so the manager is built first; registering it for
    // camera idle lets it re-cluster after the camera stops.
    this.clusterManager = this.createClusterManager(map);
    this.renderer = new PlaceClusterRenderer(ctx, map, this.clusterManager);
    this.items = new ArrayList<>();
    this.clusterManager.setRenderer(this.renderer);
    map.setOnMarkerClickListener(this.clusterManager);
    map.setOnCameraIdleListener(this.clusterManager);
  }

  private final void zoomToItems(List<PlaceClusterItem> clusterItems) {
    CameraUpdate cameraUpdate = this.cameraUpdateForItems(clusterItems);
    this.getMap().animateCamera(cameraUpdate, 425, null);
  }

  public static final void onClusterClick(PlaceClusterController controller,
                                          com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
    controller.handleClusterClick(cluster);
  }

  public static final void onItemClick(PlaceClusterController controller, PlaceClusterItem item) {
    controller.handleItemClick(item);
  }

  private final com.google.maps.android.clustering.ClusterManager<PlaceClusterItem> createClusterManager(GoogleMap map) {
    PlaceMarkerManager markerManager = new PlaceMarkerManager(map, map);
    final com.google.maps.android.clustering.ClusterManager<PlaceClusterItem> manager =
        new com.google.maps.android.clustering.ClusterManager<>(this.context, map, markerManager);
    // Both listeners return true, so the cluster manager treats the click as handled.
    manager.setOnClusterClickListener(new com.google.maps.android.clustering.ClusterManager.OnClusterClickListener<PlaceClusterItem>() {
      @Override
      public final boolean onClusterClick(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
        PlaceClusterController controller = PlaceClusterController.this;
        PlaceClusterController.onClusterClick(controller, cluster);
        return true;
      }
    });
    manager.setOnClusterItemClickListener(new com.google.maps.android.clustering.ClusterManager.OnClusterItemClickListener<PlaceClusterItem>() {
      @Override
      public final boolean onClusterItemClick(PlaceClusterItem item) {
        PlaceClusterController controller = PlaceClusterController.this;
        PlaceClusterController.onItemClick(controller, item);
        return true;
      }
    });
    return manager;
  }

  private final LatLngBounds boundsOf(Collection<PlaceClusterItem> clusterItems) {
    LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    List<LatLng> points = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clusterItems, 10));
    Iterator<PlaceClusterItem> itemIterator = clusterItems.iterator();

    while (itemIterator.hasNext()) {
      PlaceClusterItem item = itemIterator.next();
      points.add(item.getLatLng());
    }

    Iterator<LatLng> pointIterator = points.iterator();
    while (pointIterator.hasNext()) {
      LatLng point = pointIterator.next();
      boundsBuilder.include(point);
    }

    LatLngBounds bounds = boundsBuilder.build();
    return bounds;
  }

  private final void handleClusterClick(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
    this.zoomToCluster(cluster);
  }

  /**
   * onPlaceClick fires first and regardless of the enabled flag; the selection that follows is
   * skipped while disabled.
   */
  private final void handleItemClick(PlaceClusterItem item) {
    this.onPlaceClick.invoke(item.getPlace());
    this.selectClusterItem(item);
  }

  /**
   * One item gives zero-size bounds, so it gets a fixed zoom of 16 on its position; two or more
   * items are fitted with 50 pixels of padding.
   */
  private final CameraUpdate cameraUpdateForItems(Collection<PlaceClusterItem> clusterItems) {
    LatLngBounds bounds = boundsOf(clusterItems);
    CameraUpdate cameraUpdate;
    if (clusterItems.size() == 1) {
      cameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.getCenter(), 16.0F);
    } else {
      cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50);
    }
    return cameraUpdate;
  }

  private final void zoomToCluster(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
    Collection<PlaceClusterItem> clusterItems = cluster.getItems();
    this.zoomToClusterItems(clusterItems);
  }

  private final void zoomToClusterItems(Collection<PlaceClusterItem> clusterItems) {
    CameraUpdate cameraUpdate = this.cameraUpdateForItems(clusterItems);
    this.getMap().animateCamera(cameraUpdate, 425, null);
  }

  @Override
  protected void clearSelectedPlace() {
    super.clearSelectedPlace();
    this.renderer.selectItem(null);
  }

  @Override
  public void onDataLoaded(MapViewData data) {
    List<GeoMapPlaceItem> places = data.getGeoMapViewData().getPlaces();
    GeoMapPlaceItem selected = data.getGeoMapViewData().getInitialPlace();
    // Items are rebuilt on every load: the local list and the cluster manager are both emptied
    // before the new items go in, and cluster() redraws them.
    this.items.clear();
    ArrayList<PlaceClusterItem> clusterItems =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(places, 10));

    for (GeoMapPlaceItem place : places) {
      clusterItems.add(new PlaceClusterItem(place));
    }

    this.items.addAll(clusterItems);
    this.clusterManager.clearItems();
    this.clusterManager.addItems(clusterItems);
    this.clusterManager.cluster();
    // The clustering option drives the renderer flag that shouldRenderAsCluster checks.
    this.renderer.setHasFavorites(data.getGoogleMapOptions().getClusteringEnabled());
    // Reselection runs only while enabled; it moves the renderer highlight onto the new item with
    // the same place id, or clears it if none exists.
    this.renderer.updateItems(clusterItems, this.isEnabled());
    this.getMap().setOnCameraIdleListener(this.clusterManager);
    // No places deselects; no initial place keeps the selection only if still listed and fits all
    // items on first load; a listed initial place is zoomed to on first load without being
    // selected; an unlisted one deselects and fits all places on first load.
    if (clusterItems.isEmpty()) {
      this.deselect();
    } else if (selected == null) {
      // With nothing selected this check fails too, but deselect then returns false and does
      // nothing.
      if (!CollectionsKt.contains(places, this.getSelectedPlace())) {
        this.deselect();
      }

      if (this.isInitialLoad()) {
        this.zoomToItems(clusterItems);
      }
    } else if (places.contains(selected)) {
      if (this.isInitialLoad()) {
        this.zoomToPlace(selected);
      }
    } else {
      this.deselect();
      if (this.isInitialLoad()) {
        this.zoomToPlaces(places);
      }
    }

    // Must stay last: it clears the first-load flag that the branches above read.
    super.onDataLoaded(data);
  }

  public final PlaceClusterRenderer getRenderer() {
    return this.renderer;
  }

  /**
   * Ignored while disabled. selectPlace may skip an already selected id, yet the renderer
   * highlight is still set here; any old highlight was already cleared through clearSelectedPlace.
   */
  public final void selectClusterItem(PlaceClusterItem item) {
    if (this.isEnabled()) {
      this.selectPlace(item.getPlace());
      this.renderer.selectItem(item);
    }
  }

  /**
   * Finds the first item with the given place id; with no match nothing changes.
   */
  public final void updateFavorite(int placeId, boolean favorite) {
    Iterator<PlaceClusterItem> iterator = this.items.iterator();

    PlaceClusterItem match;
    while (true) {
      if (!iterator.hasNext()) {
        match = null;
        break;
      }

      match = iterator.next();
      if (match.getPlaceId() == placeId) {
        break;
      }
    }

    PlaceClusterItem item = match;
    if (item != null) {
      // Changes the flag on the place object itself, which the item and its copy share.
      item.getPlace().setFavorite(favorite);
      List<PlaceClusterItem> copies =
          new ArrayList<>(CollectionsKt.collectionSizeOrDefault(this.items, 10));

      for (PlaceClusterItem current : this.items) {
        // Mask 15 sets all four bits, so every field comes from current: each copy equals its
        // original but is a new object holding the same place.
        copies.add(PlaceClusterItem.copy$default(current, null, 0, 0.0D, 0.0D, 15, null));
      }

      this.items.clear();
      this.items.addAll(copies);
      this.clusterManager.clearItems();
      this.clusterManager.addItems(this.items);
      this.clusterManager.cluster();
      // Mask 2 picks the default, so reselect becomes true despite the false argument, and the
      // highlight moves onto the copy with the same place id.
      PlaceClusterRenderer.updateItems$default(this.renderer, copies, false, 2, null);
    }
  }
}
