/*
 * Backs the settings view with bound state and actions. The constructor resolves the stored
 * language code through the LanguageManager map and falls back to the automatic language.
 * createView inflates the layout, seeds the three toggles from the settings store, attaches
 * listeners that write each change back to the store, and follows user status for the
 * authorization flag. The language picker hands a chosen language to the locale manager only when
 * its code differs from the stored one. Several methods need createView to have run first, because
 * they read the binding.
 */
package biz.i20.alridor.settings.language;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.binding.SwitchesBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.guide.GuideManagerFactory;
import biz.i20.alridor.guide.GuideType;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.settings.LanguageManager;
import biz.i20.alridor.settings.LocaleManager;
import biz.i20.alridor.settings.SettingsPreferences;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.SingleChoiceDialog;
import biz.i20.data.database.wrapper.PageViewModel;

import io.reactivex.Observable;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SettingsPresenter extends ViewComponentBase {
    /**
     * Starts at the resolved current language and is read by showLanguagePicker as the dialog's
     * preselected item.
     */
    private final ObservableField<Language> selectedLanguage;
    private final Language currentLanguage;
    private final Lazy settingsStore$delegate;
    /**
     * Keyed by the code returned from getCurrentLanguage, so that value is used directly as a
     * lookup key.
     */
    private final Map<String, Language> languages;
    private final UserManager userManager;
    private final ObservableBoolean eventNotificationsToggle;
    private final ObservableBoolean userAuthorized;
    private final ObservableBoolean pushNotificationsToggle;
    private final ObservableBoolean eventToCalendarToggle;

    /**
     * Only resolved when a language actually changes, in selectLanguage.
     */
    private final Lazy languageRouter$delegate;
    /**
     * Null until createView inflates the layout; showLanguagePicker and createView throw if it is
     * still unset.
     */
    private SwitchesBinding binding;

    public SettingsPresenter(PageViewModel<?, ?> obj, Component parentComponent) {
        super(obj, parentComponent);
        Intrinsics.checkNotNullParameter(obj, "obj");
        languageRouter$delegate = LazyKt.lazy(LanguageRouterProvider.INSTANCE);
        settingsStore$delegate = LazyKt.lazy(SettingsStoreProvider.INSTANCE);
        languages = LanguageManager.INSTANCE.getLanguages();
        // A missing stored code, or one absent from the map, yields null here and falls through to
        // the automatic language.
        Language it = languages.get(getSettingsStore().getCurrentLanguage());
        if (it == null) {
            it = LanguageManager.INSTANCE.getAutoLanguage();
        }

        currentLanguage = it;
        // Built after currentLanguage, so the picker sees the resolved language and not null.
        selectedLanguage = new ObservableField<>(currentLanguage);
        pushNotificationsToggle = new ObservableBoolean();
        eventNotificationsToggle = new ObservableBoolean();
        eventToCalendarToggle = new ObservableBoolean();
        userAuthorized = new ObservableBoolean();
        // Status stream and login state for the authorization flag both come from this instance.
        userManager = UserManager.FACTORY.getInstance();

    }

    /**
     * Executes back navigation, depending on whether the screen was opened from the menu
     */
    public final void navigateOnBack() {
        // Called before the navigation action is executed.
        userManager.scheduleSwitch();
        // The screen object's "IS_FROM_MENU" flag defaults to false; true picks the menu back
        // action, otherwise a default component is executed.
        executeAction(findPresenter().getScreenObject().getBoolean("IS_FROM_MENU", false) ? NavigationActions.instance.fromMenuAction() : ComponentBuildersKt.createDefaultComponent());
    }


    private LocaleManager getLanguageRouter() {
        return (LocaleManager) languageRouter$delegate.getValue();
    }

    private SettingsPreferences getSettingsStore() {
        return (SettingsPreferences) settingsStore$delegate.getValue();
    }

    /**
     * Updates binding value for authorization status
     */
    private final void init(UserManager.UserStatus status) {
        // Any status other than AUTHORIZED sets the flag to false.
        userAuthorized.setValue(status == UserManager.UserStatus.AUTHORIZED);
    }

    /**
     * Enables or disables event notifications
     */
    private final void onEventNotificationsCheckedChanged(boolean value) {
        // Each toggle change is persisted at once; nothing is batched.
        getSettingsStore().setEventNotificationsEnabled(value);
    }

    /**
     * Enables or disables event to calendar
     */
    private final void onEventToCalendarChanged(boolean value) {
        getSettingsStore().setEventToCalendarEnabled(value);
    }

    private final void selectLanguage(Language lang) {
        String language = lang.getMachineName();
        // For example, with "de" stored, choosing the language whose code is "de" does nothing;
        // any other code triggers a change.
        if (!Intrinsics.areEqual(language, getSettingsStore().getCurrentLanguage())) {
            ScreenActivity activity = getCurrentActivity();
            // Uses the current activity, since the language change is applied through it.
            getLanguageRouter().changeLanguage(activity, language);

        }
    }

    /**
     * Enables or disables push notifications
     */
    private final void onPushNotificationsCheckedChanged(boolean value) {
        getSettingsStore().setPushNotificationsEnabled(value);
    }

    public final void showLanguagePicker() {
        SingleChoiceDialog.Companion companion = SingleChoiceDialog.Companion;
        // Dialog options come from the map values, in the map's iteration order.
        SingleChoiceDialog dialog = companion.create(CollectionsKt.toList(this.languages.values()));
        Language it = this.selectedLanguage.get();
        if (it == null) {
            // Same fallback as the constructor, used if the field was set to null.
            it = LanguageManager.INSTANCE.getAutoLanguage();
        }
        dialog.withSelectedItem(it);
        SwitchesBinding switchesBinding = this.binding;
        // The binding supplies the context for the title, so the picker only works after
        // createView.
        if (switchesBinding != null) {
            String string = BindingExtensionsKt.getContext(switchesBinding).getString(StringIds.component_settings_choose_language);
            Intrinsics.checkNotNullExpressionValue(string, "binding.context.getStrin\u2026settings_choose_language)");
            dialog.withTitle(string);
            // Labels each option with its readable name, not the code.
            dialog.withLabelMapper(ReadableNameAccessor.INSTANCE);
            dialog.withListener(new SingleChoiceDialog.OnChoiceListener<Language>() {
                @Override
                public void onItemSelected(Language item, int position) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // The chosen item goes through selectLanguage, which skips codes equal to the
                    // stored one.
                    selectLanguage(item);
                }
            });
            dialog.show(getCurrentActivity().getSupportFragmentManager(), null);
            return;
        }
        // Reached when the picker is opened before the view exists.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void openZalveroGuide() {
        executeAction(NavigationActions.instance.guideAction(GuideType.ZALVERO));
    }

    @NotNull

    @Override
    public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        // attachToRoot is false, so the parent only provides layout parameters; the caller
        // attaches the returned root.
        ViewDataBinding inflate = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.component_settings, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026_settings, parent, false)");
        this.binding = (SwitchesBinding) inflate;
        if (this.binding != null) {
            // The layout binds to this presenter's getters and actions.
            this.binding.setViewModel(this);
            // The toggles are seeded before their listeners are attached below, so these listeners
            // do not send the initial values back into the store setters.
            pushNotificationsToggle.setValue(getSettingsStore().isPushNotificationsEnabled());
            eventNotificationsToggle.setValue(getSettingsStore().isEventNotificationsEnabled());
            eventToCalendarToggle.setValue(getSettingsStore().isEventToCalendarEnabled());

            // Function references forwarding toggle changes to the matching handlers
            final class PushNotificationsChange extends FunctionReferenceImpl implements Function1 {
                PushNotificationsChange(SettingsPresenter presenter) {
                    super(1, presenter, SettingsPresenter.class, "onPushNotificationsCheckedChanged", "onPushNotificationsCheckedChanged(Z)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void handle(boolean value) {
                    ((SettingsPresenter) receiver).onPushNotificationsCheckedChanged(value);
                }
            }
            // ValueConsumer adapts the function reference to the toggle's change listener.
            pushNotificationsToggle.setOnChangeListener(new ValueConsumer(new PushNotificationsChange(this)));

            final class EventNotificationsChange extends FunctionReferenceImpl implements Function1 {
                EventNotificationsChange(SettingsPresenter presenter) {
                    super(1, presenter, SettingsPresenter.class, "onEventNotificationsCheckedChanged", "onEventNotificationsCheckedChanged(Z)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void handle(boolean value) {
                    ((SettingsPresenter) receiver).onEventNotificationsCheckedChanged(value);
                }
            }
            eventNotificationsToggle.setOnChangeListener(new ValueConsumer(new EventNotificationsChange(this)));

            final class EventToCalendarChange extends FunctionReferenceImpl implements Function1 {
                EventToCalendarChange(SettingsPresenter presenter) {
                    super(1, presenter, SettingsPresenter.class, "onEventToCalendarChanged", "onEventToCalendarChanged(Z)V", 0);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Boolean) o);
                    return Unit.INSTANCE;
                }

                public final void handle(boolean value) {
                    ((SettingsPresenter) receiver).onEventToCalendarChanged(value);
                }
            }
            eventToCalendarToggle.setOnChangeListener(new ValueConsumer(new EventToCalendarChange(this)));
            // Gives the initial login state; the status subscription below updates it later
            // through init.
            userAuthorized.setValue(userManager.isLoggedIn());
            // The guide button is shown only when the guide manager reports slides.
            boolean hasGuide = GuideManagerFactory.instance.getManager(GuideType.ZALVERO).hasSlides();
            SwitchesBinding switchesBinding = this.binding;
            if (switchesBinding != null) {
                TextView textView = switchesBinding.guideBtn;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.guideBtn");
                ViewExtensionsKt.setVisibleOrGone(textView, hasGuide);
                // Each status emitted after subscription is routed to init.
                Observable statusChanges = userManager.getStatusStream();

                final class UserStatusChange extends FunctionReferenceImpl implements Function1 {
                    UserStatusChange(SettingsPresenter presenter) {
                        super(1, presenter, SettingsPresenter.class, "init",
                                "init(Lbiz/i20/alridor/ng/engine/manager/ZalveroUserManager$UserStatus;)V", 0);
                    }

                    @Override
                    public Object invoke(Object o) {
                        handle((UserManager.UserStatus) o);
                        return Unit.INSTANCE;
                    }

                    public final void handle(UserManager.UserStatus status) {
                        Intrinsics.checkNotNullParameter(status, "status");
                        ((SettingsPresenter) receiver).init(status);
                    }
                }
                UserStatusChange userStatusChange = new UserStatusChange(this);
                io.reactivex.disposables.Disposable disposable = statusChanges.subscribe(new RxConsumer(userStatusChange));
                Intrinsics.checkNotNullExpressionValue(disposable, "um.onUserStatusChanged()\u2026       .subscribe(::init)");
                // The subscription is handed to TrackingKt.track with this component instead of
                // being stored here.
                TrackingKt.track(disposable, this);
                switchesBinding = this.binding;
                if (switchesBinding != null) {
                    View root = switchesBinding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    // The inflated root is returned for the caller to attach.
                    return root;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Throws if the binding cast produced null.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @NotNull
    public final ObservableField<Language> getSelectedLanguage() {
        // Layout-bound language choice.
        return this.selectedLanguage;
    }

    /**
     * Boolean reference to event notification toggle state.
     * {@code true} if enabled, {@code false} otherwise
     */
    @NotNull
    public final ObservableBoolean getEventNotificationsToggle() {
        return this.eventNotificationsToggle;
    }

    @NotNull
    public final ObservableBoolean getEventToCalendarToggle() {
        // Toggle bound in the layout; changes go to the event-to-calendar setting.
        return this.eventToCalendarToggle;
    }

    /**
     * Binding flag that indicates that user is logged in
     */
    @NotNull
    public final ObservableBoolean getUserAuthorized() {
        return this.userAuthorized;
    }

    /**
     * Boolean reference to push notification toggle state.
     * {@code true} if enabled, {@code false} otherwise
     */
    @NotNull
    public final ObservableBoolean getPushNotificationsToggle() {
        return this.pushNotificationsToggle;
    }
}
