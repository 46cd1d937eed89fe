/*
 * Drives the push editor's save and cancel buttons for a PushWorkshopView. bindView sets the
 * button labels, updateButtons sets their state, and the click handlers call ZalveroApiManager to
 * create, update or delete the push. The mode is read once in the constructor. Mode 3 selects
 * update and delete; any other mode selects create, and cancel returns to favorites. Each request
 * result is delivered on the Android main thread, and its Disposable is handed to TrackingKt.track
 * with the parent component.
 */
package biz.i20.alridor.push.workshop;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.binding.ProfileFormBinding;
import biz.i20.alridor.componentdsl.ComponentBuildersKt;
import biz.i20.alridor.ng.engine.component.pushmanager.PushManagerComponent;
import biz.i20.alridor.push.model.PushDetailed;
import biz.i20.alridor.a0.c.b.j2.option.OptionBase;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.broadcast.model.IdResponse;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.alridor.util.ViewHelper;
import biz.i20.data.database.catalog.ScheduledMessage;

import app.tracking.TrackingKt;
import app.ui.text.ViewExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Presenter class for the push editor. Handles editor's UI and networking.
 */
public final class PushWorkshopPresenter {
    private final PushWorkshopView parentComponent;
    private final PushDetailed pushDetailed;
    private final ZalveroApiManager pushRepository = ZalveroApiManager.Companion.getInstance();
    private final boolean isDuplicateMode;
    /**
     * Stays null until bindView runs, so updateButtons throws if it is called before then.
     */
    private ProfileFormBinding binding;

    public PushWorkshopPresenter(PushWorkshopView parent) {
        this.parentComponent = parent;
        this.pushDetailed = parent.getPush();
        // Mode 3 works on an existing push: update and delete instead of send and cancel.
        isDuplicateMode = parent.getMode() == 3;
    }

    public final void bindView(ProfileFormBinding binding) {
        this.binding = binding;

        binding.save.setText(isDuplicateMode ? R.string.update : R.string.send_push);
        binding.cancel.setText(isDuplicateMode ? R.string.delete : R.string.cancel);
    }

    public final void onDeleteOrCancelClicked() {
        if (isDuplicateMode) {
            deletePush();
        } else {
            FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), parentComponent);
        }
    }

    public final void onSaveClicked() {
        // Every option is notified before the request is built. Any change an option makes to the
        // push is therefore included in the summary that toSummary produces.
        for (OptionBase option : parentComponent.getOptionList()) {
            option.onSaveStarted(pushDetailed);
        }
        if (isDuplicateMode) {
            updatePush();
        } else {
            createPush();
        }
    }

    private void createPush() {
        ViewHelper viewHelper = ViewHelper.instance;
        viewHelper.showActivityProgressBar();
        // The response is reduced to the new push's id, which onPushCreateSuccess receives.
        Single<Integer> result = pushRepository.createPush(pushDetailed.toSummary())
                .map(IdResponse::getId);

        Disposable disposable = result
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new FunctionAction(new ProgressHideFunction(viewHelper)))
                .subscribe(this::onPushCreateSuccess, this::onPushCreateError);
        TrackingKt.track(disposable, parentComponent);
    }

    private void updatePush() {
        ViewHelper.instance.showActivityProgressBar();
        Single<PushDetailed> result = pushRepository.updatePush(pushDetailed.getId(), pushDetailed.toSummary())
                .andThen(Single.just(pushDetailed));

        Disposable disposable = result
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(ProgressHideAction.INSTANCE)
                .subscribe(this::onPushUpdated, this::onPushCreateError);
        TrackingKt.track(disposable, parentComponent);
    }

    private void deletePush() {
        // The delete request is subscribed only after the confirmation completes. If the user
        // declines, the confirmation errors and the request never runs. No progress bar is shown
        // for delete.
        Completable completable = DeleteConfirmation.INSTANCE.confirmDelete(parentComponent.getCurrentActivity())
                .andThen(pushRepository.deletePush(pushDetailed.getId()))
                .observeOn(AndroidSchedulers.mainThread());

        Disposable subscription = completable.subscribe(this::onPushDeleteSuccess, this::onPushDeleteError);
        TrackingKt.track(subscription, parentComponent);
    }

    private void onPushCreateError(Throwable error) {
        AlertManager.INSTANCE.showError(error);
        Timber.e(error);
    }

    private void onPushCreateSuccess(int createdPushId) {
        // The id returned by the create call is wrapped in a result intent and passed back to the
        // parent.
        parentComponent.onNewIntent(PushManagerComponent.Companion.buildResultIntent(createdPushId));
    }

    private void onPushDeleteError(Throwable throwable) {
        // A declined confirmation is not an error worth reporting
        if (!(throwable instanceof DeleteConfirmation.DeclinedException)) {
            Timber.e(throwable);
            AlertManager.INSTANCE.showError(throwable);
        }
    }

    private void onPushDeleteSuccess() {
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), parentComponent);
    }

    private void onPushUpdated(PushDetailed updatedPush) {
        // Announces the change as an entity-updated event of type "push", carrying the push id and
        // an empty list, then returns to favorites.
        parentComponent.bubbleEvent(EventFactory.INSTANCE.typedEntityUpdated(updatedPush.getId(), "push", java.util.Collections.emptyList()));
        FavoritesKt.showFavoritesFromComponent(ComponentBuildersKt.createDefaultComponent(), parentComponent);
    }

    /**
     * Updates save/send and cancel/delete buttons visibility and clickability.
     */
    public final void updateButtons() {
        // The flag is false only in duplicate mode when the push status is SENT.
        boolean isCancelButtonVisible = !(isDuplicateMode && pushDetailed.getStatus() == ScheduledMessage.MessageStatus.SENT);
        boolean isValidForSending = pushDetailed.isValidForSending();
        // In duplicate mode, a push that is valid, an empty draft and not SENT enables save. A
        // SENT push disables it even when valid. In any other mode, validity alone decides.
        boolean isSaveButtonActive = isDuplicateMode
                ? (isValidForSending && pushDetailed.isEmptyDraft() && pushDetailed.getStatus() != ScheduledMessage.MessageStatus.SENT)
                : isValidForSending;

        binding.save.setEnabled(isSaveButtonActive);
        binding.save.setClickable(isSaveButtonActive);

        // Save visibility uses the cancel flag, so in duplicate mode both buttons disappear once
        // the push is SENT.
        ViewExtensionsKt.setVisibleOrGone(binding.save, isCancelButtonVisible);

        // Same condition as isCancelButtonVisible, so the cancel button is enabled exactly when it
        // is shown.
        boolean cancelActive = !(isDuplicateMode && pushDetailed.getStatus() == ScheduledMessage.MessageStatus.SENT);
        binding.cancel.setEnabled(cancelActive);
        binding.cancel.setClickable(cancelActive);

        ViewExtensionsKt.setVisibleOrGone(binding.cancel, isCancelButtonVisible);
    }
}
