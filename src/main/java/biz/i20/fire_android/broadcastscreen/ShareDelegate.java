/*
 * Serves as the view object of the broadcast screen. It builds share chooser intents for a model
 * id, reports whether a visible fragment wants a progress indicator, sets the screen orientation,
 * keeps the screen on after a restore, and inflates a plain container layout. All subscription
 * bookkeeping (connect, tagged replace, add, dispose) goes to one DisposableTracker, so resetState
 * and refresh dispose everything registered through this object. The constructor passes itself and
 * the container id to a new BroadcastController.
 */
package biz.i20.fire_android.broadcastscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import biz.talretix.fire_android.R;
import biz.i20.fire_android.base.BaseFragment;
import biz.i20.fire_android.base.BaseView;
import biz.i20.fire_android.base.MessageView;
import biz.i20.fire_android.ui.ChartHelper;

import io.reactivex.disposables.Disposable;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.tracking.DisposableTracker;
import app.tracking.Trackable;

public class ShareDelegate extends BaseView implements
        MessageView, Trackable {
    /**
     * Holds every subscription registered through this view; the Trackable methods below only
     * forward to it.
     */
    private final DisposableTracker delegate = new DisposableTracker();
    private final int containerId;

    public ShareDelegate(Activity activity,
                         Fragment fragment,
                         int containerId) {
        super(activity, fragment);
        this.containerId = containerId;
        // The controller is not kept in a field here; this object is handed to it as its view.
        new BroadcastController(this, containerId);
    }

    public final int getContainerId() {
        return containerId;
    }

    public final Intent share(Object modelId) {
        Context ctx = getContext();
        Resources res = ctx.getResources();

        Intent shareIntent = new Intent();

        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "https://" + res.getString(R.string.fire_host) + "" + modelId);
        shareIntent.setType("text/plain");

        String shareTitle = res.getString(R.string.share_act_dialog_title);

        // The chooser is returned, not started; the caller must launch it.
        return ChartHelper.INSTANCE.createShareChooser(ctx, shareIntent, shareTitle);
    }

    /**
     * True only when some fragment in the support manager is a BaseFragment for which both isVisible()
     * and shouldShowProgress() return true.
     */
    public final boolean hasActiveFragment() {
        List<Fragment> fragments = this.requireAppCompatActivity().getSupportFragmentManager().getFragments();
        List<Fragment> list = fragments;
        boolean result;

        search:
        {
            // A List is always a Collection, so this only short-cuts the empty list to false.
            if (list instanceof Collection && list.isEmpty()) {
                result = false;
            } else {
                Iterator<Fragment> iterator = list.iterator();

                while (iterator.hasNext()) {
                    Fragment f = iterator.next();
                    if (f instanceof BaseFragment && ((BaseFragment) f).isVisible()
                            && ((BaseFragment) f).shouldShowProgress()) {
                        result = true;
                        // Leaving the labeled block skips the fallback false below, so the first
                        // matching fragment ends the search.
                        break search;
                    }
                }

                result = false;
            }
        }

        return result;
    }

    public final void refresh() {
        this.resetState();
    }

    public final void onConfigChanged(boolean landscape, Configuration newConfig) {
    }

    /**
     * Disposes all tracked subscriptions; refresh does nothing more than this.
     */
    public void resetState() {
        this.delegate.disposeAll();
    }

    /**
     * Expects an Activity orientation constant; nothing happens when no activity is found.
     */
    public void lockOrientation(int orientation) {
        Activity activity = this.findActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }

    }

    public void showLoadError() {
        this.showToastResource(R.string.act_cannot_be_loaded);
    }

    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.delegate.getSubscriptions();
    }

    /**
     * Passing false for attachToRoot means the parent only supplies layout params; the caller must
     * add the view itself.
     */
    @Override
    public View createView(Context ctx, ViewGroup parent) {
        View v = LayoutInflater.from(ctx)
                .inflate(R.layout.view_container, parent, false);
        return v;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.delegate.getDisposables();
    }

    /**
     * Returns its argument so a caller can register and keep the disposable in one expression;
     * replaceTagged and addDisposable follow the same pattern.
     */
    @Override
    public Disposable connect(Disposable disposable) {
        this.delegate.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        this.delegate.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        this.delegate.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        this.delegate.disposeTag(subscriptionTag);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        Activity activity = this.findActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            // The keep-screen-on flag is added here and cleared nowhere in this class.
            if (window != null) {
                // keep the screen on
                window.addFlags(128);
            }
        }

    }

    @Override
    public void initView(View v) {
    }
}
