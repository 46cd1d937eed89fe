package biz.i20.fire_android.base;

import biz.talretix.fire_android.R;

import biz.i20.fire_android.error.ApiException;
import biz.i20.fire_android.rx.Result;

import app.tracking.Trackable;

import g.d.v;

import java.util.Map;

import kotlin.h0.d.h_2;
import kotlin.h0.d.l_2;

/**
 * Presenter bound to a view state. All Rx tracking is delegated to the Trackable passed in, so
 * disposal follows that owner.
 */
public class ViewPresenter<View extends MessageView> implements Trackable {
    private final View viewState;
    private final Trackable rxTrackable;
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public final void handleError(Throwable error, MessageView vs) {
            if (error instanceof ApiException) {
                String errorMessage = error.getMessage();
                // A null message, or one that j_2.r accepts, falls back to getCode, which is used
                // as a string resource id.
                if (errorMessage == null || kotlin.o0.j_2.r(errorMessage)) {
                    vs.showMessageResource(((ApiException) error).getCode());
                } else {
                    vs.showMessage(errorMessage);
                }
                // The view already has the outer message, so only the logged error is swapped for
                // the cause when one exists.
                error = ((ApiException) error).hasCause() ? ((ApiException) error).getCauseThrowable() : error;
            } else if (error instanceof NullPointerException) {
                // A NullPointerException shows the generic unknown_error string rather than its
                // own message.
                vs.showMessageResource(R.string.unknown_error);
            } else {
                String errorMessage = error != null ? error.getMessage() : null;
                // Any other error, including a null one, shows its message or an empty string.
                vs.showMessage(errorMessage != null ? errorMessage : "");
            }

            // Every branch ends here. For an ApiException, this may be the cause rather than the
            // exception itself.
            q.a.a.d(error);

        }

        public final <T> v<Result<T>, T> applyDefault(MessageView vs) {
            // Same as applyTransformer, with a completion step that does nothing.
            return applyTransformer(NoOpRunnable.instance, vs);
        }


        public final <T> v<Result<T>, T> applyTransformer(Runnable complete, MessageView vs) {
            return new ResponseTransformer(vs, complete);

        }

        private Companion() {
        }

        public Companion(h_2 marker) {
            this();
        }

    }

    public final View getViewState() {
        return viewState;
    }

    @Override
    public Map<String, g.d.f0.b> getTaggedDisposables() {
        return rxTrackable.getTaggedDisposables();
    }

    public ViewPresenter(View viewState, Trackable rxHelper) {
        super();
        l_2.g(viewState, "viewState");
        l_2.g(rxHelper, "rxTrackable");
        rxTrackable = rxHelper;
        this.viewState = viewState;
    }

    /**
     * Uses this presenter's viewState as the message target.
     */
    protected final <T> v<Result<T>, T> applyResult() {
        return companion.applyTransformer(NoOpRunnableB.instance, this.viewState);
    }

    protected final void showToastResource(int id) {
        viewState.showToastResource(id);
    }

    @Override
    public g.d.f0.a getDisposables() {
        return rxTrackable.getDisposables();
    }

    /**
     * These return whatever the delegate returns, not necessarily the argument.
     */
    @Override
    public g.d.f0.b connect(g.d.f0.b $this$connect) {
        l_2.g($this$connect, "$this$connect");
        return rxTrackable.connect($this$connect);
    }

    @Override
    public g.d.f0.b replaceTagged(String subscriptionTag, g.d.f0.b disposable) {
        l_2.g(subscriptionTag, "subscriptionTag");
        l_2.g(disposable, "disposable");
        return rxTrackable.replaceTagged(subscriptionTag, disposable);
    }

    @Override
    public g.d.f0.b addDisposable(g.d.f0.b disposable) {
        l_2.g(disposable, "disposable");
        return rxTrackable.addDisposable(disposable);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        l_2.g(subscriptionTag, "subscriptionTag");
        rxTrackable.disposeTag(subscriptionTag);
    }
}
