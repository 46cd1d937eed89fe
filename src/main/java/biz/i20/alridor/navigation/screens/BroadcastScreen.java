/*
 * Wraps the broadcast navigator as a view component and forwards its lifecycle to it. The event
 * and broadcast ids are read from the component parameters once, in the constructor, to build the
 * BroadcastNavigator. createView, onViewCreated, onStart, state saving, multi-window changes and
 * onDestroy then delegate to that navigator. The component reports itself busy while the navigator
 * has an active fragment, hides the top bar, and passes configuration changes on to the activity's
 * fragments. BroadcastScreenFactory builds the parameter object under the same keys this
 * constructor reads.
 */
package biz.i20.alridor.navigation.screens;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.ViewComponentBase;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastScreen extends ViewComponentBase {
    /**
     * Created once in the constructor, so later lifecycle calls always reach the same navigator
     * instance.
     */
    private final BroadcastNavigator broadcastRouter;
    private final int readEventId() {
        return getComponentObject().getInt("PARAM_EVENT_ID");
    }

    private final int readBroadcastId() {
        return getComponentObject().getInt("PARAM_BROADCAST_ID");
    }

    @Override
    public boolean isBusy() {
        // Reports busy exactly while the navigator says it has an active fragment.
        return broadcastRouter.hasActiveFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        FragmentManager fragmentManager = getCurrentActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getCurrentActivity().supportFragmentManager");
        List<Fragment> fragments = fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getCurrentActivity().sup…FragmentManager.fragments");
        // Forwards the new configuration to every fragment in the activity's support fragment
        // manager, not only the ones this navigator opened.
        for (Fragment fragment : fragments) {
            fragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);
        broadcastRouter.onRestoreState(instanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastRouter.refresh();
    }

    @Override
    public void onMultiWindowModeChanged(boolean state, Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onMultiWindowModeChanged(state, newConfig);
        broadcastRouter.onConfigChanged(state, newConfig);
    }

    @Override
    public void onStart() {
        super.onStart();
        broadcastRouter.bindNavigator();
    }

    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        broadcastRouter.initView(v);
        TopBarComponent topBar = this.findPresenter().getTopBar();
        if (topBar != null) {
            // The top bar is hidden only when the presenter has one. A null bar is skipped.
            topBar.setBarVisible(false);
        }
    }

    @Override
    public View createView(Context ctx, ViewGroup inflater) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        return broadcastRouter.createView(ctx, inflater);
    }

    public BroadcastScreen(PageViewModel<?, ?> viewModel, Component parent) {
        super(viewModel, parent);
        // Ids are read from this component's parameters. Mask 2 makes the navigator take the
        // current activity with a null fragment. The broadcast id fills the containerId slot,
        // which the navigator's fragments read as their broadcast id.
        this.broadcastRouter = new BroadcastNavigator(this.getCurrentActivity(), null, this.readEventId(), this.readBroadcastId(), 2, null);
    }

    public static final class BroadcastScreenFactory {
        private BroadcastScreenFactory() {

        }

        public BroadcastScreenFactory(DefaultConstructorMarker marker) {
            this();
        }

        // Default-argument bridge: bit 2 of the mask drops the event id.
        public static ViewComponentObject createArguments$default(BroadcastScreenFactory instance, int broadcastId, Integer eventId, int n2, Object object) {
            if ((n2 & 2) != 0) {
                eventId = null;
            }
            return instance.createArguments(broadcastId, eventId);
        }

        public final ViewComponentObject createArguments(int broadcastId, Integer eventId) {
            ViewComponentObject obj = new ViewComponentObject(null, 1, null);
            obj.putParam("PARAM_BROADCAST_ID", broadcastId);
            // The event id is optional. createArguments(7, null) stores only PARAM_BROADCAST_ID 7
            // and the component type, while createArguments(7, 3) also stores PARAM_EVENT_ID 3.
            if (eventId != null) {
                obj.putParam("PARAM_EVENT_ID", eventId.intValue());
            }
            obj.setComponentType("BROADCAST_COMPONENT");
            return obj;
        }
    }

    public static final BroadcastScreenFactory FACTORY = new BroadcastScreenFactory(null);
}
