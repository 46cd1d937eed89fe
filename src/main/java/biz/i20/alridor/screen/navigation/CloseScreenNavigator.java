/*
 * Starts ScreenActivity screens for a result from the held activity. openScreen adds no button
 * flag, so the screen keeps whatever flags it already carries. openScreenWithClose marks it for a
 * close button, opens it modally and slides it up.
 */
package biz.i20.alridor.screen.navigation;

import android.app.Activity;
import android.content.Intent;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CloseScreenNavigator implements ScreenNavigator {
    private final Activity activity;

    public CloseScreenNavigator(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void openScreen(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // not modal: the third argument is createIntent's default
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, false);
        // Request code 0 is used for every screen.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void openScreenWithClose(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Written before createIntent so the close button flag reaches the new screen.
        screen.put("addCloseButton", true);
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, true);
        activity.startActivityForResult(intent, 0);
        // Placed right after the start so Android applies the slide-up transition to it.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }
}
