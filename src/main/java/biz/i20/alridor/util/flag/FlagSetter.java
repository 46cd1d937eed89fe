/*
 * Applies a boolean flag to a model locally at once and then sends it to a remote service, keeping
 * at most one remote request per tag. Subclasses supply the tag, the local update and the remote
 * Single, and setFlag calls them in that order. All subscription bookkeeping is forwarded to a
 * wrapped Trackable, whose tag map decides whether a request is still pending. Both success and
 * failure of the remote call dispose the tag entry, so the next call for that tag starts a fresh
 * request.
 */
package biz.i20.alridor.util.flag;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.Map;

public abstract class FlagSetter<Model> implements app.tracking.Trackable {
    /**
     * Every Trackable method of this class forwards to this object, so the tag map and the
     * disposables live there.
     */
    private final app.tracking.Trackable delegate;

    public FlagSetter(app.tracking.Trackable rxTrackable) {
        this.delegate = rxTrackable;
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.delegate.getSubscriptions();
    }

    public abstract Single<Model> setRemote(Model model, boolean value);

    public abstract String tagOf(Model model);

    public abstract Model setLocal(Model model, boolean value);

    /**
     * Sets the flag locally and then remotely. If a remote update for the same tag is
     * still pending, that update is cancelled instead of sending a new one.
     */
    public final void setFlag(final Model model, final boolean value) {
        final String tag = tagOf(model);
        // The returned model is ignored, and the local value stays set even if the remote call is
        // later cancelled or fails. For example, calling with true and then with false before the
        // first request finishes leaves the local flag false, disposes the pending true request
        // and sends no false request.
        setLocal(model, value);
        timber.log.Timber.d("Flag with tag " + tag + " set to " + value + " locally");
        if (getSubscriptions().get(tag) == null) {
            Single<Model> setRemote = setRemote(model, value)
                    .doOnSuccess(new RemoteSuccessLogger(tag, value))
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable error) {
                            timber.log.Timber.d("Failed to set flag with tag " + tag + " to " + value + " remotely");
                            disposeTag(tag);
                        }
                    });
            Consumer<Model> onSuccess = new Consumer<Model>() {
                @Override
                public final void accept(Model result) {
                    disposeTag(tag);
                }
            };
            // An error first runs the doOnError step, which logs and disposes the tag, and then
            // reaches ErrorLogger, which logs the Throwable with Timber.e.
            io.reactivex.disposables.Disposable disposable = setRemote.subscribe(onSuccess, new FunctionConsumer(ErrorLogger.INSTANCE));
            app.tracking.TrackingKt.trackReplace(disposable, tag, this);
            return;
        }
        disposeTag(tag);
        timber.log.Timber.d("Canceled remote set flag with tag " + tag + " to " + value + " remotely");
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.delegate.getDisposables();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        return this.delegate.connect(disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        return this.delegate.replaceTagged(subscriptionTag, disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        return this.delegate.addDisposable(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        this.delegate.disposeTag(subscriptionTag);
    }
}
