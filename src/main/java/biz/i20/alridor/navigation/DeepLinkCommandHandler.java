package biz.i20.alridor.navigation;

import android.app.Activity;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.data.database.wrapper.ActionViewModel;

import kotlin.jvm.internal.Intrinsics;

import p.a.a.h.c_2;
import p.a.a.h.d_2;

/**
 * Turns a deep-link command into a navigation action and shows it on the top activity; returns
 * whether the command was handled.
 */
public final class DeepLinkCommandHandler {
    public final boolean handleCommand(c_2 command) {
        ActionViewModel action;
        Intrinsics.checkNotNullParameter(command, "command");
        Activity currentActivity = ActivityNavigator.Companion.getTopActivity();
        // With no activity on top nothing can be shown, so the command is reported unhandled.
        if (currentActivity != null) {
            if (!(command instanceof d_2)) {
                return false;
            }
            String screenKey = ((d_2) command).a();
            if (screenKey == null) {
                return false;
            }
            // Only these two screen keys are known; any other key, or a command of another type,
            // returns false.
            switch (screenKey) {
                case "ZALVERO_FIRE_GUIDE": {
                    action = NavigationActions.instance.guideAction(GuideType.FIRE);
                    break;
                }
                case "AUTHORIZATION": {
                    action = NavigationActions.instance.authAction();
                    break;
                }
                default: {
                    return false;
                }
            }
            FavoritesKt.showFavoritesInActivity(action, currentActivity);
            return true;
        }
        return false;
    }
}
