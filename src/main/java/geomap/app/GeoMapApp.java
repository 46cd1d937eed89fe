/*
 * Holds one process-wide GeoMapApp, set through the Companion and read back by code that needs the
 * module's marker storage and marker loader factories. The constructor only checks and stores the
 * two suppliers and does not register itself, so callers must pass the new object to
 * Companion.setInstance before anything calls requireInstance. getInstance may return null, while
 * requireInstance turns that null into a RuntimeException.
 */
package geomap.app;

import android.app.Application;

import app.map.marker.MarkerLoader;
import app.map.marker.MarkerStorage;

import kotlin.jvm.internal.Intrinsics;

/**
 * Модуль карты
 */
public final class GeoMapApp {
	public static final Companion				Companion	= new Companion();

	/**
	 * Static slot shared by all callers; it stays null until setInstance runs, and a later call
	 * replaces the earlier value.
	 */
	private static GeoMapApp		instance;
	private final kotlin.jvm.functions.Function0<MarkerStorage> markersDirectoryComputer;
	private final kotlin.jvm.functions.Function0<MarkerLoader> markerLoaderComputer;

	/**
	 * @param app Application
	 * @param markersDirectoryComputer Внешняя директория для модуля
	 * @param markerLoaderComputer Загрузчик маркеров

	 */
	public GeoMapApp(Application app,
				  final kotlin.jvm.functions.Function0<? extends MarkerStorage> markersDirectoryComputer,
				  kotlin.jvm.functions.Function0<? extends MarkerLoader> markerLoaderComputer) {
		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(markersDirectoryComputer, "markersDirectoryComputer");
		Intrinsics.checkNotNullParameter(markerLoaderComputer, "markerLoaderComputer");
		// The wildcard suppliers are narrowed to exact types; this works because a Function0 only
		// returns values, so a supplier of a MarkerStorage subtype still yields a MarkerStorage.
		this.markersDirectoryComputer = (kotlin.jvm.functions.Function0<MarkerStorage>) markersDirectoryComputer;
		this.markerLoaderComputer = (kotlin.jvm.functions.Function0<MarkerLoader>) markerLoaderComputer;
	}

	public static final GeoMapApp getInstance() {
		return GeoMapApp.instance;
	}

	public static final GeoMapApp requireInstance() {
		return Companion.requireInstance();
	}

	/**
	 * Unlike Companion.setInstance, this accepts null, which clears the slot and makes
	 * requireInstance throw again.
	 */
	public static final void setInstance(GeoMapApp instance) {
		GeoMapApp.instance = instance;
	}

	public final kotlin.jvm.functions.Function0<MarkerLoader> getMarkerLoaderComputer() {
		return markerLoaderComputer;
	}

	public final kotlin.jvm.functions.Function0<MarkerStorage> getMarkersDirectoryComputer() {
		return markersDirectoryComputer;
	}

	public static final class Companion {
		/**
		 * Возвращает экземпляр модуля. Если не инициализирован - выбрасывает исключение
		 */
		public final GeoMapApp requireInstance() {
			GeoMapApp result = GeoMapApp.getInstance();
			if (result != null) return result;
			else throw new RuntimeException("GeoMapApp is not initialized");
		}

		/**
		 * Задает экземпляр модуля

		 */
		public final void setInstance(GeoMapApp app) {
			Intrinsics.checkNotNullParameter(app, "app");
			GeoMapApp.setInstance(app);
		}
	}
}
