/*
 * Binds the Cicerone SupportAppNavigator to an activity and a fragment container id; for every
 * screen key both factory methods yield no intent or fragment, and the fragment one first logs the
 * key via Timber.
 */
package biz.i20.fire_android.navigation;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ScreenNavigator extends ru.terrakok.cicerone.android.SupportAppNavigator {

    public ScreenNavigator(FragmentActivity fragmentManager, int containerId) {
        super(fragmentManager, containerId);
    }

    @Override
    protected Intent createActivityIntent(String screenKey, Object data) {
        return null;
    }

    @Override
    protected Fragment createFragment(String screenKey, Object data) {
        timber.log.Timber.d("passed screenKey: %s", screenKey);
        return null;
    }
}
