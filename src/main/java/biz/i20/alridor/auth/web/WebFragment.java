/*
 * A fragment that inflates a fixed auth web layout with no data binding, and stores a no-argument
 * callback supplied by its host. Instances come from the factory, which attaches the argument
 * bundle. The view cache is cleared whenever the fragment's view is destroyed.
 */
package biz.i20.alridor.auth.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import biz.alridor.ids.LayoutIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class WebFragment extends Fragment {
    private HashMap viewCache;
    /**
     * Null until setCallback is called.
     */
    private Function0<Unit> callback;

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() {}
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final WebFragment newInstance(Bundle bundle) {
            // The bundle is attached as arguments before the fragment is returned, so the system
            // can recreate it with the same bundle.
            WebFragment fragment = new WebFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        // Cleared only if something created the cache; otherwise it stays null.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public WebFragment() {
        // The default listener is loaded here but never assigned to the callback field.
        EmptyAction instance = EmptyAction.instance;
    }

    public final void setCallback(Function0<Unit> listener) {
        callback = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.component_auth_ng_web, group, false);
    }
}
