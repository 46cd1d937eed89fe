/*
 * Routes an ActionViewModel to the behaviour its type names. Navigation actions go through
 * ActionInterceptor and then to ScreenNavigator. Web, view, dial, message and back types call
 * platform helpers directly. The singleton keeps no state of its own; shared state lives in
 * ActionInterceptor, SettingsManager and ActivityNavigator. When the interceptor does not pass a
 * navigation action through, it expands it into a list of actions, each fed back into
 * handleAction, so dispatch can recurse. After a screen action is handled, its interception is
 * released and an action carrying a push action is deleted.
 */
package biz.i20.alridor.action.handler;

import android.app.Activity;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.event.mode.ProductionStage;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.intercept.ActionInterceptor;
import biz.i20.alridor.push.PushPayload;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.alridor.util.dialog.SaasDialogs;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ActionDispatcher {
    /**
     * Single shared instance, through which the static handleAction reaches the private helpers.
     */
    public static final ActionDispatcher instance = new ActionDispatcher();

    private ActionDispatcher() {
    }

    /**
     * A null action is ignored. Navigation actions are tested first, so their types never reach
     * the switch below; any other type not listed there is only logged.
     */
    public static void handleAction(Activity activity, ActionViewModel action) {
        if (action == null) {
            return;
        }

        String type = action.getType();

        if (action.isNavigationAction()) {
            instance.handleOnceAction(activity, action);
        } else {
            switch (type) {
                case "web":
                    AppUtils.INSTANCE.openWebsite(activity, action.getString("link"));
                    return;
                case "view":
                    // The uri is opened against the current screen from ActivityNavigator, not
                    // against the activity passed in.
                    instance.openUri(action.getString("uri"));
                    return;
                case "dial":
                    AppUtils.INSTANCE.dialPhone(activity, action.getString("phone"));
                    return;
                case "ACTION_TYPE_MESSAGE":
                    // A message action is turned into a push payload and handed to the navigator
                    // rather than shown here.
                    ActivityNavigator.INSTANCE.sendMessage(PushPayload.factory.fromAction(action));
                    return;
                // Both type names share one back path.
                case "backToPreviousScreen":
                case "back":
                    instance.goBack();
                    return;
                default:
                    timber.log.Timber.e("passed action: %s", type);
                    return;
            }
        }
    }


    private void goBack() {
        // When the prompt gate is on, back shows the replace dialog instead of navigating, and
        // requireNonNull makes this path throw if no screen is current. Otherwise back goes to the
        // current screen, and nothing happens when there is none.
        if (FeatureGate.INSTANCE.isEligibleForPrompt()) {
            SaasDialogs saasDialogs = SaasDialogs.INSTANCE;
            ScreenActivity activity = ActivityNavigator.INSTANCE.getCurrentScreen();
            Objects.requireNonNull(activity);
            saasDialogs.showSaasReplaceDialog(activity);
        } else {
            ScreenActivity activity = ActivityNavigator.INSTANCE.getCurrentScreen();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    private void handleOnceAction(Activity activity, ActionViewModel action) {
        ActionInterceptor interceptor = ActionInterceptor.INSTANCE;
        // An action reported as intercepted is handled here directly; otherwise the else branch
        // asks the interceptor to expand it into other actions.
        if (interceptor.isIntercepted(action)) {
            String type = action.getType();
            // Missing args or closed content shows the in-development notice. The method does not
            // return here: with null args the screen block is skipped and only finishAction runs.
            if (isUnavailable(action)) {
                AlertManager.INSTANCE.showInfo(StringIds.section_in_development);
            } else if (hasFireEvent(action)) {
                // Outside the production stage, a screen with a fire template or component first
                // dispatches the guide action and then still goes on to open the screen.
                if (SettingsManager.Companion.getCurrent().getApplicationState() != ProductionStage.PRODUCTION) {
                    handleAction(activity, NavigationActions.instance.guideAction(GuideType.ZALVERO));
                }
            }
            ScreenModel screen = action.getArgs();
            if (screen != null) {
                // The screen args are reset from the action before the list-menu flag is added.
                screen.reset(action);
                // The from_list_menu parameter moves from the action onto the screen as
                // openedFromListMenu, so the action no longer carries it.
                boolean hasFromListMenu = action.hasParam("from_list_menu");
                if (hasFromListMenu) {
                    action.removeParam("from_list_menu");
                    screen.put("openedFromListMenu", true);
                }

                // The labelled block lets each matched case leave with break screen, which skips
                // the fallback openAction at the block's end.
                screen:
                {
                    // Each case compares the hash first and then confirms with equals. For
                    // example, "modal" and "modal_once" both push a line, "replaceAll" calls
                    // resetAndOpen, and an unlisted type such as "popup" takes the default and
                    // opens like "next".
                    int hashValue = type.hashCode();
                    String candidate;
                    switch (hashValue) {
                        case -1445101357:
                            candidate = "modal_once";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.pushLine(activity, action);
                                break screen;
                            }
                            break;
                        case -1233067443:
                            candidate = "replaceAll";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.resetAndOpen(activity, action);
                                break screen;
                            }
                            break;
                        case -1487266113:
                            candidate = "REPLACE_LINE";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.replaceTopLine(activity, action);
                                break screen;
                            }
                            break;
                        case 104069805:
                            candidate = "modal";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.pushLine(activity, action);
                                break screen;
                            }
                            break;
                        case 641098305:
                            candidate = "REPLACE_ACTION";
                            if (type.equals(candidate)) {
                                // REPLACE_ACTION is the only case that calls the navigator without
                                // the activity.
                                ScreenNavigator.INSTANCE.replaceLast(action);
                                break screen;
                            }
                            break;
                        case 1094496948:
                            candidate = "replace";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.navigate(activity, action);
                                break screen;
                            }
                            break;
                        case 1217080397:
                            candidate = "next_once";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.openAction(activity, action);
                                break screen;
                            }
                            break;
                        case 3377907:
                            candidate = "next";
                            if (type.equals(candidate)) {
                                ScreenNavigator.INSTANCE.openAction(activity, action);
                                break screen;
                            }
                            break;
                        default:
                           ScreenNavigator.INSTANCE.openAction(activity, action);
                            break screen;

                    }

                    // Reached only when a hash matched but the string did not, so such a type is
                    // also opened like "next".
                    ScreenNavigator.INSTANCE.openAction(activity, action);
                }

                // Logging runs for every type handled in the block, including the fallbacks.
                ScreenNavigator.INSTANCE.logAction(type);

            }
            // Runs whether or not a screen was opened, so on this branch the interception is
            // released in every case.
            finishAction(action);
        } else {
            // Each action the interceptor yields goes back through handleAction, so a yielded
            // navigation action re-enters handleOnceAction.
            Iterator iterator = interceptor.intercept(action).getActions().iterator();

            while (iterator.hasNext()) {
                ActionViewModel nextAction = (ActionViewModel) iterator.next();
                handleAction(activity, nextAction);
            }
        }

    }

    // True when the target screen's template or any of its components is named "fire".
    private boolean hasFireEvent(ActionViewModel action) {
        ScreenModel screen = action.getArgs();
        if ("fire".equals(screen != null ? screen.getTemplate() : null)) {
            return true;
        } else if (screen != null) {
            Iterable iterable = screen.getRegions();
            boolean hasUnavailableSection = false;
            if (iterable != null) {
                // Components of all regions are flattened into one list and mapped to their type
                // names, and the scan stops at the first "fire". Null regions or no components
                // give false.
                List components = new ArrayList();

                for (Iterator regions = iterable.iterator(); regions.hasNext(); ) {
                    for (Object component : ((RegionWrapper) regions.next()).getComponents()) {
                        components.add(component);
                    }
                }

                List names = new ArrayList(components.size());
                Iterator componentIterator = components.iterator();

                while (componentIterator.hasNext()) {
                    names.add(((ViewComponentObject) componentIterator.next()).getType());
                }

                if (!names.isEmpty()) {
                    Iterator nameIterator = names.iterator();

                    while (nameIterator.hasNext()) {
                        String name = (String) nameIterator.next();
                        if ("fire".equals(name)) {
                            hasUnavailableSection = true;
                            break;
                        }
                    }
                }
            }
            return hasUnavailableSection;
        } else {
            return false;
        }
    }

    private boolean isUnavailable(ActionViewModel action) {
        // Unavailable when there are no screen args or when the current settings mark content as
        // closed.
        return action.getArgs() == null || SettingsManager.Companion.getCurrent().isContentClosed();
    }

    private void finishAction(ActionViewModel action) {
        ActionInterceptor.INSTANCE.releaseIntercept(action);
        // An action that carries a push action is deleted once handled; other actions remain.
        if (action.hasPushAction()) {
            action.delete();
        }
    }

    private void openUri(String uri) {
        Activity activity = ActivityNavigator.INSTANCE.getCurrentScreen();
        AppUtils.INSTANCE.openUri(activity, uri);
    }
}
