/*
 * Wraps an inflated root view so subclasses get its Context and string resources, lifecycle hooks
 * that do nothing by default, and a DisposableTracker for RxJava subscriptions. Each Trackable
 * method delegates to that one tracker and returns the disposable it was given, so calls can be
 * chained inline. onDestroy is the only hook with a body: it calls clearSubscriptions. A subclass
 * that overrides it should therefore call super.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;
import app.ui.util.AttributeDimensionReader;

import java.util.Arrays;
import java.util.Map;

public class BaseViewHolder implements Trackable {
    /**
     * Each holder owns its own tracker, and ViewPresenter keeps a separate one, so clearing one
     * tracker leaves the other's subscriptions in place.
     */
    private final DisposableTracker subscriptions = new DisposableTracker();
    private final View root;

    public BaseViewHolder(View view) {
        this.root = view;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        this.subscriptions.addDisposable(disposable);
        return disposable;
    }

    /**
     * Unlike addDisposable, this registers the disposable under a tag, so it can later be dropped
     * with disposeTag or swapped with replaceTagged.
     */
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

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.subscriptions.getDisposables();
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return this.subscriptions.getSubscriptions();
    }

    public final Context getContext() {
        // Read from the root on every call, so this is the Context the view was inflated with.
        Context context = this.root.getContext();
        return context;
    }

    public final String getFormattedString(int i, Object... args) {
        Context context = getContext();
        // Resolves resource i and formats it with args through Context.getString(int, Object...),
        // passing a copy of the varargs array.
        Object[] copyOf = Arrays.copyOf(args, args.length);
        String string = context.getString(i, Arrays.copyOf(copyOf, copyOf.length));
        return string;
    }

    public final String getString(int i) {
        String string = getContext().getString(i);
        return string;
    }

    public final View getRoot() {
        return this.root;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        this.subscriptions.disposeTag(subscriptionTag);
    }

    public void onCreate(Bundle bundle) {
    }

    public void onDestroy() {
        // A subclass that overrides onDestroy without calling super leaves this tracker uncleared.
        clearSubscriptions();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        this.subscriptions.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    /**
     * Hides the soft keyboard from the root view.
     */
    public final void unbindRoot() {
        AttributeDimensionReader.INSTANCE.hideKeyboard(this.root);
    }
}
