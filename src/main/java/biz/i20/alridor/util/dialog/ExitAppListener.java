/*
 * Finishes the screen activity that ActivityNavigator reports as current; when there is none, the
 * tap does nothing.
 */
package biz.i20.alridor.util.dialog;

import android.content.DialogInterface;

import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

final class ExitAppListener implements DialogInterface.OnClickListener {
	/**
	 * One shared instance serves every dialog, since the listener holds no state.
	 */
	public static final ExitAppListener INSTANCE = new ExitAppListener();

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ScreenActivity activity = ActivityNavigator.INSTANCE.getCurrentScreen();
		if (activity != null) {
			activity.finish();
		}
	}
}
