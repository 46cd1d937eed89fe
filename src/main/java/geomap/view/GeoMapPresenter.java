/*
 * Abstract presenter that subclasses extend to show places; the shared methods pass GPS, location,
 * loading and favorite updates to the bound GeoMapView. Each one fetches the view first and does
 * nothing when none is bound, and the availability checks then answer true.
 */
package geomap.view;

import android.location.Location;

import java.util.List;

import app.ui.base.ViewBinder;
import app.ui.base.ViewPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Базовый презентер карты
 */
public abstract class GeoMapPresenter<View extends GeoMapView> extends ViewPresenter<View> {
	/**
	 * Optional id given by the creator and only handed back through getViewId; null is allowed.
	 */
	private final Integer viewId;

	public GeoMapPresenter(Integer viewId, ViewBinder<View> binder) {
		super(binder);
		Intrinsics.checkNotNullParameter(binder, "binder");
		this.viewId = viewId;
	}

	/**
	 * Показать заведения на карте
	 */
	public abstract void showPlaces(List<GeoMapPlaceItem> places);

	/*
	 * region - Common methods -
	 */

	public final void zoomIn() {
		GeoMapView view = getView();
		if (view != null) view.showLoading();
	}

	public final void zoomOut() {
		GeoMapView view = getView();
		if (view != null) view.hideLoading();
	}

	public final boolean isGpsAvailable() {
		GeoMapView view = getView();
		// With no view bound this returns true, not false, so callers treat GPS as present.
		return view != null ? view.isGpsAvailable() : true;
	}

	public final boolean isNetworkAvailable() {
		GeoMapView view = getView();
		return view != null ? view.isNetworkAvailable() : true;
	}

	/* endregion */

	public final Integer getViewId() {
		return viewId;
	}

	public abstract boolean isMarkerVisible();

	public final void onLocationChanged(Location it) {
		Intrinsics.checkNotNullParameter(it, "it");
		GeoMapView view = getView();
		if (view != null) view.onLocationUpdated(it);

	}

	public final void updateGpsState(boolean isGpsAvailable) {
		GeoMapView view = getView();
		if (view != null) view.showGpsState(isGpsAvailable);
	}

	public final void updateFavorite(int placeId, boolean isFavorite) {
		GeoMapView view = getView();
		if (view != null) view.updateFavorite(placeId, isFavorite);
	}
}
