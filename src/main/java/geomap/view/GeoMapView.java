package geomap.view;

import android.location.Location;
import android.view.View;

import app.ui.base.BaseViewHolder;

import kotlin.a0;
import kotlin.h0.c.l_2;

/**
 * Базовый класс карты
 */
public abstract class GeoMapView extends BaseViewHolder {

	/**
	 * Every callback starts as a shared no-op, so the getters never return null unless a subclass
	 * changes that; the setters reject null.
	 */
	private l_2<? super GeoMapPlaceItem, a0> onPlaceClick = GeoMapView$onPlaceClick.INSTANCE;
	private l_2<? super GeoMapPlaceItem, a0> onPlaceInfoClick = GeoMapView$onPlaceInfoClick.INSTANCE;
	private kotlin.h0.c.a<a0> onLocateClick = GeoMapView$onLocateClick.INSTANCE;
	private kotlin.h0.c.a<a0> onFilterClick;
	private kotlin.h0.c.a<a0> onListClick;

	public GeoMapView(View root) {
		super(root);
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

	public final kotlin.h0.c.a<a0> getOnFilterClick() {
		return onFilterClick;
	}

	public final kotlin.h0.c.a<a0> getOnListClick() {
		return onListClick;
	}

	public final kotlin.h0.c.a<a0> getOnLocateClick() {
		return onLocateClick;
	}

	public final l_2<GeoMapPlaceItem, a0> getOnPlaceClick() {
		// Reading a callback declared as taking any supertype back as taking GeoMapPlaceItem is an
		// unchecked cast. It holds because the callback is only ever invoked with items.
		return (l_2<GeoMapPlaceItem, a0>) onPlaceClick;
	}

	public final l_2<GeoMapPlaceItem, a0> getOnPlaceInfoClick() {
		return (l_2<GeoMapPlaceItem, a0>) onPlaceInfoClick;
	}

	public final void setOnFilterClick( kotlin.h0.c.a<a0>onFilterClick) {
		// The setter fails right away on a null callback instead of at click time.
		kotlin.h0.d.l_2.g(onFilterClick, "<set-?>");
		this.onFilterClick = onFilterClick;
	}

	public final void setOnListClick( kotlin.h0.c.a<a0>onListClick) {
		kotlin.h0.d.l_2.g(onListClick, "<set-?>");
		this.onListClick = onListClick;
	}

	public final void setOnLocateClick( kotlin.h0.c.a<a0> onLocateClick) {
		kotlin.h0.d.l_2.g(onLocateClick, "<set-?>");
		this.onLocateClick = onLocateClick;
	}

	public final void setOnPlaceClick(l_2<? super GeoMapPlaceItem, a0> onPlaceClick) {
		kotlin.h0.d.l_2.g(onPlaceClick, "<set-?>");
		this.onPlaceClick = onPlaceClick;
	}

	public final void setOnPlaceInfoClick(l_2<? super GeoMapPlaceItem, a0> onPlaceInfoClick) {
		kotlin.h0.d.l_2.g(onPlaceInfoClick, "<set-?>");
		this.onPlaceInfoClick = onPlaceInfoClick;
	}
}
