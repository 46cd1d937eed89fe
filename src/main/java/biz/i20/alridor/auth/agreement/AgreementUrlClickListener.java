/*
 * Opens the user agreement page in a browser from whatever screen is current, for taps on the
 * agreement link span built in AgreementTexts.
 */
package biz.i20.alridor.auth.agreement;

import android.view.View;

import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.util.AppUtils;

import kotlin.text.StringsKt;

final class AgreementUrlClickListener implements View.OnClickListener {

    public static final AgreementUrlClickListener INSTANCE = new AgreementUrlClickListener();

    @Override
    public final void onClick(View view) {
        String configuredUrl = SettingsManager.Companion.getInstance().getAgreementUrl();
        // A blank configured URL counts as unset, so the built-in agreement address is used
        // instead.
        if (StringsKt.isBlank(configuredUrl)) {
            configuredUrl = null;
        }
        String url = configuredUrl == null ? "https://www.learnportal.example/soglashenie" : configuredUrl;
        AppUtils.INSTANCE.openWebsite(ActivityNavigator.INSTANCE.getCurrentScreen(), url);
    }
}
