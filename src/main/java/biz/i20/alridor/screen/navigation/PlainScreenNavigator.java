/*
 * Starts ScreenActivity screens for a result from the held activity, with their buttons switched
 * off. openScreen sets the back button flag to false and opens non-modally. openScreenWithClose
 * sets the close button flag to false, opens modally and still plays the slide-up transition.
 */
package biz.i20.alridor.screen.navigation;

import android.app.Activity;
import android.content.Intent;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PlainScreenNavigator implements ScreenNavigator {
    private final Activity activity;

    public PlainScreenNavigator(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void openScreen(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Writing false overrides a true that may already be on the screen, so no back button is
        // requested.
        screen.put("addBackButton", false);
        // not modal: the third argument is createIntent's default
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, false);
        // Request code 0, the same for every screen.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void openScreenWithClose(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // The modal screen is opened without a close button, since this flag overrides any earlier
        // true.
        screen.put("addCloseButton", false);
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, true);
        activity.startActivityForResult(intent, 0);
        // The slide-up transition is kept even though no close button is shown, and it must follow
        // the start call.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }
}
