/*
 * Immutable value holding fourteen map settings: thirteen boolean flags and a nullable initial
 * place id. It can be built with every value given, through a bit-mask constructor that swaps
 * chosen arguments for defaults, or with no arguments, which yields all flags false and no place
 * id. equals and hashCode cover every field, so two instances with the same settings are equal and
 * hash alike, and toString prints every field. The getters each return one stored field.
 */
package app.geomap.presenter;

import kotlin.jvm.internal.Intrinsics;

public final class ZalveroGeoMapOptions {

    private final boolean searchEnabled;
    private final boolean searchForced;
    private final boolean filterEnabled;
    private final boolean forceToGoogleMap;
    private final boolean clusteringEnabled;
    /**
     * The only nullable field; null is also its default in both defaulting constructors.
     */
    private final Integer initialPlaceId;
    private final boolean placesSelectable;
    private final boolean showSideButtons;
    private final boolean mapToolbarEnabled;
    private final boolean myLocationButtonEnabled;
    private final boolean scrollGesturesEnabled;
    private final boolean zoomGesturesEnabled;
    private final boolean buildingsEnabled;
    private final boolean selectable;

    /**
     * Stores each argument as given with no validation; any combination of flags is accepted.
     */
    public ZalveroGeoMapOptions(boolean searchEnabled, boolean searchForced, boolean filterEnabled, boolean forceToGoogleMap, boolean clusteringEnabled, Integer initialPlaceId, boolean placesSelectable, boolean showSideButtons, boolean mapToolbarEnabled, boolean myLocationButtonEnabled, boolean scrollGesturesEnabled, boolean zoomGesturesEnabled, boolean buildingsEnabled, boolean selectable) {
        this.searchEnabled = searchEnabled;
        this.searchForced = searchForced;
        this.filterEnabled = filterEnabled;
        this.forceToGoogleMap = forceToGoogleMap;
        this.clusteringEnabled = clusteringEnabled;
        this.initialPlaceId = initialPlaceId;
        this.placesSelectable = placesSelectable;
        this.showSideButtons = showSideButtons;
        this.mapToolbarEnabled = mapToolbarEnabled;
        this.myLocationButtonEnabled = myLocationButtonEnabled;
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        this.buildingsEnabled = buildingsEnabled;
        this.selectable = selectable;
    }

    // Default-arguments constructor: each set bit of mask replaces the matching argument with its default.
    public ZalveroGeoMapOptions(boolean searchEnabled, boolean searchForced, boolean filterEnabled, boolean forceToGoogleMap, boolean clusteringEnabled, Integer initialPlaceId, boolean placesSelectable, boolean showSideButtons, boolean mapToolbarEnabled, boolean myLocationButtonEnabled, boolean scrollGesturesEnabled, boolean zoomGesturesEnabled, boolean buildingsEnabled, boolean selectable, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit i of mask (value 2 to the power i) stands for the i-th argument counting from zero.
        // For example mask 32 is bit 5, so only initialPlaceId becomes null and the rest are kept;
        // mask 3 resets searchEnabled and searchForced to false. Every default is false or null,
        // so a set bit can only clear a value, never set it. The marker argument is not read.
        this((mask & 1) != 0 ? false : searchEnabled, (mask & 2) != 0 ? false : searchForced, (mask & 4) != 0 ? false : filterEnabled, (mask & 8) != 0 ? false : forceToGoogleMap, (mask & 16) != 0 ? false : clusteringEnabled, (mask & 32) != 0 ? null : initialPlaceId, (mask & 64) != 0 ? false : placesSelectable, (mask & 128) != 0 ? false : showSideButtons, (mask & 256) != 0 ? false : mapToolbarEnabled, (mask & 512) != 0 ? false : myLocationButtonEnabled, (mask & 1024) != 0 ? false : scrollGesturesEnabled, (mask & 2048) != 0 ? false : zoomGesturesEnabled, (mask & 4096) != 0 ? false : buildingsEnabled, (mask & 8192) != 0 ? false : selectable);
    }

    public final boolean isForceToGoogleMap() {
        return this.forceToGoogleMap;
    }

    public final Integer getInitialPlaceId() {
        return this.initialPlaceId;
    }

    public final boolean isShowSideButtons() {
        return this.showSideButtons;
    }

    public final boolean isBuildingsEnabled() {
        return this.buildingsEnabled;
    }

