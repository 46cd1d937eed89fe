/*
 * Drives one BaseViewHolder and forwards each lifecycle call to it. A ViewBinder supplies the
 * holder, either by inflating a new view or by wrapping one that already exists. Every path that
 * installs a holder goes through setView, which fires the onViewSet hook so subclasses can wire
 * listeners in one place. Until a holder is installed, lifecycle calls reach only the presenter
 * itself, and requireView throws. The presenter keeps its own subscription tracker, separate from
 * the holder's, and onDestroy clears both.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import java.util.Map;

public abstract class ViewPresenter<VH extends BaseViewHolder> implements Trackable {
    private final ViewBinder<VH> binder;
    private final DisposableTracker subscriptions = new DisposableTracker();
    /**
     * Stays null until bindView, getOrCreateView or setView runs.
     */
    private VH view;

    public ViewPresenter(ViewBinder<VH> viewBinder) {
        this.binder = viewBinder;
    }

    /**
     * Use this when the view is already inflated, for example one found in a layout. No inflation
     * happens, and any holder already stored is replaced.
     */
    public VH bindView(View view) {
        VH holderFromView = this.binder.holderFromView(view);
        setView(holderFromView);
        return holderFromView;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        this.subscriptions.addDisposable(disposable);
        return disposable;
    }

    public io.reactivex.disposables.Disposable addSubscription(io.reactivex.disposables.Disposable disposable, String subscriptionTag) {
        this.subscriptions.connectTagged(disposable, subscriptionTag);
        return disposable;
    }

    public void clearSubscriptions() {
        this.subscriptions.disposeAll();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        this.subscriptions.connect(disposable);
        return disposable;
    }

    public VH createHolder(Context context, ViewGroup viewGroup) {
        return this.binder.createHolder(context, viewGroup);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.subscriptions.getDisposables();
    }

    /**
     * Lazy: the first call inflates and installs a holder, and later calls return that holder and
     * ignore both arguments.
     */
    public final VH getOrCreateView(Context context, ViewGroup viewGroup) {
        VH baseViewHolder = this.view;
        if (baseViewHolder == null) {
            baseViewHolder = createHolder(context, viewGroup);
            setView(baseViewHolder);
        }
        return baseViewHolder;
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    public final VH getView() {
        return this.view;
    }

    public void onCreate(Bundle bundle) {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onCreate(bundle);
        }
    }

    public void onDestroy() {
        // The holder is destroyed first, then the presenter's own tracker is cleared; the holder's
        // onDestroy clears only its own subscriptions.
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onDestroy();
        }
        clearSubscriptions();
    }

    public void onPause() {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onPause();
        }
    }

    public void onResume() {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onResume();
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onSaveInstanceState(bundle);
        }
    }

    public void onStart() {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onStart();
        }
    }

    public void onStop() {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            baseViewHolder.onStop();
        }
    }

    /**
     * Runs after the field is assigned, so getView and requireView already return vh inside this
     * hook. vh is null if setView(null) was called.
     */
    public void onViewSet(VH vh) {
    }

    public final VH requireView() {
        VH baseViewHolder = this.view;
        if (baseViewHolder != null) {
            return baseViewHolder;
        }
        throw new RuntimeException("View is not initialized yet.");
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        this.subscriptions.disposeTag(subscriptionTag);
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        this.subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    public VH setView(VH vh) {
        this.view = vh;
        onViewSet(vh);
        return vh;
    }
}
