/*
 * Base Fragment with the same message and Rx tracking contract as the dialog base class, but
 * without data binding. Messages go to a one-button dialog or a short toast on the host activity,
 * and the string resource variants resolve the id with getString first. Subscriptions are held by
 * a DisposableTracker, and all of them are released through clearSubscriptions when the fragment
 * is destroyed, while onDestroyView only empties the view cache.
 */
package biz.i20.fire_android.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import app.ui.util.AttributeDimensionReader;

import biz.i20.fire_android.ui.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements MessageView, Trackable {
    /**
     * Stays null unless assigned; clearViewCache checks for null before clearing it.
     */
    private HashMap viewCache;

    private final DisposableTracker rxHelper = new DisposableTracker();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass, so the view teardown has finished before cached entries are
        // dropped.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases every subscription held by the tracker through disposeAll, once per fragment
        // destruction.
        clearSubscriptions();
    }

    public void showDialog(CharSequence title, CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");

        DialogUtils.buildOkDialog(getActivity(), title, message).show();
    }

    public boolean shouldShowProgress() {
        // Defaults to false; subclasses may override it.
        return false;
    }

    public void clearSubscriptions() {
        rxHelper.disposeAll();
    }

    @Override
    public Map<String, io.reactivex.disposables.Disposable> getSubscriptions() {
        return rxHelper.getSubscriptions();
    }


    public void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Passes an empty title, where the dialog base class passes null.
        showDialog("", message);
    }

    @Override
    public void showMessageResource(int resourceId) {
        String string = getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(message)");
        // Routes through showMessage, so a subclass override of showMessage also handles resource
        // messages.
        showMessage(string);
    }

    @Override
    public void showToastResource(int resourceId) {
        String string = getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(string, "getString(resourceId)");
        showToast(string);
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return rxHelper.getDisposables();
    }

    @Override
    public io.reactivex.disposables.Disposable connect(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        rxHelper.connect(disposable);
        // Trackable methods delegate to rxHelper and hand back the same disposable, so calls can
        // be chained.
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable replaceTagged(String subscriptionTag, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        rxHelper.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public io.reactivex.disposables.Disposable addDisposable(io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        rxHelper.addDisposable(disposable);
        return disposable;
    }

    /**
     * Uses the fragment's activity from requireActivity to open settings.
     */
    @Override
    public void openSettings() {
        AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        // requireActivity throws IllegalStateException when the fragment is detached rather than
        // returning null.
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        reader.openSettings(activity);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        rxHelper.disposeTag(subscriptionTag);
    }
}