    public final boolean isClusteringEnabled() {
        return this.clusteringEnabled;
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references short-circuit to true without comparing fields.
        if (this != obj) {
            if (obj instanceof ZalveroGeoMapOptions) {
                ZalveroGeoMapOptions other = (ZalveroGeoMapOptions) obj;
                // initialPlaceId is a nullable Integer, so it is compared through Intrinsics.areEqual rather
                // than ==, letting two null ids count as equal.
                return this.searchEnabled == other.searchEnabled && this.searchForced == other.searchForced && this.filterEnabled == other.filterEnabled && this.forceToGoogleMap == other.forceToGoogleMap && this.clusteringEnabled == other.clusteringEnabled && Intrinsics.areEqual(this.initialPlaceId, other.initialPlaceId) && this.placesSelectable == other.placesSelectable && this.showSideButtons == other.showSideButtons && this.mapToolbarEnabled == other.mapToolbarEnabled && this.myLocationButtonEnabled == other.myLocationButtonEnabled && this.scrollGesturesEnabled == other.scrollGesturesEnabled && this.zoomGesturesEnabled == other.zoomGesturesEnabled && this.buildingsEnabled == other.buildingsEnabled && this.selectable == other.selectable;
            }
            // Reached for null or any other type, since instanceof is false for both.
            return false;
        }
        return true;
    }

    public final boolean isFilterEnabled() {
        return this.filterEnabled;
    }

    public final boolean isMapToolbarEnabled() {
        return this.mapToolbarEnabled;
    }

    public final boolean isMyLocationButtonEnabled() {
        return this.myLocationButtonEnabled;
    }

    @Override
    public int hashCode() {
        int result = (this.searchEnabled ? 1 : 0) * 31;
        result = (result + (this.searchForced ? 1 : 0)) * 31;
        result = (result + (this.filterEnabled ? 1 : 0)) * 31;
        result = (result + (this.forceToGoogleMap ? 1 : 0)) * 31;
        result = (result + (this.clusteringEnabled ? 1 : 0)) * 31;
        Integer placeId = this.initialPlaceId;
        // A null place id contributes 0, so equal instances with null ids hash the same.
        result = (result + (placeId != null ? placeId.hashCode() : 0)) * 31;
        result = (result + (this.placesSelectable ? 1 : 0)) * 31;
        result = (result + (this.showSideButtons ? 1 : 0)) * 31;
        result = (result + (this.mapToolbarEnabled ? 1 : 0)) * 31;
        result = (result + (this.myLocationButtonEnabled ? 1 : 0)) * 31;
        result = (result + (this.scrollGesturesEnabled ? 1 : 0)) * 31;
        result = (result + (this.zoomGesturesEnabled ? 1 : 0)) * 31;
        result = (result + (this.buildingsEnabled ? 1 : 0)) * 31;
        return result + (this.selectable ? 1 : 0);
    }

    public final boolean isScrollGesturesEnabled() {
        return this.scrollGesturesEnabled;
    }

    public final boolean isSearchEnabled() {
        return this.searchEnabled;
    }

    public final boolean isSearchForced() {
        return this.searchForced;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    public final boolean isZoomGesturesEnabled() {
        return this.zoomGesturesEnabled;
    }

    @Override
    public String toString() {
        // Most flags print with an "is" prefix, but forceToGoogleMap, initialPlaceId,
        // placesSelectable and showSideButtons use their plain names; a null id prints as "null".
        StringBuilder sb = new StringBuilder();
        sb.append("ZalveroGeoMapOptions(isSearchEnabled=");
        sb.append(this.searchEnabled);
        sb.append(", isSearchForced=");
        sb.append(this.searchForced);
        sb.append(", isFilterEnabled=");
        sb.append(this.filterEnabled);
        sb.append(", forceToGoogleMap=");
        sb.append(this.forceToGoogleMap);
        sb.append(", isClusteringEnabled=");
        sb.append(this.clusteringEnabled);
        sb.append(", initialPlaceId=");
        sb.append(this.initialPlaceId);
        sb.append(", placesSelectable=");
        sb.append(this.placesSelectable);
        sb.append(", showSideButtons=");
        sb.append(this.showSideButtons);
        sb.append(", isMapToolbarEnabled=");
        sb.append(this.mapToolbarEnabled);
        sb.append(", isMyLocationButtonEnabled=");
        sb.append(this.myLocationButtonEnabled);
        sb.append(", isScrollGesturesEnabled=");
        sb.append(this.scrollGesturesEnabled);
        sb.append(", isZoomGesturesEnabled=");
        sb.append(this.zoomGesturesEnabled);
        sb.append(", isBuildingsEnabled=");
        sb.append(this.buildingsEnabled);
        sb.append(", isSelectable=");
        sb.append(this.selectable);
        sb.append(")");
        return sb.toString();
    }

    public ZalveroGeoMapOptions() {
        // 16383 is 2 to the 14th minus 1, i.e. bits 0 through 13 all set, so each of the fourteen
        // arguments is replaced by its default and the literals passed here have no effect. The
        // result equals an instance built with all flags false and a null id.
        this(false, false, false, false, false, null, false, false, false, false, false, false, false, false, 16383, null);
    }
}
