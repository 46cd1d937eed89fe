/*
 * Decides which screen an activity opens, tracks the activities that are alive, and passes changes
 * on to every open screen. On creation, an activity gets the screen stored under the auth screen
 * id when settings require auth on start and the user is signed out; otherwise it gets the profile
 * edit screen or the main menu screen. On start, a user status subscription is made first and then
 * the edit-or-main choice runs, and each distinct status can re-run the creation choice. State is
 * static and shared: a list of registered activities, plus one status subscription tied to the
 * activity that made it, which removeActivity releases. Content diffs, events and dialogs go
 * through the lines held by ScreenNavigator, not through the activity list.
 */
package biz.i20.alridor.session;

import android.app.Activity;
import android.content.Context;

import app.access.RealmEntityStore;
import app.store.EntityStore;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.event.mode.MenuMode;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.navigation2.ScreenBuilder;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.profile.edit.EditMode;
import biz.i20.alridor.screen.navigation.BackAndCloseScreenNavigator;
import biz.i20.alridor.screen.navigation.BackScreenNavigator;
import biz.i20.alridor.screen.navigation.CloseScreenNavigator;
import biz.i20.alridor.screen.navigation.PlainScreenNavigator;
import biz.i20.alridor.push.PushPayload;
import biz.i20.alridor.action.handler.dialog.DialogManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.action.queue.ActionQueue;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.update.diff.SectionRule;
import biz.i20.alridor.update.diff.UpdateAction;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.util.FeatureGate;
import biz.i20.alridor.util.Foreground;
import biz.i20.alridor.util.ScreenMenuLoader;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class ActivityNavigator {
    /**
     * Holds at most one live status subscription; subscribeUserStatus disposes the old one before
     * onActivityStarted stores the new one.
     */
    private static Disposable userStatusSubscription;
    /**
     * The activity whose start created the current subscription; removing this activity disposes
     * the subscription.
     */
    private static Activity userStatusActivity;
    public static final ActivityNavigator INSTANCE = new ActivityNavigator();
    /**
     * Filled by addActivity in order. Because this is a list, an activity added twice is held
     * twice and removeActivity drops one occurrence. getTopActivity falls back to the last entry.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityNavigator() {
    }

    /**
     * The edit screen wins only when settings require profile data, the profile is not filled and
     * the user is logged in; for example, a logged-out user always gets the main screen here.
     */
    private final void openInitialScreen(Activity activity) {
        UserManager user = UserManager.FACTORY.getInstance();
        if (SettingsManager.Companion.getInstance().isUserProfileRequiredSetData() && !user.isProfileFilled() && user.isLoggedIn()) {
            openEditScreen(activity);
        } else {
            openMainScreen(activity);
        }

    }

    // Replaces the previous subscription; status changes may reopen the start screen.
    private final Disposable subscribeUserStatus(final Activity activity, UserManager user) {
        Disposable previous = userStatusSubscription;
        if (previous != null) {
            previous.dispose();
        }

        userStatusSubscription = null;
        // distinctUntilChanged lets the first status through and drops repeats, so ANONYMOUS,
        // ANONYMOUS, ANONYMOUS reaches the observer once.
        Observable statusStream = user.getStatusStream().distinctUntilChanged();
        Consumer onStatus = new ActivityNavigator.UserStatusObserver<>(activity);
        Function1 onError = ActivityNavigator.ErrorLogFunction.INSTANCE;
        // The returned disposable is not stored here; onActivityStarted assigns it to the static
        // field and records the activity.
        return statusStream.subscribe(onStatus, new FunctionConsumer(onError));
    }

    /**
     * Gathers the activities of all lines, skipping lines without one, and pairs each with a
     * SectionRule built from its current component. It then resolves one UpdateAction per screen
     * against the diff, and only after that reloads or finishes, so every action is decided before
     * any screen changes.
     */
    public final void applyScreenDiff(InstanceContentDiff diff) {
        Iterable<ActionQueue> lines = ScreenNavigator.INSTANCE.getLines();
        ArrayList<ScreenActivity> screens = new ArrayList<>();
        for (ActionQueue line : lines) {
            ScreenActivity screen = line.getActivity();
            if (screen != null) {
                screens.add(screen);
            }
        }

        ArrayList<Pair<SectionRule, ScreenActivity>> rules = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(screens, 10));
        for (ScreenActivity screen : screens) {
            rules.add(TuplesKt.to(new SectionRule(screen.getCurrentComponent()), screen));
        }

        ArrayList<Pair<ScreenActivity, UpdateAction>> actions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rules, 10));
        for (Pair<SectionRule, ScreenActivity> pair : rules) {
            SectionRule rule = pair.component1();
            actions.add(TuplesKt.to(pair.component2(), rule.resolveAction(diff)));
        }

        Function0 noOpAction = ActivityNavigator.NoOpAction.INSTANCE;
        for (Pair<ScreenActivity, UpdateAction> pair : actions) {
            ScreenActivity screen = pair.component1();
            UpdateAction action = pair.component2();
            // UPDATE reloads the screen in place, REMOVE finishes the activity and NOTHING runs
            // the no-op; any other value is ignored.
            switch (action) {
                case UPDATE:
                    screen.reloadScreen();
                    break;
                case REMOVE:
                    screen.finish();
                    break;
                case NOTHING:
                    noOpAction.invoke();
                    break;
                default:
                    break;
            }
        }

    }

    public final int getActivityCount() {
        return activities.size();
    }

    // Loads the stored screen when a menu entry matches it (or there is no menu), otherwise the first menu screen.
    public final ScreenModel getScreenData() {
        long profileId = SettingsManager.Companion.getInstance().getStorage().getProfileId();
        Iterable<EntityWrapper> menuItems = ScreenMenuLoader.instance.getMenuItems();
        ArrayList<ScreenModel> screens = new ArrayList<>();
        for (EntityWrapper item : menuItems) {
            ActionViewModel header = item.getHeader();
            ScreenModel screen = header != null ? header.getArgs() : null;
            if (screen != null) {
                screens.add(screen);
            }
        }

        // Example: with menu screens of versions 5 and 7 and a stored profile id of 7, a screen
        // matches and the stored lookup runs. With id 9 nothing matches, so screens.get(0),
        // version 5, is returned without a lookup.
        boolean loadStored;
        if (!screens.isEmpty()) {
            boolean anyMatches = false;
            for (ScreenModel screen : screens) {
                if (screen.getVersion() == profileId) {
                    anyMatches = true;
                    break;
                }
            }
            loadStored = anyMatches;
        } else {
            loadStored = true;
        }

        // When the stored lookup finds nothing, the first menu screen, else an empty screen, is used.
        ScreenModel stored = loadStored ? RealmEntityStore.Companion.findUserById(profileId) : null;
        return stored != null ? stored
                : !screens.isEmpty() ? screens.get(0)
                : new ScreenModel((biz.i20.data.database.model.ActionArgsModel) null);
    }

    /**
     * Each MenuMode maps to one navigator type built on the activity; the default branch throws
     * for any value outside the four listed.
     */
    public final biz.i20.alridor.screen.navigation.ScreenNavigator createMenu(Activity activity) {
        MenuMode menuType = this.getMenuType();
        biz.i20.alridor.screen.navigation.ScreenNavigator navigator;
        switch (menuType) {
            case HAMBURGER:
                navigator = new BackScreenNavigator(activity);
                break;
            case TAB_BAR:
                navigator = new CloseScreenNavigator(activity);
                break;
            case ONE:
                navigator = new PlainScreenNavigator(activity);
                break;
            case NO_MENU:
                navigator = new BackAndCloseScreenNavigator(activity);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return navigator;
    }

    /**
     * Asks every registered activity to finish; the list is not cleared here, and entries leave it
     * only through removeActivity.
     */
    public final void finishAllActivities() {
        Iterator<Activity> iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity it = iterator.next();
            it.finish();
        }

    }

    public final ScreenComponent getCurrentScreenComponent() {
        ScreenActivity screen = ScreenNavigator.INSTANCE.getCurrentScreen();
        return screen != null ? screen.getCurrentComponent() : null;
    }

    /**
     * Takes the store from the current component of the screen below the given component's screen.
     * When that screen, component or store is missing, a new EntityStore is returned, so the
     * result is never null.
     */
    public final EntityStore getComponentData(ScreenComponent dcScreenComponent) {
        ScreenActivity screenActivity = ScreenNavigator.INSTANCE.getPreviousScreen(dcScreenComponent.getScreen());
        EntityStore store;
        if (screenActivity != null) {
            Component component = screenActivity.getCurrentComponent();
            if (component != null) {
                store = component.getVoteContext();
                if (store != null) {
                    return store;
                }
            }
        }

        store = new EntityStore(null, 1, null);
        return store;
    }

    /**
     * A NO_MENU setting always wins; any other setting defers to the menu type kept in storage, so
     * a TAB_BAR setting with a stored HAMBURGER returns HAMBURGER.
     */
    public final MenuMode getMenuType() {
        SettingsManager settings = SettingsManager.Companion.getInstance();
        MenuMode menuType = settings.getMenuType();
        MenuMode noMenu = MenuMode.NO_MENU;
        return menuType != noMenu ? settings.getStorage().getStoredMenuType() : noMenu;
    }

    /**
     * Prefers ScreenNavigator's top screen and falls back to the most recently added activity; the
     * result is null only when both are absent.
     */
    public final Activity getTopActivity() {
        Activity activity = this.getCurrentScreen();
        return activity == null ? CollectionsKt.lastOrNull(activities) : activity;
    }

    public final ScreenActivity getCurrentScreen() {
        return ScreenNavigator.INSTANCE.getTopScreen();
    }

    /**
     * Subscribes before navigating, and the subscription and this activity become the shared pair
     * that removeActivity releases. Unlike onActivityCreated, this path never opens the auth data
     * screen.
     */
    public final void onActivityStarted(Activity activity) {
        userStatusSubscription = this.subscribeUserStatus(activity, UserManager.FACTORY.getInstance());
        userStatusActivity = activity;
        this.openInitialScreen(activity);
    }

    public final boolean isRootScreen() {
        // True when the profile gate is open and ScreenNavigator holds zero or one line; the edit
        // and data screens use it to turn on the back button and top bar.
        return FeatureGate.INSTANCE.isProfileReady() && ScreenNavigator.INSTANCE.getLineCount() <= 1;
    }

    public final void addActivity(Activity activity) {
        activities.add(activity);
    }

    public final void removeActivity(Activity activity) {
        activities.remove(activity);
        // Disposing here stops the observer, which holds this activity, from navigating from it
        // after the activity is removed.
        if (activity == userStatusActivity) {
            if (userStatusSubscription != null) {
                userStatusSubscription.dispose();
            }
            userStatusSubscription = null;
            userStatusActivity = null;
        }
    }

    /**
     * When no screen is stored under the auth screen id, nothing opens. Example: with the profile
     * ready and one line, isRoot is true, so the back button and top bar are on while the close
     * and menu buttons stay off.
     */
    public final void openDataScreen(Activity activity) {
        long authScreenId = SettingsManager.Companion.getInstance().getAuthScreenId();
        ScreenModel screenModel = RealmEntityStore.Companion.findUserById(authScreenId);
        boolean isRoot = this.isRootScreen();
        if (screenModel != null) {
            screenModel.put("addBackButton", isRoot);
            screenModel.put("addCloseButton", false);
            screenModel.put("addMenuButton", false);
            screenModel.put("ADD_TOP_BAR", isRoot);
            ScreenNavigator.INSTANCE.openAction(activity, NavigationActions.instance.allWithPayload(screenModel));
        }

    }

    public final void onActivityCreated(final Activity activity) {
        SettingsManager settings = SettingsManager.Companion.getInstance();
        // A signed-out user gets the auth data screen only when settings demand auth on start; in
        // every other case the edit-or-main choice applies.
        if (settings.isNeedAuthOnStart() && !UserManager.FACTORY.getInstance().isLoggedIn()) {
            this.openDataScreen(activity);
        } else {
            this.openInitialScreen(activity);
        }

    }

    public final void openMainScreen(Activity activity) {
        SettingsManager settings = SettingsManager.Companion.getInstance();
        ScreenModel screenModel = this.getScreenData();
        Objects.requireNonNull(screenModel);
        // Reads the raw settings menu type, not getMenuType, so the stored override does not
        // decide the menu button.
        if (settings.getMenuType() == MenuMode.HAMBURGER) {
            screenModel.putValue("addMenuButton", true);
        }

        screenModel.putValue("IS_FROM_MENU", true);
        // Unlike the edit and data screens, this screen is sent through ActionDispatcher rather
        // than ScreenNavigator.openAction.
        biz.i20.alridor.action.handler.ActionDispatcher.handleAction(activity, NavigationActions.instance.allWithPayload(screenModel));

    }

    public final void openEditScreen(Activity activity) {
        // Built in EditMode.EDIT_REQUIRED; the button flags follow the same isRoot rule as
        // openDataScreen.
        ScreenModel screenModel = ScreenBuilder.instance.profileEditScreen(EditMode.EDIT_REQUIRED);
        boolean isRoot = this.isRootScreen();
        screenModel.put("addBackButton", isRoot);
        screenModel.put("addCloseButton", false);
        screenModel.put("addMenuButton", false);
        screenModel.put("ADD_TOP_BAR", isRoot);
        ScreenNavigator.INSTANCE.openAction(activity, NavigationActions.instance.allWithPayload(screenModel));

    }

    /**
     * Wraps the same screen that openMainScreen loads, but without the menu-button and
     * IS_FROM_MENU values.
     */
    public final ActionViewModel getCurrentScreenData() {
        ScreenModel screenModel = this.getScreenData();
        return NavigationActions.instance.allWithPayload(screenModel);
    }

    public final void restartApp() {
        // The top activity is read before everything is finished and then serves as the context
        // that starts the launch screen; with no top activity, nothing happens.
        Activity it = this.getTopActivity();
        if (it != null) {
            INSTANCE.finishAllActivities();
            LaunchScreenActivity.Companion.start(it);
        }

    }

    public final void relaunchIfForeground() {
        // A relaunch needs at least one line and the app in the foreground. The current screen is
        // taken before the activities are finished and must be non-null to serve as the launch
        // context.
        boolean hasScreens = ScreenNavigator.INSTANCE.getLineCount() > 0;
        boolean isForeground = Foreground.Companion.initialize().isForeground();
        if (hasScreens && isForeground) {
            ScreenActivity activity = this.getCurrentScreen();
            this.finishAllActivities();
            LaunchScreenActivity.Companion launcher = LaunchScreenActivity.Companion;
            Objects.requireNonNull(activity);
            launcher.start(activity);
        }

    }

    /**
     * Screens are collected first, skipping lines with no activity, and then each one receives the
     * same event in line order.
     */
    public final void dispatchEvent(Event eventObject) {
        Iterable<ActionQueue> lines = ScreenNavigator.INSTANCE.getLines();
        ArrayList<ScreenActivity> screens = new ArrayList<>();
        for (ActionQueue line : lines) {
            ScreenActivity screen = line.getActivity();
            if (screen != null) {
                screens.add(screen);
            }
        }

        Iterator<ScreenActivity> iterator = screens.iterator();
        while (iterator.hasNext()) {
            iterator.next().dispatchEvent(eventObject);
        }

    }

    /**
     * Shows the push dialog on the screen of the current component; nothing happens when the
     * current screen, its component or the component's screen is missing.
     */
    public final void sendMessage(PushPayload message) {
        ScreenComponent component = this.getCurrentScreenComponent();
        if (component != null) {
            ScreenActivity screen = component.getScreen();
            if (screen != null) {
                DialogManager.instance.showDialog(screen, message);
            }
        }

    }

    /**
     * Starts the launch screen from any context without finishing anything.
     */
    public final void launchScreen(Context context) {
        LaunchScreenActivity.Companion.start(context);
    }

    /**
     * Runs for each distinct status. When settings require auth or profile data, or the status is
     * ANONYMOUS, it re-runs onActivityCreated on the activity that subscribed.
     */
    static final class UserStatusObserver<T> implements Consumer<UserManager.UserStatus> {
        final Activity activity;

        UserStatusObserver(Activity activity) {
            this.activity = activity;
        }

        @Override
        public final void accept(UserManager.UserStatus status) {
            SettingsManager settings = SettingsManager.Companion.getInstance();
            boolean isAuthRequired = settings.isNeedAuthOnStart();
            boolean isProfileRequired = settings.isUserProfileRequiredSetData();
            if (isAuthRequired || isProfileRequired || status == UserManager.UserStatus.ANONYMOUS) {
                ActivityNavigator.INSTANCE.onActivityCreated(this.activity);
            }

        }
    }

    /**
     * Error consumer for the status stream, which logs each throwable through Timber.e so stream
     * errors are logged and not left unhandled.
     */
    static final class ErrorLogFunction extends FunctionReferenceImpl implements Function1 {
        public static final ErrorLogFunction INSTANCE = new ErrorLogFunction();

        ErrorLogFunction() {
            super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
        }

        @Override
        public Object invoke(Object value) {
            // The untyped invoke casts its argument to Throwable and returns Unit, as Function1
            // requires.
            invoke((Throwable) value);
            return Unit.INSTANCE;
        }

        public final void invoke(Throwable e) {
            Timber.e(e);
        }
    }

    /**
     * Runs for NOTHING results in applyScreenDiff; it returns Unit and changes no state.
     */
    static final class NoOpAction extends Lambda implements Function0 {
        public static final NoOpAction INSTANCE = new NoOpAction();

        NoOpAction() {
            super(0);
        }

        public final void doNothing() {
        }

        @Override
        public Object invoke() {
            this.doNothing();
            return Unit.INSTANCE;
        }
    }
}
