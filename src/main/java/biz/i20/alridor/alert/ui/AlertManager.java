/*
 * A process-wide singleton that turns error, info, success and warning requests into Alert objects
 * and emits them on a PublishSubject, with a second subject for close requests. Readers get these
 * as hidden observables from getOnAlertObtained and getOnAlertClosed. Since the subjects replay
 * nothing, an alert emitted while no one is subscribed is lost. Resource-id overloads resolve
 * their text from the application context and then delegate to the CharSequence overloads. Only
 * error alerts carry a tag, and the other kinds pass null, so only errors can be deduplicated by a
 * subscriber such as AlertFragment.
 */
package biz.i20.alridor.alert.ui;

import android.content.Context;

import biz.alridor.ids.DrawableIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.componentdsl.ZalveroViewsKt;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.feature.alert.model.Alert;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.bookmark.FavoritesComponent;
import biz.i20.alridor.favorites.FavoritesRepository;
import biz.i20.alridor.util.ErrorMessages;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Observable;

public final class AlertManager implements SubscriptionOwner {
    public static final AlertManager INSTANCE = new AlertManager();
    /**
     * Read once when the class loads; every getString below uses it.
     */
    private static final Context context = ZalveroViewsKt.getAppContext();

    private static final io.reactivex.subjects.PublishSubject<Alert> onAlertObtained = io.reactivex.subjects.PublishSubject.create();
    private static final io.reactivex.subjects.PublishSubject<Alert> onAlertClosed = io.reactivex.subjects.PublishSubject.create();

    private AlertManager() {
    }

    /**
     * A null message becomes the unknown_error string, so error alerts always have text; the info,
     * success and warning builders keep null as given.
     */
    private Alert createErrorAlert(CharSequence message, String tag) {
        int icon = DrawableIds.ic_alert_error;
        if (message == null) {
            message = context.getString(StringIds.unknown_error);
        }
        return new Alert(icon, message, null, tag);
    }

    private Alert createInfoAlert(CharSequence message) {
        return new Alert(DrawableIds.ic_alert_info, message, null, null);
    }

    private Alert createSuccessAlert(CharSequence message) {
        return new Alert(DrawableIds.ic_alert_success, message, null, null);
    }

    private Alert createWarningAlert(CharSequence message) {
        return new Alert(DrawableIds.ic_alert_warning, message, null, null);
    }

    @Override
    public void showError(CharSequence message, String tag) {
        final Alert alert = createErrorAlert(message, tag);

        onAlertObtained.onNext(alert);
    }

    /**
     * A success alert whose action, set after construction, loads the favorites entity when the
     * alert is clicked.
     */
    public final void showBookmarkedMessage() {
        final String message = context.getString(StringIds.entity_is_bookmarked);
        final Alert alert = createSuccessAlert(message);
        alert.setAction(FavoritesComponent.Companion.loadFavoritesEntity());

        onAlertObtained.onNext(alert);
    }

    /**
     * On a conflict reported by FavoritesRepository it shows a warning whose action opens the
     * favorites list through mineDateAction, titled with menu_title_favorites. Otherwise it shows
     * a plain success with no action.
     */
    public final void showLikedStatus(EntityWrapper event) {

        final boolean isConflicting = FavoritesRepository.INSTANCE.isConflicting(event);
        final int resId = isConflicting ? StringIds.time_is_occupied_by_other_event
                : StringIds.event_is_liked;

        final String message = context.getString(resId);
        final Alert alert = isConflicting ? createWarningAlert(message)
                : createSuccessAlert(message);

        if (isConflicting) {
            final String title = context.getString(StringIds.menu_title_favorites);
            final ActionViewModel action = NavigationActions.instance.mineDateAction("list", title, "event");

            alert.setAction(action);
        }

        onAlertObtained.onNext(alert);
    }


    @Override
    public void showError(Throwable error, String tag) {
        // A null error emits nothing, unlike a null CharSequence message, which falls back to the
        // unknown_error text.
        if (error != null) {
            final CharSequence message = ErrorMessages.instance.messageFor(error);
            AlertManager.INSTANCE.showError(message, tag);
        }
    }

    @Override
    public void showError(int resId, String tag) {
        showError(context.getString(resId), tag);
    }

    /**
     * Subscribers of getOnAlertClosed, such as AlertFragment.remove, take this alert off screen
     * and stop its timer.
     */
    public final void closeAlert(Alert model) {
        onAlertClosed.onNext(model);
    }

    public void showInfo(int resId) {
        showInfo(context.getString(resId));
    }

    public void showInfo(CharSequence message) {
        final Alert alert = createInfoAlert(message);

        onAlertObtained.onNext(alert);
    }

    public final Observable<Alert> getOnAlertClosed() {
        // hide() keeps callers from casting back to the subject and emitting on it.
        return onAlertClosed.hide();
    }

    public final Observable<Alert> getOnAlertObtained() {
        return onAlertObtained.hide();
    }

    public void showSuccess(int resId) {
        showSuccess(context.getString(resId));
    }

    public void showSuccess(CharSequence message) {
        final Alert alert = createSuccessAlert(message);

        onAlertObtained.onNext(alert);
    }

    public void showWarning(int resId) {
        showWarning(context.getString(resId));
    }

    public void showWarning(CharSequence message) {
        final Alert alert = createWarningAlert(message);

        onAlertObtained.onNext(alert);
    }
}
