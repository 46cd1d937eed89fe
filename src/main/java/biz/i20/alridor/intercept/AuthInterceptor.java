/*
 * Sends an action to an authorization screen when its target screen needs a signed-in user and
 * none is present. The target screen is fixed at construction. intercept tests it through the
 * isAuthorizedOnly param, the screen type and its component types against RECORD_KEYS. On redirect
 * it replaces the navigation with the auth screen stored under the configured id, or with one
 * built on the spot when none is stored.
 */
package biz.i20.alridor.intercept;

import java.util.List;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.navigation2.RegionScreenBuilder;
import biz.i20.alridor.template.factory.TemplateFactory;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;
import app.access.RealmEntityStore;

import kotlin.collections.CollectionsKt;

/**
 * Yetki gerektiren bir ekrana giriş yapılmadan gidilirse
 * aksiyonu yetki ekranına yönlendirir.
 */
public final class AuthInterceptor implements InterceptorFactory {

	/**
	 * Bu tipteki ekranlar veya bileşen içeren ekranlar yetki gerektirir.
	 */
	private static final List<String> RECORD_KEYS = CollectionsKt.listOf(new String[]{
			"MEETING_CREATE",
			"record"
	});

	private final ScreenModel screen;

	public AuthInterceptor(ScreenModel screen) {
		this.screen = screen;
	}

	private ScreenModel resolveAuthScreen() {
		// The auth screen id is read from settings on each call, and createAuthScreen is the
		// fallback when no screen is stored under it.
		int authScreenId = SettingsManager.Companion.getCurrent().getAuthScreenId();
		ScreenModel screen = findAuthScreen(authScreenId);

		if (screen == null) {
			screen = createAuthScreen();
		}

		return screen;
	}

	private ScreenModel createAuthScreen() {
		// Builds a content template titled from the authorization string, with a single auth
		// component in its content region.
		ViewComponentObject component = new ViewComponentObject();
		component.setType("auth");

		TemplateFactory factory = new TemplateFactory();
		RegionScreenBuilder builder = factory.createTemplate("content");
		builder.setNameFromResource(StringIds.authorization_title);
		builder.addComponent(component, "content");

		return builder.build();
	}

	public ActionBundle intercept(ActionViewModel toIntercept) {
		// A null screen never requires auth. The token refresh is tried only for a screen that
		// requires auth when no user is logged in, and the redirect happens only if that refresh
		// returns false.
		boolean isAuthRequired = screen != null && isAuthorizationRequired(screen);

		return isAuthRequired
				&& !UserManager.Companion.getCurrent().isLoggedIn()
				&& !ZalveroApiManager.Companion.getCurrent().refreshTokenIfNeeded()
				? toBundle(NavigationActions.instance.replaceWithPayload(resolveAuthScreen()))
				: null;
	}

	public ActionBundle toBundle(ActionViewModel... actions) {
		return InterceptorFactory.DefaultImpls.toBundle(this, actions);
	}

	private ScreenModel findAuthScreen(int screenId) {

		ScreenModel screen = RealmEntityStore.INSTANCE.findUser(screenId);

		if (screen != null) {
			RegionWrapper region = screen.findRegion("content");

			if (region != null) {
				region.findComponent("auth");
			}
		}
		return screen;
	}


	private boolean isAuthorizationRequired(ScreenModel screen) {
		if (ParamsViewModel.getBoolean$default(screen, "isAuthorizedOnly", false, 2, null)) {
			return true;
		}

		// Example: a screen of type record, or one holding a MEETING_CREATE component, requires
		// auth even without the isAuthorizedOnly param.
		if (RECORD_KEYS.contains(screen.getType())) {
			return true;
		}

		return RECORD_KEYS.stream().anyMatch(screen::hasComponentType);
	}
}
