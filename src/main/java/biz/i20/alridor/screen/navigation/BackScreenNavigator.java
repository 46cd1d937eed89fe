/*
 * Starts ScreenActivity screens for a result from the held activity. openScreen marks the screen
 * for a back button and opens it non-modally. openScreenWithClose marks it for a close button,
 * opens it modally and slides it up from the bottom.
 */
package biz.i20.alridor.screen.navigation;

import android.app.Activity;
import android.content.Intent;

import biz.alridor.ids.R;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.ScreenModel;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BackScreenNavigator implements ScreenNavigator {
    private final Activity activity;

    public BackScreenNavigator(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    @Override
    public void openScreen(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        // Set before createIntent so the back button flag is part of what the new screen receives.
        screen.put("addBackButton", true);
        // not modal: the third argument is createIntent's default
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, false);
        // Request code 0 is shared by every screen this navigator opens.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void openScreenWithClose(@NotNull ScreenModel screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        screen.put("addCloseButton", true);
        // The third argument, true, opens the screen modally.
        Intent intent = ScreenActivity.Companion.createIntent(activity, screen, true);
        activity.startActivityForResult(intent, 0);
        // Must directly follow startActivityForResult so Android applies the slide-up and stay
        // animations to this start.
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
    }
}
