package biz.i20.fire_android.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

import app.ui.util.AttributeDimensionReader;

import biz.i20.fire_android.ui.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.h0.d.l_2;

/**
 * Base fragment with message helpers. Its rxHelper owns the Rx subscriptions made through the
 * Trackable methods.
 */
public abstract class BaseFragment extends Fragment implements MessageView, Trackable {
    private HashMap viewCache;

    private final DisposableTracker rxHelper = new DisposableTracker();

    @Override
    public void A1() {
        super.A1();
        // The view cache is cleared after the superclass call.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void y1() {
        super.y1();

        // Subscriptions are dropped after super.y1. Overriding clearSubscriptions changes what
        // happens at this point.
        clearSubscriptions();
    }

    public void showDialog(CharSequence title, CharSequence message) {
        l_2.g(message, "message");

        DialogUtils.buildOkDialog(u0(), title, message).u();
    }

    /**
     * Defaults to false, so subclasses must override it to opt in.
     */
    public boolean shouldShowProgress() {
        return false;
    }

    public void clearSubscriptions() {
        rxHelper.disposeAll();
    }

    @Override
    public Map<String, g.d.f0.b> getTaggedDisposables() {
        return rxHelper.getTaggedDisposables();
    }


    public void showToast(String message) {
        l_2.g(message, "message");
        Toast.makeText(u0(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(CharSequence message) {
        l_2.g(message, "message");
        // Passes an empty title, where BaseBindingDialogFragment passes null.
        showDialog("", message);
    }

    @Override
    public void showMessageResource(int resourceId) {
        String string = W0(resourceId);
        l_2.f(string, "getString(message)");
        // Resource messages go through showMessage, so overriding showMessage changes these too.
        showMessage(string);
    }

    @Override
    public void showToastResource(int resourceId) {
        String string = W0(resourceId);
        l_2.f(string, "getString(resourceId)");
        showToast(string);
    }

    @Override
    public g.d.f0.a getDisposables() {
        return rxHelper.getDisposables();
    }

    @Override
    public g.d.f0.b connect(g.d.f0.b $this$connect) {
        l_2.g($this$connect, "$this$connect");
        rxHelper.connect($this$connect);
        return $this$connect;
    }

    @Override
    public g.d.f0.b replaceTagged(String subscriptionTag, g.d.f0.b disposable) {
        l_2.g(subscriptionTag, "subscriptionTag");
        l_2.g(disposable, "disposable");
        rxHelper.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public g.d.f0.b addDisposable(g.d.f0.b disposable) {
        l_2.g(disposable, "disposable");
        rxHelper.addDisposable(disposable);
        return disposable;
    }

    /**
     * Uses the fragment's activity from s2 to open settings.
     */
    @Override
    public void openSettings() {
        AttributeDimensionReader reader = AttributeDimensionReader.INSTANCE;
        androidx.fragment.app.d_2 activity = s2();
        l_2.f(activity, "requireActivity()");
        reader.openSettings(activity);
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        l_2.g(subscriptionTag, "subscriptionTag");
        rxHelper.disposeTag(subscriptionTag);
    }
}
