/*
 * Shows one Component as a page of a tabbed screen. Each factory sets only one source: a view
 * component object, a screen model or a built component. On the first onCreateView,
 * resolveComponent turns a model or object into a component under the hosting ScreenActivity and
 * keeps it. The lifecycle callbacks and handleEvent then pass on to that component, and do nothing
 * while there is none.
 */
package biz.i20.alridor.ui.activity.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.factory.ScreenFactoryRegistry;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

/**
 * A page of a tabbed screen that shows one component: one built from a view component object or
 * a screen model when the page's view is created (under the hosting screen's component), or one
 * handed in already built. The page passes its lifecycle and the events of its adapter on to it.
 */
public final class ScreenFragment extends Fragment {
    /**
     * factory is the same instance as Companion.
     */
    public static final Companion Companion = new Companion();
    public static final Companion factory = Companion;

    /**
     * Only the factories set these three fields, and they are plain fields, not fragment
     * arguments.
     */
    private ViewComponentObject componentObject;
    private ScreenModel screenModel;
    private Component component;

    public final Component getComponent() {
        return component;
    }

    /**
     * A screen model wins over a component object. The result is cached, so a page whose view is
     * recreated reuses the same component. With no source at all it returns null.
     */
    private Component resolveComponent() {
        if (component == null) {
            // The host has to be a ScreenActivity, or the cast throws.
            ScreenActivity screen = (ScreenActivity) requireActivity();
            if (screenModel != null) {
                component = ScreenComponent.fromModel("content", screenModel, screen);
            } else if (componentObject != null) {
                // The parent is the screen's current component at the moment the page's view is
                // first created.
                component = ScreenFactoryRegistry.instance.create(componentObject, screen.getCurrentComponent());
            }
        }
        return component;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Component shown = resolveComponent();
        // A page recreated by the system has lost what it was given and stays empty.
        return shown != null ? shown.getOrCreateView(inflater.getContext(), container) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The component gets the view that onCreateView returned.
        if (component != null) component.onViewCreated(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (component != null) component.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (component != null) component.onResume();
    }

    @Override
    public void onPause() {
        // Teardown calls reach the component before super, the reverse of the start side, so the
        // component stops while the fragment is still in the earlier state.
        if (component != null) component.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (component != null) component.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (component != null) component.onDestroy();
        super.onDestroy();
    }

    /**
     * An event that comes before a component exists is dropped.
     */
    public final void handleEvent(Event eventObject) {
        if (component != null) component.dispatchEvent(eventObject);
    }

    public static final class Companion {
        private Companion() {
        }

        public final ScreenFragment createForComponent(ViewComponentObject componentObject) {
            ScreenFragment fragment = new ScreenFragment();
            fragment.componentObject = componentObject;
            return fragment;
        }

        public final ScreenFragment createFragment(ScreenModel screenModel) {
            ScreenFragment fragment = new ScreenFragment();
            fragment.screenModel = screenModel;
            return fragment;
        }

        /**
         * This component is shown as given. resolveComponent returns it unchanged and does not
         * place it under the screen's current component.
         */
        public final ScreenFragment createForView(Component component) {
            ScreenFragment fragment = new ScreenFragment();
            fragment.component = component;
            return fragment;
        }
    }
}
