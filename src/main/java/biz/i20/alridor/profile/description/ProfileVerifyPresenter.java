/*
 * Asks for confirmation, sends a verify request for the component's user and, on success, records
 * the verified role in the local profile. showVerifyDialog is the entry point. Its positive button
 * starts requestVerification, and that request's completion and error go through the two adapter
 * classes to onVerifySuccess and onVerifyError on the main thread.
 */
package biz.i20.alridor.profile.description;

import androidx.appcompat.app.AlertDialog;

import app.tracking.TrackingKt;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ng.engine.component.access.AccessInteractor;
import biz.i20.alridor.ng.engine.component.access.AccessUser;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.ErrorLogger;
import biz.i20.alridor.util.dialog.Dialogs;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.profile.Profile;

import kotlin.Unit;

/**
 * Отвечает за подтверждение (верификацию) профиля. Содержит модельную логику и представление (Если надо)
 */
public final class ProfileVerifyPresenter {

    private final UserEntityComponent profileComponent;

    public ProfileVerifyPresenter(UserEntityComponent profileComponent) {
        this.profileComponent = profileComponent;
    }

    /**
     * Показать диалог подтверждения верификации пользователя
     */
    public final void showVerifyDialog() {
        ScreenActivity activity = profileComponent.getCurrentActivity();

        AlertDialog.Builder dialog = Dialogs.INSTANCE
                .createMessageResDialog(activity,
                        StringIds.component_user_entity_are_you_sure_want_verify);
        dialog.setPositiveButton(StringIds.component_user_entity_verify,
                (dialog1, which) -> requestVerification());
        // A null listener still closes the dialog on tap, so cancel does nothing else.
        dialog.setNegativeButton(StringIds.cancel, null);

        dialog.show();
    }

    /**
     * Отправить запрос на верификацию
     */
    private void requestVerification() {
        io.reactivex.disposables.Disposable disposable = AccessInteractor
                .Companion
                .getCurrent()
                .verifyUser(AccessUser.Companion.fromUser(profileComponent.getUser()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VerifySuccessAdapter(() -> {
                            onVerifySuccess();
                            return Unit.INSTANCE;
                        }),
                        new VerifyErrorAdapter(error -> {
                            onVerifyError((Throwable) error);
                            return Unit.INSTANCE;
                        }));

        TrackingKt.track(disposable, profileComponent);
    }

    /**
     *
     * Метод добавляет запись в профиль
     * что пользователь подтвержден успешно
     */
    private void onVerifySuccess() {
        EntityWrapper profile = profileComponent.getUser().getVersion();
        int verifiedRole = SettingsManager.Companion
                .getInstance()
                .getVerifiedUserRole();

        // добавляем запись о верификации с ролью из настроек
        profile.editEntity(new VerifiedEntryAdder(verifiedRole));

        // The entity is edited first and then wrapped, so the new Profile already holds the
        // verified role.
        Profile updatedProfile = new Profile(profile);
        profileComponent.setUser(updatedProfile);

        // setUser comes before onVerified so the callback sees the updated profile.
        profileComponent.onVerified();
    }

    private void onVerifyError(Throwable error) {
        // Errors are only logged, to Timber and ErrorLogger; the user gets no message and the
        // profile stays unchanged.
        timber.log.Timber.e(error);
        ErrorLogger.logError(error);
    }
}
