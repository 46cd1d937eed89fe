/*
 * Opens the privacy policy page from the current screen when its link span is tapped.
 */
package biz.i20.alridor.auth.agreement;

import android.view.View;

import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.AppUtils;

final class PrivacyPolicyClickListener implements View.OnClickListener {

    public static final PrivacyPolicyClickListener INSTANCE = new PrivacyPolicyClickListener();

    @Override
    public final void onClick(View view) {
        // The URL is read at each click and, unlike in the agreement listener, is passed on
        // without a blank check or fallback.
        String policyUrl = SettingsManager.Companion.getInstance().getPrivacyPolicyUrl();
        AppUtils.INSTANCE.openWebsite(ActivityNavigator.INSTANCE.getCurrentScreen(), policyUrl);
    }
}
