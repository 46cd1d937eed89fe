/*
 * Logs the session out through SaasDialogs when Yes is tapped in the dialog without an exit
 * option.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

final class ReplaceSaasOkListener implements DialogInterface.OnClickListener {
	public static final ReplaceSaasOkListener INSTANCE = new ReplaceSaasOkListener();

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SaasDialogs.INSTANCE.performLogout();
	}
}
