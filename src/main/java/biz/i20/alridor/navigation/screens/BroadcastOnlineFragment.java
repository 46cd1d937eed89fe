/*
 * Extends the shared online-broadcast fragment with one app setting: when
 * showInHallScreenOnBroadcast is off, the switcher container's root view is hidden right after the
 * base class builds the view. Instances come from FACTORY.newInstance, which builds the
 * broadcast-id arguments with the base class's argument builder.
 */
package biz.i20.alridor.navigation.screens;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.settings.SettingsManager;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastOnlineFragment extends biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment {
    public static final Factory FACTORY = new Factory(null);
    private HashMap viewCache7;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap map = this.viewCache7;
        if (map != null) {
            map.clear();
        }

    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(v, "view");
        super.onViewCreated(v, savedInstanceState);
        // The setting is read after the base class has set up the view, and only when it is off is
        // anything changed. Because the root is set to GONE rather than INVISIBLE, the switcher
        // also gives up its layout space.
        final boolean showInHall = SettingsManager.Companion.getCurrent().getShowInHallScreenOnBroadcast();
        if (!showInHall) {
            ViewDataBinding host = this.getBinding().mSwitcherBinding;
            Intrinsics.checkNotNullExpressionValue(host, "binding.switcherContainer");
            View view = host.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "binding.switcherContainer.root");
            view.setVisibility(View.GONE);
        }
    }
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final BroadcastOnlineFragment newInstance(int broadcastId) {
            BroadcastOnlineFragment instance = new BroadcastOnlineFragment();
            // Arguments come from the base class's own createArguments rather than a bundle built
            // here, unlike the live fragment's factory.
            instance.setArguments(biz.i20.fire_android.broadcast.label2.BroadcastOnlineFragment.Companion.createArguments(broadcastId));
            return instance;
        }
    }
}
