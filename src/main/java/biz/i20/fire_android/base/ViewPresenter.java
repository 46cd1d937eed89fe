/*
 * Base presenter tied to a MessageView and a Trackable: subscription calls are forwarded to the
 * Trackable, and Rx results are turned into plain values through ResponseTransformer. The
 * companion's handleError maps a failure to a visible message and logs it with Timber.
 * applyDefault and applyTransformer build the transformer that calls handleError for each failed
 * Result, and applyResult gives subclasses that transformer bound to their own view.
 */
package biz.i20.fire_android.base;

import biz.talretix.fire_android.R;

import biz.i20.fire_android.error.ApiException;
import biz.i20.fire_android.rx.Result;

import app.tracking.Trackable;

import io.reactivex.ObservableTransformer;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ViewPresenter<View extends MessageView> implements Trackable {
    private final View viewState;
    private final Trackable rxTrackable;
    public static final Companion companion = new Companion(null);

    /**
     * Static helpers shared by presenters and ResponseTransformer; the companion keeps no state.
     */
    public static final class Companion {
        public final void handleError(Throwable error, MessageView vs) {
            if (error instanceof ApiException) {
                String errorMessage = error.getMessage();
                // A null message, or one that StringsKt.isBlank accepts, falls back to getCode, which is used
                // as a string resource id.
                if (errorMessage == null || kotlin.text.StringsKt.isBlank(errorMessage)) {
                    vs.showMessageResource(((ApiException) error).getCode());
                } else {
                    vs.showMessage(errorMessage);
                }
                // After the message is shown, the throwable to be logged switches to the wrapped
                // cause when one exists, so Timber records the underlying failure.
                error = ((ApiException) error).hasCause() ? ((ApiException) error).getCauseThrowable() : error;
            } else if (error instanceof NullPointerException) {
                // A NullPointerException shows the generic unknown_error resource instead of its
                // own message.
                vs.showMessageResource(R.string.unknown_error);
            } else {
                // Any other error, including a null one, shows its message, or an empty string
                // when it has none.
                String errorMessage = error != null ? error.getMessage() : null;
                vs.showMessage(errorMessage != null ? errorMessage : "");
            }

            // Every branch reaches this log call.
            timber.log.Timber.e(error);

        }

        public final <T> ObservableTransformer<Result<T>, T> applyDefault(MessageView vs) {
            return applyTransformer(NoOpRunnable.instance, vs);
        }


        public final <T> ObservableTransformer<Result<T>, T> applyTransformer(Runnable complete, MessageView vs) {
            // The transformer does not depend on T, so the raw ResponseTransformer is returned
            // under whatever element type the caller needs.
            return new ResponseTransformer(vs, complete);

        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public final View getViewState() {
        return viewState;
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return rxTrackable.getSubscriptions();
    }

    public ViewPresenter(View viewState, Trackable rxHelper) {
        super();
        Intrinsics.checkNotNullParameter(viewState, "viewState");
        Intrinsics.checkNotNullParameter(rxHelper, "rxTrackable");
        // Subscriptions registered through the presenter are stored in and disposed by this
        // Trackable, not by the presenter itself.
        rxTrackable = rxHelper;
        this.viewState = viewState;
    }

    protected final <T> ObservableTransformer<Result<T>, T> applyResult() {
        // Same as applyDefault, but bound to viewState and using a separate no-op completion
        // callback.
        return companion.applyTransformer(NoOpRunnableB.instance, this.viewState);
    }

    protected final void showToastResource(int id) {
        viewState.showToastResource(id);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return rxTrackable.getDisposables();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return rxTrackable.connect(disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return rxTrackable.replaceTagged(subscriptionTag, disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        return rxTrackable.addDisposable(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        rxTrackable.disposeTag(subscriptionTag);
    }
}
