/*
 * Draws the place clusters and single place markers, picking icons by cluster size, favorite flag
 * and current selection. Clusters appear only when the flag set by setHasFavorites is on;
 * otherwise each item is drawn alone. selectedItem is the one highlighted item: selectItem swaps
 * icons on markers already shown, and onBeforeClusterItemRendered picks the right icon for markers
 * drawn later. updateItems moves that selection onto a new item collection by place id.
 */
package app.map.cluster;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.map.MarkerIcons;
import app.map.marker2.MarkerRepository;
import geomap.ClusterIcons;
import geomap.view.GeoMapPlaceItem;

import io.reactivex.Single;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PlaceClusterRenderer extends com.google.maps.android.clustering.view.DefaultClusterRenderer<PlaceClusterItem> {

  private final BitmapDescriptor cluster10Icon;

  private final BitmapDescriptor cluster100Icon;

  private final BitmapDescriptor cluster25Icon;

  private final BitmapDescriptor cluster250Icon;

  private final BitmapDescriptor cluster50Icon;

  private final BitmapDescriptor cluster5Icon;

  private final BitmapDescriptor cluster500Icon;

  private final BitmapDescriptor cluster999Icon;
  private final BitmapDescriptor favoriteIcon;
  private final MarkerRepository iconFactory;
  /**
   * Read by shouldRenderAsCluster; false draws every item separately.
   */
  private boolean hasFavorites;
  private final BitmapDescriptor selectedFavoriteIcon;
  private PlaceClusterItem selectedItem;

  public PlaceClusterRenderer(Context context, GoogleMap googleMap,
                               com.google.maps.android.clustering.ClusterManager<PlaceClusterItem> clusterManager) {
    super(context, googleMap, clusterManager);

    iconFactory = new MarkerRepository(context);
    favoriteIcon = BitmapDescriptorFactory.fromResource(MarkerIcons.gm_marker_favorite);
    selectedFavoriteIcon = BitmapDescriptorFactory.fromResource(MarkerIcons.gm_marker_favorite_selected);
    cluster5Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_5);
    cluster10Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_10);
    cluster25Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_25);
    cluster50Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_50);
    cluster100Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_100);
    cluster250Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_250);
    cluster500Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_500);
    cluster999Icon = BitmapDescriptorFactory.fromResource(ClusterIcons.gm_cluster_999);

  }

  /**
   * Looks for the item with the selected place id; with no match, selectItem(null) clears the
   * highlight. Does nothing when nothing is selected.
   */
  private final void reselectMatching(Collection<PlaceClusterItem> items) {
    PlaceClusterItem selected = selectedItem;
    if (selected != null) {
      Iterator<PlaceClusterItem> iterator = items.iterator();

      PlaceClusterItem match;
      while (true) {
        if (!iterator.hasNext()) {
          match = null;
          break;
        }

        match = iterator.next();
        if (match.getPlace().getId() == selected.getPlace().getId()) {
          break;
        }
      }

      selectItem(match);
    }
  }

  /**
   * Null when nothing is selected or the selected item has no marker on the map yet.
   */
  private final Marker getSelectedMarker() {
    PlaceClusterItem selected = selectedItem;
    return selected == null ? null : this.getMarker(selected);
  }

  /**
   * Selection is matched by place id, not object identity, so a fresh copy of the selected item
   * still counts. Selected favorites and plain places get the selected favorite icon or a
   * full-size icon from iconFactory; unselected ones get the favorite icon or a small one.
   */
  private final BitmapDescriptor markerIconFor(PlaceClusterItem item) {
    GeoMapPlaceItem place = item.getPlace();
    int placeId = place.getId();
    PlaceClusterItem selected = selectedItem;
    GeoMapPlaceItem selectedPlace;
    boolean isSelected;
    if (selected != null && (selectedPlace = selected.getPlace()) != null
        && placeId == selectedPlace.getId()) {
      isSelected = true;
    } else {
      isSelected = false;
    }

    boolean favorite = place.hasFavorites();
    BitmapDescriptor icon;
    if (isSelected) {
      if (favorite) {
        icon = this.selectedFavoriteIcon;
      } else {
        icon = iconFactory.getMarkerIcon(place);
      }
    } else if (favorite) {
      icon = this.favoriteIcon;
    } else {
      icon = iconFactory.getMarkerIconSmall(place);
    }

    return icon;
  }

  /**
   * Bit 2 of mask replaces reselect with true; other bits are ignored.
   */
  public static void updateItems$default(PlaceClusterRenderer renderer, Collection items, boolean reselect,
                                         int mask, Object unused) {
    if ((mask & 2) != 0) {
      reselect = true;
    }

    renderer.updateItems(items, reselect);
  }

  @Override
  protected void onBeforeClusterRendered(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster,
                    MarkerOptions markerOptions) {
    super.onBeforeClusterRendered(cluster, markerOptions);
    // Thresholds are lower bounds: 30 items fails 50 and passes 25, so it gets the 25 icon, and
    // 999 or more share one icon. Groups under 5 are not drawn as clusters, so the 5 icon covers 5
    // to 9.
    int count = cluster.getItems().size();

    BitmapDescriptor iconDescriptor;
    if (count >= 999) {
      iconDescriptor = this.cluster999Icon;
    } else if (count >= 500) {
      iconDescriptor = this.cluster500Icon;
    } else if (count >= 250) {
      iconDescriptor = this.cluster250Icon;
    } else if (count >= 100) {
      iconDescriptor = this.cluster100Icon;
    } else if (count >= 50) {
      iconDescriptor = this.cluster50Icon;
    } else if (count >= 25) {
      iconDescriptor = this.cluster25Icon;
    } else if (count >= 10) {
      iconDescriptor = this.cluster10Icon;
    } else {
      iconDescriptor = this.cluster5Icon;
    }

    markerOptions.icon(iconDescriptor);
  }

  // Clusters are drawn only when the flag is on and there are at least 5 items
  @Override
  protected boolean shouldRenderAsCluster(com.google.maps.android.clustering.Cluster<PlaceClusterItem> cluster) {
    return this.hasFavorites && cluster.getSize() >= 5;
  }

  @Override
  protected void onBeforeClusterItemRendered(PlaceClusterItem item, MarkerOptions markerOptions) {
    super.onBeforeClusterItemRendered(item, markerOptions);
    // Runs for markers drawn later, so a newly drawn selected item still gets its selected icon.
    markerOptions.icon(this.markerIconFor(item));
  }

  /**
   * Only reselection happens here; the items reach the map through the cluster manager.
   */
  public final void updateItems(Collection<PlaceClusterItem> items, boolean reselect) {
    if (reselect) {
      this.reselectMatching(items);
    }

  }

  public final void setHasFavorites(boolean hasFavorites) {
    this.hasFavorites = hasFavorites;
  }

  /**
   * The old marker is looked up while selectedItem still names the old item, and its icon is reset
   * after the field changes, so markerIconFor then returns the unselected icon. Items without a
   * marker are skipped and get their icon when drawn.
   */
  public final void selectItem(PlaceClusterItem item) {
    if (item == null) {
      PlaceClusterItem previous = this.selectedItem;
      Marker marker = this.getSelectedMarker();
      this.selectedItem = item;
      if (previous != null && marker != null) {
        marker.setIcon(this.markerIconFor(previous));
      }
    } else {
      PlaceClusterItem previous = this.selectedItem;
      Marker previousMarker = this.getSelectedMarker();
      this.selectedItem = item;
      if (previous != null && previousMarker != null) {
        previousMarker.setIcon(this.markerIconFor(previous));
      }
      // Looked up after the field change, so this is the new item's marker and gets the selected
      // icon.
      Marker marker = this.getSelectedMarker();
      if (marker != null) {
        marker.setIcon(this.markerIconFor(item));
      }

    }
  }

  /**
   * Delegates to iconFactory and returns its Single unchanged.
   */
  public final Single<Boolean> checkFavorites(List<GeoMapPlaceItem> places) {
    return this.iconFactory.loadMarkers(places);
  }
}
