/*
 * Wraps screen content in a DrawerLayout whose side panel holds a menu component. The constructor
 * builds that component from the current user's stored screen model and uses an unknown component
 * if that fails, so the field is never null. createView inflates the binding, adds the component's
 * view and wires a DrawerListener. Until createView runs, binding is null, so getContentContainer,
 * isDrawerOpen and setDrawerOpen must only be called after it. Lifecycle, event and push calls are
 * passed on to the component.
 */
package biz.i20.alridor.ui.activity.screen.navigation.drawer;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import app.access.RealmEntityStore;
import app.data.realm.ScreenComponentStore;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.DrawerBinding;
import biz.i20.alridor.attach.Event;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.component.UnknownComponent;
import biz.i20.alridor.eventlist.SaasMenuScreen;
import biz.i20.alridor.a0.c.b.topbar.ScreenComponent;
import biz.i20.alridor.a0.c.b.topbar.ScreenLayoutHolder;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.component.factory.ScreenComponentFactory;
import biz.i20.alridor.action.message.BaseNotification;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.navigation.ScreenController;
import biz.i20.data.database.wrapper.ScreenModel;

public final class DrawerController extends ScreenController {

    private final Component component;
    private DrawerBinding binding;

    public DrawerController(ScreenActivity screen) {
        super(screen);

        Component component = createComponent(screen);
        // A null from createComponent is replaced here, so none of the forwarding methods below
        // need a null check.
        this.component = component != null ? component : UnknownComponent.factory.create();
    }

    private Component createComponent(ScreenActivity screen) {
        SettingsManager settingsManager = SettingsManager.Companion.getCurrent();
        long userId = settingsManager.getStorage().getUserId();
        // The user id from the current settings selects the stored model; with no model, null is
        // returned and the fallback component is used.
        ScreenModel screenModel = RealmEntityStore.Companion.findUserById(userId);
        if (screenModel != null) {

            ScreenComponentStore screenComponentStore = new ScreenComponentStore(null, 1, null);
            // The model is updated with DrawerConfigurer before the factory builds the component
            // from it.
            screenComponentStore.update(screenModel, DrawerConfigurer.INSTANCE);
            return ScreenComponentFactory.INSTANCE.create(screenModel, screen);
        }

        return null;
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // Passing false for attach means the caller places the returned root into parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.navigation_controller_drawer, parent, false);

        FrameLayout layout = binding.rightPanel;
        // The component creates or reuses its view, which is then added to the binding's
        // rightPanel frame.
        View view = component.getOrCreateView(ctx, layout);
        layout.addView(view);

        bindDrawer(binding);
        return binding.getRoot();
    }

    private void bindDrawer(DrawerBinding binding) {
        DrawerLayout drawerLayout = binding.drawerLayout;
        // The listener receives this controller so it can ask isDrawerOpen when the drawer changes
        // state.
        drawerLayout.addDrawerListener(
                new DrawerListener(
                        component,
                        this,
                        binding.content,
                        binding.drawerLayout,
                        getScreen()));

        // The drawer starts unlocked; the listener locks it closed when it settles from open and
        // unlocks it again in onDrawerOpened.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        // The footer comes from the menu's events screen, else from the component itself.
        ScreenComponent screenComponent = null;
        if (component instanceof SaasMenuScreen) {
            screenComponent = ((SaasMenuScreen) component).getEventsMenu();
        }
        if (screenComponent == null && component instanceof ScreenComponent) {
            screenComponent = (ScreenComponent) component;
        }

        ScreenLayoutHolder screenLayoutHolder = null;
        if (screenComponent != null) {
            screenLayoutHolder = screenComponent.getLayoutHolder();
        }

        // drawerLayout.set is called only when a layout holder was found through either route
        // above.
        if (screenLayoutHolder != null) {
            binding.drawerLayout.set(screenLayoutHolder.getFooterView());
        }
    }

    @Override
    public void refresh() {
        component.updateView();
    }

    @Override
    public boolean handleBackPressed() {
        // Back first closes an open drawer and reports the press as consumed; with the drawer
        // closed, the press is not handled here.
        if (isDrawerOpen()) {
            setDrawerOpen(false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean handlePush(BaseNotification pushController) {
        return component.handlePush(pushController);
    }

    @Override
    public void onRestore(Bundle bundle) {
        super.onRestore(bundle);

        // A null bundle is replaced by an empty one, so the component's onCreate always receives a
        // Bundle.
        component.onCreate(bundle != null ? bundle : new Bundle());

    }

    @Override
    public void onResume() {
        // Each lifecycle override below runs the base hook first and then the component's matching
        // method.
        super.onResume();
        component.onResume();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);

        component.dispatchEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        component.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        component.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        component.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        component.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        component.onLowMemory();
    }

    @Override
    public ViewGroup getContentContainer() {
        return binding.content;
    }

    public final boolean isDrawerOpen() {
        // Only the drawer on the LEFT gravity is checked and toggled.
        return binding.drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    public final void setDrawerOpen(boolean open) {
        // DrawerLayout throws IllegalArgumentException when it has no drawer at that gravity; the
        // error is logged with the screen and menu type instead of being rethrown.
        try {
            if (open) {
                binding.drawerLayout.openDrawer(Gravity.LEFT);
            } else {
                binding.drawerLayout.closeDrawer(Gravity.LEFT);
            }
        } catch (IllegalArgumentException e) {
            timber.log.Timber.e(e, "Drawer not found for " + getScreen() + " with screenStrategy = " + ActivityNavigator.INSTANCE.getMenuType());
        }
    }
}
