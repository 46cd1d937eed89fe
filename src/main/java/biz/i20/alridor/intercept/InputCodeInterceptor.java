/*
 * Opens the next screen as a modal whenever the session requires an input code and the action is
 * not already headed to code entry.
 */
package biz.i20.alridor.intercept;

import java.util.List;

import biz.i20.alridor.session.SessionCodeManager;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.ParamsViewModel;

import kotlin.collections.CollectionsKt;

/**
 * Giriş kodu gerekiyorsa ve aksiyon zaten kod ekranına gitmiyorsa
 * kod girişini modal olarak açar.
 */
public final class InputCodeInterceptor implements InterceptorFactory {

	private static final List<String> INPUT_CODE_KEYS = CollectionsKt.listOf(new String[]{
			"REQUIRED_INPUT_CODE",
			"INPUT_CODE"
	});

	public ActionBundle interceptInputCode(ActionViewModel toIntercept) {
		boolean requiresInputCode = SessionCodeManager.Companion.getInstance().isCodeRequired();
		// Args of type REQUIRED_INPUT_CODE or INPUT_CODE let the action pass, so navigating to
		// code entry is not intercepted again. Null args never match.
		boolean alreadyAuthorized = INPUT_CODE_KEYS.stream().anyMatch(key -> {
			ParamsViewModel args = toIntercept.getArgs();
			return args != null && args.isType(key);
		});

		if (!requiresInputCode || alreadyAuthorized) {
			return null;
		}

		// The action returned by nextWithHeader has its type overwritten to modal before it is
		// bundled.
		ActionViewModel action = NavigationActions.instance.nextWithHeader();
		action.setType("modal");
		return toBundle(action);
	}

	public ActionBundle toBundle(ActionViewModel... actions) {
		return InterceptorFactory.DefaultImpls.toBundle(this, actions);
	}
}
