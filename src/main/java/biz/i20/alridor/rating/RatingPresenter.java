/*
 * Shows a rating block for an entity, lets the user submit a star rating, and records locally
 * which entities were rated. setData sets the rate button from a locally stored RATED tag and then
 * loads the current rating summary from the API. The rate button opens a dialog, rate sends the
 * chosen stars, and the success or failure result updates the holder and the tag. All Rx
 * subscriptions go to the Trackable passed in, and each view update first checks that a holder
 * exists.
 */
package biz.i20.alridor.rating;

import android.content.Context;
import android.view.ViewGroup;

import app.tracking.Trackable;
import app.errors.ApiError;
import app.errors.ResponseWrapper;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.api2.ApiException;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.componentdsl.NetworkExtensionsKt;
import biz.i20.alridor.ui.viewholder.DisplayItem;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.broadcast.model.RatingSummary;
import biz.i20.alridor.rating2.RatingDialogFragment;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.Map;

import kotlin.Unit;

import org.threeten.bp.ZonedDateTime;

public final class RatingPresenter extends DisplayItem<EntityWrapper, RatingViewHolder> implements Trackable {
    /**
     * Every Trackable method below forwards to this object, so the subscriptions made here are
     * managed by the tracker given to the constructor.
     */
    private final Trackable rxTrackable;
    private final androidx.appcompat.app.AppCompatActivity activity;
    private final ZalveroApiManager ratingApi;
    private final AppTagManager ratingRepository;

    public RatingPresenter(androidx.appcompat.app.AppCompatActivity activity, Trackable rxTrackable) {
        this.rxTrackable = rxTrackable;
        this.activity = activity;
        this.ratingRepository = AppTagManager.Companion.getInstance();
        this.ratingApi = ZalveroApiManager.Companion.getInstance();
    }

