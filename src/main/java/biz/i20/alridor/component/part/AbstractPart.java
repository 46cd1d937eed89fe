/*
 * Gives UI parts a shared way to build, attach and refresh a root view, while all subscription and
 * disposable bookkeeping goes to the parent ViewComponentBase passed in at construction.
 * createRootView builds an inflater from the parent's context, asks the subclass for its view
 * through createView, then runs the onViewCreated hook. attach and reattach add that view to a
 * container and show or hide it by shouldShow. Subclasses must store their root with setRoot,
 * since getRoot and refresh throw while it is unset.
 */
package biz.i20.alridor.component.part;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.Trackable;
import app.ui.text.ViewExtensionsKt;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

public abstract class AbstractPart implements Trackable {

    /**
     * Parent component that owns the subscriptions, disposables, current activity and entity
     * exposed here; each delegating method below forwards to it.
     */
    private final ViewComponentBase component;

    public AbstractPart(@NotNull ViewComponentBase parentComponent) {
        Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
        component = parentComponent;
    }

    @Override
    @NotNull
    public Map<String, Disposable> getSubscriptions() {
        return component.getSubscriptions();
    }

    public abstract View createView(Context androidContext, LayoutInflater inflater, ViewGroup parent);

    public final View createRootView(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context ctx = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(ctx);

        Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
        Intrinsics.checkNotNullExpressionValue(inflater, "inflater");
        // createView runs before onViewCreated, so the hook sees the finished view; storing it as
        // root is left to createView through setRoot.
        View v = createView(ctx, inflater, parent);
        onViewCreated(v);
        return v;
    }

    /**
     * Attaches root view of this component to the given parent. The view is hidden if shouldShow returns false.
     *
     * @return the result of shouldShow
     */
    public boolean attach(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = createRootView(parent);
        // The view is added before its visibility is set, so a part that should not show still
        // sits in the parent, but as gone and taking no space.
        parent.addView(view);
        boolean shouldShow = shouldShow();
        ViewExtensionsKt.setVisibleOrGone(view, shouldShow);
        return shouldShow;
    }

    public final ScreenActivity getActivity() {
        return component.getCurrentActivity();
    }

    public final EntityWrapper getDatabase() {
        return component.getComponentObject().getEntity();
    }

    protected final ViewComponentBase getComponent() {
        return component;
    }

    /**
     * Stays null until setRoot is called; getRoot and refresh check for that and throw rather than
     * hand back null.
     */
    @NotNull
    public View rootView;

    @NotNull
    public final View getRoot() {
        View view = this.rootView;
        if (view != null) {
            return view;
        } else {
            // This Kotlin helper always throws, so the throw null after it is never reached and
            // only ends the branch without a return value.
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.component.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.component.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.component.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }


    @Override
    @NotNull
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.component.addDisposable(disposable);
        return disposable;
    }


    /**
     * The default keeps every part visible; attach uses the result to make the root view visible
     * or gone.
     */
    public boolean shouldShow() {
        return true;
    }

    public void onEvent(@NotNull Event eventObject) {
        Intrinsics.checkNotNullParameter(eventObject, "eventObject");
    }

    /**
     * Reruns onViewCreated on the existing root instead of building a new view, so a subclass can
     * rebind its content in place.
     */
    public final void refresh() {
        View view = this.rootView;
        if (view != null) {
            this.onViewCreated(view);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }
    }

    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");

    }

    /**
     * Removes all views from the given parent and attaches the root view of this component to it again.
     * The view is hidden if shouldShow returns false.
     *
     * @return the result of shouldShow
     */
    public final boolean reattach(@NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Clearing first also removes views that other code put in the same parent, not just this
        // part's earlier root.
        parent.removeAllViews();
        return attach(parent);
    }

    public final void setRoot(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.component.disposeTag(subscriptionTag);
    }
}
