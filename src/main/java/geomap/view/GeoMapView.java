/*
 * Abstract map view holder: subclasses draw places and react to the GPS, location, loading and
 * favorite updates that GeoMapPresenter pushes to them. It also holds five click callbacks, which
 * the host replaces through the setters and reads back through the getters. Each callback starts
 * as a shared no-op and every setter rejects null, so a getter never returns null.
 */
package geomap.view;

import android.location.Location;
import android.view.View;

import app.ui.base.BaseViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Базовый класс карты
 */
public abstract class GeoMapView extends BaseViewHolder {

	/**
	 * Declared with a wildcard so that a handler accepting any supertype of GeoMapPlaceItem can be
	 * stored; the getter casts it back to the exact type, which works because the handler only
	 * takes the item in.
	 */
	private Function1<? super GeoMapPlaceItem, Unit> onPlaceClick = GeoMapView$onPlaceClick.INSTANCE;
	private Function1<? super GeoMapPlaceItem, Unit> onPlaceInfoClick = GeoMapView$onPlaceInfoClick.INSTANCE;
	private kotlin.jvm.functions.Function0<Unit> onLocateClick = GeoMapView$onLocateClick.INSTANCE;
	private kotlin.jvm.functions.Function0<Unit> onFilterClick;
	private kotlin.jvm.functions.Function0<Unit> onListClick;

	public GeoMapView(View root) {
		super(root);
		// These two defaults are set in the constructor, while the other three use field
		// initializers; both run before any subclass constructor body, so all five are set by
		// then.
		this.onFilterClick = GeoMapView$onFilterClick.INSTANCE;
		this.onListClick = GeoMapView$onListClick.INSTANCE;
	}

	/**
	 * Показывает GPS положение
	 */
	public abstract void showGpsState(boolean isGpsAvailable);

	/**
	 * Обновляет данные о изменении местоположения
	 */
	public abstract void onLocationUpdated(Location location);

	/**
	 * Обновляет иконку заведения или события на карте
	 */
	public abstract void updateFavorite(int placeId, boolean isFavorite);

	/*
	 * region - Common methods -
	 */

	public abstract void showLoading();

	public abstract void hideLoading();

	public abstract boolean isGpsAvailable();

	public abstract boolean isNetworkAvailable();

	/* endregion */

	public final kotlin.jvm.functions.Function0<Unit> getOnFilterClick() {
		return onFilterClick;
	}

	public final kotlin.jvm.functions.Function0<Unit> getOnListClick() {
		return onListClick;
	}

	public final kotlin.jvm.functions.Function0<Unit> getOnLocateClick() {
		return onLocateClick;
	}

	public final Function1<GeoMapPlaceItem, Unit> getOnPlaceClick() {
		return (Function1<GeoMapPlaceItem, Unit>) onPlaceClick;
	}

	public final Function1<GeoMapPlaceItem, Unit> getOnPlaceInfoClick() {
		return (Function1<GeoMapPlaceItem, Unit>) onPlaceInfoClick;
	}

	/**
	 * Passing null throws instead of clearing the handler; to disable clicks, pass a function that
	 * does nothing.
	 */
	public final void setOnFilterClick( kotlin.jvm.functions.Function0<Unit>onFilterClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onFilterClick, "<set-?>");
		this.onFilterClick = onFilterClick;
	}

	public final void setOnListClick( kotlin.jvm.functions.Function0<Unit>onListClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onListClick, "<set-?>");
		this.onListClick = onListClick;
	}

	public final void setOnLocateClick( kotlin.jvm.functions.Function0<Unit> onLocateClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onLocateClick, "<set-?>");
		this.onLocateClick = onLocateClick;
	}

	public final void setOnPlaceClick(Function1<? super GeoMapPlaceItem, Unit> onPlaceClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPlaceClick, "<set-?>");
		this.onPlaceClick = onPlaceClick;
	}

	public final void setOnPlaceInfoClick(Function1<? super GeoMapPlaceItem, Unit> onPlaceInfoClick) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onPlaceInfoClick, "<set-?>");
		this.onPlaceInfoClick = onPlaceInfoClick;
	}
}
