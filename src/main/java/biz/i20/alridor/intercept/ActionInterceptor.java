/*
 * Decides what runs when an action is dispatched. intercept flags the incoming action and then
 * tries the input-code, Zalvero and auth interceptors in that order, and the first non-null bundle
 * replaces everything else. If none of them fires, buildActions gathers the action and any pending
 * push navigation, guide, full-screen banner, synopsis and nested screen actions. It flags them
 * all and hands a pending message action to the dialog queue. isIntercepted reads the flag that
 * these steps store in each action's params, and releaseIntercept removes it.
 */
package biz.i20.alridor.intercept;

import java.util.List;

import biz.i20.alridor.action.handler.OnceActionStorage;
import biz.i20.alridor.action.handler.dialog.DialogManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.banner.FullScreenBannerPrefs;
import biz.i20.alridor.guide.GuideManager;
import biz.i20.alridor.guide.GuideManagerFactory;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ng.engine.component.createsynopsiscomponent.SynopsisPrefs;
import biz.i20.alridor.util.ZalveroImageLoader;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ParamsViewModel;
import biz.i20.data.database.wrapper.ScreenModel;
import app.access.RealmEntityStore;

import kotlin.collections.CollectionsKt;

/**
 * Aksiyon müdahale merkezi.
 *
 * Bir aksiyon çalıştırılmadan önce müdahalecilerden geçirilir; hiçbiri
 * müdahale etmezse aksiyonla birlikte çalışacak ek aksiyonlar toplanır.
 */
public final class ActionInterceptor {

	public static final ActionInterceptor INSTANCE = new ActionInterceptor();

	private ActionInterceptor() {
	}

	/* ---------------- MESSAGE ACTION ---------------- */

	/**
	 * Bekleyen mesaj aksiyonunu ilk aksiyonun ekranıyla dialog kuyruğuna alır
	 * ve kaydını siler.
	 */
	private void sendMessageAction(List<ActionViewModel> actions) {
		// buildActions puts toIntercept first and listOfNotNull keeps that order, so this is the
		// intercepted action itself and its screen becomes the dialog's screen.
		ActionViewModel firstAction = CollectionsKt.firstOrNull(actions);

		ScreenModel request = null;

		if (firstAction != null) {
			request = firstAction.getArgs();
		}
		ActionViewModel action = currentAction();

		// Only a stored action of type ACTION_TYPE_MESSAGE is queued, and it is deleted right
		// after so that a later call no longer finds it in the store.
		if (request != null && action != null) {
			if (action.isType("ACTION_TYPE_MESSAGE")) {
				DialogManager.instance.enqueueDialog(request,action);
				action.delete();
			}
		}
	}

	/* ---------------- ORCHESTRATION ---------------- */

	private ActionBundle buildActions(ActionViewModel toIntercept) {

		ActionViewModel current = currentAction();
		// A stored push action joins the bundle only when it is a navigation action.
		ActionViewModel currentNavigationAction = current != null && current.isNavigationAction() ? current : null;

		// zalveroAction, fullscreenBanner and resolveNested mark their item as shown. They run
		// only when no interceptor fired, so a redirect does not use up a one-time display.
		ActionViewModel zalveroAction = zalveroAction();
		ActionViewModel fullscreenBannerAction = fullscreenBanner();
		ActionViewModel defaultAction = defaultAction();
		ActionViewModel pageAction = resolveNested(toIntercept);

		// null olan aksiyonlar listeye alınmıyor
		List<ActionViewModel> actions = CollectionsKt.listOfNotNull(new ActionViewModel[]{
				toIntercept,
				currentNavigationAction,
				zalveroAction,
				fullscreenBannerAction,
				defaultAction,
				pageAction});

		// Every collected action is flagged, not only toIntercept, so isIntercepted returns true
		// for each of them.
		for (ActionViewModel action : actions) {
			INSTANCE.setInterceptFlag(action);
		}

		sendMessageAction(actions);
		return new ActionBundle(actions);
	}

	/* ---------------- INTERCEPTOR PIPELINE ---------------- */

