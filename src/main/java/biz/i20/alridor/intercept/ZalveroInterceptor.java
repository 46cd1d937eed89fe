/*
 * Sends a logged-out user to the configured auth screen when settings require auth on start.
 * intercept rewrites the incoming action's args in place and returns that same action as a
 * one-action bundle, or returns null so the next interceptor runs. The auth screen id is read from
 * settings when the interceptor is constructed, and ActionInterceptor builds a new one on each
 * call.
 */
package biz.i20.alridor.intercept;

import java.util.ArrayList;
import java.util.List;

import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import app.access.RealmEntityStore;

import kotlin.collections.CollectionsKt;

/**
 * Açılışta yetki gerekiyorsa ve kullanıcı giriş yapmamışsa aksiyonun
 * ekranını yetki ekranıyla değiştirir.
 */
public final class ZalveroInterceptor implements InterceptorFactory {

	/**
	 * Bu tiplerdeki ekranlar veya bileşenler yönlendirilmez.
	 */
	private static final List<String> INSTANCE_KEYS = CollectionsKt.listOf(new String[]{
			"instance_list",
			"INSTANCE"
	});

	private final int targetScreenId;

	public ZalveroInterceptor() {
		this.targetScreenId = SettingsManager.Companion.getCurrent().getAuthScreenId();
	}

	private ScreenModel buildTopBarScreen() {
		// Changes the stored screen object: close and menu buttons are turned off, and the top bar
		// is added only when the current screen is the root.
		ScreenModel screen = RealmEntityStore.INSTANCE.findUser(targetScreenId);
		boolean isRootScreen = ActivityNavigator.INSTANCE.isRootScreen();

		if (screen != null) {
			screen.put("addCloseButton", Boolean.FALSE);
			screen.put("addMenuButton", Boolean.FALSE);
			screen.put("ADD_TOP_BAR", isRootScreen);
		}
		return screen;
	}

	private boolean matchesInstanceKeys(ActionViewModel action) {
		ScreenModel screen = action.getArgs();
		List<RegionWrapper> regions;
		List<String> componentTypes;
		// Tüm bölgelerdeki bileşenlerin tipleri toplanır
		if (screen != null && (regions = screen.getRegions()) != null) {
			List<ViewComponentObject> components = new ArrayList<>();
			for (RegionWrapper region : regions) {
				CollectionsKt.addAll(components, region.getComponents());
			}
			componentTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(components, 10));
			for (ViewComponentObject component : components) {
				componentTypes.add(component.getType());
			}
		} else {
			componentTypes = CollectionsKt.emptyList();
		}

		// Example: a screen holding an INSTANCE component matches through its component types. A
		// null screen matches nothing, since neither key equals null.
		String screenType = screen != null ? screen.getType() : null;
		return INSTANCE_KEYS.contains(screenType) || componentTypes.stream().anyMatch(INSTANCE_KEYS::contains);
	}

	public ActionBundle intercept(ActionViewModel toIntercept) {
		boolean shouldShowAuth = SettingsManager.Companion.getCurrent().isNeedAuthOnStart();
		boolean hasAuthToken = UserManager.Companion.getCurrent().isLoggedIn();
		ActionViewModel targetAction = toIntercept;
		ScreenModel args = targetAction.getArgs();
		// The redirect is skipped when the args version equals the auth screen id.
		boolean sameScreenWithCurrentVersion =
				args != null &&
						args.getVersion() == targetScreenId;
		boolean hasInstanceKey = matchesInstanceKeys(targetAction);

		// Example: auth on start is enabled, no user is logged in, the args version is 5, the auth
		// screen id is 12 and there are no instance keys, which gives a redirect. Logging in or
		// any instance key gives null instead.
		boolean shouldRedirect = shouldShowAuth && !hasAuthToken && !sameScreenWithCurrentVersion && !hasInstanceKey;

		if (shouldRedirect) {
			ScreenModel screen = buildTopBarScreen();

			// When no auth screen is stored, the original args are kept but a bundle is still
			// returned, so AuthInterceptor does not run.
			targetAction.setArgs(screen == null ? targetAction.getArgs() : screen);
		} else {
			targetAction = null;
		}

		return targetAction != null ? new ActionBundle(targetAction) : null;
	}
}
