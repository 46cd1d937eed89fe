/*
 * Logs the session out through SaasDialogs when Yes is tapped in the dialog that also offers exit.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

final class ReplaceSaasYesListener implements DialogInterface.OnClickListener {
	public static final ReplaceSaasYesListener INSTANCE = new ReplaceSaasYesListener();

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SaasDialogs.INSTANCE.performLogout();
	}
}
