/*
 * Opens screens as new ScreenActivity instances started for a result from the held activity.
 * openScreen marks the screen for a back button and starts it non-modally. openScreenWithClose
 * marks it for a close button, starts it modally and plays a slide-up transition.
 */
package biz.i20.alridor.screen.navigation;

import android.app.Activity;
import android.content.Intent;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BackAndCloseScreenNavigator implements ScreenNavigator {
    private final Activity activity;

    public BackAndCloseScreenNavigator(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void openScreen(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // The flag is written before the intent is created, so it travels with the screen to the
        // new activity.
        screen.put("addBackButton", true);
        // not modal: the third argument is createIntent's default
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, false);
        // Every screen uses request code 0, so returned results cannot be told apart by request
        // code.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void openScreenWithClose(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        screen.put("addCloseButton", true);
        // true makes the screen modal, unlike openScreen.
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, true);
        activity.startActivityForResult(intent, 0);
        // Android applies overridePendingTransition only right after startActivity, so this call
        // must stay after the start. The new screen slides up while the current one stays put.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }
}