	/**
	 * Müdahalecileri sabit sırayla dener; ilk sonuç dönen kazanır.
	 * Hiçbiri müdahale etmezse null döner.
	 */
	private ActionBundle tryInterceptors(ActionViewModel toIntercept) {
		ActionBundle bundle;

		// The order is fixed: input code, then the Zalvero start check, then auth. A later
		// interceptor runs only if every earlier one returned null.
		bundle = new InputCodeInterceptor().interceptInputCode(toIntercept);

		if (bundle == null) {
			bundle = new ZalveroInterceptor().intercept(toIntercept);
		}

		if (bundle == null) {
			// With null args the auth check sees no screen and returns null.
			bundle = new AuthInterceptor(toIntercept.getArgs()).intercept(toIntercept);
		}

		// Actions produced by an interceptor are flagged the same way buildActions flags its own.
		if (bundle != null) {
			for (ActionViewModel bundledAction : bundle.getActions()) {
				INSTANCE.setInterceptFlag(bundledAction);
			}
		}

		return bundle;
	}

	/* ---------------- HELPERS ---------------- */

	private ActionViewModel resolveNested(ActionViewModel action) {
		ScreenModel args = action.getArgs();
		ActionViewModel scopedAction = null;
		if(args != null) {
			scopedAction = args.getAction();
		}
		if (scopedAction == null) {
			return null;
		}

		// Tek seferlik aksiyon daha önce gösterildiyse atlanır
		if (scopedAction.isOnceAction()) {
			// The storage is keyed by screen and action together. The first call marks the pair
			// shown and returns the action, and later calls for the same pair return null.
			OnceActionStorage storage = OnceActionStorage.Companion.getInstance();
			if (storage.wasShown(args, scopedAction)) {
				return null;
			}
			storage.markShown(args, scopedAction);
		}

		return scopedAction;
	}

	private ActionViewModel defaultAction() {
		return SynopsisPrefs.Companion.getInstance().createSynopsis();
	}

	private ActionViewModel fullscreenBanner() {
		// The banner needs three things: the promo-on-start setting is on, an image named
		// fullscreenBanner is cached, and the banner was not shown this launch. Marking it before
		// returning limits it to once per launch.
		boolean hasImage =
				ZalveroImageLoader.INSTANCE.isCachedImageName("fullscreenBanner");

		FullScreenBannerPrefs prefs = FullScreenBannerPrefs.Companion.getInstance();
		boolean shouldShow = SettingsManager.Companion.getCurrent()
				.getShouldShowPromoOnStart()
				&& hasImage
				&& !prefs.isShownThisLaunch();

		if (shouldShow) {
			prefs.markShownThisLaunch();
			return NavigationActions.instance.fullScreenBannerAction();
		}

		return null;
	}

	private ActionViewModel currentAction() {
		return RealmEntityStore.INSTANCE.findPushAction();
	}

	private ActionViewModel zalveroAction() {
		// The guide is marked shown as soon as its action is built, before that action runs.
		GuideManager manager = GuideManagerFactory.instance.getManager(GuideType.ZALVERO);
		if (manager.shouldShowGuide()) {
			manager.markShownOnce();
			return NavigationActions.instance.guideAction(GuideType.ZALVERO);
		}
		return null;
	}

	private boolean readInterceptFlag(ActionViewModel action) {
		return ParamsViewModel.getBoolean$default(action,
				"ACTION_IS_INTERCEPTED",
				false, 2, null);
	}

	private void setInterceptFlag(ActionViewModel action) {
		action.putValue("ACTION_IS_INTERCEPTED", Boolean.TRUE);
	}

	private void clearInterceptFlag(ActionViewModel action) {
		action.removeParam("ACTION_IS_INTERCEPTED");
	}

	/* ---------------- PUBLIC API ---------------- */

	public ActionBundle intercept(ActionViewModel toIntercept) {

		// Aksiyon müdahaleden geçmiş olarak işaretlenir
		setInterceptFlag(toIntercept);

		// toIntercept was flagged before any interceptor ran, so it stays flagged even when an
		// interceptor returns other actions.
		ActionBundle bundle = tryInterceptors(toIntercept);

		if (bundle == null) {
			bundle = buildActions(toIntercept);
		}

		return bundle;
	}

	/*
		Aksiyonun müdahaleden geçip geçmediğini döndürür.
	     */
	public boolean isIntercepted(ActionViewModel action) {
		return readInterceptFlag(action);
	}

	/*
		Aksiyondaki müdahale işaretini kaldırır.
		*/
	public void releaseIntercept(ActionViewModel action) {
		clearInterceptFlag(action);
	}
}
