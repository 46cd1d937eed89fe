/*
 * Shows a navigation command as an in-app action over the activity currently on top. Only Forward
 * commands are handled. "ZALVERO_FIRE_GUIDE" maps to the fire guide action and "AUTHORIZATION" to
 * the auth action, and the chosen action goes to showFavoritesInActivity. The result is true only
 * when an action was shown. It is false when no activity is on top, the command is not a Forward,
 * its key is null, or the key is not one of the two.
 */
package biz.i20.alridor.navigation;

import android.app.Activity;

import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.data.database.wrapper.ActionViewModel;

import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

public final class DeepLinkCommandHandler {
    public final boolean handleCommand(Command command) {
        ActionViewModel action;
        Intrinsics.checkNotNullParameter(command, "command");
        Activity currentActivity = ActivityNavigator.INSTANCE.getTopActivity();
        if (currentActivity != null) {
            if (!(command instanceof Forward)) {
                return false;
            }
            String screenKey = ((Forward) command).getScreenKey();
            if (screenKey == null) {
                return false;
            }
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