    /**
     * Records a RATED tag keyed by the entity's type and id, which setData reads back with hasTag
     * for the same entity, and hides the rate button, because setRateButtonVisible(true) makes it
     * gone.
     */
    private final void markAsRated() {
        EntityWrapper data = requireData();
        this.ratingRepository.putTag(data.getType(), data.getId(), "RATED", true);
        RatingViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setRateButtonVisible(true);
        }
    }

    /**
     * Allows rating only when rating is enabled in settings and, if the after-start setting is on,
     * the entity's dateStart is already before now. Example: enabled, after-start on and dateStart
     * tomorrow gives false; the same with after-start off gives true. The date is read even when
     * rating is disabled.
     */
    private final boolean isRatingAllowed(EntityWrapper data) {
        SettingsManager settingsManager = SettingsManager.Companion.getInstance();
        boolean isEnabled = settingsManager.isRatingEnabled();
        boolean isRateAfterStart = settingsManager.isSetRatingOnlyAfterEventStart();
        ZonedDateTime now = ZonedDateTime.now();
        boolean isAfterStart = data.getDate("dateStart").isBefore(now);
        if (isEnabled) {
            return !isRateAfterStart || isAfterStart;
        }
        return false;
    }

    /**
     * Only an ApiException is inspected. A missing body or error code shows the server error
     * toast, code 1 marks the entity as rated and logs the already-rated message, and code 404
     * logs the not-exists message. Any other code or exception type shows nothing, but every error
     * is still logged through Timber.
     */
    private final void handleRateError(Throwable t) {
        if (t instanceof ApiException) {
            ResponseWrapper errorBody = ((ApiException) t).getErrorBody();
            ApiError error;
            Integer errorCode;
            if (errorBody == null || (error = errorBody.getError()) == null) {
                errorCode = null;
            } else {
                errorCode = error.getCode();
            }
            if (errorCode == null) {
                RatingViewHolder viewHolder = getViewHolder();
                if (viewHolder != null) {
                    viewHolder.showToast(StringIds.server_error);
                }
            } else if (errorCode.intValue() == 1) {
                markAsRated();
                RatingViewHolder viewHolder = getViewHolder();
                if (viewHolder != null) {
                    viewHolder.logWarning(StringIds.rating_error_already_rated);
                }
            } else if (errorCode.intValue() == 404) {
                RatingViewHolder viewHolder = getViewHolder();
                if (viewHolder != null) {
                    viewHolder.logWarning(StringIds.rating_error_not_exists);
                }
            }
        }
        timber.log.Timber.e(t);
    }

    /**
     * After a successful rate call, shows or hides the whole rating view by the same check
     * isDisplayable uses, binds the returned summary and marks the entity as rated.
     */
    private final void showRating(RatingSummary rating) {
        RatingViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setRatesAmountVisible(isRatingAllowed(requireData()));
        }
        RatingViewHolder ratingViewHolder = getViewHolder();
        if (ratingViewHolder != null) {
            ratingViewHolder.bindRating(rating);
        }
        markAsRated();
    }

    /**
     * setRatesAmountVisible acts on the holder's root, so a failed load hides the whole rating
     * view, not only the count.
     */
    private final void showRatingFailure(Throwable t) {
        RatingViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setRatesAmountVisible(false);
        }
        timber.log.Timber.e(t);
    }

    private final void rate(int stars) {
        // Zero stars sends nothing and only logs a prompt to pick a rating, and only when a holder
        // exists.
        if (stars == 0) {
            RatingViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.logVerbose(StringIds.you_must_select_rating);
                return;
            }
            return;
        }
        EntityWrapper data = requireData();
        // Results are delivered on the Android main thread because both callbacks update views.
        Single<RatingSummary> single = NetworkExtensionsKt.mapErrorsToNetworkException(this.ratingApi.setRating(data.getType(), data.getId(), stars)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        FunctionConsumer onSuccess = new FunctionConsumer(rating -> {
            showRating((RatingSummary) rating);
            return Unit.INSTANCE;
        });
        FunctionConsumer onError = new FunctionConsumer(error -> {
            handleRateError((Throwable) error);
            return Unit.INSTANCE;
        });
        io.reactivex.disposables.Disposable disposable = single.subscribe(onSuccess, onError);
        connect(disposable);
    }

    @Override
    public void setData(EntityWrapper data) {
        super.setData(data);
        long dataId = data.getId();
        String dataType = data.getType();
        // The button starts hidden when this entity was already marked RATED, before any network
        // result arrives.
        boolean isRated = this.ratingRepository.hasTag(dataType, dataId, "RATED");
        RatingViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.setRateButtonVisible(isRated);
        }
        Single<RatingSummary> single = NetworkExtensionsKt.mapErrorsToNetworkException(this.ratingApi.getRating(dataType, dataId)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // Unlike showRating, a successful load only binds the summary and leaves the visibility
        // and the RATED tag unchanged.
        Consumer<RatingSummary> onLoaded = rating -> {
            RatingViewHolder holder = getViewHolder();
            if (holder != null) {
                holder.bindRating(rating);
            }
        };
        FunctionConsumer onFailure = new FunctionConsumer(error -> {
            showRatingFailure((Throwable) error);
            return Unit.INSTANCE;
        });
        io.reactivex.disposables.Disposable disposable = single.subscribe(onLoaded, onFailure);
        connect(disposable);
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.rxTrackable.getSubscriptions();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.rxTrackable.getDisposables();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        return this.rxTrackable.connect(disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        return this.rxTrackable.replaceTagged(subscriptionTag, disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        return this.rxTrackable.addDisposable(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        this.rxTrackable.disposeTag(subscriptionTag);
    }

    @Override
    protected RatingViewHolder createViewHolder(Context ctx, ViewGroup parent) {
        RatingViewHolder viewHolder = RatingViewHolder.FACTORY.create(ctx, parent);
        // The rate button opens the dialog, and the stars chosen there go to rate.
        viewHolder.setOnRateClick(() -> {
            showRateDialog();
            return Unit.INSTANCE;
        });
        return viewHolder;
    }

    @Override
    public boolean isDisplayable(EntityWrapper data) {
        return isRatingAllowed(data);
    }

    /**
     * Opens the star dialog under the fragment tag "estimateEvent"; its callback receives the
     * selected value as a Number and passes the int value to rate.
     */
    public final void showRateDialog() {
        RatingDialogFragment.factory.create(stars -> {
            rate(((Number) stars).intValue());
            return Unit.INSTANCE;
        }, 5).show(this.activity.getSupportFragmentManager(), "estimateEvent");
    }
}
