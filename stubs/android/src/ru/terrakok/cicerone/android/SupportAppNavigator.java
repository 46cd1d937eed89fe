// Stand-in for the Cicerone navigation library (not served by Maven): written from this app's callers.
package ru.terrakok.cicerone.android;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

/**
 * Navigates an activity: a screen key that yields an intent starts an activity, one that yields a
 * fragment swaps it into the container, each forward step on the back stack under its key.
 */
public abstract class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    protected abstract Intent createActivityIntent(String screenKey, Object data);

    protected abstract Fragment createFragment(String screenKey, Object data);

    @Override
    public void applyCommand(Command command) {
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            show(forward.getScreenKey(), forward.getTransitionData(), false);
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            show(replace.getScreenKey(), replace.getTransitionData(), true);
        } else if (command instanceof Back) {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                activity.finish();
            }
        } else if (command instanceof BackTo) {
            backTo(((BackTo) command).getScreenKey());
        }
    }

    private void show(String screenKey, Object data, boolean replace) {
        Intent intent = createActivityIntent(screenKey, data);
        if (intent != null) {
            activity.startActivity(intent);
            if (replace) {
                activity.finish();
            }
            return;
        }
        Fragment fragment = createFragment(screenKey, data);
        // Cicerone's own navigator throws a RuntimeException when neither createActivityIntent nor
        // createFragment answers a key. This stub returns instead, so a wrong key shows nothing
        // and gives no error.
        if (fragment == null) {
            // A key that names neither an activity nor a fragment is left unanswered.
            return;
        }
        boolean stacked = !replace || fragmentManager.getBackStackEntryCount() > 0;
        if (replace && stacked) {
            fragmentManager.popBackStack();
        }
        androidx.fragment.app.FragmentTransaction transaction =
                fragmentManager.beginTransaction().replace(containerId, fragment);
        if (stacked) {
            transaction.addToBackStack(screenKey);
        }
        transaction.commit();
    }

    private void backTo(String screenKey) {
        if (screenKey != null) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                if (screenKey.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                    fragmentManager.popBackStack(screenKey, 0);
                    return;
                }
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }
}
