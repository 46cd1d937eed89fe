/*
 * Shows the replace-with-SaaS confirmation, where Yes logs the session out. Both dialogs are shown
 * at once, and No only closes them.
 */
package biz.i20.alridor.util.dialog;

import android.content.Context;

import biz.alridor.ids.R;
import biz.i20.alridor.session.SessionManager;

public final class SaasDialogs {

	public static final SaasDialogs INSTANCE = new SaasDialogs();

	private SaasDialogs() {}

	public void showSaasReplaceDialog(Context ctx) {
		Dialogs.INSTANCE.createBaseDialog(ctx)
			.setMessage(R.string.replace_with_saas_confirmation_dialog_message)
			.setPositiveButton(R.string.yes, ReplaceSaasOkListener.INSTANCE)
			.setNegativeButton(android.R.string.no, null)
			.show();
	}

	/**
	 * Package-private so the two Yes listeners can reach it; it gets or creates the session
	 * manager before logging out.
	 */
	void performLogout() {
		SessionManager.Companion.getOrCreate().logout();
	}

	/**
	 * Adds a neutral Exit button that finishes the current screen activity instead of logging out.
	 */
	public void showSaasReplaceWithExitDialog(Context ctx) {
		Dialogs.INSTANCE.createBaseDialog(ctx)
			.setMessage(R.string.replace_with_saas_confirmation_dialog_message)
			.setPositiveButton(R.string.yes, ReplaceSaasYesListener.INSTANCE)
			.setNeutralButton(R.string.exit_application, ExitAppListener.INSTANCE)
			.setNegativeButton(android.R.string.no, null)
			.show();
	}

}
