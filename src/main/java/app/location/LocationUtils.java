package app.location;

import android.content.Context;
import android.location.LocationManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Вспомогательные методы для работы с локацией
 */
public final class LocationUtils {

	/**
	 * Stateless helper reached through this single shared instance.
	 */
	public static final LocationUtils	instance	= new LocationUtils();

	private LocationUtils() {}

	/**
	 * Возвращает true, если GPS включен в настройках устройства
	 */
	public final boolean isGpsEnabled(Context ctx) {
		Intrinsics.checkNotNullParameter(ctx, "ctx");
		// The application context is used so that a short-lived context passed in is not kept.
		// With no location service, GPS is reported as off.
		LocationManager	locationManager	= (LocationManager) ctx.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		return locationManager != null ? locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) : false;
	}

}
