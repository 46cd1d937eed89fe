package biz.i20.alridor.util.flag;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import java.util.Map;

/**
 * Base class for a boolean flag that is applied to the local model first and then sent to the
 * server. The Rx subscription bookkeeping is delegated to the wrapped trackable, and each pending
 * remote call is keyed by the flag's tag.
 */
public abstract class FlagSetter<Model> implements e.a.a.e.b {
    private final e.a.a.e.b delegate;

    public FlagSetter(e.a.a.e.b rxTrackable) {
        this.delegate = rxTrackable;
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> R() {
        return this.delegate.R();
    }

    public abstract Single<Model> setRemote(Model model, boolean value);

    public abstract String tagOf(Model model);

    public abstract Model setLocal(Model model, boolean value);

    /**
     * Sets the flag locally and then remotely. If a remote update for the same tag is
     * still pending, that update is cancelled instead of sending a new one.
     */
    public final void setFlag(final Model model, final boolean value) {
        // The tag is read before setLocal runs. The subscription is stored under this tag and
        // released under it, so the tag must stay the same for the same model.
        final String tag = tagOf(model);
        // The local change is applied unconditionally, so the UI reflects the new value even when
        // the remote call is skipped or fails.
        setLocal(model, value);
        timber.log.Timber.d("Flag with tag " + tag + " set to " + value + " locally");
        // A missing entry means no remote call is in flight for this tag. If one is pending, a
        // second toggle cancels it, because toggling twice leaves the server at its old value.
        if (R().get(tag) == null) {
            Single<Model> setRemote = setRemote(model, value)
                    .doOnSuccess(new RemoteSuccessLogger(tag, value))
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void h(Throwable error) {
                            timber.log.Timber.d("Failed to set flag with tag " + tag + " to " + value + " remotely");
                            // The tag is released on failure as well, otherwise every later
                            // setFlag for this tag would go down the cancel branch.
                            o0(tag);
                        }
                    });
            Consumer<Model> onSuccess = new Consumer<Model>() {
                @Override
                public final void h(Model result) {
                    // The tag is released once the call completes, so the next toggle starts a new
                    // remote call.
                    o0(tag);
                }
            };
            io.reactivex.disposables.Disposable disposable = setRemote.subscribe(onSuccess, new FunctionConsumer(ErrorLogger.INSTANCE));
            // Registers the subscription under the tag. The check at the top of this method relies
            // on this registration.
            e.a.a.e.a.b(disposable, tag, this);
            return;
        }
        // Disposes the pending remote call and removes its tag. No new request is sent, and the
        // local value has already been changed.
        o0(tag);
        timber.log.Timber.d("Canceled remote set flag with tag " + tag + " to " + value + " remotely");
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable g0() {
        return this.delegate.g0();
    }

    @Override
    public io.reactivex.disposables.Disposable h(io.reactivex.disposables.Disposable disposable) {
        return this.delegate.h(disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable i(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        return this.delegate.i(subscriptionTag, disposable);
    }

    @Override
    public io.reactivex.disposables.Disposable i0(io.reactivex.disposables.Disposable disposable) {
        return this.delegate.i0(disposable);
    }

    @Override
    public void o0(String subscriptionTag) {
        this.delegate.o0(subscriptionTag);
    }
}
